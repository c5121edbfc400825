/*
 * Holds the attributes of one payment card token: card data, display colors, authentication data,
 * issuer contact details, artwork and its IDs, and a billing address. NXPCard's copy constructor
 * reads from this class through an NXPVirtualCard, one getter per field, so renaming an accessor
 * here breaks that constructor. Some properties (regUrl, nxpBillingAddress) have no NXPCard
 * counterpart. The artwork, ID, combined-background and terms-and-conditions values are not copied
 * across either. Unlike NXPCard, this class does not implement Serializable.
 */
package com.ralvelor.sdk.common.model;

import com.ralvelor.sdk.pay.model.NXPBillingAddress;

/**
 * This class represents a payment card token object in Nxp library
 */
public class NXPPaymentToken {

    /**
     * There is no status, secure element ID or TC asset ID here; NXPCard takes those from the
     * virtual card instead.
     */
    private String cardNumber;
    private String cardHolderName;
    private String cardExpiry;
    private String tokenExpiry;
    private String tokenRefNumber;
    private String cardAID;
    private String registrationCode1;
    private String crdFrontImageData;
    /**
     * Like isDefault and isTdsRegistered, this flag is a String, so the reader decides what text
     * counts as true and must also handle null.
     */
    private String isActivated;
    private String source;
    private String accountNumber;
    private String cardBackgroundColor;
    private String cardForegroundColor;
    /**
     * Spelled cardLableColor here; NXPCard reads it through getCardLableColor and stores it as
     * cardLabelColor.
     */
    private String cardLableColor;
    private String authenticationMethod;
    private String pnoType;
    /**
     * Separate from tdsRegistrationUrl below. NXPCard has no field that this value is copied into.
     */
    private String regUrl;
    private String tdsRegistrationUrl;
    private String tdsTransactionUrl;
    private String authenticationCode;
    private String isDefault;
    private String serviceMail;
    private String serviceUrl;
    private String servicePhoneNumber;
    private String privacyPolicy;
    private String bankName;
    private String cardName;
    private String securityCode;
    private String cardAssetID;
    private String tokenNumber;
    /**
     * The only field that is not a String. The getter returns the stored object itself and does
     * not copy it.
     */
    private NXPBillingAddress nxpBillingAddress;
    private String refreshHistory;
    private String isTdsRegistered;
    /**
     * Read by NXPCard's copy constructor as one of the values copied across.
     */
    public String getIsTdsRegistered() {
        return isTdsRegistered;
    }

    public void setIsTdsRegistered(String isTdsRegistered) {
        this.isTdsRegistered = isTdsRegistered;
    }

    public String getTdsRegistrationUrl() {
        // Copied into NXPCard's field of the same name when an NXPCard is built from a virtual
        // card.
        return tdsRegistrationUrl;
    }

    public void setTdsRegistrationUrl(String tdsRegistrationUrl) {
        this.tdsRegistrationUrl = tdsRegistrationUrl;
    }

    public String getTdsTransactionUrl() {
        return tdsTransactionUrl;
    }

    public void setTdsTransactionUrl(String tdsTransactionUrl) {
        this.tdsTransactionUrl = tdsTransactionUrl;
    }


    public NXPBillingAddress getNxpBillingAddress() {
        // Null until set; the NXPCard copy constructor never reads it.
        return nxpBillingAddress;
    }

    public void setNxpBillingAddress(NXPBillingAddress nxpBillingAddress) {
        this.nxpBillingAddress = nxpBillingAddress;
    }

    /**
     * It returns card Number of the card
     * @return
     */
    public String getCardNumber() {
        // Returned exactly as stored, with no masking; NXPCard copies this value unchanged.
        return cardNumber;
    }

    /**
     * It set card Number of the card
     * @param cardNumber
     */
    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    /**
     * It returns card holder name  of the card
     * @return
     */
    public String getCardHolderName() {
        return cardHolderName;
    }

    /**
     * It set card holder name  of the card
     * @param cardHolderName
     */
    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    /**
     * It returns card expiry  of the card
     * @return
     */
    public String getCardExpiry() {
        return cardExpiry;
    }

    /**
     * It set card expiry  of the card
     * @param cardExpiry
     */
    public void setCardExpiry(String cardExpiry) {
        this.cardExpiry = cardExpiry;
    }

    /**
     * It returns token expiry  of the card
     * @return
     */
    public String getTokenExpiry() {
        return tokenExpiry;
    }

    /**
     * It set token expiry  of the card
     * @param tokenExpiry
     */
    public void setTokenExpiry(String tokenExpiry) {
        this.tokenExpiry = tokenExpiry;
    }

    /**
     * It returns token reference number of the card
     * @return
     */
    public String getTokenRefNumber() {
        return tokenRefNumber;
    }

    /**
     * It set token reference number of the card
     * @param tokenRefNumber
     */
    public void setTokenRefNumber(String tokenRefNumber) {
        this.tokenRefNumber = tokenRefNumber;
    }

