package app.inbody.result2;

import com.annimon.stream.function.ToDoubleFunction;
import com.github.mikephil.charting.data.Entry;

public final class YValueFunction implements ToDoubleFunction {

    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final YValueFunction INSTANCE = new YValueFunction();

    private YValueFunction() {
    }


    @Override
    public final double applyAsDouble(Object object) {
        // An argument that is not an Entry throws ClassCastException.
        return ((Entry) object).getY();
    }
}
