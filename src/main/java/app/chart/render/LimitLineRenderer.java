package app.chart.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import c.h.b.a.d.LimitLine;
import c.h.b.a.d.YAxis;
import c.h.b.a.l.YAxisRenderer;
import c.h.b.a.m.Transformer;
import c.h.b.a.m.Utils;
import c.h.b.a.m.ViewPortHandler;

import java.util.List;

/**
 * Y-axis renderer that centres limit-line labels horizontally and places them vertically according
 * to labelPosition.
 */
public class LimitLineRenderer extends YAxisRenderer {


    public int labelPosition;

    public LimitLineRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
    }

    /**
     * Draws the LimitLines associated with this axis to the screen.
     */
    @Override
    public void renderLimitLines(Canvas c) {

        List<LimitLine> limitLines = h.getLimitLines();

        if (limitLines == null || limitLines.size() <= 0)
            return;

        float[] pts = this.p;
        // Only the y value is converted; the drawn line spans the content bounds horizontally.
        pts[0] = 0;
        pts[1] = 0;

        Path limitLinePath = this.o;
        limitLinePath.reset();

        for (int i = 0; i < limitLines.size(); i++) {

            LimitLine l = limitLines.get(i);

            if(!l.isEnabled())
                continue;

            // Each line gets its own save and restore. The clip is grown by the line width above
            // and below, so a line lying on the content edge is not cut in half.
            int clipRestoreCount = c.save();
            q.set(a_5.getContentRect());
            q.inset(0.f, -l.getLineWidth());
            c.clipRect(q);

            g.setStyle(Paint.Style.STROKE);

            g.setColor(l.getLineColor());
            g.setStrokeWidth(l.getLineWidth());
            g.setPathEffect(l.getDashPathEffect());

            pts[1] = l.getLimit();

            c_4.pointValuesToPixel(pts);

            limitLinePath.moveTo(a_5.contentLeft(), pts[1]);
            limitLinePath.lineTo(a_5.contentRight(), pts[1]);

            c.drawPath(limitLinePath, g);
            // Reset so the next limit line is not appended to this path.
            limitLinePath.reset();


            String label = l.getLabel();

            // if drawing the limit-value label is enabled
            if (label != null && !label.equals("")) {

                g.setStyle(l.getTextStyle());
                g.setPathEffect(null);
                g.setColor(l.getTextColor());
                g.setTypeface(l.getTypeface());
                g.setStrokeWidth(0.5f);
                g.setTextSize(l.getTextSize());

                float labelLineHeight = Utils.calcTextHeight(g, label);

                // Shifts the label 4dp right of the content centre, plus the line's own x offset.
                final float xOffset = Utils.convertDpToPixel(4f) + l.getXOffset();
                final float yOffset = l.getLineWidth() + labelLineHeight + l.getYOffset();

                g.setTextAlign(Paint.Align.CENTER);
                // 1 puts the label above the line, 2 below, and any other value roughly centred on
                // it. For example, with line width 2, text height 20 and y offset 0, the baseline
                // sits 2px above, 22px below, or 9px below the line.
                if (labelPosition == 1) {
                    float labelYPositionTop = pts[1] - yOffset + labelLineHeight;
                    c.drawText(label, a_5.contentLeft() + (a_5.contentRight() - a_5.contentLeft()) / 2.f + xOffset, labelYPositionTop, g);
                } else if(labelPosition == 2) {
                    float labelYPositionTop = pts[1] + yOffset;
                    c.drawText(label, a_5.contentLeft() + (a_5.contentRight() -a_5.contentLeft()) / 2.f + xOffset, labelYPositionTop, g);
                } else { // 0
                    float labelYPositionTop =  pts[1] - yOffset / 2 + labelLineHeight;
                    c.drawText(label, a_5.contentLeft() + (a_5.contentRight() -a_5.contentLeft()) / 2.f + xOffset, labelYPositionTop, g);
                }

            }

            c.restoreToCount(clipRestoreCount);
        }
    }

    public void setLabelPosition(int labelPosition) {
        this.labelPosition = labelPosition;
    }
}
