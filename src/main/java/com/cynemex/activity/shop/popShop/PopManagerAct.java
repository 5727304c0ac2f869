/*
 * Shows a seller's goods in three ViewPager pages, typed "0", "1" and "2", under three clickable
 * headers whose colours follow the selected page. On every resume it fetches a header summary and
 * writes the on-shelf, off-shelf and sold-out counts into the header titles. Three lists and three
 * adapters are exposed through public getters and setters. Vdata1 to Vdata3 switch the matching
 * page between its error view and its refresh layout, depending on whether that list is empty. The
 * right title action opens PopFaBuAct.
 */
package com.cynemex.activity.shop.popShop;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.adapter.PopManagerOrderAdapter;
import com.cynemex.adapter.ViewPagerAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.PopManagerHeardbean;
import com.cynemex.bean.PopManagerOrderBean;
import com.cynemex.fragment.PopManagerFragment;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;

import java.util.ArrayList;
import java.util.List;

public class PopManagerAct extends LxBaseActivity implements RetrofitListener, View.OnClickListener {

    private RelativeLayout title_R1, title_R2, title_R3;
    private TextView title1, title2, title3;
    private ViewPagerAdapter viewPagerAdapter1;
    private PopManagerFragment youhuifragment1;
    private List<Fragment> fragments1;
    private ViewPager viewPager1;
    private LinearLayout one_L, two_L, three_L;
    /**
     * Read from the launching Intent's "type" extra to pick the first page: "0" opens page 0 and
     * "1" opens page 1. Any other value, including "2" or empty, leaves the pager on page 0.
     */
    private String type = "";
    /**
     * Resolved once in initEventAndData, so ChangeColor must not run before that.
     */
    private int color_333, color_red, color_white;
    /**
     * The setdataN methods refill these lists in place rather than replacing them, so a list
     * obtained earlier from getdataN keeps showing the current contents.
     */
    private List<PopManagerOrderBean.DataBean.ListBean> data1 = new ArrayList<>();
    private List<PopManagerOrderBean.DataBean.ListBean> data2 = new ArrayList<>();
    private List<PopManagerOrderBean.DataBean.ListBean> data3 = new ArrayList<>();
    private PopManagerOrderAdapter adapter1, adapter2, adapter3;

    /**
     * Holds the most recent header reply; it is replaced on every successful refresh.
     */
    private PopManagerHeardbean Pbean;
    private PopManagerFragment youhuifragment2;
    private PopManagerFragment youhuifragment3;
    private Intent intent;

    public PopManagerOrderAdapter getAdapter1() {
        return adapter1;
    }

    public PopManagerOrderAdapter getAdapter2() {
        return adapter2;
    }

    public PopManagerOrderAdapter getAdapter3() {
        return adapter3;
    }

    public void setAdapter1(PopManagerOrderAdapter adapter1) {
        this.adapter1 = adapter1;
    }

    public void setAdapter2(PopManagerOrderAdapter adapter2) {
        this.adapter2 = adapter2;
    }

    public void setAdapter3(PopManagerOrderAdapter adapter3) {
        this.adapter3 = adapter3;
    }

    public List<PopManagerOrderBean.DataBean.ListBean> getdata1() {
        return data1;
    }

    public List<PopManagerOrderBean.DataBean.ListBean> getdata2() {
        return data2;
    }

    public List<PopManagerOrderBean.DataBean.ListBean> getdata3() {
        return data3;
    }

    /**
     * The argument must not be null, because addAll throws on null. Passing the very list returned
     * by getdata1 clears it first and leaves it empty.
     */
    public void setdata1(List<PopManagerOrderBean.DataBean.ListBean> d1) {
        data1.clear();
        data1.addAll(d1);
    }

    public void setdata2(List<PopManagerOrderBean.DataBean.ListBean> d2) {
        data2.clear();
        data2.addAll(d2);
    }

    public void setdata3(List<PopManagerOrderBean.DataBean.ListBean> d3) {
        data3.clear();
        data3.addAll(d3);
    }

    /**
     * Needs youhuifragment1, which initEventAndData creates, and that fragment's views. With a
     * non-empty list the refresh layout shows and the error view is removed. With an empty list
     * the error view shows and the refresh layout turns INVISIBLE, so it still keeps its space.
     */
    public void Vdata1() {
        if (data1.size() > 0) {
            youhuifragment1.layErrorView.setVisibility(View.GONE);
            youhuifragment1.mRefreshLayout.setVisibility(View.VISIBLE);

        } else {
            youhuifragment1.layErrorView.setVisibility(View.VISIBLE);
            youhuifragment1.mRefreshLayout.setVisibility(View.INVISIBLE);
        }
    }

    public void Vdata2() {
        if (data2.size() > 0) {
            youhuifragment2.layErrorView.setVisibility(View.GONE);
            youhuifragment2.mRefreshLayout.setVisibility(View.VISIBLE);

        } else {
            youhuifragment2.layErrorView.setVisibility(View.VISIBLE);
            youhuifragment2.mRefreshLayout.setVisibility(View.INVISIBLE);
        }
    }

