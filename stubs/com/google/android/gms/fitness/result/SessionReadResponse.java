/*
 * Stand-in for com.google.android.gms.fitness.result.SessionReadResponse of Google Fit (not
 * served): the sessions of a session read and the data sets recorded under each.
 */
package com.google.android.gms.fitness.result;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.Session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class SessionReadResponse {
    private final Map<Session, List<DataSet>> dataSets;

    public SessionReadResponse(Map<Session, List<DataSet>> dataSets) {
        this.dataSets = dataSets;
    }

    public List<Session> getSessions() {
        return new ArrayList<>(dataSets.keySet());
    }

    public List<DataSet> getDataSet(Session session) {
        List<DataSet> sets = dataSets.get(session);
        return sets == null ? Collections.emptyList() : sets;
    }
}
