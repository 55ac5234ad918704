/*
 * Shows the user's program dashboard, built from one server summary. requestMainInfo fetches that
 * summary through Retrofit, and onMainInfoResult hands it to bindBodyKeyData. There, toScreenState
 * flattens it into a ScreenState and, as a side effect, refreshes programId and both history
 * lists. bindMainState then hides every card and picks a per-status binder. Profile edits, program
 * registration, next-step choices and reward choices return through onActivityResult; their
 * handlers call the server and then reload the summary. A local broadcast keeps the notification
 * badge in step with the count held in preference.
 */
package app.bodykey.main;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.dialog.DialogUtils;
import app.ui.binding.FragmentMyBodykeyBinding;
import app.ui.binding.ViewMyBodykeyBmiGoalBinding;
import app.bodykey.program.BodyKeyProgram;
import app.bodykey.program.RewardDisplay;
import app.api2.ApiResult;
import app.model.BaseResponse;
import app.api.NetworkUtils;
import app.util.AndroidUtils;
import app.util.UnitConverter;
import app.signup.dialog.ProgramSelectFragment;
import app.signup.dialog.MotivationDialog;
import app.ui.home.list.RewardListAdapter;
import app.survey.SurveyDialog;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.bumptech.glide.Glide;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.common_webview.CommonWebViewActivity;
import com.bravimex.bodykeykorea.ui.login.EditProfileActivity;
import com.bravimex.bodykeykorea.ui.login.InbodyTypeActivity;
import com.bravimex.bodykeykorea.ui.login.MainActivity;
import com.bravimex.bodykeykorea.ui.main_today_tip.GIGActivity;
import com.bravimex.bodykeykorea.ui.my_bodykey_program.RegistrationProgramStep1Activity;
import com.google.android.material.button.MaterialButton;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Expects to be hosted by MainActivity, since getMainActivity casts the host and several handlers
 * call into it. binding, bodyKeyData, programId and the two history lists are shared by the
 * request callbacks and the binders, so all binding happens after the view exists.
 */
public class BodyKeyMainFragment extends BaseFragment {

    /**
     * Intent extra keys read by handleNextStepResult and handleRewardResult. Each value must be
     * the exact name of a RetakeType or RewardType constant, because it is passed to that enum's
     * valueOf.
     */
    public static final String EXTRA_SELECTED_NEXT_STEP = "extra.selectedNextStep";
    public static final String EXTRA_SELECTED_REWARD = "extra.selectedReward";

    /**
     * Request codes routed by onActivityResult. REQ_NEXT_OF_FAILURE is also passed as the target
     * request code when toggleNextOfFailure shows its dialog.
     */
    public static final int REQ_EDIT_PROFILE = 1;
    public static final int REQ_REG_PROGRAM = 2;
    public static final int REQ_NEXT_OF_FAILURE = 3;
    public static final int REQ_SELECT_REWARD = 4;

    /**
     * Inflated in onCreateView and written by every binder. It is null before the view is created,
     * so nothing that binds may run earlier.
     */
    public FragmentMyBodykeyBinding binding;

    /**
     * Only the most recent progress animation is kept here, so animateProgress and onPause can
     * cancel it before it writes to a stale view.
     */
    public ValueAnimator progressAnimator;
    /**
     * Most recent summary, assigned in bindBodyKeyData. It is null until the first successful
     * response. Click handlers such as onBookAbcClick and onRegisterProgramClick read it without a
     * check; the survey listener checks it first.
     */
    public app.bodykey.program.BodyKeyProgram.ProgramSummary bodyKeyData;

    /**
     * Set on every toScreenState call and sent with the next-step and reward-selection requests,
     * so those requests always use the program from the last loaded summary.
     */
    public String programId;
    /**
     * Both lists are replaced on each toScreenState call. bindPrevProgress and bindRewardList then
     * wrap the new lists in fresh adapters.
     */
    public List<app.bodykey.program.MonthlyKeyRecord> programHistory = new ArrayList<>();
    public List<app.bodykey.program.ProgramSnapshot> rewardHistory = new ArrayList<>();
    /**
     * Result of isProgramActive for the current summary. It decides whether the key point counters
     * animate and whether they are VISIBLE or INVISIBLE.
     */
    public boolean hasActiveProgram;

