/*
 * Hosts the app's main screen: four bottom tabs that each swap a new fragment into frameFrag, plus
 * scroll-driven animations of the bottom bar, a fragment-supplied toolbar and a scroll-to-top
 * button. On creation it asks for activity-recognition and Google Fit step permissions, then
 * initData registers a local broadcast receiver, reads today's steps from Google Fit, uploads
 * unsent step records from WalkDatabase, starts the walk service and alarm, and registers the
 * Firebase push token. Fragments plug into the activity by registering callbacks (scroll
 * container, toolbar, scroll-to-top action, key and content updaters) that the activity later
 * invokes. Server calls go through ApiFactory with Retrofit, and each response is passed through a
 * Handler message before the UI is updated.
 */
package com.bravimex.bodykeykorea.ui.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.common_webview.CommonWebViewActivity;
import com.bravimex.bodykeykorea.ui.key_history.KeyHistoryActivity;
import com.bravimex.bodykeykorea.ui.notification.NotificationListActivity;
import com.bravimex.bodykeykorea.ui.settings.SettingsActivity;
import com.bravimex.bodykeykorea.ui.signup.MyActivityShareActivity;
import app.api2.ApiFactory;
import app.api2.ApiResult;
import app.ui.binding.ActivityMainBinding;
import app.bodykey.program.DetailResponse;
import app.model.request.StepRecord;
import app.model.response.NoticeCountResponse;
import app.notification.AlarmScheduler;
import app.bodykey.main.BodyKeyMainFragment;
import app.bodykey.main.HomeDashboardFragment;
import app.bodykey.main.TeamDashboardFragment;
import app.inbody.chart.TodayMeFragment;
import app.walk.WalkNotificationHelper;
import app.walk.db.WalkDatabase;
import app.activity.BaseActivity;
import app.config.AppConstants;
import app.config.PreferenceStore;
import app.dialog.DialogUtils;
import app.model.BaseResponse;
import app.api.NetworkUtils;
import app.util.AndroidUtils;
import app.bodykey.main.DateUtils;
import com.app.core.util.DeviceUtils;
import app.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.annimon.stream.function.Consumer;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.io.File;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Besides being the tab host, this activity is the callback target for its fragments, which
 * register views and runnables through the public setters below.
 */
public class MainActivity extends BaseActivity {

	public static final String TAG = "StepCounter";
	public static boolean GO_TO_EDIT_PROFILE = false;
	public static int mKey = -1;

	//<editor-fold desc="Landing">
	public static final String BROADCAST_ACTION_LANDING = "BROADCAST_ACTION_LANDING";
	/**
	 * Sent by updateNoticeCount after the count has been stored. This activity does not register
	 * for it, so it never receives its own update.
	 */
	public static final String BROADCAST_ACTION_NOTIFICATION_COUNT_UPDATE = "BROADCAST_ACTION_NOTIFICATION_COUNT_UPDATE";
	/**
	 * Received by landingReceiver, which answers by calling fetchNoticeCount.
	 */
	public static final String BROADCAST_ACTION_NOTIFICATION_COUNT_REQUEST = "BROADCAST_ACTION_NOTIFICATION_COUNT_REQUEST";  //알림 카운트 요청
	public static final String DATA_LANDING_CODE = "DATA_LANDING_CODE";
	public static final String DATA_LINK = "DATA_LINK";
	//</editor-fold>
	public BroadcastReceiver landingReceiver = new BroadcastReceiver() {

		// These fields belong to the single receiver instance, so they keep the last broadcast's
		// values until the next landing broadcast replaces them.
		private String landingCode = "";
		private String link = "";

		@Override
		public void onReceive(Context context, Intent intent) {
			// The receiver is registered for two actions in registerReceiver, and each action is
			// handled in its own branch.
			if(BROADCAST_ACTION_LANDING.equals(intent.getAction())) {
				landingCode = intent.getStringExtra(DATA_LANDING_CODE);
				link = intent.getStringExtra(DATA_LINK);

				// Codes are upper-cased before comparison, so "outlink" and "OUTLINK" both match.
				// A code that matches none of the three branches is ignored.
				if(landingCode.toUpperCase().equals("OUTLINK")) {
					// OUTLINK passes the link to AndroidUtils.goUrl.
					AndroidUtils.goUrl(MainActivity.this.context, link);
				}
				else if(landingCode.toUpperCase().equals("INNERLINK")) {
					// INNERLINK opens the link inside the app: the URL goes into the "DATA_URL"
					// extra of CommonWebViewActivity.
					Intent intent2 = new Intent();
					intent2.putExtra("DATA_URL", link);
					openActivity(CommonWebViewActivity.class, intent2);
				}
				else if(landingCode.toUpperCase().equals("WELCOME_TUTORIAL")) {
					openWelcomeTutorial();
				}
			}
			else if(BROADCAST_ACTION_NOTIFICATION_COUNT_REQUEST.equals(intent.getAction())) {
				fetchNoticeCount();
			}
		}

		// Opens HelpActivity on the welcome-help web page URL taken from AppConstants.
		public final void openWelcomeTutorial() {
			startActivity(HelpActivity.getIntent(context, AppConstants.getWebViewUrlHelpWelcome()));
		}

	};

