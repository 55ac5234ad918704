/*
 * First screen of the device setup flow. If the stored paired flag is already set, it forwards to
 * step 5 and finishes. Otherwise its connect button needs fine location permission before it opens
 * step 2, which is either already granted or granted through the system dialog. The TEST_MODE
 * extra is read here and passed on to each next step; it changes the title, shows the close button
 * and makes closing or going back need a confirmation.
 */
package com.bravimex.bodykeykorea.ui.settings_device;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.activity.BaseActivity;
import app.dialog.DialogUtils;
import app.ui.binding.ActivitySettingsDeviceStep1Binding;
import app.util.PermissionUtils;

import com.bravimex.bodykeykorea.R;

public class SettingsDeviceStep1Activity extends BaseActivity {

    public ActivitySettingsDeviceStep1Binding binding;
    public static final int REQUEST_CODE = 2211;
    /**
     * Intent extra key shared by the setup steps; step 2 uses the same "TEST_MODE" literal.
     */
    public static final String TEST_MODE = "TEST_MODE";
    /**
     * Set only from the launching intent, defaulting to false when the extra is absent.
     */
    public boolean testMode = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingsDeviceStep1Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Both calls use the inflated binding, so they must run after setContentView.
        bindClickListeners();
        initFromIntent();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for the code passed in onConnectClick are handled; other request codes are
        // left to the base class.
        if (requestCode == PermissionUtils.REQUEST_CODE) {
            PermissionUtils.checkPermissionResult(context, permissions, grantResults, new PermissionUtils.PermissionCallback() {
                @Override
                public void permissionGranted() {
                    goToStep2();
                }

                @Override
                public void permissionDenied() {
                    // On denial the dialog's button opens the app's system settings, and the user
                    // stays on this screen.
                    DialogUtils.show(
                            context,
                            R.string.permission_14,
                            (dialog, which) -> PermissionUtils.goAppSettings(context)
                    );
                }
            });
        }
    }

    public void bindClickListeners() {
        binding.header.tvTitle.setOnClickListener(this::onHeaderBackClick);
        binding.header.imgClose.setOnClickListener(this::onCloseClick);
        binding.btnConnect.setOnClickListener(this::onConnectClick);
    }

    public void initFromIntent() {
        // Set and persisted by step 2 after a successful connection.
        if (preferences.IsAlreadyPaired) {
            Intent intent = new Intent();
            // testMode is read from the intent only below, so the extra is passed on as it came.
            intent.putExtra(TEST_MODE, getIntent().getBooleanExtra(TEST_MODE, false));
            openActivity(SettingsDeviceStep5Activity.class, intent);
            finish();
        }
        testMode = getIntent().getBooleanExtra(TEST_MODE, false);
        if (testMode) {
            binding.header.setTitleText(R.string.inbody_test_1, false);
            binding.header.imgClose.setVisibility(View.VISIBLE);
        }
    }

    private void onHeaderBackClick(View view) {
        // In test mode a title tap does nothing, so leaving goes through the close button and its
        // confirmation.
        if (!testMode) finish();
    }

    public final void onConnectClick(View view) {
        // With permission already granted this moves straight on; otherwise the result arrives in
        // onRequestPermissionsResult.
        if (!PermissionUtils.checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            PermissionUtils.requestPermission(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PermissionUtils.REQUEST_CODE);
        } else {
            goToStep2();
        }
    }

    private void onCloseClick(View view) {
        showExitConfirm();
    }

    public final void goToStep2() {
        Intent intent = new Intent();
        intent.putExtra(TEST_MODE, testMode);
        openActivity(SettingsDeviceStep2Activity.class, intent);
        // This screen is finished, so step 2 reopens it with a new intent rather than by going
        // back.
        finish();
    }

    public final void showExitConfirm() {
        // Outside test mode this does nothing.
        if (testMode) {
            // Confirm finishes the screen; cancel has an empty handler and only closes the dialog.
            DialogUtils.show(
                    context,
                    R.string.inbody_test_13,
                    (dialog, which) -> finish(),
                    (dialog, which) -> {
                    },
                    R.string.common_confirm,
                    R.string.common_cancel
            );
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes straight out in normal mode, but needs confirmation in test mode.
        if (testMode) showExitConfirm();
        else finish();
    }
}
