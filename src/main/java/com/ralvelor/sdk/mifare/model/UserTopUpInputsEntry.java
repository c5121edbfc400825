/*
 * One top-up input the user gave: its name and values.
 */
package com.ralvelor.sdk.mifare.model;

import java.io.Serializable;
import java.util.List;

/**
 * Pairs one parameter name with a list of values, so a single input can carry several answers; the
 * list is stored by reference and is null until set.
 */
public class UserTopUpInputsEntry implements Serializable {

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
