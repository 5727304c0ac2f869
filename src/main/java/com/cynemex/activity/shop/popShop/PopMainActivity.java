/*
 * Seller dashboard for a shop: each time the screen resumes it sends three requests (home figures,
 * order counts, shop detail), and onSuccess tells the replies apart by bean class to fill the
 * money texts, order badges and status image. The shop detail reply is copied into a
 * ShopZiZhiBean, which the prompt dialogs pass to PopruzhushenqingAct. Clicks on the publish,
 * listing and management tiles check the status string in the last home reply: "2" opens the
 * failed-review dialog, "1" opens the pending-review dialog, and other values go through. The
 * first flag lets at most one automatic prompt appear during the life of one activity instance.
 */
package com.cynemex.activity.shop.popShop;

import android.app.Dialog;
import android.content.Intent;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.activity.shop.WithdrawMoneyAct;
import com.cynemex.activity.shop.live.MyLiveActivity;
import com.cynemex.activity.shop.live.ZhiBo_OpenGoodAct;
import com.cynemex.base.Constants;
import com.cynemex.bean.PopMianBean;
import com.cynemex.bean.PopOrderCountBean;
import com.cynemex.bean.PopshopdetailBean;
import com.cynemex.bean.ShopZiZhiBean;
import com.cynemex.bean.UserSession;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.CustomDialog;
import com.cynemex.utils.StringDesignUtil;
import com.cynemex.view.CircleImageView;

public class PopMainActivity extends LxBaseActivity implements RetrofitListener, View.OnClickListener {
    private TextView shopname, baozhengcout, gotixian;
    private TextView dai_text, get_text, sale_text, yu_text, daifukuancount, daifahuocount, daishouhuocount, shouhoucount;
    private LinearLayout order_more, difukuan_L, daifahuo_L, daishouhuo_L, shouhou_L;
    private RelativeLayout fabu_R, xiajia_R, manager_R, kaibo_R, list_R, daifukuancount_R, daifahuocount_R, daishouhuocount_R, shouhoucount_R, share_R;
    /**
     * Last home-data reply, null until the first reply arrives; most click handlers and the
     * right-title action return early while it is null.
     */
    private PopMianBean mbean;
    private CircleImageView shopimage;
    /**
     * Shared by every navigation path and by the dialog buttons; each one builds a new Intent
     * before starting the next screen.
     */
    private Intent intent;
    private ImageView tuiguang, say;
    private TextView tuigungtext;

    /**
     * Cleared by whichever automatic prompt in onSuccess shows first, so later resumes do not show
     * it again.
     */
    private Boolean first = true;
    private PopOrderCountBean obean;
    private PopshopdetailBean Pbean;
    /**
     * Created empty so the dialog buttons always put a non-null extra, even if the shop detail
     * reply has not come in yet; onSuccess fills it in place.
     */
    private ShopZiZhiBean bean = new ShopZiZhiBean();
    private UserSession userSession;

