/*
 * Supplies a fixed, hard-coded list of benefit rows to an Android list view. Each row shows an
 * image, a coloured title and a description, chosen only by the row position and the type passed
 * in. The caller sets the number of rows through count, while getView maps each position to its
 * content, so the two must agree. Rows are recycled through a ViewHolder stored as the view tag.
 * Every matched branch rewrites all four view properties, so a reused row keeps nothing of the
 * entry it showed before.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;

public class MySayListAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, read colour resources and scope Glide image loads, so it must outlive
     * the list's views.
     */
    private Context context;
    /**
     * Row count reported to the list. It is not checked against the entries getView can fill,
     * which are 12 for type 2 and 10 for any other type.
     */
    private int count;
    /**
     * Picks the content set: 2 picks the black-card entries and any other value the gold-card
     * ones. It is fixed for the adapter's lifetime.
     */
    private int type;

    public MySayListAdapter(Context context, int count, int type) {
        this.context = context;
        this.count = count;
        this.type = type;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position itself rather than a data object, since the rows have no
        // backing data; callers get the same value as from getItemId.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means the list has no recycled row to offer. A new row is then
        // inflated, and its child views are looked up once and cached in the holder. Otherwise the
        // cached holder is read back from the tag, which avoids repeated findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null root means no parent supplies layout parameters at this point;
            // the list attaches the returned view itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter__listcardat_item, null, false);
            holder.title = convertView.findViewById(R.id.title);
            holder.content = convertView.findViewById(R.id.content);
            holder.image = convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // type 2 shows the black-card entries, any other type the gold-card entries
        if (type == 2) {
            // Each branch loads one image, then sets the title colour, the title and the
            // description. Positions past 11 match no branch, so the row keeps whatever a recycled
            // view last showed.
            if (position == 0) {
                Glide.with(context).load(R.mipmap.blackgroup1).centerCrop().into(holder.image);
                // The title colour is set on every bind rather than once at inflation, so it
                // always matches the branch that fills the row.
                holder.title.setTextColor(context.getResources().getColor(R.color.blackcartext));
                holder.title.setText("高额奖励收益");
                holder.content.setText("相比体验会员和GT金卡会员，创业店能获得更高的奖励金收益");
            } else if (position == 1) {
                Glide.with(context).load(R.mipmap.blackgroup2).centerCrop().into(holder.image);
                holder.title.setTextColor(context.getResources().getColor(R.color.blackcartext));
                holder.title.setText("超高团队奖励");
                holder.content.setText("相比体验会员和GT金卡会员，创业店能获得高额的团队奖励金收益");
            } else if (position == 2) {
                Glide.with(context).load(R.mipmap.blackgroup3).centerCrop().into(holder.image);
                holder.title.setTextColor(context.getResources().getColor(R.color.blackcartext));
                holder.title.setText("双重奖励提现");
                holder.content.setText("商品分享收益和邀请好友所得的双重奖励金，订单交易成功后可以提现至您的账户");
            } else if (position == 3) {
                Glide.with(context).load(R.mipmap.blackgroup4).centerCrop().into(holder.image);
                holder.title.setTextColor(context.getResources().getColor(R.color.blackcartext));
                holder.title.setText("定制沙龙体验");
                holder.content.setText("定期举办线上培训、线下沙龙和大咖分享会，获得从操作流程、商品知识到销售技巧的专属培训");
            } else if (position == 4) {
                Glide.with(context).load(R.mipmap.blackgroup5).centerCrop().into(holder.image);
                holder.title.setTextColor(context.getResources().getColor(R.color.blackcartext));
                holder.title.setText("自购轻松省钱");
                holder.content.setText("平台全品类商品可任意选择自购，尊享优选商品专享特价区，以更优惠的价格购买精选商品，为您节省一大笔日常生活开支，多买多省。");
            } else if (position == 5) {
                Glide.with(context).load(R.mipmap.blackgroup6).centerCrop().into(holder.image);
                holder.title.setTextColor(context.getResources().getColor(R.color.blackcartext));
                holder.title.setText("商品分享收益");
                // The share entry in this set states its reward ratio with an extra 20% factor,
                // unlike the gold share entry at position 3.
                holder.content.setText("多渠道一键分享，用户通过您的分享链接下单购买商品后，您可获得销售奖励金，比例为(6%-40%)X20%");
            } else if (position == 6) {
                Glide.with(context).load(R.mipmap.blackgroup7).centerCrop().into(holder.image);
                holder.title.setTextColor(context.getResources().getColor(R.color.blackcartext));
                holder.title.setText("专属金牌客服");
                holder.content.setText("可享受在线专属金牌客服全天候服务（16小时*365天），客服会及时并优先解答您的问题");
            } else if (position == 7) {
                Glide.with(context).load(R.mipmap.blackgroup8).centerCrop().into(holder.image);
                holder.title.setTextColor(context.getResources().getColor(R.color.blackcartext));
                holder.title.setText("好友邀请奖励");
                holder.content.setText("邀请好友成为会员或店主后，邀请人能获得一定的推广奖励金，多邀多得");
            } else if (position == 8) {
                Glide.with(context).load(R.mipmap.blackgroup9).centerCrop().into(holder.image);
                holder.title.setTextColor(context.getResources().getColor(R.color.blackcartext));
                holder.title.setText("新人优惠券包");
                holder.content.setText("开通会员/店主后，您将获得一定数额的全品类优惠券");
            } else if (position == 9) {
                Glide.with(context).load(R.mipmap.blackgroup10).centerCrop().into(holder.image);
                holder.title.setTextColor(context.getResources().getColor(R.color.blackcartext));
                holder.title.setText("尊享低价正品");
                holder.content.setText("品牌授权商直供全球数十万爆款热卖商品，尊享精选优质超低价正品");
            } else if (position == 10) {
                Glide.with(context).load(R.mipmap.blackgroup11).centerCrop().into(holder.image);
                holder.title.setTextColor(context.getResources().getColor(R.color.blackcartext));
                holder.title.setText("专属购物节日");
                holder.content.setText("尊享平台摇摇节、会员日等专属购物节，包含平台全品类大型促销、低价秒杀等特色活动");
            } else if (position == 11) {
                Glide.with(context).load(R.mipmap.blackgroup12).centerCrop().into(holder.image);
                holder.title.setTextColor(context.getResources().getColor(R.color.blackcartext));
                holder.title.setText("定期领优惠券");
                holder.content.setText("平台会定期提供面额不等的全品类优惠券，力度更大更省钱");
            }
        } else {
            // The gold set holds ten entries and reuses the black-set titles shifted by two: gold
            // position p shows the title of black position p + 2. For example, gold 0 and black 2
            // show the same title, and gold 9 matches black 11. Only the images, the title colour
            // and the share entry's ratio text differ.
            if (position == 0) {
                Glide.with(context).load(R.mipmap.goldgroup1).centerCrop().into(holder.image);
                holder.title.setTextColor(context.getResources().getColor(R.color.goldcartext));
                holder.title.setText("双重奖励提现");
                holder.content.setText("商品分享收益和邀请好友所得的双重奖励金，订单交易成功后可以提现至您的账户");
            } else if (position == 1) {
                Glide.with(context).load(R.mipmap.goldgroup2).centerCrop().into(holder.image);
                holder.title.setTextColor(context.getResources().getColor(R.color.goldcartext));
                holder.title.setText("定制沙龙体验");
                holder.content.setText("定期举办线上培训、线下沙龙和大咖分享会，获得从操作流程、商品知识到销售技巧的专属培训");
            } else if (position == 2) {
                Glide.with(context).load(R.mipmap.goldgroup3).centerCrop().into(holder.image);
                holder.title.setTextColor(context.getResources().getColor(R.color.goldcartext));
                holder.title.setText("自购轻松省钱");
                holder.content.setText("平台全品类商品可任意选择自购，尊享优选商品专享特价区，以更优惠的价格购买精选商品，为您节省一大笔日常生活开支，多买多省。");
            } else if (position == 3) {
                Glide.with(context).load(R.mipmap.goldgroup4).centerCrop().into(holder.image);
                holder.title.setTextColor(context.getResources().getColor(R.color.goldcartext));
                holder.title.setText("商品分享收益");
                // Same title as black position 5, but the ratio text has no extra factor.
                holder.content.setText("多渠道一键分享，用户通过您的分享链接下单购买商品后，您可获得销售奖励金，比例为6%-40%");
            } else if (position == 4) {
                Glide.with(context).load(R.mipmap.goldgroup5).centerCrop().into(holder.image);
                holder.title.setTextColor(context.getResources().getColor(R.color.goldcartext));
                holder.title.setText("专属金牌客服");
                holder.content.setText("可享受在线专属金牌客服全天候服务（16小时*365天），客服会及时并优先解答您的问题");
            } else if (position == 5) {
                Glide.with(context).load(R.mipmap.goldgroup6).centerCrop().into(holder.image);
                holder.title.setTextColor(context.getResources().getColor(R.color.goldcartext));
                holder.title.setText("好友邀请奖励");
                holder.content.setText("邀请好友成为会员或店主后，邀请人能获得一定的推广奖励金，多邀多得");
            } else if (position == 6) {
                Glide.with(context).load(R.mipmap.goldgroup7).centerCrop().into(holder.image);
                holder.title.setTextColor(context.getResources().getColor(R.color.goldcartext));
                holder.title.setText("新人优惠券包");
                holder.content.setText("开通会员/店主后，您将获得一定数额的全品类优惠券");
            } else if (position == 7) {
                Glide.with(context).load(R.mipmap.goldgroup8).centerCrop().into(holder.image);
                holder.title.setTextColor(context.getResources().getColor(R.color.goldcartext));
                holder.title.setText("尊享低价正品");
                holder.content.setText("品牌授权商直供全球数十万爆款热卖商品，尊享精选优质超低价正品");
            } else if (position == 8) {
                Glide.with(context).load(R.mipmap.goldgroup9).centerCrop().into(holder.image);
                holder.title.setTextColor(context.getResources().getColor(R.color.goldcartext));
                holder.title.setText("专属购物节日");
                holder.content.setText("尊享平台摇摇节、会员日等专属购物节，包含平台全品类大型促销、低价秒杀等特色活动");
            } else if (position == 9) {
                Glide.with(context).load(R.mipmap.goldgroup10).centerCrop().into(holder.image);
                holder.title.setTextColor(context.getResources().getColor(R.color.goldcartext));
                holder.title.setText("定期领优惠券");
                holder.content.setText("平台会定期提供面额不等的全品类优惠券，力度更大更省钱");
            }
        }
        // Glide fills the image asynchronously, so the picture can appear after this view has been
        // returned and laid out.
        return convertView;
    }

    /**
     * Holds the three child views of one inflated row, so rebinding a recycled row skips the
     * lookups. As a non-static inner class, each instance also holds a reference to the adapter.
     */
    class ViewHolder {
        private TextView title;
        private TextView content;
        private ImageView image;
    }
}
