/*
 * Shows a shop wallet screen: on every resume it requests the wallet totals, a new-wallet flag and
 * a count, then fills the balance views from the replies. Every reply sent to this activity as
 * listener arrives in one onSuccess, which tells them apart by bean type and keeps the latest bean
 * of each type in a field. onClick later reads walletBean before opening the withdrawal or
 * exchange screens, so those buttons do nothing until a wallet reply with data has been stored. A
 * separate anonymous listener handles the gold-icon request, made once per creation, which toggles
 * the exchange banner and copies withdrawal settings into Constants.
 */
package com.cynemex.activity.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.activity.MonthlyStatementActivity;
import com.cynemex.activity.NcomeSalesActivity;
import com.cynemex.activity.WithdrawHistoryActivity;
import com.cynemex.activity.shop.sipc.MySIPCAct;
import com.cynemex.activity.shop.sipc.MySIPCdecAct;
import com.cynemex.base.Constants;
import com.cynemex.bean.ShopDataEntity;
import com.cynemex.bean.ShowGoldicon;
import com.cynemex.bean.SipcBaseBean;
import com.cynemex.bean.SipcCountBaseBean;
import com.cynemex.bean.SipcSayBaseBean;
import com.cynemex.bean.SipcupdateBaseBean;
import com.cynemex.bean.WalletBean;
import com.cynemex.enums.UserRoleEnum;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.CustomDialog;
import com.cynemex.utils.DoubleUtils;

import java.util.Calendar;

public class MyWalletActivity extends LxBaseActivity implements View.OnClickListener, RetrofitListener {
    private ImageView tishi;
    private TextView goSIPC;
    private Intent intent;
    private ImageView mywallent_back;
    private TextView count_xianjin, count_gold, tixian_D, dtixian_D, gold_D, dgold_D, mouth_D, goldmouth_D;
    private TextView mywallent_right, gotixian;
    private LinearLayout refresh_L, show_L;
    private View lay_egc;
    private ImageView imv_egc_close,imv_egc_btn;
    private View mouth_R;
    private RelativeLayout goldmouth_R;
    /**
     * Starts as an empty entity, but each click that uses it builds a fresh one, so no filter
     * values carry over from one click to the next.
     */
    private ShopDataEntity shopdata = new ShopDataEntity();
    private RelativeLayout gold_D_L, dgold_D_L;
    private View tixian_D_L, dtixian_D_L;
    /**
     * Holds the last reply of each type; only countbean and walletBean are read outside onSuccess,
     * by onError and onClick respectively.
     */
    private SipcBaseBean bean;
    private SipcupdateBaseBean updatebean;
    private SipcSayBaseBean saybean;
    private LinearLayout yuejie_L;
    /**
     * Read once in initEventAndData and reused by the explanation click to pick which dialog to
     * show.
     */
    String userRole;
    private SipcCountBaseBean countbean;
    private View dgoldmouth_R,layGrouponBackSummation;
    private TextView dgoldmouth_D,tvGrouponBackSummation,tvSipcoutBackSummation;
    /**
     * Stored on every wallet reply, including failed ones, so onClick must check both the bean and
     * its data before use.
     */
    private WalletBean walletBean;

