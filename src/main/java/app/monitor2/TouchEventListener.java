/*
 * Receives each touch MotionEvent that a TouchCallbackWrapper sees, before the window's previous
 * callback handles it.
 */
package app.monitor2;

import android.view.MotionEvent;

public interface TouchEventListener {
    void onTouchEvent(MotionEvent event);
}
