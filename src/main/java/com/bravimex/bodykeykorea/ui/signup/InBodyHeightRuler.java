package com.bravimex.bodykeykorea.ui.signup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal ruler for the height step. Its value is a whole number of ticks from 0 to maxValue;
 * the tick under the centre of the view is the value. Tick v is labelled (v + offset) / unitFactor,
 * so with unitFactor 10 and offset 1200 the value 350 reads 155. Dragging sideways moves the ruler
 * one tick per tick spacing, and every change is reported to the listener.
 */
public class InBodyHeightRuler extends View {

    public interface OnValueChangedListener {
        void onValueChanged(float value);
    }

    public int unitFactor = 10;
    public int offset;
    public int maxValue = 100;
    public int value;
    public float tickSpacing;
    public float downX;
    public int downValue;
    public OnValueChangedListener listener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public InBodyHeightRuler(Context context) {
        this(context, null);
    }

    public InBodyHeightRuler(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        tickSpacing = 8 * density;
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(density);
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setUnitFactor(int unitFactor) {
        this.unitFactor = unitFactor;
        invalidate();
    }

    public void setOffset(int offset) {
        this.offset = offset;
        invalidate();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        value = Math.min(value, maxValue);
        invalidate();
    }

    /**
     * Rounds to the nearest tick, keeps it within 0..maxValue and reports it to the listener.
     */
    public void setValue(float value) {
        this.value = Math.max(0, Math.min(maxValue, Math.round(value)));
        invalidate();
        if (listener != null) {
            listener.onValueChanged(this.value);
        }
    }

    public float getValue() {
        return value;
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float center = getWidth() / 2f;
        int half = (int) Math.ceil(center / tickSpacing);
        for (int v = Math.max(0, value - half); v <= Math.min(maxValue, value + half); v++) {
            float x = center + (v - value) * tickSpacing;
            boolean major = (v + offset) % unitFactor == 0;
            float length = getHeight() * (major ? 0.45f : 0.25f);
            canvas.drawLine(x, 0, x, length, paint);
            if (major) {
                canvas.drawText(String.valueOf((v + offset) / unitFactor), x, length + paint.getTextSize() * 1.3f, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downValue = value;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                int moved = Math.round(downValue + (downX - event.getX()) / tickSpacing);
                if (moved != value) {
                    setValue(moved);
                }
                return true;
            case MotionEvent.ACTION_UP:
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
