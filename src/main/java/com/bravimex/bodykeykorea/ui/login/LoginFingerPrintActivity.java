/*
 * Runs a fingerprint login screen that shows a BiometricPrompt one second after creation, and
 * again on each tap of the fingerprint image, then reports the outcome to the calling activity
 * through setResult before finishing. Prompt callbacks go through an executor that posts onto a
 * Handler made in onCreate. A success returns RESULT_OK with no extras. A third rejected
 * fingerprint returns RESULT_OK with a boolean "3TIME" extra, so a caller has to check that extra
 * to tell the two apart.
 */
package com.bravimex.bodykeykorea.ui.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

import app.activity.BaseActivity;
import app.dialog.DialogUtils;

import com.bravimex.bodykeykorea.R;

import java.util.concurrent.Executor;

public class LoginFingerPrintActivity extends BaseActivity {
    public static final int REQUEST_CODE = 9317;
    public Handler uiHandler;
    public Executor mainExecutor;
    public ImageView fingerPrintImage;
    /**
     * Counts rejected fingerprints across every prompt this activity instance shows. Nothing in
     * this class resets it, so rejections from an earlier prompt still count toward the third.
     */
    public int failedAttempts = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_finger);

        uiHandler = new Handler();
        // Adapts the Handler to the Executor that BiometricPrompt requires, so each authentication
        // callback is posted to the looper of the thread that ran onCreate.
        mainExecutor = (command) -> uiHandler.post(command);

        setupImageClick();

        startDelayedAuth();
    }

    public void startDelayedAuth() {
        // The 1000 ms delay makes the prompt appear one second after onCreate without any user
        // action.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                FingerPrint();
            }
        }, 1000); // 딜레이 타임 조절
    }

    /**
     * Builds and shows a fresh prompt on each call. The cancel label set here fills the builder's
     * negative button, which this builder needs when no device credential fallback is set.
     */
    public void FingerPrint() {
        // 타이틀 설정하는 코드
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.settings_device_9))
                .setSubtitle(getString(R.string.settings_device_10))
                .setNegativeButtonText(getString(R.string.common_cancel))
                .build();

        BiometricPrompt biometricPrompt =
                new BiometricPrompt(this, mainExecutor,
                        new BiometricPrompt.AuthenticationCallback() {

                            @Override
                            public void onAuthenticationError(int errorCode,
                                                              @NonNull CharSequence errString) {
                                super.onAuthenticationError(errorCode, errString);
                                // Only three error codes are handled. Code 11 shows a notice whose
                                // confirm button opens enrollment, code 13 returns and leaves the
                                // screen open, and code 3 shows the library's message and finishes
                                // on confirm. Any other code is ignored and the activity stays
                                // open.
                                if(errorCode == 11){
                                    DialogUtils.show(context, R.string.common_notice, R.string.settings_35,
                                            ((dialog, which) -> { openFingerprintEnroll(); }));
                                }else if(errorCode == 13){
                                    return;
                                }else if(errorCode == 3){
                                    DialogUtils.show(context, errString.toString(),
                                            ((dialog, which) -> { finish(); }));
                                }
                            }

                            @Override
                            public void onAuthenticationFailed() {
                                super.onAuthenticationFailed();
                                // A single rejection only increments the counter. The third one
                                // takes the counter from 2 to 3, so 3 > 2 holds and the activity
                                // ends with the flagged result.
                                failedAttempts++;
                                if (failedAttempts > 2) {
                                    // 3번 실패하면 결과에 표시하고 종료
                                    Intent intent = new Intent();
                                    intent.putExtra("3TIME", true);
                                    setResult(RESULT_OK,intent);
                                    finish();
                                }
                            }

                            @Override
                            public void onAuthenticationSucceeded(
                                    BiometricPrompt.AuthenticationResult result) {
                                super.onAuthenticationSucceeded(result);

                                // 결과 전달
                                setResult(RESULT_OK);
                                // 화면 종료
                                finish();
                            }

                        });

        biometricPrompt.authenticate(promptInfo);
    }

    private void onFingerPrintClick(View v) {
        FingerPrint();
    }

    public final void openFingerprintEnroll() {
        // On devices below Android P this returns without opening any settings screen.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_FINGERPRINT_ENROLL);
        startActivityForResult(intent, 0);
    }

    public void setupImageClick() {
        fingerPrintImage = findViewById(R.id.imgFingerPrint);
        fingerPrintImage.setOnClickListener(this::onFingerPrintClick);
    }

}
