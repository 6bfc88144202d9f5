package com.draderel.commonmodule.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Money arithmetic of the checkout and marketing screens. */
public class ArithHelperTest {

    @Test
    public void sumsAndDifferencesOfAmountsStayExact() {
        assertEquals("0.3", ArithHelper.add("0.1", "0.2").toString());
        assertEquals("87.50", ArithHelper.strSub1("100", "12.5", 2));
        assertEquals("100.05", ArithHelper.strAdd("99.999", "0.05", 2));
        assertEquals("8.50", ArithHelper.mul("0.85", "10").toString());
        assertEquals(5.0, ArithHelper.add("", "5").doubleValue(), 0);
    }

    @Test
    public void roundingFollowsEachMethodsRule() {
        assertEquals("26.67", ArithHelper.strDiv2("200", "7.5", 2));
        assertEquals("12.34", ArithHelper.strDown("12.349", 2));
        assertEquals("0.66", ArithHelper.strDivDown("2", "3", 2));
        assertEquals("2.35", ArithHelper.round(2.345, 2).toString());
        assertEquals("1", ArithHelper.strRemainder2Str("4", "3", 0));
    }

    @Test
    public void displayDropsTrailingZeros() {
        assertEquals("8.5", ArithHelper.show("8.50"));
        assertEquals("10", ArithHelper.stripTrailingZeros("10.00"));
        assertEquals("0", ArithHelper.show("0.00"));
    }

    @Test
    public void comparisonsTellGreaterFromNotLess() {
        assertTrue(ArithHelper.strcompareTo("7.5", "0"));
        assertFalse(ArithHelper.strcompareTo("0", "0"));
        assertTrue(ArithHelper.strcompareTo2("0", "0"));
        assertFalse(ArithHelper.strcompareTo2("-0.01", "0"));
        assertTrue(ArithHelper.strcompareTo3("100", "95.50"));
        assertFalse(ArithHelper.strcompareTo3("95.49", "95.50"));
    }
}
