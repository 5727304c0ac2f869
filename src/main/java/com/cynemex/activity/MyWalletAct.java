/*
 * Shows the shop wallet screen. On every resume it posts to the wallet-home endpoint, parses the
 * JSON into a WalletBean on OkHttp's worker thread and hands the outcome to myhandler, which fills
 * the cash, gold and monthly-settlement labels on the main thread. Each tappable row logs a Umeng
 * event through Point, then opens a detail screen with a title and type or a ShopDataEntity
 * filter. A second path goes through Controller2 with this activity as RetrofitListener; onSuccess
 * tells responses apart by bean class and toggles refresh_L and show_L, shows a dialog or opens an
 * SIPC screen. The saved userSession's role decides whether the monthly block appears and which
 * help dialog opens.
 */
package com.cynemex.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cynemex.R;
import com.cynemex.activity.shop.sipc.MySIPCAct;
import com.cynemex.activity.SIPC.MySIPCdecAct;
import com.cynemex.activity.shop.ShopGoldListAct;
import com.cynemex.activity.shop.ShopWalletDataListAct;
import com.cynemex.activity.shop.WithdrawMoneyAct;
import com.cynemex.base.Constants;
import com.cynemex.bean.ShopDataEntity;
import com.cynemex.bean.SipcBaseBean;
import com.cynemex.bean.SipcCountBaseBean;
import com.cynemex.bean.SipcSayBaseBean;
import com.cynemex.bean.SipcupdateBaseBean;
import com.cynemex.bean.UserSession;
import com.cynemex.bean.WalletBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.MacUtils;
import com.cynemex.utils.SharedPreferencesUtil;
import com.cynemex.utils.TDevice;
import com.cynemex.utils.UmengUtils;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 我的钱包
 */

