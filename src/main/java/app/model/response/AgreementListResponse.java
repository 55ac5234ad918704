/*
 * Serializable response listing agreement entries, each an AgreeType string with a nullable
 * Boolean IsAgree; Data starts as an empty list rather than null.
 */
package app.model.response;

import app.model.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class AgreementListResponse extends BaseResponse implements Serializable {
    public static class AgreementItem implements Serializable {
        public String AgreeType;
        public Boolean IsAgree;
    }

    public ArrayList<AgreementItem> Data = new ArrayList<>();
}
