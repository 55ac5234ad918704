/*
 * Sends user-profile and signup requests to a server and writes bitmaps to JPEG files. Each
 * request method first checks connectivity; when offline it shows a network error dialog and
 * returns without any callback. Otherwise it runs onStart, builds a Retrofit call from
 * ApiFactory.user using config.ApiUrl, and enqueues it. On a response, a Message tagged 100 goes
 * to a fresh Handler, whose handleMessage runs onFinish and then maps the response body to the
 * caller's Consumer. On transport failure only onFinish runs and the call is cancelled, so callers
 * must not wait on their Consumer to end a busy state.
 */
package app.signup.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import app.dialog.DialogUtils;
import app.api.NetworkUtils;
import app.config.PreferenceStore;
import app.model.request.PasswordChangeRequest;
import app.model.request.PasswordVerifyRequest;
import app.api2.ApiFactory;
import app.api2.ApiFactory.UserService;
import app.api2.ApiResult;
import app.model.BaseResponse;
import com.annimon.stream.function.Consumer;

import com.bravimex.base.util.security.SeedCBCEncryptor;
import com.bravimex.bodykeykorea.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the context, config and the two lifecycle runnables that the request methods share. Only
 * the static saveImage works with images; every other method wraps a single user-service endpoint.
 */
public class ImageSaver {
    /**
     * Used for the connectivity check, the offline dialog, building the service through ApiFactory
     * and showing debug toasts. The inner handlers reach it through getContext(ImageSaver.this).
     */
    public final Context context;
    /**
     * Only its ApiUrl is read. It is passed twice per request: once to ApiFactory.user to build
     * the service and again as the first argument of each service method.
     */
    public final PreferenceStore config;
    /**
     * Run by start() just before a request is enqueued, for example to show a progress indicator.
     * It does not run when the connectivity check fails.
     */
    public final Runnable onStart;
    /**
     * Run by finish() once per enqueued request: either at the top of the response handler, before
     * the caller's Consumer, or in onFailure. Pair it with onStart so that any busy state it ends
     * is always the one onStart began.
     */
    public final Runnable onFinish;

    /**
     * Stores the references without checking them, so a null runnable surfaces as a
     * NullPointerException only later, inside start() or finish().
     */
    public ImageSaver(
        Context context, PreferenceStore config,
        Runnable onStart, Runnable onFinish
    ) {
        this.context = context;
        this.config = config;
        this.onStart = onStart;
        this.onFinish = onFinish;
    }

    /**
     * Static forwarder to finish() for code that holds an ImageSaver but calls through a static
     * reference.
     */
    public static void callFinish(ImageSaver saver) {
        saver.finish();
    }

    /**
     * Static accessor for the context. The anonymous Handler subclasses use it with
     * ImageSaver.this to reach the outer instance's context.
     */
    public static Context getContext(ImageSaver saver) {
        return saver.context;
    }

    /**
     * Compresses the whole bitmap into memory before touching the file. An encoding failure then
     * leaves any existing file at filePath in place. The method returns false when encoding fails
     * and true once the bytes are written; the context argument is not read.
     */
    public static boolean saveImage(Context context, Bitmap bitmap, String filePath)
            throws IOException {
        // The whole JPEG is buffered in memory first, so peak memory is roughly one compressed
        // image on top of the bitmap itself.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 is the top of the 0 to 100 range Bitmap.compress accepts. A false return
        // exits before any File is created or deleted.
        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
            return false;
        }
        File myImage = new File(filePath);

        // The boolean from delete() is not checked. If deletion fails, the FileOutputStream
        // constructor below opens the existing file and truncates it, so the outcome on disk is
        // the same.
        if (myImage.exists()) {
            myImage.delete();
        }
        // Throws FileNotFoundException, an IOException, when the path cannot be opened for writing
        // (for example, when its parent directory is missing). The exception propagates to the
        // caller after the old file may already have been deleted.
        FileOutputStream fos = new FileOutputStream(myImage);

        // The finally block closes the stream even when writeTo throws. The IOException still
        // propagates, and a partly written file can be left at filePath.
        try {
            out.writeTo(fos);
        } finally {
            fos.close();
        }

