/*
 * Picks the drawable name of a transaction's icon from the merchant category code.
 */
package com.ralvelor.wallet.common.util;

public class MccIconMapper {

    public static String getIconName(String mcc) {
        int code;
        try {
            code = Integer.parseInt(mcc);
        } catch (NumberFormatException | NullPointerException e) {
            return "master_pan";
        }
        // Eating places and restaurants, grocery stores and food shops.
        if ((code >= 5811 && code <= 5814) || code == 5411 || code == 5422 || code == 5441 || code == 5451 || code == 5462 || code == 5499) {
            return "pl_icon_food";
        }
        return "master_pan";
    }
}