    /**
     * Binds views and listeners and shows placeholder values; the figures from the server arrive
     * later through onResume and onSuccess.
     */
    @Override
    protected void initEventAndData() {
        say = findViewById(R.id.say);
        say.setOnClickListener(this);
        // On this channel the share row and the help icon are hidden, although the icon's listener
        // is still attached.
        if (Constants.isYzxmChannel) {
            findViewById(R.id.lay_share).setVisibility(View.GONE);
            say.setVisibility(View.GONE);
        } else {
            say.setVisibility(View.VISIBLE);
        }
        setTitle(getString(Constants.isYzxmChannel ? R.string.shop_title_yzxm : R.string.shop_title));
        setRightTitle("店铺信息");
        tuiguang = findViewById(R.id.tuiguang);
        tuiguang.setOnClickListener(this);
        tuigungtext = findViewById(R.id.tuigungtext);
        tuigungtext.setOnClickListener(this);
        userSession = CommonUtils.getUserSession(this);
        shopimage = findViewById(R.id.shopimage);
        // The avatar and shop name come from the locally stored user session, and no server reply
        // updates them.
        Glide.with(this).load(userSession.getHeadImgUrl()).into(shopimage);
        shopname = findViewById(R.id.shopname);
        shopname.setText(userSession.getShopName());
        baozhengcout = findViewById(R.id.baozhengcout);
        // Zero placeholders stay visible until the first home-data reply replaces them, or for
        // good if it never arrives, since onError does nothing.
        dai_text = findViewById(R.id.dai_text);
        dai_text.setText("¥0.00");
        get_text = findViewById(R.id.get_text);
        get_text.setText("0");
        sale_text = findViewById(R.id.sale_text);
        sale_text.setText("¥0.00");
        yu_text = findViewById(R.id.yu_text);
        gotixian = findViewById(R.id.gotixian);
        gotixian.setOnClickListener(this);
        order_more = findViewById(R.id.order_more);
        order_more.setOnClickListener(this);
        difukuan_L = findViewById(R.id.difukuan_L);
        difukuan_L.setOnClickListener(this);

        daifahuo_L = findViewById(R.id.daifahuo_L);
        daifahuo_L.setOnClickListener(this);

        daishouhuo_L = findViewById(R.id.daishouhuo_L);
        daishouhuo_L.setOnClickListener(this);

        shouhou_L = findViewById(R.id.shouhou_L);
        shouhou_L.setOnClickListener(this);

        fabu_R = findViewById(R.id.fabu_R);
        fabu_R.setOnClickListener(this);

        manager_R = findViewById(R.id.manager_R);
        manager_R.setOnClickListener(this);

        xiajia_R = findViewById(R.id.xiajia_R);
        xiajia_R.setOnClickListener(this);

        kaibo_R = findViewById(R.id.kaibo_R);
        kaibo_R.setOnClickListener(this);

        list_R = findViewById(R.id.list_R);
        list_R.setOnClickListener(this);
        share_R = findViewById(R.id.share_R);
        share_R.setOnClickListener(this);

        daifukuancount = findViewById(R.id.daifukuancount);
        daifahuocount = findViewById(R.id.daifahuocount);
        daishouhuocount = findViewById(R.id.daishouhuocount);
        shouhoucount = findViewById(R.id.shouhoucount);
        // The order-count badges start hidden and are shown only when a count reply gives a
        // non-zero value.
        daifukuancount_R = findViewById(R.id.daifukuancount_R);
        daifukuancount_R.setVisibility(View.GONE);
        daifahuocount_R = findViewById(R.id.daifahuocount_R);
        daifahuocount_R.setVisibility(View.GONE);
        daishouhuocount_R = findViewById(R.id.daishouhuocount_R);
        daishouhuocount_R.setVisibility(View.GONE);
        shouhoucount_R = findViewById(R.id.shouhoucount_R);
        shouhoucount_R.setVisibility(View.GONE);

    }

    /**
     * Reloads on every resume, so the figures are current again after returning from withdrawal,
     * order or shop-info screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        GetData();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pop_main;
    }


    /**
     * Sends three independent requests with no parameters; their replies can come back in any
     * order, which is why onSuccess checks the class of each one. The order counts are fetched
     * with POST, the other two with GET.
     */
    private void GetData() {
        Controller2.getMyData(this, Constants.ZHIBO_POPHOMEDATA, null, PopMianBean.class, this);
        Controller2.postMyData(this, Constants.ZHIBO_POPHOMEORDERDATA, null, PopOrderCountBean.class, this);
        Controller2.getMyData(this, Constants.GETPOPSHOPINFODETAIL, null, PopshopdetailBean.class, this);
    }


    /**
     * Failures are ignored; the views keep their placeholder or previous values, and mbean stays
     * as it was.
     */
    @Override
    public void onError(String msg) {

    }

