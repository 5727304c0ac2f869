package com.cynemex.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Arithmetic helpers that route doubles through BigDecimal so results avoid binary rounding noise,
 * plus two-decimal formatting helpers.
 */
public class DoubleUtils {
    /**
     * 提供精确的加法运算
     *
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */
    public static String add(double v1, double v2) {
        // Double.toString gives the shortest decimal form, so no digits are lost before adding.
        // The sum keeps at least two decimals, as an amount shows: add(0.1, 0.2) returns "0.30".
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        try {
            BigDecimal sum = b1.add(b2);
            String result = sum.setScale(Math.max(sum.scale(), 2)).toPlainString();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }

    /**
     * @Description: 提供double类型精确计算的减法
     * @param v1 被减数
     * @param v2 减数
     * @return: double
     */
    public static double sub(double v1, double v2) {
        // Double.toString gives the shortest decimal form, so sub(0.3, 0.1) yields 0.2 rather than
        // 0.19999999999999998.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        try {
            return b1.subtract(b2).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0.0;
    }

    /**
     * @Description: 提供double类型精确计算的乘法
     * @param v1 乘数1
     * @param v2 乘数2
     * @return: double
     */
    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        try {
            return b1.multiply(b2).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0.0;
    }

    /**
     * @Description: 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指定精度，以后的数字直接舍去。
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return: double
     */
    public static double div(double v1, double v2, int scale) {

        // Digits beyond scale are truncated, not rounded: div(2, 3, 2) gives 0.66. A zero divisor
        // throws inside the try and yields 0.0.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        try {
            return b1.divide(b2, scale, BigDecimal.ROUND_DOWN).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0.0;
    }

    /**
     * 保留两位小数
     */
    public static String doubleToString(double doublenum) {

        // Always two decimals, using DecimalFormat's default half-even rounding; 2.5 becomes
        // "2.50".
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(doublenum);
    }

    /**
     * 保留两位小数
     */
    public static String doubleToString2(double doublenum) {
        // The BigDecimal holds the exact binary value of the double, and HALF_UP is applied to
        // that value. Trailing zeros are then stripped: 2.5 gives "2.5" and 3.0 gives "3".
        BigDecimal bd = new BigDecimal(doublenum);
        return subZeroAndDot(bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
    }

    public static String doubleToString2(String doublenum) {
        // Null or empty input gives "". Text that fails to parse is returned unchanged.
        if(TextUtils.isEmpty(doublenum))
            return "";

        try {
            return doubleToString2(Double.parseDouble(doublenum));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return doublenum;
    }
    public static String doubleToString3(String doublenum) {
        if(TextUtils.isEmpty(doublenum))
            return "";

        try {
            // The string is parsed directly, so no binary error enters: "1.005" gives "1.01" and
            // "3" gives "3.00".
            BigDecimal bd = new BigDecimal(doublenum);
            return bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return doublenum;
    }

    public static String subZeroAndDot(String s){
        // Only strings with a dot after the first character are touched. This leaves "100" intact,
        // and ".5" is not changed either.
        if(!TextUtils.isEmpty(s) && s.indexOf(".") > 0){
            // The pattern is anchored at the end, so every trailing zero goes: "2.500" becomes
            // "2.5", and "3.00" becomes "3.".
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    /**
     * @return 四舍五入，保留2位小数
     */
    public static double getTwoDouble(double s){
        // Rounds half up on the scaled value: 1.236 gives 123.6, which rounds to 124, and the
        // result is 1.24.
        double rounded = Math.round(s * 100);
        rounded = rounded/100;
        return rounded;
    }
}
