/*
 * Stand-in for com.google.android.gms.fitness.result.DataReadResponse of Google Fit (not served):
 * the data sets of a history read, looked up by data type; a type not read gives an empty set.
 */
package com.google.android.gms.fitness.result;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;

import java.util.Collections;
import java.util.List;

public final class DataReadResponse {
    private final List<DataSet> dataSets;

    public DataReadResponse(List<DataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public DataSet getDataSet(DataType dataType) {
        for (DataSet dataSet : dataSets) {
            if (dataSet.getDataType() == dataType) {
                return dataSet;
            }
        }
        return new DataSet(dataType, Collections.emptyList());
    }
}
