/*
 * Binds a list of tags to rows that each show the tag's name in a label view.
 */
package com.cynemex.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.bean.InterchangeableBean;

public class TagsAdapter extends BaseQuickAdapter<InterchangeableBean.DataBean.ItemModuleChildBean.SpuDatasBean.TagsBean, BaseViewHolder> {

    public TagsAdapter() {
        super(R.layout.item_interchangeable_content_tags_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, InterchangeableBean.DataBean.ItemModuleChildBean.SpuDatasBean.TagsBean item) {
        // Only the name is bound. No click handling is set here.
        helper.setText(R.id.label, item.getTagName());
    }
}
