/*
 * Lists the user's store vouchers and lets them redeem a voucher code. The list is fetched again
 * on every onResume and after each successful redemption, and it replaces beanlist in place so the
 * adapter keeps one list. Tapping a row opens its detail page with that voucher's type and name.
 */
package com.cynemex.activity.my;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.adapter.MyVourCherAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.ListUntappedCertGift;
import com.cynemex.bean.ResultBean;
import com.cynemex.bean.VoucherHistoryJavaBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.AppManager;
import com.cynemex.utils.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyVoucherActivity extends LxBaseActivity implements View.OnClickListener {

    private Intent intent;
    /**
     * Owned list handed to MyVourCherAdapter; it is cleared and refilled rather than replaced, so
     * notifyDataSetChanged shows the new rows.
     */
    private ArrayList<VoucherHistoryJavaBean.PageList> beanlist = new ArrayList<>();
    private ListView myvoucherlist;
    private TextView duihuan;
    private MyVourCherAdapter adapter;
    private View layErrorView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myvoucher;
    }

    @Override
    protected void initEventAndData() {
        setTitle("我的提店券");
        setRightTitle("历史记录");
        layErrorView = findViewById(R.id.lay_error_view);
        myvoucherlist = findViewById(R.id.myvoucherlist);
        adapter = new MyVourCherAdapter(this, beanlist);
        myvoucherlist.setAdapter(adapter);
        // position indexes beanlist directly, which works because beanlist is the adapter's own
        // list.
        myvoucherlist.setOnItemClickListener((parent, view, position, id) -> {
            VoucherHistoryJavaBean.PageList voucher = beanlist.get(position);
            intent = new Intent(MyVoucherActivity.this, VoucherDetailActivity.class);
            intent.putExtra("type", voucher.getCertType());
            intent.putExtra("title", voucher.getCertName());
            startActivity(intent);
        });
        duihuan_edit = findViewById(R.id.duihuan_edit);
        duihuan = findViewById(R.id.duihuan);
        duihuan.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Getlist();
    }

    /**
     * Requests the voucher list with no parameters. On status 200 it replaces beanlist, treating
     * null data as empty, and shows either the list or layErrorView depending on whether any rows
     * came back. Any other status goes to openLogin and leaves the current rows shown. A failure
     * only shows a toast.
     */
    final void Getlist() {
        Controller2.postMyData1(this, Constants.GG1, null, ListUntappedCertGift.class, new RetrofitListener<ListUntappedCertGift>() {
            @Override
            public void onSuccess(ListUntappedCertGift resultBean) {
                if (resultBean.status == CODE_200) {
                    beanlist.clear();
                    if (resultBean.data != null) {
                        beanlist.addAll(resultBean.data);
                    }
                    adapter.notifyDataSetChanged();;
                    if (beanlist.size()==0){
                        myvoucherlist.setVisibility(View.GONE);
                        layErrorView.setVisibility(View.VISIBLE);
                    }else {
                        myvoucherlist.setVisibility(View.VISIBLE);
                        layErrorView.setVisibility(View.GONE);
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

    EditText duihuan_edit;

    /**
     * Sends the typed code to the same redeem endpoint that MyGiftActivity uses. An empty field
     * shows a prompt and sends nothing. On success, if the activity is still alive, a dialog
     * confirms the redemption, and its confirm button clears the field and reloads the list.
     */
    private void YZCert() {
        if (TextUtils.isEmpty(duihuan_edit.getText().toString())) {
            showToast(R.string.str_input_tdq_code);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("redeemCode", duihuan_edit.getText().toString());
        Controller2.postMyData1(MyVoucherActivity.this, Constants.GG11, map, ResultBean.class, new RetrofitListener<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                if (resultBean.status == CODE_200) {
                    // Skips the dialog when the response arrives after the activity is gone, since
                    // a dialog needs a live window.
                    if (AppManager.isDestroy(MyVoucherActivity.this)) return;
                    CustomDialog.showDialog(mActivity, "", getString(R.string.str_tdq_code_s), "", getResources().getString(R.string.conmit0), view -> {
                    }, view -> {
                        duihuan_edit.setText("");
                        Getlist();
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


    /**
     * Opens the voucher history screen with "gift" set to 1, the value for this voucher kind.
     */
    @Override
    protected void onRightClick() {
        super.onRightClick();
        intent = new Intent(this, VoucherRecordActivity.class);
        intent.putExtra("gift", 1);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.duihuan:
                YZCert();
                break;
        }
    }
}