        return true;
    }

    /**
     * Called once at the start of each request method, after the connectivity check passes.
     */
    public final void start() {
        onStart.run();
    }

    /**
     * Called from each response handler and each onFailure, so onFinish runs once per request that
     * start() began.
     */
    public final void finish() {
        onFinish.run();
    }

    /**
     * Changes the password through the generic profile-field endpoint, sending only the new value
     * under the CHANGEPWD field name. The three-argument overload instead sends old and new
     * passwords together in a PasswordChangeRequest.
     */
    public void changePassword(final String newPwd, final Consumer<ApiResult> callback) {

        // The offline path returns before start(), so neither onStart, onFinish nor the callback
        // runs. The user sees only the network_error_1 dialog.
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);

            return;
        }

        // onStart must run before enqueue, because a fast response would otherwise call onFinish
        // before onStart.
        start();
        // Created before the call is enqueued and captured by the anonymous Callback. Its obj and
        // what fields are filled only when onResponse fires.
        final Message msg = new Message();

        ApiFactory.user(context, config.ApiUrl)
            .changeProfilePassword(
                config.ApiUrl, UserService.ProfileField.CHANGEPWD.name(), newPwd
            )
            .enqueue(new Callback<BaseResponse>() {
                @Override
                @SuppressLint("HandlerLeak")
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                    // The whole Retrofit Response rides in obj so the handler can read both the
                    // HTTP status and the body.
                    msg.obj = response;
                    // 100 is the only tag this code sets or checks. A message with any other what
                    // value is ignored by handleMessage, including the finish() call.
                    msg.what = 100;

                    // handle the response on the main thread
                    new Handler() {
                        // The Handler made with no arguments is bound to the Looper of whichever
                        // thread runs onResponse, so handleMessage runs on that thread's queue.
                        // The parameter msg shadows the captured one but is the same object.
                        @Override
                        public void handleMessage(Message msg) {

                            if (msg.what == 100) {

                                // finish() runs before the Consumer, so whatever onFinish tears
                                // down is gone by the time the callback reacts to the result.
                                finish();

                                Response<BaseResponse> response = (Response<BaseResponse>) msg.obj;

                                // isSuccessful() checks only the HTTP status (2xx).
                                // Application-level success is the separate IsSuccess flag in the
                                // body.
                                if (response.isSuccessful()) {

                                    // The debug toast appears only when the body reports
                                    // IsSuccess. The Consumer below is called either way.
                                    if (response.body().IsSuccess) {
                                        DebugToast.dtoast(
                                            getContext(ImageSaver.this),
                                            "[debug]프로필 변경 - 비밀번호 성공"
                                        );
                                    }

                                    // ApiResult.from receives the body whether IsSuccess is true
                                    // or false, so the caller tells server-side rejection apart
                                    // from success through the ApiResult.
                                    callback.accept(ApiResult.from(response.body()));
                                } else {
                                    // For a non-2xx status, for example a 500, the caller gets
                                    // ApiResult.genericErr() instead of a body-derived result.
                                    callback.accept(ApiResult.genericErr());
                                }
                            }
                        }
                    }.sendMessage(msg);
                }

                @Override
                public void onFailure(final Call<BaseResponse> call, Throwable t) {
                    // The Consumer is not invoked on transport failure, so a caller learns of it
                    // only through onFinish.
                    finish();
                    // cancel() on a call that has already failed marks it cancelled; nothing else
                    // in this handler depends on it.
                    call.cancel();
                }
            })
        ;
    }

    /**
     * Verifies the current password and sets a new one in one request, through changePasswordAuth
     * rather than the profile-field endpoint. The offline, start, finish and callback mapping
     * follow the same pattern as the one-argument overload.
     */
    public void changePassword(
        String oldPwd, String newPwd, final Consumer<ApiResult> callback
    ) {

        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);

            return;
        }

        start();

        final Message msg = new Message();

        // Pwd carries the current password and ChangePwd the replacement. Both strings are sent as
        // given.
        PasswordChangeRequest request = new PasswordChangeRequest();
        request.Pwd = oldPwd;
        request.ChangePwd = newPwd;

        // The endpoint takes the request object in place of a field-name/value pair.
        ApiFactory.user(context, config.ApiUrl)
            .changePasswordAuth(config.ApiUrl, request)
            .enqueue(new Callback<BaseResponse>() {
                @Override
                @SuppressLint("HandlerLeak")
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    msg.obj = response;
                    msg.what = 100;

                    new Handler() {
                        @Override
                        public void handleMessage(Message msg) {

                            if (msg.what == 100) {

                                finish();

                                Response<BaseResponse> response = (Response<BaseResponse>) msg.obj;

                                // A 2xx status leads to ApiResult.from(body). Any other status
                                // leads to genericErr, as in the other profile-change methods.
                                if (response.isSuccessful()) {

                                    if (response.body().IsSuccess) {
                                        DebugToast.dtoast(
                                            getContext(ImageSaver.this),
                                            "[debug]프로필 변경 - 비밀번호 성공"
                                        );
                                    }

                                    callback.accept(ApiResult.from(response.body()));
                                } else {
                                    callback.accept(ApiResult.genericErr());
                                }
                            }
                        }
                    }.sendMessage(msg);
                }

                @Override
                public void onFailure(final Call<BaseResponse> call, Throwable t) {
                    // No callback here either; the caller sees only onFinish when the request
                    // cannot complete.
                    finish();
                    call.cancel();

                }
            })
        ;
    }

    /**
     * Updates the phone number through the profile-field endpoint under the TELHP field name. The
     * value is passed through as given.
     */
    public void changePhoneNo(
        String newPhoneNum, final Consumer<ApiResult> callback
    ) {
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);

            return;
        }

        // Reached only when connected, so start() and the later finish() stay paired.
        start();
        final Message msg = new Message();

        ApiFactory.user(context, config.ApiUrl)
            .changeProfilePhoneNo(
                config.ApiUrl, UserService.ProfileField.TELHP.name(), newPhoneNum
            )
            .enqueue(new Callback<BaseResponse>() {
                @Override
                @SuppressLint("HandlerLeak")
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    msg.obj = response;
                    msg.what = 100;

                    new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            if (msg.what == 100) {

                                finish();

                                Response<BaseResponse> response = (Response<BaseResponse>) msg.obj;

                                // A non-2xx status maps to genericErr. A 2xx status maps the body
                                // through ApiResult.from whether or not IsSuccess is set.
                                if (response.isSuccessful()) {

                                    if (response.body().IsSuccess) {
                                        DebugToast.dtoast(
                                            getContext(ImageSaver.this),
                                            "[debug]프로필 변경 - 전화번호 성공"
                                        );
                                    }

                                    callback.accept(ApiResult.from(response.body()));
                                } else {
                                    callback.accept(ApiResult.genericErr());
                                }
                            }
                        }
                    }.sendMessage(msg);
                }

                @Override
                public void onFailure(final Call<BaseResponse> call, Throwable t) {
                    finish();
                    call.cancel();
                }
            })
        ;
    }

    /**
     * Sends three address strings under the ADDRESS field name in one profile update: addr, addrNo
     * and addrDetail, in that order.
     */
    public void changeProfileAddr(
        String addr, String addrNo, String addrDetail,
        final Consumer<ApiResult> callback
    ) {
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }

        start();
        final Message msg = new Message();

        // The three parts go to changeProfileAddr in the same order as the parameters, so swapping
        // arguments at a call site changes what the server stores.
        ApiFactory.user(context, config.ApiUrl)
            .changeProfileAddr(
                config.ApiUrl, UserService.ProfileField.ADDRESS.name(),
                addr, addrNo, addrDetail
            )
            .enqueue(new Callback<BaseResponse>() {
                @Override
                @SuppressLint("HandlerLeak")
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                    msg.obj = response;
                    msg.what = 100;

                    new Handler() {
                        @Override
                        public void handleMessage(Message msg) {

                            if (msg.what == 100) {
                                finish();

                                Response<BaseResponse> response = (Response<BaseResponse>) msg.obj;

                                // The result mapping is the same as in the other profile changes:
                                // from(body) on 2xx, genericErr otherwise.
                                if (response.isSuccessful()) {

                                    if (response.body().IsSuccess) {
                                        DebugToast.dtoast(
                                            getContext(ImageSaver.this),
                                            "[debug]프로필 변경 - 주소 성공"
                                        );
                                    }
                                    callback.accept(ApiResult.from(response.body()));
                                } else {
                                    callback.accept(ApiResult.genericErr());
                                }
                            }
                        }
                    }.sendMessage(msg);
                }

                @Override
                public void onFailure(final Call<BaseResponse> call, Throwable t) {
                    finish();
                    call.cancel();

                }
            });

    }

    /**
     * Sends encodedImage under the PROFILEIMAGE field name exactly as received. Nothing here
     * encodes a bitmap, so the caller must supply the string the endpoint expects.
     */
    public void changeProfileImg(
        String encodedImage, final Consumer<ApiResult> callback
    ) {
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }

        start();
        final Message msg = new Message();

        ApiFactory.user(context, config.ApiUrl)
                .changeProfileImg(
                    config.ApiUrl, UserService.ProfileField.PROFILEIMAGE.name(),
                    encodedImage
                )
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    @SuppressLint("HandlerLeak")
                    public void onResponse(Call<BaseResponse> call,
                                           Response<BaseResponse> response) {

                        msg.obj = response;
                        msg.what = 100;

                        new Handler() {
                            @Override
                            public void handleMessage(Message msg) {

                                if (msg.what == 100) {

                                    finish();

                                    Response<BaseResponse> response =
                                            (Response<BaseResponse>) msg.obj;

                                    // As in the other profile changes, a 2xx status reaches
                                    // ApiResult.from and any other status reaches genericErr.
                                    if (response.isSuccessful()) {

                                        if (response.body().IsSuccess) {
                                            DebugToast.dtoast(
                                                ImageSaver.getContext(ImageSaver.this),
                                                "[debug]프로필 변경 - 이미지 성공"
                                            );
                                        }

                                        callback.accept(ApiResult.from(response.body()));
                                    } else {
                                        callback.accept(ApiResult.genericErr());
                                    }
                                }
                            }
                        }.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(final Call<BaseResponse> call, Throwable t) {
                        finish();
                        call.cancel();
                    }
                });

    }

    /**
     * Asks the server to send a verification code to phoneNum, with purpose "SIGNUP" and platform
     * "ANDROID" fixed in the call. The Consumer gets null for success or the server's ErrorMsg for
     * a rejection.
     */
    public void requestAuthNumber(String phoneNum, final Consumer<String> callback) {

        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }

        start();
        final Message msg = new Message();

        // The two string literals are fixed arguments of sendPhoneAuthNumber; this method gives
        // callers no way to change them.
        ApiFactory.user(context, config.ApiUrl)
            .sendPhoneAuthNumber(config.ApiUrl, phoneNum, "SIGNUP", "ANDROID")
            .enqueue(new Callback<BaseResponse>() {
                @Override
                @SuppressLint("HandlerLeak")
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                    msg.obj = response;
                    msg.what = 100;

                    new Handler() {
                        @Override
                        public void handleMessage(Message msg) {

                            if (msg.what == 100) {

                                finish();

                                Response<BaseResponse> response = (Response<BaseResponse>) msg.obj;

                                // Only a 2xx status reaches the Consumer. For a non-2xx status the
                                // handler runs finish() and nothing else, so the caller gets no
                                // value.
                                if (response.isSuccessful()) {

                                    if (response.body().IsSuccess) {
                                        DebugToast.dtoast(
                                            getContext(ImageSaver.this),
                                            "[debug]폰 인증 요청 성공"
                                        );

                                        // Null signals success. For example, IsSuccess true gives
                                        // accept(null), while IsSuccess false with ErrorMsg "x"
                                        // gives accept("x"), so callers should test for null
                                        // first.
                                        callback.accept(null);
                                    } else {
                                        callback.accept(response.body().ErrorMsg);
                                    }
                                }
                            }
                        }
                    }.sendMessage(msg);
                }

                @Override
                public void onFailure(final Call<BaseResponse> call, Throwable t) {
                    finish();
                    call.cancel();
                }
            })
        ;
    }

    /**
     * Checks authNum against the code sent to phoneNum. The Consumer receives the body's IsSuccess
     * flag directly.
     */
    public void requestAuthNoVerification(
        String phoneNum, String authNum, final Consumer<Boolean> callback
    ) {
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);

            return;
        }

        start();
        final Message msg = new Message();

        ApiFactory.user(context, config.ApiUrl)
            .checkPhoneAuthNumber(config.ApiUrl, phoneNum, authNum)
            .enqueue(new Callback<BaseResponse>() {
                @Override
                @SuppressLint("HandlerLeak")
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    msg.obj = response;
                    msg.what = 100;

                    new Handler() {
                        @Override
                        public void handleMessage(Message msg) {

                            if (msg.what == 100) {

                                finish();

                                Response<BaseResponse> response = (Response<BaseResponse>) msg.obj;

                                // On 2xx, true means the code matched and false means the server
                                // rejected it. A non-2xx status produces no callback at all.
                                if (response.isSuccessful()) {

                                    callback.accept(response.body().IsSuccess);
                                }
                            }
                        }
                    }.sendMessage(msg);
                }

                @Override
                public void onFailure(final Call<BaseResponse> call, Throwable t) {
                    finish();
                    call.cancel();

                }
            })
        ;
    }

    /**
     * Checks a member number together with a member type. Only memType is passed through
     * SeedCBCEncryptor.encode; memNum goes out as given.
     */
    public void requestChkMemberId(
        String memNum, String memType, final Consumer<ApiResult> callback
    ) {

        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);

            return;
        }

        start();
        final Message msg = new Message();
        // Encoding runs after start(), so onStart has already run by the time this line executes.
        String memType_enc = SeedCBCEncryptor.encode(memType);

        ApiFactory.user(context, config.ApiUrl)
            .checkMemberId(config.ApiUrl, memNum, memType_enc)
            .enqueue(new Callback<BaseResponse>() {
                @Override
                @SuppressLint("HandlerLeak")
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                    msg.obj = response;
                    msg.what = 100;

                    new Handler() {
                        @Override
                        public void handleMessage(Message msg) {

                            if (msg.what == 100) {

                                finish();

                                Response<BaseResponse> response = (Response<BaseResponse>) msg.obj;

                                // Unlike the profile-change methods, there is no else branch: a
                                // non-2xx status ends with finish() and no ApiResult.
                                if (response.isSuccessful()) {

                                    if (response.body().IsSuccess) {
                                        DebugToast.dtoast(
                                            getContext(ImageSaver.this),
                                            "[debug]MEMBER ID 체크 성공"
                                        );
                                    }

                                    callback.accept(ApiResult.from(response.body()));
                                }
                            }
                        }
                    }.sendMessage(msg);
                }

                @Override
                public void onFailure(final Call<BaseResponse> call, Throwable t) {
                    finish();
                    call.cancel();

                }
            })
        ;
    }

    /**
     * Checks an account number and its password. The password is encoded with
     * SeedCBCEncryptor.encode before sending; abo is sent as given.
     */
    public void requestChkAbo(
        String abo, String aboPwd, final Consumer<ApiResult> callback
    ) {
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);

            return;
        }

        start();
        final Message msg = new Message();
        String aboPwd_enc = SeedCBCEncryptor.encode(aboPwd);

        ApiFactory.user(context, config.ApiUrl)
            .checkAbo(config.ApiUrl, abo, aboPwd_enc)
            .enqueue(new Callback<BaseResponse>() {
                @Override
                @SuppressLint("HandlerLeak")
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                    msg.obj = response;
                    msg.what = 100;

                    new Handler() {
                        @Override
                        public void handleMessage(Message msg) {

                            if (msg.what == 100) {

                                finish();

                                Response<BaseResponse> response = (Response<BaseResponse>) msg.obj;

                                // A 2xx status gives ApiResult.from(body) whatever IsSuccess
                                // holds. A non-2xx status gives no callback.
                                if (response.isSuccessful()) {

                                    if (response.body().IsSuccess) {
                                        DebugToast.dtoast(
                                            getContext(ImageSaver.this),
                                            "[debug]ABO 체크 성공"
                                        );
                                    }

                                    callback.accept(ApiResult.from(response.body()));
                                }
                            }
                        }
                    }.sendMessage(msg);
                }

                @Override
                public void onFailure(final Call<BaseResponse> call, Throwable t) {
                    finish();
                    call.cancel();

                }
            })
        ;
    }

    /**
     * Checks a nickname with the server. The Consumer receives true when the body reports
     * IsSuccess and false otherwise, and nothing for a non-2xx status.
     */
    public void requestChkNickDuplication(
        final String nick, final Consumer<Boolean> callback
    ) {
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);

            return;
        }

        start();
        final Message msg = new Message();

        ApiFactory.user(context, config.ApiUrl)
            .checkNickName(config.ApiUrl, nick)
            .enqueue(new Callback<BaseResponse>() {
                @Override
                @SuppressLint("HandlerLeak")
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    msg.obj = response;
                    msg.what = 100;

                    new Handler() {
                        @Override
                        public void handleMessage(Message msg) {

                            if (msg.what == 100) {

                                finish();

                                Response<BaseResponse> response = (Response<BaseResponse>) msg.obj;

                                if (response.isSuccessful()) {

                                    // The boolean passed on is the server's IsSuccess flag, so its
                                    // meaning for availability is set by the server's response.
                                    if (response.body().IsSuccess) {
                                        DebugToast.dtoast(
                                            getContext(ImageSaver.this),
                                            "[debug]닉 체크 성공"
                                        );

                                        callback.accept(true);
                                    } else {
                                        callback.accept(false);
                                    }
                                }
                            }
                        }
                    }.sendMessage(msg);
                }

                @Override
                public void onFailure(final Call<BaseResponse> call, Throwable t) {
                    finish();
                    call.cancel();

                }
            })
        ;
    }

    /**
     * Changes the nickname through the profile-field endpoint under the NICKNAME field name.
     * Callers that want to check first call requestChkNickDuplication separately, because this
     * method does not.
     */
    public void changeNick(
        String nick, final Consumer<ApiResult> callback
    ) {
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);

            return;
        }

        start();
        final Message msg = new Message();

        ApiFactory.user(context, config.ApiUrl)
            .changeProfileNick(config.ApiUrl, UserService.ProfileField.NICKNAME.name(), nick)
            .enqueue(new Callback<BaseResponse>() {
                @Override
                @SuppressLint("HandlerLeak")
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    msg.obj = response;
                    msg.what = 100;

                    new Handler() {
                        @Override
                        public void handleMessage(Message msg) {

                            if (msg.what == 100) {

                                finish();

                                Response<BaseResponse> response = (Response<BaseResponse>) msg.obj;

                                // Maps the response as the other profile changes do: 2xx goes to
                                // ApiResult.from(body), anything else to genericErr.
                                if (response.isSuccessful()) {

                                    if (response.body().IsSuccess) {
                                        DebugToast.dtoast(
                                            getContext(ImageSaver.this),
                                            "[debug]프로필 변경 - 닉 성공"
                                        );
                                    }

                                    callback.accept(ApiResult.from(response.body()));
                                } else {
                                    callback.accept(ApiResult.genericErr());
                                }
                            }
                        }
                    }.sendMessage(msg);
                }

                @Override
                public void onFailure(final Call<BaseResponse> call, Throwable t) {
                    finish();
                    call.cancel();

                }
            })
        ;
    }

    /**
     * Links a member number to the profile by sending memNum under the MEMBERID field name. Unlike
     * requestChkMemberId, nothing is encoded here.
     */
    public void linkMemberId(
        String memNum, final Consumer<ApiResult> callback
    ) {

        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);

            return;
        }

        start();
        final Message msg = new Message();

        ApiFactory.user(context, config.ApiUrl)
            .changeProfileLinkMemberId(
                config.ApiUrl, UserService.ProfileField.MEMBERID.name(), memNum
            )
            .enqueue(new Callback<BaseResponse>() {
                @Override
                @SuppressLint("HandlerLeak")
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    msg.obj = response;
                    msg.what = 100;

                    new Handler() {
                        @Override
                        public void handleMessage(Message msg) {

                            if (msg.what == 100) {

                                finish();

                                Response<BaseResponse> response = (Response<BaseResponse>) msg.obj;

                                // For a 2xx status the caller gets from(body); otherwise
                                // genericErr. Transport failure still yields no callback.
                                if (response.isSuccessful()) {

                                    if (response.body().IsSuccess) {
                                        DebugToast.dtoast(
                                            getContext(ImageSaver.this),
                                            "[debug]프로필 - MemberID 연동 성공"
                                        );
                                    }

                                    callback.accept(ApiResult.from(response.body()));
                                } else {
                                    callback.accept(ApiResult.genericErr());
                                }
                            }
                        }
                    }.sendMessage(msg);
                }

                @Override
                public void onFailure(final Call<BaseResponse> call, Throwable t) {
                    finish();
                    call.cancel();

                }
            })
        ;
    }

    /**
     * Verifies the current password without changing it. The password goes in a
     * PasswordVerifyRequest whose Type is the PWD field name.
     */
    public void validatePassword(
        String pwd, final Consumer<ApiResult> callback
    ) {
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }

        start();
        final Message msg = new Message();

        PasswordVerifyRequest request = new PasswordVerifyRequest();
        // Type is the enum constant's name() string, the same way the other methods pass
        // ProfileField values.
        request.Type = UserService.ProfileField.PWD.name();
        request.PWD = pwd;

        ApiFactory.user(context, config.ApiUrl)
            .validateCurrentPassword(config.ApiUrl, request)
            .enqueue(new Callback<BaseResponse>() {
                @Override
                @SuppressLint("HandlerLeak")
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                    msg.obj = response;
                    msg.what = 100;

                    new Handler() {
                        @Override
                        public void handleMessage(Message msg) {

                            if (msg.what == 100) {

                                finish();

                                Response<BaseResponse> response = (Response<BaseResponse>) msg.obj;

                                // The mapping is the same as for the profile changes: a 2xx status
                                // goes to from(body), which carries IsSuccess, and any other
                                // status to genericErr.
                                if (response.isSuccessful()) {

                                    if (response.body().IsSuccess) {
                                        DebugToast.dtoast(
                                            getContext(ImageSaver.this),
                                            "[debug]프로필 변경 - 비밀번호 성공"
                                        );
                                    }

                                    callback.accept(ApiResult.from(response.body()));
                                } else {
                                    callback.accept(ApiResult.genericErr());
                                }
                            }
                        }
                    }.sendMessage(msg);
                }

                @Override
                public void onFailure(final Call<BaseResponse> call, Throwable t) {
                    finish();
                    call.cancel();

                }
            })
        ;
    }

    /**
     * Links an account number to the profile under the ABONO field name. The value is sent as
     * given, unlike the encoded password in requestChkAbo.
     */
    public void linkAbo(
            String abo, final Consumer<ApiResult> callback
    ) {

        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);

            return;
        }

        start();
        final Message msg = new Message();

        ApiFactory.user(context, config.ApiUrl)
                .changeProfileLinkAbo(
                    config.ApiUrl, UserService.ProfileField.ABONO.name(), abo
                )
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    @SuppressLint("HandlerLeak")
                    public void onResponse(
                        Call<BaseResponse> call, Response<BaseResponse> response
                    ) {
                        msg.obj = response;
                        msg.what = 100;

                        new Handler() {
                            @Override
                            public void handleMessage(Message msg) {

                                if (msg.what == 100) {

                                    finish();

                                    Response<BaseResponse> response =
                                            (Response<BaseResponse>) msg.obj;

                                    // A 2xx status leads to ApiResult.from(body) and any other
                                    // status to genericErr. The debug toast appears only when
                                    // IsSuccess is true.
                                    if (response.isSuccessful()) {

                                        if (response.body().IsSuccess) {
                                            DebugToast.dtoast(
                                                getContext(ImageSaver.this),
                                                "[debug]프로필 - ABO 연동 성공"
                                            );
                                        }

                                        callback.accept(ApiResult.from(response.body()));
                                    } else {
                                        callback.accept(ApiResult.genericErr());
                                    }
                                }
                            }
                        }.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(final Call<BaseResponse> call, Throwable t) {
                        // As in every other request here, failure runs onFinish and cancels the
                        // call, and the Consumer is left uncalled.
                        finish();
                        call.cancel();

                    }
                })
        ;
    }

    public void notifyStepOut(boolean stepOut) {}
}
