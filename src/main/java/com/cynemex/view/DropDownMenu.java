/*
 * Shows a list of DropDownBean options in a PopupWindow below an anchor view. Picking a row marks
 * that bean as the only selected one and may write its value into a TextView. It then reports the
 * caller's position, the row index and the value to the listener, and closes the popup.
 */
package com.cynemex.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.bean.DropDownBean;
import com.cynemex.utils.TDevice;

import java.util.List;

/** 筛选列表
 */

public class DropDownMenu {

    /**
     * Both static fields are overwritten by every getInstance call, and the stored context is the
     * one showSelectList inflates with.
     */
    private static DropDownMenu instance;
    private static Context sContext;
    private final OnListCkickListence mListener;
    private PopupWindow popupWindow;
    private View dissmiss;

    /**
     * Builds a new menu on every call rather than reusing the stored instance.
     */
    public static DropDownMenu getInstance(Context context, OnListCkickListence listence) {
        instance = new DropDownMenu(context, listence);
        return instance;
    }

    private DropDownMenu(Context context, OnListCkickListence listence) {
        sContext = context;
        this.mListener = listence;
    }

    /**
     * A null or empty list shows nothing. position is not used for display; it is handed back
     * unchanged as parentPostion.
     */
    public void showSelectList(View rootView, TextView tvText, int position, List<DropDownBean> listData) {
        if (listData == null || listData.size() == 0) {
            return;
        }
        View view = LayoutInflater.from(sContext).inflate(R.layout.pup_selectlist, null, false);
        ListView listView = (ListView) view.findViewById(R.id.listview);
        //超过六条的话限制listview高度，使其可以滑动
        if (listData.size() > 6) {
            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            // With six rows or fewer, the list keeps its height from the layout file.
            layoutParams.height = TDevice.dp2px(330);
            listView.setLayoutParams(layoutParams);
        }

        dissmiss = view.findViewById(R.id.dissmiss);
        // Closes the popup without a selection, so the listener is not called.
        dissmiss.setOnClickListener(v -> popupWindow.dismiss());

        final DropDownAdapter adapter = new DropDownAdapter(sContext, listData);
        listView.setAdapter(adapter);

        // The popup is created focusable and spans the full width; the anchor is given no x or y
        // offset.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //显示PopupWindow
        popupWindow.showAsDropDown(rootView, 0, 0);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(() -> {
        });
        popupWindow.update();

        // Updates the caller's beans in place, so the selection shows again the next time the same
        // list is displayed. The order is: mark, redraw, update the text, notify, then dismiss.
        listView.setOnItemClickListener((parent, view1, position1, id) -> {
            for (int i = 0; i < listData.size(); i++) {
                if (i == position1) {
                    listData.get(i).isSelect = true;
                } else {
                    listData.get(i).isSelect = false;
                }
            }
            adapter.notifyDataSetChanged();
            if (tvText != null) { //不传TextView就是选择性显示,只返回点击位置
                tvText.setText(listData.get(position1).value);
            }
            if (mListener != null) {
                // Passes the bean's value, while the rows show its title.
                mListener.click(position, position1, listData.get(position1).value);
            }
            popupWindow.dismiss();
        });

    }


    public interface OnListCkickListence {
        void click(int parentPostion, int position, String value);

    }


    /**
     * Draws each bean's title: red with a visible check image when it is selected, otherwise
     * color_333 with the image gone. getItem returns the position, not the bean.
     */
    public class DropDownAdapter extends BaseAdapter {
        private Context context;
        private List<DropDownBean> list;
        private int color_333,color_red;

        public DropDownAdapter(Context context, List<DropDownBean> list) {
            this.context = context;
            this.list = list;
            color_333 = context.getResources().getColor(R.color.color_333);
            color_red = context.getResources().getColor(R.color.color_red);
        }

        @Override
        public int getCount() {
            return list.size();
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

            ViewHolder holder = null;
            // Reuses recycled rows, keeping their child views in a ViewHolder stored as the tag so
            // they are looked up only once.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_drop_down_irem, null, false);
                holder.imvSelect = (ImageView) convertView.findViewById(R.id.imv_select);
                holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();

            }

            final DropDownBean dataBeanX = list.get(position);
            holder.tvTitle.setText(dataBeanX.title);
            // Text colour and image visibility are set on every bind, because a recycled row may
            // still carry the previous bean's state.
            holder.tvTitle.setTextColor(dataBeanX.isSelect ? color_red : color_333);
            holder.imvSelect.setVisibility(dataBeanX.isSelect ? View.VISIBLE : View.GONE);

            return convertView;
        }

        class ViewHolder {
            //UI 控件的定义
            private TextView tvTitle; //名字
            private ImageView imvSelect; //选中标记

        }
    }
}
