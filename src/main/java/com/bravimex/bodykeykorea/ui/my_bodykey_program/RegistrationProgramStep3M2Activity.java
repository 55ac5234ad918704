/*
 * Runs the third registration step: a three-question exercise survey whose answers fill the
 * ExerciseInfo request received from the previous step. The answer to question 5 decides whether
 * question 6 is shown, whether question 7 is shown, and which option texts question 7 gets. Each
 * click re-evaluates the Save button through updateSaveButton. Save copies the checked options
 * into the request, asks the server for an exercise plan, and on success opens step 4. The result
 * step 4 returns is passed back to this screen's caller.
 */
package com.bravimex.bodykeykorea.ui.my_bodykey_program;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.CheckBox;

import app.activity.BaseActivity;
import app.dialog.DialogUtils;
import app.api.NetworkUtils;
import app.api2.ApiFactory;
import app.ui.binding.RegistrationProgramStep3Binding;
import app.bodykey.program.ExercisePlanResponse;
import app.model.request.ExerciseInfo;
import com.annimon.stream.Stream;

import com.bravimex.bodykeykorea.R;

import retrofit2.Call;
import retrofit2.Response;

public class RegistrationProgramStep3M2Activity extends BaseActivity {

	/**
	 * Intent extra keys, used both to read this screen's own intent and to build step 4's intent.
	 */
	public static final String IS_EDIT_MODE = "IS_EDIT_MODE";
	public static final String REQUEST_PROMOTION_JOIN = "REQUEST_PROMOTION_JOIN";

	/**
	 * Comes in through the REQUEST_PROMOTION_JOIN extra. collectAnswers fills its answer fields, a
	 * successful response adds the plan, and it is then passed to step 4.
	 */
	public ExerciseInfo promotionJoin; // 프로모션 전송용 객체
	/**
	 * Read from the intent in populateViews and forwarded unchanged to step 4.
	 */
	public boolean editMode = false;
	public RegistrationProgramStep3Binding binding;

	private void onBackClick(View v) {
		finish();
	}

	/**
	 * 그룹의 체크박스를 모두 해제하고 선택한 항목 하나만 체크한다.
	 * @param group
	 * @param selectedView
	 */
	private void selectOne(View[] group, View selectedView) {
		// Resets every CheckBox in the group to unchecked and normal weight, so at most one option
		// stays marked. Non-CheckBox views are skipped.
		for (View otherView : group) {
			if(otherView instanceof CheckBox) {
				CheckBox chk = (CheckBox) otherView;
				chk.setChecked(false);
				Typeface choiceFont;
				// getFont(int) exists only from API 26. Older devices fall back to the default
				// typeface.
				if(Build.VERSION.SDK_INT >= 26) {
					choiceFont = context.getResources().getFont(R.font.nanum_barun_gothic_roboto);
				} else {
					choiceFont = Typeface.DEFAULT;
				}
				chk.setTypeface(Typeface.create(choiceFont, Typeface.NORMAL));
			}
		}

		// bindOptionGroup attaches this listener only to CheckBoxes, so the cast holds. A click on
		// an already-checked box first toggles it off, and forcing checked here keeps it selected.
		CheckBox targetView = (CheckBox) selectedView;
		targetView.setChecked(true);
		targetView.setTypeface(targetView.getTypeface(), Typeface.BOLD);  //bold 처리

		//저장버튼 활성화업데이트
		updateSaveButton();
	}

