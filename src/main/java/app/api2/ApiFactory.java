/*
 * Declares the HTTP contract of a remote service as Retrofit interfaces grouped by area: user
 * account and daily records, body measurements and activity, program rewards, and teams. One
 * static factory per interface hands that interface class and a base URL to the inherited retrofit
 * helper. A caller first gets a service from a factory, then calls an endpoint method, which only
 * builds a Call; nothing is sent until that Call is executed or enqueued. Every endpoint takes the
 * host as its first argument and prefixes it to the path. Every request is a POST carrying form
 * fields, a converted body object, or nothing but the host.
 */
package app.api2;

import android.content.Context;

import app.api.ApiBase;
import app.bodykey.program.BodyKeyProgram;
import app.bodykey.program.DetailResponse;
import app.bodykey.program.DrinkResponse;
import app.bodykey.program.ExercisePlanResponse;
import app.bodykey.program.ExerciseResponse;
import app.bodykey.program.InBodyGoalResponse;
import app.bodykey.program.InBodyGraphResponse;
import app.bodykey.program.InBodyListResponse;
import app.bodykey.program.ListResponse;
import app.bodykey.program.ProgramResponse;
import app.bodykey.program.ProgramTypeResponse;
import app.bodykey.program.StepListResponse;
import app.bodykey.program.TotalKeyResponse;
import app.model.BaseResponse;
import app.model.request.DatetimeRequest;
import app.model.request.ExerciseInfo;
import app.model.request.PasswordChangeRequest;
import app.model.request.PasswordVerifyRequest;
import app.model.request.StepRecord;
import app.model.response.AgreementListResponse;
import app.model.response.AppVersionResponse;
import app.model.response.ContentListResponse;
import app.model.response.HistoryListResponse;
import app.model.response.IntakeReportResponse;
import app.model.response.IntakeStatsResponse;
import app.model.response.MemberInfoResponse;
import app.model.response.NoticeCountResponse;
import app.model.response.ProgramInfoResponse;
import app.model.response.RecordListResponse;
import app.model.response.RegisterCheckResponse;
import app.model.response.SerialTextResponse;
import app.model.response.SelraTixResponse;
import app.model.response.TeamHomeResponse;
import app.model.response.TermsListResponse;
import app.model.response.TextDataResponse;
import app.model.response.VersionListResponse;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Holds no fields. The nested interfaces are pure declarations, and the four static methods at the
 * end are the only executable code, each delegating to retrofit from ApiBase.
 */
public class ApiFactory extends ApiBase {
	public interface UserService {
		/**
		 * FormUrlEncoded sends each Field as a key=value pair in an
		 * application/x-www-form-urlencoded body. A String argument passed as null is left out of
		 * the body entirely, not sent empty.
		 */
		@FormUrlEncoded
		@POST("{host}/UserAPI/NickNameCheck")
		Call<BaseResponse> checkNickName(
				@Path(value = "host", encoded = true) String host,
				@Field("NickName") String nickName);

		/**
		 * Sends device and push registration data as nineteen text fields. Several Java parameter
		 * names differ from the keys they fill: uuid goes out as Deviceid and receiveGcm as
		 * Message. Callers must therefore match arguments by position, not by parameter name.
		 */
		@FormUrlEncoded
		@POST("{host}/UserAPI/SetAppPushInfo")
		Call<BaseResponse> setAppPushInfo(
				@Path(value = "host", encoded = true) String host,
				@Field("Deviceid") String uuid,
				@Field("Message") String receiveGcm,
				@Field("UID") String uid,
				@Field("Appname") String appname,
				@Field("Devicename") String devicename,				
				@Field("Devicetoken") String Devicetoken,
				@Field("Devicemodel") String Devicemodel,
				@Field("Deviceversion") String Deviceversion,
				@Field("Pushbadge") String Pushbadge,				
				@Field("Pushalert") String Pushalert,				
				@Field("Pushsound") String Pushsound,

				@Field("CreatedDate") String CreatedDate,
				@Field("ModifiedDate") String ModifiedDate,
				@Field("Ostype") String Ostype,
				@Field("Appversion") String Appversion,
				@Field("Development") String Development,

				@Field("Status") String Status,
				@Field("OSLanguage") String OSLanguage,
				@Field("PushVersion") String PushVersion
				);

