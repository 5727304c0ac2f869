package com.cynemex.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

/**
 * A row of overlapping round avatars of a live room's visitors. At most VISIBLE_COUNT are shown;
 * a newly added avatar goes in front and pushes the last one out.
 */
public class MyPileAvertView extends LinearLayout {
    /**
     * Shared by every instance; the live pages set it to the number of visitors.
     */
    public static int VISIBLE_COUNT = 3;

    public MyPileAvertView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public MyPileAvertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setAvertImages(List<Drawable> images) {
        removeAllViews();
        for (int i = 0; i < images.size() && i < VISIBLE_COUNT; i++) {
            addView(createAvert(images.get(i), getChildCount() > 0));
        }
    }

    public void addAvertImage(Drawable image) {
        if (getChildCount() > 0) {
            // The old first avatar now overlaps the new one.
            ((LayoutParams) getChildAt(0).getLayoutParams()).leftMargin = -overlap();
        }
        addView(createAvert(image, false), 0);
        while (getChildCount() > Math.max(VISIBLE_COUNT, 1)) {
            removeViewAt(getChildCount() - 1);
        }
    }

    private ImageView createAvert(Drawable image, boolean overlapPrevious) {
        int size = (int) (30 * getResources().getDisplayMetrics().density);
        CircleImageView view = new CircleImageView(getContext());
        view.setImageDrawable(image);
        LayoutParams lp = new LayoutParams(size, size);
        if (overlapPrevious) {
            lp.leftMargin = -overlap();
        }
        view.setLayoutParams(lp);
        return view;
    }

    private int overlap() {
        return (int) (10 * getResources().getDisplayMetrics().density);
    }
}
