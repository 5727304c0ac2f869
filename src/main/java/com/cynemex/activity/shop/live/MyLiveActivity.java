/*
 * Shows the signed-in user's own live sessions in a paged pull-to-refresh list, where each row can
 * be deleted or switched between public and private through MyLiveAdapter callbacks. onResume,
 * onRefresh and onLoadMore set pageNum, statue and havenext before calling GetData. onSuccess then
 * merges the returned page into beanlist, and ListFinish stops whichever animation statue names.
 * Delete and privacy requests answer with a StartRoomBaseBean, which only refreshes the adapter
 * and reloads if the list has become empty. The right-hand title action opens a product-list page,
 * using share data built by GetMapData.
 */
package com.cynemex.activity.shop.live;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.adapter.MyLiveAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.SerializableMap;
import com.cynemex.bean.ShareBean;
import com.cynemex.bean.StartRoomBaseBean;
import com.cynemex.bean.UserSession;
import com.cynemex.bean.ZhuBoSelflistBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.CustomDialog;
import com.cynemex.utils.PullListView;
import com.cynemex.utils.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyLiveActivity extends LxBaseActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener, RetrofitListener, MyLiveAdapter.DeleteLisner {
    //打开直播按钮 发布商品
    private TextView open, share;
    private PullToRefreshLayout mRefreshLayout;
    private PullListView mylist;
    //获取列表的bean
    private ZhuBoSelflistBean bean;
    //适配器
    private MyLiveAdapter adapter;
    //数据表
    private ArrayList<ZhuBoSelflistBean.DataBean.PageInfoBean.ListBean> beanlist = new ArrayList();
    //页码等
    private int pageNum = 1;
    /**
     * 0 means a load from onResume, 1 a pull refresh and 2 a load-more. ListFinish uses it to pick
     * which indicator to stop, and 0 stops none.
     */
    private int statue = 0;
    //直播请求bean
    private StartRoomBaseBean dbean;
    //true为开启直播
    private boolean openflag = true;
    //用户
    private UserSession userSession;
    //跳转
    private Intent intent;
    private SerializableMap map;
    private ShareBean shareBean;
    /**
     * Becomes false once a page reports no next page. Later non-empty pages are then dropped until
     * a refresh or resume sets it back to true.
     */
    private boolean havenext = true;
    private View err_view;

    @Override
    protected int getLayoutId() {
        return R.layout.activity__my_live;
    }

    @Override
    protected void initEventAndData() {
        userSession = CommonUtils.getUserSession(this);
        setTitle("我的直播");
        open = (TextView) findViewById(R.id.open);
        open.setOnClickListener(this);
        share = (TextView) findViewById(R.id.share);
        share.setOnClickListener(this);
        if (Constants.isYzxmChannel) {
            share.setVisibility(View.GONE);
        }
        err_view = findViewById(R.id.err_view);
        mRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        mRefreshLayout.setOnRefreshListener(this);
        mylist = (PullListView) findViewById(R.id.mylist);
        adapter = new MyLiveAdapter(this, beanlist);
        adapter.SetDelete(this);
        mylist.setAdapter(adapter);

    }

    /**
     * Resets to page 1 each time the screen comes to the foreground, so the list is reloaded after
     * returning from any other screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        statue = 0;
        pageNum = 1;
        havenext = true;
        GetData();
    }

    /**
     * Uses a fixed product-list id and also writes it to the global Constants.linkid, which the
     * web URL and the mini-program path below both read.
     */
    private void GetMapData() {
        map = new SerializableMap();
        Map<String, Object> mmap = new HashMap<>();
        mmap.put("spuListId", "9352");
        mmap.put("sort", "NORMAL");
        mmap.put("sortDirection", "");
        Constants.linkid = (String) mmap.get("spuListId");
        map.setMap(mmap);
        String url = Constants.viewmhome + "/productlist?itemModuleId=" + Constants.linkid + "&lexing=1&userid=" + CommonUtils.getShareId(userSession);
        shareBean = new ShareBean("", "", CommonUtils.getShareId(userSession), userSession.getShareMessge().getShareShopName(),
                url, userSession.getShareMessge().getShareIcon(), false);
        shareBean.setShareUrl("pages/productlist/productlist?userId=" + shareBean.getUserid() + "&itemModuleId=" + Constants.linkid + "&isOpenShopList=1");
        shareBean.setCopyUrl(url);
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // Rebuilt on every click, so the share id and shop name come from the current session.
        GetMapData();
        CommonUtils.goNewSecondaryPageAct(MyLiveActivity.this, Constants.GETIMAGETOLIST1, map, shareBean);
    }

    //获取页面信息
    private void GetData() {
        Controller2.getMyData(this, Constants.ZHIBO_ZHUBOSELFLIST, getquesMap(), ZhuBoSelflistBean.class, this);
    }

    //删除我的直播
    private void DeleteData(int postion) {
        // Reads the row id at postion. Colse calls this before removing the row, so the right id
        // is sent.
        Controller2.DeleteMyData(this, Constants.ZHIBO_ZHUBODELETE + beanlist.get(postion).getId(), null, StartRoomBaseBean.class, this);
    }

    //不公开我的直播
    private void privateData(int postion) {
        Controller2.PutMyData(this, Constants.ZHIBO_ZHUBOPRIVATE + beanlist.get(postion).getId(), null, StartRoomBaseBean.class, this);
    }

    //获取请求参数
    public Map<String, String> getquesMap() {
        Map map = new HashMap();
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "" + pageSize);
        return map;
    }

    // 数据加载完毕
    public void ListFinish(boolean succeeded) {
        if (statue == 1) {
            mRefreshLayout.refreshFinish(true);
        } else if (statue == 2) {
            mRefreshLayout.loadMoreFinish(true);
        }
        if (succeeded) {
            err_view.setVisibility(beanlist.size() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    //点击事件
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.open:
                CommonUtils.goToWeb(MyLiveActivity.this, Constants.qqsk_close_live, getString(R.string.notice_close_live));
                break;
            case R.id.share:
                intent = new Intent(MyLiveActivity.this, ZhiBo_OpenGoodAct.class);
                startActivity(intent);
                break;
        }
    }

    //刷新
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        statue = 1;
        pageNum = 1;
        havenext = true;
        GetData();
    }

    //加载
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Requests the next page without checking havenext. For example, if page 3 reported no
        // next page, pulling again still asks for page 4, and onSuccess discards its rows.
        statue = 2;
        pageNum++;
        GetData();
    }

    ///////////////////////////////////////////////////////////////////////////
