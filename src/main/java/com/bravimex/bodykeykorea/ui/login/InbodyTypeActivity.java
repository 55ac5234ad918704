/*
 * Displays a web page given by a URL extra in a WebView with JavaScript enabled, and closes the
 * screen when the page's script calls the injected bridge. getIntent builds the launch intent that
 * loadPage later reads under the same key. onCreate registers the bridge before loading the page.
 * A call from the page goes through callAndroid, onJsCall and finishActivity, ending in finish on
 * the UI thread.
 */
package com.bravimex.bodykeykorea.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import app.activity.BaseActivity;
import app.ui.binding.InbodyTypeBinding;

public class InbodyTypeActivity extends BaseActivity
{

    public static Intent getIntent(Context context, String url)
    {
        Intent intent = new Intent(context, InbodyTypeActivity.class);
        // The key must match the one loadPage reads.
        intent.putExtra("extra.url", url);
        return intent;
    }


    public InbodyTypeBinding    binding;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = InbodyTypeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The bridge is registered before loadUrl so the first page load can already reach it.
        setupWebView();
        loadPage();
    }


    public void setupWebView()
    {
        binding.webview.getSettings().setJavaScriptEnabled(true);
        binding.webview.addJavascriptInterface(new Object()
        {
            // Only methods with this annotation are callable from page script, which reaches the
            // object as a global under the name passed below.
            @JavascriptInterface
            public void callAndroid(String message)
            {
                onJsCall(InbodyTypeActivity.this, message);
            }

        }, "BodyKeyKorea");
    }


    public static void onJsCall(InbodyTypeActivity activity, String message)
    {
        activity.finishActivity(message);
    }


    public void loadPage()
    {
        String url = getIntent().getStringExtra("extra.url");
        binding.webview.loadUrl(url);
    }


    // Called from the JavaScript bridge thread, so finishing is posted to the UI thread.
    public final void finishActivity(String message)
    {
        runOnUiThread(() -> finish());
    }


}
