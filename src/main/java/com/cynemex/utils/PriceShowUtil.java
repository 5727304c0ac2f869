package com.cynemex.utils;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

/**
 * How prices are written: no trailing zeros, a range as "min-max", an optional ¥ sign.
 */
public class PriceShowUtil {

    /**
     * True for a non-empty value.
     */
    public static boolean isValued(String value) {
        return !TextUtils.isEmpty(value);
    }

    /**
     * Drops trailing zeros and a trailing dot: "12.50" gives "12.5", "12.00" gives "12". Null gives "".
     */
    public static String subZeroAndDot(String s) {
        if (s == null) {
            return "";
        }
        if (s.indexOf('.') > 0) {
            s = s.replaceAll("0+$", "").replaceAll("[.]$", "");
        }
        return s;
    }

    /**
     * The lowest activity price, with 起 when the highest differs from it.
     */
    public static String activityPrice(String minPrice, String maxPrice) {
        String min = subZeroAndDot(minPrice);
        String max = subZeroAndDot(maxPrice);
        return isValued(max) && !max.equals(min) ? min + "起" : min;
    }

    /**
     * Writes the price, or the range "min-max" when the two differ, into the view (when there is
     * one) and returns the text. With yen the text starts with ¥, drawn yenSmaller sp smaller than
     * the digits; strike draws the text struck through, as for an original price.
     */
    public static String showPrice(TextView textView, String minPrice, String maxPrice, int yenSmaller, boolean yen, boolean strike) {
        String min = subZeroAndDot(minPrice);
        String max = subZeroAndDot(maxPrice);
        String price = isValued(max) && !max.equals(min) ? min + "-" + max : min;
        return show(textView, price, yenSmaller, yen, strike);
    }

    /**
     * Like showPrice, but writes only the lowest price.
     */
    public static String showPrice1(TextView textView, String minPrice, String maxPrice, int yenSmaller, boolean yen, boolean strike) {
        return show(textView, subZeroAndDot(minPrice), yenSmaller, yen, strike);
    }

    private static String show(TextView textView, String price, int yenSmaller, boolean yen, boolean strike) {
        String text = yen ? "¥" + price : price;
        if (textView != null) {
            SpannableString ss = new SpannableString(text);
            if (yen) {
                float sp = textView.getTextSize() / textView.getResources().getDisplayMetrics().scaledDensity;
                ss.setSpan(new AbsoluteSizeSpan((int) (Math.max(1, sp - yenSmaller) * textView.getResources().getDisplayMetrics().scaledDensity)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(ss);
            if (strike) {
                textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                textView.getPaint().setFlags(textView.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
        return text;
    }
}
