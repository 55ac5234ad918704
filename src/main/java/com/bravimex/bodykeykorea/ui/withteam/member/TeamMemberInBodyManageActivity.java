/*
 * Lists a team member's InBody results page by page and returns the chosen measurement to the
 * caller. onCreate reads the UID extra, wires the close button and a scroll listener, then
 * initList builds the adapter and requests the first page. loadInBodyList advances page before
 * each request and steps it back on an HTTP error or a network failure, so the next attempt asks
 * for the same page again. The loading flag keeps scrolling from starting overlapping loads, and
 * appendItems sets hasNext from the last row's IsNext. Tapping a row sets RESULT_OK with a
 * DATETIMES extra and finishes.
 */
package com.bravimex.bodykeykorea.ui.withteam.member;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.BaseActivity;
import app.dialog.DialogUtils;
import app.api.NetworkUtils;
import app.api2.ApiFactory;
import app.ui.binding.TeamMemberInbodyManageBinding;
import app.bodykey.program.StepListResponse;
import app.inbody.result.InBodyResult;
import app.inbody.result.InBodyResultAdapter;

import com.bravimex.bodykeykorea.R;
import com.heapanalytics.android.internal.HeapInternal;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeamMemberInBodyManageActivity extends BaseActivity {

    public static final int REQUEST_CODE = 7222;

    private TeamMemberInbodyManageBinding binding;

    // 수정 모드
    private boolean editMode = false;

    private InBodyResultAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;

    /**
     * The last page number requested. It starts at 0, so the first call to loadInBodyList asks for
     * page 1.
     */
    private int page = 0;

    private ArrayList<InBodyResult> items;

    private boolean hasNext = false;

    /**
     * Set by the scroll listener before the delayed load and cleared when a response is handled, a
     * request fails or the device is offline.
     */
    private boolean loading = false;

    /**
     * Stays empty when the UID extra is absent, and the empty value is still sent with every
     * request.
     */
    private String uid = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        HeapInternal.autoInit(this);
        super.onCreate(savedInstanceState);

        binding = TeamMemberInbodyManageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if(getIntent().hasExtra("UID")) {
            uid = getIntent().getStringExtra("UID");
        }

        setupViews();
        initList();
    }

    /**
     * While in edit mode, close leaves edit mode instead of finishing the screen.
     */
    private void onBackClicked(View v) {
        if(editMode) {
            setSelectionMode(false);
        } else {
            finish();
        }
    }

    /**
     * Switching in either direction clears every check box and resets the title.
     */
    private void setSelectionMode(boolean enable) {
        editMode = enable;

        adapter.setEditMode(editMode);
        adapter.setAllCheck(false);
        binding.tvTitle.setText(R.string.inbody_result_mgmt_1);
    }

    public void setupViews() {
        binding.btnClose.setOnClickListener(this::onBackClicked);

        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // load the next page once the list can't scroll further down
                if (hasNext && !loading && !binding.recyclerView.canScrollVertically(RecyclerView.VERTICAL)) {
                    // A scroll-state change at the bottom while hasNext is set and no page is
                    // loading schedules one load after 300 ms.
                    loading = true;
                    // The 300 ms delay runs while loading is already true, so further scroll
                    // events cannot queue a second load.
                    new Handler().postDelayed(() -> {
                        loadInBodyList();
                    }, 300);
                }
            }
        });
    }

    public void initList() {
        items = new ArrayList<>();
        adapter = new InBodyResultAdapter(context, items);
        // position indexes the same list the adapter was built with, so the clicked row's
        // Datetimes is returned to the caller.
        adapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("DATETIMES", items.get(position).Datetimes);
            setResult(RESULT_OK, intent);
            finish();
        });

        binding.recyclerView.setAdapter(adapter);
        loadInBodyList();
    }

    private void loadInBodyList() {
        // Offline exits before page is advanced and clears loading, so a later scroll at the
        // bottom can try again.
        if (!NetworkUtils.isConnectable(context)) {
            loading = false;
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }

        showLoading();

        page++;

        ApiFactory.activity(context, preferences.ApiUrl)
                .getInBodyDataListTeamMember(preferences.ApiUrl, String.valueOf(page), uid)
                .enqueue(new Callback<StepListResponse>() {
                    @Override
                    @SuppressLint("HandlerLeak")
                    public void onResponse(Call<StepListResponse> call, Response<StepListResponse> response) {
                        Message msg = new Message();
                        msg.obj = response;
                        msg.what = 100;
                        // Retrofit on Android delivers onResponse on the main thread, so this
                        // handler is bound to the main looper.
                        new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                if(msg.what == 100) {
                                    // The loading indicator is hidden for every response. An
                                    // unsuccessful HTTP status shows a dialog.
                                    hideLoading();
                                    loading = false;

                                    Response<StepListResponse> response1 = (Response<StepListResponse>) msg.obj;
                                    if (response1.isSuccessful()) {
                                        // When the body reports failure, a dialog is shown but
                                        // page keeps its increment.
                                        if(response1.body().IsSuccess) {
                                            appendItems(response1.body().Data);
                                        } else {
                                            DialogUtils.show(context, R.string.network_error_2);
                                        }
                                    } else {
                                        // Stepping back here makes the next load request the same
                                        // page number again.
                                        page--;
                                        DialogUtils.show(context, R.string.network_error_2);
                                    }
                                }
                            }
                        }.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(Call<StepListResponse> call, Throwable t) {
                        hideLoading();
                        loading = false;
                        // Same rollback as an HTTP error, so a retry asks for the page that
                        // failed.
                        page--;
                        DialogUtils.show(context, R.string.network_error_2);
                        call.cancel();
                    }
                });
    }

    private void appendItems(ArrayList<InBodyResult> items) {
        // The whole accumulated list is passed to the adapter. With 20 rows whose last IsNext is
        // true, hasNext becomes true and the next bottom scroll requests page + 1. An empty list
        // sets hasNext to false.
        this.items.addAll(items);
        adapter.update(this.items);

        if(this.items.size() > 0) {
            hasNext = this.items.get(this.items.size() - 1).IsNext;
        } else {
            hasNext = false;
        }
    }
}
