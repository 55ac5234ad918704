package app.gesture.tap;

/**
 * What counts as a tap: released within maxTapDuration ms and within maxTapDistance dp of where it
 * went down.
 */
public class TouchConfig {

    public final long maxTapDuration;
    public final float maxTapDistance;

    public TouchConfig(long maxTapDuration, float maxTapDistance) {
        this.maxTapDuration = maxTapDuration;
        this.maxTapDistance = maxTapDistance;
    }
}
