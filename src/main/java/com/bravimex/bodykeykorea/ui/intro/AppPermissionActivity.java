/*
 * Permission consent screen with camera, storage and location toggles plus an agree-all toggle.
 * Each toggle's selected state mirrors whether its permission string is in selectedPermissions,
 * and every change recomputes the agree-all state. Agree requests the selected permissions with
 * request code 1 and finishes when the answer arrives, or finishes at once if none are selected;
 * Reject just finishes. Opening the screen also records in preferences that it was shown.
 */
package com.bravimex.bodykeykorea.ui.intro;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.activity.BaseActivity;
import app.config.PreferenceStore;
import app.util.PermissionUtils;
import app.ui.binding.IntroAppPermissionBinding;

import java.util.HashSet;
import java.util.Set;

public class AppPermissionActivity extends BaseActivity {

    public final static int REQUEST_CODE = 1221;
    public IntroAppPermissionBinding binding;
    /**
     * Holds Manifest permission strings, not enum names. As a set it keeps one entry even if the
     * same permission is selected twice, which the size comparison in updateAgreeAllState depends
     * on.
     */
    public Set<String> selectedPermissions = new HashSet<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = IntroAppPermissionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupListeners();
        // Stored on every opening, whether the user later agrees or rejects.
        savePermissionInfoSeen();
    }

    public void setupListeners() {
        binding.imgAgreeAll.setOnClickListener(this::toggleAll);
        binding.imgAgreeCam.setOnClickListener(this::toggleCamera);
        binding.imgAgreeStorage.setOnClickListener(this::toggleStorage);
        binding.imgAgreeGps.setOnClickListener(this::toggleGps);
        binding.btnReject.setOnClickListener(this::onRejectClick);
        binding.btnAgree.setOnClickListener(this::onAgreeClick);
    }

    private void toggleAll(View view) {
        toggleAgreeAll();
    }

    private void toggleCamera(View view) {
        togglePermission(binding.imgAgreeCam, PermissionType.CAMERA);
    }

    private void toggleStorage(View view) {
        togglePermission(binding.imgAgreeStorage, PermissionType.STORAGE);
    }

    private void toggleGps(View view) {
        togglePermission(binding.imgAgreeGps, PermissionType.GPS);
    }

    private void onRejectClick(View view) {
        cancel();
    }

    private void onAgreeClick(View view) {
        requestPermissions();
    }

    // Closes directly when nothing is selected, otherwise asks for the selected permissions.
    public final void requestPermissions() {
        if (selectedPermissions.size() == 0) {
            finish();
        } else {
            // Request code 1 must match the check in onRequestPermissionsResult, or the screen
            // would stay open after the system dialog.
            PermissionUtils.requestPermission(this, selectedPermissions.toArray(new String[0]), 1);
        }
    }

    public final void cancel() {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                           final int[] grantResults) {
        // Any answer, granted or denied, closes the screen; grantResults are not inspected.
        if (requestCode == 1) {
            finish();
        }
    }

    /**
     * Each call goes through setPermissionSelected, so the agree-all state is recomputed three
     * times and the last pass decides it.
     */
    public final void setAllSelected(boolean selected) {
        setPermissionSelected(binding.imgAgreeCam, PermissionType.CAMERA, selected);
        setPermissionSelected(binding.imgAgreeStorage, PermissionType.STORAGE, selected);
        setPermissionSelected(binding.imgAgreeGps, PermissionType.GPS, selected);
    }

    public final void setPermissionSelected(ImageView imageView, PermissionType permission, boolean selected) {
        imageView.setSelected(selected);
        if (selected) selectedPermissions.add(permission.permission);
        else selectedPermissions.remove(permission.permission);
        updateAgreeAllState();
    }

    /**
     * Driven by the agree-all toggle's own state: if it is off, meaning some or none are selected,
     * all three become selected; if it is on, all are cleared.
     */
    public final void toggleAgreeAll() {
        boolean isSelected = binding.imgAgreeAll.isSelected();
        setAllSelected(!isSelected);
    }

    public final void updateAgreeAllState() {
        // Example: with camera and GPS selected, size 2 is not equal to 3 enum values, so
        // agree-all stays off; selecting storage makes it 3 and turns it on.
        binding.imgAgreeAll.setSelected(selectedPermissions.size() == PermissionType.values().length);
    }

    public final void togglePermission(ImageView img, PermissionType permission) {
        setPermissionSelected(img, permission, !img.isSelected());
    }

    // Remembers that the permission guide has been shown.
    public void savePermissionInfoSeen() {
        PreferenceStore.getInstance(this).putBooleanItem("GoPermissionInfo", true);
    }

    /**
     * Maps each toggle to the Android permission string that it adds to or removes from
     * selectedPermissions.
     */
    public enum PermissionType {
        CAMERA(Manifest.permission.CAMERA),
        STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE),
        GPS(Manifest.permission.ACCESS_FINE_LOCATION);

        public final String permission;

        PermissionType(String permission) {
            this.permission = permission;
        }
    }

}
