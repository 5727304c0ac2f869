/*
 * Shows one row per element of an integer list without reading the elements; each row's behaviour
 * comes only from the index and flag given at construction. Rows are inflated once and reused
 * through a ViewHolder kept in the row's tag. With index 2 the jump arrow is shown and tapping the
 * text area starts QlistDtailAct with "show" set to false. When the flag is set, tapping the user
 * image opens a centered dialog built by Dia.
 */
package com.cynemex.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.activity.shop.QlistDtailAct;
import com.cynemex.utils.CustomDialog;

import java.util.List;

public class NewShopmanagerAdapter extends BaseAdapter {
    private Context context;
    private List<Integer> beanlist;
    private int index;
    private String url;
    private boolean Flag;
    /**
     * index 2 turns on the jump arrow and detail navigation for every row; isFlag turns on the
     * image-tap dialog.
     */
    public NewShopmanagerAdapter(Context context, List<Integer> beanlist,int index ,boolean isFlag) {
        this.context = context;
        this.beanlist = beanlist;
        this.index= index;
        this.Flag=isFlag;
    }

    @Override
    public int getCount() {
        // Only the list size is used, so the row count follows the list while its values are
        // ignored.
        return beanlist.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the list element.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        NewShopmanagerAdapter.ViewHolder holder;
        if (convertView == null) {
            holder = new NewShopmanagerAdapter.ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.newshopmanagernitem, null, false);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.count = (TextView) convertView.findViewById(R.id.count);
            holder.phone = (TextView) convertView.findViewById(R.id.phone);
            holder.totlesale = (TextView) convertView.findViewById(R.id.totlesale);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.userimage=convertView.findViewById(R.id.userimage);
            holder.jump=convertView.findViewById(R.id.jump);
            holder.userrole=convertView.findViewById(R.id.userrole);
            holder.textcontent=convertView.findViewById(R.id.textcontent);
            holder.mouthsale=convertView.findViewById(R.id.mouthsale);
            convertView.setTag(holder);
        } else {
            // A recycled row already holds its looked-up views in the tag, so no findViewById
            // calls are repeated.
            holder = (NewShopmanagerAdapter.ViewHolder) convertView.getTag();
        }
        Log.i("index",""+index);

        // Visibility is set in both branches because a recycled row keeps whatever state it had
        // before.
        if (index==2){
            holder.jump.setVisibility(View.VISIBLE);
        }else {
            holder.jump.setVisibility(View.GONE);
        }
        // Listeners are reassigned on every bind, replacing the ones left from the row's previous
        // position.
        holder.userimage.setOnClickListener(v -> {
            if (Flag == true) {
                Dia();
            }
        });
        holder.textcontent.setOnClickListener(v -> {
            if (index==2){
                Intent intent = new Intent(context, QlistDtailAct.class);
                intent.putExtra("show", false);
                context.startActivity(intent);
            }

        });
        return convertView;
    }


    /**
     * Each tap inflates a fresh dialog layout and dialog, so repeated taps create separate
     * dialogs; only the close icon's dismiss is wired here.
     */
    private void Dia() {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_shopdatadialog, null, false);
        Dialog dialog = CustomDialog.createDialog(context, view, Gravity.CENTER, true, false);
        ImageView back = view.findViewById(R.id.colse);
        back.setOnClickListener(v -> {
            dialog.dismiss();
        });

    }

    /**
     * Caches the row's views; getView reads only jump, userimage and textcontent.
     */
    class ViewHolder {
        private TextView time ;
        private TextView count;
        private TextView phone;
        private TextView totlesale;
        private TextView name;
        private ImageView userimage;
        private ImageView jump;
        private ImageView userrole;
        private LinearLayout textcontent;
        private TextView mouthsale;
    }
}
