/*
 * Fixed string values for manually keyed card data, a certificate identifier, and the hash names
 * used with RSA OAEP.
 */
package com.ralvelor.sdk.pay.utils;

public interface PaymentConstants {


    /**
     * Data constants
     */
    String CONSUMER_ENTRY_MODE = "KEYENTERED";
    String PAN_SOURCE = "MANUALLYENTERED";
    String CERTIFICATE_ID = "7F785925";

    /**
     * RSA OAEP Hashing Constants
     */
    String OAEP_HASHING_ALGORITHM = "SHA512";
    String MC_OAEP_HASHING_ALGORITHM = "SHA256";
}
