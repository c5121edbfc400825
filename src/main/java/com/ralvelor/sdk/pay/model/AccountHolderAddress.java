/*
 * Billing address of a Mastercard account holder.
 */
package com.ralvelor.sdk.pay.model;

import java.io.Serializable;

/**
 * Holds six address strings, all null until set; no field is validated or normalised, so formats
 * such as postal code length or country code form are kept exactly as given.
 */
public class AccountHolderAddress implements Serializable {

    private String line1;
    /**
     * A second address line, kept separate from line1; the two are never joined here.
     */
    private String line2;
    private String city;
    private String countrySubdivision;
    private String postalCode;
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

    public String getCountrySubdivision() {
        return countrySubdivision;
    }

    public void setCountrySubdivision(String countrySubdivision) {
        this.countrySubdivision = countrySubdivision;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

}
