/*
 * Shows an editable list of spec rows, each with two text fields and a delete icon, and writes
 * user edits straight back into the matching SpecSettingBean. getView binds each row, first
 * swapping out the text watchers left by the row's previous binding, then filling the fields. The
 * delete icon reports the row position to a listener registered with setCusDelClickListener.
 * SetDataNo replaces the list and refreshes the view.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import com.cynemex.R;
import com.cynemex.bean.SpecSettingBean;

import java.util.List;

public class SpecSettingAdapter extends BaseAdapter {

    private Context context;
    private List<SpecSettingBean> beanlist;

    private CusDelClickListener cusDelClickListener;
    /**
     * Keeps the caller's list object rather than a copy, so later edits land in the caller's
     * beans, then redraws all rows.
     */
    public void SetDataNo(List<SpecSettingBean> beanlist){
        this.beanlist=beanlist;
        this.notifyDataSetChanged();
    }


    public SpecSettingAdapter(Context context, List<SpecSettingBean> beanlist) {
        super();
        this.context = context;
        this.beanlist = beanlist;

    }

    @Override
    public int getCount() {
        // beanlist must be non-null before the list view first asks for a count.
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
        ViewHolder viewHolder=null;
        if (convertView == null) {
            viewHolder=new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_spec_setting_item, null, false);
            viewHolder.imvDelete=(ImageView)convertView.findViewById(R.id.imv_delete);
            viewHolder.etInput=(EditText) convertView.findViewById(R.id.et_input);
            viewHolder.etInput2=(EditText) convertView.findViewById(R.id.et_input2);
            convertView.setTag(viewHolder);
        }
        else{
            viewHolder=(ViewHolder)convertView.getTag();
        }
        SpecSettingBean bean=beanlist.get(position);
        // Removes the watchers attached when this recycled row last bound. Without this, setText
        // below would fire the old watchers and copy this bean's text into the previous row's
        // bean.
        if(viewHolder.etInput.getTag() instanceof TextWatcher){
            viewHolder.etInput.removeTextChangedListener((TextWatcher)viewHolder.etInput.getTag());
        }
        if(viewHolder.etInput2.getTag() instanceof TextWatcher){
            viewHolder.etInput2.removeTextChangedListener((TextWatcher)viewHolder.etInput2.getTag());
        }
        viewHolder.etInput.setText(bean.title);
        viewHolder.etInput2.setText(bean.content);

        // The delete icon is hidden while only one row remains, so the last row shows no delete
        // icon.
        viewHolder.imvDelete.setVisibility(getCount()==1?View.GONE:View.VISIBLE);
        // The lambda captures position at bind time. The listener is checked for null on each
        // click, so it may be set after rows are drawn.
        viewHolder.imvDelete.setOnClickListener(v -> {
            if (cusDelClickListener!=null){
                cusDelClickListener.deleteBtn(position);
            }
        });
        // Each bind creates new watchers that hold this row's bean. afterTextChanged stores the
        // field's full current text, so the bean mirrors the field.
        TextWatcher titleWatcher =new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                bean.title=s.toString();
            }
        };
        viewHolder.etInput.addTextChangedListener(titleWatcher);
        // The watcher is kept in the field's tag so the next bind of this recycled view can find
        // and remove it.
        viewHolder.etInput.setTag(titleWatcher);
        TextWatcher contentWatcher =new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                bean.content=s.toString();
            }
        };
        viewHolder.etInput2.addTextChangedListener(contentWatcher);
        viewHolder.etInput2.setTag(contentWatcher);
        return convertView;
    }
    class ViewHolder{
        private EditText etInput,etInput2;
        private ImageView imvDelete;
    }

    public void setCusDelClickListener(CusDelClickListener cusDelClickListener) {
        this.cusDelClickListener = cusDelClickListener;
    }

    /**
     * Receives the position of the row whose delete icon was tapped. The adapter itself changes no
     * data on delete.
     */
    public interface CusDelClickListener{
         void deleteBtn(int tag);
    }


}
