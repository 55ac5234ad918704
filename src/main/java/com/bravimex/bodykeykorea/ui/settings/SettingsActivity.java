/*
 * Runs a settings screen with toggles for auto login, biometric login and push, a server-fed list
 * of terms documents, optional team agreement switches, an update badge, logout, and links to the
 * account, notification and device screens. onCreate inflates the binding, wires the click
 * handlers, then setupViews builds the terms list, restores toggle states from preferences and
 * starts the terms and version requests, after which the team agreement list is requested. Each
 * request is enqueued with Retrofit; its onResponse wraps the response in a Message and hands it
 * to a new Handler whose handleMessage updates the views. The preferences object is the shared
 * state: each in-memory field is written together with a stored item of the same key name.
 */
package com.bravimex.bodykeykorea.ui.settings;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import androidx.biometric.BiometricManager;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.BaseActivity;
import app.api.NetworkUtils;
import app.dialog.DialogUtils;
import app.kakao.KakaoLogin;
import app.model.BaseResponse;
import app.util.AndroidUtils;
import com.app.core.util.DeviceUtils;
import app.bodykey.main.DateUtils;
import app.util.Logger;
import app.api2.ApiFactory;
import app.api2.ApiResult;
import app.ui.binding.SettingsBinding;
import app.model.response.AgreementListResponse;
import app.model.response.AppVersionResponse;
import app.model.response.MemberInfoResponse;
import app.model.response.TermsListResponse;
import app.model.response.VersionListResponse;
import app.settings.terms.TermsAdapter;
import app.signup.dialog.AgreementDialog.Agreement;
import app.signup.dialog.TermsDialog;
import app.walk.WalkNotificationHelper;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.notification_settings.NotificationSettingsActivity;
import com.bravimex.bodykeykorea.ui.settings_device.SettingsDeviceStep1Activity;
import com.bravimex.bodykeykorea.ui.settings_kakao.SettingsKakaoActivity;

