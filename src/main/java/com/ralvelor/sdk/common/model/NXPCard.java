/*
 * Holds a serializable snapshot of one card, keeping every attribute as a String with plain
 * getters and setters and no validation. It is filled either field by field after the no-argument
 * constructor, or in one step by the constructor that takes an NXPVirtualCard. That constructor
 * reads most values from the virtual card's payment token, but takes the secure element ID and the
 * TC asset ID from the virtual card itself, and stores the status as the name of its enum
 * constant. The artwork fields, their IDs, the combined background and the terms-and-conditions
 * URL are not touched by that constructor, so they stay null until their setters are called.
 * Instances share no state; each setter only replaces one field reference.
 */
package com.ralvelor.sdk.common.model;

import java.io.Serializable;

/**
 * This class represents a card object in Nxp library
 */
public class NXPCard implements Serializable {
    /**
     * Fixed so that Java serialization still accepts instances written earlier; changing it makes
     * ObjectInputStream reject those streams with InvalidClassException. Because every field is a
     * String, the whole object stays serializable without extra work.
     */
    private static final long serialVersionUID = -577329518905985756L;

    /**
     * Kept as text, so leading zeros and any spacing or separators stay exactly as supplied by the
     * payment token or the caller.
     */
    private String cardNumber;
    private String cardHolderName;
    /**
     * This field and tokenExpiry are opaque strings: nothing here parses them or checks a date
     * format, so any comparison or expiry check is left to the code that reads them.
     */
    private String cardExpiry;
    private String tokenExpiry;
    /**
     * Holds the name() of the virtual card's status constant (a constant ACTIVE gives the string
     * "ACTIVE"), or null when the virtual card has no status. setStatus accepts any string and
     * does not check it against an enum.
     */
    private String status;
    private String tokenRefNumber;
    private String cardAID;
    private String registrationCode1;
    /**
     * Keeps the crdFrontImageData spelling, and its getter and setter follow that spelling;
     * renaming the field without the accessors, or the other way round, breaks that pairing.
     */
    private String crdFrontImageData;
    /**
     * Flags such as isActivated, isDefault and isTdsRegistered are Strings rather than booleans,
     * so the callers decide what text counts as true and must also handle null.
     */
    private String isActivated;
    private String source;
    private String accountNumber;
    private String cardBackgroundColor;
    private String cardForegroundColor;
    /**
     * Filled from the payment token's getCardLableColor; the two classes spell this property
     * differently, so a search for one spelling misses the other.
     */
    private String cardLabelColor;
    private String authenticationMethod;
    private String pnoType;
    /**
     * Like serviceUrl and privacyPolicy, these URLs are stored as plain strings; nothing here
     * checks that they are well-formed.
     */
    private String tdsRegistrationUrl;
    private String tdsTransactionUrl;
    /**
     * Unlike most fields, this one is read from the virtual card (getSeID) and not from its
     * payment token.
     */
    private String seId;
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
    /**
     * Also read from the virtual card itself; the payment token class in this package has no
     * tcAssetID property.
     */
    private String tcAssetID;
    private String tokenNumber;
    private String refreshHistory;
    private String isTdsRegistered;
    /**
     * The copy constructor does not set this field, so it stays null unless
     * setCardBackgroundCombined is called.
     */
    private String cardBackgroundCombined;

    public String getCardBackgroundCombined() {
        return cardBackgroundCombined;
    }

    public void setCardBackgroundCombined(String cardBackgroundCombined) {
        this.cardBackgroundCombined = cardBackgroundCombined;
    }

    /**
     * These five artwork fields are never filled by the copy constructor, even though
     * NXPPaymentToken carries properties with the same names; after that constructor they stay
     * null until their setters are called.
     */
    private String brandLogo;
    private String issuerLogo;
    private String coBrandLogo;
    private String cardBackground;
    private String icon;
    /**
     * Each ID field pairs with the artwork field that has the same stem (brandLogo with
     * brandLogoID, icon with iconID, and so on); the class does nothing to keep the two in a pair
     * consistent.
     */
    private String brandLogoID;
    private String issuerLogoID;
    private String coBrandLogoID;
    private String cardBackgroundID;
    private String iconID;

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
     * It returns the authentication method supported
     * @return
     */
    public String getAuthenticationMethod() {
        return authenticationMethod;
    }

    /**
     * It set the authentication method supported
     * @param authenticationMethod
     */
    public void setAuthenticationMethod(String authenticationMethod) {
        this.authenticationMethod = authenticationMethod;
    }

    /**
     * It returns the card Background Color
     * @return
     */
    public String getCardBackgroundColor() {
        return cardBackgroundColor;
    }

    /**
     * It set the card Background Color
     * @param cardBackgroundColor
     */
    public void setCardBackgroundColor(String cardBackgroundColor) {
        this.cardBackgroundColor = cardBackgroundColor;
    }