    /**
     * Routes each tile to its screen. Tiles that change goods are checked against the shop status
     * in mbean first.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.say:
                SayPop();
                break;
            case R.id.gotixian:
                // Withdrawal needs the loaded balance; it is put into the static
                // Constants.canWithdrawMoney before the withdrawal screen starts, not into the
                // intent.
                if (mbean == null || mbean.getData() == null) {
                    return;
                }
                Constants.canWithdrawMoney = mbean.getData().getAccountRemain();
                intent = new Intent();
                intent.setClass(this, WithdrawMoneyAct.class);
                intent.putExtra("Poptype", 1);
                startActivity(intent);
                break;
            case R.id.order_more:
                // Each order shortcut opens PopOrderAct with a type string: empty for the "more"
                // entry, and "0", "2" and "3" for the three tiles. "1" is not sent from here.
                intent = new Intent(this, PopOrderAct.class);
                intent.putExtra("type", "");
                startActivity(intent);
                break;
            case R.id.difukuan_L:
                intent = new Intent(this, PopOrderAct.class);
                intent.putExtra("type", "0");
                startActivity(intent);
                break;
            case R.id.daifahuo_L:
                intent = new Intent(this, PopOrderAct.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.daishouhuo_L:
                intent = new Intent(this, PopOrderAct.class);
                intent.putExtra("type", "3");
                startActivity(intent);
                break;
            case R.id.shouhou_L:
                showToast("开发进行中……");
                break;

            // Status "2" shows the failed-review dialog and "1" the pending-review dialog. Any
            // other status, such as "0" or "3", opens the publish screen.
            case R.id.fabu_R:
                if (mbean == null) {
                    return;
                }
                if ("2".equals(mbean.getData().getStatus())) {
                    Diadefeat();
                    return;
                }

                if ("1".equals(mbean.getData().getStatus())) {
                    DDiadefeat();
                    return;
                }
                intent = new Intent(this, PopFaBuAct.class);
                // PopFaBuAct gets an int extra, while PopManagerAct below gets the strings "1" and
                // "0" under the same key.
                intent.putExtra("type", 0);

                startActivity(intent);
                break;
            case R.id.xiajia_R:
                if (mbean == null) {
                    return;
                }
                if ("2".equals(mbean.getData().getStatus())) {
                    Diadefeat();
                    return;
                }

                if ("1".equals(mbean.getData().getStatus())) {
                    DDiadefeat();
                    return;
                }
                intent = new Intent(this, PopManagerAct.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.manager_R:
                if (mbean == null) {
                    return;
                }
                if ("2".equals(mbean.getData().getStatus())) {
                    Diadefeat();
                    return;
                }
                if ("1".equals(mbean.getData().getStatus())) {
                    DDiadefeat();
                    return;
                }
                intent = new Intent(this, PopManagerAct.class);
                intent.putExtra("type", "0");
                startActivity(intent);
                break;
            case R.id.kaibo_R:
                intent = new Intent(this, MyLiveActivity.class);
                startActivity(intent);
                break;
            case R.id.share_R:
                intent=new Intent(this, ZhiBo_OpenGoodAct.class);
                startActivity(intent);
                break;
            // No action is attached to this tile.
            case R.id.list_R:
                break;
            // Only status "2" reacts here, by showing the failed-review dialog; every other status
            // does nothing.
            case R.id.tuiguang:
                if (mbean == null) {
                    return;
                }
                if ("2".equals(mbean.getData().getStatus())) {
                    Diadefeat();
                    return;
                }
                break;
        }
    }

    /**
     * Right-title action: if addInformation is "1", the supplement prompt appears instead of the
     * shop info screen.
     */
    @Override
    protected void onRightClick() {
        super.onRightClick();
        if (mbean == null) {
            return;
        }
        if ("1".equals(mbean.getData().getAddInformation())) {
            BDiadefeat();
        } else {
            intent = new Intent(this, PopshopinfroAct.class);
            startActivity(intent);
        }
    }

