/*
 * Screen where an anchor picks the goods for a live room and then opens it. A two-page ViewPager
 * holds the selected-goods page and the add-goods page, and tab taps and swipes both go through
 * ChangeColor so the headers follow the pager. At start the activity fetches the choosable goods,
 * which it converts into Goods with flag "0" in beanlist, and a status that shows or hides type_R.
 * The add adapter calls goodsadd and goodscut, which move items into and out of selectlist and
 * flip their flag between "1" and "0". The open button copies the spu codes of selectlist into
 * openbean and posts it.
 */
package com.cynemex.activity.shop.live;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cynemex.R;
import com.cynemex.adapter.ViewPagerAdapter;
import com.cynemex.adapter.ZhiboSettingAddAdapter;
import com.cynemex.adapter.ZhiboSettingselectAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.Goods;
import com.cynemex.bean.NewGoodBean;
import com.cynemex.bean.PopMianBean;
import com.cynemex.bean.RequestGoodsBean;
import com.cynemex.bean.SipcBaseBean;
import com.cynemex.bean.ZhuBoCreatBean;
import com.cynemex.enums.SalesChannelEnum;
import com.cynemex.fragment.ZhiBoSettingAddFragment;
import com.cynemex.fragment.ZhiBoSettingFragment;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;

import java.util.ArrayList;
import java.util.List;

/*
直播设置 商品管理
*/
public class ZhiBoGoodsAct extends LxBaseActivity implements View.OnClickListener, RetrofitListener, ZhiboSettingAddAdapter.AddGoods {

