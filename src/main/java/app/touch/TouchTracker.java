package app.touch;

import android.view.MotionEvent;

import app.gesture.tap.TouchConfig;
import app.monitor2.TouchEventListener;
import app.net.AgentConfig;
import app.net.AgentSettings;
import app.net.util.AgentUtils;
import ui.gesture.tap.TapEvent;

/**
 * Watches the touches of one window and hands every single-finger tap to the event sink. A failure
 * here is logged and never reaches the window.
 */
public class TouchTracker implements TouchEventListener {

    public final TouchConfig touchConfig;
    public final TapEventConverter converter;
    public final AgentSettings eventSink;
    /**
     * Where the current touch went down; null when no tap is in progress.
     */
    public TapEvent down;

    public TouchTracker(TouchConfig touchConfig, TapEventConverter converter, AgentSettings eventSink) {
        this.touchConfig = touchConfig;
        this.converter = converter;
        this.eventSink = eventSink;
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        try {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    down = converter.convertToTapEvent(event, event.getEventTime());
                    break;
                case MotionEvent.ACTION_UP:
                    if (down != null) {
                        TapEvent up = converter.convertToTapEvent(event, event.getEventTime());
                        if (isTap(down, up)) {
                            eventSink.onTapEvent(up);
                        }
                    }
                    down = null;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                case MotionEvent.ACTION_CANCEL:
                    // a second finger or a cancelled gesture is no tap
                    down = null;
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            down = null;
            if (AgentConfig.DEBUG) {
                AgentUtils.zlogE(AgentConfig.LOG_PREFIX + "TouchTracker", "onTouchEvent", e);
            }
        }
    }

    public boolean isTap(TapEvent down, TapEvent up) {
        float dx = up.x - down.x;
        float dy = up.y - down.y;
        return up.tapReleaseTime - down.tapReleaseTime <= touchConfig.maxTapDuration
                && Math.sqrt(dx * dx + dy * dy) <= touchConfig.maxTapDistance;
    }
}