    /**
     * Binds every view, registers this activity as click listener on each one that onClick
     * handles, shows the monthly section only for the ULTIMATE and MANAGER role codes, and finally
     * starts the gold-icon request.
     */
    @Override
    protected void initEventAndData() {
        setStatusBar(0);
        // Passing false selects the fullscreen-plus-stable layout flags, so content is laid out
        // behind the status bar without the light status bar icon style.
        setAndroidNativeLightStatusBar(this, false);
        lay_egc = findViewById(R.id.lay_egc);
        imv_egc_close = (ImageView) findViewById(R.id.imv_egc_close);
        imv_egc_close.setOnClickListener(this);
        imv_egc_btn = (ImageView) findViewById(R.id.imv_egc_btn);
        imv_egc_btn.setOnClickListener(this);
        tishi = findViewById(R.id.tishi);
        tishi.setOnClickListener(this);
        goSIPC = findViewById(R.id.goSIPC);
        goSIPC.setOnClickListener(this);
        yuejie_L = findViewById(R.id.yuejie_L);
        mywallent_right = findViewById(R.id.mywallent_right);
        refresh_L = findViewById(R.id.refresh_L);
        show_L = findViewById(R.id.show_L);
        refresh_L.setOnClickListener(this);
        mywallent_back = findViewById(R.id.mywallent_back);
        dgoldmouth_D = findViewById(R.id.dgoldmouth_D);
        layGrouponBackSummation = findViewById(R.id.lay_grouponBackSummation);
        tvGrouponBackSummation = findViewById(R.id.tv_grouponBackSummation);
        tvSipcoutBackSummation = findViewById(R.id.tv_sipcoutBackSummation);
        dgoldmouth_R = findViewById(R.id.dgoldmouth_R);
        dgoldmouth_R.setOnClickListener(this);
        mywallent_back.setOnClickListener(this);
        mywallent_right.setOnClickListener(this);
        gotixian = findViewById(R.id.gotixian);
        gotixian.setOnClickListener(this);
        count_xianjin = findViewById(R.id.count_xianjin);
        count_gold = findViewById(R.id.count_gold);
        tixian_D_L = findViewById(R.id.tixian_D_L);
        tixian_D_L.setOnClickListener(this);
        tixian_D = findViewById(R.id.tixian_D);
        dtixian_D_L = findViewById(R.id.dtixian_D_L);
        dtixian_D_L.setOnClickListener(this);
        dtixian_D = findViewById(R.id.dtixian_D);
        mouth_R = findViewById(R.id.mouth_R);
        mouth_R.setOnClickListener(this);
        mouth_D = findViewById(R.id.mouth_D);
        gold_D_L = findViewById(R.id.gold_D_L);
        gold_D_L.setOnClickListener(this);
        gold_D = findViewById(R.id.gold_D);
        dgold_D_L = findViewById(R.id.dgold_D_L);
        dgold_D_L.setOnClickListener(this);
        dgold_D = findViewById(R.id.dgold_D);
        goldmouth_R = findViewById(R.id.goldmouth_R);
        goldmouth_R.setOnClickListener(this);
        goldmouth_D = findViewById(R.id.goldmouth_D);
        userRole = CommonUtils.getUserRole();
        if (userRole.equals(UserRoleEnum.ULTIMATE.getCode()) || userRole.equals(UserRoleEnum.MANAGER.getCode())) {
            yuejie_L.setVisibility(View.VISIBLE);
        } else {
            yuejie_L.setVisibility(View.GONE);
        }
        // Runs once per creation, unlike the wallet requests in onResume, so the banner and
        // withdrawal settings are not refreshed when the user returns to this screen.
        ifShowGoldicon();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallet;
    }


    /**
     * Refetching here means totals are reloaded whenever the user comes back from a withdrawal,
     * exchange or detail screen; the three replies may arrive in any order because each is handled
     * by its own type.
     */
    @Override
    protected void onResume() {
        super.onResume();
        GetWalletInfor();
        GetMyNewWalletData();
    }

    /**
     * The first reply decides whether the new-wallet dialog appears; the second supplies the
     * amount shown in tixian_D and switches between the retry row and the content row.
     */
    private void GetMyNewWalletData() {
        Controller2.getMyData(this, Constants.ISNEWWALLETUPDATE, null, SipcBaseBean.class, this);
        Controller2.getMyData(this, Constants.GETISNEWWALLETCOUNT, null, SipcCountBaseBean.class, this);
    }

    /**
     * Sent only from the confirm button of the new-wallet dialog; its reply is checked just for a
     * non-200 status.
     */
    private void UpdateMyNewWalletData() {
        Controller2.getMyData(this, Constants.ISNEWWALLETUPDATESURE, null, SipcupdateBaseBean.class, this);
    }

