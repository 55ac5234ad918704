/*
 * Caches the device's display density in one lazily built instance for the whole process.
 */
package app.net.screen;

import android.content.res.Resources;

/**
 * Screen-wide display values, read once from the system resources.
 */
public class ScreenInfo {

    public static ScreenInfo instance;

    public final float screenDensity;

    public ScreenInfo(float screenDensity) {
        this.screenDensity = screenDensity;
    }

    /**
     * Synchronized, so calls racing on the first use build only one instance; later calls return
     * the cached one.
     */
    public static synchronized ScreenInfo getInstance() {
        if (instance == null) {
            instance = new ScreenInfo(Resources.getSystem().getDisplayMetrics().density);
        }
        return instance;
    }
}
