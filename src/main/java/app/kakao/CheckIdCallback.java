/*
 * Handles the reply to the Kakao ID check. A transport failure only closes the loading indicator.
 * Any HTTP response is wrapped in a message with code 100 and passed to a CheckIdHandler, which
 * reads this object's KakaoLogin, id and account to choose the next step.
 */
package app.kakao;

import android.annotation.SuppressLint;
import android.os.Message;

import app.model.BaseResponse;

import com.bravimex.base.BaseApplication;
import com.kakao.usermgmt.response.model.UserAccount;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckIdCallback implements Callback<BaseResponse> {
    public final KakaoLogin kakaoLogin;
    public final String id;
    public final UserAccount account;

    public CheckIdCallback(KakaoLogin kakaoLogin, String id, UserAccount userAccount) {
        this.kakaoLogin = kakaoLogin;
        this.id = id;
        this.account = userAccount;
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        BaseApplication.getInstance().closeLoading();
        call.cancel();
    }

    @Override
    @SuppressLint("HandlerLeak")
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        // Code 100 is the only what value that CheckIdHandler acts on.
        Message msg = new Message();
        msg.obj = response;
        msg.what = 100;

        new CheckIdHandler(this).sendMessage(msg);
    }
}
