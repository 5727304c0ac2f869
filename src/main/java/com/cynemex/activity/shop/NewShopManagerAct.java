/*
 * Shows the team-manager overview: direct and partner counts at the top, and one
 * ShopManagerFragment tab for each list name the server returns. initEventAndData fires two
 * requests, a notice flag and the header data, and both answers reach onSuccess, which tells them
 * apart by bean type. The header answer builds the tab titles, the fragments and the ViewPager,
 * and the notice answer may open a notice dialog. Taps open the direct list, rank or search
 * screens, finish the activity, or show an explanation dialog.
 */
package com.cynemex.activity.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.adapter.ViewPagerAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.ManagerDDDBean;
import com.cynemex.bean.TeamManagerHeadBean;
import com.cynemex.fragment.ShopManagerFragment;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CustomDialog;
import com.cynemex.utils.NavitationLayout;

import java.util.ArrayList;
import java.util.List;

public class NewShopManagerAct extends LxBaseActivity implements View.OnClickListener, RetrofitListener {

    private NavitationLayout navitationLayout;
    /**
     * titles1 and fragments1 are parallel: entry i of each belongs to position i of listNames.
     */
    private String[] titles1;
    private List<Fragment> fragments1;
    private ViewPagerAdapter viewPagerAdapter1;
    private ShopManagerFragment youhuifragment1;
    private ViewPager viewPager1;
    private RelativeLayout zhiyingimage;
    private TeamManagerHeadBean bean;
    private ManagerDDDBean dddBean;
    private TextView zhicount, friendcount;
    private LinearLayout search;
    private TextView rank;
    private ImageView back;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.zhiyingimage:
                Dia(1);
                break;
            case R.id.zhi_R:
                startActivity(new Intent(NewShopManagerAct.this, MyzhiYingAct.class));
                break;
            case R.id.friend_R:
                Dia(2);
                break;
            case R.id.rank:
                startActivity(new Intent(NewShopManagerAct.this, ShopSaleRankAct.class));
                break;
            case R.id.search:
                startActivity(new Intent(NewShopManagerAct.this, ShopManagerSearchAct.class));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newshopmanager;
    }

    @Override
    protected void initEventAndData() {
        // Its answer only opens a dialog and reads no view field, so it does not depend on the
        // lookups below.
        Getddd();
        setAndroidNativeLightStatusBar(this, false);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);

        search = (LinearLayout) findViewById(R.id.search);
        search.setOnClickListener(this);

        zhiyingimage = (RelativeLayout) findViewById(R.id.zhiyingimage);
        zhiyingimage.setOnClickListener(this);

        findViewById(R.id.zhi_R).setOnClickListener(this);
        findViewById(R.id.friend_R).setOnClickListener(this);
        rank = (TextView) findViewById(R.id.rank);
        rank.setOnClickListener(this);
        zhicount = (TextView) findViewById(R.id.zhicount);
        friendcount = (TextView) findViewById(R.id.friendcount);

        viewPager1 = (ViewPager) this.findViewById(R.id.viewpager1);
        navitationLayout = (NavitationLayout) findViewById(R.id.bar1);
        // The rank entry is hidden at start, but its click listener is still set.
        rank.setVisibility(View.GONE);

        // Runs after every view that the header answer writes to has been looked up.
        GetData();
    }


    private void Getddd() {
        // Passes no parameter map, only the endpoint and the bean type to parse into.
        Controller2.getMyData(this, Constants.GETDDD, null, ManagerDDDBean.class, this);
    }


    //弹框
    private void Dia(int flag) {
        // Same info layout as in MyzhiYingAct. Flag 2 (friend_R) gets the partner explanation,
        // while flag 1 from zhiyingimage leaves title and content as the layout defines them.
        View view = LayoutInflater.from(NewShopManagerAct.this).inflate(R.layout.showshopmanager, null, false);
        final Dialog dialog = CustomDialog.createDialog(this, view, Gravity.CENTER, true, false);

        TextView title = (TextView) view.findViewById(R.id.title);
        TextView content = (TextView) view.findViewById(R.id.content);
        LinearLayout nomal = (LinearLayout) view.findViewById(R.id.nomal);
        LinearLayout nomalone = (LinearLayout) view.findViewById(R.id.nomal1);
        LinearLayout manager = (LinearLayout) view.findViewById(R.id.manager);
        LinearLayout qijian = (LinearLayout) view.findViewById(R.id.qijiandian);
        content.setVisibility(View.VISIBLE);
        nomal.setVisibility(View.GONE);
        nomalone.setVisibility(View.GONE);
        manager.setVisibility(View.GONE);
        qijian.setVisibility(View.GONE);
        if (flag == 2) {
            title.setText("我的伙伴");
            content.setText("从自己为原点发展出去的所有会员数总和（包含已脱钩团队的会员数 ）");
        }
        TextView nknow = (TextView) view.findViewById(R.id.nknow);
        nknow.setOnClickListener(v -> dialog.dismiss());
    }

    private void Diamm() {
        // Notice dialog from newmanagerddd. Its knowns view closes it, and no other state is
        // involved.
        View view = LayoutInflater.from(NewShopManagerAct.this).inflate(R.layout.newmanagerddd, null, false);
        final Dialog dialog = CustomDialog.createDialog(this, view, Gravity.CENTER, true, false);

        TextView nknow = (TextView) view.findViewById(R.id.knowns);
        nknow.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * 获取
     */
    private void GetData() {
        // The header answer drives all tab setup in onSuccess, so the tabs appear only after it
        // succeeds.
        Controller2.getMyData(this, Constants.GETTEAMMANAGERHEARD, null, TeamManagerHeadBean.class, this);
    }


    @Override
    public void onSuccess(Object object) {
        if (object instanceof TeamManagerHeadBean) {
            bean = (TeamManagerHeadBean) object;
            zhicount.setText(bean.getData().getDirects() + "");
            friendcount.setText(bean.getData().getPartners() + "");
            // The array is sized to listNames. A name other than DIRECT, NORMAL, ULTIMATE or
            // MANAGER leaves its slot null, yet the loop below still makes a fragment for that
            // slot.
            titles1 = new String[bean.getData().getListNames().size()];
            for (int i = 0; i < bean.getData().getListNames().size(); i++) {
                if (bean.getData().getListNames().get(i).equals("DIRECT")) {
                    titles1[i] = "直营";
                }
                if (bean.getData().getListNames().get(i).equals("NORMAL")) {
                    titles1[i] = "普通店主";

                }
                if (bean.getData().getListNames().get(i).equals("ULTIMATE")) {
                    titles1[i] = "旗舰店主(公司)";
                }
                if (bean.getData().getListNames().get(i).equals("MANAGER")) {
                    titles1[i] = "客户经理(公司)";
                }
            }
            fragments1 = new ArrayList<Fragment>();
            for (int i = 0; i < titles1.length; i++) {
                // One new fragment per title, with t carrying the tab index; e.g. the third list
                // name gets t = 2.
                youhuifragment1 = new ShopManagerFragment();
                youhuifragment1.t = i;
                fragments1.add(youhuifragment1);
            }

            viewPagerAdapter1 = new ViewPagerAdapter(getSupportFragmentManager(), fragments1);
            // The limit equals the tab count, so every fragment's view is kept while swiping.
            viewPager1.setOffscreenPageLimit(titles1.length);//ViewPager保留视图数
            viewPager1.setAdapter(viewPagerAdapter1);
            //根据ViewPager设置选项卡
            navitationLayout.setViewPager(this, titles1, viewPager1, R.color.color_333, R.color.color_red, 15, 15, 0, 0, true);
            //设置底部分割线的颜色高度
            navitationLayout.setBgLine(this, 1, R.color.white);
            // 设置底部导航条的颜色和高度
            navitationLayout.setNavLine(this, 1, R.color.color_red, 0);
        } else if (object instanceof ManagerDDDBean) {
            dddBean = (ManagerDDDBean) object;
            // A false isIsShow shows nothing; only a true value opens the notice.
            if (dddBean.getData().isIsShow()) {
                Diamm();
            }
        }
    }

    @Override
    public void onError(String msg) {
        // Errors from either request only toast. Counts and tabs keep their current state, which
        // after a failed first load means they stay unset.
        showToast(msg);
    }

    /**
     * Empty because this screen has no pull-to-refresh view to close.
     */
    @Override
    public void closeRefresh() {

    }

    private void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        // setSystemUiVisibility replaces all system UI flags at once. Here it is called with dark
        // false, so content is laid out behind the status bar without the light-status-bar flag,
        // and the status icons stay light.
        View decor = activity.getWindow().getDecorView();
        if (dark) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

}
