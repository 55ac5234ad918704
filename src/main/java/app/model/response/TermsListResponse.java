/*
 * Response listing terms entries, each with kind, agreement flag, registration date and version
 * string.
 */
package app.model.response;

import app.model.BaseResponse;

import java.util.ArrayList;

public class TermsListResponse extends BaseResponse {
    public class TermsItem {
        public String TermsKind;
        public boolean IsAgree;
        public String RegDate;
        public String Version;
    }

    public ArrayList<TermsItem> Data;
}
