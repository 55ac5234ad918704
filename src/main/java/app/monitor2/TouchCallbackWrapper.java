/*
 * A Window.Callback that sits in front of the window's previous callback and forwards every call
 * to it unchanged, except that each touch event is first shown to a fixed list of listeners.
 * Listeners only observe: nothing they return is consulted, and the delegate's return value is
 * what the window sees, so consuming events stays with the previous callback. WindowInterceptor
 * installs it and supplies the delegate, or an empty callback, together with the listener list
 * built for that window.
 */
package app.monitor2;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ActionMode;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import java.util.List;

public class TouchCallbackWrapper implements Window.Callback {

    /**
     * The callback that was on the window before wrapping; when built by WindowInterceptor it is
     * never null, because an EmptyWindowCallback replaces a missing one.
     */
    public final Window.Callback delegate;
    /**
     * Read on every touch; its list is unmodifiable, so the listeners stay fixed for as long as
     * this wrapper is installed.
     */
    public final TouchListenerList touchListeners;

    public TouchCallbackWrapper(Window.Callback delegate, TouchListenerList touchListeners) {
        this.delegate = delegate;
        this.touchListeners = touchListeners;
    }

    /**
     * Key events and every callback below pass straight through; only touch dispatch is observed.
     */
    @Override
    public boolean dispatchKeyEvent(android.view.KeyEvent event) {
        return delegate.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(android.view.KeyEvent event) {
        return delegate.dispatchKeyShortcutEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Listeners run before the delegate, so they see the event before any view handles it; a
        // listener that throws ends this dispatch before the delegate is reached.
        List<TouchEventListener> listeners = touchListeners.getTouchEventListeners();
        for (TouchEventListener listener : listeners) {
            listener.onTouchEvent(ev);
        }
        // The delegate's result alone decides whether the event counts as consumed.
        return delegate.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent ev) {
        return delegate.dispatchTrackballEvent(ev);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        return delegate.dispatchGenericMotionEvent(ev);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(android.view.accessibility.AccessibilityEvent event) {
        return delegate.dispatchPopulateAccessibilityEvent(event);
    }

    @Override
    public View onCreatePanelView(int featureId) {
        return delegate.onCreatePanelView(featureId);
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, android.view.Menu menu) {
        return delegate.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, android.view.Menu menu) {
        return delegate.onPreparePanel(featureId, view, menu);
    }

    @Override
    public boolean onMenuOpened(int featureId, android.view.Menu menu) {
        return delegate.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, android.view.MenuItem item) {
        return delegate.onMenuItemSelected(featureId, item);
    }

    @Override
    public void onWindowAttributesChanged(android.view.WindowManager.LayoutParams attrs) {
        delegate.onWindowAttributesChanged(attrs);
    }

    @Override
    public void onContentChanged() {
        delegate.onContentChanged();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        delegate.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onAttachedToWindow() {
        delegate.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        delegate.onDetachedFromWindow();
    }

    @Override
    public void onPanelClosed(int featureId, android.view.Menu menu) {
        delegate.onPanelClosed(featureId, menu);
    }

    @Override
    public boolean onSearchRequested() {
        return delegate.onSearchRequested();
    }

    /**
     * TargetApi only marks this as an API level 23 overload; older platforms never call it,
     * because their Window.Callback lacks it, so forwarding needs no version check.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public boolean onSearchRequested(android.view.SearchEvent searchEvent) {
        return delegate.onSearchRequested(searchEvent);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return delegate.onWindowStartingActionMode(callback);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        return delegate.onWindowStartingActionMode(callback, type);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        delegate.onActionModeStarted(mode);
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        delegate.onActionModeFinished(mode);
    }

    /**
     * Keyboard shortcut listing, API level 24, is forwarded like the rest, so the delegate
     * supplies the shortcuts.
     */
    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
        delegate.onProvideKeyboardShortcuts(data, menu, deviceId);
    }

    /**
     * Pointer capture changes, API level 26, are forwarded unchanged.
     */
    @TargetApi(Build.VERSION_CODES.O)
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        delegate.onPointerCaptureChanged(hasCapture);
    }
}
