/*
 * Shows the progress of one after-sales request and lets the user modify it, cancel it or enter
 * return logistics from the same screen. onResume calls getSchedule, which posts the refund number
 * taken from the launching intent. On a 200 status it keeps the response in dataBean and passes it
 * to onlyReturn. That method picks a step list for the timeline, the button labels, a status line
 * with an icon and an HTML description from the refund type, refund status and order status. It
 * also fills the goods list and the summary lines. The two buttons act on whatever label
 * onlyReturn last gave them, so the labels and the checks in onClick must match.
 */
package com.cynemex.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.adapter.AfterSaleDetailGoodsAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.AferSalesStaticBean;
import com.cynemex.enums.OrderClientEnum;
import com.cynemex.enums.SalesChannelEnum;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.AppManager;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.CustomDialog;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.PromptDialog;
import com.cynemex.utils.TDevice;
import com.cynemex.utils.decoration.RecycleViewDivider;
import com.cynemex.view.TimeLineView;
import com.cynemex.view.TitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AferSalesStaticActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Given a list of step labels and a step index, from 1 up to the list size, by each branch of
     * onlyReturn.
     */
    private TimeLineView time_line;
    private AfterSaleDetailGoodsAdapter goodsAdapter;

    /**
     * Their visible text is also their action: onClick compares it with fixed labels, so any label
     * set through changeBtn must match those checks exactly.
     */
    private TextView btn1, btn2;
    private TextView static_text, return_case, return_num, return_price, return_gold, return_time, static_duc;

    /**
     * Latest status response, replaced on every successful getSchedule; onClick and cancelReturn
     * read the refund number and item list from it.
     */
    private AferSalesStaticBean dataBean;

    /**
     * Only compared against aisle in goBack; AISLE_ONE picks the AppManager route, and anything
     * else means an ordinary back press.
     */
    public static final int AISLE_ONE = 0x11;
    public static final int AISLE_TWO = 0x22;

    public int aisle = AISLE_TWO;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_afersales_static);
        time_line = findViewById(R.id.time_line);
        btn1 = findViewById(R.id.btn1);
        btn2 = findViewById(R.id.btn2);
        static_text = findViewById(R.id.static_text);
        TitleView titleView = findViewById(R.id.title);
        return_case = findViewById(R.id.return_case);
        return_num = findViewById(R.id.return_num);
        return_price = findViewById(R.id.return_price);
        return_gold = findViewById(R.id.return_gold);
        return_time = findViewById(R.id.return_time);
        static_duc = findViewById(R.id.static_duc);

        RecyclerView mRec = findViewById(R.id.mRec);
        mRec.setLayoutManager(new LinearLayoutManager(this));
        // A divider of height 1 in the transparent colour, so it separates rows without drawing a
        // visible line.
        mRec.addItemDecoration(new RecycleViewDivider(getAntContext(), LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.transparent)));
        goodsAdapter = new AfterSaleDetailGoodsAdapter();
        mRec.setAdapter(goodsAdapter);
        // With nested scrolling off, the list does not dispatch nested scroll events to a
        // scrolling parent.
        mRec.setNestedScrollingEnabled(false);

        btn2.setOnClickListener(this);
        btn1.setOnClickListener(this);

        // Callers that omit the "aisle" extra get AISLE_TWO, so back acts as a normal back press.
        aisle = getIntent().getIntExtra("aisle", AISLE_TWO);
        // The title's left view and the hardware back key both go through goBack, so they behave
        // the same.
        titleView.getLeftView().setOnClickListener(v -> goBack());
    }

    private void goBack() {
        // For AISLE_ONE the activity hands navigation to AppManager.returnActivity(3) and does not
        // call onBackPressed itself.
        if (aisle == AISLE_ONE) {
            AppManager.getAppManager().returnActivity(3);
        } else {
            onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event counts; repeats from holding the key down are ignored, so
        // goBack runs once per press.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            goBack();
        }
        // Returns false for every key, so this method never reports a key as consumed.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes the screen show the new status after the user comes back
        // from the modify or logistics screens started in onClick.
        getSchedule();
    }

    //仅退款多个状态设置
    private void onlyReturn(AferSalesStaticBean bean) {
        // A null response or null data leaves every view as the layout or the previous refresh
        // left it.
        if (bean == null || bean.data == null) {
            return;
        }
        try {
            // The two branches use step lists of different lengths, 3 for type 0 and 5 otherwise,
            // so the same status gets a different timeline index in each. A status that matches no
            // branch changes neither buttons, timeline nor texts.
            if (bean.getData().getRefundType() == 0) {

                ArrayList<String> textList = new ArrayList<>();
                textList.add("申请退款");
                textList.add("客服审核");
                textList.add("完成退款");
                // Statuses 2, 9 and 6 first get the generic failure view, and the checks below
                // then replace parts of it. Order matters: with order status 2 and refund status
                // 9, the timeline moves to index 2, both buttons hide and the status line is
                // rewritten.
                if (bean.getData().getRefundStatus() == 2 || bean.getData().getRefundStatus() == 9 || bean.getData().getRefundStatus() == 6) {//客服审核失败
                    time_line.setPointStrings(textList, 1);
                    if (bean.getData().getOrderStatus() == 2) {
                        changeBtn(0, btn1, "");
                    } else {
                        changeBtn(1, btn1, "修改售后申请");
                    }
                    changeBtn(1, btn2, "撤销售后申请");
                    setDrawbleText(static_text, R.mipmap.red_failure, "您的售后审核未通过!");
                    // The checks run in order and the first match wins. Status 2 with any order
                    // status reaches the service-remark branch. Status 6 with an order status
                    // other than 2, 3 or 4 falls through to the generic failure text.
                    if (bean.getData().getOrderStatus() == 2 && bean.getData().getRefundStatus() == 6) {
                        setTextHtml(static_duc, redText(bean.getData().getRejectReason()));
                    } else if (bean.getData().getOrderStatus() == 3 && bean.getData().getRefundStatus() == 6) {
                        setTextHtml(static_duc, redText(bean.getData().getRejectReason()) + "<br/><br/>" + bean.getData().getDateMsg());
                    } else if (bean.getData().getOrderStatus() == 2 && bean.getData().getRefundStatus() == 9) {
                        time_line.setPointStrings(textList, 2);
                        changeBtn(0, btn1, "");
                        changeBtn(0, btn2, "");
                        setTextHtml(static_duc, redText("预计48小时内反馈审核结果，请留意短信通知，或在售后进度中查询"));
                        setDrawbleText(static_text, R.mipmap.red_wait, "申请提交成功，请等待客服审核。");
                    } else if (bean.getData().getRefundStatus() == 2) {
                        // replaceAll treats remainTime as a regular expression. Example: date
                        // message "剩余2天 内处理" with remain time "2天" becomes "剩余<font
                        // color='#F02326'>2天</font> 内处理", so only the remaining time shows in red.
                        if ((bean.getData().getDateMsg() != null) && (bean.getData().getRemainTime() != null)) {
                            String timeS = bean.getData().getDateMsg().toString();
                            String remainTime = bean.getData().getRemainTime().toString();
                            String replace = "<font color='#F02326'>" + remainTime + "</font>";
                            String dateMsgHtml = timeS.replaceAll(remainTime, replace);
                            setTextHtml(static_duc, redText(bean.getData().getServiceRemark()) + "<br/><br/>" + dateMsgHtml);
                        } else {
                            setTextHtml(static_duc, redText(bean.getData().getServiceRemark()) + "<br/><br/>" + bean.getData().getDateMsg());
                        }
                    } else if (bean.getData().getOrderStatus() == 4 && bean.getData().getRefundStatus() == 6) {
                        setTextHtml(static_duc, redText(bean.getData().getRejectReason()) + "<br/><br/>" + bean.getData().getDateMsg());
                    } else {
                        setTextHtml(static_duc, redText("审核失败，请联系客服。"));
                    }
                } else if (bean.getData().getRefundStatus() == 1 || bean.getData().getRefundStatus() == 3 || bean.getData().getRefundStatus() == 5 || bean.getData().getRefundStatus() == 7 || bean.getData().getRefundStatus() == 10 || bean.getData().getRefundStatus() == 11) {
                    time_line.setPointStrings(textList, 2);
                    if (bean.getData().getOrderStatus() == 2) {
                        changeBtn(0, btn1, "");
                    } else {
                        changeBtn(1, btn1, "修改售后申请");
                    }
                    // Hiding static_duc here matters, because a description from an earlier
                    // refresh would otherwise stay visible.
                    if ((bean.getData().getRefundStatus() == 3) || (bean.getData().getRefundStatus() == 11)) {

                        setDrawbleText(static_text, R.mipmap.red_wait, "客服审核通过，等待财务审核。");
                        static_duc.setVisibility(View.GONE);
                    } else if (bean.getData().getRefundStatus() == 10) {
                        setDrawbleText(static_text, R.mipmap.red_wait, "拦截成功，等待客服审核。");
                        static_duc.setVisibility(View.GONE);
                    } else {
                        setDrawbleText(static_text, R.mipmap.red_wait, "申请提交成功，请等待客服审核。");
                        setTextHtml(static_duc, redText("审核结果请留意短信通知，或在售后进度中查询。"));
                    }
                    changeBtn(1, btn2, "撤销售后申请");
                } else if (bean.getData().getRefundStatus() == 8) {   //退款完成
                    time_line.setPointStrings(textList, 3);
                    changeBtn(0, btn1, "");
                    changeBtn(0, btn2, "");
                    setDrawbleText(static_text, R.mipmap.red_fulfill, "退款完成!");
                    setTextHtml(static_duc, redText("现金原路返还，金币返还至您的账户!"));
                } else if (bean.getData().getRefundStatus() == 4) { //填写物流超时的 关闭状态
                    // Replaces the final step label instead of adding a step, so the timeline
                    // still has three points and index 3 marks the last one.
                    textList.set(2, "售后撤销");
                    time_line.setPointStrings(textList, 3);
                    changeBtn(0, btn1, "");
                    changeBtn(0, btn2, "");
                    setDrawbleText(static_text, R.mipmap.red_failure, "售后关闭!");
                    setTextHtml(static_duc, redText("填写物流信息超时，售后申请自动关闭"));
                } else if (bean.getData().getRefundStatus() == 0) { //申请退款撤销
                    textList.set(2, "售后撤销");
                    time_line.setPointStrings(textList, 3);
                    changeBtn(0, btn1, "");
                    changeBtn(0, btn2, "");
                    setDrawbleText(static_text, R.mipmap.red_fulfill, "您已撤销售后申请!");
                    static_duc.setVisibility(View.GONE);
                }

            } else {//退货退款多个状态设置
                // Five steps for return-and-refund, so index 3 means waiting for the goods to be
                // sent back and 5 marks the final step.
                ArrayList<String> textList = new ArrayList<>();
                textList.add("申请退款");
                textList.add("客服审核");
                textList.add("待商品寄回");
                textList.add("商家收货");
                textList.add("完成退款");
                if (bean.getData().getRefundStatus() == 2) {//客服审核失败
                    time_line.setPointStrings(textList, 1);

                    changeBtn(1, btn1, "修改售后申请");
                    changeBtn(1, btn2, "撤销售后申请");
                    setDrawbleText(static_text, R.mipmap.red_failure, "您的售后审核未通过!");
                    if ((bean.getData().getDateMsg() != null) && (bean.getData().getRemainTime() != null)) {
                        String timeS = bean.getData().getDateMsg().toString();
                        String remainTime = bean.getData().getRemainTime().toString();
                        String replace = "<font color='#F02326'>" + remainTime + "</font>";
                        String dateMsgHtml = timeS.replaceAll(remainTime, replace);
                        setTextHtml(static_duc, redText(bean.getData().getServiceRemark()) + "<br/><br/>" + dateMsgHtml);
                    } else {
                        setTextHtml(static_duc, redText(bean.getData().getServiceRemark()) + "<br/><br/>" + bean.getData().getDateMsg());
                    }
                } else if (bean.getData().getRefundStatus() == 9) {
                    //售后拦截失败
                    time_line.setPointStrings(textList, 1);
                    // Same buttons as the review-failure case, but the description comes from
                    // getServiceReviewRemark, not getServiceRemark.
                    changeBtn(1, btn1, "修改售后申请");
                    changeBtn(1, btn2, "撤销售后申请");
                    setDrawbleText(static_text, R.mipmap.red_failure, "售后拦截失败！");
                    setTextHtml(static_duc, redText(bean.getData().getServiceReviewRemark()) + "<br/><br/>" + bean.getData().getDateMsg());

                } else if (bean.getData().getRefundStatus() == 6) {//财务审核失败
                    time_line.setPointStrings(textList, 1);

                    changeBtn(1, btn1, "修改售后申请");
                    changeBtn(1, btn2, "撤销售后申请");
                    setDrawbleText(static_text, R.mipmap.red_failure, "财务审核未通过！");
                    setTextHtml(static_duc, redText(bean.getData().getRejectReason()) + "<br/><br/>" + bean.getData().getDateMsg());
                } else if (bean.getData().getRefundStatus() == 1) {//待审核

                    time_line.setPointStrings(textList, 2);
                    changeBtn(1, btn1, "修改售后申请");
                    changeBtn(1, btn2, "撤销售后申请");
                    setDrawbleText(static_text, R.mipmap.red_wait, "申请提交成功，请等待客服审核。");
                    setTextHtml(static_duc, redText("审核结果请留意短信通知，或在售后进度中查询。"));

                } else if (bean.getData().getRefundStatus() == 11) {//待填写寄回物流

                    // Type 2 in changeBtn gives the logistics button the highlighted style;
                    // onClick routes it by its label to FillLogisticsActivity.
                    time_line.setPointStrings(textList, 3);
                    changeBtn(1, btn1, "修改售后申请");
                    changeBtn(2, btn2, "填写物流信息");
                    if ((bean.getData().getDateMsg() != null) && (bean.getData().getRemainTime() != null)) {
                        String timeS = bean.getData().getDateMsg().toString();
                        String remainTime = bean.getData().getRemainTime().toString();
                        String replace = "<font color='#F02326'>" + remainTime + "</font>";
                        String dateMsgHtml = timeS.replaceAll(remainTime, replace);
                        setDrawbleTextHtml(static_text, R.mipmap.red_wait, dateMsgHtml);
                    } else {
                        // A null date message becomes an empty status line, not the text "null".
                        setDrawbleText(static_text, R.mipmap.red_wait, bean.getData().getDateMsg() == null ? "" : bean.getData().getDateMsg().toString());
                    }
                    // The service remark is joined without redText, so it renders in the default
                    // colour, and a null remark appears as the text "null".
                    setTextHtml(static_duc, redText("如在规定时间内未填写物流信息，退款将自动关闭") + "<br/><br/>" + bean.getData().getServiceRemark());
                } else if ((bean.getData().getRefundStatus() != 5) && (bean.getData().getRefundStatus() != 7) && (bean.getData().getRefundStatus() != 10)) {
                    if (bean.getData().getRefundStatus() == 3) {
                        time_line.setPointStrings(textList, 4);
                        changeBtn(1, btn1, "修改售后申请");
                        // Uses the highlighted style but keeps the cancel label, so onClick still
                        // treats it as a cancel request.
                        changeBtn(2, btn2, "撤销售后申请");
                        setDrawbleText(static_text, R.mipmap.red_wait, "客服已确认，等待财务审核");
                        static_duc.setVisibility(View.GONE);
                    } else if (bean.getData().getRefundStatus() == 8) {   //售后完成
                        time_line.setPointStrings(textList, 5);
                        changeBtn(0, btn1, "");
                        changeBtn(0, btn2, "");
                        setDrawbleText(static_text, R.mipmap.red_fulfill, "退款完成!");
                        setTextHtml(static_duc, redText("现金原路返还，金币返还至您的账户!"));
                    } else if (bean.getData().getRefundStatus() == 4) { //填写物流超时的 关闭状态
                        // Overwrites the fifth label, so index 5 lands on the closed step instead
                        // of the completed one.
                        textList.set(4, "售后关闭");
                        time_line.setPointStrings(textList, 5);
                        changeBtn(0, btn1, "");
                        changeBtn(0, btn2, "");
                        setDrawbleText(static_text, R.mipmap.red_failure, "售后关闭!");
                        setTextHtml(static_duc, redText("填写物流信息超时，售后申请自动关闭"));
                    } else if (bean.getData().getRefundStatus() == 0) { //售后撤销
                        textList.set(4, "售后撤销");
                        time_line.setPointStrings(textList, 5);
                        changeBtn(0, btn1, "");
                        changeBtn(0, btn2, "");
                        setDrawbleText(static_text, R.mipmap.red_fulfill, "您已撤销售后申请!");
                        static_duc.setVisibility(View.GONE);
                    }
                } else {   //等待商家收货
                    time_line.setPointStrings(textList, 4);
                    changeBtn(1, btn1, "修改售后申请");
                    changeBtn(0, btn2, "");
                    setDrawbleText(static_text, R.mipmap.red_wait, "等待商家收货");
                    setTextHtml(static_duc, redText("商家收货查看并验收商品，商品无误后，客服会第一时间将退款返回原路。"));
                }
            }
            // Html.fromHtml turns each "<br/>" into a line break, so an empty first part joined
            // with a null date message renders as exactly "\n\nnull". Only that exact text hides
            // the description. setTextHtml makes it VISIBLE again on later refreshes.
            if (static_duc.getText().toString().equals("\n\nnull")) {
                static_duc.setVisibility(View.GONE);
            }

            // Buyer-client orders tag every item with the G_7802 code. Other orders tag an item
            // with G_7805 only when its warehouse code is "POP_WAREHOUSE_CODE" and otherwise tag
            // it with an empty string.
            boolean isBoss = false;
            if (bean.data.orderClient != null && bean.data.orderClient.equals(OrderClientEnum.TYPE_BUYER.type)) {
                isBoss = true;
            }
            // 区分退款商品是哪个通道的
            for (AferSalesStaticBean.DataBean.ListBean listBean : bean.data.list) {
                if (isBoss) {
                    listBean.salesChannel = SalesChannelEnum.G_7802.getCode();
                } else {
                    if (listBean.getWarhousCode() != null && listBean.getWarhousCode().equals("POP_WAREHOUSE_CODE")) {
                        listBean.salesChannel = SalesChannelEnum.G_7805.getCode();
                    } else {
                        listBean.salesChannel = "";
                    }
                }
            }

            // Runs after the tagging loop, so the adapter receives items whose salesChannel is
            // already set.
            goodsAdapter.setNewData(bean.getData().getList());
            // String concatenation turns a null field into the text "null" in these summary lines.
            return_case.setText("申请售后原因：" + bean.getData().getRefundReason());
            return_num.setText("申请数量：" + bean.getData().getRefundNum());
            return_price.setText("退款金额：¥" + bean.getData().getRefundAmount());
            return_gold.setText("退款金币：" + bean.getData().getGoldNum());
            return_time.setText("提交时间：" + bean.getData().getCreateTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Html.fromHtml honours the font color attribute, so the wrapped text shows in this red. A
     * null argument produces the word "null" in red.
     */
    private String redText(String str) {
        return "<font color='#F02326'>" + str + "</font>";
    }

    /**
     * Forces the view VISIBLE each time, so a branch that wants the description hidden must call
     * setVisibility(GONE) after any setTextHtml on it.
     */
    private void setTextHtml(TextView textView, String str) {
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(Html.fromHtml(str));
        }
    }

    private void setDrawbleTextHtml(TextView textView, int imageId, String str) {
        // Unlike setTextHtml, it does not null-check the view or change its visibility.
        Drawable drawable = getResources().getDrawable(imageId);
        // setCompoundDrawables draws only with explicit bounds, so the icon is sized to its
        // minimum width and height and placed at the left of the text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
        textView.setText(Html.fromHtml(str));
    }

    private void setDrawbleText(TextView textView, int imageId, String str) {
        // Plain-text twin of setDrawbleTextHtml, so any markup in str is shown literally.
        Drawable drawable = getResources().getDrawable(imageId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
        textView.setText(str);
    }

    /**
     * Type 0 hides the view, 1 shows a grey outlined button, and any other value a
     * white-on-selected button. Hiding only changes visibility, and the other types make the
     * view VISIBLE again.
     */
    private void changeBtn(int type, TextView textView, String str) {
        if (type == 0) {
            textView.setVisibility(View.GONE);
        } else if (type == 1) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(str);
            textView.setTextColor(0xff666666);
            textView.setBackgroundResource(R.drawable.flow_item_text_normal_bg);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(str);
            textView.setTextColor(0xffffffff);
            textView.setBackgroundResource(R.drawable.flow_item_text_select_bg);
        }
    }

    @Override
    public void onClick(View v) {
        // Safe only because the activity is registered as a click listener only on btn1 and btn2,
        // which are TextViews.
        TextView tv = (TextView) v;
        switch (v.getId()) {
            case R.id.btn1:
                // Any other label, or a hidden button, makes the click do nothing.
                if ("修改售后申请".equals(tv.getText().toString())) {
                    // With more than one returned item the modify screen is not opened; the user
                    // only sees a prompt dialog.
                    if (dataBean.getData().getList().size() > 1) {
                        CustomDialog.TwoMessageOneBtnDialog(this, "提示", "联系客服处理！");
                    } else {
                        Intent intent = new Intent(this, ModifyReturnGoodsActivity.class);
                        // Passes the whole latest response, not just the refund number.
                        intent.putExtra("dataBean", dataBean);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.btn2:
                if ("撤销售后申请".equals(tv.getText().toString())) {
                    // Nothing is sent until the user confirms in the dialog, whose callback starts
                    // cancelReturn.
                    CustomDialog.TwoMessageDialog(this, "提示", "确认撤销售后申请？", v1 -> cancelReturn());

                } else if ("填写物流信息".equals(tv.getText().toString())) {
                    Intent intent = new Intent(this, FillLogisticsActivity.class);
                    // Same extra key that getSchedule reads, so the logistics screen gets the
                    // refund number in the form this screen receives it.
                    intent.putExtra("refundno", dataBean.getData().getRefundNo());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    private void getSchedule() {
        // The refund number comes only from the launching intent, so every reload, including the
        // one after a cancel, queries the same request.
        Map<String, String> map = new HashMap<>();
        map.put("refundNo", getIntent().getStringExtra("refundno"));
        Controller2.postMyData1(this, Constants.REFUNDSTATUS, map, AferSalesStaticBean.class, new RetrofitListener<AferSalesStaticBean>() {
            @Override
            public void onSuccess(AferSalesStaticBean t) {
                // The response is stored before its status is checked, so dataBean holds the
                // latest reply even when it is not a 200.
                dataBean = t;
                if (dataBean.status == CODE_200) {
                    onlyReturn(dataBean);
                } else {
                    // Non-200 responses go to openLogin from BaseActivity, and the screen is not
                    // redrawn.
                    openLogin(dataBean);
                }
            }

            @Override
            public void onError(String error) {
                showToast(error);
            }

            @Override
            public void closeRefresh() {

            }
        });
    }

    private void cancelReturn() {
        // Sends the cancel through xUtils with its own headers, not through Controller2 as
        // getSchedule does, so the token, client version, channel, shop id and user agent are all
        // set here.
        RequestParams params = new RequestParams(Constants.CANCELREFUND);
        params.addBodyParameter("refundNo", dataBean.getData().getRefundNo());
        params.addHeader("token", CommonUtils.getToken(this));
        params.addHeader("Client-Version", TDevice.getVersionName());
        params.addHeader("Client-Channel", "ANDROID_QQSK");
        params.addHeader("Shop-Id", CommonUtils.getShareId());
        // The default WebView user agent for this context, so this request sends the same
        // User-Agent a WebView on the device would.
        params.addHeader("User-Agent", WebSettings.getDefaultUserAgent(this));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DzqLogUtil.showLogE("cdj", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optInt("status") == CODE_200) {
                        // After a 200 the status is reloaded, and onlyReturn then draws the
                        // cancelled state from the server's reply, not from local changes.
                        getSchedule();
                    } else {
                        // Otherwise the server's msg is shown. Cancellation is ignored without
                        // feedback.
                        new PromptDialog().showText(AferSalesStaticActivity.this, jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A reply that is not JSON, or that has a non-200 status but no "msg" field,
                    // ends up here with the generic failure toast.
                    showToast("撤销失败，请重试");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or HTTP failures get the same toast as an unreadable reply, and the
                // screen keeps its current state.
                showToast("撤销失败，请重试");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

}
