/*
 * Rounds a decimal string to exactly two places, rounding halves away from zero, and returns it as
 * plain text.
 */
package com.valmelor.android.wifimaster.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DecimalUtils {
    public static String formatToTwoDecimals(String input) {
        BigDecimal decimal = new BigDecimal(input);
        return decimal.setScale(2, RoundingMode.HALF_UP).toString();
    }
}
