/*
 * Shared stateless function that reads a chart entry's y value as a double; any argument that is
 * not an Entry fails the cast.
 */
package app.inbody.chart;

import com.annimon.stream.function.ToDoubleFunction;
import com.github.mikephil.charting.data.Entry;

public final class YValueExtractor
    implements ToDoubleFunction
{
    public static final YValueExtractor INSTANCE = new YValueExtractor();

    private YValueExtractor() {}

    @Override
    public final double applyAsDouble(Object arg)
    {
        return (double) ( ( (Entry) arg ).getY() );
    }

}
