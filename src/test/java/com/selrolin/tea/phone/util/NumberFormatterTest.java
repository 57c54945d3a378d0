package com.selrolin.tea.phone.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumberFormatterTest {

    /** Cart and order totals are shown with two decimals, whatever the input precision. */
    @Test
    public void pricesShowTwoDecimals() {
        assertEquals("3.00", NumberFormatter.formatDouble(3));
        assertEquals("0.10", NumberFormatter.formatDouble(0.1 + 0.0000001));
        assertEquals("12.50", NumberFormatter.formatNumberString("12.5"));
    }
}