    /**
     * It returns the card Foreground Color
     * @return
     */
    public String getCardForegroundColor() {
        return cardForegroundColor;
    }

    /**
     * It set the card Foreground Color
     * @param cardForegroundColor
     */
    public void setCardForegroundColor(String cardForegroundColor) {
        this.cardForegroundColor = cardForegroundColor;
    }

    /**
     * It returns the card Label Color
     * @return
     */
    public String getCardLabelColor() {
        return cardLabelColor;
    }

    /**
     * It set the card Label Color
     * @param cardLabelColor
     */
    public void setCardLabelColor(String cardLabelColor) {
        this.cardLabelColor = cardLabelColor;
    }

    /**
     * It returns card front image data
     * @return
     */
    public String getCrdFrontImageData() {
        return crdFrontImageData;
    }

    /**
     * It set the card front image data
     * @param crdFrontImageData
     */
    public void setCrdFrontImageData(String crdFrontImageData) {
        this.crdFrontImageData = crdFrontImageData;
    }

    /**
     * It returns the reg code1 of the card
     * @return
     */
    public String getRegistrationCode1() {
        return registrationCode1;
    }


    /**
     * It set the reg code1 of the card
     * @param registrationCode1
     */
    public void setRegistrationCode1(String registrationCode1) {
        this.registrationCode1 = registrationCode1;
    }

    /**
     * It returns token ref number of the card
     * @return
     */
    public String getTokenRefNumber() {
        return tokenRefNumber;
    }
    /**
     * It set the token ref number of the card
     * @param tokenRefNumber
     */
    public void setTokenRefNumber(String tokenRefNumber) {
        this.tokenRefNumber = tokenRefNumber;
    }

    /**
     * It returns status of the card
     * @return
     */
    public String getStatus() {
        return status;
    }

    /**
     * It set the status of the card
     * @param status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * It returns card Number of the card
     * @return
     */
    public String getCardNumber() {
        // Returns the full value exactly as stored; no masking or formatting is applied.
        return cardNumber;
    }

    /**
     * It set card number of the card
     * @param cardNumber
     */
    public void setCardNumber(String cardNumber) {
        // Replaces the stored value without checking its length, digits or format.
        this.cardNumber = cardNumber;
    }

    /**
     * It returns card Holder Name of the card
     * @return
     */
    public String getCardHolderName() {
        return cardHolderName;
    }

    /**
     * It set card Holder Name  of the card
     * @param cardHolderName
     */
    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    /**
     * It returns card Expiry of the card
     * @return
     */
    public String getCardExpiry() {
        return cardExpiry;
    }

    /**
     * It set the card Expiry of the card
     * @param cardExpiry
     */
    public void setCardExpiry(String cardExpiry) {
        this.cardExpiry = cardExpiry;
    }

    /**
     * It returns token Expiry of the card
     * @return
     */
    public String getTokenExpiry() {
        return tokenExpiry;
    }

    /**
     * It set the token Expiry of the card
     * @param tokenExpiry
     */
    public void setTokenExpiry(String tokenExpiry) {
        this.tokenExpiry = tokenExpiry;
    }

    /**
     * It returns card application id of the card
     * @return
     */
    public String getCardAID() {
        return cardAID;
    }

    /**
     * It set card application id of the card
     * @param cardAID
     */
    public void setCardAID(String cardAID) {
        this.cardAID = cardAID;
    }

    /**
     * It returns card activation status
     * @return
     */
    public String getIsActivated() {
        // Returns the raw string, so null means the flag was never set or the payment token had
        // none.
        return isActivated;
    }

    /**
     * It set  card activation status
     * @param isActivated
     */
    public void setIsActivated(String isActivated) {
        this.isActivated = isActivated;
    }

    /**
     * It returns source of the card
     * @return
     */
    public String getSource() {
        return source;
    }

    /**
     * It set source of the card
     * @param source
     */
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * It returns account number of the card
     * @return
     */
    public String getAccountNumber() {
        return accountNumber;
    }

    /**
     * It set account number of  the card
     * @param accountNumber
     */
    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    /**
     * It returns pno type
     * @return
     */
    public String getPnoType() {
        return pnoType;
    }

    /**
     * It set pno type
     * @param pnoType
     */
    public void setPnoType(String pnoType) {
        this.pnoType = pnoType;
    }

    /**
     *  It returns tds registration url
     * @return
     */
    public String getTdsRegistrationUrl() {
        return tdsRegistrationUrl;
    }

    /**
     * It set tds registration url
     * @param tdsRegistrationUrl
     */
    public void setTdsRegistrationUrl(String tdsRegistrationUrl) {
        this.tdsRegistrationUrl = tdsRegistrationUrl;
    }

