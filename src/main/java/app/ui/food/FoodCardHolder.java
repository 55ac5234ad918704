/*
 * Binds one day's food summary into a home card: title, marked and goal counts, key points, a
 * calorie figure and four meal tiles (breakfast, lunch, dinner, extra food). bind stores the
 * summary in today, which every other method reads, so bind must run before any of them. It first
 * makes sure an extra-food entry exists, then binds each tile, then calls updateCounters. Tapping
 * a tile opens the food detail screen for a result and the guide opens a tip screen. When the goal
 * is met but its key is not yet acquired, a done overlay appears after a delay, and tapping it
 * requests completion of the food mission.
 */
package app.ui.food;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.transition.TransitionManager;
import androidx.transition.Transition;

import java.util.HashMap;
import java.util.Map;

import app.util.UnitConverter2;
import app.ui.binding.FoodItemBinding;
import app.bodykey.program.DetailResponse;
import app.bodykey.program.DailyFoodSummary;
import app.bodykey.main.HomeCardAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.request.HttpTracer;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.login.FoodDetailActivity;
import com.bravimex.bodykeykorea.ui.main_today_tip.LorviToDetailActivity;
import com.heapanalytics.android.internal.HeapInternal;

public class FoodCardHolder extends HomeCardAdapter.BaseViewHolder<DailyFoodSummary> {

    public final FoodItemBinding binding;
    /**
     * Static, so every holder shares one value that outlives any single card. openFoodDetail
     * writes today's mBMR here just before it launches the detail screen, so it holds the value of
     * the card opened last and stays 0 until a card is opened.
     */
    public static int mFoodCalorie = 0;

    public DailyFoodSummary today;

    /**
     * Keeps each title view's original text colors, recorded the first time that view is bound. A
     * tile with a photo turns its title white, and a tile without one restores this saved value.
     * Recording it only once stops a recycled, already white title from being saved as the
     * default.
     */
    private final Map<TextView, ColorStateList> mDefaultTitleColors = new HashMap<>();

    public FoodCardHolder(boolean isEnable, FoodItemBinding binding) {
        super(binding, isEnable);
        this.binding = binding;
    }

    @Override
    public void bind(DailyFoodSummary bean) {
        today = bean;

        applyVisibility(binding.tvKey, binding.tvCommentFoodCount);
        // Carriage returns are stripped, so a title sent with CR LF line breaks keeps only the
        // line feeds.
        HeapInternal.suppress_android_widget_TextView_setText(binding.tvTitle, today.mTodayTitle.replace("\r", ""));
        HeapInternal.suppress_android_widget_TextView_setText(binding.tvFoodCount, today.mMarkedCount + "");

        // Key points and the goal-count prefix are written only when the base holder reports the
        // card enabled; otherwise those views keep their previous text.
        if (isEnabled()) {
            HeapInternal.suppress_android_widget_TextView_setText(binding.tvKey, String.format("%dKEY", today.mKeyPoint));
            HeapInternal.suppress_android_widget_TextView_setText(binding.tvCommentFoodCount, String.format("식단 %d개 · ", today.mGoalCount));
        }
        HeapInternal.suppress_android_widget_TextView_setText(binding.tvCalorie, UnitConverter2.getFormattedNumber(today.mBMR) + "kcal");
        // A goal of 3 gives /3, which sits beside the marked count so the pair reads like 2/3.
        HeapInternal.suppress_android_widget_TextView_setText(binding.tvFoodCountTotal, String.format("/%d", today.mGoalCount));
        binding.tvGuide.setOnClickListener(view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
            HttpTracer.onClick_ENTER(view);
            try {
                onGuideClick(view);
            } finally {
                HttpTracer.onClick_EXIT();
            }
        });

        // This must run before the tiles are bound. It can put a placeholder extra-food item into
        // the summary, which gives the fourth tile the NO_EXTRA_FOOD icon instead of no icon.
        ensureExtraFood();

