/*
 * Turns the pointer of a MotionEvent's current action into a TapEvent, dividing its pixel
 * coordinates by the window density and attaching the given release time.
 */
package app.touch;

import android.view.MotionEvent;

import ui.gesture.tap.TapEvent;

public class TapEventConverter {
    public final float scale;

    public TapEventConverter(float windowDensity) {
        scale = 1 / windowDensity;
        // A density of 0 gives an infinite scale and NaN gives NaN, and both are rejected; a
        // density of 2.0 gives a scale of 0.5, so x = 300 px becomes 150.
        if (Float.isNaN(scale) || Float.isInfinite(scale)) {
            throw new ArithmeticException("invalid value");
        }
    }

    public TapEvent convertToTapEvent(MotionEvent event, long tapReleaseTime) {
        int actionIndex = event.getActionIndex();
        return new TapEvent(event.getX(actionIndex) * scale, event.getY(actionIndex) * scale, tapReleaseTime);
    }
}