    /**
     * It returns tds transaction url
     * @return
     */
    public String getTdsTransactionUrl() {
        return tdsTransactionUrl;
    }

    /**
     * It set tds transaction url
     * @param tdsTransactionUrl
     */
    public void setTdsTransactionUrl(String tdsTransactionUrl) {
        this.tdsTransactionUrl = tdsTransactionUrl;
    }

    /**
     * It returns secure element id
     * @return
     */
    public String getSeId() {
        return seId;
    }

    /**
     * It set secure element id
     * @param seId
     */
    public void setSeId(String seId) {
        this.seId = seId;
    }

    /**
     * It returns authentication code
     * @return
     */
    public String getAuthenticationCode() {
        return authenticationCode;
    }

    /**
     * It set authentication code
     * @param authenticationCode
     */
    public void setAuthenticationCode(String authenticationCode) {
        this.authenticationCode = authenticationCode;
    }

    /**
     * It returns the card Default status
     * @return
     */
    public String getIsDefault() {
        return isDefault;
    }

    /**
     * It set card default status
     * @param isDefault
     */
    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * It returns service mail
     * @return
     */
    public String getServiceMail() {
        return serviceMail;
    }

    /**
     * It set service mail
     * @param serviceMail
     */
    public void setServiceMail(String serviceMail) {
        this.serviceMail = serviceMail;
    }

    /**
     * It returns service url
     * @return
     */
    public String getServiceUrl() {
        return serviceUrl;
    }

    /**
     * It set service url
     * @param serviceUrl
     */
    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    /**
     * It returns service Phone Number
     * @return
     */
    public String getServicePhoneNumber() {
        return servicePhoneNumber;
    }

    /**
     * It set service Phone Number
     * @param servicePhoneNumber
     */
    public void setServicePhoneNumber(String servicePhoneNumber) {
        this.servicePhoneNumber = servicePhoneNumber;
    }

    /**
     * It returns privacyPolicy
     * @return
     */
    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    /**
     * It set privacy Policy
     * @param privacyPolicy
     */
    public void setPrivacyPolicy(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }

    /**
     * It returns Bank Name
     * @return
     */
    public String getBankName() {
        return bankName;
    }

    /**
     * It set Bank Name
     * @param bankName
     */
    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * It returns cardName
     * @return
     */
    public String getCardName() {
        return cardName;
    }

    /**
     * It set card Name
     * @param cardName
     */
    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    /**
     * It returns security Code
     * @return
     */
    public String getSecurityCode() {
        // Returned exactly as copied from the payment token or as set, with no masking.
        return securityCode;
    }

    /**
     * It set security Code
     * @param securityCode
     */
    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    /**
     * It returns getCardAssetID
     * @return the getCardAssetID
     */
    public String getCardAssetID() {
        return cardAssetID;
    }

    /**
     * It set getCardAssetID
     * @param cardAssetID the getCardAssetID to set
     */
    public void setCardAssetID(String cardAssetID) {
        this.cardAssetID = cardAssetID;
    }

    /**
     * It returns getTcAssetID
     * @return the getTcAssetID
     */
    public String getTcAssetID() {
        return tcAssetID;
    }

    /**
     * It set getTcAssetID
     * @param tcAssetID the getTcAssetID to set
     */
    public void setTcAssetID(String tcAssetID) {
        this.tcAssetID = tcAssetID;
    }

    /**
     * It returns token number
     * @return the token number
     */
    public String getTokenNumber() {
        return tokenNumber;
    }

    /**
     * it set token number
     * @param tokenNumber the token number to set
     */
    public void setTokenNumber(String tokenNumber) {
        this.tokenNumber = tokenNumber;
    }

    /**
     * It returns refresh History
     * @return the refresh History
     */
    public String getRefreshHistory() {
        return refreshHistory;
    }

    /**
     * it set refresh History
     * @param refreshHistory the refresh History
     */
    public void setRefreshHistory(String refreshHistory) {
        this.refreshHistory = refreshHistory;
    }

    /**
     * It returns getIsTdsRegistered
     * @return the getIsTdsRegistered
     */
    public String getIsTdsRegistered() {
        return isTdsRegistered;
    }

    /**
     * It set getIsTdsRegistered
     * @param isTdsRegistered the getIsTdsRegistered
     */
    public void setIsTdsRegistered(String isTdsRegistered) {
        this.isTdsRegistered = isTdsRegistered;
    }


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
     * Leaves every field null so the card can be filled through the setters. Declaring the copy
     * constructor removes Java's implicit default constructor, so this one keeps no-argument
     * construction available.
     */
    public NXPCard(){}

