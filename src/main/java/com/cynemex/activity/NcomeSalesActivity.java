/*
 * Lists sales or income records in a RecyclerView, configured by a ShopDataEntity passed in the
 * "filter" extra. Type 1 posts to GETSALEORDERLIST and parses a NocomSalesBean; type 2 calls
 * DIFFERENTINCOME and type 3 posts to GETINCOMEORDERLIST, both parsing an IncomeListBean. An
 * optional FilterViw supplies filter conditions, and its newLoadData callback restarts at page 1.
 * The request map from getParams_2 is reused between calls, so every optional key is either set or
 * removed on each request, keeping a previous filter's value from leaking into the next. onSuccess
 * replaces the list on page 1 and appends on later pages, then picks prompt view 2 for an empty
 * list and 3 otherwise.
 */
package com.cynemex.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cynemex.R;
import com.cynemex.adapter.IncomeSalesAdapter;
import com.cynemex.adapter.NcomeSalesAdapter;
import com.cynemex.base.Constants;
import com.cynemex.base.CustomActivity;
import com.cynemex.bean.IncomeListBean;
import com.cynemex.bean.NocomSalesBean;
import com.cynemex.bean.ShopDataEntity;
import com.cynemex.enums.OrderClientEnum;
import com.cynemex.enums.OrderTypeEnum;
import com.cynemex.enums.SalesChannelEnum;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.utils.ConverterUtils;
import com.cynemex.utils.TimeUtlis;
import com.cynemex.view.FilterViw;

import java.util.ArrayList;

public class NcomeSalesActivity extends CustomActivity implements FilterViw.FilterLoadData {
    /**
     * Sales rows accumulated across pages; replaced by the response on page 1, extended by later
     * pages.
     */
    private NocomSalesBean allData;
    /**
     * Income rows accumulated the same way for types 2 and 3.
     */
    private IncomeListBean icData;
    private RecyclerView mRecyclerView;
    private NcomeSalesAdapter adapter;
    /**
     * Only one of the two adapters is created, depending on the type, and it is installed on first
     * success.
     */
    private IncomeSalesAdapter icAdapter;
    private FilterViw filter;
    private ShopDataEntity shopDataEntity;


    @Override
    protected int getLayoutId() {
        return R.layout.activity__ncome_sales;
    }

    @Override
    protected void initView() {
        setStatusBar(R.color.white);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        shopDataEntity = (ShopDataEntity) getIntent().getSerializableExtra("filter");
        if (shopDataEntity != null)
            setTitle(shopDataEntity.getTitle());
        // The filter bar is added only when isIsshow is false; otherwise filter stays null and
        // lazyLoad removes every filter-driven key.
        if (!shopDataEntity.isIsshow()) {
            showMenuBar(R.layout.view_ncome_filter);
            filter = findViewById(R.id.filter);
            filter.setTypeData(shopDataEntity.getType());
            // With shoptype 0 the selector is shown; otherwise it is hidden and value1 is preset
            // to shoptype, so condition 0 in lazyLoad still carries that value.
            if (shopDataEntity.getShoptype() == 0) {
                filter.isShowFilter(true);
            } else {
                filter.isShowFilter(false);
                filter.value1 = shopDataEntity.getShoptype();
            }
            filter.setFilterValue(shopDataEntity.getGoodtype());
            // For these two titles the filter switches on its revenue-rank setting.
            if ("待结算月结".equals(shopDataEntity.getTitle()) || "待发放月结".equals(shopDataEntity.getTitle())) {
                filter.setRevenueRank();
            }
        }
    }

