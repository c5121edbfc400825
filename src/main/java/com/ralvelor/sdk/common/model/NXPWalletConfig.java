/*
 * A mutable holder for the SDK's setup values: debug flag, server profile, server communication
 * timeout, wallet provider id and OEM id. Setters store values as given, with no checks. A fresh
 * instance has debug off, a null profile, a timeout of 0 and null ids until each one is set.
 */
package com.ralvelor.sdk.common.model;

import com.ralvelor.sdk.common.enums.ServerProfile;

/**
 * This class is used to specify the configuration parameters of the Wallet SDK.
 */

public class NXPWalletConfig {

    private boolean debugMode;
    private ServerProfile serverProfile;
    /**
     * Stored as a plain int with no unit, range or minimum enforced. An unset config reports 0.
     */
    private int serverCommsTimeout;
    private String walletProviderId;
    private String oemID;

    /**
     * Gets server profile.
     *
     * @return the server profile
     */
    public ServerProfile getServerProfile() {
        return serverProfile;
    }

    /**
     * Sets server profile.
     *
     * @param serverProfile the {@link ServerProfile}
     */
    public void setServerProfile(ServerProfile serverProfile) {
        // A null profile is accepted, and the getter returns it unchanged.
        this.serverProfile = serverProfile;
    }

    /**
     * Is debug mode boolean.
     *
     * @return true if debug mode is enabled
     */
    public boolean isDebugMode() {
        return debugMode;
    }

    /**
     * Sets debug mode.
     *
     * @param debugMode true for enabling debug mode
     */
    public void setDebugMode(boolean debugMode) {
        // Only stored here; nothing in this class reads the flag.
        this.debugMode = debugMode;
    }

    /**
     * Gets server comms timeout.
     *
     * @return the server comms timeout
     */
    public int getServerCommsTimeout() {
        return serverCommsTimeout;
    }

    /**
     * Sets server comms timeout.
     *
     * @param serverCommsTimeout the server comms timeout
     */
    public void setServerCommsTimeout(int serverCommsTimeout) {
        this.serverCommsTimeout = serverCommsTimeout;
    }

    /**
     * Gets wallet provider id.
     *
     * @return the wallet provider id
     */
    public String getWalletProviderId() {
        return walletProviderId;
    }

    /**
     * Sets wallet provider id.
     *
     * @param walletProviderId the wallet provider id
     */
    public void setWalletProviderId(String walletProviderId) {
        this.walletProviderId = walletProviderId;
    }

    /**
     * Gets oem id.
     *
     * @return the oem id
     */
    public String getOemID() {
        return oemID;
    }

    /**
     * Sets oem id.
     *
     * @param oemID the oem id
     */
    public void setOemID(String oemID) {
        this.oemID = oemID;
    }
}
