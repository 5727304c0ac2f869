/*
 * Draws a row of labelled steps as circles joined by line segments, colouring the reached ones red
 * and the rest grey. setPointStrings stores the labels and the step count, then asks for a redraw.
 * onDraw divides the padded width into one equal cell per label and draws each label under its
 * circle.
 */
package com.cynemex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal progress line of named steps (e.g. apply, review, refund). setPointStrings(names,
 * step) marks the first step points and the line between them as reached.
 */
public class TimeLineView extends View {
    private static final int DONE_COLOR = 0xffff3333;
    private static final int TODO_COLOR = 0xffcccccc;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> points = new ArrayList<>();
    private int step;

    public TimeLineView(Context context) {
        super(context);
    }

    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPointStrings(List<String> points, int step) {
        // A null list becomes an empty one, so onDraw returns without drawing anything.
        this.points = points == null ? new ArrayList<>() : points;
        this.step = step;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is 50 dp plus vertical padding. resolveSize keeps this unless the parent
        // gives an exact size or a smaller limit.
        int height = (int) (50 * getResources().getDisplayMetrics().density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = points.size();
        if (n == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = 5 * density;
        // For example, 300 px of inner width with 3 labels gives 100 px cells, with circle centres
        // at 50, 150 and 250.
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) n;
        float lineY = getPaddingTop() + 12 * density;
        paint.setStrokeWidth(2 * density);
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < n; i++) {
            float cx = getPaddingLeft() + cellWidth * (i + 0.5f);
            if (i < n - 1) {
                // A segment is red only when both of its ends are reached. With 3 labels and step
                // 2, segment 0–1 is red (1 < 2) and segment 1–2 is grey (2 < 2 is false).
                paint.setColor(i + 1 < step ? DONE_COLOR : TODO_COLOR);
                canvas.drawLine(cx, lineY, cx + cellWidth, lineY, paint);
            }
            paint.setColor(i < step ? DONE_COLOR : TODO_COLOR);
            canvas.drawCircle(cx, lineY, radius, paint);
            paint.setColor(i < step ? 0xff333333 : 0xff999999);
            canvas.drawText(points.get(i), cx, lineY + radius + 16 * density, paint);
        }
    }
}
