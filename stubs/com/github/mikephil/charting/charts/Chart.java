// Stand-in for MPAndroidChart: com.github.mikephil.charting.charts.Chart (base of LineChart/BarChart).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a list of entries over an x axis with labels; a tap selects the nearest entry and reports
 * it to the OnChartValueSelectedListener, a tap beside the plot clears the selection.
 */
public abstract class Chart extends View {

    protected final List<Entry> entries = new ArrayList<>();
    protected final List<String> xLabels = new ArrayList<>();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int color = 0xff3f51b5;
    protected float left, top, right, bottom;
    private int selected = -1;
    private OnChartValueSelectedListener listener;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(0xff999999);
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** The values to draw, in order along the x axis. */
    public void setEntries(List<? extends Entry> values) {
        // MPAndroidChart has no setEntries or setXLabels; there values arrive through setData with
        // a data object, and labels come from an axis formatter.
        entries.clear();
        if (values != null) entries.addAll(values);
        selected = -1;
        invalidate();
    }

    /** Labels under the x axis, one per entry. */
    public void setXLabels(List<String> labels) {
        xLabels.clear();
        if (labels != null) xLabels.addAll(labels);
        invalidate();
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        this.listener = l;
    }

    /** The value at the top of the plot: a little above the largest value. */
    protected float maxY() {
        float max = 0;
        for (Entry e : entries) max = Math.max(max, e.getY());
        return max > 0 ? max * 1.1f : 1f;
    }

    /** The x pixel of the entry at this index. */
    protected float xPixel(int index) {
        float step = (right - left) / Math.max(1, entries.size());
        return left + step * (index + 0.5f);
    }

    protected float yPixel(float y) {
        return bottom - (bottom - top) * Math.max(0, y) / maxY();
    }

    protected abstract void drawValues(Canvas canvas);

    @Override
    protected void onDraw(Canvas canvas) {
        float pad = 8 * getResources().getDisplayMetrics().density;
        left = getPaddingLeft() + pad;
        right = getWidth() - getPaddingRight() - pad;
        top = getPaddingTop() + pad;
        bottom = getHeight() - getPaddingBottom() - pad - textPaint.getTextSize() * 1.5f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(0xffdddddd);
        canvas.drawLine(left, bottom, right, bottom, paint);
        for (int i = 0; i < entries.size() && i < xLabels.size(); i++) {
            canvas.drawText(xLabels.get(i), xPixel(i), bottom + textPaint.getTextSize() * 1.3f, textPaint);
        }
        drawValues(canvas);
        if (selected >= 0 && selected < entries.size()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xffbbbbbb);
            canvas.drawLine(xPixel(selected), top, xPixel(selected), bottom, paint);
            textPaint.setColor(color);
            canvas.drawText(String.valueOf(entries.get(selected).getY()), xPixel(selected), Math.max(top + textPaint.getTextSize(), yPixel(entries.get(selected).getY()) - textPaint.getTextSize() / 2), textPaint);
            textPaint.setColor(0xff999999);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only taps are handled; MPAndroidChart's charts also drag and pinch-zoom by default.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) return true;
        if (event.getActionMasked() != MotionEvent.ACTION_UP) return super.onTouchEvent(event);
        int nearest = -1;
        if (event.getX() >= left && event.getX() <= right) {
            float best = Float.MAX_VALUE;
            for (int i = 0; i < entries.size(); i++) {
                float d = Math.abs(xPixel(i) - event.getX());
                if (d < best) {
                    best = d;
                    nearest = i;
                }
            }
        }
        selected = nearest;
        invalidate();
        if (listener != null) {
            if (nearest < 0) {
                listener.onNothingSelected();
            } else {
                Entry e = entries.get(nearest);
                // This Highlight carries only x and y; MPAndroidChart's also names the data set
                // and the pixel position.
                listener.onValueSelected(e, new Highlight(e.getX(), e.getY()));
            }
        }
        return true;
    }
}