    public static BodyKeyMainFragment newInstance() {
        return new BodyKeyMainFragment();
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated without attaching to the container; the returned root is attached by the
        // fragment machinery.
        binding = app.ui.binding.FragmentMyBodykeyBinding.inflate(getLayoutInflater(), container, false);
        // userSession has to be assigned before setupClickListeners, which reads the survey URL
        // from it and starts requests whose callbacks read its nickname.
        userSession = app.member.MemberPrefs.getInstance(this.context);
        // Besides click listeners, this also hooks the host's scroll callbacks, starts the first
        // summary request and registers the notification receiver, so all of that runs each time
        // the view is created.
        setupClickListeners();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the scroll listener and scroll-to-top handler set in setupClickListeners, so
        // MainActivity no longer calls into this fragment's views.
        getMainActivity().setScrollChangeListener(null);
        getMainActivity().setScrollTopHandler(null);
        // Pairs with the registerReceiver call in setupClickListeners. Without it the receiver
        // would keep updating this fragment's badge after the fragment is destroyed.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(notificationReceiver);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Each known request code goes to its own handler. Any other code falls through to the
        // base class, so nested fragments or base-class requests are still delivered.
        switch (requestCode) {
            case REQ_EDIT_PROFILE: {
                handleEditProfileResult(resultCode);
                break;
            }
            case REQ_REG_PROGRAM: {
                handleRegistrationResult(resultCode);
                break;
            }
            case REQ_NEXT_OF_FAILURE: {
                handleNextStepResult(resultCode, data);
                break;
            }
            case REQ_SELECT_REWARD: {
                handleRewardResult(resultCode, data);
                break;
            }
            default: {
                super.onActivityResult(requestCode, resultCode, data);
                break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the progress animation while paused so its update listener stops setting progress
        // on the ring.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
    }

    /**
     * Turns a dashed date into a dotted one, e.g. "yyyy-MM-dd" becomes "yyyy.MM.dd". A null date
     * yields an empty string, so the guide texts never show "null".
     */
    public final String formatDateDot(final String date) {
        return date == null ? "" : date.replace('-', '.');
    }

    /**
     * Uses the default locale's grouping, e.g. 12345 becomes "12,345" in a locale that groups with
     * commas.
     */
    public final String formatNumber(final int number) {
        return NumberFormat.getInstance().format(number);
    }

    /**
     * Resets the optional cards to GONE before each bind, so cards shown for a previous status do
     * not remain after the status changes.
     */
    public final void hideAllCards() {
        Stream.of(binding.cardProgStatus,
                binding.llBmi,
                binding.cardProgIngStatus,
                binding.incBaseProgRewardVoucher.getRoot(),
                binding.incBaseProgRewardKey.getRoot(),
                binding.tvViewInbodyType,
                binding.btnFindAbc,
                binding.incFailAndNext.getRoot(),
                binding.incInbodyInfo.getRoot()).forEach(view -> view.setVisibility(View.GONE));

        // Removes the retry badge that showRetryMark attaches as a right-hand drawable. Otherwise
        // a badge from an earlier bind would stay when the new program is not a retake or retry.
        binding.tvModeType.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    /**
     * Throws ClassCastException if the fragment is hosted by another activity, and returns null
     * when the fragment is detached.
     */
    public final MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    /**
     * The animator's own 0..100 value is not used; its eased fraction scales the target instead.
     * For a target of 40, a fraction of 0.5 sets the ring to 20. The ring therefore always
     * finishes exactly at the target after one second.
     */
    public final void animateProgress(final int progressTarget) {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }

        progressAnimator = ValueAnimator.ofInt(0, 100);
        progressAnimator.setDuration(1_000L);
        progressAnimator.setStartDelay(0L);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        // getAnimatedFraction already includes the DecelerateInterpolator, so the ring fills
        // quickly at first and slows toward the target.
        progressAnimator.addUpdateListener(animation -> {
            final float animatedValue = animation.getAnimatedFraction();
            binding.progPositive2.setProgress(progressTarget * animatedValue);
        });
        progressAnimator.start();
    }

    /**
     * Counts a text view up from 0 to the total key value over 1.5 seconds. A new animator is made
     * on each call and is not stored, so bindBodyKeyData can run one for the header counter and
     * one for the auto-header counter at the same time.
     */
    public final void animateKeyPoint(final TextView textView, final int targetValue) {
        final ValueAnimator keyAnimation = ValueAnimator.ofInt(0, targetValue);
        keyAnimation.setDuration(1_500L);
        keyAnimation.setStartDelay(0L);
        keyAnimation.setInterpolator(new DecelerateInterpolator());
        keyAnimation.addUpdateListener(animation -> {
            final int value = (int) animation.getAnimatedValue();
            // Each frame formats the current integer through UnitConverter.convertCurrency and
            // appends the KEY suffix.
            textView.setText(String.format("%s KEY", UnitConverter.convertCurrency(value)));
        });
        keyAnimation.start();
    }

    /**
     * Passes the current summary to the profile screen. REORDER_TO_FRONT brings an existing
     * instance of that activity forward instead of stacking another one. The result returns as
     * REQ_EDIT_PROFILE.
     */
    public final void openEditProfile() {
        final Intent intent = new Intent(context, EditProfileActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("DATA_MY_BODY_KEY", bodyKeyData);
        startActivityForResult(intent, REQ_EDIT_PROFILE);
    }

    /**
     * Re-reads the nickname from userSession, so a change saved on the profile screen appears
     * without a server round trip.
     */
    public final void refreshNickname() {
        showNickname(userSession.NickName);
    }

    /**
     * Appends a fixed honorific suffix to the name. The profile image URL comes from userSession,
     * not from the argument. Glide crops the image to a circle and shows the default image until
     * it loads or if it fails.
     */
    public final void showNickname(final String name) {
        binding.tvNick.setText(name + "님");
        Glide.with(activity)
                .load(userSession.ProfileImage)
                .centerCrop()
                .circleCrop()
                .placeholder(R.drawable.profile_default_image)
                .into(binding.imgProfile);
    }

    /**
     * Requires an adapter on the list; bindPrevProgress sets one just before calling this. With
     * zero items, the empty-state button replaces the list and the whole previous-program card is
     * hidden.
     */
    public final void updateListVisibility(final RecyclerView list, final MaterialButton emptyButton) {
        final boolean isEmpty = list.getAdapter().getItemCount() == 0;
        list.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        emptyButton.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        binding.cardPrevProg.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    /**
     * Same empty-state swap as updateListVisibility, but no surrounding card is toggled for
     * rewards.
     */
    public final void updateRewardVisibility(final RecyclerView list, final MaterialButton emptyButton) {
        final boolean isEmpty = list.getAdapter().getItemCount() == 0;
        list.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        emptyButton.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    /**
     * Asks for confirmation before leaving the app. The positive action builds a browsable VIEW
     * intent for a fixed address; the negative action does nothing, and the dialog utility closes
     * the dialog.
     */
    public final void showAbcCenterDialog(final String url) {
        app.dialog.DialogUtils.show(
                context, "인터넷 브라우저를 사용하여\nShopmall 사이트로 이동합니다.", (dialog, which) -> {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // setPackage limits resolution to that one browser package. If it is not
                    // installed, startActivity throws ActivityNotFoundException.
                    intent.setPackage("com.android.chrome");
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse("https://www.shopmall.example"));
                    startActivity(intent);
                }, (dialog, which) -> {
                }, "확인", "취소");
    }

    public final void openGigUrl(final String url) {
        startActivity(GIGActivity.getIntent(context, url));
    }

    public final void openInbodyType(final String url) {
        startActivity(InbodyTypeActivity.getIntent(context, url));
    }

    /**
     * On success, reloads the summary so the dashboard shows the chosen next step. On failure,
     * shows the string resource carried in the result's message code.
     */
    public final void onNextStepResult(final app.api2.ApiResult result) {
        if (result.mIsSuccess) {
            requestMainInfo();
        } else {
            app.dialog.DialogUtils.show(context, result.mMsgCode.mMsgStrId);
        }
    }

    /**
     * mData holds a BodyKeyProgram on success; its Data summary drives both the nickname header
     * and the full dashboard bind.
     */
    public final void onMainInfoResult(final app.api2.ApiResult result) {
        if (result.mIsSuccess) {
            final app.bodykey.program.BodyKeyProgram item = ((app.bodykey.program.BodyKeyProgram) result.mData);
            showNickname(item.Data.NickName);
            bindBodyKeyData(item.Data);
        } else {
            app.dialog.DialogUtils.show(context, result.mMsgCode.mMsgStrId);
        }
    }

    /**
     * Follows the same pattern as onNextStepResult: a successful reward selection triggers a full
     * summary reload.
     */
    public final void onRewardResult(final app.api2.ApiResult result) {
        if (result.mIsSuccess) {
            requestMainInfo();
        } else {
            app.dialog.DialogUtils.show(context, result.mMsgCode.mMsgStrId);
        }
    }

    /**
     * Single entry point for refreshing the dashboard. Startup, registration results and
     * successful next-step or reward selections all come through here.
     */
    public final void requestMainInfo() {
        requestGetMyBodyKeyMainInfo((this::onMainInfoResult));
    }

    public final void showKeyPointMapDialog() {
        // getFragmentManager is null when the fragment is not attached; Optional skips showing the
        // dialog in that case instead of failing.
        Optional.ofNullable(getFragmentManager()).ifPresent(
                manager -> app.signup.dialog.SimpleCloseDialog.newInstance().show(manager, "keyPointMapDlg"));
    }

    private void onRegisterClick(View view) {
        onRegisterProgramClick();
    }

    private void onBookAbcClick(View view) {
        openGigUrl(bodyKeyData.AproURL);
    }

    /**
     * retakeCount of 2 or more selects the retry variant of the next-step dialog. For example, 2
     * gives true and 1 gives false.
     */
    private void onFailNextClick(app.bodykey.main.BodyKeyMainFragment.ProgramInfo programInfo, View view) {
        toggleNextOfFailure(programInfo.retakeCount >= 2);
    }

    private void onKeyPointMapClick(View view) {
        showKeyPointMapDialog();
    }

    private void onFindAbcClick(View view) {
        openGigUrl(bodyKeyData.AproURL);
    }

    private void onAbcCenterClick(app.bodykey.program.BodyKeyProgram.ProgramSummary programSummary, View view) {
        showAbcCenterDialog(programSummary.ABC_CenterURL);
    }

    private void onReservationClick(app.bodykey.program.BodyKeyProgram.ProgramSummary programSummary, View view) {
        openGigUrl(programSummary.ReservationURL);
    }

    private void onInbodyTypeClick(app.bodykey.main.BodyKeyMainFragment.ProgramInfo programInfo, View view) {
        openInbodyType(programInfo.bodyTypeWebUrl);
    }

    private void onInbodyTypeDetailClick(app.bodykey.main.BodyKeyMainFragment.ProgramInfo programInfo, View view) {
        openInbodyType(programInfo.bodyTypeWebUrl);
    }

    /**
     * Each header control has an auto-header twin, and both forward to the same MainActivity
     * callback, so the two headers behave the same.
     */
    private void onSettingClick(View view) {
        getMainActivity().onClickSetting();
    }

    private void onHelpIconClick(View view) {
        getMainActivity().onClickHelp();
    }

    private void onAlarmClick(View view) {
        getMainActivity().onClickNoti();
    }

    private void onKeyPointClick(View view) {
        getMainActivity().onClickKeyPoint();
    }

    private void onEditProfileClick(View view) {
        openEditProfile();
    }

    /**
     * Auto-header twin of onSettingClick, forwarding to the same host callback.
     */
    private void onAutoHeaderSettingClick(View view) {
        getMainActivity().onClickSetting();
    }

    private void onAutoHeaderHelpClick(View view) {
        getMainActivity().onClickHelp();
    }

    private void onAutoHeaderAlarmClick(View view) {
        getMainActivity().onClickNoti();
    }

    private void onAutoHeaderKeyPointClick(View view) {
        getMainActivity().onClickKeyPoint();
    }

    /**
     * Despite the name, this wires the whole screen. It connects scrolling to the host, sets
     * header clicks and placeholder goals, starts the summary request, styles the progress ring,
     * sets up the optional survey row and starts notification-count syncing.
     */
    public void setupClickListeners() {
        getMainActivity().setScrollChangeListener((binding.nestedScr));
        // Lets the host scroll this screen back to the top, for example when its tab is selected
        // again.
        getMainActivity().setScrollTopHandler(() -> {
            binding.nestedScr.smoothScrollTo(0, 0);
        });
        binding.imgHelp.setOnClickListener(this::onHelpIconClick);
        binding.imgAutoHeaderHelp.setOnClickListener(this::onAutoHeaderHelpClick);
        binding.imgCfg.setOnClickListener(this::onSettingClick);
        binding.imgAutoHeaderCfg.setOnClickListener(this::onAutoHeaderSettingClick);
        binding.btnAlarm.setOnClickListener(this::onAlarmClick);
        binding.imgAutoHeaderNoti.setOnClickListener(this::onAutoHeaderAlarmClick);
        binding.tvKeyPoint.setOnClickListener(this::onKeyPointClick);
        binding.tvAutoHeaderKeyPoint.setOnClickListener(this::onAutoHeaderKeyPointClick);
        binding.btnEditProfile.setOnClickListener(this::onEditProfileClick);

        // Fills the goal tiles with fixed sample values so they are not blank while the summary
        // request is in flight.
        bindBodyGoalPlaceholders();
        // The request runs asynchronously, so the ring styling and survey setup below happen
        // before its callback binds any data.
        requestMainInfo();

        binding.progPositive2.setRounded(true);
        // Ring stroke width is given in dp and converted to pixels for the current screen density.
        binding.progPositive2.setProgressWidth(AndroidUtils.dpToPx(context, 6.0F));
        binding.progPositive2.setProgressBackgroundColor(R.color.lightish_green);
        binding.progPositive2.setProgressColor(R.color.white);

        String surveryUrl = userSession.Week8SurveyURL;
        // The survey row stays hidden unless the session holds a non-empty survey URL.
        if (surveryUrl != null && !surveryUrl.isEmpty()) {
            binding.layoutBaseSurvery.setVisibility(View.VISIBLE);
            final app.bodykey.program.DetailResponse.WeekProgram item =
                    new app.bodykey.program.DetailResponse.WeekProgram(11, userSession.Week8SurveyURL);
            final View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // Chooses the destination at click time, not at setup. Once a summary with
                    // IsAchievedMotivation set is loaded, the survey opens in a dialog. Before any
                    // summary arrives, or when the flag is false, the URL opens in the common web
                    // view.
                    if (bodyKeyData != null && bodyKeyData.IsAchievedMotivation) {
                        new SurveyDialog(context, item, null).show();
                    } else {
                        Intent intent = new Intent(context, CommonWebViewActivity.class);
                        intent.putExtra("DATA_URL", item.url);
                        intent.putExtra("DATA_TITLE", "설문");
                        context.startActivity(intent);
                    }
                }
            };

            // The title and the link icon share one listener, so both open the same destination.
            binding.incBaseSurvery.tvTitle.setOnClickListener(onClickListener);
            binding.incBaseSurvery.imgLink.setOnClickListener(onClickListener);
        }

        // First shows the count already stored in preference. Then the receiver is registered
        // before the request broadcast is sent, so the update broadcast sent in reply cannot be
        // missed.
        updateNotificationCount();
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(notificationReceiver,
                        new IntentFilter("BROADCAST_ACTION_NOTIFICATION_COUNT_UPDATE"));

        Intent intent = new Intent("BROADCAST_ACTION_NOTIFICATION_COUNT_REQUEST");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Static sample figures. Binders that call bindBmiGoal replace them; the REGISTRATION branch
     * does not, so these values stay in that status.
     */
    public final void bindBodyGoalPlaceholders() {
        bindStaticGoal(binding.incBmiGoalWeight, "체중", "60.5kg");
        bindStaticGoal(binding.incBmiGoalFat, "체지방", "30.8kg");
        bindStaticGoal(binding.incBmiGoalMuscle, "골격근", "33.5kg");
    }

    /**
     * Builds a fresh adapter over the list that toScreenState just rebuilt. The count label shows
     * the number of entries, e.g. 3 entries give "3" followed by the count suffix.
     */
    public final void bindPrevProgress() {
        final app.ui.home.list.ProgramHistoryAdapter adapter =
                new app.ui.home.list.ProgramHistoryAdapter(context, programHistory);
        binding.rvPrevProg.setAdapter(adapter);
        binding.tvPrevProgCount.setText(this.programHistory.size() + "회");
        updateListVisibility(binding.rvPrevProg, binding.btnEmptyProg);
    }

    /**
     * Rebuilds the reward adapter from the list toScreenState just produced, then swaps in the
     * empty-state button when there are no rewards.
     */
    public final void bindRewardList() {
        final RewardListAdapter rewardAdapter = new RewardListAdapter(context, rewardHistory);
        binding.rvReward.setAdapter(rewardAdapter);
        updateRewardVisibility(binding.rvReward, binding.btnEmptyReward);
    }

    /**
     * Shows the program kind's display name. A badge is added only when the program is a retake or
     * a retry; when neither is set, the badge cleared by hideAllCards stays off.
     */
    public final void bindProgramHeader(final app.bodykey.main.BodyKeyMainFragment.ProgramInfo programInfo) {
        binding.tvModeType.setText(programInfo.programType.mName);
        final boolean showRetry = programInfo.isRetake || programInfo.isRetry;
        if (showRetry) {
            showRetryMark(programInfo.isRetry);
        }
    }

    /**
     * The badge is rendered from a hidden text view into a bitmap through its drawing cache and
     * attached to the right of the mode label. When isRetry is true, its label wins even if
     * isRetake is also set.
     */
    public final void showRetryMark(final boolean isRetry) {
        binding.tvRetryMark.setText(isRetry ? "재도전" : "재수강");
        binding.tvRetryMark.buildDrawingCache();
        BitmapDrawable bitmapDrawable =
                new BitmapDrawable(context.getResources(), binding.tvRetryMark.getDrawingCache());
        binding.tvModeType.setCompoundDrawablesWithIntrinsicBounds(null, null, bitmapDrawable, null);
    }

    /**
     * Day count text depends on the status. DOING uses the in-progress suffix; every other status
     * uses the finished suffix.
     */
    public final void bindProgressText(final app.bodykey.main.BodyKeyMainFragment.ScreenState state) {
        final app.bodykey.main.BodyKeyMainFragment.ProgramInfo programInfo = state.programInfo;

        binding.tvProgStatus.setText(
                programInfo.programDay + (state.status == app.bodykey.main.BodyKeyMainFragment.ProgramStatus.DOING ?
                        "일동안 진행중" : "일동안 진행완료"));
        // Animates the ring to the progress value, while the percentage text below is set at once.
        // For progress 75 the text reads "75%" immediately and the ring eases up to 75.
        animateProgress(programInfo.progress);

        binding.tvDeltaCount2.setText(programInfo.progress + "%");

        // The status label has four outcomes. DOING and POST_INBODY_CHECK each have a fixed label;
        // any other status picks success or failure from isAchieved. For example, COMPLETED with
        // isAchieved false shows the failure label.
        final String statusText =
                (state.status == app.bodykey.main.BodyKeyMainFragment.ProgramStatus.DOING) ? "진행중" :
                        (state.status == app.bodykey.main.BodyKeyMainFragment.ProgramStatus.POST_INBODY_CHECK) ? "종료" :
                                programInfo.isAchieved ? "성공" : "실패";
        binding.tvPercent2.setText(statusText);
    }

    /**
     * Acts only on RESULT_OK; a cancelled picker changes nothing. The intent must then be non-null
     * and carry a valid RewardType name. That name is sent for the current programId, and a
     * successful call reloads the summary through onRewardResult.
     */
    public final void handleRewardResult(final int resultCode, final Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            BodyKeyProgram.RewardType rewardType =
                    BodyKeyProgram.RewardType.valueOf(data.getStringExtra(EXTRA_SELECTED_REWARD));
            requestSelectReward(programId, rewardType.name(), this::onRewardResult);
        }
    }

    /**
     * Mirrors handleRewardResult for the failure dialog's choice. The extra is parsed as a
     * RetakeType, and its name() is sent with programId to the next-step endpoint.
     */
    public final void handleNextStepResult(final int resultCode, final Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            BodyKeyProgram.RetakeType loadStepType =
                    BodyKeyProgram.RetakeType.valueOf(data.getStringExtra(EXTRA_SELECTED_NEXT_STEP));
            requestSelectNextStep(programId, loadStepType.name(), this::onNextStepResult);
        }
    }

    /**
     * Reloads only when registration finished with RESULT_OK. A cancelled registration leaves the
     * dashboard as it was.
     */
    public final void handleRegistrationResult(final int resultCode) {
        final boolean isRegistered = (resultCode == Activity.RESULT_OK);
        if (isRegistered) {
            requestMainInfo();
        }
    }

    /**
     * Runs for every result code, including cancel, so the nickname header and the host's profile
     * picture always reflect the session after the profile screen closes.
     */
    public final void handleEditProfileResult(final int resultCode) {
        refreshNickname();
        getMainActivity().updateUserPic();
    }

    public final void bindBodyKeyData(final app.bodykey.program.BodyKeyProgram.ProgramSummary data) {
        // hasActiveProgram and bodyKeyData must be set before bindMainState, because the state
        // binders read bodyKeyData's measurement fields directly.
        this.hasActiveProgram = isProgramActive(data);
        this.bodyKeyData = data;
        // toScreenState also replaces programId and both history lists, which bindPrevProgress and
        // bindRewardList use further down.
        bindMainState(toScreenState(data));

        BodyKeyProgram.ProgramPhase program = BodyKeyProgram.ProgramPhase.valueOf(bodyKeyData.ProgramState);

        // The team reward card appears only when the user joined, the team succeeded and the phase
        // is COMPLETE. A null or empty reward name is shown as "-".
        if (data.IsJoinProgram && data.IsTeamSuccess) {
            if (program == BodyKeyProgram.ProgramPhase.COMPLETE) {
                binding.incTeamReward.getRoot().setVisibility(View.VISIBLE);
                String SuccessRewardName = data.TeamSuccessRewardName;
                if (SuccessRewardName == null || "".equals(SuccessRewardName)) {
                    SuccessRewardName = "-";
                }
                binding.incTeamReward.tvDescBasic1.setText(SuccessRewardName);
            }
        }

        // The ABC center URL is saved only when the response has one, so an empty value keeps the
        // previously stored URL.
        if (data != null && !TextUtils.isEmpty(data.ABC_CenterURL)) {
            preference.ABC_CenterURL = data.ABC_CenterURL;
            preference.putStringItem("ABC_CenterURL", preference.ABC_CenterURL);
        }

        // Saves the total keys as text, e.g. 1500 is stored as "1500", both in memory and in the
        // preference store.
        preference.KeyPoint = String.valueOf(data.TotalKey);
        preference.putStringItem("KeyPoint", preference.KeyPoint);

        // Counters animate from zero only for an active program. Otherwise the views below are
        // made INVISIBLE, which keeps their layout space so the header does not shift.
        if (hasActiveProgram) {
            Stream.of(binding.tvKeyPoint, binding.tvAutoHeaderKeyPoint)
                    .forEach(view -> animateKeyPoint(view, data.TotalKey));
        }

        Stream.of(binding.tvKeyPoint, binding.imgKeyLogo, binding.tvAutoHeaderKeyPoint)
                .forEach(it -> it.setVisibility(hasActiveProgram ? View.VISIBLE : View.INVISIBLE));

        // Rebound on every summary so the click uses the latest data object.
        binding.tvOpenShopSite.setOnClickListener(v -> {
            onAbcCenterClick(data, v);
        });
        binding.incReserve.getRoot().setVisibility(
                (data != null && data.ReservationURL != null && !data.ReservationURL.isEmpty()) ? View.VISIBLE :
                        View.GONE);
        binding.incReserve.getRoot().setOnClickListener(v -> {
            onReservationClick(data, v);
        });

        binding.incReserve.getRoot().setVisibility(View.GONE);

        // Both lists were just rebuilt by toScreenState, so the adapters are recreated over them
        // here.
        bindPrevProgress();
        bindRewardList();

        // Shows the motivation dialog on each bind where IsAchievedMotivation is set, passing
        // whether the goal was achieved and the session nickname.
        if (data.IsAchievedMotivation) {
            Optional.ofNullable(getFragmentManager()).ifPresent(manager -> {
                MotivationDialog.newInstanceForMyBodyKey(
                        data.IsAcheived,
                        userSession.NickName)
                        .show(manager, "missionCompleteDlg");
            });
        }

        // A one-shot static flag set elsewhere. It is cleared before the profile screen opens, so
        // later reloads of the summary do not open it again.
        if (MainActivity.GO_TO_EDIT_PROFILE) {
            MainActivity.GO_TO_EDIT_PROFILE = false;
            openEditProfile();
        }
    }

    /**
     * An empty or null ProgramState counts as inactive. Otherwise the user must have joined and
     * the state must equal the START or COMPLETE constant name. For example, joined with "START"
     * gives true, and not joined with "START" gives false.
     */
    public final boolean isProgramActive(final app.bodykey.program.BodyKeyProgram.ProgramSummary data) {
        if (TextUtils.isEmpty(data.ProgramState)) {
            return false;
        }

        return data.IsJoinProgram && (data.ProgramState.equals(app.bodykey.program.ProgramResponse.ProgramStatus.START.name()) ||
                data.ProgramState.equals(app.bodykey.program.ProgramResponse.ProgramStatus.COMPLETE.name()));
    }

    /**
     * Handles the REGISTRATION, PRE_INBODY_CHECK and WAIT statuses; the final else branch is the
     * WAIT case. The waiting card and its label are set first, and the branches only adjust them.
     */
    public final void bindPreProgramState(final app.bodykey.main.BodyKeyMainFragment.ScreenState state) {
        binding.cardProgStatus.setVisibility(View.VISIBLE);
        binding.tvProgStatus.setText("프로그램 대기중");

        if (state.status == app.bodykey.main.BodyKeyMainFragment.ProgramStatus.REGISTRATION) {
            binding.tvModeType.setText("상시모드");
            // The registration guide differs for a retry. Both variants show the registration
            // deadline in dotted form.
            final String guideText = state.programInfo.isRetry ?
                    String.format("제품을 구매하여\n%s까지 등록하시고\n바디키 챌린지에 재도전해 보세요!\n",
                            formatDateDot(state.programInfo.regEndDate)) :
                    String.format("등록하신 프로그램이 없습니다.\n%s 까지 등록하시고\n바디키 챌린지에 도전해 보세요!",
                            formatDateDot(state.programInfo.regEndDate));
            binding.tvDueDayGuide.setText(guideText);
            binding.tvTodoGuide.setText("가까운 ABC를 방문하셔서\n최초 측정하셔야 목표가 설정돼요.");
            binding.btnTodo.setText("프로그램 등록하기");
            binding.btnTodo.setOnClickListener(this::onRegisterClick);
        } else if (state.status == app.bodykey.main.BodyKeyMainFragment.ProgramStatus.PRE_INBODY_CHECK) {
            binding.llBmi.setVisibility(View.VISIBLE);
            bindProgramHeader(state.programInfo);
            binding.tvDueDayGuide.setText(
                    String.format("%s 일까지\n측정 완료하세요!", formatDateDot(state.programInfo.regEndDate)));
            binding.tvTodoGuide.setText("ABC에서 최초 측정을 하셔야만 진행 가능합니다.");
            binding.btnTodo.setText("ABC 측정 예약하기");
            binding.btnTodo.setOnClickListener(this::onBookAbcClick);
            // Before the first measurement, all three goals are bound as zero, which bindBmiGoal
            // shows as "- kg".
            bindBmiGoal(binding.incBmiGoalWeight, 0, 0.0F);
            bindBmiGoal(binding.incBmiGoalFat, 1, 0.0F);
            bindBmiGoal(binding.incBmiGoalMuscle, 2, 0.0F);
        } else {
            final app.bodykey.main.BodyKeyMainFragment.ProgramInfo program = state.programInfo;
            binding.cardProgStatus.setVisibility(View.GONE);
            binding.cardProgIngStatus.setVisibility(View.VISIBLE);
            binding.llBmi.setVisibility(View.VISIBLE);
            binding.tvProgIngDesc.setVisibility(View.GONE);
            binding.btnFindAbc.setVisibility(View.GONE);
            binding.tvViewInbodyType.setVisibility(View.VISIBLE);
            bindProgramHeader(state.programInfo);

            // getString needs an attached fragment, so the body-type text is set only while the
            // host activity exists and is neither finishing nor destroyed.
            if (getActivity() != null && !activity.isFinishing() && !activity.isDestroyed()) {
                binding.tvInbodyType.setText(Html.fromHtml(
                        String.format(getString(R.string.my_bodykey_main_1), program.bodyType)));
            }

            binding.tvViewInbodyType.setOnClickListener(v -> {
                onInbodyTypeClick(program, v);
            });
            binding.tvDeltaCount2.setText(program.progress + "%");
            binding.tvPercent2.setText("대기중");

            bindBmiGoal(binding.incBmiGoalWeight, 0, program.wtGoal);
            bindBmiGoal(binding.incBmiGoalFat, 1, program.bfmGoal);
            bindBmiGoal(binding.incBmiGoalMuscle, 2, program.smmGoal);
        }

        // After any branch, the goal tile row is hidden and the measurement block is shown. The
        // block's label and values follow the program kind: BODYKEYM uses the SMM fields and every
        // other kind uses the BFM fields.
        binding.llBmi.setVisibility(View.GONE);
        binding.llInbodyInfo.setVisibility(View.VISIBLE);
        if (state.programInfo.programType == BodyKeyProgram.ProgramKind.BODYKEYM) {
            binding.incInbodyInfo.tvMeasureText.setText(getString(R.string.my_bodykey_program_74));
            binding.incInbodyInfo.firstCheck.setText(
                    (bodyKeyData.SMM_ST == null || bodyKeyData.SMM_ST.isEmpty()) ? "-" :
                            bodyKeyData.SMM_ST + "kg");
            // Goal display rule: zero becomes "-", a positive goal gets a leading "+", and a
            // negative goal keeps its own minus sign before the "kg" suffix.
            String goal = bodyKeyData.SMM_Goal == 0 ? "-" : bodyKeyData.SMM_Goal + "kg";
            if (bodyKeyData.SMM_Goal > 0) {
                goal = "+" + goal;
            }
            binding.incInbodyInfo.goal.setText(goal);
        } else {
            binding.incInbodyInfo.tvMeasureText.setText(getString(R.string.my_bodykey_program_75));
            binding.incInbodyInfo.firstCheck.setText((bodyKeyData.BFM_ST == null || bodyKeyData.BFM_ST.isEmpty()) ?
                    "-" : bodyKeyData.BFM_ST + "kg");
            String goal = bodyKeyData.BFM_Goal == 0 ? "-" : bodyKeyData.BFM_Goal + "kg";
            if (bodyKeyData.BFM_Goal > 0) {
                goal = "+" + goal;
            }
            binding.incInbodyInfo.goal.setText(goal);
        }
    }

    /**
     * The program is running. The status, body-type and goal areas are made visible first, then
     * narrowed by the checks below.
     */
    public final void bindDoingState(final app.bodykey.main.BodyKeyMainFragment.ScreenState state) {
        Stream.of(binding.llBmi, binding.tvProgStatus, binding.cardProgIngStatus, binding.tvViewInbodyType)
                .forEach(view -> view.setVisibility(View.VISIBLE));

        final app.bodykey.main.BodyKeyMainFragment.ProgramInfo programInfo = state.programInfo;
        bindProgramHeader(programInfo);

        // Without a body type, the in-progress card is hidden and no detail link is attached.
        if (TextUtils.isEmpty(state.programInfo.bodyType)) {
            binding.cardProgIngStatus.setVisibility(View.GONE);
        } else {
            binding.tvInbodyType.setText(Html.fromHtml(
                    String.format(context.getString(R.string.my_bodykey_main_1), programInfo.bodyType)));
            binding.tvViewInbodyType.setOnClickListener(v -> {
                onInbodyTypeDetailClick(programInfo, v);
            });
        }

        bindProgressText(state);

        // For BODYKEYM, BASIC and PLUS, the start, goal and end measurements replace the goal
        // tiles, and the method returns early. Any other kind falls through to the three goal
        // tiles.
        if (programInfo.programType == BodyKeyProgram.ProgramKind.BODYKEYM ||
                programInfo.programType == BodyKeyProgram.ProgramKind.BASIC ||
                programInfo.programType == BodyKeyProgram.ProgramKind.PLUS) {
            binding.llBmi.setVisibility(View.GONE);
            binding.llInbodyInfo.setVisibility(View.VISIBLE);
            binding.incInbodyInfo.getRoot().setVisibility(View.VISIBLE);
            if (programInfo.programType == BodyKeyProgram.ProgramKind.BODYKEYM) {
                binding.incInbodyInfo.tvMeasureText.setText(getString(R.string.my_bodykey_program_74));
                binding.incInbodyInfo.firstCheck.setText(
                        (bodyKeyData.SMM_ST == null || bodyKeyData.SMM_ST.isEmpty()) ? "-" :
                                bodyKeyData.SMM_ST + "kg");
                String firstText = bodyKeyData.SMM_Goal == 0 ? "-" : bodyKeyData.SMM_Goal + "kg";
                if (bodyKeyData.SMM_Goal > 0) {
                    firstText = "+" + firstText;
                }

                binding.incInbodyInfo.goal.setText(firstText);
                // The end value reads "-" until a final measurement exists, i.e. while the end
                // field is null or empty.
                binding.incInbodyInfo.lastCheck.setText(
                        (bodyKeyData.SMM_ED == null || bodyKeyData.SMM_ED.isEmpty()) ? "-" :
                                bodyKeyData.SMM_ED + "kg");

            } else {
                binding.incInbodyInfo.tvMeasureText.setText(getString(R.string.my_bodykey_program_75));
                binding.incInbodyInfo.firstCheck.setText(
                        (bodyKeyData.BFM_ST == null || bodyKeyData.BFM_ST.isEmpty()) ? "-" :
                                bodyKeyData.BFM_ST + "kg");
                String firstText = bodyKeyData.BFM_Goal == 0 ? "-" : bodyKeyData.BFM_Goal + "kg";
                if (bodyKeyData.BFM_Goal > 0) {
                    firstText = "+" + firstText;
                }
                binding.incInbodyInfo.goal.setText(firstText);
                binding.incInbodyInfo.lastCheck.setText(
                        (bodyKeyData.BFM_ED == null || bodyKeyData.BFM_ED.isEmpty()) ? "-" :
                                bodyKeyData.BFM_ED + "kg");
            }
            return;
        }

        binding.llBmi.setVisibility(View.VISIBLE);
        binding.llInbodyInfo.setVisibility(View.GONE);
        bindBmiGoal(binding.incBmiGoalWeight, 0, programInfo.wtGoal);
        bindBmiGoal(binding.incBmiGoalFat, 1, programInfo.bfmGoal);
        bindBmiGoal(binding.incBmiGoalMuscle, 2, programInfo.smmGoal);
    }

    /**
     * The program period has ended but the final measurement is missing. The ongoing card prompts
     * for it, shows the deadline and exposes the button that opens the reservation page in
     * AproURL.
     */
    public final void bindPostInbodyState(final app.bodykey.main.BodyKeyMainFragment.ScreenState state) {
        binding.cardProgIngStatus.setVisibility(View.VISIBLE);
        binding.tvProgIngDesc.setVisibility(View.VISIBLE);
        binding.btnFindAbc.setVisibility(View.VISIBLE);

        final app.bodykey.main.BodyKeyMainFragment.ProgramInfo programInfo = state.programInfo;
        bindProgramHeader(programInfo);

        // Replaces the body-type line with a fixed warning in a highlight colour. The color is not
        // reset by other binders in the shown code.
        binding.tvInbodyType.setText("InBody최종 측정이\n완료되지 않았어요!");
        binding.tvInbodyType.setTextColor(context.getColor(R.color.sunshine_yellow));

        bindProgressText(state);

        binding.tvProgIngDesc.setText(
                String.format("%s까지\n가까운 ABC를 방문하여\n측정을 완료해 주세요.", formatDateDot(programInfo.regEndDate)));
        binding.btnFindAbc.setOnClickListener(this::onFindAbcClick);

        binding.llBmi.setVisibility(View.GONE);
        binding.llInbodyInfo.setVisibility(View.VISIBLE);

        // Same start, goal and end measurement rules as bindDoingState, keyed on BODYKEYM versus
        // every other kind.
        if (programInfo.programType == BodyKeyProgram.ProgramKind.BODYKEYM) {
            binding.incInbodyInfo.tvMeasureText.setText(getString(R.string.my_bodykey_program_74));
            binding.incInbodyInfo.firstCheck.setText(
                    (bodyKeyData.SMM_ST == null || bodyKeyData.SMM_ST.isEmpty()) ? "-" :
                            bodyKeyData.SMM_ST + "kg");
            String goal = bodyKeyData.SMM_Goal == 0 ? "-" : bodyKeyData.SMM_Goal + "kg";
            if (bodyKeyData.SMM_Goal > 0) {
                goal = "+" + goal;
            }
            binding.incInbodyInfo.goal.setText(goal);
            binding.incInbodyInfo.lastCheck.setText(
                    (bodyKeyData.SMM_ED == null || bodyKeyData.SMM_ED.isEmpty()) ? "-" :
                            bodyKeyData.SMM_ED + "kg");

        } else {
            binding.incInbodyInfo.tvMeasureText.setText(getString(R.string.my_bodykey_program_75));
            binding.incInbodyInfo.firstCheck.setText((bodyKeyData.BFM_ST == null || bodyKeyData.BFM_ST.isEmpty()) ?
                    "-" : bodyKeyData.BFM_ST + "kg");
            String goal = bodyKeyData.BFM_Goal == 0 ? "-" : bodyKeyData.BFM_Goal + "kg";
            if (bodyKeyData.BFM_Goal > 0) {
                goal = "+" + goal;
            }
            binding.incInbodyInfo.goal.setText(goal);
            binding.incInbodyInfo.lastCheck.setText(
                    (bodyKeyData.BFM_ED == null || bodyKeyData.BFM_ED.isEmpty()) ? "-" :
                            bodyKeyData.BFM_ED + "kg");
        }
    }

    /**
     * Final results screen. The voucher card shows only on success, the fail-and-next card only on
     * failure, and the key reward card in both cases.
     */
    public final void bindCompletedState(final app.bodykey.main.BodyKeyMainFragment.ScreenState state) {
        final app.bodykey.main.BodyKeyMainFragment.ProgramInfo programInfo = state.programInfo;
        final boolean isAchieved = programInfo.isAchieved;
        final boolean isRetake = programInfo.isRetake;
        final app.bodykey.program.BodyKeyProgram.ProgramKind type = programInfo.programType;
        final boolean isPlus = type == app.bodykey.program.BodyKeyProgram.ProgramKind.PLUS;
        final boolean hasVoucher = programInfo.isVoucherPopup;

        binding.cardProgIngStatus.setVisibility(View.VISIBLE);
        binding.incBaseProgRewardVoucher.getRoot()
                .setVisibility(isAchieved ? View.VISIBLE : View.GONE);
        binding.incBaseProgRewardKey.getRoot().setVisibility(View.VISIBLE);
        binding.btnFindAbc.setVisibility(
                (state.status == app.bodykey.main.BodyKeyMainFragment.ProgramStatus.POST_INBODY_CHECK) ?
                        View.VISIBLE : View.GONE);
        binding.incFailAndNext.getRoot().setVisibility(isAchieved ? View.GONE : View.VISIBLE);


        // The deadline line for the next attempt is set only when a registration end date exists,
        // with dashes turned into dots.
        if (bodyKeyData.RegEndDate != null) {
            binding.incFailAndNext.tvDate.setText(String.format(getString(R.string.my_bodykey_program_76),
                    bodyKeyData.RegEndDate.replaceAll("-", ".")));
        }

        bindProgramHeader(programInfo);
        bindProgressText(state);

        // Headline has three variants: failure, success after a retake, and first-time success.
        // The description below follows the same three-way choice and inserts the nickname in the
        // failure and first-time variants.
        binding.tvInbodyType.setText(
                !isAchieved ? "아쉽네요!바디키\n챌린지 목표 달성에\n실패하셨습니다!" :
                        isRetake ? "와, 대단해요!\n결국 성공했어요!" :
                                "축하합니다!\n바디키 챌린지 목표를\n달성하셨습니다!");
        binding.tvInbodyType.setTextColor(context.getColor(R.color.sunshine_yellow));

        binding.tvProgIngDesc.setText(!isAchieved ? String.format("하지만 실망하지 마세요.\n%s님을 위한\n혜택을 준비 했으니까요!",
                state.nickname) : isRetake ? "다음 도전을 응원하며\n지금까지 적립한 KEY를\n선물로 드립니다." : String.format(
                "%s님께서\n받으실 최종 혜택은\n아래와 같습니다.",
                state.nickname));

        binding.incBaseProgRewardVoucher.clBasic.setVisibility(View.VISIBLE);
        binding.incBaseProgRewardVoucher.tvDescBasic2.setText(formatNumber(programInfo.successVoucher));
        binding.incBaseProgRewardVoucher.tvDescPlus.setVisibility(View.GONE);
        // Sets the in-memory key point to the keys earned in this program. Unlike bindBodyKeyData,
        // this line does not persist it.
        preference.KeyPoint = String.valueOf(programInfo.gainKey);
        binding.incBaseProgRewardKey.tvKeyPoint.setText(String.format("%s KEY", formatNumber(programInfo.gainKey)));
        binding.incBaseProgRewardKey.tvMoney.setText(
                String.format("%s원", formatNumber(programInfo.conversionVoucher)));

        // The click listener is cleared on success, so the hidden fail card cannot open the
        // next-step dialog.
        binding.incFailAndNext.getRoot()
                .setOnClickListener(isAchieved ? null : v -> {
                    onFailNextClick(programInfo, v);
                });
        binding.incBaseProgRewardKey.getRoot()
                .setOnClickListener(v -> {
                    onKeyPointMapClick(v);
                });
    }

    /**
     * Shows the next-step dialog with this fragment as its target and REQ_NEXT_OF_FAILURE as the
     * request code, so the dialog can report to onActivityResult. Nothing is shown when the
     * fragment manager is unavailable.
     */
    public final void toggleNextOfFailure(final boolean isRetry) {
        Optional.ofNullable(getFragmentManager()).ifPresent(manager -> {
            ProgramSelectFragment retake = ProgramSelectFragment.newInstance(isRetry);
            retake.setTargetFragment(this, REQ_NEXT_OF_FAILURE);
            retake.show(manager, "nextOfFailureDlg");
        });
    }

    public final void onRegisterProgramClick() {
        // Registration needs at least one member identifier. When both are empty, the user is
        // asked to complete the profile and registration does not start.
        if (TextUtils.isEmpty(userSession.ABONo) && TextUtils.isEmpty(userSession.MemberID)) {
            app.dialog.DialogUtils.show(context, R.string.my_bodykey_program_47, R.string.my_bodykey_program_48,
                    (dialog, which) -> {
                        openEditProfile();
                    });
            return;
        }
        // Members of a general team must confirm before registration starts; the negative button
        // just dismisses the dialog. Both paths start registration with REQ_REG_PROGRAM, so a
        // successful registration reloads the dashboard.
        if (bodyKeyData.IsJoinGeneralTeam) {
            app.dialog.DialogUtils.show(context, R.string.my_bodykey_program_81, (dialog, which) -> {
                startActivityForResult(new Intent(context, RegistrationProgramStep1Activity.class), REQ_REG_PROGRAM);
            }, (dialog, which) -> {
                dialog.dismiss();
            });
        } else {
            startActivityForResult(new Intent(context, RegistrationProgramStep1Activity.class), REQ_REG_PROGRAM);
        }
    }

    /**
     * focusIndex 0 and 1 pick the first two labels, and any other index gets the third. A value of
     * exactly 0 shows "- kg"; otherwise the float is printed, e.g. 60.5 gives "60.5kg".
     */
    public final void bindBmiGoal(final ViewMyBodykeyBmiGoalBinding incBmiGoalWeight, final int focusIndex, final float value) {
        final String bodyType = focusIndex == 0 ? "체중" : focusIndex == 1 ? "체지방" : "골격근";
        incBmiGoalWeight.tvType.setText(bodyType);
        incBmiGoalWeight.tvCount.setText(
                value == 0 ? "- kg" : value + "kg");
    }

    /**
     * Writes a label and a ready-made value string with no formatting; used only for the startup
     * placeholders.
     */
    public final void bindStaticGoal(final ViewMyBodykeyBmiGoalBinding incBodyInfo, final String label, final String value) {
        incBodyInfo.tvType.setText(label);
        incBodyInfo.tvCount.setText(value);
    }

    /**
     * Shared request pattern, also used by the two methods below. With no connectivity, an error
     * dialog is shown and the callback is never called. Otherwise loading is shown and hidden in
     * both outcomes, and the callback always gets an ApiResult.
     */
    public void requestGetMyBodyKeyMainInfo(final Consumer<ApiResult> callback) {
        if (!app.api.NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }
        showLoading();
        final Call<app.bodykey.program.BodyKeyProgram> task =
                app.api2.ApiFactory.myBodyKey(context, preference.ApiUrl).getMyBodyKeyMainInfo(preference.ApiUrl, "");
        task.enqueue(new retrofit2.Callback<app.bodykey.program.BodyKeyProgram>() {
            @Override
            public void onFailure(final Call<app.bodykey.program.BodyKeyProgram> request, final Throwable error) {
                hideLoading();
                request.cancel();
                // A transport failure maps to the generic error result, so onMainInfoResult shows
                // its failure message.
                callback.accept(app.api2.ApiResult.genericErr());
                error.printStackTrace();
            }

            @SuppressLint("HandlerLeak")
            @Override
            public void onResponse(final Call<app.bodykey.program.BodyKeyProgram> request,
                                   final Response<app.bodykey.program.BodyKeyProgram> response) {
                Message message = new Message();
                message.obj = response;
                message.what = 100;
                // new Handler() binds to the Looper of the thread running onResponse. Retrofit on
                // Android runs this callback on the main thread, so the callback runs there too.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (msg.what == 100) {
                            hideLoading();
                            Response resp = (Response) msg.obj;
                            // Only HTTP success statuses reach ApiResult.from. Whether the body's
                            // IsSuccess flag holds is left to ApiResult and the callers'
                            // mIsSuccess checks.
                            if (resp.isSuccessful()) {
                                app.bodykey.program.BodyKeyProgram retVal = (app.bodykey.program.BodyKeyProgram) resp.body();
                                if (retVal.IsSuccess) {
                                } else {
                                }
                                callback.accept(app.api2.ApiResult.from((app.model.BaseResponse) resp.body()));
                            } else {
                                callback.accept(app.api2.ApiResult.genericErr());
                            }
                        }
                    }
                }.sendMessage(message);
            }
        });
    }

    /**
     * Sends the chosen next-step type for the given program. It follows the same connectivity
     * check, loading, handler and error mapping as requestGetMyBodyKeyMainInfo.
     */
    public void requestSelectNextStep(String programId, String strStepType, Consumer<ApiResult> callback) {
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }
        showLoading();
        final Call<BaseResponse> task = app.api2.ApiFactory.myBodyKey(context, preference.ApiUrl)
                .setNextProgram(preference.ApiUrl, programId, strStepType);
        task.enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hideLoading();
                call.cancel();
                callback.accept(app.api2.ApiResult.genericErr());
            }

            @SuppressLint("HandlerLeak")
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                Message message = new Message();
                message.obj = response;
                message.what = 100;
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (msg.what == 100) {
                            hideLoading();
                            Response resp = (Response) msg.obj;
                            if (resp.isSuccessful()) {
                                BaseResponse retVal = (BaseResponse) resp.body();
                                if (retVal.IsSuccess) {
                                } else {
                                }
                                callback.accept(app.api2.ApiResult.from((app.model.BaseResponse) resp.body()));
                            } else {
                                callback.accept(app.api2.ApiResult.genericErr());
                            }
                        }
                    }
                }.sendMessage(message);
            }
        });

    }

    /**
     * Sends the chosen reward type for the given program. It follows the same connectivity check,
     * loading, handler and error mapping as the other two requests.
     */
    public void requestSelectReward(String programId, String rewardType, Consumer<ApiResult> callback) {
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }
        showLoading();
        final Call<BaseResponse> task = app.api2.ApiFactory.myBodyKey(context, preference.ApiUrl)
                .selectReward(preference.ApiUrl, programId, rewardType);
        task.enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hideLoading();
                call.cancel();
                callback.accept(app.api2.ApiResult.genericErr());
            }

            @SuppressLint("HandlerLeak")
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                Message message = new Message();
                message.obj = response;
                message.what = 100;
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (msg.what == 100) {
                            hideLoading();
                            Response resp = (Response) msg.obj;
                            if (resp.isSuccessful()) {
                                BaseResponse retVal = (BaseResponse) resp.body();
                                if (retVal.IsSuccess) {
                                } else {
                                }
                                callback.accept(app.api2.ApiResult.from((app.model.BaseResponse) resp.body()));
                            } else {
                                callback.accept(app.api2.ApiResult.genericErr());
                            }
                        }
                    }
                }.sendMessage(message);
            }
        });
    }

    /**
     * Builds the screen model. The status comes from ProgramStatus.valueOf, and the other fields
     * are copied one-to-one from the summary.
     */
    public final app.bodykey.main.BodyKeyMainFragment.ScreenState toScreenState(
            final app.bodykey.program.BodyKeyProgram.ProgramSummary data) {
        final app.bodykey.main.BodyKeyMainFragment.ScreenState state = new app.bodykey.main.BodyKeyMainFragment.ScreenState();
        state.programInfo = new app.bodykey.main.BodyKeyMainFragment.ProgramInfo();
        state.status = app.bodykey.main.BodyKeyMainFragment.ProgramStatus.valueOf(data);
        final String abcCenter = data.ABC_CenterURL;
        state.nickname = data.NickName;

        // The program kind is looked up from the server's program name, so the kind-based branches
        // in the binders depend on that mapping.
        state.programInfo.programType =
                app.bodykey.program.BodyKeyProgram.ProgramKind.fromProgramName(data.ProgramName);
        state.programInfo.regEndDate = data.RegEndDate;
        state.programInfo.programDay = data.ProgramDay;
        state.programInfo.retakeCount = data.RetakeCount;
        state.programInfo.progress = data.Progress;
        state.programInfo.bodyType = data.BodyType;
        state.programInfo.bodyTypeWebUrl = data.BodyTypeWebUrl;
        final String listOfGig = data.ReservationURL;
        state.programInfo.isAchieved = data.IsAcheived;
        state.programInfo.isRetake = data.IsRetake;
        state.programInfo.isRetry = data.IsRetry;
        state.programInfo.isVoucherPopup = data.IsVoucherPopup;
        state.programInfo.wtGoal = data.WT_Goal;
        state.programInfo.bfmGoal = data.BFM_Goal;
        state.programInfo.smmGoal = data.SMM_Goal;
        state.programInfo.gainKey = data.ProgramGainKey;
        state.programInfo.conversionVoucher = data.ConversionVoucher;
        state.programInfo.successVoucher = data.SuccessVoucher;
        final String nameOfKey = data.Reward;

        final List<app.bodykey.program.BodyKeyProgram.ProgramHistoryItem> modes = data.ProgramHistory;
        final List<app.bodykey.program.BodyKeyProgram.RewardHistoryItem> rewards = data.RewardHistory;

        // Side effects: programId and both history lists are replaced here, so every caller of
        // toScreenState also refreshes what later requests and list bindings use.
        programId = data.ProgramID;

        this.programHistory = toProgramHistory(modes);
        this.rewardHistory = toRewardItems(rewards);
        return state;
    }

    /**
     * Maps each history entry to a month record. The start date is parsed as yyyy-MM-dd; on any
     * parse failure, including a null string, the current date is used instead. Calendar.MONTH
     * counts from zero, so 1 is added, e.g. a March start gives month 3.
     */
    public final List<app.bodykey.program.MonthlyKeyRecord> toProgramHistory(final List<app.bodykey.program.BodyKeyProgram.ProgramHistoryItem> data) {
        return Stream.of(data)
                .map(it -> {
                    final app.bodykey.program.MonthlyKeyRecord item = new app.bodykey.program.MonthlyKeyRecord();
                    item.id = it.ProgramID;
                    item.name = it.ProgramName;
                    // A new formatter is made per item; SimpleDateFormat keeps internal state
                    // while parsing.
                    final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    Date date = new Date();
                    try {
                        date = formatter.parse(it.ProgramStartDate);
                    } catch (Exception e) {
                        date = new Date();
                        e.printStackTrace();
                    }
                    final Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    item.year = calendar.get(Calendar.YEAR);
                    item.month = calendar.get(Calendar.MONTH) + 1;
                    item.isRetake = it.IsRetake;
                    item.isSuccess = it.ProgramResult;
                    item.reward = it.Reward;
                    item.keyPoint = it.GainKey;
                    return item;
                })
                .toList();
    }

    /**
     * Maps each reward entry to a snapshot. Date fields are filled only for display types that
     * need them; other types keep the snapshot's default year, month and day values.
     */
    public final List<app.bodykey.program.ProgramSnapshot> toRewardItems(final List<app.bodykey.program.BodyKeyProgram.RewardHistoryItem> data) {
        return Stream.of(data)
                .map(it -> {
                    final app.bodykey.program.ProgramSnapshot item = new app.bodykey.program.ProgramSnapshot();
                    item.programId = it.ProgramID;
                    item.programName = it.ProgramName;
                    item.rewardUrl = it.RewardURL;
                    item.voucher = it.Voucher;
                    item.rewardUi = app.bodykey.program.RewardDisplay.valueOf(
                            it.RewardType);
                    item.teamSuccessRewardName = it.TeamSuccessRewardName;

                    // Non-coupon rewards get the start year and month and the full
                    // last-measurement date. Either date falls back to the current date when it
                    // cannot be parsed.
                    if (item.rewardUi != null && item.rewardUi.isNonCouponType()) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        Calendar calendar = Calendar.getInstance();

                        Date date;

                        try {
                            date = format.parse(it.ProgramStartDate);
                        } catch (Exception e) {
                            date = new Date();
                            e.printStackTrace();
                        }
                        calendar.setTime(date);
                        item.programStartYear = calendar.get(Calendar.YEAR);
                        item.programStartMonth = calendar.get(Calendar.MONTH) + 1;

                        try {
                            date = format.parse(it.InBodyEndDate);
                        } catch (Exception e) {
                            date = new Date();
                            e.printStackTrace();
                        }
                        calendar.setTime(date);
                        item.lastInbodyCheckYear = calendar.get(Calendar.YEAR);
                        item.lastInbodyCheckMonth = calendar.get(Calendar.MONTH) + 1;
                        item.lastInbodyCheckDay = calendar.get(Calendar.DAY_OF_MONTH);
                    }

                    // Team rewards get the same start fields. A missing end date is replaced by
                    // the fixed values 9999, 99 and 99 instead of the current date. If TEAM_REWARD
                    // also counts as non-coupon, these values replace the ones set above.
                    if (item.rewardUi != null && item.rewardUi == RewardDisplay.TEAM_REWARD) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        Calendar calendar = Calendar.getInstance();

                        Date date;
                        try {
                            date = format.parse(it.ProgramStartDate);
                        } catch (Exception e) {
                            date = new Date();
                            e.printStackTrace();
                        }
                        calendar.setTime(date);
                        item.programStartYear = calendar.get(Calendar.YEAR);
                        item.programStartMonth = calendar.get(Calendar.MONTH) + 1;

                        if (it.InBodyEndDate != null && !it.InBodyEndDate.isEmpty()) {
                            try {
                                date = format.parse(it.InBodyEndDate);
                            } catch (Exception e) {
                                date = new Date();
                                e.printStackTrace();
                            }
                            calendar.setTime(date);
                            item.lastInbodyCheckYear = calendar.get(Calendar.YEAR);
                            item.lastInbodyCheckMonth = calendar.get(Calendar.MONTH) + 1;
                            item.lastInbodyCheckDay = calendar.get(Calendar.DAY_OF_MONTH);
                        } else {
                            item.lastInbodyCheckYear = 9999;
                            item.lastInbodyCheckMonth = 99;
                            item.lastInbodyCheckDay = 99;
                        }
                    }

                    return item;
                })
                .toList();
    }

    /**
     * Always starts from hideAllCards and a visible goal row, so each status binder only turns on
     * what it needs. The animated coin is reloaded into the key logo on every bind.
     */
    public final void bindMainState(final app.bodykey.main.BodyKeyMainFragment.ScreenState state) {
        hideAllCards();
        Glide.with(context)
                .load(R.raw.coin_slow)
                .into(new app.ui.water.GlassImageTarget(binding.imgKeyLogo, 1));

        binding.llBmi.setVisibility(View.VISIBLE);

        switch (state.status) {
            case NO_PROGRAM:
                bindNoProgramState(state);
                break;

            case REGISTRATION:
            case PRE_INBODY_CHECK:
            case WAIT:
                bindPreProgramState(state);
                break;

            case DOING:
                bindDoingState(state);
                break;

            case POST_INBODY_CHECK:
                bindPostInbodyState(state);
                break;

            case COMPLETED:
                // COMPLETED hides both the goal tiles and the measurement block before binding,
                // since the results screen uses the reward cards instead.
                binding.llBmi.setVisibility(View.GONE);
                binding.llInbodyInfo.setVisibility(View.GONE);
                bindCompletedState(state);
                break;
        }

        // This runs after the state binder and overrides the hidden state from hideAllCards. For
        // BASIC and BODYKEYM the InBody info block is visible in every status, including
        // COMPLETED. For other kinds it is left as the state binder set it.
        if (state.programInfo.programType != app.bodykey.program.BodyKeyProgram.ProgramKind.BASIC &&
                state.programInfo.programType != app.bodykey.program.BodyKeyProgram.ProgramKind.BODYKEYM) {
            return;
        }
        binding.incInbodyInfo.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * No joined program. The mode labels are fixed and the three goal tiles show the summary's
     * goals, with zeros shown as "- kg".
     */
    public final void bindNoProgramState(final app.bodykey.main.BodyKeyMainFragment.ScreenState state) {
        binding.tvModeType.setText("상시모드");
        binding.tvProgStatus.setText("상시모드 진행중");

        binding.llBmi.setVisibility(View.VISIBLE);
        bindBmiGoal(binding.incBmiGoalWeight, 0, state.programInfo.wtGoal);
        bindBmiGoal(binding.incBmiGoalFat, 1, state.programInfo.bfmGoal);
        bindBmiGoal(binding.incBmiGoalMuscle, 2, state.programInfo.smmGoal);
    }

    /**
     * Reads the stored count. A null or non-numeric value raises NumberFormatException, is caught,
     * and leaves count at 0, which hides the badge.
     */
    public void updateNotificationCount() {
        int count = 0;
        try {
            count = Integer.parseInt(preference.NoticeCount);

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }


        if (count != 0) {
            String strCount;
            // Caps the badge text, e.g. 150 shows "99+" and 7 shows "7".
            if (count > 99) {
                strCount = "99+";
            } else {
                strCount = String.valueOf(count);
            }

            binding.tvNotiCount.setText(strCount);
            binding.tvNotiCount.setVisibility(View.VISIBLE);
        } else {
            binding.tvNotiCount.setText("");
            binding.tvNotiCount.setVisibility(View.GONE);
        }
    }

    /**
     * Flat copy of the summary fields the binders need. It is filled only by toScreenState and
     * holds no references back to the summary.
     */
    public static class ProgramInfo {
        public app.bodykey.program.BodyKeyProgram.ProgramKind programType;
        public String regEndDate;
        public int programDay;
        public int retakeCount;
        public int progress;
        public String bodyType;
        public String bodyTypeWebUrl;
        public boolean isAchieved;
        public boolean isRetake;
        public boolean isRetry;
        public boolean isVoucherPopup;
        public float wtGoal;
        public float bfmGoal;
        public float smmGoal;
        public int gainKey;
        public int conversionVoucher;
        public int successVoucher;
    }

    /**
     * What one bind pass needs: the derived status, the flattened program fields and the nickname
     * used in the results texts.
     */
    public static class ScreenState {
        public app.bodykey.main.BodyKeyMainFragment.ProgramInfo programInfo;
        public app.bodykey.main.BodyKeyMainFragment.ProgramStatus status;
        public String nickname;
    }

    /**
     * Screen statuses derived on the client from the server phase plus join and measurement flags;
     * the server does not send them directly.
     */
    public enum ProgramStatus {
        NO_PROGRAM,
        REGISTRATION,
        PRE_INBODY_CHECK,
        WAIT,
        DOING,
        POST_INBODY_CHECK,
        COMPLETED;

        /**
         * Users who have not joined see NO_PROGRAM, unless the phase is neither START nor COMPLETE
         * and a program exists, which gives REGISTRATION. For joined users, COMPLETE gives
         * COMPLETED once the last measurement is done and POST_INBODY_CHECK before it, and START
         * gives DOING. Any other phase gives WAIT after the first measurement and PRE_INBODY_CHECK
         * before it.
         */
        public static ProgramStatus valueOf(final app.bodykey.program.BodyKeyProgram.ProgramSummary data) {
            final app.bodykey.program.BodyKeyProgram.ProgramPhase program =
                    app.bodykey.program.BodyKeyProgram.ProgramPhase.valueOf(data.ProgramState);

            if (!data.IsJoinProgram) {
                if (program == app.bodykey.program.BodyKeyProgram.ProgramPhase.COMPLETE) {
                    if (data.IsAcheived) {
                        return NO_PROGRAM;
                    } else {
                        return NO_PROGRAM;
                    }
                } else if (program == app.bodykey.program.BodyKeyProgram.ProgramPhase.START) {
                    return NO_PROGRAM;
                } else {
                    if (data.IsExistProgram) {
                        return REGISTRATION;
                    } else {
                        return NO_PROGRAM;
                    }
                }
            } else {
                if (program == app.bodykey.program.BodyKeyProgram.ProgramPhase.COMPLETE) {
                    if (data.IsLastInBodyTest) {
                        if (data.IsAcheived) {
                            return COMPLETED;
                        } else {
                            return COMPLETED;
                        }
                    } else {
                        return POST_INBODY_CHECK;
                    }
                } else if (program == app.bodykey.program.BodyKeyProgram.ProgramPhase.START) {
                    return DOING;
                } else {
                    if (data.IsFirstInBodyTest) {
                        return WAIT;
                    } else {
                        return PRE_INBODY_CHECK;
                    }
                }
            }
        }
    }

    /**
     * Reacts only to the count-update action. The intent's extras are not read; the badge shows
     * whatever preference.NoticeCount holds when the broadcast arrives.
     */
    public BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("BROADCAST_ACTION_NOTIFICATION_COUNT_UPDATE".equals(
                    intent.getAction())) {
                updateNotificationCount();
            }
        }
    };
}
