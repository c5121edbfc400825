/*
 * Four card status constants, one of which marks a card that needs additional authentication.
 */
package com.ralvelor.sdk.common.model;

public enum NXPCardStatus {
    SUSPENDED,
    /**
     * active status of card
     */
    ACTIVE,
    TERMINATED,

    REQUIRE_ADDITIONAL_AUTHENTICATION,

}
