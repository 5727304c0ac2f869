/*
 * Binds each tag of a goods item to a single-label layout, fixed in the constructor, and sets that
 * label's text to the tag's name.
 */
package com.cynemex.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.bean.SecondaryPageBean;

public class SecondaryPageTagsAdapter extends BaseQuickAdapter<SecondaryPageBean.DataBean.TagsBean, BaseViewHolder> {

    public SecondaryPageTagsAdapter() {
        super(R.layout.item_interchangeable_content_tags_img);
    }


    @Override
    protected void convert(BaseViewHolder helper, SecondaryPageBean.DataBean.TagsBean item) {
        helper.setText(R.id.label,item.getTagName());

    }
}
