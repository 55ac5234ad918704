/*
 * View helpers: a null-tolerant checked cast of an Activity, a focus-then-show soft keyboard
 * request, and a TextWatcher that forwards the final text to a stream Consumer.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Consumer;

public class ViewUtils {

    public static <T extends Activity> T getActivityAs(Activity activity, Class<T> type) {
        // Returns null both for a null activity and for one that is not an instance of type.
        return (T) Optional.ofNullable(activity)
                .map(activit -> type.isInstance(activit) ? type.cast(activit) : null)
                .orElseGet(() -> null);
    }

    public static void showSoftKeyboard(View view) {
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // showSoftInput only shows, so calling this while the keyboard is already shown leaves
            // it visible. It runs only when focus was granted, once the view is attached.
            view.post(() -> imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT));
        }
    }




    /**
     * Only afterTextChanged does work; consumer is public and must be non-null by the time the
     * text changes.
     */
    public static class ConsumerTextWatcher implements TextWatcher {

        public Consumer<String> consumer;

        public ConsumerTextWatcher(Consumer<String> consumer) {
            this.consumer = consumer;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            // Passes the whole current text as a String, not just the changed range.
            consumer.accept(s.toString());
        }
    }
}
