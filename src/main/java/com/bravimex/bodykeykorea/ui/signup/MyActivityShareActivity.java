/*
 * Loads one day's activity detail from the server and lets the user pick which sections to put
 * into a shareable report. onCreate wires the click listeners, then initView requests the day
 * named by the DayActivity extra, or today's date when that extra is absent. On success the
 * response is stored in activityData and bindActivityData fills the basic layout, disabling
 * checkboxes for sections with nothing to show. Next switches to the share layout and hides every
 * section whose checkbox is unticked, and Share sends the clReport view out through BitmapUtils.
 * Back from the share layout returns to the basic layout and requests the same day again.
 * updateLayoutVisibility reads activityData, so it may run only after a response has been stored.
 */
package com.bravimex.bodykeykorea.ui.signup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import app.activity.BaseActivity;
import app.dialog.DialogUtils;
import app.model.BaseResponse;
import app.api.NetworkUtils;
import app.util.AndroidUtils;
import app.util.BitmapUtils;
import app.bodykey.main.DateUtils;
import app.util.PermissionUtils;
import app.util.UnitConverter2;
import app.api2.ApiFactory;
import app.api2.ApiResult;
import app.bodykey.program.BodyKeyProgram;
import app.bodykey.program.DailyFoodSummary;
import app.bodykey.program.DetailResponse;
import app.bodykey.program.TipItem;
import app.ui.binding.ActivityMyActivityShareBinding;
import app.ui.binding.ShareHomeTrainBinding;
import app.ui.binding.ShareTipBinding;
import app.calendar.DayActivity;
import com.bravimex.bodykeykorea.R;
import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MyActivityShareActivity extends BaseActivity {

    /**
     * Intent extra key for the Serializable DayActivity whose Date picks the day to load; without
     * it, today's date is requested.
     */
    public static final String ACTIVITY_DATA = "ACTIVITY_DATA";
    /**
     * Used both as the extra key and as the value it must hold; only an exact match switches the
     * header to the past-activity title.
     */
    public static final String FLAG = "CALENDER";
    /**
     * Latest successful server response; bindActivityData and updateLayoutVisibility both read its
     * Data, and each successful request replaces it.
     */
    public DetailResponse activityData = null;
    /**
     * The day passed in by the caller, or null; read again on back from share mode so the same day
     * is requested.
     */
    public DayActivity summary = null;

    /**
     * Builds a bare explicit intent; callers add ACTIVITY_DATA and FLAG themselves.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, MyActivityShareActivity.class);
    }

    public static MyActivityShareActivity newInstance() {
        return new MyActivityShareActivity();
    }

    public ActivityMyActivityShareBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMyActivityShareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Listeners are set before initView starts the request, so the views respond as soon as
        // data is bound.
        setupClickListeners();
        initView();
    }

    public void setupClickListeners() {
        binding.header.imgClose.setOnClickListener(this::onCloseClick);
        binding.btnNext.setOnClickListener(this::onNextClick);
        binding.btnShare.setOnClickListener(this::onShareClick);
        
        // checkboxes 클릭 리스너
        Stream.of(checkBoxes()).forEach(chk -> {
            // Every tick or untick re-counts the checked boxes so the Next button follows the
            // selection.
            chk.setOnClickListener(this::onCheckChanged);
        });
    }

    private void onCloseClick(View v) {
        onBackPressed();
    }

    private void onNextClick(View v) {
        showShareView();
    }

    private void onShareClick(View v) {
        // Captures whatever clReport shows at that moment, so it reflects the visibility chosen by
        // showShareView.
        BitmapUtils.shareViewWithSns(context, binding.clReport);
    }

    private void onCheckChanged(View v) {
        updateNextButton();
    }

    /**
     * Compresses the whole bitmap into memory first and only then replaces the file. Any existing
     * file is deleted before a new stream writes the bytes. The method returns true whenever no
     * IOException is thrown.
     */
    public static boolean saveImageAsPng(Context context, Bitmap bitmap, File file) throws IOException {
        ByteArrayOutputStream byteArrayStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayStream);

        if (file.exists()) {
            file.delete();
        }

        try (FileOutputStream fos = new FileOutputStream(file)) {
            byteArrayStream.writeTo(fos);
        }
        return true;
    }

    /**
     * Slot i of this list, foodImageViews and foodLevelViews belong to the same card; bindFoods
     * relies on that shared order of four slots.
     */
    public final List<TextView> foodTextViews() {
        return Arrays.asList(binding.tvFood1, binding.tvFood2, binding.tvFood3, binding.tvFood4);
    }

    public final List<ImageView> foodImageViews() {
        return Arrays.asList(binding.imgFood1, binding.imgFood2, binding.imgFood3, binding.imgFood4);
    }

    public final List<ImageView> foodLevelViews() {
        return Arrays.asList(binding.imgFoodLvl1, binding.imgFoodLvl2, binding.imgFoodLvl3, binding.imgFoodLvl4);
    }

    /**
     * Returns an empty string when the text cannot be parsed, so the row shows no time instead of
     * failing.
     */
    public final String formatPlayTime(String playTime) {
        Date playTimeDate = parseTime(playTime);

        if(playTimeDate == null) return "";

        return formatDuration(playTimeDate);
    }

    /**
     * Reads back the hour, minute and second parsed by parseTime. For "03:25" it gives hour 0,
     * minute 3, second 25, so the result is "3분25초". Zero seconds are dropped, giving "3분" for
     * "03:00", while the minute part is always present.
     */
    public final String formatDuration(Date duration) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(duration);

        int hour = cal.get(Calendar.HOUR);
        int minute = cal.get(Calendar.MINUTE);
        int second = cal.get(Calendar.SECOND);

        String result;
        result = String.format("%s%s%s"
                , hour > 0 ? hour + "시간 " : ""
                , minute + "분"
                , second > 0 ? second + "초" : ""
        );
        return result;
    }

    /**
     * Splits a count of seconds into minutes and the remainder. 45 gives "45초", 120 gives "2분" and
     * 125 gives "2분 5초".
     */
    public final String formatMinutes(int sec) {
        String str;

        int min = sec / 60;
        if (min < 1)
            str = sec + "초";
        else {
            int sec2 = sec % 60;
            if (sec2 == 0)
                str = min + "분";
            else
                str = min + "분 " + sec2 + "초";
        }

        return str;
    }

    /**
     * Holds the seven selectable sections; updateNextButton counts over exactly this list.
     */
    public final List<CheckBox> checkBoxes() {
        return Arrays.asList(
                binding.chkFood
                , binding.chkHomeTrain
                , binding.chkLorviTo
                , binding.chkWalk
                , binding.chkWater
                , binding.chkExercise
                , binding.chkProtein
        );
    }

    public final List<TipItem> filterAchievedTips(List<TipItem> tips) {
        return Stream.of(tips).filter(t -> t.IsAchieved).toList();
    }

    public final List<DetailResponse.VideoItem> filterVideos(List<DetailResponse.VideoItem> videos) {
        return Stream.of(videos).filter(v -> v.IsAchieved).toList();
    }

    /**
     * Keeps every entry except those whose ExerciseID is -1, unlike the tip and video filters,
     * which keep achieved items only.
     */
    public final List<DetailResponse.ExerciseItem> filterExercises(List<DetailResponse.ExerciseItem> exercises) {
        return Stream.of(exercises).filter(e -> e.ExerciseID != -1).toList();
    }

    /**
     * Parses "mm:ss" with the default lenient SimpleDateFormat, so minutes above 59 roll over. For
     * example, "75:00" becomes 1 hour 15 minutes, which formatDuration shows as "1시간 15분".
     * Unparseable text yields null.
     */
    public final Date parseTime(String timeStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        Date date = null;
        try {
            date = sdf.parse(timeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * Needs activityData to be set; both callers assign it just before calling. It resets the
     * shared visibility first, then enables or disables each section's checkbox according to
     * whether the day holds data for that section.
     */
    public final void bindActivityData() {
        DetailResponse.DetailData data = activityData.Data;
        DetailResponse.UserDetail user = data.UserData;

        // 오늘의 달성률
        binding.tvPercent.setText(user.AchievedRate + "%");
        // The same AchievedRate value drives both the percent text and the circular progress.
        binding.progPositive.setProgress(user.AchievedRate);

        // 공유하기 전 레이아웃 노출 처리
        updateLayoutVisibility(false);

        // 오늘의 팁
        if (data.LorviToData == null || filterAchievedTips(data.LorviToData).size() == 0) {
            binding.chkLorviTo.setEnabled(false);
        }
        bindTips(data.LorviToData);

        // 물랩핑
        if (data.DrinkWaterData.DrinkCount == 0) {
            binding.chkWater.setEnabled(false);
        }
        binding.tvWaterStat.setText(String.format("%d잔 / %sml"
                , data.DrinkWaterData.DrinkCount
                , UnitConverter2.getFormattedNumber(data.DrinkWaterData.Intake)));

        // 걸음
        if (data.StepData.Step == 0) {
            binding.chkWalk.setEnabled(false);
        }
        binding.tvWalkStat.setText(String.format("%s 걸음", UnitConverter2.getFormattedNumber(data.StepData.Step)));

        // 홈트레이닝
        if (data.VideoData == null || data.VideoData.VideoList == null || filterVideos(data.VideoData.VideoList).size() <= 0) {
            binding.chkHomeTrain.setEnabled(false);
        }
        // The total shown under the video rows comes from the user's VideoTotalSecond, not from
        // summing the listed videos.
        bindVideos(data.VideoData == null ? null : data.VideoData.VideoList, user.VideoTotalSecond);

        // 식단
        if (data.FoodData == null || data.FoodData.MealCount == 0) {
            binding.chkFood.setEnabled(false);
        } else {
            // This runs after updateLayoutVisibility(false) has hidden grpFood, so in the basic
            // layout the food cards show whenever there are meals, whatever the checkbox state.
            binding.grpFood.setVisibility(View.VISIBLE);
        }
        bindFoods(data.FoodData == null ? null : data.FoodData.FoodList);

        // 운동
        binding.chkExercise.setEnabled(data.ExerciseData == null || data.ExerciseData.ExerciseList.isEmpty() ? false : true);

        if (data.ExerciseData != null) {
            int totalExerciseSeconds = 0;
            for (DetailResponse.ExerciseItem exItem : data.ExerciseData.ExerciseList) {
                totalExerciseSeconds += exItem.ExerciseTime;
            }

            // bindExercises writes tvHtTotalStat after bindVideos has, so when ExerciseData is
            // present the exercise total replaces the video total text.
            bindExercises(data.ExerciseData.ExerciseList, totalExerciseSeconds);
        }

        // 프로틴
        if (data.ProteinData == null || data.ProteinData.MealCount == 0) {
            binding.chkProtein.setEnabled(false);
        } else {
            // Shown whenever there are protein meals, after the program-kind rules in
            // updateLayoutVisibility have already run.
            binding.chkProtein.setVisibility(View.VISIBLE);
        }
        if (data.ProteinData != null)
            binding.tvProteinStat.setText(data.ProteinData.MealCount + "회");
    }

    /**
     * Clears old rows first, so binding again after back does not duplicate tips; only achieved
     * tips get a row.
     */
    public final void bindTips(List<TipItem> tips) {
        binding.llTip.removeAllViews();
        if (tips != null) {
            Stream.of(filterAchievedTips(tips)).forEach(t -> {
                addTipView(t);
            });
        }
    }

    public final void addTipView(TipItem tip) {
        ShareTipBinding tipBinding = ShareTipBinding.inflate(getLayoutInflater());
        tipBinding.tvLorviTo.setText(tip.TipName);

        binding.llTip.addView(tipBinding.getRoot());
    }

    /**
     * Clears old rows, then adds a row for each achieved video. For example, a totalViewTime of
     * 125 shows "총 2분 5초".
     */
    public final void bindVideos(List<DetailResponse.VideoItem> videos, int totalViewTime) {
        binding.llHomeTrain.removeAllViews();
        if (videos != null) {
            Stream.of(filterVideos(videos)).forEach(v -> {
                addVideoView(v);
            });
        }

        String str = formatMinutes(totalViewTime);
        binding.tvHtTotalStat.setText("총 " + str);
    }

    public final void addVideoView(DetailResponse.VideoItem video) {
        ShareHomeTrainBinding trainBinding = ShareHomeTrainBinding.inflate(getLayoutInflater());
        trainBinding.tvTitle.setText(video.Title);
        trainBinding.tvTime.setText(formatPlayTime(video.PlayingTime));

        binding.llHomeTrain.addView(trainBinding.getRoot());
    }

    /**
     * Clears old rows, then adds a row for each exercise kept by filterExercises; the total is the
     * sum computed by bindActivityData, shown with a "min" suffix.
     */
    public final void bindExercises(List<DetailResponse.ExerciseItem> exercises, int totalExerciseSeconds) {
        binding.llExercise.removeAllViews();
        if (exercises != null) {
            Stream.of(filterExercises(exercises)).forEach(e -> {
                addExerciseView(e);
            });
        }
        binding.tvHtTotalStat.setText("총 " + totalExerciseSeconds + "min");
    }

    public final void addExerciseView(DetailResponse.ExerciseItem exercise) {
        ShareHomeTrainBinding trainBinding = ShareHomeTrainBinding.inflate(getLayoutInflater());
        trainBinding.tvTitle.setText(exercise.ExerciseName);
        trainBinding.tvTime.setText(exercise.ExerciseTime + "min");

        binding.llExercise.addView(trainBinding.getRoot());
    }

    /**
     * A null list is treated as empty, which hides all four cards. Card visibility follows the
     * count, so with two meals cards 1 and 2 show and cards 3 and 4 are gone.
     */
    public final void bindFoods(List<DetailResponse.FoodItemInfo> foods) {
        if (foods == null) {
            foods = Collections.emptyList();
        }
        int foodCount = foods.size();

        // 식단 개수에 따라 카드 노출
        binding.cardFood1.setVisibility(foodCount >= 1 ? View.VISIBLE : View.GONE);
        binding.imgFoodLvl1.setVisibility(foodCount >= 1 ? View.VISIBLE : View.GONE);
        // The second card turns INVISIBLE rather than GONE, so it keeps its space in the layout
        // even when there is only one meal.
        binding.cardFood2.setVisibility(foodCount >= 2 ? View.VISIBLE : View.INVISIBLE);
        binding.imgFoodLvl2.setVisibility(foodCount >= 2 ? View.VISIBLE : View.INVISIBLE);
        binding.cardFood3.setVisibility(foodCount >= 3 ? View.VISIBLE : View.GONE);
        binding.imgFoodLvl3.setVisibility(foodCount >= 3 ? View.VISIBLE : View.GONE);
        binding.cardFood4.setVisibility(foodCount >= 4 ? View.VISIBLE : View.GONE);
        binding.imgFoodLvl4.setVisibility(foodCount >= 4 ? View.VISIBLE : View.GONE);


        // Meals are ordered by the ordinal of their MealType, so the cards always follow the enum
        // order, not the order the server sent.
        List<DetailResponse.FoodItemInfo> sorted = Stream.of(foods)
                .sortBy(f -> DailyFoodSummary.MealType.valueOf(f.MealTime).ordinal())
                .toList();

        List<TextView> tvs = foodTextViews();
        List<ImageView> fImgs = foodImageViews();
        List<ImageView> lvImgs = foodLevelViews();

        // The i-th sorted meal fills the i-th card through the index-aligned view lists.
        Stream.of(sorted).forEachIndexed((i, e) -> bindFoodCard(tvs.get(i), fImgs.get(i), lvImgs.get(i), e));
    }

    /**
     * Resolves the meal type and satisfaction level from the item's fields, then fills one card:
     * photo, gradient overlay, level icon and meal name.
     */
    public final void bindFoodCard(TextView txv, ImageView foodImage, ImageView levelImage, DetailResponse.FoodItemInfo e) {
        DailyFoodSummary.MealType mealType = DailyFoodSummary.MealType.valueOf(e.MealTime);
        DailyFoodSummary.FoodSatisfaction emoticon = DailyFoodSummary.FoodSatisfaction.valueOf(e.Emoticon);

        // An empty FoodImage falls back to the default meal drawable; both branches are cast to
        // Object so a single load call takes either a resource id or a URL.
        Glide.with(this)
                .load(TextUtils.isEmpty(e.FoodImage) ? (Object) R.drawable.meal_default_icon : (Object) e.FoodImage)
                .into(foodImage);

        foodImage.setForeground(getDrawable(R.drawable.shape_food_pic_gradient));

        if (emoticon != null) levelImage.setImageResource(emoticon.mIconRscId);
        txv.setText(mealType.mTypeName);

    }

    /**
     * Applies the checkbox choices to the share layout. Unticked sections are hidden and ticked
     * ones are shown. The food section only hides its cards, so that the count-based visibility
     * from bindFoods survives.
     */
    public final void setupCheckBoxToggles() {
        setVisibleIf(binding.chkLorviTo, false
                , binding.btnLorviTo, binding.llTip);
        setVisibleIf(binding.chkWater, false
                , binding.btnWater, binding.tvWaterTxt, binding.tvWaterStat);
        setVisibleIf(binding.chkWalk, false
                , binding.btnWalk, binding.tvWalkTxt, binding.tvWalkStat);
        setVisibleIf(binding.chkHomeTrain, false
                , binding.btnHomeTrain, binding.llHomeTrain, binding.dividerHt, binding.tvHtTotalTxt, binding.tvHtTotalStat);
        setVisibleIf(binding.chkFood, true
                , binding.btnFood, binding.cardFood1, binding.cardFood2, binding.cardFood3, binding.cardFood4, binding.imgFoodLvl1, binding.imgFoodLvl2, binding.imgFoodLvl3, binding.imgFoodLvl4);
        // dividerHt, tvHtTotalTxt and tvHtTotalStat are shared with the home-training row above;
        // they stay visible when either the home-training or the exercise checkbox is ticked.
        setVisibleIf(binding.chkExercise, false
                , binding.btnExercise, binding.llExercise, binding.dividerHt, binding.tvHtTotalTxt, binding.tvHtTotalStat);
        // The exercise call above can hide the shared total views when exercise is unticked, so
        // they are shown again here if either home training or exercise is ticked.
        if (binding.chkHomeTrain.isChecked() || binding.chkExercise.isChecked())
            Stream.of(binding.dividerHt, binding.tvHtTotalTxt, binding.tvHtTotalStat).forEach(v -> v.setVisibility(View.VISIBLE));
        setVisibleIf(binding.chkProtein, false
                , binding.btnProtein, binding.tvProteinTxt, binding.tvProteinStat);
    }

    /**
     * With forward true a ticked box leaves the views as they are and an unticked box hides them.
     * With forward false the views simply follow the checkbox.
     */
    public final void setVisibleIf(CheckBox chk, boolean forward, View... vs) {
        Stream.of(vs).forEach(v -> {
            if (forward) {
                // 체크된 경우 현재 노출 상태 유지
                if (!chk.isChecked()) {
                    v.setVisibility(View.GONE);
                }
            } else {
                v.setVisibility(chk.isChecked() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Reads the day to show, sets the header and the circular progress style, and then starts the
     * request. Data binding happens only in the request callback.
     */
    public void initView() {
        // 요청 데이터 값이 없는 경우 오늘의 데이터 요청.
        summary = (DayActivity) getIntent().getSerializableExtra(ACTIVITY_DATA);

        // The null check comes first because a missing extra returns null and equals would throw.
        if (getIntent().getStringExtra(FLAG) != null) {
            if (getIntent().getStringExtra(FLAG).equals(FLAG))
                binding.header.setTitleText("나의 과거 활동 보기");
        }

        // The user's nickname replaces the #NAME# placeholder in the title string.
        String nameMyActivity = getString(R.string.my_activity_share_9).replace("#NAME#", userInfo.NickName);
        binding.tvMyActivityTitle1.setText(nameMyActivity);

        String date = DateUtils.getNow(getString(R.string.datetime_10));
        binding.tvMyActivityTitle2.setText(date);

        binding.progPositive.setRounded(true);
        binding.progPositive.setProgressWidth(AndroidUtils.dpToPx(this, 4.0F));
        binding.progPositive.setProgressBackgroundColor(R.color.white_four);
        binding.progPositive.setProgressColor(R.color.lightish_green);

        // With no DayActivity extra, today's date string is requested.
        String shareDate = summary == null ? DateUtils.getTodayDateStr() : summary.Date;
        requestMyActivityData(shareDate, (r) -> {
            if (r.mIsSuccess) {
                activityData = (DetailResponse) r.mData;
                bindActivityData();
            } else {
                DialogUtils.show(MyActivityShareActivity.this, r.mMsgCode.mMsgStrId);
            }
        });

    }

    /**
     * Next is enabled only while at least one of the seven checkboxes is ticked; disabled
     * checkboxes cannot be ticked, so sections without data never count.
     */
    public final void updateNextButton() {
        int chkCount = (int) Stream.of(checkBoxes()).filter(CheckBox::isChecked).count();
        binding.btnNext.setEnabled(chkCount > 0);
    }

    /**
     * The order matters: updateLayoutVisibility first shows the checkboxes for the user's program,
     * then setupCheckBoxToggles hides the unticked sections within that set.
     */
    public final void showShareView() {
        updateLayoutVisibility(true);
        setupCheckBoxToggles();
    }

    @Override
    public void onBackPressed() {
        // In share mode, back returns to the basic layout and refetches the shown day's data. The
        // activity closes only when back is pressed from the basic layout.
        if (binding.grpShare.getVisibility() == View.VISIBLE) {
            updateLayoutVisibility(false);
            requestMyActivityData(summary == null ? DateUtils.getTodayDateStr() : summary.Date, (r) -> {
                if (r.mIsSuccess) {
                    DetailResponse detailData = (DetailResponse) r.mData;
                    activityData = detailData;
                    bindActivityData();
                } else {
                    DialogUtils.show(MyActivityShareActivity.this, r.mMsgCode.mMsgStrId);
                }
            });
            return;
        }

        super.onBackPressed();
    }

    /**
     * Swaps the basic and share groups, then hides every checkbox and several section views. It
     * then shows back only the checkboxes that fit the user's program kind. The food group is
     * shown only while its checkbox is ticked.
     */
    public final void updateLayoutVisibility(boolean isSharingMode) {
        binding.grpBasic.setVisibility(isSharingMode ? View.GONE : View.VISIBLE);
        binding.grpShare.setVisibility(isSharingMode ? View.VISIBLE : View.GONE);

        // activityData must already be set; only a null Data inside it is tolerated, and in that
        // case everything stays hidden.
        DetailResponse.DetailData data = activityData.Data;
        // 모두 감춰
        Stream.of(binding.grpFood, binding.chkLorviTo, binding.chkWater, binding.chkWalk
                , binding.chkHomeTrain, binding.chkFood, binding.chkProtein, binding.chkExercise)
                .forEach(v -> v.setVisibility(View.GONE));
        Stream.of(binding.btnHomeTrain, binding.llHomeTrain, binding.btnExercise, binding.llExercise
                , binding.btnProtein, binding.tvProteinStat, binding.tvProteinTxt)
                .forEach(v -> v.setVisibility(View.GONE));

        if (data != null) {
            DetailResponse.UserDetail user = data.UserData;
            // Users not in a program get only the water, walk and food checkboxes.
            if (!user.IsJoinProgram) {
                // 비참여자. 바디키 미션 할일 항목만 표시
                Stream.of(binding.chkWater, binding.chkWalk, binding.chkFood)
                        .forEach(v -> v.setVisibility(View.VISIBLE));
                if (binding.chkFood.isChecked())
                    binding.grpFood.setVisibility(View.VISIBLE);
                else
                    binding.grpFood.setVisibility(View.GONE);
            } else {
                // The program code is mapped to a ProgramKind. BODYKEYM users get tip, water, walk
                // and protein, plus exercise or home training. Every other kind gets tip, water,
                // walk, home training and food.
                BodyKeyProgram.ProgramKind pk = BodyKeyProgram.ProgramKind.fromProgramCode(user.ProgramKind);

                if (pk == BodyKeyProgram.ProgramKind.BODYKEYM) {
                    // m타입의 참여자. 정해진 미션 할일 항목만 표시
                    Stream.of(binding.chkLorviTo, binding.chkWater, binding.chkWalk, binding.chkProtein)
                            .forEach(v -> v.setVisibility(View.VISIBLE));

                    // M-type participants see either the exercise section or home training, never
                    // both, depending on IsProNorberio.
                    if (data.UserData.IsProNorberio) {
                        // 1. 전문 운동자
                        binding.chkExercise.setVisibility(View.VISIBLE);
                        Stream.of(binding.btnExercise, binding.llExercise).forEach(v -> v.setVisibility(View.VISIBLE));
                    } else {
                        // 2. 일반 운동자
                        binding.chkHomeTrain.setVisibility(View.VISIBLE);
                    }
                } else {
                    // 그외 참여자
                    Stream.of(binding.chkLorviTo, binding.chkWater, binding.chkWalk, binding.chkHomeTrain, binding.chkFood)
                            .forEach(v -> v.setVisibility(View.VISIBLE));
                    if (binding.chkFood.isChecked())
                        binding.grpFood.setVisibility(View.VISIBLE);
                    else
                        binding.grpFood.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * With no network, only an error dialog is shown and the callback is never invoked. Otherwise
     * a loading indicator is shown and the request is enqueued, and the callback receives an
     * ApiResult built from the body, or a generic error for an unsuccessful HTTP status.
     */
    public void requestMyActivityData(String date, Consumer<ApiResult> callback) {

        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
        } else {
            showLoading();
            ApiFactory.user(context, preferences.ApiUrl)
                    .getActivityData(preferences.ApiUrl, date)
                    .enqueue(new retrofit2.Callback<DetailResponse>() {
                        @SuppressLint("HandlerLeak")
                        @Override
                        public void onResponse(Call<DetailResponse> call, Response<DetailResponse> response) {
                            // The response is carried in a Message with what set to 100, which the
                            // handler below checks before acting.
                            Message msg = new Message();
                            msg.obj = response;
                            msg.what = 100;

                            // A Handler built without a Looper argument attaches to the thread
                            // running onResponse and delivers the message there, where the loading
                            // indicator is hidden and the callback runs.
                            new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    if (msg.what == 100) {
                                        hideLoading();
                                        Response response = (Response) msg.obj;

                                        if (response.isSuccessful()) {
                                            callback.accept(ApiResult.from((BaseResponse) response.body()));
                                        } else {
                                            callback.accept(ApiResult.genericErr());
                                        }
                                    }
                                }
                            }.sendMessage(msg);
                        }

                        @Override
                        public void onFailure(Call<DetailResponse> call, Throwable t) {
                            // On a transport failure the loading indicator is hidden but the
                            // callback is not invoked, so no data is bound and no dialog appears.
                            hideLoading();
                            call.cancel();
                        }
                    });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A denied permission shows a dialog whose confirm action opens the app settings and
        // closes this screen; a granted permission does nothing further.
        PermissionUtils.checkPermissionResult(activity, permissions, grantResults, new PermissionUtils.PermissionCallback() {
            @Override
            public void permissionDenied() {
                DialogUtils.show(context, R.string.permission_14, (dialog, which) -> {
                    PermissionUtils.goAppSettings(context);
                    finish();
                });
            }

            @Override
            public void permissionGranted() {

            }
        });

    }
}