		/**
		 * Full profile update carrying every editable field at once. IsPushAgree is a primitive
		 * boolean, so it is sent on every call, as true or false under Retrofit's default string
		 * conversion. Each String field can be dropped by passing null. The changeProfile methods
		 * further down post to this same path with Type plus only a subset of these keys.
		 */
		@FormUrlEncoded
		@POST("{host}/UserAPI/SetUserInfo")
		Call<BaseResponse> setUserInfo(
				@Path(value = "host", encoded = true) String host,
				@Field("Type") String type,
				@Field("NickName") String nickName,
				@Field("TelHp") String telHp,
				@Field("PWD") String pwd,
				@Field("ChangePWD") String changePWD,
				@Field("ProfileImage") String profileImage,
				@Field("Address") String address,
				@Field("AddressDetail") String addressDetail,
				@Field("Zipcode") String zipcode,
				@Field("ABONo") String aboNo,
				@Field("MemberID") String memberId,
				@Field("IsPushAgree") boolean isPushAgree,
				@Field("KakaoID") String kakaoID);
		
		/**
		 * The OS key is spelled OS_Type here, while sendTempPasswordViaSms and sendPhoneAuthNumber
		 * use OSType and setAppPushInfo uses Ostype. Each spelling is part of its endpoint's
		 * contract.
		 */
		@FormUrlEncoded
		@POST("{host}/UserAPI/CheckAppVersion")
		Call<AppVersionResponse> checkAppVersion(
				@Path(value = "host", encoded = true) String host,
				@Field("OS_Type") String osType);
		
		@FormUrlEncoded
		@POST("{host}/UserAPI/SendSMSTempPW")
		Call<BaseResponse> sendTempPasswordViaSms(
				@Path(value = "host", encoded = true) String host,
				@Field("TelHp") String telHp,
				@Field("OSType") String osType);

		/**
		 * checkMemberId and checkAbo differ only in path and in which identifier goes with the
		 * password. Both send the password under Pwd, whereas setUserInfo uses PWD.
		 */
		@FormUrlEncoded
		@POST("{host}/UserAPI/ValidationMemberID")
		Call<BaseResponse> checkMemberId(
				@Path(value = "host", encoded = true) String host,
				@Field("MemberID") String memberId,
				@Field("Pwd") String pwd);

		@FormUrlEncoded
		@POST("{host}/UserAPI/ValidationABANo")
		Call<BaseResponse> checkAbo(
				@Path(value = "host", encoded = true) String host,
				@Field("ABONo") String aboNo,
				@Field("Pwd") String pwd);

		/**
		 * Registration call. The six agreement flags and IsPushAgree are primitive booleans, so
		 * each is sent on every call even when false. The agreement keys match the first six
		 * constants of AgreementType below.
		 */
		@FormUrlEncoded
		@POST("{host}/UserAPI/Signup")
		Call<BaseResponse> signUp(
				@Path(value = "host", encoded = true) String host,
				@Field("TelHp") String telHp,
				@Field("Pwd") String pwd,		
				@Field("NickName") String nickName,
				@Field("Gender") String gender,
				@Field("Height") String height,
				@Field("BirthDay") String birthDay,
				@Field("Zipcode") String zipcode,
				@Field("Address") String address,
				@Field("AddressDetail") String addressDetail,
				@Field("ABONo") String aboNo,
				@Field("MemberID") String memberId,
				@Field("ProfileImage") String profileImage,
				@Field("KakaoID") String kakaoID,
				@Field("PrivacyPolicy") boolean isPrivacyPolicy,
				@Field("TermsConditions") boolean isTermsConditions,
				@Field("PersonalInformationMandatory") boolean isPersonalInformationMandatory,				
				@Field("PersonalInformationCondition") boolean isPersonalInformationCondition,
				@Field("SensitiveInformation") boolean isSensitiveInformation,
				@Field("SensitiveInformationOutsourcing") boolean isSensitiveInformationOutsourcing,
				@Field("IsPushAgree") boolean isPushAgree);

		/**
		 * The phone number goes out under TelHP, with a capital P, unlike the TelHp key used by
		 * the other user methods.
		 */
		@FormUrlEncoded
		@POST("{host}/UserAPI/CheckSignup")
		Call<RegisterCheckResponse> checkSignUp(
				@Path(value = "host", encoded = true) String host,
				@Field("KakaoID") String kakaoId,
				@Field("TelHP") String phonNo);
		
		@FormUrlEncoded
		@POST("{host}/UserAPI/ValidationCouponNo")
		Call<ProgramTypeResponse> validationCouponNo(
				@Path(value = "host", encoded = true) String host,
				@Field("CouponNo") String couponNo);

		/**
		 * Not form-encoded. The whole list is handed to the converter configured for this Retrofit
		 * instance and becomes the request body, so an empty list is still converted and sent
		 * rather than omitted.
		 */
		@POST("{host}/UserAPI/SetStepData")
		Call<BaseResponse> setStepData(
				@Path(value = "host", encoded = true) String host,
				@Body ArrayList<StepRecord> records);
		
		@FormUrlEncoded
		@POST("{host}/UserAPI/GetStepData")
		Call<ListResponse> getStepData(
				@Path(value = "host", encoded = true) String host,
				@Field("Date") String date,
				@Field("Type") String type);
		
