/*
 * Lets the user narrow a sales or ranking view and then opens the matching result screen with the
 * chosen filters. onCreate reads the shop id and type from the launching intent and picks the
 * deal-state labels before initView binds four tag rows, because the adapters read those arrays.
 * Tag selections are kept as index strings, and the start and end date pickers are rebuilt on each
 * tap so that each one is bounded by the other's last pick. sizerOrder then packs everything into
 * a Bundle, routes on the store and goods-type indices, and finishes this screen.
 */
package com.cynemex.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.cynemex.R;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.DzqLogUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 销售额商品排行筛选类
 */
public class ScreenActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Rebuilt on every tap of the end-date label so its earliest day follows the latest startTime.
     */
    private TimePickerView pvEndTime;  //结束时间
    private ImageView iv_screen_back;
    private TextView tagTime, tv_screen_start_time, tv_screen_end_time, tv_screen_enter;
    private Date mData;
    /**
     * Last dates confirmed in the pickers, in yyyy-MM-dd form, each one bounding the other picker.
     */
    private String endtime, startTime;
    private TagFlowLayout tag_screen_time, tag_screen_store, tag_screen_trade_name, tag_screen_trade_done;

    private String[] mTimeTagF = new String[]{"3日", "7日", "30日"};
    private String[] mStoreTagF = new String[]{"全部店铺", "我的店铺"};
    private String[] mTradeNameTagF = new String[]{"普通商品", "活动商品"};
    /**
     * Filled in onCreate from the incoming type, so it must be set before initView builds the
     * deal-state adapter.
     */
    private String[] mtradeDoneTagF;
    //开始默认时间时间控制器
    private TimePickerView pvStartTime;
    private String masterShopId, type, mCookie;
    /**
     * Selected tag indices with the brackets stripped: one tag gives "0", none gives "", and the
     * time row may be forced to "null" when a custom date is chosen.
     */
    private String mSelectTime, mSelectStore, mSelectTradeName, mSelectDone;
    private String mTimeTag, mStoreTag, mTradeNameTag, mtradeDoneTag;
    private Calendar StartendDate, StartStartDate;
    /**
     * Lower and upper bounds handed to the two pickers, recomputed on each build.
     */
    private Calendar EndTimestartdDate, EndTimeendDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);
        Bundle bundle = getIntent().getExtras();
        masterShopId = bundle.getString("masterShopId");
        type = bundle.getString("type");
        mCookie = bundle.getString("mCookie");
        DzqLogUtil.showLogE("HyDataType", type);
        // Type "1" gets three deal states; any other value gets four, including the
        // monthly-settlement label.
        if (type.equals("1")) {
            mtradeDoneTagF = new String[]{"已完成", "未完成", "已退款"};
        } else {
            mtradeDoneTagF = new String[]{"可提现", "未完成", "已退款", "月结"};
        }
        // Runs after the label array is chosen, because the deal-state adapter is created with it.
        initView();
    }

    private void initView() {
        iv_screen_back = (ImageView) findViewById(R.id.iv_screen_back);
        tv_screen_start_time = (TextView) findViewById(R.id.tv_screen_start_time);
        tv_screen_end_time = (TextView) findViewById(R.id.tv_screen_end_time);
        tv_screen_enter = (TextView) findViewById(R.id.tv_screen_enter);
        tag_screen_time = (TagFlowLayout) findViewById(R.id.tag_screen_time);
        tag_screen_store = (TagFlowLayout) findViewById(R.id.tag_screen_store);
        tag_screen_trade_name = (TagFlowLayout) findViewById(R.id.tag_screen_trade_name);
        tag_screen_trade_done = (TagFlowLayout) findViewById(R.id.tag_screen_trade_done);
        //设置标签
        final LayoutInflater mInflater = LayoutInflater.from(getApplicationContext());
        // All four clickable views share onClick, which tells them apart by id.
        iv_screen_back.setOnClickListener(this);
        tv_screen_start_time.setOnClickListener(this);
        tv_screen_end_time.setOnClickListener(this);
        tv_screen_enter.setOnClickListener(this);

        //时间
        tag_screen_time.setAdapter(new TagAdapter<String>(mTimeTagF) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                tagTime = (TextView) mInflater.inflate(R.layout.tv,
                        tag_screen_time, false);
                tagTime.setText(s);
                return tagTime;
            }

            @Override
            public boolean setSelected(int position, String s) {
                return super.setSelected(position, s);
            }
        });
        // Picking a quick range puts the date labels back to their placeholder text, so sizerOrder
        // will not also send explicit start and end dates.
        tag_screen_time.setOnTagClickListener((view, position, parent) -> {
            mTimeTag = mTimeTagF[position];
            tv_screen_start_time.setText("开始时间");
            tv_screen_end_time.setText("结束时间");
            return true;
        });
        // The selected positions are turned into a string and the brackets removed: a set holding
        // 1 prints "[1]" and becomes "1", and an empty set becomes "".
        tag_screen_time.setOnSelectListener(selectPosSet -> mSelectTime = selectPosSet.toString()
                .replaceAll("[\\[\\]]", ""));
        //店铺
        tag_screen_store.setAdapter(new TagAdapter<String>(mStoreTagF) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tagStore = (TextView) mInflater.inflate(R.layout.tv,
                        tag_screen_store, false);
                tagStore.setText(s);
                return tagStore;
            }
        });
        tag_screen_store.setOnTagClickListener((view, position, parent) -> {
            mStoreTag = mStoreTagF[position];
            return true;
        });
        // Store index "0" is the all-stores tag, and sizerOrder uses it to route to the ranking
        // screen.
        tag_screen_store.setOnSelectListener(selectPosSet -> mSelectStore = selectPosSet.toString()
                .replaceAll("[\\[\\]]", ""));
