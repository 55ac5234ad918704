/*
 * Response whose Data carries two registration-check booleans, which stay false unless set.
 */
package app.model.response;

import app.model.BaseResponse;

public class RegisterCheckResponse extends BaseResponse {
    public class RegisterCheckData {
        public boolean IsRegKakaoID;
        public boolean IsRegTelHP;
    }

    public RegisterCheckData Data;
}
