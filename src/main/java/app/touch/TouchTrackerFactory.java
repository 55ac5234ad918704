/*
 * Provides one TouchTracker per window, built from the shared TouchConfig and AgentSettings and
 * from a TapEventConverter scaled to that window's density. Any exception, including one thrown
 * while building the TouchTracker, yields null, which WindowInterceptor treats as no listener for
 * that window.
 */
package app.touch;

import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Window;

import app.gesture.tap.TouchConfig;
import app.monitor2.TouchEventListener;
import app.monitor2.TouchListenerProvider;
import app.net.AgentSettings;
import app.net.screen.ScreenInfo;

public class TouchTrackerFactory implements TouchListenerProvider {
    public final TouchConfig touchConfig;
    public final AgentSettings eventSink;

    public TouchTrackerFactory(TouchConfig touchConfig, AgentSettings eventSink) {
        this.touchConfig = touchConfig;
        this.eventSink = eventSink;
    }

    @Override
    public TouchEventListener generateOnTouchEventListener(Window window) {
        try {
            TapEventConverter converter = new TapEventConverter(getWindowDensity(window));
            return new TouchTracker(touchConfig, converter, eventSink);
        } catch (Exception e) {
            // A window whose density can't be read (or is invalid) is not tracked.
            return null;
        }
    }

    public static float getWindowDensity(Window window) {
        // From API level 30 the density comes from the real metrics of the display the window's
        // context is on; Context.getDisplay throws when the context has no display, which the
        // caller turns into null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            window.getContext().getDisplay().getRealMetrics(displayMetrics);
            return displayMetrics.density;
        } else {
            // Before API level 30 the process-wide ScreenInfo density is used for every window.
            return ScreenInfo.getInstance().screenDensity;
        }
    }
}
