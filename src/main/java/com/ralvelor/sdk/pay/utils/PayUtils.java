/*
 * Maps a scheme code to a display name: MDES becomes Mastercard and VTS becomes Visa. Other values
 * and null are returned unchanged.
 */
package com.ralvelor.sdk.pay.utils;

public class PayUtils {

    public static String getCardType(String scheme) {
        if (scheme != null) {
            if (scheme.equals("MDES")) {
                scheme = "Mastercard";
            } else if (scheme.equals("VTS")) {
                scheme = "Visa";
            }
            return scheme;
        }
        return scheme;
    }

}
