/*
 * Drives the home dashboard screen: it loads the day's activity data and a month of calendar
 * entries from the server, fills a vertical list of cards and a horizontally paged week strip, and
 * animates the user's key count in the header. Each network response is re-posted to a Handler,
 * which hides the loading indicator before the data reaches a binder or an ApiResult callback. The
 * fields currentMonth, weekPosition and isMonthlyShown are shared by the month buttons, the swipe
 * listener and the calendar binder, which together decide which month is fetched and which entry
 * is shown. Motivation dialogs run as a chain: each dialog result is confirmed on the server, and
 * then the next queued motivation is shown. setupListeners gives MainActivity hooks for the
 * toolbar, scrolling, key updates and content reload, and onDestroy clears them.
 */
package app.bodykey.main;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.PagerSnapHelper;

import app.api.NetworkUtils;
import app.api2.ApiFactory;
import app.api2.ApiResult;
import app.base.BaseFragment;
import app.bodykey.program.BodyKeyProgram;
import app.bodykey.program.DailyFoodSummary;
import app.bodykey.program.DetailResponse;
import app.bodykey.program.ProgramResponse;
import app.bodykey.program.TipItem;
import app.calendar.CalendarAdapter;
import app.calendar.DayActivity;
import app.dialog.DialogUtils;
import app.model.BaseResponse;
import app.model.response.ContentListResponse;
import app.signup.dialog.MotivationDialog;
import app.ui.binding.MyActivityBinding;
import app.ui.water.GlassImageTarget;
import app.util.UnitConverter2;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.login.MainActivity;
import com.bravimex.bodykeykorea.ui.login.MyActSummaryActivity;
import com.bravimex.bodykeykorea.ui.signup.MyActivityShareActivity;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.bumptech.glide.Glide;
import app.request.HttpTracer;
import com.heapanalytics.android.internal.HeapInternal;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class HomeDashboardFragment extends BaseFragment {
  /**
   * Request codes that onActivityResult switches on; codes 3 to 6 come from
   * showMissionCompleteDialog and are mapped back to a motivation kind in onMissionCompleteResult.
   */
  public static final int REQ_FOOD_DETAIL = 1;
  public static final int REQ_TIP_DETAIL = 2;
  public static final int REQ_SHOW_COMPLETE_TODAY = 3;
  public static final int REQ_SHOW_COMPLETE_WEEK = 4;
  public static final int REQ_SHOW_COMPLETE_MONTH = 5;
  public static final int REQ_SHOW_COMPLETE_WALK_OVER = 6;
  public static final int REQ_PROTEIN_DETAIL = 7;
  /**
   * Intent extra keys read back in onFoodDetailResult and onMissionCompleteResult.
   */
  public static final String EXTRA_FOOD_DATA = "extra.foodData";
  public static final String EXTRA_MOTIVATION_DATE = "extra.motivationDate";

  private MyActivityBinding binding;
  private RecyclerView.LayoutManager linearLayoutManager;
  private GridLayoutManager gridLayoutManager;

  private HomeCardAdapter cardAdapter;
  private CalendarAdapter weekAdapter;
  private DailyFoodSummary foodModel;

  private SimpleDateFormat dateFormat;
  /**
   * Month shown in the calendar. setupListeners and updateNextMonthButton keep it on the last day
   * of that month at 23:59:59, and both the fetch date and isAtMonthBoundary are derived from it.
   */
  private Calendar currentMonth = Calendar.getInstance();
  /**
   * Captured when the fragment is created and not updated later; it locates today's week in
   * monthly view and limits the next-month button.
   */
  private Calendar today        = Calendar.getInstance();

  private boolean isProgramActive;
  private boolean isMonthlyShown = false;

  private ValueAnimator coinAnimator;

  /**
   * Index of the calendar entry shown in weekly view. bindWeekData sets it, onScrolled moves it on
   * each settled swipe, and setMonthlyMode(false) scrolls back to it.
   */
  private int weekPosition         = 0;
  /**
   * Position of the next motivation to show from motivationList; reset to 0 on each bindHomeData.
   */
  private int motivationIndex      = 0;

  /**
   * Set when a user drag comes to rest in weekly view; the scroll listener then turns a stop at
   * either edge into a month change, and changeMonth clears it.
   */
  private boolean monthSwipePending = false;

  private List<DetailResponse.MotivationInfo> motivationList;

  private List<TipItem> achievementList= new ArrayList<>();

  public HomeDashboardFragment() {}

  public static HomeDashboardFragment newInstance() {
    return new HomeDashboardFragment();
  }

  /**
   * Does nothing until bindHomeData has marked the program active, because the key views stay
   * invisible otherwise.
   */
  public void updateKey(int key) {
    if (!isProgramActive) return;
    animateKeyCount(key, false);
  }

  @SuppressLint("SimpleDateFormat")
  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // binding must exist before setupListeners, which reads its views and hands some of them to
    // MainActivity.
    binding = MyActivityBinding.inflate(getLayoutInflater(), container, false);

    dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    // Wires the listeners, the week list and the notification receiver, and moves currentMonth to
    // month end, so it must run before any calendar fetch; the cast requires the host to be
    // MainActivity.
    setupListeners();
    ((MainActivity)context).checkWalk();
    return binding.getRoot();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Routes results from dialogs and activities started with the request codes above; any other
    // code is ignored.
    switch (requestCode) {
    case REQ_FOOD_DETAIL:
      onFoodDetailResult(resultCode, data);
      break;
    case REQ_TIP_DETAIL:
      onMotivationIdResult(resultCode, data);
      break;
    case REQ_SHOW_COMPLETE_TODAY:
    case REQ_SHOW_COMPLETE_WEEK:
    case REQ_SHOW_COMPLETE_MONTH:
    case REQ_SHOW_COMPLETE_WALK_OVER:
      onMissionCompleteResult(requestCode, data);
      break;
    }
  }

  @Override
  public void onDestroy() {
    // Clears every hook that setupListeners handed to MainActivity, so the activity stops calling
    // into this fragment, and removes the receiver registered there.
    super.onDestroy();
    getMainActivity().setFragToolbar(null);
    getMainActivity().setScrollChangeListener(null);
    getMainActivity().setScrollTopHandler(null);
    getMainActivity().setKeyUpRunner(null);
    getMainActivity().setContentUpdater(null);
    LocalBroadcastManager.getInstance(context).unregisterReceiver(notificationReceiver);
  }

  @Override
  public void onPause() {
    super.onPause();
    // Stops the key count while the screen is hidden; onResume reloads the data, and bindHomeData
    // restarts the count when the program is active.
    if (coinAnimator != null) {
      coinAnimator.cancel();
    }
  }

  @Override
  public void onResume() {
    // Runs on every return to the screen, including after the dialogs and activities above close,
    // so home data and the calendar are fetched again each time.
    super.onResume();
    // refresh the "my activity" screen
    loadHomeData();
    ((MainActivity)context).checkWalk();
  }
  /**
   * Redraws the badge from preference.NoticeCount whenever the local count-update broadcast
   * arrives.
   */
  private BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if ("BROADCAST_ACTION_NOTIFICATION_COUNT_UPDATE".equals(intent.getAction())) {
        updateNotificationCount();
      }
    }
  };

  /******************************************************************************
   * private methods.
   ******************************************************************************/
  private void setMonthlyMode(boolean isMonthly) {
    // Switches the calendar between weekly paging and monthly view. Monthly view uses the entry
    // count as the span count of a horizontal grid, so every entry gets its own row and all show
    // at once. Weekly view uses a single span and returns to weekPosition.
    isMonthlyShown = isMonthly;
    binding.btnShowMonthly.setSelected(isMonthlyShown);
    binding.layoutTargetDashboard.setVisibility(isMonthlyShown ? View.VISIBLE : View.GONE);
    binding.viewMonthlyBackground.setVisibility(isMonthlyShown ? View.VISIBLE : View.GONE);
    binding.nestedScr.scrollTo(0, 0);

    weekAdapter.setMonthly(isMonthlyShown);

    if (isMonthlyShown) {
      // With no entries the grid cannot be sized, so monthly mode is undone and the current month
      // is fetched again; the view stays weekly until the button is pressed once more.
      if (weekAdapter.getItemCount() != 0) {
        gridLayoutManager = new GridLayoutManager(context, weekAdapter.getItemCount(), GridLayoutManager.HORIZONTAL, false);
        binding.recyclerViewWeek.setLayoutManager(gridLayoutManager);

        binding.btnNextMonth.setVisibility(View.VISIBLE);
        binding.btnPrevMonth.setVisibility(View.VISIBLE);
      } else {
        setMonthlyMode(false);
        fetchActivityCalendar(dateFormat.format(currentMonth.getTime()), "MONTH", 0);
      }
    } else {
      gridLayoutManager = new GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false);
      binding.recyclerViewWeek.setLayoutManager(gridLayoutManager);
      // Restores the entry shown before monthly view opened; in monthly mode bindWeekData only
      // resets weekPosition and does not scroll.
      binding.recyclerViewWeek.scrollToPosition(weekPosition);

      binding.btnNextMonth.setVisibility(View.GONE);
      binding.btnPrevMonth.setVisibility(View.GONE);
    }
  }
  private void setupWeekList() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, true);

    // Weekly paging lays the entries out in one row, and the PagerSnapHelper attached below
    // settles each swipe on a whole entry.
    gridLayoutManager = new GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false);
    binding.recyclerViewWeek.setLayoutManager(gridLayoutManager);
    binding.recyclerViewWeek.setItemAnimator(new DefaultItemAnimator());


    weekAdapter = new CalendarAdapter(context);
    // Turns a swipe past the first or last entry into a month change. A drag that comes to rest
    // sets monthSwipePending, and the edge check at the end of this method then runs on every
    // later state change until a month change clears the flag.
    binding.recyclerViewWeek.addOnScrollListener(new RecyclerView.OnScrollListener() {
      boolean settling = false;
      boolean dragging = false;
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        weekAdapter.setUseAnimation(true);
        switch (newState) {
        case RecyclerView.SCROLL_STATE_IDLE:
          if (dragging && !isMonthlyShown) {
            dragging = false;
            // 다음 onScrolled 순서가 fling에 의한 matching 단계이기 때문에 이곳에서 fetchActivityCalendar() 함수를 호출하지는 않음
            monthSwipePending = true;
          }
          break;
        case RecyclerView.SCROLL_STATE_DRAGGING:
          dragging = true;
          break;
        case RecyclerView.SCROLL_STATE_SETTLING:
          settling = true;
          dragging = false;
          break;
        }
        // canScrollHorizontally(-1) is false at the left end. performClick goes through the same
        // handler as a tap, so changeMonth clears the pending flag. At the right end the next
        // month is only reached while btnNextMonth is enabled, meaning the shown month is before
        // today's; otherwise the flag is dropped so a later scroll cannot fire it.
        if (!binding.recyclerViewWeek.canScrollHorizontally(-1) && monthSwipePending && !isMonthlyShown) {
          binding.btnPrevMonth.performClick(); // 모바일 터치나 마우스 드래그로 leftScroll이 발생
        } else if (!binding.recyclerViewWeek.canScrollHorizontally(1) && monthSwipePending && !isMonthlyShown) {
          if (binding.btnNextMonth.isEnabled()) {
            binding.btnNextMonth.performClick(); // 모바일 터치나 마우스 드래그로 rightScroll이 발생
          } else {
            monthSwipePending = false;
          }
        }
      }

      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Only the first onScrolled after SETTLING moves weekPosition, because settling is cleared
        // at the end of every call. A snap to the right adds one and a snap to the left subtracts
        // one; scrolling during a drag leaves the index unchanged.
        if (dx > 0 && settling) {
          weekPosition++;
        } else if (dx < 0 && settling){
          weekPosition--;
        } else {
          System.out.println("No Horizontal Scrolled");
        }
        settling = false;
      }
    });


    // PagerSnapHelper settles on one entry at a time, which the one-step weekPosition count in
    // onScrolled relies on.
    new PagerSnapHelper().attachToRecyclerView(binding.recyclerViewWeek);
    binding.recyclerViewWeek.setAdapter(weekAdapter);
  }
  /**
   * Requests the calendar entries for the month of date and hands scrollDir on to bindWeekData: -1
   * after moving to the previous month, 1 after the next, and 0 for a plain reload. When offline
   * it shows a dialog and sends nothing; a transport failure only hides the loading indicator and
   * shows no message.
   */
  private void fetchActivityCalendar(final String date, String type, final int scrollDir) {
    if (weekAdapter != null) weekAdapter.setUseAnimation(true); // to animation in week float button
    if (!NetworkUtils.isConnectable(activity)) {
      DialogUtils.show(activity, R.string.network_error_1);
      return;
    }

    showLoading();

    Call<ContentListResponse> actCallList = ApiFactory.user(activity, preference.ApiUrl)
        .getActivityCalendar(preference.ApiUrl, date, type);
    actCallList.enqueue(new retrofit2.Callback<ContentListResponse>() {
      @Override
      public void onFailure(Call<ContentListResponse> call, Throwable t) {
        dismissLoadingOnCalendarFail(HomeDashboardFragment.this);
        call.cancel();
      }

      @SuppressLint("HandlerLeak")
      @Override
      public void onResponse(Call<ContentListResponse> call, final Response<ContentListResponse> response) {
        // The response is wrapped in a message with what 100 and handled by a Handler bound to the
        // calling thread's looper, so binding runs on a later turn of that looper. Only an HTTP
        // success whose body has IsSuccess set reaches bindWeekData; both other outcomes show
        // network_error_2.
        Message msg = new Message();
        msg.obj = response;
        msg.what = 100;

        Handler handler = new Handler() {
          @Override
          public void handleMessage(Message msg) {
            if(msg.what == 100) {
              dismissLoadingOnCalendarResponse(HomeDashboardFragment.this);
              Response<ContentListResponse> res = (Response<ContentListResponse>)msg.obj;
              if (res.isSuccessful()) {
                if (res.body().IsSuccess) {
                  applyActivityCalendar(HomeDashboardFragment.this, res.body().Data, scrollDir);
                }
                else DialogUtils.show(getFragmentActivity(HomeDashboardFragment.this), R.string.network_error_2);
              }
              else {
                DialogUtils.show(getFallbackActivity(HomeDashboardFragment.this), R.string.network_error_2);
              }
            }
          }
        };

        handler.sendMessage(msg);
      }
    });
  }
  /**
   * Moves the shown month by offset and fetches it. The fetch date is formatted before
   * updateNextMonthButton moves currentMonth to month end, and Calendar clamps the day to the new
   * month's length. For example, the 31st moved into a 30-day month becomes the 30th, while the
   * 28th moved into a 31-day month stays the 28th.
   */
  private void changeMonth(int offset) {
    currentMonth.add(Calendar.MONTH, offset);

    fetchActivityCalendar(dateFormat.format(currentMonth.getTime()), "MONTH", offset);

    updateMonthLabel();
    updateNextMonthButton();

    // Cleared last, so the swipe that caused this change cannot cause another one.
    monthSwipePending = false;
  }
  private void updateMonthLabel() {
    // Calendar.MONTH is zero-based, so January's 0 is shown as 1 and the label runs from 1 to 12.
    HeapInternal.suppress_android_widget_TextView_setText(binding.tvMonth, String.valueOf(currentMonth.get(Calendar.MONTH) + 1));
  }
  private void showMissionCompleteDialog(DetailResponse.MotivationInfo tipItem) {
    if (tipItem == null) return;

    // PROGRAM_4W is skipped here because bindHomeData shows and confirms it. Any other kind than
    // the three ACHIEVED kinds uses REQ_SHOW_COMPLETE_WALK_OVER, which onMissionCompleteResult
    // confirms as STEP_2000. Keep both mappings in step.
    int requestCode;
    DetailResponse.MotivationKind kind = tipItem.MotivationType;
    if (kind == DetailResponse.MotivationKind.ACHIEVED_1) {
      requestCode = REQ_SHOW_COMPLETE_TODAY;
    } else if (kind == DetailResponse.MotivationKind.ACHIEVED_7) {
      requestCode = REQ_SHOW_COMPLETE_WEEK;
    } else if (kind == DetailResponse.MotivationKind.ACHIEVED_4W) {
      requestCode = REQ_SHOW_COMPLETE_MONTH;
    } else if (kind == DetailResponse.MotivationKind.PROGRAM_4W) {
      showNextMotivation();
      return;
    } else {
      requestCode = REQ_SHOW_COMPLETE_WALK_OVER;
    }

    // Registering this fragment as the target with requestCode lets the dialog's result be routed
    // to onActivityResult, where the chain continues; without a fragment manager nothing is shown
    // and the chain stops.
    Optional.ofNullable(getFragmentManager()).ifPresent(fm -> {
      MotivationDialog dialog = MotivationDialog.newInstance(tipItem);
      dialog.setTargetFragment(this, requestCode);
      dialog.show(fm, "missionCompleteDlg");
    });
  }
  /**
   * Fills the calendar from a fetched month and picks the entry the weekly view shows. Average
   * progress and completed days come from the first entry only, and a missing value or the text
   * "null" shows "-".
   */
  private void bindWeekData(ArrayList<DayActivity> activityList, int scrollDir) {
    // isAtMonthBoundary reads the first or last entry, so it is only called when activityList holds
    // at least one item.
    boolean isAtMonthBoundary = activityList != null && !activityList.isEmpty()
        && isAtMonthBoundary(activityList, scrollDir);

    if (activityList != null && activityList.size() > 0) {
      // show the average progress and the completed days of the first item
      if (activityList.get(0).AvgProgress != null && !activityList.get(0).AvgProgress.equals("null")) {
        HeapInternal.suppress_android_widget_TextView_setText(binding.tvAvgValue, activityList.get(0).AvgProgress);
      } else {
        HeapInternal.suppress_android_widget_TextView_setText(binding.tvAvgValue, "-");
      }

      if (activityList.get(0).CompleteDay != null && !activityList.get(0).CompleteDay.equals("null")) {
        HeapInternal.suppress_android_widget_TextView_setText(binding.tvTargetDay, activityList.get(0).CompleteDay);
      } else {
        HeapInternal.suppress_android_widget_TextView_setText(binding.tvTargetDay, "-");
      }
    }

    // When the list is null or empty, the two labels above keep their previous text.
    weekAdapter.updateData(activityList);

    // monthly view only stores the week of today (or the first week); weekly view picks the week by scroll direction
    if (isMonthlyShown) {
      // For example, when today is in the third week of the shown month, WEEK_OF_MONTH is 3 and
      // weekPosition becomes 2; any other month uses 0.
      weekPosition = today.get(Calendar.YEAR) == currentMonth.get(Calendar.YEAR)
          && today.get(Calendar.MONTH) == currentMonth.get(Calendar.MONTH) ?
          today.get(Calendar.WEEK_OF_MONTH) - 1 : 0;
      return;
    }
    // After moving back (-1), the last entry is shown when the list ends on the month's last day,
    // otherwise the second to last. After moving forward (1), the first entry is shown when the
    // list starts on the 1st, otherwise the second. A reload (0) shows the last entry. With 5
    // entries, going back gives 4 at a boundary and 3 otherwise.
    switch (scrollDir) {
    case -1:
      weekPosition = isAtMonthBoundary ? weekAdapter.getItemCount() - 1 : weekAdapter.getItemCount() - 2;
      break;
    case 0:
      weekPosition = weekAdapter.getItemCount() - 1;
      break;
    case 1:
      weekPosition = isAtMonthBoundary ? 0 : 1;
      break;
    }
    binding.recyclerViewWeek.scrollToPosition(weekPosition);
  }
  /**
   * Compares an edge entry's Date text with a yyyy-MM-dd date taken from currentMonth. For -1 the
   * last entry is checked against currentMonth, which holds the month's last day because
   * changeMonth runs updateNextMonthButton before the response is handled. For 0 and 1 the first
   * entry is checked against the 1st of the month.
   */
  private boolean isAtMonthBoundary(ArrayList<DayActivity> dayActivities, int scrollDir) {
    String edgeDate;
    String monthEdgeDate;

    if (scrollDir == -1) {
      edgeDate = dayActivities.get(dayActivities.size() - 1).Date;
      monthEdgeDate = dateFormat.format(currentMonth.getTime());
    } else {
      edgeDate = dayActivities.get(0).Date;
      Calendar cal = Calendar.getInstance();
      cal.setTime(currentMonth.getTime());
      cal.set(Calendar.DAY_OF_MONTH, 1); // 현재 월의 1일
      monthEdgeDate = dateFormat.format(cal.getTime());
    }

    return edgeDate.equals(monthEdgeDate);
  }


  /**
   * Takes the entry at motivationIndex, or nothing when motivationList is null or used up, and
   * advances the index only when an entry is found. With two entries, the first call shows entry
   * 0, its confirmation calls back here for entry 1, and the third call finds nothing and ends the
   * chain. A PROGRAM_4W entry is skipped, because showMissionCompleteDialog calls straight back
   * here.
   */
  private void showNextMotivation() {
    DetailResponse.MotivationInfo tipItem =
        Optional.ofNullable(motivationList)
            .map(list -> motivationIndex < list.size() ? list.get(motivationIndex) : null)
            .orElseGet(() -> null);

    if (tipItem != null) {
      motivationIndex++;
      showMissionCompleteDialog(tipItem);
    }
  }
  /**
   * Besides setting the button state, this moves currentMonth to the last day of its month at
   * 23:59:59: a day in mid-February becomes mid-March, then the 1st of March, then the last day of
   * February. nextMonth does the same from today but at 00:00:00. The button is therefore enabled
   * only when the shown month is earlier than today's month; for today's own month, 23:59:59 on
   * the last day is after 00:00:00 on that day.
   */
  private void updateNextMonthButton() {
    currentMonth.add(Calendar.MONTH, 1);
    currentMonth.set(Calendar.DATE, 1);
    currentMonth.add(Calendar.DATE, -1);
    currentMonth.set(Calendar.HOUR_OF_DAY, 23);
    currentMonth.set(Calendar.MINUTE, 59);
    currentMonth.set(Calendar.SECOND, 59);

    Calendar nextMonth = Calendar.getInstance();
    nextMonth.setTime(today.getTime());
    nextMonth.add(Calendar.MONTH, 1);
    nextMonth.set(Calendar.DAY_OF_MONTH, 1);
    nextMonth.add(Calendar.DATE, -1);
    nextMonth.set(Calendar.HOUR_OF_DAY, 0);
    nextMonth.set(Calendar.MINUTE, 0);
    nextMonth.set(Calendar.SECOND, 0);

    binding.btnNextMonth.setEnabled(nextMonth.after(currentMonth));

  }

  //region EVENT-HANDLERS

  private void onFoodDetailResult(int resultCode, Intent data) {
    // A cancelled result carries no food item; otherwise the returned item replaces the entry for
    // its food type, which needs foodModel to have been set by bindHomeData.
    if (resultCode == Activity.RESULT_CANCELED) return;

    DailyFoodSummary.FoodItem foodItem = data.getParcelableExtra(EXTRA_FOOD_DATA);
    updateFoodData(foodItem);
  }
  private void onMotivationIdResult(int resultCode, Intent data) {
    if (resultCode == Activity.RESULT_CANCELED) return;

    // Falls back to 0 when the extra is absent.
    final int id = data.getIntExtra("id", 0);
    markAchieved(id);
  }
  private void onMissionCompleteResult(int requestCode, Intent data) {
    // Reverses the mapping in showMissionCompleteDialog, with REQ_SHOW_COMPLETE_WALK_OVER and any
    // other code becoming STEP_2000. The next motivation is shown only after a successful
    // confirmation, so a failure shows its message and ends the chain.
    String motivationDate = data.getStringExtra(EXTRA_MOTIVATION_DATE);

    DetailResponse.MotivationKind kind;
    if (requestCode == REQ_SHOW_COMPLETE_TODAY) {
      kind = DetailResponse.MotivationKind.ACHIEVED_1;
    } else if (requestCode == REQ_SHOW_COMPLETE_WEEK) {
      kind = DetailResponse.MotivationKind.ACHIEVED_7;
    } else if (requestCode == REQ_SHOW_COMPLETE_MONTH) {
      kind = DetailResponse.MotivationKind.ACHIEVED_4W;
    } else {
      kind = DetailResponse.MotivationKind.STEP_2000;
    }

    requestConfirmComplete(motivationDate, kind,
        (ApiResult result) -> {
          if (!result.mIsSuccess) {
            DialogUtils.show(getContext(), result.mMsgCode.mMsgStrId);
            return;
          }
          showNextMotivation();
        });
  }
  public void loadHomeData() {
    // Starts the activity-data request and the month calendar request together. Each one shows and
    // hides the loading indicator on its own, and the two responses can arrive in either order.
    String today = DateUtils.getTodayDateStr();

    requestMyActivityData(today, (ApiResult result) -> {
      if (!result.mIsSuccess) {
        DialogUtils.show(getContext(), result.mMsgCode.mMsgStrId);
        return;
      }

      DetailResponse response = (DetailResponse)result.mData;
      bindHomeData(response.Data);
    });

    // 달력 api 호출
    fetchCurrentMonthCalendar();
  }
  private void onKeyUpRefresh(Integer userKeyPoint) {
    // MainActivity runs this through setKeyUpRunner: it restarts the key count from 0 to the new
    // total, when the program is active, and reloads the shown month.
    updateKey(userKeyPoint);
    fetchCurrentMonthCalendar();
  }
  public void updateProteinModel() {
    // Fetches the whole activity data again but applies only the protein part to the existing
    // cardAdapter, so bindHomeData must already have created that adapter.
    String today = DateUtils.getTodayDateStr();

    requestMyActivityData(today, (ApiResult result) -> {
      if (!result.mIsSuccess) {
        DialogUtils.show(getContext(), result.mMsgCode.mMsgStrId);
        return;
      }

      DetailResponse response = (DetailResponse)result.mData;
      cardAdapter.updateProteinModel(response.Data.ProteinData);
      cardAdapter.notifyDataSetChangedCardMenu(9);
    });
  }
  public void updateNotificationCount() {

    // A missing or non-numeric NoticeCount leaves the count at 0, which hides the badge. Counts
    // above 99 show as "99+", so 150 shows "99+" and 7 shows "7".
    int count = 0;
    try {
      count = Integer.parseInt(preference.NoticeCount);
    } catch (NumberFormatException ex) {
      ex.printStackTrace();
    }

    if (count != 0) {
      String txt;
      if (count > 99) {
        txt = "99+";
      } else {
        txt = String.valueOf(count);
      }

      HeapInternal.suppress_android_widget_TextView_setText(binding.tvNotiCount, txt);
      binding.tvNotiCount.setVisibility(View.VISIBLE);
    } else {
      HeapInternal.suppress_android_widget_TextView_setText(binding.tvNotiCount, "");
      binding.tvNotiCount.setVisibility(View.GONE);
    }
  }
  //endregion EVENT-HANDLERS
  private void bindHomeData(DetailResponse.DetailData data) {
    // The key views and the key animation are active only when the user has joined a program and
    // its status is START.
    isProgramActive = data.UserData.IsJoinProgram && data.UserData.ProgramStatus == ProgramResponse.ProgramStatus.START;

    String programType = userSession.ProgramType;
    BodyKeyProgram.ProgramKind.BODYKEYM.name();

    // store the latest key count
    int newKey = data.UserData.TotalKey;
    // The total is written both to the preference field and to stored preferences; if that fails,
    // the error is printed and binding carries on.
    try {
      preference.KeyPoint = String.valueOf(newKey);
      preference.putStringItem("KeyPoint", String.valueOf(newKey));
    }catch (Exception e){
      e.printStackTrace();
    }

    // 프로그램 실행 중이 아닌 경우 키 아이템 숨김
    Stream.of(binding.tvHeaderKeyCount, binding.tvKey, binding.imgKey, binding.imgKeyAuto)
        .forEach(view -> view.setVisibility(isProgramActive ? View.VISIBLE : View.INVISIBLE));

    Stream.of(binding.tvKey).forEach(tv ->
        HeapInternal.suppress_android_widget_TextView_setText(
            tv, String.format("%s KEY", UnitConverter2.getFormattedNumber(newKey))));
    // Must come after the isProgramActive assignment above; the animation then overwrites the text
    // just set on tvKey, counting up from 0.
    updateKey(newKey);

    // model setting
    cardAdapter = new HomeCardAdapter(
        context, userSession, isProgramActive, BodyKeyProgram.ProgramKind.fromProgramName(data.UserData.ProgramName),
        data.UserData.IsProNorberio, data.SpecialMissionData, data.LorviToData, data.UserData.Week4SurveyURL);
    // A new adapter is built on every load, so the cards show only the models passed below.
    // foodModel is kept so that a later food detail result can edit it.
    binding.recyclerView.setAdapter(cardAdapter);
    // walk model
    cardAdapter.updateWalkModel(data.StepData);
    // water model
    cardAdapter.updateWaterModel(data.DrinkWaterData);
    // home train model
    cardAdapter.updateHomeTrainModel(data.VideoData);
    // food model
    foodModel = new DailyFoodSummary(data.FoodData);
    cardAdapter.updateFoodModel(foodModel);
    // Inbody model
    cardAdapter.updateInbodyModel(data.InBodyData);
    // Exercise model
    cardAdapter.updateExerciseModel(data.ExerciseData);
    // Protein model
    cardAdapter.updateProteinModel(data.ProteinData);
    // list
    cardAdapter.updateList();

    // Restarts the motivation chain from the first entry of this response, replacing any earlier
    // list.
    motivationList = data.MotivationData;
    motivationIndex = 0;
    showNextMotivation();

    // PROGRAM_4W entries are confirmed right away and, on success, shown without a target
    // fragment, so their dialog has no request code to route back here and does not advance the
    // chain.
    if (data.MotivationData.isEmpty()) return;

    for (DetailResponse.MotivationInfo motivationInfo : data.MotivationData) {
      DetailResponse.MotivationKind kind = motivationInfo.MotivationType;
      if (kind != DetailResponse.MotivationKind.PROGRAM_4W) continue;

      requestConfirmComplete(motivationInfo.RegDate, kind, (ApiResult result) -> {
        if (!result.mIsSuccess) {
          DialogUtils.show(getContext(), result.mMsgCode.mMsgStrId);
          return;
        }
        Optional.ofNullable(getFragmentManager()).ifPresent(fm -> {
          MotivationDialog.newInstance(motivationInfo).show(fm, "missionCompleteDlg");
        });
      });
    }
  }
  private void onTvKeyClick(View view) {
    getMainActivity().onClickKeyPoint();
  }
  private void onHeaderKeyClick(View view) {
    getMainActivity().onClickKeyPoint();
  }
  private void onViewActSummaryClick(View view) {
    openMyActSummary();
  }
  private void onAutoHeaderSummaryClick(View view) {
    openMyActSummary();
  }
  private void onShareClick(View view) {
    openMyActivityShare();
  }
  private void onAlarmClick(View view) {
    getMainActivity().onClickNoti();
  }
  private void onPrevMonthClick(View view) {
    changeMonth(-1);
  }
  private void onNextMonthClick(View view) {
    changeMonth(1);
  }
  /**
   * Toggles the view; tapping the dimmed background in onMonthlyBackgroundClick only closes it.
   */
  private void onShowMonthlyClick(View view) {
    setMonthlyMode(!isMonthlyShown);
  }
  private void onMonthlyBackgroundClick(View view) {
    setMonthlyMode(false);
  }

  @SuppressLint("ClickableViewAccessibility")
  public void setupListeners() {
    // Hands views and callbacks to MainActivity; onDestroy sets each of them back to null.
    getMainActivity().setFragToolbar(binding.clAutoToolbar);
    getMainActivity().setScrollChangeListener(binding.nestedScr);
    getMainActivity().setScrollTopHandler(() -> binding.nestedScr.smoothScrollTo(0, 0));
    getMainActivity().setKeyUpRunner(this::onKeyUpRefresh);
    getMainActivity().setContentUpdater(this::loadHomeData);

    // key
    binding.tvKey.setOnClickListener(view -> {
      // Each click listener reports the click to HeapInternal and wraps its handler between
      // HttpTracer ENTER and EXIT; the finally block makes EXIT run even if the handler throws.
      HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
      HttpTracer.onClick_ENTER(view);
      try {
        onTvKeyClick(view);
      } finally {
        HttpTracer.onClick_EXIT();
      }
    });
    binding.tvHeaderKeyCount.setOnClickListener(view -> {
      HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
      HttpTracer.onClick_ENTER(view);
      try {
        onHeaderKeyClick(view);
      } finally {
        HttpTracer.onClick_EXIT();
      }
    });
    binding.tvViewActSummary.setOnClickListener(view -> {
      HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
      HttpTracer.onClick_ENTER(view);
      try {
        onViewActSummaryClick(view);
      } finally {
        HttpTracer.onClick_EXIT();
      }
    });
    binding.tvAutoHeaderViewSummary.setOnClickListener(view -> {
      HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
      HttpTracer.onClick_ENTER(view);
      try {
        onAutoHeaderSummaryClick(view);
      } finally {
        HttpTracer.onClick_EXIT();
      }
    });
    binding.btnShare.setOnClickListener(view -> {
      HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
      HttpTracer.onClick_ENTER(view);
      try {
        onShareClick(view);
      } finally {
        HttpTracer.onClick_EXIT();
      }
    });
    binding.btnAlarm.setOnClickListener(view -> {
      HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
      HttpTracer.onClick_ENTER(view);
      try {
        onAlarmClick(view);
      } finally {
        HttpTracer.onClick_EXIT();
      }
    });

    // Vertical list for the home cards; bindHomeData sets its adapter once data arrives.
    linearLayoutManager = new androidx.recyclerview.widget.LinearLayoutManager(context, RecyclerView.VERTICAL, false);
    binding.recyclerView.setLayoutManager(linearLayoutManager);
    binding.recyclerView.setItemAnimator(new DefaultItemAnimator());

    List<Calendar> calendars = new ArrayList<>();

    // Moves currentMonth from the current moment to the last day of this month at 23:59:59 before
    // the label reads it. Repeating these steps, as updateNextMonthButton does, leaves a month-end
    // value unchanged: the 31st plus one month clamps to the 30th, whose month's 1st minus a day
    // is the 31st again.
    currentMonth.add(Calendar.MONTH, 1);
    currentMonth.set(Calendar.DATE, 1);
    currentMonth.add(Calendar.DATE, -1);
    currentMonth.set(Calendar.HOUR_OF_DAY, 23);
    currentMonth.set(Calendar.MINUTE, 59);
    currentMonth.set(Calendar.SECOND, 59);

    updateMonthLabel();
    updateNextMonthButton();

    binding.btnPrevMonth.setOnClickListener(view -> {
      HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
      HttpTracer.onClick_ENTER(view);
      try {
        onPrevMonthClick(view);
      } finally {
        HttpTracer.onClick_EXIT();
      }
    });
    binding.btnNextMonth.setOnClickListener(view -> {
      HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
      HttpTracer.onClick_ENTER(view);
      try {
        onNextMonthClick(view);
      } finally {
        HttpTracer.onClick_EXIT();
      }
    });

    binding.btnShowMonthly.setOnClickListener(view -> {
      HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
      HttpTracer.onClick_ENTER(view);
      try {
        onShowMonthlyClick(view);
      } finally {
        HttpTracer.onClick_EXIT();
      }
    });
    // Returning true consumes touches, so the outer scroll view stays still while monthly view is
    // open.
    binding.nestedScr.setOnTouchListener((v, event) -> isMonthlyShown);

    binding.viewMonthlyBackground.setOnClickListener(view -> {
      HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
      HttpTracer.onClick_ENTER(view);
      try {
        onMonthlyBackgroundClick(view);
      } finally {
        HttpTracer.onClick_EXIT();
      }
    });


    // Creates weekAdapter, which fetchActivityCalendar and setMonthlyMode depend on.
    setupWeekList();

    updateNotificationCount();
    // local broadcast
    LocalBroadcastManager.getInstance(context).registerReceiver(notificationReceiver,
        new IntentFilter("BROADCAST_ACTION_NOTIFICATION_COUNT_UPDATE"));
    // Sent after the receiver is registered, so a count broadcast in reply to this request is
    // received.
    Intent requestIntent = new Intent("BROADCAST_ACTION_NOTIFICATION_COUNT_REQUEST");
    LocalBroadcastManager.getInstance(context).sendBroadcast(requestIntent);
  }
  private void markAchieved(int startId) {
    // The id is wrapped into the list with a modulo: with 5 entries, id 7 marks entry 2. Returning
    // on an empty list also avoids a modulo by zero.
    if (achievementList.isEmpty()) return;
    final int index = startId % achievementList.size();
    achievementList.get(index).IsAchieved = true;
    cardAdapter.notifyDataSetChanged();
  }

  private void updateFoodData(DailyFoodSummary.FoodItem item) {
    // Replaces the entry for the item's food type in the shared foodModel and redraws every card.
    foodModel.mFoodDataUi.put(item.mFoodType, item);
    cardAdapter.updateFoodModel(foodModel);
    cardAdapter.notifyDataSetChanged();
  }

  private void openMyActivityShare() {
    startActivity(new Intent(getContext(), MyActivityShareActivity.class));
  }
  private void openMyActSummary() {
    startActivity(new Intent(getContext(), MyActSummaryActivity.class));
  }
  private void animateKeyCount(int targetKeyCount, boolean isKeyUp) {
    // Shows the fast coin image for a key-up and the slow one otherwise, on both key images. The
    // text then counts from 0 up to targetKeyCount over 1000 ms for a key-up and 1500 ms
    // otherwise, slowing toward the end. Any running count is cancelled first so that two counts
    // do not write the same views.
    Stream.of(binding.imgKey, binding.imgKeyAuto).forEach(imageView -> {
      Glide.with(activity)
          .load(isKeyUp ? R.raw.coin_fast : R.raw.coin_slow)
          .into(new GlassImageTarget(imageView, 1));
    });

    if (coinAnimator != null) {
      coinAnimator.cancel();
    }
    coinAnimator = ValueAnimator.ofInt(0, targetKeyCount);
    coinAnimator.setDuration(isKeyUp ? 1000 : 1500);
    coinAnimator.setStartDelay(0);
    coinAnimator.setInterpolator(new DecelerateInterpolator());
    coinAnimator.addUpdateListener(animation -> {
      int animatedValue = (int) animation.getAnimatedValue();
      Stream.of(binding.tvHeaderKeyCount, binding.tvKey).forEach(tv -> HeapInternal.suppress_android_widget_TextView_setText(tv, String.format("%s KEY", UnitConverter2.getFormattedNumber(animatedValue))));
    });
    coinAnimator.start();
  }
  private void fetchCurrentMonthCalendar() {
    // Reloads the shown month with scrollDir 0, so the weekly view lands on the last entry.
    fetchActivityCalendar(dateFormat.format(currentMonth.getTime()), "MONTH", 0);
  }
  /**
   * Sends a motivation confirmation using the kind's enum name. When offline it shows a dialog and
   * returns without calling callback, so whatever the callback would continue does not run. A
   * transport failure or an HTTP error gives the callback a generic error, and an HTTP success is
   * passed through ApiResult.from for the caller to check with mIsSuccess.
   */
  public void requestConfirmComplete(String motivationDate, DetailResponse.MotivationKind kind, Consumer<ApiResult> callback) {
    if (!NetworkUtils.isConnectable(context)) {
      DialogUtils.show(context, R.string.network_error_1);
      return;
    }

    showLoading();

    Call<BaseResponse> call = ApiFactory.activity(context, preference.ApiUrl)
        .SetMotivationConfirm(preference.ApiUrl, motivationDate, kind.name());

    call.enqueue(new retrofit2.Callback<BaseResponse>() {

      @Override
      public void onFailure(Call<BaseResponse> call, Throwable t) {
        dismissLoadingOnConfirmFail(HomeDashboardFragment.this);
        call.cancel();
        callback.accept(ApiResult.genericErr());
      }

      @SuppressLint("HandlerLeak")
      @Override
      public void onResponse(Call<BaseResponse> call, final Response<BaseResponse> response) {
        Message msg = new Message();
        msg.obj = response;
        msg.what = 100;
        Handler handler = new Handler(){
          @Override
          public void handleMessage(Message msg) {
            if(msg.what == 100) {
              dismissLoadingOnConfirm(HomeDashboardFragment.this);
              Response<BaseResponse> res = (Response<BaseResponse>) msg.obj;
              if(res.isSuccessful()) {
                callback.accept(ApiResult.from(res.body()));
              } else {
                callback.accept(ApiResult.genericErr());
              }
            }
          }
        };
        handler.sendMessage(msg);
      }
    });
  }
  /**
   * Fetches the activity data for the given day string with the same offline, failure and Handler
   * steps as requestConfirmComplete; on success the ApiResult carries the DetailResponse that
   * callers cast from mData.
   */
  public void requestMyActivityData(String today, Consumer<ApiResult> callback) {
    // call home api
    if (!NetworkUtils.isConnectable(context)) {
      DialogUtils.show(context, R.string.network_error_1);
      return;
    }

    showLoading();

    Call<DetailResponse> call = ApiFactory.user(context, preference.ApiUrl).
        getActivityData(preference.ApiUrl, today);
    call.enqueue(new retrofit2.Callback<DetailResponse>() {
      @Override
      public void onFailure(Call<DetailResponse> call, Throwable t) {
        dismissLoadingOnActivityFail(HomeDashboardFragment.this);
        call.cancel();
        callback.accept(ApiResult.genericErr());
      }

      @SuppressLint("HandlerLeak")
      @Override
      public void onResponse(Call<DetailResponse> call, final Response<DetailResponse> response) {
        Message msg = new Message();
        msg.obj = response;
        msg.what = 100;
        Handler handler = new Handler(){
          @Override
          public void handleMessage(Message msg) {
            if(msg.what == 100) {
              dismissLoadingOnActivity(HomeDashboardFragment.this);
              Response<DetailResponse> res = (Response<DetailResponse>) msg.obj;
              if(res.isSuccessful()) {
                callback.accept(ApiResult.from(res.body()));
              } else {
                callback.accept(ApiResult.genericErr());
              }
            }
          }
        };
        handler.sendMessage(msg);
      }
    });
  }


  /**
   * These static helpers take the fragment as a parameter and only hide its loading indicator or
   * return its activity field; each network callback calls the helper for its request and outcome.
   */
  private static void dismissLoadingOnCalendarFail(HomeDashboardFragment fragment) {
    fragment.hideLoading();
  }

  private static Activity getFallbackActivity(HomeDashboardFragment fragment){
    return fragment.activity;
  }

  private static void dismissLoadingOnCalendarResponse(HomeDashboardFragment fragment) {
    fragment.hideLoading();
  }

  private static Activity getFragmentActivity(HomeDashboardFragment fragment){
    return fragment.activity;
  }

  private static void dismissLoadingOnActivity(HomeDashboardFragment fragment) {
    fragment.hideLoading();
  }

  private static void dismissLoadingOnActivityFail(HomeDashboardFragment fragment) {
    fragment.hideLoading();
  }

  private static void dismissLoadingOnConfirm(HomeDashboardFragment fragment) {
    fragment.hideLoading();
  }

  private static void dismissLoadingOnConfirmFail(HomeDashboardFragment fragment) {
    fragment.hideLoading();
  }
  private static void applyActivityCalendar(HomeDashboardFragment fragment, ArrayList<DayActivity> responses, int scrollDir) {
    // Passes a calendar response on to bindWeekData of the given fragment.
    fragment.bindWeekData(responses, scrollDir);
  }

  private MainActivity getMainActivity() {
    // The host must be a MainActivity or the cast throws; getActivity() returns null once the
    // fragment is detached.
    return (MainActivity) getActivity();
  }

}
