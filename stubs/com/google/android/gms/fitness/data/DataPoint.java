// Stand-in for Google Fit's DataPoint (play-services-fitness, not served): one value per field.
package com.google.android.gms.fitness.data;

import java.util.HashMap;
import java.util.Map;

public final class DataPoint {
    private final Map<Field, Value> values = new HashMap<>();

    public DataPoint(Field field, int value) {
        values.put(field, new Value(value));
    }

    public Value getValue(Field field) {
        Value value = values.get(field);
        if (value == null) throw new IllegalStateException("no value for field " + field);
        return value;
    }
}
