/*
 * Replaces a window's callback with a TouchCallbackWrapper that forwards to the old callback and
 * feeds touch events to listeners built for that window. Each provider is asked once per
 * interception, so each window gets its own listener instances.
 */
package app.monitor2;

import android.view.Window;

import java.util.ArrayList;
import java.util.List;

public class WindowInterceptor {

    public final List<TouchListenerProvider> touchListenerProviders;

    public WindowInterceptor(List<TouchListenerProvider> touchListenerProviders) {
        this.touchListenerProviders = touchListenerProviders;
    }

    public void interceptWindowCallback(Window window) {
        Window.Callback wrappedCallback = window.getCallback();
        // A window without a callback gets an EmptyWindowCallback, so the wrapper always has
        // something to forward to.
        if (wrappedCallback == null) {
            wrappedCallback = new EmptyWindowCallback();
        }
        List<TouchEventListener> listeners = new ArrayList<>();
        for (TouchListenerProvider provider : touchListenerProviders) {
            TouchEventListener listener = provider.generateOnTouchEventListener(window);
            // Providers returning null are left out; the wrapper is still installed even when no
            // listener remains.
            if (listener != null) {
                listeners.add(listener);
            }
        }
        window.setCallback(new TouchCallbackWrapper(wrappedCallback, new TouchListenerList(listeners)));

    }
}
