/*
 * Keeps a reordered list of cart wares in which each valid ware sits with its store group and lost
 * wares trail at the end, and draws a header on the first row of each group. Selection is held in
 * each bean's choice flag. Every change the adapter makes to that flag, or to the count of a
 * chosen ware, goes through notifyChoice, so the Callback gets the all-chosen state and the chosen
 * valid wares. setWaresList fills the list and resets all choices.
 */
package com.cynemex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车列表。有效商品按店铺（海内/海外）分组，组首显示店铺名；失效商品排在最后，
 * 组首带“清空失效商品”。勾选、全选、加减数量、长按删除都通过 Callback 告诉页面。
 */
public class FgCartShopAdapter extends RecyclerView.Adapter<FgCartShopAdapter.ViewHolder> {

    public interface Callback {
        /**
         * Receives whether every valid ware is chosen, plus a fresh list of the chosen valid
         * wares.
         */
        void onChoiceChange(boolean isChoiceAll, ArrayList<WaresBean> choiceWares);

        void onDeleteWares(WaresBean waresBean);

        /**
         * Receives a fresh list of all lost wares, sent from the clear button on the lost group's
         * header.
         */
        void onClearWares(ArrayList<WaresBean> loseWares);

        /**
         * type is 1 for one more, -1 for one less; the bean already holds the new count.
         */
        void onAddGoods(WaresBean waresBean, int type);
    }

    /**
     * May be null; every call through it is guarded.
     */
    private Callback callback;
    /**
     * Rows in display order. setWaresList replaces the list rather than editing it, while the
     * beans themselves are shared with the caller's list.
     */
    private ArrayList<WaresBean> waresList = new ArrayList<>();

    public FgCartShopAdapter(Callback callback) {
        this.callback = callback;
    }

    /**
     * Valid wares come first, grouped by store in the order the stores first appear; lost wares
     * follow. Choices are cleared.
     */
    public void setWaresList(ArrayList<WaresBean> list) {
        // Example: input A(store 2), B(store 5), C(lost), D(store 2) gives stores [2, 5] and rows
        // A, D, B, C. Each store's wares sit together even when the input interleaves them.
        waresList = new ArrayList<>();
        List<Integer> stores = new ArrayList<>();
        for (WaresBean bean : list) {
            if (!bean.isWaresLoseState() && !stores.contains(bean.getWaresStoreID())) {
                stores.add(bean.getWaresStoreID());
            }
        }
        for (Integer store : stores) {
            for (WaresBean bean : list) {
                // store unboxes here, so IDs are compared by value.
                if (!bean.isWaresLoseState() && bean.getWaresStoreID() == store) waresList.add(bean);
            }
        }
        for (WaresBean bean : list) {
            // Every bean is unchosen, valid ones included, since they are the same objects already
            // placed; the following notifyChoice then reports false and an empty list.
            bean.setChoice(false);
            if (bean.isWaresLoseState()) waresList.add(bean);
        }
        notifyDataSetChanged();
        notifyChoice();
    }

    /**
     * Chooses every valid ware, or clears all choices when all were already chosen.
     */
    public void allChoice() {
        // Computed before any change. With three valid wares of which two are chosen, all is false
        // and every valid ware becomes chosen; a second call then finds all true and unchooses
        // them. Lost wares always end unchosen.
        boolean all = isChoiceAll();
        for (WaresBean bean : waresList) {
            bean.setChoice(!all && !bean.isWaresLoseState());
        }
        notifyDataSetChanged();
        notifyChoice();
    }

    public ArrayList<WaresBean> getChoiceWares() {
        ArrayList<WaresBean> list = new ArrayList<>();
        for (WaresBean bean : waresList) {
            if (bean.isChoice() && !bean.isWaresLoseState()) list.add(bean);
        }
        return list;
    }

    public ArrayList<WaresBean> getLoseWares() {
        ArrayList<WaresBean> list = new ArrayList<>();
        for (WaresBean bean : waresList) {
            if (bean.isWaresLoseState()) list.add(bean);
        }
        return list;
    }

    private boolean isChoiceAll() {
        int valid = 0;
        for (WaresBean bean : waresList) {
            if (!bean.isWaresLoseState()) {
                valid++;
                if (!bean.isChoice()) return false;
            }
        }
        // An empty cart, or one with only lost wares, never counts as all chosen.
        return valid > 0;
    }

    private void notifyChoice() {
        if (callback != null) callback.onChoiceChange(isChoiceAll(), getChoiceWares());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fg_cart_wares, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final WaresBean bean = waresList.get(position);
        WaresBean previous = position > 0 ? waresList.get(position - 1) : null;
        boolean lose = bean.isWaresLoseState();
        // A header starts at the first row, where rows switch between valid and lost, or where the
        // store changes among valid rows. For rows A, D, B, C above, headers fall on A, B and C,
        // and only C shows the clear button.
        boolean groupStart = previous == null || previous.isWaresLoseState() != lose
                || (!lose && previous.getWaresStoreID() != bean.getWaresStoreID());
        holder.store.setVisibility(groupStart ? View.VISIBLE : View.GONE);
        holder.store.setText(lose ? "失效商品" : bean.getWaresStoreName());
        holder.clear.setVisibility(groupStart && lose ? View.VISIBLE : View.GONE);
        // Listeners are rebound on every bind because holders are recycled and each lambda
        // captures its own bean.
        holder.clear.setOnClickListener(v -> {
            if (callback != null) callback.onClearWares(getLoseWares());
        });
        holder.choice.setImageResource(bean.isChoice() ? R.mipmap.ic_cshop_is : R.mipmap.ic_cshop_no);
        // INVISIBLE keeps the space, so lost rows stay aligned with valid ones.
        holder.choice.setVisibility(lose ? View.INVISIBLE : View.VISIBLE);
        holder.choice.setOnClickListener(v -> {
            bean.setChoice(!bean.isChoice());
            // getAdapterPosition gives the row's current place at click time, which may differ
            // from the position this bind received.
            notifyItemChanged(holder.getAdapterPosition());
            notifyChoice();
        });
        Glide.with(holder.itemView.getContext()).load(bean.getWaresIcon()).into(holder.icon);
        holder.name.setText(bean.getWaresName());
        holder.price.setText("¥" + bean.getWaresNewPrice());
        holder.num.setText(String.valueOf(bean.getWaresNum()));
        // Lost wares cannot change count, so both buttons are hidden for them.
        holder.sub.setVisibility(lose ? View.GONE : View.VISIBLE);
        holder.add.setVisibility(lose ? View.GONE : View.VISIBLE);
        holder.sub.setOnClickListener(v -> changeNum(holder, bean, -1));
        holder.add.setOnClickListener(v -> changeNum(holder, bean, 1));
        holder.itemView.setOnLongClickListener(v -> {
            if (callback != null) callback.onDeleteWares(bean);
            // Returning true consumes the long press, so no normal click follows.
            return true;
        });
    }

