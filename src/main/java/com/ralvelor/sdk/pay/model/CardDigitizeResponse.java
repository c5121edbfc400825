/*
 * Reply to a digitize request: the new token, the issuer decision and the card's metadata.
 */
package com.ralvelor.sdk.pay.model;

import com.ralvelor.sdk.common.model.Response;
import java.util.List;

/**
 * Adds seven fields to Response, each null until its setter runs; the nested objects and the list
 * are kept as the references passed in, not copied.
 */
public class CardDigitizeResponse extends Response {

    private String tokenUniqueReference;
    /**
     * A plain string, not an enum, so any value the server sends is kept without checking.
     */
    private String decision;
    /**
     * Nothing here fills this list, so it may be null or empty.
     */
    private List<AuthenticationMethod> authenticationMethods;
    /**
     * Kept as a string; it is not parsed or checked as a URL.
     */
    private String tdsRegistrationUrl;
    private TokenInfo tokenInfo;
    private ProductConfig productConfig;
    /**
     * The CardMetaData type of this package, holding colours, contacts, terms and the cardData
     * list.
     */
    private CardMetaData cardMetaData;

    public String getTokenUniqueReference() {
        return tokenUniqueReference;
    }

    public void setTokenUniqueReference(String tokenUniqueReference) {
        this.tokenUniqueReference = tokenUniqueReference;
    }

    public String getDecision() {
        return decision;
    }

    public void setDecision(String decision) {
        this.decision = decision;
    }

    public List<AuthenticationMethod> getAuthenticationMethods() {
        return authenticationMethods;
    }

    public void setAuthenticationMethods(List<AuthenticationMethod> authenticationMethods) {
        this.authenticationMethods = authenticationMethods;
    }

    public String getTdsRegistrationUrl() {
        return tdsRegistrationUrl;
    }

    public void setTdsRegistrationUrl(String tdsRegistrationUrl) {
        this.tdsRegistrationUrl = tdsRegistrationUrl;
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
