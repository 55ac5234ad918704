/*
 * Shows a tip or the meal guide as web content and, when the page reports the tip as read, records
 * that on the server and returns the new key total. With ACTION_VIEW_FOOD_TIP the meal guide page
 * is loaded. Otherwise a TipItem from EXTRA_TIP_DATA chooses the page, and the close and finish
 * buttons are wired. The page calls back through a JavaScript bridge named BodyKeyKorea. "READ"
 * runs submitTipRead, which posts today's date and the tip ID, stores the returned TotalKey in
 * MainActivity.mKey and finishes with RESULT_OK.
 */
package com.bravimex.bodykeykorea.ui.main_today_tip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;

import app.request.HttpTracer;
import app.activity.BaseActivity;
import app.config.AppConstants;
import app.dialog.DialogUtils;
import app.api.NetworkUtils;
import app.util.Logger;
import app.api2.ApiFactory;
import app.api2.ApiResult;
import app.ui.binding.LorviToBinding;
import app.bodykey.program.TipItem;
import app.bodykey.program.TotalKeyResponse;
import com.annimon.stream.Optional;
import com.annimon.stream.function.Consumer;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.login.MainActivity;
import com.heapanalytics.android.internal.HeapInternal;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LorviToDetailActivity extends BaseActivity {
    public static final String TAG = LorviToDetailActivity.class.getSimpleName();

    public static final String
            ACTION_VIEW_FOOD_TIP    = "action.viewFoodTip";     // 식습관 팁을 조회하는 action

    public static final String /* Keys */ /* Intent(Extras) */
            EXTRA_TIP_DATA          = "extra.tipData";          // 보여질 TIP 정보

    /**
     * 식습관 팁을 조회하는 Intent를 생성한다
     *
     * @param context context
     *
     * @return LorviToDetailActivity Intent (for 식습관 팁 보기)
     */
    public static Intent getFoodTipIntent(Context context) {
        Intent intent = new Intent(context, LorviToDetailActivity.class);
        intent.setAction(ACTION_VIEW_FOOD_TIP);
        return intent;
    }

    /**
     * Assigned only on the tip path of setupContent, from EXTRA_TIP_DATA; submitTipRead reads
     * TipID from it.
     */
    public TipItem tipData;
    public LorviToBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        HeapInternal.autoInit(this);
        super.onCreate(savedInstanceState);
        binding = LorviToBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupViews();
        setupContent();
    }

    public void setupViews() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void setupContent() {
        // The Optional chain treats a null action as not the food tip, so an intent without an
        // action takes the tip path. Both paths fill the same format string with a page name first
        // and then a flag of 1 or 0.
        String url;

        // 식습관 팁 action 인 경우
        if (Optional.ofNullable(getIntent().getAction()).map(action -> action.equals(ACTION_VIEW_FOOD_TIP)).orElseGet(() -> Boolean.FALSE)) {
            // 식습관 가이드
            url = String.format(AppConstants.getWebViewUrlLorviTo(), "mealGuide", 1);
        } else {
            // 전달받은 tip 정보로 화면 구성
            tipData = getIntent().getParcelableExtra(EXTRA_TIP_DATA);
            binding.imgClose.setOnClickListener(view -> {
                HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
                HttpTracer.onClick_ENTER(view);
                try {
                    onCloseClick(view);
                } finally {
                    HttpTracer.onClick_EXIT();
                }
            });
            binding.btnFinish.setOnClickListener(view -> {
                HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
                HttpTracer.onClick_ENTER(view);
                try {
                    onBackClick(view);
                } finally {
                    HttpTracer.onClick_EXIT();
                }
            });
            // The finish button appears only for achieved tips, and the same flag becomes the
            // second format argument: IsAchieved true gives 1, false gives 0.
            binding.btnFinish.setVisibility(tipData.IsAchieved ? View.VISIBLE : View.GONE);
            url = String.format(AppConstants.getWebViewUrlLorviTo(), tipData.TipType, tipData.IsAchieved ? 1 : 0);
        }

        loadWebView(url);
    }

    public final void loadWebView(String url) {
        // Load web content
        binding.webview.loadUrl(url);
        binding.webview.getSettings().setJavaScriptEnabled(true);

        // Register javascript callback.
        binding.webview.addJavascriptInterface(new Object() {
            // WebView delivers bridge calls on a background thread, which is why handleJsCallback
            // moves the work to the UI thread before touching the activity.
            @JavascriptInterface
            public void callAndroid(final String action) {
                handleJsCallback(action);
            }
        }, "BodyKeyKorea");
    }

    /**
     * READ starts the server update, and CLOSE finishes without setting a result. Any other action
     * is only logged as a warning.
     */
    public final void handleJsCallback(String action) {
        runOnUiThread(() -> {
            switch (action) {
                case "READ": submitTipRead(); break;
                case "CLOSE": finish(); break;
                default: Logger.w(TAG, "unknown js callback action : " + action);
            }
        });
    }

    /**
     * With no connection it shows network_error_1 and returns without calling callback. When a
     * response arrives, the loading indicator is hidden; a successful HTTP response wraps the body
     * with ApiResult.from, and any HTTP error becomes genericErr. On a transport failure the
     * loading indicator is hidden and callback is not called.
     */
    public void requestTipUpdate(String visitDate, String id, Consumer<ApiResult> callback) {
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }

        showLoading();

        ApiFactory.user(context, preferences.ApiUrl).SetLorviTo(preferences.ApiUrl, visitDate, id).enqueue(new Callback<TotalKeyResponse>() {
            @Override
            @SuppressLint("HandlerLeak")
            public void onResponse(Call<TotalKeyResponse> call, Response<TotalKeyResponse> response) {
                // The response is passed inside a Handler message tagged 100, and handleMessage
                // acts only on that tag. The Handler is created inside onResponse, so the callback
                // runs on the thread that ran onResponse.
                Message message = new Message();
                message.obj = response;
                message.what = 100;

                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (msg.what == 100) {
                            hideLoading();
                            Response<TotalKeyResponse> response = (Response) msg.obj;
                            if (response.isSuccessful()) {
                                callback.accept(ApiResult.from(response.body()));
                            } else {
                                callback.accept(ApiResult.genericErr());
                            }
                        }
                    }
                }.sendMessage(message);
            }

            @Override
            public void onFailure(Call<TotalKeyResponse> call, Throwable t) {
                hideLoading();
                call.cancel();
            }
        });
    }

    private void onCloseClick(View v) {
        onBackPressed();
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    public final void submitTipRead() {
        // The date is formatted as yyyy-MM-dd in the device's default locale and time zone.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        requestTipUpdate(date, tipData.TipID, result -> {
            // On failure, the message resource carried in the result is shown, and the activity
            // stays open with no result set.
            if (!result.mIsSuccess) {
                DialogUtils.show(this, result.mMsgCode.mMsgStrId);
                return;
            }

            // Update mKey (local)
            TotalKeyResponse response = (TotalKeyResponse) result.mData;
            // TotalKey is parsed to an int and written to the shared MainActivity.mKey in the same
            // expression; a non-numeric value throws NumberFormatException here.
            int newKeyAmount = MainActivity.mKey = Integer.valueOf(response.Data.TotalKey);

            // Call back.
            Intent data = new Intent();
            data.putExtra("id", tipData.TipID);
            data.putExtra("key", newKeyAmount);
            // A caller that started this screen for a result receives the tip ID under "id" and
            // the new key total under "key".
            setResult(RESULT_OK, data);
            finish();
        });
    }
}
