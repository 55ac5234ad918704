/*
 * Shows a paged, checkable list of InBody results for one measurement type and deletes the checked
 * entries. Pages load one at a time: loadData advances the page counter before each request, and
 * applyGraphData appends the results and records whether more exist. The scroll listener asks for
 * the next page once the list hits bottom. The page, isNext and loading fields are shared between
 * the listener and the network callbacks and keep only one request in flight. After a confirmed
 * delete, the list is rebuilt from page 1.
 */
package com.bravimex.bodykeykorea.ui.inbody_graph_data_edit;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.BaseActivity;
import app.api.NetworkUtils;
import app.api2.ApiFactory;
import app.bodykey.program.InBodyGoalResponse;
import app.dialog.DialogUtils;
import app.inbody.result.InBodyResult;
import app.model.BaseResponse;
import app.ui.binding.InbodyGraphDataEditBinding;

import com.bravimex.bodykeykorea.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InBodyGraphDataEditActivity extends BaseActivity {
  public static final int REQUEST_CODE = 1288;
  public static final String TYPE = "TYPE";

  public InbodyGraphDataEditBinding binding;
  public InBodyGraphEditAdapter adapter;
  public RecyclerView.LayoutManager layoutManager;
  
  public String type;
  public int page = 0;
  /**
   * Taken from the latest page's first item; while false, reaching the bottom loads nothing more.
   */
  public boolean isNext = false;
  /**
   * Set when a bottom-of-list load is queued and cleared on every completion path, so repeated
   * scroll events cannot start overlapping requests.
   */
  private boolean loading = false;
  public ArrayList<InBodyResult> mItems;
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = InbodyGraphDataEditBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    setupViews();
    initData();
  }

  public void setupViews() {
    binding.btnClose.setOnClickListener(this::onCloseClick);
    binding.chkDelete.setOnClickListener(this::onCheckClick);

    layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
    binding.recyclerView.setLayoutManager(layoutManager);
    binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // canScrollVertically(1) is false once the list cannot move further down, that is, at the
        // bottom.
        if (!binding.recyclerView.canScrollVertically(1) && isNext && !loading) {
          loading = true;
          new Handler().postDelayed(() -> loadData(), 300);
        }
      }
    });

    binding.tvDelete.setOnClickListener(this::onDeleteClick);
  }

  public void initData() {
    type = getIntent().getStringExtra(TYPE);
    // A missing or empty TYPE falls back to "WT".
    if (TextUtils.isEmpty(type)) type = "WT";
    mItems = new ArrayList<>();
    adapter = new InBodyGraphEditAdapter(context, mItems, type, true);
    // The adapter reports total and checked counts here whenever the selection changes.
    adapter.setOnItemCheckListener(this::updateCheckedState);
    binding.recyclerView.setAdapter(adapter);
    loadData();
  }

  private void onCloseClick(View view) {
    finish();
  }

  private void onCheckClick(View view) {
    // A CheckBox has already toggled when its click listener runs. Unchecking it clears every
    // selection. Checking it is undone at once, so the box only clears and never selects all.
    if (!binding.chkDelete.isChecked()) {
      adapter.setAllCheck(false);
    } else {
      binding.chkDelete.setChecked(false);
    }
  }

  private void onDeleteClick(View view) {
    // Deletion runs only from the confirm button; the other button does nothing.
    DialogUtils.show(context, R.string.inbody_result_mgmt_8,
            (dialog, which) -> deleteData(adapter.getSelectedData()),
            (dialog, which) -> {});
  }

  /**
   * 체크된 인바디 데이터 삭제
   *
   * @param idx 인바디 결과 인덱스
   */
  public final void deleteData(ArrayList<String> idx) {
    // Without a connection an error dialog is shown and no request is sent.
    if (!NetworkUtils.isConnectable(context)) {
      DialogUtils.show(context, R.string.network_error_1);
    } else {
      showLoading();
      Call<BaseResponse> call = ApiFactory
              .activity(context, preferences.ApiUrl)
              .deleteInBodyData(preferences.ApiUrl, idx);
      call.enqueue(new Callback<BaseResponse>() {
        @Override
        public void onFailure(Call<BaseResponse> call, Throwable t) {
          hideLoading();
          call.cancel();
          DialogUtils.show(context, R.string.network_error_2);
        }

        @SuppressLint("HandlerLeak")
        @Override
        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
          // The response is passed as a message to a Handler bound to the looper of the thread
          // running onResponse.
          Message msg = new Message();
          msg.obj = response;
          msg.what = 100;
          new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
              if (msg.what == 100) {
                hideLoading();
                Response<BaseResponse> response = (Response<BaseResponse>) msg.obj;
                // An unsuccessful HTTP status only hides the loading indicator; no dialog is
                // shown.
                if (response.isSuccessful()) {
                  if (response.body().IsSuccess) {
                    // 삭제 후 전체 갱신
                    page = 0;
                    mItems = new ArrayList<>();
                    loadData();
                  } else {
                    DialogUtils.show(context, R.string.network_error_2);
                  }
                }
              }
            }
          }.sendMessage(msg);
        }
      });
    }
  }

  /**
   * 인바디 그래프 데이터 호출
   */
  public final void loadData() {
    if (!NetworkUtils.isConnectable(context)) {
      // Clearing loading lets a later scroll retry. The page counter is untouched, since it only
      // advances on the connected path.
      loading = false;
      DialogUtils.show(context, R.string.network_error_1);
    } else {
      showLoading();
      // The page advances before the request, so the first call asks for "1", the next for "2",
      // and so on.
      page++;

      Call<InBodyGoalResponse> call = ApiFactory
              .activity(context, preferences.ApiUrl)
              .getInBodyGraphData(preferences.ApiUrl, type, String.valueOf(page));
      call.enqueue(new Callback<InBodyGoalResponse>() {
        @Override
        public void onFailure(Call<InBodyGoalResponse> call, Throwable t) {
          hideLoading();
          call.cancel();
          // The failed page number is rolled back. isNext is set true so that scrolling to the
          // bottom again retries the same page.
          page--;
          isNext = true;
          loading = false;
        }

        @SuppressLint("HandlerLeak")
        @Override
        public void onResponse(Call<InBodyGoalResponse> call, Response<InBodyGoalResponse> response) {
          Message msg = new Message();
          msg.obj = response;
          msg.what = 100;
          new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
              if (msg.what == 100) {
                hideLoading();
                // Cleared for every response, including error statuses, so paging is never left
                // locked.
                loading = false;
                Response<InBodyGoalResponse> response = (Response<InBodyGoalResponse>) msg.obj;
                if (response.isSuccessful()) {
                  if (response.body().IsSuccess) {
                    InBodyGoalResponse.InBodyGoalPayload data = response.body().Data;
                    applyGraphData(data);
                  } else {
                    DialogUtils.show(context, R.string.network_error_2);
                  }
                }
              }
            }
          }.sendMessage(msg);
        }
      });
    }
  }

  /**
   * 응답 처리
   *
   * @param data 응답 데이터
   */
  public final void applyGraphData(InBodyGoalResponse.InBodyGoalPayload data) {
    if (data.InBodyGraphData != null && data.InBodyGraphData.size() > 0) {
      // Only the first item's IsNext is read to decide whether another page is requested.
      isNext = data.InBodyGraphData.get(0).IsNext;
      mItems.addAll(data.InBodyGraphData);
    } else {
      // An empty or missing page stops further paging.
      isNext = false;
    }
    // The adapter is refreshed even when nothing was added, such as a post-delete reload that
    // returns no rows.
    adapter.update(mItems);
  }

  /**
   * 선택 아이템 변경될 때 마다 상태 변경
   *
   * @param total 전체 아이템 갯수
   * @param checked 선택된 아이템 갯수
   */
  public final void updateCheckedState(int total, int checked) {
    // Example: 2 of 10 checked enables delete and shows "2/10". With 0 checked the counter is
    // cleared and the header checkbox shows unchecked.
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
