/*
 * Shows the screen that follows a payment: a header with the paid amount, account notices and
 * order-sharing rows sits above a two-column, paged list of recommended goods. initEventAndData
 * reads the intent extras and the static orderType and isCardSale flags, then starts the follow-up
 * requests keyed by the transaction number. cherkMember's reply decides which promotion dialogs
 * appear, and its bean is kept for the QR download and the card draw. Replies to the goods,
 * order-product and goods-detail requests all arrive in one onSuccess and are told apart by bean
 * type, while page and hasNextPage carry list paging across onSuccess, onError and
 * pull-to-refresh. The two card-draw dialogs keep their views in fields, and the older draw calls
 * OkHttp directly and hands results back to the main thread through myhandler.
 */
package com.cynemex.lx;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.activity.OrderStaticAtivtiy;
import com.cynemex.activity.ReceiveCardActivity;
import com.cynemex.activity.common.GoodsShareActivity;
import com.cynemex.activity.shop.popShop.PopMainActivity;
import com.cynemex.activity.shop.popShop.Popruzhushenqing2Act;
import com.cynemex.adapter.good.InterChangeSectionAdapter;
import com.cynemex.adapter.good.PayShareGoodAdapter;
import com.cynemex.base.Constants;
import com.cynemex.base.GlobalApp;
import com.cynemex.base.OnSwipeRefreshListener;
import com.cynemex.bean.AddTaskRecordBean;
import com.cynemex.bean.DrawCardBean2021;
import com.cynemex.bean.GetOrderProductBean;
import com.cynemex.bean.HomeListBean;
import com.cynemex.bean.InfoAfterPayBean;
import com.cynemex.bean.NewGoodDetialBean;
import com.cynemex.bean.RecommendedGoodsBean;
import com.cynemex.bean.SerializableMap;
import com.cynemex.bean.ShareViewBean;
import com.cynemex.bean.SipcMMBaseBean;
import com.cynemex.bean.TaskProgressBean;
import com.cynemex.enums.OrderTypeEnum;
import com.cynemex.enums.TaskTypeEnum;
import com.cynemex.enums.UserRoleEnum;
import com.cynemex.lx.control.EndlessRecyclerOnScrollListener;
import com.cynemex.lx.dialog.NewPersionGiftDialog;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.AppManager;
import com.cynemex.utils.AwardRotateAnimation;
import com.cynemex.utils.BitmapUtils;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.CustomDialog;
import com.cynemex.utils.DensityUtil;
import com.cynemex.utils.DoubleUtils;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.MultipleRequestsUtil;
import com.cynemex.utils.PriceShowUtil;
import com.cynemex.utils.SaveImageUtils;
import com.cynemex.utils.SignInTaskUtils;
import com.cynemex.utils.StringUtils;
import com.cynemex.utils.TDevice;
import com.cynemex.utils.decoration.NewSpaceItemDecoration;
import com.cynemex.view.TaskProgressView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PaySuccessActivity extends GoodsShareActivity implements View.OnClickListener, RetrofitListener, OnSwipeRefreshListener {
    /**
     * These header views are not in the activity layout; getHeadView inflates and assigns them, so
     * they stay null until initEventAndData has attached the header.
     */
    TextView tvVipDesc;
    LinearLayout layMoney;
    TextView tv_money;
    TextView btn_to_home;
    TextView btn_to_order;
    LinearLayout ll_pay_suc_bctop;
    LinearLayout ll_pay_suc_bc;
    LinearLayout ll_pay_suc_bcbotton;
    TextView tvToDownload;
    Button btn_to_download;
    ImageView iv_pc_code;
    LinearLayout layShare;
    TextView tvShareMoney;
    RecyclerView recyShare;
    View layHeaderMain;
    RecyclerView mRecyclerView;
    private InterChangeSectionAdapter adapter;
    /**
     * Backing list shared with the section adapter: page 1 clears it, and later pages append to
     * it. Section-title rows have a null t, while goods rows carry the product in t.
     */
    private List<HomeListBean> mList = new ArrayList<>();
    /**
     * Copied from each goods reply; once false, the load-more listener stops asking for further
     * pages.
     */
    private boolean hasNextPage = true;
    /**
     * 1-based page of recommended goods. It is raised before a load-more request and lowered again
     * in onError if that request fails.
     */
    private int page = 1;
    private SwipeRefreshLayout mRefreshLayout;
    ImageView gotop;
    /**
     * Kept as a field because the share list's click listener reads it at click time to map a row
     * position to its product.
     */
    private List<GetOrderProductBean.DataBean.ProductListBean> productList;
    /**
     * Set from cherkMember's reply whatever its status; the QR download and the first card-draw
     * dialog read its data later.
     */
    InfoAfterPayBean infoAfterPayBean;
    /**
     * Static, so it keeps whatever value was last assigned before this screen starts; nothing in
     * this class assigns it. When true, cherkMember shows the 8000 live-stream dialog instead of
     * the other opening dialogs.
     */
    public static boolean isCardSale;
    public static final String IS_CARD_SALE = "isCardSale";
    /**
     * Static and only read here. TYPE_11 asks the user to collect a card, TYPE_18 submits the
     * platform-shop application, and TYPE_31 skips the order-product share list.
     */
    public static int orderType;// 订单类型

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        setTitle("支付完成");
        layTaskProgress = findViewById(R.id.lay_task_progress);
        // layTaskProgress is inherited; both of its continue buttons simply close this screen.
        layTaskProgress.setContinueListener(v -> finish(), v -> finish());
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.lay_refresh);
        CommonUtils.setRefreshColor(mRefreshLayout);
        // A pull gesture resets paging and reloads from page 1.
        mRefreshLayout.setOnRefreshListener(this::pageRefresh);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setFocusable(false);
        // Two columns for goods; the header view added below is laid out by the adapter above
        // them.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new NewSpaceItemDecoration(DensityUtil.dip2px(this, 12), DensityUtil.dip2px(this, 10)));
        adapter = new InterChangeSectionAdapter(R.layout.item_interchangeable_content, R.layout.item_interchangeable_content_title2, mList);
        // getHeadView must run here, before the intent handling further down, because that code
        // writes to layMoney and tv_money, which only this call assigns.
        adapter.setHeaderView(getHeadView(mRecyclerView));
        mRecyclerView.setAdapter(adapter);
        // Paging is driven by the adapter's load-more listener below, so onLoadMore is empty; this
        // listener is used only to show or hide the back-to-top button.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 2250 is a pixel distance worked out by getScollYDistance; past it the gotop
                // button appears, and above it the button is hidden again.
                if (getScollYDistance() > 2250) {//可以自行定义，或者传参过去
                    gotop.setVisibility(View.VISIBLE);
                } else {
                    gotop.setVisibility(View.GONE);
                }

            }
        });
        //条目加载更多监听
        adapter.setOnLoadMoreListener(() -> {
            // hasNextPage mirrors the last response's hasNextPage, so no request is made after the
            // final page.
            if (hasNextPage) {
                // page is raised before the request so getGood sends the next page number; onError
                // steps it back if that load fails.
                page++;
                getGood();
            }
        }, mRecyclerView);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // position indexes mList, so tapping a section-title row, whose t is null, does
            // nothing.
            if (mList.get(position).t != null) {
                CommonUtils.goGoodsDetail(mActivity, "" + mList.get(position).t.getSpuId(), null);
            }
        });
        // Assigned after the scroll listener is registered, which works because that listener only
        // runs once the user scrolls.
        gotop = (ImageView) findViewById(R.id.gotop);
        gotop.setOnClickListener(v -> {
            mRecyclerView.scrollToPosition(0);
            gotop.setVisibility(View.GONE);
        });

        Intent intent = getIntent();
        DzqLogUtil.showLogE("PaySuccessActivity", "PaySuccessActivity isCardSale = " + isCardSale);
        // The paid amount arrives as a string in the extras; an empty or missing value hides the
        // whole amount row instead of showing a blank one.
        Bundle bundle = intent.getExtras();
        String paynum = bundle.getString("paynum", "");
        String transactionNo = intent.getStringExtra("transactionNo");
        DzqLogUtil.showLogE("PaySuccessActivity", "transactionNo =  " + transactionNo);
        if (TextUtils.isEmpty(paynum)) {
            layMoney.setVisibility(View.GONE);
        } else {
            tv_money.setText(paynum);
        }
        // Every server follow-up here needs the transaction number, so without one only the goods
        // list loads.
        if (!TextUtils.isEmpty(transactionNo)) {
            cherkMember(transactionNo);
            // The order-product share list is requested only for members, and never for TYPE_31
            // orders; the member check and the task record are sent for every order that has a
            // transaction number.
            if (CommonUtils.isMember(userSession)) {
                if (orderType != OrderTypeEnum.TYPE_31.getOrderType()) {
                    getOrderProduct(transactionNo);//获取订单商品列表
                }
            }
            addTaskRecord(transactionNo);
        }

        // For TYPE_11 orders the confirm dialog opens ReceiveCardActivity for this transaction and
        // closes this screen.
        if (orderType == OrderTypeEnum.TYPE_11.getOrderType()) {//需要领取福卡
            CustomDialog.okDialog(this, v -> {
                Intent receiveCardIntent = new Intent(PaySuccessActivity.this, ReceiveCardActivity.class);
                receiveCardIntent.putExtra("orderNo", transactionNo);
                receiveCardIntent.putExtra("numberType", "TRANSACTION_NO");
                PaySuccessActivity.this.startActivity(receiveCardIntent);
                finish();
            });
        }
        // TYPE_18 hides the amount, shows the platform-shop dialog and submits the application
        // bean held by Popruzhushenqing2Act.
        if(orderType == OrderTypeEnum.TYPE_18.getOrderType()) {
            layMoney.setVisibility(View.GONE);
            KaiPop();
            GetData();
        }

        // The recommended list always loads, starting at page 1, whatever the order type.
        getGood();
    }

    /**
     * Estimates the list's vertical scroll in pixels from the first visible position, that item's
     * height and its top offset. The cast works because GridLayoutManager extends
     * LinearLayoutManager.
     */
    public int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.findViewByPosition(position);
        int itemHeight = 0;

        if (firstVisibleChildView != null) {
            itemHeight = firstVisibleChildView.getHeight();
        }
        // While position 0 (the header) is visible, its height is cached in distance and the
        // result is just how far its top has moved. For example, a header whose top is at -200
        // gives 0 * h + 200 = 200.
        if (position == 0) {
            distance = itemHeight;
            return (position) * itemHeight - (firstVisibleChildView == null ? 0 : firstVisibleChildView.getTop());
        }

        // Past the header the cached header height is added. For example, position 3 with item
        // height 400, top -100 and a 600 px header gives 3 * 400 + 100 + 600 = 1900. distance
        // stays 0 until the header has been measured once.
        return (position) * itemHeight - (firstVisibleChildView == null ? 0 : firstVisibleChildView.getTop()) + distance;
    }

    /**
     * Header height remembered by getScollYDistance from the last time position 0 was visible.
     */
    private int distance = 0;

    /**
     * Inflated against the RecyclerView's parent only for layout parameters (attach is false); the
     * adapter adds the view as its header. All three header buttons route to this activity's
     * onClick.
     */
    private View getHeadView(RecyclerView listReceivingAddress) {
        layHeaderMain = LayoutInflater.from(this).inflate(R.layout.lay_pay_success_header, (ViewGroup) listReceivingAddress.getParent(), false);
        tvVipDesc = (TextView) layHeaderMain.findViewById(R.id.tv_vip_desc);
        layMoney = (LinearLayout) layHeaderMain.findViewById(R.id.lay_money);
        tv_money = (TextView) layHeaderMain.findViewById(R.id.tv_money);
        btn_to_home = (TextView) layHeaderMain.findViewById(R.id.tv_to_home);
        btn_to_order = (TextView) layHeaderMain.findViewById(R.id.tv_to_order);
        ll_pay_suc_bctop = (LinearLayout) layHeaderMain.findViewById(R.id.ll_pay_suc_bctop);
        ll_pay_suc_bcbotton = (LinearLayout) layHeaderMain.findViewById(R.id.ll_pay_suc_bcbotton);
        tvToDownload = (TextView) layHeaderMain.findViewById(R.id.tv_to_download);
        iv_pc_code = (ImageView) layHeaderMain.findViewById(R.id.iv_pc_code);
        tvShareMoney = (TextView) layHeaderMain.findViewById(R.id.tv_share_money);
        recyShare = (RecyclerView) layHeaderMain.findViewById(R.id.recy_share);
        layShare = (LinearLayout) layHeaderMain.findViewById(R.id.lay_share);
        btn_to_home.setOnClickListener(this);
        btn_to_order.setOnClickListener(this);
        tvToDownload.setOnClickListener(this);
        return layHeaderMain;
    }

    private void GetData() {
        // Null fields are left out of the serialized bean; a field holding just the text "null"
        // is sent empty, and text that only contains those letters is kept.
        String body = JSONObject.toJSONString(Popruzhushenqing2Act.bean).replace(":\"null\"", ":\"\"");
        // The reply arrives in this class's onSuccess, which has no branch for SipcMMBaseBean, so
        // only a failure shows anything, through the toast in onError.
        Controller2.postMyData_2(this, Constants.SUBMITPOPSHOP, body, SipcMMBaseBean.class, this);
    }

    //支付后的会员检查接口
    private void cherkMember(String transactionNo) {
        Map<String, String> params = new HashMap<>();
        params.put("transactionNo", transactionNo);
        // The reply is handled in its own listener, separate from the activity-wide onSuccess and
        // onError, so a failure here shows nothing and does not touch paging.
        Controller2.postMyData1(this, Constants.PAY_SUCCESS_NO_REMENBER, params, InfoAfterPayBean.class, new RetrofitListener<InfoAfterPayBean>() {
            @Override
            public void onSuccess(InfoAfterPayBean bean) {
                infoAfterPayBean = bean;
                if (bean.status == CODE_200) {
                    if (bean.data != null) {
                        tvVipDesc.setText(bean.data.msg);
                        tvVipDesc.setVisibility(StringUtils.isEmpty(bean.data.msg) ? View.GONE : View.VISIBLE);
                        // A QR code URL switches the page to the decorated backgrounds, makes the
                        // header transparent so the list background shows through, and reveals the
                        // QR block with its download button.
                        if (!TextUtils.isEmpty(bean.data.qrCodeUrl)) {
                            ll_pay_suc_bctop.setBackgroundResource(R.mipmap.pay_success_bactop);
                            mRecyclerView.setBackgroundResource(R.mipmap.pay_success_bac);
                            layHeaderMain.setBackgroundResource(R.color.transparent);
                            ll_pay_suc_bcbotton.setVisibility(View.VISIBLE);
                            Glide.with(PaySuccessActivity.this).load(bean.data.qrCodeUrl).into(iv_pc_code);
                        }
                        // First purchases get the new-user gift dialog; accepting it shows a toast
                        // and returns to main tab 0.
                        if (bean.data.isFirstBuy) {
                            NewPersionGiftDialog dialog = new NewPersionGiftDialog(PaySuccessActivity.this);
                            if (!TextUtils.isEmpty(bean.data.couponImageUrl)) {
                                dialog.setImageUrl(bean.data.couponImageUrl);
                            }
                            dialog.setYesOnclickListener(() -> {
                                showToast("领取成功");
                                CommonUtils.goToMain(mActivity, 0);
                            });
                            dialog.show();
                        }
                        if (bean.data.haveMaishouDarwChance) {
                            haveMaishouDarwChance(bean.data.maishouDarwUrl);
                        }
                        // At most one of the three branches runs, checked in this order: card
                        // sale, then live-stream opening, then member and platform openings. The
                        // last two may both open a dialog.
                        if (isCardSale) {
                            KaiZhiBo8000();
                        } else if (bean.data.successOpenLive) {
                            KaiZhiBo();
                        } else {
                            if (bean.data.successOpenMember) KaiShop();
                            if (bean.data.successOpenPop) KaiPop();
                        }
                        // Both card-game flags use the same count rule. For example, openCardNum 1
                        // shows no game and 2 shows it. If both flags are set, both dialogs open.
                        if (bean.data.ifOpenCard) {
                            if (bean.data.openCardNum > 1) {//只有大于1才显示福卡游戏
                                chouFuKa();
                            }
                        }
                        if (bean.data.ifOpenCard2021) {
                            if (bean.data.openCardNum > 1) {//只有大于1才显示福卡游戏
                                chouFuKa2021(bean.data.openCardNum);
                            }
                        }
                    }
                } else {
                    // Any non-200 status goes to the inherited openLogin with the bean.
                    openLogin(bean);
                }


            }

            @Override
            public void closeRefresh() {
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_to_download:
                // Runs off the main thread because the bitmap is fetched from the QR URL over the
                // network, at 500 x 500. It relies on infoAfterPayBean.data, which only a
                // successful cherkMember reply fills.
                new Thread(() -> SaveImageUtils.saveImageQr(PaySuccessActivity.this, BitmapUtils.getHttpBitmap(infoAfterPayBean.data.qrCodeUrl, 1000 / 2, 1000 / 2))).start();
                break;
            case R.id.tv_to_home:
                umPoint(PaySuccessActivity.this, "paymentsuccesspage_home");
                CommonUtils.goToMain(mActivity, 0);
                break;
            case R.id.tv_to_order:
                umPoint(PaySuccessActivity.this, "paymentsuccesspage_vieworder");
                // Every open activity is finished before the order page starts. The URL's userid
                // parameter is left empty, and pageNum 2 is passed to OrderStaticAtivtiy.
                AppManager.getAppManager().finishAllActivity();
                Intent intent = new Intent();
                intent.putExtra("url", Constants.viewmhome + "/myMenu/myOrder?userid=");//我的订单
                intent.putExtra("title", "");
                intent.putExtra("pageNum", 2);
                intent.setClass(PaySuccessActivity.this, OrderStaticAtivtiy.class);
                startActivity(intent);
                finish();

                break;
        }
    }

    /**
     * Reuses the shop-opening dialog layout with the draw-chance image swapped in. The go button
     * closes this screen even when the URL is empty, and the close button only dismisses the
     * dialog.
     */
    final void haveMaishouDarwChance(String maishouDarwUrl) {
        View view = LayoutInflater.from(this).inflate(R.layout.kaishopdialog, null, false);
        Dialog dialog = CustomDialog.createDialog(PaySuccessActivity.this, view, Gravity.CENTER, true, false);
        ImageView ivGo = view.findViewById(R.id.go_L);
        ivGo.setImageResource(R.mipmap.ic_1_darw_chance);
        ivGo.setOnClickListener(view1 -> {
            dialog.dismiss();
            if (!TextUtils.isEmpty(maishouDarwUrl)) {
                CommonUtils.goToWeb(mActivity, maishouDarwUrl, "抽奖");
            }
            finish();
        });
        ImageView colse = view.findViewById(R.id.colse);
        colse.setOnClickListener(view12 -> {
            dialog.dismiss();
        });
    }

    /**
     * Offered when the reply reports a member opening; going ahead opens main tab 2 and closes
     * this screen.
     */
    final void KaiShop() {
        View view = LayoutInflater.from(this).inflate(R.layout.kaishopdialog, null, false);
        Dialog dialog = CustomDialog.createDialog(PaySuccessActivity.this, view, Gravity.CENTER, true, false);
        ImageView ivGo = view.findViewById(R.id.go_L);
        ivGo.setOnClickListener(view1 -> {
            dialog.dismiss();
            CommonUtils.goToMain(mActivity, 2);
            finish();
        });
        ImageView colse = view.findViewById(R.id.colse);
        colse.setOnClickListener(view12 -> {
            dialog.dismiss();
        });
    }

    final void KaiZhiBo() {
        View view = LayoutInflater.from(this)
                .inflate(R.layout.kaizhibodialog, null, false);
        Dialog dialog = CustomDialog.createDialog(PaySuccessActivity.this, view, Gravity.CENTER, true, false);
        ImageView ivGo = view.findViewById(R.id.go_L);
        // The dialog image depends on the role: guests see one picture and every other role sees
        // the other. Both lead to main tab 2.
        if (userSession.getUserrole().equals(UserRoleEnum.GUEST.getCode())) {
            ivGo.setBackground(getResources().getDrawable(R.mipmap.openzhibo1image));
        } else {
            ivGo.setBackground(getResources().getDrawable(R.mipmap.openzhibo3image));
        }
        ImageView ivOpen = view.findViewById(R.id.open);
        ivOpen.setOnClickListener(view1 -> {
            dialog.dismiss();
            CommonUtils.goToMain(mActivity, 2);
            finish();
        });
        ImageView colse = view.findViewById(R.id.colse);
        colse.setOnClickListener(view12 -> {
            dialog.dismiss();
        });
    }

    /*8000直播 开通*/
    final void KaiZhiBo8000() {
        View view = LayoutInflater.from(this)
                .inflate(R.layout.kaizhibo8000dialog, null, false);
        Dialog dialog = CustomDialog.createDialog(PaySuccessActivity.this, view, Gravity.CENTER, true, false);
        TextView tv_zhibo = view.findViewById(R.id.tv_zhibo);
        tv_zhibo.setOnClickListener(view1 -> {
            dialog.dismiss();
            CommonUtils.goToMain(mActivity, 2);
            finish();
        });
        ImageView ivClose = view.findViewById(R.id.imv_colse);
        ivClose.setOnClickListener(view12 -> {
            dialog.dismiss();
        });
    }

    /**
     * 开通平台商弹窗
     */
    final void KaiPop() {
        View view = LayoutInflater.from(this)
                .inflate(R.layout.kapopdialog, null, false);
        // Unlike the other dialogs, this one passes an extra false flag to createDialog and wires
        // no close button, so its only action finishes every activity and opens PopMainActivity.
        Dialog dialog = CustomDialog.createDialog(PaySuccessActivity.this, view, Gravity.CENTER, true, false, false);
        TextView ivOpen = view.findViewById(R.id.go);
        ivOpen.setOnClickListener(view1 -> {
            dialog.dismiss();
            AppManager.getAppManager().finishAllActivity();
            startActivity(new Intent(PaySuccessActivity.this, PopMainActivity.class));

        });
    }

    /**
     * 抽取福卡
     */
    private ImageView imvFukaClick;
    private RelativeLayout layFukaBg;
    private TextView tvFukaTitle;
    private TextView tvFukaDesc;
    private TextView tvFukaError;
    private ImageView imvFukaCenter;
    /**
     * Created with the field initializer on the main thread, so its callback runs on the main
     * looper; OkHttp's callback posts here to touch views. what 0 is a network failure (toast
     * only), 1 a server error shown in the dialog, and 2 a prize whose obj is a drawable resource
     * id.
     */
    private Handler myhandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // After a network failure the spin stops, but the button stays unclickable, so
                    // the dialog cannot retry.
                    GlobalApp.showToast(msg.obj.toString());
                    imvFukaClick.clearAnimation();
                    break;
                case 1:
                    tvFukaDesc.setVisibility(View.GONE);
                    tvFukaError.setText(msg.obj.toString());
                    tvFukaError.setVisibility(View.VISIBLE);
                    imvFukaClick.clearAnimation();
                    imvFukaClick.setVisibility(View.GONE);
                    layFukaBg.setBackgroundResource(R.mipmap.ic_fuka_error);
                    break;
                case 2:
                    tvFukaTitle.setVisibility(View.VISIBLE);
                    tvFukaDesc.setVisibility(View.GONE);
                    imvFukaClick.clearAnimation();
                    imvFukaClick.setVisibility(View.GONE);
                    imvFukaCenter.setVisibility(View.VISIBLE);
                    layFukaBg.setBackgroundResource((int) msg.obj);
                    break;
            }
            // Returning false lets the Handler's own handleMessage run too, which does nothing
            // here.
            return false;
        }
    });

    /**
     * The card-draw dialog for the first card game. The text uses
     * infoAfterPayBean.data.openCardNum, so it is only opened from cherkMember's success path.
     */
    final void chouFuKa() {
        View view = LayoutInflater.from(this).inflate(R.layout.lay_choufuka_dialog, null, false);
        Dialog dialog = CustomDialog.createDialog(PaySuccessActivity.this, view, Gravity.CENTER, true, false);
        layFukaBg = view.findViewById(R.id.lay_fuka_bg);
        tvFukaTitle = view.findViewById(R.id.tv_fuka_title);
        tvFukaDesc = view.findViewById(R.id.tv_fuka_desc);
        tvFukaDesc.setText(String.format(getString(R.string.str_fuka_desc), infoAfterPayBean.data.openCardNum));
        tvFukaError = view.findViewById(R.id.tv_fuka_error);
        imvFukaClick = view.findViewById(R.id.imv_fuka_click);
        // A tap starts an endless spin and disables the button, so one dialog sends only one draw
        // request, which goes out after a one-second delay.
        imvFukaClick.setOnClickListener(v -> {
            AwardRotateAnimation mRotateAnimation = new AwardRotateAnimation();
            mRotateAnimation.setRepeatCount(Animation.INFINITE);
            imvFukaClick.startAnimation(mRotateAnimation);
            imvFukaClick.setClickable(false);
            imvFukaClick.postDelayed(() -> {
                apiChouFuKa();
            }, 1000);
        });
        imvFukaCenter = view.findViewById(R.id.imv_go_fuka_center);
        // Until a prize is shown this center button stays hidden; once shown it opens the
        // bless-center web page.
        imvFukaCenter.setOnClickListener(view13 -> {
            CommonUtils.goToWeb1(mActivity, Constants.blessCenter, "");
        });
        ImageView colse = view.findViewById(R.id.imv_fuka_colse);
        colse.setOnClickListener(view12 -> {
            dialog.dismiss();
        });

    }

    /**
     * Calls the draw endpoint with a fresh OkHttpClient and a JSON body whose activityCode is
     * empty, adding the token, version, channel and WebView user-agent headers. Results reach the
     * UI only through myhandler.
     */
    private void apiChouFuKa() {
        String url = Constants.getFuka;
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("activityCode", "");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Request request = new Request
                .Builder()
                .addHeader("token", CommonUtils.getToken(this))
                .addHeader("Client-Version", TDevice.getVersionName())
                .addHeader("Client-Channel", "ANDROID_QQSK")
                .addHeader("User-Agent", WebSettings.getDefaultUserAgent(this))
                .url(url)
                .post(requestBody)//post  方式 传参;
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp runs this on a background thread, so the message is posted instead of
                // updating views directly.
                Message message = new Message();
                message.obj = getString(R.string.network_error);
                message.what = 0;
                myhandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can only be read once; the whole text is read here, logged and parsed.
                String result = response.body().string();
                DzqLogUtil.showLogE("cdj", "=====" + result);
                JSONObject jsonObject = JSON.parseObject(result);
                if (jsonObject.getInteger("status") == CODE_200) {
                    if (jsonObject.containsKey("data")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data != null && data.getString("prizeName") != null) {
                            String prizeName = data.getString("prizeName");
                            Message message = new Message();
                            message.what = 2;
                            // Known prize names map to their card images. Any other name, a
                            // missing data object or a missing prizeName all show the ic_fuka_wu
                            // image.
                            if (prizeName.equals("quan")) {
                                message.obj = R.mipmap.ic_fuka_quan;
                            } else if (prizeName.equals("qiu")) {
                                message.obj = R.mipmap.ic_fuka_qiu;
                            } else if (prizeName.equals("shi")) {
                                message.obj = R.mipmap.ic_fuka_shi;
                            } else if (prizeName.equals("ke")) {
                                message.obj = R.mipmap.ic_fuka_ke;
                            } else if (prizeName.equals("fu")) {
                                message.obj = R.mipmap.ic_fuka_fu;
                            } else {
                                message.obj = R.mipmap.ic_fuka_wu;
                            }
                            myhandler.sendMessage(message);
                        } else {
                            Message message = new Message();
                            message.obj = R.mipmap.ic_fuka_wu;
                            message.what = 2;
                            myhandler.sendMessage(message);
                        }

                    } else {
                        Message message = new Message();
                        message.obj = R.mipmap.ic_fuka_wu;
                        message.what = 2;
                        myhandler.sendMessage(message);
                    }
                } else {
                    // A non-200 status shows the server's msg in the dialog's error view.
                    Message message = new Message();
                    message.obj = jsonObject.getString("msg");
                    message.what = 1;
                    myhandler.sendMessage(message);
                }
            }
        });
    }


    /**
     * Views of the most recent chouFuKa2021 dialog, written later by apiChouFuKa2021's reply.
     */
    View lay_fuka_bg0;
    View lay_fuka_bg1;
    TextView tvFukaTitle2021;
    private TextView tvFukaDesc2021;
    TextView tv_desc2;
    TextView tv_desc1;
    ImageView imv_logo;
    ImageView imv_fuka_show;
    TextView tv_coupon_title2021, tv_coupon_desc2021, tv_coupon2021;
    ImageView imvFukaCenter2021;
    ImageView imvFukaClick2021;
    View layCoupon2021;

    /**
     * The 2021 card-draw dialog. It takes openCardNum directly instead of reading
     * infoAfterPayBean.
     */
    final void chouFuKa2021(int openCardNum) {
        View view = LayoutInflater.from(this).inflate(R.layout.lay_choufuka2021_dialog, null, false);
        Dialog dialog = CustomDialog.createDialog(PaySuccessActivity.this, view, Gravity.CENTER, true, false);
        lay_fuka_bg0 = view.findViewById(R.id.lay_fuka_bg0);
        lay_fuka_bg1 = view.findViewById(R.id.lay_fuka_bg1);
        tvFukaTitle2021 = view.findViewById(R.id.tv_fuka_title);
        tvFukaDesc2021 = view.findViewById(R.id.tv_fuka_desc);
        tvFukaDesc2021.setText(String.format(getString(R.string.str_fuka_desc), openCardNum));
        imv_logo = view.findViewById(R.id.imv_logo);
        tv_desc1 = view.findViewById(R.id.tv_desc1);
        tv_desc2 = view.findViewById(R.id.tv_desc2);
        layCoupon2021 = view.findViewById(R.id.lay_coupon2021);
        tv_coupon2021 = view.findViewById(R.id.tv_coupon2021);
        tv_coupon_title2021 = view.findViewById(R.id.tv_coupon_title2021);
        tv_coupon_desc2021 = view.findViewById(R.id.tv_coupon_desc2021);
        imv_fuka_show = view.findViewById(R.id.imv_fuka_show);

        imvFukaClick2021 = view.findViewById(R.id.imv_fuka_click);
        // Same single-use spin as chouFuKa, but it waits two seconds before the request.
        imvFukaClick2021.setOnClickListener(v -> {
            AwardRotateAnimation mRotateAnimation = new AwardRotateAnimation();
            mRotateAnimation.setRepeatCount(Animation.INFINITE);
            imvFukaClick2021.startAnimation(mRotateAnimation);
            imvFukaClick2021.setClickable(false);
            imvFukaClick2021.postDelayed(() -> {
                apiChouFuKa2021(openCardNum);
            }, 2 * 1000);
        });
        imvFukaCenter2021 = view.findViewById(R.id.imv_go_fuka_center);
        // Before a draw this goes to the bless center; a successful draw rebinds it to the
        // new-year page, and a coupon prize rebinds it again.
        imvFukaCenter2021.setOnClickListener(view13 -> {
            CommonUtils.goToWeb1(mActivity, Constants.blessCenter, "");
        });
        ImageView colse = view.findViewById(R.id.imv_fuka_colse);
        colse.setOnClickListener(view12 -> {
            dialog.dismiss();
        });
    }

    private void apiChouFuKa2021(int openCardNum) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "DRAW");
        // Sent through Controller2 with type DRAW, so the reply arrives on this listener and not
        // on the activity-wide onSuccess.
        Controller2.getMyData(this, Constants.getFuka2021, params, DrawCardBean2021.class, new RetrofitListener<DrawCardBean2021>() {
            @Override
            public void onSuccess(DrawCardBean2021 bean) {
                // The spin stops on any reply, but the button stays unclickable, so each dialog
                // allows one draw.
                imvFukaClick2021.clearAnimation();
                if (bean.status == CODE_200) {
                    if (bean.data != null) {
                        // Without a prizeType the dialog keeps its pre-draw state, with the spin
                        // stopped.
                        if (bean.data.prizeType == null) {
                            return;
                        }
                        // These steps switch the dialog to its result layout for every prize type
                        // before the type-specific branch fills it in.
                        tvFukaTitle2021.setVisibility(View.VISIBLE);
                        imvFukaCenter2021.setOnClickListener(v -> {
                            CommonUtils.goNewYear2021(mActivity);
                        });
                        imv_logo.setVisibility(View.GONE);
                        lay_fuka_bg0.setVisibility(View.GONE);
                        lay_fuka_bg1.setVisibility(View.VISIBLE);
                        tv_desc2.setTextSize(12);
                        tv_desc1.setText("");
                        imvFukaCenter2021.setVisibility(View.VISIBLE);
                        imvFukaCenter2021.setImageResource(R.mipmap.ic_fuka_go_center2);
                        imv_fuka_show.setVisibility(View.VISIBLE);
                        String prizeName = bean.data.prizeName;
                        // CARD shows the brand's blessing, name and logo. Known prize names pick a
                        // 2021 card image, and any other name falls back to ic_fuka_quan. A null
                        // name leaves the image unset.
                        if (bean.data.prizeType.equals("CARD")) { //卡牌
                            tv_desc1.setTextSize(14);
                            tv_desc1.setText(bean.data.blessing);
                            tv_desc2.setText(bean.data.brandName + " 送你一张福卡");
                            imv_logo.setVisibility(View.VISIBLE);
                            Glide.with(mActivity).load(bean.data.brandImgUrl).into(imv_logo);
                            if (prizeName != null) {
                                int fuKaResID = R.mipmap.ic_fuka_quan;
                                if (prizeName.equals("SHI")) {
                                    fuKaResID = R.mipmap.ic_fuka2021_shi;
                                } else if (prizeName.equals("KE")) {
                                    fuKaResID = R.mipmap.ic_fuka2021_ke;
                                } else if (prizeName.equals("NIU")) {
                                    fuKaResID = R.mipmap.ic_fuka2021_niu1;
                                } else if (prizeName.equals("YAN")) {
                                    fuKaResID = R.mipmap.ic_fuka2021_niu2;
                                } else if (prizeName.equals("BEN")) {
                                    fuKaResID = R.mipmap.ic_fuka2021_niu3;
                                } else if (prizeName.equals("QUN")) {
                                    fuKaResID = R.mipmap.ic_fuka2021_niu4;
                                }
                                imv_fuka_show.setImageResource(fuKaResID);
                            }
                        } else if (bean.data.prizeType.equals("COUPON")) { //优惠券
                            Drawable drawable = ContextCompat.getDrawable(mActivity, R.mipmap.ic_nndj2021);
                            CommonUtils.modifyTextViewDrawable(tv_desc1, drawable, 1);
                            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tv_desc2.getLayoutParams();
                            lp.topMargin = 0;
                            tv_desc2.setLayoutParams(lp);
                            tv_desc2.setText("卡片溜走了，送您一份购物津贴，快去使用吧～");
                            // A coupon prize sends the center button to the goods list for this
                            // couponId, sorted NORMAL and DESC.
                            imvFukaCenter2021.setOnClickListener(v -> { //使用优惠券， 跳转到商品列表页
                                SerializableMap sMap = new SerializableMap();
                                Map<String, Object> params1 = new HashMap<>();
                                params1.put("sort", "NORMAL");
                                String desc = "DESC";
                                params1.put("sortDirection", desc);
                                sMap.setMap(params1);
                                CommonUtils.goNewSecondaryPageAct(mActivity, Constants.NEWYOUHUIQUANLISTGOODS + bean.data.couponId, sMap, null);
                            });
                            imvFukaCenter2021.setImageResource(R.mipmap.ic_fuka_go_center3);
                            layCoupon2021.setVisibility(View.VISIBLE);
                            imv_fuka_show.setVisibility(View.GONE);
                            // The amount is formatted by DoubleUtils, with trailing zeros and a
                            // bare dot removed, before "元" is appended.
                            String couponAmount = DoubleUtils.subZeroAndDot(DoubleUtils.doubleToString3(bean.data.couponAmount + "")) + "元";
                            tv_coupon2021.setText(couponAmount);
                            tv_coupon_title2021.setText(prizeName);
                            String validDate = "有效期：";
                            boolean startFlag = TextUtils.isEmpty(bean.data.couponStartTime);
                            boolean endFlag = TextUtils.isEmpty(bean.data.couponEndTime);
                            // Validity text cases: no start and no end gives ""; start only gives
                            // "有效期：start～无限期"; end only gives "有效期：end"; both give
                            // "有效期：start～end".
                            if (startFlag && endFlag) { //两个时间都没有，不显示有效期
                                validDate = "";
                            } else {
                                if (!startFlag) {
                                    validDate += bean.data.couponStartTime + "～";
                                }
                                validDate += endFlag ? "无限期" : bean.data.couponEndTime;
                            }
                            tv_coupon_desc2021.setText(validDate);
                        } else if (bean.data.prizeType.equals("BLESSING")) { //祝福
                            Drawable drawable = ContextCompat.getDrawable(mActivity, R.mipmap.ic_nndj2021);
                            CommonUtils.modifyTextViewDrawable(tv_desc1, drawable, 1);
                            imv_fuka_show.setImageResource(R.mipmap.ic_fuka2021_bottom);
                            tv_desc2.setText("您的卡片溜走了，好运依然在，再接再厉哦～全球时刻祝您牛年" + prizeName + "~");
                        }
                    }
                } else {
                    openLogin(bean);
                }
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
                imvFukaClick2021.clearAnimation();
            }

            @Override
            public void closeRefresh() {

            }
        });
    }


    @Override
    protected void back() {
        CommonUtils.goToMain(this, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press goes to main tab 0; repeat events from a held key are ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            CommonUtils.goToMain(this, 0);
        }
        // Returns false for every key without calling the superclass.
        return false;
    }

    /**
     * Shows the spinner, then resets paging so the reply is treated as a first page and clears
     * mList.
     */
    private void pageRefresh() {
        startRefresh();
        hasNextPage = true;
        page = 1;
        getGood();

    }

    public void getGood() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", "" + page);
        // pageSize is inherited; page is whatever the caller last set.
        params.put("num", "" + pageSize);
        Controller2.getMyData(this, Constants.RECOMMENDED_UP_TO_DATE, params, RecommendedGoodsBean.class, this);
    }

    public void getOrderProduct(String transactionNo) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("transNo", transactionNo);
        // The reply arrives in onSuccess as a GetOrderProductBean and builds the share section.
        Controller2.getMyData(this, Constants.getOrderProduct, params, GetOrderProductBean.class, this);
    }

    @Override
    public void onRefreshing() {
        if (mRefreshLayout != null) {
            if (!mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(true);
            }
        }
    }

    @Override
    public void onRefreshFinish() {
        if (mRefreshLayout != null) {
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Wraps onRefreshing so any exception is printed instead of being thrown to the caller.
     */
    public void startRefresh() {
        try {
            onRefreshing();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same wrapper for onRefreshFinish; closeRefresh reaches the spinner through it.
     */
    public void closeRefresh1() {
        try {
            onRefreshFinish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(Object object) {
        if (object instanceof RecommendedGoodsBean) {
            RecommendedGoodsBean bean = (RecommendedGoodsBean) object;
            if (bean.status == CODE_200) {
                // The first page replaces everything. For example, a page-1 reply with 10 goods
                // leaves 11 entries (title plus goods), and a page-2 reply with 10 more brings
                // mList to 21.
                if (page == 1) {//第一页要清空重新开始
                    mList.clear();
                    adapter.setNewData(null);
                }
                if (bean.data != null) {
                    // hasNextPage only changes when data is present, so a reply without data keeps
                    // the old value.
                    hasNextPage = bean.data.hasNextPage;
                    if (bean.data.list != null && bean.data.list.size() > 0) {
                        if (page == 1) {
                            // The section title row is added only on page 1 and only when that
                            // page has goods.
                            mList.add(new HomeListBean(true, getString(R.string.heavy_weight_rec)));
                        }
                        for (int i = 0; i < bean.data.list.size(); i++) {
                            mList.add(new HomeListBean(bean.data.list.get(i)));
                        }
                        adapter.setNewData(mList);
                    }
                }

                // Load-more completion is signalled only for pages after the first, and the end
                // marker whenever the server says there is no next page.
                if (page > 1) {//翻页大于一就加载更多完成
                    adapter.loadMoreComplete();
                }
                if (!hasNextPage) {//没有下一页就加载结束
                    adapter.loadMoreEnd();
                }

            } else {
                openLogin(bean);
            }
        } else if (object instanceof GetOrderProductBean) {
            GetOrderProductBean bean = (GetOrderProductBean) object;
            if (bean.status == CODE_200) {
                // The share section appears only when the order has products; its header shows the
                // summed rebate amount.
                if (bean.data != null && bean.data.productList != null && bean.data.productList.size() > 0) {
                    layShare.setVisibility(View.VISIBLE);
                    tvShareMoney.setText(getString(R.string.pay_share_d) + bean.data.sumRebateAmount);
                    LinearLayoutManager manager = new LinearLayoutManager(PaySuccessActivity.this);
                    manager.setOrientation(OrientationHelper.VERTICAL);
                    recyShare.setLayoutManager(manager);
                    // A new share adapter is built on each reply. The local name hides the
                    // activity's goods adapter inside this block.
                    PayShareGoodAdapter adapter = new PayShareGoodAdapter();
                    adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                        GetOrderProductBean.DataBean.ProductListBean data = productList.get(position);
                        if (view.getId() == R.id.good_L) {
                            CommonUtils.goGoodsDetail(mActivity, "" + data.spuId, null);
                        } else if (view.getId() == R.id.tv_share) {
                            clickShare(data);
                        }
                    });
                    recyShare.setAdapter(adapter);
                    // Assigned before setNewData so the click listener above can look up rows by
                    // position.
                    productList = bean.data.productList;
                    adapter.setNewData(productList);
                }
            } else {
                openLogin(bean);
            }
        } else if (object instanceof NewGoodDetialBean) {
            NewGoodDetialBean detialBean = (NewGoodDetialBean) object;
            if (detialBean.status == CODE_200) {
                if (detialBean.data != null) {
                    //分享获取数据
                    boolean activityOpen = "0".equals(detialBean.data.isActivity);
                    boolean isAcityStart = false;
                    if (activityOpen) {
                        isAcityStart = detialBean.data.isStart != null && detialBean.data.isStart.equals("0");
                    }
                    isYzxmGoods = CommonUtils.isYzxmGoods(detialBean);
                    salesChannel = detialBean.data.salesChannel;


                    // These share fields are inherited from GoodsShareActivity and describe the
                    // product chosen in the share list.
                    spuId = "" + detialBean.data.spuId;
                    spuCode = detialBean.data.spucode;
                    shareTitle = detialBean.data.spuTitle;
                    copyUrl = CommonUtils.getGoodCopyUrl(spuId, detialBean.data.isMemberSpu);
                    if (detialBean.data.imagesUrlArray != null && detialBean.data.imagesUrlArray.size() > 0) {
                        shareIcon = detialBean.data.imagesUrlArray.get(0);
                    }
                    sharePrice = PriceShowUtil.subZeroAndDot(detialBean.data.minPrice);
                    shareOriginalPrice = PriceShowUtil.subZeroAndDot(detialBean.data.originalPriceMin);
                    if (activityOpen && isAcityStart) {
                        sharePrice = PriceShowUtil.activityPrice(detialBean.data.minPriceActivity, detialBean.data.maxPriceActivity);
                    }
                    sharePriceWhenUseCoupon = CommonUtils.getPriceWhenUseCoupon(detialBean.data);
                    sharePosterDTO = ((NewGoodDetialBean) object).data.posterDTO;
                    shareTags = ((NewGoodDetialBean) object).data.tags;

                    shareActivityBean = new ShareViewBean.ActivityBean(activityOpen, isAcityStart,
                            detialBean.data.activityStart, detialBean.data.activityEnd);

                    // Asks the inherited getRebateAmount to reload the rebate amount, passing
                    // false and an empty callback.
                    getRebateAmount(false, () -> {//重新获取返利金额
                    });
                }
            } else {
                openLogin(detialBean);
            }
        }
    }

    @Override
    public void onError(String msg) {
        // Every failing request passed this activity as its listener, so all of them show their
        // message here.
        showToast(msg);
        // Only a failed load-more goes back a page: the other requests report here too.
        if (page > 1 && adapter.isLoading()) {
            page--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void closeRefresh() {
        // Forwards to closeRefresh1, so the spinner stops after each request handled by this
        // listener.
        closeRefresh1();
    }

    /**
     * A null product is ignored; otherwise the detail reply goes to this activity's onSuccess.
     */
    private void clickShare(GetOrderProductBean.DataBean.ProductListBean data) {
        if (data != null) {
            MultipleRequestsUtil.getGoodsSpuInfo(this, "" + data.spuId, null, this);
        }
    }


    /**
     *  添加任务记录
     * @param transactionNo 交易流水号
     */
    private void addTaskRecord(String transactionNo) {
        // Records the purchase as a BUY_GOODS task against this transaction and shows any award
        // that comes back.
        String taskName = TaskTypeEnum.BUY_GOODS.getTaskName();
        SignInTaskUtils.addTaskRecord(this, taskName, transactionNo, data -> {

            if (data instanceof AddTaskRecordBean) {
                AddTaskRecordBean taskRecordBean = (AddTaskRecordBean) data;
                if (taskRecordBean.data != null) {//任务有返回值
                    if (taskRecordBean.data.awardType != null) {
                        // A DRAW award opens the lucky-draw pop-up; any other non-null award type
                        // shows the task progress at the top.
                        if (taskRecordBean.data.awardType.equals("DRAW")) {
                            SignInTaskUtils.showLuckyDrawPop(mActivity, taskRecordBean.data.awardContent);
                        } else {
                            layTaskProgress.showTop(taskName, taskRecordBean.data);
                        }
                    }
                    if (SignInTaskUtils.canGetRecord(taskRecordBean.data.msg)) {
                        // Progress is fetched only when the reply's msg allows it and the current
                        // task has the same name as this one.
                        if (Constants.currentTaskBean != null && Constants.currentTaskBean.taskName.equals(taskName)) {
                            SignInTaskUtils.getTaskAccomplishNumber(PaySuccessActivity.this,Constants.currentTaskBean.taskId, object -> {
                                if (object instanceof TaskProgressBean.DataBean) {
                                    TaskProgressBean.DataBean dataBean = (TaskProgressBean.DataBean) object;
                                    // The bottom progress shows only while count has not passed
                                    // taskCondition. For example, count 3 with condition 5 shows
                                    // it, and count 6 does not.
                                    if(dataBean.count <= dataBean.taskCondition){
                                        layTaskProgress.showBottom(taskName,dataBean);

                                    }
                                }

                            });
                        }
                    }
                }
            }

        });
    }

}
