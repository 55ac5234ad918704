/*
 * Shows a paged list of InBody results from the API and lets the user pick one or delete several.
 * onCreate builds the view, and bindListeners wires the buttons and scroll paging.
 * setupRecyclerView then creates the adapter over the shared items list and loads the first page.
 * fetchInBodyDataList raises page before each request and lowers it again when the request fails.
 * Each reply is passed to a Handler and added through addItems, which sets hasNext. A successful
 * delete clears items and reloads from page 1. Picking an item in view mode returns its Datetimes
 * to the caller.
 */
package com.bravimex.bodykeykorea.ui.inbody_result_management;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.BaseActivity;
import app.api.NetworkUtils;
import app.dialog.DialogUtils;
import app.model.BaseResponse;
import app.api2.ApiFactory;
import app.ui.binding.InbodyResultManagementBinding;
import app.inbody.result.InBodyResult;
import app.inbody.result.InBodyResultAdapter;
import app.bodykey.program.StepListResponse;

import com.bravimex.bodykeykorea.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InBodyResultManagementActivity extends BaseActivity {
    public static final int REQUEST_CODE = 7222;
    /**
     * The same list object is handed to the adapter. addItems appends to it and a successful
     * delete clears it.
     */
    public ArrayList<InBodyResult> items;

    public InbodyResultManagementBinding binding;

    public boolean editMode = false;
    /**
     * Holds the last page number requested, with 0 meaning none. The fetch increments it before
     * sending, so the first request asks for "1".
     */
    public int page = 0;
    /**
     * Taken from the IsNext flag of the last loaded item. It gates the scroll-triggered fetch.
     */
    public boolean hasNext = false;
    /**
     * Set only by the scroll listener. It is cleared on every exit path of fetchInBodyDataList:
     * failure, reply, or no network.
     */
    private boolean loadingPage = false;

    public InBodyResultAdapter adapter;
    public RecyclerView.LayoutManager layoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = InbodyResultManagementBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindListeners();
        setupRecyclerView();
    }

    /**
     * Every switch disables delete. updateCheckState enables it again once at least one row is
     * checked. Leaving edit mode also unchecks every row.
     */
    public final void setEditMode(boolean value) {
        editMode = value;
        adapter.setEditMode(editMode);
        if (editMode) {
            binding.tvTitle.setText(R.string.inbody_result_mgmt_2);
            binding.groupEditMode.setVisibility(View.VISIBLE);
            binding.groupViewMode.setVisibility(View.GONE);
        } else {
            binding.tvTitle.setText(R.string.inbody_result_mgmt_1);
            binding.groupEditMode.setVisibility(View.GONE);
            binding.groupViewMode.setVisibility(View.VISIBLE);
            adapter.setAllCheck(false);
        }
        binding.tvDelete.setEnabled(false);
    }

    public void bindListeners() {
        binding.chkDelete.setOnClickListener(this::toggleAllCheck);
        binding.btnClose.setOnClickListener(this::onCloseClicked);

        layoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false);

        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Load the next page once the list can no longer scroll down
                if (hasNext && !loadingPage && !binding.recyclerView.canScrollVertically(1)) {
                    // The fetch is delayed by 300 ms. loadingPage is set here, so further scroll
                    // state changes at the bottom schedule no other fetch until this one ends.
                    loadingPage = true;
                    new Handler().postDelayed(() ->
                            fetchInBodyDataList(), 300);
                }
            }
        });

        binding.tvEdit.setOnClickListener(this::onEditClicked);
        binding.tvDelete.setOnClickListener(this::onDeleteClicked);
    }

    /**
     * The click has already flipped the box. If it is now unchecked, every row is unchecked
     * through the adapter. If it is now checked, it is reset, so this box can only clear
     * selections. Its checked state otherwise follows updateCheckState.
     */
    private void toggleAllCheck(View view) {
        if (!binding.chkDelete.isChecked()) {
            adapter.setAllCheck(binding.chkDelete.isChecked());
        } else {
            binding.chkDelete.setChecked(false);
        }
    }

    /**
     * In edit mode the first press only returns to view mode. A second press finishes the
     * activity.
     */
    private void onCloseClicked(View view) {
        if (editMode) {
            setEditMode(false);
        } else {
            finish();
        }
    }

    private void onEditClicked(View view) {
        setEditMode(true);
    }

    private void onDeleteClicked(View view) {
        // The positive button deletes the adapter's selected IDs. The negative button only closes
        // the dialog.
        DialogUtils.show(context, R.string.inbody_result_mgmt_8, (dialog, which) -> {
            deleteSelected(adapter.getSelectedData());
        }, (dialog, which) -> {
        });
    }

    /**
     * Without a connection, only an error dialog is shown. An HTTP error reply just hides the
     * loading indicator.
     */
    public final void deleteSelected(ArrayList<String> selected) {
        if (NetworkUtils.isConnectable(context)) {
            showLoading();
            ApiFactory.activity(context, preferences.ApiUrl).deleteInBodyData(preferences.ApiUrl, selected).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    hideLoading();
                    DialogUtils.show(context, R.string.network_error_2);
                    call.cancel();
                }

                @SuppressLint("HandlerLeak")
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                    // The reply is wrapped in a message with what set to 100. The new Handler's
                    // handleMessage acts only on that code.
                    Message msg = new Message();
                    msg.obj = response;
                    msg.what = 100;
                    Handler handler = new Handler() {

                        @Override
                        public void handleMessage(Message response) {
                            if (response.what == 100) {
                                hideLoading();
                                Response<BaseResponse> result = (Response<BaseResponse>) response.obj;
                                if (result.isSuccessful()) {
                                    if (result.body().IsSuccess) {
                                        // Page is reset to 0 so that the refetch's increment asks
                                        // for page 1. Clearing items first stops old rows from
                                        // staying above the reloaded ones.
                                        page = 0;
                                        items.clear();
                                        fetchInBodyDataList();
                                    } else {
                                        DialogUtils.show(context, R.string.network_error_2);
                                    }
                                }
                            }
                        }
                    };

                    handler.sendMessage(msg);
                }
            });
        } else {
            DialogUtils.show(context, R.string.network_error_1);
        }
    }

    /**
     * Items must exist before the adapter takes it. A tap in view mode returns the tapped item's
     * Datetimes as the "DATETIMES" extra with RESULT_OK and closes the screen.
     */
    public void setupRecyclerView() {
        items = new ArrayList<>();
        adapter = new InBodyResultAdapter(context, items);
        adapter.setOnItemCheckListener(this::updateCheckState);
        adapter.setOnItemClickListener((view, index) -> {
            Intent intent = new Intent();
            intent.putExtra("DATETIMES", items.get(index).Datetimes);
            setResult(RESULT_OK, intent);
            finish();
        });
        binding.recyclerView.setAdapter(adapter);
        fetchInBodyDataList();
    }

    /**
     * Example: with page 2 loaded, a scroll raises page to 3 and sends "3". A network failure or
     * HTTP error sets page back to 2, so the next attempt asks for page 3 again. If the body
     * reports IsSuccess false, page stays at 3 and an error dialog is shown.
     */
    public final void fetchInBodyDataList() {
        if (NetworkUtils.isConnectable(context)) {
            showLoading();
            page += 1;
            ApiFactory.activity(context, preferences.ApiUrl).getInBodyDataList(preferences.ApiUrl, String.valueOf(page)).enqueue(new Callback<StepListResponse>() {
                @Override
                public void onFailure(Call<StepListResponse> call, Throwable t) {
                    hideLoading();
                    page -= 1;
                    loadingPage = false;
                    call.cancel();
                }

                @SuppressLint("HandlerLeak")
                @Override
                public void onResponse(Call<StepListResponse> call, Response<StepListResponse> response) {

                    Message msg = new Message();
                    msg.obj = response;
                    msg.what = 100;
                    Handler handler = new Handler() {

                        @Override
                        public void handleMessage(Message response) {
                            if (response.what == 100) {
                                hideLoading();
                                loadingPage = false;
                                Response<StepListResponse> result = (Response<StepListResponse>) response.obj;
                                if (result.isSuccessful()) {
                                    if (result.body().IsSuccess) {
                                        addItems(result.body().Data);
                                    } else {
                                        DialogUtils.show(context, R.string.network_error_2);
                                    }
                                } else {
                                    // Undoes the increment made before the request.
                                    page -= 1;
                                }
                            }
                        }
                    };

                    handler.sendMessage(msg);
                }
            });
        } else {
            loadingPage = false;
            DialogUtils.show(context, R.string.network_error_1);
        }
    }

    /**
     * hasNext follows the last item in the whole list, not in this page. If both the list and the
     * new data are empty, it becomes false and scroll paging stops.
     */
    public final void addItems(ArrayList<InBodyResult> data) {
        items.addAll(data);
        adapter.update(items);
        hasNext = (items.size() > 0) ? items.get(items.size() - 1).IsNext : false;
    }

    /**
     * The adapter reports total rows and checked rows. Example: 2 of 5 checked shows "2/5",
     * enables delete and marks chkDelete checked, so pressing it unchecks all. With 0 checked, the
     * counter text is cleared and the box is unchecked.
     */
    public final void updateCheckState(int total, int checked) {
        binding.tvDelete.setEnabled(checked != 0);
        if (checked != 0) {
            binding.tvChecked.setText(checked + "/" + total);
            binding.chkDelete.setText(R.string.inbody_result_mgmt_6);
            binding.chkDelete.setChecked(true);
        } else {
            binding.tvChecked.setText("");
            binding.chkDelete.setText(R.string.inbody_result_mgmt_9);
            binding.chkDelete.setChecked(false);
        }
    }
}
