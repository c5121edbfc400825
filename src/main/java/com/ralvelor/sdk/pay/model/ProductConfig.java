/*
 * Mastercard product configuration of a card: asset ids, colours, issuer and service contacts.
 */
package com.ralvelor.sdk.pay.model;

import java.io.Serializable;

/**
 * Nineteen text fields of a card's product configuration, held exactly as set; nothing is parsed
 * or checked, so flags, colours, web addresses and phone numbers all stay strings, and any field
 * that is never set stays null. It is Serializable so it can travel inside ProvisionedCard.
 */
public class ProductConfig implements Serializable {

    /**
     * Asset ids are references, not image data: the picture has to be fetched separately, for
     * instance with the payment service's getAssets, which sends its cardId argument as the asset
     * id.
     */
    private String brandLogoAssetId;
    private String issuerLogoAssetId;
    /**
     * A string, not a boolean: callers have to compare its text, and whatever spelling the source
     * uses, or null, reaches them unchanged.
     */
    private String isCoBranded;
    /**
     * Nothing here ties this to isCoBranded, so a co-brand name can be set on a configuration that
     * is not marked co-branded.
     */
    private String coBrandName;
    private String coBrandLogoAssetId;
    /**
     * Both background ids are kept side by side; this class does not choose between the combined
     * one and the plain one, the caller does.
     */
    private String cardBackgroundCombinedAssetId;
    private String cardBackgroundAssetId;
    private String iconAssetId;
    /**
     * Colour as text in whatever format the source sends; it has to be parsed by the caller before
     * it can be drawn.
     */
    private String foregroundColor;
    private String issuerName;
    private String shortDescription;
    private String longDescription;
    /**
     * The contact fields pass through untouched: no web address, e-mail or phone format is checked
     * here, so a view that opens them should expect null or unusual values.
     */
    private String customerServiceUrl;
    private String customerServiceEmail;
    private String customerServicePhoneNumber;
    private String onlineBankingLoginUrl;
    private String termsAndConditionsUrl;
    private String privacyPolicyUrl;
    private String issuerProductConfigCode;

    public String getBrandLogoAssetId() {
        return brandLogoAssetId;
    }

    public void setBrandLogoAssetId(String brandLogoAssetId) {
        this.brandLogoAssetId = brandLogoAssetId;
    }

    public String getIssuerLogoAssetId() {
        return issuerLogoAssetId;
    }

    public void setIssuerLogoAssetId(String issuerLogoAssetId) {
        this.issuerLogoAssetId = issuerLogoAssetId;
    }

    public String getIsCoBranded() {
        return isCoBranded;
    }

    /**
     * Stores the text as given with no normalisation of case or spelling, so "true" and "TRUE"
     * stay distinct values.
     */
    public void setIsCoBranded(String isCoBranded) {
        this.isCoBranded = isCoBranded;
    }

    public String getCoBrandName() {
        return coBrandName;
    }

    public void setCoBrandName(String coBrandName) {
        this.coBrandName = coBrandName;
    }

    public String getCoBrandLogoAssetId() {
        return coBrandLogoAssetId;
    }

    public void setCoBrandLogoAssetId(String coBrandLogoAssetId) {
        this.coBrandLogoAssetId = coBrandLogoAssetId;
    }

    public String getCardBackgroundCombinedAssetId() {
        return cardBackgroundCombinedAssetId;
    }

    public void setCardBackgroundCombinedAssetId(String cardBackgroundCombinedAssetId) {
        this.cardBackgroundCombinedAssetId = cardBackgroundCombinedAssetId;
    }

    public String getCardBackgroundAssetId() {
        return cardBackgroundAssetId;
    }

    public void setCardBackgroundAssetId(String cardBackgroundAssetId) {
        this.cardBackgroundAssetId = cardBackgroundAssetId;
    }

    public String getIconAssetId() {
        return iconAssetId;
    }

    public void setIconAssetId(String iconAssetId) {
        this.iconAssetId = iconAssetId;
    }

    public String getForegroundColor() {
        return foregroundColor;
    }

    public void setForegroundColor(String foregroundColor) {
        this.foregroundColor = foregroundColor;
    }

    public String getIssuerName() {
        return issuerName;
    }

    public void setIssuerName(String issuerName) {
        this.issuerName = issuerName;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    public String getCustomerServiceUrl() {
        return customerServiceUrl;
    }

    public void setCustomerServiceUrl(String customerServiceUrl) {
        this.customerServiceUrl = customerServiceUrl;
    }

    public String getCustomerServiceEmail() {
        return customerServiceEmail;
    }

    public void setCustomerServiceEmail(String customerServiceEmail) {
        this.customerServiceEmail = customerServiceEmail;
    }

    public String getCustomerServicePhoneNumber() {
        return customerServicePhoneNumber;
    }

    public void setCustomerServicePhoneNumber(String customerServicePhoneNumber) {
        this.customerServicePhoneNumber = customerServicePhoneNumber;
    }

    public String getOnlineBankingLoginUrl() {
        return onlineBankingLoginUrl;
    }

    public void setOnlineBankingLoginUrl(String onlineBankingLoginUrl) {
        this.onlineBankingLoginUrl = onlineBankingLoginUrl;
    }

    public String getTermsAndConditionsUrl() {
        return termsAndConditionsUrl;
    }

    public void setTermsAndConditionsUrl(String termsAndConditionsUrl) {
        this.termsAndConditionsUrl = termsAndConditionsUrl;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public void setPrivacyPolicyUrl(String privacyPolicyUrl) {
        this.privacyPolicyUrl = privacyPolicyUrl;
    }

    public String getIssuerProductConfigCode() {
        return issuerProductConfigCode;
    }

    public void setIssuerProductConfigCode(String issuerProductConfigCode) {
        this.issuerProductConfigCode = issuerProductConfigCode;
    }

}
