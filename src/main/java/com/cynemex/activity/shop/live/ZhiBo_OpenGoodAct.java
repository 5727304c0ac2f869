/*
 * Lists the goods offered when opening a live room and lets each one be shared. At start it reads
 * an optional isLiveRoomSales extra and requests the list, sending type=8000 only when that flag
 * is true. A successful answer is appended to beanlist and given to the adapter, and an empty list
 * hides the view. When the adapter reports a row through shareMod, the row's fields go into the
 * share fields inherited from GoodsShareActivity, and then getRebateAmount is called.
 */
package com.cynemex.activity.shop.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cynemex.R;
import com.cynemex.activity.common.GoodsShareActivity;
import com.cynemex.adapter.OpenZhi_GoodAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.OpenZBGoodlistBean;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.PriceShowUtil;
import com.cynemex.view.DG_ListView;
import com.cynemex.view.TaskProgressView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/*
开通直播选商品
*/

public class ZhiBo_OpenGoodAct extends GoodsShareActivity implements View.OnClickListener, RetrofitListener, OpenZhi_GoodAdapter.ShareLisener {


    private DG_ListView mylist;
    private OpenZBGoodlistBean obean;
    private OpenZhi_GoodAdapter adapter;
    private ArrayList<OpenZBGoodlistBean.DataBean.SpuListBean> beanlist = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhiboopengood;
    }

    private boolean isLiveRoomSales = false; // 是否直播间挂链商品 false否 true是

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        setTitle("开通直播");
        layTaskProgress = (TaskProgressView) findViewById(R.id.lay_task_progress);
        // Both task progress listeners just close this screen.
        layTaskProgress.setContinueListener(v -> {
            finish();
        }, v -> {
            finish();
        });
        mylist = (DG_ListView) findViewById(R.id.mylist);
        adapter = new OpenZhi_GoodAdapter(this, beanlist, this);
        mylist.setAdapter(adapter);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            // Without the extra the flag stays false.
            if (extras != null && extras.containsKey("isLiveRoomSales")) {
                isLiveRoomSales = extras.getBoolean("isLiveRoomSales",false);
            }
        }
        GetData();
    }

    private void GetData() {
        Map<String,String>  params = new HashMap<>();
        params.put("type","8000");
        // Without live-room sales the request carries no parameters at all.
        Controller2.getMyData(this, Constants.ZHIBO_ZHUBOOPENGOODLIST, !isLiveRoomSales?null:params, OpenZBGoodlistBean.class, this);
    }


    @Override
    public void onSuccess(Object data) {
        if (data instanceof OpenZBGoodlistBean) {
            obean = (OpenZBGoodlistBean) data;
            // The list is shown first and hidden again if the server returned no goods.
            mylist.setVisibility(View.VISIBLE);
            if (obean.getData().getSpuList().size() > 0) {
                beanlist.addAll(obean.getData().getSpuList());
                adapter.SetData(beanlist);
            } else {
                mylist.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onError(String message) {

    }

    @Override
    public void closeRefresh() {

    }

    @Override
    public void onClick(View v) {
    }



    @Override
    public void shareMod(OpenZBGoodlistBean.DataBean.SpuListBean spuListBean) {
        salesChannel = spuListBean.salesChannel;
        spuId = "" + spuListBean.spuId;
        spuCode = spuListBean.spucode;
        shareTitle = spuListBean.spuTitle;
        copyUrl = CommonUtils.getGoodCopyUrl(spuId,false);
        shareIcon = spuListBean.spuImage;
        sharePrice = PriceShowUtil.subZeroAndDot(spuListBean.price);
        shareOriginalPrice = PriceShowUtil.subZeroAndDot(spuListBean.originalPrice);
        sharePriceWhenUseCoupon = CommonUtils.getPriceWhenUseCoupon(null);
        sharePosterDTO = null;
        shareTags = spuListBean.tags;
        shareActivityBean = null;
        getRebateAmount(false, () -> {
        });
    }
}
