package app.inbody.result2;

import c.d.a.o.e1;
import c.h.b.a.e.k;

public final class YValueFunction implements e1 {

    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final YValueFunction INSTANCE = new YValueFunction();

    private YValueFunction() {
    }


    @Override
    public final double applyAsDouble(Object object) {
        // An argument that is not a k throws ClassCastException.
        return ((k) object).getY();
    }
}