	private void onQ5Selected(CheckBox[] q5Options, View clickedView) {
		// Marks the clicked question 5 option and unmarks the other four before the dependent
		// questions are rearranged.
		resetSelection(q5Options, clickedView);
		View[] q6Views =
			{
				binding.tvTextQ6,
				binding.tvTextQ6Tip,
				binding.chkQ6A1,
				binding.chkQ6A2
			};
		View[] q7Views =
			{
				binding.tvTextQ7,
				binding.tvTextQ7Tip,
				binding.chkQ7A1,
				binding.chkQ7A2,
				binding.chkQ7A3,
			};

		/**
		 * 1번을 선택하면 질문#6이 등장하고,
		 * 질문#6에서 하나를 선택하면 질문#7이 등장하며 질문#7의 선택지 문구가 바뀐다.
		 */
		switch(clickedView.getId()) {
			/**
			 * 선택지 #1번을 선택했을 경우
			 */
			case R.id.chkQ5A1:
				binding.groupQ6.setVisibility(View.VISIBLE);
				binding.groupQ7.setVisibility(View.GONE);

				// Listeners are attached again on each click of option 1. bindOptionGroup clears
				// question 7 before resetSelection calls updateSaveButton. Changing the question 6
				// answer therefore drops the question 7 answer and disables Save until question 7
				// is answered again.
				binding.chkQ6A1.setOnClickListener(v -> {
					binding.groupQ7.setVisibility(View.VISIBLE);

					//q7의 tvTextQ7Tip 는 수정되지 않으므로 제외한다.
					binding.chkQ7A1.setText(getString(R.string.my_bodykey_program_69_1_1));
					binding.chkQ7A2.setText(getString(R.string.my_bodykey_program_69_1_2));
					binding.chkQ7A3.setText(getString(R.string.my_bodykey_program_69_1_3));
					bindOptionGroup(q7Views);
					resetSelection(q6Views, v);
				});

				binding.chkQ6A2.setOnClickListener(v -> {
					binding.groupQ7.setVisibility(View.VISIBLE);
					binding.chkQ7A1.setText(getString(R.string.my_bodykey_program_69_2_1));
					binding.chkQ7A2.setText(getString(R.string.my_bodykey_program_69_2_2));
					binding.chkQ7A3.setText(getString(R.string.my_bodykey_program_69_2_3));
					bindOptionGroup(q7Views);
					resetSelection(q6Views, v);
				});
				break;

			// Options 2 to 5 drop the question 6 listeners and show question 7. The next switch
			// then hides question 7 again for options 3 and 5.
			case R.id.chkQ5A2:
			case R.id.chkQ5A3:
			case R.id.chkQ5A4:
			case R.id.chkQ5A5:
				/**
				 * 선택지 #6 초기화
				 */
				Stream.of(q6Views).forEach(view -> view.setOnClickListener(null));
				binding.groupQ6.setVisibility(View.GONE);
				binding.groupQ7.setVisibility(View.VISIBLE);
				bindOptionGroup(q7Views);
				break;
		}


		/**
		 * 질문#5의 선택에 따라 질문#7의 선택지 문구를 바꾸거나 질문#6, #7을 숨긴다.
		 */
		switch(clickedView.getId()) {
			// Runs after the first switch, so for options 3 and 5 it overrides the visibility set
			// there. For options 2 and 4 it only swaps the question 7 texts.
			case R.id.chkQ5A3:
			case R.id.chkQ5A5:
				binding.groupQ6.setVisibility(View.GONE);
				binding.groupQ7.setVisibility(View.GONE);

				break;
			case R.id.chkQ5A2:
				binding.chkQ7A1.setText(getString(R.string.my_bodykey_program_69_3_1));
				binding.chkQ7A2.setText(getString(R.string.my_bodykey_program_69_3_2));
				binding.chkQ7A3.setText(getString(R.string.my_bodykey_program_69_3_3));
				break;
			case R.id.chkQ5A4:
				binding.chkQ7A1.setText(getString(R.string.my_bodykey_program_69_4_1));
				binding.chkQ7A2.setText(getString(R.string.my_bodykey_program_69_4_2));
				binding.chkQ7A3.setText(getString(R.string.my_bodykey_program_69_4_3));
				break;
		}

		// Every question 5 change clears both dependent groups. collectAnswers then reports "" for
		// them until they are answered again, and the hidden groups never keep a stale answer.
		resetSelection(q6Views, null);
		resetSelection(q7Views, null);
	}

