/*
 * Membership card page for the gold card (type 1) or black card (any other type). initEventAndData
 * reads the type, wires the back, share and submit clicks, and builds a two-page ViewPager of
 * CardShowFragment with a two-dot indicator. It then calls read(), which loads the user session
 * and fills shareViewBean and the card labels. Share clicks turn shareViewBean into an
 * AppShareBean for AppShareView.GetDiaLog, and submit opens MyCenterGoldBlackListAct with the same
 * type. read() must have filled shareViewBean before sharing, and it finishes the activity when
 * there is no session.
 */
package com.cynemex.activity.my;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.base.Constants;
import com.cynemex.bean.AppShareBean;
import com.cynemex.bean.ShareViewBean;
import com.cynemex.bean.UserSession;
import com.cynemex.enums.UserRoleEnum;
import com.cynemex.fragment.CardShowFragment;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.view.AppShareView;

import java.util.ArrayList;

public class MyCenterGoldBlackAct extends LxBaseActivity implements View.OnClickListener {

    private ImageView back;
    private ImageView shareimage;
    private TextView title;
    private TextView pointone;
    private TextView pointtwo;
    private TextView submit;
    private TextView contenttitle;
    /**
     * 类型type = 1表示金卡，type = 2表示黑卡
     */
    private int type;
    private ImageView cardimage;
    private ViewPager cardviewpager;
    /**
     * 分享及跳转小程序的相关数据
     */
    private ShareViewBean shareViewBean;
    /**
     * Set in read(); the share handler uses its role to gate black-card invites.
     */
    private UserSession userSession;
    /**
     * Holds exactly the two CardShowFragment pages built in initEventAndData.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mycentergoldblack;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share:
                //金卡点击分享
                //黑卡点击邀请
                if (type == 2) {
                    umPoint(this, "blackcard_share");
                    //根据卡等级限制分享
                    UserRoleEnum userRoleActiveEnum = UserRoleEnum.createUserRoleEnum(userSession.getUserrole());
                    // The role code from the session is mapped to UserRoleEnum; these four roles
                    // get a toast and no share, and every other value goes on to shareData.
                    if (userRoleActiveEnum == UserRoleEnum.GUEST ||
                            userRoleActiveEnum == UserRoleEnum.FANS ||
                            userRoleActiveEnum == UserRoleEnum._688NORMAL ||
                            userRoleActiveEnum == UserRoleEnum.EXPERIENCE_GY) {
                        showToast("仅限黑卡及黑卡以上会员可邀请开黑卡");
                        return;
                    } else {
                        shareData();
                    }
                } else {
                    umPoint(this, "goldcard_share");
                    shareData();
                }


                break;
            case R.id.submit:
                // Only the analytics event name depends on type; both cases open the list page
                // with the type passed along.
                if (type == 1) {
                    umPoint(this, "goldcard_immediateopening");
                } else {
                    umPoint(this, "personalcenter_immediateopening");
                }
                Intent intent = new Intent(this, MyCenterGoldBlackListAct.class);
                intent.putExtra("type", type);
                startActivity(intent);
                break;

        }
    }

    /**
     * 分享
     */
    private void shareData() {
        // Relies on read() having filled shareViewBean and its ShareShopBeans. The copy URL serves
        // as both copy content and share URL, the page path becomes sharepage, and the card type
        // becomes cardindex.
        AppShareBean shareBean = new AppShareBean();
        shareBean.setSharelocation("card");
        shareBean.setSharecptycontent(shareViewBean.getCopyUrl());
        shareBean.setShareimage(shareViewBean.getShareImg());
        shareBean.setSharetitle(shareViewBean.getShareContent());
        shareBean.setSharetotype("0");
        shareBean.setSmalltype(1);
        shareBean.setCardindex(type);
        shareBean.setShopname(shareViewBean.getShareShopBeans().getTitleName());
        shareBean.setShareurl(shareViewBean.getCopyUrl());
        shareBean.setSharepage(shareViewBean.getShareUrl());

        AppShareView.GetDiaLog(this, shareBean);
    }