		@FormUrlEncoded
		@POST("{host}/UserAPI/SetDrinkWaterData")
		Call<DrinkResponse> setDrinkWaterData(
				@Path(value = "host", encoded = true) String host,
				@Field("Date") String date,
				@Field("DrinkCount") String count);
		
		@FormUrlEncoded
		@POST("{host}/UserAPI/GetActivityData")
		Call<DetailResponse> getActivityData(
				@Path(value = "host", encoded = true) String host,
				@Field("Date") String date);
		
		@FormUrlEncoded
		@POST("{host}/UserAPI/ChangePassword")
		Call<BaseResponse> changePassword(
				@Path(value = "host", encoded = true) String host,
				@Field("Pwd") String password);

		@FormUrlEncoded
		@POST("{host}/UserAPI/SetLorviTo")
		Call<TotalKeyResponse> SetLorviTo(
				@Path(value = "host", encoded = true) String host,
				@Field("Date") String date,
				@Field("TipID") String tipID);
	
		@FormUrlEncoded
		@POST("{host}/UserAPI/SetExceedGoalKey")
		Call<TotalKeyResponse> setExceedGoalKey(
				@Path(value = "host", encoded = true) String host,
                @Field("Date") String date);

		@FormUrlEncoded
		@POST("{host}/UserAPI/SetMissionComplete")
		Call<BaseResponse> SetMissionComplete(
				@Path(value = "host", encoded = true) String host,
				@Field("Date") String date,
				@Field("MissionType") String missionType,
				@Field("ID") String id);

		@FormUrlEncoded
		@POST("{host}/UserAPI/SetMissionAchieved")
		Call<BaseResponse> SetMissionAchieved(
				@Path(value = "host", encoded = true) String host,
				@Field("Date") String date,
				@Field("MissionType") String missionType);

		/**
		 * Emoticon is an int and goes out as its decimal text, so 3 becomes "3".
		 * SetActivityProtein in ActivityService takes its emoticon as a String instead.
		 */
		@FormUrlEncoded
		@POST("{host}/UserAPI/SetActivityFood")
		Call<BaseResponse> SetActivityFood(
				@Path(value = "host", encoded = true) String host,
				@Field("MealTime") String mealTime,
				@Field("FoodImage") String foodImage,
				@Field("Emoticon") int Emoticon,
				@Field("Date") String date);

		/**
		 * isWatchingComplete is a primitive boolean, so the flag is present in every request.
		 */
		@FormUrlEncoded
		@POST("{host}/UserAPI/SetActivityVideoStatus")
		Call<BaseResponse> SetActivityVideoStatus(
				@Path(value = "host", encoded = true) String host,
				@Field("Date") String Date,
				@Field("VideoID") String VideoID,
				@Field("IsWatchingComplete") boolean isWatchingComplete);

		@FormUrlEncoded
		@POST("{host}/UserAPI/GetGainKeyList")
		Call<RecordListResponse> getGainKeyList(
				@Path(value = "host", encoded = true) String host,
				@Field("Date") String date);
		
		/**
		 * The endpoint needs no input, but Retrofit refuses a FormUrlEncoded method with no Field,
		 * throwing IllegalArgumentException when it parses the method. The placeholder
		 * dummyForPost satisfies that rule, and callers may pass any non-null value; a null would
		 * drop the field from the body. getTodayMeData and getMyBodyKeyMainInfo use the same
		 * placeholder, and getNoticeCount plays the same role with Test.
		 */
		@FormUrlEncoded
		@POST("{host}/UserAPI/SetTermsAgree")
		Call<BaseResponse> SetTermsAgree(
				@Path(value = "host", encoded = true) String host,
				@Field("dummyForPost") String dummyForPost);

		@FormUrlEncoded
		@POST("{host}/UserAPI/GetActivityCalendar")
		Call<ContentListResponse> getActivityCalendar(
				@Path(value = "host", encoded = true) String host,
				@Field("Date") String date,
				@Field("Type") String type);

		/**
		 * Sends the ExerciseInfo object as the converted request body. joinProgram and
		 * getExercisePlan below send the same type to different paths.
		 */
		@POST("{host}/UserAPI/JoinProgram_BodyKeyM")
		Call<BaseResponse> JoinProgram_BodyKeyM(
				@Path(value = "host", encoded = true) String host,
				@Body ExerciseInfo model);

		@FormUrlEncoded
		@POST("{host}/UserAPI/GetWaterSummary")
		Call<IntakeReportResponse> GetWaterSummary(
				@Path(value = "host", encoded = true) String host,
				@Field("Date") String date,
				@Field("Type") String type);

		@FormUrlEncoded
		@POST("{host}/UserAPI/GetStepSummary")
		Call<SelraTixResponse> GetStepSummary(
				@Path(value = "host", encoded = true) String host,
				@Field("Date") String date,
				@Field("Type") String type);

