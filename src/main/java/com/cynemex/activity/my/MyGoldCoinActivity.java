/*
 * Shows the user's gold coin total above five tabbed GoldChildFragment pages, one for each label
 * in titles. The total comes from the "goldnum" intent extra. When that extra is empty, it is
 * fetched from the user information request instead.
 */
package com.cynemex.activity.my;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.adapter.ViewPagerAdapter;
import com.cynemex.bean.UserInformationBean;
import com.cynemex.fragment.GoldChildFragment;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.MultipleRequestsUtil;
import com.cynemex.utils.NavitationLayout;

import java.util.ArrayList;
import java.util.List;

public class MyGoldCoinActivity extends LxBaseActivity implements View.OnClickListener {

    private NavitationLayout navitationLayout;
    private ViewPager viewPager;
    private ViewPagerAdapter viewPagerAdapter;
    private GoldChildFragment goldFragment;
    private List<Fragment> fragments;
    /**
     * Tab labels in page order. The loop in initEventAndData builds one fragment per label, so the
     * count here must match it.
     */
    private String[] titles = {"全部", "消费", "退款", "销售奖励", "系统奖励"};
    private ImageView btn_toolbar_back;
    private TextView totlegold;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_gold_coin;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void initEventAndData() {
        totlegold = findViewById(R.id.totlegold);
        // An extra that is missing or empty triggers the network lookup. A null response or null
        // data leaves the total text unchanged, and a status other than 200 goes to openLogin.
        String goldnum = getIntent().getStringExtra("goldnum");
        if (TextUtils.isEmpty(goldnum)) {
            MultipleRequestsUtil.getUserInformation(this, object -> {
                        if (object == null) {
                            return;
                        }
                        UserInformationBean bean = (UserInformationBean) object;
                        if (bean.status == CODE_200) {
                            if (bean.data == null) {
                                return;
                            }
                            totlegold.setText(bean.data.goldNumber);
                        } else {
                            openLogin(bean);
                        }
                    }
            );
        } else {
            totlegold.setText(goldnum);
        }
        btn_toolbar_back = findViewById(R.id.back);
        btn_toolbar_back.setOnClickListener(this);
        viewPager = findViewById(R.id.viewpager1);
        navitationLayout = findViewById(R.id.bar1);
        fragments = new ArrayList<>();
        // Each fragment's t is its tab index, so the count of 5 must match titles, whose order
        // gives each tab's type.
        for (int i = 0; i < 5; i++) {
            goldFragment = new GoldChildFragment();
            goldFragment.t = i;
            fragments.add(goldFragment);
        }
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        // With 5 pages, a limit of 5 keeps every page's fragment alive while the user switches
        // tabs, so each is built only once.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(viewPagerAdapter);
        // Links the tab bar to the pager and labels it with titles. The tab at index i shows the
        // fragment whose t is i.
        navitationLayout.setViewPager(this, titles, viewPager, R.color.color_333, R.color.color_red, 12, 16, 0, 0, true);
        navitationLayout.setBgLine(this, 1, R.color.white);
        navitationLayout.setNavLine(this, 3, R.color.color_red, 0);
    }
}