    /**
     * The count stays between 1 and maxPurchase (when maxPurchase is set above 0).
     */
    private void changeNum(ViewHolder holder, WaresBean bean, int type) {
        // With a count of 1, a minus tap gives 0 and is ignored. With maxPurchase 5 and a count of
        // 5, a plus tap gives 6 and is ignored. A maxPurchase of 0 or below means no upper limit.
        // Only accepted changes update the row and reach onAddGoods.
        int num = bean.getWaresNum() + type;
        if (num < 1 || (bean.getMaxPurchase() > 0 && num > bean.getMaxPurchase())) return;
        bean.setWaresNum(num);
        notifyItemChanged(holder.getAdapterPosition());
        if (callback != null) callback.onAddGoods(bean, type);
        // Only a chosen ware's count affects the chosen list, so changes to unchosen wares skip
        // the callback.
        if (bean.isChoice()) notifyChoice();
    }

    @Override
    public int getItemCount() {
        return waresList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView store, clear, name, price, num, sub, add;
        ImageView choice, icon;

        ViewHolder(View itemView) {
            super(itemView);
            store = itemView.findViewById(R.id.tv_cart_store);
            clear = itemView.findViewById(R.id.tv_cart_clear);
            choice = itemView.findViewById(R.id.iv_cart_choice);
            icon = itemView.findViewById(R.id.iv_cart_icon);
            name = itemView.findViewById(R.id.tv_cart_name);
            price = itemView.findViewById(R.id.tv_cart_price);
            num = itemView.findViewById(R.id.tv_cart_num);
            sub = itemView.findViewById(R.id.tv_cart_sub);
            add = itemView.findViewById(R.id.tv_cart_add);
        }
    }

    /**
     * 购物车里的一件商品（一条购物车记录）。
     */
    public static class WaresBean {
        private String waresID;
        private String waresName;
        /**
         * A value of 0 or below places no cap on the count in changeNum.
         */
        private int maxPurchase;
        private String waresIcon;
        private String productId;
        /**
         * Grouping key: valid wares with equal IDs are placed together and share one header.
         */
        private int waresStoreID;
        private String waresStoreName;
        private String waresNewPrice;
        private String waresOldPrice;
        /**
         * True for a lost ware, which goes to the trailing group and cannot be chosen or counted
         * up or down from its row.
         */
        private boolean waresLoseState;
        private int waresNum;
        private String supid;
        private List<?> activitys;
        private String priced;
        /**
         * Selection flag driven by the adapter: cleared by setWaresList, and set by the row's
         * choice button or by allChoice.
         */
        private boolean choice;

        public String getWaresID() {
            return waresID;
        }

        public void setWaresID(String waresID) {
            this.waresID = waresID;
        }

        public String getWaresName() {
            return waresName;
        }

        public void setWaresName(String waresName) {
            this.waresName = waresName;
        }

        public int getMaxPurchase() {
            return maxPurchase;
        }

        public void setMaxPurchase(int maxPurchase) {
            this.maxPurchase = maxPurchase;
        }

        public String getWaresIcon() {
            return waresIcon;
        }

        public void setWaresIcon(String waresIcon) {
            this.waresIcon = waresIcon;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public int getWaresStoreID() {
            return waresStoreID;
        }

        public void setWaresStoreID(int waresStoreID) {
            this.waresStoreID = waresStoreID;
        }

        public String getWaresStoreName() {
            return waresStoreName;
        }

        public void setWaresStoreName(String waresStoreName) {
            this.waresStoreName = waresStoreName;
        }

        public String getWaresNewPrice() {
            return waresNewPrice;
        }

        public void setWaresNewPrice(String waresNewPrice) {
            this.waresNewPrice = waresNewPrice;
        }

        public void setWaresOldPrice(String waresOldPrice) {
            this.waresOldPrice = waresOldPrice;
        }

        public boolean isWaresLoseState() {
            return waresLoseState;
        }

        public void setWaresLoseState(boolean waresLoseState) {
            this.waresLoseState = waresLoseState;
        }

        public int getWaresNum() {
            return waresNum;
        }

        public void setWaresNum(int waresNum) {
            this.waresNum = waresNum;
        }

        public void setSupid(String supid) {
            this.supid = supid;
        }

        public void setActivitys(List<?> activitys) {
            this.activitys = activitys;
        }

        public void setPriced(String priced) {
            this.priced = priced;
        }

        public boolean isChoice() {
            return choice;
        }

        public void setChoice(boolean choice) {
            this.choice = choice;
        }
    }
}
