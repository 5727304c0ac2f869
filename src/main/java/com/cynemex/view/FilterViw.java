/*
 * A four-slot filter bar: each of the four clickable LinearLayouts opens one shared drop-down
 * PopupWindow listing the options of the matching FilterViewBean group, loaded from a bundled JSON
 * asset by setTypeData. Picking an option stores its index in value1..value4, relabels that slot,
 * marks the option selected, notifies the hosting Context if it implements FilterLoadData, and
 * closes the popup. openPosition records which slot opened the popup, so the shared adapter's
 * click handler knows which value to update. Callers then turn the chosen indices into request
 * parameters through getFilterCondition and setDataEntity. setTypeData must run before any slot
 * can open or be queried, since filterViewBeans is only filled there.
 */
package com.cynemex.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynemex.R;
import com.cynemex.adapter.PopNcomeAdapter;
import com.cynemex.bean.FilterViewBean;
import com.cynemex.bean.ShopDataEntity;
import com.cynemex.bean.UserSession;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.GetJsonDataUtil;

import java.lang.reflect.Type;
import java.util.List;

public class FilterViw extends LinearLayout implements View.OnClickListener {

    private LinearLayout filter_box;
    private LinearLayout ll1;
    private LinearLayout ll2;
    private LinearLayout ll3;
    private LinearLayout ll4;

    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;

    /**
     * Selected option index for each slot, each an index into the option list of the matching
     * filterViewBeans group; setTypeData resets all four to 0.
     */
    public int value1 = 0;
    public int value2 = 0;
    public int value3 = 0;
    public int value4 = 0;
    /**
     * These equal the slot indices used for openPosition and the filterViewBeans groups: slot 0 is
     * ll1/tv1/value1, through slot 3, which is ll4/tv4/value4.
     */
    public final int TEAM_OR_PERSON = 0;
    public final int COMMON_OR_ACTIVITY = 1;
    public final int MONEY_TYPE = 2;
    public final int ORDER_BY = 3;
    /**
     * Created once and shared by all four slots; showPop swaps in the list of whichever slot was
     * opened.
     */
    private PopNcomeAdapter popNcomeAdapter;
    private PopupWindow mPopupWindow;
    private RecyclerView popRecyclerViw;
    private List<FilterViewBean> filterViewBeans;
    /**
     * Slot (0..3) whose list the popup currently shows; onClick sets it before showPop, so the
     * item-click handler updates the right value and label.
     */
    private int openPosition = 0;

    /**
     * Callback raised after every option picked in the popup.
     */
    public interface FilterLoadData {
        void newLoadData();
    }

    /**
     * Set only when the Context given to the constructor implements FilterLoadData; otherwise a
     * pick changes the bar but triggers no reload.
     */
    private FilterLoadData filterLoadData;

    private Context mContext;

    public FilterViw(Context context) {
        super(context);
        mContext = context;
        if (mContext instanceof FilterLoadData) {
            filterLoadData = (FilterLoadData) mContext;
        }
        initLayoutView();
    }

    public FilterViw(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        if (mContext instanceof FilterLoadData) {
            filterLoadData = (FilterLoadData) mContext;
        }
        initLayoutView();
    }

    public FilterViw(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        if (mContext instanceof FilterLoadData) {
            filterLoadData = (FilterLoadData) mContext;
        }
        initLayoutView();

    }