    /**
     * It returns card application ID  of the card
     * @return
     */
    public String getCardAID() {
        return cardAID;
    }

    /**
     * It set card application ID  of the card
     * @param cardAID
     */
    public void setCardAID(String cardAID) {
        this.cardAID = cardAID;
    }

    /**
     * It returns registrationcode1 of the token
     * @return
     */
    public String getRegistrationCode1() {
        return registrationCode1;
    }

    /**
     * It set registrationcode1 of the token
     * @param registrationCode1
     */
    public void setRegistrationCode1(String registrationCode1) {
        this.registrationCode1 = registrationCode1;
    }

    /**
     * It returns front image data  of the card
     * @return
     */
    public String getCrdFrontImageData() {
        return crdFrontImageData;
    }

    /**
     * It set front image data  of the card
     * @param crdFrontImageData
     */
    public void setCrdFrontImageData(String crdFrontImageData) {
        this.crdFrontImageData = crdFrontImageData;
    }

    /**
     * It returns isactivated status of the card token
     * @return
     */
    public String getIsActivated() {
        return isActivated;
    }

    /**
     * It set isactivated status of the card token
     * @param isActivated
     */
    public void setIsActivated(String isActivated) {
        this.isActivated = isActivated;
    }

    /**
     * It returns source  of the card token
     * @return
     */
    public String getSource() {
        return source;
    }

    /**
     * It set source of the card token
     * @param source
     */
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * It returns account number of the card token
     * @return
     */
    public String getAccountNumber() {
        return accountNumber;
    }

    /**
     * It set account number of the card token
     * @param accountNumber
     */
    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    /**
     * It returns card background color  of the card token
     * @return
     */
    public String getCardBackgroundColor() {
        return cardBackgroundColor;
    }

    /**
     * It set card background color of the card token
     * @param cardBackgroundColor
     */
    public void setCardBackgroundColor(String cardBackgroundColor) {
        this.cardBackgroundColor = cardBackgroundColor;
    }

    /**
     * It returns card foreground color  of the card token
     * @return
     */
    public String getCardForegroundColor() {
        return cardForegroundColor;
    }

    /**
     * It set card foreground color   of the card token
     * @param cardForegroundColor
     */
    public void setCardForegroundColor(String cardForegroundColor) {
        this.cardForegroundColor = cardForegroundColor;
    }

    /**
     * It returns card label color  of the card token
     * @return
     */
    public String getCardLableColor() {
        // The accessor NXPCard's copy constructor calls, so renaming it means changing that
        // constructor too.
        return cardLableColor;
    }

    /**
     * It set card label color  of the card token
     * @param cardLableColor
     */
    public void setCardLableColor(String cardLableColor) {
        this.cardLableColor = cardLableColor;
    }

    /**
     * It returns authentication method type supported by the card token
     * @return
     */
    public String getAuthenticationMethod() {
        return authenticationMethod;
    }

    /**
     * It set authentication method type supported by the card token
     * @param authenticationMethod
     */
    public void setAuthenticationMethod(String authenticationMethod) {
        this.authenticationMethod = authenticationMethod;
    }

    /**
     * It returns pno Type  of the card token
     * @return
     */
    public String getPnoType() {
        return pnoType;
    }

    /**
     * It set pno Type  of the card token
     * @param pnoType
     */
    public void setPnoType(String pnoType) {
        this.pnoType = pnoType;
    }

    /**
     * It returns reg Url  of the card token
     * @return
     */
    public String getRegUrl() {
        // Not read by NXPCard's copy constructor, so this value is only available from the token
        // itself.
        return regUrl;
    }

    /**
     * It set reg Url  of the card token
     * @param regUrl
     */
    public void setRegUrl(String regUrl) {
        this.regUrl = regUrl;
    }

    /**
     * It returns authentication code  of the card token
     * @return
     */
    public String getAuthenticationCode() {
        return authenticationCode;
    }

    /**
     * It set authentication code  of the card token
     * @param authenticationCode
     */
    public void setAuthenticationCode(String authenticationCode) {
        this.authenticationCode = authenticationCode;
    }

    /**
     * It returns default status of the card token
     * @return
     */
    public String getIsDefault() {
        return isDefault;
    }

    /**
     * It set default status of the card token
     * @param isDefault
     */
    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * It returns service Mail of the card token
     * @return
     */
    public String getServiceMail() {
        return serviceMail;
    }

    /**
     * It set service Mail of the card token
     * @param serviceMail
     */
    public void setServiceMail(String serviceMail) {
        this.serviceMail = serviceMail;
    }

    /**
     * It returns service Url  of the card token
     * @return
     */
    public String getServiceUrl() {
        return serviceUrl;
    }

