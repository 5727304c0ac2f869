/*
 * Shows a shop's recommended goods from productList in a three-column grid that does not scroll on
 * its own. Tapping a child view of an item opens that product's detail page. productList must be
 * filled before the view is initialised, because it is handed to the adapter only there.
 */
package com.cynemex.fragment.good;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.cynemex.R;
import com.cynemex.adapter.good.JXNInterChangeMenuAdapter;
import com.cynemex.bean.HomeGoodsListBean;
import com.cynemex.fragment.BaseFragment;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.DensityUtil;
import com.cynemex.utils.TDevice;
import com.cynemex.view.CustomRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailRecGoodFragment extends BaseFragment {

    public List<HomeGoodsListBean> productList = new ArrayList<>();

    @Override
    public int getFgLayoutId() {
        return R.layout.fragment_shop_detail_rec_good;
    }

    @Override
    protected void initFgBaseView(View view) {
        CustomRecyclerView customRecyclerView = view.findViewById(R.id.rece_good);
        customRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        customRecyclerView.setNestedScrollingEnabled(false);
        customRecyclerView.setFocusableInTouchMode(false);
        customRecyclerView.requestFocus();
        JXNInterChangeMenuAdapter homeGratoResourceAdapter = new JXNInterChangeMenuAdapter();
        // Each cell gets a third of the screen width left after 42 dp of spacing. On a 1080 px
        // screen where that spacing is 126 px, a cell is 318 px.
        int itemWidth = (TDevice.getScreenWidth() - DensityUtil.dip2px(getContext(), 14f * 3)) / 3;
        homeGratoResourceAdapter.setImgWidth(itemWidth);
        homeGratoResourceAdapter.setShowTag(false);
        customRecyclerView.setAdapter(homeGratoResourceAdapter);
        homeGratoResourceAdapter.setOnItemChildClickListener((adapter, view1, position) ->
                CommonUtils.goGoodsDetail(getContext(), productList.get(position).getSpuId() + "", null)
        );
        homeGratoResourceAdapter.setNewData(productList);
    }
}