    /**
     * manager and add are the two tab headers; type_R is shown only when the pop status is "1" or
     * "2".
     */
    private RelativeLayout manager, add, type_R;
    private ViewPager managergoodviewpager;
    private List<Fragment> fragments1;
    private ViewPagerAdapter viewPagerAdapter1;
    private TextView typetextone, typetexttwo;
    private RelativeLayout typelineone, typelinetwo;
    private View line;
    public TextView count;
    private TextView open;
    /**
     * Tab number, 1 for selected goods and 2 for adding goods, always one more than the pager
     * index; onClick and onPageSelected both set it.
     */
    private int position;
    private SipcBaseBean bean;
    private NewGoodBean mybean;
    private ZhuBoCreatBean openbean;
    /**
     * Every choosable good from the server, in server order; the add adapter and getgoodList hand
     * out this same list object.
     */
    private ArrayList<Goods> beanlist = new ArrayList<>();
    /**
     * Chosen goods, newest first because goodsadd inserts at index 0; their spu codes form the
     * open request.
     */
    private ArrayList<Goods> selectlist = new ArrayList<>();
    private ZhiboSettingselectAdapter selectadapter;
    private ZhiboSettingAddAdapter addadapter;
    /**
     * Both flags are ints passed to the adapters in initEventAndData, so the adapters receive the
     * value 0 that they hold at that moment.
     */
    public int typeflag = 0;
    public int buyflag = 0;
    private ZhiBoSettingAddFragment Bjlfragment;
    private ZhiBoSettingFragment Fkjlfragment;
    private PopMianBean mbean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity__myzhibogoods;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Header taps mirror a swipe: position 1 or 2, that tab highlighted, pager index
            // position minus one.
            case R.id.goodmanager:
                position = 1;
                ChangeColor(1);
                managergoodviewpager.setCurrentItem(0);
                break;
            case R.id.goodadd:
                position = 2;
                ChangeColor(2);
                managergoodviewpager.setCurrentItem(1);
                break;
            case R.id.open:
                // With nothing selected the toast is shown and no request is sent.
                if (selectlist.size() == 0) {
                    showToast("请添加商品");
                    return;
                }
                // isRequest blocks a second open request while one is in flight. Every callback of
                // OpenRoom (success, error, closeRefresh) sets it back to true, so another tap only
                // submits once the previous request has ended.
                if (isRequest) {
                    isRequest = false;
                    // Codes follow selectlist order; adding A and then B sends [B's code, A's
                    // code].
                    List<String> listspu = new ArrayList<>();
                    for (int i = 0; i < selectlist.size(); i++) {
                        listspu.add(selectlist.get(i).getSpuCode());
                    }
                    openbean.setSpuCodeList(listspu);
                    OpenRoom();
                }
                break;
        }
    }

    /**
     * Both GETs report to this activity's onSuccess, which tells them apart by bean class, so they
     * may answer in either order.
     */
    private void GetGoodsData() {
        Controller2.getMyData(this, Constants.ZHIBO_ZHUBOOPENCHOICEGOODLIST, null, NewGoodBean.class, this);
        Controller2.getMyData(this, Constants.ZHIBO_POPHOMEDATA, null, PopMianBean.class, this);
    }

    @Override
    protected void initEventAndData() {
        setTitle("直播间设置");
        // Both adapters wrap the same list objects that onSuccess, goodsadd and goodscut change,
        // so notifyDataSetChanged is enough to refresh them.
        selectadapter = new ZhiboSettingselectAdapter(this, selectlist, typeflag, buyflag);
        addadapter = new ZhiboSettingAddAdapter(this, beanlist, this, typeflag, buyflag);

        // The launching intent must carry a ZhuBoCreatBean under "open"; the open button later
        // fills in its spu codes and posts it.
        openbean = (ZhuBoCreatBean) getIntent().getExtras().getSerializable("open");
        count = (TextView) findViewById(R.id.count);

        open = (TextView) findViewById(R.id.open);
        open.setOnClickListener(this);
        line = findViewById(R.id.line);
        type_R = (RelativeLayout) findViewById(R.id.type_R);
        line.setVisibility(View.GONE);
        managergoodviewpager = (ViewPager) findViewById(R.id.managergoodviewpager);
        fragments1 = new ArrayList<>();
        //已选商品
        Fkjlfragment = new ZhiBoSettingFragment();
        fragments1.add(Fkjlfragment);
        //添加商品
        Bjlfragment = new ZhiBoSettingAddFragment();
        fragments1.add(Bjlfragment);
        viewPagerAdapter1 = new ViewPagerAdapter(getSupportFragmentManager(), fragments1);
        // With two pages, a limit of 2 keeps both fragments alive when the user switches between
        // them.
        managergoodviewpager.setOffscreenPageLimit(2);
        managergoodviewpager.setAdapter(viewPagerAdapter1);
        //viewpager切换
        managergoodviewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps pager index 0 or 1 to tab 1 or 2, the same state a header tap produces.
                if (position == 0) {
                    ZhiBoGoodsAct.this.position = 1;
                    ChangeColor(1);
                } else if (position == 1) {
                    ZhiBoGoodsAct.this.position = 2;
                    ChangeColor(2);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        manager = findViewById(R.id.goodmanager);
        manager.setOnClickListener(this);
        add = findViewById(R.id.goodadd);
        add.setOnClickListener(this);
        typetextone = (TextView) findViewById(R.id.textone);
        typetexttwo = (TextView) findViewById(R.id.texttwo);
        typelineone = (RelativeLayout) findViewById(R.id.lineone);
        typelinetwo = (RelativeLayout) findViewById(R.id.linetwo);
        // Sent only after every view is found, because both answers write to type_R and the
        // adapters.
        GetGoodsData();

    }


    /**
     * Resets both tabs to grey text and a white underline, then colours the chosen one red; any
     * value other than 1 or 2 leaves neither highlighted.
     */
    private void ChangeColor(int position) {
        /** 设置字体*/
        typetextone.setTextColor(getResources().getColor(R.color.color_333));
        typetexttwo.setTextColor(getResources().getColor(R.color.color_333));
        /** 隐藏横线*/
        typelineone.setBackgroundColor(getResources().getColor(R.color.white));
        typelinetwo.setBackgroundColor(getResources().getColor(R.color.white));

        if (position == 1) {
            typetextone.setTextColor(getResources().getColor(R.color.color_red));
            typelineone.setBackgroundColor(getResources().getColor(R.color.color_red));
        } else if (position == 2) {
            typetexttwo.setTextColor(getResources().getColor(R.color.color_red));
            typelinetwo.setBackgroundColor(getResources().getColor(R.color.color_red));
        }

    }


    /**
     * Starts true so the first open tap is sent.
     */
    private boolean isRequest = true;

    private void OpenRoom() {
        // Posts openbean as fastjson text; on status CODE_200 it keeps the response and opens
        // ZhiBoBookSucessAct with openbean and the returned data as "id", otherwise it shows the
        // server message.
        Controller2.postMyData_2(this, Constants.ZHIBO_ZHUBOOPEN, JSON.toJSONString(openbean), SipcBaseBean.class, new RetrofitListener<SipcBaseBean>() {
            @Override
            public void onSuccess(SipcBaseBean bean) {
                isRequest = true;
                // A null answer re-enables the button and shows nothing.
                if (bean == null) {
                    return;
                }
                if (bean.getStatus() == CODE_200) {
                    ZhiBoGoodsAct.this.bean = bean;
                    Intent pass = new Intent(ZhiBoGoodsAct.this, ZhiBoBookSucessAct.class);
                    pass.putExtra("open", openbean);
                    pass.putExtra("id", ZhiBoGoodsAct.this.bean.getData());
                    startActivity(pass);
                } else {
                    showToast(bean.msg);
                }
            }

            @Override
            public void onError(String message) {
                isRequest = true;
                showToast(message);
            }

            @Override
            public void closeRefresh() {
                isRequest = true;
            }
        });
    }


    @Override
    public void onSuccess(Object data) {
        if (data instanceof NewGoodBean) {
            mybean = (NewGoodBean) data;
            // Only a non-empty list is converted, but both adapters are refreshed either way.
            if (mybean.getData() != null && mybean.getData().getList() != null && mybean.getData().getList().size() > 0) {
                ArrayList<Goods> goods = new ArrayList<>();
                for (int i = 0; i < mybean.getData().getList().size(); i++) {
                    Goods temp = new Goods();
                    RequestGoodsBean info = mybean.getData().getList().get(i);

                    temp.setBonus(info.getBonus());
                    temp.setPrice(info.getPrice());
                    temp.setSpuCode(info.getSpuCode());
                    temp.setSpuImage(info.getSpuImage());
                    temp.setSpuTitle(info.getSpuTitle());
                    // "0" means not selected; goodsadd sets "1" and goodscut sets it back to "0".
                    temp.setFlag("0");
                    temp.isPopSpu = info.isPopSpu;
                    // Pop goods always get the G_7805 channel code; other goods keep the channel
                    // the server sent.
                    temp.salesChannel = info.isPopSpu ? SalesChannelEnum.G_7805.getCode() : info.salesChannel;
                    goods.add(temp);
                }
                beanlist.addAll(goods);
            }
            addadapter.notifyDataSetChanged();
            selectadapter.notifyDataSetChanged();
        }
        if (data instanceof PopMianBean) {
            mbean = (PopMianBean) data;
            // Any other status, null included, hides type_R.
            if ("2".equals(mbean.getData().getStatus()) || "1".equals(mbean.getData().getStatus())) {
                type_R.setVisibility(View.VISIBLE);
            } else {
                type_R.setVisibility(View.GONE);
            }
        }
    }

    /**
     * These getters return the live objects this activity changes, so callers see every later add
     * and cut.
     */
    public ZhiboSettingselectAdapter getFollowAdapter() {
        return this.selectadapter;
    }

    public ArrayList<Goods> getselectList() {
        return selectlist;
    }

    public ZhiboSettingAddAdapter getNotFollowAdapter() {
        return this.addadapter;
    }

    public ArrayList<Goods> getgoodList() {
        return beanlist;
    }

    /**
     * Shared by both GETs; a failure only shows the message.
     */
    @Override
    public void onError(String message) {
        showToast(message);
    }

    /**
     * 添加商品
     */
    @Override
    public void goodsadd(int position) {
        // Once 100 goods are selected, further adds show a toast and change nothing.
        if (selectlist.size() >= 100) {
            showToast(getString(R.string.no_more_30));
            return;
        }

        // The static ZhiBoSettingAddFragment.listshow decides what position indexes: when true,
        // the full beanlist; when false, the fragment's static searchlist, refreshed through its
        // own static addadapter.
        if (ZhiBoSettingAddFragment.listshow) {
            beanlist.get(position).setFlag("1");
            addadapter.notifyDataSetChanged();
            selectlist.add(0, beanlist.get(position));
            // The list has just grown, so err_L on the selected page is always hidden here.
            Fkjlfragment.err_L.setVisibility(selectlist.size() == 0 ? View.VISIBLE : View.GONE);
            selectadapter.notifyDataSetChanged();
        } else {
            ZhiBoSettingAddFragment.searchlist.get(position).setFlag("1");
            ZhiBoSettingAddFragment.addadapter.notifyDataSetChanged();
            selectlist.add(0, ZhiBoSettingAddFragment.searchlist.get(position));
            Fkjlfragment.err_L.setVisibility(selectlist.size() == 0 ? View.VISIBLE : View.GONE);
            selectadapter.notifyDataSetChanged();
        }

    }

    /**
     * 去掉商品
     */
    @Override
    public void goodscut(int position) {

        // Finds the first selected good with the row's spu code, resets the row item's flag,
        // removes the match and returns; if no code matches, nothing changes.
        if (ZhiBoSettingAddFragment.listshow) {
            Goods temp = beanlist.get(position);
            for (int i = 0; i < selectlist.size(); i++) {
                Goods single = selectlist.get(i);
                if (single.getSpuCode().equals(temp.getSpuCode())) {
                    temp.setFlag("0");
                    selectlist.remove(single);
                    // err_L shows again only when the removal empties the list; with [B, A],
                    // cutting A leaves [B] and err_L hidden, then cutting B shows it.
                    Fkjlfragment.err_L.setVisibility(selectlist.size() == 0 ? View.VISIBLE : View.GONE);
                    addadapter.notifyDataSetChanged();
                    selectadapter.notifyDataSetChanged();
                    return;
                }
            }
        } else {
            Goods temp = ZhiBoSettingAddFragment.searchlist.get(position);
            for (int i = 0; i < selectlist.size(); i++) {
                Goods single = selectlist.get(i);
                if (single.getSpuCode().equals(temp.getSpuCode())) {
                    temp.setFlag("0");
                    selectlist.remove(single);
                    Fkjlfragment.err_L.setVisibility(selectlist.size() == 0 ? View.VISIBLE : View.GONE);
                    ZhiBoSettingAddFragment.addadapter.notifyDataSetChanged();
                    selectadapter.notifyDataSetChanged();
                    return;
                }
            }
        }


    }


    @Override
    public void closeRefresh() {

    }
}
