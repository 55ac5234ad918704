/*
 * Renders a horizontal bar gauge into a new white ARGB bitmap of the given width and height, used
 * as a body-composition result graph. The constructor stores the value, the range boundaries and
 * three default band labels; `drawGraph` or `drawVFAGraph` then draws labels, an axis, 11 evenly
 * spaced ticks and, when a value is present, a green bar filled up to the value's position. The
 * position is found by locating the value between two adjacent entries of `ranges` and
 * interpolating linearly, so `ranges[k]` falls on tick k. Label overrides through `setGraphText`
 * must happen before `drawGraph` to take effect.
 */
package app.inbody.graph;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.TypedValue;

import com.bravimex.bodykeykorea.R;

public class BarGraphCanvas {

    public Context context;

    /**
     * 막대 그래프 Width, Height
     **/
    public int width, height;

    /**
     * 선 시작 좌표
     **/
    public float offsetX = 0.0f;
    /**
     * 선 시작 좌표
     **/
    public float offsetY = 0.0f;

    /**
     * 퍼센트 넘어오는 값
     **/
    public float value = Float.MIN_VALUE;
    /**
     * Ascending boundaries; entry k is drawn at tick k, so entries 2 and 4 mark the ends of the
     * highlighted normal band in drawGraph. May be null, in which case no filled portion is shown.
     */
    public float[] ranges;
    /**
     * Used only by drawGraph; drawVFAGraph reads its own label strings from resources.
     */
    public String lowLabel, midLabel, highLabel;

    /**
     * Resolves default labels from resources immediately, so the context must be able to load
     * strings at construction time.
     */
    public BarGraphCanvas(Context context, int width, int height, float value, float[] ranges) {
        this.context = context;
        this.value = value;
        this.ranges = ranges;

        lowLabel = context.getString(R.string.common_standard_low);
        midLabel = this.context.getString(R.string.common_standard);
        highLabel = this.context.getString(R.string.common_standard_high);

        this.width = width;
        this.height = height;
    }

    /**
     * Builds a fresh bitmap on each call. Float.MIN_VALUE (the "no value" default) and 0 both
     * suppress the bar, leaving only labels, axis and ticks.
     */
    public Bitmap drawGraph() {

        float rectangleHeight = height * 1.0f;                     // 전체 배경 막대 높이
        // Eleven slots; tick i sits at labelWidth/2 + labelWidth*i, so with width 675 the slot is
        // about 61.4 px and ticks run from 30.7 to 644.3 px.
        float labelWidth = width / 11.0f;                     // 한 구간의 가로 너비
        float subRectangleHeight = height * 0.25f;                      // 안쪽 막대 높이
        // With height 130 the horizontal axis sits at y = 52, and the ticks hang below it.
        float referHeight = rectangleHeight / 2.5f;                     // 기준선 세로 위치

        Paint paint = new Paint();
        paint.setAntiAlias(true);

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        canvas.drawColor(Color.WHITE);

        // relative position 결정
        paint.setColor(Color.parseColor("#b1b1b8"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);
        int textSize = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11, context.getResources().getDisplayMetrics()));
        paint.setTextSize(textSize);

        // Low is centred between the left edge and tick 2, mid on tick 3, and high between tick 4
        // and the right edge (4.5 + 6.5 slots reaches exactly 11 slots).
        String text = highLabel;
        Rect bounds = new Rect();
        // The measured height of the high label serves as the shared text baseline, so all three
        // labels sit on the same line just below offsetY.
        paint.getTextBounds(text, 0, text.length(), bounds);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {paint.setTypeface(context.getResources().getFont(R.font.nanum_barun_gothic_roboto));}
        // 표준 이하
        canvas.drawText(lowLabel, offsetX + (labelWidth / 2.0f + labelWidth * 2.0f) / 2.0f, offsetY + bounds.height(), paint);
        // 표준
        canvas.drawText(midLabel, offsetX + labelWidth / 2.0f + labelWidth * 3.0f, offsetY + bounds.height(), paint);
        // 표준 이상
        canvas.drawText(text, offsetX + labelWidth / 2.0f + labelWidth * 4.0f + (labelWidth / 2.0f + labelWidth * 6.0f) / 2.0f, offsetY + bounds.height(), paint);

        // 선 (그래프 세로 기준 선)
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        // Left vertical axis from the horizontal axis down to the bitmap bottom.
        canvas.drawLine(offsetX, offsetY + referHeight, offsetX, offsetY + rectangleHeight, paint);

        // 선
        paint.setStrokeWidth(1);
        canvas.drawLine(offsetX, offsetY + referHeight, width + offsetX, offsetY + referHeight, paint);

