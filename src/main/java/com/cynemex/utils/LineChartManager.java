package com.cynemex.utils;

import android.graphics.drawable.Drawable;

import com.cynemex.bean.IncomeDataBean;
import com.cynemex.bean.SIPCMainBean;
import com.cynemex.bean.SaleDataBean;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills a line chart from the shop data lists. Entry x is the item's index in its list.
 */
public class LineChartManager {

    private final LineChart lineChart;

    public LineChartManager(LineChart lineChart) {
        this.lineChart = lineChart;
    }

    /**
     * Sales over time, labelled with each point's time.
     */
    public void showLineChart(List<SaleDataBean.DataBean.ChartListBean> list, String name, int color) {
        List<Entry> entries = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            entries.add(new Entry(i, ConverterUtils.toFloat(list.get(i).getAmount())));
            labels.add(list.get(i).getTime());
        }
        show(entries, labels, color);
    }

    /**
     * Income over time, labelled with each point's time.
     */
    public void showIconLineChart(List<IncomeDataBean.DataBean.ChartListBean> list, String name, int color) {
        List<Entry> entries = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            entries.add(new Entry(i, ConverterUtils.toFloat(list.get(i).getAmount())));
            labels.add(list.get(i).getTime());
        }
        show(entries, labels, color);
    }

    /**
     * The SIPC price per day over the last days ("7", "30" or "90"); about seven dates are written
     * under the axis whatever the span.
     */
    public void showSIPCLineChart(List<SIPCMainBean.DataBean.ListBean> list, String name, int color, String days) {
        int step = Math.max(1, ConverterUtils.toInt(days) / 7);
        List<Entry> entries = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            entries.add(new Entry(i, ConverterUtils.toFloat(list.get(i).getPrice())));
            labels.add(i % step == 0 ? BarChartManager.timeLabel(list.get(i).getDate(), 2) : "");
        }
        show(entries, labels, color);
    }

    /**
     * Fills the area under the line with the drawable.
     */
    public void setChartFillDrawable(Drawable drawable) {
        lineChart.setFillDrawable(drawable);
    }

    private void show(List<Entry> entries, List<String> labels, int color) {
        lineChart.setColor(color);
        lineChart.setXLabels(labels);
        lineChart.setEntries(entries);
    }
}
