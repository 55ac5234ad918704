package app.config;

/**
 * Holds only static values. The SMS pattern's group 1 captures exactly six digits inside square
 * brackets, so "[123456]" yields "123456". Change it together with PHONE_AUTH_DIGITS.
 */
public class AppConstants {
    // SMS 내부의 인증번호(6자리) 형식
    public static final String SMS_AUTH_NO_REGEX = "\\[(\\d{6})\\]";

    // SMS 인증번호 길이
    public static final int PHONE_AUTH_DIGITS = 6;

    // SMS 인증처리한계시간
    public static final long PHONE_AUTH_TIMEOUT_MS = 180 * 1000; // 3분

    /**
     * 가입 시 생년월일 기본값.
     */
    public static final int JOIN_BIRTH_DEFAULT_YEAR = 1980;
    public static final int JOIN_BIRTH_DEFAULT_MONTH = 6;
    public static final int JOIN_BIRTH_DEFAULT_DAY = 15;

    /**
     * 가입 가능한 최소 연령.
     */
    public static final int MAN_AGE_TO_JOIN_MIN = 19;

    /*
     * 사용자 키(cm) 범위와 기본값.
     */
    public static final int USER_HEIGHT_CM_MIN = 120;
    public static final int USER_HEIGHT_CM_MAX = 200;
    /**
     * The default 155 lies inside 120..200. Keep it within the range when changing either bound.
     */
    public static final int USER_HEIGHT_CM_DEFAULT = 155;

    // 가입 가능한 최대 연령
    public static final int MAN_AGE_TO_JOIN_MAX = 100;

    // 닉네임 최대 글자수
    public static final int NICK_MAX_CHARS = 8;

    // 닉네임 최소 글자수
    public static final int NICK_MIN_CHARS = 2;

    // 패스워드 정책의 자리수 Rule(최소 8자리)
    public static final int PASSWORD_RULE_MIN_CHARS = 8;

    public static final int USER_PIC_WIDTH = 600;
    public static final int USER_PIC_HEIGHT = 600;
    public static final String TEMP_PROFILE_PICTURE_FILENAME = "tmpProfilePic.jpg";
    /**
     * 회원가입 시 생년월일 형식
     */
    public static final String SIGNUP_BIRTH_FORMAT = "yyyy-MM-dd";

    /**
     * GX 웹뷰 경로 (Base Url 제외)
     */
    public static final String WEBVIEW_URL_GX = "UserView/GX";

    public static String getWebViewUrlGx() {
        String webViewUrlGX = WEBVIEW_URL_GX;

        webViewUrlGX = "https://api.service.example/" + webViewUrlGX;

        return webViewUrlGX;
    }

    public static final String WEBVIEW_URL_HELP = "UserView/Help";

    public static final String getWebViewUrlHelp() {
        String webViewUrlHelp = WEBVIEW_URL_HELP;

        webViewUrlHelp = "https://api.service.example/" + webViewUrlHelp;

        return webViewUrlHelp;
    }

    /**
     * This path already carries a query string, so any further parameter must be joined with "&",
     * not "?".
     */
    public static final String WEBVIEW_URL_HELP_WELCOME = "UserView/Help?Link=AppGuide";

    public static final String getWebViewUrlHelpWelcome() {
        String webViewUrlHelpWelcome = WEBVIEW_URL_HELP_WELCOME;
        webViewUrlHelpWelcome = "https://api.service.example/" + webViewUrlHelpWelcome;

        return webViewUrlHelpWelcome;
    }

    /**
     * 오늘의 팁 Url 형식<br>
     * Param 1 = TipType <br>
     * Param 2 = IsRead
     */
    public static final String WEBVIEW_URL_TODAY_TIP_FORMAT = "UserView/LorviTo?TipType=%s&IsRead=%d";

    /**
     * The result is still a format string. Pass a String for TipType and an integer for IsRead:
     * String.format(url, "A", 1) ends in "TipType=A&IsRead=1". A non-integer second argument
     * throws IllegalFormatConversionException.
     */
    public static final String getWebViewUrlLorviTo() {
        String webViewUrlLorviToFormat = WEBVIEW_URL_TODAY_TIP_FORMAT;
        webViewUrlLorviToFormat = "https://api.service.example/" + webViewUrlLorviToFormat;

        return webViewUrlLorviToFormat;
    }
}