        bindMeal(DailyFoodSummary.MealType.BREAKFAST, binding.clBreakfast, binding.imgPicBreakfast, binding.tvBreakfast, binding.imgBreakfast);
        bindMeal(DailyFoodSummary.MealType.LUNCH, binding.clLunch, binding.imgPicLunch, binding.tvLunch, binding.imgLunch);
        bindMeal(DailyFoodSummary.MealType.DINNER, binding.clDinner, binding.imgPicDinner, binding.tvDinner, binding.imgDinner);
        bindMeal(DailyFoodSummary.MealType.EXTRA_FOOD, binding.clExtraFood, binding.imgPicExtraFood, binding.tvExtraFood, binding.imgExtraFood);

        // 완료처리관련.
        updateCounters();
    }

    public final void bindMeal(DailyFoodSummary.MealType meal, ViewGroup clMeal, ImageView imgPic, TextView tvTitle, ImageView imgIcon) {
        clMeal.setOnClickListener(view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
            HttpTracer.onClick_ENTER(view);
            try {
                onMealClick(meal, view);
            } finally {
                HttpTracer.onClick_EXIT();
            }
        });

        // 만족도 아이콘
        final int iconRscId = getMealIconRes(meal);
        if (iconRscId == 0)
            imgIcon.setVisibility(View.GONE);
        else {
            imgIcon.setVisibility(View.VISIBLE);
            imgIcon.setImageResource(iconRscId);
        }

        if (!mDefaultTitleColors.containsKey(tvTitle))
            mDefaultTitleColors.put(tvTitle, tvTitle.getTextColors());
        final String pic = getMealPic(meal);
        // With no photo, Glide's load into this recycled view is cleared so an earlier meal
        // picture does not linger. The gradient foreground is removed and the saved title color
        // returns.
        if (TextUtils.isEmpty(pic)) {
            Glide.with(context).clear(imgPic);
            imgPic.setForeground(null);
            tvTitle.setTextColor(mDefaultTitleColors.get(tvTitle));
            // The background follows the satisfaction icon: layer_food_bg when the meal has none,
            // layer_food_bg_default when it has one.
            final int bgRscId = getMealIconRes(meal) == 0 ? R.drawable.layer_food_bg : R.drawable.layer_food_bg_default;
            clMeal.setBackgroundResource(bgRscId);
        } else {
            // Both disk and memory caching are off, so every bind loads the picture again from its
            // source.
            Glide.with(context).load(pic).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).centerCrop().into(imgPic);
            imgPic.setForeground(context.getDrawable(R.drawable.shape_food_pic_gradient));
            tvTitle.setTextColor(context.getColor(R.color.white));
        }
    }


    public final String getMealPic(DailyFoodSummary.MealType type) {
        final DailyFoodSummary.FoodItem item = today.mFoodDataUi.get(type);
        return item == null ? null : item.mFoodPic;
    }

    public final int getMealIconRes(DailyFoodSummary.MealType type) {
        final DailyFoodSummary.FoodItem item = today.mFoodDataUi.get(type);
        return item == null || item.mFoodSatisfaction == null ? 0 : item.mFoodSatisfaction.mIconRscId;
    }

    public final void ensureExtraFood() {
        final DailyFoodSummary.FoodItem item = today.mFoodDataUi.get(DailyFoodSummary.MealType.EXTRA_FOOD);
        // An existing extra-food item whose mDate is null or empty is replaced too, not only a
        // missing one. The new item carries only the type and NO_EXTRA_FOOD. The map belongs to
        // the bound summary, so the change stays on that object after this card is done with it.
        if (item == null || TextUtils.isEmpty(item.mDate)) {
            DailyFoodSummary.FoodItem newItem = new DailyFoodSummary.FoodItem();
            newItem.mFoodType = DailyFoodSummary.MealType.EXTRA_FOOD;
            newItem.mFoodSatisfaction = DailyFoodSummary.FoodSatisfaction.NO_EXTRA_FOOD;
            today.mFoodDataUi.put(DailyFoodSummary.MealType.EXTRA_FOOD, newItem);
        }
    }

    public final boolean isGoalCompleted() {
        return today.mIsGoalCompleted;
    }

    private void onGuideClick(View v) {
        openLorviTo();
    }

    private void onMealClick(DailyFoodSummary.MealType type, View v) {
        openFoodDetail(type);
    }

    private void onDoneCardClick(View v) {
        requestComplete(DetailResponse.MissionKind.FOOD_M, null);
    }

    public final void openFoodDetail(DailyFoodSummary.MealType type) {
        // The cast requires the holder's context to be an Activity. Request code 1 marks the
        // result that comes back when the detail screen closes.
        final Activity activity = (Activity) context;
        final Intent intent = new Intent(context, FoodDetailActivity.class);

        DailyFoodSummary.FoodItem foodItem = today.mFoodDataUi.get(type);
        intent.putExtra("extra.foodData", foodItem);
        mFoodCalorie = today.mBMR;

        activity.startActivityForResult(intent, 1);
    }

    public final void openLorviTo() {
        context.startActivity(LorviToDetailActivity.getFoodTipIntent(context));
    }

    /**
     * With isSlowly true, the overlay fades in over 520 ms and becomes tappable. With false, the
     * transition takes 330 ms, the overlay stays invisible and its click listener is removed.
     */
    public void showDone(boolean isSlowly) {
        binding.clDone.getRoot().setBackgroundColor(context.getColor(R.color.lightish_green));
        binding.clDone.imgDoneFlag.setImageResource(R.drawable.icon_90_x_90_check_green);
        HeapInternal.suppress_android_widget_TextView_setText(binding.clDone.tvDoneTitleCount, "오늘의 식단");
        HeapInternal.suppress_android_widget_TextView_setText(binding.clDone.tvDoneTitleRest, "을 모두 기록했어요");

        bindDoneCard(binding.clDone, "총", today.mKeyPoint, "를 획득하셨습니다!", "카드를 누르면 식단을 볼 수 있어요!");

        Transition transition = new androidx.transition.AutoTransition();
        transition.setDuration(isSlowly ? 520 : 330);
        TransitionManager.beginDelayedTransition(binding.cardView, transition);
        binding.clDone.getRoot().setVisibility(isSlowly ? View.VISIBLE : View.INVISIBLE);
        binding.clDone.getRoot().setOnClickListener(isSlowly ? view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
            HttpTracer.onClick_ENTER(view);
            try {
                onDoneCardClick(view);
            } finally {
                HttpTracer.onClick_EXIT();
            }
        } : null);
    }

    public final void updateCounters() {
        final boolean isGoalCompleted = isGoalCompleted();
        // The overlay is wanted only when the goal is met and its key is not yet acquired. For
        // example, completed with the key already taken gives false, so the overlay is hidden at
        // once.
        final boolean isAINeeded = isGoalCompleted && !today.mIsKeyAcquired;

        binding.tvFoodCountTotal.setVisibility(isGoalCompleted ? View.INVISIBLE : View.VISIBLE);
        binding.tvFoodCount.setVisibility(isGoalCompleted ? View.INVISIBLE : View.VISIBLE);
        binding.imgDone.setVisibility(isGoalCompleted ? View.VISIBLE : View.INVISIBLE);

        // Posted 500 ms later on the looper of the binding thread. Nothing is posted when the flag
        // is false; the overlay is hidden at once instead.
        if(isAINeeded) new Handler().postDelayed(() -> showDone(true), 500);
        else {
            // The listener is cleared along with hiding, so a recycled card that once showed the
            // overlay keeps neither the overlay nor its click.
            binding.clDone.getRoot().setVisibility(View.INVISIBLE);
            binding.clDone.getRoot().setOnClickListener(null);
        }
    }

}