	/**
	 * 옵션 그룹(단일선택지)을 초기화 시키고, 선택한 항목이 있으면 그 항목만 체크한다.
	 * @param responseViewGroup
	 * @param selectedView
	 */
	public final void resetSelection(View[] responseViewGroup, View selectedView) {
		// Only CheckBoxes are touched, so the title and tip TextViews in the same arrays are
		// ignored.
		Stream.of(responseViewGroup).forEach(otherView -> {
			if(otherView instanceof CheckBox) {
				CheckBox chk = (CheckBox) otherView;
				chk.setChecked(false);

				Typeface choiceFont;
				if(Build.VERSION.SDK_INT >= 26) {
					choiceFont = context.getResources().getFont(R.font.nanum_barun_gothic_roboto);
				} else {
					choiceFont = Typeface.DEFAULT;
				}
				chk.setTypeface(Typeface.create(choiceFont, Typeface.NORMAL));
			}
		});

		// A null selectedView leaves the whole group unchecked. Either way the Save button state
		// is recomputed.
		if(selectedView != null) {
			CheckBox targetView = (CheckBox) selectedView;
			targetView.setChecked(true);
			targetView.setTypeface(targetView.getTypeface(), Typeface.BOLD);
		}

		updateSaveButton();
	}

	/**
	 * 본 옵션 그룹을 단일선택으로 만든다.
	 * @param responseViewGroup
	 */
	public final void bindOptionGroup(View[] responseViewGroup) {
		// A single listener captures the array, so a click anywhere in the group re-runs selectOne
		// over the same group.
		View.OnClickListener listener = v -> selectOne(responseViewGroup, v);
		Stream.of(responseViewGroup).forEach(otherView -> {
			if(otherView instanceof CheckBox) {
				CheckBox chk = (CheckBox) otherView;
				chk.setChecked(false);

				Typeface choiceFont;
				if(Build.VERSION.SDK_INT >= 26) {
					choiceFont = context.getResources().getFont(R.font.nanum_barun_gothic_roboto);
				} else {
					choiceFont = Typeface.DEFAULT;
				}
				chk.setTypeface(Typeface.create(choiceFont, Typeface.NORMAL));
			}
		});
		// Only the CheckBox views in the group get the single-choice listener.
		Stream.of(responseViewGroup).filter(otherView -> otherView instanceof CheckBox).forEach(otherView -> otherView.setOnClickListener(listener));
	}


	private void onSaveClick(View v) {

		submitPlan();
	}

	private void initStepState() {
		binding.imgStep3.setSelected(true);
		binding.line1.setSelected(true);
	}

	/**
	 * 질문#5 선택지에 클릭 이벤트를 연결한다.
	 */
	private void initQ5() {
		// Questions 6 and 7 start hidden and appear only through onQ5Selected.
		binding.groupQ6.setVisibility(View.GONE);
		binding.groupQ7.setVisibility(View.GONE);

		CheckBox[] q5Options = {
			binding.chkQ5A1,
			binding.chkQ5A2,
			binding.chkQ5A3,
			binding.chkQ5A4,
			binding.chkQ5A5
		};
		View.OnClickListener listener = v -> onQ5Selected(q5Options, v);
		Stream.of(q5Options).forEach(otherOption -> {
			otherOption.setOnClickListener(listener);
		});
	}



