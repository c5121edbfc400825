/*
 * Card expiry as month and four-digit year.
 */
package com.ralvelor.sdk.pay.model;

import java.io.Serializable;

/**
 * Month and year are strings with no range or length check, so a two-digit year is stored
 * unchanged.
 */
public class ExpirationDate implements Serializable {

    private String month;
    private String year;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

}
