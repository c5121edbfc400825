/*
 * Helpers of the wallet screens: one shared progress dialog, hex and Base64 conversions, card
 * number masking, colours from the server's text and currency formatting.
 */
package com.ralvelor.wallet.common.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;

import com.ralvelor.sdk.common.logger.Logger;

import java.text.DecimalFormat;
import java.util.Currency;

public class Utils {

    private static Logger logger = Logger.getNewLogger(Utils.class.getName());

    /** The one progress dialog the screens share; dropped with its activity. */
    private static ProgressDialog progressDialog;

    public static void showProgressDialog(Context context, boolean show) {
        showProgressDialog(context, show, false);
    }

    /**
     * Shows the shared progress dialog over the given screen, or hides it. A dialog of an earlier
     * screen is dropped first; cancelable lets Back close it.
     */
    public static void showProgressDialog(final Context context, final boolean show, final boolean cancelable) {
        if (!(context instanceof Activity)) {
            return;
        }
        final Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && (!show || progressDialog.getOwnerActivity() != activity)) {
                    if (progressDialog.isShowing()) {
                        try {
                            progressDialog.dismiss();
                        } catch (IllegalArgumentException e) {
                            logger.debug("Progress dialog already detached " + e);
                        }
                    }
                    progressDialog = null;
                }
                if (show && !activity.isFinishing()) {
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(activity);
                        progressDialog.setOwnerActivity(activity);
                        progressDialog.setMessage(activity.getString(jp.co.draratro.wena.R.string.wallet_please_wait));
                    }
                    progressDialog.setCancelable(cancelable);
                    progressDialog.show();
                }
            }
        });
    }

    public static void clearDialogCache() {
        progressDialog = null;
    }

    public static boolean isEmptyString(CharSequence text) {
        return text == null || text.toString().trim().isEmpty() || "null".equals(text.toString());
    }

    public static byte[] HexStringToByteArray(String hex) {
        return com.ralvelor.sdk.common.Utils.hexStringToByteArray(hex);
    }

    public static String ByteArrayToHexString(byte[] bytes) {
        return com.ralvelor.sdk.common.Utils.byteArrayToHexString(bytes);
    }

    public static String checkNull(String text) {
        return text == null ? "" : text;
    }

    public static Bitmap base64ToBitmap(String base64) {
        return com.ralvelor.sdk.common.Utils.base64ToBitmap(base64);
    }

    public static byte[] base64ImageDecode(String base64) {
        return com.ralvelor.sdk.common.Utils.base64ImageDecode(base64);
    }

    /** The last four digits behind dots: "1234" and "4111111111111234" both show as "•••• 1234". */
    public static String getMaskedCardNumber(String cardNumber) {
        if (cardNumber == null) {
            return "";
        }
        String last = cardNumber.length() > 4 ? cardNumber.substring(cardNumber.length() - 4) : cardNumber;
        return "\u2022\u2022\u2022\u2022 " + last;
    }

    /** A colour given as "#RRGGBB", "RRGGBB" or "R,G,B"; white when it is missing or unreadable. */
    public static int validateColor(String color) {
        if (isEmptyString(color) || "0".equals(color)) {
            return Color.WHITE;
        }
        try {
            if (color.contains(",")) {
                String[] rgb = color.split(",");
                return Color.rgb(Integer.parseInt(rgb[0].trim()), Integer.parseInt(rgb[1].trim()), Integer.parseInt(rgb[2].trim()));
            }
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (RuntimeException e) {
            return Color.WHITE;
        }
    }

    /** The symbol of an ISO 4217 currency code, or the code itself when it is not one. */
    public static String getCurrencySymbol(String currencyCode) {
        try {
            return Currency.getInstance(currencyCode.trim()).getSymbol();
        } catch (RuntimeException e) {
            return checkNull(currencyCode);
        }
    }

    public static String toCurrencyFormat(double amount) {
        return new DecimalFormat("0.00").format(amount);
    }

    /**
     * Reads typed digits as an amount in cents: "1250" and "12.50" both give "12.50", and each new
     * digit shifts the amount one place left.
     */
    public static String formattedDecimal(String value) {
        String digits = value.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
            return "0.00";
        }
        return toCurrencyFormat(Long.parseLong(digits) / 100.0);
    }

    public static void setEditTextSelection(int start, int end, EditText editText) {
        int length = editText.getText().length();
        editText.setSelection(Math.min(Math.max(start, end), length));
    }
}
