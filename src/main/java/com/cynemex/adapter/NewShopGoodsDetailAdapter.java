/*
 * Inflates one itemshopgoodsdetail row for each Integer in the list, reusing recycled rows through
 * an empty holder stored as the tag. It writes no data into the rows; each getView only logs the
 * index given to the constructor.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynemex.R;

import java.util.ArrayList;
import java.util.List;

public class NewShopGoodsDetailAdapter extends BaseAdapter {

    /**
     * Only its size is used; the Integer values are never read.
     */
    private List<Integer> beanlist = new ArrayList<>();
    private Context context;
    private String url;
    private int index;


    public NewShopGoodsDetailAdapter(Context context,List<Integer> list,int index){
        this.context = context;
        this.beanlist = list;
        // index is only written to the log in getView.
        this.index = index;
    }



    @Override
    public int getCount() {
        return beanlist.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the list entry.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view==null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.itemshopgoodsdetail, null, false);

            // The holder is created empty and kept as the tag, so recycled rows skip inflation.
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        // Logs the same constructor index for every row bound.
        Log.i("index",""+index);
        return view;
    }
    class ViewHolder{
        private ImageView image;
        private TextView name;
        private TextView count;
        private TextView time;
    }
}
