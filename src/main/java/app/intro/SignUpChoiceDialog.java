/*
 * Offers two sign-up routes in a non-cancelable modal. The normal route starts SignUpActivity with
 * FLAG_ACTIVITY_REORDER_TO_FRONT, so an existing instance is brought forward instead of a new one
 * being stacked. The other route hands the click to the listener the caller supplied. Each route,
 * like the close button, ends by dismissing the dialog.
 */
package app.intro;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.signup.SignUpActivity;
import com.google.android.material.button.MaterialButton;

public class SignUpChoiceDialog extends Dialog
{
	public Context context;
	public View.OnClickListener kakaoClickListener;

	public SignUpChoiceDialog(Context context, View.OnClickListener kakaoClickListener)
	{
		super(context);
		this.context = context;
		this.kakaoClickListener = kakaoClickListener;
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
		setContentView(R.layout.dialog_sign_up);
		bindViews();
	}

	public final void bindViews()
	{
		setCancelable(false);
		((ImageButton) findViewById(R.id.btnClose)).setOnClickListener(this::onCloseClick);
		MaterialButton joinNormalButton = findViewById(R.id.btnJoinNormal);
		joinNormalButton.setOnClickListener(this::onJoinNormalClick);
		MaterialButton joinKakaoButton = findViewById(R.id.btnJoinKakao);
		joinKakaoButton.setOnClickListener(this::onJoinKakaoClick);
	}

	private void onCloseClick(View view)
	{
		dismiss();
	}

	private void onJoinNormalClick(View view)
	{
		openSignUp();
	}

	public final void onJoinKakaoClick(View view)
	{
		// The listener may be null, in which case the button only closes the dialog. The listener
		// runs before dismiss, while the dialog is still showing.
		if (kakaoClickListener != null)
			kakaoClickListener.onClick(view);
		dismiss();
	}

	public final void openSignUp()
	{
		Intent intent = new Intent(context, SignUpActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		// The activity is started through the context given to the constructor, and the dialog is
		// dismissed only afterwards.
		context.startActivity(intent);
		dismiss();
	}
}
