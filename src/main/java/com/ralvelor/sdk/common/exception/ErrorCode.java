/*
 * Error identifiers as string constants. Each code is paired with a readable message that shares
 * its name prefix and ends in _MSG. Codes are grouped by area through the HCE, DB or ESE prefix,
 * and any class implementing or importing the interface can use them as plain constants.
 */
package com.ralvelor.sdk.common.exception;

/**
 * This interface describes list of error codes
 */
public interface ErrorCode {

    String ERROR_INIT_FAILED_CODE = "HCE_0001";
    String ERROR_INIT_FAILED_MSG = "Error while initializing the HCE engine";

    String ERROR_INVALID_CARD_STATE_CODE = "HCE_0002";
    String ERROR_INVALID_CARD_STATE_MSG = "Invalid HCE card state";

    String ERROR_NO_AID_FOUND_CODE = "HCE_0003";
    String ERROR_NO_AID_FOUND_MSG = "No service found for selected AID";

    String ERROR_SAVE_CARD_STATE_CODE = "HCE_0003";
    String ERROR_SAVE_CARD_STATE_MSG = "Error while saving HCE card state";

    String ERROR_DATABASE_QUERY_CODE = "DB_001";
    String ERROR_DATABASE_QUERY_MSG = "Error while database query";

    String ERROR_ESE_SOMETHING_WEN_WRONG_CODE = "ESE_001";
    String ERROR_ESE_SOMETHING_WEN_WRONG_MSG = "Something went wrong while operatig with Embedded SE";
}
