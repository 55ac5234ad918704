/*
 * Wraps a server BaseResponse in an immutable result holding its success flag, the response itself
 * and an ApiMsgCode that maps a failure's ErrorMsg text to a string resource id. The
 * single-argument constructor and from take the flag from IsSuccess and the code from
 * ApiMsgCode.from, while genericErr builds a failure with no response at all. A failed response
 * maps to NO_ERROR_INFO when ErrorMsg is empty, to the constant whose name equals ErrorMsg, or to
 * UNKNOWN_CODE otherwise.
 */
package app.api2;

import android.text.TextUtils;

import app.model.BaseResponse;
import app.util.Logger;

import com.bravimex.bodykeykorea.R;

public class ApiResult {
    public final BaseResponse mData;

    public final boolean mIsSuccess;

    /**
     * Null when the response succeeded, because ApiMsgCode.from returns null in that case, so
     * check mIsSuccess before reading it.
     */
    public final ApiMsgCode mMsgCode;

    /**
     * Needs a non-null response, since data.IsSuccess is read first and a null argument throws
     * NullPointerException.
     */
    public ApiResult(BaseResponse data) {
        this(data.IsSuccess, ApiMsgCode.from(data), data);
    }

    public ApiResult(boolean isSuccess, ApiMsgCode msgCode, BaseResponse data) {
        this.mIsSuccess = isSuccess;
        this.mMsgCode = msgCode;
        this.mData = data;
    }

    public static ApiResult from(BaseResponse data) {
        return new ApiResult(data);
    }

    public static ApiResult genericErr() {
        // For failures with no response: mData is null and mMsgCode is NO_ERROR_INFO.
        return new ApiResult(false, ApiMsgCode.NO_ERROR_INFO, null);
    }

    public enum ApiMsgCode {
        MSGCODE1(R.string.MSGCODE1),
        MSGCODE2(R.string.MSGCODE2),
        MSGCODE3(R.string.MSGCODE3),
        MSGCODE4(R.string.MSGCODE4),
        MSGCODE5(R.string.MSGCODE5),
        MSGCODE6(R.string.MSGCODE6),
        MSGCODE7(R.string.MSGCODE7),
        MSGCODE8(R.string.MSGCODE8),
        MSGCODE9(R.string.MSGCODE9),
        MSGCODE10(R.string.MSGCODE10),
        MSGCODE11(R.string.MSGCODE11),
        MSGCODE12(R.string.MSGCODE12),
        MSGCODE13(R.string.MSGCODE13),
        MSGCODE14(R.string.MSGCODE14),
        MSGCODE15(R.string.MSGCODE15),
        MSGCODE16(R.string.MSGCODE16),
        MSGCODE17(R.string.MSGCODE17),
        MSGCODE18(R.string.MSGCODE18),
        MSGCODE19(R.string.MSGCODE19),
        MSGCODE20(R.string.MSGCODE20),
        MSGCODE21(R.string.MSGCODE21),
        MSGCODE22(R.string.MSGCODE22),
        MSGCODE23(R.string.MSGCODE23),
        MSGCODE24(R.string.MSGCODE24),
        MSGCODE25(R.string.MSGCODE25),
        MSGCODE26(R.string.MSGCODE26),
        MSGCODE27(R.string.MSGCODE27),
        MSGCODE28(R.string.MSGCODE28),
        MSGCODE29(R.string.MSGCODE29),
        MSGCODE30(R.string.MSGCODE30),
        MSGCODE31(R.string.MSGCODE31),
        MSGCODE32(R.string.MSGCODE32),
        MSGCODE33(R.string.MSGCODE33),
        MSGCODE34(R.string.MSGCODE34),
        MSGCODE35(R.string.MSGCODE35),
        MSGCODE36(R.string.MSGCODE36),
        MSGCODE37(R.string.MSGCODE37),
        MSGCODE38(R.string.MSGCODE38),
        MSGCODE39(R.string.MSGCODE39),
        MSGCODE40(R.string.MSGCODE40),
        MSGCODE41(R.string.MSGCODE41),
        MSGCODE42(R.string.MSGCODE42),
        MSGCODE43(R.string.MSGCODE43),
        MSGCODE44(R.string.MSGCODE44),
        MSGCODE45(R.string.MSGCODE45),
        MSGCODE46(R.string.MSGCODE46),
        MSGCODE47(R.string.MSGCODE47),
        MSGCODE48(R.string.MSGCODE48),

        NO_ERROR_INFO(R.string.MSGCODE_NO_ERROR_INFO),
        UNKNOWN_CODE(R.string.MSGCODE_UNKNOWN_CODE)
        ;

        public static final String TAG = ApiMsgCode.class.getSimpleName();

        /**
         * Android string resource id of the message shown for this code.
         */
        public final int mMsgStrId;

        private ApiMsgCode(int msgStrId) {
            this.mMsgStrId = msgStrId;
        }

        public static ApiMsgCode from(BaseResponse data) {
            if (data != null && !data.IsSuccess) {
                if (TextUtils.isEmpty(data.ErrorMsg)) {
                    return NO_ERROR_INFO;
                } else {
                    try {
                        // valueOf needs an exact, case-sensitive match with a constant name, so
                        // ErrorMsg "MSGCODE7" yields MSGCODE7, while "msgcode7" or any unlisted
                        // text throws and ends in UNKNOWN_CODE.
                        return ApiMsgCode.valueOf(data.ErrorMsg);
                    } catch (Exception e) {
                        Logger.e(TAG, "unknown server error : " + data.ErrorMsg);
                        e.printStackTrace();
                        return UNKNOWN_CODE;
                    }
                }
            } else {
                return null;
            }
        }
    }
}
