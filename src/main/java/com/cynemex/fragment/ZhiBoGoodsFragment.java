/*
 * Builds a bottom panel 60% of the screen tall, holding a ViewPager of goods pages under two tab
 * headers. The caller sets type and list before the view is built. list only feeds the count
 * texts, while type decides whether the second page exists and is passed to the pages as typeflag.
 * Tab colors are repainted both on header clicks and on page swipes, so either input gives the
 * same highlight. 700 ms after setup, showPop1 may open a one-time, two-step guide dialog when
 * type is 2.
 */
package com.cynemex.fragment;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.activity.shop.live.S2Act;
import com.cynemex.adapter.ViewPagerAdapter;
import com.cynemex.bean.Goods;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.SharedPreferencesUtil;
import com.cynemex.utils.TDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播管理 商品
 */


public class ZhiBoGoodsFragment extends BaseFragment {
    /**
     * A value of 1 gives a single-page pager with the title shown. Any other value adds the add
     * page and the manager bar, and 2 also enables the guide in showPop1.
     */
    public int type = 0;
    public ArrayList<Goods> list = new ArrayList<>();
    /**
     * Static, so the TextView held here is shared by all instances and replaced by each newly
     * built one.
     */
    public static TextView title;
    private LinearLayout manager_L;
    public static TextView count;

    public ZhiBoSettingFragment one;
    public ZhiBoSettingAddFragment two;

    @Override
    protected void initFgBaseView(View view) {

        LinearLayout lay_main = (LinearLayout) view.findViewById(R.id.lay_main);
        ViewGroup.LayoutParams layoutParams = lay_main.getLayoutParams();
        // On a screen 2000 pixels tall the panel becomes 1200 pixels; the cast drops any fraction.
        layoutParams.height = (int) (TDevice.getScreenHeight() * 0.6);
        lay_main.setLayoutParams(layoutParams);


        ViewPager myviewpager = (ViewPager) view.findViewById(R.id.myviewpager);
        TextView textone = view.findViewById(R.id.textone);
        TextView texttwo = view.findViewById(R.id.texttwo);
        count = view.findViewById(R.id.count);
        manager_L = view.findViewById(R.id.manager_L);
        title = view.findViewById(R.id.title);
        RelativeLayout lineone = view.findViewById(R.id.lineone);
        RelativeLayout linetwo = view.findViewById(R.id.linetwo);
        RelativeLayout goodmanager = (RelativeLayout) view.findViewById(R.id.goodmanager);
        // A header tap switches the page and paints the chosen tab red in text and underline. The
        // other tab gets dark text and a white line.
        goodmanager.setOnClickListener((v) -> {
            myviewpager.setCurrentItem(0);
            textone.setTextColor(CommonUtils.getResColorValue(R.color.color_red));
            lineone.setBackgroundColor(CommonUtils.getResColorValue(R.color.color_red));
            texttwo.setTextColor(CommonUtils.getResColorValue(R.color.color_333));
            linetwo.setBackgroundColor(CommonUtils.getResColorValue(R.color.white));
        });

        RelativeLayout goodadd = (RelativeLayout) view.findViewById(R.id.goodadd);
        goodadd.setOnClickListener((v) -> {
            myviewpager.setCurrentItem(1);
            textone.setTextColor(CommonUtils.getResColorValue(R.color.color_333));
            lineone.setBackgroundColor(CommonUtils.getResColorValue(R.color.white));
            texttwo.setTextColor(CommonUtils.getResColorValue(R.color.color_red));
            linetwo.setBackgroundColor(CommonUtils.getResColorValue(R.color.color_red));
        });
        List<Fragment> fgList = new ArrayList<>();
        one = new ZhiBoSettingFragment();
        one.typeflag = type;
        fgList.add(one);

        // With 3 goods the title reads 全部商品3件 and count reads 3.
        title.setText("全部商品" + list.size() + "件");
        count.setText(list.size() + "");

        // The bar is hidden first and shown only when the second page is added. The null checks
        // let this run on a layout without these views.
        if (manager_L != null)
            manager_L.setVisibility(View.GONE);
        if (type != 1) {
            if (manager_L != null)
                manager_L.setVisibility(View.VISIBLE);
            if (title != null)
                title.setVisibility(View.GONE);
            two = new ZhiBoSettingAddFragment();
            two.typeflag = type;
            fgList.add(two);
        }

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), fgList);
        // A limit of 2 covers both possible pages, so neither is torn down when the user switches
        // tabs.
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
        // Posted through a view, so showPop1 runs on the UI thread 700 ms later.
        count.postDelayed(() -> showPop1(), 700);
    }

    private void showPop1() {
        // The preference defaults to true and is set to false before the activity checks. The
        // guide is therefore offered at most once, even when the checks below return early.
        if (type == 2 && SharedPreferencesUtil.getBoolean(getContext(), "key_zhiboroom_goods_guide", true)) {
            SharedPreferencesUtil.putBoolean(getContext(), "key_zhiboroom_goods_guide", false);
            S2Act activity = ((S2Act) getActivity());
            if (activity == null)
                return;
            // Nothing is shown when the host activity's selected list is empty.
            if (activity.getselectList().size() <= 0)
                return;
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.lay_zhibo_guide_dialog, null, false);
            final Dialog dialog = new Dialog(getActivity(), R.style.promtDialog);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(true);//点击外部dialog消失
            FrameLayout fl = (FrameLayout) view.findViewById(R.id.lay_main);
            ViewGroup.LayoutParams layoutParams = fl.getLayoutParams();
            layoutParams.height = (int) (TDevice.getScreenHeight() * 0.6);
            fl.setLayoutParams(layoutParams);
            Window window = dialog.getWindow();
            // Anchors the dialog to the bottom edge at full screen width, keeping the window's
            // current height.
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            window.setLayout(TDevice.getScreenWidth(), window.getAttributes().height);
            window.setAttributes(params);
            dialog.show();
            ImageView iv1 = view.findViewById(R.id.imv_1);
            ImageView iv2 = view.findViewById(R.id.imv_2);
            // The guide has two steps. The first tap swaps the first image for the second, and a
            // tap on the second closes the dialog.
            iv1.setOnClickListener((v) -> {
                iv1.setVisibility(View.GONE);
                iv2.setVisibility(View.VISIBLE);
            });
            iv2.setOnClickListener((v) ->
                    dialog.dismiss());
        }
    }

    @Override
    public int getFgLayoutId() {
        return R.layout.zhiboshowgoodsinfo;
    }
}
