/*
 * Android screen where goods are chosen for a live room before it is opened. It fetches the
 * selectable goods, copies them into beanlist, and shows two pager tabs (selected goods and goods
 * to add), exposing both adapters and both lists through getters. The AddGoods callbacks goodsadd
 * and goodscut move a Goods object between beanlist and selectlist and refresh both adapters.
 * Pressing open writes the spu codes of the selected goods into the room bean received as the
 * "open" extra and posts it. Both network replies arrive in onSuccess and are told apart by their
 * type.
 */
package com.cynemex.activity.Zhibo;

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
import com.cynemex.bean.SipcBaseBean;
import com.cynemex.bean.ZhuBoCreatBean;
import com.cynemex.bean.ZhuBoOpenGoodBean;
import com.cynemex.bean.ZhuBoOpenGoodBean1;
import com.cynemex.fragment.ZhiBoSettingAddFragment;
import com.cynemex.fragment.ZhiBoSettingFragment;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.AppManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZhiBoGoodsAct extends LxBaseActivity implements View.OnClickListener, RetrofitListener, ZhiboSettingAddAdapter.AddGoods{

    private RelativeLayout manager,add;
    private TextView typetextone,typetexttwo;
    private RelativeLayout typelineone,typelinetwo;
    private int position;//  1、已选商品；2、添加商品

    /**
     * Static, so it is shared by every instance of this activity; onDestroy clears it only if it
     * still refers to this instance's view.
     */
    public static TextView open;
    public  TextView count;

    private ViewPager managergoodviewpager;
    private View line;
    private List<Fragment> fragments1;
    private ViewPagerAdapter viewPagerAdapter1;
    private ZhiBoSettingFragment Fkjlfragment;
    private ZhiBoSettingAddFragment Bjlfragment;
    private ZhiboSettingselectAdapter selectadapter;
    private ZhiboSettingAddAdapter addadapter;

    private ArrayList<Goods> beanlist=new ArrayList<>();//全部商品
    private ArrayList<Goods> selectlist=new ArrayList<>();//已选商品
    private ZhuBoOpenGoodBean mybean;
    private SipcBaseBean bean;
    private ZhuBoCreatBean openbean;//打开直播间
    /**
     * Passed by value to both adapters when they are built, so later changes here do not reach the
     * adapters. A value of 2 makes goodsadd also post the addition to the server.
     */
    public int typeflag =0;
    /**
     * Also copied into the adapters when they are built. Any value other than 0 or 1 makes
     * goodscut post the removal to the server.
     */
    public int buyflag=0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity__myzhibogoods;
    }

    @Override
    protected void onDestroy() {
        // The identity check keeps a newer instance's view, already stored in the static field,
        // from being wiped out.
        if (open == findViewById(R.id.open)) {
            open = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initEventAndData() {
        AppManager.getAppManager().addActivity(this);
        setTitle("直播间设置");
        // The activity has to be started with a serializable "open" extra, because getExtras()
        // returns null when there are no extras. This bean later receives the selected spu codes
        // and is sent as the open request.
        openbean = (ZhuBoCreatBean) getIntent().getExtras().getSerializable("open");

        count= (TextView) findViewById(R.id.count);
        open= (TextView) findViewById(R.id.open);
        open.setOnClickListener(this);

        line = (View) findViewById(R.id.line);
        line.setVisibility(View.GONE);

        managergoodviewpager= (ViewPager) findViewById(R.id.managergoodviewpager); fragments1=new ArrayList<>();
        Fkjlfragment=new ZhiBoSettingFragment(); fragments1.add(Fkjlfragment);
        Bjlfragment =new ZhiBoSettingAddFragment(); fragments1.add(Bjlfragment);

        viewPagerAdapter1=new ViewPagerAdapter(getSupportFragmentManager(), fragments1);
        // Keeps both fragments alive while the user switches between the two pages.
        managergoodviewpager.setOffscreenPageLimit(2);
        managergoodviewpager.setAdapter(viewPagerAdapter1);
        managergoodviewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page index 0 maps to tab 1 (selected goods) and page index 1 maps to tab 2 (add
                // goods), as in onClick.
                if (i==0){
                    position=1;
                    ChangeColor(1);
                }else if (i==1){
                    position=2;
                    ChangeColor(2);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        manager= (RelativeLayout) findViewById(R.id.manager);
        manager.setOnClickListener(this);
        add= (RelativeLayout) findViewById(R.id.add);
        add.setOnClickListener(this);

        typetextone= (TextView) findViewById(R.id.typetextone);
        typetexttwo= (TextView) findViewById(R.id.typetexttwo);
        typelineone= (RelativeLayout) findViewById(R.id.typelineone);
        typelinetwo= (RelativeLayout) findViewById(R.id.typelinetwo);
        // Both adapters wrap the same list objects held by this activity, so a change to beanlist
        // or selectlist shows after notifyDataSetChanged. They are built before GetGoodsData so
        // that onSuccess can notify them.
        selectadapter=new ZhiboSettingselectAdapter(this,selectlist,typeflag,buyflag);
        addadapter=new ZhiboSettingAddAdapter(this,beanlist,this,typeflag,buyflag);

        GetGoodsData();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.manager:
                position=1;
                ChangeColor(1);
                managergoodviewpager.setCurrentItem(0);
                break;
            case R.id.add:
                position=2;
                ChangeColor(2);
                managergoodviewpager.setCurrentItem(1);
                break;
            case R.id.open:
                // Collects the codes in selection order, so two selected goods give a list of two
                // codes. The list is set on openbean even when it is empty, but the request is
                // sent only when at least one good is selected.
                List<String> goodList=new ArrayList<>();
                for(int i=0;i<selectlist.size();i++){
                    goodList.add(selectlist.get(i).getSpuCode());
                }
                openbean.setSpuCodeList(goodList);
                if (selectlist.size() != 0) {
                    OpenRoom();
                }
                break;
        }
    }

    /**
     * Resets both tabs to the unselected colours first, then highlights the chosen tab. Any value
     * other than 1 or 2 leaves both tabs unselected.
     */
    private void ChangeColor(int tab) {
        typetextone.setTextColor(getResources().getColor(R.color.customservercolor));
        typetexttwo.setTextColor(getResources().getColor(R.color.customservercolor));
        typelineone.setBackgroundColor(getResources().getColor(R.color.white));
        typelinetwo.setBackgroundColor(getResources().getColor(R.color.white));
        if (tab==1){
            typetextone.setTextColor(getResources().getColor(R.color.newselecttextcolor));
            typelineone.setBackgroundColor(getResources().getColor(R.color.newselecttextcolor));
        }
        else if (tab==2){
            typetexttwo.setTextColor(getResources().getColor(R.color.newselecttextcolor));
            typelinetwo.setBackgroundColor(getResources().getColor(R.color.newselecttextcolor));
        }
    }
    private void OpenRoom(){
        // The whole room bean, including its spu code list, is serialised with fastjson as the
        // request body.
        Controller2.postMyData1(this, Constants.ZHIBO_ZHUBOOPEN,
                JSON.toJSONString(openbean)
                , SipcBaseBean.class, this);
    }
    private void GetGoodsData(){
        Controller2.getMyData(this, Constants.ZHIBO_ZHUBOOPENCHOICEGOODLIST
                , null, ZhuBoOpenGoodBean.class, this);
    }
    @Override
    public void onSuccess(Object data) {
        // The two type checks are independent. An open-room reply starts the success screen and
        // passes along the same room bean.
        if (data instanceof SipcBaseBean) {
            bean = (SipcBaseBean) data;
            Intent intent=new Intent(this,ZhiBoBookSucessAct.class);
            intent.putExtra("open",openbean);
            // The string concatenation turns the returned data into text; a null value becomes the
            // string "null".
            intent.putExtra("id",""+bean.getData());
            startActivity(intent);
        }
        // Each item is copied into a new Goods with flag "0", meaning not selected. The copies are
        // appended to beanlist rather than replacing its contents.
        if (data instanceof ZhuBoOpenGoodBean) {
            mybean = (ZhuBoOpenGoodBean) data;
            if (mybean.getData()!=null){
                if (mybean.getData().size()>0){
                    ArrayList<Goods> goodslist =new ArrayList<>();
                    for(int i=0;i<mybean.getData().size();i++){
                        Goods goods=new Goods();
                        goods.setBonus(mybean.getData().get(i).getBonus());
                        goods.setPrice(mybean.getData().get(i).getPrice());
                        goods.setSpuCode(mybean.getData().get(i).getSpuCode());
                        goods.setSpuImage(mybean.getData().get(i).getSpuImage());
                        goods.setSpuTitle(mybean.getData().get(i).getSpuTitle());
                        goods.setFlag("0");
                        goodslist.add(goods);
                    }

                    beanlist.addAll(goodslist);
                }
            }
            // Runs even when the reply has no items, so the pages still redraw.
            addadapter.notifyDataSetChanged();
            selectadapter.notifyDataSetChanged();
        }
    }

    public ZhiboSettingselectAdapter getFollowAdapter(){
        return selectadapter;
    }
    public ArrayList<Goods> getselectList(){
        return selectlist;
    }
    public ZhiboSettingAddAdapter getNotFollowAdapter(){
        return addadapter;
    }
    public ArrayList<Goods> getgoodList(){
        return beanlist;
    }

    @Override
    public void onError(String error) {
        ToastOut(error);
    }
    @Override
    public void closeRefresh() {

    }

    /**
     * Sends the room id and spu code from getMMMap; the reply is parsed as ZhuBoOpenGoodBean1 and
     * delivered to this activity's listener.
     */
    private void AddItem(String spuCode){
        Controller2.postMyData(this, Constants.ZHIBO_ZHUBOADDGOODSROOM
                , getMMMap(spuCode)
                , ZhuBoOpenGoodBean1.class, this);
    }
    private void DelateItem(String spuCode){
        Controller2.postMyData(this, Constants.ZHIBO_ZHUBODELATEGOODSROOM
                , getMMMap(spuCode)
                , ZhuBoOpenGoodBean1.class, this);
    }
    /**
     * The room id comes from the static StreamingByCameraActivity.ShowHaiBaoBean, which has to be
     * set before this is called. The concatenation with an empty string turns it into text.
     */
    public Map<String, String> getMMMap(String spuCode) {
        Map<String, String> map = new HashMap<>();
        map.put("roomId",""+StreamingByCameraActivity.ShowHaiBaoBean.getId());
        map.put("spuCode",spuCode);

        return map;
    }
    //选择
    @Override
    public void goodsadd(int pos) {
        // Flag "1" marks the good as selected. The same object is then added to selectlist, so
        // both lists share it and the flag shows in both.
        beanlist.get(pos).setFlag("1");
        addadapter.notifyDataSetChanged();
        selectlist.add(beanlist.get(pos));
        // Because an item was just added, the size is at least 1 here, so the empty view of the
        // selected tab is hidden.
        if (selectlist.size()==0) {
            Fkjlfragment.err_L.setVisibility(View.VISIBLE);
        }else{
            Fkjlfragment.err_L.setVisibility(View.GONE);
        }
        selectadapter.notifyDataSetChanged();
        // The addition is sent to the server only when typeflag is 2.
        if (typeflag==2){
            AddItem(beanlist.get(pos).getSpuCode());
        }
    }
    //取消
    @Override
    public void goodscut(int pos) {
        beanlist.get(pos).setFlag("0");
        // Removes the first entry that is equal to the good at pos.
        selectlist.remove(beanlist.get(pos));
        if (selectlist.size()==0) {
            Fkjlfragment.err_L.setVisibility(View.VISIBLE);
        }else{
            Fkjlfragment.err_L.setVisibility(View.GONE);
        }
        addadapter.notifyDataSetChanged();
        selectadapter.notifyDataSetChanged();
        // The removal is posted to the server only when buyflag is neither 0 nor 1.
        if (buyflag!=1 && buyflag!=0){
            DelateItem(beanlist.get(pos).getSpuCode());
        }
    }
}
