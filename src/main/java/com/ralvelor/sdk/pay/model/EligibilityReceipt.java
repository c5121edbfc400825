/*
 * Receipt of an eligibility check, handed back when digitizing.
 */
package com.ralvelor.sdk.pay.model;

import java.io.Serializable;

/**
 * Holds a receipt value and its validity, both null until set.
 */
public class EligibilityReceipt implements Serializable {

    private String value;
    /**
     * An Integer rather than an int, so it can be null; unboxing a null value into an int throws
     * NullPointerException.
     */
    private Integer validForMinutes;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Integer getValidForMinutes() {
        return validForMinutes;
    }

    public void setValidForMinutes(Integer validForMinutes) {
        this.validForMinutes = validForMinutes;
    }

}
