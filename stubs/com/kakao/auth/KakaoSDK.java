// Stand-in for the Kakao SDK v1 (com.kakao.sdk:auth/usermgmt), which no registry serves.
// The sign-in answers from one account given through system properties (read when used):
//   kakao.account.id (required; unset = the session fails to open), kakao.account.phoneNumber,
//   kakao.account.email, kakao.account.birthyear, kakao.account.birthday (MMdd),
//   kakao.account.gender (MALE/FEMALE), kakao.account.nickname, kakao.account.profileImageUrl,
//   kakao.account.allowedTerms (comma-separated service-term tags).
package com.kakao.auth;

public final class KakaoSDK {
    private static KakaoAdapter adapter;

    private KakaoSDK() {
    }

    public static void init(KakaoAdapter kakaoAdapter) {
        adapter = kakaoAdapter;
    }

    public static KakaoAdapter getAdapter() {
        return adapter;
    }
}
