/*
 * Shows a web page inside an embedded WebView. A caller builds the launch Intent with getIntent,
 * which stores the URL under "extra.url". onCreate then inflates the binding, sets up the toolbar,
 * title and back button, and loads that URL.
 */
package com.bravimex.bodykeykorea.ui.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.activity.BaseActivity;
import app.ui.binding.AbcSiteBinding;
import app.request.HttpTracer;

import com.bravimex.bodykeykorea.R;
import com.heapanalytics.android.internal.HeapInternal;

public class AbcSiteActivity extends BaseActivity {
    /**
     * The key written here must match the one loadSiteUrl reads back, or the extra comes back
     * null.
     */
    public static Intent getIntent(Context context, String url) {
        Intent intent = new Intent(context, AbcSiteActivity.class);
        intent.putExtra("extra.url", url);

        return intent;
    }

    public AbcSiteBinding binding;

    @SuppressLint("SetJavaScriptEnabled")
    public void initViews() {
        setSupportActionBar(binding.toolbar);
        setTitle(R.string.inbody_test_9);

        binding.webview.getSettings().setJavaScriptEnabled(true);

        // The tracer enter/exit pair wraps the handler, and the finally block makes the exit call
        // run even if goBack throws.
        binding.imgBack.setOnClickListener(view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
            HttpTracer.onClick_ENTER(view);
            try {
                goBack(view);
            } finally {
                HttpTracer.onClick_EXIT();
            }
        });
    }

    private void goBack(View view) {
        onBackPressed();
    }

    public void loadSiteUrl() {
        String url = getIntent().getStringExtra("extra.url");
        binding.webview.loadUrl(url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        HeapInternal.autoInit(this);
        super.onCreate(savedInstanceState);

        // The binding must exist before initViews and loadSiteUrl, because both read its views.
        // initViews runs first so JavaScript is already enabled when the page starts loading.
        binding = AbcSiteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initViews();
        loadSiteUrl();
    }
}
