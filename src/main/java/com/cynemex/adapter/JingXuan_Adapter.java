/*
 * Shows a list of activities, each row holding an optional banner image and a grid of that
 * activity's products. getView binds the banner with Glide and sets a click that opens a secondary
 * product-list page. It then gives the grid a new JingXuanItem_Adapter over the activity's
 * products, with a click that opens the product detail page. Before the secondary page starts,
 * GetMapData fills the map and shareBean fields with sort parameters and share links from the
 * stored user session, and those fields are put into the intent. setGridViewHeightBasedOnChildren
 * is a static helper that sizes a GridView to its full content height.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.activity.NewSecondaryPageActivity;
import com.cynemex.activity.ShopDetialActivity;
import com.cynemex.base.Constants;
import com.cynemex.bean.NewInterchangerableBean;
import com.cynemex.bean.SerializableMap;
import com.cynemex.bean.ShareBean;
import com.cynemex.bean.UserSession;
import com.cynemex.utils.SharedPreferencesUtil;
import com.cynemex.view.CustomRoundAngleImageView;
import com.cynemex.view.MyGridView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JingXuan_Adapter extends BaseAdapter {

    private Context context;
    private List<NewInterchangerableBean.DataBean.ACTIVITYBean.ActivityListBean> beanlist = new ArrayList<>();
    private JingXuanItem_Adapter adapter;
    private SerializableMap map;
    private String url;
    private ShareBean shareBean;
    private UserSession userSession;

    /**
     * Stores the list as given. SetData can replace it later.
     */
    public JingXuan_Adapter(Context context, ArrayList<NewInterchangerableBean.DataBean.ACTIVITYBean.ActivityListBean> list) {
        this.context = context;
        this.beanlist = list;
    }

    @Override
    public int getCount() {
        return beanlist.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    /**
     * Swaps in a new activity list and redraws. The old list is dropped, not merged.
     */
    public void SetData(List<NewInterchangerableBean.DataBean.ACTIVITYBean.ActivityListBean> list){
        this.beanlist=list;
        notifyDataSetChanged();
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_jingxuanview, null, false);
            viewHolder.jingxuan_image = view.findViewById(R.id.jingxuan_image);
            viewHolder.jingxuan_list = view.findViewById(R.id.jingxuan_list);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // A null image URL hides the banner. Any other value shows it and loads it with a
        // placeholder.
        if (beanlist.get(i).getImageUrl() != null) {
            viewHolder.jingxuan_image.setVisibility(View.VISIBLE);
            Glide.with(context).load(beanlist.get(i).getImageUrl()).placeholder(R.mipmap.jingdefaultimage).fitCenter().into(viewHolder.jingxuan_image);
        } else {
            viewHolder.jingxuan_image.setVisibility(View.GONE);
        }
        // The listener is set on every bind and captures this position, so a recycled row opens
        // the activity it currently shows.
        viewHolder.jingxuan_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                // Must run before the extras are added, because it assigns the map and shareBean
                // fields that the intent carries. Those fields are overwritten on each click.
                GetMapData();
                intent.putExtra("falg", true);
                intent.putExtra("mParams", map);
                // The content path ends with this activity's id, which tells the secondary page
                // which activity to list.
                intent.putExtra("contents", Constants.GETSECONDCATEGORYCONTENT + "/spu_list//" + beanlist.get(i).getId());
                intent.putExtra("hide", false);
                intent.putExtra("itemModuleName", "" + beanlist.get(i).getTitle());
                intent.setClass(context, NewSecondaryPageActivity.class);
                intent.putExtra("shareBean",shareBean);
                context.startActivity(intent);
            }
        });
        if (beanlist.get(i).getProductList() != null){
            viewHolder.jingxuan_list.setVisibility(View.VISIBLE);
        // A new child adapter is built on each bind. The adapter field keeps only the last one
        // created.
        adapter = new JingXuanItem_Adapter(context, beanlist.get(i).getProductList());
        viewHolder.jingxuan_list.setAdapter(adapter);

            viewHolder.jingxuan_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int j, long l) {
                    Intent intent = new Intent(context, ShopDetialActivity.class);
                    // The clicked cell index j picks the product from this row's list, and its
                    // spuId is passed as a string.
                    intent.putExtra("spuid",""+beanlist.get(i).getProductList().get(j).getSpuId());
                    context.startActivity(intent);
                }
            });
        }else {
            // Rows whose product list is null hide the grid.
            viewHolder.jingxuan_list.setVisibility(View.GONE);
        }



        return view;
    }

    public static void setGridViewHeightBasedOnChildren(GridView gridView) {
        // 获取GridView对应的Adapter
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int rows;
        int columns = 0;
        int horizontalBorderHeight = 0;
        Class<?> clazz = gridView.getClass();
        // Reads the column count and the vertical spacing from GridView's private fields by
        // reflection. If that fails, the exception is printed and the zero defaults remain.
        try {
            //利用反射，取得每行显示的个数
            Field column = clazz.getDeclaredField("mRequestedNumColumns");
            column.setAccessible(true);
            columns = (Integer) column.get(gridView);
            //利用反射，取得横向分割线高度
            Field horizontalSpacing = clazz.getDeclaredField("mVerticalSpacing");
            horizontalSpacing.setAccessible(true);
            horizontalBorderHeight = (Integer) horizontalSpacing.get(gridView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //判断数据总数除以每行个数是否整除。不能整除代表有多余，需要加一行
        if (listAdapter.getCount() % columns > 0) {
            rows = listAdapter.getCount() / columns + 1;
        } else {
            rows = listAdapter.getCount() / columns;
        }
        int totalHeight = 0;
        for (int i = 0; i < rows; i++) {
            //只取一项，针对所有项总高都一样的情况，如果所有项不都是一样的总高一样的情况，需要每项都取出来比较高度，累加
            View listItem = listAdapter.getView(i, null, gridView);
            // The loop measures item i as the height of row i, for example items 0, 1 and 2 for
            // three rows. measure(0, 0) passes UNSPECIFIED specs, so each item reports its natural
            // height.
            listItem.measure(0, 0);
            //取得一行的高度，并累加到所有行的总高上
            int h = listItem.getMeasuredHeight();
            totalHeight += h;
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        //高度加上所有的分割线高度
        params.height = totalHeight + horizontalBorderHeight * (rows - 1);
        gridView.setLayoutParams(params);
    }

    /**
     * Holds a row's banner and product grid, stored as the row view's tag.
     */
    class ViewHolder {
        private CustomRoundAngleImageView jingxuan_image;
        private MyGridView jingxuan_list;
    }
    private void GetMapData() {
        // Asks the list page for NORMAL sort in DESC direction. The map is wrapped in
        // SerializableMap so it can travel as an intent extra.
        map = new SerializableMap();
        Map<String, Object> mParams = new HashMap<>();
        mParams.put("sort", "NORMAL");
        mParams.put("sortDirection", "DESC");
        map.setMap(mParams);

        // Reads the saved session, whose share message supplies the share id, shop name and icon
        // used below. A missing session makes the first getShareMessge call throw.
        userSession = (UserSession) SharedPreferencesUtil.getBean(context, "userSession");
        // Web link for the product list, carrying the module id from Constants.linkid, a lexing
        // flag of 1 and the user's share id.
        String url = "http://mall.example/v2/productlist?" +
                 "itemModuleId=" + Constants.linkid
                +"&lexing=1"+
                "&userid=" + userSession.getShareMessge().getShareId();
        shareBean = new ShareBean(
                "",
                "",
                userSession.getShareMessge().getShareId(),
                userSession.getShareMessge().getShareShopName(),
                url,
                userSession.getShareMessge().getShareIcon(), false);      //商品分享；
        // Share path built from the user id stored in shareBean, the same module id and
        // isOpenShopList=1. The copy link is the web URL built above.
        shareBean.setShareUrl("pages/productlist/productlist?" + "userId=" + shareBean.getUserid() + "&itemModuleId=" + Constants.linkid + "&isOpenShopList=1");
        shareBean.setCopyUrl(url);
    }
}
