package app.chart.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws the line with horizontal tangents at each entry and animates it by path length, so the
 * line can stop partway through a segment.
 */
public class CubicLineRenderer extends LineChartRenderer {

    public CubicXBounds xBounds = new CubicXBounds();
    // Partial path that is drawn while the animation runs
    public Path cubicPath = new Path();
    // Path measure used to measure the graph to implement the animation
    public PathMeasure pathMeasure = new PathMeasure();
    // The x positions of 100 points along the graph path
    public float[] positionsX = new float[100];
    // The distances along the graph path that correspond to the points stored in positionsX
    public float[] distances = new float[100];

    public CubicLineRenderer(LineDataProvider chart, ChartAnimator
            animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    // Draws the data set as a horizontal cubic line, cut off at the animated position
    @Override
    public void drawHorizontalBezier(ILineDataSet dataSet) {

        final float phaseX = mAnimator.getPhaseX();
        final float phaseY = mAnimator.getPhaseY();
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

        xBounds.set(mChart, dataSet);

        super.cubicPath.reset();
        final int min = xBounds.min + 1;
        final int max = xBounds.range;

        // Start point
        Entry prevPrev = dataSet.getEntryForIndex(Math.max(min-2, 0));
        // Because min is xBounds.min + 1, prev is the entry at xBounds.min and the path starts
        // there.
        Entry prev = dataSet.getEntryForIndex(Math.max(min-1, 0));

        if (prevPrev != null) {
            super.cubicPath.moveTo(prev.getX(), prev.getY() * phaseY);

            // The path always covers the whole visible range. The animation is applied afterwards
            // by cutting the path, not by dropping entries.
            for (int j = this.xBounds.min + 1; j <= this.xBounds.max; ++j) {
                Entry cur = dataSet.getEntryForIndex(j);

                // Both control points share the x midway between the entries, with the previous
                // and current y values, so the curve leaves and enters each point flat. For
                // example, x values 2 and 6 give cpx 4.
                final float cpx = prev.getX() + (cur.getX() - prev.getX()) / 2f;

                super.cubicPath.cubicTo(
                        cpx,
                        prev.getY() * phaseY,
                        cpx,
                        cur.getY() * phaseY,
                        cur.getX(),
                        cur.getY() * phaseY);

                prev = cur;
            }
        }

        Path pathToDraw;
        // For the animation, only the part of the path up to the animated position is drawn
        if (phaseX < 1f) {
            // Read in the path and measure it at 100 evenly-spaced points
            measurePath(super.cubicPath);
            // Figure out the value of phaseX that corresponds to the next path measurement
            final float nextLength = (xBounds.min + xBounds.range + xBounds.rem) / (float) xBounds.max;
            // Get the distance along the path that corresponds to the next phaseX
            final float targetDistance = distanceForFraction(nextLength * positionsX[positionsX.length-1]);
            // Clear the cubic path and create a new partial
            cubicPath.reset();
            // The segment is built in value coordinates, before anything is converted to pixels.
            pathMeasure.getSegment(0, targetDistance, cubicPath, true);
            cubicPath.rLineTo(0, 0); // Make path count
            pathToDraw = cubicPath;
        } else {
            pathToDraw = super.cubicPath;
        }

        // The fill uses a copy of the path because fillArea appends baseline edges and closes the
        // path; the stroked path has to stay open.
        if (dataSet.isDrawFilledEnabled()) {
            cubicFillPath.reset();
            cubicFillPath.addPath(pathToDraw);
            fillArea(mBitmapCanvas, dataSet, cubicFillPath, trans, xBounds);
        }

        mRenderPaint.setColor(dataSet.getColor());
        mRenderPaint.setStyle(Paint.Style.STROKE);

        // This converts the path in place, so it must come after the copy for the fill is taken.
        trans.pathValueToPixel(pathToDraw);

        mBitmapCanvas.drawPath(pathToDraw, mRenderPaint);

        mRenderPaint.setPathEffect(null);
    }

    /**
     * Samples 100 points at even distances along the path, from index 0 (start) to 99 (end). For
     * example, a length of 198 gives distances 0, 2, …, 198.
     */
    public final void measurePath(Path pathToMeasure) {
        pathMeasure.setPath(pathToMeasure, false);
        final float length = pathMeasure.getLength();
        float [] currentPosition = new float[2];

        // Array length includes 0 position, so subtract 1 to get the count of measurement intervals
        final int maxCount = positionsX.length - 1;
        for (int i = 0; i <= maxCount; i += 1) {
            final float currentDistance = i * length / maxCount;
            pathMeasure.getPosTan(currentDistance, currentPosition, null);
            distances[i] = currentDistance;
            positionsX[i] = currentPosition[0];
        }
    }

    /**
     * Find the distance corresponding to the input position on the graph
     */
    public final float distanceForFraction(final float xPosition) {
        // Binary search over the measured x positions
        int lowerIndex = 0;
        int upperIndex = positionsX.length - 1;
        while (upperIndex - lowerIndex > 1) {
            final int nextIndex = (lowerIndex + upperIndex) / 2;
            if (xPosition < positionsX[nextIndex]) {
                upperIndex = nextIndex;
            } else {
                lowerIndex = nextIndex;
            }
        }

        final float lowerXPosition = positionsX[lowerIndex];
        final float upperXPosition = positionsX[upperIndex];
        float xPositionDelta = upperXPosition - lowerXPosition;

        // Two samples with the same x would divide by zero here.
        if (xPositionDelta == 0f) {
            return distances[lowerIndex];
        }

        final float ratio = (xPosition - lowerXPosition) / xPositionDelta;

        final float lowerDist = distances[lowerIndex];
        final float upperDist = distances[upperIndex];
        return lowerDist + ratio * (upperDist - lowerDist);
    }

    public void fillArea(Canvas c, ILineDataSet dataSet, Path spline, Transformer trans, CubicXBounds bounds) {
        float fillMin = dataSet.getFillFormatter().getFillLinePosition(dataSet, mChart);
        // Runs down to the fill line at the right edge and back to the first entry's x, enclosing
        // the area under the curve.
        spline.lineTo(dataSet.getEntryForIndex(bounds.min + bounds.range).getX() + bounds.rem, fillMin);
        spline.lineTo(dataSet.getEntryForIndex(bounds.min).getX(), fillMin);
        spline.close();

        // The caller passes this path in value coordinates; it is converted here.
        trans.pathValueToPixel(spline);

        final Drawable drawable = dataSet.getFillDrawable();
        if (drawable != null) {

            drawFilledPath(c, spline, drawable);
        } else {
            drawFilledPath(c, spline, dataSet.getFillColor(), dataSet.getFillAlpha());
        }
    }

    public class CubicXBounds extends XBounds {
        // The fractional part of the animated range
        public float rem;

        /**
         * min and max are indices of the entries at or just outside the visible x range, and 0
         * when no entry is found. For example, min 2, max 12 and phaseX 0.25 give actual 2.5,
         * range 2 and rem 0.5.
         */
        @Override
        public void set(BarLineScatterCandleBubbleDataProvider chart, IBarLineScatterCandleBubbleDataSet dataSet) {
            // phaseX is clamped between 0 and 1
            final float phaseX = Math.max(0f, Math.min(1f, mAnimator.getPhaseX()));

            final float low = chart.getLowestVisibleX();
            final float high = chart.getHighestVisibleX();

            Entry entryFrom = dataSet.getEntryForXValue(low, Float.NaN, DataSet.Rounding.DOWN);
            Entry entryTo = dataSet.getEntryForXValue(high, Float.NaN, DataSet.Rounding.UP);

            this.min = entryFrom == null ? 0 : dataSet.getEntryIndex(entryFrom);
            this.max = entryTo == null ? 0 : dataSet.getEntryIndex(entryTo);
            this.range = (int) ((max - min) * phaseX);

            final float actual = (max - min) * phaseX;
            rem = actual - range;
        }

    }
}
