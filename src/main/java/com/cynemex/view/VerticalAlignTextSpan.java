/*
 * Draws a span of text at its own fixed sp size and shifts it vertically toward the middle of the
 * line. getSize and draw both build their paint through getCustomTextPaint, so the width reserved
 * in layout matches the drawn glyphs. draw then moves the baseline by comparing the span's own
 * ascent and descent with the line's top and bottom.
 */
package com.cynemex.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import com.cynemex.base.GlobalApp;
import com.cynemex.utils.DensityUtil;

/**
 * 特定文本居中
 */

public class VerticalAlignTextSpan extends ReplacementSpan {
    // 自定义字体大小
    private int fontSizeSp;

    public VerticalAlignTextSpan(int fontSizeSp) {
        this.fontSizeSp = fontSizeSp;
    }

    /**
     * Measures with the resized paint, not the incoming one, so layout reserves room for the
     * custom size; the cast truncates the float width. fontMetricsInt is left untouched, so line
     * height still comes from the surrounding text.
     */
    @Override
    public int getSize(Paint paint, CharSequence charSequence, int start,
                       int end, Paint.FontMetricsInt fontMetricsInt) {
        CharSequence subSequence = charSequence.subSequence(start, end);
        TextPaint textPaint = getCustomTextPaint(paint);
        float width = textPaint.measureText(subSequence.toString());
        return (int) width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence charSequence, int start,
                     int end, float x, int top, int y, int bottom, Paint paint) {
        // 重新绘制

        CharSequence subSequence = charSequence.subSequence(start, end);
        TextPaint textPaint = getCustomTextPaint(paint);
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        /*
         * 此处调整文本高度 垂直方向
         */
        // 重新计算文本高度，(y+fm.ascent+ y+fm.descent)/2
        // 是计算出span矩形区域的中间纵坐标，(top + bottom)/2是计算出整个可用矩形区域(TextView设置的高度)的中间纵坐标
        // 将两者之差换算到y轴绘制文本的坐标上，同时调整少许（让界面看起来更加居中显示）
        int newCoordinatesY = y - ((y + fontMetricsInt.ascent + y + fontMetricsInt.descent) / 2 - (top + bottom) / 2)
                + 4;
        // Example: y=100, ascent=-30, descent=8, top=60, bottom=110 gives span middle
        // (70+108)/2=89 and area middle 85, so newY = 100-(89-85)+4 = 100.
        canvas.drawText(subSequence.toString(), x, newCoordinatesY, textPaint);
    }


    /**
     * Copying keeps color, typeface and flags while leaving the caller's paint at its own size;
     * the sp value is converted to px through the application context on every call.
     */
    private TextPaint getCustomTextPaint(Paint srcPaint) {
        // 复制一个新的画笔，不影响原画笔
        TextPaint paint = new TextPaint(srcPaint);
        // sp 转成 px
        paint.setTextSize(DensityUtil.sp2px(GlobalApp.getContext(), fontSizeSp));
        return paint;
    }
}
