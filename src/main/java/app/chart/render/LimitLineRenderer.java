/*
 * Draws each enabled horizontal limit line of a Y axis across the chart's content area, with an
 * optional label centred horizontally above, below or across the line. For each line, the limit
 * value is turned into a pixel y by the axis transformer, a path is stroked from the content's
 * left edge to its right edge under a clip, and then the same paint is reused for the label text.
 */
package app.chart.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class LimitLineRenderer extends YAxisRenderer {


    /**
     * Label placement for every line of this axis: 1 puts the label above the line, 2 below it,
     * and 0 or any other value across it.
     */
    public int labelPosition;

    public LimitLineRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
    }

    /**
     * Draws the LimitLines associated with this axis to the screen.
     */
    @Override
    public void renderLimitLines(Canvas c) {

        List<LimitLine> limitLines = mYAxis.getLimitLines();

        if (limitLines == null || limitLines.size() <= 0)
            return;

        // Only index 1 carries data: it is overwritten with each limit value and converted to
        // pixels in place, and the x at index 0 is not read afterwards.
        float[] pts = this.mRenderLimitLinesBuffer;
        pts[0] = 0;
        pts[1] = 0;

        Path limitLinePath = this.mRenderLimitLines;
        limitLinePath.reset();

        for (int i = 0; i < limitLines.size(); i++) {

            LimitLine l = limitLines.get(i);

            if(!l.isEnabled())
                continue;

            int clipRestoreCount = c.save();
            mLimitLineClippingRect.set(mViewPortHandler.getContentRect());
            // A negative vertical inset grows the clip by the line width above and below, so a
            // line lying on the top or bottom content edge is not cut in half.
            mLimitLineClippingRect.inset(0.f, -l.getLineWidth());
            c.clipRect(mLimitLineClippingRect);

            mLimitLinePaint.setStyle(Paint.Style.STROKE);

            mLimitLinePaint.setColor(l.getLineColor());
            mLimitLinePaint.setStrokeWidth(l.getLineWidth());
            mLimitLinePaint.setPathEffect(l.getDashPathEffect());

            pts[1] = l.getLimit();

            mTrans.pointValuesToPixel(pts);

            limitLinePath.moveTo(mViewPortHandler.contentLeft(), pts[1]);
            limitLinePath.lineTo(mViewPortHandler.contentRight(), pts[1]);

            c.drawPath(limitLinePath, mLimitLinePaint);
            // The path is shared across lines, so it is reset after each draw; otherwise later
            // lines would redraw earlier segments.
            limitLinePath.reset();


            String label = l.getLabel();

            // if drawing the limit-value label is enabled
            if (label != null && !label.equals("")) {

                mLimitLinePaint.setStyle(l.getTextStyle());
                // The paint is shared with the line, so the dash effect is cleared before the text
                // is drawn; the stroke settings are set again at the top of each iteration.
                mLimitLinePaint.setPathEffect(null);
                mLimitLinePaint.setColor(l.getTextColor());
                mLimitLinePaint.setTypeface(l.getTypeface());
                mLimitLinePaint.setStrokeWidth(0.5f);
                mLimitLinePaint.setTextSize(l.getTextSize());

                float labelLineHeight = Utils.calcTextHeight(mLimitLinePaint, label);

                final float xOffset = Utils.convertDpToPixel(4f) + l.getXOffset();
                final float yOffset = l.getLineWidth() + labelLineHeight + l.getYOffset();

                mLimitLinePaint.setTextAlign(Paint.Align.CENTER);
                // Example with line width 2, text height 10 and no extra y offset, so yOffset is
                // 12, with the line at y 100: position 1 puts the baseline at 98, position 2 at
                // 112, and the default at 104, which roughly centres the 10-pixel text on the
                // line.
                if (labelPosition == 1) {
                    float labelYPositionTop = pts[1] - yOffset + labelLineHeight;
                    c.drawText(label, mViewPortHandler.contentLeft() + (mViewPortHandler.contentRight() - mViewPortHandler.contentLeft()) / 2.f + xOffset, labelYPositionTop, mLimitLinePaint);
                } else if(labelPosition == 2) {
                    float labelYPositionTop = pts[1] + yOffset;
                    c.drawText(label, mViewPortHandler.contentLeft() + (mViewPortHandler.contentRight() -mViewPortHandler.contentLeft()) / 2.f + xOffset, labelYPositionTop, mLimitLinePaint);
                } else { // 0
                    float labelYPositionTop =  pts[1] - yOffset / 2 + labelLineHeight;
                    c.drawText(label, mViewPortHandler.contentLeft() + (mViewPortHandler.contentRight() -mViewPortHandler.contentLeft()) / 2.f + xOffset, labelYPositionTop, mLimitLinePaint);
                }

            }

            c.restoreToCount(clipRestoreCount);
        }
    }

    public void setLabelPosition(int labelPosition) {
        this.labelPosition = labelPosition;
    }
}
