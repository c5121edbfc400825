/*
 * One card of get_provisioned_cards.
 */
package com.ralvelor.sdk.pay.model;

import java.io.Serializable;
import java.util.List;

/**
 * One card entry as the provisioned-cards reply lists it, combining its status, the SE it sits on,
 * its authentication options and three nested parts (TokenInfo, ProductConfig, CardMetaData);
 * every field is stored and returned as is, with no checks.
 */
public class ProvisionedCard implements Serializable {

    /**
     * Network type as free text; nothing in this class restricts it to the values the payment
     * service compares against, such as "MDES".
     */
    private String pnoType;
    /**
     * Status and decision are separate text fields with no fixed set of values defined in this
     * class.
     */
    private String status;
    private String decision;
    private String seId;
    private String tokenUniqueReference;
    private String cardHolderName;
    private String tdsRegistrationUrl;
    /**
     * A list, so one card may name several applet AIDs; the getter hands back the stored list
     * itself, so edits by a caller change this card.
     */
    private List<String> appletInstanceAID;
    /**
     * Step-up methods are kept apart from authenticationMethods and are never merged into them, so
     * a caller offering verification options must read the list it needs; either list may be null
     * when unset.
     */
    private List<AuthenticationMethod> stepUpMethods;
    private List<AuthenticationMethod> authenticationMethods;
    private TokenInfo tokenInfo;
    private ProductConfig productConfig;
    private CardMetaData cardMetaData;

    public String getPnoType() {
        return pnoType;
    }

    public void setPnoType(String pnoType) {
        this.pnoType = pnoType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDecision() {
        return decision;
    }

    public void setDecision(String decision) {
        this.decision = decision;
    }

    public String getSeId() {
        return seId;
    }

    public void setSeId(String seId) {
        this.seId = seId;
    }

    public String getTokenUniqueReference() {
        return tokenUniqueReference;
    }

    public void setTokenUniqueReference(String tokenUniqueReference) {
        this.tokenUniqueReference = tokenUniqueReference;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public String getTdsRegistrationUrl() {
        return tdsRegistrationUrl;
    }

    public void setTdsRegistrationUrl(String tdsRegistrationUrl) {
        this.tdsRegistrationUrl = tdsRegistrationUrl;
    }

    public List<String> getAppletInstanceAID() {
        return appletInstanceAID;
    }

    public void setAppletInstanceAID(List<String> appletInstanceAID) {
        this.appletInstanceAID = appletInstanceAID;
    }

    public List<AuthenticationMethod> getStepUpMethods() {
        return stepUpMethods;
    }

    public void setStepUpMethods(List<AuthenticationMethod> stepUpMethods) {
        this.stepUpMethods = stepUpMethods;
    }

    public List<AuthenticationMethod> getAuthenticationMethods() {
        return authenticationMethods;
    }

    public void setAuthenticationMethods(List<AuthenticationMethod> authenticationMethods) {
        this.authenticationMethods = authenticationMethods;
    }

    public TokenInfo getTokenInfo() {
        return tokenInfo;
    }

    public void setTokenInfo(TokenInfo tokenInfo) {
        this.tokenInfo = tokenInfo;
    }

    public ProductConfig getProductConfig() {
        return productConfig;
    }

    public void setProductConfig(ProductConfig productConfig) {
        this.productConfig = productConfig;
    }

    public CardMetaData getCardMetaData() {
        return cardMetaData;
    }

    public void setCardMetaData(CardMetaData cardMetaData) {
        this.cardMetaData = cardMetaData;
    }

}
