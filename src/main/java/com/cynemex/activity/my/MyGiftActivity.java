/*
 * Shows the user's gift vouchers in a paged, pull-to-refresh list and lets them redeem a gift code
 * or give a voucher away. refresh() and loadMore() set dataflag and pageNum, then getList() posts
 * the page request; the activity's own onSuccess and onError read dataflag to either replace or
 * append rows and to restore the refresh and load-more state. listRequestSeq drops responses that
 * a newer request has overtaken. dataList mirrors the adapter rows so item-child clicks can look
 * up a voucher's certId by position. Redeeming or giving away a voucher ends in a refresh of page
 * 1.
 */
package com.cynemex.activity.my;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cynemex.R;
import com.cynemex.adapter.VoucherGiftAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.ListUntappedCertGift;
import com.cynemex.bean.ResultBean;
import com.cynemex.bean.SerializableMap;
import com.cynemex.bean.StringBean;
import com.cynemex.bean.VoucherHistoryJavaBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.CustomDialog;
import com.cynemex.utils.SharedPreferencesUtil;
import com.cynemex.utils.StringUtils;
import com.cynemex.utils.decoration.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyGiftActivity extends LxBaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, RetrofitListener {

    /**
     * Page length that setData compares each response against: fewer rows than this marks the end
     * of the list.
     */
    public static final int PAGE_SIZE = 10;
    private VoucherGiftAdapter giftAdapter;
    /**
     * 1 means the next response replaces the list (refresh); 2 means it is appended (load more).
     * onSuccess and onError read this, so set it before every getList call.
     */
    private int dataflag = 1;

    private RecyclerView ry_withdraw_history;
    SwipeRefreshLayout srf_withdraw_history;
    private int mNextRequestPage = 1;
    private ArrayList<VoucherHistoryJavaBean.PageList> dataList = new ArrayList<>();
    private int pageNum = 1;
    /**
     * Counts list requests. Only the response to the latest one is handled.
     */
    private int listRequestSeq = 0;
    private View errorView;
    private View notDataView;
    private Intent intent;
    private SerializableMap map;

    /**
     * Shows the refresh spinner and wires the views, but does not request data; the list load
     * comes from the refresh() in onResume.
     */
    @Override
    protected void initEventAndData() {
        setTitle("我的礼品券");
        setRightTitle("历史记录");
        initView();
        initAdapter();
        initRefreshLayout();
        srf_withdraw_history.setRefreshing(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mygift;
    }

    /**
     * Opens the voucher history screen; the "gift" extra of 2 here, against 1 from
     * MyVoucherActivity, tells that screen which kind of voucher to list.
     */
    @Override
    protected void onRightClick() {
        super.onRightClick();
        intent = new Intent(this, VoucherRecordActivity.class);
        intent.putExtra("gift", 2);
        startActivity(intent);
    }

    /**
     * Builds the error and empty placeholders once, inflated against the list's parent but not
     * attached. A tap on either reruns refresh(), so a failed or empty first page can be retried.
     */
    private void initView() {
        ry_withdraw_history = findViewById(R.id.ry_withdraw_history);
        srf_withdraw_history = findViewById(R.id.srf_withdraw_history);
        ry_withdraw_history.setHasFixedSize(true);
        ry_withdraw_history.addItemDecoration(new RecycleViewDivider(getAntContext(), 1, 20, getResources().getColor(R.color.color_f3f3f3)));
        ry_withdraw_history.setLayoutManager(new LinearLayoutManager(this));

        errorView = getLayoutInflater().inflate(R.layout.activity_erro, (ViewGroup) ry_withdraw_history.getParent(), false);
        errorView.setOnClickListener(view -> refresh());

        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) ry_withdraw_history.getParent(), false);
        notDataView.setOnClickListener(view -> refresh());
    }

    private void initRefreshLayout() {
        srf_withdraw_history.setOnRefreshListener(() -> refresh());
    }

    /**
     * Also binds the redeem-code field and button, which sit outside the list. bindToRecyclerView
     * must run before setEmptyView is used in setData and onError.
     */
    private void initAdapter() {
        giftAdapter = new VoucherGiftAdapter();
        duihuan_edit = findViewById(R.id.duihuan_edit);
        duihuan = findViewById(R.id.duihuan);
        duihuan.setOnClickListener(view -> YZCert());
        giftAdapter.openLoadAnimation();
        giftAdapter.setOnItemClickListener(this);
        giftAdapter.setOnItemChildClickListener(this);
        giftAdapter.bindToRecyclerView(ry_withdraw_history);
        ry_withdraw_history.setAdapter(giftAdapter);
        ry_withdraw_history.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // Load-more is turned off in refresh and back on once the first page or its error arrives,
        // so it cannot fire while a refresh is in flight.
        giftAdapter.setOnLoadMoreListener(() -> loadMore());

    }

    /**
     * Runs on every return to this screen, so leaving the product list page resets the DUIHUAN
     * flag and the stored key_cert_id that dkh_voucount1 set up, then reloads page 1. The refresh
     * runs before super.onResume.
     */
    @Override
    protected void onResume() {
        Constants.DUIHUAN = false;
        SharedPreferencesUtil.putString(MyGiftActivity.this, "key_cert_id", "");
        refresh();
        super.onResume();
    }

    /**
     * Restarts paging from page 1. The spinner is not turned on here, so callers that want it
     * visible call setRefreshing(true) first.
     */
    final void refresh() {
        pageNum = 1;
        // Turned off so a scroll-triggered loadMore cannot append while page 1 reloads. onSuccess
        // and onError turn it back on for refresh responses only.
        giftAdapter.setEnableLoadMore(false);
        dataflag = 1;
        getList();
    }

    /**
     * Requests the page held in pageNum, which setData has already moved past the last page that
     * returned rows.
     */
    private void loadMore() {
        dataflag = 2;
        getList();
    }

    /**
     * Builds the page request and tags it with a new sequence number. Both callbacks compare that
     * number with listRequestSeq, so a reply to a request that a newer one replaced is dropped;
     * closeRefresh is forwarded whatever the number.
     */
    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", "" + pageSize);
        map.put("pageNum", "" + pageNum);
        // Example: refresh() sends seq 3, and a reply to an earlier load-more request 2 arrives
        // late; 2 != 3, so it neither appends rows nor resets the spinner.
        final int seq = ++listRequestSeq;
        Controller2.postMyData1(this, Constants.GG4, map, ListUntappedCertGift.class, new RetrofitListener<ListUntappedCertGift>() {
            @Override
            public void onSuccess(ListUntappedCertGift result) {
                if (seq == listRequestSeq) {
                    MyGiftActivity.this.onSuccess(result);
                }
            }

            @Override
            public void onError(String msg) {
                if (seq == listRequestSeq) {
                    MyGiftActivity.this.onError(msg);
                }
            }

            @Override
            public void closeRefresh() {
                MyGiftActivity.this.closeRefresh();
            }
        });
    }

    /**
     * Sends the typed code to the redeem endpoint. An empty field stops with a prompt and sends no
     * request. On status 200 a dialog confirms the redemption, and its confirm button clears the
     * field and reloads page 1 with the spinner shown. Any other status goes to openLogin.
     */
    private void YZCert() {
        if (TextUtils.isEmpty(duihuan_edit.getText().toString())) {
            showToast(R.string.str_input_lpq_code);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("redeemCode", duihuan_edit.getText().toString());
        Controller2.postMyData1(MyGiftActivity.this, Constants.GG11, map, ResultBean.class, new RetrofitListener<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                if (resultBean.status == CODE_200) {
                    CustomDialog.showDialog(mActivity, "", getString(R.string.str_lpq_code_s), "", getResources().getString(R.string.conmit0), view -> {
                    }, view -> {
                        duihuan_edit.setText("");
                        srf_withdraw_history.setRefreshing(true);
                        refresh();
                    }, false);
                } else {
                    openLogin(resultBean);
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

    EditText duihuan_edit;
    private TextView duihuan;

    /**
     * Applies one page to the adapter. pageNum advances only when the page has rows, so an empty
     * load-more reply asks for the same page next time. Example: a refresh returns 10 rows, so
     * pageNum becomes 2 and loadMoreComplete keeps paging open; page 2 then returns 3 rows,
     * pageNum becomes 3, and 3 < 10 calls loadMoreEnd(true).
     */
    private void setData(boolean isRefresh, List<VoucherHistoryJavaBean.PageList> datas) {
        int size = datas == null ? 0 : datas.size();
        if (datas == null || datas.size() == 0) {
            // An empty first page clears the rows and shows notDataView. An empty later page keeps
            // the rows and shows a toast.
            if (isRefresh) {
                giftAdapter.loadMoreEnd(true);
                giftAdapter.setNewData(null);
                giftAdapter.setHeaderAndEmpty(false);
                giftAdapter.setEmptyView(notDataView);
            } else {
                giftAdapter.loadMoreComplete();
                showToast(R.string.no_more_data);
            }
        } else {
            pageNum++;
            if (isRefresh) {
                giftAdapter.setNewData(datas);
            } else {
                if (size > 0) {
                    giftAdapter.addData(datas);
                }
            }
        }
        // Runs for empty pages too: size is 0 there, so loading always ends after an empty reply.
        if (size < PAGE_SIZE) {
            giftAdapter.loadMoreEnd(true);
        } else {
            giftAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    private void showerrDialog(String errmsg) {
        CustomDialog.showDialog(mActivity, "", errmsg, "", getResources().getString(R.string.str_know), view -> {
        }, view -> {

        }, false);
    }

    /**
     * Shows the code returned by a give-away, with a copy button. Closing the dialog, whether by
     * the close icon or by back, fires the dismiss listener, so page 1 is reloaded to drop the
     * voucher that was given away. setCanceledOnTouchOutside(false) stops a stray outside tap from
     * closing it before the code is copied.
     */
    private void showzhuanzeDialog(String zengma) {
        Dialog builder = new Dialog(this, R.style.DialogTheme);
        builder.setOnDismissListener(dialog -> {
            srf_withdraw_history.setRefreshing(true);
            refresh();
        });
        View view = LayoutInflater.from(this).inflate(R.layout.showvoucherzhuanzengma, null);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView txt_msg = (TextView) view.findViewById(R.id.content);
        txt_msg.setText("请在 我的-我的礼品券 输入礼品兑换码兑进行兑换。");
        title.setText("礼品券码");
        ImageView colse = view.findViewById(R.id.colse);
        TextView zengstring = view.findViewById(R.id.zengma);
        zengstring.setText(zengma);
        colse.setOnClickListener(view12 -> builder.dismiss());
        TextView zengcopy = view.findViewById(R.id.zengcopy);
        zengcopy.setOnClickListener(view1 -> {
            CommonUtils.copyToClipboard(mActivity, zengstring.getText().toString(), MyGiftActivity.this.getString(R.string.copy_succ));
        });
        builder.setContentView(view);
        builder.setCanceledOnTouchOutside(false);
        builder.show();
    }

    /**
     * Asks the user to confirm the give-away; only the confirm button calls givingCertGift.
     */
    private void showfzhuanzeDialog(final String certid) {
        CustomDialog.showDialog(MyGiftActivity.this, null, getResources().getString(R.string.gift_zhuanzeng), getResources().getString(R.string.cancel), getResources().getString(R.string.conmit), view -> {
        }, view -> {
            givingCertGift(certid);

        }, false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.dkh_voucount:
                // position indexes dataList directly, which holds only while it matches the adapter
                // rows.
                showfzhuanzeDialog(dataList.get(position).getCertId());
                break;
            case R.id.dkh_voucount1:
                // Set before leaving for the product list page and cleared again in onResume when
                // the user returns.
                Constants.DUIHUAN = true;
                CommonUtils.goToWeb(MyGiftActivity.this, Constants.viewmhome +
                        "/productlist?lexing=1&flag=giftTicket&certId=" + dataList.get(position).getCertId(), "商品列表", dataList.get(position).getCertId());
                break;
        }
    }

    /**
     * Posts the certId to the give-away endpoint. On status 200, empty data does nothing, the
     * value "-1" shows the server's msg in an error dialog, and any other value is treated as the
     * code and shown by showzhuanzeDialog. Any other status goes to openLogin.
     */
    private void givingCertGift(String certid) {
        Map<String, String> map = new HashMap<>();
        map.put("certId", certid);
        Controller2.postMyData1(MyGiftActivity.this, Constants.GG10, map, StringBean.class, new RetrofitListener<StringBean>() {
            @Override
            public void onSuccess(StringBean resultBean) {
                if (resultBean.status == CODE_200) {
                    if (StringUtils.isEmpty(resultBean.data)) {
                        return;
                    }
                    if (resultBean.data.equals("-1")) {
                        showerrDialog(resultBean.msg);
                    } else {
                        showzhuanzeDialog(resultBean.data);
                    }
                } else {
                    openLogin(resultBean);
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

    /**
     * Reached only through getList's sequence check and only acts on ListUntappedCertGift.
     * dataflag 1 rebuilds dataList and the adapter, then turns load-more back on and stops the
     * spinner. dataflag 2 appends. dataList is filled before setData so both hold the same rows in
     * the same order.
     */
    @Override
    public void onSuccess(Object object) {
        if (object instanceof ListUntappedCertGift) {
            ListUntappedCertGift bean = (ListUntappedCertGift) object;
            if (bean.status == CODE_200) {
                if (dataflag == 1) {
                    dataList.clear();
                    if (bean.data != null) {
                        dataList.addAll(bean.data);
                    }
                    setData(true, bean.data);
                    giftAdapter.setEnableLoadMore(true);
                    srf_withdraw_history.setRefreshing(false);
                } else {
                    if (bean.data != null) {
                        dataList.addAll(bean.data);
                    }
                    setData(false, bean.data);
                }
            } else {
                // UserCallback has handled 401 already. Any other status shows the server's message
                // and ends the refresh or load-more as a failed request does.
                onError(bean.msg);
            }
        }
    }

    /**
     * Also reached from onSuccess for a status other than 200. A failed refresh empties dataList
     * and the adapter together, so positions still line up, and shows errorView for a retry. A
     * failed load-more keeps the rows and marks the load as failed.
     */
    @Override
    public void onError(String error) {
        showToast(error);
        if (dataflag == 1) {
            dataList.clear();
            giftAdapter.setNewData(null);
            giftAdapter.setEmptyView(errorView);
            giftAdapter.setEnableLoadMore(true);
            srf_withdraw_history.setRefreshing(false);
        } else {
            giftAdapter.loadMoreFail();
        }
    }

    /**
     * Left empty; getList forwards every request's closeRefresh here, and the spinner is stopped
     * in onSuccess and onError instead.
     */
    @Override
    public void closeRefresh() {

    }
}
