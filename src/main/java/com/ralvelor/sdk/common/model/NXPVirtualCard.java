/*
 * Wraps a card as either a payment token or an NXPMifareToken, with a cardType string saying which
 * one is in use, plus an asset id, an SE id and a status. Each constructor builds a different
 * shape: from a type string, from one product, from manually entered card data with a billing
 * address, or by copying every field of an NXPCard into a new payment token. No constructor fills
 * both tokens, so callers should read the token that matches cardType.
 */
package com.ralvelor.sdk.common.model;

import android.media.Image;

import com.ralvelor.sdk.pay.model.NXPBillingAddress;

import java.util.ArrayList;

/**
 * This object represents a Virtual Card object managed by the WalletManager
 */
public class NXPVirtualCard {

    /**
     * Compared against the constructor's cardType argument. A value matching neither constant
     * leaves both tokens null.
     */
    private static final String TYPE_PAYMENT = "PAYMENT";
    private static final String TYPE_MIFARE = "MIFARE";
    private NXPPaymentToken nxpPaymentToken;
    private NXPMifareToken nxpMifareToken;
    private String tcAssetID;
    private String seID;
    private NXPCardStatus status;
    private String cardType;

    /**
     * The source value stamped on cards built from manually entered creation data.
     */
    private static final String SOURCE_STRING = "CARD_ADDED_MANUALLY";

    /**
     * Creates an NXP Virtual Card object
     *
     * @param cardType Type of the card, Payment or Mifare
     */
    public NXPVirtualCard(String cardType) {

        this.cardType = cardType;
        // equals is called on the argument, so a null cardType throws NullPointerException. The
        // match is case-sensitive, so "payment" creates no token.
        if (cardType.equals(TYPE_PAYMENT))
            this.nxpPaymentToken = new NXPPaymentToken();
        else if (cardType.equals(TYPE_MIFARE))
            this.nxpMifareToken = new NXPMifareToken();
    }

    /**
     * Instantiates a new Nxp virtual card.
     *
     * @param nxpProduct the nxp product
     */
    public NXPVirtualCard(NXPProduct nxpProduct) {

        // The single product is wrapped in a one-element list because the token holds a linked
        // product list.
        final ArrayList<NXPProduct> ticketList = new ArrayList<>();
        ticketList.add(nxpProduct);
        final NXPMifareToken nxpMifareToken = new NXPMifareToken();
        nxpMifareToken.setLinkedProductList(ticketList);

        this.setNxpMifareToken(nxpMifareToken);
        // cardType comes from the enum's toString and not from TYPE_MIFARE. tcAssetID, seID and
        // status stay null in this constructor.
        this.setCardType(NXPCardType.MIFARE.toString());
    }

    /**
     * Creates an NXP Manually Added Virtual Card object
     *
     * @param cardCreationData Creation data required to manually create card
     * @param billingAddress   Billing address of the user
     */
    public NXPVirtualCard(NXPCardCreationData cardCreationData, NXPBillingAddress billingAddress) {

        // Manually created cards are always payment cards. Asset id, SE id and status are not set
        // and stay null.
        this.cardType = TYPE_PAYMENT;

        this.nxpPaymentToken = new NXPPaymentToken();
        this.nxpPaymentToken.setNxpBillingAddress(billingAddress);
        this.nxpPaymentToken.setAccountNumber(cardCreationData.getAccountNumber());
        this.nxpPaymentToken.setCardExpiry(cardCreationData.getCardExpiry());
        this.nxpPaymentToken.setCardHolderName(cardCreationData.getCardHolderName());
        this.nxpPaymentToken.setSecurityCode(cardCreationData.getSecurityCode());
        // Marks the token as manually added, whereas the NXPCard constructor copies the card's own
        // source.
        this.nxpPaymentToken.setSource(SOURCE_STRING);
    }