        // 선 (구간 기준 세로 선)
        for (int i = 0; i < 11; i++) {
            // Local name shadows the height field; short ticks run 12 px below the axis and long
            // ticks run from the top edge to 24 px below it.
            float height = referHeight + 12.0f;
            // 정상 기준 선은 길게
            if (i == 2 || i == 4) {
                // Ticks 2 and 4 are drawn from the top so they frame the normal band and the
                // middle label between them.
                canvas.drawLine(offsetX + labelWidth / 2.0f + labelWidth * i, offsetY, offsetX + labelWidth / 2.0f + labelWidth * i, offsetY + height + 12.0f, paint);
            } else {
                canvas.drawLine(offsetX + labelWidth / 2.0f + labelWidth * i, offsetY + referHeight, offsetX + labelWidth / 2.0f + labelWidth * i, offsetY + height, paint);
            }
        }

        // 값 없는 경우 막대 넣지 않음
        if (value != Float.MIN_VALUE && value != 0.0f) {
            // 막대
            paint.setStyle(Paint.Style.FILL);     // drawRect 선을 막대기 솔리드형으로 채움

            // The bar starts at h/2 + h/7 and is h/4 tall; for height 130 that is y 83.6 to 116.1.
            paint.setStrokeWidth(3);
            paint.setColor(Color.parseColor("#4ada64"));    // 막대 바탕 색
            // 막대 바탕
            canvas.drawRect(offsetX, offsetY + rectangleHeight / 2.0f + rectangleHeight / 7.0f, offsetX + width, offsetY + rectangleHeight / 2.0f + rectangleHeight / 7.0f + subRectangleHeight, paint);

            // Lighter fill between ticks 2 and 4 marks the normal range on top of the full-width
            // green base.
            paint.setColor(Color.parseColor("#82f697"));    // 안쪽 막대 색
            // 정상인 영역 -> 연두색 안쪽 막대
            canvas.drawRect(offsetX + labelWidth / 2.0f + labelWidth * 2.0f, offsetY + rectangleHeight / 2.0f + rectangleHeight / 7.0f, offsetX + labelWidth / 2.0f + labelWidth * 4.0f, offsetY + rectangleHeight / 2.0f + rectangleHeight / 7.0f + subRectangleHeight, paint);

            // 각 칸을 구분하는 선 그리기
            paint.setColor(Color.WHITE);
            // White separators are redrawn over the filled bar at every tick position so segments
            // stay visible.
            for (int i = 0; i < 11; i++) {
                canvas.drawLine(offsetX + labelWidth / 2.0f + labelWidth * i, offsetY + rectangleHeight / 2.0f + rectangleHeight / 7.0f, offsetX + labelWidth / 2.0f + labelWidth * i, offsetY + rectangleHeight / 2.0f + rectangleHeight / 7.0f + subRectangleHeight, paint);
            }

            // 일정 백분율부터 막대 시작
            float offset = 0.0f;
            // Float.MIN_VALUE is already excluded by the outer check; with null ranges offset
            // stays 0 and the white mask below hides the whole bar.
            if (value != Float.MIN_VALUE && ranges != null) {
                offset = labelWidth / 2.0f;
                int interval = 0;
                // Picks the first boundary above the value, or the last index when none is above
                // it.
                for (int i = 0; i < ranges.length; i++) {
                    if (ranges[i] > value || i == (ranges.length - 1)) {
                        interval = i;
                        break;
                    }
                }

                if (interval != 0) {
                    // Linear interpolation between tick interval-1 and tick interval. Example with
                    // ranges {40,60,80,…} and value 70: interval is 2, so offset = lw/2 + lw +
                    // lw*(10/20) = 2.0*lw, about 122.7 px for width 675. A value below ranges[0]
                    // keeps offset at tick 0.
                    offset = labelWidth / 2.0f + labelWidth * (interval - 1) + (labelWidth / (ranges[interval] - ranges[interval - 1])) * (value - ranges[interval - 1]);
                }
            }

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            // White rectangle from the value position to the right edge hides the unfilled part;
            // it extends 1 px above and below so no green edge remains.
            canvas.drawRect(offsetX + offset, offsetY + rectangleHeight / 2.0f + rectangleHeight / 7.0f - 1, offsetX + width, offsetY + rectangleHeight / 2.0f + rectangleHeight / 7.0f + subRectangleHeight + 1, paint);

        }