//        商品类型
        tag_screen_trade_name.setAdapter(new TagAdapter<String>(mTradeNameTagF) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tagSize = (TextView) mInflater.inflate(R.layout.tv,
                        tag_screen_trade_name, false);
                tagSize.setText(s);
                return tagSize;
            }
        });
        tag_screen_trade_name.setOnTagClickListener((view, position, parent) -> {
            mTradeNameTag = mTradeNameTagF[position];
            return true;
        });
        // Goods-type index "0" is the regular-goods tag; any other non-empty value sends
        // sizerOrder to the activity-goods screen.
        tag_screen_trade_name.setOnSelectListener(selectPosSet -> mSelectTradeName = selectPosSet.toString()
                .replaceAll("[\\[\\]]", ""));
//      成交状态
        tag_screen_trade_done.setAdapter(new TagAdapter<String>(mtradeDoneTagF) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv_screen_done = (TextView) mInflater.inflate(R.layout.tv,
                        tag_screen_trade_done, false);
                tv_screen_done.setText(s);
                return tv_screen_done;
            }
        });
        tag_screen_trade_done.setOnTagClickListener((view, position, parent) -> {
            mtradeDoneTag = mtradeDoneTagF[position];
            return true;
        });
        // Sent unchanged as ordernoState, and its meaning depends on which label array type
        // selected.
        tag_screen_trade_done.setOnSelectListener(selectPosSet -> mSelectDone = selectPosSet.toString()
                .replaceAll("[\\[\\]]", ""));


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_screen_back:
                finish();
                break;
            case R.id.tv_screen_start_time: //开始时间
                // The start picker is rebuilt with the current end date as its upper bound, so it
                // never allows a day after the chosen end.
                initStartTimePicker(endtime);
                tag_screen_time.onChanged();
                // Marks the quick range as cleared, so sizerOrder's 0/1/2 mapping finds no match
                // and sends no date key.
                mSelectTime = "null";
                if (pvStartTime != null) {
                    pvStartTime.show();
                }
                break;
            case R.id.tv_screen_end_time:  //结束时间
                // Built with the chosen start date as its lower bound, so the end cannot come
                // before the start.
                initEndTimePicker(startTime);
                mSelectTime = "null";
                tag_screen_time.onChanged();
                if (pvEndTime != null) {
                    pvEndTime.show(v);
                }
                break;
            case R.id.tv_screen_enter: //确定
                sizerOrder();
                break;
            default:
                break;
        }
    }

    /**
     * 创建开始时间选择器
     */
    private void initStartTimePicker(String endtime_param) {//选中结束时间后，开始时间最晚只能选到结束时间
        // Empty, null or one-character input counts as no end date, and today becomes the latest
        // selectable day.
        if (TextUtils.isEmpty(endtime_param) || endtime_param.length() <= 1) {
            StartStartDate = Calendar.getInstance();
            // Calendar months are zero-based, so this month index of 1 is the second month of the
            // year 2000.
            StartStartDate.set(2000, 1, 1);
            StartendDate = Calendar.getInstance();
            mData = new Date();
            String data = getTime(mData);
            // Today is formatted and split back into year, month and day, and the month minus one
            // turns it into Calendar's zero-based index: month field 3 becomes index 2.
            String[] mEndDates = data.split("-"); //获取当前的日期，以便于设置结束日期
            StartendDate.set(Integer.valueOf(mEndDates[0]), Integer.valueOf(mEndDates[1]) - 1, Integer.valueOf(mEndDates[2]));
        } else {
            StartStartDate = Calendar.getInstance();
            StartStartDate.set(2000, 1, 1);
            StartendDate = Calendar.getInstance();
            // Expects the yyyy-MM-dd form that getTime produces; the three parts become the latest
            // selectable day.
            String[] mEndDates = endtime_param.split("-"); //以选中的结束日期作为可选的最晚日期
            StartendDate.set(Integer.valueOf(mEndDates[0]), Integer.valueOf(mEndDates[1]) - 1, Integer.valueOf(mEndDates[2]));

        }
        // On confirm, the picked day is stored in startTime and shown on the label, and sizerOrder
        // later reads it back from that label.
        pvStartTime = new TimePickerBuilder(this, (date, v) -> {

            startTime = getTime(date);
            tv_screen_start_time.setText(startTime);
        }).setTimeSelectChangeListener(date -> {
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示 "年月日"
                .isDialog(true).setDate(StartendDate).setRangDate(StartStartDate, StartendDate).build();

        Dialog mDialog = pvStartTime.getDialog();

        if (mDialog != null) {

            // The container is stretched full width and pinned to the bottom inside the dialog
            // window.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvStartTime.getDialogContainerLayout().setLayoutParams(params);

            // The window may be null, so the slide animation and bottom gravity are applied only
            // when it exists.
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }

        }
    }

    /**
     * 创建结束时间选择器
     */
    private void initEndTimePicker(String startTime_param) {//选中开始时间后，结束时间可选择的时间就和选择的开始时间有关了
        // The same empty or one-character test as the start picker: without a start date, the
        // earliest day falls back to the year 2000.
        if (TextUtils.isEmpty(startTime_param) || startTime_param.length() <= 1) {
            EndTimestartdDate = Calendar.getInstance();
            EndTimestartdDate.set(2000, 1, 1);
            EndTimeendDate = Calendar.getInstance();
            mData = new Date();
            String data = getTime(mData);
            String[] mEndDates = data.split("-"); //获取当前的日期，以便于设置结束日期
            EndTimeendDate.set(Integer.valueOf(mEndDates[0]), Integer.valueOf(mEndDates[1]) - 1, Integer.valueOf(mEndDates[2]));
        } else {
            EndTimestartdDate = Calendar.getInstance();
            // The chosen start date becomes the earliest selectable end day, with its month
            // converted to a zero-based index.
            String[] mEndDates = startTime_param.split("-"); //以选中的开始日期作为可选的最早日期
            EndTimestartdDate.set(Integer.valueOf(mEndDates[0]), Integer.valueOf(mEndDates[1]) - 1, Integer.valueOf(mEndDates[2]));
            EndTimeendDate = Calendar.getInstance();
            mData = new Date();
            String data = getTime(mData);
            // The upper bound is always today, whichever branch ran.
            mEndDates = data.split("-"); //获取当前的日期，以便于设置结束日期
            EndTimeendDate.set(Integer.valueOf(mEndDates[0]), Integer.valueOf(mEndDates[1]) - 1, Integer.valueOf(mEndDates[2]));
        }
        pvEndTime = new TimePickerBuilder(this, (date, v) -> {

            // Stored in endtime, which bounds the next start picker, and shown on the end label
            // for sizerOrder.
            endtime = getTime(date);
            Log.i("pvTime", "onTimeSelect");
            tv_screen_end_time.setText(endtime);
        }).setTimeSelectChangeListener(date -> Log.i("pvTime", "" + date)).setType(new boolean[]{true, true, true, false, false, false})// 只显示 "年月日"
                .isDialog(true).setDate(EndTimeendDate).setRangDate(EndTimestartdDate, EndTimeendDate).build();

        Dialog mDialog = pvEndTime.getDialog();

        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvEndTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }


        }
    }

    /**
     * Both pickers split this output on "-" into three numbers, so the pattern must keep year,
     * month and day in that order with dashes.
     */
    private String getTime(Date date) {//格式化为 yyyy-MM-dd
        DzqLogUtil.showLogE("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 跳转界面
     */
    private void sizerOrder() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isScreenHidden", true);
        bundle.putString("masterShopId", masterShopId);
        String startDate = tv_screen_start_time.getText().toString();
        String endDate = tv_screen_end_time.getText().toString();
        DzqLogUtil.showLogE("HyDataStart", startDate);
        bundle.putString("type", type);
        // Explicit dates are sent only when both labels have left their placeholders; if either
        // one is still unset, neither date is sent.
        if (!startDate.equals("开始时间") && !endDate.equals("结束时间")) {
            bundle.putString("startDate", startDate);
            bundle.putString("endDate", endDate);
        }
        // Index to day count follows mTimeTagF order: "0" gives 3, "1" gives 7 and "2" gives 30.
        // "null", "" or a value listing several indices adds no date key.
        if (mSelectTime != null) {
            if (mSelectTime.equals("0")) {
                bundle.putString("date", "3");
            } else if (mSelectTime.equals("1")) {
                bundle.putString("date", "7");
            } else if (mSelectTime.equals("2")) {
                bundle.putString("date", "30");
            }

        }
        // The token comes from CommonUtils.getToken, not from the cookie this screen received.
        bundle.putString("mCookie", CommonUtils.getToken(this));
        bundle.putString("shopOrMe", mSelectStore);
        bundle.putString("productOrActivity", mSelectTradeName);
        bundle.putString("ordernoState", mSelectDone);
        // Without a store choice the routing depends only on goods type: none or "0" opens
        // TotalSalesActivity, and any other index opens ShopSaleActivityAmount labelled as
        // activity goods.
        if (mSelectStore == null || mSelectStore.isEmpty()) {
            if (mSelectTradeName == null || mSelectTradeName.isEmpty()) {
                DzqLogUtil.showLogE("HyLog", "1");
                Intent intent = new Intent();
                intent.putExtras(bundle);
                DzqLogUtil.showLogE("HyBundle", bundle.toString());
                intent.setClass(this, TotalSalesActivity.class);
                startActivity(intent);
                finish();
            } else {
                if (mSelectTradeName.equals("0")) {
                    DzqLogUtil.showLogE("HyLog", "2");
                    //            普通商品
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    intent.setClass(this, TotalSalesActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    DzqLogUtil.showLogE("HyLog", "3");

//                    活动商品
                    Intent intent = new Intent();
                    bundle.putString("shopName", "活动商品");
                    intent.putExtras(bundle);
                    intent.setClass(this, ShopSaleActivityAmount.class);
                    startActivity(intent);
                    finish();
                }
            }
        } else if (mSelectStore.equals("0")) {
            if (mSelectTradeName == null || mSelectTradeName.isEmpty()) {
                DzqLogUtil.showLogE("HyLog", "4");
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(this, ShopSaleRankingActivity.class);
                startActivity(intent);
                finish();
            } else {
                if (mSelectTradeName.equals("0")) {
                    DzqLogUtil.showLogE("HyLog", "5");
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    intent.setClass(this, ShopSaleRankingActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    DzqLogUtil.showLogE("HyLog", "6");

                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    intent.setClass(this, ShopSaleRankingActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

        } else {
            if (mSelectTradeName == null || mSelectTradeName.isEmpty()) {
                DzqLogUtil.showLogE("HyLog", "7");
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(this, TotalSalesActivity.class);
                startActivity(intent);
                finish();
            } else {
                if (mSelectTradeName.equals("0")) {
                    DzqLogUtil.showLogE("HyLog", "8");
                    //            普通商品
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    intent.setClass(this, TotalSalesActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    DzqLogUtil.showLogE("HyLog", "9");
//                    活动商品
                    Intent intent = new Intent();
                    bundle.putString("shopName", "活动商品");
                    intent.putExtras(bundle);
                    intent.setClass(this, ShopSaleActivityAmount.class);
                    startActivity(intent);
                    finish();
                }
            }
        }
    }
}
