/*
 * Builds a scrolling tab bar in code: a HorizontalScrollView holds a FrameLayout in which the
 * indicator line sits over a row of fixed-width titles, and a full-width bottom line lies over the
 * whole bar. setViewPager creates the titles and dividers and listens to the pager. Swiping moves
 * the indicator in steps of one tab plus one divider, and selecting a page restyles the titles and
 * scrolls the row toward the chosen tab. The bottom line and the indicator both start at height 0,
 * so neither shows until setBgLine or setNavLine gives it a height.
 */
package com.cynemex.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Tab titles for many pages: the row scrolls sideways and keeps the current tab in view. Tabs
 * have a fixed width, may be separated by thin dividers, and an indicator line under the current
 * tab follows the pager.
 */
public class NavitationFollowScrollLayout extends RelativeLayout {

    private final HorizontalScrollView scrollView;
    private final LinearLayout titleLayout;
    private final View bgLine;
    private final View navLine;
    /**
     * Empty until setViewPager runs, so selectTitle styles nothing before then.
     */
    private TextView[] titleViews = new TextView[0];
    private int unselectColor;
    private int selectColor;
    private int unselectSize;
    private int selectSize;
    /**
     * Tab and divider widths in pixels; their sum is the distance the indicator and the scroll
     * target move per page.
     */
    private int tabWidth;
    private int dividerWidth;

    public NavitationFollowScrollLayout(Context context) {
        this(context, null);
    }

    public NavitationFollowScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        FrameLayout content = new FrameLayout(context);
        titleLayout = new LinearLayout(context);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The indicator shares this frame with the titles, so it scrolls together with them.
        content.addView(titleLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT));
        navLine = new View(context);
        // Starts 0 by 0: setViewPager gives it the tab width and setNavLine its height.
        content.addView(navLine, new FrameLayout.LayoutParams(0, 0, Gravity.BOTTOM));
        scrollView.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bgLine = new View(context);
        // Added after the scroll view, so it is drawn above it along the bar's bottom edge.
        LayoutParams bgParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        bgParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(bgLine, bgParams);
    }

    /**
     * Colours are colour resources and sizes sp. padding is each title's side padding (dp);
     * between tabs stands a divider of dividerColorRes, dividerWidth dp wide, kept dividerTop and
     * dividerBottom dp from the bar's edges (width 0: none). tabWidth is each tab's width in dp.
     */
    public void setViewPager(Context context, String[] titles, final ViewPager viewPager, int unselectColorRes, int selectColorRes,
                             int unselectSize, int selectSize, int padding, final boolean smoothScroll, int dividerColorRes,
                             float dividerWidth, float dividerTop, float dividerBottom, int tabWidth) {
        this.unselectColor = context.getResources().getColor(unselectColorRes);
        this.selectColor = context.getResources().getColor(selectColorRes);
        this.unselectSize = unselectSize;
        this.selectSize = selectSize;
        // Widths are turned into pixels once here; for example, 80 dp at density 2 gives 160 px,
        // and a 1 dp divider gives 2 px.
        this.tabWidth = DensityUtil.dip2px(context, tabWidth);
        this.dividerWidth = DensityUtil.dip2px(context, dividerWidth);
        titleLayout.removeAllViews();
        titleViews = new TextView[titles.length];
        int pad = DensityUtil.dip2px(context, padding);
        for (int i = 0; i < titles.length; i++) {
            // Dividers go only between titles, so n titles get n-1 dividers, and none at all when
            // the width rounds to 0 px.
            if (i > 0 && this.dividerWidth > 0) {
                View divider = new View(context);
                divider.setBackgroundColor(context.getResources().getColor(dividerColorRes));
                LinearLayout.LayoutParams dp = new LinearLayout.LayoutParams(this.dividerWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                dp.topMargin = DensityUtil.dip2px(context, dividerTop);
                dp.bottomMargin = DensityUtil.dip2px(context, dividerBottom);
                titleLayout.addView(divider, dp);
            }
            TextView tv = new TextView(context);
            tv.setText(titles[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(pad, 0, pad, 0);
            final int index = i;
            // A tap only changes the pager's page; restyling and scrolling then follow from the
            // page listener below.
            tv.setOnClickListener(v -> viewPager.setCurrentItem(index, smoothScroll));
            titleLayout.addView(tv, new LinearLayout.LayoutParams(this.tabWidth, LinearLayout.LayoutParams.MATCH_PARENT));
            titleViews[i] = tv;
        }
        // The indicator is exactly one tab wide; its height stays whatever setNavLine set.
        navLine.getLayoutParams().width = this.tabWidth;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Each divider sits before every title but the first, so one step of tab plus
                // divider keeps the line under its title; for example, a 160 px tab, a 2 px
                // divider, position 1 and offset 0.5 give 1.5 * 162 = 243 px.
                navLine.setTranslationX((position + positionOffset) * (NavitationFollowScrollLayout.this.tabWidth + NavitationFollowScrollLayout.this.dividerWidth));
            }

            @Override
            public void onPageSelected(int position) {
                selectTitle(position);
            }
        });
        // Styles the titles and scrolls to the pager's page at set-up, since onPageSelected fires
        // only on later changes.
        selectTitle(viewPager.getCurrentItem());
    }

    /**
     * Height in dp and a colour resource for the line along the bottom of the whole bar.
     */
    public void setBgLine(Context context, int height, int colorRes) {
        bgLine.getLayoutParams().height = DensityUtil.dip2px(context, height);
        bgLine.setBackgroundColor(context.getResources().getColor(colorRes));
        bgLine.requestLayout();
    }

    /**
     * Height in dp and a colour resource for the indicator; its width comes from setViewPager.
     */
    public void setNavLine(Context context, int height, int colorRes) {
        navLine.getLayoutParams().height = DensityUtil.dip2px(context, height);
        navLine.setBackgroundColor(context.getResources().getColor(colorRes));
        navLine.requestLayout();
    }

    /**
     * Restyles every title and then scrolls the row, so a page picked by swiping also brings its
     * tab into view.
     */
    private void selectTitle(int position) {
        for (int i = 0; i < titleViews.length; i++) {
            boolean selected = i == position;
            titleViews[i].setTextColor(selected ? selectColor : unselectColor);
            titleViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectSize : unselectSize);
        }
        // Keeps the current tab in the middle of the bar where the row allows.
        int x = position * (tabWidth + dividerWidth) - (getWidth() - tabWidth) / 2;
        // Negative targets clamp to 0; for example, bar width 720, tab 160, divider 2 and position
        // 3 give 486 - 280 = 206 px, and smoothScrollTo stops at the row's end.
        scrollView.smoothScrollTo(Math.max(0, x), 0);
    }
}
