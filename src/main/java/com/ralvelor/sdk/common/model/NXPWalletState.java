package com.ralvelor.sdk.common.model;

/**
 * This enum class represents different states of the Digital Wallet
 */

public enum NXPWalletState {

    /**
     * When the Digital Wallet has not been initialized
     */
    STATE_NOT_INITIALIZED,

    /**
     * When the Digital Wallet has been initialized but never verified
     */
    STATE_INITIALIZED,

    /**
     * When the Digital Wallet has been verified
     */
    STATE_VERIFIED,

    /**
     * When the Digital Wallet has failed verification
     */
    STATE_FAILED,

    /**
     * When the Digital Wallet is blocked
     */
    STATE_BLOCKED,

    /**
     * When the Digital Wallet is permanently blocked
     */
    STATE_PERMANENTLY_BLOCKED
}
