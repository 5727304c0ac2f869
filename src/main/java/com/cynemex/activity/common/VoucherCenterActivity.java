/*
 * Recharge screen with two tabs, each a VoucherPhoneFragment configured by the argument "phone" or
 * "fuelCard", paged by a ViewPager. Tapping a tab header or swiping keeps the header's red text
 * and underline in step with the page, and the soft keyboard is hidden before switching pages and
 * before leaving the screen.
 */
package com.cynemex.activity.common;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynemex.R;
import com.cynemex.adapter.ViewPagerAdapter;
import com.cynemex.fragment.voucherCenter.VoucherPhoneFragment;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.DzqLogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值中心
 */

public class VoucherCenterActivity extends LxBaseActivity implements View.OnClickListener {


    @BindView(R.id.tv_btn1)
    TextView tvBtn1;
    @BindView(R.id.v_btn1)
    View vBtn1;
    @BindView(R.id.lay_btn1)
    RelativeLayout layBtn1;
    @BindView(R.id.tv_btn2)
    TextView tvBtn2;
    @BindView(R.id.v_btn2)
    View vBtn2;
    @BindView(R.id.lay_btn2)
    RelativeLayout layBtn2;
    @BindView(R.id.vp_main)
    ViewPager vpMain;


    private List<Fragment> list;
    private ViewPagerAdapter viewPagerAdapter;

    /**
     * Resolved colour values for the unselected and selected tab header text.
     */
    private int color_333, color_red;
    /**
     * Both references are used by the tab clicks and the scroll listener to hide each fragment's
     * keyboard, so they must be set before any page event.
     */
    VoucherPhoneFragment phone, fuelCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void back() {
        // Hides the keyboard before the base class handles going back.
        hideInput();
        super.back();
    }

    private void hideInput() {
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        // peekDecorView returns null when the window has no decor view yet, so there may be no
        // token to hide against.
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voucher_center;
    }

    @Override
    protected void initEventAndData() {
        ButterKnife.bind(this);

        color_333 = getResources().getColor(R.color.color_333);
        color_red = getResources().getColor(R.color.color_red);

        setTitle(getString(R.string.title_voucher_center));


        layBtn1.setOnClickListener(this);
        layBtn2.setOnClickListener(this);
        list = new ArrayList<Fragment>();
        phone = new VoucherPhoneFragment();
        phone.setArguments("phone");
        list.add(phone);
        fuelCard = new VoucherPhoneFragment();
        fuelCard.setArguments("fuelCard");
        list.add(fuelCard);


        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), list);
        // A limit of 2 keeps both fragments alive, so typed input survives tab switches.
        vpMain.setOffscreenPageLimit(2);
        vpMain.setAdapter(viewPagerAdapter);
        vpMain.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                DzqLogUtil.showLogE("dddd", "v = " + positionOffset);
                // Fires once the swipe is roughly half way, hiding both fragments' keyboards
                // whichever way the user is swiping.
                if (positionOffset > 0.4 && positionOffset < 0.6) {
                    fuelCard.hideSoft();
                    phone.hideSoft();
                }
            }

            @Override
            public void onPageSelected(int position) {
                DzqLogUtil.showLogE("dddd", "" + position);
                changeColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Listeners do not fire for the first page, so the header is set for tab 0 by hand.
        changeColor(0);
    }

    private void changeColor(int currentItem) {
        // Tab 0 selected gives red text and a visible underline on the first header, grey text and
        // an invisible underline on the second; INVISIBLE keeps the underline's space in the
        // layout.
        tvBtn1.setTextColor(currentItem == 0 ? color_red : color_333);
        tvBtn2.setTextColor(currentItem == 1 ? color_red : color_333);
        vBtn1.setVisibility(currentItem == 0 ? View.VISIBLE : View.INVISIBLE);
        vBtn2.setVisibility(currentItem == 1 ? View.VISIBLE : View.INVISIBLE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_btn1: {
                fuelCard.hideSoft();
                // The other tab's keyboard is hidden first and the page switch waits 200 ms after
                // it.
                vpMain.postDelayed(() -> {
                    vpMain.setCurrentItem(0);
                }, 200);
                break;
            }
            case R.id.lay_btn2: {
                phone.hideSoft();
                vpMain.postDelayed(() -> {
                    vpMain.setCurrentItem(1);
                }, 200);
                break;
            }
        }

    }
}
