package app.ui.water;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import c.e.a.n.r.h.c_2;
import c.e.a.r.l.f_2;

public class GlassImageTarget extends f_2<Drawable> {
    public int loopCount = -1;

    public GlassImageTarget(ImageView view, int loopCount) {
        super(view);
        // Both constructors overwrite the -1 default.
        this.loopCount = loopCount;
    }

    public GlassImageTarget(ImageView view, int loopCount, boolean isWaitForLayout) {
        super(view);
        if (isWaitForLayout) {
            waitForLayout();
        }

        this.loopCount = loopCount;
    }

    @Override
    public void h(final Drawable drawable) {
        // Only c_2 drawables get loopCount; any other drawable is shown unchanged.
        if (drawable instanceof c_2) {
            ((c_2) drawable).setLoopCount(loopCount);
        }
        b.setImageDrawable(drawable);
    }
}