	/**
	 * 응답을 모아 운동 계획을 요청하고, 성공하면 다음 단계로 이동한다.
	 */
	public final void submitPlan() {
		// Answers are copied into promotionJoin before the network check, so the object is updated
		// even when the request is not sent.
		collectAnswers();

		if(!NetworkUtils.isConnectable(context)) {
			DialogUtils.show(context, R.string.network_error_1);
			return;
		}

		showLoading(); //로딩오 켜줌.

		// The call runs asynchronously. Exactly one of onResponse or onFailure hides the loader.
		ApiFactory.user(context, preferences.ApiUrl)
			.getExercisePlan(preferences.ApiUrl, promotionJoin)
			.enqueue(new retrofit2.Callback<ExercisePlanResponse>() {
				@Override
				public void onResponse(Call<ExercisePlanResponse> call, Response<ExercisePlanResponse> response) {
					// what = 100 is the only case the handler below acts on.
					Message message = new Message();
					message.obj = response;
					message.what = 100;

					// The no-argument Handler binds to the looper of the thread running this
					// callback. handleMessage therefore runs later on that same thread, after the
					// current callback returns.
					new Handler(){
						@SuppressLint("HandlerLeak")
						@Override
						public void handleMessage(Message msg) {
							switch (msg.what){
								case 100:
									hideLoading();

									Response response = (Response)msg.obj;
									// Moving on needs both an HTTP success and IsSuccess true in
									// the body. Any other outcome shows the same error dialog.
									if(response.isSuccessful()) {
										if(((ExercisePlanResponse)response.body()).IsSuccess == true) {
											promotionJoin.ExercisePlanVo = ((ExercisePlanResponse)response.body()).Data;
											promotionJoin.ExercisePlan = ((ExercisePlanResponse)response.body()).Data.ExercisePlan;

											Intent intent = new Intent(context, RegistrationProgramStep4Activity.class);
											// REORDER_TO_FRONT brings an existing step 4 instance
											// forward instead of stacking a new one.
											intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
											intent.putExtra(REQUEST_PROMOTION_JOIN, promotionJoin);
											intent.putExtra(IS_EDIT_MODE, editMode);
											// Step 4's result arrives in onActivityResult under
											// this request code.
											activity.startActivityForResult(intent, RegistrationProgramStep4Activity.REQUEST_CODE);
										} else {
											DialogUtils.show(context, R.string.network_error_2);
										}
									} else {
										DialogUtils.show(context, R.string.network_error_2);
									}
							}
						}
					}.sendMessage(message);
				}

				@Override
				public void onFailure(Call<ExercisePlanResponse> call, Throwable t) {
					// A failed call hides the loader and shows the error dialog.
					hideLoading();
					// The failed call is cancelled before the error dialog is shown.
					call.cancel();
					DialogUtils.show(context, R.string.network_error_2);
				}
			});
	}

	/**
	 * Converts the checked options to 1-based strings. For example, question 5 option 4 checked
	 * gives Exercise_Q1 = "4".
	 */
	public final void collectAnswers() {
		// With no question 5 option checked, Exercise_Q1 keeps whatever value it already had,
		// because this chain has no else branch.
		if(binding.chkQ5A1.isChecked()) {
			promotionJoin.Exercise_Q1 = "1";
		} else if(binding.chkQ5A2.isChecked()) {
			promotionJoin.Exercise_Q1 = "2";
		} else if(binding.chkQ5A3.isChecked()) {
			promotionJoin.Exercise_Q1 = "3";
		} else if(binding.chkQ5A4.isChecked()) {
			promotionJoin.Exercise_Q1 = "4";
		} else if(binding.chkQ5A5.isChecked()) {
			promotionJoin.Exercise_Q1 = "5";
		}

		if(binding.chkQ6A1.isChecked()) {
			promotionJoin.Exercise_Q2 = "1";
		} else if(binding.chkQ6A2.isChecked()) {
			promotionJoin.Exercise_Q2 = "2";
		} else {
			// An unanswered or hidden question 6 or 7 is sent as an empty string.
			promotionJoin.Exercise_Q2 = "";
		}

		if(binding.chkQ7A1.isChecked()) {
			promotionJoin.Exercise_Q3 = "1";
		} else if(binding.chkQ7A2.isChecked()) {
			promotionJoin.Exercise_Q3 = "2";
		} else if(binding.chkQ7A3.isChecked()) {
			promotionJoin.Exercise_Q3 = "3";
		} else {
			promotionJoin.Exercise_Q3 = "";
		}
	}

