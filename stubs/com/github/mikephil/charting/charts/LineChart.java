// Stand-in for MPAndroidChart: com.github.mikephil.charting.charts.LineChart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/** A line through the entries, with an optional drawable filling the area under it. */
public class LineChart extends Chart {

    private final Path path = new Path();
    private Drawable fillDrawable;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * MPAndroidChart sets the fill drawable on a LineDataSet, not on the chart; here the chart
     * holds one fill for its single line.
     */
    public void setFillDrawable(Drawable drawable) {
        this.fillDrawable = drawable;
        invalidate();
    }

    @Override
    protected void drawValues(Canvas canvas) {
        if (entries.isEmpty()) return;
        path.reset();
        for (int i = 0; i < entries.size(); i++) {
            float x = xPixel(i), y = yPixel(entries.get(i).getY());
            if (i == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        if (fillDrawable != null) {
            Path fill = new Path(path);
            fill.lineTo(xPixel(entries.size() - 1), bottom);
            fill.lineTo(xPixel(0), bottom);
            fill.close();
            canvas.save();
            canvas.clipPath(fill);
            fillDrawable.setBounds((int) left, (int) top, (int) right, (int) bottom);
            fillDrawable.draw(canvas);
            canvas.restore();
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(color);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size(); i++) {
            canvas.drawCircle(xPixel(i), yPixel(entries.get(i).getY()), 3 * getResources().getDisplayMetrics().density, paint);
        }
    }
}
