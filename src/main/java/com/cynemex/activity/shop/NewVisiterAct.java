/*
 * A two-tab screen whose pages are a FangkejiluFragment and a BuyjiluFragment hosted in a
 * ViewPager. A tap on either header view or a swipe of the pager ends in ChangeColor, which marks
 * the matching tab's text and underline in red. The tab headers and the pager share the position
 * field, which is 1-based while pager indexes are 0-based. The right title button opens
 * ShopDataFenAct.
 */
package com.cynemex.activity.shop;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.adapter.ViewPagerAdapter;
import com.cynemex.fragment.BuyjiluFragment;
import com.cynemex.fragment.FangkejiluFragment;
import com.cynemex.lx.base.LxBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的访客
 */
public class NewVisiterAct extends LxBaseActivity implements View.OnClickListener {
    private View fangwen, goumai;
    private TextView position1text, position2text;
    private View position1line;
    private View position2line;
    /**
     * Only 1 and 2 are ever assigned. Nothing sets a highlight at start, so the first colours are
     * whatever the layout defines.
     */
    private int position;//第一个，第二个选择
    private ViewPager fangkeviewpager;//访客，购买的记录
    private ViewPagerAdapter viewPagerAdapter1;
    private List<Fragment> fragments1;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fangwen:
                position = 1;
                ChangeColor(position);
                // When this changes the page, the pager also calls onPageSelected, which applies
                // the same highlight again. That second call is harmless.
                fangkeviewpager.setCurrentItem(0);
                break;
            case R.id.goumai:
                position = 2;
                ChangeColor(position);
                fangkeviewpager.setCurrentItem(1);
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newvisiter;
    }

    @Override
    protected void initEventAndData() {
        setTitle("我的访客");
        setRightTitle("访问数据分析");
        // The page-change listener below refers to the tab views found at the end of this method.
        // This is fine because pages only change after initialization has finished.
        fangkeviewpager = (ViewPager) findViewById(R.id.fangkeviewpager);
        fragments1 = new ArrayList<>();
        FangkejiluFragment fangkejiluFragment = new FangkejiluFragment();
        fragments1.add(fangkejiluFragment);
        BuyjiluFragment buyjiluFragment = new BuyjiluFragment();
        fragments1.add(buyjiluFragment);
        viewPagerAdapter1 = new ViewPagerAdapter(getSupportFragmentManager(), fragments1);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs never
        // recreates them.
        fangkeviewpager.setOffscreenPageLimit(2);
        fangkeviewpager.setAdapter(viewPagerAdapter1);
        fangkeviewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Converts the 0-based pager index to the 1-based tab position. Index 0 gives 1
                // and index 1 gives 2, and any other index leaves the colours unchanged.
                if (i == 0) {
                    position = 1;
                    ChangeColor(position);
                } else if (i == 1) {
                    position = 2;
                    ChangeColor(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        fangwen = findViewById(R.id.fangwen);
        fangwen.setOnClickListener(this);
        goumai = findViewById(R.id.goumai);
        goumai.setOnClickListener(this);
        position1text = (TextView) findViewById(R.id.position1text);
        position2text = (TextView) findViewById(R.id.position2text);
        position1line = findViewById(R.id.position1line);
        position2line = findViewById(R.id.position2line);
    }

    /**
     * Both tabs are first reset to the plain text colour and a white line, and then only the
     * selected one is painted red. A value other than 1 or 2 leaves both tabs unmarked.
     */
    private void ChangeColor(int position) {
        position1text.setTextColor(getResources().getColor(R.color.color_333));
        position2text.setTextColor(getResources().getColor(R.color.color_333));
        position1line.setBackgroundColor(getResources().getColor(R.color.white));
        position2line.setBackgroundColor(getResources().getColor(R.color.white));
        if (position == 1) {
            position1text.setTextColor(getResources().getColor(R.color.color_red));
            position1line.setBackgroundColor(getResources().getColor(R.color.color_red));
        } else if (position == 2) {
            position2text.setTextColor(getResources().getColor(R.color.color_red));
            position2line.setBackgroundColor(getResources().getColor(R.color.color_red));
        }

    }

    @Override
    protected void onRightClick() {
        // The base handling runs first, and then the analysis screen is opened on top of this one.
        super.onRightClick();
        startActivity(new Intent(this, ShopDataFenAct.class));
    }
}
