/*
 * Holds the touch listeners for one wrapped window behind an unmodifiable view, so callers of
 * getTouchEventListeners cannot add or remove entries.
 */
package app.monitor2;

import java.util.Collections;
import java.util.List;

public class TouchListenerList {
    public final List<TouchEventListener> listeners;

    public TouchListenerList(List<TouchEventListener> listeners) {
        this.listeners = Collections.unmodifiableList(listeners);
    }

    public List<TouchEventListener> getTouchEventListeners() {
        return listeners;
    }
}