    private void UpdateMyNewWalletDatasay() {
        Controller2.getMyData(this, Constants.GETISNEWWALLETLISTSAY, null, SipcSayBaseBean.class, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Dispatches on the clicked view id; most branches pass an event key to umPoint before
     * navigating, and the back, close, exchange and refresh branches do not.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goSIPC:
                CommonUtils.goToWeb(this, Constants.qqsk_mySIPC, "我的SIPC");
                break;
            case R.id.gold_D_L:
                umPoint(MyWalletActivity.this, "shop_wallet_availablegoldcoins");
                intent = new Intent();
                intent.setClass(MyWalletActivity.this, ShopGoldListAct.class);
                startActivity(intent);
                break;
            case R.id.dgold_D_L:
                umPoint(MyWalletActivity.this, "shop_wallet_cashtobesettled");
                intent = new Intent();
                intent.setClass(MyWalletActivity.this, ShopWalletDataListAct.class);
                intent.putExtra("title", "待结算金币明细");
                // ShopWalletDataListAct serves three lists; the type extra (1 withdrawable cash, 2
                // pending cash, 3 pending gold) and the title extra select which one it shows.
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
            case R.id.imv_egc_btn:
                // With no wallet reply stored yet, or one without data, the click is ignored.
                if (walletBean != null) {
                    if (walletBean.data != null) {
                        // The balance is handed over through a static field rather than an intent
                        // extra, set just before each launch so it matches the latest wallet
                        // reply.
                        Constants.canWithdrawMoney = walletBean.data.balanceAmountSummation;
                        intent = new Intent();
                        intent.setClass(MyWalletActivity.this, ExchangeGoldCoinsActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.gotixian:
                umPoint(MyWalletActivity.this, "shop_wallet_withdrawal");
                if (walletBean != null) {
                    if (walletBean.data != null) {
                        Constants.canWithdrawMoney = walletBean.data.balanceAmountSummation;
                        intent = new Intent();
                        intent.setClass(MyWalletActivity.this, WithdrawMoneyAct.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.imv_egc_close:
                // Hides the banner only for this instance; a new instance repeats the gold-icon
                // request and may show it again.
                lay_egc.setVisibility(View.GONE);
                break;
            case R.id.tixian_D_L:
                umPoint(MyWalletActivity.this, "shop_wallet_cashwithdrawalamount");
                intent = new Intent();
                intent.setClass(MyWalletActivity.this, ShopWalletDataListAct.class);
                intent.putExtra("title", "可提现金额明细");
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.dtixian_D_L:
                umPoint(MyWalletActivity.this, "shop_wallet_amounttobesettled");
                intent = new Intent();
                intent.setClass(MyWalletActivity.this, ShopWalletDataListAct.class);
                intent.putExtra("title", "待结算现金明细");
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.mywallent_back:
                finish();
                break;
            case R.id.mywallent_right:
                umPoint(MyWalletActivity.this, "shop_wallet_withdrawalsrecord");
                startActivity(new Intent(MyWalletActivity.this, WithdrawHistoryActivity.class));
                break;
            case R.id.mouth_R:
                umPoint(MyWalletActivity.this, "shop_wallet_monthlysettlementtobesettled");
                // The entity travels as the filter extra, which only compiles because
                // ShopDataEntity is Serializable or Parcelable; an empty time string is passed
                // here, unlike the dated filter built for dgoldmouth_R.
                shopdata = new ShopDataEntity();
                shopdata.setTitle("待结算月结");
                shopdata.setType(3);
                shopdata.setShoptype(0);
                shopdata.setGoodtype(0);
                shopdata.setTypeflag(0);
                shopdata.setTypename("monthlyPendingUnSettle");
                shopdata.setTime("");
                intent = new Intent(MyWalletActivity.this, NcomeSalesActivity.class);
                intent.putExtra("filter", shopdata);
                startActivity(intent);
                break;
            case R.id.goldmouth_R:
                umPoint(MyWalletActivity.this, "shop_wallet_monthlysettlementtobeissued");
                intent = new Intent(MyWalletActivity.this, MonthlyStatementActivity.class);
                // Passes the Constants value as the type extra unchanged.
                intent.putExtra("type", Constants.FUZHONGshiming);
                startActivity(intent);
                break;
            case R.id.dgoldmouth_R:
                umPoint(MyWalletActivity.this, "shop_wallet_monthlyhistoricalstatement");
                shopdata = new ShopDataEntity();
                shopdata.setTitle("待发放月结");
                shopdata.setType(2);//收入销售查询类型
                shopdata.setShoptype(0);//我的销售收入
                shopdata.setGoodtype(0);//全部
                shopdata.setTypeflag(5);//月结
                shopdata.setTypename("monthlyPendingIsSettled");
                // Calendar.MONTH is zero-based, so March reads 2 and becomes 3; the month is not
                // zero-padded, giving a time string of the form yyyy-M.
                Calendar calendar = Calendar.getInstance();
                String year = String.valueOf(calendar.get(Calendar.YEAR));
                String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
                shopdata.setTime(year + "-" + month);
                intent = new Intent(MyWalletActivity.this, NcomeSalesActivity.class);
                intent.putExtra("filter", shopdata);
                startActivity(intent);
                break;
            case R.id.tishi:
                umPoint(MyWalletActivity.this, "shop_wallet_explain");
                // Matches the split used for yuejie_L: the ULTIMATE and MANAGER roles get the
                // dialog built from layout 5, every other role the one built from layout 4.
                if (userRole.equals("ULTIMATE") || userRole.equals("MANAGER")) {
                    showCustomizeupDialog();
                } else {
                    showCustomizeupDialog1();
                }
                break;
            case R.id.refresh_L:
                // The retry row re-requests only the count; the wallet totals are reloaded only by
                // the next onResume.
                Controller2.getMyData(this, Constants.GETISNEWWALLETCOUNT, null, SipcCountBaseBean.class, this);
                break;
        }
    }

    /**
     * 钱包信息
     */
    private void GetWalletInfor() {
        // The reply is handled by the WalletBean branch of onSuccess, which fills the amount views
        // and stores walletBean.
        Controller2.getMyData(this, Constants.SHOPWALLETHOME, null, WalletBean.class,
                this);
    }

    /**
     * 设置沉浸式状态栏
     */
    private void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        // System UI flags are replaced, not merged, so any flags set earlier on the decor view are
        // cleared.
        View decor = activity.getWindow().getDecorView();
        if (dark) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * Both explanation dialogs are informational; their close image only dismisses, with no other
     * effect.
     */
    private void showCustomizeupDialog() {
        final View view = LayoutInflater.from(this).inflate(R.layout.shop_saleincomedialog5, null);
        final Dialog dialog = CustomDialog.createDialog(this, view, Gravity.CENTER, true);
        ImageView bt_cancel = (ImageView) view.findViewById(R.id.colse);
        bt_cancel.setOnClickListener((View v) -> dialog.dismiss());
    }

    private void showCustomizeupDialog1() {
        final View view = LayoutInflater.from(this).inflate(R.layout.shop_saleincomedialog4, null);
        final Dialog dialog = CustomDialog.createDialog(this, view, Gravity.CENTER, true);
        view.findViewById(R.id.colse).setOnClickListener((View v) -> dialog.dismiss());
    }

    /**
     * Opened when the flag request returns 1; cancelling leaves the screen entirely, while
     * confirming sends the update request. Because the flag is requested on every resume, the
     * dialog can reappear each time while the server keeps returning 1.
     */
    private void shownewwalletDialog() {
        final View view = LayoutInflater.from(this).inflate(R.layout.shop_newwalletdialog, null);
        final Dialog dialog = CustomDialog.createDialog(this, view, Gravity.CENTER, true, false, false);
        view.findViewById(R.id.tv_cancel).setOnClickListener((View v) -> {
            dialog.dismiss();
            MyWalletActivity.this.finish();
        });
        view.findViewById(R.id.sure).setOnClickListener((View v) -> {
            UpdateMyNewWalletData();
            dialog.dismiss();
        });
    }

    /**
     * Uses its own listener, so this reply never reaches the activity's onSuccess or onError;
     * non-200 replies and errors are ignored without a toast or login prompt.
     */
    private void ifShowGoldicon() {
        Controller2.getMyData(this, Constants.ifShowGoldicon, null, ShowGoldicon.class, new RetrofitListener<ShowGoldicon>() {

            @Override
            public void onSuccess(ShowGoldicon bean) {
                if (bean.status == CODE_200) {
                    // A showFlg of 1 shows the exchange banner; any other value hides it.
                    lay_egc.setVisibility(bean.data.showFlg == 1 ? View.VISIBLE : View.GONE);
                    // The withdrawal settings are stored in static Constants fields where code
                    // outside this activity can read them.
                    Constants.withdrawFree = bean.data.withdrawFree;//是否免费提现
                    Constants.withdrawMin = bean.data.withdrawMin;//最小提现的钱数
                    Constants.withdrawFee = bean.data.withdrawFee;//提现所收的费用

                }
            }

            @Override
            public void closeRefresh() {

            }

            @Override
            public void onError(String desc) {

            }
        });
    }

    /**
     * Handles replies by runtime type; for each type a non-200 status is passed to openLogin with
     * the bean itself.
     */
    @Override
    public void onSuccess(Object object) {
        if (object instanceof SipcBaseBean) {
            bean = (SipcBaseBean) object;
            if (bean.status == CODE_200) {
                // Only a data value of 1 opens the new-wallet dialog; any other value leaves the
                // screen as is.
                if (bean.getData() == 1) {
                    shownewwalletDialog();
                }
            } else {
                openLogin(bean);
            }
        } else if (object instanceof SipcupdateBaseBean) {
            updatebean = (SipcupdateBaseBean) object;
            // A successful update needs no UI change here.
            if (updatebean.status != CODE_200) {
                openLogin(updatebean);
            }
        } else if (object instanceof SipcCountBaseBean) {
            countbean = (SipcCountBaseBean) object;
            // On success the content row replaces the retry row and the count is shown with a
            // currency sign but without the decimal formatting used for the wallet totals.
            if (countbean.status == CODE_200) {
                refresh_L.setVisibility(View.GONE);
                show_L.setVisibility(View.VISIBLE);
                tixian_D.setText("¥" + countbean.getData());
            } else {
                refresh_L.setVisibility(View.VISIBLE);
                show_L.setVisibility(View.GONE);
                openLogin(countbean);
            }
        } else if (object instanceof SipcSayBaseBean) {
            saybean = (SipcSayBaseBean) object;
            if (saybean.status == CODE_200) {
                if (saybean.getData() == 1) {
                    startActivity(new Intent(MyWalletActivity.this, MySIPCdecAct.class));
                } else {
                    startActivity(new Intent(MyWalletActivity.this, MySIPCAct.class));
                }
            } else {
                openLogin(saybean);
            }
        } else if (object instanceof WalletBean) {
            walletBean = (WalletBean) object;
            if (walletBean.status == CODE_200) {
                // Each amount is turned into a string by concatenation before formatting, so a
                // double such as 12.5 reaches doubleToString3 as "12.5"; cash figures get a
                // currency sign and gold figures do not.
                if (walletBean.data != null) {
                    //现金
                    count_xianjin.setText(DoubleUtils.doubleToString3(walletBean.data.amountSummation + ""));//余额
                    // 金币
                    count_gold.setText(DoubleUtils.doubleToString3(walletBean.data.goldSummation + ""));
                    //待结算现金
                    dtixian_D.setText("¥" + DoubleUtils.doubleToString3(walletBean.data.pendAmountSummation + ""));
                    //可用金币
                    gold_D.setText(DoubleUtils.doubleToString3(walletBean.data.goldAccountSummation + ""));
                    //待结算金币
                    dgold_D.setText(DoubleUtils.doubleToString3(walletBean.data.pendGoldSummation + ""));
                    mouth_D.setText("¥" + DoubleUtils.doubleToString3(walletBean.data.pendAmountMonthlySummation + ""));//待结算月结
                    goldmouth_D.setText("¥" + DoubleUtils.doubleToString3(walletBean.data.amountMonthlySummation + ""));//月结
                    dgoldmouth_D.setText("¥" + DoubleUtils.doubleToString3(walletBean.data.waitIssueAmountMonthlySummation + ""));/*待发放月结（已结算）*/
                    tvGrouponBackSummation.setText("¥" + DoubleUtils.doubleToString3(walletBean.data.grouponBackSummation + ""));/*拼团返利*/
                    tvSipcoutBackSummation.setText("¥" + DoubleUtils.doubleToString3(walletBean.data.sipcoutBackSummation + ""));/*sipc提成*/
                    // The rebate row shows when either total is above zero, so rebate 0 with
                    // commission 3.2 still shows it; both zero or below hide it.
                    if (walletBean.data.grouponBackSummation > 0||walletBean.data.sipcoutBackSummation > 0){
                        layGrouponBackSummation.setVisibility(View.VISIBLE);
                    }else{
                        layGrouponBackSummation.setVisibility(View.GONE);
                    }
                }
            } else {
                openLogin(walletBean);
            }
        }
    }

    /**
     * Shared by every request sent with this activity as listener; the retry row appears only if
     * no count reply has ever been stored, so a later failure leaves an already shown count in
     * place.
     */
    @Override
    public void onError(String desc) {
        showToast(desc);
        if (countbean == null) {
            refresh_L.setVisibility(View.VISIBLE);
            show_L.setVisibility(View.GONE);
        }
    }

    /**
     * Nothing to stop, since this screen has no pull-to-refresh state to reset.
     */
    @Override
    public void closeRefresh() {

    }
}
