/*
 * Fragment that loads the user's home data from the server on each resume and draws fat, muscle
 * and weight summaries, mission progress, banners and program-status popups from it. onResume
 * clears state and calls loadTodayMe, whose callback stores todayMeInfo and runs bindInfo;
 * bindInfo then calls bindSummary (which fills the graph fields and draws the charts),
 * updateChallengeStatus, bindMissions, bindBanners and showPopups. Two stacked LineCharts share
 * state: chartBg draws the weekly series and goal lines, while chartFg is a touch layer. Taps on
 * chartFg switch from the weekly view to a seven-day view (onWeekSelected, then onDaySelected),
 * and resetChart switches back. Dialogs and embedded fragments report back through
 * onActivityResult using the request codes set with setTargetFragment.
 */
package app.inbody.chart;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.NetworkUtils;
import app.api2.ApiFactory;
import app.api2.ApiResult;
import app.base.BaseFragment;
import app.bodykey.main.DateUtils;
import app.bodykey.program.ProgramCard;
import app.bodykey.program.ProgramResponse;
import app.chart.render.InBodyGraphFragment;
import app.config.AppConstants;
import app.dialog.DialogUtils;
import app.model.BaseResponse;
import app.signup.dialog.DDayFragment;
import app.signup.dialog.AbcMeasureDialog;
import app.signup.dialog.GoalInputDialog;
import app.signup.dialog.GoalSetDialog;
import app.signup.dialog.MeasureResultDialog;
import app.signup.dialog.OkResultDialog;
import app.signup.dialog.TutorialDialog;
import app.ui.binding.TodayMeBinding;
import app.ui.binding.ViewTodayMeChartTabBinding;
import app.ui.binding.ViewTodayMeFatBinding;
import app.ui.home.list.ProgressAdapter;
import app.util.AndroidUtils;
import app.util.Logger;
import app.util.UnitConverter2;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntPair;
import com.annimon.stream.IntStream;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.bumptech.glide.Glide;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.MPPointF;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.login.GxActivity;
import com.bravimex.bodykeykorea.ui.login.HelpActivity;
import com.bravimex.bodykeykorea.ui.login.InBodyDetailActivity;
import com.bravimex.bodykeykorea.ui.login.MainActivity;
import com.bravimex.bodykeykorea.ui.main_today_tip.GIGActivity;
import com.bravimex.bodykeykorea.ui.notification.NotificationListActivity;
import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TodayMeFragment extends BaseFragment {
    /**
     * Series identity for the three chart lines and mini cards. The label is shown on the mini
     * card, the border and text colors style an unselected card in styleMiniCard, and the
     * background color fills the selected card in styleSelectedCard. The methods that map a part
     * to a chart data-set index use the same order, giving 0, 1 and 2.
     */
    public enum BodyPart {
        FAT("체지방", R.color.lightish_green, R.color.shamrock_green_two, R.color.algae_green),
        MUSCLE("골격근", R.color.sky_blue, R.color.sky_blue, R.color.dodger_blue),
        WEIGHT("체중", R.color.cornflower_blue, R.color.soft_blue, R.color.cornflower_blue);

        public final String label;
        @ColorRes
        public final int mBorderColorRes;
        @ColorRes
        public final int mBgColorRes;
        @ColorRes
        public final int mTxtColorRes;

        BodyPart(String label, @ColorRes int mBorderColorRes, @ColorRes int mBgColorRes, @ColorRes int mTxtColorRes) {
            this.label = label;
            this.mBorderColorRes = mBorderColorRes;
            this.mBgColorRes = mBgColorRes;
            this.mTxtColorRes = mTxtColorRes;
        }

        public static String getLabel(BodyPart part) {
            return part.label;
        }
    }

    /**
     * Maps each server mission category to the texts, illustration and progress drawable used for
     * a mission row. bindMissions copies titleIng, titleDone and description into ProgramCard
     * unformatted, with any %s placeholder still in place.
     */
    public enum MissionCatalog {
        SPECIAL(
                ProgramResponse.MissionCategory.SPECIAL_M,
                "특별미션 확인해요",
                "특별미션 완료",
                "목표 %s회",
                R.drawable.m_illust_1,
                R.drawable.layer_today_me_mission_prog_blue),
        WALK(
                ProgramResponse.MissionCategory.STEP_M,
                "%s걸음 걸었어요",
                "걷기 미션완료",
                "목표 %s걸음",
                R.drawable.m_illust_2,
                R.drawable.layer_today_me_mission_prog_green),
        WATER(
                ProgramResponse.MissionCategory.WATER_M,
                "오늘 %s잔 마셨어요",
                "물 마시기 미션완료",
                "목표 %s잔",
                R.drawable.m_illust_3,
                R.drawable.layer_today_me_mission_prog_blue),
        FOOD(
                ProgramResponse.MissionCategory.FOOD_M,
                "식단 %s개 기록했어요",
                "식단 미션완료",
                "목표 %s개",
                R.drawable.m_illust_4,
                R.drawable.layer_today_me_mission_prog_green),
        HOME_TRAIN(
                ProgramResponse.MissionCategory.VIDEO_M,
                "홈트 %s개 봤어요",
                "홈트 미션완료!",
                "목표 %s개",
                R.drawable.m_illust_5,
                R.drawable.layer_today_me_mission_prog_blue),
        TIP(
                ProgramResponse.MissionCategory.LORVITO_M,
                "오늘의 팁 확인해요",
                "오늘의 팁 미션완료",
                "목표 %s개",
                R.drawable.m_illust_6,
                R.drawable.layer_today_me_mission_prog_green),
        INBODY(
                ProgramResponse.MissionCategory.INBODY_M,
                "나의 변화 기록해요",
                "나의 변화 기록 완료",
                "목표 %s회",
                R.drawable.m_illust_7,
                R.drawable.layer_today_me_mission_prog_blue),
        EXERCISE(
                ProgramResponse.MissionCategory.EXERCISE_M,
                "오늘의 운동 %s회 했어요",
                "나의 변화 기록 완료",
                "목표 %s회",
                R.drawable.m_illust_8,
                R.drawable.layer_today_me_mission_prog_blue),
        PROTEIN(
                ProgramResponse.MissionCategory.PROTEIN_M,
                "단백질 %s회 섭취했어요",
                "단백질 섭취 미션완료",
                "목표 %s회",
                R.drawable.m_illust_9,
                R.drawable.layer_today_me_mission_prog_blue),
        ;

        public final ProgramResponse.MissionCategory missionType;
        public final String titleIng;
        public final String titleDone;
        public final String description;
        @DrawableRes public final int iconRes;
        @DrawableRes public final int progressRes;

        MissionCatalog(
                ProgramResponse.MissionCategory missionType,
                String titleIng,
                String titleDone,
                String description,
                @DrawableRes int iconRes,
                @DrawableRes int progressRes) {
            this.missionType = missionType;
            this.titleIng = titleIng;
            this.titleDone = titleDone;
            this.description = description;
            this.iconRes = iconRes;
            this.progressRes = progressRes;
        }

        public static int getIconRes(MissionCatalog type) {
            return type.iconRes;
        }

        public static int getProgressRes(MissionCatalog type) {
            return type.progressRes;
        }

        /**
         * Looks up the catalog entry for a server category and returns null when none matches;
         * bindMissions drops such missions. findSingle throws when more than one element matches,
         * so each category may appear at most once in this enum.
         */
        public static MissionCatalog valueOf(ProgramResponse.MissionCategory missionType) {
            return Stream.of(MissionCatalog.values())
                    .filter(e -> e.missionType == missionType)
                    .findSingle()
                    .orElseGet(() -> null);
        }
    }

    // ----------  Constants ----------
    public static final String EXTRA_GOAL_VALUE = "extra.goalValue";
    /**
     * Result code checked for request code 3, the tutorial dialog; when it arrives, the TUTORIAL
     * status is sent to the server. Its value 1 differs from Activity.RESULT_OK (-1) and
     * RESULT_CANCELED (0).
     */
    public static final int RESULT_USER_DONT_SHOW_AGAIN = 1;

    // View
    public TodayMeBinding binding;

    /**
     * Set once the count-up of the mini card values has run. resetState clears it on each resume
     * so the animation plays again. animateSummaryValues checks it because the scroll listener
     * calls that method repeatedly.
     */
    public boolean countAnimPlayed;
    /**
     * Set when the weekly series have been drawn during startChartAnimation, so showBgChart runs
     * once per animation even though the update listener fires on every frame.
     */
    public boolean chartRevealed;

    // Animators
    public ValueAnimator chartAnimator;
    public ValueAnimator progressAnimator;
    /**
     * Posts startChartAnimation 500 ms after renderCharts(true). onPause removes the pending post
     * so the animation does not start while paused. Posting and removing must use the same
     * Runnable instance, which is why it is kept in a field.
     */
    private final Handler chartAnimHandler = new Handler();
    private final Runnable chartAnimRunnable = this::startChartAnimation;

    // Network models
    public ProgramResponse.HomeData todayMeInfo;
    /**
     * Today's missions from the last response, kept so loadMissions can bind them later when the
     * scroll listener fires.
     */
    public List<ProgramResponse.MissionSummary> missions;
    /**
     * True while the user has joined and the program status is START. bindInfo computes it before
     * bindSummary, which relies on it for the caution text and the challenge-day counter.
     */
    public boolean programStarted;
    public boolean missionsLoaded;

    // Challenge state
    public String programId;

    // Body measurement metrics
    public float fatPercent, musclePercent;
    /**
     * bindSummary stores 57005f here when the response field is null. startProgressAnimation,
     * bindBodyCard and updateCaution test for that value before treating these as real changes.
     */
    public float fatDelta, muscleDelta;
    public float fatValue, muscleValue, weightValue;

    // Chart data
    public List<ProgramResponse.InBodyRecord> inBodyRecords;
    public List<Entry> fatEntries = new ArrayList<>();
    public List<Entry> muscleEntries = new ArrayList<>();
    public List<Entry> weightEntries = new ArrayList<>();
    /**
     * Scratch state for buildEntries: the week of the last earlier-week record that became a
     * point. It is reset at the start of each call, so the three buildEntries calls in
     * applyGraphData do not affect one another.
     */
    public int lastWeekIndex = 0;
    /**
     * Number of the latest week in the graph data. Values of 1 or less switch both charts to their
     * single-week layout. buildEntries places only records of this week by their date.
     */
    public int weekMax;
    public float fatGoal, muscleGoal, weightGoal;
    public String startInBodyDate;
    /**
     * Week shown in the daily chart; resetChartSelection redraws that same week after a tap or a
     * card selection.
     */
    public int selectedPeriod;

    /**
     * Data sets for chartBg, filled by the setup*DataSet methods in fat, muscle, weight order.
     * That order gives the indices 0, 1 and 2 that seriesColor, colorFor, goalFor and
     * showBodyPartChart use. Callers clear the list before refilling it; otherwise earlier sets
     * would stay in the chart.
     */
    public ArrayList<ILineDataSet> chartDataSets = new ArrayList<>();

    /**
     * Refreshes the notification badges when a count-update action is broadcast locally;
     * registered in onCreateView and unregistered in onDestroy.
     */
    public BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("BROADCAST_ACTION_NOTIFICATION_COUNT_UPDATE".equals(intent.getAction())) {
                updateNotificationCount();
            }
        }
    };

    // ================== Accessors ==================

    public static TodayMeFragment newInstance() {
        return new TodayMeFragment();
    }

    /**
     * Casts the host activity. It returns null once the fragment is detached, which is why the
     * asynchronous callbacks in onActivityResult check it before use.
     */
    public final MainActivity mainActivity() {
        return (MainActivity) getActivity();
    }

    // ================== Lifecycle Overrides ==================

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = getActivity();
    }

    /**
     * Inflates the view, wires the clicks and the badge, and calls checkWalk on the host; the cast
     * of context requires the host to be MainActivity. Data loading waits for onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TodayMeBinding.inflate(getLayoutInflater(), container, false);

        setupClickListeners();
        updateNotificationCount();

        // Listens for count updates so the badge set just above stays current; the matching
        // unregister is in onDestroy.
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(
                        notificationReceiver,
                        new IntentFilter("BROADCAST_ACTION_NOTIFICATION_COUNT_UPDATE")
                );

        ((MainActivity) context).checkWalk();
        return binding.getRoot();
    }

    /**
     * Detaches the toolbar and scroll hooks that setupClickListeners handed to MainActivity, so
     * the activity keeps no reference to this fragment's views afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mainActivity().setFragToolbar(null);
        mainActivity().setScrollChangeListener(null);
        mainActivity().setScrollTopHandler(null);

        LocalBroadcastManager.getInstance(context)
                .unregisterReceiver(notificationReceiver);
        // A fragment destroyed before its view was made has no banner to let go of.
        if (binding != null) TimeBannerManager.INST.release(binding.incTimeBanner);
    }

    /**
     * Stops the delayed chart start and any running animators, so their update listeners stop
     * writing to views while the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        chartAnimHandler.removeCallbacks(chartAnimRunnable);
        cancelAnimators();
    }

    /**
     * Every resume starts from a clean state and reloads from the server, so the screen shows
     * fresh data and replays its animations each time it comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        resetState();
        loadTodayMe();
    }

    /**
     * Request codes come from setTargetFragment and startActivityForResult calls in this class: 1
     * program-start dialog, 2 not-joined dialog, 3 tutorial, 4 and 5 embedded measure fragments, 6
     * and 7 goal input, 8 out-of-test dialog, 9 timer-banner screens, 11 reward fragment. Code 10,
     * used for the detail screen, matches no case and does nothing. Server confirmations show the
     * error message on failure; on success MainActivity switches to the matching screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ApiFactory.MyBodyKeyService.MyBodyKeyStatus status;
        switch (requestCode) {
            // Program start confirmed: the START status is sent with the programId stored by
            // bindSummary, and then the program screen is opened.
            case 1:
                status = ApiFactory.MyBodyKeyService.MyBodyKeyStatus.START;
                notifyUserConfirm(status, programId, result -> {
                    if (!result.mIsSuccess) {
                        DialogUtils.show(context, result.mMsgCode.mMsgStrId);
                        return;
                    }
                    if (mainActivity() == null) { return; }
                    mainActivity().viewMyBodyKey();
                });
                break;
            case 2:
                status = ApiFactory.MyBodyKeyService.MyBodyKeyStatus.NOTJOIN;
                notifyUserConfirm(status, programId, result -> {
                    if (!result.mIsSuccess) {
                        DialogUtils.show(context, result.mMsgCode.mMsgStrId);
                        return;
                    }
                    if (mainActivity() == null) { return; }
                    mainActivity().viewTodayMe();
                });
                break;
            // Only a don't-show-again result reaches the server. Any other result closes the
            // tutorial without a request, and a successful request shows nothing.
            case 3:
                if (resultCode == TodayMeFragment.RESULT_USER_DONT_SHOW_AGAIN) {
                    status = ApiFactory.MyBodyKeyService.MyBodyKeyStatus.TUTORIAL;
                    notifyUserConfirm(status, programId, result -> {
                        if (!result.mIsSuccess) {
                            DialogUtils.show(context, result.mMsgCode.mMsgStrId);
                        }
                    });
                }
                break;
            // Both embedded measure fragments only ask MainActivity to show this screen again,
            // with no server call.
            case 4:
            case 5:
                if (mainActivity() == null) { return; }
                mainActivity().viewTodayMe();
                break;
            // The entered goal arrives in EXTRA_GOAL_VALUE. data is read without a null check, so
            // RESULT_OK must always come with an Intent. A missing extra reads as 0.
            case 6:
                if (resultCode == Activity.RESULT_OK) {
                    float goalFat = data.getFloatExtra(EXTRA_GOAL_VALUE, 0);
                    reqInputGoalFat(goalFat, result -> {
                        if (!result.mIsSuccess) {
                            DialogUtils.show(context, result.mMsgCode.mMsgStrId);
                            return;
                        }
                        if (mainActivity() == null) { return; }
                        mainActivity().viewTodayMe();
                    });
                }
                break;
            case 7:
                if (resultCode == Activity.RESULT_OK) {
                    float goalMuscle = data.getFloatExtra(EXTRA_GOAL_VALUE, 0);
                    reqInputGoalMuscle(goalMuscle, result -> {
                        if (!result.mIsSuccess) {
                            DialogUtils.show(context, result.mMsgCode.mMsgStrId);
                            return;
                        }
                        if (mainActivity() == null) { return; }
                        mainActivity().viewTodayMe();
                    });
                }
                break;
            case 8:
                status = ApiFactory.MyBodyKeyService.MyBodyKeyStatus.NOTJOIN;
                notifyUserConfirm(status, programId, result -> {
                    if (!result.mIsSuccess) {
                        DialogUtils.show(context, result.mMsgCode.mMsgStrId);
                        return;
                    }
                    if (mainActivity() == null) { return; }
                    mainActivity().viewTodayMe();
                });
                break;
            // Returning from a timer-banner screen reloads this screen.
            case 9:
                if (mainActivity() == null) { return; }
                mainActivity().viewTodayMe();
                break;
            // A result from the reward fragment leads to the program screen instead.
            case 11:
                if (mainActivity() == null) { return; }
                mainActivity().viewMyBodyKey();
                break;
        }
    }

    // ================== SetUps ==================

    public final void setupChartGestures() {
        // Installs the daily-view tap listener on chartFg, replacing the weekly one set in
        // renderDataFg. renderDataFg puts the weekly listener back when the weekly view is
        // redrawn.
        final LineChart view = binding.chartFg;
        view.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(final MotionEvent me, final ChartTouchListener.ChartGesture lastPerformedGesture) {}

            @Override
            public void onChartGestureEnd(final MotionEvent me, final ChartTouchListener.ChartGesture lastPerformedGesture) {}

            @Override
            public void onChartLongPressed(final MotionEvent me) {}
            @Override
            public void onChartDoubleTapped(final MotionEvent me) {}

            @Override
            public void onChartSingleTapped(final MotionEvent me) {
                // Converts the tap position in pixels into chart values on the left axis; only x
                // is used, as the day position.
                MPPointD touch = view.getValuesByTouchPoint(me.getX(), me.getY(), YAxis.AxisDependency.LEFT);
                onDaySelected((float) touch.x);
            }

            @Override
            public void onChartFling(final MotionEvent me1, final MotionEvent me2, final float velocityX, final float velocityY) {}

            @Override
            public void onChartScale(final MotionEvent me, final float scaleX, final float scaleY) {}

            @Override
            public void onChartTranslate(final MotionEvent me, final float dX, final float dY) {}
        });
    }

    /**
     * Clears the flags that gate one-time work and empties both charts, so loadTodayMe rebuilds
     * everything from the next response.
     */
    public final void resetState() {
        countAnimPlayed = false;
        chartRevealed = false;
        missionsLoaded = false;
        chartDataSets.clear();

        binding.chartBg.clear();
        binding.chartFg.clear();
    }

    /**
     * Puts an invisible series of value 1 at x = 1..count into chartFg, so the tap layer holds
     * data across the weekly axis while the visible lines are drawn on chartBg. For example,
     * periodMax 4 gives points at x 1, 2, 3 and 4. A single week always gives three points,
     * matching the 0.5 to 3.5 axis set in renderDataFg.
     */
    public final void setupSampleData(int periodMax) {
        LineChart chart = binding.chartFg;
        int count = isSingleWeek() ? 3 : periodMax;
        List<Entry> values = IntStream.range(0, count)
                .mapToObj(x -> new Entry(x + 1, 1))
                .toList();

        // When chartFg already holds data, the first set's values are swapped in place and both
        // the data and the chart recompute their bounds, keeping the existing styling.
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            LineDataSet set = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set.setValues(values);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();

        } else {
            //데이터 샘플 전달
            LineDataSet dataSet = new LineDataSet(values, "Sample Data");
            dataSet.setDrawCircles(false);
            dataSet.setDrawValues(false);
            dataSet.setDrawFilled(false);
            // Transparent line with no circles or values, so the set never shows.
            dataSet.setColor(context.getColor(R.color.transparent_color));
            dataSet.setHighlightEnabled(true);
            dataSet.setDrawHighlightIndicators(false);

            //데이터 붙이기
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet);

            LineData lineData = new LineData(dataSets);
            chart.setData(lineData);
        }
    }

    /**
     * Gives MainActivity this fragment's toolbar and scroll view, assigns click handlers and asks
     * for a fresh notification count. Mission binding and the count-up animation are also tied to
     * scrolling, because loadMissions needs data to have arrived and animateSummaryValues needs
     * the cards to be fully visible.
     */
    public void setupClickListeners() {
        mainActivity().enableMyAct(true);
        mainActivity().setFragToolbar(binding.clAutoToolbar);
        // Runs on scroll changes reported by MainActivity. Each call is guarded by its own flag,
        // so repeated scrolling binds missions and plays the count-up once per resume.
        mainActivity().setScrollChangeListener(binding.scroll, () -> {
            loadMissions();
            animateSummaryValues();
        });
        mainActivity().setScrollTopHandler(() -> binding.scroll.smoothScrollTo(0, 0));
        binding.tvKeyPoint.setOnClickListener(this::onKeyPointClick);
        binding.tvAutoHeaderKey.setOnClickListener(this::onHeaderKeyClick);
        binding.btnAlarm.setOnClickListener(this::onAlarmClick);
        binding.btnAutoHeaderAlarm.setOnClickListener(this::onHeaderAlarmClick);

        Stream.of(binding.chartBg, binding.chartFg)
                .forEach(it -> it.setNoDataText(""));

        // Asks for the notification count by local broadcast; notificationReceiver handles the
        // count-update broadcasts.
        Intent intent = new Intent("BROADCAST_ACTION_NOTIFICATION_COUNT_REQUEST");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Builds the fat series for chartBg from fatEntries and appends it to chartDataSets.
     * isSelected chooses full or faded color. A line width of 2 and drawn values need both a
     * selected series and isBgChart false, which is the weekly selection path in
     * showBodyPartChart. The chart variable only supplies the left-axis dependency.
     */
    public final void setupFatDataSet(boolean isBgChart, boolean isSelected) {
        BarLineChartBase chart = binding.chartBg;
        List<Entry> entries = fatEntries;

        //데이터 샘플 전달
        LineDataSet dataSet = new LineDataSet(entries, "Sample Data");
        // Fat and muscle share the left axis and weight uses the right one, so the two scales stay
        // separate.
        dataSet.setAxisDependency(chart.getAxisLeft().getAxisDependency());

        dataSet.setDrawIcons(true);
        dataSet.setValueTextColor(seriesColor(0));
        dataSet.setColor(isSelected
                ? seriesColor(0)
                : colorFor(0));
        dataSet.setCircleColor(isSelected
                ? seriesColor(0)
                : colorFor(0));
        dataSet.setLineWidth((!isBgChart && isSelected)
                ? 2f : 1f);
        dataSet.setDrawValues(!isBgChart && isSelected);
        dataSet.setDrawFilled(false);
        dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        dataSet.setCircleRadius(3f);
        dataSet.setValueTextSize(11f);
        dataSet.setDrawCircles(true);
        dataSet.setDrawCircleHole(false);
        dataSet.setHighlightEnabled(true);
        dataSet.setDrawHighlightIndicators(false);

        // The value formatter gets the single-week flag and the x of the last point, or -1 when
        // getLastPoint returns null. setLastEntryDot then gives the last point its own dot
        // drawable.
        Entry lastPoint = ChartUtils.getLastPoint(dataSet);
        dataSet.setValueFormatter(ChartUtils.getWeeklyValueFormatter(
                isSingleWeek(),
                lastPoint == null ? -1.0f : lastPoint.getX()));
        ChartUtils.setLastEntryDot(context, dataSet, R.drawable.shape_inbody_chart_dot_1st);

        //데이터 붙이기
        chartDataSets.add(dataSet);
    }

    /**
     * Weekly-view redraw: isBgChart true and selected true give the full color at width 1, with no
     * value labels.
     */
    public final void refreshFatChart() {
        boolean simple = true, selected = true;

        setupFatDataSet(simple, selected);
    }


    /**
     * Same as setupFatDataSet, for muscleEntries at index 1 with its own color and last dot.
     */
    public final void setupMuscleDataSet(boolean isBgChart, boolean isSelected) {
        BarLineChartBase chart = binding.chartBg;
        List<Entry> entries = muscleEntries;

        //데이터 샘플 전달
        LineDataSet dataSet = new LineDataSet(entries, "Sample Data");
        dataSet.setAxisDependency(chart.getAxisLeft().getAxisDependency());
        dataSet.setDrawIcons(true);
        dataSet.setValueTextColor(seriesColor(1));
        dataSet.setColor(isSelected
                ? seriesColor(1)
                : colorFor(1));
        dataSet.setCircleColor(isSelected
                ? seriesColor(1)
                : colorFor(1));
        dataSet.setLineWidth((!isBgChart && isSelected)
                ? 2f : 1f);
        dataSet.setDrawValues(!isBgChart && isSelected);
        dataSet.setDrawFilled(false);
        dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        dataSet.setCircleRadius(3f);
        dataSet.setValueTextSize(11f);
        dataSet.setDrawCircles(true);
        dataSet.setDrawCircleHole(false);
        dataSet.setHighlightEnabled(true);
        dataSet.setDrawHighlightIndicators(false);

        Entry lastPoint = ChartUtils.getLastPoint(dataSet);
        dataSet.setValueFormatter(ChartUtils.getWeeklyValueFormatter(
                isSingleWeek(),
                lastPoint == null ? -1.0f : lastPoint.getX()));
        ChartUtils.setLastEntryDot(context, dataSet, R.drawable.shape_inbody_chart_dot_2nd);

        //데이터 붙이기
        chartDataSets.add(dataSet);
    }

    public final void refreshMuscleChart() {
        boolean simple = true, selected = true;

        setupMuscleDataSet(simple, selected);
    }


    /**
     * Same as setupFatDataSet, for weightEntries at index 2, but bound to the right axis.
     */
    public final void setupWeightDataSet(boolean isBgChart, boolean isSelected) {
        BarLineChartBase chart = binding.chartBg;
        List<Entry> entries = weightEntries;

        //데이터 샘플 전달
        LineDataSet dataSet = new LineDataSet(entries, "Sample Data");
        dataSet.setAxisDependency(chart.getAxisRight().getAxisDependency());
        dataSet.setDrawIcons(true);
        dataSet.setValueTextColor(seriesColor(2));
        dataSet.setColor(isSelected
                ? seriesColor(2)
                : colorFor(2));
        dataSet.setCircleColor(isSelected
                ? seriesColor(2)
                : colorFor(2));
        dataSet.setLineWidth((!isBgChart && isSelected)
                ? 2f : 1f);
        dataSet.setDrawValues(!isBgChart && isSelected);
        dataSet.setDrawFilled(false);
        dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        dataSet.setCircleRadius(3f);
        dataSet.setValueTextSize(11f);
        dataSet.setDrawCircles(true);
        dataSet.setDrawCircleHole(false);
        dataSet.setHighlightEnabled(true);
        dataSet.setDrawHighlightIndicators(false);

        Entry lastPoint = ChartUtils.getLastPoint(dataSet);
        dataSet.setValueFormatter(ChartUtils.getWeeklyValueFormatter(
                isSingleWeek(),
                lastPoint == null ? -1.0f : lastPoint.getX()));
        ChartUtils.setLastEntryDot(context, dataSet, R.drawable.shape_inbody_chart_dot_3rd);

        //데이터 붙이기
        chartDataSets.add(dataSet);
    }

    public final void refreshWeightChart() {
        boolean simple = true, selected = true;

        setupWeightDataSet(simple, selected);
    }

    /**
     * Sets a transparent weight-based series on chartBg, so the axes and grid configured in
     * renderDataBG have data to draw before showBgChart puts in the visible series.
     */
    public final void setupBgData() {
        Chart chart = binding.chartBg;
        List<Entry> values = getBgEntries();

        //데이터 샘플 전달
        LineDataSet dataSet = new LineDataSet(values, "Sample Data");
        dataSet.setDrawIcons(false);
        dataSet.setColor(context.getColor(R.color.transparent_color));

        dataSet.setDrawCircles(false);
        dataSet.setDrawFilled(false);
        dataSet.setDrawValues(false);
        dataSet.setDrawHighlightIndicators(false);

        //데이터 붙이기
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);

        chart.setData(new LineData(dataSets));
    }

    // ================== Rendering & Display ==================

    public final void showFatGoalDialog() {
        // Opens the goal input with argument 0 for fat, targeted at request code 6;
        // onActivityResult reads the entered goal and sends it. Nothing opens when the fragment
        // has no FragmentManager.
        Optional.ofNullable(getFragmentManager())
                .ifPresent(fm -> {
                    GoalInputDialog dialog = GoalInputDialog.newInstance(0);
                    dialog.setTargetFragment(this, 6);
                    dialog.show(fm, "setGoalDlg");
                });
    }

    public final void showMuscleGoalDialog() {
        Optional.ofNullable(getFragmentManager())
                .ifPresent(fm -> {
                    GoalInputDialog dialog = GoalInputDialog.newInstance(1);
                    dialog.setTargetFragment(this, 7);
                    dialog.show(fm, "setGoalDlg");
                });
    }

    /**
     * Counts the body cards up over one second as animatedValue goes from 1 to 100. Each frame
     * scales the progress bars, the change texts and the challenge day by animatedValue / 100. An
     * animator that is already running is cancelled and restarted. The listener reads todayMeInfo,
     * so this must run after the response is stored.
     */
    public final void startProgressAnimation() {
        int value = 100;
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        progressAnimator = ValueAnimator.ofInt(1, value);
        progressAnimator.setDuration(1000);
        progressAnimator.setStartDelay(0);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.addUpdateListener(animation -> {
            float animatedValue = (int) animation.getAnimatedValue();
            // For fatPercent 80 at animatedValue 50, the bar shows round(80 / 100 * 50) = 40.
            // Math.abs turns a negative percent into a positive progress value.
            int fatPercentNow = Math.round(fatPercent / 100f * animatedValue);
            binding.incTodayMeFat.progPositive.setProgress(Math.abs(fatPercentNow));
            int musclePercentNow = Math.round(musclePercent / 100f * animatedValue);
            binding.incTodayMeMuscle.progPositive.setProgress(Math.abs(musclePercentNow));
            // 57005 marks a change value the server did not send
            binding.incTodayMeFat.tvDeltaCount.setText(fatDelta == 57005f
                    ? "- kg"
                    : String.format("%+.1fkg", fatDelta / 100f * animatedValue));
            // With muscleDelta 1.6, the text runs from +0.0kg at the first frame to +1.6kg at the
            // end; %+ always prints the sign.
            binding.incTodayMeMuscle.tvDeltaCount.setText(muscleDelta == 57005f
                    ? "- kg"
                    : String.format("%+.1fkg", muscleDelta / 100f * animatedValue));
            // A ChallengeDay of 30 shows 15 at frame 50 and 30 at the end; the text is written
            // only for a started program.
            int challengeDayNow = Math.round(todayMeInfo.ChallengeDay / 100f * animatedValue);
            if (programStarted) { binding.tvChallengeStatus.setText(challengeDayNow + "일째"); }
            // The caution is made visible and faded in only when updateCaution left text in it. An
            // empty text leaves the visibility that updateCaution set.
            if (programStarted
                    && !TextUtils.isEmpty(binding.tvCaution.getText())) {
                binding.tvCaution.setVisibility(View.VISIBLE);
                binding.tvCaution.setAlpha(animatedValue * 0.01f);
            }
        });
        progressAnimator.start();
    }

    /**
     * Grows the three goal lines on chartBg from 10 toward their goals over one second, removing
     * and adding them on every frame. At 80 percent the weekly series are drawn once, so the data
     * appears while the lines are still growing.
     */
    public final void startChartAnimation() {
        int value = 100;
        if (chartAnimator != null) { chartAnimator.cancel(); }
        chartAnimator = ValueAnimator.ofInt(1, value);
        chartAnimator.setDuration(1000);
        chartAnimator.setStartDelay(0);
        chartAnimator.setInterpolator(new DecelerateInterpolator());
        chartAnimator.addUpdateListener(animation -> {
            int animatedValue = (int) animation.getAnimatedValue();
            YAxis leftAxis = binding.chartBg.getAxisLeft();
            YAxis rightAxis = binding.chartBg.getAxisRight();
            // Old lines are removed first; otherwise every frame would add three more.
            leftAxis.removeAllLimitLines();
            rightAxis.removeAllLimitLines();
            addGoalLimitLine(leftAxis, animatedValue, seriesColor(0), fatGoal);
            addGoalLimitLine(leftAxis, animatedValue, seriesColor(1), muscleGoal);
            addGoalLimitLine(rightAxis, animatedValue, seriesColor(2), weightGoal);
            binding.chartBg.invalidate();

            if (!chartRevealed && 80 <= animatedValue) {
                showBgChart();
                chartRevealed = true;
            }
        });
        chartAnimator.start();
    }

    /**
     * Rebuilds chartBg's weekly series from the current entries in fat, muscle, weight order and
     * animates them in from left to right over two seconds. chartDataSets is cleared first because
     * the refresh methods append to it.
     */
    public final void showBgChart() {
        binding.chartBg.clear();
        chartDataSets.clear();

        refreshFatChart();
        refreshMuscleChart();
        refreshWeightChart();

        LineData lineData = new LineData(chartDataSets);
        binding.chartBg.setData(lineData);
        Easing.EasingFunction EaseInOutQuart = Easing.EaseInOutQuart;
        binding.chartBg.animateX(2000, EaseInOutQuart);
    }

    public final int getWeekMax() {
        return weekMax;
    }

    /**
     * Both conditions must hold, since a user who has joined can also be waiting or complete.
     */
    public final boolean isProgramStarted(ProgramResponse.HomeData info) {
        return info.IsJoinProgram && info.ProgramStatus == ProgramResponse.ProgramStatus.START;
    }

    /**
     * Zero also counts as a single week, so an empty graph uses the single-week layout.
     */
    public final boolean isSingleWeek() {
        return weekMax <= 1;
    }

    /**
     * Fetches the home data. On success it stores the data in todayMeInfo before bindInfo uses it;
     * on failure only the error dialog appears. The request is asynchronous, so the lines after it
     * run before any data arrives.
     */
    public void loadTodayMe() {
        requestGetTodayMeInfo(result -> {
            if (!result.mIsSuccess) {
                DialogUtils.show(context, result.mMsgCode.mMsgStrId);
                return;
            }

            ProgramResponse response = (ProgramResponse) result.mData;
            todayMeInfo = response.Data;
            bindInfo(todayMeInfo);
        });

        binding.chartBg.setNoDataText("");
        binding.chartFg.setNoDataText("");
    }

    /**
     * Binds missions once per resume, and only after data has arrived. It is called from bindInfo
     * and from the scroll listener, and the first call that passes the guards does the binding.
     */
    public final void loadMissions() {
        if (todayMeInfo == null) { return; }
        // 챌린지를 마치고 인바디 측정을 하지 않은 경우 미션을 표시하지 않음
        if (!todayMeInfo.IsInBodyTest &&
                todayMeInfo.IsJoinProgram &&
                todayMeInfo.ProgramStatus
                        .name().equals("COMPLETE")) {
            return;
        }

        // Set before binding, so later scroll events return early.
        if (missionsLoaded) { return; }
        missionsLoaded = true;
        bindMissions(missions);
    }

    // ================== Click Handlers ==================
    private void onHeaderAlarmClick(View v) {
        mainActivity().onClickNoti();
    }

    private void onHeaderKeyClick(View view) {
        mainActivity().onClickKeyPoint();
    }

    private void onAlarmClick(View v) {
        mainActivity().onClickNoti();
    }

    private void onKeyPointClick(View view) {
        mainActivity().onClickKeyPoint();
    }

    private void onDailyRangeClick(View v) {
        resetChart();
    }

    /**
     * Returns from the daily view to the weekly view. The cards lose their selection, markers are
     * turned off, the week header and back button are hidden and values are cleared.
     * renderCharts(false) then redraws the weekly series and the full goal lines at once.
     */
    public final void resetChart() {
        resetMiniCharts();
        binding.chartFg.setDrawMarkers(false);

        binding.tvChartDailyRange.setVisibility(View.GONE);
        binding.btnViewWeekly.setVisibility(View.GONE);

        binding.chartBg.clearValues();
        binding.chartFg.clearValues();

        boolean animate = false;
        renderCharts(animate);
    }

    /**
     * Prepares chartBg as a blank backdrop for the daily view: goal lines removed, eight empty x
     * labels, data values cleared and highlights removed. drawFgChart then draws the week on
     * chartFg.
     */
    public final void resetBgXAxis(float clickedWeek) {
        LineChart chartBg = binding.chartBg;

        YAxis leftAxis = chartBg.getAxisLeft();
        YAxis rightAxis = chartBg.getAxisRight();
        leftAxis.removeAllLimitLines();
        rightAxis.removeAllLimitLines();

        XAxis xAxis = chartBg.getXAxis();
        xAxis.setLabelCount(8, true);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) { return ""; }
        });

        LineData data = chartBg.getLineData();
        data.clearValues();

        chartBg.highlightValues(null);
        chartBg.invalidate();
    }

    /**
     * Returns all three mini cards to the unselected style.
     */
    public final void resetMiniCharts() {
        styleMiniCard(binding.incTodayMeChartFat, BodyPart.FAT);
        styleMiniCard(binding.incTodayMeChartMuscle, BodyPart.MUSCLE);
        styleMiniCard(binding.incTodayMeChartWeight, BodyPart.WEIGHT);
    }

    public final void drawWeekChart(int clickedWeek) {
        boolean animate = true;
        drawFgChart(clickedWeek, animate);
    }

    /**
     * Draws one week day by day on chartFg. ChartUtils turns the records into entries for that
     * week, and both y axes are fitted to those entries and the goals. The x axis spans 0.5 to 7.5
     * with seven labels, and the three sets are added in fat, muscle, weight order. onDaySelected
     * and selectBodyPartChart rely on that order when they address sets 0, 1 and 2.
     */
    public final void drawFgChart(int clickedWeek, boolean animate) {
        selectedPeriod = clickedWeek;
        LineChart chart = binding.chartFg;
        chart.clear();

        List<Entry> valuesFat = ChartUtils.getInbodyStatsDaily(startInBodyDate, inBodyRecords, BodyPart.FAT, clickedWeek);
        List<Entry> valuesMuscle = ChartUtils.getInbodyStatsDaily(startInBodyDate, inBodyRecords, BodyPart.MUSCLE, clickedWeek);
        List<Entry> valuesWeight = ChartUtils.getInbodyStatsDaily(startInBodyDate, inBodyRecords, BodyPart.WEIGHT, clickedWeek);

        // Each bounds array is read with the maximum at index 0 and the minimum at index 1.
        float[] lftBounds = balancedFatMuscleBounds(valuesFat, valuesMuscle);
        float[] rgtBounds = balancedWeightBounds(valuesWeight);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setAxisMaximum(lftBounds[0]);
        leftAxis.setAxisMinimum(lftBounds[1]);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setAxisMaximum(rgtBounds[0]);
        rightAxis.setAxisMinimum(rgtBounds[1]);

        ChartMarkerView markerView = new ChartMarkerView(
                context,
                R.layout.view_inbody_chart_marker_2nd);
        chart.setMarker(markerView);
        chart.setDrawMarkers(true);

        XAxis xAxis = chart.getXAxis();
        int count = 7;
        chart.getXAxis().setLabelCount(count);
        xAxis.setAxisMinimum(0.5f);
        xAxis.setAxisMaximum(7.5f);
        xAxis.setValueFormatter(ChartUtils.getDailyXValueFormatter(context, chart, startInBodyDate, clickedWeek));

        LineDataSet dataSetFat = new LineDataSet(valuesFat, "Sample Data");
        dataSetFat.setAxisDependency(chart.getAxisLeft().getAxisDependency());
        dataSetFat.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        dataSetFat.setDrawCircles(true);
        dataSetFat.setDrawCircleHole(false);
        dataSetFat.setColor(context.getColor(R.color.lightish_green));
        dataSetFat.setCircleColor(context.getColor(R.color.lightish_green));
        dataSetFat.setDrawValues(false);
        dataSetFat.setDrawHighlightIndicators(false);
        dataSetFat.setDrawIcons(false);

        LineDataSet dataSetMuscle = new LineDataSet(valuesMuscle, "Sample Data");
        dataSetMuscle.setAxisDependency(chart.getAxisLeft().getAxisDependency());
        dataSetMuscle.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        dataSetMuscle.setDrawCircles(true);
        dataSetMuscle.setDrawCircleHole(false);
        dataSetMuscle.setColor(context.getColor(R.color.sky_blue));
        dataSetMuscle.setCircleColor(context.getColor(R.color.sky_blue));
        dataSetMuscle.setDrawValues(false);
        dataSetMuscle.setDrawHighlightIndicators(false);
        dataSetMuscle.setDrawIcons(false);

        LineDataSet dataSetWeight = new LineDataSet(valuesWeight, "Sample Data");
        dataSetWeight.setAxisDependency(chart.getAxisRight().getAxisDependency());
        dataSetWeight.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        dataSetWeight.setDrawCircles(true);
        dataSetWeight.setDrawCircleHole(false);
        dataSetWeight.setColor(context.getColor(R.color.soft_blue));
        dataSetWeight.setCircleColor(context.getColor(R.color.soft_blue));
        dataSetWeight.setDrawValues(false);
        dataSetWeight.setDrawHighlightIndicators(false);
        dataSetWeight.setDrawIcons(false);

        ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
        lineDataSets.add(dataSetFat);
        lineDataSets.add(dataSetMuscle);
        lineDataSets.add(dataSetWeight);

        LineData lineData = new LineData(lineDataSets);
        chart.setData(lineData);

        if (animate) {
            chart.animateX(2000, Easing.EaseInOutQuart);
        }
        chart.invalidate();
    }

    /**
     * Marker drawn over a highlighted point. It shows the point's value in kg, colored by the data
     * set index the point belongs to.
     */
    public class ChartMarkerView extends MarkerView {
        /**
         * Field initializers run after super(context, layoutResource) has inflated the marker
         * layout, so findViewById finds the text view here.
         */
        public TextView tvContent = (TextView) findViewById(R.id.tvMarker);

        public ChartMarkerView(Context context, int layoutResource) {
            super(context, layoutResource);
        }

        @Override
        public MPPointF getOffset() {
            // Centers the marker horizontally on the point and moves it down by half its height;
            // the halves use integer division.
            return MPPointF.getInstance(-getWidth() / 2, getHeight() / 2);
        }

        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            tvContent.setText(String.format("%.1fkg", e.getY()));
            // seriesColor maps index 0, 1 and any other index to the fat, muscle and weight
            // colors, matching the set order in both charts.
            tvContent.setTextColor(seriesColor(highlight.getDataSetIndex()));

            super.refreshContent(e, highlight);
        }
    }

    private static void hideView(View vw) {
        vw.setVisibility(View.GONE);
    }

    /**
     * Unselected card style: white background, a 1 dp stroke in the part's border color and text
     * in its text color. styleSelectedCard is the counterpart.
     */
    public final void styleMiniCard(ViewTodayMeChartTabBinding card, BodyPart part) {
        card.getRoot().setStrokeColor(context.getColor(part.mBorderColorRes));
        card.getRoot().setStrokeWidth((int) AndroidUtils.dpToPx(context, 1f));
        card.getRoot().setCardBackgroundColor(context.getColor(R.color.white));
        Stream.of(card.tvType, card.tvCount)
                .forEach(it ->
                        it.setTextColor(context.getColor(part.mTxtColorRes)));
    }

    private void onFatCardClick(View v) {
        onBodyPartClicked(BodyPart.FAT);
    }

    private void onMuscleCardClick(View v) {
        onBodyPartClicked(BodyPart.MUSCLE);
    }

    private void onWeightCardClick(View v) {
        onBodyPartClicked(BodyPart.WEIGHT);
    }

    // ================== Network ==================

    public void reqInputGoalFat(final float goalFat, Consumer<ApiResult> callback) {
        // Each request method here follows the same steps. Without a connection it shows an error
        // and returns without calling the callback. Otherwise it shows the loading indicator and
        // enqueues the call. On a response the indicator is hidden, and the callback gets
        // ApiResult.from(body) for a successful HTTP status or ApiResult.genericErr() otherwise.
        // On a transport failure the indicator is hidden and the call cancelled.
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }
        showLoading();

        // Sends the fat goal with the BFM goal type name; the base URL is passed both to the
        // factory and to the call.
        Call<BaseResponse> call = ApiFactory.activity(context, preference.ApiUrl).SetInBodyGoalManualFat(
                preference.ApiUrl,
                ApiFactory.ActivityService.InBodyGoalType.BFM.name(),
                goalFat);

        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hideLoading();
                call.cancel();
            }

            @SuppressLint("HandlerLeak")
            @Override
            public void onResponse(final Call<BaseResponse> call, final Response<BaseResponse> response) {

                // The response goes through a Handler created here. With no Looper argument, a
                // Handler uses the calling thread's Looper, which for Retrofit callbacks on
                // Android is the main thread, so the callback runs there.
                Message msg = new Message();
                msg.obj = response;
                msg.what = 100;
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        switch (msg.what) {
                            case 100: {
                                hideLoading();

                                Response<BaseResponse> r = (Response<BaseResponse>) msg.obj;
                                if (r.isSuccessful()) {
                                    callback.accept(ApiResult.from(r.body()));
                                }
                                else {
                                    callback.accept(ApiResult.genericErr());
                                }
                            }
                        }
                    }
                }.sendMessage(msg);
            }
        });
    }

    /**
     * Muscle counterpart of reqInputGoalFat, sending the SMM goal type name.
     */
    public void reqInputGoalMuscle(final float goalMuscle, Consumer<ApiResult> callback) {
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }
        showLoading();

        Call<BaseResponse> call = ApiFactory.activity(context, preference.ApiUrl).SetInBodyGoalManualMuscle(
                preference.ApiUrl,
                ApiFactory.ActivityService.InBodyGoalType.SMM.name(),
                goalMuscle);

        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hideLoading();
                call.cancel();
            }

            @SuppressLint("HandlerLeak")
            @Override
            public void onResponse(final Call<BaseResponse> call, final Response<BaseResponse> response) {

                Message msg = new Message();
                msg.obj = response;
                msg.what = 100;
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        switch (msg.what) {
                            case 100: {
                                hideLoading();

                                Response<BaseResponse> r = (Response<BaseResponse>) msg.obj;
                                if (r.isSuccessful()) {
                                    callback.accept(ApiResult.from(r.body()));
                                }
                                else {
                                    callback.accept(ApiResult.genericErr());
                                }
                            }
                        }
                    }
                }.sendMessage(msg);
            }
        });
    }

    /**
     * Fetches the home data for loadTodayMe, using the same request steps as reqInputGoalFat.
     */
    public void requestGetTodayMeInfo(Consumer<ApiResult> callback) {
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }
        showLoading();

        Call<ProgramResponse> call = ApiFactory.activity(context, preference.ApiUrl).getTodayMeData(
                preference.ApiUrl,
                "");
        call.enqueue(new Callback<ProgramResponse>() {
            @Override
            public void onFailure(Call<ProgramResponse> call, Throwable t) {
                hideLoading();
                call.cancel();
                // Here a transport failure also reaches the callback, as a generic error, so
                // loadTodayMe shows a message.
                callback.accept(ApiResult.genericErr());
            }

            @SuppressLint("HandlerLeak")
            @Override
            public void onResponse(final Call<ProgramResponse> call, final Response<ProgramResponse> response) {
                Message msg = new Message();
                msg.obj = response;
                msg.what = 100;
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        switch (msg.what) {
                            case 100: {
                                hideLoading();

                                Response<ProgramResponse> r = (Response<ProgramResponse>) msg.obj;
                                if (r.isSuccessful()) {
                                    boolean isSuccess = r.body().IsSuccess;
                                    callback.accept(ApiResult.from(r.body()));
                                }
                                else {
                                    callback.accept(ApiResult.genericErr());
                                }
                            }
                        }
                    }
                }.sendMessage(msg);
            }
        });
    }

    /**
     * Reports the user's answer to a program popup by sending the status enum name and programId
     * to the server. The callers in onActivityResult navigate on success.
     */
    public void notifyUserConfirm(ApiFactory.MyBodyKeyService.MyBodyKeyStatus status,
                                  String programId,
                                  Consumer<ApiResult> callback) {
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }
        showLoading();

        Call<BaseResponse> call = ApiFactory.myBodyKey(context, preference.ApiUrl).confirmProgramPopup(
                preference.ApiUrl,
                status.name(),
                programId);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hideLoading();
                call.cancel();
            }

            @SuppressLint("HandlerLeak")
            @Override
            public void onResponse(final Call<BaseResponse> call, final Response<BaseResponse> response) {
                Message msg = new Message();
                msg.obj = response;
                msg.what = 100;
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        switch (msg.what) {
                            case 100: {
                                hideLoading();

                                Response<BaseResponse> r = (Response<BaseResponse>) msg.obj;
                                if (r.isSuccessful()) { callback.accept(ApiResult.from(r.body())); }
                                else { callback.accept(ApiResult.genericErr()); }
                            }
                        }
                    }
                }.sendMessage(msg);
            }
        });
    }

    // ================== Visual Style ==================
    public final ColorStateList colorStateFor(int colorRes) {
        // Builds a ColorStateList with a single empty state set. An empty set matches every view
        // state, so the color always applies.
        return new ColorStateList(new int[][]{new int[]{}}, new int[]{context.getColor(colorRes)});
    }

    /**
     * Faded color per series index: 0 fat, 1 muscle, any other value weight. It is used for series
     * that are not selected.
     */
    public final int colorFor(int index) {
        return index == 0
                ? context.getColor(R.color.lightish_green_30)
                : index == 1
                ? context.getColor(R.color.sky_blue_30)
                : context.getColor(R.color.soft_blue_30);
    }

    /**
     * Full color per series index, with the same mapping as colorFor.
     */
    public final int seriesColor(int index) {
        return index == 0
                ? context.getColor(R.color.lightish_green)
                : index == 1
                ? context.getColor(R.color.sky_blue)
                : context.getColor(R.color.soft_blue);
    }

    /**
     * Goal per series index, with the same mapping; a goal of 0 makes addGoalLimitLine draw
     * nothing.
     */
    public final float goalFor(int index) {
        return index == 0
                ? fatGoal
                : index == 1
                ? muscleGoal
                : weightGoal;
    }

    /**
     * Adds a plus sign only to positive values: 2.0 gives +2.0, -1.5 gives -1.5 and 0 gives 0.0.
     */
    public final String formatDelta(float value) {
        return String.format("%s%.1f", value != 0 && value > 0 ? "+" : "", value);
    }

    /**
     * Marks the tapped timer banner as read on the server, then opens the page for its type with
     * request code 9, after which onActivityResult reloads this screen. Banner types not listed
     * open nothing.
     */
    public final void onTimerBannerClick(ProgramResponse.BannerInfo bannerInfo) {
        reqConfirmTimerBanner(bannerInfo, response -> {
            Intent intent;
            // A failed request shows its message but does not stop the navigation below.
            if (!response.mIsSuccess) { DialogUtils.show(getContext(), response.mMsgCode.mMsgStrId); }
            switch (bannerInfo.BannerType) {
                case APP_START: intent = HelpActivity.getIntent(context, AppConstants.getWebViewUrlHelp()); break;
                case GX: // fallthru
                case GX_LIVE: intent = GxActivity.getIntent(context, AppConstants.getWebViewUrlGx()); break;
                case PROGRAM_START: // fallthru
                case PROGRAM_B7: // fallthru
                case PROGRAM_END:
                    intent = new Intent(context, NotificationListActivity.class);
                    break;
                default: return;
            }
            startActivityForResult(intent, 9);
        });
    }

    /**
     * Reports a banner as read with its type name, program id and GX id, using the same request
     * steps as reqInputGoalFat.
     */
    public void reqConfirmTimerBanner(ProgramResponse.BannerInfo bannerInfo, Consumer<ApiResult> callback) {
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }

        showLoading();

        ApiFactory.activity(context, preference.ApiUrl)
                .SetTimeBannerRead(preference.ApiUrl,
                        bannerInfo.BannerType.name(),
                        bannerInfo.ProgramID,
                        bannerInfo.GX_ID)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        hideLoading();
                        call.cancel();
                    }

                    @SuppressLint("HandlerLeak")
                    @Override
                    public void onResponse(final Call<BaseResponse> call, final Response<BaseResponse> response) {
                        Message msg = new Message();
                        msg.obj = response;
                        msg.what = 100;
                        new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                switch (msg.what) {
                                    case 100: {
                                        hideLoading();

                                        Response<BaseResponse> r = (Response<BaseResponse>) msg.obj;
                                        if (r.isSuccessful()) { callback.accept(ApiResult.from(r.body())); }
                                        else { callback.accept(ApiResult.genericErr()); }
                                    }
                                }
                            }
                        }.sendMessage(msg);
                    }
                });
    }

    private void onChallengeLinkClick(View v) {
        // Opens the detail screen on its default tab; tvLinkToViewChange opens the same screen
        // with extra.initTab set to 1.
        startActivityForResult(new Intent(context, InBodyDetailActivity.class), 10);
    }

    private void onMissionLinkClick(View vw) {
        mainActivity().viewMyAct();
    }

    private void onViewChangeClick(Intent intent, View vw) {
        startActivityForResult(intent, 10);
    }

    /**
     * Routes a mini card tap by the current view. In the daily view (week header visible) the week
     * is redrawn and the part is emphasized on chartFg. In the weekly view the part is emphasized
     * on chartBg.
     */
    public final void onBodyPartClicked(BodyPart tabNow) {
        boolean weeklyTabOpen = binding.tvChartDailyRange.getVisibility() == View.VISIBLE;
        if (weeklyTabOpen) {
            resetChartSelection();
            selectBodyPartChart(tabNow);

        } else {
            showBodyPartChart(tabNow);
        }
    }

    /**
     * Emphasizes one series in the daily chart: the chosen set gets value labels, width 2 and the
     * daily formatter, and the other two get the faded color and width 1. chartFg must hold the
     * three sets from drawFgChart. This runs right after resetChartSelection has redrawn them, so
     * no earlier emphasis remains.
     */
    public final void selectBodyPartChart(BodyPart tabNow) {
        ViewTodayMeChartTabBinding selectedCard = (tabNow == BodyPart.FAT
                ? binding.incTodayMeChartFat
                : tabNow == BodyPart.MUSCLE
                ? binding.incTodayMeChartMuscle
                : binding.incTodayMeChartWeight);
        styleSelectedCard(selectedCard, tabNow);

        int tabIndexSelected = tabNow == BodyPart.FAT
                ? 0
                : tabNow == BodyPart.MUSCLE
                ? 1
                : 2;

        // tabIndex1 and tabIndex2 are the other two indices in ascending order: selecting 0 gives
        // 1 and 2, selecting 1 gives 0 and 2, and selecting 2 gives 0 and 1.
        int tabIndex1 = tabIndexSelected == 0
                ? 1
                : tabIndexSelected == 1
                ? 0
                : 0;

        int tabIndex2 = tabIndexSelected == 0
                ? 2
                : tabIndexSelected == 1
                ? 2
                : 1;

        LineChart chart = binding.chartFg;
        LineDataSet set;

        set = (LineDataSet) chart.getData().getDataSetByIndex(tabIndexSelected);
        set.setDrawValues(true);
        set.setLineWidth(2f);
        set.setValueTextSize(11f);
        set.setValueTextColor(seriesColor(tabIndexSelected));
        set.setHighlightEnabled(true);
        set.setDrawHighlightIndicators(false);
        set.setValueFormatter(ChartUtils.getDailyValueFormatter());

        set = (LineDataSet) chart.getData().getDataSetByIndex(tabIndex1);
        set.setColor(colorFor(tabIndex1));
        set.setCircleColor(colorFor(tabIndex1));
        set.setDrawValues(false);
        set.setLineWidth(1f);

        set = (LineDataSet) chart.getData().getDataSetByIndex(tabIndex2);
        set.setColor(colorFor(tabIndex2));
        set.setCircleColor(colorFor(tabIndex2));
        set.setDrawValues(false);
        set.setLineWidth(1f);

        // Goal lines belong to the weekly view only, so they are cleared from the daily chart.
        YAxis leftAxis = binding.chartFg.getAxisLeft();
        YAxis rightAxis = binding.chartFg.getAxisRight();
        leftAxis.removeAllLimitLines();
        rightAxis.removeAllLimitLines();

        chart.invalidate();
    }

    /**
     * Adds a dashed goal line with a kg label to an axis, scaled by factor out of 100.
     */
    public final void addGoalLimitLine(YAxis axis, int factor, int lineColor, float goal) {
        // 목표값이 없는 경우 생략
        if (goal == 0) { return; }

        // the line grows from 10 towards the goal as factor goes to 100
        float factoredGoal = ((goal - 10f) * (factor / 100f)) + 10f;

        // For a goal of 20, factor 1 gives 10.1, factor 50 gives (20 - 10) * 0.5 + 10 = 15, and
        // factor 100 gives 20; callers outside the animation pass 100. The label shows the same
        // scaled value, so it counts up with the line.
        LimitLine line = new LimitLine(factoredGoal, "");
        line.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
        line.setTextSize(12f);
        line.setTextColor(lineColor);
        line.setLabel(String.format("%.1fkg", factoredGoal));

        line.setLineWidth(1);
        line.enableDashedLine(10, 10, 0);
        line.setLineColor(lineColor);

        axis.addLimitLine(line);
    }

    /**
     * Weekly selection. It rebuilds chartBg's series with isBgChart false, so the chosen part gets
     * width 2 and value labels while the others are faded. It then styles the part's card, redraws
     * the goal lines to match, and highlights the last point of the selected series so its marker
     * shows.
     */
    public final void showBodyPartChart(BodyPart tabNow) {
        ViewTodayMeChartTabBinding selectedCard = tabNow == BodyPart.FAT
                ? binding.incTodayMeChartFat
                : tabNow == BodyPart.MUSCLE
                ? binding.incTodayMeChartMuscle
                : binding.incTodayMeChartWeight;

        chartDataSets.clear();

        setupFatDataSet(false, tabNow == BodyPart.FAT);
        setupMuscleDataSet(false, tabNow == BodyPart.MUSCLE);
        setupWeightDataSet(false, tabNow == BodyPart.WEIGHT);

        LineData lineData = new LineData(chartDataSets);
        binding.chartBg.setData(lineData);

        resetMiniCharts();
        styleSelectedCard(selectedCard, tabNow);

        int tabIndexSelected = tabNow == BodyPart.FAT
                ? 0
                : tabNow == BodyPart.MUSCLE
                ? 1
                : 2;

        int tabIndex1 = tabIndexSelected == 0
                ? 1
                : tabIndexSelected == 1
                ? 0
                : 0;

        int tabIndex2 = tabIndexSelected == 0
                ? 2
                : tabIndexSelected == 1
                ? 2
                : 1;

        LineChart chart = binding.chartBg;

        Entry lastEntryClicked = ChartUtils.getLastPoint((LineDataSet) (chart.getData().getDataSetByIndex(tabIndexSelected)));

        YAxis leftAxis = binding.chartBg.getAxisLeft();
        YAxis rightAxis = binding.chartBg.getAxisRight();
        leftAxis.removeAllLimitLines();
        rightAxis.removeAllLimitLines();

        // Fat and muscle goals always go on the left axis and weight on the right; the branch only
        // decides which line gets the full color. With muscle selected (index 1), the muscle goal
        // is in full color, while the fat line and the right-axis weight line are faded.
        if (tabIndexSelected == 2) {
            addGoalLimitLine(leftAxis, 100, colorFor(tabIndex1), goalFor(tabIndex1));
            addGoalLimitLine(leftAxis, 100, colorFor(tabIndex2), goalFor(tabIndex2));
            addGoalLimitLine(rightAxis, 100, seriesColor(tabIndexSelected), goalFor(tabIndexSelected));
        } else {
            addGoalLimitLine(leftAxis, 100, seriesColor(tabIndexSelected), goalFor(tabIndexSelected));
            addGoalLimitLine(leftAxis, 100, colorFor(tabIndex1), goalFor(tabIndex1));
            addGoalLimitLine(rightAxis, 100, colorFor(tabIndex2), goalFor(tabIndex2));
        }

        // Earlier highlights are removed. When the selected set has a last point, that x is
        // highlighted on the selected set.
        chart.highlightValues(null);
        if (lastEntryClicked != null) {
            chart.highlightValue(lastEntryClicked.getX(), tabIndexSelected);
        }

        ChartMarkerView markerView = new ChartMarkerView(
                context,
                R.layout.view_inbody_chart_marker_2nd);
        chart.setMarker(markerView);

        chart.invalidate();
    }

    /**
     * Stores the goal of the first step mission in preference.StepGoal. Without a step mission the
     * stored goal is left as it is, and any exception sets it to -1. bindMissions later writes the
     * value to the preference store.
     */
    public final void updateStepGoal(List<ProgramResponse.MissionSummary> missions) {
        try {
            List<ProgramResponse.MissionSummary> stepMissions =
                    Stream.of(missions).filter(it -> it.MissionType == ProgramResponse.MissionCategory.STEP_M).toList();
            if (stepMissions != null && stepMissions.size() > 0) {
                preference.StepGoal = stepMissions.get(0).MissionGoal;
            }

        } catch (Exception e) {
            e.printStackTrace();
            preference.StepGoal = -1;
        }
    }

    /**
     * Clears the card selection and redraws the current week in chartFg without animation,
     * dropping any previous emphasis or highlight.
     */
    public final void resetChartSelection() {
        resetMiniCharts();
        boolean animateChart = false;
        drawFgChart(selectedPeriod, animateChart);
    }

    /**
     * Selected card style: no stroke, the part's background color and white text.
     */
    public final void styleSelectedCard(ViewTodayMeChartTabBinding card, BodyPart part) {
        card.getRoot().setStrokeWidth(0);
        card.getRoot().setCardBackgroundColor(context.getColor(part.mBgColorRes));
        Stream.of(card.tvType, card.tvCount)
                .forEach(it -> it.setTextColor(context.getColor(R.color.white)));
    }

    /**
     * Removes any icon attached to each entry of the set.
     */
    public final void clearDataIcons(ILineDataSet dataSet) {
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            dataSet.getEntryForIndex(i).setIcon(null);
        }
    }

    /**
     * Handles a tap in the daily view. The week is redrawn, the tapped day is highlighted in all
     * three sets so each shows its marker, and the x-axis formatter is told which day to
     * emphasize.
     */
    public final void onDaySelected(float x) {
        Logger.d("test", "onClickDay " + x);
        resetChartSelection();
        // Rounds to the nearest day: x 3.4 gives 3 and x 3.6 gives 4.
        int clickedDay = (int) (x + 0.5);

        LineChart chart = binding.chartFg;

        // off icons
        clearDataIcons((ILineDataSet) chart.getData().getDataSets().get(0));
        clearDataIcons((ILineDataSet) chart.getData().getDataSets().get(1));
        clearDataIcons((ILineDataSet) chart.getData().getDataSets().get(2));

        // bind markers to highlighted points
        chart.setDrawMarkers(true);
        // Each Highlight takes the x, a y of 0 and the data set index 0, 1 or 2.
        chart.highlightValues(new Highlight[]{
                new Highlight(clickedDay, 0, 0),
                new Highlight(clickedDay, 0, 1),
                new Highlight(clickedDay, 0, 2)
        });

        // bind x axis highlighting to clicked day
        ChartUtils.DateAxisFormatter formatter = (ChartUtils.DateAxisFormatter) chart.getXAxis().getValueFormatter();
        // The cast above succeeds only when the formatter that drawFgChart installed through
        // getDailyXValueFormatter is a DateAxisFormatter.
        formatter.mDayHighlight = true;
        formatter.mClickedDay = clickedDay;
    }

    /**
     * Handles a tap in the weekly view. It rounds the tap to a week, shows the week header and
     * back button, blanks chartBg and draws that week's days on chartFg. Last, it swaps in the
     * daily tap listener.
     */
    public final void onWeekSelected(float x) {
        Logger.d("test", "onClickWeek " + x);
        resetMiniCharts();

        int clickedWeek = (int) (x + 0.5);
        // With a single week the axis has three slots, so any tap maps to week 1.
        if (isSingleWeek()) { clickedWeek = 1; }

        binding.tvChartDailyRange.setVisibility(View.VISIBLE);
        binding.btnViewWeekly.setVisibility(View.VISIBLE);
        binding.btnViewWeekly.setOnClickListener(this::onDailyRangeClick);

        String clickedWeekStart = ChartUtils.getClickedWeekDate(startInBodyDate, clickedWeek);
        // The header shows the week number in bold dark text and, after two spaces, the week's
        // start date from ChartUtils in grey.
        String weeklyViewLabel = String.format(
                "<b><font color='#2f2f31'>%d주</font></b>&nbsp;&nbsp;<font color='#89898d'>%s</font>",
                clickedWeek, clickedWeekStart);
        binding.tvChartDailyRange.setText(Html.fromHtml(weeklyViewLabel));

        resetBgXAxis(clickedWeek);
        drawWeekChart(clickedWeek);

        setupChartGestures();
    }

    /**
     * Disables and dims the challenge link, consumes every touch on the scroll view so it cannot
     * be scrolled, and calls enableMyAct(false) on the host.
     */
    public final void lockChallenge() {
        binding.tvChallengeLink.setEnabled(false);
        binding.tvChallengeLink.setAlpha(0.4f);
        binding.scroll.setOnTouchListener((v, event) -> true);
        ((MainActivity) context).enableMyAct(false);
    }

    /**
     * Banner handlers open Chrome, the GIG page, the GX page or the program screen, depending on
     * the banner type bound in bindBannerCard.
     */
    private void onEventBannerClick(ProgramResponse.BannerItem info, View v) { openInChromeFallback(info.Link); }

    private void onCoachingBannerClick(ProgramResponse.BannerItem info, View v) { openGigPage(info.Link); }

    private void onGxBannerClick(ProgramResponse.BannerItem info, View v) { openGxPage(info.LandingCode); }

    private void onShoppingBannerClick(ProgramResponse.BannerItem info, View v) { openInChrome(info.Link); }

    private void onReservationBannerClick(ProgramResponse.BannerItem info, View v) { openGigPage(info.Link); }

    private void onInbodyBannerClick(ProgramResponse.BannerItem info, View v) { openGigPage(info.Link); }

    private void onProgramBannerClick(ProgramResponse.BannerItem info, View v) {
        openMyBodyKey(info.LandingCode);
    }

    /** @see MainActivity#viewMyBodyKey() */
    public final void openMyBodyKey(String programId) {
        mainActivity().viewMyBodyKey();
    }

    public final void openGxPage(String GX_ID) {
        startActivity(GxActivity.getIntent(context, AppConstants.getWebViewUrlGx()));
    }

    public final void openGigPage(String url) {
        startActivity(GIGActivity.getIntent(context, url));
    }

    /**
     * getLaunchIntentForPackage returns null when the package is not installed. The exception that
     * follows is caught and printed, so the tap then opens nothing.
     */
    public final void openInChrome(String url) {
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.android.chrome");
            intent.setData(Uri.parse(url));
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void openInChromeFallback(String url) {
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.android.chrome");
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ================== Binding & Updates ==================
    public final void bindInfo(ProgramResponse.HomeData info) {
        // Binds one response in a fixed order. programStarted is set before bindSummary, and the
        // header key texts read it. The mission list is emptied before loadMissions decides
        // whether to refill it. Popups come last, so they open over a filled screen.
        binding.tvNick.setText(info.NickName + "님");
        binding.tvChallengeLink.setOnClickListener(this::onChallengeLinkClick);
        binding.tvMissionLink.setOnClickListener(this::onMissionLinkClick);

        Intent intent = new Intent(context, InBodyDetailActivity.class);
        intent.putExtra("extra.initTab", 1);
        binding.tvLinkToViewChange.setOnClickListener(v -> onViewChangeClick(intent, v));

        String ABC_CenterURL = info.ABC_CenterURL;

        programStarted = isProgramStarted(info);

        // The key total is stored twice, in the preference field and under the KeyPoint item; a
        // failure is only printed.
        try {
            preference.KeyPoint = String.valueOf(info.TotalKey);
            preference.putStringItem("KeyPoint", String.valueOf(info.TotalKey));

        } catch (Exception e) {
            e.printStackTrace();
        }

        Stream.of(binding.tvAutoHeaderKey, binding.tvKeyPoint)
                .forEach(it -> {
                    it.setVisibility(programStarted ? View.VISIBLE : View.INVISIBLE);
                    it.setText(String.format("%s KEY", UnitConverter2.getFormattedNumber(info.TotalKey)));
                });

        // 요약
        bindSummary(info);

        // 도전 현황
        updateChallengeStatus(info);

        // 타임 배너
        TimeBannerManager.INST.init(binding.incTimeBanner, info.TimeBannerData, this::onTimerBannerClick);

        // 미션
        updateStepGoal(missions = info.TodayMissionData);

        // Clearing the list first means that when loadMissions returns early, no missions from an
        // earlier response stay visible.
        bindMissions(new ArrayList<>());

        // 배너
        bindBanners(info);

        loadMissions();
        animateSummaryValues();

        // 팝업 처리
        showPopups(info);
    }

    /**
     * Sets the challenge header and, in some cases, locks the challenge and embeds a status
     * fragment. The cases are checked in order. A reward popup comes first and returns. Next come
     * not joined, or complete with a test, then started, then joined with a test. Then comes
     * joined and complete without a test. The remaining joined state without a test shows the
     * wait-for-measurement text.
     */
    public final void updateChallengeStatus(ProgramResponse.HomeData info) {
        boolean isForcedRemission = info.IsJoinProgram && info.ProgramStatus == ProgramResponse.ProgramStatus.WAIT;
        boolean isForcedReturn = info.IsJoinProgram
                && info.ProgramStatus == ProgramResponse.ProgramStatus.COMPLETE
                && info.IsInBodyTest;
        boolean needsReturn = info.IsInBodyTest;
        boolean isRewardPopup = info.IsRewardPopup;

        if (isRewardPopup) {
            binding.tvChallengeStatus.setText("바디키 챌린지가 종료되었습니다.");
            binding.tvChallengeComment.setText("");
            lockChallenge();
            showRewardFragment();

            return;
        }

        if (!info.IsJoinProgram || isForcedReturn) {
            binding.tvChallengeStatus.setText("오늘의 미션");
            binding.tvChallengeComment.setText("을 수행해보세요!");

        } else if (isProgramStarted(info)) {
            binding.tvChallengeComment.setText(" 열심히 챌린지 중이시군요!");

        } else if (needsReturn) {
            // Joined with a test but neither started nor complete: the start date shows in the
            // canary color, the challenge is locked and a DDayFragment with ChallengeDay is
            // embedded.
            String startDate = DateUtils.getFormattedDate(info.ProgramStartDate, "MM월 dd일");

            binding.tvChallengeStatus.setTextColor(context.getColor(R.color.canary));
            binding.tvChallengeStatus.setText(startDate);
            binding.tvChallengeComment.setText("에 챌린지가 시작돼요!");
            lockChallenge();
            showGoalLevelFragment(info.ChallengeDay);

        } else {
            if (info.ProgramStatus == ProgramResponse.ProgramStatus.COMPLETE) {
                binding.tvChallengeStatus.setText("바디키 챌린지 동안 고생하셨어요!");
                binding.tvChallengeComment2.setVisibility(View.VISIBLE);
                lockChallenge();
                showCompletedFragment();

            } else {
                binding.tvChallengeStatus.setText("인바디 측정 후");
                binding.tvChallengeComment.setText(" 챌린지가 시작됩니다.");
                showMeasuredFragment();
            }
        }
    }

    /**
     * Each card is shown only when the response has a banner of its type; bindBannerCard hides it
     * otherwise.
     */
    public final void bindBanners(ProgramResponse.HomeData info) {
        List<ProgramResponse.BannerItem> items = info.BannerData;
        bindBannerCard(binding.cardBannerChallenge,     ProgramResponse.BannerType.PROGRAM,         items);
        bindBannerCard(binding.cardBannerGx,            ProgramResponse.BannerType.GX,              items);
        bindBannerCard(binding.cardBannerPersonalCoach, ProgramResponse.BannerType.COACHING,        items);
        bindBannerCard(binding.cardBannerEvent,         ProgramResponse.BannerType.EVENT,           items);
        bindBannerCard(binding.clBannerAd,              ProgramResponse.BannerType.SHOPPING,        items);
        bindBannerCard(binding.cardBannerReservation,   ProgramResponse.BannerType.RESERVATION,     items);
        bindBannerCard(binding.cardBannerFirstInBody,   ProgramResponse.BannerType.FIRSTINBODYTEST, items);
        bindBannerCard(binding.cardBannerLastInBody,    ProgramResponse.BannerType.LASTINBODYTEST,  items);
    }

    /**
     * Takes the first banner of the given type; when there is none, the card is hidden and gets no
     * new listener. The listener captures that item, so a tap uses the banner bound here.
     */
    public final void bindBannerCard(View cardView, ProgramResponse.BannerType bannerType, List<ProgramResponse.BannerItem> items) {
        ProgramResponse.BannerItem item =
                Stream.of(items)
                        .findIndexed((i, e) -> e.BannerType == bannerType)
                        .map(IntPair::getSecond)
                        .orElseGet(() -> null);
        boolean existBannerItem = item != null;

        cardView.setVisibility(existBannerItem ? View.VISIBLE : View.GONE);
        if (!existBannerItem) { return; }

        View.OnClickListener clickListener;
        switch (bannerType) {
            case PROGRAM:
                clickListener = view -> onProgramBannerClick(item, view);
                break;
            case GX:
                binding.tvGxDday.setText(item.TimeText);
                clickListener = view -> onGxBannerClick(item, view);
                break;
            case COACHING:
                binding.tvPersonalCoach.setText(Html.fromHtml("<b>1:1 맞춤 코칭</b>을<br>예약해보세요!"));
                clickListener = view -> onCoachingBannerClick(item, view);
                break;
            case EVENT:
                // The image load needs a live activity. When the activity is finishing or
                // destroyed, the load is skipped and the image view is left unchanged.
                if (getActivity() != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    Glide.with(activity)
                            .load(item.BannerImageURL)
                            .into(binding.imgEvent);
                }
                clickListener = view -> onEventBannerClick(item, view);
                break;
            case SHOPPING:
                clickListener = view -> onShoppingBannerClick(item, view);
                break;
            case RESERVATION:
                clickListener = view -> onReservationBannerClick(item, view);
                break;
            case FIRSTINBODYTEST:
            case LASTINBODYTEST:
                clickListener = view -> onInbodyBannerClick(item, view);
                break;
            default:
                return;
        }

        cardView.setOnClickListener(clickListener);
    }

    /**
     * Copies the summary values into fields and binds the fat and muscle cards, the last measured
     * date, the caution and the mini cards. It then loads the graph data and starts the chart and
     * progress animations.
     */
    public final void bindSummary(ProgramResponse.HomeData info) {
        startInBodyDate = info.StartInBodyDate;
        String LastInBodyDate = info.LastInBodyDate;
        binding.incTodayMeChartFat.getRoot().setOnClickListener(this::onFatCardClick);
        binding.incTodayMeChartMuscle.getRoot().setOnClickListener(this::onMuscleCardClick);
        binding.incTodayMeChartWeight.getRoot().setOnClickListener(this::onWeightCardClick);

        programId = info.ProgramID;
        fatPercent = info.BFM_Percent;
        musclePercent = info.SMM_Percent;
        // Both change values arrive as strings and are parsed here; null becomes 57005f.
        fatDelta = info.BFM_Change == null
                ? 57005f
                : Float.parseFloat(info.BFM_Change);
        muscleDelta = info.SMM_Change == null
                ? 57005f
                : Float.parseFloat(info.SMM_Change);

        fatValue = info.BFM;
        muscleValue = info.SMM;
        weightValue = info.WT;

        // isError marks a change against the program's direction: fat rising (delta above 0) or
        // muscle falling (delta below 0), leaving out the no-data value. For a fatDelta of 0.8 the
        // fat card gets the warning style.
        bindBodyCard(binding.incTodayMeFat, "체지방",
                fatDelta != 57005f
                        && fatDelta > 0,
                info.BFM, fatDelta, info.BFM_Percent, info.DiffBFM,
                info.IsJoinProgram, info.IsInBodyTest,
                info.ProgramKind);
        bindBodyCard(binding.incTodayMeMuscle, "골격근",
                muscleDelta != 57005f
                        && muscleDelta < 0,
                info.SMM, muscleDelta, info.SMM_Percent, info.DiffSMM,
                info.IsJoinProgram, info.IsInBodyTest,
                info.ProgramKind);

        String lastMeasuredDay = "";
        if (!TextUtils.isEmpty(info.LastInBodyDate)) {
            // Dashes become dots. An empty date leaves nothing after the separator in the label.
            lastMeasuredDay = info.LastInBodyDate.replace('-', '.');
        }
        binding.tvLastMeasuredDay.setText(String.format("마지막 측정일  |  %s", lastMeasuredDay));

        // Cautions are evaluated only for a started program.
        if (programStarted) {
            updateCaution(info);
        }

        bindMiniCard(binding.incTodayMeChartFat, BodyPart.FAT, info.BFM);
        bindMiniCard(binding.incTodayMeChartMuscle, BodyPart.MUSCLE, info.SMM);
        bindMiniCard(binding.incTodayMeChartWeight, BodyPart.WEIGHT, info.WT);

        // applyGraphData must run before renderCharts, because the charts read the entries, goals
        // and weekMax it sets. buildEntries inside it also needs startInBodyDate, which is set at
        // the top of this method.
        applyGraphData(info);
        renderCharts(true);
        startProgressAnimation();
    }

    /**
     * weekMax is set before buildEntries runs, since buildEntries compares record weeks with it.
     */
    public final void applyGraphData(ProgramResponse.HomeData info) {
        inBodyRecords = info.InBodyGraphData.InBodyData;
        weekMax = info.InBodyGraphData.Week_MAX;
        fatGoal = info.BFM_Goal;
        muscleGoal = info.SMM_Goal;
        weightGoal = info.WT_Goal;

        fatEntries = buildEntries(inBodyRecords, BodyPart.FAT);
        muscleEntries = buildEntries(inBodyRecords, BodyPart.MUSCLE);
        weightEntries = buildEntries(inBodyRecords, BodyPart.WEIGHT);
    }

    /**
     * Builds the weekly chart entries: records of the latest week are placed by their date,
     * earlier weeks get one point at the start of the week; points at the same x are averaged.
     */
    public final List<Entry> buildEntries(List<ProgramResponse.InBodyRecord> records, BodyPart part) {
        // Example with weekMax 3 and five records: week 1 at 20.0, week 1 at 19.0, week 2 at 18.0,
        // and two week-3 records on the same day at 17.0 and 16.0. The first week-1 record gives
        // (0, 20.0). The second gives (0, 0) and is dropped by the y > 0 filter. Week 2 gives (7,
        // 18.0). The week-3 records share one date offset and average to 16.5. Which record of an
        // earlier week is kept depends on list order.
        lastWeekIndex = 0;
        // A record whose value is 0 or below never becomes a point. The averages come back as
        // doubles and are turned into floats through their string form. They are then sorted by x,
        // because the grouping map has no defined order.
        return Stream.of(Stream.of(records)
                        .map(record -> {
                            float value;
                            if (part == BodyPart.FAT) {
                                value = record.BFM;
                            } else if (part == BodyPart.MUSCLE) {
                                value = record.SMM;
                            } else {
                                value = record.WT;
                            }
                            if (record.Week == weekMax) {
                                long xOffset = ChartUtils.getXOffsetFromDate(startInBodyDate, record.Datetimes);
                                return new Entry(xOffset, value);
                            }
                            if (lastWeekIndex != record.Week) {
                                lastWeekIndex = record.Week;
                                return new Entry((record.Week - 1) * 7, value);
                            }
                            return new Entry((record.Week - 1) * 7, 0f);
                        })
                        .filter(entry -> entry.getY() > 0f)
                        .collect(Collectors.groupingBy(Entry::getX, Collectors.averagingDouble(entry -> entry.getY())))
                        .entrySet())
                .map(entry -> new Entry(entry.getKey(), Float.parseFloat(String.valueOf(entry.getValue()))))
                .sorted((first, second) -> Float.compare(first.getX(), second.getX()))
                .toList();
    }

    /**
     * Sets the card label and the unselected style; animateSummaryValues writes the counts.
     */
    public final void bindMiniCard(ViewTodayMeChartTabBinding card, BodyPart tab, float value) {
        card.tvType.setText(BodyPart.getLabel(tab));
        styleMiniCard(card, tab);
    }

    /**
     * Counts the mini-card values up once per resume, and only when the fat mini card is fully
     * visible. Otherwise it returns, and the scroll listener tries again.
     */
    public final void animateSummaryValues() {
        // count animation of the chart cards
        if (countAnimPlayed) {
            return;
        }

        ViewGroup chartContainer = binding.incTodayMeChartFat.getRoot();
        if (!MainActivity.isFullyVisible(chartContainer)) {
            return;
        }

        countAnimPlayed = true;

        ValueAnimator countAnimator = ValueAnimator.ofInt(1, 100);
        countAnimator.setDuration(1000);
        countAnimator.setStartDelay(0);
        countAnimator.setInterpolator(new DecelerateInterpolator());
        countAnimator.addUpdateListener(animation -> {
            float factor = (int) animation.getAnimatedValue();

            // A fatValue of 62.0 shows 31.0kg at factor 50 and 62.0kg at 100. A value of exactly 0
            // shows "- kg" throughout.
            binding.incTodayMeChartFat.tvCount.setText(fatValue == 0
                    ? "- kg"
                    : String.format("%.1fkg", fatValue / 100f * factor));
            binding.incTodayMeChartMuscle.tvCount.setText(muscleValue == 0
                    ? "- kg"
                    : String.format("%.1fkg", muscleValue / 100f * factor));
            binding.incTodayMeChartWeight.tvCount.setText(weightValue == 0
                    ? "- kg"
                    : String.format("%.1fkg", weightValue / 100f * factor));
        });
        countAnimator.start();
    }

    /**
     * Shows a caution when fat is rising or, for a MUSCLE program, muscle is falling; the message
     * names whichever applies, or both.
     */
    public final void updateCaution(ProgramResponse.HomeData info) {
        boolean fatGain = fatDelta != 57005f && fatDelta > 0f;
        boolean muscleLoss = info.ProgramKind == ProgramResponse.ProgramKind.MUSCLE
                && muscleDelta != 57005f && muscleDelta < 0f;

        boolean showErrorCaution = fatGain || muscleLoss;

        // INVISIBLE rather than VISIBLE keeps the text hidden until startProgressAnimation fades
        // it in. GONE removes it from the layout when nothing applies. A tap hides it.
        binding.tvCaution.setVisibility(showErrorCaution ? View.INVISIBLE : View.GONE);
        binding.tvCaution.setOnClickListener(view -> hideView(view));

        if (!showErrorCaution) {
            binding.tvCaution.setText("");
            return;
        }

        String cautionMsg;
        if (fatGain && muscleLoss) {
            cautionMsg = "체지방 증가/골격근 감소 하고있어요!";

        } else if (fatGain) {
            cautionMsg = "체지방이 증가하고 있어요!";

        } else {
            cautionMsg = "골격근이 감소하고 있어요!";
        }
        binding.tvCaution.setText(cautionMsg);
    }

    /**
     * Fills a fat or muscle summary card. noGoal holds without an in-body test or with a goal of
     * 0. The percent badge shows when there is both a change value and a goal, and always for a
     * MUSCLE program. The goal text shows the goal when there is one; otherwise it depends on
     * membership and program kind. Only a non-member without a goal gets a tappable goal text with
     * an arrow.
     */
    public final void bindBodyCard(ViewTodayMeFatBinding card, String label, boolean isError, float value, float deltaValue, float deltaPercent, float goal, boolean joinedProgram, boolean isInBodyTest, ProgramResponse.ProgramKind programKind) {

        boolean noGoal = !isInBodyTest || goal == 0;
        boolean finishedReturnProgram = programKind == ProgramResponse.ProgramKind.MUSCLE;

        card.tvType.setText(label);

        card.tvCurrentCount.setText(value == 0 ? "- kg" : value + "kg");

        boolean showPercent = (deltaValue != 57005f && !noGoal)
                || finishedReturnProgram;
        card.tvPercent.setVisibility(showPercent ? View.VISIBLE : View.GONE);
        // The badge shows a caution word on error; otherwise it shows the whole-number size of
        // deltaPercent, so -12.7 shows 12%.
        card.tvPercent.setText(isError ? "주의" : (int) Math.abs(deltaPercent) + "%");
        card.tvPercent.setTextColor(context.getColor(isError ? R.color.melon : R.color.algae_green));
        card.tvPercent.setStrokeColor(colorStateFor(isError ? R.color.melon : R.color.algae_green));
        card.tvPercent.animate()
                .setStartDelay(0)
                .setDuration(1000)
                .setInterpolator(new DecelerateInterpolator())
                .alpha(1);

        card.tvGoalCount.setText(!noGoal
                ? String.format("목표 %skg", formatDelta(goal))
                : !joinedProgram
                ? "목표 설정"
                : finishedReturnProgram
                ? "목표 +0.0kg"
                : "목표 없음"
        );
        card.tvGoalCount.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                (noGoal && !joinedProgram) ? context.getDrawable(R.drawable.btn_more_1_g) : null,
                null);
        View.OnClickListener goalClickListener = null;
        // The handler is picked by comparing this card binding with the fat card binding; any
        // other card gets the muscle goal dialog.
        if (noGoal && !joinedProgram) {
            goalClickListener = card == binding.incTodayMeFat
                    ? this::onFatGoalClick
                    : this::onMuscleGoalClick;
        }
        card.tvGoalCount.setOnClickListener(goalClickListener);

        card.progPositive.setRounded(true);
        card.progPositive.setProgressWidth(AndroidUtils.dpToPx(context, 6f));
        card.progPositive.setInverse(isError);
        card.progPositive.setProgressBackgroundColor(R.color.white_two);
        card.progPositive.setProgressColor(isError ? R.color.melon : R.color.lightish_green);
    }

    /**
     * Turns server missions into ProgramCard rows, dropping categories without a catalog entry,
     * and hands them to the RecyclerView. The current StepGoal is written to the preference store
     * first. The adapter and layout manager are created on the first call only; later calls pass
     * the new list to updateList.
     */
    public final void bindMissions(List<ProgramResponse.MissionSummary> missions) {
        //미션 정보 갱신
        preference.putIntItem("StepGoal", preference.StepGoal);

        List<ProgramCard> dataSet =
                Stream.of(missions)
                        .filter(it -> MissionCatalog.valueOf(it.MissionType) != null)
                        .map(it -> {
                            ProgramCard mission = new ProgramCard();
                            MissionCatalog catalog = MissionCatalog.valueOf(it.MissionType);
                            mission.isCompleted = it.IsAchieved;
                            mission.progMax = it.MissionGoal;
                            mission.progStatus = it.MissionCount;
                            mission.titleIng = catalog.titleIng;
                            mission.titleDone = catalog.titleDone;
                            mission.desc = catalog.description;
                            mission.iconRes = MissionCatalog.getIconRes(catalog);
                            mission.progRes = MissionCatalog.getProgressRes(catalog);
                            return mission;
                        })
                        .toList();

        RecyclerView.Adapter adapter = binding.rvMission.getAdapter();
        if (adapter == null) {
            adapter = new ProgressAdapter(context, dataSet);

            binding.rvMission.setLayoutManager(new LinearLayoutManager(
                    context,
                    LinearLayoutManager.VERTICAL,
                    false));
            binding.rvMission.setAdapter(adapter);
        }
        else {
            ((ProgressAdapter) adapter).updateList(dataSet);
        }
    }

    /**
     * Cancels the progress and chart animators that exist; Optional skips any that were never
     * created.
     */
    public final void cancelAnimators() {
        ArrayList<Optional<ValueAnimator>> animators = new ArrayList<>();
        animators.add(Optional.ofNullable(progressAnimator));
        animators.add(Optional.ofNullable(chartAnimator));

        Stream.ofNullable(animators)
                .forEach(it -> it.ifPresent(ValueAnimator::cancel));
    }

    /**
     * Checks each popup flag on its own, so several dialogs can open one after another from one
     * response. layoutInnerMyChange is shown only when IsInBodyTest is true.
     */
    public final void showPopups(ProgramResponse.HomeData info) {
        boolean showStartPopup = info.IsStartPopup;
        boolean showNotJoinPopup = info.IsNotJoinPopup;
        boolean showTutorialPopup = info.IsTutorialPopup;
        boolean showResultPopup = info.IsJoinProgram
                && !info.IsInBodyTest
                && info.ProgramStatus == ProgramResponse.ProgramStatus.START;
        boolean showEmptyFragment = !info.IsJoinProgram && !info.IsInBodyTest;
        binding.layoutInnerMyChange.setVisibility(info.IsInBodyTest
                ? View.VISIBLE
                : View.GONE);

        // Neither joined nor tested: the empty-data fragment replaces the data area and the views
        // are disabled.
        if (showEmptyFragment) {
            showEmptyInbodyFragment();
        }
        if (showResultPopup) {
            showOutOfTestDialog(info.NickName);
        }
        if (showNotJoinPopup) {
            showNotJoinedDialog(info.NickName);
        }
        if (showStartPopup) {
            showProgramStartDialog(info.NickName);
        }
        if (showTutorialPopup) {
            showChartTutorial(info.NickName);
        }
    }

    /**
     * Tutorial dialog with request code 3; its don't-show-again result is reported in
     * onActivityResult.
     */
    public final void showChartTutorial(String nickName) {
        Optional.ofNullable(getFragmentManager())
                .ifPresent(fm -> {
                    TutorialDialog dialog = TutorialDialog.newInstance(nickName);
                    dialog.setTargetFragment(this, 3);
                    dialog.show(fm, "chartTutorDlg");
                });
    }

    public final void showOutOfTestDialog(String nickName) {
        Optional.ofNullable(getFragmentManager())
                .ifPresent(fm -> {
                    MeasureResultDialog dialog = MeasureResultDialog.newInstance(nickName, true);
                    dialog.setTargetFragment(this, 8);
                    dialog.show(fm, "outOfInbodyTestDlg");
                });
    }

    /**
     * Embeds AbcMeasureDialog in frameEmptyInbodyData instead of showing it as a dialog; its
     * results come back with request code 5. The views are disabled right away, without waiting
     * for the transaction to be committed.
     */
    public final void showEmptyInbodyFragment() {
        Optional.ofNullable(getFragmentManager())
                .ifPresent(fm -> {
                    Fragment f = AbcMeasureDialog.newInstance(false, "");
                    f.setTargetFragment(this, 5);
                    fm.beginTransaction()
                            .replace(binding.frameEmptyInbodyData.getId(), f)
                            .commit();
                });

        disableViews();
    }

    public final void showNotJoinedDialog(String nickName) {
        Optional.ofNullable(getFragmentManager())
                .ifPresent(fm -> {
                    MeasureResultDialog dialog = MeasureResultDialog.newInstance(nickName);
                    dialog.setTargetFragment(this, 2);
                    dialog.show(fm, "programNADlg");
                });
    }

    /**
     * The completed and measured fragments share request code 4 and differ in the second flag
     * passed. Both read AproURL from todayMeInfo, which loadTodayMe stores before bindInfo runs.
     */
    public final void showCompletedFragment() {
        Optional.ofNullable(getFragmentManager())
                .ifPresent(fm -> {
                    Fragment f = AbcMeasureDialog.newInstance(true, true, todayMeInfo.AproURL);
                    f.setTargetFragment(this, 4);
                    fm.beginTransaction()
                            .replace(binding.frameEmptyInbodyData.getId(), f)
                            .commit();
                });

        disableViews();
    }

    public final void showMeasuredFragment() {
        Optional.ofNullable(getFragmentManager())
                .ifPresent(fm -> {
                    Fragment f = AbcMeasureDialog.newInstance(true, false, todayMeInfo.AproURL);
                    f.setTargetFragment(this, 4);
                    fm.beginTransaction()
                            .replace(binding.frameEmptyInbodyData.getId(), f)
                            .commit();
                });

        disableViews();
    }

    /**
     * Reward fragment; its result, under request code 11, opens the program screen.
     */
    public final void showRewardFragment() {
        Optional.ofNullable(getFragmentManager())
                .ifPresent(fm -> {
                    Fragment f = OkResultDialog.newInstance();
                    f.setTargetFragment(this, 11);
                    fm.beginTransaction()
                            .replace(binding.frameEmptyInbodyData.getId(), f)
                            .commit();
                });

        disableViews();
    }

    /**
     * Program start dialog with request code 1, whose result sends the START status.
     */
    public final void showProgramStartDialog(String nickName) {
        Optional.ofNullable(getFragmentManager())
                .ifPresent(fm -> {
                    GoalSetDialog dialog = GoalSetDialog.newInstance(nickName);
                    dialog.setTargetFragment(this, 1);
                    dialog.show(fm, "programStartDlg");
                });
    }

    /**
     * DDayFragment gets no target fragment, so no request code from it reaches onActivityResult.
     */
    public final void showGoalLevelFragment(int ChallengeDay) {
        Optional.ofNullable(getFragmentManager())
                .ifPresent(fm -> {
                    Fragment df = DDayFragment.newInstance(ChallengeDay);

                    fm.beginTransaction()
                            .replace(binding.frameEmptyInbodyData.getId(), df)
                            .commit();
                });

        disableViews();
    }

    /**
     * Disables the summary cards, mini cards, labels and both charts, and lays a white
     * ViewOverlayDrawable over each as its foreground. It then removes chartFg's gesture listener,
     * so taps no longer switch between the weekly and daily views.
     */
    public final void disableViews() {
        Stream.of(
                        binding.incTodayMeFat.getRoot(),
                        binding.incTodayMeMuscle.getRoot(),
                        binding.incTodayMeChartFat.getRoot(),
                        binding.incTodayMeChartMuscle.getRoot(),
                        binding.incTodayMeChartWeight.getRoot(),
                        binding.tvMyChange,
                        binding.tvLinkToViewChange,
                        binding.tvLastMeasuredDay,
                        binding.chartBg,
                        binding.chartFg,
                        binding.tvCaution)
                .forEach(it -> {
                    it.setEnabled(false);
                    it.setForeground(new ViewOverlayDrawable(this, Color.WHITE, it));
                });

        binding.chartFg.setOnChartGestureListener(null);
    }

    /**
     * Reads the stored count as text; a missing or non-numeric value counts as 0 and hides both
     * badges. Counts above 99 show "99+", so 150 displays "99+" and 7 displays "7".
     */
    public void updateNotificationCount() {
        int count;
        try {
            count = Integer.parseInt(preference.NoticeCount);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            count = 0;
        }
        if (count != 0) {
            String countText = count > 99 ? "99+" : String.valueOf(count);
            binding.tvNotiCount.setText(countText);
            binding.tvNotiCount.setVisibility(View.VISIBLE);
            binding.tvAutoHeaderNotiCount.setText(countText);
            binding.tvAutoHeaderNotiCount.setVisibility(View.VISIBLE);
        } else {
            binding.tvNotiCount.setText("");
            binding.tvNotiCount.setVisibility(View.GONE);
            binding.tvAutoHeaderNotiCount.setText("");
            binding.tvAutoHeaderNotiCount.setVisibility(View.GONE);
        }
    }

    /**
     * Configures both charts and their data. With xAnim it starts the goal-line animation 500 ms
     * later, which reveals the series at 80 percent. Without it, the series and full goal lines
     * are drawn at once. chartBg ignores touches and chartFg receives them, so taps always land on
     * the foreground layer.
     */
    public final void renderCharts(boolean xAnim) {
        LineChart chartBg = binding.chartBg;
        InBodyGraphFragment.setXAnimRender(chartBg);
        chartBg.setTouchEnabled(false);
        chartBg.setDoubleTapToZoomEnabled(false);

        LineChart chartFg = binding.chartFg;
        InBodyGraphFragment.setXAnimRender(chartFg);
        chartFg.setTouchEnabled(true);
        chartFg.setDoubleTapToZoomEnabled(false);

        // setData
        renderDataBG();
        renderDataFg();
        binding.chartFg.invalidate();

        if (xAnim) {
            chartAnimHandler.postDelayed(chartAnimRunnable, 500);

        } else {
            showBgChart();

            YAxis leftAxis = binding.chartBg.getAxisLeft();
            YAxis rightAxis = binding.chartBg.getAxisRight();

            binding.chartFg.setDrawMarkers(false);
            leftAxis.removeAllLimitLines();
            rightAxis.removeAllLimitLines();
            addGoalLimitLine(leftAxis, 100, seriesColor(0), goalFor(0));
            addGoalLimitLine(leftAxis, 100, seriesColor(1), goalFor(1));
            addGoalLimitLine(rightAxis, 100, seriesColor(2), goalFor(2));
        }
    }

    public final List<Entry> getBgEntries() {
        return weightEntries;
    }

    /**
     * Sets up chartBg's weekly axes: y bounds from all entries and goals, grid lines on x only, no
     * zoom and no tap highlight. The x labels are blank because chartFg carries the week labels.
     */
    public void renderDataBG() {
        LineChart lineChart = binding.chartBg;

        XAxis xaxis = lineChart.getXAxis();
        xaxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xaxis.setTextColor(context.getColor(R.color.slate_grey_three));
        xaxis.setDrawLimitLinesBehindData(true);

        float[] fatMuscleBounds = balancedFatMuscleBoundsDefault();
        float[] wgtBounds = balancedWeightBoundsDefault();

        ChartUtils.intiYAxisWeekly(context, lineChart.getAxisLeft(), fatMuscleBounds);
        ChartUtils.intiYAxisWeekly(context, lineChart.getAxisRight(), wgtBounds);

        //라인 색상 및 두께 조절
        xaxis.setDrawAxisLine(true);
        xaxis.setAxisLineColor(context.getColor(R.color.white_six));
        xaxis.setAxisLineWidth(1f);
        xaxis.setGridLineWidth(1f);
        xaxis.setGridColor(context.getColor(R.color.white_six));

        lineChart.setDescription(null);

        lineChart.getLegend().setEnabled(false);

        lineChart.setPinchZoom(false);
        lineChart.setScaleEnabled(false);

        lineChart.getAxisLeft().setDrawGridLines(false);
        lineChart.getAxisRight().setDrawGridLines(false);
        lineChart.getXAxis().setDrawGridLines((true));

        int labelCount;
        // A single week spans -0.5 to 6.5 with 8 labels. Otherwise there is one label per week
        // boundary: weekMax 4 gives 5 labels and an axis up to (5 - 1) * 7 = 28. This matches the
        // x of (week - 1) * 7 that buildEntries uses for earlier weeks.
        if (isSingleWeek()) {
            xaxis.setAxisMaximum(6.5f);
            xaxis.setAxisMinimum(-0.5f);
            labelCount = 8;
        } else {
            labelCount = getWeekMax() + 1;
            xaxis.setAxisMaximum(isSingleWeek() ? 6f : (labelCount - 1) * 7);
            if (isSingleWeek()) {
                labelCount = 7;
            }
        }
        xaxis.setLabelCount(labelCount, true);

        ValueFormatter weeklyBgValueFormatter = new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                return String.format("");
            }
        };

        xaxis.setValueFormatter(weeklyBgValueFormatter);

        setupBgData();

        lineChart.setHighlightPerDragEnabled(false);
        lineChart.setHighlightPerTapEnabled(false);
    }

    /**
     * Sets up chartFg as the weekly tap layer: no right axis, blank y labels, week labels on x, an
     * invisible placeholder series, and a single-tap listener that opens the tapped week's daily
     * view.
     */
    public void renderDataFg() {
        LineChart chartFg = binding.chartFg;

        XAxis xAxis = chartFg.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(context.getColor(R.color.slate_grey_three));
        xAxis.setDrawAxisLine(false);
        xAxis.setAxisLineColor(context.getColor(R.color.white_six));
        xAxis.setAxisLineWidth(1f);

        YAxis leyAxis = chartFg.getAxisLeft();
        leyAxis.setDrawZeroLine(false);
        leyAxis.setDrawAxisLine(false);
        leyAxis.setAxisLineColor(context.getColor(R.color.white_six));
        leyAxis.setAxisLineWidth(1f);

        chartFg.getAxisRight().setEnabled(false);

        chartFg.setDescription(null);
        chartFg.getLegend().setEnabled(false);
        chartFg.setPinchZoom(false);
        chartFg.setScaleEnabled(false);
        chartFg.getAxisLeft().setDrawGridLines(false);
        chartFg.getXAxis().setDrawGridLines(false);

        int wkCount;
        ValueFormatter weeklyValueFormatter;
        // A single week uses three slots from 0.5 to 3.5, and only the middle slot is labelled, as
        // week 1.
        if (isSingleWeek()) {
            wkCount = 3;
            chartFg.getXAxis().setLabelCount(3);
            xAxis.setAxisMinimum(0.5f);
            xAxis.setAxisMaximum(3.5f);

            weeklyValueFormatter = new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    if (value == 1) {
                        return "";

                    } else if (value == 2) {
                        return "1주";
                    }
                    return "";
                }
            };

        } else {
            // weekMax 4 gives an axis from 0.5 to 4.5 with week labels at x 1 to 4. A tap on this
            // axis rounds to the nearest of those weeks.
            wkCount = getWeekMax();
            xAxis.setLabelCount(wkCount);
            xAxis.setAxisMinimum(0.5f);
            xAxis.setAxisMaximum(wkCount + 0.5f);

            weeklyValueFormatter = new ValueFormatter() {

                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    return String.format("%d주", (int) value);
                }
            };
        }
        xAxis.setValueFormatter(weeklyValueFormatter);

        ValueFormatter clearValueFormatter = new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                return "";
            }
        };

        // The left axis still sets the scale for the tap conversion in the listener below, but it
        // shows no labels.
        leyAxis.setValueFormatter(clearValueFormatter);

        setupSampleData(wkCount);

        // Tap highlighting is off, so taps are handled only by the gesture listener below.
        chartFg.setHighlightPerDragEnabled(false);
        chartFg.setHighlightPerTapEnabled(false);

        chartFg.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(final MotionEvent me, final ChartTouchListener.ChartGesture lastPerformedGesture) { }

            @Override
            public void onChartGestureEnd(final MotionEvent me, final ChartTouchListener.ChartGesture lastPerformedGesture) { }

            @Override
            public void onChartLongPressed(final MotionEvent me) { }

            @Override
            public void onChartDoubleTapped(final MotionEvent me) { }

            @Override
            public void onChartSingleTapped(final MotionEvent me) {
                MPPointD touch = chartFg.getValuesByTouchPoint(me.getX(), me.getY(), YAxis.AxisDependency.LEFT);
                onWeekSelected((float) touch.x);
            }

            @Override
            public void onChartFling(final MotionEvent me1, final MotionEvent me2, final float velocityX, final float velocityY) { }

            @Override
            public void onChartScale(final MotionEvent me, final float scaleX, final float scaleY) { }

            @Override
            public void onChartTranslate(final MotionEvent me, final float dX, final float dY) { }
        });
    }

    /**
     * Fits the shared left axis to both the fat and muscle values and their goals. The two Default
     * variants below do the same with the full weekly entries for chartBg.
     */
    public final float[] balancedFatMuscleBounds(List<Entry> fatValues, List<Entry> muscleValues) {
        return ChartUtils.getBalancedYAxisBoundsTodayMeOthers(
                fatValues, muscleValues, fatGoal, muscleGoal);
    }

    public final float[] balancedWeightBounds(List<Entry> weightValues) {
        return ChartUtils.getBalancedYAxisBoundsTodayMeWeight(
                weightValues, weightGoal);
    }

    public final float[] balancedWeightBoundsDefault() {
        return ChartUtils.getBalancedYAxisBoundsTodayMeWeight(
                weightEntries, weightGoal);
    }

    public final float[] balancedFatMuscleBoundsDefault() {
        return ChartUtils.getBalancedYAxisBoundsTodayMeOthers(
                fatEntries, muscleEntries, fatGoal, muscleGoal);
    }

    /**
     * Taps on the goal text open the goal input dialog, with request code 7 for muscle here and 6
     * for fat below.
     */
    private void onMuscleGoalClick(View view) {
        showMuscleGoalDialog();
    }

    private void onFatGoalClick(View view) {
        showFatGoalDialog();
    }
}
