/*
 * Runs the search half of the live-room goods picker: it queries the goods-search endpoint by
 * keyword and page, and shows the hits in a pull-to-refresh list in place of the host activity's
 * default goods list. The IME search action, pull-down refresh and pull-up load-more each reset or
 * advance pagenum and state, and then send the same request. onSuccess turns each result into a
 * Goods and marks it selected when its spuCode is already in the host activity's selected list.
 * The static searchlist and addadapter are shared with ZhiBoSettingFragment, which clears their
 * selected flags when goods are removed.
 */
package com.cynemex.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.activity.shop.live.PlayBackVideoAct;
import com.cynemex.activity.shop.live.S2Act;
import com.cynemex.activity.shop.live.UpdateZhiBoGoodsAct;
import com.cynemex.activity.shop.live.ZhiBoGoodsAct;
import com.cynemex.adapter.ZhiboSettingAddAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.Goods;
import com.cynemex.bean.RequestGoodsBean;
import com.cynemex.bean.zhiboGoodssearchBean;
import com.cynemex.enums.SalesChannelEnum;
import com.cynemex.jstojava.SoftKeyBoardListener;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.PullListView;
import com.cynemex.utils.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ZhiBoSettingAddFragment extends BaseFragment implements RetrofitListener, TextView.OnEditorActionListener, PullToRefreshLayout.OnRefreshListener {
    private   EditText edit_search;
    private ListView mylist;
    private PullListView mylist1;
    private ZhiBoGoodsAct thisactivity;
    /**
     * Static, so the list outlives this view; ZhiBoSettingFragment resets flags in it directly,
     * and initFgBaseView clears it for each new view.
     */
    public static ArrayList<Goods> searchlist=new ArrayList<Goods>();
    public static ZhiboSettingAddAdapter addadapter;
    private zhiboGoodssearchBean mybean;
    private int pagenum = 1;  // 当前页的编号，默认第一页
    /**
     * 0 means the request came from the keyboard search, 1 from pull-down refresh and 2 from
     * load-more; onSuccess and onError use it to finish the matching spinner.
     */
    private int state = 0;
    private View layEmpty;
    private PullToRefreshLayout refresh_view;
    private PlayBackVideoAct Pthisactivity;
    private S2Act Sthisactivity;
    private UpdateZhiBoGoodsAct Uthisactivity;
    public int typeflag=0 ;   // 0  是直播设置 1是回放设置
    /**
     * True while the default list is shown and false once search results or the empty layout
     * replace it.
     */
    public static boolean listshow=true;

    //有没有下一页
    private boolean have = true;
    /**
     * Holds the keyword sent with page 1, so every later page of that search reuses it.
     */
    private String searchCondition = "";
    /**
     * 输入框
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable edit) {
            // Clearing the box restores the default list, but typing alone starts no search; only
            // the IME search action in onEditorAction does.
            if (edit_search.getEditableText().length() < 1) {
                mylist.setVisibility(View.VISIBLE);
                refresh_view.setVisibility(View.GONE);
                layEmpty.setVisibility(View.GONE);
                listshow=true;
            }
        }
    };

    @Override
    protected void initFgBaseView(View view) {
        if (Constants.isYzxmChannel){
            view.findViewById(R.id.lay_search).setVisibility(View.GONE);
        }
        listshow=true;
            // Both statics are reset so that a new view does not show results or an adapter left
            // by an earlier instance.
            searchlist.clear();
        addadapter=null;
            layEmpty=view.findViewById(R.id.lay_empty);
            mylist =(ListView)view.findViewById(R.id.mylist);
            edit_search =view.findViewById(R.id.edit_search);
            edit_search.setOnEditorActionListener(this);
            edit_search.addTextChangedListener(textWatcher);
            refresh_view =view.findViewById(R.id.refresh_view);
            refresh_view.setOnRefreshListener(this);
            mylist1 =(PullListView)view.findViewById(R.id.mylist1);
            // typeflag must be set before the view is built; only these three typeflag and host
            // pairs get adapters, and for any other pair both lists are left without one.
            if (typeflag==0&&getActivity() instanceof ZhiBoGoodsAct){
                thisactivity = (ZhiBoGoodsAct) getActivity();
                mylist.setAdapter(thisactivity.getNotFollowAdapter());
                addadapter=new ZhiboSettingAddAdapter(getActivity(),searchlist,thisactivity,typeflag,0);
                mylist1.setAdapter(addadapter);
            }else if (typeflag==2&&getActivity() instanceof S2Act){
                Sthisactivity = (S2Act) getActivity();
                mylist.setAdapter(Sthisactivity.getNotFollowAdapter());
                addadapter=new ZhiboSettingAddAdapter(getActivity(),searchlist,Sthisactivity,typeflag,0);
                mylist1.setAdapter(addadapter);
            }else if (typeflag==3&&getActivity() instanceof UpdateZhiBoGoodsAct){
                Uthisactivity = (UpdateZhiBoGoodsAct) getActivity();
                mylist.setAdapter(Uthisactivity.getNotFollowAdapter());
                addadapter=new ZhiboSettingAddAdapter(getActivity(),searchlist,Uthisactivity,typeflag,0);
                mylist1.setAdapter(addadapter);
            }


    }
    @Override
    public int getFgLayoutId() {
        return R.layout.fragment_zhibo_setting_add;
    }

    @Override
    public void onError(String message) {
        // When a load-more fails, the page number is rolled back so the next pull asks for the
        // same page; if page 3 fails, pagenum returns to 2 and the next load-more requests 3
        // again.
        if (state == 1) {
            refresh_view.refreshFinish(false);
        } else if (state == 2) {
            pagenum--;
            refresh_view.loadMoreFinish(false);
        }
    }

    @Override
    public void onSuccess(Object result) {
        if (result instanceof zhiboGoodssearchBean) {
            mybean = (zhiboGoodssearchBean) result;
            // A null data block or an empty page shows the empty layout instead of the results.
            if (mybean.getData()!= null&& mybean.getData().getList().size()>0) {
                //当前请求有数据
                if(have) {
                    ArrayList<Goods> list=new ArrayList<>();
                    for (RequestGoodsBean bean : mybean.getData().getList()) {
                        Goods goods=new Goods();
                        goods.setBonus(bean.getBonus());
                        goods.setPrice(bean.getPrice());
                        goods.setSpuCode(bean.getSpuCode());
                        goods.setSpuImage(bean.getSpuImage());
                        goods.setSpuTitle(bean.getSpuTitle());
                        goods.setFlag("0");
                        goods.isPopSpu = bean.isPopSpu;
                        // Pop goods always take the G_7805 channel code; other goods keep the
                        // channel from the response.
                        goods.salesChannel = bean.isPopSpu ? SalesChannelEnum.G_7805.getCode() : bean.salesChannel;
                        // It stays empty for any typeflag other than 0, 2 or 3, so no result is
                        // then marked as selected.
                        ArrayList<Goods> arrayList=new ArrayList<>();
                        if (typeflag==0){
                            arrayList=thisactivity.getselectList();
                        }else if (typeflag==2){
                            arrayList=Sthisactivity.getselectList();
                        }else  if (typeflag==3){
                            arrayList=Uthisactivity.getselectList();
                        }
                        // Matching is by spuCode; if the host already holds spuCode A, a result
                        // with A gets flag "1" and the rest keep "0".
                        for (int i=0;i<arrayList.size();i++){
                            if (arrayList.get(i).getSpuCode().equals(bean.getSpuCode())){
                                goods.setFlag("1");
                                break;
                            }
                        }
                        list.add(goods);
                    }
                    // Pages are appended, so after load-more searchlist holds page 1 followed by
                    // page 2, and the adapter is given the whole list.
                    searchlist.addAll(list);
                    addadapter.SetDataNo(searchlist);
                    mylist.setVisibility(View.GONE);
                    refresh_view.setVisibility(View.VISIBLE);
                    layEmpty.setVisibility(View.GONE);
                    listshow=false;
                    have = mybean.getData().isHasNextPage();
                }
            } else {
                //当前请求结果为空
                mylist.setVisibility(View.GONE);
                refresh_view.setVisibility(View.GONE);
                layEmpty.setVisibility(View.VISIBLE);
                listshow=false;
            }
            // Runs for both a full and an empty reply; state 0, a keyboard search, has no spinner
            // to finish.
            if (state == 1) {
                refresh_view.refreshFinish(true);
            } else if (state == 2) {
                refresh_view.loadMoreFinish(true);
            }
        }
    }
    // 输入寻找商品
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // True is returned for every action, so the key event is consumed even when it is not a
        // search.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            pagenum=1;
            state=0;
            SoftKeyBoardListener.hideSoftKeyboard(getActivity(), v);
            // The old results are cleared before the request, so the reply replaces them instead
            // of adding to them.
            searchlist.clear();
            have=true;
            addadapter.notifyDataSetChanged();
            Controller2.getMyData(getActivity(), Constants.ZHIBO_ZHUBOGOODSSEARCH, getquesGoodsMap(), zhiboGoodssearchBean.class, this);
        }
        return true;
    }
    // 请求数据的方法, 新建请求map
    public Map<String, String> getquesGoodsMap() {
        Map<String, String> map = new HashMap<String, String>();
        // Only page 1 reads the box again; a refresh or a new search therefore sends the current
        // text.
        if (pagenum == 1) {
            searchCondition = edit_search.getText().toString();
        }
        map.put("condition", searchCondition);
        map.put("pageSize", pageSize + "");
        map.put("pageNum", pagenum + "");
        return map;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // This works like a keyboard search, but state 1 makes the reply finish the pull-down
        // spinner.
        pagenum=1;
        state=1;
        have=true;
        searchlist.clear();
        addadapter.notifyDataSetChanged();
        Controller2.getMyData(getActivity(), Constants.ZHIBO_ZHUBOGOODSSEARCH, getquesGoodsMap(), zhiboGoodssearchBean.class, this);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // The page number is raised before the request because getquesGoodsMap reads it; after
        // page 1, a load more sends pageNum=2. The condition is the one sent with page 1, so text
        // edited since the last search is not sent with the next page number.
        pagenum++;
        state=2;
        Controller2.getMyData(getActivity(), Constants.ZHIBO_ZHUBOGOODSSEARCH, getquesGoodsMap(), zhiboGoodssearchBean.class, this);
    }

    @Override
    public void closeRefresh() {

    }

}
