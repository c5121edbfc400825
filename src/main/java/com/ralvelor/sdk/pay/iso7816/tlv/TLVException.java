/*
 * Checked exception type for TLV errors, built without any message or cause.
 */
package com.ralvelor.sdk.pay.iso7816.tlv;

public class TLVException extends Exception {
    
    public TLVException() {
        
    }
}
