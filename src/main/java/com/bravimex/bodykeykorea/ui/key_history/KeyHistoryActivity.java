/*
 * Shows the KEY points earned in one month and lets the user step back and forward through months.
 * calendar holds the shown month, kept at its last day at 23:59:59, while currentMonthLastDay
 * marks the real current month. Next stays enabled only while the shown month is before the
 * current one. Each month change updates the label, resets Next and fetches that month's list with
 * getGainKeyList; a Handler then fills the adapter and switches the empty-state views. The title
 * shows the stored KeyPoint balance and closes the screen when tapped.
 */
package com.bravimex.bodykeykorea.ui.key_history;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.BaseActivity;
import app.api.NetworkUtils;
import app.api2.ApiFactory;
import app.dialog.DialogUtils;
import app.keyhistory.KeyHistoryAdapter;
import app.keyhistory.KeyHistoryItem;
import app.model.response.RecordListResponse;
import app.ui.binding.ActivityKeyHistoryBinding;
import app.bodykey.main.DateUtils;
import app.util.UnitConverter;

import com.bravimex.bodykeykorea.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 키 적립 이력 화면
 * 이 화면은 기간별 KEY 적립 이력을 조회하고 표시합니다.
 */
public class KeyHistoryActivity extends BaseActivity {

    /**
     * Word appended after the formatted balance in the title.
     */
    public static final String KEY = "KEY";

    public ActivityKeyHistoryBinding binding;

    public KeyHistoryAdapter adapter;
    public RecyclerView.LayoutManager layoutManager;

