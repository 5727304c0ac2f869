/*
 * Lists the user's collected goods with price, image, title and an optional struck-through
 * original price, and lets the user tick rows for deletion. Selection state is kept in static
 * members of MyCollectionActivity rather than in the adapter: the Delate list of chosen items, the
 * DelateFlag that shows the tick boxes, and the collectdelate label with the running count. Each
 * bind reads Delate to draw the tick, and each tap on a tick adds or removes the row's item and
 * rewrites the label, so the activity and adapter work on that one shared list.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.activity.my.MyCollectionActivity;
import com.cynemex.base.Constants;
import com.cynemex.bean.CenterCollocetJavaBean;
import com.cynemex.utils.CommonUtils;

import java.util.List;

public class CenterColloectAdapter extends BaseAdapter {

    private Context context;
    private String url;
    private List<CenterCollocetJavaBean.DataBean.PageListBean> messagelist;
    /**
     * checkfalg and selectedIndex are scratch values for one tap on a tick; they are fields of the
     * adapter, so all rows share them, and checkfalg is reset after a removal.
     */
    private boolean checkfalg = false;
    private int selectedIndex;

    public CenterColloectAdapter(Context context, List<CenterCollocetJavaBean.DataBean.PageListBean> messagelist) {
        this.context = context;
        this.messagelist = messagelist;
    }

    @Override
    public int getCount() {
        return messagelist.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_centercolloect, null, false);
            viewHolder.totleprice = view.findViewById(R.id.totleprice);
            viewHolder.totleiamge = view.findViewById(R.id.totleiamge);
            viewHolder.totletext = view.findViewById(R.id.totletext);
            viewHolder.jump_L = view.findViewById(R.id.jump_L);
            viewHolder.checkimage = view.findViewById(R.id.checkimage);
            viewHolder.orprice = view.findViewById(R.id.orprice);
            // Visibility of the original price is fixed at inflation from
            // Constants.showOriginalPrice, so recycled rows keep it and a later change to that
            // flag only affects newly inflated rows.
            viewHolder.orprice.setVisibility(Constants.showOriginalPrice ? View.VISIBLE : View.GONE);
            view.setTag(viewHolder);
        } else {
            viewHolder = (CenterColloectAdapter.ViewHolder) view.getTag();
        }
        viewHolder.totleprice.setText("¥" + messagelist.get(i).showPrice);
        Glide.with(context).load(messagelist.get(i).imageUrl).centerCrop().into(viewHolder.totleiamge);//显示图片
        // Items are matched by collectionId; the loop draws the empty tick for each non-matching
        // entry and stops at the first match with the filled tick, so the final image is filled
        // only if some entry matches.
        if (MyCollectionActivity.Delate.size() > 0) {
            for (int j = 0; j < MyCollectionActivity.Delate.size(); j++) {
                if (MyCollectionActivity.Delate.get(j).collectionId == messagelist.get(i).collectionId) {
                    Glide.with(context).load(R.mipmap.ic_cshop_is).centerCrop().into(viewHolder.checkimage);
                    break;
                } else {
                    Glide.with(context).load(R.mipmap.ic_cshop_no).centerCrop().into(viewHolder.checkimage);
                }
            }
        } else {
            Glide.with(context).load(R.mipmap.ic_cshop_no).centerCrop().into(viewHolder.checkimage);
        }

        viewHolder.totletext.setText(messagelist.get(i).spuname);
        viewHolder.orprice.setText("¥" + messagelist.get(i).originalPrice);
        viewHolder.orprice.setPaintFlags(viewHolder.orprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        viewHolder.jump_L.setOnClickListener((v) -> CommonUtils.goGoodsDetail(context, "" + messagelist.get(i).spuId, null));
        if (MyCollectionActivity.DelateFlag) {
            viewHolder.checkimage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkimage.setVisibility(View.GONE);
        }
        viewHolder.checkimage.setOnClickListener((v) -> {
            if (MyCollectionActivity.Delate.size() > 0) {
                for (int j = 0; j < MyCollectionActivity.Delate.size(); j++) {
                    // Example: with Delate holding items whose collectionId is 3 and 7, tapping
                    // the row for 7 sets selectedIndex to 1, removes that entry, and the label
                    // then shows a count of 1; tapping a row for 5 instead appends it and the
                    // count becomes 3.
                    if (MyCollectionActivity.Delate.get(j).collectionId == messagelist.get(i).collectionId) {
                        checkfalg = true; //跳出循环
                        selectedIndex = j;
                        break;
                    }
                }
                if (checkfalg) { //存在被选中的
                    Glide.with(context).load(R.mipmap.ic_cshop_no).centerCrop().into(viewHolder.checkimage);
                    MyCollectionActivity.Delate.remove(selectedIndex);//删除这个位置的选中的
                    checkfalg = false;//把图片和标记恢复
                } else { //不存在被选中的
                    Glide.with(context).load(R.mipmap.ic_cshop_is).centerCrop().into(viewHolder.checkimage);
                    MyCollectionActivity.Delate.add(messagelist.get(i));
                }

            } else {
                Glide.with(context).load(R.mipmap.ic_cshop_is).centerCrop().into(viewHolder.checkimage);
                MyCollectionActivity.Delate.add(messagelist.get(i));
            }
            MyCollectionActivity.collectdelate.setText("删除（" + MyCollectionActivity.Delate.size() + "）");
        });
        return view;
    }

    class ViewHolder {
        private TextView totleprice, totletext, orprice;//图片底下的价格
        private ImageView totleiamge, checkimage; //图片
        private LinearLayout jump_L;//整个条目
    }
}
