/*
 * Reply to an eligibility check: the receipt and the terms asset to show.
 */
package com.ralvelor.sdk.pay.model;

import com.ralvelor.sdk.common.model.Response;

/**
 * Adds two fields to Response, both null until their setters run.
 */
public class CheckCardEligibilityResponse extends Response {

    /**
     * The EligibilityReceipt of this package, holding a value and a validity in minutes.
     */
    private EligibilityReceipt eligibilityReceipt;
    /**
     * Holds only an id string, not the terms text itself.
     */
    private String termsAndConditionsAssetId;

    public EligibilityReceipt getEligibilityReceipt() {
        return eligibilityReceipt;
    }

    public void setEligibilityReceipt(EligibilityReceipt eligibilityReceipt) {
        this.eligibilityReceipt = eligibilityReceipt;
    }

    public String getTermsAndConditionsAssetId() {
        return termsAndConditionsAssetId;
    }

    public void setTermsAndConditionsAssetId(String termsAndConditionsAssetId) {
        this.termsAndConditionsAssetId = termsAndConditionsAssetId;
    }

}
