// Stand-in for Google Fit's DataType (play-services-fitness, not served): the two step types.
package com.google.android.gms.fitness.data;

public final class DataType {
    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta");
    public static final DataType TYPE_STEP_COUNT_CUMULATIVE = new DataType("com.google.step_count.cumulative");

    private final String name;

    private DataType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getReadScope() {
        return "https://www.googleapis.com/auth/fitness.activity.read";
    }
}
