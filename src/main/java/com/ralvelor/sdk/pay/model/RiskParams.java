/*
 * Serializable holder of device risk figures: IP address, active durations, card counts, root
 * status and a hackPercentage value. Everything is kept as a string, so any numeric meaning must
 * be parsed by whoever reads it; the class does no conversion or range check.
 */
package com.ralvelor.sdk.pay.model;

import java.io.Serializable;

/**
 * Define the Various Risk Parameters
 *
 */
public class RiskParams implements Serializable {

    /**
     * Fixed serialization version. Changing it makes previously serialized RiskParams instances
     * fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 3649357284887117578L;

    private String ipAddress;
    private String activeDuration;
    private String activeDurationCards;
    private String cardsCounts;
    private String deviceRootStatus;
    /**
     * Held as text like the other fields, and nothing here limits its range.
     */
    private String hackPercentage;

    public String getActiveDuration() {
        return activeDuration;
    }

    public void setActiveDuration(String activeDuration) {
        this.activeDuration = activeDuration;
    }

    public String getActiveDurationCards() {
        return activeDurationCards;
    }

    public void setActiveDurationCards(String activeDurationCards) {
        this.activeDurationCards = activeDurationCards;
    }

    public String getCardsCounts() {
        return cardsCounts;
    }

    public void setCardsCounts(String cardsCounts) {
        this.cardsCounts = cardsCounts;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getDeviceRootStatus() {
        return deviceRootStatus;
    }

    public void setDeviceRootStatus(String deviceRootStatus) {
        this.deviceRootStatus = deviceRootStatus;
    }

    public String getHackPercentage() {
        return hackPercentage;
    }

    public void setHackPercentage(String hackPercentage) {
        this.hackPercentage = hackPercentage;
    }
}
