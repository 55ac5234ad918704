/*
 * Shows body measurements as a five-day line chart plus a paged list, with tabs for weight ("WT"),
 * fat ("BFM") and muscle ("SMM"). Picking a tab through selectTab sets dataType and selectedTab,
 * then requestGraphPage fetches the next page. On the main thread, appendPage adds that page to
 * the list, and for page 1 only, updateSummary fills the latest-value header and loadChartData
 * builds the entries and posts setupChart. setupChart leads to renderData, which draws a
 * transparent placeholder series; animateChart then slides the goal limit line up from the axis
 * minimum before animateChartIn draws and animates the real series. Manual values and goals come
 * back from dialogs through onActivityResult, are posted to the server, and trigger resetData to
 * reload from page 1.
 */
package app.chart.render;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.DialogUtils;
import app.base.BaseFragment;
import app.api.NetworkUtils;
import app.model.BaseResponse;
import app.bodykey.main.DateUtils;
import app.ui.binding.InbodyGraphBinding;
import app.bodykey.program.InBodyGoalResponse;
import app.api2.ApiFactory;
import app.api2.ApiResult;
import com.bravimex.bodykeykorea.ui.inbody_graph_data_edit.InBodyGraphEditAdapter;
import app.inbody.result.InBodyResult;
import app.inbody.dialog.WeightInputDialogFragment;
import app.signup.dialog.GoalInputDialog;
import app.inbody.chart.ChartUtils;
import com.annimon.stream.IntStream;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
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
import com.github.mikephil.charting.utils.MPPointF;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.inbody_graph_data_edit.InBodyGraphDataEditActivity;
import com.bravimex.bodykeykorea.ui.login.InBodyChartDetailActivity;
import com.github.mikephil.charting.charts.LineChart;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uses context, activity, preference, userSession, showLoading and hideLoading, which are not
 * declared here and come through BaseFragment. All view access goes through binding, so every
 * method that touches views must run after onCreateView.
 */
public class InBodyGraphFragment extends BaseFragment
{
    /**
     * Created in onCreateView; it is null before that.
     */
    public InbodyGraphBinding binding;
    public RecyclerView.LayoutManager layoutManager;

    /**
     * Argument values read by selectInitialTab to choose the starting button. selectedTab has its
     * own numbering (weight 0, fat 1, muscle 2), set in selectTab, so these constants do not line
     * up with it.
     */
    public static final int TAB_FAT = 0;
    public static final int TAB_MUSCLE = 1;
    public static final int TAB_WEIGHT = 2;

    /**
     * Request codes passed to GoalInputDialog through setTargetFragment; onActivityResult matches
     * them to the fat, muscle or weight goal request.
     */
    public static final int REQ_INPUT_GOAL_WEIGHT = 3;
    public static final int REQ_INPUT_GOAL_FAT = 1;
    public static final int REQ_INPUT_GOAL_MUSCLE = 2;

    /**
     * EXTRA_INIT_CONTENT is written by newInstance and read by selectInitialTab.
     * EXTRA_INPUT_GOAL_VALUE is the float extra read from a goal dialog's result intent.
     */
    public static final String EXTRA_INIT_CONTENT = "extra.initContent";
    public static final String EXTRA_INPUT_GOAL_VALUE = "extra.goalValue";

    /**
     * goalData and graphData are replaced by each first-page response in loadChartData;
     * getGoalValue returns 0 until goalData is set.
     */
    public InBodyGoalResponse.InBodyGoal goalData;
    public List<InBodyResult> graphData;
    /**
     * chartEntries are sorted by x. xLabels holds the five axis labels for x indices 1 to 5.
     * yBounds is read as {maximum, minimum} by renderData and drawGoalLine.
     */
    public List<Entry> chartEntries;
    public List<String> xLabels;
    public float[] yBounds;

    /**
     * Selects which value field buildChartEntries plots and which goal field getGoalValue reads.
     */
    public int selectedTab;
    public InBodyGraphEditAdapter adapter;

    /**
     * Rows shown by adapter. appendPage grows this list, while selectTab and resetData swap in a
     * new empty one that the adapter only receives at the next adapter.update.
     */
    public ArrayList<InBodyResult> items;

    /**
     * Server code for the current tab, sent with every data, save and edit request.
     */
    public String dataType = "WT";
    /**
     * Number of the last requested page; 0 means nothing loaded yet. requestGraphPage increments
     * it before sending and decrements it when a request fails, and page 1 is the signal to
     * refresh the summary and chart.
     */
    public int page = 0;
    /**
     * Latest value in "0.0" form, used as the starting value of the manual input dialog; empty
     * when no data has arrived for this tab.
     */
    public String targetValue = "";

    /**
     * hasMoreItems comes from IsNext on the first row of the latest page and gates scroll paging.
     * loading stops requestGraphPage from starting a second request while one is in flight.
     */
    public boolean hasMoreItems = false;
    public boolean loading = false;

    /**
     * Pin-shaped label over the highlighted point, showing its y value in kg and flipping above or
     * below the point depending on where the point sits.
     */
    public class ChartMarker extends MarkerView
    {
        public TextView markerText;
        public float touchY;

        public ChartMarker(Context context, int layoutResource)
        {
            super(context, layoutResource);

            markerText = findViewById(R.id.tvMarker);
        }