		@FormUrlEncoded
		@POST("{host}/UserAPI/GetProteinSummary")
		Call<IntakeStatsResponse> GetProteinSummary(
				@Path(value = "host", encoded = true) String host,
				@Field("Date") String date,
				@Field("Type") String type);

		@FormUrlEncoded
		@POST("{host}/UserAPI/GetTermsInfo")
		Call<VersionListResponse> GetTermsInfo(
				@Path(value = "host", encoded = true) String host,
				@Field("TermsKind") String termsKind);
		
		/**
		 * changeProfileNick through changeProfileLinkMemberId all post to SetUserInfo. Each sends
		 * Type and only the keys it needs, so the server receives a partial field set instead of
		 * the full one of setUserInfo. For example, changeProfileAddr sends exactly Type, Zipcode,
		 * Address and AddressDetail.
		 */
		@FormUrlEncoded
		@POST("{host}/UserAPI/SetUserInfo")
		Call<BaseResponse> changeProfileNick(
				@Path(value = "host", encoded = true) String host,
				@Field("Type") String type,
				@Field("NickName") String nickName);

		@FormUrlEncoded
		@POST("{host}/UserAPI/SetUserInfo")
		Call<BaseResponse> changeProfilePhoneNo(
				@Path(value = "host", encoded = true) String host,
				@Field("Type") String type,
				@Field("TelHp") String telHp
				);
		
		@FormUrlEncoded
		@POST("{host}/UserAPI/SetUserInfo")
		Call<BaseResponse> changeProfilePassword(
				@Path(value = "host", encoded = true) String host,
				@Field("Type") String type,
				@Field("ChangePWD") String pwd);

		@FormUrlEncoded
		@POST("{host}/UserAPI/SetUserInfo")
		Call<BaseResponse> changeProfileImg(
				@Path(value = "host", encoded = true) String host,
				@Field("Type") String type,
				@Field("ProfileImage") String profileImage);

		@FormUrlEncoded
		@POST("{host}/UserAPI/SetUserInfo")
		Call<BaseResponse> changeProfileAddr(
				@Path(value = "host", encoded = true) String host,
				@Field("Type") String type,
				@Field("Zipcode") String zipcode,
				@Field("Address") String address,
				@Field("AddressDetail") String addressDetail);

		@FormUrlEncoded
		@POST("{host}/UserAPI/SetUserInfo")
		Call<BaseResponse> changeProfileLinkAbo(
				@Path(value = "host", encoded = true) String host,
				@Field("Type") String type,
				@Field("ABONo") String aboNo);

		@FormUrlEncoded
		@POST("{host}/UserAPI/SetUserInfo")
		Call<BaseResponse> changeProfileLinkMemberId(
				@Path(value = "host", encoded = true) String host,
				@Field("Type") String type,
				@Field("MemberID") String memberID);

		@FormUrlEncoded
		@POST("{host}/UserAPI/SendAuthNumber")
		Call<BaseResponse> sendPhoneAuthNumber(
				@Path(value = "host", encoded = true) String host,
				@Field("TelHp") String phoneNo,
				@Field("Type") String type,
				@Field("OSType") String OSType);

		@FormUrlEncoded
		@POST("{host}/UserAPI/CheckAuthNumber")
		Call<BaseResponse> checkPhoneAuthNumber(
				@Path(value = "host", encoded = true) String host,
				@Field("TelHp") String phoneNo,
				@Field("AuthNumber") String authNumber);
		
		/**
		 * Test serves the same purpose as dummyForPost: a form-encoded method must declare at
		 * least one Field.
		 */
		@FormUrlEncoded
		@POST("{host}/UserAPI/GetNoticeCount")
		Call<NoticeCountResponse> getNoticeCount(
				@Path(value = "host", encoded = true) String host,
				@Field("Test") String test);
		
		@FormUrlEncoded
		@POST("{host}/UserAPI/GetNoticeList")
		Call<HistoryListResponse> getNoticeList(
				@Path(value = "host", encoded = true) String host,
				@Field("NoticeType") String NoticeType);
		
		@FormUrlEncoded
		@POST("{host}/UserAPI/UpdateNoticeRead")
		Call<BaseResponse> updateNoticeRead(
				@Path(value = "host", encoded = true) String host,
				@Field("NoticeID") String noticeId);
		
		/**
		 * Retrofit expands a list-valued Field into one listNoticeID=value pair per element, in
		 * list order, so two IDs put the key in the body twice. Null elements are skipped, and an
		 * empty list adds no pair for this key.
		 */
		@FormUrlEncoded
		@POST("{host}/UserAPI/DeleteNotice")
		Call<BaseResponse> deleteNotice(
				@Path(value = "host", encoded = true) String host,
				@Field("Type") String type,
				@Field("listNoticeID") ArrayList<String> listNoticeID);
		
