// Stand-in for the Kakao SDK v1 (com.kakao.sdk:auth/usermgmt), which no registry serves.
package com.kakao.usermgmt.response.model;

public class UserAccount {
    private final String phoneNumber;
    private final String email;
    private final String birthyear;
    private final String birthday;
    private final Gender gender;
    private final Profile profile;

    public UserAccount(String phoneNumber, String email, String birthyear, String birthday, Gender gender, Profile profile) {
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.birthyear = birthyear;
        this.birthday = birthday;
        this.gender = gender;
        this.profile = profile;
    }

    /** The account in the system properties kakao.account.* (see com.kakao.auth.KakaoSDK). */
    public static UserAccount fromSettings() {
        // An unset or blank gender setting leaves null. A setting that names no Gender constant,
        // case ignored, gives UNKNOWN. The profile is null only when both nickname and image are
        // unset.
        String gender = System.getProperty("kakao.account.gender");
        Gender g = null;
        if (gender != null && !gender.trim().isEmpty()) {
            try {
                g = Gender.valueOf(gender.trim().toUpperCase(java.util.Locale.ROOT));
            } catch (IllegalArgumentException e) {
                g = Gender.UNKNOWN;
            }
        }
        String nickname = System.getProperty("kakao.account.nickname");
        String image = System.getProperty("kakao.account.profileImageUrl");
        return new UserAccount(System.getProperty("kakao.account.phoneNumber"),
                System.getProperty("kakao.account.email"),
                System.getProperty("kakao.account.birthyear"),
                System.getProperty("kakao.account.birthday"), g,
                nickname == null && image == null ? null : new Profile(nickname, image));
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getBirthyear() {
        return birthyear;
    }

    public String getBirthday() {
        return birthday;
    }

    public Gender getGender() {
        return gender;
    }

    public Profile getProfile() {
        return profile;
    }
}
