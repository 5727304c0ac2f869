/*
 * Binds one shop's cart goods into a RecyclerView. The soldOut flag given at construction picks
 * the row type for the whole list: a full editable row, or a reduced invalid-goods row. Editable
 * rows change the GoodBean objects in place (choice flag, quantity) and then pass the same bean
 * objects to the parent NewShopCartAdapter, which handles deletion, choice updates and quantity
 * changes. CartCallback receives coupon requests and countdown-end events. Every listener is
 * reassigned on each bind, so a recycled holder always acts on its current bean.
 */
package com.cynemex.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.bean.NewShopCartListBean;
import com.cynemex.enums.SalesChannelEnum;
import com.cynemex.gtinterface.CartCallback;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.DoubleUtils;
import com.cynemex.utils.GsonUtil;
import com.cynemex.utils.PriceShowUtil;
import com.cynemex.utils.UmengUtils;
import com.cynemex.view.CountdownTextViewCart;
import com.shehuan.niv.NiceImageView;

import java.util.List;
import java.util.Map;

/**
 * Description   :购物车item adapter
 * 商品
 */
public class NewShopCartGoodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * When true, every row uses the invalid-goods layout. It is fixed per adapter instance, so one
     * adapter never mixes the two row types.
     */
    private boolean soldOut;
    /**
     * Stored by reference. Row count and positions are read straight from it, so whoever changes
     * the list must notify this adapter.
     */
    private List<NewShopCartListBean.DataBean.GoodBean> itemBeanList;
    private CartCallback mCallback;
    /**
     * Parent adapter that receives delete, choice and quantity events from editable rows. When it
     * is null, choice taps do nothing, and quantity taps change the bean without reporting to the
     * parent.
     */
    private NewShopCartAdapter mAdapter;

    public NewShopCartGoodAdapter(boolean soldOut, List<NewShopCartListBean.DataBean.GoodBean> itemBeanList, CartCallback callback, NewShopCartAdapter adapter) {
        this.soldOut = soldOut;
        this.itemBeanList = itemBeanList;
        mCallback = callback;
        mAdapter = adapter;
    }

    @Override
    public int getItemCount() {
        return itemBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position is not consulted: the type is 1 for every row when soldOut, otherwise 0.
        // onCreateViewHolder maps these two values to the two holder classes.
        if (soldOut) {
            return 1;//失效商品列表
        } else {
            return 0;//有效商品列表
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return GoodViewHolder.instance(parent);
            case 1:
                return InvalidGoodsViewHolder.instance(parent);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class. The editable holder also gets this adapter so it can
        // refresh the list after a quantity change.
        if (holder instanceof GoodViewHolder) {
            ((GoodViewHolder) holder).onBindView(itemBeanList.get(position), this, mCallback, mAdapter);
        }
        if (holder instanceof InvalidGoodsViewHolder) {
            ((InvalidGoodsViewHolder) holder).onBindView(itemBeanList.get(position));
        }
    }

    /**
     * Description   :item
     */
    public static class GoodViewHolder extends RecyclerView.ViewHolder {
        ImageView imvChoice;
        NiceImageView imvGood;
        TextView tvSkuPropertys, tvName, tvPrice, tvNumberReduce, tvNumber, tvNumberPlus, tvFlashSale, tvFlashSale2, tvDelete,
                tvGetCoupon, tvRebateAmount;
        CountdownTextViewCart tvFlashSale3;
        LinearLayout layContent, layFlashSale, layRebateAmount;
        FrameLayout layGetCoupon;
        /**
         * Resolved once per holder in the constructor, so each bind can switch the flash-sale
         * label colour without another resource lookup.
         */
        private int color_FF5B33, color_1DB43D;

        public static GoodViewHolder instance(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_shop_cart_good_menu, parent, false);
            return new GoodViewHolder(view);
        }

        private GoodViewHolder(@NonNull View itemView) {
            super(itemView);
            color_FF5B33 = CommonUtils.getResColorValue(itemView.getContext(), R.color.color_FF5B33);
            color_1DB43D = CommonUtils.getResColorValue(itemView.getContext(), R.color.color_1DB43D);

            imvChoice = itemView.findViewById(R.id.imv_choice);
            imvGood = itemView.findViewById(R.id.imv_good);
            tvName = itemView.findViewById(R.id.tv_name);
            tvSkuPropertys = itemView.findViewById(R.id.tv_skuPropertys);
            tvRebateAmount = itemView.findViewById(R.id.tv_RebateAmount);
            layRebateAmount = itemView.findViewById(R.id.lay_RebateAmount);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvNumberReduce = itemView.findViewById(R.id.tv_NumberReduce);
            tvNumber = itemView.findViewById(R.id.tv_Number);
            tvNumberPlus = itemView.findViewById(R.id.tv_NumberPlus);
            layContent = itemView.findViewById(R.id.lay_Content);
            tvGetCoupon = itemView.findViewById(R.id.tv_get_coupon);
            layGetCoupon = itemView.findViewById(R.id.lay_get_coupon);
            tvFlashSale = itemView.findViewById(R.id.tv_flash_sale);
            tvFlashSale2 = itemView.findViewById(R.id.tv_flash_sale2);
            tvFlashSale3 = itemView.findViewById(R.id.tv_flash_sale3);
            layFlashSale = itemView.findViewById(R.id.lay_flash_sale);
            tvDelete = itemView.findViewById(R.id.tv_delete);
        }

        /**
         * Description   :商品显示
         */
        public void onBindView(final NewShopCartListBean.DataBean.GoodBean bean, NewShopCartGoodAdapter goodAdapter,
                               final CartCallback callback, NewShopCartAdapter mAdapter) {
            // Tapping the content area opens goods detail for the bean's spuId, passed as a
            // string.
            layContent.setOnClickListener(v -> {
                CommonUtils.goGoodsDetail(itemView.getContext(), bean.spuId + "", null);
            });

            tvDelete.setOnClickListener(v -> {
                UmengUtils.umPoint(itemView.getContext(), "shoppingcart_skiddingdeletion");
                mAdapter.deleteWares(bean);
            });

            //倒计时
            if (bean.haveActivity && bean.countdownTime > 0) {
                // The countdown section shows only when an activity exists and time remains.
                // activityIfStart picks both colour and text: started gives color_FF5B33 with
                // flash_sale2, not started gives color_1DB43D with flash_sale22.
                layFlashSale.setVisibility(View.VISIBLE);
                tvFlashSale.setTextColor(bean.activityIfStart ? color_FF5B33 : color_1DB43D);
                tvFlashSale2.setText(bean.activityIfStart ? R.string.flash_sale2 : R.string.flash_sale22);
                tvFlashSale3.init(bean);
                tvFlashSale3.setCountdownListener(() -> {
                    if (callback != null) {
                        //倒计时结束
                        callback.countDownEnd(bean);
                    }
                });
            } else {
                // On this path the countdown view is destroyed as well as hidden, so a row without
                // a running activity does not keep countdown state from an earlier bind.
                tvFlashSale3.destroy();
                layFlashSale.setVisibility(View.GONE);
            }

            //优惠券
            layGetCoupon.setVisibility(bean.couponUsable == 1 ? View.VISIBLE : View.GONE);
            // The listener is set even while the coupon area is hidden. couponUsable must equal
            // exactly 1 for that area to show.
            tvGetCoupon.setOnClickListener(v -> {
                if (callback != null) {
                    callback.getCoupon(bean);
                }
            });

            // A tap flips choiceState on the shared bean and then lets the parent react. The icon
            // here reflects the flag as it was at bind time.
            imvChoice.setImageResource(bean.choiceState ? R.mipmap.ic_cshop_is : R.mipmap.ic_cshop_no);
            imvChoice.setOnClickListener(v -> {
                if (mAdapter != null) {
                    bean.choiceState = !bean.choiceState;//取反
                    mAdapter.onWaresChoice();
                }
            });

            Glide.with(itemView.getContext()).load(bean.productImageUrl).into(imvGood);
            // Goods whose sysChannel equals the G_7802 code get their title from getMsGoodsTitle.
            // A null sysChannel falls through to the plain product name.
            if(bean.sysChannel!=null&& SalesChannelEnum.G_7802.getCode().equals(bean.sysChannel)){
                tvName.setText(CommonUtils.getMsGoodsTitle(itemView.getContext(),bean.productName));
            }else{
                tvName.setText(bean.productName);
            }

            // skuPropertys holds a JSON object whose values are joined with ';' in the map's key
            // order, e.g. {"a":"Red","b":"XL"} becomes "Red;XL". If parsing gives null, the text
            // stays empty while the view is still shown, because the raw string is non-empty.
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(bean.skuPropertys)) {
                Map<String, String> map = GsonUtil.toObj(bean.skuPropertys, Map.class);
                if (map != null) {
                    for (String key : map.keySet()) {
                        builder.append(map.get(key));
                        builder.append(";");
                    }
                    int length = builder.length();
                    // Drops the trailing separator. The length check keeps an empty map from
                    // calling substring(-1) on an empty builder.
                    if (length > 0 && builder.substring(length - 1).equals(";")) {
                        builder = new StringBuilder(builder.substring(0, length - 1));
                    }
                }
            }
            tvSkuPropertys.setVisibility(TextUtils.isEmpty(bean.skuPropertys) ? View.GONE : View.VISIBLE);
            tvSkuPropertys.setText(builder.toString());

            //单个返额
            String unitRebate = PriceShowUtil.subZeroAndDot(bean.skuRebateAmount);
            if (!TextUtils.isEmpty(unitRebate) && !unitRebate.equals("0")) {
                layRebateAmount.setVisibility(View.VISIBLE);
                tvRebateAmount.setText(DoubleUtils.doubleToString(Double.parseDouble(unitRebate) * bean.productNum));
            } else {
                layRebateAmount.setVisibility(View.GONE);
            }

            // The activity price is used only when an activity exists, time remains and it has
            // started. In every other case the regular price is shown.
            tvPrice.setText(PriceShowUtil.subZeroAndDot(bean.haveActivity && bean.countdownTime > 0 && bean.activityIfStart ? bean.activityPrice : bean.price));
            tvNumber.setText(bean.productNum + "");
            // Quantity never goes below 1. At 1 the tap returns early; otherwise it drops by one,
            // e.g. 3 becomes 2.
            tvNumberReduce.setOnClickListener(v -> {
                if (bean.productNum <= 1) {
                    return;
                }
                switch (bean.productNum) {
                    case 1:
                        bean.productNum = 1;
                        break;
                    default:
                        bean.productNum--;
                }
                // Refreshes this whole list first. The parent is then told through
                // onGoodsAddOrDelete, with 1 meaning a decrease, followed by onChoiceChange.
                goodAdapter.notifyDataSetChanged();
                if (mAdapter != null) {
                    mAdapter.onGoodsAddOrDelete(bean, 1);//减
                    mAdapter.onChoiceChange();
                }
            });
            tvNumberPlus.setOnClickListener(v -> {
                // The cap is maxPurchaseActivity while a started activity runs, otherwise
                // maxPurchase. At or above the cap the tap is ignored; below it both switch
                // branches add one, e.g. 2 with a cap of 5 becomes 3.
                int max = bean.haveActivity && bean.countdownTime > 0 && bean.activityIfStart ? bean.maxPurchaseActivity : bean.maxPurchase;
                if (bean.productNum >= max) {
                    return;
                }
                switch (bean.productNum) {
                    case 1:
                        bean.productNum = bean.productNum == max ? max : bean.productNum + 1;
                        break;
                    default:
                        bean.productNum = bean.productNum == max ? max : bean.productNum + 1;
                }
                goodAdapter.notifyDataSetChanged();
                if (mAdapter != null) {
                    // 2 marks an increase for the parent, followed by the same onChoiceChange call
                    // as the decrease path.
                    mAdapter.onGoodsAddOrDelete(bean, 2);//加
                    mAdapter.onChoiceChange();
                }
            });
        }
    }

    /**
     * Description   :item
     */
    public static class InvalidGoodsViewHolder extends RecyclerView.ViewHolder {
        /**
         * Invalid rows show only name, image and regular price, and get no listeners.
         */
        TextView tvInvalid, tvName, tvPrice;
        NiceImageView imvGood;

        public static InvalidGoodsViewHolder instance(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_shop_cart_invalid_good, parent, false);
            return new InvalidGoodsViewHolder(view);
        }

        private InvalidGoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            tvInvalid = itemView.findViewById(R.id.tv_invalid);
            imvGood = itemView.findViewById(R.id.imv_good);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPrice = itemView.findViewById(R.id.tv_price);
        }

        public void onBindView(final NewShopCartListBean.DataBean.GoodBean bean) {
            // Same title rule as the editable row. The price ignores any activity and always comes
            // from bean.price.
            if(bean.sysChannel!=null&& SalesChannelEnum.G_7802.getCode().equals(bean.sysChannel)){
                tvName.setText(CommonUtils.getMsGoodsTitle(itemView.getContext(),bean.productName));
            }else{
                tvName.setText(bean.productName);

            }
            Glide.with(itemView.getContext()).load(bean.productImageUrl).into(imvGood);
            tvPrice.setText(PriceShowUtil.subZeroAndDot(bean.price));
        }
    }
}