		@FormUrlEncoded
		@POST("{host}/UserAPI/DeleteUser")
		Call<BaseResponse> deleteUser(
				@Path(value = "host", encoded = true) String host,
				@Field("TelHp") String telHp);
		
		/**
		 * Sends a PasswordChangeRequest as a converter-serialized body rather than as form fields.
		 */
		@POST("{host}/UserAPI/ChangePasswordAuth")
		Call<BaseResponse> changePasswordAuth(
				@Path(value = "host", encoded = true) String host,
				@Body PasswordChangeRequest request);
		/**
		 * Posts to the same SetUserInfo path as the form-encoded profile methods. The data is a
		 * converted body object here instead of form fields, so its format follows the converter
		 * rather than form encoding.
		 */
		@POST("{host}/UserAPI/SetUserInfo")
		Call<BaseResponse> validateCurrentPassword(
				@Path(value = "host", encoded = true) String host,
				@Body PasswordVerifyRequest request);
		
		/**
		 * Declares no body parameter, so Retrofit sends an empty request body for the POST. The
		 * response type is plain String, so the configured converters must be able to produce a
		 * String from the response. If none can, Retrofit throws IllegalArgumentException when it
		 * sets up the method.
		 */
		@POST("{host}/UserAPI/GetNotiMessage")
		Call<String> getNotiMessage(
				@Path(value = "host", encoded = true) String host);
		
		@FormUrlEncoded
		@POST("{host}/UserAPI/GetTermsList")
		Call<TermsListResponse> getTermsList(
				@Path(value = "host", encoded = true) String host,
				@Field("TelHp") String phoneNo);
		
		/**
		 * joinProgram and getExercisePlan both send ExerciseInfo as the body. They differ in path
		 * and in response type: BaseResponse here, ExercisePlanResponse for the plan.
		 */
		@POST("{host}/UserAPI/JoinProgram")
		Call<BaseResponse> joinProgram(
				@Path(value = "host", encoded = true) String host,
				@Body ExerciseInfo model);
		
		@POST("{host}/UserAPI/GetExercisePlan")
		Call<ExercisePlanResponse> getExercisePlan(
				@Path(value = "host", encoded = true) String host,
				@Body ExerciseInfo model);

		/**
		 * Constant names are the upper-cased forms of setUserInfo keys: TelHp, NickName,
		 * ProfileImage, PWD, ChangePWD, ABONo, MemberID and Address. name() therefore gives, for
		 * example, "NICKNAME", which does not equal the key "NickName" letter for letter. Zipcode
		 * and AddressDetail have no constant.
		 */
		enum ProfileField {TELHP, NICKNAME, PROFILEIMAGE, PWD, CHANGEPWD, ABONO, MEMBERID, ADDRESS}

		enum CalendarPeriod {MONTH, WEEK}

		/**
		 * The first six constants spell exactly the boolean agreement keys of signUp.
		 * SensitiveInformationProvision and PersonalInformationProvision have no matching field
		 * there.
		 */
		enum AgreementType {
			PrivacyPolicy,
			TermsConditions,
			PersonalInformationMandatory,
			PersonalInformationCondition,
			SensitiveInformation,
			SensitiveInformationOutsourcing,
			SensitiveInformationProvision,
			PersonalInformationProvision
		}
	}

	/**
	 * Body-measurement, motivation, banner and daily-record endpoints. Most paths sit under
	 * ActivityAPI, but the last four methods post under UserAPI even though they are declared
	 * here.
	 */
	public interface ActivityService {
		@FormUrlEncoded
		@POST("{host}/ActivityAPI/GetInBodyGraphDetail")
		Call<InBodyGraphResponse> GetInBodyGraphDetail(
				@Path(value = "host", encoded = true) String host,
				@Field("DataType") String dateType,
				@Field("Date") String date);

		/**
		 * Shares its path with getInBodyData but differs in encoding. This method sends Datetimes
		 * and UID as form fields, while getInBodyData sends a DatetimeRequest body with no UID.
		 * getInBodyDataListTeamMember and getInBodyDataList differ in the same way, by the UID
		 * field alone.
		 */
		@FormUrlEncoded
		@POST("{host}/ActivityAPI/GetInBodyData")
		Call<InBodyListResponse> getInBodyDataTeamMember(
				@Path(value = "host", encoded = true) String host,
				@Field("Datetimes") String datetimes,
				@Field("UID") String uid);

		@FormUrlEncoded
		@POST("{host}/ActivityAPI/GetInBodyDataList")
		Call<StepListResponse> getInBodyDataListTeamMember(
				@Path(value = "host", encoded = true) String host,
				@Field("PageNo") String pageNo,
				@Field("UID") String uid);

