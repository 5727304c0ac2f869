/*
 * Lists editable spec variants. Each row shows a fixed title, three text inputs for original
 * price, sale price and stock, and a cover image loaded with Glide. ButterKnife injects the
 * ViewHolder fields when a row is first inflated, and getView rebinds watchers so typing writes
 * each field back into the row's SpecSettingEditBean. Taps on the image area report only the row
 * index through AddimageListener.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.bean.SpecSettingEditBean;

import java.util.List;

public class SpecSettingEditAdapter extends BaseAdapter {

    private Context context;
    private List<SpecSettingEditBean> beanlist;
    private AddimageListener addimageListener;

    /**
     * Replaces the list reference and redraws. The adapter keeps no copy, so edits go into the
     * caller's beans.
     */
    public void SetDataNo(List<SpecSettingEditBean> list){
        this.beanlist=list;
        this.notifyDataSetChanged();
    }


    public SpecSettingEditAdapter(Context context, List<SpecSettingEditBean> beanlist) {
        super();
        this.context = context;
        this.beanlist = beanlist;

    }

    @Override
    public int getCount() {
        return beanlist.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // ButterKnife binds the holder once per inflated view. Recycled views take it back from
        // the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_spec_setting_edit_item, null, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SpecSettingEditBean bean = beanlist.get(position);
        // Old watchers from the view's previous row are removed before setText. Otherwise, filling
        // in this bean's values would overwrite the previous bean's price and stock strings.
        if (viewHolder.etOriginalPrice.getTag() instanceof TextWatcher) {
            viewHolder.etOriginalPrice.removeTextChangedListener((TextWatcher) viewHolder.etOriginalPrice.getTag());
        }
        if (viewHolder.etSalePrice.getTag() instanceof TextWatcher) {
            viewHolder.etSalePrice.removeTextChangedListener((TextWatcher) viewHolder.etSalePrice.getTag());
        }
        if (viewHolder.etStock.getTag() instanceof TextWatcher) {
            viewHolder.etStock.removeTextChangedListener((TextWatcher) viewHolder.etStock.getTag());
        }
        // The title is plain text and is not edited, so it has no watcher.
        viewHolder.tvTitle.setText(bean.title);
        viewHolder.etOriginalPrice.setText(bean.originalPrice);
        viewHolder.etSalePrice.setText(bean.salePrice);
        viewHolder.etStock.setText(bean.stock);
        // Each watcher closes over this bind's bean and stores the field's whole text as a String,
        // with no number parsing. An empty field yields an empty string.
        TextWatcher originalPriceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                bean.originalPrice = s.toString();
            }
        };
        viewHolder.etOriginalPrice.addTextChangedListener(originalPriceWatcher);
        // Tagged so the next rebind of this view can detach it.
        viewHolder.etOriginalPrice.setTag(originalPriceWatcher);
        TextWatcher salePriceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                bean.salePrice = s.toString();
            }
        };
        viewHolder.etSalePrice.addTextChangedListener(salePriceWatcher);
        viewHolder.etSalePrice.setTag(salePriceWatcher);
        TextWatcher stockWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                bean.stock = s.toString();
            }
        };
        viewHolder.etStock.addTextChangedListener(stockWatcher);
        viewHolder.etStock.setTag(stockWatcher);

        // Reports the bound position. The null check at click time lets the listener be set after
        // rows are drawn.
        viewHolder.addimageR.setOnClickListener(v -> {
            if (addimageListener!=null){
                addimageListener.addimage(position);
            }
        });
        // The cover is hidden when the bean has no image path, e.g. null or "". Glide still gets
        // the load call, so any request left on a reused view is replaced.
        viewHolder.imvCover.setVisibility(TextUtils.isEmpty(bean.image)?View.GONE:View.VISIBLE);
        Glide.with(context).load(bean.image).into(viewHolder.imvCover);
        return convertView;
    }
    static class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.et_original_price)
        EditText etOriginalPrice;
        @BindView(R.id.et_sale_price)
        EditText etSalePrice;
        @BindView(R.id.et_stock)
        EditText etStock;
        @BindView(R.id.imv_cover)
        ImageView imvCover;
        @BindView(R.id.addimage_R)
        FrameLayout addimageR;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }



     }

    public void setAddimageListener(AddimageListener addimageListener) {
        this.addimageListener = addimageListener;
    }

    /**
     * Receives the index of the row whose image area was tapped.
     */
    public interface AddimageListener{
        void addimage(int tag);
    }


}
