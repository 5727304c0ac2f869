/*
 * Collects withdrawal account details for WeChat or Alipay and saves them before the next
 * withdrawal step. Two radio buttons act as one group through cbList. Switching between them shows
 * the matching form and asks the server for that method's saved details, which onSuccess writes
 * into the form. Submit validates the checked form and posts it; on success, WithdrawMoneywithAct
 * starts with the method and Poptype. The screen also listens on EventBus and closes itself when
 * an event with businessType 22 arrives.
 */
package com.cynemex.activity.shop;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.base.Constants;
import com.cynemex.base.MessageEvent;
import com.cynemex.bean.ResultBean;
import com.cynemex.bean.WithDrawBaseBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.AppManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 提现
 * */
public class WithdrawMoneyAct extends LxBaseActivity implements View.OnClickListener, RetrofitListener {
    private RadioButton cb_alipay;
    private RadioButton cb_wechat;
    private LinearLayout wechatcotent;
    private LinearLayout alipaycotent;
    private EditText wechatname;
    private EditText wechatidcard;
    private EditText alipayname;
    private EditText alipayidcard;
    private EditText alipayid;
    private EditText alipayphone;
    private TextView submit;
    /**
     * Read from the intent extras, 0 when there are none, and passed unchanged to the next step.
     */
    private int Poptype = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawmoney;
    }


    @Override
    protected void initEventAndData() {
        // Registered here and unregistered in onDestroy only if still registered, so the
        // subscriber does not outlive the screen.
        EventBus.getDefault().register(this);
        setTitle("申请提现");
        if (getIntent().getExtras() != null) {
            Poptype = getIntent().getExtras().getInt("Poptype", 0);
        }
        cb_alipay = (RadioButton) findViewById(R.id.cb_alipay);
        cb_alipay.setOnClickListener(this);
        cb_wechat = (RadioButton) findViewById(R.id.cb_wechat);
        cb_wechat.setOnClickListener(this);
        wechatname = (EditText) findViewById(R.id.wechatname);
        wechatidcard = (EditText) findViewById(R.id.wechatidcard);

        wechatcotent = (LinearLayout) findViewById(R.id.wechatcotent);
        alipaycotent = (LinearLayout) findViewById(R.id.alipaycotent);
        alipayname = (EditText) findViewById(R.id.alipayname);
        alipayid = (EditText) findViewById(R.id.alipayid);
        alipayphone = (EditText) findViewById(R.id.alipayphone);
        alipayidcard = (EditText) findViewById(R.id.alipayidcard);

        submit = (TextView) findViewById(R.id.submit);
        // Fields are checked in order and only the first empty one is reported; for example,
        // Alipay with id card and name filled but no account shows the account message and never
        // checks the phone. If neither button is checked, nothing happens.
        submit.setOnClickListener(view -> {
            if (cb_wechat.isChecked()) {
                if (TextUtils.isEmpty(wechatidcard.getText().toString()))
                    showToast("身份证不能为空");
                else if (TextUtils.isEmpty(wechatname.getText().toString()))
                    showToast("姓名不能为空");
                else {
                    updateWithDrawBase(true);
                }
            } else if (cb_alipay.isChecked()) {

                if (TextUtils.isEmpty(alipayidcard.getText().toString()))
                    showToast("身份证不能为空");
                else if (TextUtils.isEmpty(alipayname.getText().toString()))
                    showToast("姓名不能为空");
                else if (TextUtils.isEmpty(alipayid.getText().toString()))
                    showToast("支付宝账号不能为空");
                else if (TextUtils.isEmpty(alipayphone.getText().toString()))
                    showToast("手机号不能为空");
                else {
                    updateWithDrawBase(false);
                }

            }
        });
        // cbList is a field initialized at construction, so it already exists here even though it
        // is declared further down.
        cbList.add(cb_alipay);
        cbList.add(cb_wechat);

        // The first lookup asks for WeChat details; onSuccess fills whichever form is checked when
        // the reply arrives.
        queryWithDrawBase(1);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent obj) {
        if (obj == null) {
            return;
        }
        // Only businessType 22 closes this screen; any other event is ignored.
        if (obj.businessType == 22) {
            AppManager.getAppManager().finishActivity(this);
        }

    }


    @Override
    public void onClick(View v) {
        // Unchecks every button except the clicked one, so at most one of the two stays checked.
        for (RadioButton btn : cbList) {
            if (btn.getId() != v.getId()) {
                btn.setChecked(false);
            }
        }
        // Each switch sends a fresh lookup for the chosen method, so details saved for it on the
        // server refill the form.
        if (cb_wechat.isChecked()) {
            wechatcotent.setVisibility(View.VISIBLE);
            alipaycotent.setVisibility(View.GONE);
            queryWithDrawBase(1);

        } else {
            wechatcotent.setVisibility(View.GONE);
            alipaycotent.setVisibility(View.VISIBLE);
            queryWithDrawBase(2);
        }
    }

    /**
     * The last details returned by a lookup, kept separately for each method.
     */
    private String Wname;
    private String Widcard;
    private String Pname;
    private String Pidcard;
    private String Pphone;
    private String Paccount;

    private void queryWithDrawBase(int type) {
        Map<String, String> map = new HashMap<>();
        // Any type other than 1 is sent as Alipay.
        map.put("type", type == 1 ? "WeChat" : "Alipay");
        Controller2.postMyData1(this, Constants.GETTIXIAN, map, WithDrawBaseBean.class, this);
    }

    /**
     * true saves WeChat with only id card and name; false saves Alipay with phone, account, id
     * card and name, all sent exactly as typed.
     */
    private void updateWithDrawBase(boolean type) {
        Map<String, String> map = new HashMap<>();
        if (type) {
            map.put("type", "WeChat");
            map.put("idCard", wechatidcard.getText().toString());
            map.put("realName", wechatname.getText().toString());
        } else {
            map.put("type", "Alipay");
            map.put("mobile", alipayphone.getText().toString());
            map.put("payAccount", alipayid.getText().toString());
            map.put("idCard", alipayidcard.getText().toString());
            map.put("realName", alipayname.getText().toString());
        }
        Controller2.postMyData1(this, Constants.BANGTIXIAN, map, ResultBean.class, new RetrofitListener<ResultBean>() {
            @Override
            public void onSuccess(ResultBean obj) {
                if (obj.status == CODE_200) {
                    Intent intent = new Intent(WithdrawMoneyAct.this, WithdrawMoneywithAct.class);
                    // Tells the next screen which method was saved: 1 for WeChat, 2 for Alipay,
                    // the same codes queryWithDrawBase uses.
                    intent.putExtra("type", type ? 1 : 2);
                    intent.putExtra("Poptype", Poptype);
                    startActivity(intent);
                } else {
                    openLogin(obj);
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


    private List<RadioButton> cbList = new ArrayList<>();

    @Override
    public void onSuccess(Object obj) {
        // Only lookup replies arrive here, because the save call in updateWithDrawBase has its own
        // listener.
        if (obj instanceof WithDrawBaseBean) {
            WithDrawBaseBean bean = (WithDrawBaseBean) obj;
            if (bean.status == CODE_200) {
                if (bean.data != null) {
                    // The form that gets filled depends on which button is checked when this reply
                    // arrives, not on which lookup was sent; for WeChat only the id card input is
                    // filled.
                    if (cb_wechat.isChecked()) {
                        Wname = bean.data.realName;
                        Widcard = bean.data.idCard;
                        // An empty or null value clears the input rather than leaving old text.
                        wechatidcard.setText(TextUtils.isEmpty(Widcard) ? "" : Widcard);
                    } else {
                        Pname = bean.data.realName;
                        Pidcard = bean.data.idCard;
                        Pphone = bean.data.mobile;
                        Paccount = bean.data.payAccount;

                        alipayidcard.setText(TextUtils.isEmpty(Pidcard) ? "" : Pidcard);
                        alipayphone.setText(TextUtils.isEmpty(Pphone) ? "" : Pphone);
                        alipayid.setText(TextUtils.isEmpty(Paccount) ? "" : Paccount);
                    }
                }
            } else {
                openLogin(bean);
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
}
