/*
 * A calendar day cell that draws a background circle and a progress ring behind its day number.
 * initType resets the cell and picks a text color selector by day type. setIsToday, setNotYet and
 * setProgress then adjust colors, typeface and ring state, and onDraw reads these fields on each
 * pass. setProgress clamps its value to 0–100 and can animate progress up from 0, redrawing on
 * every frame. The ring sweeps 3.6 degrees per percent clockwise from the top, and a cell at 100
 * is marked selected and filled with the ring color.
 */
package com.bravimex.bodykeykorea.ui.main_calendar;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bravimex.bodykeykorea.R;

@SuppressLint("AppCompatCustomView")
public class CalendarTextView extends TextView {

    public Context context;

    public Paint paint;
    public RectF circleBounds;

    public ColorStateList textColors;

    /**
     * Types 1 and 3 take the same path in every branch of this class; any type outside 0–3 draws
     * only the ring.
     */
    public int dayType = 0; // 0: default, 1 and 3: walk, 2: water
    public boolean showRing = true;
    /**
     * Percent from 0 to 100; onDraw sweeps progress * 3.6 degrees, so 25 gives a 90 degree arc.
     */
    public float progress = 0;
    /**
     * Kept apart from View's own activated state; onDraw uses it to pick the activated ring color,
     * and initType clears it.
     */
    public boolean isActivated = false;
    public boolean isToday = false;
    public boolean useAnimation = true;
    /**
     * When true, types 1–3 skip the filled background circle; setNotYet also switches the text to
     * a plain typeface.
     */
    public boolean notYet = false;

    /**
     * Kept so that a later setProgress or initType can cancel a running animation before it
     * overwrites progress.
     */
    private ValueAnimator progressAnimator;

    public CalendarTextView(Context context) {
        super(context);

        this.context = context;
        initResources();
    }

