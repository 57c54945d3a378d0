/*
 * Formats numbers as text with exactly two decimals through one shared DecimalFormat, and adds
 * doubles via BigDecimal.
 */
package com.selrolin.tea.phone.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 数字格式化
 */
public class NumberFormatter {


    public static DecimalFormat decimalFormat=new DecimalFormat("0.00");//格式化设置
    /**
     * 保留小数点后两位
     */
    public static String formatDouble(double double_number) {

        return decimalFormat.format(double_number);
    }

    /**
     * Sums two amounts in decimal, so 0.1 and 0.2 give 0.3 and 100.0 and 10.0 give 110.0.
     */
    public static BigDecimal sum(double a, double b) {
        return new BigDecimal(String.valueOf(a)).add(new BigDecimal(String.valueOf(b)));
    }

    public static String formatNumberString(String quantity) {

        // A null or non-numeric string such as "abc" throws from parseDouble; "3" gives "3.00".
        return decimalFormat.format(Double.parseDouble(quantity));
    }

}