	/**
	 * Enables Save only when the visible path is complete. Option 1 needs one question 6 and one
	 * question 7 answer, options 2 and 4 need one question 7 answer, and options 3 and 5 are
	 * enough alone. Example: option 1 with question 6 answered but question 7 blank stays
	 * disabled.
	 */
	public final void updateSaveButton() {
		boolean chkQ5A1 = binding.chkQ5A1.isChecked();
		if(chkQ5A1) {
			if(binding.chkQ6A1.isChecked() || binding.chkQ6A2.isChecked()) {
				if(binding.chkQ7A1.isChecked() || binding.chkQ7A2.isChecked() || binding.chkQ7A3.isChecked()) {
					binding.btnSave.setEnabled(true);
				} else {
					binding.btnSave.setEnabled(false);
				}
			} else {
				binding.btnSave.setEnabled(false);
			}
		} else {
			if(binding.chkQ5A2.isChecked() || binding.chkQ5A4.isChecked()) {
				if(binding.chkQ7A1.isChecked() || binding.chkQ7A2.isChecked() || binding.chkQ7A3.isChecked()) {
					binding.btnSave.setEnabled(true);
				} else {
					binding.btnSave.setEnabled(false);
				}
			} else {
				if(binding.chkQ5A3.isChecked() || binding.chkQ5A5.isChecked()) {
					binding.btnSave.setEnabled(true);
				} else {
					binding.btnSave.setEnabled(false);
				}
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes step 4's result code to this screen's caller and closes, so the outcome travels
		// back through the step chain.
		if(requestCode == RegistrationProgramStep4Activity.REQUEST_CODE) {
			setResult(resultCode);
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = RegistrationProgramStep3Binding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());


		// finish() does not stop this method, so the listener setup and view population below
		// still run.
		promotionJoin = (ExerciseInfo)getIntent().getSerializableExtra(REQUEST_PROMOTION_JOIN);
		if(null == promotionJoin) {
			finish();
		}

		setupListeners();
		populateViews();

	}

	/**
	 * 리스너 묶음
	 */
	public void setupListeners() {
		binding.header.tvTitle.setOnClickListener(v -> {
			onBackClick(v);
		});
		initStepState();
		initQ5();

		binding.btnSave.setOnClickListener(v -> {
			onSaveClick(v);
		});

	}

	/**
	 * 내용 채우기 한다
	 */
	public void populateViews() {
		// Edit mode changes only the header texts. Question 5 keeps its layout text without the
		// suffix styling.
		editMode = getIntent().getBooleanExtra(IS_EDIT_MODE, false);
		if(editMode) {
			binding.header.tvTitle.setText(R.string.my_bodykey_program_45);
			binding.tvTextTitle.setText(R.string.my_bodykey_program_46);
			binding.tvTextGuide.setText("변경을 원하는 항목을 선택하면 이미 선택된 항목은 자동 해제됩니다.");
		} else {
			promotionJoin = (ExerciseInfo)getIntent().getSerializableExtra(REQUEST_PROMOTION_JOIN);
			if(null == promotionJoin) {
				finish();
				return;
			}
			// The guide text is chosen by the coupon flag, and #NAME# is replaced with the user's
			// nickname.
			int titleIdx = promotionJoin.isBodyKeyMCoupon ? R.string.my_bodykey_program_18_1 : R.string.my_bodykey_program_18;
			String titleText = getString(titleIdx);
			String nickName = userInfo.NickName;
			titleText = titleText.replace("#NAME#", nickName);
			binding.tvTextGuide.setText(titleText);

			titleText = getString(R.string.my_bodykey_program_67).replace("#NAME#", userInfo.NickName);
			// The suffix is two spaces plus five characters, seven in total, which matches the
			// findIdx + 7 span end.
			titleText += "  필수 택1";
			SpannableString titleFormat = new SpannableString(titleText);
			float textSize = 0.7f;
			int textColor = Color.parseColor("#b1b1b8");
			int findIdx = titleText.indexOf("  필수 택1");
			// Both spans cover just the suffix. For example, a 10-character title gives findIdx
			// 10, and the suffix in characters 10 to 16 is shown in the color at 70% size.
			titleFormat.setSpan(new ForegroundColorSpan(textColor), findIdx, findIdx + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			titleFormat.setSpan(new RelativeSizeSpan(textSize), findIdx, findIdx + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			binding.tvTextQ5.setText(titleFormat);
		}
	}


}
