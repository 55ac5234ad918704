/*
 * Response listing version entries, each a version string with its registration date.
 */
package app.model.response;

import app.model.BaseResponse;

import java.util.List;

public class VersionListResponse extends BaseResponse {
    public class VersionItem {
        public String Version;
        public String RegDate;
    }

    public List<VersionItem> Data;
}
