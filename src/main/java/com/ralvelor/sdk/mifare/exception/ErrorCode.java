/*
 * Each error is a pair of constants, a code and its message, linked only by a shared name prefix.
 * As interface fields they are implicitly public, static and final.
 */
package com.ralvelor.sdk.mifare.exception;

public interface ErrorCode {


	String ERROR_INIT_FAILED_CODE = "HCE_0001";
	String ERROR_INIT_FAILED_MSG = "Error while initializing the HCE engine";
	
	String ERROR_INVALID_CARD_STATE_CODE = "HCE_0002";
	String ERROR_INVALID_CARD_STATE_MSG = "Invalid HCE card state";

	String ERROR_NO_AID_FOUND_CODE = "HCE_0003";
	String ERROR_NO_AID_FOUND_MSG = "No service found for selected AID";
	
	String ERROR_SAVE_CARD_STATE_CODE = "HCE_0004";
	String ERROR_SAVE_CARD_STATE_MSG = "Error while saving HCE card state";
	
	/**
	 * Codes start with a prefix for their area (HCE_, DB_ or ESE_) followed by a number. Messages
	 * are fixed English text.
	 */
	String ERROR_DATABASE_QUERY_CODE = "DB_001";
	String ERROR_DATABASE_QUERY_MSG = "Error while database query";
	
	String ERROR_ESE_SOMETHING_WEN_WRONG_CODE = "ESE_001";
	String ERROR_ESE_SOMETHING_WEN_WRONG_MSG = "Something went wrong while operatig with Embedded SE";
	
	
}
