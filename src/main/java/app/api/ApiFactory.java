/*
 * Holds the server address, the page URLs shown in web views, and the Retrofit description of the
 * user endpoints. user() turns that description into a callable client through the retrofit helper
 * inherited from ApiBase. Every endpoint path begins with a {host} placeholder, so the caller
 * picks the host for each call.
 */
package app.api;

import android.content.Context;

import app.model.BaseResponse;
import app.model.LoginRequest;
import app.model.LoginResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public class ApiFactory extends ApiBase {

    public static final String SERVER_DOMAIN = "https://service.example/"; //운영서버
    public static final String SERVER_DOMAIN_PROD = "https://service.example/"; //운영서버
    public static final String WEBVIEW_JS_BRIDGE = "BodyKeyKorea";
    public static final String URL_USER_API = "UserAPI";
    public static final String URL_MY_BODY_KEY_API = "MyBodyKeyAPI";
    public static final String URL_ACTIVITY_API = "ActivityAPI";
    public static final String URL_USER_VIEW = "UserView/";
    public static final String URL_AGREEMENT_VIEW = "Terms/";
    /**
     * Each agreement and address URL joins the production domain, a view folder and a page name.
     * For example, the private agreement URL is the domain followed by Terms/ and then
     * PrivacyPolicy.
     */
    public static final String AGREEMENT_PRIVATE_URL = SERVER_DOMAIN_PROD + URL_AGREEMENT_VIEW + "PrivacyPolicy";
    public static final String AGREEMENT_TERMS_URL = SERVER_DOMAIN_PROD + URL_AGREEMENT_VIEW + "TermsConditions";
    public static final String AGREEMENT_SENSITIVE_URL = SERVER_DOMAIN_PROD + URL_AGREEMENT_VIEW + "SensitiveInformationOutsourcing";
    public static final String AGREEMENT_SENSITIVE_COLLECT_URL = SERVER_DOMAIN_PROD + URL_AGREEMENT_VIEW + "SensitiveInformation";
    public static final String AGREEMENT_PRIVACY_COLLECT_MANDATORY_URL = SERVER_DOMAIN_PROD + URL_AGREEMENT_VIEW + "PersonalInformationMandatory";
    public static final String AGREEMENT_PRIVACY_COLLECT_OPTION_URL = SERVER_DOMAIN_PROD + URL_AGREEMENT_VIEW + "PersonalInformationCondition";
    public static final String AGREEMENT_GPS_URL = SERVER_DOMAIN_PROD + URL_AGREEMENT_VIEW + "location.html";
    public static final String ADDRESS_SEARCH_URL = SERVER_DOMAIN_PROD + URL_USER_VIEW + "SearchAddress";

    public static final String TEAM_API = "TeamAPI";

    /**
     * Each method's path starts with {host}/UserAPI/. Because the host parameter has encoded=true,
     * its value goes into the path as given, without percent-encoding, so it may contain slashes.
     */
    public interface UserApi {

        /**
         * Form-encoded request: Type and KakaoID are sent as form fields to GetCheckID, and the
         * reply maps onto BaseResponse.
         */
        @FormUrlEncoded
        @POST("{host}/" + URL_USER_API + "/GetCheckID")
        Call<BaseResponse> getCheckID(@Path(value = "host", encoded = true) String host,
                                      @Field("Type") String type,
                                      @Field("KakaoID") String KakaoID
        );

        /**
         * The LoginRequest object is written as the request body by the Retrofit instance's
         * converter, and the reply is read as LoginResponse.
         */
        @POST("{host}/" + URL_USER_API + "/Login")
        Call<LoginResponse> login(@Path(value = "host", encoded = true) String host,
                                  @Body LoginRequest loginReq
        );

        /**
         * Sends the full profile as form fields. The boolean IsPushAgree goes out as its text
         * form, true or false.
         */
        @FormUrlEncoded
        @POST("{host}/" + URL_USER_API + "/SetUserInfo")
        Call<BaseResponse> setUserInfo(@Path(value = "host", encoded = true) String host,
                                       @Field("Type") String type,
                                       @Field("NickName") String nickName,
                                       @Field("TelHp") String hp,
                                       @Field("PWD") String Pwd,
                                       @Field("ChangePWD") String changePWD,
                                       @Field("ProfileImage") String image,
                                       @Field("Address") String address,
                                       @Field("AddressDetail") String addressDetail,
                                       @Field("Zipcode") String zipCode,
                                       @Field("ABONo") String abono,
                                       @Field("MemberID") String memberID,
                                       @Field("IsPushAgree") boolean IsPushAgree,
                                       @Field("KakaoID") String KakaoID
        );
    }


    /**
     * The url argument is passed to the inherited retrofit helper together with the UserApi
     * interface.
     */
    public static UserApi user(Context context, String url) {
        return retrofit(context, UserApi.class, url);
    }
}