        /**
         * Converts dp to pixels and truncates; at a density of 2.0, 9dp gives 18.
         */
        public final int dpToPx(float dip)
        {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
        }

        /**
         * The x offset of -width puts the marker's right edge on the point. Screen y grows
         * downward, so a point in the upper half (touchY below the center's y) gets the marker
         * below it with pin_weight_2. Otherwise the marker's bottom sits padding pixels above the
         * point; for example, height 60 and padding 18 give a y offset of -78.
         */
        @Override
        public MPPointF getOffset()
        {
            MPPointF center = this.getChartView().getCenter();

            boolean offset = touchY < center.y;
            markerText.setBackgroundResource(offset ? R.drawable.pin_weight_2 : R.drawable.pin_weight_1);


            final int padding = dpToPx(9);

            final float xFollow = -getWidth();
            final float yFollow = offset ? padding : -(getHeight() + padding) ;
            return MPPointF.getInstance(xFollow, yFollow);
        }

        /**
         * The touch y is stored before calling super because MPAndroidChart's base implementation
         * calls getOffset, which needs it.
         */
        @Override
        public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
            this.touchY = posY;
            return super.getOffsetForDrawingAtPoint(posX, posY);
        }

        @Override
        public void refreshContent(Entry e, Highlight highlight)
        {
            // Formats with one decimal, so 65.46 becomes "65.5kg".
            markerText.setText(String.format("%.1fkg", e.getY()));

            super.refreshContent(e, highlight);
        }
    }

    /**
     * Starts on TAB_FAT.
     */
    public static InBodyGraphFragment newInstance()
    {
        return newInstance(0);
    }

    /**
     * The position is stored in the arguments rather than a field, so it is still there when the
     * framework recreates the fragment.
     */
    public static InBodyGraphFragment newInstance(int initPosition)
    {
        InBodyGraphFragment fragment = new InBodyGraphFragment();

        Bundle extra = new Bundle();
        extra.putInt(EXTRA_INIT_CONTENT, initPosition);
        fragment.setArguments(extra);

        return fragment;
    }

    /**
     * Replaces the chart's data renderer with CubicLineRenderer. setupChart calls this after each
     * clear.
     */
    public static void setXAnimRender(LineChart lineChart) {
        lineChart.setRenderer(new CubicLineRenderer(lineChart,
                lineChart.getAnimator(), lineChart.getViewPortHandler()));
    }

    /**
     * Runs 1 to 100 over one second, decelerating. Each frame redraws the goal line at that
     * percentage of the way from the axis minimum to the goal, and the frame with value 100 starts
     * animateChartIn, so the real series only appears after the line arrives.
     */
    public final void animateChart() {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);
        valueAnimator.setDuration(1000);
        valueAnimator.setStartDelay(0);
        valueAnimator.setInterpolator(new DecelerateInterpolator());

        valueAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            YAxis axisLeft = binding.barchart.getAxisLeft();
            drawGoalLine(axisLeft, value);

            if (value == 100) {
                animateChartIn();
            }
        });

        valueAnimator.start();
    }

    /**
     * The calendar first steps back five days, and each of the five label steps adds one day, so
     * the labels run from four days ago to today, oldest first, as two-digit month/day. One is
     * added to the month because Calendar.MONTH counts from zero. Entries must be built before
     * computeYBounds, which reads chartEntries and the goal. setupChart is posted to the current
     * thread's looper so it runs after this response handler returns.
     */
    public final void loadChartData(String type, InBodyGoalResponse.InBodyGoalPayload inBodyGoalPayload) {
        goalData = inBodyGoalPayload.InBodyGoalData;
        graphData = inBodyGoalPayload.InBodyGraphData;

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -5);
        xLabels = IntStream.range(0, 5).mapToObj(value -> {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            return String.format("%02d/%02d", calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        }).toList();
        chartEntries = buildChartEntries(inBodyGoalPayload.InBodyGraphData, selectedTab);
        yBounds = this.computeYBounds();

        Handler handler = new Handler();
        handler.post(this::setupChart);
    }

    /**
     * Treats the first row of InBodyGraphData as the latest measurement and picks its field by
     * dataType. For example, "72.456" becomes "72.5", is stored in targetValue, and is shown as
     * "72.5kg". With no rows the text is "-kg" and the target button is disabled. Any parse or
     * format error is caught and leaves the views as they were.
     */
    public final void updateSummary(InBodyGoalResponse.InBodyGoalPayload inBodyGoalPayload) {
        try {
            SimpleDateFormat currFormat = new SimpleDateFormat(getString(R.string.datetime_8));
            String currDate = currFormat.format(new Date());
            String dateFormat = getString(R.string.datetime_8);
            String latestValue = "-";
            String latestDatetime = "-";

            if (dataType.equals("WT")) {
                if (inBodyGoalPayload.InBodyGraphData != null && inBodyGoalPayload.InBodyGraphData.size() > 0) {
                    latestValue = inBodyGoalPayload.InBodyGraphData.get(0).WT;
                    latestDatetime = inBodyGoalPayload.InBodyGraphData.get(0).Datetimes;
                }
            }
            else if (dataType.equals("SMM")) {
                if (inBodyGoalPayload.InBodyGraphData != null && inBodyGoalPayload.InBodyGraphData.size() > 0) {
                    latestValue = inBodyGoalPayload.InBodyGraphData.get(0).SMM;
                    latestDatetime = inBodyGoalPayload.InBodyGraphData.get(0).Datetimes;
                }
            }
            else if (dataType.equals("BFM")) {
                if (inBodyGoalPayload.InBodyGraphData != null && inBodyGoalPayload.InBodyGraphData.size() > 0) {
                    latestValue = inBodyGoalPayload.InBodyGraphData.get(0).BFM;
                    latestDatetime = inBodyGoalPayload.InBodyGraphData.get(0).Datetimes;
                }
            }

            if (!latestValue.equals("-")) {
                float value = Float.parseFloat(latestValue);

                DecimalFormat df = new DecimalFormat("0.0");
                latestValue = df.format(value);

                targetValue = latestValue;

                binding.btnTargetWeight.setEnabled(true);
            }
            else
                binding.btnTargetWeight.setEnabled(false);

            latestValue += "kg";

            if (!latestDatetime.equals("-")) {
                // The stored timestamp is yyyyMMddHHmmss; it is converted to the same datetime_8
                // pattern as currDate so the two can be compared as strings.
                latestDatetime = DateUtils.ConvertDateToFormat(latestDatetime, "yyyyMMddHHmmss", dateFormat);
            }

            // A measurement taken today that did not come from "MANUAL" entry shows the direction
            // text and locks manual input. A null EQUIP is caught here, so the date label is still
            // set.
            try {
                boolean visible = latestDatetime.equals(currDate);
                if(visible && !inBodyGoalPayload.InBodyGraphData.get(0).EQUIP.equals("MANUAL")) {
                    binding.tvInputDirection.setVisibility(View.VISIBLE);
                    binding.tvInputValue.setEnabled(false);
                } else {
                    binding.tvInputDirection.setVisibility(View.GONE);
                    binding.tvInputValue.setEnabled(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Today's date is replaced by the "today" text only after the comparison above has
            // used the formatted date.
            if (latestDatetime.equals(currDate)) {
                latestDatetime = getString(R.string.today);
            }

            binding.tvInputValue.setText(latestValue);
            binding.tvLastInBodyDate.setText(latestDatetime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * hasMoreItems follows the first row's IsNext, and an empty page ends paging. adapter.update
     * receives the current items list, which also hands the adapter the fresh list after a tab
     * change or reset.
     */
    public final void appendPage(InBodyGoalResponse.InBodyGoalPayload inBodyGoalPayload) {
        if(inBodyGoalPayload.InBodyGraphData != null && inBodyGoalPayload.InBodyGraphData.size() > 0) {
            hasMoreItems = inBodyGoalPayload.InBodyGraphData.get(0).IsNext;

            items.addAll(inBodyGoalPayload.InBodyGraphData);
            binding.groupNoData.setVisibility(View.VISIBLE);
        } else {
            hasMoreItems = false;

            if(items.size() == 0) {
                binding.groupNoData.setVisibility(View.GONE);
            }
        }

        adapter.update(items, dataType);
    }

    /**
     * A return of 0 means no goal: drawGoalLine then draws nothing. Index 0 reads the weight goal,
     * 1 the fat goal, and anything else the muscle goal. A non-numeric goal string throws from
     * parseFloat.
     */
    public final float getGoalValue() {
        float targetValue = 0.0f;

        if(goalData == null)
            return 0.0f;

        String data = "";
        if (selectedTab == 0) {
            data = goalData.WT_Goal;
        } else if (selectedTab == 1) {
            data = goalData.BFM_Goal;
        } else {
            data = goalData.SMM_Goal;
        }
        if(!TextUtils.isEmpty(data))
            targetValue = Float.parseFloat(data);

        return targetValue;
    }

    /**
     * Both the entries and the goal are passed in, so the bounds are computed from both.
     * renderData reads index 0 as the maximum and index 1 as the minimum.
     */
    public final float[] computeYBounds() {
        return ChartUtils.getBalancedYAxisBoundsRecent(chartEntries, getGoalValue(), 0f);
    }

    /**
     * Passes dataType as "TYPE". FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance of the
     * edit screen forward instead of stacking a new one.
     */
    public final void openEditDataScreen()
    {
        Intent intent = new Intent(context, InBodyGraphDataEditActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("TYPE", dataType);
        // This request code has the same value as the one onActivityResult treats as a manual value
        // to save.
        activity.startActivityForResult(intent, InBodyGraphDataEditActivity.REQUEST_CODE);
    }

    /**
     * clear drops the previous data, so the renderer is reinstalled each time. Tap and drag
     * highlighting are off, so the marker only appears through highlightValue calls. renderData
     * later turns pinch zoom and scaling off, and those later settings win.
     */
    public final void setupChart() {
        LineChart lineChart = binding.barchart;
        lineChart.clear();
        setXAnimRender(lineChart);
        lineChart.setTouchEnabled(true);
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setPinchZoom(true);

        binding.barchart.setHighlightPerTapEnabled(false);
        binding.barchart.setHighlightPerDragEnabled(false);

        renderData();
    }

    /**
     * With no argument the fat tab is used. A value outside the three constants selects no button,
     * so no first request is sent.
     */
    public final void selectInitialTab() {
        int initTab = getArguments().getInt(EXTRA_INIT_CONTENT, TAB_FAT);
        View selectedView = null;

        switch (initTab) {
            case TAB_FAT:
                selectedView = binding.btnFat;
                break;
            case TAB_MUSCLE:
                selectedView = binding.btnMuscle;
                break;
            case TAB_WEIGHT:
                selectedView = binding.btnWeight;
                break;
        }

        if (selectedView != null)
            selectTab(selectedView);
    }

    /**
     * Paging is driven by the outer scroll view, not by the RecyclerView.
     */
    public final void setupListeners() {
        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);

        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if(hasMoreItems) {
                    recyclerView.canScrollVertically(1);
                }
            }
        });

        binding.scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener()
        {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY)
            {
                // dy is the last child's bottom minus the visible bottom. For example, a child
                // bottom of 2400, a height of 1800 and a scroll of 600 give 0, meaning scrolled
                // exactly to the end. The next page is then requested 300 ms later, and the
                // loading flag absorbs repeated triggers.
                View view = binding.scrollView.getChildAt(binding.scrollView.getChildCount() - 1);

                int dy = view.getBottom() - (binding.scrollView.getHeight() + binding.scrollView.getScrollY());

                if (dy == 0)
                {
                    if (hasMoreItems)
                    {
                        Handler handler = new Handler();
                        handler.postDelayed(() -> requestGraphPage(), 300);
                    }
                }
            }
        });

        binding.barchart.setNoDataText("");

        binding.imgToastClose.setOnClickListener(view -> onToastCloseClick(view));
    }

    private void onToastCloseClick(View view)
    {
        hideToast(view);
    }

    /**
     * The goal button is hidden for users with IsJoinProgram. The adapter starts on the empty
     * items list. selectInitialTab comes after the listeners are set because it sends the first
     * request.
     */
    public void initViews() {
        binding.btnTargetWeight.setVisibility(userSession.IsJoinProgram ? View.GONE : View.VISIBLE);

        items = new ArrayList<>();
        adapter = new InBodyGraphEditAdapter(context, items, dataType, false);
        binding.recyclerView.setAdapter(adapter);

        binding.btnEditData.setOnClickListener(view -> onEditDataClick(view));
        binding.tvInputValue.setOnClickListener(view -> showInputDialog(view));
        binding.btnTargetWeight.setOnClickListener(view -> showGoalDialog(view));
        binding.btnWeight.setOnClickListener(view -> selectTab(view));
        binding.btnFat.setOnClickListener(view -> selectTab(view));
        binding.btnMuscle.setOnClickListener(view -> selectTab(view));

        selectInitialTab();
        binding.barchart.setOnClickListener(view -> openChartDetail(view));

        // The hint layout shows once: the flag is cleared both in memory and in stored
        // preferences.
        if (preference.PopupInBodyGraphToast) {
            binding.layoutToast.setVisibility(View.VISIBLE);

            preference.PopupInBodyGraphToast = false;
            preference.putBooleanItem("PopupInBodyGraphToast", false);
        }
    }

    private void onEditDataClick(View view)
    {
        openEditDataScreen();
    }

    /**
     * The reference day is five days back and is computed once for all rows. mapIndexed supplies
     * indices counting down from 5, but the mapper does not use them. Each x comes from
     * ChartUtils.getXOffsetFromDate against that day, and renderData places x indices 1 to 5 under
     * the five date labels. Entries are sorted by x, and any with x of 0 or less are dropped. An
     * empty or non-numeric value string throws from parseFloat.
     */
    public final List<Entry> buildChartEntries(List<InBodyResult> results, int selectedTab) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -5);
        return Stream.of(results).mapIndexed(5, -1, (index, value) -> {
            String strValue;
            if (selectedTab == 0) {
                strValue = value.WT;
            } else if (selectedTab == 1) {
                strValue = value.BFM;
            } else {
                strValue = value.SMM;
            }

            long time = ChartUtils.getXOffsetFromDate(new Date(calendar.getTimeInMillis()), value.Datetimes);
            return new Entry((float) time, Float.parseFloat(strValue));
        }).sorted((o1, o2) -> Float.compare(o1.getX(), o2.getX())).filter( v -> v.getX() > 0).toList();
    }
    /**
     * Clears all three buttons so exactly one stays selected, then sets dataType, selectedTab and
     * the three labels from the view id. State is reset only when the type changes. Tapping the
     * current tab again keeps page, so requestGraphPage fetches the following page and appends it
     * without refreshing the summary or chart.
     */
    public final void selectTab(View selectedView) {
        binding.btnWeight.setSelected(false);
        binding.btnFat.setSelected(false);
        binding.btnMuscle.setSelected(false);

        selectedView.setSelected(true);

        String newDataType = "WT";

        if (selectedView.getId() == R.id.btnWeight) {
            newDataType = "WT";
            selectedTab = 0;

            binding.tvInputTitle.setText(R.string.inbody_weight_18);

            binding.btnTargetWeight.setText(R.string.inbody_weight_19);

            binding.tvTextSelectedData.setText(R.string.inbody_weight_31);
        } else if (selectedView.getId() == R.id.btnFat) {
            newDataType = "BFM";
            selectedTab = 1;

            binding.tvInputTitle.setText(R.string.inbody_weight_21);

            binding.btnTargetWeight.setText(R.string.inbody_weight_22);

            binding.tvTextSelectedData.setText(R.string.inbody_weight_32);
        } else if (selectedView.getId() == R.id.btnMuscle) {
            newDataType = "SMM";
            selectedTab = 2;

            binding.tvInputTitle.setText(R.string.inbody_weight_24);

            binding.btnTargetWeight.setText(R.string.inbody_weight_25);

            binding.tvTextSelectedData.setText(R.string.inbody_weight_33);
        }

        if (!dataType.equals(newDataType)) {
            dataType = newDataType;

            items = new ArrayList<>();
            page = 0;
            targetValue = "";
        }

        requestGraphPage();
    }

    /**
     * Passes the goal for the current selectedTab together with dataType to the detail screen.
     */
    public final void openChartDetail(View view)
    {
        float goalValue = this.getGoalValue();
        Intent intent = InBodyChartDetailActivity.getIntent(context, dataType, goalValue);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    public final void showInputDialog(View view)
    {
        // The fragment manager is null while the fragment is detached, so the dialog is simply not
        // shown then. Its result comes back with WeightInputDialogFragment.REQUEST_CODE.
        Optional.ofNullable(getFragmentManager()).ifPresent(fm -> {
            WeightInputDialogFragment dlg = WeightInputDialogFragment.newInstance(dataType, targetValue);
            dlg.setTargetFragment(InBodyGraphFragment.this, WeightInputDialogFragment.REQUEST_CODE);
            dlg.show(fm, "inputDlg");
        });
    }

    /**
     * Maps the type to a request code and dialog mode: "WT" gives 3 and 2, "BFM" gives 1 and 0,
     * and "SMM" gives 2 and 1. The final copies exist because the lambda can only capture
     * effectively final locals.
     */
    public final void showGoalDialog(View view)
    {
        int requestCode = REQ_INPUT_GOAL_WEIGHT;
        int dialogMode = 2;

        if (dataType.equals("BFM")) {
            requestCode = REQ_INPUT_GOAL_FAT;
            dialogMode = 0;
        } else if (dataType.equals("SMM")) {
            requestCode = REQ_INPUT_GOAL_MUSCLE;
            dialogMode = 1;
        }

        final int MODE = dialogMode;
        final int REQ = requestCode;

        Optional.ofNullable(getFragmentManager()).ifPresent(fm -> {
            GoalInputDialog dlg = GoalInputDialog.newInstance(MODE);
            dlg.setTargetFragment(this, REQ);
            dlg.show(fm, "inputDlg");
        });
    }

    /**
     * Persists the hidden state so the hint does not show again.
     */
    public final void hideToast(View view)
    {
        preference.PopupInBodyGraphToast = false;
        preference.putBooleanItem("PopupInBodyGraphToast", false);

        binding.layoutToast.setVisibility(View.GONE);
    }

    /**
     * Starts again from page 1, so the response refreshes the summary and chart as well as the
     * list. If a request is already in flight, requestGraphPage returns at once and nothing is
     * reloaded, although the fields are still reset.
     */
    public final void resetData()
    {
        items = new ArrayList<>();
        page = 0;
        targetValue = "";
        requestGraphPage();
    }

    // 체중, 체지방, 근육량데이터를 요청한다.
    public final void requestGraphPage() {
        // The flag is set before the network check and cleared on every exit path below, including
        // the offline one.
        if(loading)
            return;

        loading = true;

        if(!NetworkUtils.isConnectable(context))
        {
            DialogUtils.show(context, R.string.network_error_1);
            loading = false;
            return;
        }

        showLoading();

        // Incremented before sending so the response handler can tell the first page by page == 1.
        page++;

        Call<InBodyGoalResponse> inbody = ApiFactory.activity(context, preference.ApiUrl)
                .getInBodyGraphData(preference.ApiUrl, dataType, String.valueOf(page));
        // Retrofit delivers these callbacks on Android's main thread, and the no-argument Handler
        // in onResponse binds to that thread's looper.
        inbody.enqueue(new Callback<InBodyGoalResponse>(){

            @Override
            public void onFailure(Call<InBodyGoalResponse> call, Throwable t)
            {
                hideLoading();
                call.cancel();

                // Rolls the page back so the next attempt asks for the same page.
                page--;
                loading = false;
            }

            @SuppressLint("HandlerLeak")
            @Override
            public void onResponse(Call<InBodyGoalResponse> call, Response<InBodyGoalResponse> response)
            {
                // The response is wrapped in a message with what 100 and handled by the Handler
                // below, which checks that code.
                Message msg = new Message();
                msg.obj = response;
                msg.what = 100;

                Handler handler = new Handler()
                {
                    @Override
                    public void handleMessage(Message msg)
                    {
                        if(msg.what == 100)
                        {
                            hideLoading();

                            Response<InBodyGoalResponse> resp = (Response<InBodyGoalResponse>) msg.obj;
                            if(resp.isSuccessful())
                            {
                                // A response without IsSuccess shows an error. A non-2xx response
                                // only clears the spinner and the flag. Both step the page back.
                                if(resp.body().IsSuccess)
                                {
                                    InBodyGoalResponse.InBodyGoalPayload data = resp.body().Data;
                                    // Order matters: the list is updated first, then the summary,
                                    // and the summary and chart are refreshed only for the first page.
                                    appendPage(data);

                                    if (page == 1)
                                        updateSummary(data);

                                    if (page == 1)
                                        loadChartData(dataType, data);
                                }
                                else
                                {
                                    DialogUtils.show(context, R.string.network_error_2);
                                    page--;
                                }
                            }
                            else
                                page--;

                            // Cleared after every handled response, whatever the outcome.
                            loading = false;
                        }
                    }
                };

                handler.sendMessage(msg);
            }
        });
    }

    // 체중, 체지방, 근육량데이터를 저장한다.
    public final void saveManualValue(String value)
    {
        // The digits "000000" are literal in the pattern, so the date is today's yyyyMMdd followed
        // by a zero time.
        SimpleDateFormat currFormat = new SimpleDateFormat("yyyyMMdd000000");
        String measurementDate = currFormat.format(new Date());

        if(!NetworkUtils.isConnectable(context))
        {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }

        // This path neither checks nor sets the loading flag, so it can overlap a page request.
        showLoading();

        Call<BaseResponse> inbody = ApiFactory.activity(context, preference.ApiUrl)
                .setInBodyManual(preference.ApiUrl, dataType, measurementDate, value, value, value);
        inbody.enqueue(new Callback<BaseResponse>(){

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t)
            {
                hideLoading();
                call.cancel();

                loading = false;
            }

            @SuppressLint("HandlerLeak")
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response)
            {
                Message msg = new Message();
                msg.obj = response;
                msg.what = 100;

                Handler handler = new Handler()
                {
                    @Override
                    public void handleMessage(Message msg)
                    {
                        if(msg.what == 100)
                        {
                            hideLoading();

                            loading = false;

                            Response<BaseResponse> resp = (Response<BaseResponse>) msg.obj;
                            if(resp.isSuccessful())
                            {
                                if(resp.body().IsSuccess)
                                {
                                    // A successful save reloads the current type from page 1.
                                    resetData();
                                }
                                else
                                    DialogUtils.show(context, R.string.network_error_2);
                            }
                        }
                    }
                };

                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Shows or hides the empty view from the real entries. Empty data is then replaced with
     * ChartUtils.getEmptyData(6, 0) so the dataset still has values. An existing dataset is
     * updated in place; otherwise a new one is styled.
     */
    public final void updateChart() {
        LineChart lineChart = binding.barchart;
        List<Entry> values = chartEntries;
        ChartUtils.toggleChartEmptyViewRecent(values, binding.tvChartEmpty);
        if (values.size() == 0) {
            values = ChartUtils.getEmptyData(6, 0);
        }

        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(values, "Sample Data");

            set1.setDrawIcons(true);

            set1.setColor(context.getColor(R.color.lightish_green));
            set1.setCircleColor(context.getColor(R.color.lightish_green));
            set1.setLineWidth(1f);
            set1.setCircleHoleRadius(2.5f);
            set1.setCircleRadius(4f);
            set1.setDrawCircleHole(true);
            set1.setDrawFilled(true);
            set1.setDrawValues(false);
            set1.setDrawHighlightIndicators(false);

            // Entries are sorted by x, so the last one is the newest; its icon marks it, which is
            // why setDrawIcons is true. The icon is set on the Entry object itself.
            if (set1.getEntryCount() > 0) {
                Entry lastEntry = set1.getEntryForIndex(set1.getEntryCount() - 1);
                Drawable lastDot = context.getDrawable(R.drawable.shape_inbody_chart_last_dot_recent);
                lastEntry.setIcon(lastDot);
            } else {
                set1.setDrawCircles(false);
            }

            set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

            Drawable drawable = context.getDrawable(R.drawable.shape_inbody_chart_fill_gradient);
            set1.setFillDrawable(drawable);

            List<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the data sets

            // create a data object with the data sets
            LineData data = new LineData(dataSets);

            // set data
            lineChart.setData(data);
            lineChart.setNoDataText("");
        }
    }

    /**
     * WeightInputDialogFragment.REQUEST_CODE is the code from the manual input dialog. The float
     * becomes a string with String.valueOf, for example 65.5f gives "65.5".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result with an intent saves the manual value; a null intent is ignored.
        if(WeightInputDialogFragment.REQUEST_CODE == requestCode && resultCode == Activity.RESULT_OK)
        {
            if (data != null) {
                float inputData = data.getFloatExtra(WeightInputDialogFragment.DATA_INPUT_VALUE, 0.0f);

                String value = String.valueOf(inputData);

                saveManualValue(value);
            }
        }
        else if (requestCode == REQ_INPUT_GOAL_WEIGHT)
        {
            // Each goal branch has the same shape: on failure it shows the message from ApiResult,
            // and on success it reloads from page 1 so the new goal reaches the chart.
            reqInputGoalWeight(data.getFloatExtra(EXTRA_INPUT_GOAL_VALUE, 0.0f), result -> {
                if (!result.mIsSuccess)
                {
                    DialogUtils.show(context, result.mMsgCode.mMsgStrId);
                    return;
                }
                resetData();
            });
        }
        else if (requestCode == REQ_INPUT_GOAL_FAT)
        {
            reqInputGoalFat(data.getFloatExtra(EXTRA_INPUT_GOAL_VALUE, 0.0f), result -> {
                if (!result.mIsSuccess)
                {
                    DialogUtils.show(context, result.mMsgCode.mMsgStrId);
                    return;
                }
                resetData();
            });
        }
        else if (requestCode == REQ_INPUT_GOAL_MUSCLE)
        {
            reqInputGoalMuscle(data.getFloatExtra(EXTRA_INPUT_GOAL_VALUE, 0.0f), result -> {
                if (!result.mIsSuccess)
                {
                    DialogUtils.show(context, result.mMsgCode.mMsgStrId);
                    return;
                }
                resetData();
            });
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // setupListeners runs before initViews because initViews ends by selecting the first tab,
        // which sends the first request.
        binding = InbodyGraphBinding.inflate(getLayoutInflater(), container, false);

        setupListeners();
        initViews();

        return binding.getRoot();
    }

    /**
     * A transparent series with no circles, fill or values, so axes and limit lines can draw while
     * the goal line animates before the real series replaces it.
     */
    public final void showPlaceholderData() {
        LineChart lineChart = binding.barchart;
        List<Entry> values = chartEntries;

        LineDataSet set1 = new LineDataSet(values, "Sample Data");

        set1.setDrawIcons(false);

        set1.setColor(context.getColor(R.color.transparent_color));

        set1.setDrawCircles(false);

        set1.setDrawFilled(false);
        set1.setDrawValues(false);
        set1.setDrawHighlightIndicators(false);

        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the data sets

        // create a data object with the data sets
        LineData data = new LineData(dataSets);

        // set data
        lineChart.setData(data);
    }

    /**
     * Clearing first makes updateChart build and style a fresh dataset. With graph data present,
     * the marker is shown at x = 5, the position labelled with today's date. animateX then reveals
     * the line left to right over two seconds.
     */
    public final void animateChartIn() {
        binding.barchart.clear();
        updateChart();

        if (binding.barchart.getLineData() != null && graphData.size() > 0) {
            binding.barchart.highlightValue(5f, 0);
        }

        Easing.EasingFunction easingFunction = Easing.EaseInOutQuart;
        binding.barchart.animateX(2000, easingFunction);
    }

    /**
     * The previous line is removed on every frame, so only one goal line exists. yBounds must
     * already be set by loadChartData. For example, a minimum of 60, a goal of 70 and a value of
     * 50 give 65, labelled "65.0kg"; at 100 the line sits on the goal.
     */
    public final void drawGoalLine(YAxis yAxis, int value) {
        yAxis.removeAllLimitLines();

        float minValue = yBounds[1];
        float goalValue = getGoalValue();

        float delta = goalValue - minValue;
        if (goalValue == 0) {
            return;
        }

        float targetValue = minValue + delta * (value / 100.0f);

        LimitLine line = new LimitLine(targetValue, "");
        line.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        line.setTextSize(12f);
        line.setTextColor(context.getColor(R.color.lightish_green));
        line.setLabel(String.format("%.1fkg", targetValue));
        line.setLineWidth(1f);
        line.enableDashedLine(10f, 10f, 0f);
        line.setLineColor(context.getColor(R.color.white_four));

        yAxis.addLimitLine(line);
        binding.barchart.invalidate();
    }

    /**
     * The x axis spans 0.5 to 5.5, so the five label indices 1 to 5 sit centered with a half-unit
     * margin at each side. The y axis uses yBounds with five forced labels.
     */
    public void renderData() {
        LineChart lineChart = binding.barchart;
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        xAxis.setTextColor(context.getColor(R.color.slate_grey_three));
        xAxis.setLabelCount(5);
        xAxis.setAxisMaximum(5.5f);
        xAxis.setAxisMinimum(0.5f);
        xAxis.setDrawLimitLinesBehindData(true);

        YAxis yAxis = lineChart.getAxisLeft();
        int labelPosition = 0;

        yAxis.setDrawZeroLine(false);
        yAxis.setDrawLimitLinesBehindData(true);

        yAxis.setTextColor(context.getColor(R.color.cool_grey_two));
        yAxis.setDrawAxisLine(false);

        YAxis rightYAxis = lineChart.getAxisRight();
        rightYAxis.setEnabled(false);

        lineChart.setDescription(null);

        Legend l = lineChart.getLegend();
        l.setEnabled(false);

        lineChart.getAxisLeft().setDrawGridLines(false);
        lineChart.getXAxis().setDrawGridLines(false);

        lineChart.setPinchZoom(false);
        lineChart.setScaleEnabled(false);
        lineChart.setHighlightPerTapEnabled(false);

        yAxis.setXOffset(24);
        xAxis.setYOffset(15);

        lineChart.setExtraOffsets(-24, 5, 0, 5);

        yAxis.setAxisMaximum(yBounds[0]);
        yAxis.setAxisMinimum(yBounds[1]);
        yAxis.setLabelCount(5, true);
        yAxis.setTextColor(context.getColor(R.color.cool_grey_two));
        yAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                return String.format("%.1fkg", value);
            }
        });

        // The label position code passed to LimitLineRenderer depends on whether the goal equals
        // the top bound (2), the bottom bound (1) or neither (0), compared with exact float
        // equality.
        LimitLineRenderer limitLineRendererLeft = new LimitLineRenderer(lineChart.getViewPortHandler(), lineChart.getAxisLeft(), lineChart.getTransformer(YAxis.AxisDependency.LEFT));
        lineChart.setRendererLeftYAxis(limitLineRendererLeft);
        float goalValue = getGoalValue();
        if (yBounds[0] == goalValue) {
            labelPosition = 2;
        } else if (yBounds[1] == goalValue) {
            labelPosition = 1;
        }
        limitLineRendererLeft.setLabelPosition(labelPosition);

        ChartMarker chartMarker = new ChartMarker(context, R.layout.view_inbody_chart_marker);
        chartMarker.setChartView(lineChart);
        lineChart.setMarker(chartMarker);

        // The value is truncated to an integer. For example, 3.0 gives the third label, 5 gives
        // the last label and also makes the labels bold, and any other value gets an empty label.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                int idx = (int) value;
                if (idx == 1 || idx == 2 || idx == 3 || idx == 4) {
                    return xLabels.get(idx - 1);
                } else if (idx == 5) {
                    ChartUtils.renderXLabelBold(binding.barchart, true);
                    return xLabels.get(idx - 1);
                }

                return "";
            }
        });

        // Clears any marker, draws the placeholder, and starts the goal-line animation 100 ms
        // later.
        binding.barchart.highlightValue(null);
        binding.barchart.setNoDataText("");
        showPlaceholderData();

        Handler handler = new Handler();
        handler.postDelayed(this::animateChart, 100);
    }

    /**
     * Posts the fat goal. The callback receives ApiResult.from(body) on a 2xx response and
     * ApiResult.genericErr otherwise. Offline or after a network failure the callback is never
     * called, so no reload follows.
     */
    public void reqInputGoalFat(float goal, Consumer<ApiResult> apiresult)
    {
        if(!NetworkUtils.isConnectable(context))
        {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }

        showLoading();

        Call<BaseResponse> result = ApiFactory.activity(context, preference.ApiUrl)
                .SetInBodyGoalManualFat(preference.ApiUrl, ApiFactory.ActivityService.InBodyGoalType.BFM.name(), goal);
        result.enqueue(new Callback<BaseResponse>(){

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t)
            {
                hideLoading();
                call.cancel();
            }

            @SuppressLint("HandlerLeak")
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response)
            {
                Message msg = new Message();
                msg.obj = response;
                msg.what = 100;

                Handler handler = new Handler()
                {
                    @Override
                    public void handleMessage(Message msg)
                    {
                        if(msg.what == 100)
                        {
                            hideLoading();

                            Response<BaseResponse> resp = (Response<BaseResponse>) msg.obj;
                            if(resp.isSuccessful())
                            {
                                apiresult.accept(ApiResult.from(resp.body()));
                            }
                            else
                                apiresult.accept(ApiResult.genericErr());
                        }
                    }
                };

                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Posts the muscle goal; results and failures are handled as in reqInputGoalFat.
     */
    public void reqInputGoalMuscle(float goal, Consumer<ApiResult> apiresult)
    {
        if(!NetworkUtils.isConnectable(context))
        {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }

        showLoading();

        Call<BaseResponse> result = ApiFactory.activity(context, preference.ApiUrl)
                .SetInBodyGoalManualMuscle(preference.ApiUrl, ApiFactory.ActivityService.InBodyGoalType.SMM.name(), goal);
        result.enqueue(new Callback<BaseResponse>(){

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t)
            {
                hideLoading();
                call.cancel();
            }

            @SuppressLint("HandlerLeak")
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response)
            {
                Message msg = new Message();
                msg.obj = response;
                msg.what = 100;

                Handler handler = new Handler()
                {
                    @Override
                    public void handleMessage(Message msg)
                    {
                        if(msg.what == 100)
                        {
                            hideLoading();

                            Response<BaseResponse> resp = (Response<BaseResponse>) msg.obj;
                            if(resp.isSuccessful())
                            {
                                apiresult.accept(ApiResult.from(resp.body()));
                            }
                            else
                                apiresult.accept(ApiResult.genericErr());
                        }
                    }
                };

                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Posts the weight goal; results and failures are handled as in reqInputGoalFat.
     */
    public void reqInputGoalWeight(float goal, Consumer<ApiResult> apiresult)
    {
        if(!NetworkUtils.isConnectable(context))
        {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }

        showLoading();

        Call<BaseResponse> result = ApiFactory.activity(context, preference.ApiUrl)
                .SetInBodyGoalManualWeight(preference.ApiUrl, ApiFactory.ActivityService.InBodyGoalType.WT.name(), goal);
        result.enqueue(new Callback<BaseResponse>(){

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t)
            {
                hideLoading();
                call.cancel();
            }

            @SuppressLint("HandlerLeak")
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response)
            {
                Message msg = new Message();
                msg.obj = response;
                msg.what = 100;

                Handler handler = new Handler()
                {
                    @Override
                    public void handleMessage(Message msg)
                    {
                        if(msg.what == 100)
                        {
                            hideLoading();

                            Response<BaseResponse> resp = (Response<BaseResponse>) msg.obj;
                            if(resp.isSuccessful())
                            {
                                apiresult.accept(ApiResult.from(resp.body()));
                            }
                            else
                                apiresult.accept(ApiResult.genericErr());
                        }
                    }
                };

                handler.sendMessage(msg);
            }
        });
    }
}
