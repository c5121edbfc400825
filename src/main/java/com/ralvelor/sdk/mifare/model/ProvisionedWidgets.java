/*
 * Widget part of a provisioned MIFARE service as the server returns it.
 */
package com.ralvelor.sdk.mifare.model;

import java.io.Serializable;

/**
 * Serializable record of eighteen fields for the widget side of a provisioned service, filled
 * through setters and holding no logic. Several names and types differ from MIFAREService.
 * Examples are termsAndCondition against termsAndConditions, thumbnail against thumbnailImage,
 * expiryDate against expDate, acceptedLocation against acceptedLocations, and an int
 * authentication flag against a boolean. So any copy between the two has to map these fields one
 * by one.
 */
public class ProvisionedWidgets implements Serializable {

    private String widgetId;
    private String name;
    private String subServiceProvider;
    /**
     * subServiceProvider and subServiceProviderId are set separately; nothing here keeps the name
     * matched to the id.
     */
    private String subServiceProviderId;
    private String termsAndCondition;
    private String termsAndConditionsURL;
    private String thumbnail;
    private String imageURL;
    /**
     * Its spelling differs from MIFAREService's imgaeStaticContentID in letter order and in the
     * case of the suffix, so a mapping by name between the two would not match it.
     */
    private String imageStaticContentId;
    private String currency;
    /**
     * A double that defaults to 0.0, so a missing price and a zero price look the same here.
     */
    private double price;
    private String acceptedLocation;
    /**
     * Held as an int, unlike the boolean in MIFAREService. It defaults to 0 and accepts any value,
     * so code converting it has to decide what values other than 0 and 1 mean.
     */
    private int isAuthenticationRequired;
    /**
     * A primitive boolean, so an unset value reads as false.
     */
    private boolean topUpAllowed;
    private String aid;
    private String ptoReferenceId;
    /**
     * Holds overlay text as a plain string; MIFAREService keeps an overlayTextColor under a
     * different name.
     */
    private String overlayText;
    /**
     * Held as text; no date format is parsed or checked here.
     */
    private String expiryDate;

    public String getWidgetId() {
        return widgetId;
    }

    public void setWidgetId(String widgetId) {
        this.widgetId = widgetId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubServiceProvider() {
        return subServiceProvider;
    }

    public void setSubServiceProvider(String subServiceProvider) {
        this.subServiceProvider = subServiceProvider;
    }

    public String getSubServiceProviderId() {
        return subServiceProviderId;
    }

    public void setSubServiceProviderId(String subServiceProviderId) {
        this.subServiceProviderId = subServiceProviderId;
    }

    public String getTermsAndCondition() {
        return termsAndCondition;
    }

    public void setTermsAndCondition(String termsAndCondition) {
        this.termsAndCondition = termsAndCondition;
    }

    public String getTermsAndConditionsURL() {
        return termsAndConditionsURL;
    }

    public void setTermsAndConditionsURL(String termsAndConditionsURL) {
        this.termsAndConditionsURL = termsAndConditionsURL;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getImageStaticContentId() {
        return imageStaticContentId;
    }

    public void setImageStaticContentId(String imageStaticContentId) {
        this.imageStaticContentId = imageStaticContentId;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getAcceptedLocation() {
        return acceptedLocation;
    }

    public void setAcceptedLocation(String acceptedLocation) {
        this.acceptedLocation = acceptedLocation;
    }

    public int getIsAuthenticationRequired() {
        return isAuthenticationRequired;
    }

    public void setIsAuthenticationRequired(int isAuthenticationRequired) {
        this.isAuthenticationRequired = isAuthenticationRequired;
    }

    public boolean getTopUpAllowed() {
        return topUpAllowed;
    }

    public void setTopUpAllowed(boolean topUpAllowed) {
        this.topUpAllowed = topUpAllowed;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getPtoReferenceId() {
        return ptoReferenceId;
    }

    public void setPtoReferenceId(String ptoReferenceId) {
        this.ptoReferenceId = ptoReferenceId;
    }

    public String getOverlayText() {
        return overlayText;
    }

    public void setOverlayText(String overlayText) {
        this.overlayText = overlayText;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

}