    /**
     * The shown month, always normalized to its last day at 23:59:59 before a request uses it.
     */
    public Calendar calendar;
    public Calendar currentMonthLastDay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityKeyHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClickListeners();
        // initData runs after the Next button is disabled in setupClickListeners and never enables
        // it, so the first screen, the current month, cannot move forward.
        initData();
    }

    /**
     * 클릭 리스너 설정
     */
    public void setupClickListeners() {
        binding.header.tvTitle.setOnClickListener(this::onTitleClick);
        binding.imgPrev.setOnClickListener(this::onPrevClick);
        binding.imgNext.setOnClickListener(this::onNextClick);

        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.imgNext.setEnabled(false);
    }

    /**
     * 데이터 초기화
     */
    public void initData() {
        calendar = Calendar.getInstance();
        // Goes to the last day of this month: on 15 Feb 2024 it moves to 15 Mar, then to 1 Mar,
        // then back one day to 29 Feb.
        calendar.add(Calendar.MONTH, 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);

        // The last day of the current month at 00:00:00. Being earlier than calendar's 23:59:59,
        // it keeps Next disabled on the current month.
        currentMonthLastDay = Calendar.getInstance();
        currentMonthLastDay.add(Calendar.MONTH, 1);
        currentMonthLastDay.set(Calendar.DAY_OF_MONTH, 1);
        currentMonthLastDay.add(Calendar.DAY_OF_MONTH, -1);
        currentMonthLastDay.set(Calendar.HOUR_OF_DAY, 0);
        currentMonthLastDay.set(Calendar.MINUTE, 0);
        currentMonthLastDay.set(Calendar.SECOND, 0);

        // The title shows the stored KeyPoint balance, formatted by convertCurrency, followed by
        // KEY.
        binding.header.tvTitle.setText(UnitConverter.convertCurrency(preferences.KeyPoint) + " " + KEY);
        updateMonthLabel();
        adapter = new KeyHistoryAdapter(context);
        binding.recyclerView.setAdapter(adapter);

        // The first request asks for the current month, passing its last day.
        loadKeyHistory(DateUtils.getDate(calendar.getTime()));
    }

    /**
     * 타이틀 클릭
     */
    private void onTitleClick(View view) {
        finish();
    }

    /**
     * 이전 버튼 클릭
     */
    private void onPrevClick(View view) {
        changeMonth(-1);
    }

    /**
     * 다음 버튼 클릭
     */
    private void onNextClick(View view) {
        changeMonth(1);
    }

    /**
     * 월 라벨 업데이트
     */
    public final void updateMonthLabel() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM");
        binding.tvDate.setText(sdf.format(calendar.getTime()));
    }

    /**
     * 월 변경
     */
    public final void changeMonth(int offset) {
        // Adding months keeps the day-of-month when it can and otherwise clamps it. For example,
        // 31 Mar minus one month gives 29 Feb 2024, and adding one back would give 29 Mar, not 31
        // Mar.
        calendar.add(Calendar.MONTH, offset);
        updateMonthLabel();
        // Must run after the month change and before loading, because it moves calendar to the
        // month's last day, which the request date is taken from; the label is unaffected since
        // the month stays the same.
        updateNextButtonState();
        loadKeyHistory(DateUtils.getDate(calendar.getTime()));
    }

    /**
     * 다음 버튼 상태 업데이트
     */
    public final void updateNextButtonState() {
        // Uses the same steps as initData. For example, from 29 Mar it goes to 29 Apr, then 1 Apr,
        // then 31 Mar, so calendar lands on the last day again.
        calendar.add(Calendar.MONTH, 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);

        // after is strict. With calendar on 31 Mar 23:59:59 and currentMonthLastDay on 31 Mar
        // 00:00:00 Next is disabled, while on 29 Feb 23:59:59 it is enabled.
        binding.imgNext.setEnabled(currentMonthLastDay.after(calendar));
    }

    /**
     * 이력 목록 업데이트
     */
    public final void updateHistoryList(ArrayList<KeyHistoryItem> items) {
        // The adapter gets the new list first; then the no-data text and line1 swap visibility, so
        // exactly one of them shows.
        adapter.update(items);
        if (items.size() > 0) {
            binding.tvTextNoData.setVisibility(View.GONE);
            binding.line1.setVisibility(View.VISIBLE);
        } else {
            binding.tvTextNoData.setVisibility(View.VISIBLE);
            binding.line1.setVisibility(View.GONE);
        }
    }

    /**
     * 키 적립 이력 로드
     */
    @SuppressLint("HandlerLeak")
    public final void loadKeyHistory(String date) {
        // When offline, no request is made, and the list keeps its previous items even though
        // changeMonth has already moved the label.
        if (!NetworkUtils.isConnectable(activity)) {
            DialogUtils.show(activity, R.string.network_error_1);
            return;
        }
        showLoading();

        final Call<RecordListResponse> call = ApiFactory.user(activity, preferences.ApiUrl).getGainKeyList(
                preferences.ApiUrl, date);
        call.enqueue(new Callback<RecordListResponse>() {
            @Override
            public void onResponse(@NonNull Call<RecordListResponse> call, Response<RecordListResponse> response) {
                // The response is posted to a new Handler on the thread running onResponse, and
                // that Handler does the UI work as a separate message.
                Message msg = new Message();
                msg.obj = response;
                msg.what = 100;
                @SuppressLint("HandlerLeak") Handler h = new Handler() {
                    @Override
                    public void handleMessage(@NonNull Message msg) {
                        if (msg.what == 100) {
                            hideLoading();
                            Response<RecordListResponse> res = (Response<RecordListResponse>) msg.obj;
                            if (res.isSuccessful()) {
                                // Data, the body's list, replaces the adapter contents only when
                                // both the HTTP status and the body's IsSuccess flag report
                                // success.
                                if (res.body().IsSuccess) {
                                    updateHistoryList(res.body().Data);
                                } else {
                                    DialogUtils.show(activity, R.string.network_error_2);
                                }
                            } else {
                                DialogUtils.show(activity, R.string.network_error_2);
                            }
                        }
                    }
                };
                h.sendMessage(msg);
            }

            @Override
            public void onFailure(Call<RecordListResponse> call, Throwable t) {
                // On transport failure the loading indicator is cleared, the list is kept, and an
                // error dialog is shown.
                hideLoading();
                DialogUtils.show(activity, R.string.network_error_2);
                call.cancel();
            }
        });
    }

}
