/*
 * Shows each string of the list as a label by setting it into tv_label; the no-argument
 * constructor uses adapter_new_tags_item, while the other takes any layout that contains tv_label.
 */
package com.cynemex.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;

public class NewTagsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public NewTagsAdapter() {
        super(R.layout.adapter_new_tags_item);
    }

    public NewTagsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String titleChannel) {
        baseViewHolder.setText(R.id.tv_label, titleChannel);
    }
}
