/*
 * Stand-in for com.google.android.gms.fitness.data.DataPoint of Google Fit (not served): a reading
 * over a time span, with its source and its field values.
 */
package com.google.android.gms.fitness.data;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class DataPoint {
    private final DataSource originalDataSource;
    private final long startTimeMillis;
    private final long endTimeMillis;
    private final Map<Field, Value> values;

    public DataPoint(DataSource originalDataSource, long startTimeMillis, long endTimeMillis, Map<Field, Value> values) {
        this.originalDataSource = originalDataSource;
        this.startTimeMillis = startTimeMillis;
        this.endTimeMillis = endTimeMillis;
        this.values = values;
    }

    public DataSource getOriginalDataSource() {
        return originalDataSource;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startTimeMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endTimeMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * A field missing from the map gives null here, while Google Fit throws for a field not of the
     * point's type.
     */
    public Value getValue(Field field) {
        return values.get(field);
    }
}
