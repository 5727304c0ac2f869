/*
 * Lets the user transfer SIPC in (int extra "type" 1, the default) or out (any other value), and
 * every request, label and message follows that extra. initEventAndData wires the views and
 * requests the detail data, and onSuccess stores it as bean, fills the labels and replays the text
 * watcher. The watcher parses the count field into quantity and shows price times quantity. When
 * the entry exceeds the balance, it sets withinBalance false and deletes the character before the
 * cursor, and it also deletes that character when more than eight decimals are typed. The sure
 * button submits only after those checks, and a CODE_200 reply opens the success screen.
 */
package com.cynemex.activity.SIPC;

import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.base.Constants;
import com.cynemex.bean.SIPCMMDeailBean;
import com.cynemex.bean.SipcMMBaseBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.AppManager;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的SIPC交易
 */
public class MySIPCjiaoyiAct extends LxBaseActivity implements View.OnClickListener, RetrofitListener {
    private TextView jiaoyi_title;
    private TextView yue;
    private TextView zhichu;
    private TextView zhichutext;
    private TextView cankao;
    private TextView say;
    private TextView sure;
    private EditText count;
    private int sizecount = 0;
    /**
     * Set false by the text watcher when the entry exceeds the balance, and reset to true on its
     * next pass; onClick refuses to submit while it is false.
     */
    private boolean withinBalance = true;
    /**
     * Quantity last parsed from count; the amount shown and checked is price times quantity.
     */
    private double quantity;
    /**
     * Detail data with price and balance; it stays null until the detail request succeeds, so
     * until then the watcher does nothing and the sure button requests it again.
     */
    private SIPCMMDeailBean bean;
    private SipcMMBaseBean mbean;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sure:
                // Without the detail data no price or balance is known, so the click only shows a
                // wait message and repeats the request.
                if (bean == null) {
                    ToastOut("数据加载中，请稍后");
                    GetData();
                    break;
                }
                // quantity is 0 for an empty field, so submitting nothing is caught here.
                if (quantity != 0) {
                    if (withinBalance) {
                        // With a price of 0.5, a quantity of 0.01 gives 0.005, which fails this
                        // test and shows the too-small message; 0.03 gives 0.015 and is submitted.
                        if (bean.getData().getPrice() * quantity > 0.01) {//交易金额须大于0.01
                            SubmitData();
                        } else {
                            ToastOut("交易数量太小，请重新输入");
                        }
                    } else if (getIntent().getIntExtra("type", 1) == 1) {
                        ToastOut("您的余额不足，请修改购买数量");
                    } else {
                        ToastOut("您的SIPC不足，请修改转出数量");
                    }
                } else {
                    ToastOut("数量为0，请修改数量");
                }
                break;
        }
    }

    @Override
    protected void initEventAndData() {
        AppManager.getAppManager().addActivity(this);
        jiaoyi_title = (TextView) findViewById(R.id.jiaoyi_title);
        yue = (TextView) findViewById(R.id.yue);
        zhichu = (TextView) findViewById(R.id.zhichu);
        zhichutext = (TextView) findViewById(R.id.zhichutext);
        cankao = (TextView) findViewById(R.id.cankao);
        say = (TextView) findViewById(R.id.say);
        // Type 1 labels the amount as a balance expense, other types as balance income.
        if (getIntent().getIntExtra("type", 1) == 1) {
            setTitle("转入SIPC");
            jiaoyi_title.setText("转入数量");
            zhichutext.setText("预计余额支出：");
        } else {
            setTitle("转出SIPC");
            jiaoyi_title.setText("转出数量");
            zhichutext.setText("预计余额收入：");
        }
        sure = (TextView) findViewById(R.id.sure);
        sure.setOnClickListener(this);
        count = (EditText) findViewById(R.id.count);
        // The watcher is attached before the data request; until bean arrives it returns at once,
        // and onSuccess replays it afterwards.
        count.addTextChangedListener(textWatcher);
        GetData();
    }

    /**
     * Formats an amount with exactly two decimals using DecimalFormat's default half-even
     * rounding, so 3.14159 gives "3.14" and 0.5 gives "0.50".
     */
    public String GetFormat(double d) {
        //保留小数点后2位
        NumberFormat nf = new DecimalFormat("0.00");
        String res = null;
        res = nf.format(d);
        return res + "";
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Without bean there is no price or balance to check against, so edits made before the
            // detail data arrives are left as typed.
            if (bean == null) return;
            /**
             * 默认设置输入合法
             */
            withinBalance = true;
            // The cursor position is read before any edit so that the rejected character, the one
            // just before the cursor, can be removed below.
            int selectionStart = count.getSelectionStart();
            try {
                // Empty input parses as this "0", so quantity becomes 0 and the amount shows ¥0.00.
                String quantityText = "0";
                if (count.getText().toString().equals("") || count.getText().toString() == null) {
                    count.setHint("请输入");
                } else {
                    // A lone "." becomes "0."; setText fires this watcher again for the new text,
                    // and the cursor is moved to the end so typing continues after the point.
                    if (count.getText().toString().equals(".")) {
                        count.setText("0.");
                        quantityText = count.getText().toString();
                        count.setSelection(count.getText().toString().length());
                    } else {
                        quantityText = count.getText().toString();
                    }
                }
                // Unparseable text goes to the catch below and leaves quantity at its previous value.
                quantity = Double.parseDouble(quantityText);
                zhichu.setText("¥" + GetFormat(bean.getData().getPrice() * quantity));
                // A positive amount gets the highlight colour and zero gets the grey one.
                if (bean.getData().getPrice() * quantity > 0) {
                    zhichu.setTextColor(getResources().getColor(R.color.newselecttextcolor));
                } else {
                    zhichu.setTextColor(getResources().getColor(R.color.order_gray));
                }
                // A transfer in compares the money amount with the wallet balance: with price 2
                // and balance 10, typing "6" gives 12 > 10, so the "6" is removed. A transfer out
                // compares the SIPC quantity itself with the SIPC balance.
                if (getIntent().getIntExtra("type", 1) == 1) {
                    if (bean.getData().getPrice() * quantity > bean.getData().getBalance().doubleValue()) {
                        ToastOut("您的余额不足，请修改购买数量");
                        withinBalance = false;
                        // Deleting fires this watcher again with the shorter text, which
                        // recomputes quantity and withinBalance.
                        s.delete(selectionStart - 1, selectionStart);
                    }
                } else {
                    if (quantity > bean.getData().getBalance().doubleValue()) {
                        ToastOut("您的SIPC不足，请修改转出数量");
                        withinBalance = false;
                        s.delete(selectionStart - 1, selectionStart);
                    }
                }
            } catch (Exception e) {
                // Also reached for any other exception in the block; withinBalance stays true from
                // the reset above.
                ToastOut("请输入数量");
            }
            // Runs even after the catch. For "0.123456789" the split gives "0" and "123456789",
            // nine digits, so the character before the cursor is removed. "5." splits into one
            // part only, hence the length check.
            if (count.getText().toString().contains(".")) {
                String[] parts = count.getText().toString().split("[.]");
                if (parts.length > 1) {
                    if (parts[1].length() > 8) {
                        ToastOut("不能超过小数点后八位");
                        s.delete(selectionStart - 1, selectionStart);
                    }
                }

            }
        }
    };

    private void GetData() {
        // Fetches price and balance for the chosen direction; the reply comes back as
        // SIPCMMDeailBean through onSuccess.
        Controller2.getMyData(this, Constants.GETISNEWWALLETLISTMAINMAIDETAIL, getquesHMap(), SIPCMMDeailBean.class, this);
    }


    private void SubmitData() {
        // Posts the transfer with its direction and quantity; the reply comes back as
        // SipcMMBaseBean through onSuccess.
        Controller2.postMyData(this, Constants.GETISNEWWALLETLISTMAINMAI, getquesMap(), SipcMMBaseBean.class, this);
    }

    /**
     * Both request maps send type SIPCIN for a transfer in and SIPCOUT otherwise.
     */
    public Map<String, String> getquesHMap() {
        Map<String, String> map = new HashMap<>();
        if (getIntent().getIntExtra("type", 1) == 1) {
            map.put("type", "SIPCIN");
        } else {
            map.put("type", "SIPCOUT");
        }
        return map;
    }

    public Map<String, String> getquesMap() {
        Map<String, String> map = new HashMap<>();
        if (getIntent().getIntExtra("type", 1) == 1) {
            map.put("type", "SIPCIN");
        } else {
            map.put("type", "SIPCOUT");
        }
        // quantity is sent as Double.toString text, so 1 goes out as "1.0" and 0.0001 as "1.0E-4".
        map.put("num", quantity + "");
        return map;
    }

    @Override
    public void onSuccess(Object object) {
        // For a detail reply, the labels are filled per direction, and only a transfer in adds the
        // holding limit and contact line after the price note.
        if (object instanceof SIPCMMDeailBean) {
            bean = (SIPCMMDeailBean) object;
            if (getIntent().getIntExtra("type", 1) == 1) {
                yue.setText("账户余额：" + bean.getData().getBalance());
                zhichu.setText("¥0.00");
                cankao.setText("当前市场参考价：¥" + bean.getData().getPrice() + "/SIPC");
                String contactNote = "<font color=\"#3674B9\">" + "试运营期间每账号SIPC最大持有量为" + bean.getData().getMaxNum() + "，如需更大投资，请联系微信号："+bean.getData().getWechat()+"</font>";
                Spanned spanned;
                // The two-argument fromHtml exists from API 24; older devices use the deprecated
                // one-argument form with the same markup.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    spanned= Html.fromHtml("<font color=\"#999999\">" + "当前市场参考价仅供参考，实际成交价格，和成交数量，受市场波动影响会有所误差。" + "</font>" + "<br>" + contactNote,
                            Html.FROM_HTML_MODE_LEGACY);
                }
                else{
                    //noinspection deprecation
                    spanned=Html.fromHtml("<font color=\"#999999\">" + "当前市场参考价仅供参考，实际成交价格，和成交数量，受市场波动影响会有所误差。" + "</font>" + "<br>" + contactNote);;
                }
                say.setText(spanned);
            } else {
                yue.setText("SIPC资产：" + bean.getData().getBalance());
                zhichu.setText("¥0.00");
                cankao.setText("当前市场参考价：¥" + bean.getData().getPrice() + "/SIPC");
                Spanned spanned;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    spanned= Html.fromHtml("<font color=\"#999999\">" + "当前市场参考价仅供参考，实际成交价格，和成交数量，受市场波动影响会有所误差。" + "</font>",
                            Html.FROM_HTML_MODE_LEGACY);
                }
                else{
                    //noinspection deprecation
                    spanned=Html.fromHtml("<font color=\"#999999\">" + "当前市场参考价仅供参考，实际成交价格，和成交数量，受市场波动影响会有所误差。" + "</font>");;
                }
                say.setText(spanned);
            }
            // Replays the watcher on text typed before the data arrived, so the amount, colour and
            // withinBalance use the new price and balance.
            textWatcher.afterTextChanged(count.getText());
        }
        if (object instanceof SipcMMBaseBean) {
            mbean = (SipcMMBaseBean) object;
            // Only status CODE_200 moves on, passing the same type so the success screen shows
            // matching wording; other statuses show nothing here.
            if (mbean.getStatus() == CODE_200) {
                Intent intent = new Intent(this, MySIPCcuecssAct.class);
                intent.putExtra("type", getIntent().getIntExtra("type", 1));
                startActivity(intent);
            }
        }
    }

    @Override
    public void onError(String msg) {
        // Both the detail and submit requests report their failures here as a toast.
        ToastOut(msg);
    }

    @Override
    public void closeRefresh() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity__mysipcjiaoyi;
    }
}