		@FormUrlEncoded
		@POST("{host}/ActivityAPI/GetInBodyGraphData")
		Call<InBodyGoalResponse> getInBodyGraphData(
				@Path(value = "host", encoded = true) String host,
				@Field("DataType") String dataType,
				@Field("PageNo") String PageNo);

		@POST("{host}/ActivityAPI/GetInBodyData")
		Call<InBodyListResponse> getInBodyData(
				@Path(value = "host", encoded = true) String host,
				@Body DatetimeRequest dateTime);

		@FormUrlEncoded
		@POST("{host}/ActivityAPI/GetInBodyDataList")
		Call<StepListResponse> getInBodyDataList(
				@Path(value = "host", encoded = true) String host,
				@Field("PageNo") String pageNo);

		/**
		 * Like deleteNotice, each list element becomes a separate UID_DATETIMES_LIST pair, so
		 * deleting three records sends the key three times.
		 */
		@FormUrlEncoded
		@POST("{host}/ActivityAPI/DeleteInBodyData")
		Call<BaseResponse> deleteInBodyData(
				@Path(value = "host", encoded = true) String host,
				@Field("UID_DATETIMES_LIST") ArrayList<String> uid_datetimes);

		/**
		 * All three measurements travel as strings, so number formatting such as decimal places is
		 * settled by the caller before the call. A null measurement is left out of the form.
		 */
		@FormUrlEncoded
		@POST("{host}/ActivityAPI/SetInBodyManual")
		Call<BaseResponse> setInBodyManual(
				@Path(value = "host", encoded = true) String host,
				@Field("DataType") String dataType,
				@Field("Datetimes") String datetimes,
				@Field("WT") String wt,
				@Field("SMM") String smm,
				@Field("BFM") String bfm
		);

		/**
		 * Constant names equal the field keys WT, BFM and SMM used by setInBodyManual and the
		 * three SetInBodyGoalManual methods below.
		 */
		enum InBodyGoalType {WT, BFM, SMM}

		/**
		 * The three SetInBodyGoalManual methods share one path and each sends DataType plus a
		 * single measurement key. The value is a primitive float, written with Float.toString
		 * under the default conversion. So 65.5f goes out as 65.5, while 0.0001f goes out in
		 * exponent form as 1.0E-4.
		 */
		@FormUrlEncoded
		@POST("{host}/ActivityAPI/SetInBodyGoalManual")
		Call<BaseResponse> SetInBodyGoalManualWeight(
				@Path(value = "host", encoded = true) String host,
				@Field("DataType") String dataType,
				@Field("WT") float wt
		);

		@FormUrlEncoded
		@POST("{host}/ActivityAPI/SetInBodyGoalManual")
		Call<BaseResponse> SetInBodyGoalManualFat(
				@Path(value = "host", encoded = true) String host,
				@Field("DataType") String dataType,
				@Field("BFM") float bfm
		);

		@FormUrlEncoded
		@POST("{host}/ActivityAPI/SetInBodyGoalManual")
		Call<BaseResponse> SetInBodyGoalManualMuscle(
				@Path(value = "host", encoded = true) String host,
				@Field("DataType") String dataType,
				@Field("SMM") float smm
		);

		@FormUrlEncoded
		@POST("{host}/ActivityAPI/SetInBodyHomeData")
		Call<BaseResponse> setInBodyHomeData(
				@Path(value = "host", encoded = true) String host,
				@Field("InputHT") String inputHt,
				@Field("InputWT") String inputWt,
				@Field("InputPBF") String inputPBF,
				@Field("InputSMM") String inputSMM,
				@Field("InputLevel") String inputLevel,
				@Field("Datetimes") String datetimes,
				@Field("Type") String type,
				@Field("Etc") String etc);

		@FormUrlEncoded
		@POST("{host}/ActivityAPI/SetMotivationConfirm")
		Call<BaseResponse> SetMotivationConfirm(
				@Path(value = "host", encoded = true) String host,
				@Field("Date") String date,
				@Field("MotivationType") String motivationType
		);

		@FormUrlEncoded
		@POST("{host}/ActivityAPI/SetTimeBannerRead")
		Call<BaseResponse> SetTimeBannerRead(
				@Path(value = "host", encoded = true) String host,
				@Field("BannerType") String bannerType,
				@Field("ProgramID") String programID,
				@Field("GX_ID") String GX_ID
		);

		/**
		 * getTodayMeData and getTodayMeDataTeamMember share a path. The team variant adds a UID
		 * field, and both carry dummyForPost to meet the form-encoding rule.
		 */
		@FormUrlEncoded
		@POST("{host}/ActivityAPI/GetTodaysMeData")
		Call<ProgramResponse> getTodayMeData(
				@Path(value = "host", encoded = true) String host,
				@Field("dummyForPost") String dummyForPost);

