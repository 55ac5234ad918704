/*
 * Hosts a ToolBox-provided view full-screen and relays Android callbacks to it. A caller builds
 * the intent with getIntent(context, baseUrl). onCreate inflates the layout, then initialize
 * builds the ToolBox, adds its view for that URL and wires the header buttons. ToolBox reports
 * member info and tokens through its listener, and both are handled on the UI thread: member info
 * is checked against userInfo and the result is sent back, and tokens are saved in preferences so
 * the next build can reuse them. toolBox must exist before any activity or permission result
 * arrives, because both are forwarded to it.
 */
package com.bravimex.bodykeykorea.ui.main_today_tip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import app.request.HttpTracer;
import app.activity.BaseActivity;
import app.ui.binding.GigBinding;

import com.bravimex.libgig.ToolBox;
import com.heapanalytics.android.internal.HeapInternal;

public class GIGActivity extends BaseActivity {
    /**
     * Extra key under which getIntent stores the URL that addToolBoxView later reads back to load
     * the ToolBox view.
     */
    public static final String EXTRA_BASE_URL = "extra.baseUrl";
    public ToolBox toolBox;
    public GigBinding binding;

    public static Intent getIntent(Context context, String baseUrl) {
        Intent intent = new Intent(context, GIGActivity.class);
        intent.putExtra(EXTRA_BASE_URL, baseUrl);
        return intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwarded after the base class has handled the result; this relies on toolBox having
        // been built during onCreate.
        toolBox.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        HeapInternal.autoInit(this);
        super.onCreate(savedInstanceState);
        binding = GigBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupViews();
        initialize();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the request code is passed on, so ToolBox learns which request finished but not the
        // permissions or grant results.
        toolBox.onRequestPermissionsResult(requestCode);
    }

    public void setupViews() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initialize() {
        // Order matters: addToolBoxView calls toolBox.getView, so the ToolBox must be built first.
        initToolBox();
        addToolBoxView();
        // Each click handler runs the analytics capture, then HttpTracer.onClick_ENTER, and calls
        // onClick_EXIT in finally so the pair stays matched even if the action throws.
        binding.tvBack.setOnClickListener(view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
            HttpTracer.onClick_ENTER(view);
            try {
                onBackClick(view);
            } finally {
                HttpTracer.onClick_EXIT();
            }
        });
        binding.tvRefresh.setOnClickListener(view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
            HttpTracer.onClick_ENTER(view);
            try {
                onRefreshClick(view);
            } finally {
                HttpTracer.onClick_EXIT();
            }
        });
        binding.tvHome.setOnClickListener(view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
            HttpTracer.onClick_ENTER(view);
            try {
                onHomeClick(view);
            } finally {
                HttpTracer.onClick_EXIT();
            }
        });
        // Unlike the other three buttons, this one does not go through ToolBox; it just finishes
        // the activity.
        binding.tvMyBodyKey.setOnClickListener(view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
            HttpTracer.onClick_ENTER(view);
            try {
                onMyBodyKeyClick(view);
            } finally {
                HttpTracer.onClick_EXIT();
            }
        });
    }

    private void onBackClick(View view) {
        goBack();
    }

    private void onRefreshClick(View view) {
        refresh();
    }

    private void onHomeClick(View view) {
        goHome();
    }

    private void onMyBodyKeyClick(View view) {
        closeScreen();
    }

    public final void goBack() {
        toolBox.goBack();
    }

    public final void goHome() {
        toolBox.goHome();
    }

    public final void closeScreen() {
        finish();
    }

    public final void refresh() {
        toolBox.refresh();
    }

    public final void initToolBox() {
        // Built with the stored LoginID. Each listener callback is posted with runOnUiThread, so
        // member checks and token saving run on the UI thread whatever thread ToolBox calls from.
        ToolBox.Builder builder = new ToolBox.Builder(this, preferences.LoginID, new ToolBox.Listener() {
            @Override
            public void onFetchMemberInfo(String memberInfo) {
                runOnUiThread(() -> handleMemberInfo(memberInfo));
            }

            @Override
            public void onStoreToken(String token) {
                runOnUiThread(() -> handleStoredToken(token));
            }
        });
        builder.setDebugVersion(false);
        // A saved token is handed to the builder only when it is non-empty; if it is null or
        // empty, the builder gets no token.
        if (!TextUtils.isEmpty(preferences.GigToken)) {
            builder.setSavedToken(preferences.GigToken);
        }
        toolBox = builder.build();
    }

    private void handleMemberInfo(String memberInfo) {
        validateMember(memberInfo);
    }

    private void handleStoredToken(String token) {
        saveGigToken(token);
    }

    public final void addToolBoxView() {
        String baseUrl = getIntent().getStringExtra(EXTRA_BASE_URL);
        // MATCH_PARENT in both directions makes the view fill flContainer; if the extra is
        // missing, a null baseUrl goes straight to getView.
        binding.flContainer.addView(toolBox.getView(baseUrl),
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * ABONo is tried first with an exact comparison. Otherwise MemberID is upper-cased before
     * comparing, so a MemberID of "ab12" matches memberInfo "AB12", but memberInfo "ab12" does
     * not. Null or empty fields are skipped, and a null memberInfo gives false. A result, true or
     * false, is always sent back to ToolBox.
     */
    public final void validateMember(String memberInfo) {
        // ABO 번호 또는 회원 ID 일치 여부 확인
        boolean validationResult = false;
        if (!TextUtils.isEmpty(userInfo.ABONo) && userInfo.ABONo.equals(memberInfo)) {
            validationResult = true;
        } else if (!TextUtils.isEmpty(userInfo.MemberID) && userInfo.MemberID.toUpperCase().equals(memberInfo)) {
            validationResult = true;
        }
        toolBox.sendValidationResult("2020BODYKEY", validationResult);
    }

    /**
     * Updates the in-memory field and also persists it under "GigToken", so a later initToolBox
     * passes it back through setSavedToken.
     */
    public final void saveGigToken(String token) {
        preferences.GigToken = token;
        preferences.putStringItem("GigToken", token);
    }
}