    @Override
    protected void lazyLoad() {
        if (shopDataEntity.getType() == 1) {
            setParams("statisticsType", "" + shopDataEntity.getTypeflag())
                    .setParams("page", "" + getPage()).
                            setParams("pageSize", "" + getPageNum());
            if (filter != null) {
                // Ordering comes from condition 3 with value4.
                setParams("orderBy", filter.getFilterCondition(3, filter.value4));
            } else {
                // Removed explicitly because the shared map would otherwise still hold the last
                // orderBy.
                getParams_2().remove("orderBy");
            }
            if (shopDataEntity.getTypeflag() == 3 || shopDataEntity.getTypeflag() == 4)
                setParams("timeFormat", shopDataEntity.getTime());
            // The literal string "null" from getFilterCondition marks no selection, so the key is
            // dropped instead of sent.
            if (filter != null && !filter.getFilterCondition(0, filter.value1).equals("null")) {
                setParams("teamOrPerson", filter.getFilterCondition(0, filter.value1));
            } else {
                getParams_2().remove("teamOrPerson");
            }
            if (filter != null && !filter.getFilterCondition(1, filter.value2).equals("null")) {
                setParams("commonProductOrActivityProduct", filter.getFilterCondition(1, filter.value2));
            } else {
                getParams_2().remove("commonProductOrActivityProduct");
            }
            Controller2.postMyData1(getThis(), Constants.GETSALEORDERLIST, getParams_2(), NocomSalesBean.class, getThis());
        } else if (shopDataEntity.getType() == 2) {
            // Type 2 pages with "pageNumber" rather than type 1's "page".
            setParams("differentConditionStatus", shopDataEntity.getTypename()).setParams("pageNumber", "" + getPage()).
                    setParams("pageSize", "" + getPageNum());
            if (shopDataEntity.getTypeflag() == 3)
                setParams("periodStartTime", "" + getOneDay(shopDataEntity.getTime()))
                        .setParams("periodEndTime", "" + (getOneDay(shopDataEntity.getTime()) + 24 * 1000 * 3600));
            if (shopDataEntity.getTypeflag() == 4){
                // Typeflags 4 and 5 query a whole month, from the first of the month up to the
                // first of the next.
                setParams("periodStartTime", "" + getStarTime(shopDataEntity.getTime())).setParams("periodEndTime", "" + getEndTime(shopDataEntity.getTime()));
            }
            if (shopDataEntity.getTypeflag() == 5){
                setParams("periodStartTime", "" + getStarTime(shopDataEntity.getTime())).setParams("periodEndTime", "" + getEndTime(shopDataEntity.getTime()));
            }
            if (shopDataEntity.getTypeflag() == 3 ||
                    shopDataEntity.getTypeflag() == 4) {
                if (filter != null && !filter.getFilterCondition(0, filter.value1).equals("null")) {
                    setParams("selfOrTeamStatus", filter.getFilterCondition(0, filter.value1));
                } else {
                    getParams_2().remove("selfOrTeamStatus");
                }
                if (filter != null && !filter.getFilterCondition(1, filter.value2).equals("null")) {
                    setParams("memberOrOrdinaryStatus", filter.getFilterCondition(1, filter.value2));
                } else {
                    getParams_2().remove("memberOrOrdinaryStatus");
                }
            }
            // value4 == 1 adds revenueRank; any other value, or no filter, removes it.
            if (filter != null && filter.value4 == 1) {
                setParams("revenueRank", "revenueRank");
            } else {
                getParams_2().remove("revenueRank");
            }
            //cashOrGoldStatus String 待结算 需要单独提交这个参数 已支付 需要单独提交这个参数
            if ("monthlyPendingIsSettled".equals(shopDataEntity.getTypename())) {
                // The cash-or-gold choice comes from condition 2 with value3.
                if (filter != null && !filter.getFilterCondition(2, filter.value3).equals("null")) {
                    setParams("cashOrGoldStatus", filter.getFilterCondition(2, filter.value3));
                } else {
                    getParams_2().remove("cashOrGoldStatus");
                }
            } else {
                getParams_2().remove("cashOrGoldStatus");
            }
            Controller2.getMyData(getThis(), Constants.DIFFERENTINCOME, getParams_2(), IncomeListBean.class, getThis());
        } else if (shopDataEntity.getType() == 3) {
            // Type 3 always asks for monthly settlements and pages with pageNumber.
            setParams("settType", "MONTHLY").setParams("pageNumber", "" + getPage()).setParams("pageSize", "" + getPageNum());
            if (filter != null && filter.value4 == 1) {
                setParams("revenueRank", "revenueRank");
            } else {
                getParams_2().remove("revenueRank");
            }
            // Both pending statuses take the cash-or-gold condition; any other typename drops it.
            if ("monthlyPendingUnSettle".equals(shopDataEntity.getTypename()) || "monthlyPendingIsSettled".equals(shopDataEntity.getTypename())) {
                if (filter != null && !filter.getFilterCondition(2, filter.value3).equals("null")) {
                    setParams("cashOrGoldStatus", filter.getFilterCondition(2, filter.value3));
                } else {
                    getParams_2().remove("cashOrGoldStatus");
                }
            } else {
                getParams_2().remove("cashOrGoldStatus");
            }
            Controller2.postMyData1(getThis(), Constants.GETINCOMEORDERLIST, getParams_2(), IncomeListBean.class, getThis());
        }
    }