    /**
     * Serves pages from the list given to its constructor; only the two-argument constructor is
     * used here, and getItem and getCount read that list.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> listFragments;

        public MyFragmentPagerAdapter(FragmentManager fm,
                                      ArrayList<Fragment> fragments) {
            super(fm);
            listFragments = fragments;
        }

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return listFragments.get(position);
        }

        @Override
        public int getCount() {
            return listFragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }
    }

    @Override
    protected void initEventAndData() {
        contenttitle = (TextView) findViewById(R.id.contenttitle);
        pointone = (TextView) findViewById(R.id.pointone);
        pointtwo = (TextView) findViewById(R.id.pointtwo);
        title = (TextView) findViewById(R.id.title);
        // type falls back to 1 when the extras lack the key, so gold is the default.
        type = getIntent().getExtras().getInt("type", 1);
        title.setText(type == 1 ? "全球金卡" : "创业黑卡");
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        shareimage = (ImageView) findViewById(R.id.share);
        shareimage.setOnClickListener(this);
        submit = (TextView) findViewById(R.id.submit);
        submit.setOnClickListener(this);
        cardimage = (ImageView) findViewById(R.id.cardimage);
        cardviewpager = (ViewPager) findViewById(R.id.cardviewpager);
        // A limit of 2 keeps both card pages alive while swiping; the page margin is 10 pixels.
        cardviewpager.setOffscreenPageLimit(2);
        cardviewpager.setPageMargin(10);

        // Two pages, t = 0 and t = 1, both carrying the same card type.
        for (int i = 0; i < 2; i++) {
            CardShowFragment cardFragment = new CardShowFragment();
            cardFragment.t = i;
            cardFragment.type = type;
            fragments.add(cardFragment);
        }

        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        cardviewpager.setAdapter(adapter);
        cardviewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled fires throughout a drag and gives the index of the page on the
                // left. So the dots swap as soon as page 0 is partly visible: dragging back from
                // page 1 reports position 0 at once and highlights the first dot.
                if (position == 0) {
                    pointone.setBackground(getResources().getDrawable(R.drawable.cardbgone));
                    pointtwo.setBackground(getResources().getDrawable(R.drawable.cardbgtwo));
                } else {
                    pointone.setBackground(getResources().getDrawable(R.drawable.cardbgtwo));
                    pointtwo.setBackground(getResources().getDrawable(R.drawable.cardbgone));
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Runs last because it fills submit, contenttitle and cardimage, which must already be
        // found.
        read();
    }

    private void read() {
        // Without a session the activity closes and shareViewBean stays null.
        userSession = CommonUtils.getUserSession(this);
        if (userSession == null) {
            finish();
            return;
        }
        shareViewBean = new ShareViewBean();
        DzqLogUtil.showLogE("ww", "-------" + userSession.getShareMessge().getShareShopName());
        //先判断是否是 体验卡用户
        if (UserRoleEnum.EXPERIENCE_GY.getCode().equals(userSession.getUserrole())) {
            //是

            if (type == 1) {
                //跳转小程序
                Glide.with(this).load(R.mipmap.goldcard).centerCrop().into(cardimage);
                // Gold branches put cardType=1 in the page path and card=gold in the copy URL;
                // black branches use cardType=3 and card=black.
                shareViewBean.setShareUrl("pages/index/index?cardType=1" + "&userid=" + CommonUtils.getShareId(userSession));
                shareViewBean.setCopyUrl(Constants.viewmhome + "/myMenu/memberCenter?card=gold&userid="
                        + userSession.getParentId() + "&shareUserid=" + userSession.getParentId());
                submit.setText("立即开通金卡会员");
                contenttitle.setText("全球金卡尊享权益");
                shareViewBean.setShareContent("全球时刻邀请你开通金卡");
                shareViewBean.setShareImg("https://image.shop.example/qrCodeManager/1562817143944.jpg");
                shareViewBean.setShareType(1);

                // shareData later reads this object's title name as the shop name, so the
                // session's share shop name must be present here.
                ShareViewBean.ShareShopBeans shareShopBeans = new ShareViewBean.ShareShopBeans();
                shareShopBeans.setBgImgId(R.mipmap.shopsharemablackbg);
                shareShopBeans.setHeadImg(userSession.getHeadImgUrl());
                shareShopBeans.setImageave("");
                shareShopBeans.setBgImgId(R.mipmap.shopsharemagoldbg);
                shareShopBeans.setTitleName(userSession.getShareMessge().getShareShopName());

                shareViewBean.setShareShopBeans(shareShopBeans);
                // Share type and copy name are set to 1 in all four branches; only the URLs, text,
                // image and card art differ.
                shareViewBean.setCopyname(1);

            } else {
                //跳转小程序
                Glide.with(this).load(R.mipmap.blackcard).centerCrop().into(cardimage);
                shareViewBean.setShareUrl("pages/index/index?cardType=3" + "&userid=" + CommonUtils.getShareId(userSession));
                shareViewBean.setCopyUrl(Constants.viewmhome + "/myMenu/memberCenter?card=black&userid="
                        + userSession.getParentId() + "&shareUserid=" + userSession.getParentId());
                submit.setText("立即开通黑卡会员");
                contenttitle.setText("创业黑卡尊享权益");
                shareViewBean.setShareContent("全球时刻邀请你开通黑卡");
                shareViewBean.setShareImg("https://image.shop.example/qrCodeManager/1562817143944.jpg");
                shareViewBean.setShareType(1);

                ShareViewBean.ShareShopBeans shareShopBeans = new ShareViewBean.ShareShopBeans();
                shareShopBeans.setBgImgId(R.mipmap.shopsharemablackbg);
                shareShopBeans.setHeadImg(userSession.getHeadImgUrl());
                shareShopBeans.setImageave("");
                shareShopBeans.setTitleName(userSession.getShareMessge().getShareShopName());
                shareShopBeans.setBgImgId(R.mipmap.shopsharemablackbg);

                shareViewBean.setShareShopBeans(shareShopBeans);
                shareViewBean.setCopyname(1);
            }
        } else {
            //不是
            if (type == 1) {
                //跳转小程序
                Glide.with(this).load(R.mipmap.goldcard).centerCrop().into(cardimage);
                shareViewBean.setShareUrl("pages/index/index?cardType=1" + "&userid=" + CommonUtils.getShareId(userSession));
                shareViewBean.setCopyUrl(Constants.viewmhome + "/myMenu/memberCenter?card=gold&userid="
                        + CommonUtils.getShareId(userSession) + "&shareUserid=" + CommonUtils.getShareId(userSession));
                submit.setText("立即开通金卡会员");
                contenttitle.setText("全球金卡尊享权益");
                shareViewBean.setShareContent(userSession.getShareMessge().getShareShopName() + "邀请你开通金卡");
                shareViewBean.setShareImg(userSession.getShareMessge().getShareIcon());
                shareViewBean.setShareType(1);

                ShareViewBean.ShareShopBeans shareShopBeans = new ShareViewBean.ShareShopBeans();
                shareShopBeans.setBgImgId(R.mipmap.shopsharemablackbg);
                shareShopBeans.setHeadImg(userSession.getHeadImgUrl());
                shareShopBeans.setImageave("");
                shareShopBeans.setBgImgId(R.mipmap.shopsharemagoldbg);
                shareShopBeans.setTitleName(userSession.getShareMessge().getShareShopName());

                shareViewBean.setShareShopBeans(shareShopBeans);
                shareViewBean.setCopyname(1);

            } else {
                //跳转小程序
                Glide.with(this).load(R.mipmap.blackcard).centerCrop().into(cardimage);
                shareViewBean.setShareUrl("pages/index/index?cardType=3" + "&userid=" + CommonUtils.getShareId(userSession));
                shareViewBean.setCopyUrl(Constants.viewmhome + "/myMenu/memberCenter?card=black&userid="
                        + CommonUtils.getShareId(userSession) + "&shareUserid=" + CommonUtils.getShareId(userSession));
                submit.setText("立即开通黑卡会员");
                contenttitle.setText("创业黑卡尊享权益");
                shareViewBean.setShareContent(userSession.getShareMessge().getShareShopName() + "邀请你开通黑卡");
                shareViewBean.setShareImg(userSession.getShareMessge().getShareIcon());
                shareViewBean.setShareType(1);

                ShareViewBean.ShareShopBeans shareShopBeans = new ShareViewBean.ShareShopBeans();
                shareShopBeans.setBgImgId(R.mipmap.shopsharemablackbg);
                shareShopBeans.setHeadImg(userSession.getHeadImgUrl());
                shareShopBeans.setImageave("");
                shareShopBeans.setTitleName(userSession.getShareMessge().getShareShopName());
                shareShopBeans.setBgImgId(R.mipmap.shopsharemablackbg);

                shareViewBean.setShareShopBeans(shareShopBeans);
                shareViewBean.setCopyname(1);
            }
        }

    }
}
