// Stand-in for ArcSeekBar (com.github.MarcinMoskala:ArcSeekBar), which no registry serves: a view
// that draws a half-circle track and, over it, the arc of progress / maxProgress in the gradient
// colours it was given.
package com.marcinmoskala.arcseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Only draws: it handles no touch and has no progress listener, whereas the library's bar lets the
 * user drag the progress.
 */
public class ArcSeekBar extends View {
    private int progress;
    private int maxProgress = 100;
    private int[] gradient = {Color.GRAY, Color.GRAY};
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public ArcSeekBar(Context context) {
        this(context, null);
    }

    public ArcSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attributes reach only View here; the library also reads its own arc attributes, such as
     * widths and colours, from them.
     */
    public ArcSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float width = 8 * getResources().getDisplayMetrics().density;
        for (Paint p : new Paint[]{trackPaint, progressPaint}) {
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeCap(Paint.Cap.ROUND);
            p.setStrokeWidth(width);
        }
        trackPaint.setColor(0xFFE5E5E5);
    }

    public void setProgressGradient(int... colors) {
        gradient = colors.length == 1 ? new int[]{colors[0], colors[0]} : colors.clone();
        invalidate();
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = trackPaint.getStrokeWidth() / 2;
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float r = Math.max(0, Math.min(w / 2, h) - half);
        float cx = getPaddingLeft() + w / 2;
        float cy = getPaddingTop() + half + r;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawArc(oval, 180, 180, false, trackPaint);
        float ratio = maxProgress <= 0 ? 0 : Math.max(0f, Math.min(1f, progress / (float) maxProgress));
        if (ratio > 0) {
            progressPaint.setShader(new LinearGradient(oval.left, 0, oval.right, 0, gradient, null, Shader.TileMode.CLAMP));
            canvas.drawArc(oval, 180, 180 * ratio, false, progressPaint);
        }
    }
}