// 接口回调
// /////////////////////////////////////////////////////////////////////////
    @Override
    public void onSuccess(Object data) {
        if (data instanceof ZhuBoSelflistBean) {
            bean = (ZhuBoSelflistBean) data;
            openflag = bean.getData().isLiveRoomContinue();
            if (bean.getData().isLiveRoomContinue()) {
                open.setBackgroundResource(R.drawable.bg_ff2031_to_ff2063_shape);
            } else {
                open.setBackgroundColor(getResources().getColor(R.color.color_999));
            }
            // This applies to both resume and pull refresh, so old rows are cleared before page 1
            // is added.
            if (pageNum == 1) {
                beanlist.clear();
                adapter.notifyDataSetChanged();
            }
            // An empty or null page adds nothing and leaves havenext unchanged.
            if (null != bean.getData().getPageInfo().getList() && bean.getData().getPageInfo().getList().size() > 0) {
                if (havenext) {
                    beanlist.addAll(bean.getData().getPageInfo().getList());
                    adapter.notifyDataSetChanged();
                    havenext = bean.getData().getPageInfo().isHasNextPage();
                }
            }
            ListFinish(true);
            return;
        }
        // This is the reply to a delete or privacy request. Those rows have already been changed
        // locally, so the list is only redrawn, and reloaded if it is now empty.
        if (data instanceof StartRoomBaseBean) {
            dbean = (StartRoomBaseBean) data;
            adapter.notifyDataSetChanged();
            if (beanlist.size() == 0) {
                GetData();
            }
        }
    }

    @Override
    public void onError(String errorMsg) {
        showToast(errorMsg);
        ListFinish(false);
    }

    //删除
    private void Colse(int postion) {
        // On confirm, the delete request is sent and the row is removed locally at once, without
        // waiting for the server's reply. The cancel button does nothing.
        CustomDialog.showDialog(MyLiveActivity.this, "删除后将不在直播列表中展示！", null, getResources().getString(R.string.delete), "我再想想", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeleteData(postion);
                beanlist.remove(postion);
                adapter.notifyDataSetChanged();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public void Delete(int postion) {
        Colse(postion);
    }

    @Override
    public void privatedata(int postion) {
        // After sending the request, the local flag flips at once: 0 becomes 1, and any other
        // value becomes 0. The row is redrawn only when onSuccess handles the reply.
        privateData(postion);
        if (beanlist.get(postion).getIsPublic() == 0) {
            beanlist.get(postion).setIsPublic(1);
        } else {
            beanlist.get(postion).setIsPublic(0);
        }
    }

    @Override
    public void closeRefresh() {

    }
}
