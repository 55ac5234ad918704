/*
 * Serializable response carrying one member's UID, phone, nickname, member status and profile
 * image, all as strings.
 */
package app.model.response;

import app.model.BaseResponse;

import java.io.Serializable;

public class MemberInfoResponse extends BaseResponse implements Serializable {
    public class MemberInfo implements Serializable {
        public String UID;
        public String Phone;
        public String NickName;
        public String MemberStatus;
        public String ProfileImage;
    }

    public MemberInfo Data;
}
