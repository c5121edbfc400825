/*
 * One value the server asks the user for.
 */
package com.ralvelor.sdk.mifare.model;

import java.io.Serializable;

/**
 * Pairs a parameter name with the label to show for it; Widget passes a list of these through its
 * parcel, which relies on this class being Serializable.
 */
public class UserInput implements Serializable {

    private String paramName;
    private String label;

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

}
