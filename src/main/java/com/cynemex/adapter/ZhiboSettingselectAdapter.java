/*
 * Backs a plain ListView of live-stream goods and changes its rows and callbacks to match typeflag
 * and buyflag. typeflag picks which host activity the Context is cast to. It also picks which
 * goods-count badge getCount refreshes each time the list asks for its size. getView binds one
 * Goods per row: image, title, price, optional bonus, a reverse serial number and a show-state
 * icon with an on/off-screen button. Taps are passed to the two optional listener interfaces by
 * row position. remove and insert edit the caller's list in place and then refresh.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.activity.shop.live.PlayBackVideoAct;
import com.cynemex.activity.shop.live.S2Act;
import com.cynemex.activity.shop.live.UpdateZhiBoGoodsAct;
import com.cynemex.activity.shop.live.ZhiBoGoodsAct;
import com.cynemex.base.Constants;
import com.cynemex.bean.Goods;
import com.cynemex.enums.GoodsShowStateEnum;
import com.cynemex.fragment.ZhiBoGoodsFragment;
import com.cynemex.fragment.ZhiBoGoodsFragment1;
import com.cynemex.utils.CommonUtils;

import java.util.List;

public class ZhiboSettingselectAdapter extends BaseAdapter {
    // 填充数据的list
    private List<Goods> followList;
    // 上下文
    private Context mContext;
    // 用来控制布局中的组件
    private LayoutInflater mInflater;
    /**
     * Only the activity field that matches typeflag is set; the other three stay null. Only
     * mActivity is read later, in getCount.
     */
    private ZhiBoGoodsAct mActivity;
    private PlayBackVideoAct pActivity;
    private S2Act sActivity;
    private UpdateZhiBoGoodsAct UActivity;
    /**
     * 0, 1, 2 and 3 select the host activity type in the constructor; 0, 2 and 3 also pick the
     * count badge in getCount. Only 2 shows the screen button and wires the delete icon.
     */
    private int typeflag   = 0;
    /**
     * 1 shows the buy button and hides the delete area; any other value shows the delete area
     * instead.
     */
    private int buyflag    = 0;
    private CusClickListener cusClickListener;
    private CusDelClickListener cusDelClickListener;
    /**
     * 是否隐藏 imvShowState 表示直播商品上下架 的布局
     */
    private boolean hideImvShowState = false;

    public void setHideImvShowState(boolean hideImvShowState) {
        this.hideImvShowState = hideImvShowState;
    }

    /**
     * The list is stored by reference, so remove and insert change the caller's list as well. The
     * context must be the activity type that typeflag names, or the cast throws
     * ClassCastException; any typeflag outside 0 to 3 casts nothing.
     */
    public ZhiboSettingselectAdapter(Context context, List<Goods> data, int typeflag, int buyflag) {
        mContext = context;
        this.followList = data;
        //创建视图容器并设置上下文
        mInflater = LayoutInflater.from(mContext);
        this.typeflag = typeflag;
        if (typeflag == 0) {
            mActivity = (ZhiBoGoodsAct) context;
        } else if (typeflag == 1) {
            pActivity = (PlayBackVideoAct) context;
        } else if (typeflag == 2) {
            sActivity = (S2Act) context;
        } else if (typeflag == 3) {
            UActivity = (UpdateZhiBoGoodsAct) context;
        }
        this.buyflag = buyflag;

    }

    /*
     *重写 BaseAdapter抽象类需要实现的方法
     * getCount方法用于返回将要显示的所有数据数量
     *
     */
    @Override
    public int getCount() {
        // ListView calls getCount often, so this refreshes the matching count badge every time. It
        // is hidden when the list is empty, otherwise set to the size. typeflag 0 writes into the
        // host activity, 2 and 3 into static fields of the two fragment classes, which must
        // already be set. typeflag 1 touches no badge.
        if (typeflag == 0) {
            mActivity.count.setVisibility(followList.size() == 0 ? View.GONE : View.VISIBLE);
            mActivity.count.setText(followList.size() + "");
        } else if (typeflag == 2) {

            ZhiBoGoodsFragment.count.setVisibility(followList.size() == 0 ? View.GONE : View.VISIBLE);
            ZhiBoGoodsFragment.count.setText(followList.size() + "");
        } else if (typeflag == 3) {

            ZhiBoGoodsFragment1.count.setVisibility(followList.size() == 0 ? View.GONE : View.VISIBLE);
            ZhiBoGoodsFragment1.count.setText(followList.size() + "");
        }

        return followList.size();
    }

    /*
     * getItem 用于返回列表项的数据
     */
    @Override
    public Object getItem(int position) {
        return followList.get(position);
    }


    /*
     * getItemId 用于返回列表项的id
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /*
     * getView 用于为每一个列表项提供显示的视图
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        //判断是否为convertView是否为空，如果为空则分配一个新的view
        if (convertView == null) {
            // convertView视图赋值
            holder = new ViewHolder();
            //使用视图容器加载特定布局
            convertView = mInflater.inflate(R.layout.adapter_goods_sale_select, null);
            // 获取视图布局中的所有组件
            holder.goodimage = (ImageView) convertView.findViewById(R.id.goodimage);
            holder.delete = (ImageView) convertView.findViewById(R.id.dd_delete);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.gold = (TextView) convertView.findViewById(R.id.gold);
            holder.count = (TextView) convertView.findViewById(R.id.count);
            holder.update = (ImageView) convertView.findViewById(R.id.update);
            holder.move = (ImageView) convertView.findViewById(R.id.dd_move);
            holder.delete_L = (LinearLayout) convertView.findViewById(R.id.delete_L);
            holder.buy = (TextView) convertView.findViewById(R.id.buy);
            holder.tv_shangping = (TextView) convertView.findViewById(R.id.tv_shangping);
            holder.imvShowState = (ImageView) convertView.findViewById(R.id.imv_showState);

            //通过设置holder来缓存convertView
            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
        }
        Goods goods = followList.get(position);
        //给holder的组件赋值
        Glide.with(mContext).load(goods.getSpuImage()).into(holder.goodimage);

        // Rows are numbered from the bottom: with 5 goods, position 0 shows "5" and position 4
        // shows "1".
        holder.count.setText("" + (followList.size() - position));

        holder.content.setText(CommonUtils.getGoodsTitle(mContext, goods.salesChannel, followList.get(position).getSpuTitle()));
        holder.price.setText(followList.get(position).getPrice());
        // The bonus line is shown only when the build is not the isYzxmChannel variant and the
        // bonus string is non-empty.
        if (!Constants.isYzxmChannel
                && !TextUtils.isEmpty(goods.getBonus())) {
            holder.gold.setVisibility(View.VISIBLE);
            holder.gold.setText("佣金¥" + followList.get(position).getBonus());
        } else {
            holder.gold.setVisibility(View.GONE);
        }
        holder.update.setVisibility(View.GONE);
        // Each visibility is set on both branches because a recycled row keeps whatever the
        // previous binding left.
        if (buyflag == 1) {
            holder.delete_L.setVisibility(View.GONE);
            holder.buy.setVisibility(View.VISIBLE);
        } else {
            holder.delete_L.setVisibility(View.VISIBLE);
            holder.buy.setVisibility(View.GONE);
            holder.tv_shangping.setVisibility(typeflag == 2 ? View.VISIBLE : View.GONE);
        }

        // The listener is told first; the goods detail page then opens by spuCode whether or not a
        // listener is set.
        holder.buy.setOnClickListener(v -> {
            if (cusClickListener != null) {
                cusClickListener.clickBuyBtn(position);
            }

            CommonUtils.goGoodsDetail(mContext, null, followList.get(position).getSpuCode());
        });


        /**
         * 显示上下架
         */
        if (goods.showState == GoodsShowStateEnum.NONE.getCode()) {
            // The NONE show state hides the indicator and offers the "上屏" button in white on a
            // gradient. Any other state shows a static icon for WAIT, or the animated one
            // otherwise, and the greyed "下屏" button.
            holder.imvShowState.setVisibility(View.GONE);
            holder.tv_shangping.setText("上屏");
            holder.tv_shangping.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tv_shangping.setBackgroundResource(R.drawable.bg_ff2a32_to_ff567d_radius12_shape);
        } else {
            //正在讲解的 gif
            Glide.with(mContext)
                    .load(goods.showState == GoodsShowStateEnum.WAIT.getCode()
                            ? R.mipmap.ic_goods_djj : R.mipmap.ic_goods_jjz_gif) //等待讲解
                    .into(holder.imvShowState);
            holder.imvShowState.setVisibility(View.VISIBLE);

            holder.tv_shangping.setText("下屏");
            holder.tv_shangping.setTextColor(mContext.getResources().getColor(R.color.color_666));
            holder.tv_shangping.setBackgroundResource(R.drawable.bg_radius12_stroke05_666666_shape);
        }

        // This runs after the show-state branch, so hiding the indicator wins over any state that
        // set it visible.
        if (hideImvShowState) {
            holder.imvShowState.setVisibility(View.GONE);
        }

        holder.tv_shangping.setOnClickListener(v -> {
            if (cusClickListener != null) {
                cusClickListener.clickBtn(position);
            }

        });

        // Only in typeflag 2 does tapping the delete icon reach cusDelClickListener.
        if (typeflag == 2) {
            holder.delete.setOnClickListener(v -> {
                if (cusDelClickListener != null) {
                    cusDelClickListener.deleteBtn(position);
                }

            });
        }

        return convertView;
    }

    class ViewHolder {
        private ImageView goodimage;
        private ImageView delete;
        private TextView content;
        private TextView price;
        private TextView gold;
        private TextView count;
        private ImageView update;
        private ImageView move;
        private LinearLayout delete_L;
        private TextView buy, tv_shangping;
        private ImageView imvShowState;
    }

    /**
     * Position must be within the list, or List.remove throws IndexOutOfBoundsException;
     * notifyDataSetChanged then redraws the rows and recomputes the badge through getCount.
     */
    public void remove(int position) {
        followList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * The position may range from 0 up to the current size, where the goods is appended; later
     * rows shift down and are renumbered.
     */
    public void insert(Goods goods, int position) {
        followList.add(position, goods);
        notifyDataSetChanged();
    }

    public void setCusClickListener(CusClickListener cusClickListener) {
        this.cusClickListener = cusClickListener;
    }

    public void setCusDelClickListener(CusDelClickListener cusDelClickListener) {
        this.cusDelClickListener = cusDelClickListener;
    }

    /**
     * Both callbacks receive the row position, not the Goods, so callers look it up in their own
     * list.
     */
    public interface CusClickListener {
        void clickBtn(int position);

        void clickBuyBtn(int position);
    }

    public interface CusDelClickListener {
        void deleteBtn(int position);
    }
}
