/*
 * Shows one body-composition measurement of a team member: it fetches the record for a datetime
 * and member id, draws its graphs, lets the user step to the previous or next record, and builds a
 * shareable image of chosen graphs. onCreate reads the arguments, onCreateView inflates the
 * binding, wires the buttons and issues the first request, and the response flows through
 * setLatestResult into showResult. The last record is kept in a static field shared by every
 * instance, and the prev/next clicks and the share flow read their datetimes from it. Sharing
 * starts in onActivityResult, which defers shareResultImage by 100 ms, and that method stacks
 * snapshots of the already drawn views via drawViewToCanvas.
 */
package app.inbody.result2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.BaseFragment;
import app.bodykey.program.InBodyListResponse;
import app.dialog.DialogUtils;
import app.api.NetworkUtils;
import app.api2.ApiFactory;
import app.inbody.graph.BodyGraphDrawer;
import app.inbody.graph.InBodyResultData;
import app.ui.binding.TeamInBodyBinding;
import app.util.BitmapUtils;
import app.bodykey.main.DateUtils;
import app.util.UnitConverter;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.inbody_share.InBodyShareActivity;
import com.bravimex.bodykeykorea.ui.inbody_test.InBodyTestMainActivity;
import com.bravimex.bodykeykorea.ui.withteam.member.TeamMemberInBodyManageActivity;
import com.heapanalytics.android.internal.HeapInternal;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InBodyResultFragment extends BaseFragment {

    /**
     * Shared across all instances; holds the record most recently returned by a successful
     * request, and stays null until one arrives.
     */
    public static InBodyResultData latestResult;

    public static final int REQ_SHARE = 1;
    public static final int REQ_SHARE_570 = 2;

    public static final String DATETIMES = "DATETIMES";
    /**
     * Datetime of the record to load first, in the yyyyMMddHHmmss form the formatters parse;
     * replaced when the member-manage screen returns a new one.
     */
    public String datetimes = "";
    /**
     * Member id sent with every data request and passed on to the member-manage screen.
     */
    public String memberUid = "";

    public TeamInBodyBinding binding;

    // --------------------------------------------------
    // Static utility fields / methods
    // --------------------------------------------------

    public static InBodyResultFragment newInstance(String datetimes, String uid) {
        // The datetime and member id travel as arguments under the keys DATETIMES and "UID", which
        // onCreate reads back.
        InBodyResultFragment fragment = new InBodyResultFragment();
        Bundle args = new Bundle();
        args.putString(DATETIMES, datetimes);
        args.putString("UID", uid);
        fragment.setArguments(args);
        return fragment;
    }

    public static InBodyResultData getLatestResult() {
        return latestResult;
    }

    public static InBodyResultData setLatestResult(InBodyResultData latestResult) {
        InBodyResultFragment.latestResult = latestResult;
        return InBodyResultFragment.latestResult;
    }

    // --------------------------------------------------
    // Lifecycle
    // --------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments both fields keep their empty-string defaults.
        if (getArguments() != null) {
            datetimes = getArguments().getString(DATETIMES);
            memberUid = getArguments().getString("UID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before the listeners and the first request, since showResult
        // writes into its views.
        binding = TeamInBodyBinding.inflate(getLayoutInflater(), container, false);

        setNavListeners();
        initViews();

        return binding.getRoot();
    }



    // --------------------------------------------------
    // Button / click listeners
    // --------------------------------------------------
    public final void setNavListeners() {
        binding.imgPrev.setOnClickListener(v -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
            onPrevClick(v);
        });
        binding.imgNext.setOnClickListener(v -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
            onNextClick(v);
        });
    }

    public void initViews() {
        binding.tvInBodyResultMgmt.setOnClickListener(v -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
            onInBodyResultClick(v);
        });

        // Loads the record named by the datetimes argument as soon as the view is created.
        requestInBodyData(datetimes);
    }

    private void onPrevClick(View v) {
        // Each step asks the server for the neighbouring record whose datetime came with the
        // current one, so navigation always moves relative to the last response.
        requestInBodyData(latestResult.PrevDatetimes);
    }

    private void onNextClick(View v) {
        requestInBodyData(latestResult.NextDatetimes);
    }

    private void onInBodyResultClick(View v) {
        openMemberManage();
    }

    public final void openMemberManage() {
        Intent intent = new Intent(context, TeamMemberInBodyManageActivity.class);
        intent.putExtra("UID", memberUid);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code must match the onActivityResult branch that reloads with the DATETIMES
        // the activity returns.
        startActivityForResult(intent, TeamMemberInBodyManageActivity.REQUEST_CODE);
    }

    // --------------------------------------------------
    // Result screen / Graph / share
    // --------------------------------------------------

    public final void updateNavButtons(String prevDatetimes, String nextDatetimes) {
        // A null or empty neighbour datetime disables that arrow, so the ends of the history
        // cannot be stepped past.
        binding.imgPrev.setEnabled(!TextUtils.isEmpty(prevDatetimes));
        binding.imgNext.setEnabled(!TextUtils.isEmpty(nextDatetimes));
    }

    /***
     * Draw InBody result to bitmap and share
     * @param wt    Weight bar graph
     * @param smm   SMM graph
     * @param bfm   Body fat mass graph
     * @param bmi   BMI graph
     * @param pbf   PBF graph
     * @param vfl   Visceral fat level graph
     * @param bmr   Basal metabolic
     */
    public void shareResultImage(String datetimes, boolean wt, boolean smm, boolean bfm, boolean bmi, boolean pbf, boolean vfl, boolean bmr) {
        try {
            Bitmap topBg = BitmapFactory.decodeResource(context.getResources(), R.drawable.inbody_result_share_top);

            int width = 720;
            int height = 0;
            int shareTitleHeight = topBg.getHeight(); // 상단 타이틀 바
            int marginBarTemp = 24;
            int marginBarFull = 4;
            int marginBar = marginBarTemp;

            height += shareTitleHeight;
            boolean isFirst = true;

            //추가할 View의 개수만큼 높이 강제 조절
            int selectedCount1 = wt ? 1 : 0;
            if (smm) selectedCount1++;
            if (bfm) selectedCount1++;
            if (bmi) selectedCount1++;
            if (pbf) selectedCount1++;
            if (vfl) selectedCount1++;
            if (bmr) selectedCount1++;

            // Seven flags can be set but the count is clamped to 1..5, so six or seven picks use
            // the five-view layout, and zero picks is treated as one.
            if (selectedCount1 < 1) selectedCount1 = 1;
            if (selectedCount1 > 5) selectedCount1 = 5;

            // The canvas height is a fixed amount per count rather than the measured view heights.
            // For example, picking WT, SMM and BFM gives count 3, a bar margin of 0 and a height
            // of the title bitmap's height plus 544, and the first view is drawn with margin 0.
            switch (selectedCount1) {
                case 1:
                    // With one view isFirst is false, so that single view is pushed down by the
                    // full 40-pixel margin instead of 0.
                    marginBar = marginBarTemp + 16;
                    height += 288;
                    isFirst = false;
                    break;
                case 2:
                    marginBar = marginBarFull;
                    height += 390;
                    isFirst = true;
                    break;
                case 3:
                    marginBar = 0;
                    height += 544;
                    isFirst = true;
                    break;
                case 4:
                    // Negative margins pull each later view up to overlap the previous one,
                    // fitting four or five snapshots into the fixed height.
                    marginBar = -15;
                    height += 718;
                    isFirst = true;
                    break;
                case 5:
                    marginBar = -25;
                    height += 806;
                    isFirst = true;
                    break;
            }

            Bitmap offBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas offCanvas = new Canvas(offBitmap);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            Paint paint = new Paint();
            paint.setAntiAlias(true);

            // Draw background color
            offCanvas.drawColor(Color.WHITE);

            // draw top background
            Rect topRect = new Rect(0, 0, topBg.getWidth(), topBg.getHeight());
            offCanvas.drawBitmap(topBg, null, topRect, paint);

            // draw measurement datetime
            String datetime = DateUtils.ConvertDateToFormat(datetimes, "yyyyMMddHHmmss", context.getString(R.string.datetime_5) + " HH:mm", preference.LanguageLocale);
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(23);
            paint.setColor(Color.parseColor("#757575"));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                paint.setTypeface(context.getResources().getFont(R.font.nanum_barun_gothic_roboto));
            }

            // Right-aligned text, so its right edge sits 35 pixels in from the 720-pixel width,
            // with the baseline 70 pixels from the top.
            offCanvas.drawText(datetime, 720 - 35, 70, paint);

            int margin = 0;
            // Running y offset; each snapshot starts where the previous one plus its margin ended.
            int currentHeight = shareTitleHeight;

            // draw each selected view below the previous one
            if (wt) {
                currentHeight += drawViewToCanvas(offCanvas, paint, binding.barGraphWT, currentHeight, (isFirst) ? margin : marginBar);
                isFirst = false;
            }
            if (smm) {
                currentHeight += drawViewToCanvas(offCanvas, paint, binding.barGraphSMM, currentHeight, (isFirst) ? margin : marginBar);
                isFirst = false;
            }
            if (bfm) {
                currentHeight += drawViewToCanvas(offCanvas, paint, binding.barGraphBFM, currentHeight, (isFirst) ? margin : marginBar);
                isFirst = false;
            }
            if (bmi) {
                currentHeight += drawViewToCanvas(offCanvas, paint, binding.barGraphBMI, currentHeight, (isFirst) ? margin : marginBar);
                isFirst = false;
            }
            if (pbf) {
                currentHeight += drawViewToCanvas(offCanvas, paint, binding.barGraphPBF, currentHeight, (isFirst) ? margin : marginBar);
                isFirst = false;
            }
            if (vfl) {
                currentHeight += drawViewToCanvas(offCanvas, paint, binding.barGraphVFL, currentHeight, (isFirst) ? margin : marginBar);
                // BMR is drawn directly below VFL without a margin
                isFirst = true;
            }
            if (bmr) {
                // BMR is the last possible view, so its returned height is not added.
                drawViewToCanvas(offCanvas, paint, binding.layoutBMR, currentHeight, (isFirst) ? margin : marginBar);
            }

            BitmapUtils.shareViewWithSns(context, offBitmap);
        } catch (Exception e) {
            // Any failure while building the image is only logged, and the finally block still
            // hides the loading indicator shown by onActivityResult.
            e.printStackTrace();
        } finally {
            hideLoading();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This local shadows the field. Only the TeamMemberInBodyManageActivity branch assigns a value to both.
        String datetimes = "";
        if (requestCode == TeamMemberInBodyManageActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Only this branch updates the field, so later reloads and navigation start from the
            // datetime the member-manage screen returned.
            datetimes = data.getStringExtra("DATETIMES");
            this.datetimes = datetimes;
            requestInBodyData(datetimes);
        } else if (requestCode == InBodyShareActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            showLoading();

            // Each flag chosen on the share screen defaults to false when the extra is absent.
            boolean wt = data.getBooleanExtra("WT", false);
            boolean smm = data.getBooleanExtra("SMM", false);
            boolean bfm = data.getBooleanExtra("BFM", false);
            boolean bmi = data.getBooleanExtra("BMI", false);
            boolean pbf = data.getBooleanExtra("PBF", false);
            boolean vfl = data.getBooleanExtra("VFL", false);
            boolean bmr = data.getBooleanExtra("BMR", false);

            // The 100 ms delay gives the screen a moment after returning from the share activity
            // before the graph views are snapshotted; the image uses the datetime of the shared
            // latest result, not the field.
            Handler delayHandler = new Handler();
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    shareResultImage(InBodyResultFragment.getLatestResult().Datetimes, wt, smm, bfm, bmi, pbf, vfl, bmr);
                }
            }, 100);
        } else if (requestCode == InBodyTestMainActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            requestInBodyData(datetimes);
        }
    }

    // --------------------------------------------------
    // API request / data binding
    // --------------------------------------------------

    public final void requestInBodyData(String datetimes) {
        // With no connection an error dialog is shown and no request is made, so no loading
        // indicator is left visible.
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }

        showLoading();

        Call<InBodyListResponse> call = ApiFactory.activity(context, preference.ApiUrl).getInBodyDataTeamMember(preference.ApiUrl, datetimes, memberUid);
        call.enqueue(new Callback<InBodyListResponse>() {
            @SuppressLint("HandlerLeak")
            @Override
            public void onResponse(Call<InBodyListResponse> call, final Response<InBodyListResponse> response) {
                // The response is wrapped in a message with code 100 so that the handler below,
                // bound to the looper of the thread running onResponse, updates the views.
                Message m = new Message();
                m.obj = response;
                m.what = 100;

                Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (msg.what == 100) {
                            hideLoading();

                            Response<InBodyListResponse> r = (Response<InBodyListResponse>) msg.obj;

                            // For an unsuccessful HTTP response the loading indicator is hidden
                            // and nothing else is shown; only a body whose IsSuccess flag is false
                            // shows an error dialog.
                            if (r.isSuccessful()) {
                                InBodyListResponse res = r.body();

                                if (res.IsSuccess) {
                                    // Stores the record statically before showing it, so
                                    // navigation and sharing use this record afterwards.
                                    InBodyResultFragment.setLatestResult(res.Data);
                                    showResult(getLatestResult());
                                } else {
                                    DialogUtils.show(context, R.string.network_error_2);
                                }
                            }
                        }
                    }
                };

                handler.sendMessage(m);
            }

            @Override
            public void onFailure(Call<InBodyListResponse> call, Throwable t) {
                // A failed call only hides the loading indicator; no message is shown and the
                // current screen stays as it was.
                hideLoading();
                call.cancel();
            }
        });
    }

    public final void showResult(InBodyResultData item) {
        try {
            // A null record switches to the no-data layout instead of the scroll view holding the
            // graphs.
            if (item != null) {
                binding.layoutNoData.setVisibility(View.GONE);
                binding.scrollView.setVisibility(View.VISIBLE);

                BodyGraphDrawer graphDrawer = new BodyGraphDrawer();
                graphDrawer.drawBarGraphWT(context, binding.barGraphWT, item.PWT, item.WT);
                graphDrawer.drawBarGraphSMM(context, binding.barGraphSMM, item.PSMM, item.SMM);
                graphDrawer.drawBarGraphBFM(context, binding.barGraphBFM, item.PBFM, item.BFM);
                graphDrawer.drawBarGraphBMI(context, binding.barGraphBMI, item.BMI);
                graphDrawer.drawBarGraphPBF(context, binding.barGraphPBF, item.PBF, item.IPBF, item.PBF_MIN, item.PBF_MAX, item.Sex);
                graphDrawer.drawBarGraphVFL(context, binding.barGraphVFL, item.VFALevel);

                // BMR is formatted with the currency-style number formatter before being put into
                // its text view.
                String bmrValue = UnitConverter.convertCurrency(item.BMR);
                HeapInternal.suppress_android_widget_TextView_setText(binding.tvResultValueBMR, bmrValue);

                // Show equipment name
                CharSequence equip = getEquipmentLabel(item.EQUIP);
                HeapInternal.suppress_android_widget_TextView_setText(binding.tvInBodyName, equip);

                // Show datetime
                showDatetime(item.Datetimes);

                // Update prev/next button state
                updateNavButtons(item.PrevDatetimes, item.NextDatetimes);
            } else {
                binding.layoutNoData.setVisibility(View.VISIBLE);
                binding.scrollView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any exception while drawing, including a null equipment name reaching
            // getEquipmentLabel, is logged and leaves the views partly updated.
            e.printStackTrace();
        }
    }

    public final CharSequence getEquipmentLabel(String equip) {
        CharSequence text;

        // Any equipment name containing "H20" gets the dial label, and every other name gets the
        // 570 label.
        if (equip.contains("H20")) {
            text = context.getString(R.string.common_dial);
        } else {
            text = context.getString(R.string.common_570);
        }

        return text;
    }

    public final void showDatetime(String datetime) {
        try {
            String formatted = DateUtils.ConvertDateToFormat(datetime, "yyyyMMddHHmmss", context.getString(R.string.datetime_1), preference.LanguageLocale);
            HeapInternal.suppress_android_widget_TextView_setText(binding.tvDatetimes, formatted);
        } catch (Exception e) {
            e.printStackTrace();
            // If the datetime cannot be reformatted the raw string is shown unchanged.
            HeapInternal.suppress_android_widget_TextView_setText(binding.tvDatetimes, datetime);
        }
    }

    // --------------------------------------------------
    // Bitmap helpers
    // --------------------------------------------------

    // Draws the view below currentHeight and returns the height it takes including the margin
    public final int drawViewToCanvas(Canvas offCanvas, Paint paint, View view, int currentHeight, int margin) {
        final int reqWidth = 720;

        // Resize
        Bitmap bitmap = BitmapUtils.resizeBitmapImage(BitmapUtils.getBitmapFromView(view), reqWidth);
        // A negative margin moves the snapshot above currentHeight. For example, with
        // currentHeight 100, a 200-pixel-high bitmap and margin -15, the rectangle spans 85 to 285
        // and the method returns 185.
        Rect rect = new Rect(0, currentHeight + margin, bitmap.getWidth(), currentHeight + bitmap.getHeight() + margin);
        offCanvas.drawBitmap(bitmap, null, rect, paint);

        return bitmap.getHeight() + margin;
    }

}
