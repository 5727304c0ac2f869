/*
 * Binds each tag bean's name into the label view of its item layout; NewSecondaryPageAdapter fills
 * it with at most two tags per product.
 */
package com.cynemex.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.bean.SecondaryPageBean;

public class NewSecondaryPageTagsAdapter extends BaseQuickAdapter<SecondaryPageBean.DataBean.TagsBean, BaseViewHolder> {
    public NewSecondaryPageTagsAdapter() {
        super(R.layout.new_item_interchangeable_content_tags_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, SecondaryPageBean.DataBean.TagsBean item) {
     // A null tag name is handed to setText unchanged.
     helper.setText(R.id.label,item.getTagName());
    }


}
