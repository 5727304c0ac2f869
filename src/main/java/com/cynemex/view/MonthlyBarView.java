/*
 * Builds the monthly statement header in code: a scrollable tab strip on top and, below it, a row
 * of three equal cells, each a large value over a small caption. initUI creates both parts once
 * from either constructor and keeps the three value TextViews in fields. setViewPage links the
 * tabs to a pager, and setIncomePrice fills the three values. Nothing here ties the values to the
 * selected tab, so they show whatever was last passed in.
 */
package com.cynemex.view;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Head of the monthly statement: a tab per month, tied to the statement pager, above the
 * selected month's returned amount, rebate amount and gold rebate.
 */
public class MonthlyBarView extends LinearLayout {
    private TabLayout tabLayout;
    private TextView tvReturned;
    private TextView tvRebate;
    private TextView tvGold;

    public MonthlyBarView(Context context) {
        super(context);
        initUI(context);
    }

    public MonthlyBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    private void initUI(Context context) {
        setOrientation(VERTICAL);
        tabLayout = new TabLayout(context);
        // Scrollable mode lets any number of month tabs sit in one strip and scroll sideways
        // instead of being squeezed to the view's width.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The first color is for unselected tab text and the second for the selected tab, which
        // matches the indicator color below.
        tabLayout.setTabTextColors(0xff666666, 0xffff3333);
        tabLayout.setSelectedTabIndicatorColor(0xffff3333);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        // Density converts dp to pixels; on a 3.0 density screen the 10dp padding becomes 30px.
        float dp = getResources().getDisplayMetrics().density;
        row.setPadding(0, Math.round(10 * dp), 0, Math.round(10 * dp));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The fields keep only the value views; the captions are fixed text set once in addCell.
        tvReturned = addCell(row, "已返还金额");
        tvRebate = addCell(row, "返利总金额");
        tvGold = addCell(row, "返利金币");
    }

    /**
     * Builds one cell with the value above the caption, adds it to the row, and returns the value
     * view so setIncomePrice can update it.
     */
    private TextView addCell(LinearLayout row, String label) {
        LinearLayout cell = new LinearLayout(getContext());
        cell.setOrientation(VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView value = new TextView(getContext());
        value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        value.setTextColor(0xff333333);
        cell.addView(value);
        TextView name = new TextView(getContext());
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        name.setTextColor(0xff999999);
        name.setText(label);
        cell.addView(name);
        // A width of 0 with weight 1 gives each of the three cells a third of the row, whatever
        // the length of its text.
        row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return value;
    }

    /**
     * The month tabs follow the pager's page titles and select its pages.
     */
    public void setViewPage(ViewPager viewPager) {
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * The values are shown exactly as given; the caller does any formatting of the amounts.
     */
    public void setIncomePrice(String returned, String rebate, String gold) {
        tvReturned.setText(returned);
        tvRebate.setText(rebate);
        tvGold.setText(gold);
    }
}
