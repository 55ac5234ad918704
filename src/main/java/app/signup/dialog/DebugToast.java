/*
 * Offers a static call taking a context and message whose body does nothing.
 */
package app.signup.dialog;

import android.content.Context;

public class DebugToast {
    public static void dtoast(Context ctx, CharSequence msg) {
    }
}
