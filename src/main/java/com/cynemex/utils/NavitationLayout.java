/*
 * Builds a tab bar in code: titles sharing the bar's width equally, a full-width bottom line, and
 * an indicator stacked over them in the RelativeLayout. setViewPager creates the titles and
 * listens to the pager; page scrolls move the indicator, and page selection restyles the titles.
 * moveNavLine derives the indicator's width and position from the bar's current width, and it
 * keeps the last page and offset so that setNavLine and a size change can redraw the indicator in
 * place. Both lines start at height 0 and stay hidden until setBgLine and setNavLine are called.
 */
package com.cynemex.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A row of equally wide tab titles over a ViewPager, with a bottom line across the whole bar and
 * an indicator line under the current tab that follows the pager as it is swiped.
 */
public class NavitationLayout extends RelativeLayout {

    private final LinearLayout titleLayout;
    private final View bgLine;
    private final View navLine;
    private TextView[] titleViews = new TextView[0];
    private int unselectColor;
    private int selectColor;
    private int unselectSize;
    private int selectSize;
    /**
     * Pixels kept clear on each side of the indicator when navLineWidth is 0.
     */
    private int lineInset;
    /**
     * A fixed indicator width in pixels; 0 means it is derived from the tab width.
     */
    private int navLineWidth;
    /**
     * The last page and scroll offset seen by moveNavLine, replayed when the size or the line
     * settings change.
     */
    private int currentPosition;
    private float currentOffset;

    public NavitationLayout(Context context) {
        this(context, null);
    }

    public NavitationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleLayout = new LinearLayout(context);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(titleLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bgLine = new View(context);
        LayoutParams bgParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        bgParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(bgLine, bgParams);
        navLine = new View(context);
        // Starts 0 by 0: moveNavLine sets its width and setNavLine its height.
        LayoutParams navParams = new LayoutParams(0, 0);
        navParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(navLine, navParams);
    }

    /**
     * Colours are colour resources, sizes in sp, padding and lineInset in dp: the indicator keeps
     * lineInset clear of each side of its tab. smoothScroll animates the page change on a tap.
     */
    public void setViewPager(Context context, String[] titles, final ViewPager viewPager, int unselectColorRes, int selectColorRes,
                             int unselectSize, int selectSize, int padding, int lineInset, final boolean smoothScroll) {
        this.unselectColor = context.getResources().getColor(unselectColorRes);
        this.selectColor = context.getResources().getColor(selectColorRes);
        this.unselectSize = unselectSize;
        this.selectSize = selectSize;
        this.lineInset = DensityUtil.dip2px(context, lineInset);
        titleLayout.removeAllViews();
        titleViews = new TextView[titles.length];
        int pad = DensityUtil.dip2px(context, padding);
        for (int i = 0; i < titles.length; i++) {
            TextView tv = new TextView(context);
            tv.setText(titles[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(pad, 0, pad, 0);
            final int index = i;
            tv.setOnClickListener(v -> viewPager.setCurrentItem(index, smoothScroll));
            // Width 0 with weight 1 splits the bar equally, so each tab is the bar width divided
            // by the title count, as moveNavLine assumes.
            titleLayout.addView(tv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            titleViews[i] = tv;
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                moveNavLine(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                selectTitle(position);
            }
        });
        // Stored now because onPageScrolled has not run yet, so a later size change still places
        // the indicator under the pager's current page.
        currentPosition = viewPager.getCurrentItem();
        selectTitle(currentPosition);
    }

    /**
     * The line along the bottom of the whole bar: height in dp, colour resource.
     */
    public void setBgLine(Context context, int height, int colorRes) {
        bgLine.getLayoutParams().height = DensityUtil.dip2px(context, height);
        bgLine.setBackgroundColor(context.getResources().getColor(colorRes));
        bgLine.requestLayout();
    }

    /**
     * The indicator under the current tab: height in dp, colour resource, width in dp (0: as wide
     * as the tab, less the inset).
     */
    public void setNavLine(Context context, int height, int colorRes, int width) {
        navLine.getLayoutParams().height = DensityUtil.dip2px(context, height);
        navLine.setBackgroundColor(context.getResources().getColor(colorRes));
        navLineWidth = DensityUtil.dip2px(context, width);
        // Redraws at once; before layout getWidth is 0, and moveNavLine then only records the
        // position.
        moveNavLine(currentPosition, currentOffset);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted so that a width change moveNavLine requests with requestLayout happens after the
        // current layout pass rather than inside it.
        post(() -> moveNavLine(currentPosition, currentOffset));
    }

    /**
     * Only restyles the text; tab widths come from the weights, so a larger selected size does not
     * shift the tabs.
     */
    private void selectTitle(int position) {
        for (int i = 0; i < titleViews.length; i++) {
            boolean selected = i == position;
            titleViews[i].setTextColor(selected ? selectColor : unselectColor);
            titleViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectSize : unselectSize);
        }
    }

    private void moveNavLine(int position, float offset) {
        currentPosition = position;
        currentOffset = offset;
        // With no titles there is nothing to place, and before layout the width is 0; the position
        // is still recorded above for the next call.
        if (titleViews.length == 0 || getWidth() == 0) {
            return;
        }
        float tabWidth = getWidth() / (float) titleViews.length;
        // For example, a 720 px bar with 4 titles and a 20 px inset gives a 180 px tab and a 140
        // px line; an inset over half a tab gives 0 rather than a negative width.
        int lineWidth = navLineWidth > 0 ? navLineWidth : (int) Math.max(0, tabWidth - 2 * lineInset);
        LayoutParams lp = (LayoutParams) navLine.getLayoutParams();
        // Layout is requested only when the width changes, so the per-frame scroll calls just
        // translate the line.
        if (lp.width != lineWidth) {
            lp.width = lineWidth;
            navLine.requestLayout();
        }
        // Centres the line in its tab as it slides: with the numbers above, position 1 and offset
        // 0.5 give 1.5 * 180 + 20 = 290 px.
        navLine.setTranslationX((position + offset) * tabWidth + (tabWidth - lineWidth) / 2);
    }
}
