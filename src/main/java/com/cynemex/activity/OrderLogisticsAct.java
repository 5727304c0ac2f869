/*
 * Loads the logistics records for one order number and shows one WuLiuFragment per record in a
 * ViewPager. initEventAndData binds the views and calls GetData, which sends getMap's "orderNo"
 * parameter to the logistics-list endpoint with this activity as the listener. onSuccess builds
 * the fragments and titles and then picks a tab bar by record count. onError and an empty list
 * both show the error view in place of the data layout.
 */
package com.cynemex.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.cynemex.R;
import com.cynemex.adapter.ViewPagerAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.WuLiuBean;
import com.cynemex.fragment.WuLiuFragment;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.NavitationFollowScrollLayout;
import com.cynemex.utils.NavitationLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：查看物流详情
 */
public class OrderLogisticsAct extends LxBaseActivity implements RetrofitListener {
    private NavitationFollowScrollLayout navitationFollowScrollLayout;
    private NavitationLayout navitationLayout;
    private List<Fragment> fragmentslist;
    private String[] titles;
    private ViewPager viewPager;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Order number from the "num" intent extra; it is an empty string when the extra is absent,
     * and getMap sends it as "orderNo".
     */
    private String Odernum;
    private WuLiuBean wbean;
    private View layErrorView;
    private LinearLayout data_L;
    @Override
    protected void initEventAndData() {
        setTitle("查看物流");
        Odernum=getIntent().getExtras().getString("num","");
        viewPager=(ViewPager)findViewById(R.id.viewpager1);
        navitationLayout=(NavitationLayout)findViewById(R.id.bar1);
        navitationFollowScrollLayout = (NavitationFollowScrollLayout) findViewById(R.id.bar2);
        layErrorView=findViewById(R.id.lay_error_view);
        data_L = (LinearLayout) findViewById(R.id.data_L);
        GetData();
    }

    private void GetData() {
        Controller2.getMyData(this, Constants.GETORDERLOGISTLIST,getMap(),WuLiuBean.class,this);
    }

    @Override
    public void onSuccess(Object data) {
        // The listener is implemented raw, so data arrives as Object and is handled only when it
        // is a WuLiuBean.
        if(data instanceof WuLiuBean){
            wbean = (WuLiuBean) data;
            // An empty record list is treated like a failed request: the error view is shown and
            // no pager is built.
            if (wbean.getData().size()> 0){
                layErrorView.setVisibility(View.GONE);
                data_L.setVisibility(View.VISIBLE);
                fragmentslist = new ArrayList<>();
                titles = new String[wbean.getData().size()];
                for (int i = 0; i < wbean.getData().size(); i++) {
                    // Titles are numbered from 1, so three records give the tabs "单号1", "单号2" and
                    // "单号3".
                    titles[i] = "单号" + (i + 1);
                    WuLiuFragment wuLiuFragment = new WuLiuFragment();
                    // Each fragment's Data field is set directly before the adapter exists, so the
                    // record is already in place when the pager first creates the fragment's view.
                    wuLiuFragment.Data = wbean.getData().get(i);
                    fragmentslist.add(wuLiuFragment);
                }
                viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentslist);
                // The offscreen limit equals the page count, so every record's fragment stays
                // alive while the user swipes, with no reloading.
                viewPager.setOffscreenPageLimit(titles.length);
                viewPager.setAdapter(viewPagerAdapter);

                // Bar choice by count: one record shows no bar, more than five (for example 7) use
                // the scrolling bar, and two to five (for example 3) use the fixed
                // NavitationLayout.
                if (wbean.getData().size() == 1) {
                    navitationLayout.setVisibility(View.GONE);
                    navitationFollowScrollLayout.setVisibility(View.GONE);
                } else if (wbean.getData().size() > 5) {
                    navitationFollowScrollLayout.setViewPager(this,
                            titles, viewPager,
                            R.color.color_333, R.color.color_red,
                            15, 15, 15, true, R.color.color_333, 0f, 15f, 15f, 80);
                    navitationFollowScrollLayout.setBgLine(this, 1, R.color.bg);
                    navitationFollowScrollLayout.setNavLine(this, 2, R.color.color_red);
                    navitationFollowScrollLayout.setVisibility(View.VISIBLE);
                    navitationLayout.setVisibility(View.GONE);
                } else if (wbean.getData().size() == 0) {
                    navitationLayout.setVisibility(View.GONE);
                    navitationFollowScrollLayout.setVisibility(View.GONE);
                } else {
                    navitationLayout.setViewPager(this,
                            titles, viewPager,
                            R.color.color_333, R.color.color_red, 15, 15, 0, 0, true);
                    navitationLayout.setBgLine(this, 1, R.color.bg);
                    navitationLayout.setNavLine(this, 2, R.color.color_red, 0);
                    navitationLayout.setVisibility(View.VISIBLE);
                    navitationFollowScrollLayout.setVisibility(View.GONE);
                }
            }else {
                layErrorView.setVisibility(View.VISIBLE);
                data_L.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void closeRefresh() {

    }

    @Override
    public void onError(String Error) {
        // Any request error gives the same view as an empty result.
        layErrorView.setVisibility(View.VISIBLE);
        data_L.setVisibility(View.GONE);
    }

    public Map<String, String> getMap(){
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", Odernum);
        return params;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_orderlogistics;
    }
}
