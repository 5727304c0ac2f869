/*
 * Shows who viewed one product, identified by the spucode passed in the "id" extra: a header with
 * the product's image, title and price above a paged list of visitor records. Pages are requested
 * with pageNum and the inherited pageSize. Refresh resets to page 1 and load-more advances the
 * page, while hasnext stops further appending once the server reports no next page. The adapter's
 * DiaListener callback, Dia(int), fetches one visitor's profile and shows it in a dialog, and the
 * share button copies the loaded product into the inherited share fields.
 */
package com.cynemex.activity.shop;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.activity.common.GoodsShareActivity;
import com.cynemex.adapter.NewShopdataGoodsDetailAdapter1;
import com.cynemex.base.Constants;
import com.cynemex.bean.ShopVisiterGoodsDetailBean;
import com.cynemex.bean.ShopdataUerDiaBean;
import com.cynemex.enums.UserRoleEnum;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.CustomDialog;
import com.cynemex.utils.PriceShowUtil;
import com.cynemex.utils.PullListView;
import com.cynemex.utils.PullToRefreshLayout;
import com.cynemex.view.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShopDataGoodsDetailAct extends GoodsShareActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener, RetrofitListener, NewShopdataGoodsDetailAdapter1.DiaListener {
    private LinearLayout err_view;
    private TextView gotext;
    private String id;
    private PullListView mylist;
    private View HeadView;
    private PullToRefreshLayout mRefreshLayout;
    private ShopVisiterGoodsDetailBean bean;
    private NewShopdataGoodsDetailAdapter1 adapter;
    private ArrayList<ShopVisiterGoodsDetailBean.DataBean.CustomerViewedOneGoodsListBean.ListBean> beanlist = new ArrayList<>();
    private ImageView userimage;
    private TextView goodname;
    private TextView goodprice;
    private int pageNum = 1;
    /**
     * Starts true and is reset on refresh. Once a response reports no next page, later responses
     * are not appended, even though load-more keeps advancing pageNum.
     */
    private boolean hasnext = true;

    private ShopdataUerDiaBean userbean;
    /**
     * Set to 1 by refresh and 2 by load-more. closeRefresh passes it to ListFinish to end the
     * matching animation, and onError uses it to roll back a failed page.
     */
    private int statue = 0;//1代表下拉刷新2代表下啦加载
    private TextView share;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopgoodsdetail;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        setTitle("商品浏览详情");
        layTaskProgress = findViewById(R.id.lay_task_progress);
        // Both listeners close this screen.
        layTaskProgress.setContinueListener(v -> ShopDataGoodsDetailAct.this.finish(), v -> ShopDataGoodsDetailAct.this.finish());
        err_view = findViewById(R.id.err_view);
        gotext = findViewById(R.id.gotext);
        gotext.setText("暂无记录");
        // getExtras() must be non-null, so this screen must be started with extras, such as the
        // "id" that ShopDataFenAct sets.
        id = getIntent().getExtras().getString("id", "");
        mRefreshLayout = findViewById(R.id.refresh_view);
        mRefreshLayout.setOnRefreshListener(this);
        mylist = findViewById(R.id.mylist);
        HeadView = LayoutInflater.from(this).inflate(R.layout.fragment_shopdatagoodsdetailhead, null);
        userimage = HeadView.findViewById(R.id.userimage);
        goodname = HeadView.findViewById(R.id.goodname);
        goodprice = HeadView.findViewById(R.id.goodprice);
        share = HeadView.findViewById(R.id.share);
        share.setOnClickListener(this);
        mylist.addHeaderView(HeadView);
        adapter = new NewShopdataGoodsDetailAdapter1(this, beanlist, this);
        mylist.setAdapter(adapter);
        GetData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share:
                shareMod();
                break;
        }
    }

    private void GetData() {
        Controller2.getMyData(this, Constants.GETVISITERDATAANALYSEGOODSDETAIL, getquesHMap(), ShopVisiterGoodsDetailBean.class, this);
    }

    public Map<String, String> getquesHMap() {
        Map<String, String> map = new HashMap<>();
        map.put("spucode", id);
        // Page numbers start at 1; for example, after two load-mores from a fresh screen this
        // sends page 3.
        map.put("page", "" + pageNum);
        map.put("num", "" + pageSize);
        return map;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        statue = 1;
        pageNum = 1;
        hasnext = true;
        // Clearing here, together with the reset to page 1, keeps the refreshed first page from
        // being appended after the old rows.
        beanlist.clear();
        adapter.notifyDataSetChanged();
        GetData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        statue = 2;
        // Advanced before the request so getquesHMap sends the next page; onError undoes this if
        // the request fails.
        pageNum += 1;
        GetData();
    }

    @Override
    public void onSuccess(Object o) {
        if (o instanceof ShopVisiterGoodsDetailBean) {
            bean = (ShopVisiterGoodsDetailBean) o;
            if (bean.status == CODE_200) {
                // hasnext is read before it is updated, so the response that first reports no next
                // page is still appended and only later ones are skipped. A null or empty list
                // leaves hasnext unchanged.
                if (bean.getData().getCustomerViewedOneGoodsList().getList() != null && bean.getData().getCustomerViewedOneGoodsList().getList().size() > 0 && hasnext) {
                    beanlist.addAll(bean.getData().getCustomerViewedOneGoodsList().getList());
                    adapter.notifyDataSetChanged();
                    hasnext = bean.getData().getCustomerViewedOneGoodsList().isHasNextPage();
                }
                // The header is rewritten from every successful response, load-more pages
                // included.
                Glide.with(this).load(bean.getData().getSpuImage()).placeholder(R.mipmap.defhouziimage).into(userimage);
                goodname.setText(CommonUtils.getGoodsTitle(this, bean.getData().getSalesChannel(), bean.getData().getSpuTitle()));
                goodprice.setText(bean.getData().getPrice());
            } else {
                // Any status other than CODE_200 goes to openLogin with the response, and the list
                // is left as it was.
                openLogin(bean);
            }
        }
    }

    public void ListFinish(int statue) {
        if (statue == 1) {
            mRefreshLayout.refreshFinish(true);
        }
        if (statue == 2) {
            mRefreshLayout.loadMoreFinish(true);
        }
        // The empty view follows beanlist alone, so a refresh that clears the list and then gets
        // nothing back leaves it showing.
        if (beanlist.size() == 0) {
            err_view.setVisibility(View.VISIBLE);
        } else {
            err_view.setVisibility(View.GONE);
        }
    }


    @Override
    public void onError(String msg) {
        showToast(msg);
        if (statue == 2) {
            // Example: load-more moves pageNum from 2 to 3; if that request fails, this puts it
            // back to 2, so the next load-more asks for page 3 again.
            pageNum--;
        }
    }

    @Override
    public void closeRefresh() {
        // The only caller of ListFinish here, so the pull animations and the empty view depend on
        // this callback being invoked after a request.
        ListFinish(statue);
    }

    @Override
    public void Dia(int position) {
        // position indexes beanlist. The visitor's user id is appended to the URL path instead of being
        // sent as a parameter.
        Controller2.getMyData(this, Constants.GETVISITERDATAANALYSEDER + beanlist.get(position).getUserId(), null, ShopdataUerDiaBean.class, new RetrofitListener<ShopdataUerDiaBean>() {
            @Override
            public void onSuccess(ShopdataUerDiaBean shopdataUerDiaBean) {
                userbean = shopdataUerDiaBean;
                if (userbean.status == CODE_200) {
                    // Dia() reads userbean, so it must be assigned, as it is just above, before
                    // the dialog is built.
                    Dia();
                } else {
                    openLogin(shopdataUerDiaBean);
                }
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
            }

            @Override
            public void closeRefresh() {

            }
        });
    }

    private void Dia() {
        // Builds the profile dialog from userbean. Each optional text row is hidden when its value
        // is null, while the visit count is always shown.
        final View viewD = LayoutInflater.from(this).inflate(R.layout.activity_shopdatadialog, null, false);
        final Dialog dialog = CustomDialog.createDialog(this, viewD, Gravity.CENTER, true, false);
        CircleImageView userimg = viewD.findViewById(R.id.userimage);

        Glide.with(this).asBitmap()
                .load(userbean.getData().getHeadimgurl())
                .placeholder(R.mipmap.defhouziimage)
                .into(userimg);
        TextView username = viewD.findViewById(R.id.username);
        TextView userrole = viewD.findViewById(R.id.userrole);
        // A role code that createUserRoleEnum maps to null hides the role label.
        UserRoleEnum userRoleEnum = UserRoleEnum.createUserRoleEnum(userbean.getData().getUserMemberRole());
        if (userRoleEnum != null) {
            userrole.setVisibility(View.VISIBLE);
            userrole.setText(userRoleEnum.getDesc());
        } else {
            userrole.setVisibility(View.GONE);
        }
        if (userbean.getData().getUserName() == null) {
            username.setVisibility(View.GONE);
        } else {
            username.setText(userbean.getData().getUserName());
        }

        TextView num = viewD.findViewById(R.id.num);
        if (userbean.getData().getWeixinNumber() == null) {
            num.setVisibility(View.GONE);
        } else {
            num.setText("微信号：" + userbean.getData().getWeixinNumber());
        }
        TextView phone = viewD.findViewById(R.id.phone);
        if (userbean.getData().getLoginMobile() == null) {
            phone.setVisibility(View.GONE);
        } else {
            phone.setText("手机号：" + userbean.getData().getLoginMobile());
        }
        TextView count = viewD.findViewById(R.id.count);
        count.setText("累计访问次数：" + userbean.getData().getCustomerVisitView());
        TextView time = viewD.findViewById(R.id.time);
        if (userbean.getData().getLastVisitTime() == null) {
            time.setVisibility(View.GONE);
        } else {
            time.setText("最后一次访问时间：" + userbean.getData().getLastVisitTime());
        }

        TextView thing = viewD.findViewById(R.id.thing);
        if (userbean.getData().getLastVisitAffair() == null) {
            thing.setVisibility(View.GONE);
        } else {
            thing.setText("最后一次访问事件：" + userbean.getData().getLastVisitAffair());
        }
        // This row is always hidden in this dialog.
        viewD.findViewById(R.id.thingone).setVisibility(View.GONE);
        viewD.findViewById(R.id.colse).setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    private void shareMod() {
        // Sharing does nothing until a successful response has supplied product data.
        if (this.bean == null || bean.getData() == null) return;


        this.salesChannel = bean.getData().salesChannel;
        this.spuId = bean.getData().spuId + "";
        this.spuCode = bean.getData().spucode;
        this.shareTitle = bean.getData().spuTitle;
        // Any isMemberSpu value other than 1 gives true, which is passed on to getGoodCopyUrl.
        boolean isSJBoolean = bean.getData().isMemberSpu != 1;
        this.copyUrl = CommonUtils.getGoodCopyUrl(this.spuId, isSJBoolean);
        this.shareIcon = bean.getData().spuImage;
        this.sharePrice = PriceShowUtil.subZeroAndDot(bean.getData().price);
        this.shareOriginalPrice = PriceShowUtil.subZeroAndDot(bean.getData().originalPrice);
        this.sharePriceWhenUseCoupon = CommonUtils.getPriceWhenUseCoupon(null);
        this.sharePosterDTO = null;
        this.shareTags = bean.getData().tags;
        this.shareActivityBean = null;
        // The callback is empty, so nothing further runs here when it completes.
        getRebateAmount(false, () -> { });

    }

}
