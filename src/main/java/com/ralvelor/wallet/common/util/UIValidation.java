/*
 * Checks of the add-card form. The is...Empty checks answer true when the field holds a usable
 * value, so callers refuse the field when they answer false.
 */
package com.ralvelor.wallet.common.util;

import java.util.Calendar;

public class UIValidation {

    /** A card number of 16 digits that passes the Luhn check. */
    public static boolean isPanEmpty(String pan) {
        if (pan == null || !pan.matches("\\d{16}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < pan.length(); i++) {
            int digit = pan.charAt(pan.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    public static boolean isEmptyString(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** Letters, spaces, dots, apostrophes and hyphens, 2 to 26 characters. */
    public static boolean validateCardHolderName(String name) {
        return name != null && name.matches("[\\p{L} .'-]{2,26}");
    }

    public static boolean isExpMonthEmpty(String month) {
        if (month == null || !month.matches("\\d{1,2}")) {
            return false;
        }
        int value = Integer.parseInt(month);
        return value >= 1 && value <= 12;
    }

    public static boolean isExpYearEmpty(String year) {
        return year != null && year.matches("\\d{2}");
    }

    /** The card must not have expired: month and two-digit year not before the current month. */
    public static boolean isValidExpDate(int month, int year) {
        Calendar now = Calendar.getInstance();
        int currentYear = now.get(Calendar.YEAR) % 100;
        int currentMonth = now.get(Calendar.MONTH) + 1;
        return year > currentYear || (year == currentYear && month >= currentMonth);
    }

    public static boolean isCVVEmpty(String cvv) {
        return cvv != null && cvv.matches("\\d{3,4}");
    }
}
