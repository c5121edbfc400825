/*
 * One user authentication value sent with a MIFARE download.
 */
package com.ralvelor.sdk.common.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable pair of a parameter name and a list of string values, so one name can carry several
 * values. The list reference is stored as given and may be null or empty.
 */
public class UserAuthEntry implements Serializable {

    private String paramName;
    private List<String> values;

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public List<String> getValues() {
        return values;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }

}
