/*
 * Lets the user record one meal, a photo plus a satisfaction choice, send it to the server and
 * hand the edited item back to the caller. onCreate builds the views, then loadFoodData reads the
 * parcelable FoodItem from the intent and restores its satisfaction and picture. Photos come from
 * the camera or gallery through onActivityResult, are uploaded by S3Uploader, and the returned
 * remote URL is written into foodData.mFoodPic before Glide shows it. foodData is the state every
 * handler mutates; confirmOrSubmit either leaves with RESULT_CANCELED or posts it through
 * reqUpdateFood and returns it with RESULT_OK.
 */
package com.bravimex.bodykeykorea.ui.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.activity.BaseActivity;
import app.dialog.DialogUtils;
import app.model.BaseResponse;
import app.api.NetworkUtils;
import app.util.Logger;
import app.util.S3Uploader;
import app.util.UnitConverter;
import app.api2.ApiFactory;
import app.api2.ApiResult;
import app.ui.binding.FoodDetailBinding;
import app.bodykey.program.DailyFoodSummary;
import app.bodykey.program.DailyFoodSummary.FoodSatisfaction;
import app.bodykey.program.DetailResponse;
import app.signup.dialog.FoodPhotoDialog;
import app.signup.dialog.PermissionDialog;
import app.signup.dialog.SignUpProfileFragment.PicOption;
import app.ui.food.FoodCardHolder;

import com.bravimex.bodykeykorea.R;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.heapanalytics.android.internal.HeapInternal;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Expects its launching intent to carry a FoodItem under EXTRA_FOOD_DATA; loadFoodData reads it
 * during onCreate and every later method uses it.
 */
public class FoodDetailActivity extends BaseActivity {
	public static final String EXTRA_FOOD_DATA = "extra.foodData";
	public static final String EXTRA_FOOD_CALORIE = "extra.foodData";

	/**
	 * Generated view binding; valid only after onCreate has inflated it.
	 */
	public FoodDetailBinding binding;
	/**
	 * The meal being edited, mutated in place by the selection and photo handlers and returned
	 * whole on a successful submit.
	 */
	public DailyFoodSummary.FoodItem foodData;

	/**
	 * Together with isSatisfactionEmpty, decides in updateFinishButton whether there is anything
	 * to submit.
	 */
	public final boolean isFoodPicEmpty() {
		return TextUtils.isEmpty(foodData.mFoodPic);
	}

	public final boolean isSatisfactionEmpty() {
		return foodData.mFoodSatisfaction == null;
	}

