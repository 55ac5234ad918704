/*
 * Glide target that shows a loaded drawable in an ImageView and, for animated GIFs, limits how
 * many times the animation loops to the count given at construction.
 */
package app.ui.water;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.ImageViewTarget;

public class GlassImageTarget extends ImageViewTarget<Drawable> {
    /**
     * The default of -1 is always overwritten by both constructors.
     */
    public int loopCount = -1;

    public GlassImageTarget(ImageView view, int loopCount) {
        super(view);
        this.loopCount = loopCount;
    }

    /**
     * When isWaitForLayout is true, waitForLayout() makes Glide wait for any pending layout pass
     * before it reads the view's size for the request.
     */
    public GlassImageTarget(ImageView view, int loopCount, boolean isWaitForLayout) {
        super(view);
        if (isWaitForLayout) {
            waitForLayout();
        }

        this.loopCount = loopCount;
    }

    @Override
    public void setResource(final Drawable drawable) {
        // Only GifDrawable drawables get loopCount; any other drawable is shown unchanged.
        if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).setLoopCount(loopCount);
        }
        view.setImageDrawable(drawable);
    }
}
