/*
 * The request for turning push notifications on or off for a wallet. It holds the wallet id, the
 * app's origin channel and a subscribe flag, all as strings with no validation.
 */
package com.ralvelor.sdk.common.model;

/**
 * This class represents the request for Push Notification subscriptions.
 */
public class PushNotificationRequest extends Request {

    private static final long serialVersionUID = 5498052446568354256L;

    /**
     * Wallet ID
     */
    private String walletID;
    /**
     * App-ID
     */
    private String originChannel;
    /**
     * Subscribe flag: true to receive Push Notifications, false to stop receiving them.
     */
    private String subscribe;

    /**
     * Default Constructor
     */
    public PushNotificationRequest() {

    }

    /**
     * Gets Wallet ID
     *
     * @return wallet id
     */
    public String getWalletID() {
        return walletID;
    }

    /**
     * Sets Wallet ID
     *
     * @param walletID wallet id
     */
    public void setWalletID(String walletID) {
        this.walletID = walletID;
    }

    /**
     * Gets App-ID
     *
     * @return origin channel id
     */
    public String getOriginChannel() {
        return originChannel;
    }

    /**
     * Sets App-ID
     *
     * @param originChannel origin channel id
     */
    public void setOriginChannel(String originChannel) {
        // Stored as given; the getter returns this same value, or null if it was never set.
        this.originChannel = originChannel;
    }

    /**
     * Gets the subscribe flag: true to receive Push Notifications, false to stop receiving them.
     *
     * @return subscribe flag
     */
    public String getSubscribe() {
        return subscribe;
    }

    /**
     * Sets the subscribe flag: true to receive Push Notifications, false to stop receiving them.
     *
     * @param subscribe subscribe flag
     */
    public void setSubscribe(String subscribe) {
        // The flag is a String, not a boolean, so whatever text is passed, such as "true" or
        // "false", is stored unchecked.
        this.subscribe = subscribe;
    }
}
