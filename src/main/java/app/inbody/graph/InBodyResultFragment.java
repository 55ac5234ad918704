/*
 * Shows one measurement record: it fetches the record from the API by a datetime key, keeps it in
 * the static currentResult, and draws its bar graphs, BMR, equipment name and date. onCreate reads
 * the optional key argument, onCreateView inflates the layout, binds listeners and starts the
 * first fetch, and each response is reposted through a Handler before showResult renders it. The
 * prev/next buttons, the 570 share and the share image all read currentResult, so they rely on a
 * record having loaded. Results from the management, share and test screens come back through
 * onActivityResult, which either reloads or composes a shareable bitmap from snapshots of the
 * graph views.
 */
package app.inbody.graph;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.NetworkUtils;
import app.api2.ApiFactory;
import app.base.BaseFragment;
import app.bodykey.program.InBodyListResponse;
import app.dialog.DialogUtils;
import app.model.request.DatetimeRequest;
import app.ui.binding.FragmentInbodyBinding;
import app.util.BitmapUtils;
import app.bodykey.main.DateUtils;
import app.util.UnitConverter;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.inbody_result_management.InBodyResultManagementActivity;
import com.bravimex.bodykeykorea.ui.inbody_share.InBodyResultResultsSheetActivity;
import com.bravimex.bodykeykorea.ui.inbody_share.InBodyShareActivity;
import com.bravimex.bodykeykorea.ui.inbody_test.InBodyTestMainActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InBodyResultFragment extends BaseFragment {

    /**
     * Used both as the argument key and as the extra key read from the management screen's result.
     */
    public static final String DATETIMES = "DATETIMES";

    public FragmentInbodyBinding binding;

    /**
     * Static, so every instance shares it; it stays null until a response with IsSuccess true sets
     * it, and it is replaced by each such response.
     */
    public static InBodyResultData currentResult;
    public static InBodyResultData getCurrentResult() {
        return currentResult;
    }
    public InBodyResultFragment(){

    }

    /**
     * Key of the record to request; it is sent to fetchInBodyData unchanged and replaced when a
     * record is chosen on the management screen.
     */
    public String datetimes = "";

    /**
     * Set only when a non-empty key arrives as an argument; it hides the view-mode groups, the
     * test button and the 570 share entry.
     */
    public boolean hasDatetimesArg = false;    // 인바디 상세 진입 경로 구분용



    /**
     * The key is stored in the arguments bundle, which is where onCreate reads it.
     */
    public static InBodyResultFragment newInstance(String datetimes) {

        InBodyResultFragment instance = new InBodyResultFragment();

        Bundle args = new Bundle();
        args.putString(DATETIMES, datetimes);

        instance.setArguments(args);

        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // getString returns null when the key is absent, and TextUtils.isEmpty treats null as
            // empty, so hasDatetimesArg stays false in that case.
            datetimes = getArguments().getString(DATETIMES);
            if(!TextUtils.isEmpty(datetimes))
                hasDatetimesArg = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // bindClickListeners needs hasDatetimesArg from onCreate, and the fetch must come after
        // the binding exists because the response handler writes to it.
        binding = FragmentInbodyBinding.inflate(getLayoutInflater(), container, false);
        bindClickListeners();
        setupManagementAndLoad();
        return binding.getRoot();
    }

    // region click 모음

    private void onResultMgmtTextClick(View v) {
        openResultManagement();
    }
    private void onResultMgmtLayoutClick(View v) {
        openResultManagement();
    }
    private void onPrevClick(View view) {
        // Uses the key held by the loaded record; updateNavButtons disables this button when that
        // key is empty.
        fetchInBodyData(currentResult.PrevDatetimes);
	}

    private void onNextClick(View view) {
        fetchInBodyData(currentResult.NextDatetimes);
    }

    private void onShareClick(View view) {
        openShareActivity();
    }

    public static final int REQ_SHARE = 1;

    public final void openShareActivity() {

        Intent popup = new Intent(context, InBodyShareActivity.class);
        popup.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        // The request code must match the share branch in onActivityResult, which builds the image
        // from the returned flags.
        activity.startActivityForResult(popup, InBodyShareActivity.REQUEST_CODE);
    }


    public static final int REQ_SHARE_570 = 2;
    /**
     * Passes both keys of the loaded record so the results sheet screen can identify it.
     */
    public final void on570ShareClick(View view) {

        Intent intent = new Intent(context, InBodyResultResultsSheetActivity.class);
        intent.putExtra(InBodyResultResultsSheetActivity.UID_DATETIMES, currentResult.UID_DATETIMES);
        intent.putExtra(InBodyResultResultsSheetActivity.DATETIMES, currentResult.Datetimes);

        context.startActivity(intent);
    }

    public final void onInBodyTestClick(View view) {
        // An OK result from the test screen triggers a reload with an empty key in
        // onActivityResult.
        launchActivityForResult(InBodyTestMainActivity.class, InBodyTestMainActivity.REQUEST_CODE);
    }

    // endregion



    // region fetch data

    public final void fetchInBodyData(String latestDatetimes) {
        // Without a connection only a dialog is shown; no loading indicator appears and no request
        // is made.
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }

        showLoading();

        DatetimeRequest param = new DatetimeRequest(latestDatetimes);

        Call<InBodyListResponse> request = ApiFactory
                .activity(context, preference.ApiUrl)
                .getInBodyData(preference.ApiUrl, param);

        // The call runs asynchronously; onFailure only hides the loading indicator, without
        // showing any message.
        request.enqueue(new Callback<InBodyListResponse>() {

            @Override
            public void onFailure(@NonNull Call<InBodyListResponse> call, Throwable t) {
                hideLoading();
                call.cancel();
            }

            @Override
            @SuppressLint("HandlerLeak")
            public void onResponse(@NonNull Call<InBodyListResponse> call, @NonNull Response<InBodyListResponse> response) {

                Message msg = new Message();
                msg.obj = response;
                // The tag 100 is the only value handleMessage acts on.
                msg.what = 100;

                // The no-argument Handler binds to the looper of the thread running onResponse, so
                // the rendering happens on a later pass of that thread's loop.
                Handler responseHandler = new Handler() {

                    @Override
                    public void handleMessage(final Message msg) {
                        if (msg.what != 100)
                            return;

                        // The loading indicator is hidden before any check, so it stops even when
                        // the response is rejected.
                        hideLoading();
                        Response<InBodyListResponse> response = (Response<InBodyListResponse>) msg.obj;
                        // A non-2xx response ends here silently, while IsSuccess false shows the
                        // network_error_2 dialog.
                        if (!response.isSuccessful()) {
                            return;
                        }

                        InBodyListResponse data = response.body();

                        if(response.body().IsSuccess) {


                            // Data may be null, in which case showResult switches to the no-data
                            // layout.
                            currentResult = data.Data;

                            // 보여주기
                            showResult(getCurrentResult());

                        }
                        else
                            DialogUtils.show(context, R.string.network_error_2);



                    }
                };

                responseHandler.sendMessage(msg);
            }
        });
    }

    /**
     * A null record swaps the scroll view for the no-data layout; any exception while filling
     * views is printed, which can leave the views partly updated.
     */
    public final void showResult(@Nullable InBodyResultData data) {

        try {
            if ( data != null ) {

                binding.layoutNoData.setVisibility(View.GONE);
                binding.scrollView.setVisibility(View.VISIBLE);

                BodyGraphDrawer drawer = new BodyGraphDrawer();

                // 1. 차트 그리기
                drawer.drawBarGraphWT(context, binding.barGraphWT, data.PWT , data.WT);
                drawer.drawBarGraphSMM(context, binding.barGraphSMM, data.PSMM, data.SMM);
                drawer.drawBarGraphBFM(context, binding.barGraphBFM, data.PBFM, data.BFM);
                drawer.drawBarGraphBMI(context, binding.barGraphBMI, data.BMI);
                drawer.drawBarGraphPBF(context, binding.barGraphPBF, data.PBF, data.IPBF, data.PBF_MIN, data.PBF_MAX, data.Sex);
                drawer.drawBarGraphVFL(context, binding.barGraphVFL, data.VFALevel);

                // 2. BMR
                String BMR_result = UnitConverter.convertCurrency(data.BMR);

                binding.tvResultValueBMR.setText(BMR_result);

                binding.tvInBodyName.setText(getEquipName(data.EQUIP));
                // Overrides the visibility set in bindClickListeners. After a load, 570 share shows
                // only for non-dial EQUIP when no Datetimes argument was given.
                binding.layout570Share.setVisibility(hasDatetimesArg || data.EQUIP.contains("H20") ? View.GONE : View.VISIBLE);

                showDatetime(data.Datetimes);
                updateNavButtons(data.PrevDatetimes, data.NextDatetimes);

            }
            else {
                binding.layoutNoData.setVisibility(View.VISIBLE);
                binding.scrollView.setVisibility(View.GONE);
            }

        }
        catch (Exception ex) {
            ex.printStackTrace();
        }



    }

    public final void showDatetime(String Datetimes) {
        try {
            // Datetimes is reassigned only if the conversion succeeds, so the raw yyyyMMddHHmmss
            // string is shown when parsing fails.
            Datetimes = DateUtils.ConvertDateToFormat(Datetimes,
                    "yyyyMMddHHmmss",
                    context.getString(R.string.datetime_1),
                    preference.LanguageLocale);
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.tvDatetimes.setText(Datetimes);
    }

    public final void updateNavButtons(String PrevDatetimes, String NextDatetimes) {
        // A null key counts as empty, so a missing neighbour disables its arrow.
        binding.imgPrev.setEnabled(! TextUtils.isEmpty(PrevDatetimes));
        binding.imgNext.setEnabled(! TextUtils.isEmpty(NextDatetimes));
    }


    // endregion

    // region SetView + Init

    public final void bindClickListeners() {
        // These visibilities apply before any data arrives; showResult later overrides the 570
        // share visibility for each loaded record.
        binding.imgPrev.setOnClickListener(this::onPrevClick);
        binding.imgNext.setOnClickListener(this::onNextClick);
        binding.layoutShare.setOnClickListener(this::onShareClick);
        binding.layout570Share.setOnClickListener(this::on570ShareClick);

        binding.groupViewMode.setVisibility(hasDatetimesArg ? View.GONE : View.VISIBLE);
        binding.groupViewMode2.setVisibility(hasDatetimesArg ? View.GONE : View.VISIBLE);

        binding.layout570Share.setVisibility(hasDatetimesArg ? View.GONE : View.VISIBLE);

        binding.btnInBodyTest.setVisibility(hasDatetimesArg ? View.GONE : View.VISIBLE);


        binding.btnInBodyTest.setOnClickListener(this::onInBodyTestClick);

    }

    public void setupManagementAndLoad() {
        // Both the text and its surrounding layout open the management screen.
        binding.tvInBodyResultMgmt.setOnClickListener(this::onResultMgmtTextClick);
        binding.layoutInBodyResultMgmt.setOnClickListener(this::onResultMgmtLayoutClick);

        // Starts the first load with the argument key, or with an empty or null key when none was
        // given.
        fetchInBodyData(datetimes);
    }

    public final void openResultManagement() {
        launchActivityForResult(InBodyResultManagementActivity.class, InBodyResultManagementActivity.REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each branch handles only RESULT_OK, and each one uses data without a null check.
        if (requestCode == InBodyResultManagementActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // This is the request code used by openResultManagement. The chosen key replaces
            // datetimes, so later reloads use it.
            String selectedDatetimes = data.getStringExtra(DATETIMES);
            this.datetimes = selectedDatetimes;
            fetchInBodyData(datetimes);

        } else if (requestCode == InBodyShareActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {

            // The loading indicator shown here is hidden in the finally block of shareResultImage.
            showLoading();

            // Each flag selects one section of the share image; a missing extra counts as not
            // selected.
            final boolean WT = data.getBooleanExtra("WT", false);
            final boolean SMM = data.getBooleanExtra("SMM", false);
            final boolean BFM = data.getBooleanExtra("BFM", false);
            final boolean BMI = data.getBooleanExtra("BMI", false);
            final boolean PBF = data.getBooleanExtra("PBF", false);
            final boolean VFL = data.getBooleanExtra("VFL", false);
            final boolean BMR = data.getBooleanExtra("BMR", false);

            // currentResult is read when the runnable runs after 100 ms, not when the result
            // arrives.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    shareResultImage(getCurrentResult().Datetimes, WT, SMM, BFM, BMI, PBF, VFL, BMR);
                }
            }, 100);

        }else if (requestCode == InBodyTestMainActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Reloads with an empty key, the same key used on first entry without an argument.
            fetchInBodyData("");
        }
    }

    // endregion

    // region Share Image


    public void shareResultImage(String Datetimes, boolean WT, boolean SMM, boolean BFM, boolean BMI, boolean PBF, boolean VFL, boolean BMR){

        // Builds a 720-pixel-wide bitmap: the top banner image with the date drawn into it, then a
        // snapshot of each selected section stacked below. The finished bitmap goes to
        // BitmapUtils.shareViewWithSns.
        try {

            // The vertical gap added before each section after the first; negative values make
            // sections overlap.
            int sidePadding = 0;                            //좌우 여백
            int width = 720;                                //이미지 가로
            int height = 0;

            // 메인 이미지 + 년 월 일
            Bitmap main = BitmapFactory.decodeResource(context.getResources(), R.drawable.inbody_result_share_top);

            //높이 연산
            int counter = 0;
            // Counts the selected sections so the canvas height can come from a fixed table.
            // Example: WT, SMM and BMI give 3, so height = banner height + 544 and sidePadding
            // stays 0.
            if(WT)
                counter++;
            if(SMM)
                counter++;
            if(BFM)
                counter++;
            if(BMI)
                counter++;
            if(PBF)
                counter++;
            if(VFL)
                counter++;
            if(BMR)
                counter++;

            // The count is clamped to the range 1..5, so no selection is sized like one section
            // and six or seven are sized like five.
            if(counter < 1) counter = 1;
            if(counter > 5) counter = 5;

            boolean isFirst = true;
            height += main.getHeight();

            switch(counter)
            {
                case 1 :
                    height += 288;
                    sidePadding = 40;
                    // With a single section isFirst starts false, so even the first section gets
                    // the 40-pixel padding.
                    isFirst = false;
                    break;
                case 2 :
                    height += 390;
                    sidePadding = 4;
                    break;
                case 3 :
                    height += 544;
                    break;
                case 4 :
                    height += 718;
                    sidePadding = -15;
                    break;
                case 5 :
                    height += 806;
                    sidePadding = -25;
                    break;
            }

            Bitmap OutputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas =  new Canvas(OutputBitmap);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            Paint paint = new Paint();
            paint.setAntiAlias(true);
            // The white fill gives a background behind any area the banner or sections leave
            // uncovered.
            canvas.drawColor(Color.WHITE);


            //년 월 일 출력
            canvas.drawBitmap(main, null, new Rect(0, 0, main.getWidth(), main.getHeight()), paint);

            // The date uses the datetime_5 pattern with " HH:mm" appended, in the preferred
            // locale.
            String result = DateUtils.ConvertDateToFormat(Datetimes,
                    "yyyyMMddHHmmss",
                    context.getString(R.string.datetime_5) + " HH:mm",
                    preference.LanguageLocale);                  // 공백있음

            // 텍스트 세팅
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(23);
            paint.setColor(Color.parseColor("#757575"));   // 회색 기본
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                paint.setTypeface(context.getResources().getFont(R.font.nanum_barun_gothic_roboto));

            // Text is right-aligned, so x 685 marks where it ends and y 70 is its baseline inside
            // the banner.
            int offsetX = 685;
            int offsetY = 70;
            canvas.drawText(result, offsetX, offsetY, paint);
            // --------------------------------------

                int offset;
                // Sections start directly below the banner; each drawSection call returns how far
                // to advance.
                offset = main.getHeight();

            if(WT) {
                offset += drawSection(canvas, paint, binding.barGraphWT, offset, isFirst ? 0 : sidePadding);
                isFirst = false;
            }
            if(SMM) {
                offset += drawSection(canvas, paint, binding.barGraphSMM, offset, isFirst ? 0 : sidePadding);
                isFirst = false;
            }
            if(BFM) {
                offset += drawSection(canvas, paint, binding.barGraphBFM, offset, isFirst ? 0 : sidePadding);
                isFirst = false;
            }
            if(BMI) {
                offset += drawSection(canvas, paint, binding.barGraphBMI, offset, isFirst ? 0 : sidePadding);
                isFirst = false;
            }
            if(PBF) {
                offset += drawSection(canvas, paint, binding.barGraphPBF, offset, isFirst ? 0 : sidePadding);
                isFirst = false;
            }
            if(VFL) {
                offset += drawSection(canvas, paint, binding.barGraphVFL, offset, isFirst ? 0 : sidePadding);
                // BMR right after VFL is drawn without padding
                isFirst = true;
            }
            if(BMR)
                drawSection(canvas, paint, binding.layoutBMR, offset, isFirst ? 0 : sidePadding);



            BitmapUtils.shareViewWithSns(context, OutputBitmap);

        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // Runs whether sharing succeeded or threw, so the indicator from onActivityResult
            // always closes.
            hideLoading();
        }
    }

    /**
     * Snapshots the view into a bitmap, resizes it to a target of 720, and draws it at offset plus
     * padding. It returns the height plus padding as the caller's advance. Example: a 200-pixel
     * bitmap with padding -15 is drawn starting 15 pixels above offset and returns 185.
     */
    public final int drawSection(Canvas canvas, Paint paint, View view, int offset, int sidePadding)
    {
        Bitmap bitmap = BitmapUtils.getBitmapFromView(view);
        bitmap = BitmapUtils.resizeBitmapImage(bitmap, 720);

        canvas.drawBitmap(bitmap, null, new Rect(
                        0 ,
                        offset + sidePadding,
                        bitmap.getWidth() ,
                        offset + bitmap.getHeight() + sidePadding),
                paint);

        return bitmap.getHeight() + sidePadding;
    }


    public final CharSequence getEquipName(String equip) {
        // Any EQUIP containing "H20" gets the dial label; every other value gets the 570 label.
        if (equip.contains("H20"))
            return context.getString(R.string.common_dial);
        else {
            return context.getString(R.string.common_570);
        }
    }
    // endregion
}
