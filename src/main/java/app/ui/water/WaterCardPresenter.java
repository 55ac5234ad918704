/*
 * Drives the water-intake card. bind stores the day's DrinkDetail in status and draws it, and the
 * plus and minus buttons send a one-cup change to the server. requestKeyUpdate calls the drink API
 * and hands the result to onDrinkResponse, which adjusts status.DrinkCount and redraws.
 * showProgress updates the done state, the arc seek bar animation, the glass GIF and the count
 * badge, which is positioned on an arc. Every method after bind reads status, so bind must run
 * first.
 */
package app.ui.water;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.transition.TransitionManager;

import app.api2.ApiFactory;
import app.api2.ApiResult;
import app.bodykey.main.DateUtils;
import app.bodykey.main.HomeCardAdapter;
import app.bodykey.program.DetailResponse.DrinkDetail;
import app.bodykey.program.DetailResponse.MissionKind;
import app.bodykey.program.DrinkResponse;
import app.config.PreferenceStore;
import app.dialog.DialogUtils;
import app.api.NetworkUtils;
import app.ui.binding.WaterItemBinding;
import app.util.AndroidUtils;
import app.util.Logger;
import app.util.UnitConverter2;

import com.annimon.stream.function.Consumer;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.login.WaterStatsActivity;
import com.heapanalytics.android.internal.HeapInternal;
import com.marcinmoskala.arcseekbar.ArcSeekBar;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WaterCardPresenter extends HomeCardAdapter.BaseViewHolder<DrinkDetail> {
    public DrinkDetail status;
    public ValueAnimator animator;
    public final WaterItemBinding binding;

    /**
     * Only the first arc animation is slow and delayed; updateArcSeeker clears this flag after
     * using it.
     */
    public boolean firstAnimation = true;

    public WaterCardPresenter(final boolean isAchieved, final WaterItemBinding binding) {
        super(binding, isAchieved);
        this.binding = binding;

        binding.imgMinus.setOnClickListener(this::onMinusClick);
        binding.imgPlus.setOnClickListener(this::onPlusClick);
        binding.tvLinkWaterStats.setOnClickListener(this::onStatsLinkClick);
    }

    /**
     * Reached only from the done overlay, whose click listener is set just while the overlay is
     * shown.
     */
    private void onModeClick(final View v) {
        requestComplete(MissionKind.WATER_M, null);
    }

    private void onMinusClick(final View v) {
        decrementDrink();
    }

    private void onPlusClick(final View v) {
        incrementDrink();
    }

    private void onStatsLinkClick(final View v) {
        openWaterStats();
    }

    /**
     * The guard at zero stops a request that would push the count below zero, which would also
     * give getGlassAnimRes a negative list index.
     */
    public final void decrementDrink() {
        if (status.DrinkCount <= 0) {
            return;
        }
        updateDrinkCount(-1);
    }

    public final void incrementDrink() {
        updateDrinkCount(1);
    }

    /**
     * The same signed amount goes to the server as the change and to onDrinkResponse, so the local
     * count moves by exactly what was requested.
     */
    public final void updateDrinkCount(final int incrementAmount) {
        requestKeyUpdate(DateUtils.getTodayDateStr(),
                         incrementAmount,
                         result -> onDrinkResponse(result, incrementAmount));
    }

    /**
     * The transition runs longer when the overlay appears (520 ms) than when it hides (330 ms).
     * The click listener is removed on hide, so an invisible overlay takes no taps.
     */
    public void showDone(final boolean isShow) {
        binding.clDone.getRoot().setBackgroundColor(context.getColor(R.color.sky_blue));
        binding.clDone.imgDoneFlag.setImageResource(R.drawable.icon_90_x_90_check_blue);
        HeapInternal.suppress_android_widget_TextView_setText(
                binding.clDone.tvDoneTitleCount,
                String.format("물 %d잔", status.GoalDrinkCount));
        HeapInternal.suppress_android_widget_TextView_setText(
                binding.clDone.tvDoneTitleRest,
                "을 모두 마셨어요");
        bindDoneCard(binding.clDone,
                     "총", status.GoalKey, "를 획득하셨습니다!",
                     "카드를 눌러 물을 계속 추가해보세요!");

        TransitionManager.beginDelayedTransition(
                binding.cardView,
                new androidx.transition.AutoTransition().setDuration(isShow ? 520 : 330));
        binding.clDone.getRoot().setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        binding.clDone.getRoot().setOnClickListener(isShow ? this::onModeClick : null);
    }

    /**
     * cupVolume uses integer division, so GoalDrinkCount must be non-zero. For example, a
     * GoalIntake of 2000 with a GoalDrinkCount of 8 gives 250 per cup, and 3 cups shows 750.
     */
    public final void showProgress(int prevDrinkCount, int drinkCount) {
        updateButtons(drinkCount);

        final boolean isAchieved = isAchieved();
        final int cupVolume = status.GoalIntake / status.GoalDrinkCount;
        HeapInternal.suppress_android_widget_TextView_setText(
                binding.tvCurrentVolume,
                UnitConverter2.getFormattedNumber(cupVolume * drinkCount));

        updateArcSeeker(binding.arcSeeker,
                        binding.tvCurrentVolume,
                        binding.tvWaterCupStatus,
                        status.GoalDrinkCount, prevDrinkCount, drinkCount, cupVolume);

        loadGlassAnimation(prevDrinkCount, drinkCount);

        updateGlassIndicator(drinkCount);
    }

    /**
     * The done icon shows once the goal is reached or the day is marked achieved. The done card
     * appears only if the key has not yet been gained. This method never hides the card.
     */
    public final void updateButtons(int drinkCount) {
        final boolean isAchieved = isAchieved();
        final boolean showDone = isAchieved || drinkCount >= status.GoalDrinkCount;
        final boolean showDoneCard = showDone && !status.IsGainKey;
        binding.tvWaterCupStatusTotal.setVisibility(showDone ? View.INVISIBLE : View.VISIBLE);
        binding.tvWaterCupStatus.setVisibility(showDone ? View.INVISIBLE : View.VISIBLE);
        binding.imgDone.setVisibility(showDone ? View.VISIBLE : View.INVISIBLE);
        if (showDoneCard) {
            showDone(true);
        }
    }

    /**
     * The minus icon shows its disabled image at zero cups, which matches the guard in
     * decrementDrink.
     */
    public final void loadGlassAnimation(final int prevDrinkCount, final int drinkCount) {
        binding.imgMinus.setImageResource(
                (drinkCount > 0 ? R.drawable.btn_minus : R.drawable.btn_minus_disable));
        // A zero delay still posts the Glide load as a separate message on this thread's looper,
        // so it runs after the current work finishes. Loop count 1 plays the GIF once.
        new Handler().postDelayed(() -> {
                    com.bumptech.glide.Glide.with(context)
                               .load(getGlassAnimRes(prevDrinkCount, drinkCount))
                               .into(new GlassImageTarget(binding.imgGlass, 1));
                },
                0);
    }

    /**
     * The badge travels 120 degrees along a circle of radius 102dp, from 150 degrees at zero cups
     * to 30 degrees at the goal. Example: with a goal of 8, each cup is 15 degrees, so 2 cups
     * gives 120 degrees. Because 2 is below round(8/2)=4, the badge is nudged 6 degrees to 126.
     * The bias is then (1+cos126)/2, about 0.21, and the bottom margin is about 0.81 times the
     * radius plus 7dp.
     */
    public final void updateGlassIndicator(int drinkCount) {
        final int goal = status.GoalDrinkCount;
        final float yOffset = AndroidUtils.dpToPx(context, 7f);
        final float piece = 120f / goal;
        final float radius = AndroidUtils.dpToPx(context, 102f);
        // Counts above the goal are capped, so the badge stops at the end of the arc and only its
        // background changes.
        final float baseDegree = 150f - (piece * Math.min(drinkCount, goal));
        float fGoal = goal;
        final float degree = baseDegree + (drinkCount < Math.round(fGoal / 2f) ? 6f : -6f);
        ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) binding.btnGlassIndicator.getLayoutParams();
        params.horizontalBias = (float) ((Math.cos(Math.toRadians(degree)) *
                radius +
                radius) /
                (radius * 2f));
        params.bottomMargin = (int) (radius * Math.sin(Math.toRadians(degree)) + yOffset);
        binding.btnGlassIndicator.setLayoutParams(params);
        HeapInternal.suppress_android_widget_TextView_setText(binding.btnGlassIndicator,
                                                              String.valueOf(drinkCount));
        // The background has three cases: below half the goal uses the left shape, from half up to
        // the goal uses the right shape, and above the goal uses the over shape.
        binding.btnGlassIndicator.setBackground(context.getDrawable(
                drinkCount < Math.round(fGoal / 2f)
                ? R.drawable.shape_water_count_indicator_left
                : drinkCount <= goal
                ? R.drawable.shape_water_count_indicator_right
                : R.drawable.shape_water_count_indicator_right_over));
    }

    @Override
    public void bind(DrinkDetail water) {
        // status must be set before anything below, because applyVisibility is followed by calls
        // that all read it.
        status = water;

        applyVisibility(binding.tvKeyPoint, binding.tvGoalCups);
        HeapInternal.suppress_android_widget_TextView_setText(
                binding.tvTodayWaterTitle,
                water.TodayDrinkWaterText);

        HeapInternal.suppress_android_widget_TextView_setText(
                binding.tvWaterCupStatusTotal, String.format("/%d", status.GoalDrinkCount));
        HeapInternal.suppress_android_widget_TextView_setText(
                binding.tvGoalCups, String.format(context.getString(R.string.MY_ACTIVITY_WATER_06), water.GoalDrinkCount));
        HeapInternal.suppress_android_widget_TextView_setText(
                binding.tvKeyPoint, String.format(context.getString(R.string.MY_ACTIVITY_WATER_05), water.GoalKey));

        // first animate from 0 ~ drinkCount
        showProgress(0, water.DrinkCount);
    }

    public final void updateArcSeeker(final ArcSeekBar seekBar,
                                 final TextView tvCurrentVolume, final TextView tvCurrentCups,
                                 final int maxCups,
                                 final int prevCups,
                                 final int cups,
                                 final int cupVolume) {
        // The arc runs in tenths of a cup volume. For example, with 250 per cup and a goal of 8,
        // volume is 25 and the maximum is 200. volume must be non-zero, because the listener takes
        // value modulo volume.
        final int volume = cupVolume / 10;
        final int maxVolume = maxCups * volume;
        final int[] normalColors = new int[]{Color.parseColor("#63caff"), Color.parseColor("#457fe8")};
        final int[] overColors = new int[]{Color.parseColor("#87d5fe"), Color.parseColor("#87d5fe")};
        // Past the goal, the gradient switches to the lighter over colours while progress stays
        // capped at the maximum.
        seekBar.setProgressGradient(cups <= maxCups ? normalColors : overColors);
        seekBar.setMaxProgress(maxVolume);

        // Cancelling the running animator keeps two animations from writing to the seek bar at the
        // same time during quick taps.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(Math.min(prevCups, maxCups) * volume,
                                       Math.min(cups, maxCups) * volume);
        animator.setDuration(firstAnimation ? 1500 : 500)
                .setStartDelay(firstAnimation ? 1000 : 0);
        firstAnimation = false;
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(valueAnimator -> {
            final int value = (Integer) valueAnimator.getAnimatedValue();
            seekBar.setProgress(value);
            // The cup text changes only at whole-cup values. With volume 25, it updates at 0, 25,
            // 50 and so on, and shows 0, 1, 2.
            if (value % volume == 0) {
                HeapInternal.suppress_android_widget_TextView_setText(
                        tvCurrentCups,
                        String.valueOf(value / volume));
            }
        });
        animator.start();
    }

    public final boolean isAchieved() {
        return status.IsAchieved;
    }

    public static void reloadFromSuccess(WaterCardPresenter waterCardPresenter)
    {
        waterCardPresenter.hideLoading();
    }

    public static void reloadFromFailure(WaterCardPresenter waterCardPresenter)
    {
        waterCardPresenter.hideLoading();
    }

    /**
     * On a failure result only a dialog is shown, and status.DrinkCount is left unchanged.
     */
    public final void onDrinkResponse(ApiResult result, int increaseAmount) {
        if (!result.mIsSuccess) {
            DialogUtils.show(context, result.mMsgCode.mMsgStrId);
        } else {
            refreshKey(((DrinkResponse) result.mData).Data.TotalKey);
            status.DrinkCount += increaseAmount;
            // since eventually drinkCount value is one grater than prevDrinkCount,
            // assume that drinkCount is one grater than current with decreasing
            final int fixer = increaseAmount > 0 ? -1 : 1;
            showProgress(status.DrinkCount + fixer, status.DrinkCount);
        }
    }

    /**
     * Reads status.DrinkCount via the caller and indexes one of two eight-entry lists. Adding from
     * 2 to 3 uses to-1, which is index 2, water_add_3. Removing from 3 to 2 uses index to, which
     * is 2, the third subtract entry. Counts above 7 are capped at index 7.
     */
    public final int getGlassAnimRes(final int prevDrinkCount, int drinkCount) {
        Logger.d("test", "getGlassAnim " + drinkCount);

        final int from = Math.max(prevDrinkCount, 0);
        final int to = Math.min(drinkCount, 7);
        final List<Integer> anims = from < to
                ? Arrays.asList(R.raw.water_add_1,
                                R.raw.water_add_2,
                                R.raw.water_add_3,
                                R.raw.water_add_4,
                                R.raw.water_add_5,
                                R.raw.water_add_6,
                                R.raw.water_add_7,
                                R.raw.water_add_8)
                : Arrays.asList(R.raw.water_subtract_8,
                                R.raw.water_subtract_7,
                                R.raw.water_subtract_6,
                                R.raw.water_subtract_5,
                                R.raw.water_subtract_4,
                                R.raw.water_subtract_3,
                                R.raw.water_subtract_2,
                                R.raw.water_subtract_1);
        return anims.get(to - (from < to ? 1 : 0));
    }

    public final void openWaterStats() {
        context.startActivity(new Intent(context, WaterStatsActivity.class));
    }

    /**
     * Without a network, the method shows a dialog and returns before showLoading, so callback
     * never runs. On a transport failure, only the loading state is cleared, and callback is not
     * called either.
     */
    public void requestKeyUpdate(String targetDate, int drinkMinusCount, Consumer<ApiResult> callback) {
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }

        showLoading();

        String apiUrl = PreferenceStore.getInstance(context).ApiUrl;
        Call<DrinkResponse> call = ApiFactory.user(context, apiUrl).setDrinkWaterData(
                apiUrl,
                targetDate,
                String.valueOf(drinkMinusCount));

        call.enqueue(new Callback<DrinkResponse>() {
            @SuppressLint("HandlerLeak")
            @Override
            public void onResponse(Call<DrinkResponse> call, Response<DrinkResponse> response) {
                Message msg = new Message();
                msg.obj = response;
                msg.what = 100;
                // The Handler is built in the Retrofit callback and binds to that thread's looper.
                // It hides loading first and then passes the parsed body, or a generic error for a
                // non-2xx reply, to callback.
                Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if(msg.what == 100)
                        {
                            reloadFromSuccess(WaterCardPresenter.this);

                            Response<DrinkResponse> response = (Response<DrinkResponse>) msg.obj;
                            if (response.isSuccessful()) {
                                callback.accept(ApiResult.from(response.body()));
                            } else {
                                callback.accept(ApiResult.genericErr());
                            }
                        }
                    }
                };
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(Call<DrinkResponse> call, Throwable t) {
                reloadFromFailure(WaterCardPresenter.this);
                call.cancel();
            }
        });
    }
}
