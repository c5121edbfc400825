/*
 * Billing address entered with a new card.
 */
package com.ralvelor.sdk.pay.model;

import java.io.Serializable;

/**
 * Six free-text fields with no validation or normalisation; any of them may be null, and the class
 * is Serializable so it can travel inside InstrumentData.
 */
public class NXPBillingAddress implements Serializable {

    private String line1;
    private String line2;
    private String city;
    private String state;
    /**
     * Held as text, so leading zeros and letters in postal codes are kept exactly as entered.
     */
    private String zip;
    /**
     * No format is enforced here; whichever code or name the caller sets is what gets serialized.
     */
    private String country;

    public String getLine1() {
        return line1;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public String getLine2() {
        return line2;
    }

    public void setLine2(String line2) {
        this.line2 = line2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

}
