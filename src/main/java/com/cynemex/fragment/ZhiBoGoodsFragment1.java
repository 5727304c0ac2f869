/*
 * Shows a goods pager under two tab headers whose colors follow the current page. type and list
 * must be set before the view is built: list only feeds the title and count texts, and type
 * chooses the pages and is handed to each page as typeflag. Header taps and swipes run the same
 * coloring. The selected tab gets red text and a red underline; the other gets dark text and a
 * white line.
 */
package com.cynemex.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.adapter.ViewPagerAdapter;
import com.cynemex.bean.Goods;
import com.cynemex.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播管理 商品
 */


public class ZhiBoGoodsFragment1 extends BaseFragment {
    public int type = 0;
    public ArrayList<Goods> list = new ArrayList<>();
    /**
     * Static, so the views held here are shared across instances and replaced by the most recently
     * built one.
     */
    public static TextView title;
    private LinearLayout manager_L;
    public static TextView count;

    public ZhiBoSettingFragment one;
    public ZhiBoSettingAddFragment two;

    @Override
    protected void initFgBaseView(View view) {
        ViewPager myviewpager = (ViewPager) view.findViewById(R.id.myviewpager);
        TextView textone = view.findViewById(R.id.textone);
        TextView texttwo = view.findViewById(R.id.texttwo);
        count = view.findViewById(R.id.count);
        manager_L = view.findViewById(R.id.manager_L);
        title = view.findViewById(R.id.title);
        RelativeLayout lineone = view.findViewById(R.id.lineone);
        RelativeLayout linetwo = view.findViewById(R.id.linetwo);
        RelativeLayout goodmanager = (RelativeLayout) view.findViewById(R.id.goodmanager);
        // Each tap resolves the three colors again, then switches to the first page and highlights
        // its header.
        goodmanager.setOnClickListener((v) -> {
            myviewpager.setCurrentItem(0);
            int black = CommonUtils.getResColorValue(R.color.color_333);
            int white = CommonUtils.getResColorValue(R.color.white);
            int red = CommonUtils.getResColorValue(R.color.color_red);
            textone.setTextColor(red);
            lineone.setBackgroundColor(red);
            texttwo.setTextColor(black);
            linetwo.setBackgroundColor(white);
        });

        RelativeLayout goodadd = (RelativeLayout) view.findViewById(R.id.goodadd);
        goodadd.setOnClickListener((v) -> {
            myviewpager.setCurrentItem(1);
            int black = CommonUtils.getResColorValue(R.color.color_333);
            int white = CommonUtils.getResColorValue(R.color.white);
            int red = CommonUtils.getResColorValue(R.color.color_red);
            textone.setTextColor(black);
            lineone.setBackgroundColor(white);
            texttwo.setTextColor(red);
            linetwo.setBackgroundColor(red);
        });
        List<Fragment> fgList = new ArrayList<>();
        one = new ZhiBoSettingFragment();
        one.typeflag = type;
        fgList.add(one);

        // For an empty list this shows 全部商品0件 and 0.
        title.setText("全部商品" + list.size() + "件");
        count.setText(list.size() + "");

        // The bar is reset to hidden, then shown for any type other than 1. That case also hides
        // the title and appends the add page.
        manager_L.setVisibility(View.GONE);
        if (type != 1) {
            manager_L.setVisibility(View.VISIBLE);
            title.setVisibility(View.GONE);
            two = new ZhiBoSettingAddFragment();
            two.typeflag = type;
            fgList.add(two);
        }

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), fgList);
        // A limit of 2 keeps both possible pages alive while switching.
        myviewpager.setOffscreenPageLimit(2);
        myviewpager.setAdapter(viewPagerAdapter);
        myviewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                int black = CommonUtils.getResColorValue(R.color.color_333);
                int white = CommonUtils.getResColorValue(R.color.white);
                int red = CommonUtils.getResColorValue(R.color.color_red);
                if (position == 0) {
                    textone.setTextColor(red);
                    lineone.setBackgroundColor(red);
                    texttwo.setTextColor(black);
                    linetwo.setBackgroundColor(white);
                } else {
                    textone.setTextColor(black);
                    lineone.setBackgroundColor(white);
                    texttwo.setTextColor(red);
                    linetwo.setBackgroundColor(red);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public int getFgLayoutId() {
        return R.layout.zhiboshowgoodsinfo1;
    }
}