        return bitmap;
    }

    /**
     * Variant with only two end labels, a single long tick at position 5, and no lighter normal
     * band; positioning of the fill follows the same interpolation as drawGraph.
     */
    public Bitmap drawVFAGraph() {

        float rectangleHeight = height * 1.0f;                     // 전체 배경 막대 높이
        float labelWidth = width / 11.0f;                     // 한 구간의 가로 너비
        float subRectangleHeight = height * 0.25f;                      // 안쪽 막대 높이
        float referHeight = rectangleHeight / 2.5f;                     // 기준선 세로 위치

        Paint paint = new Paint();
        paint.setAntiAlias(true);

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        canvas.drawColor(Color.WHITE);

        // relative position 결정
        paint.setColor(Color.parseColor("#9e9e9e"));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);
        int textSize = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics()));
        paint.setTextSize(textSize);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {paint.setTypeface(context.getResources().getFont(R.font.nanum_barun_gothic_roboto));}

        String stringHigh = context.getString(R.string.common_standard_high);
        String stringLow = context.getString(R.string.inbodyapp_inbody_base_graph_vfaleg_low);
        Rect boundHigh = new Rect();
        paint.getTextBounds(stringHigh, 0, stringHigh.length(), boundHigh);
        paint.setTextAlign(Paint.Align.LEFT);
        // Left-aligned at tick 0 while the other label is right-aligned at tick 10, so both stay
        // inside the tick span; baseline comes from the high-standard string's height.
        canvas.drawText(stringLow, offsetX + (labelWidth / 2.0f), offsetY + boundHigh.height(), paint);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(context.getString(R.string.inbodyapp_inbody_base_graph_vfaleg_high), offsetX + (labelWidth / 2.0f) + labelWidth * 10.0f, offsetY + boundHigh.height(), paint);

        // 선 (그래프 세로 기준 선)
        paint.setColor(Color.parseColor("#9e9e9e"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        canvas.drawLine(offsetX, offsetY + referHeight, offsetX, offsetY + rectangleHeight, paint);

        // 선
        paint.setStrokeWidth(3);
        canvas.drawLine(offsetX, offsetY + referHeight, width + offsetX, offsetY + referHeight, paint);

        // 선 (구간 기준 세로 선)
        for (int i = 0; i < 11; i++) {
            int ticHeight = 10;
            float height = referHeight + ticHeight;
            // 정상 기준 선은 길게
            if (i == 5) {
                // The single long tick at index 5 reaches from the top edge to 30 px below the
                // axis.
                canvas.drawLine(offsetX + (labelWidth / 2.0f) + labelWidth * i, offsetY, offsetX + (labelWidth / 2.0f) + labelWidth * i, offsetY + height + ticHeight + ticHeight, paint);
            } else {
                canvas.drawLine(offsetX + (labelWidth / 2.0f) + labelWidth * i, offsetY + referHeight, offsetX + (labelWidth / 2.0f) + labelWidth * i, offsetY + height, paint);
            }
        }

        // 값 없는 경우 막대 넣지 않음
        if (value != Float.MIN_VALUE && value != 0.0f) {
            // 막대
            paint.setStyle(Paint.Style.FILL);     // drawRect 선을 막대기 솔리드형으로 채움

            paint.setStrokeWidth(3);
            paint.setColor(Color.parseColor("#4ada64"));    // 막대 바탕 색
            // 막대 바탕
            canvas.drawRect(offsetX, offsetY + rectangleHeight / 2.0f + rectangleHeight / 7.0f, offsetX + width, offsetY + rectangleHeight / 2.0f + rectangleHeight / 7.0f + subRectangleHeight, paint);

            // 각 칸을 구분하는 선 그리기
            paint.setColor(Color.WHITE);
            for (int i = 0; i < 11; i++) {
                canvas.drawLine(offsetX + labelWidth / 2.0f + labelWidth * i, offsetY + rectangleHeight / 2.0f + rectangleHeight / 7.0f, offsetX + labelWidth / 2.0f + labelWidth * i, offsetY + rectangleHeight / 2.0f + rectangleHeight / 7.0f + subRectangleHeight, paint);
            }

            // 일정 VFA 수치부터 막대 시작
            float offset = 0.0f;
            // Checks NaN rather than Float.MIN_VALUE, which the outer condition already ruled out.
            if (!Float.isNaN(value) && ranges != null) {
                offset = labelWidth / 2.0f;
                int interval = 0;
                for (int i = 0; i < ranges.length; i++) {
                    if (ranges[i] > value || i == (ranges.length - 1)) {
                        interval = i;
                        break;
                    }
                }

                if (interval != 0) {
                    offset = labelWidth / 2.0f + labelWidth * (interval - 1) + (labelWidth / (ranges[interval] - ranges[interval - 1])) * (value - ranges[interval - 1]);
                }
            }

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawRect(offsetX + offset, offsetY + rectangleHeight / 2.0f + rectangleHeight / 7.0f - 1, offsetX + width, offsetY + rectangleHeight / 2.0f + rectangleHeight / 7.0f + subRectangleHeight + 1, paint);

        }

        return bitmap;
    }

    /**
     * Only affects later drawGraph calls; drawVFAGraph ignores these fields.
     */
    public void setGraphText(String low, String mid, String high) {
        lowLabel = low;
        midLabel = mid;
        highLabel = high;
    }
}
