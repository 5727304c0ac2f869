/*
 * Binds a sectioned list of home goods. Header rows carry a clickable title. Item rows show a
 * goods image, a title, the current and struck-through original price, up to two tags and a
 * sold-out mark. Each HomeListBean is either a header, read from its header field, or an item that
 * wraps a goods record in t. Child clicks on the title and on the item box are registered for the
 * screen to handle.
 */
package com.cynemex.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.bean.HomeGoodBean;
import com.cynemex.bean.HomeListBean;
import com.cynemex.utils.PriceShowUtil;
import com.cynemex.utils.decoration.RecycleViewDivider;
import com.cynemex.view.FlowLayoutManager;
import com.cynemex.view.NestedRecyclerView;
import com.shehuan.niv.NiceImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InterChangeSectionAdapter extends BaseSectionQuickAdapter<HomeListBean, BaseViewHolder> {

    public InterChangeSectionAdapter(int layoutResId, int sectionHeadResId, List<HomeListBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, HomeListBean item) {

        helper.setText(R.id.title_name, item.header);
        helper.addOnClickListener(R.id.title_name);
        // An empty header hides the whole title row, so a section can start without a visible
        // heading.
        if(item.header.equals("")){
            helper.getView(R.id.title_R).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.title_R).setVisibility(View.VISIBLE);
        }

    }
    @Override
    protected void convert(BaseViewHolder helper, HomeListBean item) {
        // A missing item or goods record returns before any view is touched.
        if (item==null||item.t==null){
            return;
        }
        HomeGoodBean.DataBean.PageDataBean.PageListBean data = item.t;
        WeakReference<ImageView> target = new WeakReference<ImageView>((NiceImageView) helper.getView(R.id.iv_goods_img));
        ImageView imageView = target.get();
        if (imageView != null) {
            // Glide's memory and disk caches are skipped, so the image is fetched on every bind.
            Glide.with(mContext).load(data.getSpuImage()).placeholder(R.mipmap.goodsimage).fitCenter().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
        }
        helper.setText(R.id.tv_name, data.getSpuTitle());
        helper.setText(R.id.tv_now_price,  ""+PriceShowUtil.subZeroAndDot(data.getPrice()));
        helper.setText(R.id.tv_old_price, "¥"+ PriceShowUtil.subZeroAndDot(data.getOriginalPrice()));
        TextView paintTextView = helper.getView(R.id.tv_old_price);
        paintTextView.setPaintFlags(paintTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        //标签
        NestedRecyclerView  flowRecycler =  helper.getView(R.id.flowRecycler);
        // The tag list gets a flow layout and a new NewTagsAdapter on each bind, and a white
        // RecycleViewDivider once.
        flowRecycler.setLayoutManager( new FlowLayoutManager());
        if (flowRecycler.getItemDecorationCount() == 0) {
            flowRecycler.addItemDecoration( new RecycleViewDivider(mContext, 0, 10, mContext.getResources().getColor(R.color.white)));
        }



        NewTagsAdapter tagsAdapter= new NewTagsAdapter();
        flowRecycler.setAdapter(tagsAdapter);
        List<String> data_tag = new ArrayList<>();
        List<String> tag_Data = new ArrayList<>();
        // Tags arrive as one comma-separated string; null leaves the list empty.
        if(data.getTags()!=null){
            data_tag = Arrays.asList(data.getTags().split(","));
        }
        // Only the first two tags are kept: "a,b,c" gives [a, b] and "a" gives [a].
        if (data_tag.size() > 2) {
            //将结果集的前2个数据放入新的集合内
            for (int i = 0; i < 2; i++) {
                tag_Data.add(data_tag.get(i));
            }
        }else{
            for (int i = 0; i < data_tag.size(); i++) {
                tag_Data.add(data_tag.get(i));
            }
        }
        tagsAdapter.setNewData(tag_Data);


        //当tag标签长度为0时，隐藏布局
        if (tag_Data.size() == 0) {
            // INVISIBLE rather than GONE keeps the space the tag row takes, so the item has the
            // same height with or without tags.
            flowRecycler.setVisibility(View.INVISIBLE);
        }else{
            flowRecycler.setVisibility(View.VISIBLE);
        }

        helper.addOnClickListener(R.id.item_box);

        // A getIsList() of 0 shows the sold-out mark; any other value hides it.
        if(data.getIsList()==0){
            helper.getView(R.id.sold_out_logo).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.sold_out_logo).setVisibility(View.GONE);
        }



    }

}
