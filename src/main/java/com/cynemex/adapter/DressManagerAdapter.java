/*
 * Fills one ListView row per AddressBean with the receiver's name, phone and full address. Rows
 * are recycled through a ViewHolder stored in each row's tag. getView shows a selection mark by
 * comparing currentAddressId with each address id. Taps on the edit area and on the row container
 * go to the DealWith listener with the row position. setAddressId only stores the id, so the mark
 * changes when rows are next drawn.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynemex.R;
import com.cynemex.lx.bean.AddressBean;
import com.cynemex.utils.CommonUtils;

import java.util.ArrayList;

/**
 * 收货地址列表
 */

public class DressManagerAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept as passed, so getCount and getView read the caller's list directly.
     */
    private ArrayList<AddressBean> beanlist;
    private DealWith itemActionListener;
    private int currentAddressId=-1;//当前选中的地址ID，-1表示不显示选中标记

    public DressManagerAdapter(Context context, ArrayList<AddressBean> beanlist,DealWith itemActionListener) {
        this.context = context;
        this.beanlist = beanlist;
        this.itemActionListener = itemActionListener;

    }
    public void setAddressId(int currentAddressId){
        this.currentAddressId=currentAddressId;
    }

    @Override
    public int getCount() {
        return beanlist.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the AddressBean, so callers must index the list to get
        // the bean.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view==null){
            // Only new rows are inflated and bound; the holder is stored in the tag so that
            // recycled rows skip the id lookups.
            view =LayoutInflater.from(context).inflate(R.layout.item_dressmanagerlist,null,false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder= (ViewHolder) view.getTag();
        }

        AddressBean addressBean = beanlist.get(i);
        // With currentAddressId 7, the row whose id is 7 shows the mark and the other rows use
        // INVISIBLE, which keeps their space. With -1, every row uses GONE, which removes the
        // space.
        if (currentAddressId!=-1){
            holder.imvSelect.setVisibility(currentAddressId==addressBean.getDeliveryAddressId()?View.VISIBLE:View.INVISIBLE);
        }else{
            holder.imvSelect.setVisibility(View.GONE);
        }
        holder.name.setText(addressBean.getReceiverName());
        holder.phone.setText(addressBean.getReceiverTel());
        // The parts are joined with no separators, so "A", "B", "C" and "D" give "ABCD".
        String strAddr = addressBean.getProvinceName()
                + addressBean.getCityName()
                + addressBean.getDistrictName()
                + addressBean.getStreetAddress();
        if (addressBean.getIsdefult()) {

            // The default address passes the joined text and the default icon resource to
            // CommonUtils.getGoodsTitle.
            holder.place.setText(CommonUtils.getGoodsTitle(context, strAddr, R.mipmap.ic_address_defult));

        }else{
            holder.place.setText(strAddr);
        }
        // Listeners are set again on every bind, so a recycled row reports its current position i.
        // Type 1 means the edit area was tapped.
        holder.layEditAddress.setOnClickListener(v -> {
            itemActionListener.GetData(1,i);

        });
        // Type 2 means a tap on the row container.
        holder.managerR.setOnClickListener(v -> {
            itemActionListener.GetData(2,i);
        });
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.imv_select)
        ImageView imvSelect;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.phone)
        TextView phone;
        @BindView(R.id.place)
        TextView place;
        @BindView(R.id.manager_R)
        LinearLayout managerR;
        @BindView(R.id.lay_edit_address)
        FrameLayout layEditAddress;
        @BindView(R.id.card_view)
        LinearLayout cardView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * type tells which area was tapped (1 edit, 2 container), and position is the index into the
     * address list.
     */
    public interface DealWith{
        public void GetData(int type ,int position);
    }
}