    /**
     * Instantiates a new Payment Nxp virtual card.
     *
     * @param nxpCard the nxp card
     */
    public NXPVirtualCard(NXPCard nxpCard) {

        this.cardType = TYPE_PAYMENT;
        this.tcAssetID = nxpCard.getTcAssetID();
        this.seID = nxpCard.getSeId();
        // The raw status string goes through getCardStatus, so a missing or unrecognised status
        // becomes ACTIVE.
        this.status = getCardStatus(nxpCard.getStatus());
        // The token is filled one field at a time. A field added to NXPCard reaches the token only
        // if a matching setter call is added here.
        this.nxpPaymentToken = new NXPPaymentToken();
        this.nxpPaymentToken.setAccountNumber(nxpCard.getAccountNumber());
        this.nxpPaymentToken.setAuthenticationCode(nxpCard.getAuthenticationCode());
        this.nxpPaymentToken.setBankName(nxpCard.getBankName());
        this.nxpPaymentToken.setCardAID(nxpCard.getCardAID());
        this.nxpPaymentToken.setCardNumber(nxpCard.getCardNumber());
        this.nxpPaymentToken.setCardHolderName(nxpCard.getCardHolderName());
        this.nxpPaymentToken.setCardExpiry(nxpCard.getCardExpiry());
        this.nxpPaymentToken.setTokenExpiry(nxpCard.getTokenExpiry());
        this.nxpPaymentToken.setRegistrationCode1(nxpCard.getRegistrationCode1());
        this.nxpPaymentToken.setCrdFrontImageData(nxpCard.getCrdFrontImageData());
        this.nxpPaymentToken.setIsActivated(nxpCard.getIsActivated());
        this.nxpPaymentToken.setSource(nxpCard.getSource());
        this.nxpPaymentToken.setCardBackgroundColor(nxpCard.getCardBackgroundColor());
        this.nxpPaymentToken.setCardForegroundColor(nxpCard.getCardForegroundColor());
        this.nxpPaymentToken.setCardLableColor(nxpCard.getCardLabelColor());
        this.nxpPaymentToken.setAuthenticationMethod(nxpCard.getAuthenticationMethod());
        this.nxpPaymentToken.setPnoType(nxpCard.getPnoType());
        this.nxpPaymentToken.setIsDefault(nxpCard.getIsDefault());
        this.nxpPaymentToken.setServiceMail(nxpCard.getServiceMail());
        this.nxpPaymentToken.setServiceUrl(nxpCard.getServiceUrl());
        this.nxpPaymentToken.setServicePhoneNumber(nxpCard.getServicePhoneNumber());
        this.nxpPaymentToken.setPrivacyPolicy(nxpCard.getPrivacyPolicy());
        this.nxpPaymentToken.setCardName(nxpCard.getCardName());
        this.nxpPaymentToken.setSecurityCode(nxpCard.getSecurityCode());
        this.nxpPaymentToken.setTokenNumber(nxpCard.getTokenNumber());
        this.nxpPaymentToken.setIsTdsRegistered(nxpCard.getIsTdsRegistered());
        this.nxpPaymentToken.setTdsRegistrationUrl(nxpCard.getTdsRegistrationUrl());
        this.nxpPaymentToken.setTdsTransactionUrl(nxpCard.getTdsTransactionUrl());
        this.nxpPaymentToken.setTokenRefNumber(nxpCard.getTokenRefNumber());
        this.nxpPaymentToken.setBrandLogo(nxpCard.getBrandLogo());
        this.nxpPaymentToken.setBrandLogoID(nxpCard.getBrandLogoID());
        this.nxpPaymentToken.setCoBrandLogo(nxpCard.getCoBrandLogo());
        this.nxpPaymentToken.setCoBrandLogoID(nxpCard.getCoBrandLogoID());
        this.nxpPaymentToken.setIssuerLogo(nxpCard.getIssuerLogo());
        this.nxpPaymentToken.setIssuerLogoID(nxpCard.getIssuerLogoID());
        this.nxpPaymentToken.setIcon(nxpCard.getIcon());
        this.nxpPaymentToken.setIconID(nxpCard.getIconID());
        this.nxpPaymentToken.setCardBackground(nxpCard.getCardBackground());
        this.nxpPaymentToken.setCardBackgroundID(nxpCard.getCardBackgroundID());
        this.nxpPaymentToken.setCardAssetID(nxpCard.getCardAssetID());
        this.nxpPaymentToken.setCardBackgroundCombined(nxpCard.getCardBackgroundCombined());
        this.nxpPaymentToken.setTermsAndConditionsURL(nxpCard.getTermsAndConditionsURL());
    }

    /**
     * Gets nxp mifare token.
     *
     * @return the nxp mifare token
     */
    public NXPMifareToken getNxpMifareToken() {
        return nxpMifareToken;
    }

    /**
     * Gets nxp payment token.
     *
     * @return the nxp payment token
     */
    public NXPPaymentToken getNxpPaymentToken() {
        return nxpPaymentToken;
    }

    /**
     * Gets card type.
     *
     * @return the card type
     */
    public String getCardType() {
        return cardType;
    }

    /**
     * Sets card type.
     *
     * @param cardType the card type
     */
    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getTcAssetID() {
        return tcAssetID;
    }

    public void setTcAssetID(String tcAssetID) {
        this.tcAssetID = tcAssetID;
    }

    public String getSeID() {
        return seID;
    }

    public void setSeID(String seID) {
        this.seID = seID;
    }

    public NXPCardStatus getStatus() {
        return status;
    }

    public void setStatus(NXPCardStatus status) {
        this.status = status;
    }

    public Image getImage() {
        return null;
    }


    /**
     * Replaces the token without touching cardType, so the caller must keep the two consistent.
     */
    public void setNxpMifareToken(NXPMifareToken nxpMifareToken) {
        this.nxpMifareToken = nxpMifareToken;
    }

    public void setNxpPaymentToken(NXPPaymentToken nxpPaymentToken) {
        this.nxpPaymentToken = nxpPaymentToken;
    }

    /**
     * Maps a status string to NXPCardStatus, accepting state names or the digits 0, 1 and 2. For
     * example, "1" gives SUSPENDED and "TERMINATED" gives TERMINATED.
     */
    private NXPCardStatus getCardStatus(String stateString) {
        // Null is mapped to ACTIVE before the switch, which would throw on a null string.
        if (stateString == null)
            return NXPCardStatus.ACTIVE;

        switch (stateString) {
            // state names, with numeric codes 0, 1, 2 as fallback
            case "ACTIVE":
            case "0":
                return NXPCardStatus.ACTIVE;
            case "SUSPENDED":
            case "1":
                return NXPCardStatus.SUSPENDED;
            case "TERMINATED":
            case "2":
                return NXPCardStatus.TERMINATED;
            // This state has no numeric alias, unlike the other three.
            case "REQUIRE_ADDITIONAL_AUTHENTICATION":
                return NXPCardStatus.REQUIRE_ADDITIONAL_AUTHENTICATION;
        }

        // Anything unmatched, such as "3" or a lower-case "active", ends up as ACTIVE.
        return NXPCardStatus.ACTIVE;
    }

}
