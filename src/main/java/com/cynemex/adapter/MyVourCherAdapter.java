/*
 * Shows one voucher entry per row: its certificate name, the remaining count as 尚余N张, a card
 * background chosen by certificate type and a label saying whether it can be given away. getView
 * inflates the row once per recycled view, caches the children in a ViewHolder and rebinds them
 * from the bean at the given position each time.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.bean.VoucherHistoryJavaBean;

import java.util.ArrayList;

public class MyVourCherAdapter extends BaseAdapter {
  
    /**
     * Used as passed to the constructor; the class has no method to replace it, so the list view
     * only rebinds when notified from outside.
     */
    private  ArrayList<VoucherHistoryJavaBean.PageList> beanlist;

    public MyVourCherAdapter(Context context, ArrayList<VoucherHistoryJavaBean.PageList> beanlist ) {
        this.context = context;

        this.beanlist = beanlist;

    }


    private Context context;

    @Override
    public int getCount() {
        return beanlist.size();
    }

    /**
     * Returns the position itself, not the PageList bean.
     */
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.myvouverlist_item, null, false);
            holder.dkh_R = (FrameLayout) convertView.findViewById(R.id.dkh_R);
            holder.nameone = (TextView) convertView.findViewById(R.id.nameone);
            holder.dkh_voucount = (TextView) convertView.findViewById(R.id.dkh_voucount);
            holder.certtype= (TextView) convertView.findViewById(R.id.certtype);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

       VoucherHistoryJavaBean.PageList  beans=beanlist.get(position);

        // Concatenating with an empty string turns any value, including null, into text, so a null
        // name shows as null.
        holder.nameone.setText(""+ beans.getCertName());
        holder.dkh_voucount.setText("尚余"+ beans.getCount()+"张");


        // Certificate types 10, 20, 30 and 40 each get their own background; 11 and every other
        // value share zhibovoubg.
        if (beans.getCertType()==10){
            holder.dkh_R.setBackgroundResource(R.mipmap.jkvoubg);
        }else if (beans.getCertType()==20){
            holder.dkh_R.setBackgroundResource(R.mipmap.hkvoubg);
        }else if (beans.getCertType()==30){
            holder.dkh_R.setBackgroundResource(R.mipmap.qjdvoubg);
        }else if (beans.getCertType()==40){
            holder.dkh_R.setBackgroundResource(R.mipmap.dkhvoubg);
        }else if (beans.getCertType()==11){
            holder.dkh_R.setBackgroundResource(R.mipmap.zhibovoubg);
        }else {
            holder.dkh_R.setBackgroundResource(R.mipmap.zhibovoubg);
        }
        // Only 0 gives 不可转赠; any other value, not just 1, gives 可转赠.
        holder.certtype.setText(beans.getIsGiftGiving()==0?"不可转赠":"可转赠");



        return convertView;
    }

    class ViewHolder {
        private FrameLayout dkh_R;
        private TextView nameone;
        private TextView dkh_voucount;
        private TextView certtype;
    }
}
