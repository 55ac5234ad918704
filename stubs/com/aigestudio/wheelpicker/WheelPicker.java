// Stand-in for WheelPicker (cn.aigestudio.wheelpicker:WheelPicker), which no registry serves: a view
// that shows its data as a vertical wheel with the selected item in the middle row. Dragging moves
// the selection; a drag or an animated selection tells the listener (scroll state, then the new
// position, then idle).
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SCROLLING = 2;

    private static final int VISIBLE_ROWS = 5;

    private List<?> data = new ArrayList<>();
    private int selected;
    private float dragOffset;
    private float lastY;
    private OnWheelChangeListener listener;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs reach View only; the text size is fixed at 18 sp, and any wheel settings in XML
     * have no effect in this stub.
     */
    public WheelPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List data) {
        this.data = data == null ? new ArrayList<>() : data;
        selected = Math.max(0, Math.min(selected, this.data.size() - 1));
        invalidate();
    }

    public void setSelectedItemPosition(int position, boolean animated) {
        int target = Math.max(0, Math.min(position, data.size() - 1));
        selected = target;
        invalidate();
        // The library scrolls the wheel over time before it reports. This stub jumps at once and
        // calls all three listener methods before returning.
        if (animated && listener != null) {
            listener.onWheelScrollStateChanged(SCROLL_STATE_SCROLLING);
            listener.onWheelSelected(target);
            listener.onWheelScrollStateChanged(SCROLL_STATE_IDLE);
        }
    }

    public int getCurrentItemPosition() {
        return selected;
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.listener = listener;
    }

    private float rowHeight() {
        return Math.max(1f, getHeight() / (float) VISIBLE_ROWS);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragOffset = 0;
                if (listener != null) listener.onWheelScrollStateChanged(SCROLL_STATE_DRAGGING);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                if (listener != null) listener.onWheelScrolled((int) dragOffset);
                invalidate();
                return true;
            // No fling: the release snaps to the nearest row from the drag distance alone, and the
            // release speed plays no part.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int steps = Math.round(dragOffset / rowHeight());
                int target = Math.max(0, Math.min(selected - steps, data.size() - 1));
                dragOffset = 0;
                boolean changed = target != selected;
                selected = target;
                invalidate();
                if (listener != null) {
                    if (changed) listener.onWheelSelected(target);
                    listener.onWheelScrollStateChanged(SCROLL_STATE_IDLE);
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) performClick();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        float textOffset = -(textPaint.ascent() + textPaint.descent()) / 2;
        int shift = Math.round(dragOffset / row);
        float rest = dragOffset - shift * row;
        int middle = selected - shift;
        for (int i = -VISIBLE_ROWS / 2 - 1; i <= VISIBLE_ROWS / 2 + 1; i++) {
            int index = middle + i;
            if (index < 0 || index >= data.size()) continue;
            textPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(String.valueOf(data.get(index)), getWidth() / 2f, centerY + i * row + rest + textOffset, textPaint);
        }
    }

    public interface OnWheelChangeListener {
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }
}
