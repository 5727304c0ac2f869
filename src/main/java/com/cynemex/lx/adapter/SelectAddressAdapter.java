/*
 * Renders each AddressBean as one list row: the joined address text, a default marker and grey
 * background for the default address, the receiver's name and phone, and a check icon on the row
 * whose id equals the one set by setAddressId. The edit icon is registered as a child click, so
 * the list's child-click listener receives it.
 */
package com.cynemex.lx.adapter;

import android.text.Html;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.lx.bean.AddressBean;

public class SelectAddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {
    public SelectAddressAdapter() {
        super(R.layout.item_recyclerview_address_select);
    }

    /**
     * Stays -1 until setAddressId is called.
     */
    private int currentAddressId = -1;

    public void setAddressId(int addressId) {
        currentAddressId = addressId;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        // Parts are joined with single spaces, for example "P C D S" for province P, city C,
        // district D and street S.
        String addrDetail = item.getProvinceName() + " " + item.getCityName() + " " + item.getDistrictName() + " " + item.getStreetAddress();
        if (item.getIsdefult()) {
            // The default_address string is a format whose placeholder takes the address; its
            // result is rendered as HTML. This reads resources through getRecyclerView, so the
            // adapter must already be bound to a list.
            helper.setText(R.id.tv_address_detail, Html.fromHtml(String.format(getRecyclerView().getContext().getResources().getString(R.string.default_address), addrDetail)));
            helper.getConvertView().setBackgroundColor(0xfff3f3f3);
        } else {
            helper.setText(R.id.tv_address_detail, addrDetail);
            // Resource 0 clears the background, so a recycled view does not keep the grey fill
            // from a default row.
            helper.getConvertView().setBackgroundResource(0);
        }
        if (item.getDeliveryAddressId() == currentAddressId) {
            helper.getView(R.id.iv_address_select).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so unselected rows keep the same
            // layout.
            helper.getView(R.id.iv_address_select).setVisibility(View.INVISIBLE);
        }
        helper.setText(R.id.tv_person, item.getReceiverName());
        helper.setText(R.id.tv_phone, item.getReceiverTel());
        helper.addOnClickListener(R.id.iv_edit_address);
    }
}
