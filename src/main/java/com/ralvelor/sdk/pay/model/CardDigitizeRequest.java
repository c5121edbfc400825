/*
 * Collects what is sent with a card digitize request: encrypted card data in CardInfo, funding
 * account and eligibility details, secure element and SPSD information, terms acceptance, and
 * device and wallet identifiers. It adds only state to Request. Every accessor reads or writes one
 * field directly, with no validation, defaults or derived values, so the caller filling it in is
 * responsible for making it complete.
 */
package com.ralvelor.sdk.pay.model;

import com.ralvelor.sdk.common.model.Request;
import com.ralvelor.sdk.common.model.SeInfo;

import java.util.List;

/**
 * Represents a card digitize request
 *
 */
public class CardDigitizeRequest extends Request {

    private static final long serialVersionUID = -237154386344585367L;
    /**
     * The bean accessors for this field are getvPanEnrollmentID and setvPanEnrollmentID, with a
     * lower-case v after get and set.
     */
    private String vPanEnrollmentID;
    private String accountType;
    private String walletID;
    private String platformType;
    private String requestRefNumber;
    /**
     * Kept as an opaque string; this class neither encrypts nor decodes it.
     */
    private String encRiskDataInfo;
    private SeInfo seInfo;
    /**
     * Nested card data object; its encrypted fields travel with this request unchanged.
     */
    private CardInfo cardInfo;
    private String clientDeviceID;
    private FundingAccountInfo fundingAccountInfo;
    private String locationSource;
    private EligibilityReceipt eligibilityReceipt;
    private String protectionType;
    /**
     * Stored as a string, so no date parsing or format check happens here.
     */
    private String termsAndConditionsAcceptedTimestamp;
    private String termsAndConditionsAssetId;
    /**
     * Starts null rather than empty; readers must check for null before iterating.
     */
    private List<String> presentationType = null;
    private SpsdDetails spsdInfo;

    public String getRequestRefNumber() {
        return requestRefNumber;
    }

    public void setRequestRefNumber(String requestRefNumber) {
        this.requestRefNumber = requestRefNumber;
    }

    public String getWalletID() {
        return walletID;
    }

    public void setWalletID(String walletID) {
        this.walletID = walletID;
    }

    public SeInfo getSeInfo() {
        return seInfo;
    }

    public void setSeInfo(SeInfo seInfo) {
        this.seInfo = seInfo;
    }

    public CardInfo getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(CardInfo cardInfo) {
        this.cardInfo = cardInfo;
    }

    public FundingAccountInfo getFundingAccountInfo() {
        return fundingAccountInfo;
    }

    public void setFundingAccountInfo(FundingAccountInfo fundingAccountInfo) {
        this.fundingAccountInfo = fundingAccountInfo;
    }

    public EligibilityReceipt getEligibilityReceipt() {
        return eligibilityReceipt;
    }

    public void setEligibilityReceipt(EligibilityReceipt eligibilityReceipt) {
        this.eligibilityReceipt = eligibilityReceipt;
    }

    public String getTermsAndConditionsAcceptedTimestamp() {
        return termsAndConditionsAcceptedTimestamp;
    }

    public void setTermsAndConditionsAcceptedTimestamp(String termsAndConditionsAcceptedTimestamp) {
        this.termsAndConditionsAcceptedTimestamp = termsAndConditionsAcceptedTimestamp;
    }

    public String getvPanEnrollmentID() {
        return vPanEnrollmentID;
    }

    public void setvPanEnrollmentID(String vPanEnrollmentID) {
        this.vPanEnrollmentID = vPanEnrollmentID;
    }

    public String getProtectionType() {
        return protectionType;
    }

    public void setProtectionType(String protectionType) {
        this.protectionType = protectionType;
    }

    /**
     * Returns the stored list itself, not a copy, so callers can change this request's contents
     * through it.
     */
    public List<String> getPresentationType() {
        return presentationType;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getPresentationType.
     */
    public void setPresentationType(List<String> presentationType) {
        this.presentationType = presentationType;
    }

    public String getTermsAndConditionsAssetId() {
        return termsAndConditionsAssetId;
    }

    public void setTermsAndConditionsAssetId(String termsAndConditionsAssetId) {
        this.termsAndConditionsAssetId = termsAndConditionsAssetId;
    }

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getClientDeviceID() {
        return clientDeviceID;
    }

    public void setClientDeviceID(String clientDeviceID) {
        this.clientDeviceID = clientDeviceID;
    }

    public String getLocationSource() {
        return locationSource;
    }

    public void setLocationSource(String locationSource) {
        this.locationSource = locationSource;
    }

    public String getEncRiskDataInfo() {
        return encRiskDataInfo;
    }

    public void setEncRiskDataInfo(String encRiskDataInfo) {
        this.encRiskDataInfo = encRiskDataInfo;
    }

    public SpsdDetails getSpsdInfo() {
        return spsdInfo;
    }

    public void setSpsdInfo(SpsdDetails spsdInfo) {
        this.spsdInfo = spsdInfo;
    }
}