    public void Vdata3() {
        if (data3.size() > 0) {
            youhuifragment3.layErrorView.setVisibility(View.GONE);
            youhuifragment3.mRefreshLayout.setVisibility(View.VISIBLE);

        } else {
            youhuifragment3.layErrorView.setVisibility(View.VISIBLE);
            youhuifragment3.mRefreshLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pop_manager;
    }

    @Override
    public void closeRefresh() {
    }

    @Override
    protected void initEventAndData() {
        color_333 = getResources().getColor(R.color.color_333);
        color_red = getResources().getColor(R.color.color_red);
        color_white = getResources().getColor(R.color.white);
        setTitle("直播商品");
       // The launching Intent must carry extras, since getExtras() is dereferenced directly; only
       // the "type" string falls back to empty.
       type= getIntent().getExtras().getString("type","");

        one_L = (LinearLayout) findViewById(R.id.one_L);
        one_L.setOnClickListener(this);
        two_L = (LinearLayout) findViewById(R.id.two_L);
        two_L.setOnClickListener(this);
        three_L = (LinearLayout) findViewById(R.id.three_L);
        three_L.setOnClickListener(this);
        title1 = (TextView) findViewById(R.id.tv_title);
        title2 = (TextView) findViewById(R.id.tv_content);
        title3 = (TextView) findViewById(R.id.title3);
        title_R1 = (RelativeLayout) findViewById(R.id.title_R1);
        title_R2 = (RelativeLayout) findViewById(R.id.title_R2);
        title_R3 = (RelativeLayout) findViewById(R.id.title_R3);

        viewPager1 = (ViewPager) findViewById(R.id.viewpager1);
        fragments1 = new ArrayList<>();
        youhuifragment1 = new PopManagerFragment();
        // Each fragment's type string equals its page index, and onClick and ChangeColor use the
        // same 0 to 2 indices.
        youhuifragment1.type = "0";
        fragments1.add(youhuifragment1);

        youhuifragment2 = new PopManagerFragment();
        youhuifragment2.type = "1";
        fragments1.add(youhuifragment2);

        youhuifragment3 = new PopManagerFragment();
        youhuifragment3.type = "2";
        fragments1.add(youhuifragment3);

        viewPagerAdapter1 = new ViewPagerAdapter(getSupportFragmentManager(), fragments1);

        // A limit of 3 covers more than the two neighbours of any page, so all three fragments
        // stay alive while the user switches pages.
        viewPager1.setOffscreenPageLimit(3);
        viewPager1.setAdapter(viewPagerAdapter1);
        //设置ViewPager页面滑动监听事件
        viewPager1.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                ChangeColor(position);
            }
        });

        // Called directly because the pager starts on page 0 without firing onPageSelected, so the
        // headers would otherwise keep their layout colours.
        ChangeColor(0);
        if (type.equals("0")) {
            viewPager1.setCurrentItem(0);
        }
        if (type.equals("1")) {
            viewPager1.setCurrentItem(1);
        }

    }

    @Override
    public void onClick(View v) {
        // Maps each header to its page: one_L to 0, two_L to 1, three_L to 2. The recolouring then
        // follows through the page listener.
        switch (v.getId()) {
            case R.id.one_L:
                viewPager1.setCurrentItem(0);
                break;
            case R.id.two_L:
                viewPager1.setCurrentItem(1);
                break;
            case R.id.three_L:
                viewPager1.setCurrentItem(2);
                break;

        }
    }

    /**
     * The selected index gets red text and a red bar; the others get color_333 text and a white
     * bar. For example, position 1 turns title2 and title_R2 red and resets the other two. A value
     * outside 0 to 2 leaves all three unselected.
     */
    private void ChangeColor(int position) {
        title1.setTextColor(position == 0 ? color_red : color_333);
        title2.setTextColor(position == 1 ? color_red : color_333);
        title3.setTextColor(position == 2 ? color_red : color_333);
        title_R1.setBackgroundColor(position == 0 ? color_red : color_white);
        title_R2.setBackgroundColor(position == 1 ? color_red : color_white);
        title_R3.setBackgroundColor(position == 2 ? color_red : color_white);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on each resume updates the counts after returning from any screen, including
        // the PopFaBuAct opened by onRightClick.
        GetData();
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        intent=new Intent(this,PopFaBuAct.class);
        // The extra is an int, unlike the String "type" extras this screen reads.
        intent.putExtra("type",0);
        startActivity(intent);
    }

    public void GetData() {
        // Sends no parameters; the reply arrives in this activity's onSuccess.
        Controller2.getMyData(this, Constants.ZHIBO_GETPOPGOODSMANAGERHEARD, null, PopManagerHeardbean.class, this);
    }

    @Override
    public void onSuccess(Object json) {
        // Only a PopManagerHeardbean is handled, and its status is not checked. An on-shelf count
        // of 5, for example, sets title1 to "出售中(5)".
        if (json instanceof PopManagerHeardbean) {
            Pbean = (PopManagerHeardbean) json;
            title1.setText("出售中("+Pbean.getData().getOnShelfNum()+")");
            title2.setText("已下架("+Pbean.getData().getOffShelfNum()+")");
            title3.setText("售罄("+Pbean.getData().getAllSoldNum()+")");
        }

    }


    @Override
    public void onError(String msg) {

    }
}
