package com.cynemex.utils;

import android.content.Context;

import com.cynemex.bean.DataAnaBean;
import com.cynemex.bean.IncomeDataBean;
import com.cynemex.bean.SaleDataBean;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills a bar chart from the shop data lists: one bar per item, labelled underneath.
 */
public class BarChartManager {

    private final BarChart barChart;

    public BarChartManager(BarChart barChart) {
        this.barChart = barChart;
    }

    /**
     * Visits per goods category; each bar is labelled with its category.
     */
    public void TeamshowBarChart(Context context, List<DataAnaBean.DataBean.ViewedGoodsCategoryRankingBean> list, String name, int color, int period) {
        List<Entry> entries = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            entries.add(new Entry(i, list.get(i).getAllVisitView()));
            labels.add(list.get(i).getCategoryName() == null ? "" : list.get(i).getCategoryName());
        }
        show(entries, labels, color);
    }

    /**
     * Sales of a period (1 today, 2 seven days, 3 this month).
     */
    public void showBarChart(Context context, List<SaleDataBean.DataBean.ChartListBean> list, String name, int color, int period) {
        List<Entry> entries = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            entries.add(new Entry(i, ConverterUtils.toFloat(list.get(i).getAmount())));
            labels.add(timeLabel(list.get(i).getTime(), period));
        }
        show(entries, labels, color);
    }

    /**
     * Income of a period (1 today, 2 seven days, 3 this month).
     */
    public void showIconBarChart(List<IncomeDataBean.DataBean.ChartListBean> list, String name, int color, int period) {
        List<Entry> entries = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            entries.add(new Entry(i, ConverterUtils.toFloat(list.get(i).getAmount())));
            labels.add(timeLabel(list.get(i).getTime(), period));
        }
        show(entries, labels, color);
    }

    private void show(List<Entry> entries, List<String> labels, int color) {
        barChart.setColor(color);
        barChart.setXLabels(labels);
        barChart.setEntries(entries);
    }

    /**
     * A bar's label: for today (1) the hour of "yyyy-MM-dd HH:mm:ss", for seven days (2) and the
     * month (3) its "MM-dd", otherwise the text as it is.
     */
    static String timeLabel(String time, int period) {
        if (time == null) {
            return "";
        }
        if (period == 1 && time.length() >= 13) {
            return time.substring(11, 13) + "时";
        }
        if ((period == 2 || period == 3) && time.length() >= 10) {
            return time.substring(5, 10);
        }
        return time;
    }
}
