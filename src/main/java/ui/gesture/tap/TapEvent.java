package ui.gesture.tap;

/**
 * A touch point in density-independent units and the time (uptime ms) it was released or seen.
 */
public class TapEvent {

    public final float x;
    public final float y;
    public final long tapReleaseTime;

    public TapEvent(float x, float y, long tapReleaseTime) {
        this.x = x;
        this.y = y;
        this.tapReleaseTime = tapReleaseTime;
    }
}