	public ActivityMainBinding binding;

	/**
	 * Set through setContentUpdater and run by updateContent; it stays null until a fragment
	 * registers one.
	 */
	public Runnable contentUpdater;
	/**
	 * Receives the key value passed to updateKey.
	 */
	public Consumer<Integer> keyUpRunner;
	/**
	 * Run by scrollToTop; the fragment that owns the scrolling content supplies it.
	 */
	public Runnable scrollTopAction;
	/**
	 * The scroll container currently wired by setScrollChangeListener; updateTopButtonVisibility
	 * reads its scroll position.
	 */
	public ViewGroup scrollView;
	/**
	 * The toolbar of the current fragment. While it is null, updateTopToolbar does nothing.
	 */
	public View fragToolbar;
	/**
	 * The bottom bar's resting Y position. Zero means it has not been captured yet, and
	 * updateBottomNavigation fills it in on its first call.
	 */
	public float bottomNavY;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityMainBinding.inflate(getLayoutInflater());

		setContentView(binding.getRoot());

		// ACTIVITY_RECOGNITION is requested only on Android Q and later. The answer arrives in
		// onRequestPermissionsResult under request code 2312.
		if(ContextCompat.checkSelfPermission(context, Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_DENIED) {
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				ActivityCompat.requestPermissions(
						activity,
						new String[]{Manifest.permission.ACTIVITY_RECOGNITION},
						2312
				);
			}
		}

		initViews();

		// The database must exist before initData runs, because checkWalk reads from it straight
		// away.
		stepDatabase = new WalkDatabase(MainActivity.this);

		// Both the cumulative and the delta step types are requested: subscribe records the
		// cumulative type, and readTodayStepCount reads the delta daily total.
		FitnessOptions fitnessOptions =
				FitnessOptions.builder()
						.addDataType(DataType.TYPE_STEP_COUNT_CUMULATIVE)
						.addDataType(DataType.TYPE_STEP_COUNT_DELTA)
						.build();