    /**
     * Information dialog whose single button only closes it.
     */
    private void SayPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.saypopdialog, null, false);
        Dialog dialog = CustomDialog.createDialog(this, view, Gravity.CENTER, true, false, false);
        TextView go = view.findViewById(R.id.go);
        go.setOnClickListener(v -> dialog.dismiss());


    }

    /**
     * Dispatches on the runtime class of the reply; each branch updates only its own views, so
     * replies can arrive in any order.
     */
    @Override
    public void onSuccess(Object object) {
        if (object instanceof PopMianBean) {
            mbean = (PopMianBean) object;
            baozhengcout.setText(mbean.getData().getPromiseMoney() + "元");
            dai_text.setText("¥" + mbean.getData().getWaitReceiveMoney());
            // A null count or sale amount falls back to the placeholders; for example, a count of
            // 12 shows as "12".
            if (mbean.getData().getTodayOrderCount() == null) {
                get_text.setText("0");
            } else {
                get_text.setText(mbean.getData().getTodayOrderCount() + "");
            }
            if (mbean.getData().getTodaySaleMoney() == null) {
                sale_text.setText("¥0.00");
            } else {
                sale_text.setText("¥" + mbean.getData().getTodaySaleMoney());
            }
            // The balance label depends on the channel; the amount is appended as returned,
            // followed by the currency unit.
            yu_text.setText((Constants.isYzxmChannel ? "账户余额：" : "时刻小店余额：") + mbean.getData().getAccountRemain() + "元");
            // Example: addInformation "1", auditHints "0" and first true shows the supplement
            // prompt and clears first, so the audit check below is skipped. With auditHints "1",
            // this block is skipped and the failed-review dialog shows instead.
            if ("1".equals(mbean.getData().getAddInformation()) && !"1".equals(mbean.getData().getAuditHints()) && first) {

                BDiadefeat();

                first = false;
            }
            if ("1".equals(mbean.getData().getAuditHints()) && first) {
                Diadefeat();

                first = false;
            }

            // Made visible again on each reply before the status check, so a later reply can undo
            // an earlier "0" that hid it. Statuses other than 0 to 3 keep whatever image was
            // loaded last.
            tuiguang.setVisibility(View.VISIBLE);
            if ("0".equals(mbean.getData().getStatus())) {
                tuiguang.setVisibility(View.INVISIBLE);
            }
            if ("1".equals(mbean.getData().getStatus())) {
                Glide.with(this).load(R.mipmap.popexaminingimage).into(tuiguang);
            }
            if ("2".equals(mbean.getData().getStatus())) {
                Glide.with(this).load(R.mipmap.popexaminedefeatimage).into(tuiguang);
            }
            if ("3".equals(mbean.getData().getStatus())) {
                Glide.with(this).load(R.mipmap.popsucessimage).into(tuiguang);
            }
        }

        if (object instanceof PopOrderCountBean) {
            obean = (PopOrderCountBean) object;
            // A zero count hides its badge. For example, a waitPayCount of 3 shows a badge reading
            // "3". The after-sales badge is never updated here.
            if (obean.getData().getDeliveryedCnt() == 0) {
                daishouhuocount_R.setVisibility(View.GONE);
            } else {
                daishouhuocount_R.setVisibility(View.VISIBLE);
                daishouhuocount.setText(obean.getData().getDeliveryedCnt() + "");
            }
            if (obean.getData().getWaitDevlieryCount() == 0) {
                daifahuocount_R.setVisibility(View.GONE);
            } else {
                daifahuocount_R.setVisibility(View.VISIBLE);
                daifahuocount.setText(obean.getData().getWaitDevlieryCount() + "");
            }
            if (obean.getData().getWaitPayCount() == 0) {
                daifukuancount_R.setVisibility(View.GONE);
            } else {
                daifukuancount_R.setVisibility(View.VISIBLE);
                daifukuancount.setText(obean.getData().getWaitPayCount() + "");
            }
        }

        if (object instanceof PopshopdetailBean) {
            Pbean = (PopshopdetailBean) object;
            // Most fields are turned into strings by concatenation, so a null value becomes the
            // text "null"; type and category are copied unchanged.
            bean.setPopshopName(Pbean.getData().getPopshopName() + "");
            bean.setPopshopType(Pbean.getData().getPopshopType());
            bean.setPopshopCategory(Pbean.getData().getPopshopCategory());
            bean.setProvinceName(Pbean.getData().getProvinceName() + "");
            bean.setCityName(Pbean.getData().getCityName() + "");
            bean.setDistrictName(Pbean.getData().getDistrictName() + "");
            bean.setStreetAddress(Pbean.getData().getStreetAddress() + "");
            bean.setPhone(Pbean.getData().getPhone() + "");
            bean.setEmail(Pbean.getData().getEmail() + "");
            bean.setIdCardFrontPhoto(Pbean.getData().getIdCardFrontPhoto() + "");
            bean.setIdCardBackPhoto(Pbean.getData().getIdCardBackPhoto() + "");
            bean.setIdCardHandPhoto(Pbean.getData().getIdCardHandPhoto() + "");
            bean.setUserName(Pbean.getData().getUserName() + "");
            bean.setIdCard(Pbean.getData().getIdCard() + "");
            bean.setCombinationOfThreeCertificates(Pbean.getData().getCombinationOfThreeCertificates() + "");
            bean.setBusinessLicense(Pbean.getData().getBusinessLicense() + "");
            bean.setEnterpriseName(Pbean.getData().getEnterpriseName() + "");

        }

    }

    /**
     * Failed-review dialog. Its button opens the application screen with the shop bean and sets
     * ZiZhitypeflag to true, which is the only difference from the launch in BDiadefeat. It reads
     * mbean, so it is called only after mbean has been set.
     */
    private void Diadefeat() {
        View v = LayoutInflater.from(this).inflate(R.layout.newpopinfodialog1, null, false);
        Dialog dialog = CustomDialog.createDialog(this, v, Gravity.CENTER, true);
        TextView title = v.findViewById(R.id.title);
        TextView content = v.findViewById(R.id.content);
        TextView errcontent = v.findViewById(R.id.errcontent);
        TextView tv_cancel = v.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(v1 -> dialog.dismiss());
        TextView go = v.findViewById(R.id.go);
        go.setOnClickListener(v12 -> {
            dialog.dismiss();
            intent = new Intent(PopMainActivity.this, PopruzhushenqingAct.class);
            intent.putExtra("flag", bean);
            Constants.ZiZhiflag = false;
            Constants.ZiZhitypeflag = true;
            startActivity(intent);
        });
        title.setText("温馨提示");
        tv_cancel.setText("下次再说");
        go.setText("修改店铺信息");
        errcontent.setText(StringDesignUtil.getSpanned("您好，您的时刻小店当前处于审核不通过状态，原因如下：", "审核不通过", "#F02326"));
        // The rejection reason from the server is shown as HTML.
        content.setText(Html.fromHtml(mbean.getData().getReason()));
    }

    /**
     * Information-only dialog for the pending-review state: the cancel button and the tr_R row are
     * hidden, and the remaining button only closes it.
     */
    private void DDiadefeat() {
        View v = LayoutInflater.from(this).inflate(R.layout.newpopinfodialog, null, false);
        Dialog dialog = CustomDialog.createDialog(this, v, Gravity.CENTER, true);
        TextView title = v.findViewById(R.id.title);
        RelativeLayout tr = v.findViewById(R.id.tr_R);
        TextView content = v.findViewById(R.id.content);
        TextView tv_cancel = v.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(v1 -> dialog.dismiss());
        TextView go = v.findViewById(R.id.go);
        go.setOnClickListener(v12 -> dialog.dismiss());
        title.setText("温馨提示");
        tv_cancel.setVisibility(View.GONE);
        tr.setVisibility(View.GONE);
        go.setText("好的");
        content.setText(StringDesignUtil.getSpanned("您好，您的时刻小店当前处于审核待复审状态，暂时还不能对小店的商品进行管理，请等待审核通过后再操作", "审核待复审", "#F02326"));
    }


    /**
     * Prompt to complete the shop information. It opens the same application screen as Diadefeat,
     * but with ZiZhitypeflag false. The bean holds only what the detail reply has filled in so
     * far.
     */
    private void BDiadefeat() {
        View v = LayoutInflater.from(this).inflate(R.layout.newpopinfodialog, null, false);
        Dialog dialog = CustomDialog.createDialog(this, v, Gravity.CENTER, true);
        TextView title = v.findViewById(R.id.title);
        TextView content = v.findViewById(R.id.content);
        TextView tv_cancel = v.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(v1 -> dialog.dismiss());
        TextView go = v.findViewById(R.id.go);
        go.setOnClickListener(v12 -> {
            dialog.dismiss();
            intent = new Intent(PopMainActivity.this, PopruzhushenqingAct.class);
            intent.putExtra("flag", bean);
            Constants.ZiZhiflag = false;
            Constants.ZiZhitypeflag = false;
            startActivity(intent);
        });
        title.setText("店铺信息补充");
        tv_cancel.setText("下次再说");
        go.setText("补充信息");
        content.setText("我们发现你的店铺信息还未完整，为了不影响您的日常操作，请去补充相关信息吧");
    }


    /**
     * Required by the listener; there is no refresh view to close.
     */
    @Override
    public void closeRefresh() {

    }


}
