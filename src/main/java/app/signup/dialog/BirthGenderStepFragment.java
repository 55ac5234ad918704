/*
 * Drives the sign-up step where the user picks a birth date and a gender. The chosen date lives
 * only as text in three fields: showBirth writes them and getSelectedBirthDate parses them back,
 * so that text is the one source of the date. setupViews wires the click handlers, seeds defaults,
 * and registers fillSignUpData and validateBirth with the host SignUpActivity. It then restores
 * earlier answers from that activity's sign-up data. On leaving the step, validateBirth either
 * requests the next step or shows an error dialog when the date is outside the allowed age window.
 */
package app.signup.dialog;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.BaseFragment;
import app.dialog.DialogUtils;
import app.ui.binding.FragmentSignupBirthAndSexBinding;
import app.bodykey.program.UserProfile;
import com.annimon.stream.Stream;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.signup.SignUpActivity;
import com.google.android.material.button.MaterialButton;

import java.util.Calendar;
import java.util.Date;

public class BirthGenderStepFragment extends BaseFragment {
	/**
	 * Set in onCreateView before setupViews runs; every view method here reads it, so none of them
	 * may run before the view is created.
	 */
	public FragmentSignupBirthAndSexBinding binding;

	public static BirthGenderStepFragment newInstance() {
		return new BirthGenderStepFragment();
	}

	private void onBirthFieldClick(View view) {
		showBirthPicker();
	}

	private void onGenderButtonClick(MaterialButton button, View view) {
		onGenderSelected(button);
	}

