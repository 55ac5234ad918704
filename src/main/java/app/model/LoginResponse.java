/*
 * Login reply that adds the member data under Data to the common fields.
 */
package app.model;

import app.member.MemberPrefs;

import java.io.Serializable;

public class LoginResponse extends BaseResponse implements Serializable {

    public MemberPrefs Data;

}