	/**
	 * Compresses the bitmap to JPEG at quality 100 in memory, then writes it into app-private
	 * storage. The file name uses the meal type's enum name, so there is one file per meal type
	 * and a new shot for the same meal replaces the old one. Returns the file path, or null after
	 * showing an error dialog if writing fails.
	 */
	public String getImagePath(Context inContext, Bitmap inImage) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		String foodType = foodData.mFoodType.name();
		//check if photo exists. then delete
		File file = new File(inContext.getFilesDir() + "/tmpFoodPic_" + foodType + ".jpg");
		if (file.exists()) file.delete();
		// The stream is closed on both the success and failure paths; a close error during a
		// failed write is attached to the original exception, which is then rethrown.
		try {
			//The output filepath
			FileOutputStream outputStream = new FileOutputStream(file);
			try {
				//Write the compressed bitmap at the destination specified by filename.
				bytes.writeTo(outputStream);
			} catch (Throwable ex) {
				try {
					outputStream.close();
				} catch (Throwable ex2) {
					ex.addSuppressed(ex2);
				}
				throw ex;
			}
			outputStream.close();

		}catch (IOException e) {
			e.printStackTrace();
			DialogUtils.show(this, "사진 저장 중 에러 " + e);
			// A null result makes handleCameraResult stop before any upload starts.
			return null;
		}
		return file.getPath();
	}

	public Uri getImageUri(Context inContext, Bitmap inImage) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		String path = Images.Media.insertImage(inContext.getContentResolver(), inImage, "food", null);
		return Uri.parse(path);
	}
	/**
	 * Reads the DATA column of the first row the resolver returns for the URI; the result stays ""
	 * when the query yields no cursor.
	 */
	public String getRealPathFromURI(Uri uri) {
		String result="";
		if(getContentResolver() != null){
			Cursor cursor = getContentResolver().query(uri, null, null, null, null);
			if (cursor != null) {
				cursor.moveToFirst();
				int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
				result = cursor.getString(idx);
				cursor.close();
			}
		}
		return result;
	}

	/**
	 * The system back key goes through the same confirmation dialog as the toolbar back button, so
	 * the user cannot leave without answering it.
	 */
	@Override
	public void onBackPressed() {
		confirmOrSubmit(true);
	}

	/**
	 * setupViews must run before loadFoodData, because it installs the toolbar as the action bar
	 * that loadFoodData then titles.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = FoodDetailBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setupViews();
		loadFoodData();
	}

	/**
	 * Sends the meal time, picture URL, satisfaction id and timestamp to the server and reports
	 * the outcome to callback as an ApiResult. The loading indicator shown here is hidden on both
	 * the response and the failure path.
	 */
	public void reqUpdateFood(DetailResponse.MealTime mealTime, String foodPic, FoodSatisfaction foodSatisfaction,
			String time, Consumer<ApiResult> callback) {
		// Without a connection only a dialog appears and callback is never called, so a submit
		// leaves the screen open.
		if (!NetworkUtils.isConnectable(context)) {
			DialogUtils.show(context, R.string.network_error_1);
			return;
		}

		showLoading();

		// A missing satisfaction is sent as id 0.
		ApiFactory.user(context, preferences.ApiUrl)
				.SetActivityFood(preferences.ApiUrl, mealTime.name(), foodPic,
						foodSatisfaction == null ? 0 : foodSatisfaction.mId, time)
				.enqueue(new Callback<BaseResponse>() {

					@Override
					@SuppressLint("HandlerLeak")
					public void onResponse(Call<BaseResponse> call, final Response<BaseResponse> response) {
						// Hand the response over to a Handler before delivering the result
						Message msg = new Message();
						msg.obj = response;
						msg.what = 100;
						// The no-argument Handler binds to the looper of the thread running
						// onResponse, so the result is delivered in a later message on that thread
						// rather than inside the callback itself.
						Handler handler = new Handler() {
							@Override
							public void handleMessage(Message msg) {
								// 100 is the code set on the message above; any other message is
								// ignored.
								if (msg.what == 100) {
									hideProgressOnResponse(FoodDetailActivity.this);
									Response response = (Response) msg.obj;
									if (response.isSuccessful()) {
										callback.accept(ApiResult.from((BaseResponse) response.body()));
									} else {
										callback.accept(ApiResult.genericErr());
									}
								}
							}
						};
						handler.sendMessage(msg);
					}

					// Network-level failures, unlike unsuccessful HTTP responses, never reach the
					// Handler and are reported straight away as a generic error.
					@Override
					public void onFailure(Call<BaseResponse> call, Throwable t) {
						hideProgressOnRequestFailure(FoodDetailActivity.this);
						call.cancel();
						callback.accept(ApiResult.genericErr());
					}
				});
	}

	/**
	 * These four static helpers all just hide the loading indicator; they differ only in which
	 * callback path calls them.
	 */
	public static void hideProgressOnUploadSuccess(FoodDetailActivity foodDetailActivity) {
		foodDetailActivity.hideLoading();
	}

	public static void hideProgressOnUploadFailure(FoodDetailActivity foodDetailActivity) {
		foodDetailActivity.hideLoading();
	}


	public static void hideProgressOnResponse(FoodDetailActivity foodDetailActivity) {
		foodDetailActivity.hideLoading();
	}

	public static void hideProgressOnRequestFailure(FoodDetailActivity foodDetailActivity) {
		foodDetailActivity.hideLoading();
	}

	private void onBackButtonClick(View view) {
		confirmOrSubmit(true);
	}

	private void onFinishButtonClick(View view) {
		confirmOrSubmit(false);
	}

	private void onCardPicClick(View view) {
		onPicAreaClick();
	}

	private void onEditButtonClick(View view) {
		showPopupMenu();
	}

	private void onVeryGoodClick(View view) {
		selectSatisfaction(FoodSatisfaction.VERY_GOOD);
	}

	private void onGoodClick(View view) {
		selectSatisfaction(FoodSatisfaction.GOOD);
	}

	private void onNormalClick(View view) {
		selectSatisfaction(FoodSatisfaction.NORMAL);
	}

	private void onNotGoodClick(View view) {
		selectSatisfaction(FoodSatisfaction.NOT_GOOD);
	}

	private void onNoFoodClick(View view) {
		selectSatisfaction(FoodSatisfaction.NO_FOOD);
	}

	private void onTryingClick(View view) {
		selectSatisfaction(FoodSatisfaction.TRYING);
	}

	private void onNoExtraFoodClick(View view) {
		selectSatisfaction(FoodSatisfaction.NO_EXTRA_FOOD);
	}

	private void onCheatingDayClick(View view) {
		selectSatisfaction(FoodSatisfaction.CHEATING_DAY);
	}

	private void onPicEditClick(View view) {
		showPopupMenu();
	}

	/**
	 * Enabled when at least one of picture or satisfaction is set; for example, clearing the
	 * satisfaction while no picture exists disables the button.
	 */
	public final void updateFinishButton() {
		final boolean isNothingToSubmit = isSatisfactionEmpty() && isFoodPicEmpty();
		binding.btnFinish.setEnabled(!isNothingToSubmit);
	}

	public final void setFinishButtonEnabled(boolean enabled) {
		binding.btnFinish.setEnabled(enabled);
	}

	public final void showPopupMenu() {
		Optional.ofNullable(getSupportFragmentManager())
				.ifPresent(fm -> PermissionDialog.newInstance(true).show(fm, "popupMenuDlg"));
	}

	/**
	 * With true, a dialog is shown whose first listener only dismisses it, keeping the screen, and
	 * whose second leaves with RESULT_CANCELED. With false, the current foodData is submitted and,
	 * on success, returned under EXTRA_FOOD_DATA with RESULT_OK; on failure the server's message
	 * is shown and the screen stays open.
	 */
	public final void confirmOrSubmit(boolean checkSatisfaction) {
		if (checkSatisfaction) {
			DialogUtils.show(this, R.string.MY_ACTIVITY_FOOD_DETAIL_23,
					(dialog, which) -> dialog.dismiss(),
					(dialog, which) -> {
						setResult(RESULT_CANCELED);
						finish();
					}, R.string.common_submit, R.string.common_cancel);
		} else {
			// The submit timestamp is the current moment formatted as yyyy-MM-dd HH:mm,
			// independent of the HH:mm time shown on the picture.
			final String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
			reqUpdateFood(foodData.mFoodType.mMealTime, foodData.mFoodPic, foodData.mFoodSatisfaction, time,
					res -> {
						if (!res.mIsSuccess) {
							DialogUtils.show(this, res.mMsgCode.mMsgStrId);
						} else {
							Intent resultIntent = new Intent();
							resultIntent.putExtra(EXTRA_FOOD_DATA, foodData);
							setResult(RESULT_OK, resultIntent);
							finish();
						}
					});
		}
	}

	/**
	 * An empty image view means no picture is loaded yet, so the tap offers to add one; otherwise
	 * it opens the full picture.
	 */
	public final void onPicAreaClick() {
		if (binding.imgPic.getDrawable() == null) {
			showPopupMenu();
		} else {
			showPicDetail();
		}
	}

	/**
	 * Tapping the already selected option clears it: with GOOD selected, tapping GOOD again leaves
	 * none, while tapping NORMAL switches to NORMAL. Clearing re-checks the finish button against
	 * the picture; selecting always enables it.
	 */
	public final void selectSatisfaction(FoodSatisfaction satisfaction) {
		final boolean deselect = satisfaction == null || foodData.mFoodSatisfaction == satisfaction;
		if (deselect) {
			foodData.mFoodSatisfaction = null;
			updateSatisfactionViews(null);
			updateFinishButton();
		} else {
			foodData.mFoodSatisfaction = satisfaction;
			updateSatisfactionViews(satisfaction);
			setFinishButtonEnabled(true);
		}
	}

	public final void showPicDetail() {
		Optional.ofNullable(getSupportFragmentManager())
				.ifPresent(fm -> FoodPhotoDialog.newInstance(foodData.mFoodPic).show(fm, "detailDlg"));
	}

	/**
	 * Request code 1 comes from openCamera and 2 from openGallery; a result that is not RESULT_OK
	 * is ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == RESULT_OK) {
			handleCameraResult(resultCode, data);
		}else if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
			handleGalleryResult(resultCode, data);
		}
	}

	/**
	 * Called with the option chosen in the picture menu; the option's index is routed by
	 * handleMenuItem.
	 */
	public void onSelectPopMenu(PicOption option) {
		final int idx = option.mIdx;
		handleMenuItem(idx);
	}

	/**
	 * Passes false, so the picture is uploaded and shown without the confirmation dialog that
	 * applyFoodPic shows for new photos.
	 */
	public void onChangeFromgPreview(String callbackData) {
		applyFoodPic(callbackData, false);
	}

	/**
	 * Views are only updated for values that are present; with no satisfaction and no picture the
	 * finish button keeps its layout state.
	 */
	public void loadFoodData() {
		foodData = getIntent().getParcelableExtra(EXTRA_FOOD_DATA);

		getSupportActionBar().setTitle(foodData.mFoodType.mTypeName);

		if (foodData.mFoodSatisfaction != null) {
			updateSatisfactionViews(foodData.mFoodSatisfaction);
			setFinishButtonEnabled(true);
		}

		if (!TextUtils.isEmpty(foodData.mFoodPic)) {
			// false keeps the stored meal time, so formatTime replaces it with the current time
			// only when it is empty.
			loadFoodPic(false);
		}
	}

	public void setupViews() {
		setSupportActionBar(binding.toolbar);

		// A static calorie value from FoodCardHolder; 0 selects the prompt text and hides the two
		// value views.
		int foodCalorie = FoodCardHolder.mFoodCalorie;
		if(foodCalorie ==0) {
			HeapInternal.suppress_android_widget_TextView_setText(binding.tvCalorie, userInfo.NickName +"님 식단을 등록해주세요.");
			binding.tvCalorie2.setVisibility(View.GONE);
			binding.tvCalorie3.setVisibility(View.GONE);
		}else{
			HeapInternal.suppress_android_widget_TextView_setText(binding.tvCalorie, userInfo.NickName +"님의 기초대사량은");
			String foodCalStr=String.valueOf(foodCalorie);
			// If conversion throws, the plain number from String.valueOf is shown instead.
			try {
				foodCalStr =  UnitConverter.convertCurrency(foodCalorie);
			} catch (Exception e) {
				e.printStackTrace();
			}
			HeapInternal.suppress_android_widget_TextView_setText(binding.tvCalorie2, foodCalStr+"kcal");
		}

		// This listener is replaced in updatePicViews once a picture is present.
		binding.imgEditPic.setOnClickListener(v -> onEditButtonClick(v));
		binding.imgBack.setOnClickListener(v -> onBackButtonClick(v));
		binding.btnFinish.setOnClickListener(v -> onFinishButtonClick(v));
		binding.cardPic.setOnClickListener(v -> onCardPicClick(v));
		binding.btnCase1.setOnClickListener(v -> onVeryGoodClick(v));
		binding.btnCase2.setOnClickListener(v -> onGoodClick(v));
		binding.btnCase3.setOnClickListener(v -> onNormalClick(v));
		binding.btnCase4.setOnClickListener(v -> onNotGoodClick(v));
		binding.btnCase5.setOnClickListener(v -> onNoFoodClick(v));
		binding.btnCase6.setOnClickListener(v -> onTryingClick(v));
		binding.btnCase7.setOnClickListener(v -> onNoExtraFoodClick(v));
		binding.btnCase8.setOnClickListener(v -> onCheatingDayClick(v));
	}

	/**
	 * Caching is turned off on disk and in memory, so every call reloads the image from mFoodPic.
	 * Afterwards the gradient overlay, time label and edit icon are shown and the finish button is
	 * enabled.
	 */
	public final void loadFoodPic(boolean updateAllTime) {
		Glide.with(activity)
				.load(foodData.mFoodPic)
				.diskCacheStrategy(DiskCacheStrategy.NONE)
				.skipMemoryCache(true)
				.centerCrop()
				.into(binding.imgPic);
		binding.imgPic.setForeground(this.getDrawable(R.drawable.shape_food_pic_gradient));
		updatePicViews(true, updateAllTime);
		setFinishButtonEnabled(true);
	}

	/**
	 * updateAllTime is passed to formatTime as its force flag, so true overwrites the meal time
	 * with the current time.
	 */
	public final void updatePicViews(boolean hasPic, boolean updateAllTime) {
		binding.imgEditPic.setVisibility(hasPic ? View.VISIBLE : View.INVISIBLE);
		binding.tvTime.setVisibility(hasPic ? View.VISIBLE : View.INVISIBLE);
		// With no picture the edit icon gets no listener at all.
		binding.imgEditPic.setOnClickListener(hasPic ? (this::onPicEditClick) : null);

		HeapInternal.suppress_android_widget_TextView_setText(binding.tvTime, formatTime(updateAllTime));
	}

	/**
	 * Request code 2 is matched in onActivityResult.
	 */
	public final void openGallery() {
		Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(photoPickerIntent, 2);
	}

	public final void openCamera() {
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// If no app can handle image capture, nothing happens and no feedback is given.
		if (cameraIntent.resolveActivity(getPackageManager()) != null) {
			startActivityForResult(cameraIntent, 1);
		}
	}

	/**
	 * Indices matching neither option are ignored.
	 */
	public final void handleMenuItem(int idx) {
		if (idx == PicOption.TAKE_PIC.mIdx) {
			openCamera();
		} else if (idx == PicOption.CHOOSE_PIC.mIdx) {
			openGallery();
		}
	}

	/**
	 * First resets all eight icons to hidden and all eight buttons to normal weight, then
	 * highlights the one whose position matches satisfactionId. The button is chosen by the id
	 * value, not by which button was tapped.
	 */
	public final void updateActivityIcons(int satisfactionId, boolean hasCurrentSatisfaction) {
		Stream.of(
				binding.imgAct1,
				binding.imgAct2,
				binding.imgAct3,
				binding.imgAct4,
				binding.imgAct5,
				binding.imgAct6,
				binding.imgAct7,
				binding.imgAct8).forEach(v -> v.setVisibility(View.GONE));

		Stream.of(
				binding.btnCase1,
				binding.btnCase2,
				binding.btnCase3,
				binding.btnCase4,
				binding.btnCase5,
				binding.btnCase6,
				binding.btnCase7,
				binding.btnCase8).forEach(v -> v.setTypeface(Typeface.DEFAULT));

		TextView textView;
		switch (satisfactionId) {
			case 1:
				binding.imgAct1.setVisibility(hasCurrentSatisfaction ? View.VISIBLE : View.GONE);
				textView = binding.btnCase1;
				break;
			case 2:
				binding.imgAct2.setVisibility(hasCurrentSatisfaction ? View.VISIBLE : View.GONE);
				textView = binding.btnCase2;
				break;
			case 3:
				binding.imgAct3.setVisibility(hasCurrentSatisfaction ? View.VISIBLE : View.GONE);
				textView = binding.btnCase3;
				break;
			case 4:
				binding.imgAct4.setVisibility(hasCurrentSatisfaction ? View.VISIBLE : View.GONE);
				textView = binding.btnCase4;
				break;
			case 5:
				binding.imgAct5.setVisibility(hasCurrentSatisfaction ? View.VISIBLE : View.GONE);
				textView = binding.btnCase5;
				break;
			case 6:
				binding.imgAct6.setVisibility(hasCurrentSatisfaction ? View.VISIBLE : View.GONE);
				textView = binding.btnCase6;
				break;
			case 7:
				binding.imgAct7.setVisibility(hasCurrentSatisfaction ? View.VISIBLE : View.GONE);
				textView = binding.btnCase7;
				break;
			case 8:
				binding.imgAct8.setVisibility(hasCurrentSatisfaction ? View.VISIBLE : View.GONE);
				textView = binding.btnCase8;
				break;
			// Ids outside 1 to 8, such as the -1 used for no selection, return after the reset,
			// leaving nothing highlighted.
			default:
				return;
		}
		textView.setTypeface(Typeface.DEFAULT_BOLD);
	}

	/**
	 * Stores the time in foodData.mTime as 24-hour HH:mm and returns it in 12-hour form with
	 * lowercase am/pm; for example, 14:05 becomes 02:05 pm.
	 */
	public final String formatTime(boolean force) {
		// This writes into foodData, so the replaced time is also what gets returned to the caller
		// on submit.
		if (force || TextUtils.isEmpty(foodData.mTime)) {
			foodData.mTime = new SimpleDateFormat("HH:mm").format(new Date());
		}

		try {
			Date _24HourDt = new SimpleDateFormat("HH:mm").parse(foodData.mTime);

			// Overriding the symbols keeps am/pm lowercase whatever the default locale would
			// print.
			SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm a", Locale.getDefault());

			DateFormatSymbols symbol = new DateFormatSymbols(Locale.getDefault());
			symbol.setAmPmStrings(new String[] { "am", "pm" });
			_12HourSDF.setDateFormatSymbols(symbol);
			return _12HourSDF.format(_24HourDt);
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Uploads the file and hands callback the remote URL on success or null on failure. An empty
	 * or null path returns "" at once, with no loading indicator and no upload.
	 */
	public final void uploadImage(String imgPath, Consumer<String> callback) {
		if (imgPath == null || imgPath.isEmpty()) {
			callback.accept("");
			return;
		}
		File imgFile = new File(imgPath);
		showLoading();
		S3Uploader uploader = new S3Uploader(context);
		// Files are uploaded under the foodImage key together with the user's login id; progress
		// reports are ignored.
		uploader.upload("foodImage", imgFile, preferences.LoginID, new S3Uploader.UploadCallback() {
			@Override
			public void success(boolean b, String imgRemoteUrl) {
				hideProgressOnUploadSuccess(FoodDetailActivity.this);
				Logger.d("Test", "success : " + b + "/" + imgRemoteUrl);
				callback.accept(imgRemoteUrl);
			}

			@Override
			public void fail(Exception e) {
				hideProgressOnUploadFailure(FoodDetailActivity.this);
				callback.accept(null);
			}

			@Override
			public void progress(long current, long total) {

			}
		});
	}

	/**
	 * Resolves the picked image's content URI to a file path through the MediaStore DATA column
	 * and uploads it. An empty path shows an error and returns, and the finally block still closes
	 * the cursor on that path.
	 */
	public final void handleGalleryResult(int reqCode, Intent data) {
		Uri uri = data.getData();
		String[] filePathColumn = { MediaStore.Images.Media.DATA };
		if (uri != null) {
			Cursor cursor = null;
			try {
				cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
				if (cursor != null) {
					cursor.moveToFirst();
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					String path = cursor.getString(columnIndex);
					if (path == null || path.isEmpty()) {
						DialogUtils.show(context, "이미지 전송에 실패하였습니다.");
						return;
					}
					applyFoodPic(path, true);
				}
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
	}

	/**
	 * A null satisfaction hides the icon, title and description and shows the empty placeholder
	 * instead; otherwise all three are filled from the option's resources.
	 */
	public final void updateSatisfactionViews(FoodSatisfaction satisfaction) {
		boolean semptySatisfaction = satisfaction == null;
		Stream.of(binding.imgSatisfaction, binding.tvSatisfaction, binding.tvSatisfactionTitle)
				.forEach(v -> v.setVisibility(semptySatisfaction ? View.GONE : View.VISIBLE));

		binding.tvEmptySatisfaction.setVisibility(!semptySatisfaction ? View.GONE : View.VISIBLE);
		if (!semptySatisfaction) {
			binding.imgSatisfaction.setImageResource(satisfaction.mBigIconRscId);
			HeapInternal.suppress_android_widget_TextView_setText(binding.tvSatisfaction, getString(satisfaction.mDescRscId));
			HeapInternal.suppress_android_widget_TextView_setText(binding.tvSatisfactionTitle, getString(satisfaction.mNameRscId));
		}

		// -1 matches no option, so every option is left unhighlighted
		updateActivityIcons(semptySatisfaction ? -1 : satisfaction.mId,
				!semptySatisfaction);
	}

	/**
	 * The bitmap comes from the intent's data extra, so it is the capture app's returned image
	 * rather than a file it wrote. It is saved locally first because uploadImage takes a file
	 * path.
	 */
	public final void handleCameraResult(int reqCode, Intent data) {
		Bitmap bitmap = (Bitmap) (data.getExtras().get("data"));
		String realPath = getImagePath(this,bitmap);
		if (realPath == null) return;
		applyFoodPic(realPath, true);
	}

	/**
	 * On success the remote URL replaces mFoodPic and the picture is reloaded with the meal time
	 * reset to now; a null result leaves the previous picture untouched.
	 */
	public final void applyFoodPic(String picUri, boolean updateAllTime) {
		uploadImage(picUri, uplodedImgRemotePath -> {
			if (uplodedImgRemotePath == null) {
				DialogUtils.show(context, "이미지 전송에 실패하였습니다.");
				return;
			}

			foodData.mFoodPic = uplodedImgRemotePath;
			loadFoodPic(true);
			// Only new photos from the camera or gallery get the confirmation dialog.
			if (!updateAllTime)
				return;
			DialogUtils.show(this, "식단 사진이 등록되었습니다.");
		});
	}
}