	/**
	 * Replays saved answers. A stored gender is applied by clicking its button, which runs the
	 * same handler as a user tap. A stored birth date is split into year, zero-based month and day
	 * for showBirth. Null fields keep the defaults that setupViews wrote earlier.
	 */
	public final void restoreSignUpData() {
		UserProfile.GenderType sm = getSignUpActivity()
				.getSignUpData()
				.gender;
		if (sm != null) {
			(sm == UserProfile.GenderType.FEMALE ?
					binding.btnFemale : binding.btnMale).performClick();
		}

		Date birth = getSignUpActivity()
				.getSignUpData()
				.birth;

		if (birth != null) {
			Calendar c = Calendar.getInstance();
			c.setTime(birth);
			showBirth(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
		}
	}

	/**
	 * Opens the picker bounded by the same window that isBirthInRange checks; month is zero-based
	 * as in Calendar.
	 */
	public final void showDatePicker(Context context, DatePickerDialog.OnDateSetListener listener, int year, int month, int day) {
		long minDate = getEarliestBirthMillis();
		long maxDate = getLatestBirthMillis();

		BirthDatePickerDialog dlg = new BirthDatePickerDialog(context,
				R.style.SignUpDatePicker,
				listener, year, month, day, minDate, maxDate);

		dlg.show();
	}

	/**
	 * Both comparisons are strict, so a date equal to either bound fails. Each bound is built from
	 * the current clock, and the selected date also carries the current time of day from
	 * Calendar.getInstance.
	 */
	public final boolean isBirthInRange() {
		Calendar select = getSelectedBirthDate();
		Calendar min = Calendar.getInstance();
		min.setTimeInMillis(getEarliestBirthMillis());
		Calendar max = Calendar.getInstance();
		max.setTimeInMillis(getLatestBirthMillis());

		return select.after(min) && select.before(max);
	}

	/**
	 * Registered as the step-out checker. In range, it requests the next step. Out of range, both
	 * dialog buttons call notifyStepOut(false) and no next step is requested.
	 */
	public final void validateBirth() {
		if (!isBirthInRange()) {
			DialogUtils.show(getContext(),
					R.string.SIGN_UP_STEP_04_08,
					(dialog, which) -> {
						getSignUpActivity().notifyStepOut(false);
					},
					(dialog, which) -> {
						getSignUpActivity().notifyStepOut(false);
					},
					R.string.input_again,
					R.string.close
			);
		} else {
			getSignUpActivity().reqNextStep();
		}
	}

	/**
	 * Pairs each profile gender with its label string; updateGender uses the label and
	 * fillSignUpData uses the profile value.
	 */
	public enum GenderOption {
		FEMALE(UserProfile.GenderType.FEMALE, R.string.SIGN_UP_STEP_04_05),
		MALE(UserProfile.GenderType.MALE, R.string.SIGN_UP_STEP_04_06);

		public final UserProfile.GenderType mGender;
		public final int mStrRscId;

		GenderOption(UserProfile.GenderType type, int resId) {
			mGender = type;
			mStrRscId = resId;
		}

		/**
		 * Matches on the gender's code string and returns null when no option matches.
		 */
		public static GenderOption from(String code) {
			return Stream.of(GenderOption.values())
					.filter(e -> e.mGender.mCode.equals(code))
					.findSingle().orElseGet(() -> null);
		}
		/**
		 * Matches on the gender value itself and returns null when no option matches, for example
		 * for a null type.
		 */
		public static GenderOption valueOf(UserProfile.GenderType type) {
			return Stream.of(GenderOption.values())
					.filter(e -> e.mGender == type)
					.findSingle().orElseGet(() -> null);
		}

	}

	/**
	 * Set to FEMALE by setupViews before any click, so fillSignUpData has a value to read once the
	 * view exists.
	 */
	public GenderOption selectedGender;
	/**
	 * Shows a sentence built from the nickname and the chosen label, and bolds only the chosen
	 * button.
	 */
	public final void updateGender(GenderOption gender) {
		selectedGender = gender;
		binding.tvSexChoice.setVisibility(View.VISIBLE);
		binding.tvSexChoice.setText(String.format(getString(R.string.SIGN_UP_STEP_04_07),
				getSignUpActivity().getSignUpData().nickName, getString(gender.mStrRscId)));
		binding.btnFemale.setTypeface(gender == GenderOption.FEMALE ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
		binding.btnMale.setTypeface(gender == GenderOption.MALE ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
	}

	/**
	 * Drops every non-digit before parsing, undoing the unit suffix that showBirth adds: a month
	 * shown as 06 plus its suffix parses to 6. Text with no digits makes parseInt throw
	 * NumberFormatException.
	 */
	public final int parseNumber(TextView tv) {
		return Integer.parseInt(tv.getText().toString()
				.replaceAll("\\D+", ""));
	}

	/**
	 * Registered as the activity's form filler; writes the date parsed from the fields and the
	 * current gender option.
	 */
	public final void fillSignUpData(UserProfile data) {
		data.birth = getSelectedBirthDate().getTime();
		data.gender = selectedGender.mGender;
	}

	/**
	 * Only year, month and day are replaced, so the time of day stays at the moment of the call.
	 * Month text is 1-based, hence the minus one: 06 becomes Calendar month 5.
	 */
	public final Calendar getSelectedBirthDate() {
		Calendar c = Calendar.getInstance();
		int year = parseNumber(binding.tvBirthYear);
		int mon = parseNumber(binding.tvBirthMonth) - 1;
		int day = parseNumber(binding.tvBirthDay);
		c.set(Calendar.YEAR, year);
		c.set(Calendar.MONTH, mon);
		c.set(Calendar.DATE, day);

		return c;
	}

	/**
	 * The latest allowed birth is exactly 19 years before now, so the user must be at least that
	 * old.
	 */
	public final long getLatestBirthMillis() {
		Calendar max = Calendar.getInstance();
		max.add(Calendar.YEAR, -19);
		return max.getTimeInMillis();
	}

	/**
	 * The earliest allowed birth is today minus 100 years, moved forward one day, so someone
	 * turning 100 today falls just outside the window.
	 */
	public final long getEarliestBirthMillis() {
		Calendar min = Calendar.getInstance();
		min.add(Calendar.YEAR, -100);
		min.add(Calendar.DAY_OF_YEAR, 1);
		return min.getTimeInMillis();
	}

	/**
	 * Casts without checking, so this fragment must be hosted by SignUpActivity.
	 */
	public final SignUpActivity getSignUpActivity() {
		return (SignUpActivity)getActivity();
	}

	/**
	 * Month 5 is zero-based, so the default shows as year 1980, month 06, day 15.
	 */
	public final void setDefaultBirth() {
		showBirth(1980, 5, 15);
	}

	/**
	 * Order matters here. The defaults are written first so that restored values overwrite them.
	 * The gender button listeners are attached before restoreSignUpData, because its performClick
	 * relies on them.
	 */
	public void setupViews() {
		getSignUpActivity().setFormFiller(this::fillSignUpData);

		Stream.of(binding.tvBirthYear, binding.tvBirthMonth, binding.tvBirthDay)
				.forEach(tv -> {
					tv.setOnClickListener(this::onBirthFieldClick);
				});

		setDefaultBirth();

		updateGender(GenderOption.FEMALE);
		getSignUpActivity().setStepOutChecker(this::validateBirth);

		Stream.of(binding.btnFemale, binding.btnMale).forEach(btn -> {
			btn.setOnClickListener(v -> onGenderButtonClick(btn, v));
		});

		restoreSignUpData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = FragmentSignupBirthAndSexBinding.inflate(getLayoutInflater(), container, false);

		setupViews();

		return binding.getRoot();
	}


	/**
	 * Seeds the picker with the date currently shown and writes the picked date back through
	 * showBirth.
	 */
	public final void showBirthPicker() {
		DatePickerDialog.OnDateSetListener listener = (view, y, m, d) -> showBirth(y, m, d);

		Calendar selected = getSelectedBirthDate();
		int y = selected.get(Calendar.YEAR);
		int m = selected.get(Calendar.MONTH);
		int d = selected.get(Calendar.DATE);

		showDatePicker(getContext(), listener, y, m, d);
	}

	/**
	 * If the click left the button group with nothing checked, the clicked button is checked again
	 * so one gender stays selected. The gender is then taken from which button was clicked.
	 */
	public final void onGenderSelected(MaterialButton selected) {
		if (binding.sexGrp.getCheckedButtonIds().size() == 0) {
			selected.setChecked(true);
		}

		updateGender(selected == binding.btnFemale ?
				GenderOption.FEMALE : GenderOption.MALE);
	}


	/**
	 * Writes the year, the month as two 1-based digits and the day as two digits, each with a unit
	 * suffix that parseNumber strips; zero-based month 0 shows as 01. Each call also tells the
	 * activity through notifyStepOut().
	 */
	@SuppressLint("DefaultLocale")
	public final void showBirth(int year, int month, int day) {
		binding.tvBirthYear.setText(String.format("%d년", year));
		binding.tvBirthMonth.setText(String.format("%02d월", month + 1));
		binding.tvBirthDay.setText(String.format("%02d일", day));
		getSignUpActivity().notifyStepOut();
	}

}
