/*
 * Shows a web page whose address comes from preferences.ABC_CenterURL, with a close button in the
 * header that finishes the screen. onCreate inflates the layout, wires the close button and then
 * configures the WebView. A loading indicator is shown before the page is requested. It is cleared
 * by whichever comes first: the page finishing, either error callback, or a 5-second timer.
 */
package com.bravimex.bodykeykorea.ui.inbody_test;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.activity.BaseActivity;
import app.ui.binding.FindAbcCenterBinding;

public class FindAbcCenterActivity extends BaseActivity {

    public FindAbcCenterBinding binding;

    public FindAbcCenterActivity() {
        super();
    }

    /**
     * Each of these three static helpers only hides the loading indicator, so a failed load ends
     * the spinner the same way a finished page does.
     */
    public static void onLoadError(FindAbcCenterActivity activity) {
        activity.hideLoading();
    }

    public static void onRequestError(FindAbcCenterActivity activity) {
        activity.hideLoading();
    }

    public static void onPageLoaded(FindAbcCenterActivity activity) {
        activity.hideLoading();
    }

    private void onCloseClicked(View view) {
        finish();
    }

    public void setupCloseButton() {
        binding.header.imgClose.setOnClickListener(view -> onCloseClicked(view));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FindAbcCenterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupCloseButton();
        setupWebView();
    }

    public void setupWebView() {
        // The indicator can be hidden several times for one load (page finished, errors, timer),
        // so hideLoading is expected to tolerate repeated calls.
        showLoading();
        //웹뷰에서 자바스크립트실행가능
        binding.webView.setWebChromeClient(new WebChromeClient());
        binding.webView.getSettings().setJavaScriptEnabled(true);
        //Webview 셋팅
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                onPageLoaded(FindAbcCenterActivity.this);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                onLoadError(FindAbcCenterActivity.this);
            }

            @TargetApi(android.os.Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                // Forwards to the older overload, which already calls onLoadError, and then calls
                // onRequestError, so hideLoading runs twice on this path.
                onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
                onRequestError(FindAbcCenterActivity.this);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL into the same view and returning true keeps every link inside
                // this WebView rather than handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        //줌 설정
        binding.webView.getSettings().setTextZoom(100);
        //웹뷰 로드
        binding.webView.post(() -> binding.webView.loadUrl(preferences.ABC_CenterURL));

        // Fallback of 5000 ms hides the indicator even if no WebView callback ever fires.
        new Handler().postDelayed(() -> hideLoading(), 5000);
    }

}
