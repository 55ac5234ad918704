/*
 * Lets the user register biometric login in two steps: the register button opens a system
 * biometric prompt, and a match leads to phone identity verification in
 * IdentityVerificationActivity. When that screen returns RESULT_OK, this one also finishes with
 * RESULT_OK, so the result reaches whichever screen started it. Prompt callbacks run on the main
 * thread through a Handler-backed Executor.
 */
package com.bravimex.bodykeykorea.ui.settings_bio;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

import app.activity.BaseActivity;
import app.dialog.DialogUtils;
import app.ui.binding.SettingsBioBinding;
import app.request.HttpTracer;

import com.bravimex.bodykeykorea.R;
import com.heapanalytics.android.internal.HeapInternal;

import java.util.concurrent.Executor;

public class SettingsBioActivity extends BaseActivity {
    public static final int REQUEST_CODE = 1112;

    public SettingsBioBinding binding;

    /**
     * Created during construction on the main thread, so it uses the main Looper; the executor
     * posts each prompt callback to it, which lets the callbacks show dialogs and toasts.
     */
    public Handler handler = new Handler();
    public Executor executor = runnable -> this.handler.post(runnable);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        HeapInternal.autoInit(this);
        super.onCreate(savedInstanceState);
        this.binding = SettingsBioBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.binding.getRoot());

        this.setupListeners();
        this.setupOptionalViews();
    }

    public void setupListeners() {
        this.binding.header.tvTitle.setOnClickListener(view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
            HttpTracer.onClick_ENTER(view);
            try {
                this.onBackClicked(view);
            } finally {
                HttpTracer.onClick_EXIT();
            }
        });
        this.binding.btnRegister.setOnClickListener(view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
            HttpTracer.onClick_ENTER(view);
            try {
                this.onFingerprintClicked(view);
            } finally {
                HttpTracer.onClick_EXIT();
            }
        });
    }

    public void setupOptionalViews() {
        // No extra setup needed.
    }

    private void onBackClicked(final View view) {
        this.finish();
    }

    private void onFingerprintClicked(final View view) {
        this.FingerPrint();
    }

    /**
     * Builds a new prompt on every click. BiometricPrompt requires negative button text when
     * device credentials are not allowed, and a press on that button arrives as error 13.
     */
    public void FingerPrint() {
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.settings_device_9))
                .setSubtitle(getString(R.string.settings_device_10))
                .setNegativeButtonText(getString(R.string.common_cancel))
                .build();

        BiometricPrompt biometricPrompt = new BiometricPrompt(SettingsBioActivity.this, this.executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(final int errorCode, @NonNull final CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                // Error 11 is BiometricPrompt.ERROR_NO_BIOMETRICS: nothing is enrolled, so the
                // notice offers the system enrollment screen. Error 13 is ERROR_NEGATIVE_BUTTON,
                // the user cancelling, and stays silent; every other error shows the system's
                // message.
                if (errorCode == 11) {
                    DialogUtils.show(SettingsBioActivity.this.context, R.string.common_notice, R.string.settings_35, (dialog, which) -> {
                        HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(dialog, which);
                        SettingsBioActivity.this.openFingerprintEnroll();
                    });
                } else if (errorCode != 13) {
                    Toast.makeText(SettingsBioActivity.this.context, errString, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                // A finger that does not match keeps the prompt open; this toast is the only
                // report of it.
                Toast.makeText(getApplicationContext(), "Authentication failed", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                SettingsBioActivity.this.startIdentityVerification();
            }
        });

        biometricPrompt.authenticate(promptInfo);

    }

    public final void openFingerprintEnroll() {
        // ACTION_FINGERPRINT_ENROLL is launched only on API 28 and up, so on older versions the
        // dialog button does nothing. Its request code 0 is not handled in onActivityResult.
        if (Build.VERSION.SDK_INT >= 28) {
            startActivityForResult(new Intent(Settings.ACTION_FINGERPRINT_ENROLL), 0);
        }
    }

    public final void startIdentityVerification() {
        final Intent intent = new Intent(SettingsBioActivity.this.context, IdentityVerificationActivity.class);
        // REORDER_TO_FRONT brings an existing verification screen forward instead of stacking a
        // second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        this.startActivityForResult(intent, IdentityVerificationActivity.REQUEST_CODE);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed registration ends this screen; backing out of verification returns here
        // for another try.
        if (requestCode == IdentityVerificationActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            this.setResult(Activity.RESULT_OK);
            this.finish();
        }
    }
}
