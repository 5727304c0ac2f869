/*
 * Hosts four pages of a shop-figures fragment in either a sales or an earnings variant, chosen by
 * the "type" extra: 1 by default means sales, any other value means earnings. The same extra, read
 * from the intent each time rather than stored, sets the title, the tab labels and which help
 * dialog the tip icon opens. Each fragment gets its tab index and the type before the list goes to
 * the pager adapter. The navigation bar is then bound to the pager with the matching title array.
 */
package com.cynemex.activity.shop;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.adapter.ViewPagerAdapter;
import com.cynemex.fragment.ShopDataChildFragment;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.CustomDialog;
import com.cynemex.utils.NavitationLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 累计销售额
 * 累计收益
 */
public class StoreDataAct extends LxBaseActivity implements View.OnClickListener {
    private ImageView btn__back;
    private ImageView tishi;

    /**
     * Tab labels for type 1, in the same order as the fragment index t, 0 to 3.
     */
    private String[] titles1 = new String[]{"累计销售额", "今日销售额", "七日销售额", "月销售额"};
    /**
     * Tab labels for every other type, in the same index order as titles1.
     */
    private String[] titles2 = new String[]{"累计收益", "今日收益", "七日收益", "月销收益"};
    private ViewPager viewPager1;
    private List<Fragment> fragments1;
    /**
     * Holds only the last fragment built in the loop; fragments1 holds all four.
     */
    private ShopDataChildFragment shopdatafragment1;
    private NavitationLayout navitationLayout;
    private ViewPagerAdapter viewPagerAdapter1;
    private TextView title_Text;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn__back:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_storedata;
    }

    @Override
    protected void initEventAndData() {

        tishi = (ImageView) findViewById(R.id.tishi);
        // The help dialog depends on type and role: ULTIMATE or MANAGER get the first layout of
        // each pair (the plain dialog for sales, dialog2 for earnings), and other roles get
        // dialog1 or dialog3.
        tishi.setOnClickListener(view -> {
                    String role = CommonUtils.getUserRole();
                    if (getIntent().getIntExtra("type", 1) == 1) {
                        if (role.equals("ULTIMATE") || role.equals("MANAGER")) {
                            showCustomizeupDialog();
                        } else {
                            showCustomizeupDialog1();
                        }

                    } else {
                        if (role.equals("ULTIMATE") || role.equals("MANAGER")) {
                            showCustomizeupDialog2();
                        } else {
                            showCustomizeupDialog3();
                        }
                    }
                }

        );
        btn__back = (ImageView) findViewById(R.id.btn__back);
        btn__back.setOnClickListener(this);
        title_Text = (TextView) findViewById(R.id.title_Text);
        if (getIntent().getIntExtra("type", 1) == 1) {
            title_Text.setText("累计销售额");
        } else {
            title_Text.setText("累计收益");
        }
        viewPager1 = (ViewPager) findViewById(R.id.viewpager1);
        navitationLayout = (NavitationLayout) findViewById(R.id.bar1);
        fragments1 = new ArrayList<>();
        // Index i becomes the fragment's t, so fragment i shows the figures for title i; for
        // example, i = 2 pairs with the third label of the chosen array.
        for (int i = 0; i < 4; i++) {
            shopdatafragment1 = new ShopDataChildFragment();
            shopdatafragment1.t = i;
            shopdatafragment1.type = getIntent().getIntExtra("type", 1);
            fragments1.add(shopdatafragment1);
        }
        viewPagerAdapter1 = new ViewPagerAdapter(getSupportFragmentManager(), fragments1);
        viewPager1.setAdapter(viewPagerAdapter1);
        // With four pages, a limit of 4 keeps every fragment alive while swiping, so none is
        // rebuilt when the user returns to it.
        viewPager1.setOffscreenPageLimit(4);
        if (getIntent().getIntExtra("type", 1) == 1) {
            navitationLayout.setViewPager(this, titles1, viewPager1, R.color.white, R.color.white, 13, 14, 0, 0, true);
        } else {
            navitationLayout.setViewPager(this, titles2, viewPager1, R.color.white, R.color.white, 13, 14, 0, 0, true);
        }

        navitationLayout.setBgLine(this, 1, R.color.transparent);
        navitationLayout.setNavLine(this, 3, R.color.white, 0);

    }

    /**
     * The four dialog builders differ only in their layout; each wires that layout's colse view to
     * dismiss the dialog.
     */
    private void showCustomizeupDialog() {
        View v = LayoutInflater.from(this).inflate(R.layout.shop_saleincomedialog, null);
        final Dialog dialogs = CustomDialog.createDialog(this, v, Gravity.CENTER, true);
        ImageView btn__back = (ImageView) v.findViewById(R.id.colse);
        btn__back.setOnClickListener(view -> dialogs.dismiss());
    }

    private void showCustomizeupDialog1() {
        View v = LayoutInflater.from(this).inflate(R.layout.shop_saleincomedialog1, null);
        final Dialog dialogs = CustomDialog.createDialog(this, v, Gravity.CENTER, true);
        ImageView btn__back = (ImageView) v.findViewById(R.id.colse);
        btn__back.setOnClickListener(view -> dialogs.dismiss());
    }

    private void showCustomizeupDialog2() {
        View v = LayoutInflater.from(this).inflate(R.layout.shop_saleincomedialog2, null);
        final Dialog dialogs = CustomDialog.createDialog(this, v, Gravity.CENTER, true);
        ImageView btn__back = (ImageView) v.findViewById(R.id.colse);
        btn__back.setOnClickListener(view -> dialogs.dismiss());
    }

    private void showCustomizeupDialog3() {
        View v = LayoutInflater.from(this).inflate(R.layout.shop_saleincomedialog3, null);
        final Dialog dialogs = CustomDialog.createDialog(this, v, Gravity.CENTER, true);
        ImageView btn__back = (ImageView) v.findViewById(R.id.colse);
        btn__back.setOnClickListener(view -> dialogs.dismiss());
    }

}
