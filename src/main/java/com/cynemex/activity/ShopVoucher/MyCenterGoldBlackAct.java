/*
 * Shows a membership card screen in a gold form (intent extra "type" is 1 or absent) or a black
 * form (any other value). initEventAndData sets the title, a two-page card ViewPager with
 * indicator dots, the card image and button texts, and fills shareViewBean from the UserSession
 * saved in shared preferences. onClick later reads that bean to open the share dialog, or forwards
 * "type" to MyCenterGoldBlackListAct. Both clicks first log an analytics event through Point. The
 * session owner's role changes which user id and which share image and text are used, and whether
 * the black-card share dialog may open.
 */
package com.cynemex.activity.ShopVoucher;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.bean.AppShareBean;
import com.cynemex.bean.ShareViewBean;
import com.cynemex.bean.UserSession;
import com.cynemex.fragment.CardShowFragment;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.MacUtils;
import com.cynemex.utils.SharedPreferencesUtil;
import com.cynemex.view.AppShareView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyCenterGoldBlackAct extends LxBaseActivity implements View.OnClickListener {

    private TextView contenttitle;
    private ImageView back;
    private ImageView shareimage;
    private ImageView cardimage;
    private TextView submit;
    /**
     * Built once in initEventAndData and only read in onClick, so the share button depends on that
     * setup having run first.
     */
    private ShareViewBean shareViewBean;
    private TextView pointone;
    private TextView pointtwo;
    private TextView title;
    private ViewPager cardviewpager;
    private UserSession userSession;
    /**
     * Holds the two CardShowFragment pages created in initEventAndData; the pager adapter reads
     * from this same list.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private Map<String, Object> pointmap;
 /**
  * Builds a fresh map whose only entry is "type" set to the event name, then hands the context,
  * the name and the map to MacUtils.BuryingPoint; the field is replaced on each call.
  */
 private void Point(Context context, String type) {
     pointmap=new HashMap<>();
        pointmap.put("type",type);
     MacUtils.BuryingPoint(context,type,pointmap);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mycentergoldblack;
    }

    @Override
    protected void initEventAndData() {
        contenttitle = findViewById(R.id.contenttitle);
        pointone = findViewById(R.id.pointone);
        pointtwo = findViewById(R.id.pointtwo);
        title = findViewById(R.id.title);
        // Reads "type" through getExtras(), which is dereferenced directly, so this screen must be
        // started with an intent that carries an extras bundle.
        if (getIntent().getExtras().getInt("type", 1) == 1) {
            title.setText("全球金卡");
        } else {
            title.setText("创业黑卡");
        }

        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        shareimage = findViewById(R.id.share);
        shareimage.setOnClickListener(this);
        submit = findViewById(R.id.submit);
        submit.setOnClickListener(this);
        cardimage = findViewById(R.id.cardimage);
        cardviewpager = findViewById(R.id.cardviewpager);
        // A limit of 2 keeps both card pages alive instead of rebuilding one when it scrolls off
        // screen.
        cardviewpager.setOffscreenPageLimit(2);
        cardviewpager.setPageMargin(10);
        // Page i gets t = i (0 or 1) and the same card type, so both pages show the chosen card
        // kind.
        for (int i = 0; i < 2; i++) {
            CardShowFragment fragment = new CardShowFragment();
            fragment.t = i;
            fragment.type = getIntent().getIntExtra("type", 1);
            fragments.add(fragment);
        }
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        cardviewpager.setAdapter(adapter);
        cardviewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position here is the leftmost visible page, so while swiping from page 0 to 1
                // the first dot stays highlighted until page 1 fully owns the left edge; the two
                // backgrounds are swapped between the dots rather than set per dot.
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
        // The loaded session is dereferenced at once, along with its share message, so a stored
        // session with share data must exist before this screen opens.
        userSession = (UserSession) SharedPreferencesUtil.getBean(this, "userSession");
        shareViewBean = new ShareViewBean();
        Log.e("ww", "-------" + userSession.getShareMessge().getShareShopName());
        // The role "EXPERIENCE_GY" uses the parent id in the copy URL and a fixed share image and
        // invitation text. Every other role uses its own share id, shop name and shop icon.
        if ("EXPERIENCE_GY".equals(userSession.getUserrole())) {
            if (getIntent().getIntExtra("type", 1) == 1) {
                Glide.with(this).load(R.mipmap.goldcard).centerCrop().into(cardimage);
                // The share page path always carries the session's share id; cardType is 1 for
                // gold and 3 for black.
                shareViewBean.setShareUrl("pages/index/index" + "?" + "cardType=1&userid=" + userSession.getShareMessge().getShareId());
                // userid and shareUserid both take the parent id; for a parent id of "P" this ends
                // in "?card=gold&userid=P&shareUserid=P".
                shareViewBean.setCopyUrl("http://mall.shop.example/v2/myMenu/memberCenter?card=gold&userid=" + userSession.getParentId()+ "&shareUserid=" +   userSession.getParentId() );
                submit.setText("立即开通金卡会员");
                contenttitle.setText("全球金卡尊享权益");
                shareViewBean.setShareContent("全球时刻邀请你开通金卡");
                shareViewBean.setShareImg("https://image.shop.example/qrCodeManager/1562817143944.jpg");

                shareViewBean.setShareType(1);
                ShareViewBean.ShareShopBeans shareShopBean = new ShareViewBean.ShareShopBeans();
                shareShopBean.setBgImgId(R.mipmap.shopsharemablackbg);
                shareShopBean.setHeadImg(userSession.getHeadImgUrl());
                shareShopBean.setImageave("");
                // This second call replaces the black background set a few lines earlier, so the
                // gold share card ends with the gold background.
                shareShopBean.setBgImgId(R.mipmap.shopsharemagoldbg);
                shareShopBean.setTitleName(userSession.getShareMessge().getShareShopName());
                shareViewBean.setShareShopBeans(shareShopBean);
                shareViewBean.setCopyname(1);
            } else {
                Glide.with(this).load(R.mipmap.blackcard).centerCrop().into(cardimage);
                // Same page path as the gold case except cardType=3.
                shareViewBean.setShareUrl("pages/index/index" + "?" + "cardType=3&userid=" + userSession.getShareMessge().getShareId());
                // With parent id "P" this yields "...card=black&userid=P&shareUserid=P". The
                // dialog for type 2 is never opened for this role (see onClick), so these values
                // are built but not shared from here.
                shareViewBean.setCopyUrl("http://mall.shop.example/v2/myMenu/memberCenter?card=black&userid=" +  userSession.getParentId()+ "&shareUserid=" +   userSession.getParentId());
                submit.setText("立即开通黑卡会员");
                contenttitle.setText("创业黑卡尊享权益");
                shareViewBean.setShareContent("全球时刻邀请你开通黑卡");
                shareViewBean.setShareImg("https://image.shop.example/qrCodeManager/1562817143944.jpg");

                shareViewBean.setShareType(1);
                ShareViewBean.ShareShopBeans shareShopBean = new ShareViewBean.ShareShopBeans();
                shareShopBean.setBgImgId(R.mipmap.shopsharemablackbg);
                shareShopBean.setHeadImg(userSession.getHeadImgUrl());
                shareShopBean.setImageave("");
                shareShopBean.setTitleName(userSession.getShareMessge().getShareShopName());
                shareShopBean.setBgImgId(R.mipmap.shopsharemablackbg);
                shareViewBean.setShareShopBeans(shareShopBean);
                shareViewBean.setCopyname(1);
            }
        } else {
            // Branch for every role except "EXPERIENCE_GY": both ids in the copy URL come from the
            // share message instead of the parent id.
            if (getIntent().getIntExtra("type", 1) == 1) {
                Glide.with(this).load(R.mipmap.goldcard).centerCrop().into(cardimage);
                shareViewBean.setShareUrl("pages/index/index" + "?" + "cardType=1&userid=" + userSession.getShareMessge().getShareId());
                shareViewBean.setCopyUrl("http://mall.shop.example/v2/myMenu/memberCenter?card=gold&userid=" + userSession.getShareMessge().getShareId()+ "&shareUserid=" +   userSession.getShareMessge().getShareId() );
                submit.setText("立即开通金卡会员");
                contenttitle.setText("全球金卡尊享权益");
                // The invitation text starts with the shop name, so a shop named "S" gives "S"
                // followed by the gold-card invitation text.
                shareViewBean.setShareContent(userSession.getShareMessge().getShareShopName() + "邀请你开通金卡");
                shareViewBean.setShareImg(userSession.getShareMessge().getShareIcon());

                shareViewBean.setShareType(1);
                ShareViewBean.ShareShopBeans shareShopBean = new ShareViewBean.ShareShopBeans();
                shareShopBean.setBgImgId(R.mipmap.shopsharemablackbg);
                shareShopBean.setHeadImg(userSession.getHeadImgUrl());
                shareShopBean.setImageave("");
                // Overrides the black background set above, leaving the gold background in effect.
                shareShopBean.setBgImgId(R.mipmap.shopsharemagoldbg);
                shareShopBean.setTitleName(userSession.getShareMessge().getShareShopName());
                shareViewBean.setShareShopBeans(shareShopBean);
                shareViewBean.setCopyname(1);
            } else {
                Glide.with(this).load(R.mipmap.blackcard).centerCrop().into(cardimage);
                shareViewBean.setShareUrl("pages/index/index" + "?" + "cardType=3&userid=" + userSession.getShareMessge().getShareId());
                shareViewBean.setCopyUrl("http://mall.shop.example/v2/myMenu/memberCenter?card=black&userid=" +  userSession.getShareMessge().getShareId()+ "&shareUserid=" +   userSession.getShareMessge().getShareId());
                submit.setText("立即开通黑卡会员");
                contenttitle.setText("创业黑卡尊享权益");
                // Same pattern as the gold text, with the black-card wording appended to the shop
                // name.
                shareViewBean.setShareContent(userSession.getShareMessge().getShareShopName() + "邀请你开通黑卡");
                shareViewBean.setShareImg(userSession.getShareMessge().getShareIcon());

                shareViewBean.setShareType(1);
                ShareViewBean.ShareShopBeans shareShopBean = new ShareViewBean.ShareShopBeans();
                shareShopBean.setBgImgId(R.mipmap.shopsharemablackbg);
                shareShopBean.setHeadImg(userSession.getHeadImgUrl());
                shareShopBean.setImageave("");
                shareShopBean.setTitleName(userSession.getShareMessge().getShareShopName());
                // Repeats the black background already set, so the black share card keeps the
                // black background.
                shareShopBean.setBgImgId(R.mipmap.shopsharemablackbg);
                shareViewBean.setShareShopBeans(shareShopBean);
                shareViewBean.setCopyname(1);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share:
                // Logs the share event before any role check, so it is recorded even when the
                // share is then refused.
                if (getIntent().getExtras().getInt("type",1)==1){
                    Point(this,"goldcard_share");
                }else {
                    Point(this,"blackcard_share");
                }
                // Black-card sharing is limited by role: FANS, 688NORMAL, GUEST and EXPERIENCE_GY
                // get a toast instead of the dialog. The gold branch below opens the dialog for
                // any role.
                if (getIntent().getIntExtra("type", 1) == 2) {
                    if (!userSession.getUserrole().equals("FANS") && !userSession.getUserrole().equals("688NORMAL") && !userSession.getUserrole().equals("GUEST") && !userSession.getUserrole().equals("EXPERIENCE_GY")) {
                        AppShareBean shareBean = new AppShareBean();
                        shareBean.setSharelocation("card");
                        // The copy URL fills both the copied content and shareurl; the
                        // mini-program path goes separately into sharepage.
                        shareBean.setSharecptycontent(shareViewBean.getCopyUrl());
                        shareBean.setShareimage(shareViewBean.getShareImg());
                        shareBean.setSharetitle(shareViewBean.getShareContent());
                        shareBean.setSharetotype("0");
                        shareBean.setSmalltype(1);
                        // cardindex receives the raw extra (1 when absent), so a black card may be
                        // sent as 2 or any other non-1 value.
                        shareBean.setCardindex(getIntent().getIntExtra("type",1));
                        shareBean.setShopname(shareViewBean.getShareShopBeans().getTitleName());
                        shareBean.setShareurl(shareViewBean.getCopyUrl());
                        shareBean.setSharepage(shareViewBean.getShareUrl());
                        AppShareView.GetDiaLog(this, shareBean);
                    } else {
                        Toast.makeText(this, "仅限黑卡会员可邀请开黑卡", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Gold card: builds the same bean as the black branch, with no role check.
                    AppShareBean shareBean = new AppShareBean();
                    shareBean.setSharelocation("card");
                    shareBean.setSharecptycontent(shareViewBean.getCopyUrl());
                    shareBean.setShareimage(shareViewBean.getShareImg());
                    shareBean.setSharetitle(shareViewBean.getShareContent());
                    shareBean.setSharetotype("0");
                    shareBean.setSmalltype(1);
                    shareBean.setCardindex(getIntent().getIntExtra("type",1));
                    shareBean.setShopname(shareViewBean.getShareShopBeans().getTitleName());
                    shareBean.setShareurl(shareViewBean.getCopyUrl());
                    shareBean.setSharepage(shareViewBean.getShareUrl());
                    AppShareView.GetDiaLog(this, shareBean);
                }
                break;
            case R.id.submit:
                // A non-1 type logs "personalcenter_immediateopening" rather than a black-card
                // name, unlike the share events above.
                if (getIntent().getExtras().getInt("type",1)==1){
                    Point(this,"goldcard_immediateopening");
                }else {
                    Point(this,"personalcenter_immediateopening");
                }
                Intent intent = new Intent(this, MyCenterGoldBlackListAct.class);
                // Forwards the card type, defaulting to 1, so the next screen shows the same card
                // kind.
                intent.putExtra("type",getIntent().getIntExtra("type",1));
                startActivity(intent);
                break;
        }
    }
    /**
     * Serves the prebuilt fragment list by index; the count equals the list size, which is 2 here.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> listFragments;

        public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> listFragments) {
            super(fm);
            this.listFragments = listFragments;
        }

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return listFragments.get(i);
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
}
