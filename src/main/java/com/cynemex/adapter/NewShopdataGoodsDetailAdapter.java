/*
 * Shows a ListView of image-only rows, one per Integer in the list; the Integer values themselves
 * are never read. Tapping any image builds a centred dialog from a fixed layout, so the list's
 * size is the only thing the data decides.
 */
package com.cynemex.adapter;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.utils.CustomDialog;

import java.util.List;

public class NewShopdataGoodsDetailAdapter extends BaseAdapter {
    private int index;
    private Context context;
    private List<Integer> beanlist;
    private String url;

    public NewShopdataGoodsDetailAdapter(Context context, List<Integer> beanlist, int index) {
        this.context = context;
        this.beanlist = beanlist;
        this.index = index;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.itemshopdatagoodsdetail, null, false);
            holder.goodimage = convertView.findViewById(R.id.goodimage);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Log.i("index", index + "");
        // The listener is reassigned on every bind and ignores position, so each row opens the
        // same dialog.
        holder.goodimage.setOnClickListener(v -> Dia());
        return convertView;
    }

    /**
     * Builds the dialog from activity_shopdatadialog through CustomDialog.createDialog, with
     * Gravity.CENTER and the flags true and false. The colse view inside that layout dismisses it.
     */
    private void Dia() {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_shopdatadialog, null, false);
        final Dialog dialog = CustomDialog.createDialog(context, view, Gravity.CENTER, true, false);
        ImageView colse = view.findViewById(R.id.colse);
        colse.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Only goodimage is looked up and assigned; the other fields stay null.
     */
    class ViewHolder {
        private ImageView goodimage;
        private TextView name;
        private TextView time;
        private TextView count;
    }
}
