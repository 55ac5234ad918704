/*
 * Shows a help page from the URL passed in the intent inside a WebView, with JavaScript enabled
 * and a bridge object the page can call. A message from the page reaches handleJsMessage on the UI
 * thread, and only "CLOSE", in any letter case, finishes the screen. A WebViewClient keeps http
 * and https links inside the WebView and hands every other scheme to an outside app through
 * ACTION_VIEW.
 */
package com.bravimex.bodykeykorea.ui.login;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ui.binding.HelpActivityBinding;
import app.activity.BaseActivity;

public class HelpActivity extends BaseActivity {

    public HelpActivityBinding binding;

    /**
     * Stores the URL under "extra.url", the key initViews loads.
     */
    public static Intent getIntent(Context context, String url){
        Intent intent
            = new Intent(context, HelpActivity.class);
        intent.putExtra("extra.url", url);
        return intent;
    }

    /**
     * The context passed in must be a HelpActivity, because callAndroid casts it to one.
     */
    public static class BodyKeyKoreaJsn{

        private final Context mContext;

        public BodyKeyKoreaJsn(Context context){
            mContext = context;
        }

        /**
         * WebView invokes this on a background thread, which is why handleJsMessage posts its work
         * to the UI thread.
         */
        @JavascriptInterface
        public void callAndroid(String status){
            HelpActivity.dispatchJsMessage((HelpActivity)mContext, status);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        binding = HelpActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
        setupExtras();
    }

    private void goBack(View v){
        onBackPressed();
    }

    public final void handleJsMessage(String message){
        runOnUiThread(() -> {
            // equalsIgnoreCase means "close" or "Close" also finishes the screen, and any other
            // message is ignored.
            if(message.equalsIgnoreCase("CLOSE")){
                finish();
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initViews(){
        binding.imgBack.setOnClickListener(this::goBack);
        String url = getIntent().getStringExtra("extra.url");
        binding.webview.loadUrl(url);
        binding.webview.getSettings().setJavaScriptEnabled(true);
        // Holds page text at 100% so the system font-size setting does not scale it.
        binding.webview.getSettings().setTextZoom(100);
        binding.webview.addJavascriptInterface(new BodyKeyKoreaJsn(HelpActivity.this), "BodyKeyKorea");
        binding.webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url){
                // isNetworkUrl is true for http: and https: URLs, and returning false lets the
                // WebView load them itself.
                if(URLUtil.isNetworkUrl(url))
                    return false;
                // Other schemes, for example a tel: link, are offered to other apps instead.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // no app can open this link; ignore it
                }
                // Returning true stops the WebView from loading the link even when no app could
                // open it.
                return true;
            }
        });
    }

    public void setupExtras(){

    }

    public static void dispatchJsMessage(HelpActivity act, String message){
        act.handleJsMessage(message);
    }
}