    /**
     * Inflates the bar layout into this view itself, looks up the four slots and their labels, and
     * wires one click handler for all slots plus one item handler for the shared adapter. Every
     * constructor calls it.
     */
    public void initLayoutView() {
        View filterView = View.inflate(getContext(), R.layout.view_filter_title, this);
        filter_box = filterView.findViewById(R.id.filter_box);
        ll1 = filterView.findViewById(R.id.ll1);
        ll2 = filterView.findViewById(R.id.ll2);
        ll3 = filterView.findViewById(R.id.ll3);
        ll4 = filterView.findViewById(R.id.ll4);
        tv1 = filterView.findViewById(R.id.tv1);
        tv2 = filterView.findViewById(R.id.tv2);
        tv3 = filterView.findViewById(R.id.tv3);
        tv4 = filterView.findViewById(R.id.tv4);

        ll1.setOnClickListener(this);
        ll2.setOnClickListener(this);
        ll3.setOnClickListener(this);
        ll4.setOnClickListener(this);

        popNcomeAdapter = new PopNcomeAdapter();
        // position is the index within the list currently shown, which is the list of group
        // openPosition. The value and label are stored before the callback runs, so a listener
        // that reads value1..value4 or calls setDataEntity in newLoadData already sees the new
        // choice.
        popNcomeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (openPosition == 0) {
                value1 = position;
                tv1.setText(filterViewBeans.get(openPosition).getListValue().get(value1).getFilterName());
            }
            if (openPosition == 1) {
                value2 = position;
                tv2.setText(filterViewBeans.get(openPosition).getListValue().get(value2).getFilterName());
            }
            if (openPosition == 2) {
                value3 = position;
                tv3.setText(filterViewBeans.get(openPosition).getListValue().get(value3).getFilterName());
            }
            if (openPosition == 3) {
                value4 = position;
                tv4.setText(filterViewBeans.get(openPosition).getListValue().get(value4).getFilterName());
            }

            if (filterLoadData != null) {
                filterLoadData.newLoadData();
            }
            // Keeps the isSelect flags of this group in line with the chosen index for the next
            // time the list is shown.
            changeFilter(openPosition, position);
            if (mPopupWindow != null) {
                mPopupWindow.dismiss();
                // After closing, every label goes back to the unselected black style.
                changeTitle(-1);
            }
        });

    }

    //设置过滤的类型
    public void setTypeData(int flag) {
        // Without a user session nothing is reloaded, and the previous options and selections stay
        // as they were.
        UserSession userSession = CommonUtils.getUserSession(mContext);
        //如果登录用户为空
        if (userSession == null) {
            return;
        }
        value1 = value2 = value3 = value4 = 0;


        // 从Json串中加载jsonBean对象
        if (flag == 2 || flag == 3) {
            String Json = new GetJsonDataUtil().getJson(getContext(), "filtersalesdata.json");
            Type type = new TypeToken<List<FilterViewBean>>() {
            }.getType();
            filterViewBeans = new Gson().fromJson(Json, type);


            // Only MANAGER and ULTIMATE users keep the third option of the first group. For
            // everyone else it is removed, so later entries shift down one index; an option that
            // was at index 3 is now at 2.
            if (!userSession.getUserrole().equals("MANAGER") && !userSession.getUserrole().equals("ULTIMATE")) {
                //去掉团队画面（下标为2的option）
                filterViewBeans.get(0).getListValue().remove(2);
            }
            // The labels reset to entry 0, matching value1..value4, which were reset to 0 above.
            if (filterViewBeans != null) {
                tv1.setText(filterViewBeans.get(0).getListValue().get(0).getFilterName());
                tv2.setText(filterViewBeans.get(1).getListValue().get(0).getFilterName());
                tv3.setText(filterViewBeans.get(2).getListValue().get(0).getFilterName());
                tv4.setText(filterViewBeans.get(3).getListValue().get(0).getFilterName());
            }
        } else {
            String Json = new GetJsonDataUtil().getJson(getContext(), "filterincomedata.json");
            Type type = new TypeToken<List<FilterViewBean>>() {
            }.getType();
            filterViewBeans = new Gson().fromJson(Json, type);


            if (!userSession.getUserrole().equals("MANAGER") && !userSession.getUserrole().equals("ULTIMATE")) {
                //去掉团队报表（下标为2的option）
                filterViewBeans.get(0).getListValue().remove(2);
            }
            if (filterViewBeans != null) {
                tv1.setText(filterViewBeans.get(0).getListValue().get(0).getFilterName());
                tv2.setText(filterViewBeans.get(1).getListValue().get(0).getFilterName());
                tv3.setText(filterViewBeans.get(2).getListValue().get(0).getFilterName());
                tv4.setText(filterViewBeans.get(3).getListValue().get(0).getFilterName());
            }
        }
    }

    //设置收入过滤的第四个过滤名称
    public void setFourFilterName(String value, String parms) {
        // Overwrites, in place, the label and parameter of the second option (index 1) of the
        // fourth group. tv4 is not relabelled here, even if value4 is 1, and setTypeData must have
        // loaded the groups first.
        filterViewBeans.get(3).getListValue().get(1).setFilterName(value);
        filterViewBeans.get(3).getListValue().get(1).setParameter(parms);
    }

    //设置收入排行版隐藏前两个下拉框过滤
    public void setRevenueRank() {
        // Hides the first two slots and shows the third; the fourth slot's visibility is left as
        // it is.
        ll1.setVisibility(GONE);
        ll2.setVisibility(GONE);
        ll3.setVisibility(VISIBLE);
    }

    //获取过滤条件
    public String getFilterCondition(int index, int position) {
        // Returns the parameter string of option position in group index. Both must be within the
        // loaded lists, or get throws.
        return filterViewBeans.get(index).getListValue().get(position).getParameter();
    }

    /**
     * 收入排行版参数设置
     */
    public String getIncomeParms(ShopDataEntity data) {

        // Maps the three codes to a ranking list key. typeflag 1 and 2 combine with shoptype 1 or
        // 2 and goodtype 0..2; for example 2/2/1 gives todayTeamOrdinaryIncomeList. typeflag 3, 4,
        // 0 and 5 ignore the other two codes.
        if ((data.getTypeflag() == 1) && (data.getShoptype() == 1) && (data.getGoodtype() == 0)) {
            return "totalSelfIncomeList";
        } else if ((data.getTypeflag() == 1) && (data.getShoptype() == 1) && (data.getGoodtype() == 1)) {
            return "totalSelfOrdinaryIncomeList";
        } else if ((data.getTypeflag() == 1) && (data.getShoptype() == 1) && (data.getGoodtype() == 2)) {
            return "totalSelfActiveIncomeList";
        } else if ((data.getTypeflag() == 1) && (data.getShoptype() == 2) && (data.getGoodtype() == 0)) {
            return "totalTeamIncomeList";
        } else if ((data.getTypeflag() == 1) && (data.getShoptype() == 2) && (data.getGoodtype() == 1)) {
            return "totalTeamOrdinaryIncomeList";
        } else if ((data.getTypeflag() == 1) && (data.getShoptype() == 2) && (data.getGoodtype() == 2)) {
            return "totalTeamActiveIncomeList";
        } else if ((data.getTypeflag() == 2) && (data.getShoptype() == 1) && (data.getGoodtype() == 0)) {
            return "todaySelfIncomeList";
        } else if ((data.getTypeflag() == 2) && (data.getShoptype() == 1) && (data.getGoodtype() == 1)) {
            return "todaySelfOrdinaryIncomeList";
        } else if ((data.getTypeflag() == 2) && (data.getShoptype() == 1) && (data.getGoodtype() == 2)) {
            return "todaySelfActiveIncomeList";
        } else if ((data.getTypeflag() == 2) && (data.getShoptype() == 2) && (data.getGoodtype() == 0)) {
            return "todayTeamIncomeList";
        } else if ((data.getTypeflag() == 2) && (data.getShoptype() == 2) && (data.getGoodtype() == 1)) {
            return "todayTeamOrdinaryIncomeList";
        } else if ((data.getTypeflag() == 2) && (data.getShoptype() == 2) && (data.getGoodtype() == 2)) {
            return "todayTeamActiveIncomeList";
        } else if ((data.getTypeflag() == 3)) {
            return "sevenDaysIncomeList";
        } else if ((data.getTypeflag() == 4)) {
            return "monthIncomeList";
        } else if ((data.getTypeflag() == 0)) {
            return "monthlyPendingUnSettle";
        } else if ((data.getTypeflag() == 5)) {
            return "monthlyPendingIsSettled";
        }

        // Any other combination, such as typeflag 1 with shoptype 0, yields null, which
        // setDataEntity stores as the typename.
        return null;
    }

    /**
     * 按当前过滤条件设置店铺类型和商品类型
     */
    public ShopDataEntity setDataEntity(ShopDataEntity data) {
        //1 本人，2 团队，0 全部
        if ((getFilterCondition(0, value1).equals("person")) || getFilterCondition(0, value1).equals("self")) {
            data.setShoptype(1);
        }
        // The checks run one after another on the same parameter. The literal text "null" maps to
        // 0, and a parameter matching none of these strings leaves shoptype as the caller set it.
        if (getFilterCondition(0, value1).equals("team")) {
            data.setShoptype(2);
        }
        if (getFilterCondition(0, value1).equals("null")) {
            data.setShoptype(0);
        }


        //产品过滤1 普通 2 活动 0 全部
        if (getFilterCondition(1, value2).equals("commonProduct") || getFilterCondition(1, value2).equals("ordinary")) {
            data.setGoodtype(1);
        }
        // Same scheme for the second group: a parameter outside these strings leaves goodtype
        // unchanged.
        if (getFilterCondition(1, value2).equals("activityProduct") || getFilterCondition(1, value2).equals("member")) {
            data.setGoodtype(2);
        }
        if (getFilterCondition(1, value2).equals("null")) {
            data.setGoodtype(0);
        }

        // typename is derived last, after both codes are set; typeflag comes from the caller, not
        // from this bar. The same object is changed and returned.
        data.setTypename(getIncomeParms(data));
        return data;

    }

    /**
     * 重置条件
     */
    public void setFilterValue(int value2) {
        // Selects option value2 of the second group in code, relabels tv2 and updates the select
        // flags, but does not call newLoadData. The parameter shadows the field, so the field is
        // written as this.value2.
        this.value2 = value2;
        tv2.setText(filterViewBeans.get(1).getListValue().get(this.value2).getFilterName());
        changeFilter(1, value2);
    }

    /**
     * Sets isSelect to true on exactly the target entry of group position and to false on all
     * others; a target outside the list clears every flag.
     */
    private void changeFilter(int position, int target) {
        for (int i = 0; i < filterViewBeans.get(position).getListValue().size(); i++) {
            if (i == target) {
                filterViewBeans.get(position).getListValue().get(i).setIsSelect(true);
            } else {
                filterViewBeans.get(position).getListValue().get(i).setIsSelect(false);
            }
        }
    }

    /**
     * Toggles only the first slot; GONE also frees its space in the bar.
     */
    public void isShowFilter(boolean change) {
        if (change) {

            ll1.setVisibility(VISIBLE);
        } else {
            ll1.setVisibility(GONE);
        }
    }
    /**
     * Toggles only the third slot.
     */
    public void isMoneyFilter(boolean change) {
        if (change) {

            ll3.setVisibility(VISIBLE);
        } else {
            ll3.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Any exception is caught and printed, for example filterViewBeans still being null before
        // setTypeData, so the click then shows nothing.
        try {
            switch (v.getId()) {
                case R.id.ll1:
                    openPosition = 0;
                    showPop(filterViewBeans.get(openPosition).getListValue());
                    break;
                case R.id.ll2:
                    openPosition = 1;
                    showPop(filterViewBeans.get(openPosition).getListValue());

                    break;
                case R.id.ll3:
                    openPosition = 2;
                    showPop(filterViewBeans.get(openPosition).getListValue());
                    break;
                case R.id.ll4:
                    openPosition = 3;
                    showPop(filterViewBeans.get(openPosition).getListValue());
                    break;
            }

            // Highlights the opened slot only while the popup is showing. showPop calls
            // showAsDropDown on both of its paths, so after a slot click this normally takes the
            // first branch.
            if (mPopupWindow.isShowing()) {
                changeTitle(openPosition);
            } else {
                changeTitle(-1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Resets all four labels to gray #333333 with the black triangle, then turns the label of slot
     * position red with the red triangle. -1, or any value outside 0..3, leaves all four in the
     * reset style.
     */
    private void changeTitle(int position) {
        tv1.setTextColor(Color.parseColor("#333333"));
        tv2.setTextColor(Color.parseColor("#333333"));
        tv3.setTextColor(Color.parseColor("#333333"));
        tv4.setTextColor(Color.parseColor("#333333"));

        setDrawbleText(tv1, R.mipmap.solid_triangle_black);
        setDrawbleText(tv2, R.mipmap.solid_triangle_black);
        setDrawbleText(tv3, R.mipmap.solid_triangle_black);
        setDrawbleText(tv4, R.mipmap.solid_triangle_black);

        if (position == 0) {
            tv1.setTextColor(Color.RED);
            setDrawbleText(tv1, R.mipmap.solid_triangle_red);
        } else if (position == 1) {
            tv2.setTextColor(Color.RED);
            setDrawbleText(tv2, R.mipmap.solid_triangle_red);
        } else if (position == 2) {
            tv3.setTextColor(Color.RED);
            setDrawbleText(tv3, R.mipmap.solid_triangle_red);
        } else if (position == 3) {
            tv4.setTextColor(Color.RED);
            setDrawbleText(tv4, R.mipmap.solid_triangle_red);
        }

    }

    /**
     * setCompoundDrawables needs explicit bounds, so the drawable is sized to its minimum width
     * and height before it is placed at the right end of the label.
     */
    private void setDrawbleText(TextView view, int id) {
        Drawable nav_up = getResources().getDrawable(id);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        view.setCompoundDrawables(null, null, nav_up, null);
    }

    private void showPop(List<FilterViewBean.ListValueBean> list) {
        // The window and its RecyclerView are built once, on the first open, and keep the same
        // adapter. Later opens only show the existing window again.
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(FilterViw.this);
            mPopupWindow.setContentView(LayoutInflater.from(getContext()).inflate(R.layout.popuwindow_ncome_sales, null));
            mPopupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
            mPopupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mPopupWindow.setAnimationStyle(R.style.pop_add);
            mPopupWindow.setFocusable(false);
            mPopupWindow.setTouchable(true);
            mPopupWindow.showAsDropDown(filter_box);

            // A tap on the maskLayer area closes the popup and clears the highlight, as a pick
            // does.
            mPopupWindow.getContentView().findViewById(R.id.maskLayer).setOnClickListener(v -> {
                mPopupWindow.dismiss();
                changeTitle(-1);
            });
            popRecyclerViw = mPopupWindow.getContentView().findViewById(R.id.popRecyclerViw);
            popRecyclerViw.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            popRecyclerViw.setAdapter(popNcomeAdapter);
        } else {
            mPopupWindow.showAsDropDown(filter_box);
        }
        // The list is handed to the adapter on every open, so the popup shows the group of the
        // slot that was just clicked.
        popNcomeAdapter.setNewData(list);


    }


}