    @Override
    public void onSuccess(Object o) {
        // Any exception, such as a cast to the wrong bean type, is printed and swallowed, leaving
        // the list as it was.
        try {
            if (shopDataEntity.getType() == 1) {
                if (adapter == null) {
                    adapter = new NcomeSalesAdapter();
                    mRecyclerView.setAdapter(adapter);
                }
                NocomSalesBean bean = (NocomSalesBean) o;
                if (bean.getStatus() == CODE_200) {
                    // Records how many rows this page returned, before they are merged into the
                    // accumulated list.
                    setNowPageNum(bean.getData().size());
                    if (getPage() == 1) {
                        allData = bean;
                        adapter.setNewData(allData.getData());
                    } else {
                        // Later pages append to the page-1 bean, so allData must already be set by
                        // an earlier first page.
                        allData.getData().addAll(bean.getData());
                        adapter.setNewData(allData.getData());
                    }
                    if (allData.getData().size() <= 0) {
                        setPromtView(2);
                    } else {
                        setPromtView(3);
                    }
                }
            } else if (shopDataEntity.getType() == 2 || shopDataEntity.getType() == 3) {
                IncomeListBean bean = (IncomeListBean) o;
                if (icAdapter == null) {
                    icAdapter = new IncomeSalesAdapter();
                    mRecyclerView.setAdapter(icAdapter);
                }
                if (bean.getStatus() == CODE_200) {
                    // A null list becomes empty so the size count and addAll below cannot fail.
                    if (bean.data == null)
                        bean.data = new ArrayList<>();
                    setNowPageNum(bean.data.size());
                    if (getPage() == 1) {
                        icData = bean;
                    } else {
                        icData.data.addAll(bean.data);
                    }

                    // Runs over the whole accumulated list each time, setting salesChannel: order
                    // type 19 gets G_7805, a buyer client gets G_7802, and anything else gets an
                    // empty string.
                    for (IncomeListBean.DataBean ds : icData.data) {
                        if (ds.orderType == OrderTypeEnum.TYPE_19.getOrderType()) {
                            ds.salesChannel = SalesChannelEnum.G_7805.getCode();
                        } else if (null != ds.orderClient && ds.orderClient.equals(OrderClientEnum.TYPE_BUYER.type)) {
                            ds.salesChannel = SalesChannelEnum.G_7802.getCode();
                        } else {
                            ds.salesChannel = "";
                        }
                    }
                    icAdapter.setNewData(icData.data);
                    if (icData.data.size() <= 0) {
                        setPromtView(2);
                    } else {
                        setPromtView(3);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void newLoadData() {
        setPage(1);
        // Only type 2 copies the filter's choices back into shopDataEntity before reloading.
        if (shopDataEntity.getType() == 2) {
            if (filter != null) {
                shopDataEntity = filter.setDataEntity(shopDataEntity);
            }
        }
        lazyLoad();
    }

    /**
     * Expects a year-month string, appends "-01 00:00:00" to get the month's first midnight, and
     * returns 0 if parsing throws.
     */
    public long getStarTime(String date) {
        long nowStr = 0;
        try {
            date += "-01";
            date += " 00:00:00";
            nowStr = TimeUtlis.dateToStamp(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nowStr;
    }

    public long getEndTime(String date) {
        long nowStr = 0;
        // Splits into year and month; a month of 12 rolls over to year + 1 with month "01",
        // otherwise the month goes up by one without a leading zero, so "05" becomes "6".
        String[] strings = date.split("-");
        if (ConverterUtils.toInt(strings[1]) == 12) {
            strings[0] = "" + (ConverterUtils.toInt(strings[0]) + 1);
            strings[1] = "01";
        } else {
            strings[1] = "" + (ConverterUtils.toInt(strings[1]) + 1);
        }
        try {
            date = strings[0] + "-" + strings[1] + "-01";
            date += " 00:00:00";
            nowStr = TimeUtlis.dateToStamp(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nowStr;
    }


    /**
     * Expects a full date and appends " 00:00:00" to get that day's midnight stamp, or 0 if
     * parsing throws.
     */
    public long getOneDay(String date) {
        long nowStr = 0;
        try {
            date += " 00:00:00";
            nowStr = TimeUtlis.dateToStamp(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nowStr;
    }
}
