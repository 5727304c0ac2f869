/*
 * Shows a paged list of vouchers of the kind named by the launching intent, and lets the user use
 * a voucher or give one away. Pages come from getList, whose responses reach the activity's own
 * onSuccess and onError. In those, dataflag tells a refresh from a load-more, and pageNum names
 * the next page to fetch. Using a voucher takes three steps: UseCertP checks it,
 * showUseConfirmDialog asks the user, and UseCert spends it. Giving one first asks the user, then
 * fetches a code and shows it. After a voucher is used, or a gift code dialog closes, the list is
 * reloaded from page one.
 */
package com.cynemex.activity.my;

import android.app.Dialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cynemex.R;
import com.cynemex.adapter.VoucherDetailAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.ListUntappedCertGift;
import com.cynemex.bean.ResultBean;
import com.cynemex.bean.StringBean;
import com.cynemex.bean.VoucherHistoryJavaBean;
import com.cynemex.enums.UserRoleEnum;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.CustomDialog;
import com.cynemex.utils.StringUtils;
import com.cynemex.utils.decoration.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoucherDetailActivity extends LxBaseActivity implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, RetrofitListener {
    private RecyclerView ry_withdraw_history;
    private SwipeRefreshLayout srf_withdraw_history;
    /**
     * Holds the same rows as the adapter, so a child click's position can be turned into a certId.
     * A refresh response replaces it, and a load-more response appends to it.
     */
    private ArrayList<VoucherHistoryJavaBean.PageList> dataList = new ArrayList<>();
    private VoucherDetailAdapter voucherAdapter;
    private View errorView, notDataView;
    private int mNextRequestPage = 1;//，默认第一页
    public static final int PAGE_SIZE = 10;
    /**
     * Number of the next page to request. refresh resets it to 1, and setData raises it by one
     * only when a page comes back non-empty.
     */
    private int pageNum = 1;
    /**
     * Set to 1 by refresh and to 2 by loadMore. onSuccess and onError read it to decide whether to
     * replace or append rows, and which loading indicator to stop.
     */
    private int dataflag = 1;
    /**
     * Voucher kind, sent as the type parameter of each list request. The value 11 also makes
     * UseCert show the KaiZhiBo dialog instead of the plain success dialog.
     */
    private int certType;
    /**
     * Counts list requests. Only the response to the latest one is handled, so a load-more that
     * answers after a refresh started is dropped.
     */
    private int listRequestSeq = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voucherdetail;
    }

    @Override
    protected void initEventAndData() {
        // Without extras there is no voucher kind or title, so the screen closes before any view
        // is set up.
        if (getIntent() == null || getIntent().getExtras() == null) {
            finish();
            return;
        }
        certType = getIntent().getExtras().getInt("type", 1);
        setTitle(getIntent().getExtras().getString("title", ""));
        // Order matters here: initAdapter binds to the RecyclerView found by initView, and refresh
        // uses the adapter, so refresh must come last.
        initView();
        initAdapter();
        initRefreshLayout();
        // setRefreshing(true) only shows the spinner and does not fire the refresh listener, so
        // refresh is also called directly.
        srf_withdraw_history.setRefreshing(true);
        refresh();
    }


    private void initView() {
        ry_withdraw_history = (RecyclerView) findViewById(R.id.ry_withdraw_history);
        srf_withdraw_history = (SwipeRefreshLayout) findViewById(R.id.srf_withdraw_history);
        ry_withdraw_history.setHasFixedSize(true);
        ry_withdraw_history.addItemDecoration(new RecycleViewDivider(getAntContext(), LinearLayoutManager.VERTICAL, 20, getResources().getColor(R.color.color_f3f3f3)));
        ry_withdraw_history.setLayoutManager(new LinearLayoutManager(this));


        //异常布局
        errorView = getLayoutInflater().inflate(R.layout.activity_erro, (ViewGroup) ry_withdraw_history.getParent(), false);
        // Tapping either placeholder reloads the list from page one.
        errorView.setOnClickListener(view -> refresh());
        //空布局
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) ry_withdraw_history.getParent(), false);
        notDataView.setOnClickListener(view -> refresh());
    }

    private void initRefreshLayout() {
        srf_withdraw_history.setOnRefreshListener(() -> refresh());
    }

    private void initAdapter() {
        voucherAdapter = new VoucherDetailAdapter();
        voucherAdapter.openLoadAnimation();
        voucherAdapter.setOnItemClickListener(this);
        voucherAdapter.setOnItemChildClickListener(this);
        voucherAdapter.bindToRecyclerView(ry_withdraw_history);
        ry_withdraw_history.setAdapter(voucherAdapter);
        ry_withdraw_history.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        // The adapter calls this when the user scrolls to the end of the list while load-more is
        // enabled.
        voucherAdapter.setOnLoadMoreListener(() -> loadMore());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.dkh_voucount://使用
                // position indexes dataList to find the voucher's certId. The use button first
                // asks the server whether the voucher is usable. The give button asks the user
                // before anything is sent.
                UseCertP(dataList.get(position).getCertId());
                break;
            case R.id.dkh_voucount1://转赠
                showfzhuanzeDialog(dataList.get(position).getCertId());
                break;

            default:
                break;
        }
    }

    private void getList() {
        Map map = new HashMap<>();
        map.put("type", certType + "");
        map.put("pageSize", "" + pageSize);
        map.put("pageNum", "" + pageNum);
        // Each request takes a new number, and the callbacks below act only if it still equals the
        // counter, so only the newest request updates the list. Example: a load-more sends request
        // 2, then a refresh sends request 3; if 2 answers afterwards, it is ignored.
        final int seq = ++listRequestSeq;
        Controller2.postMyData1(this, Constants.GG5, map, ListUntappedCertGift.class, new RetrofitListener<ListUntappedCertGift>() {
            @Override
            public void onSuccess(ListUntappedCertGift result) {
                if (seq == listRequestSeq) {
                    VoucherDetailActivity.this.onSuccess(result);
                }
            }

            @Override
            public void onError(String msg) {
                if (seq == listRequestSeq) {
                    VoucherDetailActivity.this.onError(msg);
                }
            }

            @Override
            public void closeRefresh() {
                // closeRefresh is forwarded whether or not the request is stale.
                VoucherDetailActivity.this.closeRefresh();
            }
        });
    }


    /**
     * 刷新数据（第一次加载和下拉刷新）
     */
    private void refresh() {
        pageNum = 1;
        // Load-more stays off until the first page answers, so scrolling to the bottom meanwhile
        // cannot request a later page of the old list.
        voucherAdapter.setEnableLoadMore(false);
        dataflag = 1;
        getList();
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // pageNum is left as it is; it already names the next page, because setData raised it
        // after the last non-empty page.
        dataflag = 2;
        getList();
    }

    private void setData(boolean isRefresh, List<VoucherHistoryJavaBean.PageList> data) {
        // size is 0 for a null page, so the size check below ends load-more for null and empty
        // pages alike.
        final int size = data == null ? 0 : data.size();
        if (data == null || data.size() == 0) {
            // An empty first page clears the adapter and shows notDataView instead of rows. An
            // empty later page only ends the loading footer and tells the user there is no more
            // data.
            if (isRefresh) {
                voucherAdapter.loadMoreEnd(true);
                voucherAdapter.setNewData(null);
                voucherAdapter.setHeaderAndEmpty(false);
                voucherAdapter.setEmptyView(notDataView);
            } else {
                voucherAdapter.loadMoreComplete();
                showToast(R.string.no_more_data);
            }
        } else {
            pageNum++;
            if (isRefresh) {
                voucherAdapter.setNewData(data);
            } else {
                if (size > 0) {
                    voucherAdapter.addData(data);
                }
            }
        }
        // A page shorter than PAGE_SIZE is taken as the last one. Example: 10 rows equal
        // PAGE_SIZE, so loadMoreComplete lets the next scroll fetch pageNum 2. If that page
        // returns 7 rows, pageNum becomes 3 and loadMoreEnd(true) stops further loading with the
        // end footer hidden.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            voucherAdapter.loadMoreEnd(true);
        } else {
            voucherAdapter.loadMoreComplete();
        }
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
    }

    private void showErrorDialog(String msg) {
        // Both click handlers are empty, so this dialog only informs the user.
        CustomDialog.showDialog(mActivity, "", msg, "", getResources().getString(R.string.str_know), v -> {
        }, v -> {
        }, false);
    }

    private void showzhuanzeDialog(String gitCode) {
        VoucherDetailActivity instance = this;
        // Shows the gift code from givingCert with a copy button. Touches outside do not close it.
        // Any dismissal, whether by the close icon or the back key, reloads the list from page
        // one.
        Dialog kaizhiboDialog = new Dialog(instance, R.style.DialogTheme);
        View view = LayoutInflater.from(instance).inflate(R.layout.showvoucherzhuanzengma, null);
        ImageView colse = (ImageView) view.findViewById(R.id.colse);
        TextView zengma = (TextView) view.findViewById(R.id.zengma);
        zengma.setText(gitCode);
        colse.setOnClickListener(v -> kaizhiboDialog.dismiss());
        TextView zengcopy = (TextView) view.findViewById(R.id.zengcopy);
        zengcopy.setOnClickListener(v -> {
            // Copies the text shown in the dialog, which is the code set above.
            CommonUtils.copyToClipboard(mActivity, zengma.getText().toString(), getString(R.string.copy_succ));
        });
        kaizhiboDialog.setOnDismissListener(dialog -> refresh());
        kaizhiboDialog.setContentView(view);
        kaizhiboDialog.setCanceledOnTouchOutside(false);
        kaizhiboDialog.show();
    }
    private void showfzhuanzeDialog(String certId) {
       // Only the confirm handler does anything: it calls givingCert. The cancel handler is empty.
       CustomDialog.showDialog(
                this,
                null,
                getResources().getString(R.string.gift_zhuanzeng),
                getResources().getString(R.string.cancel),
                getResources().getString(R.string.conmit), view -> {
                }, v -> {
                   givingCert(certId);
                }, false);
    }

    private void showUseConfirmDialog(String certId) {
        String title="确认使用该券？";
        String content="使用后不可撤销";
        // Reached only after UseCertP got CODE_200 for this voucher. Confirming calls UseCert.
        CustomDialog.showDialog(
                this,
                title,
                content,
                getResources().getString(R.string.cancel),
                getResources().getString(R.string.conmit), view -> {
                }, v -> {
                    UseCert(certId);

                }, false);
    }

    private void showSuccessDialog(String msg) {
        VoucherDetailActivity instance = this;
        Dialog kaizhiboDialog = new Dialog(instance, R.style.DialogTheme);
        View view = LayoutInflater.from(instance).inflate(R.layout.showvoucheruser, null);
        ImageView colse = (ImageView) view.findViewById(R.id.colse);
        TextView textcontent = (TextView) view.findViewById(R.id.textcontent);
        textcontent.setText(msg);
        colse.setOnClickListener(v -> kaizhiboDialog.dismiss());
        // Closing this dialog starts a second refresh after the one UseCert already began. If the
        // first is still pending, the sequence check drops its response.
        kaizhiboDialog.setOnDismissListener(dialog -> refresh());
        kaizhiboDialog.setContentView(view);
        kaizhiboDialog.setCanceledOnTouchOutside(false);
        kaizhiboDialog.show();
    }

    private void openZhiBo(String msg) {
        VoucherDetailActivity instance = this;
        View dialogView = LayoutInflater.from(instance).inflate(R.layout.lay_open_zhibo_dialog, null, false);
        Dialog kaizhiboDialog = CustomDialog.createDialog(instance, dialogView, Gravity.CENTER, false);
        TextView tv_desc = (TextView) dialogView.findViewById(R.id.tv_desc);
        tv_desc.setText(msg);
        TextView tv_zhibo = (TextView) dialogView.findViewById(R.id.tv_zhibo);
        tv_zhibo.setOnClickListener(view -> {
            kaizhiboDialog.dismiss();
            CommonUtils.goToMain(instance.mActivity, 2);
            instance.finish();
        });
        ImageView imv_colse = (ImageView) dialogView.findViewById(R.id.imv_colse);
        imv_colse.setOnClickListener(v -> {
            kaizhiboDialog.dismiss();
        });
    }


    private void KaiZhiBo(int id) {
        VoucherDetailActivity instance = this;
        View dialogView = LayoutInflater.from(instance).inflate(R.layout.kaizhibodialog, null, false);
        // The drawable id chosen in UseCert becomes the background of the dialog's image. The open
        // button dismisses, calls CommonUtils.goToMain with 2 and finishes this screen. The close
        // button only dismisses.
        Dialog kaizhiboDialog = CustomDialog.createDialog(instance, dialogView, Gravity.CENTER, true);
        ImageView imv_cur_bg = (ImageView) dialogView.findViewById(R.id.go_L);
        imv_cur_bg.setBackground(getResources().getDrawable(id));
        ImageView tv_yongjin_well = (ImageView) dialogView.findViewById(R.id.open);
        tv_yongjin_well.setOnClickListener(view -> {
            kaizhiboDialog.dismiss();
            CommonUtils.goToMain(instance.mActivity, 2);
            instance.finish();
        });
        ImageView tv_desc_hint = (ImageView) dialogView.findViewById(R.id.colse);
        tv_desc_hint.setOnClickListener(v -> {
            kaizhiboDialog.dismiss();
        });
    }


    private void UseCertP(String id) {
        Map map = new HashMap<>();
        map.put("certId", id);
        // Asks the server whether the voucher can be used before the user confirms. Any status
        // other than CODE_200 shows the server's message, or a fixed not-usable text when msg is
        // empty. A request error only shows a toast.
        Controller2.postMyData1(this, Constants.GG3, map, StringBean.class, new RetrofitListener<StringBean>() {
            @Override
            public void onSuccess(StringBean data) {
                if (data.status == CODE_200) {
                    showUseConfirmDialog(id);
                } else {
                    if (StringUtils.isEmpty(data.msg)) {
                        showErrorDialog("该券不可用");
                    } else {
                        showErrorDialog(data.msg);
                    }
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
    private void UseCert(String id) {
        Map map = new HashMap<>();
        map.put("certId", id);
        Controller2.postMyData1(this, Constants.GG13, map, ResultBean.class, new RetrofitListener<ResultBean>() {
            @Override
            public void onSuccess(ResultBean data) {
                if (data.status == CODE_200) {
                    // The reload starts at once, before any dialog. For certType 11, GUEST gets
                    // openzhibo1image and every other role gets openzhibo3image. No dialog appears
                    // when the role maps to null. Other kinds show the server's msg.
                    refresh();
                    if (certType==11) {
                        UserRoleEnum userRoleEnum = UserRoleEnum.createUserRoleEnum(CommonUtils.getUserRole());
                        if (userRoleEnum != null) {
                           int img=R.mipmap.openzhibo3image;
                            if(userRoleEnum==UserRoleEnum.GUEST){
                                img=R.mipmap.openzhibo1image;
                            }
                            KaiZhiBo(img);
                        }
                    } else {
                        showSuccessDialog(data.msg);
                    }
                } else {
                    // Any status other than CODE_200 passes the whole response to openLogin.
                    openLogin(data);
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

    private void givingCert(String id) {
        Map map = new HashMap<>();
        map.put("certId", id);
        Controller2.postMyData1(this, Constants.GG9, map, StringBean.class, new RetrofitListener<StringBean>() {
            @Override
            public void onSuccess(StringBean data) {
                if (data.status == CODE_200) {
                        // An empty data field ends here with no message. The value -1 shows the
                        // server's msg as an error. Any other value is taken as the gift code and
                        // displayed.
                        if (StringUtils.isEmpty(data.data)) return;
                        if (data.data.equals("-1")) {
                            showErrorDialog(data.msg);
                        } else {
                            showzhuanzeDialog(data.data);
                        }
                    } else {
                    openLogin(data);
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

    @Override
    public void onSuccess(Object data) {
        // The listener is raw, so the type is checked, and any other object is ignored.
        if (data instanceof ListUntappedCertGift) {
            ListUntappedCertGift bean = (ListUntappedCertGift) data;
            if (bean.status == CODE_200) {
                if (dataflag == 1) {//这是刷新
                    // dataList is rebuilt before setData, so its rows line up with those given to
                    // setNewData.
                    dataList.clear();
                    if (bean.data != null) dataList.addAll(bean.data);
                    setData(true, bean.data);
                    // Load-more is turned back on once a refresh answers, here or in onError,
                    // matching the switch-off in refresh().
                    voucherAdapter.setEnableLoadMore(true);
                    srf_withdraw_history.setRefreshing(false);
                } else {//加载更多
                    if (bean.data != null) dataList.addAll(bean.data);
                    setData(false, bean.data);
                }
            } else {
                // UserCallback has handled 401 already. Any other status shows the server's message
                // and ends the refresh or load-more as a failed request does.
                onError(bean.msg);
            }
        }
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
        // A failed refresh stops the spinner and turns load-more back on after refresh() switched
        // it off. A failed load-more asks the adapter to show its failure footer.
        if (dataflag == 1) {
            voucherAdapter.setEnableLoadMore(true);
            srf_withdraw_history.setRefreshing(false);
        } else {
            voucherAdapter.loadMoreFail();
        }
    }

    @Override
    public void closeRefresh() {
    }
}
