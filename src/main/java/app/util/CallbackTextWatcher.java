/*
 * Adapts a Kotlin one-argument function to Android's TextWatcher: after each edit the whole
 * current text is passed to the function as a String, while the before and on-change callbacks
 * only check their argument for null.
 */
package app.util;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackTextWatcher
implements TextWatcher {

  public final Function1<String, Unit> callback;

  public CallbackTextWatcher(Function1<? super String, Unit> mInputCallback) {
    Intrinsics.checkParameterIsNotNull(mInputCallback, "mInputCallback");
    // The cast narrows the accepted wildcard type so the field can be invoked with a String.
    this.callback = (Function1<String, Unit>) mInputCallback;
  }

  @Override
  public void afterTextChanged(Editable s) {
    Intrinsics.checkParameterIsNotNull(s, "s");
    this.callback.invoke(s.toString());
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    Intrinsics.checkParameterIsNotNull(s, "s");
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    Intrinsics.checkParameterIsNotNull(s, "s");
  }
}
