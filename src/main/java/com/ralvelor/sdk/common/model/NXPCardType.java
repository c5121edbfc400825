package com.ralvelor.sdk.common.model;

/**
 * this enum represent types of cards used in this library
 */
public enum  NXPCardType {
    /**
     * card type for payment cards
     */
    PAYMENT,
    /**
     * card type for mifare cards
     */
    MIFARE

}
