/*
 * Draws a vertical list of Pickers as a wheel that the user can drag. selected is the index drawn
 * at the vertical center, and moveOffset is the drag distance not yet turned into whole steps;
 * onTouchEvent updates both, and onDraw places every item from them. While dragging, passing half
 * an item height steps the selection; on release the offset snaps to zero and the listener gets
 * the item then centered. setData and setSelected keep selected inside the list.
 */
package com.cynemex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cynemex.base.Pickers;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of choices: the selected item sits in the middle, its neighbours above and below in
 * smaller, paler text. Dragging moves the wheel; on release it settles on the nearest item and
 * tells the onSelectListener.
 */
public class PickerScrollView extends View {
    private List<Pickers> data = new ArrayList<>();
    /**
     * Index of the centered item; it stays within data, and is 0 for an empty list.
     */
    private int selected;
    /**
     * Pixels dragged beyond the selected item's resting place; a positive value moves the items
     * down.
     */
    private float moveOffset;
    private float lastY;
    private onSelectListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PickerScrollView(Context context) {
        super(context);
    }

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<Pickers> data) {
        this.data = data == null ? new ArrayList<>() : data;
        // The selection is changed only when the new list is too short for it; a longer list keeps
        // the old index.
        if (selected >= this.data.size()) {
            selected = Math.max(this.data.size() - 1, 0);
            moveOffset = 0;
        }
        invalidate();
    }

    public void setSelected(int selected) {
        // An out-of-range index is ignored and leaves the selection as it was.
        if (selected >= 0 && selected < data.size()) {
            this.selected = selected;
            moveOffset = 0;
            invalidate();
        }
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Row height in pixels; both the drag steps and the drawing positions use it.
     */
    private float itemHeight() {
        return 40 * getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no data, touches are refused, so data.get(selected) below is never called on an
        // empty list.
        if (data.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Adds the finger's movement since the last event, so a downward drag makes the
                // offset larger.
                moveOffset += event.getY() - lastY;
                lastY = event.getY();
                float h = itemHeight();
                // Each full item height dragged moves the selection by one, within the list.
                while (moveOffset > h / 2 && selected > 0) {
                    selected--;
                    // Subtracting a whole row keeps the drawing in place: with 40px rows an offset
                    // of 25 becomes -15 with the item above now selected.
                    moveOffset -= h;
                }
                while (moveOffset < -h / 2 && selected < data.size() - 1) {
                    selected++;
                    moveOffset += h;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps to the selected item; the listener is told on every release, even when the
                // selection did not change.
                moveOffset = 0;
                invalidate();
                if (listener != null) {
                    listener.onSelect(data.get(selected));
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < data.size(); i++) {
            // Rows are h apart around the center and shifted by the drag; with centerY 100, h 40
            // and selected 2, item 3 is drawn at 140.
            float y = centerY + (i - selected) * h + moveOffset;
            String text = data.get(i).getShowConetnt();
            // Skips items with null text and rows more than one item outside the view.
            if (text == null || y < -h || y > getHeight() + h) {
                continue;
            }
            // 0 at the center, rising to 1 at the top or bottom edge and staying 1 beyond it.
            float distance = Math.min(Math.abs(y - centerY) / (getHeight() / 2f), 1f);
            // The text shrinks from 18dp at the center to 12dp at the edges.
            paint.setTextSize((18 - 6 * distance) * density);
            paint.setColor(i == selected ? 0xff333333 : 0xff999999);
            // Alpha is set after the color because setColor replaces it; it falls from 255 at the
            // center to 102 at the edges.
            paint.setAlpha((int) (255 * (1 - 0.6f * distance)));
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Subtracting half of ascent plus descent centers the glyphs vertically on y.
            canvas.drawText(text, getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    public interface onSelectListener {
        void onSelect(Pickers pickers);
    }
}
