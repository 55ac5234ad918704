// Stand-in for MPAndroidChart v3 (com.github.PhilJay:MPAndroidChart), which no registry serves.
// Draws each line data set by its mode (straight, stepped, cubic or horizontal bezier) up to the
// animated phase, with its fill, circles, values / icons and highlight lines.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartRenderer extends LineRadarRenderer {
    protected LineDataProvider mChart;
    protected Paint mCirclePaintInner = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Canvas mBitmapCanvas;
    protected Path cubicPath = new Path();
    protected Path cubicFillPath = new Path();

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mCirclePaintInner.setStyle(Paint.Style.FILL);
        mCirclePaintInner.setColor(Color.WHITE);
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) return;
        // Drawn straight onto c in this stub; the library draws into its own bitmap first and then
        // copies that bitmap onto c.
        mBitmapCanvas = c;
        for (ILineDataSet set : data.getDataSets()) {
            // Unlike the library, isVisible() is not checked here.
            if (set.getEntryCount() > 0) drawDataSet(c, set);
        }
    }

    protected void drawDataSet(Canvas c, ILineDataSet dataSet) {
        mRenderPaint.setStrokeWidth(dataSet.getLineWidth());
        // Dash effects are never set in this stub; the library sets the set's dash path effect
        // here.
        mRenderPaint.setPathEffect(null);
        switch (dataSet.getMode()) {
            case CUBIC_BEZIER:
                drawCubicBezier(dataSet);
                break;
            case HORIZONTAL_BEZIER:
                drawHorizontalBezier(dataSet);
                break;
            default:
                drawLinear(c, dataSet);
        }
        mRenderPaint.setPathEffect(null);
    }

    /** Bezier curves whose control points share the x midway between two entries, so each entry is met flat. */
    protected void drawHorizontalBezier(ILineDataSet dataSet) {
        float phaseY = mAnimator.getPhaseY();
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        mXBounds.set(mChart, dataSet);
        cubicPath.reset();
        if (mXBounds.range >= 1) {
            Entry cur = dataSet.getEntryForIndex(mXBounds.min);
            cubicPath.moveTo(cur.getX(), cur.getY() * phaseY);
            for (int j = mXBounds.min + 1; j <= mXBounds.range + mXBounds.min; j++) {
                Entry prev = cur;
                cur = dataSet.getEntryForIndex(j);
                float cpx = prev.getX() + (cur.getX() - prev.getX()) / 2f;
                cubicPath.cubicTo(cpx, prev.getY() * phaseY, cpx, cur.getY() * phaseY, cur.getX(), cur.getY() * phaseY);
            }
        }
        strokeAndFill(dataSet, trans);
    }

    /** Smooth curve: each control point follows the slope between the neighbours of its entry. */
    protected void drawCubicBezier(ILineDataSet dataSet) {
        float phaseY = mAnimator.getPhaseY();
        // Fixed in this stub; the library reads the set's getCubicIntensity() instead.
        float intensity = 0.2f;
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        mXBounds.set(mChart, dataSet);
        cubicPath.reset();
        if (mXBounds.range >= 1) {
            int last = mXBounds.min + mXBounds.range, count = dataSet.getEntryCount();
            Entry first = dataSet.getEntryForIndex(mXBounds.min);
            cubicPath.moveTo(first.getX(), first.getY() * phaseY);
            for (int j = mXBounds.min + 1; j <= last; j++) {
                Entry before = dataSet.getEntryForIndex(Math.max(j - 2, 0));
                Entry prev = dataSet.getEntryForIndex(j - 1);
                Entry cur = dataSet.getEntryForIndex(j);
                Entry next = dataSet.getEntryForIndex(Math.min(j + 1, count - 1));
                float dx1 = (cur.getX() - before.getX()) * intensity, dy1 = (cur.getY() - before.getY()) * intensity;
                float dx2 = (next.getX() - prev.getX()) * intensity, dy2 = (next.getY() - prev.getY()) * intensity;
                cubicPath.cubicTo(prev.getX() + dx1, (prev.getY() + dy1) * phaseY,
                        cur.getX() - dx2, (cur.getY() - dy2) * phaseY, cur.getX(), cur.getY() * phaseY);
            }
        }
        strokeAndFill(dataSet, trans);
    }

    private void strokeAndFill(ILineDataSet dataSet, Transformer trans) {
        if (dataSet.isDrawFilledEnabled()) {
            cubicFillPath.reset();
            cubicFillPath.addPath(cubicPath);
            drawCubicFill(mBitmapCanvas, dataSet, cubicFillPath, trans, mXBounds);
        }
        mRenderPaint.setColor(dataSet.getColor());
        mRenderPaint.setStyle(Paint.Style.STROKE);
        trans.pathValueToPixel(cubicPath);
        mBitmapCanvas.drawPath(cubicPath, mRenderPaint);
    }

    protected void drawCubicFill(Canvas c, ILineDataSet dataSet, Path spline, Transformer trans, XBounds bounds) {
        float fillMin = dataSet.getFillFormatter().getFillLinePosition(dataSet, mChart);
        spline.lineTo(dataSet.getEntryForIndex(bounds.min + bounds.range).getX(), fillMin);
        spline.lineTo(dataSet.getEntryForIndex(bounds.min).getX(), fillMin);
        spline.close();
        trans.pathValueToPixel(spline);
        fill(c, dataSet, spline);
    }

    private void fill(Canvas c, ILineDataSet dataSet, Path path) {
        Drawable drawable = dataSet.getFillDrawable();
        if (drawable != null) drawFilledPath(c, path, drawable);
        else drawFilledPath(c, path, dataSet.getFillColor(), dataSet.getFillAlpha());
    }

    protected void drawLinear(Canvas c, ILineDataSet dataSet) {
        float phaseY = mAnimator.getPhaseY();
        boolean stepped = dataSet.getMode() == LineDataSet.Mode.STEPPED;
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        mXBounds.set(mChart, dataSet);
        Path line = new Path();
        for (int j = mXBounds.min; j <= mXBounds.min + mXBounds.range; j++) {
            Entry e = dataSet.getEntryForIndex(j);
            if (j == mXBounds.min) {
                line.moveTo(e.getX(), e.getY() * phaseY);
            } else {
                if (stepped) line.lineTo(e.getX(), dataSet.getEntryForIndex(j - 1).getY() * phaseY);
                line.lineTo(e.getX(), e.getY() * phaseY);
            }
        }
        if (dataSet.isDrawFilledEnabled() && mXBounds.range >= 1) {
            float fillMin = dataSet.getFillFormatter().getFillLinePosition(dataSet, mChart);
            Path area = new Path(line);
            area.lineTo(dataSet.getEntryForIndex(mXBounds.min + mXBounds.range).getX(), fillMin);
            area.lineTo(dataSet.getEntryForIndex(mXBounds.min).getX(), fillMin);
            area.close();
            trans.pathValueToPixel(area);
            fill(c, dataSet, area);
        }
        // One colour for the whole line here; the library colours segments per entry when the set
        // holds several colours.
        mRenderPaint.setColor(dataSet.getColor());
        mRenderPaint.setStyle(Paint.Style.STROKE);
        trans.pathValueToPixel(line);
        c.drawPath(line, mRenderPaint);
    }

    @Override
    public void drawValues(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) return;
        for (ILineDataSet set : data.getDataSets()) {
            // No max visible count check is made here; the library skips values once the entry
            // count reaches the max visible count times the x scale.
            if (set.getEntryCount() == 0 || (!set.isDrawValuesEnabled() && !set.isDrawIconsEnabled())) continue;
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            ValueFormatter formatter = set.getValueFormatter();
            mValuePaint.setColor(set.getValueTextColor());
            mValuePaint.setTextSize(set.getValueTextSize());
            // Without circles the library lifts the text by half of 1.75 radii, not by 4 dp.
            float lift = set.isDrawCirclesEnabled() ? set.getCircleRadius() * 1.75f : Utils.convertDpToPixel(4f);
            mXBounds.set(mChart, set);
            for (int j = mXBounds.min; j <= mXBounds.min + mXBounds.range; j++) {
                Entry e = set.getEntryForIndex(j);
                float[] pos = {e.getX(), e.getY() * mAnimator.getPhaseY()};
                trans.pointValuesToPixel(pos);
                if (!mViewPortHandler.isInBounds(pos[0], pos[1])) continue;
                // The library takes the text colour per entry and applies the set's typeface; this
                // stub does neither.
                if (set.isDrawValuesEnabled()) c.drawText(formatter.getPointLabel(e), pos[0], pos[1] - lift, mValuePaint);
                Drawable icon = e.getIcon();
                if (icon != null && set.isDrawIconsEnabled()) {
                    int w = icon.getIntrinsicWidth(), h = icon.getIntrinsicHeight();
                    icon.setBounds((int) pos[0] - w / 2, (int) pos[1] - h / 2, (int) pos[0] + w - w / 2, (int) pos[1] + h - h / 2);
                    icon.draw(c);
                }
            }
        }
    }

    /** The circles at the entries, with their holes. */
    @Override
    public void drawExtras(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) return;
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (ILineDataSet set : data.getDataSets()) {
            if (set.getEntryCount() == 0 || !set.isDrawCirclesEnabled()) continue;
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            float radius = set.getCircleRadius(), hole = set.getCircleHoleRadius();
            mXBounds.set(mChart, set);
            for (int j = mXBounds.min; j <= mXBounds.min + mXBounds.range; j++) {
                Entry e = set.getEntryForIndex(j);
                float[] pos = {e.getX(), e.getY() * mAnimator.getPhaseY()};
                trans.pointValuesToPixel(pos);
                if (!mViewPortHandler.isInBounds(pos[0], pos[1])) continue;
                // Unlike the library, the circle colour is per set, not per entry, and the hole is
                // always white, not the set's hole colour.
                mRenderPaint.setColor(set.getCircleColor());
                c.drawCircle(pos[0], pos[1], radius, mRenderPaint);
                if (set.isDrawCircleHoleEnabled() && hole < radius) c.drawCircle(pos[0], pos[1], hole, mCirclePaintInner);
            }
        }
    }

    /** Vertical and horizontal lines through each highlighted entry, whose pixel position the highlight keeps. */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData data = mChart.getLineData();
        if (data == null || indices == null) return;
        for (Highlight high : indices) {
            if (high == null) continue;
            ILineDataSet set = data.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            // Only null is rejected here; the library also skips entries past the animated x
            // phase.
            Entry e = set.getEntryForXValue(high.getX(), high.getY());
            if (e == null) continue;
            MPPointD pix = mChart.getTransformer(set.getAxisDependency()).getPixelForValues(e.getX(), e.getY() * mAnimator.getPhaseY());
            high.setDraw((float) pix.x, (float) pix.y);
            if (!set.isDrawHighlightIndicators()) continue;
            mHighlightPaint.setColor(set.getHighLightColor());
            // Fixed width, no dash and both lines together in this stub; the library uses the
            // set's highlight width and dash and enables each line separately.
            mHighlightPaint.setStrokeWidth(Utils.convertDpToPixel(0.5f));
            c.drawLine((float) pix.x, mViewPortHandler.contentTop(), (float) pix.x, mViewPortHandler.contentBottom(), mHighlightPaint);
            c.drawLine(mViewPortHandler.contentLeft(), (float) pix.y, mViewPortHandler.contentRight(), (float) pix.y, mHighlightPaint);
        }
    }
}
