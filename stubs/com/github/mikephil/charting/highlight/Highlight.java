// Stand-in for MPAndroidChart: com.github.mikephil.charting.highlight.Highlight.
package com.github.mikephil.charting.highlight;

/** The selected value of a chart. */
public class Highlight {
    private final float x;
    private final float y;

    public Highlight(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
