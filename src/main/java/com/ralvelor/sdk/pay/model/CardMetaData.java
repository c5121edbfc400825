/*
 * Visa card metadata: colours, issuer contacts, terms and the card art entries.
 */
package com.ralvelor.sdk.pay.model;

import com.ralvelor.sdk.common.model.CardData;
import java.io.Serializable;
import java.util.List;

/**
 * Holds eleven strings and one list, none parsed, so colours, URLs and contact values reach
 * callers of the getters exactly as set.
 */
public class CardMetaData implements Serializable {

    /**
     * The three colour fields are strings with no format check and are never converted into colour
     * values here.
     */
    private String backgroundColor;
    private String foregroundColor;
    private String labelColor;
    /**
     * The four contact fields are set independently, so any of them may be null while the others
     * hold values.
     */
    private String contactEmail;
    private String contactWebsite;
    private String contactNumber;
    private String contactName;
    /**
     * A string, not a URL object, so a malformed address is kept as given; the same holds for
     * termsAndConditionsURL.
     */
    private String privacyPolicyURL;
    private String shortDescription;
    /**
     * Set separately from termsAndConditionsURL; nothing here keeps the two referring to the same
     * document.
     */
    private String termsAndConditionsID;
    private String termsAndConditionsURL;
    /**
     * Serializing this object also serializes each CardData in the list, which fails with
     * NotSerializableException if that class is not serializable.
     */
    private List<CardData> cardData;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getForegroundColor() {
        return foregroundColor;
    }

    public void setForegroundColor(String foregroundColor) {
        this.foregroundColor = foregroundColor;
    }

    public String getLabelColor() {
        return labelColor;
    }

    public void setLabelColor(String labelColor) {
        this.labelColor = labelColor;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public String getContactWebsite() {
        return contactWebsite;
    }

    public void setContactWebsite(String contactWebsite) {
        this.contactWebsite = contactWebsite;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getPrivacyPolicyURL() {
        return privacyPolicyURL;
    }

    public void setPrivacyPolicyURL(String privacyPolicyURL) {
        this.privacyPolicyURL = privacyPolicyURL;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getTermsAndConditionsID() {
        return termsAndConditionsID;
    }

    public void setTermsAndConditionsID(String termsAndConditionsID) {
        this.termsAndConditionsID = termsAndConditionsID;
    }

    public String getTermsAndConditionsURL() {
        return termsAndConditionsURL;
    }

    public void setTermsAndConditionsURL(String termsAndConditionsURL) {
        this.termsAndConditionsURL = termsAndConditionsURL;
    }

    public List<CardData> getCardData() {
        return cardData;
    }

    public void setCardData(List<CardData> cardData) {
        this.cardData = cardData;
    }

}
