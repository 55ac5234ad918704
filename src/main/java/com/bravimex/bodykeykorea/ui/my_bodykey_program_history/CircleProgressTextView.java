/*
 * Draws a circular progress ring behind a TextView's text and animates the percentage shown.
 * setProgress starts an animator that steps the progress field, rewrites the text as a percentage
 * and invalidates, so onDraw repaints a grey full circle plus a coloured arc swept from the top.
 * The arc colour follows the selected state, which setProgress sets once the target reaches 100.
 */
package com.bravimex.bodykeykorea.ui.my_bodykey_program_history;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.heapanalytics.android.internal.HeapInternal;

@SuppressLint("AppCompatCustomView")
public class CircleProgressTextView extends TextView {

    public Paint paint;
    public RectF arcBounds;
    /**
     * Stroke width in pixels, set to 6dp in init; onDraw also uses half of it to inset the ring.
     */
    public int strokeWidth;
    public boolean showProgress = true;
    /**
     * Expected range is 0 to 100, with each unit drawn as 3.6 degrees of arc.
     */
    public int progress = 0;
    public boolean clockwise = true;
    public Context context;
    private ValueAnimator progressAnimator;

    public CircleProgressTextView(Context context) {
        super(context);

        this.context = context;
        init();
    }

    public CircleProgressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public CircleProgressTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public final void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // At a density of 3.0 this gives 18 pixels.
        strokeWidth = dpToPx(context, 6);
    }

    public int dpToPx(Context context, int dp) {
        Resources r = context.getResources();
        // Scales with the system display density rather than the passed context's, and the cast
        // truncates toward zero.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Bounds are built once, from the size at the first draw, and then reused.
        if (arcBounds == null) {
            // Insetting by half the stroke keeps the stroke inside the view: a 100px view with an
            // 18px stroke gets bounds from 9 to 91.
            arcBounds = new RectF(strokeWidth / 2, strokeWidth / 2, getWidth() - strokeWidth / 2, getHeight() - strokeWidth / 2);
        }

        // The ring is skipped while the text is empty, which holds until the first animator update
        // writes a percentage.
        if (showProgress && !TextUtils.isEmpty(getText().toString())) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(Color.parseColor("#eeeeee"));
            canvas.drawCircle(arcBounds.centerX(), arcBounds.centerY(), arcBounds.width() / 2, paint);

            if (isSelected()) {
                paint.setColor(Color.parseColor("#4ada64"));
            } else {
                paint.setColor(Color.parseColor("#ff7856"));
            }

            int directionCode = (clockwise) ? 1 : -1;
            // The sweep starts at 270 degrees (the top); 50 progress gives 180 degrees, and it is
            // negated to run counter-clockwise.
            canvas.drawArc(arcBounds, 270, directionCode * progress * 3.6f, false, paint);
        }

        // Calling super last paints the text over the ring.
        super.onDraw(canvas);
    }

    public void setProgressDirection(boolean clockwise) {
    }

    public void setProgress(int progress) {
        // Selection picks the green arc colour in onDraw for a target of 100 or more.
        setSelected(progress >= 100);

        if (progressAnimator != null) {
            // Cancelling the running animator stops two animators from writing progress at once.
            progressAnimator.cancel();
        }
        // Animating from the current field value lets a repeated call continue from where the ring
        // already is.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(this.progress, progress);
        progressAnimator = valueAnimator;
        valueAnimator.setDuration(1500);
        valueAnimator.setStartDelay(500);
        valueAnimator.setInterpolator(new DecelerateInterpolator());

        valueAnimator.addUpdateListener(valueAnimator1 -> {
            CircleProgressTextView.this.progress = (int) valueAnimator1.getAnimatedValue();
            HeapInternal.suppress_android_widget_TextView_setText(CircleProgressTextView.this, CircleProgressTextView.this.progress + "%");
            invalidate();
        });

        valueAnimator.start();

        invalidate();
    }
}
