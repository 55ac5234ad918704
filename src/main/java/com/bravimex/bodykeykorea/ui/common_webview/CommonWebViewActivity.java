/*
 * Opens a web page in a WebView. The URL and an optional title arrive as intent extras. The header
 * shows the given title, or the page's HTML title when none was given, and tapping the header
 * closes the screen. The page can also close the screen by calling
 * BodyKeyKorea.callAndroid("CLOSE") from JavaScript.
 */
package com.bravimex.bodykeykorea.ui.common_webview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.activity.BaseActivity;
import app.ui.binding.CommonWebViewBinding;

/**
 * 공통 웹뷰
 *
 * [INTENT DATA]
 * DATA_URL 웹뷰 URL
 * DATA_TITLE 설정값이 있으면 appbar 타이틀로 노출되고 없으면 html title 노출
 *
 */
public class CommonWebViewActivity extends BaseActivity {
  public static final String DATA_URL = "DATA_URL";
  public static final String DATA_TITLE = "DATA_TITLE";

  public CommonWebViewBinding binding;
  public String title = "";

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = CommonWebViewBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    // This is null when the extra is absent; TextUtils.isEmpty treats null as empty in
    // onReceivedTitle.
    title = getIntent().getStringExtra(DATA_TITLE);
    setupViews();
    loadPage();
  }

  public void setupViews() {
    // appbar setup
    binding.header.tvTitle.setOnClickListener(this::onTitleClick);
    binding.header.tvTitle.setText(title);

    // webview setup
    binding.webView.getSettings().setJavaScriptEnabled(true);
    // The object is exposed to page scripts under the name BodyKeyKorea. Its method is invoked off
    // the main thread, which is why handleWebCommand switches threads.
    binding.webView.addJavascriptInterface(new Object() {
      @JavascriptInterface
      @SuppressWarnings("unused")
      public void callAndroid(String command) {
        handleWebCommand(command);
      }
    }, "BodyKeyKorea");
  }

  public void loadPage() {
    final String url = getIntent().getStringExtra(DATA_URL);
    // With no URL there is nothing to show, so the activity closes right away.
    if (TextUtils.isEmpty(url)) {
      finish();
    } else {
      // Posting the load defers it until after the clients set below are installed.
      binding.webView.post(new Runnable() {
        @Override
        public void run() {
          binding.webView.loadUrl(url);
        }
      });
      binding.webView.setWebChromeClient(new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
          super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String webViewTitle) {
          super.onReceivedTitle(view, webViewTitle);
          //title 설정값이 있으면 웹뷰에서 읽어온 html title 로 설정하지 않는다.
          if (TextUtils.isEmpty(title)) {
            binding.header.tvTitle.setText(webViewTitle);
          }
        }
      });
      // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
      // another app.
      binding.webView.setWebViewClient(new WebViewClient());
    }
  }

  private void onTitleClick(View view) {
    finish();
  }

  /**
   * 웹뷰 페이지에서 자바스크립트 인터페이스를 타고 들어온 명령을 처리
   * @param command, 명령 String
   */
  public final void handleWebCommand(String command) {
    // finish must run on the UI thread. Commands other than "CLOSE" are ignored.
    runOnUiThread(() -> {
      switch (command) {
        case "CLOSE":
          finish();
          break;
      }
    });
  }

}