public class MyWalletAct extends LxBaseActivity implements View.OnClickListener, RetrofitListener {
    private ImageView mywallent_back;
    private TextView mywallent_right;
    /**
     * Reused for every navigation in onClick; each branch replaces it before starting the next
     * screen.
     */
    private Intent intent;
    /**
     * Written on OkHttp's worker thread in GetWalletInfor and read by myhandler case 2 only after
     * message 2 is posted, so the labels see the response just parsed.
     */
    private WalletBean walletBean;
    private TextView count_xianjin, count_gold, tixian_D, dtixian_D, goSIPC,
            dgold_D, mouth_D, dgoldmouth_D, gold_D, goldmouth_D;
    private RelativeLayout tixian_D_L, dtixian_D_L, dgoldmouth_R, mouth_R, dgold_D_L, gold_D_L, goldmouth_R;
    private TextView gotixian;
    /**
     * Replaced with a fresh ShopDataEntity in each monthly branch of onClick, so filter values
     * from one tap never carry into the next.
     */
    private ShopDataEntity shopdata = new ShopDataEntity();
    /**
     * Loaded from shared preferences in initEventAndData; GetWalletInfor reads its share id for
     * the Shop-Id header, so it must be set before onResume sends the request.
     */
    private UserSession userSession;
    private ImageView tishi;
    private SipcBaseBean bean;
    private SipcupdateBaseBean updatebean;
    /**
     * Stays null until a count response arrives; onError uses that null to decide whether to hide
     * both the refresh and result rows.
     */
    private SipcCountBaseBean countbean;
    private SipcSayBaseBean saybean;
    /**
     * refresh_L is a tap-to-retry row for the count and show_L holds the count result; onSuccess
     * and onError switch them.
     */
    private LinearLayout refresh_L, show_L;
    private LinearLayout yuejie_L;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mywallet;
    }

    @Override
    protected void initEventAndData() {
        setStatusBar(0);
        // Passing false leaves LIGHT_STATUS_BAR off, so the status bar icons keep their default
        // light colour.
        setAndroidNativeLightStatusBar(this, false);
        tishi = (ImageView) findViewById(R.id.tishi);
        tishi.setOnClickListener(this);
        goSIPC = (TextView) findViewById(R.id.goSIPC);
        goSIPC.setOnClickListener(this);
        yuejie_L = (LinearLayout) findViewById(R.id.yuejie_L);
        mywallent_right = (TextView) findViewById(R.id.mywallent_right);
        refresh_L = (LinearLayout) findViewById(R.id.refresh_L);
        show_L = (LinearLayout) findViewById(R.id.show_L);
        refresh_L.setOnClickListener(this);
        mywallent_back = (ImageView) findViewById(R.id.mywallent_back);
        dgoldmouth_D = (TextView) findViewById(R.id.dgoldmouth_D);
        dgoldmouth_R = (RelativeLayout) findViewById(R.id.dgoldmouth_R);
        dgoldmouth_R.setOnClickListener(this);
        mywallent_back.setOnClickListener(this);
        mywallent_right.setOnClickListener(this);
        gotixian = (TextView) findViewById(R.id.gotixian);
        gotixian.setOnClickListener(this);
        count_xianjin = (TextView) findViewById(R.id.count_xianjin);
        count_gold = (TextView) findViewById(R.id.count_gold);
        tixian_D_L = (RelativeLayout) findViewById(R.id.tixian_D_L);
        tixian_D_L.setOnClickListener(this);
        tixian_D = (TextView) findViewById(R.id.tixian_D);
        dtixian_D_L = (RelativeLayout) findViewById(R.id.dtixian_D_L);
        dtixian_D_L.setOnClickListener(this);
        dtixian_D = (TextView) findViewById(R.id.dtixian_D);
        mouth_R = (RelativeLayout) findViewById(R.id.mouth_R);
        mouth_R.setOnClickListener(this);
        mouth_D = (TextView) findViewById(R.id.mouth_D);
        gold_D_L = (RelativeLayout) findViewById(R.id.gold_D_L);
        gold_D_L.setOnClickListener(this);
        gold_D = (TextView) findViewById(R.id.gold_D);
        dgold_D_L = (RelativeLayout) findViewById(R.id.dgold_D_L);
        dgold_D_L.setOnClickListener(this);
        dgold_D = (TextView) findViewById(R.id.dgold_D);
        goldmouth_R = (RelativeLayout) findViewById(R.id.goldmouth_R);
        goldmouth_R.setOnClickListener(this);
        goldmouth_D = (TextView) findViewById(R.id.goldmouth_D);
        // The session bean is stored under the key userSession; the role check below needs both
        // the bean and its role to be present.
        userSession = (UserSession) SharedPreferencesUtil.getBean(this, "userSession");
        // Only the ULTIMATE and MANAGER roles see the monthly-settlement block; every other role
        // gets it removed from layout with GONE.
        if (userSession.getUserrole().equals("ULTIMATE") || userSession.getUserrole().equals("MANAGER")) {
            yuejie_L.setVisibility(View.VISIBLE);
        } else {
            yuejie_L.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so balances are fetched again after coming back from
        // withdrawal or detail pages.
        GetWalletInfor();
    }

    /**
     * Fires the new-wallet check and the count request through Controller2 with this activity as
     * listener; onSuccess shows the blocking dialog for a SipcBaseBean whose data is 1 and toggles
     * the rows for a SipcCountBaseBean.
     */
    private void GetMyNewWalletData() {
        Controller2.getMyData(this,Constants.ISNEWWALLETUPDATE, null, SipcBaseBean.class, this);
        Controller2.getMyData(this,Constants.GETISNEWWALLETCOUNT, null, SipcCountBaseBean.class, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private Map<String, Object> pointmap;

    /**
     * Sends one Umeng event whose id is type and whose only attribute maps "type" to the same
     * string; pointmap is rebuilt on each call so no earlier attributes leak in.
     */
    private void Point(Context mContect, String type) {
        pointmap = new HashMap<>();
        pointmap.put("type", type);
        UmengUtils.umPoint(mContect, type, pointmap);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mywallent_back:
                finish();
                break;
            // Refresh asks only for the count again; its result lands in onSuccess as a
            // SipcCountBaseBean and decides whether show_L appears.
            case R.id.refresh_L:
                Controller2.getMyData(this, Constants.GETISNEWWALLETCOUNT, null, SipcCountBaseBean.class, this);
                break;
            case R.id.mywallent_right:
                Point(this, "shop_wallet_withdrawalsrecord");
                intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.getString("masterShopId");
                // The saved login cookie is forwarded as mCookie, or an empty string when none was
                // stored.
                bundle.putString("mCookie", SharedPreferencesUtil.getString(this, "mycookie", ""));
                intent.putExtras(bundle);
                intent.setClass(this, WithdrawHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.gotixian:
                Point(this, "shop_wallet_withdrawal");
                intent = new Intent();
                intent.setClass(this, WithdrawMoneyAct.class);
                startActivity(intent);
                break;
            case R.id.tixian_D_L:
                Point(this, "shop_wallet_cashwithdrawalamount");
                intent = new Intent();
                intent.setClass(this, ShopWalletDataListAct.class);
                intent.putExtra("title", "可提现现金明细");
                // The three ShopWalletDataListAct branches differ only in title and in this type:
                // 1 for withdrawable cash, 2 for pending cash, 3 for pending gold.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.dtixian_D_L:
                Point(this, "shop_wallet_amounttobesettled");
                intent = new Intent();
                intent.setClass(this, ShopWalletDataListAct.class);
                intent.putExtra("title", "待结算现金明细");
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.mouth_R:
                Point(this, "shop_wallet_monthlysettlementtobesettled");
                //待结算月结
                shopdata = new ShopDataEntity();
                shopdata.setTitle("待结算月结");
                // Pending monthly settlement uses type 3, typeflag 0 and an empty time, unlike the
                // issued branch below, which fixes type 2, typeflag 5 and the current month.
                shopdata.setType(3);
                shopdata.setShoptype(0);
                shopdata.setGoodtype(0);
                shopdata.setTypeflag(0);
                shopdata.setTypename("monthlyPendingUnSettle");
                shopdata.setTime("");
                intent = new Intent(this, NcomeSalesActivity.class);
                intent.putExtra("filter", shopdata);
                startActivity(intent);
                break;
            case R.id.dgoldmouth_R:
                Point(this, "shop_wallet_monthlyhistoricalstatement");
                shopdata = new ShopDataEntity();
                shopdata.setTitle("待发放月结");
                shopdata.setType(2);
                shopdata.setShoptype(0);
                shopdata.setGoodtype(0);
                shopdata.setTypeflag(5);
                shopdata.setTypename("monthlyPendingIsSettled");
                Calendar calendar = Calendar.getInstance();
                String yearStr = String.valueOf(calendar.get(Calendar.YEAR));
                // Calendar.MONTH is zero-based, hence the +1; the month is not zero-padded, so
                // month index 2 becomes "3" and the time ends in "-3", not "-03".
                String monthStr = String.valueOf(calendar.get(Calendar.MONTH) + 1);
                shopdata.setTime(yearStr + "-" + monthStr);
                intent = new Intent(this, NcomeSalesActivity.class);
                intent.putExtra("filter", shopdata);
                startActivity(intent);
                break;
            case R.id.gold_D_L:
                Point(this, "shop_wallet_availablegoldcoins");
                intent = new Intent();
                intent.setClass(this, ShopGoldListAct.class);
                // The gold list is opened with an empty title.
                intent.putExtra("title", "");
                startActivity(intent);
                break;
            case R.id.dgold_D_L:
                Point(this, "shop_wallet_cashtobesettled");
                intent = new Intent();
                intent.setClass(this, ShopWalletDataListAct.class);
                intent.putExtra("title", "待结算金币明细");
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
            case R.id.goldmouth_R:
                Point(this, "shop_wallet_monthlysettlementtobeissued");
                intent = new Intent(this, MonthlyStatementActivity.class);
                intent.putExtra("type", Constants.FUZHONGshiming);
                startActivity(intent);
                break;
            case R.id.tishi:
                Point(this, "shop_wallet_explain");
                // Re-reads the session instead of using the field, so a role saved since
                // initEventAndData picks the matching help dialog: dialog5 for ULTIMATE or
                // MANAGER, dialog4 for the rest.
                userSession = (UserSession) SharedPreferencesUtil.getBean(this, "userSession");
                if (userSession.getUserrole().equals("ULTIMATE") || userSession.getUserrole().equals("MANAGER")) {
                    showCustomizeupDialog();
                } else {
                    showCustomizeupDialog1();
                }

                break;
        }
    }

    /**
     * Posts to SHOPWALLETHOME and turns the outcome into one of three myhandler messages; nothing
     * in here touches views.
     */
    private void GetWalletInfor() {
        String url = Constants.SHOPWALLETHOME;
        // A new OkHttpClient is built per request; the body is an empty form, so all request
        // context travels in headers.
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .build();
        // addHeader appends rather than replaces, so the request carries two Shop-Id entries, one
        // from this activity's session and one from Constants.userSession.
        Request request = new Request.Builder()
                .addHeader("token", SharedPreferencesUtil.getString(this, "mycookie", ""))
                .addHeader("Client-Version", TDevice.getVersionName())
                .addHeader("Shop-Id", userSession.getShareMessge().getShareId())
                .addHeader("Client-Channel", "ANDROID_QQSK")
                .addHeader("Shop-Id", Constants.userSession.getShareMessge().getShareId())
                .addHeader("User-Agent", WebSettings.getDefaultUserAgent(this))
                .url(url)
                .post(body)
                .build();
        // enqueue runs the callbacks on OkHttp's worker thread, which is why results go through
        // myhandler instead of updating views here.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //获取失败时想主线程发送相应信息
                myhandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read whatever the HTTP code, so an error page reaches Gson too;
                // empty or unparseable JSON gives null and is reported as message 1, like a
                // network failure.
                String json = response.body().string();
                Gson gson = new Gson();
                WalletBean parsed;
                try {
                    parsed = gson.fromJson(json, WalletBean.class);
                } catch (JsonSyntaxException e) {
                    parsed = null;
                }
                if (parsed == null) {
                    myhandler.sendEmptyMessage(1);
                    return;
                }
                // Assigned only after a successful parse, so a bad response leaves the last good
                // WalletBean in place.
                walletBean = parsed;
                // A non-200 status in the JSON sends message 3 carrying the server's msg for the
                // toast.
                if (walletBean.getStatus() == CODE_200) {
                    myhandler.sendEmptyMessage(2);
                } else {
                    Message message = new Message();
                    message.what = 3;
                    message.obj = walletBean.getMsg();
                    myhandler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Created in a field initializer on the main thread, so it binds to the main Looper and may
     * update views. Message 1 shows the server-error toast, 2 fills the labels from walletBean, 3
     * toasts msg.obj.
     */
    Handler myhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Toast.makeText(MyWalletAct.this, "服务器出错", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    // Totals are shown as bare numbers, and so are the two gold rows; the cash and
                    // monthly rows get a ¥ prefix.
                    count_xianjin.setText(walletBean.getData().getAmountSummation() + "");
                    count_gold.setText(walletBean.getData().getGoldSummation() + "");
                    //可提现现金明细
                    tixian_D.setText("¥" + walletBean.getData().getBalanceAmountSummation());
                    dtixian_D.setText("¥" + walletBean.getData().getPendAmountSummation());
                    gold_D.setText(walletBean.getData().getGoldAccountSummation() + "");
                    dgold_D.setText(walletBean.getData().getPendGoldSummation() + "");
                    mouth_D.setText("¥" + walletBean.getData().getPendAmountMonthlySummation());
                    goldmouth_D.setText("¥" + walletBean.getData().getAmountMonthlySummation() );
                    dgoldmouth_D.setText("¥" + walletBean.getData().getWaitIssueAmountMonthlySummation());

                    break;
                case 3:
                    Toast.makeText(MyWalletAct.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
            }
            // Returning false lets Handler.handleMessage run as well, which does nothing for this
            // handler.
            return false;
        }
    });

    /**
     * Both branches set LAYOUT_FULLSCREEN so content draws behind the status bar; dark=true adds
     * LIGHT_STATUS_BAR for dark icons, otherwise LAYOUT_STABLE keeps the insets steady. The call
     * replaces any system UI flags set earlier.
     */
    private void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        if (dark) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * Help dialog for the ULTIMATE and MANAGER roles: inflates dialog5 in the ActionSheet style,
     * closes from its colse image, and is stretched to full display width and centred with a y
     * offset of 20.
     */
    private void showCustomizeupDialog() {
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.shop_saleincomedialog5, null);
        dialog.setContentView(inflate);
        ImageView close = (ImageView) inflate.findViewById(R.id.colse);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // lp is the window's own attribute object; the width and y offset take effect once it is
        // written back with setAttributes.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = getWindowManager().getDefaultDisplay().getWidth(); //设置宽度
        lp.y = 20;//设置Y偏移量
        dialog.getWindow().setAttributes(lp);
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Same as showCustomizeupDialog but inflates dialog4, the help shown to every other role.
     */
    private void showCustomizeupDialog1() {
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.shop_saleincomedialog4, null);
        dialog.setContentView(inflate);
        ImageView close = (ImageView) inflate.findViewById(R.id.colse);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = getWindowManager().getDefaultDisplay().getWidth(); //设置宽度
        lp.y = 20;//设置Y偏移量
        dialog.getWindow().setAttributes(lp);
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Blocking prompt for the new-wallet check: back and outside taps are disabled, concel
     * dismisses it and also closes this screen, and sure only dismisses it and keeps the user
     * here.
     */
    private void shownewwalletDialog() {
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.shop_newwalletdialog, null);
        dialog.setContentView(inflate);
        TextView concel = (TextView) inflate.findViewById(R.id.concel);
        concel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                MyWalletAct.this.finish();
            }
        });
        TextView sure = (TextView) inflate.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = getWindowManager().getDefaultDisplay().getWidth(); //设置宽度
        lp.y = 20;//设置Y偏移量
        dialog.getWindow().setAttributes(lp);
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Responses are told apart by runtime class with separate ifs; each bean is handled in the
     * block matching its type.
     */
    @Override
    public void onSuccess(Object bean2) {
        if (bean2 instanceof SipcBaseBean) {
            bean = (SipcBaseBean) bean2;
            if (bean.getStatus() == CODE_200) {
                // A data value of 1 from the new-wallet check opens the blocking dialog; any other
                // value or a non-200 status does nothing.
                if (bean.getData() == 1) {
                    shownewwalletDialog();
                }
            }
        }
        if (bean2 instanceof SipcupdateBaseBean) {
            updatebean = (SipcupdateBaseBean) bean2;
            updatebean.getStatus();
        }
        if (bean2 instanceof SipcCountBaseBean) {
            countbean = (SipcCountBaseBean) bean2;
            if (countbean.getStatus() == CODE_200) {
                refresh_L.setVisibility(View.GONE);
                show_L.setVisibility(View.VISIBLE);
                // On a 200 count, the result row replaces the refresh row and the
                // withdrawable-cash label is overwritten with countbean data, replacing what
                // myhandler wrote from the wallet-home response.
                tixian_D.setText("¥" + countbean.getData());
            } else {
                // Any other status hides both rows, leaving neither a retry link nor a count.
                refresh_L.setVisibility(View.GONE);
                show_L.setVisibility(View.GONE);
            }
        }
        if (bean2 instanceof SipcSayBaseBean) {
            saybean = (SipcSayBaseBean) bean2;
            if (saybean.getStatus() == CODE_200) {
                // data 1 opens MySIPCdecAct; any other value, such as 0, opens MySIPCAct.
                if (saybean.getData() == 1) {
                    startActivity(new Intent(MyWalletAct.this, MySIPCdecAct.class));
                } else {
                    startActivity(new Intent(MyWalletAct.this, MySIPCAct.class));
                }
            }
        }
    }

    /**
     * Every error is toasted; the rows are hidden only if no count response has arrived yet, so a
     * later failure keeps a count that was already shown.
     */
    @Override
    public void onError(String info) {
        ToastOut(info);
        if (countbean == null) {
            refresh_L.setVisibility(View.GONE);
            show_L.setVisibility(View.GONE);
        }
    }

    /**
     * Required by RetrofitListener; there is nothing on this screen for it to stop, so it does
     * nothing.
     */
    @Override
    public void closeRefresh() {

    }
}
