/*
 * Shows the shopping cart as a vertical list of activity groups, each bound by
 * ActivityGoodViewHolder. A group header shows the activity title, a tag image and an action
 * button whose text and target depend on whether the group is high-commission. Below the header, a
 * nested RecyclerView lists the group's goods through a NewShopCartGoodAdapter that shares the
 * same CartCallback and parent NewShopCartAdapter. The last group hides its divider line.
 */
package com.cynemex.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.activity.home.BuyerZoneActivity;
import com.cynemex.base.Constants;
import com.cynemex.bean.NewShopCartListBean;
import com.cynemex.bean.SerializableMap;
import com.cynemex.enums.UserRoleEnum;
import com.cynemex.gtinterface.CartCallback;
import com.cynemex.utils.CommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewShopCartActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_ACTIVITY = 0;

    private List<NewShopCartListBean.DataBean.ActivityGoodBean> itemBeanList;
    private CartCallback callback;
    private NewShopCartAdapter adapter;

    public NewShopCartActivityAdapter(List<NewShopCartListBean.DataBean.ActivityGoodBean> itemBeanList, CartCallback callback, NewShopCartAdapter adapter) {
        this.itemBeanList = itemBeanList;
        this.callback = callback;
        this.adapter = adapter;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return itemBeanList == null ? 0 : itemBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ACTIVITY;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only one view type exists, so every holder is an activity group.
        return ActivityGoodViewHolder.instance(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This check always passes for holders made by onCreateViewHolder. isLast is true only at
        // the final position: with 3 groups, position 2 hides its line.
        if (holder instanceof ActivityGoodViewHolder) {
            ((ActivityGoodViewHolder) holder).onBindView(position == getItemCount() - 1, itemBeanList.get(position), callback, adapter);
        }
    }

    public static class ActivityGoodViewHolder extends RecyclerView.ViewHolder {
        TextView tvActivity;
        TextView tvGoAgain;
        LinearLayout layActivity;
        RecyclerView recyclerGood;
        ImageView imvActivityTag;
        View vLine;

        public static ActivityGoodViewHolder instance(ViewGroup parent) {
            // Inflates against the parent so its layout params apply, but attach is false because
            // RecyclerView attaches the view itself.
            return new ActivityGoodViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_shop_cart_activity_good, parent, false));
        }

        private ActivityGoodViewHolder(@NonNull View itemView) {
            super(itemView);
            tvActivity = itemView.findViewById(R.id.tv_activity);
            tvGoAgain = itemView.findViewById(R.id.tv_go_again);
            layActivity = itemView.findViewById(R.id.lay_activity);
            recyclerGood = itemView.findViewById(R.id.recycler_good);
            vLine = itemView.findViewById(R.id.v_line);
            imvActivityTag = itemView.findViewById(R.id.imv_activity_tag);
        }

        public void onBindView(boolean isLast, NewShopCartListBean.DataBean.ActivityGoodBean bean, CartCallback callback, NewShopCartAdapter adapter) {
            // Set on every bind because holders are reused at other positions.
            vLine.setVisibility(isLast ? View.GONE : View.VISIBLE);

            // The branch is chosen at tap time from the bean captured at this bind.
            // High-commission groups open BuyerZoneActivity. Other groups open the activity goods
            // list page, filtered by this group's activityId.
            tvGoAgain.setOnClickListener(v -> {
                if (bean.highCommissionProduct) {
                    CommonUtils.openActivity(itemView.getContext(), BuyerZoneActivity.class, null);
                } else {
                    SerializableMap map = new SerializableMap();
                    Map<String, Object> mapEquip = new HashMap<>();
                    mapEquip.put("activityId", bean.activityId);
                    map.setMap(mapEquip);
                    // The activityId is wrapped in a SerializableMap so that it can travel with
                    // the secondary page request.
                    CommonUtils.goNewSecondaryPageAct(itemView.getContext(), Constants.activityGoodsList, map, null, false, null, 1);
                }
            });

            if (bean.haveActivity) {
                layActivity.setVisibility(View.VISIBLE);

                if (bean.highCommissionProduct) {
                    tvActivity.setText(bean.showActivityTittle);

                    // For a high-commission group, the go_again text appears only when upgrade
                    // equals the NORMAL role code. A null upgrade, or any other code, shows
                    // make_a_list.
                    tvGoAgain.setText(bean.upgrade == null || !bean.upgrade.equals(UserRoleEnum.NORMAL.getCode()) ? R.string.make_a_list : R.string.go_again);

                    imvActivityTag.setImageResource(R.mipmap.ic_cart_sj);
                } else {
                    // Falls back to activityTittle when showActivityTittle is null or empty.
                    tvActivity.setText(TextUtils.isEmpty(bean.showActivityTittle) ? bean.activityTittle : bean.showActivityTittle);

                    // Shows make_a_list until fullSub is true, then go_again.
                    tvGoAgain.setText(!bean.fullSub ? R.string.make_a_list : R.string.go_again);

                    imvActivityTag.setImageResource(R.mipmap.ic_cart_mj);
                }
            } else {
                layActivity.setVisibility(View.GONE);
            }

            // The goods list is shown only when it has at least one item; null and empty lists
            // both hide the nested RecyclerView.
            if (bean.list != null && bean.list.size() > 0) {
                recyclerGood.setVisibility(View.VISIBLE);
                // A new layout manager and goods adapter are made on each bind, so a reused holder
                // never shows the goods of its earlier group.
                recyclerGood.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false));
                NewShopCartGoodAdapter newShopCartGoodAdapter = new NewShopCartGoodAdapter(false, bean.list, callback, adapter);
                // Nested scrolling is off so that the goods list scrolls with the outer cart list
                // instead of on its own.
                recyclerGood.setNestedScrollingEnabled(false);
                recyclerGood.setAdapter(newShopCartGoodAdapter);
            } else {
                recyclerGood.setVisibility(View.GONE);
            }
        }
    }
}
