/*
 * Runs phone-number verification in a modal dialog. An 11-character number enables the send
 * button, and a successful send request starts a three-minute countdown. A code of
 * PHONE_AUTH_DIGITS characters triggers a server check, and success locks every input and enables
 * Next. An SMS listener bound when the user presses send can fill the code field itself, which
 * runs the same check through the code field's text watcher. Dismissing unbinds that listener and
 * cancels the countdown; Next or a "MSGCODE4" send error then ends in the caller's signUp or
 * login.
 */
package app.intro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.NetworkUtils;
import app.api2.ApiFactory;
import app.config.AppConstants;
import app.config.PreferenceStore;
import app.dialog.DialogUtils;
import app.model.BaseResponse;

import com.bravimex.base.BaseApplication;
import com.bravimex.base.signup.SmsReceiverNew;
import com.bravimex.bodykeykorea.R;
import com.google.android.material.button.MaterialButton;

import java.text.DecimalFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhoneAuthDialog extends Dialog
{
	public interface PhoneAuthListener
	{
		void signUp(String phoneNumber);

		void login();
	}

	public Activity activity;
	public PhoneAuthListener listener;
	public PreferenceStore config;
	public EditText phoneInput;
	public EditText authInput;
	public ImageView mobileCheckIcon;
	public ImageView authCheckIcon;
	public MaterialButton sendAuthButton;
	public Button nextButton;
	public TextView countText;
	public TextView errorText;
	public boolean authVerified;
	public CountDownTimer timer;
	/**
	 * Minutes and seconds drive the countdown text: restartCountdown resets them to 3:00 and
	 * onTick decrements them.
	 */
	public int minutes;
	public int seconds;

	public PhoneAuthDialog(Activity activity, PhoneAuthListener listener)
	{
		super(activity);
		this.activity = activity;
		this.config = PreferenceStore.getInstance(activity);
		this.listener = listener;
	}

	@Override
	public void dismiss()
	{
		// Clearing the SMS listener stops a late message from writing into the code field of a
		// dialog that is already closed.
		SmsReceiverNew.bindListener(getContext(), null);
		if (timer != null)
		{
			timer.cancel();
		}
		super.dismiss();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
		lpWindow.flags = 0x00000002;
		lpWindow.dimAmount = 0.8f;
		getWindow().setAttributes(lpWindow);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.dialog_kakao_mobile_auth);
		bindViews();
	}

	public final void bindViews()
	{
		// Back and outside touches are ignored, so the dialog closes only through the close
		// button, Next, or the login choice.
		setCancelable(false);
		((ImageButton) findViewById(R.id.btnClose)).setOnClickListener(this::onCloseClick);
		mobileCheckIcon = findViewById(R.id.img_mobile_validation_check);
		authCheckIcon = findViewById(R.id.img_auth_validation_check);
		sendAuthButton = findViewById(R.id.btnSendAuthNumber);
		sendAuthButton.setOnClickListener(this::onSendAuthClick);
		nextButton = findViewById(R.id.btnNext);
		nextButton.setOnClickListener(this::onNextClick);

		phoneInput = findViewById(R.id.etMobileNumber);
		phoneInput.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				String inputNumber = phoneInput.getText().toString();
				// Any length other than exactly 11 disables sending and clears the code field and
				// its icon.
				if (inputNumber.length() == 11)
				{
					mobileCheckIcon.setVisibility(View.VISIBLE);
					sendAuthButton.setEnabled(true);
				} else
				{
					mobileCheckIcon.setVisibility(View.GONE);
					sendAuthButton.setEnabled(false);
					// This watcher uses authInput, which bindViews assigns further down, so no
					// text may be set on phoneInput before bindViews returns.
					authInput.setText("");
					authCheckIcon.setVisibility(View.GONE);
				}
				// Each edit to the number cancels a running countdown, hides the count and error
				// text, and disables Next.
				resetInputState(false);
			}

			@Override
			public void afterTextChanged(Editable s)
			{
			}
		});

		authInput = findViewById(R.id.et_auth_number);
		authInput.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				String authNumber = authInput.getText().toString();
				// Verification starts as soon as the text reaches exactly PHONE_AUTH_DIGITS
				// characters, whether typed or auto-filled. Each edit that lands on that length
				// sends a new request.
				if (authNumber.length() == AppConstants.PHONE_AUTH_DIGITS)
				{
					verifyAuthNumber();
				}
			}

			@Override
			public void afterTextChanged(Editable s)
			{

			}
		});
		countText = findViewById(R.id.tv_count);
		errorText = findViewById(R.id.tv_input_error_text);
	}

	private void onCloseClick(View view)
	{
		dismiss();
	}

	private void onNextClick(View view)
	{
		finishWithSignUp();
	}

	public final void onSendAuthClick(View view)
	{
		String phone = phoneInput.getText().toString();
		// The listener is bound before the send request so that an SMS arriving quickly is still
		// caught.
		SmsReceiverNew.bindListener(getContext(), new SmsReceiverNew.MessageListener()
		{
			@Override
			public void messageReceived(String message)
			{
				// The listener unbinds itself first, so only the first message is used. The
				// setText call is then posted to the main looper so the view is updated on the UI
				// thread.
				SmsReceiverNew.bindListener(getContext(), null);
				new Handler(Looper.getMainLooper()).post(() -> authInput.setText(SmsReceiverNew.parseAuthNo(message)));
			}

			@Override
			public void onTimeOut()
			{

			}
		});
		requestSendAuthNumber(phone);
	}

	public final void verifyAuthNumber()
	{
		String phoneNumber = phoneInput.getText().toString();
		String authNumber = authInput.getText().toString();
		// Without a connection the method shows an error dialog and returns before the loading
		// indicator opens.
		if (!NetworkUtils.isConnectable(activity))
		{
			DialogUtils.show(activity, R.string.network_error_1);
			return;
		}
		// The loading indicator opened here is closed in onFailure and in the response handler.
		BaseApplication.getInstance().openLoading(activity, null);
		ApiFactory.user(activity, config.ApiUrl).checkPhoneAuthNumber(config.ApiUrl, phoneNumber, authNumber).enqueue(new Callback<BaseResponse>()
		{
			@Override
			public void onFailure(Call<BaseResponse> call, Throwable t)
			{
				BaseApplication.getInstance().closeLoading();
				call.cancel();
			}

			@SuppressLint("HandlerLeak")
			@Override
			public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response)
			{
				// The response travels to a Handler as a Message with what set to 100, and
				// handleMessage reads it only under that code.
				Message message = new Message();
				message.obj = response;
				message.what = 100;

				new Handler()
				{
					@Override
					public void handleMessage(Message msg)
					{
						if (msg.what == 100)
						{
							BaseApplication.getInstance().closeLoading();
							Response<BaseResponse> resp = (Response<BaseResponse>) msg.obj;
							// On an unsuccessful HTTP response only the loading indicator closes,
							// and the icon and error text stay as they were.
							if (resp.isSuccessful())
							{
								BaseResponse body = resp.body();
								if (body.IsSuccess)
								{
									// 검증 완료
									updateAuthIcon(true, true);
									// This cancels the countdown, hides the count and error text,
									// enables Next and locks both inputs and the send button.
									resetInputState(true);
								} else
								{
									// 검증 실패
									updateAuthIcon(true, false);
									// On failure the countdown keeps running, so the user can
									// retype the code while time remains.
									errorText.setText(R.string.signup_phone_6);
								}
							}
						}
					}
				}.sendMessage(message);
			}
		});
	}


	public final void updateAuthIcon(boolean isVisible, boolean isChecked)
	{
		authCheckIcon.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		authCheckIcon.setSelected(isChecked);
	}

	public final void onAuthCodeSent()
	{
		restartCountdown();
	}

	public final void setNextEnabled(boolean isEnabled)
	{
		nextButton.setEnabled(isEnabled);
		nextButton.setTypeface(null, isEnabled ? Typeface.BOLD : Typeface.NORMAL);
		// Only enabling locks the inputs; passing false never unlocks them again.
		if (isEnabled)
		{
			authInput.setEnabled(false);
			phoneInput.setEnabled(false);
			sendAuthButton.setEnabled(false);
		}
	}

	public final void restartCountdown()
	{
		sendAuthButton.setText(R.string.signup_phone_5);
		updateAuthIcon(false, false);
		authInput.setEnabled(true);
		// Any earlier code is cleared so that the user must enter a new one for the new countdown.
		authInput.setText("");
		authInput.requestFocus();
		errorText.setVisibility(View.VISIBLE);
		errorText.setText(R.string.signup_phone_7);
		DecimalFormat df = new DecimalFormat("00");
		minutes = 3;
		seconds = 0;
		countText.setVisibility(View.VISIBLE);
		// The old timer is cancelled so that resending does not leave two timers writing to
		// countText.
		if (timer != null)
		{
			timer.cancel();
			timer = null;
		}

		// The timer runs for 3 × 60 × 1000 = 180000 ms and ticks once per second.
		timer = new CountDownTimer(minutes * 60 * 1000, 1000)
		{

			@Override
			public void onTick(long millisUntilFinished)
			{
				// On the first tick, seconds goes from 0 to -1 and wraps to 59 while minutes drops
				// to 2, so the text reads "2:59". The format pads seconds to two digits, so 5
				// seconds shows as "2:05".
				seconds--;
				if (seconds == -1)
				{
					seconds = 59;
					minutes--;
				}
				String time =  minutes + ":" + df.format(seconds);
				countText.setText(time);
			}

			@Override
			public void onFinish()
			{
				// After expiry the code field stays disabled until a new send succeeds and
				// restartCountdown enables it again.
				authInput.setEnabled(false);
				errorText.setText(R.string.signup_phone_8);
				authVerified = false;
			}
		};

		timer.start();
	}

	public final void resetInputState(boolean isNextEnabled)
	{
		if (timer != null)
		{
			timer.cancel();
		}
		countText.setVisibility(View.GONE);
		errorText.setVisibility(View.GONE);
		setNextEnabled(isNextEnabled);
	}

	public void requestSendAuthNumber(String phoneNumber)
	{
		if (!NetworkUtils.isConnectable(activity))
		{
			DialogUtils.show(activity, R.string.network_error_1);
			return;
		}
		BaseApplication.getInstance().openLoading(activity, null);
		// The purpose "SIGNUP" and the platform "ANDROID" are sent as fixed values.
		ApiFactory.user(activity, config.ApiUrl).sendPhoneAuthNumber(config.ApiUrl, phoneNumber, "SIGNUP", "ANDROID").enqueue(new Callback<BaseResponse>()
		{
			@Override
			public void onFailure(Call<BaseResponse> call, Throwable t)
			{
				BaseApplication.getInstance().closeLoading();
				call.cancel();
			}
			@SuppressLint("HandlerLeak")
			@Override
			public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response)
			{
				Message message = new Message();
				message.obj = response;
				message.what = 100;

				new Handler()
				{
					@Override
					public void handleMessage(Message msg)
					{
						if (msg.what == 100)
						{
							BaseApplication.getInstance().closeLoading();
							Response<BaseResponse> resp = (Response<BaseResponse>) msg.obj;
							if (resp.isSuccessful())
							{
								BaseResponse body = resp.body();
								if (body.IsSuccess)
								{
									// The countdown starts only after the server confirms the
									// send.
									onAuthCodeSent();
								} else if ("MSGCODE4".equals(body.ErrorMsg))
								{
									// For "MSGCODE4" the user may go to login through
									// finishWithLogin or stay, since the other action does
									// nothing. Other error messages show nothing.
									DialogUtils.show(activity, R.string.intro_13, (dialog, which) -> finishWithLogin(), (dialog, which) -> {}, R.string.intro_15, R.string.intro_14);
								}
							}
						}
					}
				}.sendMessage(message);
			}
		});
	}

	public final void finishWithLogin()
	{
		dismiss();
		if (listener != null)
			listener.login();
	}

	public final void finishWithSignUp()
	{
		dismiss();
		// The number is read after dismiss, which works because the views keep their text after
		// the dialog closes.
		String phone = phoneInput.getText().toString();
		if (listener != null)
			listener.signUp(phone);
	}
}
