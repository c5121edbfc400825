package com.ralvelor.sdk.pay.enums;

/**
 * Wallet State
 */
public enum WalletState {
    /**
     * The wallet has not been initialized
     */
    STATE_NOT_INITIALIZED,
    /**
     * The wallet has been initialized but the PIN has not been set
     */
    STATE_INITIALIZED,
    /**
     * The wallet is initialized and the PIN has been verified
     */
    STATE_VERIFIED,
    /**
     * The current PIN entered was not correct
     */
    STATE_FAILED,
    /**
     * All PIN attempts have been gone thru That wallet is Permanently blocked until it is Reset by the user
     */
    STATE_BLOCKED,
    /**
     * The wallet is disabled Permanently This state can be reached when the wallet is in STATE_BLOCKED state.
     */
    STATE_PERMANENTLY_BLOCKED
}
