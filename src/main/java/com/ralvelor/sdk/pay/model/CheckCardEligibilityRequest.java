/*
 * Serves as a plain data carrier for a card-eligibility check. It gathers wallet, card,
 * funding-account, secure-element, device, wearable and channel-security details into one object.
 * Every field starts out null and is filled only through its setter. Nothing is validated or
 * derived, so callers decide which parts must be present before the object is sent on. Setters
 * keep the exact references they are given, so later changes to a passed-in CardInfo or DeviceInfo
 * also show up in this request.
 */
package com.ralvelor.sdk.pay.model;

import com.ralvelor.sdk.common.model.DeviceInfo;
import com.ralvelor.sdk.common.model.Request;
import com.ralvelor.sdk.common.model.SeInfo;
import com.ralvelor.sdk.common.model.WearableDevice;

import java.io.Serializable;

/**
 * Declares Serializable directly, so every non-null nested object reachable from its fields must
 * also be serializable; otherwise writing it through Java serialization fails with
 * NotSerializableException.
 */
public class CheckCardEligibilityRequest extends Request implements Serializable {

    /**
     * Fixing this value lets streams written by one build be read by another after compatible
     * edits; changing it makes old streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 5788387613305608522L;

    private FundingAccountInfo fundingAccountInfo;
    private SeInfo seInfo;
    private String walletID;
    private String requestRefNumber;
    private String consumerLanguage;
    private CardInfo cardInfo;
    private DeviceInfo deviceInfo;
    private WearableDevice wearableDevice;
    private ChannelSecurityContext channelSecurityContext;
    private String platformType;
    /**
     * Held as an opaque string; this class neither encrypts nor decodes it.
     */
    private String encPaymentInstrument;
    private String clientAppID;
    private String clientDeviceId;

    /**
     * Reads the spsdInfo field declared further down; Java resolves fields anywhere in the class,
     * so their placement after the accessors has no effect on behaviour.
     */
    public SpsdDetails getSpsdInfo() {
        return spsdInfo;
    }

    public void setSpsdInfo(SpsdDetails spsdInfo) {
        this.spsdInfo = spsdInfo;
    }

    private SpsdDetails spsdInfo;

    public SeInfo getSeInfo() {
        return seInfo;
    }

    public void setSeInfo(SeInfo seInfo) {
        this.seInfo = seInfo;
    }

    public String getWalletID() {
        return walletID;
    }

    public void setWalletID(String walletID) {
        this.walletID = walletID;
    }

    public String getRequestRefNumber() {
        return requestRefNumber;
    }

    public void setRequestRefNumber(String requestRefNumber) {
        this.requestRefNumber = requestRefNumber;
    }

    public String getConsumerLanguage() {
        return consumerLanguage;
    }

    public void setConsumerLanguage(String consumerLanguage) {
        this.consumerLanguage = consumerLanguage;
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

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public WearableDevice getWearableDevice() {
        return wearableDevice;
    }

    public void setWearableDevice(WearableDevice wearableDevice) {
        this.wearableDevice = wearableDevice;
    }

    public ChannelSecurityContext getChannelSecurityContext() {
        return channelSecurityContext;
    }

    public void setChannelSecurityContext(ChannelSecurityContext channelSecurityContext) {
        this.channelSecurityContext = channelSecurityContext;
    }

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public String getEncPaymentInstrument() {
        return encPaymentInstrument;
    }

    public void setEncPaymentInstrument(String encPaymentInstrument) {
        this.encPaymentInstrument = encPaymentInstrument;
    }

    public String getClientAppID() {
        return clientAppID;
    }

    public void setClientAppID(String clientAppID) {
        this.clientAppID = clientAppID;
    }

    public String getClientDeviceId() {
        return clientDeviceId;
    }

    public void setClientDeviceId(String clientDeviceId) {
        this.clientDeviceId = clientDeviceId;
    }
}
