/*
 * Hosts a bar chart and a line chart inflated from one layout and shows one at a time. Each load
 * method hides the other chart and builds a new manager around the visible one. It then hands that
 * manager the data list and a red series color. loadLineData and loadIconLineData also add a
 * faded-red fill drawable. Every constructor runs initLayoutView, so both chart fields are set
 * before any load method can run.
 */
package com.cynemex.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.cynemex.R;
import com.cynemex.bean.DataAnaBean;
import com.cynemex.bean.IncomeDataBean;
import com.cynemex.bean.SIPCMainBean;
import com.cynemex.bean.SaleDataBean;
import com.cynemex.utils.BarChartManager;
import com.cynemex.utils.LineChartManager;

import java.util.List;

/**
 * 可视化表格的
 * 柱状图 和 折线图 ，搞个控件方便引用
 * 可以在布局文件里直接引用
 */
public class VisualChartView extends LinearLayout {
    /**
     * Public so callers can style the charts directly; assigned during construction from the
     * inflated layout.
     */
    public LineChart lineChart;
    public BarChart barChart;

    /**
     * Replaced by a new instance on every bar load, so it only refers to the latest chart setup.
     */
    private BarChartManager barChartManager;
    private LineChartManager lineChartManager;


    public VisualChartView(Context context) {
        super(context);
        initLayoutView();
    }

    public VisualChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayoutView();
    }

    public VisualChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayoutView();
    }

    /**
     * Inflating with this as root attaches the layout's children to this LinearLayout, which is
     * why both charts are found through the returned view.
     */
    private void initLayoutView() {
        View view = View.inflate(getContext(), R.layout.view_barchart, this);
        barChart = view.findViewById(R.id.barChart);
        lineChart = view.findViewById(R.id.lineChart);
    }

    /**
     * 画柱状图  团队-商品课程分析情况
     */
    public void TeamloadBarData(Context mContext, List<DataAnaBean.DataBean.ViewedGoodsCategoryRankingBean> barList,
                            int mmax) {
        // Toggling visibility first means only one chart is ever shown; mmax is passed on to the
        // manager unchanged.
        barChart.setVisibility(VISIBLE);
        lineChart.setVisibility(GONE);

        barChartManager = new BarChartManager(barChart);
        //每个线条的颜色
        int barChartColor = getResources().getColor(R.color.color_red);
        //此处color 为int类型
        barChartManager.TeamshowBarChart(mContext, barList, "", barChartColor,mmax);
    }

    /**
     * 画折线图  SIPC的折线图
     */
    public void SIPCloadBarData(Context mContext, List<SIPCMainBean.DataBean.ListBean> barList,
                                String title) {
        barChart.setVisibility(GONE);
        lineChart.setVisibility(VISIBLE);

        lineChartManager = new LineChartManager(lineChart);
        int barChartColor = getResources().getColor(R.color.color_red);

        // The title is forwarded to the manager; unlike loadLineData, no fill drawable is set
        // afterward.
        lineChartManager.showSIPCLineChart(barList, "", barChartColor, title);
    }

    /**
     * 画柱状图
     */
    public void loadBarData(Context mContext, List<SaleDataBean.DataBean.ChartListBean> barList,
                            int mmax) {
        barChart.setVisibility(VISIBLE);
        lineChart.setVisibility(GONE);

        barChartManager = new BarChartManager(barChart);
        //每个线条的颜色
        int barChartColor = getResources().getColor(R.color.color_red);
        //此处color 为int类型
        barChartManager.showBarChart(mContext, barList, "", barChartColor,mmax);
    }
    /**
     * 画折线图
     */
    public void loadLineData(List<SaleDataBean.DataBean.ChartListBean> lineList) {
        barChart.setVisibility(GONE);
        lineChart.setVisibility(VISIBLE);

        lineChartManager = new LineChartManager(lineChart);
        int barChartColor = getResources().getColor(R.color.color_red);
        lineChartManager.showLineChart(lineList, "", barChartColor);

        // The fill is set only after showLineChart has given the manager its data.
        Drawable drawable = getResources().getDrawable(R.drawable.fade_red);
        lineChartManager.setChartFillDrawable(drawable);
    }



    /**
     * 画柱状图,支持icon
     */
    public void loadIconBarData( List<IncomeDataBean.DataBean.ChartListBean> barList,
                                int mmax) {
        // Same toggle as loadBarData, but takes no Context and uses the income list.
        barChart.setVisibility(VISIBLE);
        lineChart.setVisibility(GONE);

        barChartManager = new BarChartManager(barChart);
        //每个线条的颜色
        int barChartColor = getResources().getColor(R.color.color_red);
        //此处color 为int类型
        barChartManager.showIconBarChart(barList, "", barChartColor,mmax);
    }
    /**
     * 画折线图,支持icon
     */
    public void loadIconLineData(List<IncomeDataBean.DataBean.ChartListBean> lineList) {
        barChart.setVisibility(GONE);
        lineChart.setVisibility(VISIBLE);

        // Same flow as loadLineData, with the income list and the icon variant of the line chart.
        lineChartManager = new LineChartManager(lineChart);
        int barChartColor = getResources().getColor(R.color.color_red);
        lineChartManager.showIconLineChart(lineList, "", barChartColor);

        Drawable drawable = getResources().getDrawable(R.drawable.fade_red);
        lineChartManager.setChartFillDrawable(drawable);
    }

}
