/*
 * Failure of a MIFARE SDK operation, carrying one of the codes of ErrorCode with its message.
 */
package com.ralvelor.sdk.mifare.exception;

public class MIFARESDKException extends Exception {

    private final String errorCode;

    public MIFARESDKException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
