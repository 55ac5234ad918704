/*
 * Shows the fourth device-setup step. Retry reopens step 2; cancel returns to step 1 or, in test
 * mode, asks for confirmation before leaving. The testMode flag, read from the TEST_MODE extra in
 * onCreate, is forwarded to whichever step opens next. It also decides whether the title, close,
 * back and cancel controls close the screen directly or go through the exit confirmation.
 */
package com.bravimex.bodykeykorea.ui.settings_device;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.activity.BaseActivity;
import app.dialog.DialogUtils;
import app.ui.binding.DeviceStep4Binding;
import app.request.HttpTracer;

import com.bravimex.bodykeykorea.R;
import com.heapanalytics.android.internal.HeapInternal;

public class SettingsDeviceStep4Activity extends BaseActivity {

    public final static int REQUEST_CODE = 1254;

    public DeviceStep4Binding binding;

    /**
     * Set from the TEST_MODE extra in setupTestMode; false means the plain setup flow.
     */
    public boolean testMode = false;

    /**
     * The title closes the screen only in the normal flow; in test mode it is ignored.
     */
    private void onTitleClicked(View view) {
        if (!testMode) {
            finish();
        }
    }

    /**
     * Routes through onBackPressed, so in test mode the close icon asks before leaving.
     */
    private void onCloseClicked(View view) {
        onBackPressed();
    }

    /**
     * Retry always reopens step 2 with the current mode and finishes this screen, so step 4 is not
     * kept on the back stack.
     */
    public final void onRetryClicked(View view) {
        Intent intent = new Intent();
        intent.putExtra("TEST_MODE", testMode);
        openActivity(SettingsDeviceStep2Activity.class, intent);
        finish();
    }

    /**
     * In the normal flow cancel restarts setup at step 1 with TEST_MODE false; in test mode it
     * asks for confirmation instead.
     */
    public final void onCancelClicked(View view) {
        if (!testMode) {
            Intent intent = new Intent();
            intent.putExtra("TEST_MODE", testMode);
            openActivity(SettingsDeviceStep1Activity.class, intent);
            finish();
        } else {
            showExitConfirm();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        HeapInternal.autoInit(this);
        super.onCreate(savedInstanceState);

        binding = DeviceStep4Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        bindClickListeners();
        setupTestMode();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (!testMode) {
            finish();
        } else {
            showExitConfirm();
        }
    }

    /**
     * Confirm finishes the activity; cancel only records the click and lets the dialog close.
     */
    public final void showExitConfirm() {
        DialogUtils.show(context,
                R.string.inbody_test_13,
                (dialog, which) -> {
                    HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(dialog, which);
                    finish();
                },
                (dialog, which) -> {
                    HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(dialog, which);
                }, R.string.common_confirm, R.string.common_cancel);
    }

    /**
     * Each of the four controls records the click with Heap and wraps its handler in HttpTracer
     * enter and exit calls, with the exit in a finally block.
     */
    public void bindClickListeners() {
        binding.header.tvTitle.setOnClickListener(view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
            HttpTracer.onClick_ENTER(view);
            try {
                onTitleClicked(view);
            } finally {
                HttpTracer.onClick_EXIT();
            }
        });

        binding.header.imgClose.setOnClickListener(view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
            HttpTracer.onClick_ENTER(view);
            try {
                onCloseClicked(view);
            } finally {
                HttpTracer.onClick_EXIT();
            }
        });

        binding.btnRetry.setOnClickListener(view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
            HttpTracer.onClick_ENTER(view);
            try {
                onRetryClicked(view);
            } finally {
                HttpTracer.onClick_EXIT();
            }
        });

        binding.tvCancel.setOnClickListener(view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
            HttpTracer.onClick_ENTER(view);
            try {
                onCancelClicked(view);
            } finally {
                HttpTracer.onClick_EXIT();
            }
        });
    }

    public void setupTestMode() {
        // Test mode changes the header title and shows the close icon; in the normal flow the
        // layout defaults stay.
        testMode = getIntent().getBooleanExtra("TEST_MODE", false);

        if (testMode) {
            binding.header.setTitleText(R.string.inbody_test_1, false);
            binding.header.imgClose.setVisibility(View.VISIBLE);
        }
    }
}