    /**
     * this constructor copies the card fields from nxpVirtual card
     * @param nxpVirtualCard it will contain card data .
     */
    public NXPCard(NXPVirtualCard nxpVirtualCard) {
         // Every line fetches the payment token again. If the virtual card or its token is null, a
         // NullPointerException is thrown at this first read, so no half-filled object is ever
         // returned.
         cardNumber = nxpVirtualCard.getNxpPaymentToken().getCardNumber();
         cardHolderName = nxpVirtualCard.getNxpPaymentToken().getCardHolderName();
         cardExpiry = nxpVirtualCard.getNxpPaymentToken().getCardExpiry();
         tokenExpiry = nxpVirtualCard.getNxpPaymentToken().getTokenExpiry();
         // The status goes through the helper below instead of being read from the token, so a
         // missing status gives null here instead of throwing.
         status = getStatusFromNXPVirtualCard(nxpVirtualCard);
         tokenRefNumber = nxpVirtualCard.getNxpPaymentToken().getTokenRefNumber();
         cardAID = nxpVirtualCard.getNxpPaymentToken().getCardAID();
         registrationCode1 = nxpVirtualCard.getNxpPaymentToken().getRegistrationCode1();
         crdFrontImageData = nxpVirtualCard.getNxpPaymentToken().getCrdFrontImageData();
         isActivated = nxpVirtualCard.getNxpPaymentToken().getIsActivated();
         source = nxpVirtualCard.getNxpPaymentToken().getSource();
         accountNumber = nxpVirtualCard.getNxpPaymentToken().getAccountNumber();
         cardBackgroundColor = nxpVirtualCard.getNxpPaymentToken().getCardBackgroundColor();
         cardForegroundColor = nxpVirtualCard.getNxpPaymentToken().getCardForegroundColor();
         // This is where the token's cardLableColor spelling is mapped onto this class's
         // cardLabelColor field.
         cardLabelColor = nxpVirtualCard.getNxpPaymentToken().getCardLableColor();
         authenticationMethod = nxpVirtualCard.getNxpPaymentToken().getAuthenticationMethod();
         pnoType = nxpVirtualCard.getNxpPaymentToken().getPnoType();
         tdsRegistrationUrl = nxpVirtualCard.getNxpPaymentToken().getTdsRegistrationUrl();
         tdsTransactionUrl = nxpVirtualCard.getNxpPaymentToken().getTdsTransactionUrl();
         // Source switches from the token to the virtual card for this one value; tcAssetID below
         // does the same.
         seId = nxpVirtualCard.getSeID();
         authenticationCode = nxpVirtualCard.getNxpPaymentToken().getAuthenticationCode();
         isDefault = nxpVirtualCard.getNxpPaymentToken().getIsDefault();
         serviceMail = nxpVirtualCard.getNxpPaymentToken().getServiceMail();
         serviceUrl = nxpVirtualCard.getNxpPaymentToken().getServiceUrl();
         servicePhoneNumber = nxpVirtualCard.getNxpPaymentToken().getServicePhoneNumber();
         privacyPolicy = nxpVirtualCard.getNxpPaymentToken().getPrivacyPolicy();
         bankName = nxpVirtualCard.getNxpPaymentToken().getBankName();
         cardName = nxpVirtualCard.getNxpPaymentToken().getCardName();
         securityCode = nxpVirtualCard.getNxpPaymentToken().getSecurityCode();
         cardAssetID = nxpVirtualCard.getNxpPaymentToken().getCardAssetID();
         tcAssetID = nxpVirtualCard.getTcAssetID();
         tokenNumber = nxpVirtualCard.getNxpPaymentToken().getTokenNumber();
         refreshHistory = nxpVirtualCard.getNxpPaymentToken().getRefreshHistory();
         // Copying stops here. The token's regUrl and nxpBillingAddress have no field in this
         // class, and the artwork fields, their IDs, cardBackgroundCombined and
         // termsAndConditionsURL are left null.
         isTdsRegistered = nxpVirtualCard.getNxpPaymentToken().getIsTdsRegistered();
    }

    /**
     * Calls getStatus() twice, once for the null check and once for name(). name() returns the
     * constant's declared identifier, so renaming an enum constant changes the strings this class
     * stores and any strings that callers compare against.
     */
    private String getStatusFromNXPVirtualCard(NXPVirtualCard nxpVirtualCard) {
        if(nxpVirtualCard.getStatus() == null) {
            return null;
        } else {
            return nxpVirtualCard.getStatus().name();
        }

    }

    /**
     * It returns Terms And Conditions URL
     * @return
     */
    public String getTermsAndConditionsURL() {
        return termsAndConditionsURL;
    }

    /**
     *@param termsAndConditionsURL
     */
    public void setTermsAndConditionsURL(String termsAndConditionsURL) {
        this.termsAndConditionsURL = termsAndConditionsURL;
    }

    /**
     * Declared after its accessors, which Java allows. Like the artwork fields, it is not filled
     * by the copy constructor.
     */
    private String termsAndConditionsURL;

}
