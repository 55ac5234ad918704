/*
 * Draws a circular progress ring: a full track circle and, on top of it, an arc whose sweep is
 * derived from a progress value. onSizeChanged picks the smaller side as the ring's square and
 * recomputes the bounds, which are inset by the track's stroke width. Each setter changes a paint
 * or the sweep state and then calls invalidate, so onDraw repaints both arcs. Stroke width should
 * be changed through setProgressWidth, because that setter also recomputes the bounds.
 */
package com.bravimex.bodykeykorea.ui.signup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircularProgressViewJ extends View {
    public CircularProgressViewJ(Context context) {
        super(context);
    }

    public CircularProgressViewJ(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularProgressViewJ(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG) {{
        setStyle(Paint.Style.STROKE);
    }},
            trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG) {{
                setStyle(Paint.Style.STROKE);
            }};

    public RectF bounds = new RectF();

    public float
            startAngle = -90f,
            maxAngle = 360f;

    public int maxProgress = 100;

    public float
            size = 0f,
            progressAngle = 0f;

    public boolean inverse = false;

    public final float progressToAngle(float progress) {
        // Scales progress linearly into degrees; with maxAngle 360 and maxProgress 100, a progress
        // of 25 gives 3.6 * 25 = 90 degrees.
        return (maxAngle / maxProgress) * progress;
    }

    public final void drawArcSegment(float angle, Canvas canvas, Paint paint) {
        canvas.drawArc(bounds, startAngle, angle, false, paint);
    }

    public final void updateBounds() {
        float padding = trackPaint.getStrokeWidth();
        // The inset is the full stroke width, so the stroke stays inside the view; for size 200
        // and width 10, the bounds run from 10 to 190.
        bounds.set(padding, padding, size - padding, size - padding);
    }


    // PUBLIC

    @Override
    public void onDraw(Canvas canvas) {
        drawArcSegment(maxAngle, canvas, trackPaint);
        // The track is drawn first so the progress arc paints over it; a negative sweep runs
        // counterclockwise from startAngle, which is -90, the top of the circle.
        drawArcSegment(inverse ? -progressAngle : progressAngle, canvas, progressPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        // The ring uses a square of the smaller dimension anchored at the top-left, so it is not
        // centred in a non-square view.
        size = Math.min(w, h);
        updateBounds();
    }

    /**
     * Progress view is inverted
     * */
    public void setInverse(boolean inverse) {
        this.inverse = inverse;
        invalidate();
    }

    /**
     * Expects number from 0 to 100
     * */
    public void setProgress(float progress) {
        progressAngle = progressToAngle(progress);
        invalidate();
    }

    public void setProgressBackgroundColor(int color) {
        // The argument is a color resource id resolved through the context, not a raw ARGB value.
        trackPaint.setColor(getContext().getColor(color));
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(getContext().getColor(color));
        invalidate();
    }

    public void setProgressWidth(float width) {
        progressPaint.setStrokeWidth(width);
        trackPaint.setStrokeWidth(width);
        // The bounds depend on the track stroke width, so they must be recomputed here.
        updateBounds();
        invalidate();
    }

    public void setRounded(boolean rounded) {
        progressPaint.setStrokeCap(rounded ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        invalidate();
    }
}
