/*
 * Keeps its text on one line and, at each measure, picks a text size at which the whole text fits
 * the width available. The size is always worked out from the first text size seen, so the text
 * grows back up to it when the text gets shorter or the room grows.
 */
package com.cynemex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A one-line TextView that shrinks its text size when the text is wider than the room it has
 * (its width spec or max width), so a long price still shows in full.
 */
@SuppressLint("AppCompatCustomView")
public class SingleLineZoomTextView extends TextView {
    /**
     * Text size in pixels captured at the first measure; -1 means it has not been read yet.
     */
    private float baseSize = -1;
    private final TextPaint measurePaint = new TextPaint();

    public SingleLineZoomTextView(Context context) {
        super(context);
        setSingleLine(true);
    }

    public SingleLineZoomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (baseSize < 0) {
            baseSize = getTextSize();
        }
        // Starts from the max width when one is set; otherwise there is no limit.
        int room = getMaxWidth() > 0 && getMaxWidth() < Integer.MAX_VALUE ? getMaxWidth() : Integer.MAX_VALUE;
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            room = Math.min(room, MeasureSpec.getSize(widthMeasureSpec));
        }
        // What is left for the text itself after padding and compound drawables.
        room -= getCompoundPaddingLeft() + getCompoundPaddingRight();
        measurePaint.set(getPaint());
        measurePaint.setTextSize(baseSize);
        float desired = Layout.getDesiredWidth(getText(), measurePaint);
        float target = baseSize;
        if (room > 0 && desired > room) {
            // Scales in proportion: a base of 40px, room of 200 and desired width of 250 give
            // 32px.
            target = baseSize * room / desired;
        }
        // Sets the size only when it changes, because setTextSize asks for another layout.
        if (target != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, target);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
