/*
 * Runs on the looper of the thread that created it and turns a check-ID reply into a listener
 * call. A successful body leads to signUp, and the error code MSGCODE41 leads to login. Any other
 * error text, empty included, shows network_error_2, while an unsuccessful HTTP status returns
 * silently.
 */
package app.kakao;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.dialog.DialogUtils;
import app.model.BaseResponse;
import app.res2.StringResources;

import com.bravimex.base.BaseApplication;

import retrofit2.Response;

public class CheckIdHandler extends Handler {

    public final CheckIdCallback callback;

    public CheckIdHandler(CheckIdCallback checkIdCallback) {
        this.callback = checkIdCallback;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 100) {
            return;
        }
        // The loading indicator is closed before any branch, so it is dismissed whether the reply
        // leads to sign-up, login, a dialog or nothing.
        BaseApplication.getInstance().closeLoading();
        Response<BaseResponse> responseResponse = (Response<BaseResponse>) msg.obj;
        if (!responseResponse.isSuccessful()) {
            return;
        }
        if (responseResponse.body().IsSuccess) {
            //응답코드 성공(존재하지 않는 아이디)
            this.callback.kakaoLogin.listener.signUp(this.callback.id, this.callback.account);
            return;
        }
        if(!TextUtils.isEmpty(responseResponse.body().ErrorMsg)
                && !responseResponse.body().ErrorMsg.equals("null")
                && responseResponse.body().ErrorMsg.equals("MSGCODE41")){
            //Login
            this.callback.kakaoLogin.listener.login(this.callback.id);
        }else{
            DialogUtils.show(this.callback.kakaoLogin.mActivity, StringResources.network_error_2);
        }
    }
}
