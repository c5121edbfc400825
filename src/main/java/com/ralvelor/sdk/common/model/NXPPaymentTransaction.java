/*
 * Holds the payment details attached to one transaction: a token unique reference and an
 * authorization status string. It also defines string constants for transaction types and
 * authorization statuses. The class is package-private and has only getters. Nothing in it assigns
 * either field, so a new instance returns null from both getters until the fields are filled some
 * other way, such as Java deserialization through Serializable.
 */
package com.ralvelor.sdk.common.model;

import java.io.Serializable;

/**
 * This class is used to specify the payment transaction data related to a transaction
 */
class NXPPaymentTransaction implements Serializable {
    /**
     * Value representing an unknown transaction type
     */
    public static final String TRANS_TYPE_UNKNOWN = "UNKNOWN";
    /**
     * Value representing purchase transaction
     */
    public static final String TRANS_TYPE_PURCHASE = "PURCHASE";
    /**
     * Value representing refund payment transaction
     */
    public static final String TRANS_TYPE_REFUND = "REFUND";
    /**
     * Value representing payment transaction
     */
    public static final String TRANS_TYPE_PAYMENT = "PAYMENT";
    /**
     * Value representing ATM service transaction
     */
    public static final String TRANS_TYPE_ATM_SERVICE = "ATM_SERVICE";
    /**
     * Value representing ATM balance inquiry
     */
    public static final String TRANS_TYPE_ATM_BALANCE_INQUIRY = "ATM_BALANCE_INQUIRY";
    /**
     * Value representing ATM cash withdrawal transaction
     */
    public static final String TRANS_TYPE_CASH_WITHDRAWAL = "CASH_WITHDRAWAL";
    /**
     * Value representing account funding transaction
     */
    public static final String TRANS_TYPE_AFT = "AFT";
    /**
     * Value representing an Original Credit Transaction
     */
    public static final String TRANS_TYPE_OCT = "OCT";
    /**
     * Value representing an unknown authority status code
     */
    public static final String AUTH_STATUS_UNKNOWN = "UNKNOWN";
    /**
     * Value representing the authorised status code
     */
    public static final String AUTH_STATUS_AUTHORIZED = "AUTHORIZED";
    /**
     * Value representing the declined status code
     */
    public static final String AUTH_STATUS_DECLINED = "DECLINED";
    /**
     * Value representing the reversed status code
     */
    public static final String AUTH_STATUS_REVERSED = "REVERSED";
    /**
     * Value representing the cleared status code
     */
    public static final String AUTH_STATUS_CLEARED = "CLEARED";
    /**
     * Null on a new instance, since this class never assigns it.
     */
    private String tokenUniqueReference;
    /**
     * Kept as a raw string and never checked against the AUTH_STATUS constants.
     * AUTH_STATUS_UNKNOWN and TRANS_TYPE_UNKNOWN are both "UNKNOWN", so a bare "UNKNOWN" value
     * cannot show which constant set it belongs to.
     */
    private String authorizationStatus;

    /**
     * Returns the tokenUnique reference
     *
     * @return Token unique ref
     */
    public String getTokenUniqueReference() {
        return tokenUniqueReference;
    }

    /**
     * Returns the status of the transaction
     *
     * @return {@link #AUTH_STATUS_AUTHORIZED},
     * {@link #AUTH_STATUS_REVERSED} , {@link #AUTH_STATUS_DECLINED}, {@link #AUTH_STATUS_CLEARED}, {@link #AUTH_STATUS_UNKNOWN}
     */
    public String getAuthorizationStatus() {
        // Returns whatever string was stored, or null if it was never filled. Compare the result
        // with equals against the AUTH_STATUS constants, since nothing here guarantees the same
        // String instance.
        return authorizationStatus;
    }
}
