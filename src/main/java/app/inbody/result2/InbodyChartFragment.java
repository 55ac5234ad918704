/*
 * Loads one member's body-composition summary from the server, then shows three value cards (fat,
 * muscle, weight) and two stacked line charts. The lower chart, chartBg, draws weekly trends. The
 * upper chart, chartFg, first acts as an invisible grid for picking a week, then shows the daily
 * points of the week that was picked. onResume resets state and calls requestGetTodayMeInfo; the
 * response then runs onTodayMeLoaded, bindTodayMeSummary, parseGraphData and setupCharts. Shared
 * fields carry the parsed points, goals, weekMax and selectedWeek between these steps, and every
 * data set list is kept in the order fat, muscle, weight so that indexes 0, 1 and 2 mean the same
 * series everywhere. The visibility of tvChartDailyRange records whether the daily view is
 * showing, and card taps are routed by it.
 */
package app.inbody.result2;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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

import app.api2.ApiFactory;
import app.api2.ApiResult;
import app.base.BaseFragment;
import app.bodykey.program.ProgramResponse;
import app.chart.render.InBodyGraphFragment;
import app.dialog.DialogUtils;
import app.inbody.chart.ChartUtils;
import app.inbody.chart.TodayMeFragment;
import app.api.NetworkUtils;
import app.signup.dialog.GoalSetDialog;
import app.signup.dialog.MeasureResultDialog;
import app.signup.dialog.TutorialDialog;
import app.ui.binding.FragmentTeamGraphBinding;
import app.ui.binding.ViewTodayMeChartTabBinding;
import app.util.AndroidUtils;
import app.util.Logger;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.github.mikephil.charting.animation.Easing;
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
import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InbodyChartFragment extends BaseFragment {

    public static final String EXTRA_GOAL_VALUE = "extra.goalValue";
    public static final int RESULT_USER_DONT_SHOW_AGAIN = 1;

    /**
     * View binding created in onCreateView; every method that touches views reads it, so none of
     * them may run before onCreateView.
     */
    public FragmentTeamGraphBinding binding;

    /**
     * Read from the "UID" argument in onCreate and sent as the last argument of the today-me
     * request; stays empty when the fragment has no arguments.
     */
    public String uid = "";
    public List<ProgramResponse.MissionSummary> todayMissions;
    /**
     * Raw measurement records from the last response; parseGraphData turns them into weekly points
     * and buildFgChart reads them again for the daily points of one week.
     */
    public List<ProgramResponse.InBodyRecord> inbodyData;

    /**
     * Origin date for x offsets: last-week points, daily points and the week date-range text are
     * all computed relative to it.
     */
    public String startInBodyDate;
    /**
     * Week count from the server (Week_MAX). A value of 0 or 1 selects the single-week layouts,
     * and records whose Week equals it are placed by day rather than collapsed to one point.
     */
    public int weekMax;

    /**
     * Latest values shown on the cards by animateCounters; a value of exactly 0 is shown as "-
     * kg".
     */
    public float bodyFatValue;
    public float skeletalMuscleValue;
    public float weightValue;
    /**
     * Goal values used for the dashed limit lines and the y-axis bounds; a goal of 0 draws no
     * line.
     */
    public float fatGoal;
    public float muscleGoal;
    public float weightGoal;

    /**
     * Keeps animateCounters from running twice before resetState clears the flag on the next
     * resume.
     */
    public boolean countAnimationStarted;
    /**
     * Set once the goal-line animation has started the weekly series animation, so later frames of
     * the same animation do not restart it.
     */
    public boolean weeklyLinesDrawn;

    /**
     * Week last built into chartFg by buildFgChart; resetDailyChart rebuilds that same week when a
     * card is tapped in the daily view.
     */
    public int selectedWeek;


    /**
     * Weekly points from buildWeeklyPoints, sorted by x, where x is a day offset from
     * startInBodyDate.
     */
    public List<Entry> fatPoints = new ArrayList<>();
    public List<Entry> musclePoints = new ArrayList<>();
    public List<Entry> weightPoints = new ArrayList<>();
    /**
     * Scratch value for the mapping lambda in buildWeeklyPoints, which detects the first record of
     * each week; it is reset to 0 at the start of each call because it is shared across calls.
     */
    public int lastWeek = 0;
    /**
     * Cancelled together with bgAnimator in cancelAnimators when the fragment pauses.
     */
    public ValueAnimator fgAnimator;
    /**
     * Drives the goal-line grow animation; animateGoalLines cancels the previous instance before
     * making a new one, so only one animator updates the lines at a time.
     */
    public ValueAnimator bgAnimator;
    /**
     * Backing list for chartBg's LineData. The add*DataSet methods append to it, so callers clear
     * it first and add fat, muscle and weight in that order to keep indexes 0, 1 and 2.
     */
    public ArrayList<ILineDataSet> chartDataSets = new ArrayList<>();
    /**
     * Handler with no explicit Looper, so it is bound to the thread that constructs the fragment;
     * it delays the goal-line animation and its pending post is removed in onPause.
     */
    private final Handler goalLineHandler = new Handler();
    /**
     * Kept in a field so removeCallbacks in onPause receives the same Runnable instance that
     * postDelayed queued; a fresh lambda would not match.
     */
    private final Runnable goalLineRunnable = this::animateGoalLines;

    /**
     * Back-button handler of the daily view; showWeeklyChart hides the range label, which puts
     * card taps back into weekly mode.
     */
    private void onViewWeeklyClick(View v) {
        showWeeklyChart();
    }

    private void onFatCardClick(View v) {
        selectChartType(ChartType.FAT);
    }

    private void onMuscleCardClick(View v) {
        selectChartType(ChartType.MUSCLE);
    }

    private void onWeightCardClick(View v) {
        selectChartType(ChartType.WEIGHT);
    }


    /**
     * Stores uid under "UID", the key that onCreate reads back.
     */
    public static InbodyChartFragment newInstance(String uid) {
        InbodyChartFragment f = new InbodyChartFragment();
        Bundle b = new Bundle();
        b.putString("UID", uid);
        f.setArguments(b);
        return f;
    }

    /**
     * Dialogs opened by showPopups target this fragment with request codes 1, 2, 3 and 8, and this
     * method ignores all of their results.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        if (getArguments() != null) {
            uid = getArguments().getString("UID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = FragmentTeamGraphBinding.inflate(getLayoutInflater(), container, false);
        // Runs once per view creation; it blanks both charts' empty-state text and sends the
        // notification-count broadcast.
        sendNotificationCountRequest();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the delayed start and cancelling the animators stops their update listeners
        // from changing chart axes while the fragment is not in the foreground.
        goalLineHandler.removeCallbacks(goalLineRunnable);
        cancelAnimators();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume clears flags and chart contents and fetches again, so the counter,
        // goal-line and weekly reveal animations replay each time the screen returns.
        resetState();
        loadTodayMeInfo();
    }

    public void sendNotificationCountRequest() {
        // An empty no-data text keeps the library's default message from showing while the request
        // is in flight.
        Stream.of(new LineChart[]{binding.chartBg, binding.chartFg})
                .forEach(c -> c.setNoDataText(""));

        // Sent through LocalBroadcastManager, so only receivers registered in this app process for
        // this action receive it.
        Intent intent = new Intent("BROADCAST_ACTION_NOTIFICATION_COUNT_REQUEST");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public final void cancelAnimators() {
        // Each animator is wrapped in an Optional so a null one is skipped; the list itself is
        // never null, so ofNullable streams both entries.
        Stream.ofNullable(Arrays.asList(Optional.ofNullable(fgAnimator), Optional.ofNullable(bgAnimator)))
                .forEach(opt -> opt.ifPresent(ValueAnimator::cancel));
    }

    /**
     * A visible range label means chartFg is showing one week's days. In that case the week is
     * rebuilt first, which drops the styling of the previous selection, and then the chosen series
     * is highlighted; otherwise the weekly chartBg is restyled.
     */
    public final void selectChartType(ChartType type) {
        if (binding.tvChartDailyRange.getVisibility() == View.VISIBLE) {
            resetDailyChart();
            styleFgChart(type);
        } else {
            styleBgChart(type);
        }
    }


    public void loadTodayMeInfo() {
        // The callback runs only when a response arrives. On failure it shows the dialog for the
        // returned message string id; on success it passes the HomeData in Data to
        // onTodayMeLoaded.
        requestGetTodayMeInfo(o -> {
            if (!o.mIsSuccess) {
                DialogUtils.show(context, o.mMsgCode.mMsgStrId);
            } else {
                ProgramResponse r = (ProgramResponse) o.mData;
                onTodayMeLoaded(r.Data);
            }
        });
        // These run right after the request is queued, before any response, so both charts stay
        // blank while loading.
        binding.chartBg.setNoDataText("");
        binding.chartFg.setNoDataText("");
    }

    public final void resetState() {
        // Clearing both flags lets animateCounters and the 80% trigger in animateGoalLines run
        // again for the coming load.
        countAnimationStarted = false;
        weeklyLinesDrawn = false;
        chartDataSets.clear();
        binding.chartBg.clear();
        binding.chartFg.clear();
    }

    /**
     * Restores all three cards to the outlined, unselected look before any one card is
     * highlighted.
     */
    public final void resetCardStyles() {
        applyCardStyle(binding.incTodayMeChartFat, ChartType.FAT);
        applyCardStyle(binding.incTodayMeChartMuscle, ChartType.MUSCLE);
        applyCardStyle(binding.incTodayMeChartWeight, ChartType.WEIGHT);
    }


    /**
     * Sets the card title from the ChartType label and the unselected style; the count text is
     * filled separately by animateCounters.
     */
    public final void bindChartCard(ViewTodayMeChartTabBinding binding, ChartType type, float value) {
        String title = ChartType.getLabel(type);
        binding.tvType.setText(title);

        applyCardStyle(binding, type);
    }


    /**
     * The show* calls append to chartDataSets. The list is emptied first so the series
     * stay at indexes 0..2.
     */
    public final void animateBgChart() {
        binding.chartBg.clear();
        chartDataSets.clear();

        // With both flags true each series gets a 1f line in full colour and no value labels;
        // styleBgChart later rebuilds them with the selected series emphasised.
        showFatSeries();
        showMuscleSeries();
        showWeightSeries();
        LineData data = new LineData(chartDataSets);
        binding.chartBg.setData(data);

        // Reveals the three series left to right over 2000 ms.
        binding.chartBg.animateX(2000, Easing.EaseInOutQuart);
    }


    /**
     * Hiding tvChartDailyRange switches card taps back to weekly mode. Both charts are emptied and
     * rebuilt by setupCharts(false), which animates the weekly series at once and draws the goal
     * lines at their final positions.
     */
    public final void showWeeklyChart() {
        resetCardStyles();
        binding.chartFg.setDrawMarkers(false);
        binding.tvChartDailyRange.setVisibility(View.GONE);
        binding.btnViewWeekly.setVisibility(View.GONE);
        binding.chartBg.clearValues();
        binding.chartFg.clearValues();
        setupCharts(false);

    }

    /**
     * Rebuilds the selected week without animation and then highlights the tapped day on all three
     * series, so three markers show values for the same x.
     */
    public final void onDaySelected(float value) {
        Logger.d("test", "onClickDay " + value);
        resetDailyChart();

        // Rounds to the nearest whole day: 3.4 gives (int) 3.9 = 3 and 3.6 gives (int) 4.1 = 4.
        // The cast truncates toward zero, so -0.7 gives (int) -0.2 = 0.
        int clickedDay = (int) (value + 0.5);

        LineChart chart = binding.chartFg;
        // After resetDailyChart the chart's sets are the fresh fat, muscle and weight sets at
        // indexes 0, 1 and 2; their icons are removed so only the markers mark the day.
        clearEntryIcons(chart.getData().getDataSets().get(0));
        clearEntryIcons(chart.getData().getDataSets().get(1));
        clearEntryIcons(chart.getData().getDataSets().get(2));
        chart.setDrawMarkers(true);
        // One Highlight per data set index, at the same x; the y of 0 only fills the constructor,
        // because the entry is looked up by x.
        Highlight h0 = new Highlight((float) clickedDay, 0f, 0);
        Highlight h1 = new Highlight((float) clickedDay, 0f, 1);
        Highlight h2 = new Highlight((float) clickedDay, 0f, 2);
        Highlight[] highlights = new Highlight[]{h0, h1, h2};
        chart.highlightValues(highlights);

        // The cast relies on buildFgChart having installed the formatter from
        // ChartUtils.getDailyXValueFormatter; it receives the clicked day so the axis labels can
        // be drawn for that selection.
        ChartUtils.DateAxisFormatter axis = (ChartUtils.DateAxisFormatter) chart.getXAxis().getValueFormatter();
        axis.mDayHighlight = true;
        axis.mClickedDay = clickedDay;
    }

    /**
     * Sets the icon of every entry in the set to null; the entries are the set's own objects, so
     * the change shows on the next draw.
     */
    public final void clearEntryIcons(ILineDataSet set) {
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry entry = set.getEntryForIndex(i);
            entry.setIcon(null);
        }
    }

    public final boolean hasSingleWeek() {
        // Treats 0 weeks the same as 1, so an empty graph also gets the single-week layouts.
        return weekMax <= 1;
    }

    public final void resetDailyChart() {
        resetCardStyles();
        // Rebuilds chartFg for selectedWeek without the reveal animation; it relies on a week
        // having been built earlier by onWeekSelected.
        buildFgChart(selectedWeek, false);
    }


    /**
     * Counts every card from 1% to 100% of its value over one second, slowing down near the end.
     * For example, a fat value of 20.0 reads "10.0kg" at 50%.
     */
    public final void animateCounters() {
        if (countAnimationStarted) return;
        countAnimationStarted = true;

        ValueAnimator a = ValueAnimator.ofInt(1, 100);
        a.setDuration(1000L);
        a.setStartDelay(0L);
        a.setInterpolator(new DecelerateInterpolator());
        // Each frame formats all three cards from the same percentage, so they finish together;
        // values of 0 stay "- kg" on every frame.
        a.addUpdateListener(anim -> {
            int percent = (Integer) anim.getAnimatedValue();
            binding.incTodayMeChartFat.tvCount.setText(
                    bodyFatValue == 0 ? "- kg" : String.format("%.1fkg", bodyFatValue / 100f * (float) percent));
            binding.incTodayMeChartMuscle.tvCount.setText(
                    skeletalMuscleValue == 0 ? "- kg" : String.format("%.1fkg", skeletalMuscleValue / 100f * (float) percent));
            binding.incTodayMeChartWeight.tvCount.setText(
                    weightValue == 0 ? "- kg" : String.format("%.1fkg", weightValue / 100f * (float) percent));
        });
        a.start();
    }

    /**
     * Animates the three goal lines from near 10 up or down to their goals, and starts the weekly
     * series reveal once the lines are 80% of the way there.
     */
    public final void animateGoalLines() {
        if (bgAnimator != null) bgAnimator.cancel();

        bgAnimator = ValueAnimator.ofInt(1, 100);
        bgAnimator.setDuration(1000L);
        bgAnimator.setStartDelay(0);
        bgAnimator.setInterpolator(new DecelerateInterpolator());

        bgAnimator.addUpdateListener(anim -> {
            int percent = (Integer) anim.getAnimatedValue();

            YAxis left = binding.chartBg.getAxisLeft();
            YAxis right = binding.chartBg.getAxisRight();
            // The library keeps limit lines in a list, so each frame removes the old ones and adds
            // new ones at the current percentage; otherwise one line per frame would pile up.
            left.removeAllLimitLines();
            right.removeAllLimitLines();

            // Fat and muscle goals share the left axis and weight uses the right axis, matching
            // the axes of their series; a goal of 0 adds nothing.
            addGoalLimitLine(left, percent, getLineColor(0), fatGoal);
            addGoalLimitLine(left, percent, getLineColor(1), muscleGoal);
            addGoalLimitLine(right, percent, getLineColor(2), weightGoal);

            binding.chartBg.invalidate();

            // Frames are not guaranteed to land on exactly 80, so the test is ">= 80", and the
            // flag limits the reveal to one start per resume.
            if (!weeklyLinesDrawn && percent >= 80) {
                animateBgChart();
                weeklyLinesDrawn = true;
            }
        });
        bgAnimator.start();
    }

    /**
     * Replaces the week-tap listener installed by renderDataFg. Once a week is open, taps on
     * chartFg pick a day inside that week instead of another week.
     */
    public final void setChartTapListener() {
        LineChart chart = binding.chartFg;
        chart.setOnChartGestureListener(new OnChartGestureListener() {
            public void onChartFling(MotionEvent me1, MotionEvent me2, float vx, float vy) {
            }

            public void onChartDoubleTapped(MotionEvent me) {
            }

            public void onChartTranslate(MotionEvent me, float dx, float dy) {
            }

            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastGesture) {
            }

            public void onChartScale(MotionEvent me, float sx, float sy) {
            }

            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastGesture) {
            }

            public void onChartLongPressed(MotionEvent me) {
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
                // The touch pixel is converted to chart values with the left axis transform; only
                // x is used, as the day position.
                MPPointD pt = chart.getValuesByTouchPoint(me.getX(), me.getY(), YAxis.AxisDependency.LEFT);
                onDaySelected((float) pt.x);
            }
        });
    }

    public final boolean isProgramStarted(ProgramResponse.HomeData h) {
        // Both joined and in the START status count as started.
        return h.IsJoinProgram && h.ProgramStatus == ProgramResponse.ProgramStatus.START;
    }

    /**
     * Each flag is checked on its own, so one response can open several dialogs. The out-of-test
     * dialog needs a joined, started program with no InBody test.
     */
    public final void showPopups(ProgramResponse.HomeData h) {
        boolean showStart = h.IsStartPopup;
        boolean showNAJoin = h.IsNotJoinPopup;
        boolean showTutorial = h.IsTutorialPopup;
        boolean showOutOfInbodyTest = h.IsJoinProgram && !h.IsInBodyTest && h.ProgramStatus == ProgramResponse.ProgramStatus.START;
        if (showOutOfInbodyTest) showOutOfTestDialog(h.NickName);
        if (showNAJoin) showNotJoinDialog(h.NickName);
        if (showStart) showStartDialog(h.NickName);
        if (showTutorial) showChartTutorial(h.NickName);
    }

    /**
     * getFragmentManager returns null when the fragment is not attached, and the Optional then
     * skips the dialog; request code 1 marks the result as coming from this dialog.
     */
    public final void showStartDialog(final String nickName) {
        Optional.ofNullable(getFragmentManager()).ifPresent(fm -> {
            GoalSetDialog d = GoalSetDialog.newInstance(nickName);
            d.setTargetFragment(this, 1);
            d.show(fm, "programStartDlg");
        });
    }

    /**
     * Same pattern as showStartDialog, with request code 3.
     */
    public final void showChartTutorial(String nickName) {
        Optional.ofNullable(getFragmentManager()).ifPresent(fm -> {
            TutorialDialog dialog = TutorialDialog.newInstance(nickName);
            dialog.setTargetFragment(this, 3);
            dialog.show(fm, "chartTutorDlg");
        });
    }

    /**
     * Same pattern, with request code 2.
     */
    public final void showNotJoinDialog(String nickName) {
        Optional.ofNullable(getFragmentManager()).ifPresent(fm -> {
            MeasureResultDialog dialog = MeasureResultDialog.newInstance(nickName);
            dialog.setTargetFragment(this, 2);
            dialog.show(fm, "programNADlg");
        });
    }

    /**
     * Same dialog class as showNotJoinDialog, with the extra true argument and request code 8.
     */
    public final void showOutOfTestDialog(String nickName) {
        Optional.ofNullable(getFragmentManager()).ifPresent(fm -> {
            MeasureResultDialog dialog = MeasureResultDialog.newInstance(nickName, true);
            dialog.setTargetFragment(this, 8);
            dialog.show(fm, "outOfInbodyTestDlg");
        });
    }

    public final void bindTodayMeSummary(ProgramResponse.HomeData h) {

        // Must be set before parseGraphData, because buildWeeklyPoints computes last-week x
        // offsets from this date.
        startInBodyDate = h.StartInBodyDate;
        String lastInBodyDate = h.LastInBodyDate;

        // Click listeners are registered again on every load; each registration replaces the
        // previous listener, so taps are not handled twice.
        binding.incTodayMeChartFat.getRoot().setOnClickListener(this::onFatCardClick);
        binding.incTodayMeChartMuscle.getRoot().setOnClickListener(this::onMuscleCardClick);
        binding.incTodayMeChartWeight.getRoot().setOnClickListener(this::onWeightCardClick);

        String uid = h.ProgramID;
        float bfmPct = h.BFM_Percent;
        float smmPct = h.SMM_Percent;

        float bfmDiffValue = 0;
        // Float.parseFloat throws NumberFormatException for text that is not a number; a null
        // string keeps 0.
        String bfmDiffStr = h.BFM_Change;
        if (bfmDiffStr != null) {
            bfmDiffValue = Float.parseFloat(bfmDiffStr);
        }

        float smmDiffValue = 0;
        String smmDiffStr = h.SMM_Change;
        if (smmDiffStr != null) {
            smmDiffValue = Float.parseFloat(smmDiffStr);
        }

        // These fields are read later by animateCounters, which onTodayMeLoaded calls after this
        // method returns.
        bodyFatValue = h.BFM;
        skeletalMuscleValue = h.SMM;
        weightValue = h.WT;


        String day = "";
        // An empty or null date leaves the text blank; otherwise hyphens become dots.
        if (!TextUtils.isEmpty(h.LastInBodyDate)) {
            day = h.LastInBodyDate.replace('-', '.');
        }
        binding.tvLastMeasuredDay.setText(String.format("마지막 측정일  |  %s", day));

        bindChartCard(binding.incTodayMeChartFat, ChartType.FAT, h.BFM);
        bindChartCard(binding.incTodayMeChartMuscle, ChartType.MUSCLE, h.SMM);
        bindChartCard(binding.incTodayMeChartWeight, ChartType.WEIGHT, h.WT);

        // Parsing must come before setupCharts, because renderDataBG and renderDataFg read
        // weekMax, the points and the goals that parseGraphData fills.
        parseGraphData(h);
        setupCharts(true);
    }

    /**
     * Copies the goal of the first STEP_M mission into preference.StepGoal. If there is no such
     * mission the stored value is left unchanged; any exception while filtering sets it to -1.
     */
    public final void updateStepGoal(List<ProgramResponse.MissionSummary> list) {
        try {
            List<ProgramResponse.MissionSummary> collect = Stream.of(list)
                    .filter(m -> m.MissionType == ProgramResponse.MissionCategory.STEP_M)
                    .toList();
            if (collect != null && collect.size() > 0) {
                preference.StepGoal = collect.get(0).MissionGoal;
            }
        } catch (Exception e) {
            e.printStackTrace();
            preference.StepGoal = -1;
        }
    }

    /**
     * Order matters. The key total is stored first, then bindTodayMeSummary fills the fields that
     * animateCounters reads, and popups open last, over the finished screen.
     */
    public final void onTodayMeLoaded(ProgramResponse.HomeData cp) {
        String uid = cp.ABC_CenterURL;  boolean programStarted = isProgramStarted(cp);
        try {
            // TotalKey is kept both in the preference field and as the stored "KeyPoint" item; an
            // exception here is printed and does not stop the rest of the load.
            preference.KeyPoint = String.valueOf(cp.TotalKey);
            preference.putStringItem("KeyPoint", String.valueOf(cp.TotalKey));
        } catch (Exception e) {
            e.printStackTrace();
        }
        bindTodayMeSummary(cp);
        this.todayMissions = cp.TodayMissionData;
        updateStepGoal(todayMissions);
        animateCounters();
        showPopups(cp);
    }

    public final void parseGraphData(ProgramResponse.HomeData h) {
        ProgramResponse.InBodyGraph graph = h.InBodyGraphData;
        // Reads weekMax before building points, because buildWeeklyPoints compares each record's
        // Week with it.
        inbodyData = graph.InBodyData;
        weekMax = graph.Week_MAX;
        fatGoal = h.BFM_Goal;
        muscleGoal = h.SMM_Goal;
        weightGoal = h.WT_Goal;
        fatPoints = buildWeeklyPoints(inbodyData, ChartType.FAT);
        musclePoints = buildWeeklyPoints(inbodyData, ChartType.MUSCLE);
        weightPoints = buildWeeklyPoints(inbodyData, ChartType.WEIGHT);
    }

    // Records of the last week are placed by date, earlier weeks keep only their first record per week.
    public final List<Entry> buildWeeklyPoints(List<ProgramResponse.InBodyRecord> inBodyData, ChartType type) {
        lastWeek = 0;
        return Stream.of(Stream.of(inBodyData)
                .map(m -> {
                    float y = 0;
                    if (type == ChartType.FAT) {
                        y = m.BFM;
                    } else if (type == ChartType.MUSCLE) {
                        y = m.SMM;
                    } else {
                        y = m.WT;
                    }
                    // Last-week records keep their own day offset, so several days of the current
                    // week show as separate points.
                    if (m.Week == weekMax) {
                        long x = ChartUtils.getXOffsetFromDate(startInBodyDate, m.Datetimes);
                        return new Entry(x, y);
                    } else {
                        if (lastWeek != m.Week) {
                            lastWeek = m.Week;
                            // Earlier weeks sit at the first day of their week: week 3 gives x = 7
                            // * 2 = 14.
                            return new Entry(7 * (m.Week - 1), y);
                        } else {
                            // Later records of an earlier week get y = 0, and the filter below
                            // drops them along with any real measurement of 0 or less.
                            return new Entry(7 * (m.Week - 1), 0f);
                        }
                    }
                })
                .filter(entry -> entry.getY() > 0)
                .collect(Collectors.groupingBy(Entry::getX, Collectors.averagingDouble(Entry::getY)))
                .entrySet())
                .map(integerDoubleEntry -> new Entry(integerDoubleEntry.getKey(), Float.parseFloat(String.valueOf(integerDoubleEntry.getValue()))))
                .sorted((o1, o2) -> Float.compare(o1.getX(), o2.getX()))
                .toList();
    }

    /**
     * Configures the weekly chart behind chartFg. It draws only axis and grid lines (labels are
     * empty text), uses left and right y bounds computed from the weekly points and goals, and
     * ignores touches.
     */
    public void renderDataBG() {
        LineChart chart = binding.chartBg;
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(context.getColor(R.color.slate_grey_three));
        xAxis.setDrawLimitLinesBehindData(true);
        float[] fatMuscleBounds = getBgFatMuscleBounds();
        float[] weightBounds = getBgWeightBounds();
        ChartUtils.intiYAxisWeekly(context, chart.getAxisLeft(), fatMuscleBounds);
        ChartUtils.intiYAxisWeekly(context, chart.getAxisRight(), weightBounds);
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisLineColor(context.getColor(R.color.white_six));
        xAxis.setAxisLineWidth(1f);
        xAxis.setGridLineWidth(1f);
        xAxis.setGridColor(context.getColor(R.color.white_six));
        chart.setDescription(null);
        chart.getLegend().setEnabled(false);
        chart.setPinchZoom(false);
        chart.setScaleEnabled(false);
        chart.getAxisLeft().setDrawGridLines(false);
        chart.getAxisRight().setDrawGridLines(false);
        chart.getXAxis().setDrawGridLines(true);
        int xCount;
        // Single week: the seven day slots 0 to 6, padded by half a slot, with eight evenly spaced
        // labels.
        if (hasSingleWeek()) {
            xAxis.setAxisMaximum(6.5f);
            xAxis.setAxisMinimum(-0.5f);
            xCount = 8;
        } else {
            // Several weeks: one more grid label than weeks, with the maximum at the last week
            // boundary. weekMax 4 gives xCount 5 and a maximum of 28.
            xCount = getWeekCount() + 1;
            xAxis.setAxisMaximum(hasSingleWeek() ? 6.00f : (xCount - 1) * 7);
            if (hasSingleWeek()) {
                xCount = 7;
            }
        }
        // With force true the labels, and so the vertical grid lines, are spaced evenly across the
        // axis: 5 labels give 4 equal intervals.
        xAxis.setLabelCount(xCount, true);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                return String.format("");
            }
        });
        // Gives the chart data right away so its axes can be laid out before animateBgChart
        // replaces it with the three visible series.
        setBgEmptySeries();
        chart.setHighlightPerDragEnabled(false);
        chart.setHighlightPerTapEnabled(false);
    }

    /**
     * Configures the top chart as a week picker. Week n owns the x slot n - 0.5 to n + 0.5 and is
     * labelled with its number and the week suffix; the left labels are blank and the right axis
     * is hidden, so only the x labels show over chartBg. A tap maps to an x value and goes to
     * onWeekSelected.
     */
    public void renderDataFg() {
        LineChart chart = binding.chartFg;
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(context.getColor(R.color.slate_grey_three));
        xAxis.setDrawAxisLine(false);
        xAxis.setAxisLineColor(context.getColor(R.color.white_six));
        xAxis.setAxisLineWidth(1f);
        YAxis left = chart.getAxisLeft();
        left.setDrawZeroLine(false);
        left.setDrawAxisLine(false);
        left.setAxisLineColor(context.getColor(R.color.white_six));
        left.setAxisLineWidth(1f);
        YAxis right = chart.getAxisRight();
        right.setEnabled(false);
        chart.setDescription(null);
        chart.getLegend().setEnabled(false);
        chart.setPinchZoom(false);
        chart.setScaleEnabled(false);
        chart.getAxisLeft().setDrawGridLines(false);
        chart.getXAxis().setDrawGridLines(false);
        // The single-week layout uses three slots and labels only the middle one, value 2, as week
        // 1, which centres that label.
        final int weekCountFinal = hasSingleWeek() ? 3 : getWeekCount();
        if (hasSingleWeek()) {
            chart.getXAxis().setLabelCount(weekCountFinal);
            xAxis.setAxisMinimum(0.5f);
            xAxis.setAxisMaximum(weekCountFinal + 0.5f);
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    if (value == 1) {
                        return "";
                    }
                    if (value == 2) {
                        return "1주";
                    } else if (value > weekCountFinal) {
                        return "";
                    } else if (value == weekCountFinal) {
                        return "";
                    } else {
                        return "";
                    }
                }
            });
        } else {
            xAxis.setLabelCount(weekCountFinal);
            xAxis.setAxisMinimum(0.5f);
            xAxis.setAxisMaximum(weekCountFinal + 0.5f);
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    return String.format("%d주", (int) value);
                }
            });
        }
        left.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                return "";
            }
        });
        // Puts invisible points at y 1 in each week slot, so the chart has data and a range to
        // convert taps into x values.
        updateFgChartData(weekCountFinal);
        chart.setHighlightPerDragEnabled(false);
        chart.setHighlightPerTapEnabled(false);
        chart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastGesture) {
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastGesture) {
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
                MPPointD point = chart.getValuesByTouchPoint(me.getX(), me.getY(), YAxis.AxisDependency.LEFT);
                onWeekSelected((float) point.x);
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
            }
        });
    }

    public final void onWeekSelected(float clickedWeek) {
        Logger.d("test", "onClickWeek " + clickedWeek);
        resetCardStyles();
        // Rounds the tapped x to a week number (2.4 gives 2, 2.6 gives 3); with a single week any
        // tap counts as week 1.
        int cleanWeek = (int) (clickedWeek + 0.5);
        if (hasSingleWeek()) cleanWeek = 1;
        // Showing the range label switches card taps to daily mode in selectChartType; the back
        // button returns to the weekly view.
        binding.tvChartDailyRange.setVisibility(View.VISIBLE);
        binding.btnViewWeekly.setVisibility(View.VISIBLE);
        binding.btnViewWeekly.setOnClickListener(this::onViewWeeklyClick);
        String dateRange = ChartUtils.getClickedWeekDate(startInBodyDate, cleanWeek);
        // Bold week number followed by the ChartUtils date range, rendered through Html.fromHtml.
        String textHtml = String.format("<b><font color='#2f2f31'>%d주</font></b>&nbsp;&nbsp;<font color='#89898d'>%s</font>", cleanWeek, dateRange);
        binding.tvChartDailyRange.setText(Html.fromHtml(textHtml));
        // The weekly chart behind is emptied so only the daily lines of the chosen week are drawn,
        // and the tap listener is switched to day picking.
        clearBgChartValues(cleanWeek);
        redrawFgChart(cleanWeek);
        setChartTapListener();
    }


    /**
     * Makes one invisible point per week slot at y 1: a count of 4 gives (1,1), (2,1), (3,1),
     * (4,1). If the chart already has data, the first set's values are swapped in place and the
     * chart is told to recompute.
     */
    public final void updateFgChartData(int weekCountFinal) {
        LineChart chart = binding.chartFg;
        List<Entry> clicks = IntStream.range(0, hasSingleWeek() ? 3 : weekCountFinal)
                .mapToObj(i -> new Entry(i + 1, 1f))
                .toList();
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            ILineDataSet set = chart.getData().getDataSetByIndex(0);
            ((LineDataSet) set).setValues(clicks);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            // Transparent line with no circles or values, but highlighting enabled, so it only
            // gives the chart an extent and never shows.
            LineDataSet set = new LineDataSet(clicks, "Sample Data");
            set.setDrawCircles(false);
            set.setDrawValues(false);
            set.setDrawFilled(false);
            set.setColor(context.getColor(R.color.transparent_color));
            set.setHighlightEnabled(true);
            set.setDrawHighlightIndicators(false);
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set);
            chart.setData(new LineData(dataSets));
        }
    }

    public final void redrawFgChart(int week) {
        buildFgChart(week, true);
    }

    /**
     * Replaces chartFg's content with the daily points of the given week: seven day slots from 0.5
     * to 7.5, fat and muscle on the left axis and weight on the right. The animate flag is true
     * for a week tap and false when a card tap rebuilds the week, so restyling does not replay the
     * reveal.
     */
    public final void buildFgChart(int week, boolean animate) {
        this.selectedWeek = week;
        LineChart chart = binding.chartFg;
        // clear() drops the invisible week-grid set, so after this the chart holds only the three
        // daily series.
        chart.clear();
        List<Entry> fatEntries = ChartUtils.getInbodyStatsDaily(startInBodyDate, inbodyData,
                TodayMeFragment.BodyPart.FAT, week
        );
        List<Entry> muscleEntries = ChartUtils.getInbodyStatsDaily(startInBodyDate, inbodyData,
                TodayMeFragment.BodyPart.MUSCLE, week
        );
        List<Entry> weightEntries = ChartUtils.getInbodyStatsDaily(startInBodyDate, inbodyData,
                TodayMeFragment.BodyPart.WEIGHT, week
        );
        // The bounds arrays hold the maximum at index 0 and the minimum at index 1, as the setters
        // below read them.
        float[] fatMuscleYAxis = computeYBounds(fatEntries, muscleEntries);
        float[] weightYAxis = computeWeightBounds(weightEntries);
        YAxis l = chart.getAxisLeft();
        l.setAxisMaximum(fatMuscleYAxis[0]);
        l.setAxisMinimum(fatMuscleYAxis[1]);
        YAxis r = chart.getAxisRight();
        r.setAxisMaximum(weightYAxis[0]);
        r.setAxisMinimum(weightYAxis[1]);
        // A marker is installed, but it draws only for highlighted entries, which onDaySelected
        // creates.
        ChartMarkerView markerView = new ChartMarkerView(context, R.layout.view_inbody_chart_marker_2nd);
        chart.setMarker(markerView);
        chart.setDrawMarkers(true);
        XAxis xAxis = chart.getXAxis();
        chart.getXAxis().setLabelCount(7);
        xAxis.setAxisMinimum(0.5f);
        xAxis.setAxisMaximum(7.5f);
        // onDaySelected later casts this formatter to set its clicked-day fields.
        ValueFormatter xFormat = ChartUtils.getDailyXValueFormatter(context, chart, startInBodyDate, week);
        xAxis.setValueFormatter(xFormat);
        // fat
        LineDataSet setFat = new LineDataSet(fatEntries, "Sample Data");
        setFat.setAxisDependency(chart.getAxisLeft().getAxisDependency());
        setFat.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        setFat.setDrawCircles(true);
        setFat.setDrawCircleHole(false);
        setFat.setColor(context.getColor(R.color.lightish_green));
        setFat.setCircleColor(context.getColor(R.color.lightish_green));
        setFat.setDrawValues(false);
        setFat.setDrawHighlightIndicators(false);
        setFat.setDrawIcons(false);
        // muscle
        LineDataSet setMuscle = new LineDataSet(muscleEntries, "Sample Data");
        setMuscle.setAxisDependency(chart.getAxisLeft().getAxisDependency());
        setMuscle.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        setMuscle.setDrawCircles(true);
        setMuscle.setDrawCircleHole(false);
        setMuscle.setColor(context.getColor(R.color.sky_blue));
        setMuscle.setCircleColor(context.getColor(R.color.sky_blue));
        setMuscle.setDrawValues(false);
        setMuscle.setDrawHighlightIndicators(false);
        setMuscle.setDrawIcons(false);
        // weight
        LineDataSet setWeight = new LineDataSet(weightEntries, "Sample Data");
        setWeight.setAxisDependency(chart.getAxisRight().getAxisDependency());
        setWeight.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        setWeight.setDrawCircles(true);
        setWeight.setDrawCircleHole(false);
        setWeight.setColor(context.getColor(R.color.soft_blue));
        setWeight.setCircleColor(context.getColor(R.color.soft_blue));
        setWeight.setDrawValues(false);
        setWeight.setDrawHighlightIndicators(false);
        setWeight.setDrawIcons(false);
        // Added in fat, muscle, weight order; onDaySelected, styleFgChart and the marker colour
        // all rely on indexes 0, 1 and 2.
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(setFat);
        dataSets.add(setMuscle);
        dataSets.add(setWeight);
        LineData data = new LineData(dataSets);
        chart.setData(data);
        if (animate) {
            chart.animateX(2000, Easing.EaseInOutQuart);
        }
        chart.invalidate();
    }

    /**
     * Passing the goals lets ChartUtils widen the bounds to include them; the result is [max,
     * min].
     */
    public final float[] computeYBounds(List<Entry> fat, List<Entry> muscle) {
        return ChartUtils.getBalancedYAxisBoundsTodayMeOthers(fat, muscle, fatGoal, muscleGoal);
    }

    /**
     * Unselected look: a 1 dp outline in the type's stroke colour (dpToPx truncated to whole
     * pixels), a white card, and title and count in the type's text colour.
     */
    public final void applyCardStyle(ViewTodayMeChartTabBinding v, ChartType type) {
        v.getRoot().setStrokeColor(context.getColor(ChartType.getStrokeColor(type)));
        v.getRoot().setStrokeWidth((int) AndroidUtils.dpToPx(context, 1f));
        v.getRoot().setCardBackgroundColor(context.getColor(R.color.white));
        TextView[] views = new TextView[]{v.tvType, v.tvCount};
        Stream.of(views).forEach(view ->
                view.setTextColor(context.getColor(ChartType.getTextColor(type)))
        );
    }

    /**
     * Selected look: no outline, card filled with the type's card colour, and white text.
     */
    public final void styleChartCard(ViewTodayMeChartTabBinding v, ChartType type) {
        v.getRoot().setStrokeWidth(0);
        v.getRoot().setCardBackgroundColor(context.getColor(ChartType.getCardColor(type)));
        TextView[] views = new TextView[]{v.tvType, v.tvCount};
        Stream.of(views).forEach(view ->
                view.setTextColor(context.getColor(R.color.white))
        );
    }

    public final float[] computeWeightBounds(List<Entry> weight) {
        return ChartUtils.getBalancedYAxisBoundsTodayMeWeight(weight, weightGoal);
    }

    public final void setBgEmptySeries() {
        // transparent weight series, nothing of it is drawn
        LineChart chart = binding.chartBg;
        // Uses the real weekly weight points, so the placeholder spans the same x range as the
        // series that replace it.
        LineDataSet set = new LineDataSet(getWeightPoints(), "Sample Data");
        set.setDrawIcons(false);
        set.setColor(context.getColor(R.color.transparent_color));
        set.setDrawCircles(false);
        set.setDrawFilled(false);
        set.setDrawValues(false);
        set.setDrawHighlightIndicators(false);
        ArrayList<ILineDataSet> sets = new ArrayList<>();
        sets.add(set);
        chart.setData(new LineData(sets));
    }

    public final void showWeightSeries() {
        addWeightDataSet(true, true);
    }

    /**
     * Index mapping shared with the data set order: 0 fat, 1 muscle, any other value weight. The
     * marker passes data set indexes here directly.
     */
    public final int getLineColor(int id) {
        return context.getColor(id == 0 ? R.color.lightish_green : id == 1 ? R.color.sky_blue : R.color.soft_blue);
    }

    /**
     * Dimmed colours for series and goal lines that are not selected, with the same index mapping
     * as getLineColor.
     */
    public final int getLightLineColor(int id) {
        return context.getColor(id == 0 ? R.color.lightish_green_30 : id == 1 ? R.color.sky_blue_30 : R.color.soft_blue_30);
    }

    /**
     * Same index mapping, returning the matching goal field.
     */
    public final float getGoalValue(int id) {
        return id == 0 ? fatGoal : id == 1 ? muscleGoal : weightGoal;
    }

    public final List<Entry> getWeightPoints() {
        return weightPoints;
    }


    /**
     * Sets up both charts and starts their animations. chartBg ignores touches and chartFg accepts
     * them, so taps reach the top chart. With animateIn the goal lines start growing 500 ms later
     * and trigger the weekly reveal; without it the weekly series animate at once and the goal
     * lines are drawn at 100%.
     */
    public final void setupCharts(boolean animateIn) {
        LineChart left = binding.chartBg;
        InBodyGraphFragment.setXAnimRender(left);
        left.setTouchEnabled(false);
        left.setDoubleTapToZoomEnabled(false);
        LineChart right = binding.chartFg;
        InBodyGraphFragment.setXAnimRender(right);
        right.setTouchEnabled(true);
        right.setDoubleTapToZoomEnabled(false);
        renderDataBG();
        renderDataFg();
        binding.chartFg.invalidate();
        if (animateIn)
            goalLineHandler.postDelayed(goalLineRunnable, 500);
        else {
            animateBgChart();
            YAxis lAxis = binding.chartBg.getAxisLeft();
            YAxis rAxis = binding.chartBg.getAxisRight();
            // The weekly view shows no markers on the top chart; onDaySelected turns them back on.
            binding.chartFg.setDrawMarkers(false);
            lAxis.removeAllLimitLines();
            rAxis.removeAllLimitLines();
            addGoalLimitLine(lAxis, 100, getLineColor(0), getGoalValue(0));
            addGoalLimitLine(lAxis, 100, getLineColor(1), getGoalValue(1));
            addGoalLimitLine(rAxis, 100, getLineColor(2), getGoalValue(2));
        }
    }

    public final void showFatSeries() {
        addFatDataSet(true, true);
    }

    public final void showMuscleSeries() {
        addMuscleDataSet(true, true);
    }


    /**
     * Builds the fat series for chartBg. With skipAnimation true it is a plain 1f line without
     * value labels; otherwise the selected series gets a 2f line, full colour and value labels,
     * and the others get 1f, dimmed colour and no labels. It appends to chartDataSets, so callers
     * clear the list first.
     */
    public final void addFatDataSet(boolean skipAnimation, boolean isCardSelected) {
        LineChart chart = binding.chartBg;
        List<Entry> fatEntries = this.fatPoints;
        int setColor = 0;
        LineDataSet set = new LineDataSet(fatEntries, "Sample Data");
        set.setAxisDependency(chart.getAxisLeft().getAxisDependency());
        set.setDrawIcons(true);
        set.setValueTextColor(getLineColor(setColor));
        set.setColor(isCardSelected ? getLineColor(setColor) : getLightLineColor(setColor));
        set.setCircleColor(isCardSelected ? getLineColor(setColor) : getLightLineColor(setColor));
        set.setLineWidth(skipAnimation ? 1f : !isCardSelected ? 1f : 2f);
        set.setDrawValues(!skipAnimation && isCardSelected);
        set.setDrawFilled(false);
        set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set.setCircleRadius(3f);
        set.setValueTextSize(11f);
        set.setDrawCircles(true);
        set.setDrawCircleHole(false);
        set.setHighlightEnabled(true);
        set.setDrawHighlightIndicators(false);
        // x of the last point is passed to the weekly value formatter, or -1 when the set is
        // empty.
        Entry last = ChartUtils.getLastPoint(set);
        set.setValueFormatter(ChartUtils.getWeeklyValueFormatter(hasSingleWeek(), last == null ? -1 : last.getX()));
        // Marks the last entry with an icon drawable; setDrawIcons(true) above makes it visible.
        ChartUtils.setLastEntryDot(context, set, R.drawable.shape_inbody_chart_dot_1st);
        chartDataSets.add(set);
    }

    /**
     * Same rules as addFatDataSet for the muscle series: left axis, colour index 1, second dot
     * drawable.
     */
    public final void addMuscleDataSet(boolean skipAnimation, boolean isCardSelected) {
        LineChart chart = binding.chartBg;
        List<Entry> muscleEntries = musclePoints;
        int setColor = 1;
        LineDataSet set = new LineDataSet(muscleEntries, "Sample Data");
        set.setAxisDependency(chart.getAxisLeft().getAxisDependency());
        set.setDrawIcons(true);
        set.setValueTextColor(getLineColor(setColor));
        set.setColor(isCardSelected ? getLineColor(setColor) : getLightLineColor(setColor));
        set.setCircleColor(isCardSelected ? getLineColor(setColor) : getLightLineColor(setColor));
        set.setLineWidth(skipAnimation ? 1f : !isCardSelected ? 1f : 2f);
        set.setDrawValues(!skipAnimation && isCardSelected);
        set.setDrawFilled(false);
        set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set.setCircleRadius(3f);
        set.setValueTextSize(11f);
        set.setDrawCircles(true);
        set.setDrawCircleHole(false);
        set.setHighlightEnabled(true);
        set.setDrawHighlightIndicators(false);
        Entry last = ChartUtils.getLastPoint(set);
        set.setValueFormatter(ChartUtils.getWeeklyValueFormatter(hasSingleWeek(), last == null ? -1 : last.getX()));
        ChartUtils.setLastEntryDot(context, set, R.drawable.shape_inbody_chart_dot_2nd);
        chartDataSets.add(set);
    }

    /**
     * Same rules for the weight series, on the right axis with colour index 2 and the third dot
     * drawable.
     */
    public final void addWeightDataSet(boolean skipAnimation, boolean isCardSelected) {
        LineChart chart = binding.chartBg;
        List<Entry> weightEntries = this.weightPoints;
        int setColor = 2;
        LineDataSet set = new LineDataSet(weightEntries, "Sample Data");
        set.setAxisDependency(chart.getAxisRight().getAxisDependency());
        set.setDrawIcons(true);
        set.setValueTextColor(getLineColor(setColor));
        set.setColor(isCardSelected ? getLineColor(setColor) : getLightLineColor(setColor));
        set.setCircleColor(isCardSelected ? getLineColor(setColor) : getLightLineColor(setColor));
        set.setLineWidth(skipAnimation ? 1f : !isCardSelected ? 1f : 2f);
        set.setDrawValues(!skipAnimation && isCardSelected);
        set.setDrawFilled(false);
        set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set.setCircleRadius(3f);
        set.setValueTextSize(11f);
        set.setDrawCircles(true);
        set.setDrawCircleHole(false);
        set.setHighlightEnabled(true);
        set.setDrawHighlightIndicators(false);
        Entry last = ChartUtils.getLastPoint(set);
        set.setValueFormatter(ChartUtils.getWeeklyValueFormatter(hasSingleWeek(), last == null ? -1 : last.getX()));
        ChartUtils.setLastEntryDot(context, set, R.drawable.shape_inbody_chart_dot_3rd);
        chartDataSets.add(set);
    }


    /**
     * Weekly left-axis bounds from the fat and muscle points plus their goals, as [max, min] for
     * ChartUtils.intiYAxisWeekly.
     */
    public final float[] getBgFatMuscleBounds() {
        return ChartUtils.getBalancedYAxisBoundsTodayMeOthers(fatPoints, musclePoints, fatGoal, muscleGoal);
    }

    /**
     * Weekly right-axis bounds from the weight points and goal.
     */
    public final float[] getBgWeightBounds() {
        return ChartUtils.getBalancedYAxisBoundsTodayMeWeight(weightPoints, weightGoal);
    }

    /**
     * Daily-view card selection. The chosen series gets value labels with the daily formatter and
     * a 2f line, the other two are dimmed to 1f without labels, and goal lines are removed from
     * chartFg. It needs the three sets that resetDailyChart has just rebuilt.
     */
    public final void styleFgChart(ChartType type) {
        ViewTodayMeChartTabBinding source = null;
        if (type == ChartType.FAT) {
            source = binding.incTodayMeChartFat;
        } else if (type == ChartType.MUSCLE) {
            source = binding.incTodayMeChartMuscle;
        } else {
            source = binding.incTodayMeChartWeight;
        }
        styleChartCard(source, type);
        int idx;
        if (type == ChartType.FAT) {
            idx = 0;
        } else if (type == ChartType.MUSCLE) {
            idx = 1;
        } else {
            idx = 2;
        }
        // The two other indexes: 0 gives 1 and 2, 1 gives 0 and 2, 2 gives 0 and 1.
        int dimOne = idx == 0 ? 1 : 0;
        int dimTwo = idx == 0 ? 2 : idx == 1 ? 2 : 1;

        LineChart left = binding.chartFg;
        LineData lineData = left.getData();
        ILineDataSet lineDataSet = lineData.getDataSetByIndex(idx);
        LineDataSet goal = (LineDataSet) lineDataSet;
        goal.setDrawValues(true);
        goal.setLineWidth(2f);
        goal.setValueTextSize(11f);
        goal.setValueTextColor(getLineColor(idx));
        goal.setHighlightEnabled(true);
        goal.setDrawHighlightIndicators(false);
        goal.setValueFormatter(ChartUtils.getDailyValueFormatter());
        lineDataSet = left.getData().getDataSetByIndex(dimOne);
        goal = (LineDataSet) lineDataSet;
        goal.setColor(getLightLineColor(dimOne));
        goal.setCircleColor(getLightLineColor(dimOne));
        goal.setDrawValues(false);
        goal.setLineWidth(1f);
        lineDataSet = left.getData().getDataSetByIndex(dimTwo);
        goal = (LineDataSet) lineDataSet;
        goal.setColor(getLightLineColor(dimTwo));
        goal.setCircleColor(getLightLineColor(dimTwo));
        goal.setDrawValues(false);
        goal.setLineWidth(1f);

        YAxis lAxis = binding.chartFg.getAxisLeft();
        YAxis rAxis = binding.chartFg.getAxisRight();
        lAxis.removeAllLimitLines();
        rAxis.removeAllLimitLines();
        left.invalidate();
    }

    /**
     * Weekly-view card selection. All three series are rebuilt with skipAnimation false, so only
     * the selected one is thick and labelled. Goal lines are redrawn at full height, bright for
     * the selection and dimmed for the others, and the selected series' last point is highlighted
     * so the marker shows the latest value.
     */
    public final void styleBgChart(ChartType type) {
        ViewTodayMeChartTabBinding source = type == ChartType.FAT ? binding.incTodayMeChartFat : type == ChartType.MUSCLE ? binding.incTodayMeChartMuscle : binding.incTodayMeChartWeight;
        chartDataSets.clear();
        addFatDataSet(false, type == ChartType.FAT);
        addMuscleDataSet(false, type == ChartType.MUSCLE);
        addWeightDataSet(false, type == ChartType.WEIGHT);
        LineData data = new LineData(chartDataSets);
        binding.chartBg.setData(data);
        resetCardStyles();
        styleChartCard(source, type);

        int idx;
        if (type == ChartType.FAT) {
            idx = 0;
        } else if (type == ChartType.MUSCLE) {
            idx = 1;
        } else {
            idx = 2;
        }
        // Same pairs as in styleFgChart: 0 gives 1 and 2, 1 gives 0 and 2, 2 gives 0 and 1.
        int dimOne = idx == 0 ? 1 : idx == 1 ? 0 : 0;
        int dimTwo = idx == 0 ? 2 : idx == 1 ? 2 : 1;

        LineChart left = binding.chartBg;
        LineData cd = left.getData();
        ILineDataSet ds = cd.getDataSetByIndex(idx);
        LineDataSet selected = (LineDataSet) ds;
        Entry last = ChartUtils.getLastPoint(selected);
        YAxis lAxis = binding.chartBg.getAxisLeft();
        YAxis rAxis = binding.chartBg.getAxisRight();
        lAxis.removeAllLimitLines();
        rAxis.removeAllLimitLines();
        // Each goal line stays on its own series' axis: for weight the two dimmed fat and muscle
        // lines go left; otherwise the selected line and the other fat or muscle line go left and
        // the dimmed weight line goes right.
        if (idx == 2) {
            addGoalLimitLine(lAxis, 100, getLightLineColor(dimOne), getGoalValue(dimOne));
            addGoalLimitLine(lAxis, 100, getLightLineColor(dimTwo), getGoalValue(dimTwo));
            addGoalLimitLine(rAxis, 100, getLineColor(idx), getGoalValue(idx));
        } else {
            addGoalLimitLine(lAxis, 100, getLineColor(idx), getGoalValue(idx));
            addGoalLimitLine(lAxis, 100, getLightLineColor(dimOne), getGoalValue(dimOne));
            addGoalLimitLine(rAxis, 100, getLightLineColor(dimTwo), getGoalValue(dimTwo));
        }
        // Clears earlier highlights so only the latest point of the selected series carries a
        // marker; an empty series gets none.
        left.highlightValues(null);
        if (last != null) {
            left.highlightValue(last.getX(), idx);
        }
        ChartMarkerView markerView = new ChartMarkerView(context, R.layout.view_inbody_chart_marker_2nd);
        left.setMarker(markerView);
        left.invalidate();
    }

    /**
     * Empties the weekly chart under an open week: goal lines removed, labels blanked, values
     * cleared and highlights dropped. The eight forced labels keep the vertical grid lines.
     */
    public final void clearBgChartValues(float week) {
        LineChart c = binding.chartBg;
        c.getAxisLeft().removeAllLimitLines();
        c.getAxisRight().removeAllLimitLines();
        XAxis xAxis = c.getXAxis();
        xAxis.setLabelCount(8,true);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "";
            }
        });
        c.getLineData().clearValues();
        c.highlightValues(null);
        c.invalidate();

    }

    public final int getWeekCount() {
        return weekMax;
    }

    /**
     * Inner (non-static) class so refreshContent can call the fragment's getLineColor and colour
     * the text by series.
     */
    public class ChartMarkerView extends MarkerView {

        public TextView valueLabel;

        public ChartMarkerView(Context context, int layoutResource) {
            super(context, layoutResource);
            valueLabel = (TextView) findViewById(R.id.tvMarker);
        }

        @Override
        public MPPointF getOffset() {
            // Centres the marker horizontally on the point and places its top half its height
            // below the point.
            return MPPointF.getInstance(-getWidth() / 2, getHeight() / 2);
        }

        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            float value = e.getY();
            // One decimal with a kg suffix, so 21.36 reads "21.4kg"; the data set index picks the
            // series colour.
            valueLabel.setText(String.format("%.1fkg", value));
            int dataIndex = highlight.getDataSetIndex();
            valueLabel.setTextColor(getLineColor(dataIndex));
            super.refreshContent(e, highlight);
        }
    }

    /**
     * Loads HomeData for uid and hands an ApiResult to cb on the main thread. With no network only
     * a dialog is shown; on transport failure only the loading indicator is hidden; in neither
     * case is cb called.
     */
    public void requestGetTodayMeInfo(Consumer<ApiResult> cb) {
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }
        showLoading();
        Call<ProgramResponse> call = ApiFactory.activity(context, preference.ApiUrl)
                .getTodayMeDataTeamMember(preference.ApiUrl, "", uid);
        call.enqueue(new Callback<ProgramResponse>() {
            @Override
            public void onFailure(Call<ProgramResponse> call, Throwable t) {
                hideLoading();
                call.cancel();
            }

            @SuppressLint("HandlerLeak")
            @Override
            public void onResponse(Call<ProgramResponse> call, final Response<ProgramResponse> response) {
                // Retrofit on Android delivers onResponse on the main thread, so this Handler is
                // bound to the main looper and cb runs in a later message of that thread.
                Message msg = new Message();
                msg.obj = response;
                msg.what = 100;
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (msg.what == 100) {
                            hideLoading();
                            final Response<ProgramResponse> response = (Response<ProgramResponse>) msg.obj;
                            if (response.isSuccessful()) {
                                boolean isSuccess = response.body().IsSuccess;
                                cb.accept(ApiResult.from(response.body()));
                            } else {
                                // An HTTP status outside 2xx becomes the generic error result,
                                // which loadTodayMeInfo shows as a dialog.
                                cb.accept(ApiResult.genericErr());
                            }
                        }
                    }
                }.sendMessage(msg);
            }
        });
    }

    /**
     * Places a dashed goal line between 10 and the goal according to percent: goal 60 at 50% is 10
     * + 50 * 0.5 = 35, and at 100% it is 60. Goals below 10 move down toward the goal (goal 6 at
     * 50% is 8). A goal of 0 adds no line, and the label always shows the current position.
     */
    public final void addGoalLimitLine(YAxis yAxis, int percent, int color, float value) {
        if (value == 0) {
            return;
        }
        float limitValue = 10;
        float maxLimit = value - limitValue;
        float valueWithPercent = maxLimit * ((float) percent / 100) + limitValue;
        LimitLine ll1 = new LimitLine(valueWithPercent, "");
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
        ll1.setTextSize(12f);
        ll1.setTextColor(color);
        ll1.setLabel(String.format("%.1fkg", valueWithPercent));
        ll1.setLineWidth(1f);
        ll1.enableDashedLine(10f, 10f, 0f);
        ll1.setLineColor(color);
        yAxis.addLimitLine(ll1);
    }


    /**
     * Per-series label and colours: stroke and text colours for the outlined unselected card, and
     * card colour for the filled selected card.
     */
    public enum ChartType {
        FAT("체지방", R.color.lightish_green, R.color.shamrock_green_two, R.color.algae_green),
        MUSCLE("골격근", R.color.sky_blue, R.color.sky_blue, R.color.dodger_blue),
        WEIGHT("체중", R.color.cornflower_blue, R.color.soft_blue, R.color.cornflower_blue);

        public final String label;
        public final int strokeColor;
        public final int cardColor;
        public final int textColor;

        ChartType(String label, int strokeColor, int cardColor, int textColor) {
            this.label = label;
            this.strokeColor = strokeColor;
            this.cardColor = cardColor;
            this.textColor = textColor;
        }

        public static String getLabel(ChartType type) {
            return type.label;
        }

        public static int getStrokeColor(ChartType type) {
            return type.strokeColor;
        }

        public static int getCardColor(ChartType type) {
            return type.cardColor;
        }

        public static int getTextColor(ChartType type) {
            return type.textColor;
        }
    }
}
