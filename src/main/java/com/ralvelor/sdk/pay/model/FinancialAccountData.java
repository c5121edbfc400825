/*
 * Holds a financial account ID, a country code and an interbank card association ID, with no
 * validation of any of them.
 */
package com.ralvelor.sdk.pay.model;

import java.io.Serializable;

public class FinancialAccountData implements Serializable {

    public static final long serialVersionUID = -4563239353397199387L;

    private String financialAccountId;
    /**
     * Typed as Number, so it may hold any numeric subclass such as Integer or Long; readers should
     * convert with intValue or longValue rather than cast.
     */
    private Number interbankCardAssociationId;
    private String countryCode;

    public String getFinancialAccountId() {
        return financialAccountId;
    }

    public void setFinancialAccountId(String financialAccountId) {
        this.financialAccountId = financialAccountId;
    }

    public Number getInterbankCardAssociationId() {
        return interbankCardAssociationId;
    }

    public void setInterbankCardAssociationId(Number interbankCardAssociationId) {
        this.interbankCardAssociationId = interbankCardAssociationId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

}
