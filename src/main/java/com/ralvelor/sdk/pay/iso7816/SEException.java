/*
 * Checked exception for secure element and APDU handling, with integer reason codes from 305001 to
 * 305008. AID validation raises NULL_AID, AID_TOO_SHORT and AID_TOO_LONG.
 */
package com.ralvelor.sdk.pay.iso7816;

public class SEException extends Exception {
    public SEException(int reason, String message, Throwable cause) {

    }

    public SEException(int reason, String message) {
    }

    public SEException(int reason) {

    }
    public SEException() {
        super();
    }

    /**
     * Reason codes are passed to the int constructors, as AID.validate does.
     */
    public static final int INVALID_INPUT_DATA = 305001;
    public static final int NULL_AID = 305002;
    public static final int AID_TOO_LONG = 305003;
    public static final int AID_TOO_SHORT = 305004;
	public static final int NULL_TAR = 305005;
	public static final int INVALID_TAR = 305006;
	public static final int SE_PROFILE_NOT_FOUND = 305007;
	public static final int COMMAND_SECURITY_SERVICE_NOT_FOUND = 305008;
}
