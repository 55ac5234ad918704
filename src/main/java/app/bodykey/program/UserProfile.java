/*
 * Holds a member's account, contact and body data, with gender kept as a GenderType whose code is
 * M, F or Unknown.
 */
package app.bodykey.program;

import com.kakao.usermgmt.response.model.Gender;

import java.util.Date;

public class UserProfile {
    public enum GenderType {
        MALE("M"), FEMALE("F"), UNKNOWN("Unknown");

        /**
         * Converts a Kakao SDK gender by identity comparison, so any other value, including null,
         * gives UNKNOWN.
         */
        public static GenderType valueOf(Gender gender) {
            if (gender == Gender.MALE) {
                return MALE;
            }
            if (gender == Gender.FEMALE) {
                return FEMALE;
            }
            return UNKNOWN;
        }

        public final String mCode;

        GenderType(String code) {
            mCode = code;
        }
    }


    public String kakaoId;
    public String memberId;

    public String nickName;
    public String password;
    public GenderType gender;
    public Date birth;

    public String email;
    public String picture;
    public String zipcode;
    public String phoneNumber;
    public String addressMain;
    public String addressSub;
    public String aboNumber;

    public float heightCm;
    public boolean agreeServiceTerms;
}