import com.annimon.stream.function.Consumer;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsActivity extends BaseActivity
{
    /**
     * Inflated in onCreate before any other method of this class runs; every view access below
     * goes through it, so none of them may be called before setContentView.
     */
    public SettingsBinding binding;
    public RecyclerView.LayoutManager layoutManager;
    public TermsAdapter termsAdapter;

    /**
     * Starts empty in setupViews and is replaced as a whole by loadTermsList. The adapter's click
     * listener indexes into this list, so it must hold the same items, in the same order, as the
     * adapter was last given.
     */
    public ArrayList<TermsListResponse.TermsItem> termsList;
    /**
     * Assigned at the end of setupViews, after the version request is enqueued; showUpdateBadge
     * parses it as a float when that response arrives.
     */
    public String appVersion;
    public Handler handler = new Handler();

    /**
     * Installs the vertical, non-reversed layout manager and routes every row and switch to its
     * handler. Each of the six term rows opens a fixed Agreement, whatever the server-sent terms
     * list contains.
     */
    public void bindClickListeners() {
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);

        binding.header.tvTitle.setOnClickListener(this::onHeaderClick);
        binding.layoutAccountInfo.setOnClickListener(this::onAccountInfoClick);
        binding.layoutTerm1.setOnClickListener(this::onPrivacyClick);
        binding.layoutTerm2.setOnClickListener(this::onTermsClick);
        binding.layoutTerm3.setOnClickListener(this::onPrivateInfoMandatoryClick);
        binding.layoutTerm4.setOnClickListener(this::onPrivateInfoOptionClick);
        binding.layoutTerm5.setOnClickListener(this::onSensitiveInfoClick);
        binding.layoutTerm6.setOnClickListener(this::onSensitiveClick);
        binding.switchAutoLogin.setOnClickListener(this::onAutoLoginClick);
        binding.layoutPush.setOnClickListener(this::onPushClick);
        binding.switchFingerPrintLogin.setOnClickListener(this::onFingerPrintLoginClick);
        binding.tvLogoutTitle.setOnClickListener(this::onLogoutClick);
        binding.tvUpdate.setOnClickListener(this::onUpdateClick);
        binding.layoutDeviceInfo.setOnClickListener(this::onDeviceInfoClick);
    }

    private void onHeaderClick(View view) {
        finish();
    }

    private void onAccountInfoClick(View view) {
        openKakaoSettings();
    }

    private void onPrivacyClick(View view) {
        showTermsDialog(Agreement.PRIVACY);
    }
    private void onTermsClick(View view) {
        showTermsDialog(Agreement.TERMS);
    }
    private void onPrivateInfoMandatoryClick(View view) {
        showTermsDialog(Agreement.PRIVATE_INFO_COLLECT_MANDATORY);
    }
    private void onPrivateInfoOptionClick(View view) {
        showTermsDialog(Agreement.PRIVATE_INFO_COLLECT_OPTION);
    }
    private void onSensitiveInfoClick(View view) {
        showTermsDialog(Agreement.SENSITIVE_INFO_COLLECT);
    }
    private void onSensitiveClick(View view) {
        showTermsDialog(Agreement.SENSITIVE);
    }

    /**
     * The view's own selected flag is flipped first and then read back, so the tapped switch is
     * the source of truth for the new setting.
     */
    public final void onAutoLoginClick(View view){
        view.setSelected(!view.isSelected());
        final boolean selected = view.isSelected();

        // Field and stored item are written as a pair so the in-memory value and the persisted
        // value stay the same.
        preferences.UseAutoLogin = selected;
        preferences.putBooleanItem("UseAutoLogin", selected);

        // Net effect: enabling stores today's date as yyyy-MM-dd, for example 2024-03-05, and
        // disabling leaves AutoLoginDate as an empty string.
        preferences.AutoLoginDate = DateUtils.getNow("yyyy-MM-dd");
        preferences.putStringItem("AutoLoginDate", preferences.AutoLoginDate);
        if (!selected) {
            preferences.AutoLoginDate = "";
            preferences.putStringItem("AutoLoginDate", preferences.AutoLoginDate);
        }

        binding.tvAutoLoginTitle.setSelected(selected);
    }

    private void onPushClick(View view) {
        openNotificationSettings();
    }

    private void onUpdateClick(View view) {
        openStore("");
    }

    /**
     * The switch flips at once. Turning it on defers to setupFingerprintLogin, which may flip it
     * back; turning it off clears both UseBioLogin and RegBioLogin.
     */
    public final void onFingerPrintLoginClick(View view){
        view.setSelected(!view.isSelected());
        final boolean selected = view.isSelected();

        binding.tvFingerPrintLoginTitle.setSelected(selected);
        if (selected) {
            setupFingerprintLogin();
        } else {
            preferences.UseBioLogin = false;
            preferences.putBooleanItem("UseBioLogin", false);

            preferences.RegBioLogin = false;
            preferences.putBooleanItem("RegBioLogin", false);
        }
    }

    /**
     * Only the three listed results from canAuthenticate block the setup; any other result,
     * success included, falls through and enables biometric login.
     */
    public final void setupFingerprintLogin() {
        final BiometricManager biometricManager = BiometricManager.from(this);
        switch (biometricManager.canAuthenticate()) {
            // Biometric login is not usable: offer to open the enrollment screen
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                // The dialog's action leads to enrollment. The switch and its title are reset here
                // because the earlier tap already showed them as selected while the preferences
                // stay unchanged.
                DialogUtils.show(context, R.string.settings_36,
                        (dialogInterface, i) -> openFingerprintEnroll());
                binding.switchFingerPrintLogin.setSelected(false);
                binding.tvFingerPrintLoginTitle.setSelected(false);
                return;
        }

        preferences.UseBioLogin = true;
        preferences.putBooleanItem("UseBioLogin", true);
        // BioToken takes the Token held at the moment biometric login is turned on.
        preferences.BioToken = preferences.Token;
        preferences.putStringItem("BioToken", preferences.BioToken);
    }

    public final void openFingerprintEnroll() {
        // ACTION_FINGERPRINT_ENROLL exists only from API 28, so on older devices the dialog action
        // does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Intent enroll = new Intent(Settings.ACTION_FINGERPRINT_ENROLL);
            startActivityForResult(enroll, 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Inflate and set the content view first, since bindClickListeners and setupViews both
        // read binding.
        super.onCreate(savedInstanceState);
        binding = SettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        bindClickListeners();
        setupViews();
        // Unlike the terms and version requests, this one checks connectivity first and shows a
        // network error dialog when offline.
        loadTeamAgreeList();
    }

    public void setupViews() {
        termsList = new ArrayList<>();
        termsAdapter = new TermsAdapter(context);
        // The position is looked up in termsList at click time, so it reflects the list from the
        // latest successful load.
        termsAdapter.setOnItemClickListener((view, position) -> openTerms(termsList.get(position)));
        binding.recyclerView.setAdapter(termsAdapter);

        // Switch states come only from preferences; none of the network results below change these
        // three switches.
        refreshToggleStates();

        loadTermsList();
        checkAppVersion2();

        appVersion = DeviceUtils.getAppVersionName(context);
        // For a version name of 1.2 the label reads v1.2.
        binding.tvAppVersion.setText("v"+appVersion);
    }

    /**
     * Opens the store details page for this app's package through ACTION_VIEW.
     */
    public final void openStore(String addr) {
        final String URL_STORE_ANDROID = "https://play.google.com/store/apps/details?id=";
        Uri marketUri = Uri.parse(URL_STORE_ANDROID + activity.getPackageName());
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        startActivity(marketIntent);
    }

    public final void openKakaoSettings() {
        final Intent intent = new Intent(context, SettingsKakaoActivity.class);
        // REORDER_TO_FRONT brings an existing instance of the target activity in this task forward
        // instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        this.startActivity(intent);
    }

    public final void openNotificationSettings() {
        final Intent intent = new Intent(context, NotificationSettingsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        this.context.startActivity(intent);
    }

    /**
     * Maps the server's TermsKind string to a dialog type; the outsourcing and both provision
     * kinds share SENSITIVE, and an unknown kind returns without showing anything. TermsKind must
     * not be null, since equals is called on it.
     */
    public final void openTerms(TermsListResponse.TermsItem item) {
        Agreement agreement = null;
        if (item.TermsKind.equals("PrivacyPolicy")) {
            agreement = Agreement.PRIVACY;
        } else if (item.TermsKind.equals("TermsConditions")) {
            agreement = Agreement.TERMS;
        } else if (item.TermsKind.equals("PersonalInformationMandatory")) {
            agreement = Agreement.PRIVATE_INFO_COLLECT_MANDATORY;
        } else if (item.TermsKind.equals("PersonalInformationCondition")) {
            agreement = Agreement.PRIVATE_INFO_COLLECT_OPTION;
        } else if (item.TermsKind.equals("SensitiveInformation")) {
            agreement = Agreement.SENSITIVE_INFO_COLLECT;
        } else if (item.TermsKind.equals("SensitiveInformationOutsourcing") ||
                item.TermsKind.equals("SensitiveInformationProvision") ||
                item.TermsKind.equals("PersonalInformationProvision")) {
            agreement = Agreement.SENSITIVE;
        } else {
            return;
        }

        showTermsDialog(agreement);
    }

    public final void showTermsDialog(Agreement agreement) {
        FragmentManager fm = getSupportFragmentManager();
        // A new dialog is created on every call and shown under the tag termsDlg.
        TermsDialog dialog = TermsDialog.newInstance(agreement);
        dialog.show(fm, "termsDlg");
    }

    /**
     * Requests the terms list with an empty second argument. The result is applied through a
     * Handler so that the adapter update happens in handleMessage rather than inside the callback.
     */
    public final void loadTermsList() {
        ApiFactory.user(context, preferences.ApiUrl)
                .getTermsList(preferences.ApiUrl, "")
                .enqueue(new Callback<TermsListResponse>() {
                    @Override
                    public void onResponse(Call<TermsListResponse> call, Response<TermsListResponse> response) {
                        // The message always carries what 100, so the check in handleMessage
                        // always passes; obj holds the raw Retrofit response.
                        Message msg = new Message();
                        msg.obj = response;
                        msg.what = 100;

                        // Handler with no looper argument binds to the looper of the thread
                        // running onResponse, and the message is handled on a later pass of that
                        // looper.
                        @SuppressLint("HandlerLeak") Handler mHandler = new Handler() {
                            @Override
                            public void handleMessage(Message msg)
                            {
                                if (msg.what == 100) {
                                    hideLoading();

                                    Response response = (Response) msg.obj;
                                    if (response.isSuccessful()) {
                                        TermsListResponse resData = (TermsListResponse) response.body();
                                        // The list is replaced only when the HTTP call succeeded
                                        // and the body reports IsSuccess; otherwise the previous
                                        // list and adapter contents remain.
                                        if (resData.IsSuccess) {
                                            termsList = resData.Data;
                                            termsAdapter.update(termsList);
                                        }
                                    }
                                }
                            }
                        };

                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(Call<TermsListResponse> call, Throwable t) {
                        // On a transport failure the loading indicator is hidden and the call is
                        // cancelled; the list is left as it was.
                        hideLoading();
                        call.cancel();
                    }
                });
    }

    public final void loadTeamAgreeList() {
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }

        // The request is sent with an empty parameter map.
        HashMap<String, String> map = new HashMap<>();

        ApiFactory.withTeam(context, preferences.ApiUrl)
                .getTeamAgreeList(preferences.ApiUrl, map)
                .enqueue(new Callback<AgreementListResponse>() {
                    @Override
                    public void onResponse(Call<AgreementListResponse> call, Response<AgreementListResponse> response) {
                        Message msg = new Message();
                        msg.obj = response;
                        msg.what = 100;

                        @SuppressLint("HandlerLeak") Handler mHandler = new Handler() {
                            @Override
                            public void handleMessage(Message msg)
                            {
                                if (msg.what == 100) {
                                    hideLoading();

                                    Response response = (Response) msg.obj;
                                    if (response.isSuccessful()) {
                                        AgreementListResponse resData = (AgreementListResponse) response.body();
                                        if (resData.IsSuccess) {
                                            // All team views are hidden first, so a reload that
                                            // returns fewer items leaves no stale rows; the
                                            // section title reappears only for a non-empty list.
                                            binding.tvTeamAgreeTitle.setVisibility(View.GONE);

                                            binding.layoutAgreeInfoTeamLeader.setVisibility(View.GONE);
                                            binding.layoutAgreeInfoTeamMember.setVisibility(View.GONE);

                                            ArrayList<AgreementListResponse.AgreementItem> agreementList = resData.Data;

                                            if (agreementList.size() > 0) {
                                                binding.tvTeamAgreeTitle.setVisibility(View.VISIBLE);

                                                for (AgreementListResponse.AgreementItem item : agreementList) {
                                                    // Only the TeamLeaderAgree and TeamMemberAgree types
                                                    // have rows; any other AgreeType is skipped.
                                                    if ("TeamLeaderAgree".equals(item.AgreeType)) {
                                                        binding.layoutAgreeInfoTeamLeader.setVisibility(View.VISIBLE);
                                                        // The switch shows the server's value. A tap sends
                                                        // the opposite of what is displayed, and the switch
                                                        // itself changes only after setTeamAgree2 gets a
                                                        // successful reply. Example: IsAgree true, a tap
                                                        // sends false, and on success the switch becomes
                                                        // unselected.
                                                        binding.switchAgreeInfoTeamLeader.setSelected(item.IsAgree);

                                                        binding.switchAgreeInfoTeamLeader.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                setTeamAgree2(item.AgreeType, !view.isSelected());
                                                            }
                                                        });
                                                    } else if ("TeamMemberAgree".equals(item.AgreeType)) {
                                                        binding.layoutAgreeInfoTeamMember.setVisibility(View.VISIBLE);
                                                        binding.switchAgreeInfoTeamMember.setSelected(item.IsAgree);

                                                        binding.switchAgreeInfoTeamMember.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                setTeamAgree2(item.AgreeType, !view.isSelected());
                                                            }
                                                        });
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        };

                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(Call<AgreementListResponse> call, Throwable t) {
                        call.cancel();
                    }
                });
    }

    /**
     * Sends one agreement change and, on success, sets the matching switch to isAgree. Offline, it
     * shows the network error dialog and sends nothing, so the switch keeps its state.
     */
    public final void setTeamAgree2(String AgreeType, boolean isAgree) {
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }

        showLoading();

        ApiFactory.withTeam(context, preferences.ApiUrl)
                .setTeamAgree(preferences.ApiUrl, AgreeType, isAgree)
                .enqueue(new Callback<MemberInfoResponse>() {
                    @Override
                    public void onResponse(Call<MemberInfoResponse> call, Response<MemberInfoResponse> response) {
                        Message msg = new Message();
                        msg.obj = response;
                        msg.what = 100;

                        @SuppressLint("HandlerLeak") Handler mHandler = new Handler() {
                            @Override
                            public void handleMessage(Message msg)
                            {
                                if (msg.what == 100) {
                                    hideLoading();

                                    Response response = (Response) msg.obj;
                                    if (response.isSuccessful()) {
                                        MemberInfoResponse resData = (MemberInfoResponse) response.body();
                                        if (resData.IsSuccess) {
                                            Logger.v(">>>","AgreeType --> "+isAgree);
                                            ImageView targetView = null;

                                            // The AgreeType string picks which switch to update;
                                            // any other value returns without touching the views.
                                            if ("TeamLeaderAgree".equals(AgreeType)) {
                                                targetView = binding.switchAgreeInfoTeamLeader;
                                            } else if ("TeamMemberAgree".equals(AgreeType)) {
                                                targetView = binding.switchAgreeInfoTeamMember;
                                            } else return;

                                            targetView.setSelected(isAgree);
                                        }
                                    }
                                }
                            }
                        };

                        mHandler.sendMessage(msg);
                        hideLoading();
                    }

                    @Override
                    public void onFailure(Call<MemberInfoResponse> call, Throwable t) {
                        // On failure the switch is not changed, so it keeps showing the last
                        // confirmed value.
                        hideLoading();
                        call.cancel();
                    }
                });
    }

    /**
     * Fetches the terms version info for the given type, sent as its enum name, and hands the
     * outcome to callback on the Handler's thread.
     */
    public void requestAgreeVersionInfo(ApiFactory.UserService.AgreementType type, Consumer<ApiResult> callback) {
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }

        showLoading();

        ApiFactory.user(context, preferences.ApiUrl)
                .GetTermsInfo(preferences.ApiUrl, type.name())
                .enqueue(new Callback<VersionListResponse>() {
                    @Override
                    public void onResponse(Call<VersionListResponse> call, Response<VersionListResponse> response) {
                        Message msg = new Message();
                        msg.obj = response;
                        msg.what = 100;

                        @SuppressLint("HandlerLeak") Handler mHandler = new Handler() {
                            @Override
                            public void handleMessage(Message msg)
                            {
                                if (msg.what == 100) {
                                    hideLoading();

                                    Response response = (Response) msg.obj;
                                    if (response.isSuccessful()) {
                                        // A 2xx reply is converted with ApiResult.from on its
                                        // body; any other HTTP status is reported as
                                        // ApiResult.genericErr.
                                        callback.accept(ApiResult.from((BaseResponse)response.body()));
                                    } else {
                                        callback.accept(ApiResult.genericErr());
                                    }
                                }
                            }
                        };

                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(Call<VersionListResponse> call, Throwable t) {
                        hideLoading();
                        call.cancel();
                    }
                });
    }

    /**
     * Asks the server for the latest version of the ANDROID platform and passes the result to
     * showUpdateBadge only when the body reports IsSuccess.
     */
    public final void checkAppVersion2() {
        ApiFactory.user(context, preferences.ApiUrl)
                .checkAppVersion(preferences.ApiUrl, "ANDROID")
                .enqueue(new Callback<AppVersionResponse>() {
                    @Override
                    public void onResponse(Call<AppVersionResponse> call, Response<AppVersionResponse> response) {
                        Message msg = new Message();
                        msg.obj = response;
                        msg.what = 100;

                        @SuppressLint("HandlerLeak") Handler mHandler = new Handler() {
                            @Override
                            public void handleMessage(Message msg)
                            {
                                if (msg.what == 100) {
                                    hideLoading();

                                    Response response = (Response) msg.obj;
                                    if (response.isSuccessful()) {
                                        AppVersionResponse resData = (AppVersionResponse) response.body();
                                        if (resData.IsSuccess) {
                                            showUpdateBadge(resData.Data);
                                        }
                                    }
                                }
                            }
                        };

                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(Call<AppVersionResponse> call, Throwable t) {
                        // On failure the update badge keeps whatever visibility the layout gave
                        // it.
                        hideLoading();
                        call.cancel();
                    }
                });
    }

    /**
     * Each switch and its title share one selected state. The push switch only mirrors
     * UsePushAlarm; tapping its row opens the notification settings instead of toggling it.
     */
    public final void refreshToggleStates() {
        binding.switchAutoLogin.setSelected(preferences.UseAutoLogin);
        binding.tvAutoLoginTitle.setSelected(preferences.UseAutoLogin);
        binding.switchFingerPrintLogin.setSelected(preferences.UseBioLogin);
        binding.tvFingerPrintLoginTitle.setSelected(preferences.UseBioLogin);
        binding.switchPush.setSelected(preferences.UsePushAlarm);
        binding.tvPushTitle.setSelected(preferences.UsePushAlarm);
    }

    /**
     * Cancels the walk notification and requests the KakaoLogin logout before resetting
     * preferences with initSettings(0), then restarts the app with the reason string logout.
     */
    public final void logout() {
        WalkNotificationHelper.cancelNotificationWalk(context);
        KakaoLogin.requestLogout(context);
        preferences.initSettings(0);
        AndroidUtils.forceRestartApp(context, "logout");
    }

    public final void showUpdateBadge(AppVersionResponse.AppVersionData data) {
        try {
            // Both versions are compared as floats: appVersion 1.2 against LastVer 1.3 shows the
            // badge, and 1.3 against 1.3 hides it. A value with two dots such as 1.2.3 throws
            // NumberFormatException, and the badge is left as it was.
            if (Float.parseFloat(appVersion) < Float.parseFloat(data.LastVer)) {
                binding.tvUpdate.setVisibility(View.VISIBLE);
            } else {
                binding.tvUpdate.setVisibility(View.GONE);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private void onDeviceInfoClick(View view) {
        openDeviceSettings();
    }

    private void onLogoutClick(View view) {
        logout();
    }

    /**
     * Started through the activity field with SettingsDeviceStep1Activity.REQUEST_CODE, so any
     * result is delivered to that activity's onActivityResult.
     */
    public final void openDeviceSettings() {
        final Intent intent = new Intent(context, SettingsDeviceStep1Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivityForResult(intent, SettingsDeviceStep1Activity.REQUEST_CODE);
    }


}