		@FormUrlEncoded
		@POST("{host}/ActivityAPI/GetTodaysMeData")
		Call<ProgramResponse> getTodayMeDataTeamMember(
				@Path(value = "host", encoded = true) String host,
				@Field("dummyForPost") String dummyForPost,
				@Field("UID") String uid);

		/**
		 * Posts under UserAPI although it is declared in ActivityService, as do
		 * DeleteActivityExercise, setActivityExerciseImage and SetActivityProtein.
		 */
		@FormUrlEncoded
		@POST("{host}/UserAPI/SetActivityExercise")
		Call<ExerciseResponse> SetActivityExercise(
				@Path(value = "host", encoded = true) String host,
				@Field("Date") String date,
				@Field("ExerciseCode") String code,
				@Field("ExerciseTime") String time);
		
		@FormUrlEncoded
		@POST("{host}/UserAPI/DeleteActivityExercise")
		Call<ExerciseResponse> DeleteActivityExercise(
				@Path(value = "host", encoded = true) String host,
				@Field("Date") String date,
				@Field("ExerciseID") String id);
		
		@FormUrlEncoded
		@POST("{host}/UserAPI/SetActivityExerciseImage")
		Call<ExerciseResponse> setActivityExerciseImage(
				@Path(value = "host", encoded = true) String host,
				@Field("Date") String date,
				@Field("ExerciseID") String id,
				@Field("ExerciseImage") String image);
		
		/**
		 * Returns TotalKeyResponse, as do SetLorviTo and setExceedGoalKey in UserService, while
		 * the other exercise calls here return ExerciseResponse.
		 */
		@FormUrlEncoded
		@POST("{host}/UserAPI/SetActivityProtein")
		Call<TotalKeyResponse> SetActivityProtein(
				@Path(value = "host", encoded = true) String host,
				@Field("Date") String date,
				@Field("Emoticon") String emoticon,
				@Field("MealTime") String mealTime);
	}
	/**
	 * Program status, popup confirmation, history, reward and next-program endpoints under
	 * MyBodyKeyAPI. getMyBodyKeyMainInfo needs dummyForPost only because a form-encoded method
	 * must declare a Field.
	 */
	public interface MyBodyKeyService {
		@FormUrlEncoded
		@POST("{host}/MyBodyKeyAPI/GetMyBodyKey")
		Call<BodyKeyProgram> getMyBodyKeyMainInfo(
				@Path(value = "host", encoded = true) String host,
				@Field("dummyForPost") String dummyForPost);

		@FormUrlEncoded
		@POST("{host}/MyBodyKeyAPI/ConfirmProgramPopup")
		Call<BaseResponse> confirmProgramPopup(
				@Path(value = "host", encoded = true) String host,
				@Field("Type") String type,
				@Field("ProgramID") String programID);

		@FormUrlEncoded
		@POST("{host}/MyBodyKeyAPI/GetProgramHistoryInfo")
		Call<ProgramInfoResponse> getProgramHistoryInfo(
				@Path(value = "host", encoded = true) String host,
				@Field("ProgramID") String programID);

		@FormUrlEncoded
		@POST("{host}/MyBodyKeyAPI/SetUserReward")
		Call<BaseResponse> selectReward(
				@Path(value = "host", encoded = true) String host,
				@Field("ProgramID") String programID,
				@Field("RewardType") String rewardType);

		@FormUrlEncoded
		@POST("{host}/MyBodyKeyAPI/SetNextProgram")
		Call<BaseResponse> setNextProgram(
				@Path(value = "host", encoded = true) String host,
				@Field("ProgramID") String programID,
				@Field("NextProgram") String value);

		enum MyBodyKeyStatus {START, NOTJOIN, TUTORIAL}
	}
	/**
	 * Team dashboard, creation, membership and agreement endpoints. Most post under TeamAPI, but
	 * getMemberInfo reuses UserAPI/GetActivityData, sending a UID key where
	 * UserService.getActivityData sends Date.
	 */
	public interface TeamService {
		@FormUrlEncoded
		@POST("{host}/TeamAPI/GetTeamDashboard")
		Call<TeamHomeResponse> teamDashboard(
				@Path(value = "host", encoded = true) String host,
				@Field("Type") String type);

		@FormUrlEncoded
		@POST("{host}/TeamAPI/CreateTeamInfo")
		Call<TextDataResponse> teamCreate(
				@Path(value = "host", encoded = true) String host,
				@Field("TeamType") String teamType,
				@Field("TeamName")String TeamName1,
				@Field("TeamDescription")String teamDescription,
				@Field("TeamImage")String teamImage,
				@Field("ProgramType")String programType
		);

