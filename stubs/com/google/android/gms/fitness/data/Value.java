/*
 * Stand-in for com.google.android.gms.fitness.data.Value of Google Fit (not served): one field's
 * number, read as an int or a float.
 */
package com.google.android.gms.fitness.data;

public final class Value {
    private final float value;

    public Value(float value) {
        this.value = value;
    }

    public int asInt() {
        return (int) value;
    }

    public float asFloat() {
        return value;
    }
}
