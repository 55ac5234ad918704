/*
 * Response whose Data holds a single NoticeCount, sent as a string rather than a number.
 */
package app.model.response;

import app.model.BaseResponse;

import java.io.Serializable;

public class NoticeCountResponse extends BaseResponse {
    public class NoticeCountData implements Serializable {
        public String NoticeCount;
    }

    public NoticeCountData Data;
}
