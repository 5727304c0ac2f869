/*
 * Shows an order list as five PopOrderFragment pages, typed "0" to "4", in a ViewPager driven by a
 * NavitationLayout tab strip labelled from titles1. The launching Intent's "type" extra picks the
 * page shown first. The click and network callbacks are empty, so this screen only hosts the
 * fragments.
 */
package com.cynemex.activity.shop.popShop;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cynemex.R;
import com.cynemex.adapter.ViewPagerAdapter;
import com.cynemex.fragment.PopOrderFragment;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.NavitationLayout;

import java.util.ArrayList;
import java.util.List;

public class PopOrderAct extends LxBaseActivity implements RetrofitListener, View.OnClickListener {

    private NavitationLayout navitationLayout;
    /**
     * The title order must match the fragment index: five titles for the five fragments the loop
     * creates.
     */
    private String[] titles1 = {"全部", "待付款", "待发货", "待收货", "已关闭"};
    private ViewPagerAdapter viewPagerAdapter1;
    private PopOrderFragment youhuifragment1;
    private List<Fragment> fragments1;
    private ViewPager viewPager1;
    private String type = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_poporder1;
    }

    @Override
    public void closeRefresh() {
    }

    @Override
    protected void initEventAndData() {
        setTitle("订单管理");
        // The launching Intent must carry extras; the "type" string defaults to empty.
        type= getIntent().getExtras().getString("type","");
        viewPager1 = (ViewPager) findViewById(R.id.viewpager1);
        navitationLayout = (NavitationLayout) findViewById(R.id.bar1);

        fragments1 = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            youhuifragment1 = new PopOrderFragment();
            // i+"" gives each fragment the string form of its page index, "0" to "4".
            youhuifragment1.type = i+"";
            fragments1.add(youhuifragment1);
        }
        viewPagerAdapter1 = new ViewPagerAdapter(getSupportFragmentManager(), fragments1);
        // A limit of 5 keeps every page alive while the user moves across the tabs.
        viewPager1.setOffscreenPageLimit(5);
        viewPager1.setAdapter(viewPagerAdapter1);
        //设置ViewPager最前面的标题
        navitationLayout.setViewPager(this, titles1, viewPager1, R.color.color_333, R.color.color_red, 15, 16, 0, 0, true);
        //设置底部线条
        navitationLayout.setBgLine(this, 1, R.color.white);
        navitationLayout.setNavLine(this, 3, R.color.color_red, 0);
        // "0" opens page 1 (待付款), while "2" and "3" open pages 2 and 3. Any other value, including
        // "1" or empty, stays on page 0.
        if (type.equals("0")) {
            viewPager1.setCurrentItem(1);
        }
        if (type.equals("2")) {
            viewPager1.setCurrentItem(2);
        }
        if (type.equals("3")) {
            viewPager1.setCurrentItem(3);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onSuccess(Object json) {

    }

    @Override
    public void onError(String msg) {

    }
}
