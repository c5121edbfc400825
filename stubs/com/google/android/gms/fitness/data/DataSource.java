/*
 * Stand-in for com.google.android.gms.fitness.data.DataSource of Google Fit (not served): the app
 * that wrote a data point.
 */
package com.google.android.gms.fitness.data;

public final class DataSource {
    private final String appPackageName;

    public DataSource(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public String getAppPackageName() {
        return appPackageName;
    }
}
