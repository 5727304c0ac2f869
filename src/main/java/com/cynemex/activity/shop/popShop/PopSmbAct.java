/*
 * Ships one order. It loads the order detail by the order number from the "num" extra and fills in
 * the receiver, the address and the first item. Tapping wuliu_R fetches a courier list and shows a
 * bottom dialog that sets the courier name and code. Tapping fahuo posts the order number, courier
 * code and tracking number. The detail and courier replies both arrive in onSuccess(Object) and
 * are told apart by bean type. The ship reply uses its own listener and, on success, sets the
 * static shipped flag and closes the screen.
 */
package com.cynemex.activity.shop.popShop;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.adapter.WLCAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.PopSubmitBean;
import com.cynemex.bean.ResultBean;
import com.cynemex.bean.WLCBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.CustomDialog;

import java.util.HashMap;
import java.util.Map;

public class PopSmbAct extends LxBaseActivity implements View.OnClickListener, RetrofitListener {

    /**
     * Static, so its value survives this activity and can be read by other code after finish. It
     * is reset to false on each initEventAndData and set true only after a successful ship
     * request.
     */
    public static Boolean shipped = false;

    private ResultBean sbean;
    private ImageView goodimage;
    private TextView name_tel, address, title, price, count, ordernum;
    private EditText wuliunum;
    private PopSubmitBean pbean;
    /**
     * conpany stays null until a courier is picked in the dialog, and getMap1 sends it exactly as
     * it stands.
     */
    private String orderNo,conpany;
    /**
     * Holds the latest courier list; the dialog and its item clicks index into it.
     */
    private WLCBean wbean;
    private LinearLayout wuliu_R;
    private TextView wuliuname,fahuo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_popsmborder;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wuliu_R:
                GetCDate();
                break;
            case R.id.fahuo:
                Fahuo();
                break;
        }
    }

    @Override
    public void closeRefresh() {
    }

    @Override
    protected void initEventAndData() {
        // Clears any true left by an earlier instance, because the field is static.
        shipped = false;
        setTitle("确认订单");
        // orderNo comes from the "num" extra, defaulting to empty; both request maps use it.
        orderNo = getIntent().getExtras().getString("num", "");


        name_tel = (TextView) findViewById(R.id.name_tel);
        wuliuname = (TextView) findViewById(R.id.wuliuname);
        address = (TextView) findViewById(R.id.address);
        goodimage = (ImageView) findViewById(R.id.goodimage);
        title = (TextView) findViewById(R.id.title);
        ordernum = (TextView) findViewById(R.id.ordernum);
        price = (TextView) findViewById(R.id.price);
        wuliu_R = (LinearLayout) findViewById(R.id.wuliu_R);
        wuliu_R.setOnClickListener(this);
        count = (TextView) findViewById(R.id.count);
        wuliunum = (EditText) findViewById(R.id.wuliunum);
        fahuo=(TextView)findViewById(R.id.fahuo);
        fahuo.setOnClickListener(this);

        // The detail loads once, at creation; it is not refreshed on resume.
        GetDate();
    }

    private void GetDate() {
        Controller2.getMyData(this, Constants.ZHIBO_GETPOPORDERLISTDETAIL, getMap(), PopSubmitBean.class, this);
    }

    private void GetCDate() {
        // Sends no parameters; a status-200 reply opens the courier dialog through onSuccess.
        Controller2.getMyData(this, Constants.ZHIBO_GETPOPORCLIST, null, WLCBean.class, this);
    }
    /**
     * Uses its own listener, so the reply never reaches onSuccess(Object) below. On CODE_200 it
     * sets shipped and closes; otherwise it shows the server's msg.
     */
    public void Fahuo() {
        Controller2.postMyData(this, Constants.ZHIBO_GETPOPORFAHUO, getMap1(), ResultBean.class, new RetrofitListener<ResultBean>() {
            @Override
            public void onSuccess(ResultBean json) {
                sbean=json;
                if(sbean.status==CODE_200){
                    shipped=true;
                    finish();
                }else {
                    showToast(sbean.msg);
                }
            }

            @Override
            public void closeRefresh() {

            }

            @Override
            public void onError(String msg) {
                showToast(msg);
            }
        });
    }
    /**
     * A new dialog is built on every call from the current wbean. Any exception during the build
     * is caught and ignored, so no dialog appears.
     */
    private void WLCDialog() {
        try {
            View view = View.inflate(this, R.layout.activity__wlcdialog, null);
            Dialog dialog = CustomDialog.createDialog(this, view, Gravity.BOTTOM, true);
            ListView clist = (ListView) view.findViewById(R.id.clist);
            clist.setAdapter(new WLCAdapter(this, wbean.getData()));
            // The clicked position indexes the same list that was handed to WLCAdapter, so the
            // shown name and the stored code come from one entry.
            clist.setOnItemClickListener((parent, tview, position, id) -> {
                wuliuname.setText(wbean.getData().get(position).getName());
                conpany=wbean.getData().get(position).getValue();
                dialog.dismiss();
            });
        } catch (Exception e) {
        }
    }

    public Map<String, String> getMap() {
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        return params;
    }

    /**
     * logisticsNo is read from the EditText at call time, so an empty field is sent as "".
     */
    public Map<String, String> getMap1() {
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("companyCode", conpany);
        params.put("logisticsNo", wuliunum.getText().toString());
        return params;
    }

    @Override
    public void onSuccess(Object json1) {
        if (json1 instanceof PopSubmitBean) {
            pbean = (PopSubmitBean) json1;
            // Only the first entry of the order detail list is shown, so the list must hold at
            // least one entry.
            if (pbean.getStatus() == CODE_200) {
                name_tel.setText(pbean.getData().getReceiverName() + "\t" + pbean.getData().getReceiverTel());
                // The province, city, district and street are joined with single spaces.
                address.setText(pbean.getData().getProvinceName() + " " + pbean.getData().getCityName() + " " + pbean.getData().getDistrictName() + " " + pbean.getData().getStreetName());
                Glide.with(this).load(pbean.getData().getMyOrderDetailList().get(0).getProductImageUrl()).into(goodimage);
                title.setText(CommonUtils.getPopGoodsTitle(this, pbean.getData().getMyOrderDetailList().get(0).getProductName()));
                ordernum.setText(pbean.getData().getMyOrderDetailList().get(0).getOrderNo());
                price.setText("¥" + pbean.getData().getMyOrderDetailList().get(0).getProductPrice());
                count.setText("x" + pbean.getData().getMyOrderDetailList().get(0).getProductNum());
            } else {
                showToast(pbean.msg);
            }
        } else if (json1 instanceof WLCBean) {
            wbean = (WLCBean) json1;
            if (wbean.getStatus() == CODE_200) {
                WLCDialog();
            } else {
                // A non-200 courier reply goes to openLogin with the whole bean instead of opening
                // the dialog.
                openLogin(wbean);
            }
        }
    }

    @Override
    public void onError(String msg) {
        // Both request failures through this listener show the message as a toast; the ship
        // request reports its own errors.
        showToast(msg);
    }
}
