/*
 * Renders each product property as a titled row that holds a nested flow-layout list of its
 * values. Tapping a value toggles it as the single selected value for that property. Each convert
 * call builds a fresh FlowAdapter over the property's value list. A tap flips the isSelected flags
 * in that same list through changClick, redisplays it, and reports the property name and list to
 * GetClickChange.
 */
package com.cynemex.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.bean.GoodDetialBean;
import com.cynemex.utils.DensityUtil;
import com.cynemex.utils.decoration.SpaceItemDecoration;
import com.cynemex.view.FlowLayoutManager;
import com.cynemex.view.NestedRecyclerView;

import java.util.List;

public class SpecificationAdapter extends BaseQuickAdapter<GoodDetialBean.DataBean.PropertysListBean, BaseViewHolder> {

    private Context mContext;
    private GetClickChange changeListener;
    public SpecificationAdapter(Context context, GetClickChange listener) {
        super(R.layout.item_dialog_specification);
        mContext = context;
        changeListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodDetialBean.DataBean.PropertysListBean item) {
        helper.setText(R.id.title, item.getPropertyName());
        NestedRecyclerView recyclerView = helper.getView(R.id.des);
        FlowLayoutManager fml = new FlowLayoutManager();
        // The tag marks an item view that already has its spacing decoration. Recycled views skip
        // adding another, which would otherwise stack more spacing on every bind.
        if (helper.itemView.getTag() == null){
            recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(mContext, 8), 0, DensityUtil.dip2px(mContext, 10)));
            helper.itemView.setTag("item");
        }
        recyclerView.setLayoutManager(fml);
        recyclerView.setFocusable(false);
        // A new child adapter and layout manager are attached on every bind, so selection state
        // lives only in the beans, not in the adapters.
        FlowAdapter adapter = new FlowAdapter(mContext);
        adapter.setNewData(item.getPropertyValue());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                List<GoodDetialBean.DataBean.PropertyValueBean> list = changClick(item.getPropertyValue(),position);
                adapter1.setNewData(list);
                if (changeListener != null){
                    changeListener.getChange(item.getPropertyName(),list);
                    // The outer list is redrawn only when a listener is set, and that redraw
                    // rebuilds every property's child list.
                    notifyDataSetChanged();
                }

        });
    }

    /**
     * Selection toggles in place: the tapped index flips and all others are cleared. E.g. with
     * flags [true,false,false], pos 0 gives all false, and pos 2 gives [false,false,true]. The
     * same list object is returned.
     */
    private List<GoodDetialBean.DataBean.PropertyValueBean> changClick(List<GoodDetialBean.DataBean.PropertyValueBean> list,int pos) {
        for (int i = 0; i < list.size(); i++) {
            if (i == pos) {
                list.get(i).isSelected = !list.get(i).isSelected;
            } else {
                list.get(i).isSelected = false;
            }
        }
        return list;
    }

    public interface GetClickChange{
         void getChange(String title,List<GoodDetialBean.DataBean.PropertyValueBean> list);
    }
}
