/*
 * Binds a list of live-stream goods entries into rows of a BaseAdapter, each showing an image,
 * title, short description and an action icon. Rows reuse inflated views through a ViewHolder
 * stored in the view's tag. The action icon depends on the entry's live flag. When the flag is
 * false, a click opens the goods detail page. When it is true, the click goes to the ShareLisener
 * supplied at construction. SetData swaps in a new list and refreshes the rows.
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
import com.cynemex.bean.OpenZBGoodlistBean;
import com.cynemex.utils.CommonUtils;
import com.shehuan.niv.NiceImageView;

import java.util.List;

public class OpenZhi_GoodAdapter extends BaseAdapter {
    private Context context;
private List<OpenZBGoodlistBean.DataBean.SpuListBean> beanlist;
    /**
     * Optional callback; when it is null, clicks on live entries do nothing.
     */
    private OpenZhi_GoodAdapter.ShareLisener mlisener;


    /**
     * Keeps the given list by reference, then calls notifyDataSetChanged so the ListView
     * re-queries getCount and getView with the new entries.
     */
    public void SetData(List<OpenZBGoodlistBean.DataBean.SpuListBean> beanlist) {
        this.beanlist = beanlist;
        notifyDataSetChanged();
    }

    public OpenZhi_GoodAdapter(Context context, List<OpenZBGoodlistBean.DataBean.SpuListBean> beanlist, OpenZhi_GoodAdapter.ShareLisener mlisener) {
        this.context = context;
        this.beanlist = beanlist;
        this.mlisener = mlisener;
    }

    @Override
    public int getCount() {
        // The list must be non-null here, since its size is read directly.
        return beanlist.size();    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the entry, so callers needing the bean must read
        // the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_openzhibogood, null, false);
            holder.goodimage = convertView.findViewById(R.id.goodimage);
            holder.open = convertView.findViewById(R.id.open);
            holder.content = convertView.findViewById(R.id.content);
            holder.title = convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        OpenZBGoodlistBean.DataBean.SpuListBean bean = beanlist.get(position);

        Glide.with(context).load(bean.getSpuImage()).into(holder.goodimage);
        holder.title.setText(bean.getSpuTitle());
        holder.content.setText(bean.getSimpleDesc());

        // The live flag picks the icon, and the click handler below branches on the same flag.
        Glide.with(context).load(bean.isIfOpenLive()?R.mipmap.openheardshare:R.mipmap.openheardopen).into(holder.open);

        // The listener is reassigned on every bind, so a recycled row's click always acts on the
        // bean for its current position.
        holder.open.setOnClickListener(v -> {
            if(!bean.isIfOpenLive()){
                // spuId is turned into a string for the first argument, and the second is passed
                // as null.
                CommonUtils.goGoodsDetail(context,bean.getSpuId()+"",null);
            }else{
                if(mlisener!=null)
                    mlisener.shareMod(bean);
            }
        });

        return convertView;
    }


    class ViewHolder {

        private TextView title;

        private TextView content;

        private NiceImageView goodimage;

        private ImageView open;


    }


    public  interface ShareLisener{

         void  shareMod(OpenZBGoodlistBean.DataBean.SpuListBean bean);


    }



}