    /**
     * It set service Url  of the card token
     * @param serviceUrl
     */
    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    /**
     * It returns service Phone Number of the card token
     * @return
     */
    public String getServicePhoneNumber() {
        return servicePhoneNumber;
    }
    /**
     * It set service Phone Number of the card token
     * @param servicePhoneNumber
     */
    public void setServicePhoneNumber(String servicePhoneNumber) {
        this.servicePhoneNumber = servicePhoneNumber;
    }

    /**
     * It returns privacy Policy  of the card token
     * @return
     */
    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    /**
     * It set privacy Policy  of the card token
     * @param privacyPolicy
     */
    public void setPrivacyPolicy(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }

    /**
     * It returns Bank Name of the card token
     * @return
     */
    public String getBankName() {
        return bankName;
    }

    /**
     * It set Bank Name of the card token
     * @param bankName
     */
    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * It returns Card Name of the card token
     * @return
     */
    public String getCardName() {
        return cardName;
    }

    /**
     * It set Card Name  of the card token
     * @param cardName
     */
    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    /**
     * It returns Security Code of the card token
     * @return
     */
    public String getSecurityCode() {
        // Returned unchanged and copied unchanged into NXPCard's securityCode field.
        return securityCode;
    }

    /**
     * It set Security Code   of the card token
     * @param securityCode
     */
    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    /**
     * It returns Card Asset ID of the card token
     * @return the Card Asset ID
     */
    public String getCardAssetID() {
        return cardAssetID;
    }


    /**
     * It set Card Asset ID of the card token
     * @param cardAssetID the Card Asset ID
     */
    public void setCardAssetID(String cardAssetID) {
        this.cardAssetID = cardAssetID;
    }


    /**
     * It returns Token Number of the card token
     * @return
     */
    public String getTokenNumber() {
        return tokenNumber;
    }

    /**
     * It set Token Number of the card token
     *
     * @param tokenNumber the Token Number
     */
    public void setTokenNumber(String tokenNumber) {
        this.tokenNumber = tokenNumber;
    }


    /**
     * It returns Refresh History of the card token
     * @return
     */
    public String getRefreshHistory() {
        return refreshHistory;
    }

    /**
     * It set Refresh History of the card token
     *
     * @param refreshHistory the Refresh History
     */
    public void setRefreshHistory(String refreshHistory) {
        this.refreshHistory = refreshHistory;
    }

    public String getCardBackgroundCombined() {
        // NXPCard has a property of the same name, but its copy constructor does not read this
        // one, so the value does not reach an NXPCard built from a virtual card.
        return cardBackgroundCombined;
    }

    public void setCardBackgroundCombined(String cardBackgroundCombined) {
        this.cardBackgroundCombined = cardBackgroundCombined;
    }

    private String cardBackgroundCombined;

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public String getIssuerLogo() {
        return issuerLogo;
    }

    public void setIssuerLogo(String issuerLogo) {
        this.issuerLogo = issuerLogo;
    }

    public String getCoBrandLogo() {
        return coBrandLogo;
    }

    public void setCoBrandLogo(String coBrandLogo) {
        this.coBrandLogo = coBrandLogo;
    }

    public String getCardBackground() {
        return cardBackground;
    }

    public void setCardBackground(String cardBackground) {
        this.cardBackground = cardBackground;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * These artwork fields mirror those in NXPCard, but they are not copied into it; they stay
     * null until set.
     */
    private String brandLogo;
    private String issuerLogo;
    private String coBrandLogo;
    private String cardBackground;
    private String icon;

    public String getBrandLogoID() {
        return brandLogoID;
    }

    public void setBrandLogoID(String brandLogoID) {
        this.brandLogoID = brandLogoID;
    }

    public String getIssuerLogoID() {
        return issuerLogoID;
    }

    public void setIssuerLogoID(String issuerLogoID) {
        this.issuerLogoID = issuerLogoID;
    }

    public String getCoBrandLogoID() {
        return coBrandLogoID;
    }

    public void setCoBrandLogoID(String coBrandLogoID) {
        this.coBrandLogoID = coBrandLogoID;
    }

    public String getCardBackgroundID() {
        return cardBackgroundID;
    }

    public void setCardBackgroundID(String cardBackgroundID) {
        this.cardBackgroundID = cardBackgroundID;
    }

    public String getIconID() {
        return iconID;
    }

    public void setIconID(String iconID) {
        this.iconID = iconID;
    }

    /**
     * Each ID pairs with the artwork field that has the same stem; nothing here keeps a pair
     * consistent or checks that both are present.
     */
    private String brandLogoID;
    private String issuerLogoID;
    private String coBrandLogoID;
    private String cardBackgroundID;
    private String iconID;

    public String getTermsAndConditionsURL() {
        return termsAndConditionsURL;
    }

    public void setTermsAndConditionsURL(String termsAndConditionsURL) {
        this.termsAndConditionsURL = termsAndConditionsURL;
    }

    /**
     * Not copied into NXPCard by its copy constructor, even though NXPCard has a matching
     * property.
     */
    private String termsAndConditionsURL;
}
