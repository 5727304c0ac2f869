// Stand-in for MPAndroidChart: com.github.mikephil.charting.charts.BarChart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/** One bar per entry, its height the entry's value. */
public class BarChart extends Chart {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawValues(Canvas canvas) {
        // Each bar takes 60% of its slot (0.3 of the slot on either side), where MPAndroidChart
        // reads the bar width from the bar data.
        float half = (right - left) / Math.max(1, entries.size()) * 0.3f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        for (int i = 0; i < entries.size(); i++) {
            float x = xPixel(i);
            canvas.drawRect(x - half, yPixel(entries.get(i).getY()), x + half, bottom, paint);
        }
    }
}
