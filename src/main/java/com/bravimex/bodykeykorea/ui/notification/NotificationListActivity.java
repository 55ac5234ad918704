/*
 * Shows the member's notices either as a web page or as a server-fetched list that can be browsed,
 * opened, marked read and deleted. onCreate binds the layout and reads MemberPrefs, then
 * setUpListeners picks the mode: a non-empty NoticeURL loads that page into the WebView, and
 * otherwise the RecyclerView, delete controls and the first list load are set up. initAdapter runs
 * after that first load is enqueued, and the response only uses the adapter when it is handled
 * later. Each network reply is passed through a Handler message with what 100 before it touches
 * the UI. Clicking, reading or deleting notices, and closing the screen, each broadcast a request
 * to refresh the notice count.
 */
package com.bravimex.bodykeykorea.ui.notification;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.BaseActivity;
import app.api.NetworkUtils;
import app.dialog.DialogUtils;
import app.member.MemberPrefs;
import app.model.BaseResponse;
import app.api2.ApiFactory;
import app.ui.binding.ActivityNotificationListBinding;
import app.model.response.HistoryListResponse;
import app.notice.Notice;
import app.notice.NoticeAdapter;
import app.request.HttpTracer;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.notification_settings.NotificationSettingsActivity;
import com.heapanalytics.android.internal.HeapInternal;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity holding the list state shared by the callbacks: loading stops overlapping list
 * requests, notices backs the adapter's positions, and hasMore gates the scroll-triggered reload.
 */
public class NotificationListActivity extends BaseActivity {
    public static final String DATA_URL = "DATA_URL";

    public NoticeAdapter adapter;
    public ActivityNotificationListBinding binding;
    public MemberPrefs preferences2;

    public boolean hasMore = false;
    public ArrayList<Notice> notices;
    public boolean loading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Analytics setup runs before super.onCreate so the activity is captured from its start.
        HeapInternal.autoInit(this);
        super.onCreate(savedInstanceState);

