/*
 * Stand-in for com.google.android.gms.fitness.data.Session of Google Fit (not served): a recorded
 * activity span, the key under which a session read returns its data sets.
 */
package com.google.android.gms.fitness.data;

public final class Session {
    private final String identifier;

    public Session(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }
}
