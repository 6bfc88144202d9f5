package com.draderel.commonmodule.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class StringUtils {

    /** Null, empty, blank and the text "null" count as empty. */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }

    /**
     * Cuts an amount to the decimal places chosen in the pay settings: "0" keeps the amount to the
     * fen (0.01), "1" to the jiao (0.1), "2" to the yuan; the digits past it are dropped.
     */
    public static String decimalPlaces(String money, String choice) {
        if (isEmpty(money)) {
            return "0";
        }
        int scale;
        if ("1".equals(choice)) {
            scale = 1;
        } else if ("2".equals(choice)) {
            scale = 0;
        } else {
            scale = 2;
        }
        return new BigDecimal(money.trim()).setScale(scale, RoundingMode.DOWN).toPlainString();
    }
}
