/*
 * Overloads that funnel into one of two builders, each creating a CustomAlertDialog and showing
 * it. Resource-ID overloads use -1 for "none" and convert each ID to a string or "" in a single
 * place. String overloads fill missing titles and button texts with "" and missing listeners with
 * null.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;

public class DialogUtils {

	public static void show( Context context, int messageID ) {
		// The null resolves to the (int, listener) overload, which sets title -1. The chain is
		// show(ctx, id), then titleID -1, then "" after conversion, so the message appears in the
		// title view.
		show( context, messageID, null );
	}

	public static void show( Context context, int titleID, int messageID ) {
		show( context, titleID, messageID, null );
	}

	public static void show( Context context, int titleID, int messageID, DialogInterface.OnClickListener btnListener ) {
		show( context, titleID, messageID, btnListener, null );
	}

	public static void show( Context context, int titleID, int messageID, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener ) {
		// -1 for both button texts means the layout's default labels are kept.
		show( context, titleID, messageID, positiveListener, negativeListener, -1, -1 );
	}

	public static void show( Context context, int titleID, int messageID, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener, int positiveText, int negativeText ) {
		// Only IDs of exactly -1 are skipped; any other value goes to getString.
		show( context,
			  titleID == -1 ? "" : context.getString( titleID ),
			  messageID == -1 ? "" : context.getString( messageID ),
			  positiveListener,
			  negativeListener,
			  positiveText == -1 ? "" : context.getString( positiveText ),
			  negativeText == -1 ? "" : context.getString( negativeText )
		);
	}

	public static void show( Context context, int messageID, DialogInterface.OnClickListener positiveListener ) {
		show( context, -1, messageID, positiveListener );
	}

	/**
	 * Goes through the (int, listener, listener, int, int) overload with no negative listener and
	 * no custom cancel label.
	 */
	public static void show( Context context, int messageID, DialogInterface.OnClickListener positiveListener, int positiveText ) {
		show( context, messageID, positiveListener, null, positiveText, -1 );
	}

	public static void show( Context context, int messageID, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener ) {
		show( context, messageID, positiveListener, negativeListener, -1, -1 );
	}

	public static void show( Context context, int messageID, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener, int positiveText, int negativeText ) {
		show( context, -1, messageID, positiveListener, negativeListener, positiveText, negativeText );
	}

	public static void show( Context context, String message ) {
		// A single String is the message, with an empty title; with two Strings, the first is the
		// title.
		show( context, "", message, null );
	}

	public static void show( Context context, String message, DialogInterface.OnClickListener positiveListener ) {
		show( context, "", message, positiveListener, null );
	}

	public static void show( Context context, String message, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener ) {
		show( context, "", message, positiveListener, negativeListener );
	}

	public static void show( Context context, String message, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener, String positiveText, String negativeText ) {
		show( context, "", message, positiveListener, negativeListener, positiveText, negativeText );
	}

	public static void show( Context context, String title, String message ) {
		show( context, title, message, null );
	}

	public static void show( Context context, String title, String message, DialogInterface.OnClickListener btnListener ) {
		show( context, title, message, btnListener, null );
	}

	public static void show( Context context, String title, String message, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener ) {
		// Empty button texts fail the emptiness check in CustomAlertDialog, so the button labels
		// come from the layout.
		show( context, title, message, positiveListener, negativeListener, "", "" );
	}

	public static void show( Context context, String title, String message, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener, String positiveText, String negativeText ) {
		var dialog = new CustomAlertDialog(
				context,
				title,
				message,
				positiveListener,
				negativeListener,
				positiveText,
				negativeText
		);
		dialog.show();
	}

	/**
	 * The only builder that passes a sub-message; no other overload reaches it.
	 */
	public static void show( Context context, String title, String subMessage, String message, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener, String positiveText, String negativeText ) {
		var dialog = new CustomAlertDialog(
				context,
				title,
				subMessage,
				message,
				positiveListener,
				negativeListener,
				positiveText,
				negativeText
		);
		dialog.show();
	}

}
