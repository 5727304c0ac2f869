/*
 * Lets the user enter an amount of SIPC to move in (intent extra "type" 1, also the default) or
 * out (any other value). On start it fetches the price and balance. Each edit recomputes price
 * times quantity as a cash figure and checks it against the balance, and the confirm button posts
 * the quantity. The fetched detail bean, the parsed quantity and the withinBalance flag are shared
 * by the text watcher, onClick and the network callbacks. A submit result with status CODE_200
 * opens MySIPCcuecssAct with the same type.
 */
package com.cynemex.activity.shop.sipc;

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

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class MySIPCjiaoyiAct extends LxBaseActivity implements View.OnClickListener, RetrofitListener {

    private TextView sure, jiaoyi_title, yue, zhichu, zhichutext, cankao, say;
    private EditText count;
    private int sizecount = 0;
    /**
     * Set false by the text watcher when the last entry went over the balance. onClick then shows
     * the balance toast instead of submitting.
     */
    private boolean withinBalance = true;
    /**
     * Last amount parsed by the text watcher, which is also the value sent as "num". It stays 0
     * while the field is empty.
     */
    private double quantity;
    private SipcMMBaseBean mbean;
    /**
     * Price and balance from the detail request. It is null until onSuccess receives it, and the
     * watcher returns at once while it is null.
     */
    private SIPCMMDeailBean bean;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sure) {
            // The checks run in order: nonzero quantity, then within balance, then a minimum cash
            // value. For example, price 0.5 and quantity 0.01 give 0.005, which is not above 0.01,
            // so the too-small toast appears instead of a submit.
            if (quantity != 0) {
                if (withinBalance) {
                    if (bean != null) {
                        if (bean.getData().getPrice() * quantity > 0.01) {
                            SubmitData();
                        } else {
                            showToast("交易数量太小，请重新输入");
                        }
                    }
                } else {
                    // The message depends on direction: type 1 compared the cash cost, the other
                    // types compared the SIPC held.
                    if (getIntent().getIntExtra("type", 1) == 1) {
                        showToast("您的余额不足，请修改购买数量");
                    } else {
                        showToast("您的SIPC不足，请修改转出数量");
                    }

                }
            } else {
                showToast("数量为0，请修改数量");
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity__mysipcjiaoyi;
    }

    @Override
    protected void initEventAndData() {
        jiaoyi_title = (TextView) findViewById(R.id.jiaoyi_title);
        yue = (TextView) findViewById(R.id.yue);
        zhichu = (TextView) findViewById(R.id.zhichu);
        zhichutext = (TextView) findViewById(R.id.zhichutext);
        cankao = (TextView) findViewById(R.id.cankao);
        say = (TextView) findViewById(R.id.say);
        // Type 1 gets the transfer-in labels and any other value the transfer-out labels. The same
        // test decides the request maps, the balance check and the callback layout.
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
        count.addTextChangedListener(textWatcher);
        // The watcher ignores input until this response has set bean.
        GetData();
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(final CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(final Editable s) {
            if (bean == null) return;
            // Reset on every edit, so a correction that brings the amount back under the limit
            // allows submitting again.
            withinBalance = true;
            String quantityText = "0";
            // Cursor position taken before any change below. When a limit is broken, the character
            // just before it is the one removed.
            int selectionStart = count.getSelectionStart();
            try {
                if (count.getText().toString().equals("") || count.getText().toString() == null) {
                    count.setHint("请输入");
                } else {
                    // A lone "." becomes "0." so it can be parsed. setText runs this watcher again
                    // with "0.", and the cursor is moved to the end.
                    if (count.getText().toString().equals(".")) {
                        count.setText("0.");
                        quantityText = count.getText().toString();
                        count.setSelection(count.getText().toString().length());
                    } else {
                        quantityText = count.getText().toString();
                    }

                }
                // Empty input leaves quantityText as "0", so quantity becomes 0. Unparsable text
                // throws into the catch and leaves quantity at its previous value.
                quantity = Double.parseDouble(quantityText);
                // For example, price 2.5 and quantity 3 show ¥7.50. The figure turns red only when
                // the total is positive.
                zhichu.setText("¥" + GetFormat(bean.getData().getPrice() * quantity));
                if (bean.getData().getPrice() * quantity > 0) {
                    zhichu.setTextColor(getResources().getColor(R.color.color_red));
                } else {
                    zhichu.setTextColor(getResources().getColor(R.color.color_999));
                }
                if (getIntent().getIntExtra("type", 1) == 1) {
                    // Transfer in compares the cash cost with the balance, while transfer out
                    // compares the quantity itself with the balance.
                    if ((bean.getData().getPrice() * quantity) > bean.getData().getBalance().doubleValue()) {
                        showToast("您的余额不足，请修改购买数量");
                        withinBalance = false;
                        // Deleting the character fires this watcher again with the shorter text,
                        // which recomputes quantity, the total and withinBalance.
                        s.delete(selectionStart - 1, selectionStart);
                    }
                } else {
                    if (quantity > bean.getData().getBalance().doubleValue()) {
                        showToast("您的SIPC不足，请修改转出数量");
                        withinBalance = false;
                        s.delete(selectionStart - 1, selectionStart);
                    }
                }
            } catch (Exception e) {
                showToast("请输入数量");
            }
            // Caps the fraction at eight digits: "1.123456789" splits into "1" and "123456789",
            // nine digits, so the character before the cursor is removed. This runs even after the
            // catch or a balance deletion.
            if (count.getText().toString().contains(".")) {
                String[] split = count.getText().toString().split("[.]");
                if (split.length > 1) {
                    if (split[1].length() > 8) {
                        showToast("不能超过小数点后八位");
                        s.delete(selectionStart - 1, selectionStart);
                    }
                }
            }
        }
    };

    /**
     * Always two decimals, with DecimalFormat's default rounding; for example, 3 becomes "3.00".
     */
    public String GetFormat(double a) {
        String format = "0.00";
        DecimalFormat decimalFormat = new DecimalFormat(format);
        return decimalFormat.format(a) + "";
    }

    private void GetData() {
        Controller2.getMyData(MySIPCjiaoyiAct.this, Constants.GETISNEWWALLETLISTMAINMAIDETAIL, getquesHMap(), SIPCMMDeailBean.class, this);
    }

    private void SubmitData() {
        Controller2.postMyData(MySIPCjiaoyiAct.this, Constants.GETISNEWWALLETLISTMAINMAI, getquesMap(), SipcMMBaseBean.class, this);
    }

    /**
     * The detail request carries only the direction: "SIPCIN" for type 1, "SIPCOUT" otherwise.
     */
    public Map<String, String> getquesHMap() {
        Map<String, String> stringStringMap = new HashMap<>();
        if (getIntent().getIntExtra("type", 1) == 1) {
            stringStringMap.put("type", "SIPCIN");
        } else {
            stringStringMap.put("type", "SIPCOUT");
        }
        return stringStringMap;
    }

    /**
     * Same direction key plus "num", written in Double's string form: 0.5 gives "0.5" and a whole
     * 3 gives "3.0".
     */
    public Map<String, String> getquesMap() {
        Map stringStringMap = new HashMap<>();
        if (getIntent().getIntExtra("type", 1) == 1) {
            stringStringMap.put("type", "SIPCIN");
        } else {
            stringStringMap.put("type", "SIPCOUT");
        }
        stringStringMap.put("num", quantity + "");
        return stringStringMap;
    }

    @Override
    public void onSuccess(Object object) {
        // Both response types arrive here and are told apart by class. The detail bean fills the
        // labels, and the submit result decides navigation.
        if (object instanceof SIPCMMDeailBean) {
            bean = (SIPCMMDeailBean) object;
            if (getIntent().getIntExtra("type", 1) == 1) {
                yue.setText("账户余额：" + bean.getData().getBalance());
                zhichu.setText("¥0.00");
                cankao.setText("当前市场参考价：¥" + bean.getData().getPrice() + "/SIPC");
                // Transfer in also shows the holding limit and contact from the response, as a
                // second HTML line after the grey notice.
                String contactNote = "<font color=\"#3674B9\">试运营期间每账号SIPC最大持有量为" + bean.getData().getMaxNum() + "，如需更大投资，请联系微信号：" + bean.getData().getWechat() + "</font>";
                Spanned notice;
                // The two-argument Html.fromHtml exists from API 24 (N); older devices use the
                // one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    notice = Html.fromHtml("<font color=\"#999999\">当前市场参考价仅供参考，实际成交价格，和成交数量，受市场波动影响会有所误差。</font>" + "<br>" + contactNote, Html.FROM_HTML_MODE_LEGACY);
                } else {
                    notice = Html.fromHtml("<font color=\"#999999\">当前市场参考价仅供参考，实际成交价格，和成交数量，受市场波动影响会有所误差。</font>" + "<br>" + contactNote);
                }
                say.setText(notice);
            } else {
                yue.setText("SIPC资产：" + bean.getData().getBalance());
                zhichu.setText("¥0.00");
                cankao.setText("当前市场参考价：¥" + bean.getData().getPrice() + "/SIPC");

                Spanned notice;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    notice = Html.fromHtml("<font color=\"#999999\">当前市场参考价仅供参考，实际成交价格，和成交数量，受市场波动影响会有所误差。</font>", Html.FROM_HTML_MODE_LEGACY);
                } else {
                    notice = Html.fromHtml("<font color=\"#999999\">当前市场参考价仅供参考，实际成交价格，和成交数量，受市场波动影响会有所误差。</font>");
                }
                say.setText(notice);
            }
            // A quantity typed before the price and balance arrived is checked again now.
            textWatcher.afterTextChanged(count.getText());
        }
        if (object instanceof SipcMMBaseBean) {
            mbean = (SipcMMBaseBean) object;
            // Only status CODE_200 opens the success screen, and this activity stays open beneath
            // it. Other statuses show nothing here.
            if (mbean.getStatus() == CODE_200) {
                Intent intent = new Intent(MySIPCjiaoyiAct.this, MySIPCcuecssAct.class);
                intent.putExtra("type", getIntent().getIntExtra("type", 1));
                startActivity(intent);
            }
        }

    }

    @Override
    public void onError(String ex) {
        // This one message is silenced; any other error text is shown as a toast.
        if ("服务器出错".equals(ex)) {
            return;
        } else {
            showToast(ex);
        }
    }

    @Override
    public void closeRefresh() {

    }
}
