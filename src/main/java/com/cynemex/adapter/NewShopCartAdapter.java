/*
 * Builds a two-level shopping-cart list: setWaresList turns the server cart data into up to four
 * groups (inland, overseas, buyer mall, sold-out), one outer row per group. Each group is an
 * ItemBean that holds ActivityGoodBean blocks of goods. Store rows nest a
 * NewShopCartActivityAdapter and the sold-out row nests a NewShopCartGoodAdapter; both receive
 * this adapter and the CartCallback. Selection lives in each good's choiceState, and each method
 * here that changes it calls notifyDataSetChanged and then onChoiceChange, which reports the
 * select-all flag and the selected goods to the callback. Delete, clear and quantity actions are
 * only forwarded to the callback.
 */
package com.cynemex.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.bean.NewShopCartListBean;
import com.cynemex.gtinterface.CartCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewShopCartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These constants serve both as the group kind stored in ItemBean.itemType and as the
     * RecyclerView view type, so getItemViewType and onCreateViewHolder stay in step through them.
     */
    public static final int TYPE_INLAND = 0; //区分ui,国内
    public static final int TYPE_OVERSEAS = 1;//区分ui,海淘
    public static final int TYPE_SOLD_OUT = 2;//区分ui，失效
    public static final int TYPE_HIGH_COMMISSION = 3;//区分ui，买手商城

    /**
     * Holds one entry per outer row, indexed by adapter position, in the order setWaresList adds
     * them: inland, overseas, buyer mall, sold-out.
     */
    private List<ItemBean> itemBeanList = new ArrayList<>();

    /**
     * May be null; each direct use in this class checks for null first.
     */
    private CartCallback callback;

    public NewShopCartAdapter(CartCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns the live internal list, not a copy, so a caller that changes it changes what the
     * adapter shows without a notify call.
     */
    public List<ItemBean> getItemBeanList() {
        return itemBeanList;
    }

    /**
     * Rebuilds the groups from scratch. The goods objects are not copied: their itemType and
     * activityGood flags are written in place, and the activity blocks are added by reference. A
     * null argument leaves the list empty, but the method still refreshes the view and reports the
     * selection.
     */
    public void setWaresList(NewShopCartListBean.DataBean waresBean) {
        itemBeanList.clear();
        if (waresBean != null) {
            boolean inlandActivity = waresBean.activityInlandList != null && waresBean.activityInlandList.size() > 0;
            boolean inlandNormal = waresBean.normalInlandList != null && waresBean.normalInlandList.size() > 0;
            if (inlandActivity || inlandNormal) {//国内有商品
                ItemBean bean = new ItemBean(TYPE_INLAND, "全球时刻国内购");
                bean.itemData = new ArrayList<>();
                if (inlandActivity) {
                    for (NewShopCartListBean.DataBean.ActivityGoodBean activityGoods : waresBean.activityInlandList) {
                        if (activityGoods.list != null && activityGoods.list.size() > 0) {
                            for (NewShopCartListBean.DataBean.GoodBean goodBean : activityGoods.list) {
                                // Tags each good with its group's type and marks it as part of an
                                // activity, so later code can tell it apart from the normal goods
                                // wrapped below.
                                goodBean.itemType = bean.itemType;
                                goodBean.activityGood = true;
                            }
                        }
                    }
                    bean.itemData.addAll(waresBean.activityInlandList);
                }
                if (inlandNormal) {//国内有普通商品
                    for (NewShopCartListBean.DataBean.GoodBean goodBean : waresBean.normalInlandList) {
                        goodBean.itemType = bean.itemType;
                        //循环构建活动
                        NewShopCartListBean.DataBean.ActivityGoodBean activityGoodBean = new NewShopCartListBean.DataBean.ActivityGoodBean();
                        activityGoodBean.list = new ArrayList<>();
                        activityGoodBean.list.add(goodBean);
                        activityGoodBean.maxCartId = goodBean.cartId;
                        bean.itemData.add(activityGoodBean);
                    }
                    // Sorting runs only when activity blocks and normal blocks are both present.
                    // With only one kind, the order received from the server, or the order of the
                    // normal list, is kept.
                    if (inlandActivity) {//有普通商品构建的活动和活动相互构建排序
                        listSort(bean.itemData);
                    }
                }
                itemBeanList.add(bean);
            }
            boolean overseasActivity = waresBean.activityOverseasList != null && waresBean.activityOverseasList.size() > 0;
            boolean overseasNormal = waresBean.normalOverseasList != null && waresBean.normalOverseasList.size() > 0;
            if (overseasActivity || overseasNormal) {//国外有商品
                ItemBean bean = new ItemBean(TYPE_OVERSEAS, "全球时刻国外购");
                bean.itemData = new ArrayList<>();
                if (overseasActivity) {
                    for (NewShopCartListBean.DataBean.ActivityGoodBean activityGoods : waresBean.activityOverseasList) {
                        if (activityGoods.list != null && activityGoods.list.size() > 0) {
                            for (NewShopCartListBean.DataBean.GoodBean goodBean : activityGoods.list) {
                                goodBean.itemType = bean.itemType;
                                goodBean.activityGood = true;
                            }
                        }
                    }
                    bean.itemData.addAll(waresBean.activityOverseasList);
                }
                if (overseasNormal) {//国外有普通商品
                    for (NewShopCartListBean.DataBean.GoodBean goodBean : waresBean.normalOverseasList) {
                        goodBean.itemType = bean.itemType;
                        //循环构建活动
                        NewShopCartListBean.DataBean.ActivityGoodBean activityGoodBean = new NewShopCartListBean.DataBean.ActivityGoodBean();
                        activityGoodBean.list = new ArrayList<>();
                        activityGoodBean.list.add(goodBean);
                        activityGoodBean.maxCartId = goodBean.cartId;
                        bean.itemData.add(activityGoodBean);
                    }
                    if (overseasActivity) {//有普通商品构建的活动和活动相互构建排序
                        listSort(bean.itemData);
                    }
                }
                itemBeanList.add(bean);
            }
            boolean hasHC = waresBean.highCommissionProductList != null && waresBean.highCommissionProductList.size() > 0;
            if (hasHC) {
                // Unlike the inland and overseas groups, all buyer-mall goods share a single
                // block, are not flagged as activity goods and get no maxCartId.
                ItemBean bean = new ItemBean(TYPE_HIGH_COMMISSION, "买手商城");
                bean.itemData = new ArrayList<>();
                NewShopCartListBean.DataBean.ActivityGoodBean activityGoodBean = new NewShopCartListBean.DataBean.ActivityGoodBean();
                activityGoodBean.list = new ArrayList<>();
                for (NewShopCartListBean.DataBean.GoodBean wareBean : waresBean.highCommissionProductList) {
                    wareBean.itemType = bean.itemType;
                    activityGoodBean.list.add(wareBean);
                }
                bean.itemData.add(activityGoodBean);
                itemBeanList.add(bean);
            }
            // The sold-out goods go into one block through the list constructor. InvalidViewHolder
            // reads only the first block, which matches this single block. The title appends the
            // count, so three sold-out goods give the text followed by 3 and the unit.
            if (waresBean.soldOutProductList != null && waresBean.soldOutProductList.size() > 0) {
                List<NewShopCartListBean.DataBean.ActivityGoodBean> activityGoodBeanList = new ArrayList<>();
                activityGoodBeanList.add(new NewShopCartListBean.DataBean.ActivityGoodBean(waresBean.soldOutProductList));
                ItemBean itemBean = new ItemBean(TYPE_SOLD_OUT, activityGoodBeanList, "已失效宝贝" + waresBean.soldOutProductList.size() + "件");
                itemBeanList.add(itemBean);
            }
        }
        // The refresh comes first and onChoiceChange second, so the callback hears the new
        // selection state after each rebuild, including an empty one.
        notifyDataSetChanged();
        onChoiceChange();
    }

    /**
     * Sorts blocks by maxCartId, highest first. Example: activity blocks with 50 and 20 plus a
     * wrapped normal good with 30 end up as 50, 30, 20. Collections.sort is stable, so blocks with
     * equal ids keep their order, which puts activities ahead of wrapped normal goods.
     */
    private void listSort(List<NewShopCartListBean.DataBean.ActivityGoodBean> itemBeanList) {
        //按maxCartId降序排序
        Collections.sort(itemBeanList, (o1, o2) -> {
            if (o1.maxCartId > o2.maxCartId) {
                return -1;
            } else if (o1.maxCartId < o2.maxCartId) {
                return 1;
            } else {
                return 0;
            }
        });
    }

    //有未选中的宝贝则全部选中，否则全部取消选中
    public void allChoice() {
        if (itemBeanList == null) {
            return;
        }
        // Despite its name, this flag ends up true when at least one good is unselected. It then
        // becomes the new state of every good. Example: two of three goods are selected, so the
        // flag is true and all three become selected; if all three were selected, all three are
        // cleared. With no goods the flag stays false and nothing changes.
        boolean allSelect = false;
        for (ItemBean itemBean : itemBeanList) {
            // Sold-out goods are skipped in both passes, so select-all never touches them.
            if (itemBean.itemType != TYPE_SOLD_OUT) {//已失效不作处理
                if (itemBean.itemData != null && itemBean.itemData.size() > 0) {
                    for (NewShopCartListBean.DataBean.ActivityGoodBean activityGoodBean : itemBean.itemData) {
                        if (activityGoodBean.list != null && activityGoodBean.list.size() > 0) {
                            for (NewShopCartListBean.DataBean.GoodBean goodBean : activityGoodBean.list) {
                                if (!goodBean.choiceState) {//有没选中的
                                    allSelect = true;
                                }
                            }
                        }
                    }
                }
            }
        }
        for (ItemBean itemBean : itemBeanList) {
            if (itemBean.itemType != TYPE_SOLD_OUT) {
                if (itemBean.itemData != null && itemBean.itemData.size() > 0) {
                    for (NewShopCartListBean.DataBean.ActivityGoodBean activityGoodBean : itemBean.itemData) {
                        if (activityGoodBean.list != null && activityGoodBean.list.size() > 0) {
                            for (NewShopCartListBean.DataBean.GoodBean goodBean : activityGoodBean.list) {
                                goodBean.choiceState = allSelect;
                            }
                        }
                    }
                }
            }
        }
        notifyDataSetChanged();
        onChoiceChange();
    }

    //获取所有选中宝贝
    public List<NewShopCartListBean.DataBean.GoodBean> getChoiceWares() {
        List<NewShopCartListBean.DataBean.GoodBean> wareBeanList = new ArrayList<>();
        // Walks the same nesting as allChoice and collects the selected goods in display order.
        // Sold-out goods are never included, even if their choiceState is true.
        for (ItemBean itemBean : itemBeanList) {
            if (itemBean.itemType != TYPE_SOLD_OUT) {//跳过已失效宝贝
                if (itemBean.itemData != null && itemBean.itemData.size() > 0) {
                    for (NewShopCartListBean.DataBean.ActivityGoodBean activityGoodBean : itemBean.itemData) {
                        if (activityGoodBean.list != null && activityGoodBean.list.size() > 0) {
                            for (NewShopCartListBean.DataBean.GoodBean goodBean : activityGoodBean.list) {
                                if (goodBean.choiceState) {
                                    wareBeanList.add(goodBean);
                                }
                            }
                        }
                    }
                }
            }
        }
        return wareBeanList;
    }

    //获取所有无效宝贝
    public List<NewShopCartListBean.DataBean.GoodBean> getLoseWares() {
        List<NewShopCartListBean.DataBean.GoodBean> wareBeanList = new ArrayList<>();
        for (ItemBean itemBean : itemBeanList) {
            if (itemBean.itemType == TYPE_SOLD_OUT) {//只找失效的
                if (itemBean.itemData != null && itemBean.itemData.size() > 0) {
                    for (NewShopCartListBean.DataBean.ActivityGoodBean activityGoodBean : itemBean.itemData) {
                        if (activityGoodBean.list != null && activityGoodBean.list.size() > 0) {
                            wareBeanList.addAll(activityGoodBean.list);
                        }
                    }
                }
            }
        }
        return wareBeanList;
    }

    /**
     * 删除某个宝贝
     *
     * @param wareBeanIn 宝贝
     */
    public void deleteWares(NewShopCartListBean.DataBean.GoodBean wareBeanIn) {
        if (callback != null) {
            callback.onDeleteWares(wareBeanIn);
        }
    }

    /**
     * 清除失效宝贝
     */
    public void onClearWares() {
        if (callback != null) {
            callback.onClearWares(getLoseWares());
        }
    }

    /**
     * 宝贝数量增加或减少
     *
     * @param wareBean   宝贝
     * @param isCallback 加或减
     */
    public void onGoodsAddOrDelete(NewShopCartListBean.DataBean.GoodBean wareBean, int isCallback) {
        if (callback != null) {
            callback.onAddGoods(wareBean, isCallback);//加减宝贝数量
        }
    }

    /**
     * 宝贝选择
     */
    public void onChoiceChange() {
        if (callback == null) {
            return;
        }
        boolean allSelect = true;
        ArrayList<NewShopCartListBean.DataBean.GoodBean> wareBeanList = new ArrayList<>();
        for (ItemBean itemBean : itemBeanList) {
            if (itemBean.itemType != TYPE_SOLD_OUT) {//已失效商品不需要参与全选提示
                if (itemBean.itemData != null && itemBean.itemData.size() > 0) {
                    for (NewShopCartListBean.DataBean.ActivityGoodBean activityGoodBean : itemBean.itemData) {
                        if (activityGoodBean.list != null && activityGoodBean.list.size() > 0) {
                            for (NewShopCartListBean.DataBean.GoodBean goodBean : activityGoodBean.list) {
                                if (goodBean.choiceState) {//选
                                    wareBeanList.add(goodBean);
                                    continue;
                                }
                                allSelect = false;//没有选
                            }
                        }
                    }
                }
            }
        }
        callback.onChoiceChange(allSelect, wareBeanList);
    }

    @Override
    public int getItemCount() {
        // The null guard is harmless because the field is initialised when declared and only ever
        // cleared.
        return itemBeanList == null ? 0 : itemBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The returned value is a TYPE_ constant, so it picks the matching holder in
        // onCreateViewHolder.
        return itemBeanList.get(position).getItemType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inland, overseas and buyer-mall groups share one store layout and differ only in title
        // and content. Sold-out groups get their own layout with a clear button.
        switch (viewType) {
            case TYPE_INLAND:
            case TYPE_OVERSEAS:
            case TYPE_HIGH_COMMISSION://国内、国外、买手商城
            {
                return StoreViewHolder.instance(parent);
            }
            case TYPE_SOLD_OUT: {// 失效
                return InvalidViewHolder.instance(parent);
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder type decides which bind runs. Both binds receive the callback and this
        // adapter so the nested lists they create can reach them.
        if (holder instanceof StoreViewHolder) {
            ((StoreViewHolder) holder).onBindView(itemBeanList.get(position), callback, this);
        } else if (holder instanceof InvalidViewHolder) {
            ((InvalidViewHolder) holder).onBindView(itemBeanList.get(position), callback, this);
        }
    }

    /**
     * 商店内所有宝贝选中/不选中
     *
     * @param itemBean 商店
     */
    public void onStoreChoice(ItemBean itemBean, boolean isSelect) {
        if (itemBean == null || itemBean.itemData == null) {
            return;
        }
        for (NewShopCartListBean.DataBean.ActivityGoodBean activityGoodBean : itemBean.itemData) {
            if (activityGoodBean.list != null && activityGoodBean.list.size() > 0) {
                for (NewShopCartListBean.DataBean.GoodBean wareBean : activityGoodBean.list) {
                    wareBean.choiceState = isSelect;
                }
            }
        }
        notifyDataSetChanged();
        onChoiceChange();
    }

    /**
     * 单个宝贝选择状态变化
     */
    public void onWaresChoice() {
        notifyDataSetChanged();
        onChoiceChange();
    }

    public static class StoreViewHolder extends RecyclerView.ViewHolder {

        ImageView imvChoice;
        TextView tvTitle;
        RecyclerView recyclerActivityGood;

        public static StoreViewHolder instance(ViewGroup parent) {
            return new StoreViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.holder_shop_cart, parent, false));
        }

        private StoreViewHolder(@NonNull View itemView) {
            super(itemView);
            imvChoice = itemView.findViewById(R.id.imv_Choice);
            tvTitle = itemView.findViewById(R.id.tv_Title);
            recyclerActivityGood = itemView.findViewById(R.id.recycler_activity_good);
        }

        /**
         * The store checkbox is derived from the goods, not stored. The click handler captures the
         * state at bind time and requests its opposite. The full refresh that onStoreChoice
         * triggers rebinds the row, so the captured value stays current.
         */
        public void onBindView(ItemBean itemBean, CartCallback callback, NewShopCartAdapter adapter) {
            // 是否选中
            boolean isChoice = itemBeanGoodsAllSelect(itemBean);
            // 设置选中状态
            imvChoice.setImageResource(isChoice ? R.mipmap.ic_cshop_is : R.mipmap.ic_cshop_no);
            // 选中action
            imvChoice.setOnClickListener(v -> {
                if (adapter != null) {
                    adapter.onStoreChoice(itemBean, !isChoice);
                }
            });
            // 店铺名字
            tvTitle.setText(itemBean.itemName);
            // 设置活动列表
            if (itemBean.itemData != null && itemBean.itemData.size() > 0) {
                recyclerActivityGood.setVisibility(View.VISIBLE);
                // A fresh layout manager and nested adapter are created on each bind, so a
                // recycled holder never shows another group's blocks. Nested scrolling is off so
                // the outer list does all the scrolling.
                recyclerActivityGood.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false));
                NewShopCartActivityAdapter activityAdapter = new NewShopCartActivityAdapter(itemBean.itemData, callback, adapter);
                recyclerActivityGood.setNestedScrollingEnabled(false);
                recyclerActivityGood.setAdapter(activityAdapter);
            } else {
                recyclerActivityGood.setVisibility(View.GONE);
            }
        }
    }

    public static class InvalidViewHolder extends RecyclerView.ViewHolder {

        TextView tvClear;
        RecyclerView recyclerGood;
        TextView tvTitle;

        public static InvalidViewHolder instance(ViewGroup parent) {
            return new InvalidViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.holder_shop_cart_invalid, parent, false));
        }

        private InvalidViewHolder(@NonNull View itemView) {
            super(itemView);
            tvClear = itemView.findViewById(R.id.tv_clear);
            tvTitle = itemView.findViewById(R.id.tv_Title);
            recyclerGood = itemView.findViewById(R.id.recycler_good);
        }

        public void onBindView(ItemBean itemBean, CartCallback callback, NewShopCartAdapter adapter) {
            tvTitle.setText(itemBean.itemName);
            // The clear button sends all sold-out goods, not just the selected ones, through
            // onClearWares.
            tvClear.setOnClickListener(v -> adapter.onClearWares());
            if (itemBean.itemData != null && itemBean.itemData.size() > 0) {
                // Only the first block is shown, because setWaresList puts all sold-out goods into
                // a single block.
                NewShopCartListBean.DataBean.ActivityGoodBean activityGoodBeans = itemBean.itemData.get(0);
                if (activityGoodBeans.list != null && activityGoodBeans.list.size() > 0) {
                    recyclerGood.setVisibility(View.VISIBLE);
                    recyclerGood.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false));
                    NewShopCartGoodAdapter wareAdapter = new NewShopCartGoodAdapter(true, activityGoodBeans.list, callback, adapter);
                    recyclerGood.setNestedScrollingEnabled(false);
                    recyclerGood.setAdapter(wareAdapter);
                } else {
                    recyclerGood.setVisibility(View.GONE);
                }
            } else {
                recyclerGood.setVisibility(View.GONE);
            }
        }
    }

    /**
     * @param itemBean 商店
     * @return true 全选 false 没有全选
     */
    private static boolean itemBeanGoodsAllSelect(ItemBean itemBean) {
        if (itemBean == null || itemBean.itemData == null) {
            return false;
        }
        for (NewShopCartListBean.DataBean.ActivityGoodBean activityGoodBean : itemBean.itemData) {
            if (activityGoodBean.list != null && activityGoodBean.list.size() > 0) {
                for (NewShopCartListBean.DataBean.GoodBean goodBean : activityGoodBean.list) {
                    if (!goodBean.choiceState) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * One outer row: its type picks the layout, its name is the row title, and itemData holds the
     * blocks shown by the nested list.
     */
    public static class ItemBean {

        // 购物车item的类型
        public int itemType;
        // 分组标题
        public String itemName;
        // 商店数据
        public List<NewShopCartListBean.DataBean.ActivityGoodBean> itemData;

        /**
         * This constructor leaves itemData null, so setWaresList assigns a new list right after
         * using it.
         */
        public ItemBean(int itemType, String itemName) {
            this.itemType = itemType;
            this.itemName = itemName;
        }

        public ItemBean(int itemType, List<NewShopCartListBean.DataBean.ActivityGoodBean> itemData, String itemName) {
            this.itemType = itemType;
            this.itemData = itemData;
            this.itemName = itemName;
        }

        public int getItemType() {
            return itemType;
        }

        public List<NewShopCartListBean.DataBean.ActivityGoodBean> getItemData() {
            return itemData;
        }
    }

}
