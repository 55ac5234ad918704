/*
 * Full-screen dimmed alert with a rounded body, a title, an optional sub-message, a message and
 * confirm and cancel buttons. DialogUtils builds it and calls show. Dialog then calls onCreate,
 * which inflates the layout, applies the texts and wires the buttons. Either button runs its
 * listener and then dismisses the dialog. Back key and outside taps are disabled, so only the
 * buttons close it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res2.DrawableRes;
import app.res2.IdRes;
import app.res2.LayoutRes;
import app.request.HttpTracer;

import com.heapanalytics.android.internal.HeapInternal;

public class CustomAlertDialog
		extends
		Dialog {

	public Context context;

	public String
			title,
			message,
			subMessage,
			positiveText,
			negativeText;

	public TextView
			titleView,
			messageView,
			subMessageView,
			confirmButton,
			cancelButton;

	public DialogInterface.OnClickListener
			positiveListener,
			negativeListener;

	public CustomAlertDialog( Context context, String title, String message, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener, String positiveText, String negativeText ) {
		super( context );

		this.context = context;
		// A null title or message becomes "", so the empty checks in onCreate only need to handle
		// "".
		this.title = ( title == null ) ? "" : title;
		this.message = ( message == null ) ? "" : message;
		this.positiveListener = positiveListener;
		this.negativeListener = negativeListener;
		// Button texts are stored as given; a null or empty value leaves the layout's own label on
		// that button.
		this.positiveText = positiveText;
		this.negativeText = negativeText;
		// This constructor has no sub-message, so it is hidden in onCreate.
		this.subMessage = "";
	}

	/**
	 * Note the argument order here: title, subMessage, then message.
	 */
	public CustomAlertDialog( Context context, String title, String subMessage, String message, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener, String positiveText, String negativeText ) {
		super( context );

		this.context = context;
		this.title = ( title == null ) ? "" : title;
		this.message = ( message == null ) ? "" : message;
		this.subMessage = ( subMessage == null ) ? "" : subMessage;
		this.positiveListener = positiveListener;
		this.negativeListener = negativeListener;
		this.positiveText = positiveText;
		this.negativeText = negativeText;
	}

	/**
	 * The listener gets this dialog and 0 as which, and runs before dismiss, so it can still use
	 * the dialog's views.
	 */
	private void handleConfirm( View view ) {
		if ( positiveListener != null ) {
			positiveListener.onClick( this, 0 );
		}

		dismiss();
	}

	private void handleCancel( View view ) {
		if ( negativeListener != null ) {
			negativeListener.onClick( this, 0 );
		}

		dismiss();
	}

	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );

		var lpWindow = new WindowManager.LayoutParams();
		lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		// With FLAG_DIM_BEHIND, the screen behind is darkened to 80 percent.
		lpWindow.dimAmount = 0.8f;
		getWindow().setAttributes( lpWindow );
		// A transparent window background lets the rounded shape set below show its corners.
		getWindow().setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );

		setContentView( LayoutRes.layout_base_alert );
		var alertLayout = ( ConstraintLayout ) findViewById( IdRes.layoutAlert );

		// The cast requires shape_base_alert_bg to be a shape drawable; setClipToOutline then
		// clips children to its outline.
		var bgDrawable = ( GradientDrawable ) context.getDrawable( DrawableRes.shape_base_alert_bg );

		alertLayout.setClipToOutline( true ); // 뷰 영역 벗어난 부분 보이기 않기
		alertLayout.setBackground( bgDrawable );

		setCancelable( false ); // back key 막기. outside 이벤트도 막힘.

		titleView = findViewById( IdRes.tvTitle );
		messageView = findViewById( IdRes.tvMessage );
		subMessageView = findViewById( IdRes.tvSubMessage );

		// With no title, the message moves into the title view and the message view is hidden. For
		// example, DialogUtils.show(ctx, "Saved") passes title "" and message "Saved", so "Saved"
		// appears in the title view.
		if ( TextUtils.isEmpty( title ) && !TextUtils.isEmpty( message ) ) {
			HeapInternal.suppress_android_widget_TextView_setText( titleView, message );
			messageView.setVisibility( View.GONE );
		}
		else {
			HeapInternal.suppress_android_widget_TextView_setText( titleView, title );
			messageView.setVisibility( View.VISIBLE );
			HeapInternal.suppress_android_widget_TextView_setText( messageView, message );
		}

		if ( TextUtils.isEmpty( subMessage ) ) {
			subMessageView.setVisibility( View.GONE );
		}
		else {
			HeapInternal.suppress_android_widget_TextView_setText( subMessageView, subMessage );
			subMessageView.setVisibility( View.VISIBLE );
		}

		confirmButton = findViewById( IdRes.tvConfirm );
		confirmButton.setOnClickListener( view -> {
			HeapInternal.capture_android_view_View_OnClickListener_onClick( view );
			HttpTracer.onClick_ENTER( view );
			// The finally block makes onClick_EXIT run even if the listener or dismiss throws.
			try {
				handleConfirm( view );
			}
			finally {
				HttpTracer.onClick_EXIT();
			}
		} );

		if ( !TextUtils.isEmpty( positiveText ) ) {
			HeapInternal.suppress_android_widget_TextView_setText( confirmButton, positiveText );
		}

		cancelButton = findViewById( IdRes.tvCancel );
		cancelButton.setOnClickListener( view -> {
			HeapInternal.capture_android_view_View_OnClickListener_onClick( view );
			HttpTracer.onClick_ENTER( view );
			try {
				handleCancel( view );
			}
			finally {
				HttpTracer.onClick_EXIT();
			}
		} );

		if ( !TextUtils.isEmpty( negativeText ) ) {
			HeapInternal.suppress_android_widget_TextView_setText( cancelButton, negativeText );
		}

		// The cancel button is only made visible here; without a negative listener its visibility
		// stays as the layout declares it.
		if ( negativeListener != null ) {
			cancelButton.setVisibility( View.VISIBLE );
		}
	}

}
