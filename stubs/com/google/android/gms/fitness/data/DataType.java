/*
 * Stand-in for com.google.android.gms.fitness.data.DataType of Google Fit (play-services-fitness,
 * not served): the data types that the code names, told apart by name.
 */
package com.google.android.gms.fitness.data;

public final class DataType {
    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta");
    /**
     * In Google Fit this and AGGREGATE_CALORIES_EXPENDED are their TYPE_ constants themselves;
     * here they are separate instances, so identity checks tell them apart.
     */
    public static final DataType AGGREGATE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta");
    public static final DataType TYPE_HEART_POINTS = new DataType("com.google.heart_minutes");
    public static final DataType AGGREGATE_HEART_POINTS = new DataType("com.google.heart_minutes.summary");
    public static final DataType TYPE_HEART_RATE_BPM = new DataType("com.google.heart_rate.bpm");
    public static final DataType AGGREGATE_HEART_RATE_SUMMARY = new DataType("com.google.heart_rate.summary");
    public static final DataType TYPE_CALORIES_EXPENDED = new DataType("com.google.calories.expended");
    public static final DataType AGGREGATE_CALORIES_EXPENDED = new DataType("com.google.calories.expended");
    public static final DataType TYPE_SLEEP_SEGMENT = new DataType("com.google.sleep.segment");
    public static final DataType TYPE_HEIGHT = new DataType("com.google.height");
    public static final DataType TYPE_WEIGHT = new DataType("com.google.weight");

    private final String name;

    private DataType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
