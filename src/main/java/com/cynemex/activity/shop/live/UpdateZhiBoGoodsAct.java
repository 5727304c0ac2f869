/*
 * Lets a user edit which goods belong to the live room given by the id extra. Start-up loads the
 * choosable goods, and only that response sends the request for the room's current goods. The
 * second response flags matching choosable goods with "1", builds both adapters and shows
 * ZhiBoGoodsFragment1. Adding or removing a good changes the lists and views at once and then
 * posts the change; a failed post runs an undo and refreshes again. The open button hands the
 * received bean back as the result.
 */
package com.cynemex.activity.shop.live;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.adapter.ZhiboSettingAddAdapter;
import com.cynemex.adapter.ZhiboSettingselectAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.Goods;
import com.cynemex.bean.NewGoodBean;
import com.cynemex.bean.RequestGoodsBean;
import com.cynemex.bean.SipcMMBaseBean1;
import com.cynemex.bean.ZhuBoCreatBean;
import com.cynemex.bean.ZhuBoOpenGoodBean1;
import com.cynemex.enums.SalesChannelEnum;
import com.cynemex.fragment.ZhiBoGoodsFragment1;
import com.cynemex.fragment.ZhiBoSettingAddFragment;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class UpdateZhiBoGoodsAct extends LxBaseActivity implements RetrofitListener,ZhiboSettingAddAdapter.AddGoods,View.OnClickListener {
    private NewGoodBean mybean;
    private ZhiboSettingAddAdapter addadapter;
    private ZhiboSettingselectAdapter selectadapter;
    public ZhiBoGoodsFragment1 frag;
    /**
     * The room's current goods. After the second response selectlist and frag.list are this same
     * list object, so a change through one shows in the others.
     */
    private ArrayList<Goods> itemlist=new ArrayList<>();
    /**
     * The choosable goods. Responses are appended and the list is not cleared here; adapter
     * positions index into it.
     */
    private ArrayList<Goods> beanlist=new ArrayList<>();
    /**
     * Goods in the room, newest first, because adds insert at index 0.
     */
    private ArrayList<Goods> selectlist=new ArrayList<>();
    /**
     * Room id from the intent, 0 if absent. It is appended to the room goods URL and sent as
     * roomId.
     */
    public int id;
    private ZhuBoOpenGoodBean1 goodsbeanl;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_goods;
    }

    @Override
    protected void initEventAndData()
    {
        setTitle("直播间设置");
        // getExtras() is dereferenced directly, so the activity must be started with extras. The
        // "bean" extra is only passed back on the open click.
        Openbean = (ZhuBoCreatBean) getIntent().getExtras().getSerializable("bean");
        id=getIntent().getExtras().getInt("id",0);

        open = (TextView)findViewById(R.id.open);
        open.setOnClickListener(this);
         // Starts the request chain; GetMyGoodsData is only called from this request's success.
         GetChoiceGoodData();
    }
    private void GetChoiceGoodData()
    {
        Controller2.getMyData(this, Constants.ZHIBO_ZHUBOOPENCHOICEGOODLIST,null , NewGoodBean.class,this);
    }
    private void GetMyGoodsData()
    {
        Controller2.getMyData(this, Constants.ZHIBO_GETZHUBOGOODSLIST+id,null , ZhuBoOpenGoodBean1.class,this);
    }
    /**
     * The good is already flagged "1" and inserted at the front of selectlist. The undo resets the
     * flag and removes the first element equal to it.
     */
    private void AddItem(Goods good)
    {
        // Add and delete answers carry nothing to show. A failed one takes its change back.
        Controller2.postMyData(this, Constants.ZHIBO_ZHUBOADDGOODSROOM, getMMMap(good.getSpuCode()), SipcMMBaseBean1.class, undoOnError(() -> {
            good.setFlag("0");
            selectlist.remove(good);
        }));
    }
    /**
     * index is where removed sat in selectlist. The undo reinserts it there, clamped to the
     * current size because other removals may have shortened the list. For example, index 5 with
     * size 3 inserts at 3, the end.
     */
    private void DelateItem(Goods good, int index, Goods removed)
    {
        Controller2.postMyData(this, Constants.ZHIBO_ZHUBODELATEGOODSROOM, getMMMap(good.getSpuCode()), SipcMMBaseBean1.class, undoOnError(() -> {
            good.setFlag("1");
            selectlist.add(Math.min(index, selectlist.size()), removed);
        }));
    }
    /**
     * Success does nothing because the change is already shown. On error the undo runs, then the
     * empty view and all three adapters refresh, since an undo may touch either the full or the
     * search list.
     */
    private RetrofitListener<SipcMMBaseBean1> undoOnError(Runnable undo)
    {
        return new RetrofitListener<SipcMMBaseBean1>() {
            @Override
            public void onSuccess(SipcMMBaseBean1 data) {
            }

            @Override
            public void onError(String emsg) {
                showToast(emsg);
                undo.run();
                // The empty view is shown only when the room has no goods.
                frag.one.err_L.setVisibility(selectlist.size() == 0 ? View.VISIBLE : View.GONE);
                addadapter.notifyDataSetChanged();
                // The search fragment's adapter is static and may not exist yet.
                if (ZhiBoSettingAddFragment.addadapter != null) {
                    ZhiBoSettingAddFragment.addadapter.notifyDataSetChanged();
                }
                selectadapter.notifyDataSetChanged();
            }

            @Override
            public void closeRefresh() {
            }
        };
    }

    /**
     *添加删除商品参数
     */
    public Map<String, String> getMMMap(String itemcode) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("roomId", id + "");
        map.put("spuCode", itemcode);
        return map;
    }

    /**
     * 数据返回
     * @param data
     */
    @Override
    public void onSuccess(Object data)
    {
        // The two list requests share this listener, so the response type decides the branch.
        if(data instanceof NewGoodBean)
        {
            mybean=(NewGoodBean) data;

            // If the data or its list is null, beanlist stays as it was, but the room request is
            // still sent.
            if(mybean.getData()!=null&&mybean.getData().getList()!=null) {
                if (mybean.getData().getList().size() > 0) {
                    ArrayList<Goods> list = new ArrayList<>();
                    for (int i = 0; i < mybean.getData().getList().size(); i++) {
                        Goods bean = new Goods();
                        RequestGoodsBean response = mybean.getData().getList().get(i);
                        bean.setBonus(response.getBonus());
                        bean.setPrice(response.getPrice());
                        bean.setSpuCode(response.getSpuCode());
                        bean.setSpuImage(response.getSpuImage());
                        bean.setSpuTitle(response.getSpuTitle());
                        // Flag "0" means not in the room; the room response later sets "1" on
                        // matches.
                        bean.setFlag("0");
                        bean.isPopSpu = response.isPopSpu;
                        // Goods with isPopSpu always get the G_7805 channel code; other goods keep
                        // their own channel.
                        bean.salesChannel = response.isPopSpu ? SalesChannelEnum.G_7805.getCode() : response.salesChannel;
                        list.add(bean);
                    }
                    beanlist.addAll(list);
                }
            }
            GetMyGoodsData();
        }
        else if(data instanceof ZhuBoOpenGoodBean1)
        {
            goodsbeanl=(ZhuBoOpenGoodBean1) data;

            if(goodsbeanl.getData()!=null) {
                if (goodsbeanl.getData().size() > 0) {
                    // The list is cleared only when the response has items, so an empty or null
                    // list keeps earlier entries.
                    itemlist.clear();
                    for (int i = 0; i < goodsbeanl.getData().size(); i++) {
                        Goods bean = new Goods();
                        RequestGoodsBean response = goodsbeanl.getData().get(i);
                        bean.setBonus(response.getBonus());
                        bean.setPrice(response.getPrice());
                        bean.setSpuCode(response.getSpuCode());
                        bean.setSpuImage(response.getSpuImage());
                        bean.setSpuTitle(response.getSpuTitle());
                        bean.setFlag("0");
                        bean.isPopSpu = response.isPopSpu;
                        bean.salesChannel = response.isPopSpu ? SalesChannelEnum.G_7805.getCode() : response.salesChannel;
                        itemlist.add(bean);
                    }
                }
            }
            // From here on selectlist and itemlist are the same object.
            selectlist=itemlist;

            // For each room good, the first choosable good with the same spuCode gets flag "1".
            // For example, room {A} and choosable {A, B} flag A only.
            for (int i = 0; i < getselectList().size(); i++) {
                for (int j = 0; j < getgoodList().size(); j++) {
                    if (getselectList().get(i).getSpuCode().equals(getgoodList().get(j).getSpuCode())) {
                        getgoodList().get(j).setFlag("1");
                        break;
                    }
                }
            }
            addadapter=new ZhiboSettingAddAdapter(this,beanlist,this,3,0);
            selectadapter=new ZhiboSettingselectAdapter(this,selectlist,3,0);
            frag=new ZhiBoGoodsFragment1();
            frag.type=3;
            frag.list=itemlist;
            // The add and remove callbacks dereference frag.one, so they rely on this fragment
            // having been shown first.
            getSupportFragmentManager().beginTransaction().replace(R.id.myfrag,frag).commit();

        }

    }

    @Override
    public void onError(String emsg)
    {
        // A failed list request only shows a toast. If the first one fails, the second is never
        // sent and no adapters or fragment are created.
        showToast(emsg);
    }

    @Override
    public void closeRefresh()
    {

    }

    /**
     *直播间商品移入
     */
    public ZhiboSettingselectAdapter getFollowAdapter(){
        return selectadapter;
    }
    public ArrayList<Goods> getselectList(){
        return selectlist;
    }

    /**
     *直播间商品查看
     */
    public ZhiboSettingAddAdapter getNotFollowAdapter(){
        return addadapter;
    }
    public ArrayList<Goods> getgoodList(){
        return beanlist;
    }

    /**
     *直播间商品添加移出
     */
    @Override
    public void goodsadd(int pos)
    {
        // Once the room holds 100 goods, further adds are refused with a toast.
        if(selectlist.size()>=100){
            showToast(getString(R.string.no_more_30));
            return ;
        }
        // listshow chooses whether pos indexes beanlist with addadapter or the fragment's static
        // searchlist with its adapter.
        if (ZhiBoSettingAddFragment.listshow) {
            beanlist.get(pos).setFlag("1");
            addadapter.notifyDataSetChanged();
            // New goods go to the front. The list and views change before the request, and are
            // put back if it fails.
            selectlist.add(0,beanlist.get(pos));
            frag.one.err_L.setVisibility(selectlist.size() == 0 ? View.VISIBLE : View.GONE);
            selectadapter.notifyDataSetChanged();
            AddItem(beanlist.get(pos));
        }
        else
        {
            // Only the search-list entry is flagged here; a beanlist entry with the same code
            // changes only if it is the same object.
            ZhiBoSettingAddFragment.searchlist.get(pos).setFlag("1");
            ZhiBoSettingAddFragment.addadapter.notifyDataSetChanged();
            selectlist.add(0,ZhiBoSettingAddFragment.searchlist.get(pos));
            frag.one.err_L.setVisibility(selectlist.size() == 0 ? View.VISIBLE : View.GONE);
            selectadapter.notifyDataSetChanged();
            AddItem(ZhiBoSettingAddFragment.searchlist.get(pos));
        }
    }

    @Override
    public void goodscut(int pos)
    {
        // Matches by spuCode, so the entry removed from selectlist can be a different object than
        // the tapped good.
        if (ZhiBoSettingAddFragment.listshow)
        {
            Goods bean=beanlist.get(pos);
            for(int i=0;i<selectlist.size();i++)
            {
                if(selectlist.get(i).getSpuCode().equals(bean.getSpuCode()))
                {
                    bean.setFlag("0");
                    // The removed object and its index are kept so a failed delete can put it back
                    // in place.
                    Goods removed = selectlist.remove(i);
                    frag.one.err_L.setVisibility(selectlist.size() == 0 ? View.VISIBLE : View.GONE);
                    addadapter.notifyDataSetChanged();
                    selectadapter.notifyDataSetChanged();
                    DelateItem(bean, i, removed);
                    // Only the first match is removed. With no match nothing changes and no
                    // request is sent.
                    return;
                }
            }

        } else {
            Goods bean = ZhiBoSettingAddFragment.searchlist.get(pos);
            for(int i=0;i<selectlist.size();i++)
            {
                if(selectlist.get(i).getSpuCode().equals(bean.getSpuCode()))
                {
                    bean.setFlag("0");
                    Goods removed = selectlist.remove(i);
                    frag.one.err_L.setVisibility(selectlist.size() == 0 ? View.VISIBLE : View.GONE);
                    ZhiBoSettingAddFragment.addadapter.notifyDataSetChanged();
                    selectadapter.notifyDataSetChanged();
                    DelateItem(bean, i, removed);
                    return;
                }
            }
        }
    }

    private TextView  open;
    private ZhuBoCreatBean Openbean;
    @Override
    public void onClick(View view) {
        // Returns RESULT_OK with the unchanged bean under "bb" and closes; each goods change was
        // already posted on its own.
        if(view.getId()==R.id.open)
        {
            Intent intent = new Intent();
            intent.putExtra("bb", Openbean);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