    public CalendarTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        initResources();
    }

    public CalendarTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        initResources();
    }

    public final void initResources() {
        // Default grey selector, which initType replaces according to the day type.
        textColors = ContextCompat.getColorStateList(context, R.color.selector_calendar_day_grey);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Uses the system display density, not the passed context's, and truncates; 1.5dp at density
     * 3.0 gives 4px.
     */
    public int dpToPx(Context context, float dp) {
        Resources r = context.getResources();
        return (int)(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Resets a cell for reuse in a new month. It clears the text, the tag that holds the date key,
     * selection and activation, and re-enables the cell. The animator is cancelled before progress
     * is zeroed so that no further frame writes an old value back.
     */
    public void initType(int type) {
        dayType = type;
        setText("");
        setTag(null);
        setSelected(false);
        setActivated(false);
        setEnabled(true);

        int id = R.color.selector_calendar_day_grey;

        if (dayType == 1 || dayType == 3) {
            id = R.color.selector_calendar_day_walk;
        } else if (dayType == 2) {
            id = R.color.selector_calendar_day_water;
        }

        textColors =  ContextCompat.getColorStateList(context, id);
        setTextColor(textColors);
        isToday = false;
        isActivated = false;
        if (progressAnimator != null) progressAnimator.cancel();
        progress = 0;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if(circleBounds == null) {
            // Computed only on the first draw and reused afterwards: a square centered in the view
            // with half-side textSize + 12 px. For example, textSize 36 in a 100x100 view gives
            // 2..98 on both axes.
            circleBounds = new RectF(getWidth() / 2f - (getTextSize() + 12), getHeight() / 2f - (getTextSize() + 12), getWidth() / 2f + (getTextSize() + 12), getHeight() / 2f + (getTextSize() + 12));
        }

        // 날짜가 표시된 칸에만 원을 그림
        if(showRing && !TextUtils.isEmpty(getText().toString())) {

            // Type 0 gets a thin 1.5dp outline circle under the ring.
            if(dayType == 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dpToPx(context,1.5f));

                if(this.isEnabled()) {
                    // Active
                    paint.setColor(Color.parseColor("#eeeeee"));
                } else {
                    // Disable
                    paint.setColor(Color.parseColor("#eeeeee"));
                }

                canvas.drawCircle(circleBounds.centerX(), circleBounds.centerY(), circleBounds.width() / 2, paint);

            }
            else if (dayType == 1 || dayType == 2 || dayType == 3) {
                // Types 1–3 get a filled translucent disc, skipped for days marked notYet.
                if(!notYet){
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(Color.parseColor("#1effffff"));
                    canvas.drawCircle(circleBounds.centerX(), circleBounds.centerY(), circleBounds.width() / 2, paint);
                }
            }

            // 진행률 링 색상: 오늘, activated, 그 외
            if(isToday) {
                if (dayType == 1 || dayType == 2 || dayType == 3) {
                    paint.setColor(Color.parseColor("#fcff2a"));
                } else {
                    paint.setColor(Color.parseColor("#ff7856"));
                }
            }
            else if(isActivated) paint.setColor(Color.parseColor("#4ADA64"));
            else {
                if (dayType == 1 || dayType == 2 || dayType == 3) {
                    paint.setColor(Color.WHITE);
                } else {
                    paint.setColor(Color.parseColor("#c1c1c1"));
                }
            }

            // The ring uses the color chosen above, a 2dp stroke and a start angle of 270 degrees,
            // which is the top of the circle.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dpToPx(context, 2));
            canvas.drawArc(circleBounds, 270, progress * 3.6f, false, paint);

            // setProgress stores only whole values, so a full ring reaches exactly 100 and is also
            // filled solid.
            if(progress == 100f) {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                canvas.drawCircle(circleBounds.centerX(), circleBounds.centerY(), circleBounds.width() / 2, paint);
            }

        }
        // The text is drawn last so the day number sits above the circles.
        super.onDraw(canvas);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Bold when enabled and normal when disabled, applied only on API 26 and later.
            setTypeface(Typeface.create((enabled) ? Typeface.DEFAULT : Typeface.DEFAULT, (enabled) ? Typeface.BOLD : Typeface.NORMAL));
        }
    }

    /**
     * Passing false only clears the flag. Passing true applies a today selector that matches the
     * day type, and for types outside 0–3 it returns with the flag set but the colors unchanged.
     */
    public void setIsToday(boolean today) {
        isToday = today;

        if(today) {
            int id = R.color.selector_calendar_day_today;

            if (dayType == 1 || dayType == 3) {
                id = R.color.selector_calendar_day_walk_today;
            } else if (dayType == 2) {
                id = R.color.selector_calendar_day_water_today;
            } else if (dayType != 0) {
                return;
            }

            setTextColor(ContextCompat.getColorStateList(context, id));
        }
    }

    public void setNotYet(boolean yet) {
        if(yet == true) notYet = yet;
        else notYet = yet;

        // Days not yet reached use the plain typeface; all others use bold.
        if(notYet == true)  setTypeface(Typeface.DEFAULT);
        else  setTypeface(Typeface.DEFAULT_BOLD);
    }

    public void setProgress(int value, boolean activated) {
        // Out-of-range input is clamped, so 130 becomes 100 and -5 becomes 0.
        if(value < 0) value = 0;
        if(value > 100) value = 100;

        if (progressAnimator != null) progressAnimator.cancel();
        // The animated path starts at 0 after a 500 ms delay and decelerates over 800 ms; each
        // frame updates progress and selection and then redraws.
        if(useAnimation) {
            ValueAnimator animator = ValueAnimator.ofInt(0, value);
            progressAnimator = animator;
            animator.setDuration(800);
            animator.setStartDelay(500);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(animation -> {
                progress = (int)animation.getAnimatedValue();
                setSelected(progress == 100f);
                invalidate();
            });
            animator.start();
        } else {
            progress  = value;
        }

        // With animation on, progress still holds its earlier value here; the update listener sets
        // selection again once frames start running.
        setSelected(progress == 100f);
        isActivated = activated;

        // 오늘 날짜는 텍스트 색상을 바꾸지 않음
        if(!isToday && activated && dayType == 0) {
            setTextColor(ContextCompat.getColorStateList(context, R.color.selector_calendar_day_green));
        }

        invalidate();
    }

    public void setTextColorValue(ColorStateList list) {
        // Only stores the list and does not apply it to the text; the next initType replaces it.
        textColors = list;
    }

    public void setUseAnimation(boolean anim) {
        useAnimation = anim;
    }
}