		// Without Fit permissions, the consent flow is started with request code 4097, and
		// onActivityResult subscribes once the user grants them. If the permissions are already
		// held, recording is subscribed immediately.
		if (!GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(context), fitnessOptions)) {
			GoogleSignIn.requestPermissions(
					this,
					4097,
					GoogleSignIn.getAccountForExtension(this, fitnessOptions),
					fitnessOptions);
		}
		else {
			subscribe();
		}

		// initData runs after the views and the database are ready. onResume then calls checkWalk
		// again, so the step read and upload happen twice on first launch.
		initData();
	}

	/**
	 * Starts at 0, so the first back press always produces a gap far above 2000 ms and only shows
	 * the toast.
	 */
	public long lastBackPressTime;

	@Override
	public void onBackPressed() {
		long curTime = System.currentTimeMillis();
		long gapTime = curTime - lastBackPressTime;

		//연달아서 2초 내에 2번 누른 경우 앱 종료
		if(gapTime < 2000) {
			// Passing null makes clearAppCache start from the app cache directory.
			clearAppCache(null);
			finishAffinity();

			// Clears the static PreferenceStore reference after every activity in the task has
			// been finished.
			PreferenceStore.instance = null;
			// Zero animation resources suppress the closing transition.
			overridePendingTransition(0, 0);

		}
		else { //그렇지 않은 경우, 알림만 띄우고

			lastBackPressTime = curTime;
			String message = "이전 버튼을 한번더 누르면 종료됩니다.";
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}

	public void initViews() {
		// The floating top button only delegates to whatever scroll-to-top action the current
		// fragment registered.
		binding.imgTopButton.setOnClickListener(v -> {onTopButtonClick(v);});

		setupTabListeners();

		// The Today-Me tab is the default tab shown on launch.
		showTodayMeTab();
	}

	public final void setupTabListeners() {
		binding.tvMyBodyKey	.setOnClickListener(v -> {onMyBodyKeyClick(v);});
		binding.tvMyAct		.setOnClickListener(v -> {onMyActClick(v);});

		binding.tvTodayMe	.setOnClickListener(v -> {onTodayMeClick(v);});
		binding.tvComm		.setOnClickListener(v -> {onCommClick(v);});

		// The bottom bar is reset to visible and fully opaque. frameFrag stays hidden until
		// showTabberWithFragment makes it visible, which initViews does right after this.
		binding.bottomNavigation.setVisibility(View.VISIBLE);
		binding.bottomNavigation.setAlpha(1.0f);
		binding.frameFrag.setVisibility(View.GONE);
	}

	private void onTopButtonClick(View v) {
		scrollToTop();
	}

	private void onMyBodyKeyClick(View v) {
		showMyBodyKeyTab();
	}

	private void onMyActClick(View v) {
		showMyActTab();
	}

	private void onTodayMeClick(View v) {
		showTodayMeTab();
	}

	private void onCommClick(View v) {
		showCommTab();
	}

	/**
	 * Does nothing when no fragment has registered an action.
	 */
	public final void scrollToTop() {
		Runnable action = this.scrollTopAction;
		if(action != null) {
			action.run();
		}
	}

	public void initData() {
		// The receiver is registered first, so count requests and landing broadcasts sent during
		// the later steps are handled.
		registerReceiver();
		checkAlarmTime();
		checkWalk();
		WalkNotificationHelper.startWalkService(context);
		WalkNotificationHelper.registerWalkAlarm(context);
		requestPushToken();
		// The remaining steps start background work and need no views, so they follow checkWalk.
		AlarmScheduler.requestGetNotiMessage(context);
	}

	public static boolean isFullyVisible(View view) {
		return isVisible(view, true);
	}
	public static boolean isPartiallyVisible(View view) {
		return isVisible(view, false);
	}
	/**
	 * Compares the view's global visible rectangle with the whole physical screen taken from
	 * system display metrics. A null view, or one with an empty visible rectangle (off screen or
	 * hidden), is reported as not visible.
	 */
	public static boolean isVisible(View view, boolean requireFullyVisible) {
		if (view == null)
			return false;

		int width = Resources.getSystem().getDisplayMetrics().widthPixels;
		int height = Resources.getSystem().getDisplayMetrics().heightPixels;
		Rect screen = new Rect(0, 0, width, height);
		Rect bounds = new Rect();
		view.getGlobalVisibleRect(bounds);

		// Full visibility requires the screen to contain the bounds; partial visibility only
		// requires an overlap. intersect changes the local screen rectangle, which is discarded
		// afterwards.
		return requireFullyVisible ? !bounds.isEmpty() && screen.contains(bounds) : !bounds.isEmpty() && screen.intersect(bounds);
	}

	///현재 스크롤 위치와 이전 스크롤 위치의 관계가 앞으로 이 뷰를 기준으로 윗뷰를 스크롤할 정도의 조건이 되는지 리턴
	public final boolean isScrollDownEnough(int oldScrollY, int scrollY) {
		// Example: at a density of 3, minDiff is 6 px. A scroll from 100 to 104 returns false,
		// from 100 to 110 returns true, and any upward scroll (negative diff) returns false.
		int diff = scrollY - oldScrollY;
		float minDiff = AndroidUtils.dpToPx(this, 2); // 스크롤 변화 감지를 위한 최소 변화 dp

		//스크롤 값이 증가하고( 내려가고), 스크롤 변화량이 최소 변화 dp 보다 클때
		return diff > 0 && Math.abs(diff) > minDiff;
	}

	public final void checkAlarmTime() {
		TextUtils.isEmpty(preferences.AlarmTime1);
	}

	/**
	 * The Google Fit read runs only for a signed-in account and finishes asynchronously. The
	 * unsent-record query and the upload that follow do not wait for it.
	 */
	public void checkWalk() {
		if(GoogleSignIn.getLastSignedInAccount(this) != null) {
			readTodayStepCount();
		}

		ArrayList<StepRecord> records = stepDatabase.getSendData();

		// The database is closed right after the query; readTodayStepCount's success callback
		// later calls updateWalkCount on the same object.
		stepDatabase.closeDatabase();

		uploadStepData(records);
	}

	public WalkDatabase stepDatabase;

	/**
	 * When online, shows loading and posts the records; StepDataCallback hides loading and marks
	 * the records as sent once the server reports success. An empty list is still sent. When
	 * offline, only a network error dialog is shown.
	 */
	public final void uploadStepData(ArrayList<StepRecord> records) {
		if(NetworkUtils.isConnectable(context)) {
			showLoading();
			Call<BaseResponse> call = ApiFactory.user(context, preferences.ApiUrl).setStepData(preferences.ApiUrl, records);
			call.enqueue(new StepDataCallback(MainActivity.this, records));
		}
		else {
			DialogUtils.show(context, R.string.network_error_1);
		}
	}

	/**
	 * Recursively deletes every file under the directory while leaving the directory tree in
	 * place. A null argument means the app cache directory.
	 */
	public void clearAppCache(File dir) {
		if(dir == null) {
			dir = getCacheDir();
		}
		if(dir == null) {
			return;
		}

		for(File file : dir.listFiles()) {
			if(file.isDirectory()) {
				clearAppCache(file);
			}
			else {
				file.delete();
			}
		}
	}

	/**
	 * Subscribes the last signed-in Google account to cumulative step recording. The task's
	 * success is checked, but nothing is done with the result.
	 */
	public void subscribe() {
		// To create a subscription, invoke the Recording API. As soon as the subscription is
		// active, fitness data will start recording.
		Fitness.getRecordingClient(this, GoogleSignIn.getLastSignedInAccount(this))
				.subscribe(DataType.TYPE_STEP_COUNT_CUMULATIVE)
				.addOnCompleteListener(
						new OnCompleteListener<Void>() {
							@Override
							public void onComplete(@NonNull Task<Void> task) {
								task.isSuccessful();
							}
						});
	}

	/**
	 *Google Fit 에서 오늘 날짜의 걸음수를 가져와 저장한다.
	 */
	public final void readTodayStepCount() {
		// Today's date in yyyy-MM-dd form is the key of the database row that gets updated.
		final String today = DateUtils.getNow("yyyy-MM-dd");

		Fitness.getHistoryClient(this, GoogleSignIn.getLastSignedInAccount(this))
				.readDailyTotal(DataType.TYPE_STEP_COUNT_DELTA)
				.addOnSuccessListener(new OnSuccessListener<DataSet>() {
					@Override
					public void onSuccess(DataSet dataSet) {
						// Daily totals come back as at most one aggregated point, so an empty set
						// counts as 0 steps and otherwise the first point's step field is used.
						long total = dataSet.isEmpty()
								? 0
								: dataSet.getDataPoints().get(0).getValue(Field.FIELD_STEPS).asInt();

						// The total is stored as a string both in preferences and in today's
						// database row.
						preferences.TodayWalkCount = String.valueOf(total);
						stepDatabase.updateWalkCount(today, "0", String.valueOf(total), "");
					}
				})
				.addOnFailureListener(new OnFailureListener() {
					// On failure, the stored step count and the database row keep their previous
					// values.
					@Override
					public void onFailure(@NonNull Exception e) {
					}
				});
	}

	public final void registerReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(MainActivity.BROADCAST_ACTION_LANDING);
		filter.addAction(MainActivity.BROADCAST_ACTION_NOTIFICATION_COUNT_REQUEST);
		// Uses the app-local broadcast bus. onDestroy unregisters the receiver.
		LocalBroadcastManager.getInstance(context).registerReceiver(landingReceiver, filter);
	}

	public final void requestPushToken() {

		FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
			@Override
			public void onComplete(@NonNull Task<InstanceIdResult> task) {
				// A failed token task ends silently, so no push info is sent on this launch.
				if (!task.isSuccessful()) {
					return;
				}
				//Get new Instance ID token
				try {
					String token = task.getResult().getToken();
					// An exception thrown while fetching the result or while sending is caught and
					// printed, so it never reaches the listener.
					requestSetAppPushInfo(token);
				}
				catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
	}

	/**
	 * Each tab switch creates a new fragment instance instead of reusing an earlier one.
	 */
	public final void showTodayMeTab()	{showTabberWithFragment(TodayMeFragment.newInstance(), binding.tvTodayMe, R.drawable.tabber_icon_h_home);}
	public final void showMyActTab() 	{showTabberWithFragment(HomeDashboardFragment.newInstance(), binding.tvMyAct, R.drawable.tabber_icon_h_activity);}
	/**
	 * The team tab is built with the user's ABONo.
	 */
	public final void showCommTab()		{showTabberWithFragment(TeamDashboardFragment.newInstance(userInfo.ABONo), binding.tvComm, R.drawable.tabber_icon_h_team);}

	public final void showMyBodyKeyTab() {
		showTabberWithFragment(BodyKeyMainFragment.newInstance(), binding.tvMyBodyKey, R.drawable.tabber_icon_h_mypage);
	}

	/**
	 * Resets all four tab icons to their unselected state, then marks the chosen tab, shows
	 * frameFrag and replaces its fragment.
	 */
	public final void showTabberWithFragment(Fragment fragment, TextView selectedTab, int selectedIconRes) {
		setTabIconForTextView(binding.tvTodayMe, R.drawable.home);
		setTabIconForTextView(binding.tvMyAct, R.drawable.activity);
		setTabIconForTextView(binding.tvComm, R.drawable.team);
		setTabIconForTextView(binding.tvMyBodyKey, R.drawable.mypage);

		// 마이 탭은 선택 아이콘 대신 프로필 사진을 선택 상태로 표시
		boolean isMyBodyKey = selectedTab == binding.tvMyBodyKey;
		// The profile picture is reloaded on every tab switch. When the load finishes, it replaces
		// the mypage icon set above, with the selected overlay only on the My tab.
		loadingProfilePictureOnTabber(isMyBodyKey);
		if(!isMyBodyKey) {
			setTabIconForTextView(selectedTab, selectedIconRes);
		}

		// A zero-length animation hides the top button at once. updateTopButtonVisibility brings
		// it back after the new fragment scrolls.
		binding.imgTopButton.animate()
				.setDuration(0)
				.alpha(0.f);

		binding.frameFrag.setVisibility(View.VISIBLE);

		// commit schedules the replacement, so getCurrentFragment can return the old fragment
		// until the transaction runs.
		getSupportFragmentManager().beginTransaction().replace(
						R.id.frameFrag,
						fragment
				)
				.commit();
	}

	/**
	 * Loads userInfo.ProfileImage as a circle-cropped 30 dp bitmap. If the load fails, the default
	 * profile image is scaled to the same size. In both cases term is passed on to setProfileIcon
	 * as the selected flag.
	 */
	public final void loadingProfilePictureOnTabber(boolean term) {
		int size = (int) AndroidUtils.dpToPx(this, 30);

		Glide.with(activity)
				.asBitmap()
				.override(size, size)
				.centerCrop()
				.circleCrop()
				.load(userInfo.ProfileImage)
				.into(new CustomTarget<Bitmap>() {
					@Override
					public void onLoadCleared(Drawable placeholder) {}// do nothing.

					@Override
					public void onResourceReady(
							@NonNull Bitmap resource,
							@Nullable Transition<? super Bitmap> transition
					) {
						BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), resource);
						setProfileIcon(bitmapDrawable, term);
					}

					@Override
					public void onLoadFailed(@Nullable Drawable errorDrawable) {
						Bitmap bitmapRaw = BitmapFactory.decodeResource(getResources(), R.drawable.profile_default_image);

						BitmapDrawable bitmapDrawable = new BitmapDrawable(
								getResources(),
								Bitmap.createScaledBitmap(bitmapRaw, size, size, true)
						);

						setProfileIcon(bitmapDrawable, term);
					}
				});
	}

	/**
	 * Places the drawable above the text at its intrinsic bounds and clears the other three sides.
	 */
	public final void setTabIconForTextView(TextView textView, int idResDrawable) {
		textView.setCompoundDrawablesWithIntrinsicBounds(
				null,
				getDrawable(idResDrawable),
				null,
				null
		);
	}

	/**
	 * A disabled tab is drawn at 40% alpha and ignores clicks.
	 */
	public void enableMyAct(boolean isEnableMyAct) {
		binding.tvMyAct.setAlpha(isEnableMyAct ? 1.0f : 0.4f);
		binding.tvMyAct.setEnabled(isEnableMyAct);
	}

	/**
	 * Layer 1 is drawn over layer 0, so the selected-state background shape sits on top of the
	 * picture. Unselected tabs get the bare picture.
	 */
	public final void setProfileIcon(Drawable profileImage, boolean isSelectedPage) {
		Drawable[] layers = new Drawable[2];
		layers[0] = profileImage;
		layers[1] = getDrawable(
				R.drawable.shape_bottom_user_pic_selected_bg
		);

		LayerDrawable layerDrawable = new LayerDrawable(layers);

		binding.tvMyBodyKey.setCompoundDrawablesWithIntrinsicBounds(
				null,
				isSelectedPage? layerDrawable : profileImage,
				null,
				null
		);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 4097:
					subscribe();
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in initData.
		LocalBroadcastManager.getInstance(context).unregisterReceiver(landingReceiver);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Only a denial of the activity-recognition request shows a dialog, and that dialog's
		// button opens the app settings. A grant needs no action.
		if(requestCode == 2312) {
			PermissionUtils.checkPermissionResult(
					context, permissions, grantResults, new PermissionUtils.PermissionCallback() {
						@Override
						public void permissionDenied() {
							DialogUtils.show(
									context,
									"신체 활동 권한을 허용하지 않으면 보행수를 정상적으로 가져올 수 없습니다.",
									(d, i) -> {PermissionUtils.goAppSettings(context);}
							);
						}
						@Override
						public void permissionGranted() {}
					}
			);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Every return to this screen re-reads steps, re-uploads unsent records and refreshes the
		// notification count.
		checkWalk();
		fetchNoticeCount();
	}

	public final void updateBottomNavigation(int oldScrollY, int scrollY) {
		View bottomNavigation = binding.bottomNavigation;

		// The resting Y is cached once, before any hide animation has moved the bar.
		if(bottomNavY == 0) {
			bottomNavY = bottomNavigation.getY();
		}

		// The bar moves down by its own height. Example: with a resting Y of 1800 and a height of
		// 150, it slides to 1950 and back to 1800.
		float transitionDelta = (float) bottomNavigation.getHeight();
		float hiddenY = bottomNavY + transitionDelta;

		if(bottomNavigation.getTag() == null // 진행중인 애니메이션 이 하나라도 있으면 이동 금지
			&&
			isScrollDownEnough(oldScrollY, scrollY)
		) {
			// The tag works as a busy flag. It is cleared when the hide phase ends, so a new hide
			// can interrupt the 300 ms delayed, 400 ms return.
			bottomNavigation.setTag(Boolean.TRUE);

			//바텀바 내려가면서 숨기기
			bottomNavigation.animate()
					.setStartDelay(0)
					.setDuration(200)
					.y(hiddenY)
					.withEndAction(() -> {
						bottomNavigation.setTag(null);
						//잠시 후 원래 위치로 복귀
						bottomNavigation.animate()
								.setStartDelay(300)
								.setDuration(400)
								.y(bottomNavY);
					});

		}
	}

	/**
	 * Chooses one of three behaviours from the scroll position. Example at density 3 (450 px
	 * threshold): at scrollY 300 the toolbar fades out above the screen; at 600 with alpha 0 it
	 * fades back in; at 600 while visible, a large enough downward scroll makes it duck and
	 * return.
	 */
	public final void updateTopToolbar(int oldScrollY, int scrollY) {
		View topToolbar = this.fragToolbar;

		if (topToolbar == null) {
			return;
		}

		int height = topToolbar.getHeight();
		float transitionDelta = AndroidUtils.dpToPx(this, 150);

		//스크롤이 일정 위치보다 위에 있으면 상단 Toolbar 숨김
		if(scrollY < transitionDelta) {
			//기존화면 사라지면서
			topToolbar.animate()
					.setStartDelay(0)
					.setDuration(100)
					.y(-height)
					.alpha(0.f);
		}
		else {
			// Alpha is exactly 0 only after the fade-out has finished. A toolbar still fading goes
			// to the duck branch instead.
			if(0 == topToolbar.getAlpha()) {
				//상단 Toolbar 나타나기
				topToolbar.setVisibility(View.VISIBLE);
				topToolbar.animate()
						.setStartDelay(300)
						.setDuration(400)
						.y(0)
						.alpha(1.f);
			}
			else {
				if(topToolbar.getTag() == null // 진행중인 애니메이션 이 하나라도 있으면 이동 금지
						&&
						isScrollDownEnough(oldScrollY, scrollY)
				) {
					// The same busy-flag pattern as the bottom bar, which keeps overlapping hide
					// animations from stacking.
					topToolbar.setTag(Boolean.TRUE);

					//기존화면 사라지면서
					topToolbar.animate()
							.setStartDelay(0)
							.setDuration(200)
							.y(-height)
							.withEndAction(() -> {
								topToolbar.setTag(null);
								//상단 Toolbar 다시 나타나기
								topToolbar.animate()
										.setStartDelay(300)
										.setDuration(400)
										.y(0);
							});
				}
			}
		}
	}

	/**
	 *스크롤이 끝에 가까워지면 상단 이동 버튼을 보여준다.
	 */
	public final void updateTopButtonVisibility() {
		if (scrollView == null)
			return;

		// The end of the content is the first child's bottom edge, so the container must have at
		// least one child.
		int curr = scrollView.getScrollY();
		int endBottom = scrollView.getChildAt(0).getBottom();
		int paddingBottom = scrollView.getHeight();

		float offset = AndroidUtils.dpToPx(this, 70);
		// Example at density 3 (offset 210): with a child bottom of 3000 and a height of 2000,
		// scrollY 800 gives 3010 and shows the button, while scrollY 700 gives 2910 and hides it.
		boolean needTopButton = endBottom <= paddingBottom + curr + offset;

		binding.imgTopButton.animate()
				.setDuration(500)
				.alpha(needTopButton ? 1.f : 0.f);
	}

	/**
	 *미션(활동) 완료 결과 저장 요청
	 * @param activityId            활동 ID
	 * @param activityType          미션 종류
	 * @param activityData          활동 데이터
	 * @param callback              요청 결과 처리
	 */
	public void requestActivityComplete(String activityId, DetailResponse.MissionKind activityType, String activityData, Consumer<ApiResult> callback) {
		// When offline, a dialog is shown and callback is never invoked.
		if(NetworkUtils.isConnectable(context)) {
			showLoading();

			// The mission kind is sent as the enum constant's name.
			Call<BaseResponse> call = ApiFactory.user(context, preferences.ApiUrl).SetMissionComplete(preferences.ApiUrl, activityId, activityType.name(), activityData);
			call.enqueue(new Callback<BaseResponse>() {
				public void onFailure(Call<BaseResponse> call, Throwable t) {
					hideLoading();
					call.cancel();
					// A transport failure hides loading and reports ApiResult.genericErr().
					callback.accept(ApiResult.genericErr());
				}

				@SuppressLint("HandlerLeak")
				public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
					// The response is wrapped in a message with what 100 and handled by a Handler
					// created in this callback; only that code is processed.
					Message msg = new Message();
					msg.obj = response;
					msg.what = 100;

					new Handler() {
						public void handleMessage(Message msg) {
							if(msg.what == 100) {
								hideLoading();

								Response<BaseResponse> response = (Response<BaseResponse>)msg.obj;
								// A 2xx response is converted from its body; any other status is
								// reported as a generic error.
								if(response.isSuccessful())	{callback.accept(ApiResult.from(response.body()));}
								else 						{callback.accept(ApiResult.genericErr());}
							}
						}
					}.sendMessage(msg);
				}
			});
		}
		else {
			DialogUtils.show(context, R.string.network_error_1);
		}
	}

	public void requestSetAppPushInfo(String token) {
		// An empty or null token skips registration entirely.
		if(!TextUtils.isEmpty(token)) {
			Call<BaseResponse> call = ApiFactory.user(context, preferences.ApiUrl).setAppPushInfo(
					preferences.ApiUrl,
					"",
					"",
					preferences.UID,
					"BodyKeyKorea",
					DeviceUtils.getDeviceName(),
					token.trim(),
					Build.MODEL,
					Build.VERSION.RELEASE,
					"enabled",
					"enabled",
					"enabled",
					"",
					"",
					"android",
					DeviceUtils.getAppVersionName(context),
					"sandbox",
					"active",
					context.getResources().getConfiguration().locale.toString(),
					""
			);

			call.enqueue(new Callback<BaseResponse>() {
				public void onFailure(Call<BaseResponse> call, Throwable t) {
					call.cancel();
				}

				@SuppressLint("HandlerLeak")
				public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
					Message msg = new Message();
					msg.obj = response;
					msg.what = 100;

					new Handler() {
						public void handleMessage(Message msg) {
							if(msg.what == 100) {
								Response<BaseResponse> response = (Response<BaseResponse>)msg.obj;
								// The result of the registration is checked but not acted on.
								response.isSuccessful();
							}
						}
					}.sendMessage(msg);
				}
			});
		}
	}

	public void loading(boolean isShow) {
		if(isShow) {
			showLoading();
		} else {
			hideLoading();
		}
	}

	public void setFragToolbar(View fragToolbar) {
		this.fragToolbar = fragToolbar;
	}

	public void setKeyUpRunner(Consumer<Integer> keyUpRunner) {
		this.keyUpRunner = keyUpRunner;
	}

	/**
	 * A null container detaches the listener from the current container and forgets it. A non-null
	 * one becomes the tracked container.
	 */
	public void setScrollChangeListener(ViewGroup viewGroup, Runnable listener) {
		if (viewGroup == null) {
			if (this.scrollView != null) {
				this.scrollView.setOnScrollChangeListener(null);
				this.scrollView = null;
			}
		}
		else {
			this.scrollView = viewGroup;
			this.scrollView.setOnScrollChangeListener(
					(v, newScrollX, newScrollY, oldScrollX, oldScrollY) -> {
						// The fragment's own listener runs first, then the toolbar, the bottom bar
						// and the top button react to the same scroll delta.
						if(listener != null) {
							listener.run();
						}

						updateTopToolbar(oldScrollY, newScrollY);
						updateBottomNavigation(oldScrollY, newScrollY);
						updateTopButtonVisibility();
					}
			);
		}
	}

	public void setScrollChangeListener(ViewGroup viewGroup) {
		setScrollChangeListener(viewGroup, null);
	}

	public void setScrollTopHandler(Runnable handler) {
		this.scrollTopAction = handler;
	}

	/**
	 * Forwards the key to the registered fragment consumer; nothing happens when none is set.
	 */
	public void updateKey(int key) {
		if(keyUpRunner != null) {
			keyUpRunner.accept(key);
		}
	}

	public void setContentUpdater(Runnable updater) {
		this.contentUpdater = updater;
	}

	public void updateContent() {
		if(contentUpdater!= null) {
			contentUpdater.run();
		}
	}

	public Fragment getCurrentFragment() {
		return getSupportFragmentManager().findFragmentById(R.id.frameFrag);
	}

	/**
	 * Marks the given records as sent in the walk database; null is ignored.
	 */
	public final void saveSendData(ArrayList<StepRecord> sendData) {
		if(sendData != null) {
			stepDatabase.updateSend(sendData);
		}
	}

	//---------------------------------- Menu Action

	public void onClickHelp() {startActivity(
			HelpActivity.getIntent(this, AppConstants.getWebViewUrlHelp()));
	}

	public void onClickKeyPoint() {
		// REORDER_TO_FRONT brings an existing KeyHistoryActivity forward instead of stacking a
		// second copy.
		Intent intent = new Intent(this, KeyHistoryActivity.class);intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
	}

	public void onClickNoti() {startActivity(new Intent(this, NotificationListActivity.class));}
	public void onClickSetting() {
		Intent intent = new Intent(this, SettingsActivity.class);intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
	}

	public void onClickShareMyAct() {startActivity(new Intent(this, MyActivityShareActivity.class));}

	//---------------------------------- Top Menu Callbacks

	public void viewMyAct() {showMyActTab();}
	public void viewMyBodyKey() {showMyBodyKeyTab();}
	public void viewTodayMe() {showTodayMeTab();}
	/**
	 * Passes true, so the My tab shows the selected overlay whichever tab is current.
	 */
	public void updateUserPic() {
		loadingProfilePictureOnTabber(true);
	}


	//-------------------------------------------------------------------------------------
	// handlers & callback implementation(s)
	//-------------------------------------------------------------------------------------

	private class StepDataCallback implements Callback<BaseResponse> {

		/**
		 * Kept so StepDataHandler can reach the activity's loading state and saveSendData.
		 */
		private final MainActivity activity;
		/**
		 * The exact list that was uploaded, marked as sent only after a successful response.
		 */
		private final ArrayList records;

		public StepDataCallback(MainActivity activity, ArrayList records) {
			this.activity = activity;
			this.records = records;
		}

		/**
		 * On transport failure, loading is hidden and the records are left unmarked.
		 */
		public void onFailure(Call<BaseResponse> call, Throwable t) {
			activity.hideLoading();
			call.cancel();
		}

		@SuppressLint("HandlerLeak")
		public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
			Message msg = new Message();
			msg.obj = response;
			msg.what = 100;

			new StepDataHandler(this).sendMessage(msg);
		}
	}

	/**
	 * Runs without a connectivity check, and failures are ignored. The count changes only when the
	 * HTTP call succeeds and the body reports IsSuccess.
	 */
	public final void fetchNoticeCount() {
		Call<NoticeCountResponse> call = ApiFactory.user(context, preferences.ApiUrl).getNoticeCount(preferences.ApiUrl, "");
		call.enqueue(new Callback<NoticeCountResponse>() {
			@Override
			public void onFailure(Call<NoticeCountResponse> call, Throwable t) {
				call.cancel();
			}

			@SuppressLint("HandlerLeak")
			@Override
			public void onResponse(Call<NoticeCountResponse> call, Response<NoticeCountResponse> response) {
				Message msg = new Message();
				msg.obj = response;
				msg.what = 100;

				new Handler() {
					public void handleMessage(Message msg) {
						if(msg.what == 100) {
							Response<NoticeCountResponse> response = (Response<NoticeCountResponse>)msg.obj;
							if(response.isSuccessful()) {
								//noinspection ConstantConditions
								if(response.body().IsSuccess) {
									updateNoticeCount(response.body().Data);
								}
							}
						}
					}
				}.sendMessage(msg);
			}
		});
	}

	/**
	 * The broadcast carries no extras; the count exists only in preferences.NoticeCount.
	 */
	public final void updateNoticeCount(NoticeCountResponse.NoticeCountData data) {
		// The value is stored before the broadcast is sent, so receivers reading preferences see
		// the new count.
		preferences.NoticeCount = data.NoticeCount;

		Intent intent = new Intent(MainActivity.BROADCAST_ACTION_NOTIFICATION_COUNT_UPDATE);

		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	/**
	 * Static, so it holds no implicit activity reference; it reaches the activity only through the
	 * callback's field.
	 */
	private static class StepDataHandler extends Handler {
		private final StepDataCallback callback;

		public StepDataHandler(StepDataCallback callback) {
			this.callback = callback;
		}

		public void handleMessage(Message msg) {
			if(msg.what == 100) {
				// Loading is hidden for every response, whether or not it succeeded.
				callback.activity.hideLoading();

				Response<BaseResponse> response = (Response<BaseResponse>)msg.obj;
				// Records are marked as sent only when both the HTTP status and the body's
				// IsSuccess flag indicate success.
				if(response.isSuccessful())	{
					if(response.body().IsSuccess) {
						callback.activity.saveSendData(callback.records);
					}
				}
			}
		}
	}
}
