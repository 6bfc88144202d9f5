package com.draderel.commonmodule.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money and number arithmetic on decimal strings with BigDecimal, so amounts such as 0.1 + 0.2 stay
 * exact. An empty or null amount counts as 0.
 */
public class ArithHelper {

    private static final int DEF_DIV_SCALE = 10;

    private ArithHelper() {
    }

    private static BigDecimal big(String v) {
        return TextUtils.isEmpty(v) ? BigDecimal.ZERO : new BigDecimal(v.trim());
    }

    public static BigDecimal add(String v1, String v2) {
        return big(v1).add(big(v2));
    }

    public static BigDecimal sub(String v1, String v2) {
        return big(v1).subtract(big(v2));
    }

    public static BigDecimal mul(String v1, String v2) {
        return big(v1).multiply(big(v2));
    }

    public static double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static BigDecimal div(double v1, double v2) {
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), DEF_DIV_SCALE, RoundingMode.HALF_UP);
    }

    public static BigDecimal div(String v1, String v2, int scale) {
        return big(v1).divide(big(v2), scale, RoundingMode.HALF_UP);
    }

    /** Rounds half up to scale places, e.g. round(2.345, 2) = 2.35. */
    public static BigDecimal round(double v, int scale) {
        return BigDecimal.valueOf(v).setScale(scale, RoundingMode.HALF_UP);
    }

    public static BigDecimal round(String v, int scale) {
        return big(v).setScale(scale, RoundingMode.HALF_UP);
    }

    public static String strAdd(String v1, String v2, int scale) {
        return add(v1, v2).setScale(scale, RoundingMode.HALF_UP).toString();
    }

    public static String strSub(String v1, String v2, int scale) {
        return sub(v1, v2).setScale(scale, RoundingMode.HALF_UP).toString();
    }

    public static String strSub1(String v1, String v2, int scale) {
        return strSub(v1, v2, scale);
    }

    public static String strMul2(String v1, String v2, int scale) {
        return mul(v1, v2).setScale(scale, RoundingMode.HALF_UP).toString();
    }

    public static String strDiv(String v1, String v2, int scale) {
        return div(v1, v2, scale).toString();
    }

    public static String strDiv2(String v1, String v2, int scale) {
        return div(v1, v2, scale).toString();
    }

    /** Divides and drops the digits past scale, e.g. 10 / 3 at 2 places = 3.33, 2 / 3 = 0.66. */
    public static String strDivDown(String v1, String v2, int scale) {
        return big(v1).divide(big(v2), scale, RoundingMode.DOWN).toString();
    }

    public static String strRound(String v, int scale) {
        return big(v).setScale(scale, RoundingMode.HALF_UP).toString();
    }

    /** Truncates to scale places, e.g. 12.349 at 2 places = 12.34. */
    public static String strDown(String v, int scale) {
        return big(v).setScale(scale, RoundingMode.DOWN).toString();
    }

    public static String strRemainder2Str(String v1, String v2, int scale) {
        return big(v1).remainder(big(v2)).setScale(scale, RoundingMode.HALF_UP).toString();
    }

    /** v1 greater than v2. */
    public static boolean strcompareTo(String v1, String v2) {
        return big(v1).compareTo(big(v2)) > 0;
    }

    /** v1 not less than v2. */
    public static boolean strcompareTo2(String v1, String v2) {
        return big(v1).compareTo(big(v2)) >= 0;
    }

    /** v1 not less than v2, e.g. the money paid against the money due. */
    public static boolean strcompareTo3(String v1, String v2) {
        return big(v1).compareTo(big(v2)) >= 0;
    }

    /** "12.50" becomes "12.5", "10.00" becomes "10". */
    public static String stripTrailingZeros(String v) {
        BigDecimal d = big(v);
        return d.signum() == 0 ? "0" : d.stripTrailingZeros().toPlainString();
    }

    /** An amount for display, without trailing zeros: "8.50" is shown as "8.5". */
    public static String show(String v) {
        return stripTrailingZeros(v);
    }

    /** A double amount for display, as show(String): 8.5 is shown as "8.5", 10.0 as "10". */
    public static String show(double v) {
        return show(String.valueOf(v));
    }
}