		/**
		 * Posts only the team name to CheckTeamName, and is typed to return MemberInfoResponse
		 * like most membership calls in this interface.
		 */
		@FormUrlEncoded
		@POST("{host}/TeamAPI/CheckTeamName")
		Call<MemberInfoResponse> teamCheckMember(
				@Path(value = "host", encoded = true) String host,
				@Field("TeamName") String TeamName
		);
		@FormUrlEncoded
		@POST("{host}/TeamAPI/FindTeamMember")
		Call<MemberInfoResponse> teamMemberInfo(
				@Path(value = "host", encoded = true) String host,
				@Field("Phone") String Phone,
				@Field("TeamType") String teamType,
				@Field("ProgramType") String programType
		);
		/**
		 * PhoneList expands into one PhoneList pair per number, so inviting three numbers repeats
		 * that key three times alongside a single TeamID.
		 */
		@FormUrlEncoded
		@POST("{host}/TeamAPI/SetTeamMemberInvitation")
		Call<SerialTextResponse> teamInviteMember(
				@Path(value = "host", encoded = true) String host,
				@Field("PhoneList") ArrayList<String> PhoneList,
				@Field("TeamID") String TeamID
		);

		@FormUrlEncoded
		@POST("{host}/TeamAPI/EditTeamInfo")
		Call<BaseResponse> modifyTeamInfo(
				@Path(value = "host", encoded = true) String host,
				@Field("TeamID") String TeamID,
				@Field("TeamType") String teamType,
				@Field("TeamName")String TeamName1,
				@Field("TeamDescription")String teamDescription,
				@Field("TeamImage")String teamImage
		);
		@FormUrlEncoded
		@POST("{host}/TeamAPI/ExitTeamMember")
		Call<MemberInfoResponse> exitTeamMember(
				@Path(value = "host", encoded = true) String host,
				@Field("TeamID") String TeamID
		);
		@FormUrlEncoded
		@POST("{host}/TeamAPI/DeleteTeamMember")
		Call<MemberInfoResponse> deleteTeamMember(
				@Path(value = "host", encoded = true) String host,
				@Field("Phone") String Phone,
				@Field("TeamID") String TeamID
		);
		/**
		 * IsShareAgree is a primitive boolean, so both sharing and withdrawing send an explicit
		 * value.
		 */
		@FormUrlEncoded
		@POST("{host}/TeamAPI/ShareMyInfo")
		Call<MemberInfoResponse> shareMyInfo(
				@Path(value = "host", encoded = true) String host,
				@Field("IsShareAgree") boolean IsShareAgree,
				@Field("TeamID") String TeamID
		);

		@FormUrlEncoded
		@POST("{host}/TeamAPI/AcceptInvitation")
		Call<MemberInfoResponse> acceptInvitation(
				@Path(value = "host", encoded = true) String host,
				@Field("Kind") String Kind,
				@Field("TeamID") String TeamID
		);

		@FormUrlEncoded
		@POST("{host}/UserAPI/GetActivityData")
		Call<DetailResponse> getMemberInfo(
				@Path(value = "host", encoded = true) String host,
				@Field("UID") String uid);

		@FormUrlEncoded
		@POST("{host}/TeamAPI/SetTeamAgree")
		Call<MemberInfoResponse> setTeamAgree(
				@Path(value = "host", encoded = true) String host,
				@Field("AgreeType") String agreeType,
				@Field("IsAgree") boolean agree);

		/**
		 * The only method with a Headers annotation. Retrofit applies this Content-Type of
		 * application/json to the request, overriding whatever media type the converter attaches
		 * to the body. The map is serialized by the converter as the whole body, so an empty map
		 * still sends a body instead of being dropped.
		 */
		@Headers("Content-Type: application/json")
		@POST("{host}/TeamAPI/GetTeamAgreeList")
		Call<AgreementListResponse> getTeamAgreeList(
				@Path(value = "host", encoded = true) String host,
				@Body Map<String, String> body);

	}
	/**
	 * Each factory passes its interface class and the caller's base URL to the inherited retrofit
	 * helper and returns the service it builds. Calls from that service are single-use: executing
	 * one twice throws IllegalStateException, so a retry needs Call.clone().
	 */
	public static ActivityService activity(Context context, String baseUrl){
		return retrofit(context, ActivityService.class, baseUrl);
	}
	public static MyBodyKeyService myBodyKey(Context context, String baseUrl){
		return retrofit(context, MyBodyKeyService.class, baseUrl);
	}
	public static UserService user(Context context, String baseUrl){
		return retrofit(context, UserService.class, baseUrl);
	}
	/**
	 * Builds the TeamService in the same way as the other three factories.
	 */
	public static TeamService withTeam(Context context, String baseUrl){
		return retrofit(context, TeamService.class, baseUrl);
	}

}