        binding = ActivityNotificationListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must be read before setUpListeners, which decides between web and list mode from
        // preferences2.NoticeURL.
        preferences2 = MemberPrefs.getInstance(context);
        setUpListeners();
        initAdapter();
    }

    public void setUpListeners() {
        // Each click handler is wrapped the same way: an analytics capture, then HttpTracer enter
        // and exit around the real action, with exit in finally so it runs even if the action
        // throws.
        binding.header.tvTitle.setOnClickListener(view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
            HttpTracer.onClick_ENTER(view);
            try {
                onTitleClick(view);
            } finally {
                HttpTracer.onClick_EXIT();
            }
        });
        binding.header.imgClose.setOnClickListener(view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
            HttpTracer.onClick_ENTER(view);
            try {
                onCloseClick(view);
            } finally {
                HttpTracer.onClick_EXIT();
            }
        });

        binding.webView.getSettings().setJavaScriptEnabled(true);

        // Web mode needs a URL that is both non-null and non-empty; otherwise the native list is
        // used.
        if (preferences2.NoticeURL != null && preferences2.NoticeURL.isEmpty() == false)
        {
            binding.groupWebivew.setVisibility(View.GONE);

            // Loading through post queues the URL until the WebView has handled its pending setup
            // messages instead of loading during onCreate.
            binding.webView.post(new Runnable() {
                @Override
                public void run() {
                    binding.webView.loadUrl(preferences2.NoticeURL);
                }
            });

            binding.webView.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    // Whatever title the page reports, the header is reset to the same fixed text.
                    super.onReceivedTitle(view, title);

                    HeapInternal.suppress_android_widget_TextView_setText(binding.header.tvTitle, "알림");
                }
            });

            // A plain WebViewClient keeps link navigation inside this WebView rather than handing
            // it to another app.
            binding.webView.setWebViewClient(new WebViewClient());
        }
        else
        {
            binding.groupWebivew.setVisibility(View.VISIBLE);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    // Load the next page once the list can't scroll further down
                    if (hasMore && !binding.recyclerView.canScrollVertically(1)) {
                        // The reload is delayed 300 ms; repeated scroll-state changes near the
                        // bottom are still guarded by the loading flag in loadNoticeList.
                        new Handler().postDelayed(() -> loadNoticeList(), 300);
                    }
                }
            });
            binding.btnDelete.setOnClickListener(view -> {
                HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
                HttpTracer.onClick_ENTER(view);
                try {
                    onDeleteModeClick(view);
                } finally {
                    HttpTracer.onClick_EXIT();
                }
            });
            // Starts disabled and is enabled only through the adapter's setChecked callback once
            // some item is checked.
            binding.btnDeleteNoti.setEnabled(false);
            binding.btnDeleteNoti.setOnClickListener(view -> {
                HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
                HttpTracer.onClick_ENTER(view);
                try {
                    onDeleteSelectedClick(view);
                } finally {
                    HttpTracer.onClick_EXIT();
                }
            });
            binding.tvTextDeleteRead.setOnClickListener(view -> {
                HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
                HttpTracer.onClick_ENTER(view);
                try {
                    onDeleteReadClick(view);
                } finally {
                    HttpTracer.onClick_EXIT();
                }
            });
            binding.chkDeleteAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
                    HttpTracer.onClick_ENTER(v);
                    try {
                        // Applies the header checkbox state to every row; the adapter reports back
                        // through setCheckAll to keep the box in sync.
                        adapter.checkAll(binding.chkDeleteAll.isChecked());
                    } finally {
                        HttpTracer.onClick_EXIT();
                    }
                }
            });
            // The request is asynchronous, so its response is handled after onCreate has also run
            // initAdapter.
            loadNoticeList();
        }
    }

    /**
     * Creates the empty backing list and the adapter, and wires adapter events back into the
     * activity; positions given to onItemClick index into notices, which showNotices keeps in step
     * with the adapter.
     */
    public void initAdapter() {
        notices = new ArrayList<Notice>();
        adapter = new NoticeAdapter(context);
        adapter.setOnItemClickListener(new NoticeAdapter.NoticeListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Opening a notice does three things in order: broadcast its landing code and
                // link, mark it read in the adapter at once, then tell the server; the server
                // reply marks it read again and refreshes the count.
                sendLandingBroadcast(notices.get(position));
                setNoticeRead(notices.get(position).NoticeID);
                updateNoticeReadRequest(notices.get(position).NoticeID);
            }

            @Override
            public void setChecked(boolean state) {
                binding.btnDeleteNoti.setEnabled(state);
            }

            @Override
            public void setCheckAll(boolean state){
                binding.chkDeleteAll.setChecked(state);
            }
        });
        binding.recyclerView.setAdapter(adapter);
    }

    //region user actions

    private void onTitleClick(View view) {
        // Tapping the title closes the screen; onDestroy then broadcasts the count refresh.
        finish();
    }

    private void onCloseClick(View view) {
        openNotificationSettings();
    }

    private void onDeleteModeClick(View view) {
        // Toggles delete mode based on the adapter's current state rather than a separate flag.
        setDeleteMode(!adapter.isDeleteMode());
    }

    private void onDeleteSelectedClick(View view) {
        // Confirmation dialog; only the positive action deletes, the negative one just records the
        // click.
        DialogUtils.show(context, R.string.notification_9, (dialog, which) -> {
            HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(dialog, which);
            // An empty type with an id list deletes the selected notices.
            deleteNotices("", adapter.getDeleteData());
        }, (dialog, which) -> {
            HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(dialog, which);
        });
    }

    private void onDeleteReadClick(View view) {
        DialogUtils.show(context, R.string.notification_9, (dialog, which) -> {
            HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(dialog, which);
            // The "READ" type with no ids deletes all read notices.
            deleteNotices("READ",null);
        }, (dialog, which) -> {
            HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(dialog, which);
        });
    }

    //endregion

    //region navigation

    public final void openNotificationSettings() {
        Intent intent = new Intent(context, NotificationSettingsActivity.class);
        // REORDER_TO_FRONT brings an existing settings screen forward instead of stacking another
        // one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    //endregion

    //region api actions

    public final void deleteNotices(String type, ArrayList<String> ids) {
        if (!NetworkUtils.isConnectable(activity)) {
            DialogUtils.show(activity, R.string.network_error_1);
            return;
        }
        showLoading();
        ApiFactory.user(activity, preferences.ApiUrl)
                .deleteNotice(preferences.ApiUrl, type, ids)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // On failure only the loading indicator is hidden; the list is left as it
                        // was and no message is shown.
                        hideLoading();
                        call.cancel();
                    }

                    @SuppressLint("HandlerLeak")
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // The response is wrapped in a message with what 100 and handled by a new
                        // Handler, so the UI work runs as a separate message on the looper of the
                        // thread that received the reply.
                        Message msg = new Message();
                        msg.obj = response;
                        msg.what = 100;
                        new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                if (msg.what == 100) {
                                    hideLoading();
                                    Response<BaseResponse> response = (Response<BaseResponse>) msg.obj;
                                    if (response.isSuccessful()) {
                                        // Both HTTP success and the body's IsSuccess flag are
                                        // needed; either failing shows the same error dialog.
                                        if (response.body().IsSuccess) {
                                            notices.clear();
                                            notices = new ArrayList<Notice>();
                                            sendNoticeCountBroadcast();
                                            // Reloading replaces the whole list through
                                            // showNotices, which also leaves delete mode.
                                            loadNoticeList();
                                        } else {
                                            DialogUtils.show(activity, R.string.network_error_2);
                                        }
                                    } else {
                                        DialogUtils.show(activity, R.string.network_error_2);
                                    }
                                }
                            }
                        }.sendMessage(msg);
                    }
                });
    }

    /**
     * Fetches the whole notice list and shows it through showNotices; the loading flag allows one
     * request at a time and is cleared on each exit path (offline, failure, or after the response
     * is handled), so a stuck true value would block every later load.
     */
    public final void loadNoticeList() {
        if (loading) {
            return;
        }

        loading = true;
        final Activity self = activity;
        if (!NetworkUtils.isConnectable(self)) {
            DialogUtils.show(self, R.string.network_error_1);
            loading = false;
            return;
        }
        showLoading();
        ApiFactory.user(self, preferences.ApiUrl)
                .getNoticeList(preferences.ApiUrl, "")
                .enqueue(new Callback<HistoryListResponse>() {
                    @Override
                    public void onFailure(Call<HistoryListResponse> call, Throwable t) {
                        hideLoading();
                        loading = false;
                        call.cancel();
                    }

                    @SuppressLint("HandlerLeak")
                    @Override
                    public void onResponse(Call<HistoryListResponse> call, Response<HistoryListResponse> response) {
                        Message msg = new Message();
                        msg.obj = response;
                        msg.what = 100;
                        new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                if (msg.what == 100) {
                                    hideLoading();
                                    Response<HistoryListResponse> response = (Response<HistoryListResponse>) msg.obj;
                                    if (response.isSuccessful()) {
                                        if (response.body().IsSuccess) {
                                            showNotices(response.body().Data);
                                        } else {
                                            DialogUtils.show(activity, R.string.network_error_2);
                                        }
                                    } else {
                                        DialogUtils.show(activity, R.string.network_error_2);
                                    }

                                    // Cleared only after the response has been shown, so a scroll
                                    // event during handling cannot start a second load.
                                    loading = false;
                                }
                            }
                        }.sendMessage(msg);
                    }
                });
    }

    /**
     * Sends the read mark for one notice; it does not show the loading indicator, but the
     * callbacks still hide it.
     */
    public final void updateNoticeReadRequest(String noticeId) {
        if (!NetworkUtils.isConnectable(activity)) {
            DialogUtils.show(activity, R.string.network_error_1);
            return;
        }
        ApiFactory.user(activity, preferences.ApiUrl)
                .updateNoticeRead(preferences.ApiUrl, noticeId)
                .enqueue(new ReadNoticeCallback(this, noticeId));
    }

    //endregion

    //region broadcast actions

    public final void sendNoticeCountBroadcast() {
        // Local broadcast asking another part of the app to refresh its unread-count display.
        Intent intent = new Intent("BROADCAST_ACTION_NOTIFICATION_COUNT_REQUEST");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public final void sendLandingBroadcast(Notice notice) {
        Intent intent = new Intent("BROADCAST_ACTION_LANDING");
        // Passes the notice's landing code and link so a receiver can route to the target screen.
        intent.putExtra("DATA_LANDING_CODE", notice.LandingCode);
        intent.putExtra("DATA_LINK", notice.Link);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    //endregion

    //region lifecycle events

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sent after super.onDestroy so the count is refreshed after reads and deletes done on
        // this screen.
        sendNoticeCountBroadcast();
    }

    //endregion

    //region functional

    public final void showNotices(ArrayList<Notice> list) {
        notices = new ArrayList<Notice>(list);
        adapter.update(notices);
        // Called before the visibility checks because setDeleteMode makes tvTextDeleteRead
        // visible; the empty branch below must then hide it again.
        setDeleteMode(false);
        if (notices.size() > 0) {
            binding.groupAlarm.setVisibility(View.VISIBLE);
            binding.tvTextDeleteRead.setVisibility(View.VISIBLE);
            binding.groupNoAlarm.setVisibility(View.GONE);
        } else {
            hasMore = false;
            binding.groupAlarm.setVisibility(View.GONE);
            binding.tvTextDeleteRead.setVisibility(View.GONE);
            binding.groupNoAlarm.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches the adapter and every delete control together; on each switch the delete button is
     * disabled until an item is checked, and leaving delete mode also unchecks the check-all box.
     */
    public final void setDeleteMode(boolean isDeleteMode) {
        adapter.setDeleteMode(isDeleteMode);
        binding.btnDeleteNoti.setVisibility(isDeleteMode ? View.VISIBLE : View.GONE);
        binding.tvTextDeleteRead.setVisibility(isDeleteMode ? View.GONE : View.VISIBLE);

        // Reads the mode back from the adapter, which was set to isDeleteMode just above.
        binding.chkDeleteAll.setVisibility(adapter.isDeleteMode() ? View.VISIBLE: View.GONE);
        binding.btnDeleteNoti.setEnabled(false);

        if (adapter.isDeleteMode() == false) {
            binding.chkDeleteAll.setChecked(false);
        }

        HeapInternal.suppress_android_widget_TextView_setText(binding.btnDelete,
                isDeleteMode ? R.string.common_cancel : R.string.notification_3);
        // Adds 200 pixels of bottom padding only in delete mode, the mode that shows
        // btnDeleteNoti.
        binding.recyclerView.setPadding(0, 0, 0, isDeleteMode ? 200 : 0);
    }

    public final void setNoticeRead(String noticeId)
    {
        // Updates only the adapter's display state; the server is told separately by
        // updateNoticeReadRequest.
        adapter.setReadNotice(noticeId);
    }

    //endregion

    public static class ReadNoticeCallback implements Callback<BaseResponse> {

        public final NotificationListActivity activity;
        public final String noticeId;

        public ReadNoticeCallback(NotificationListActivity activity, String noticeId) {
            this.activity = activity;
            this.noticeId = noticeId;
        }

        @Override
        public void onFailure(Call<BaseResponse> call, Throwable t) {
            // Hides the indicator and cancels the call; no dialog is shown and the notice stays
            // marked read locally.
            activity.hideLoading();
            call.cancel();
        }

        @SuppressLint("HandlerLeak")
        @Override
        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
            Message msg = new Message();
            msg.obj = response;
            msg.what = 100;
            // Hands the response to ReadNoticeHandler with what 100, the same message pattern used
            // by the other requests.
            new ReadNoticeHandler(this).sendMessage(msg);
        }
    }

    /**
     * Handles the read-mark reply through the callback's references: on success it refreshes the
     * count and marks the notice read again, otherwise it shows the generic error dialog.
     */
    public static class ReadNoticeHandler extends Handler {

        public final ReadNoticeCallback callback;

        public ReadNoticeHandler(ReadNoticeCallback callback) {
            this.callback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                callback.activity.hideLoading();
                Response<BaseResponse> response = (Response<BaseResponse>) msg.obj;
                if (response.isSuccessful()) {
                    if (response.body().IsSuccess) {
                        // The count broadcast is sent only after the server confirms, so the badge
                        // reflects the server state.
                        callback.activity.sendNoticeCountBroadcast();
                        callback.activity.setNoticeRead(callback.noticeId);
                    } else {
                        // callback.activity.activity is the Activity field inherited from
                        // BaseActivity, used as the dialog's context.
                        DialogUtils.show(callback.activity.activity, R.string.network_error_2);
                    }
                } else {
                    DialogUtils.show(callback.activity.activity, R.string.network_error_2);
                }
            }
        }
    }
}
