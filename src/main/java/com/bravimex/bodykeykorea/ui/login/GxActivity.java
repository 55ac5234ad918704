/*
 * Shows a web page from the URL passed in the intent inside a WebView that has JavaScript enabled
 * and a bridge object the page can call. The page's script calls callAndroid with a message, and
 * the bridge routes it through dispatchJsMessage to handleJsMessage on the UI thread. "CLOSE"
 * finishes the screen. Any other message is read as JSON carrying a live link and a date, and
 * opens HomeTrainViewActivity in special-mission mode with kind GX.
 */
package com.bravimex.bodykeykorea.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import app.activity.BaseActivity;
import app.ui.binding.WebActivityBinding;
import app.bodykey.program.DetailResponse;
import app.util.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class GxActivity extends BaseActivity {
    public static final String TAG = GxActivity.class.getSimpleName();
    public WebActivityBinding binding;

    /**
     * Stores the URL under "extra.url", the key initViews reads back when the page is loaded.
     */
    public static Intent getIntent(Context context, String url){
        Intent intent
            = new Intent(context, GxActivity.class);
        intent.putExtra("extra.url", url);
        return intent;
    }

    /**
     * The context given here must be a GxActivity, because callAndroid casts it to one.
     */
    public static class BodyKeyKoreaJsn{

        private Context mContext;

        public BodyKeyKoreaJsn(Context context){
            this.mContext = context;
        }

        /**
         * WebView calls this on its own background thread, not the UI thread, so handleJsMessage
         * switches to the UI thread itself.
         */
        @JavascriptInterface
        public void callAndroid(String status){
            GxActivity.dispatchJsMessage((GxActivity)mContext, status);
        }
    }

    public void initViews(){
        setSupportActionBar(binding.toolbar);
        setTitle("GX The Live");
        String url = getIntent().getStringExtra("extra.url");
        binding.webview.loadUrl(url);
        binding.webview.getSettings().setJavaScriptEnabled(true);
        binding.webview.addJavascriptInterface(new BodyKeyKoreaJsn(GxActivity.this), "BodyKeyKorea");
        binding.imgBack.setOnClickListener(this::goBack);
    }
    public void setupExtras(){

    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        binding = WebActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
        setupExtras();
    }

    private void goBack(View v){
        onBackPressed();
    }

    public class GxLiveInfo {
        public String LiveLink;
        public String GX_Date;
    }

    public final void openLivePlayer(String jsonStr){
        Gson gson = new Gson();
        GxLiveInfo info;
        try {
            info = gson.fromJson(jsonStr, GxLiveInfo.class);
        } catch (JsonParseException e) {
            Logger.e(TAG, "gx message is not valid json");
            return;
        }
        // A null result, such as a JSON null, or a missing or empty link is logged and dropped, so
        // nothing opens.
        if(info == null || TextUtils.isEmpty(info.LiveLink)){
            Logger.e(TAG, "gx play link is empty");
            return;
        }
        // getEtcIntent sets no action, so the player runs in special-mission mode and reports the
        // GX mission for this date.
        startActivity(HomeTrainViewActivity.getEtcIntent(GxActivity.this, info.GX_Date, info.LiveLink, DetailResponse.MissionKind.GX));
    }

    public final void handleJsMessage(String status){
        runOnUiThread(() -> {
            // The match is case-sensitive: only exactly "CLOSE" finishes, and every other string
            // goes to openLivePlayer.
            switch (status){
                default:
                    openLivePlayer(status);
                    break;
                case "CLOSE":
                    finish();
                    break;
            }
        });
    }

    /**
     * Static entry used by the bridge, which holds only a Context.
     */
    public static void dispatchJsMessage(GxActivity act, String message){
        act.handleJsMessage(message);
    }
}
