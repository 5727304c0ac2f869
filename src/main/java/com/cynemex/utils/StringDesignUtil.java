/*
 * Builds colored text in two ways. The getSpannableStringBuilder overloads attach
 * ForegroundColorSpan objects over character ranges. The getSpanned overloads rewrite the text
 * into HTML font tags and parse it with Html.fromHtml. Keys or segments are paired with colors by
 * array index.
 */
package com.cynemex.utils;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * 做一个字符串样式处理的帮助类
 */
public class StringDesignUtil {

    /**
     * 对指定区间使用同一种颜色样式
     */
    public static SpannableStringBuilder getSpannableStringBuilder(String string, int colorId, int start, int end) {
        SpannableStringBuilder style = new SpannableStringBuilder(string);
        // Empty or out-of-range ranges are ignored and the text comes back uncolored; end is
        // exclusive, so start 2 and end 5 color characters 2 to 4.
        if (start >= 0 && end > start && end <= string.length()) {
            style.setSpan(new ForegroundColorSpan(colorId), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return style;
    }

    /**
     * 字符串中多个关键词标识为多样式
     */
    public static SpannableStringBuilder getSpannableStringBuilder(String string, String[] keys, int[] colorIds) {
        SpannableStringBuilder style = new SpannableStringBuilder(string);
        if (keys != null) {
            // A key whose index has no matching color is skipped.
            for (int i = 0; i < keys.length; i++) {
                String key = keys[i];
                if (!TextUtils.isEmpty(key) && string.contains(key)) {
                    if (colorIds != null && colorIds.length > i) {
                        // indexOf finds only the first occurrence, so in "a-b-a" with key "a" only
                        // character 0 is colored.
                        int start = string.indexOf(key);
                        int end = start + key.length();
                        if (end > start && end <= string.length()) {
                            style.setSpan(new ForegroundColorSpan(colorIds[i]), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }
        }
        return style;
    }

    /**
     * 多个文本设置不同颜色
     * @param texts 多个文本
     * @param colorIds 对应文本的多个颜色色值
     */
    public static SpannableStringBuilder getSpannableStringBuilder(String[] texts, int[] colorIds) {
        SpannableStringBuilder style = new SpannableStringBuilder();
        if(texts != null){
            for(int i =0;i<texts.length;i++){
                // Each segment's span starts at the length before its append, so texts "ab" and
                // "cde" get spans 0–2 and 2–5.
                int start = style.length();
                style.append(texts[i]);
                if(colorIds != null && colorIds.length > i){
                    style.setSpan(new ForegroundColorSpan(colorIds[i]),start,style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return style;
    }

    /**
     * 把字符串中的关键词标为指定颜色
     *
     * @param color 颜色字符串
     */
    public static Spanned getSpanned(String string, String key, String color) {
        // String.replace wraps every occurrence, unlike the span overloads; color goes in
        // unquoted, and fromHtml also parses any other markup already in string.
        String updateString = string.replace(key, "<font color=" + color + ">" + key + "</font>");
        return Html.fromHtml(updateString);
    }

    /**
     * @param keys   多个关键字标识【注意关键字不能存在包含关系】
     * @param colors 对应关键字的颜色字符串
     */
    public static Spanned getSpanned(String string, String[] keys, String[] colors) {
        if (keys != null && colors != null) {
            for (int i = 0; i < keys.length; i++) {
                if (colors.length > i) {
                    // Each replacement runs on the already rewritten string, so a later key that
                    // matches an earlier key's text or its inserted tag gets wrapped again; this
                    // is why keys must not contain each other.
                    string = string.replace(keys[i], "<font color=" + colors[i] + ">" + keys[i] + "</font>");
                }
            }
        }
        return Html.fromHtml(string);
    }

    /**
     * 多段文字使用不同颜色
     */
    public static Spanned getSpanned(String[] texts, String[] colors) {
        StringBuilder stBuilder = new StringBuilder();
        if (texts != null && colors != null) {
            for (int i = 0; i < texts.length; i++) {
                // Texts beyond the length of colors are not appended at all, so texts "a" and "b"
                // with one color yield only "a".
                if (colors.length > i) {
                    stBuilder.append("<font color=");
                    stBuilder.append(colors[i]);
                    stBuilder.append(">");
                    stBuilder.append(texts[i]);
                    stBuilder.append("</font>");
                }
            }
        }
        return Html.fromHtml(stBuilder.toString());
    }
}
