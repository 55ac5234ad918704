/*
 * Builds a touch listener for a given window, or returns null to leave that window's touches
 * unobserved, since WindowInterceptor skips null results.
 */
package app.monitor2;

import android.view.Window;

public interface TouchListenerProvider {

    TouchEventListener generateOnTouchEventListener(Window window);

}
