/*
 * Lists live shows, and each row shows a title plus a layout chosen by state. Replay rows show
 * only the title. Appointment rows show a subscribe button with the start time and goods count.
 * Live rows show a live badge with popularity, goods and like counts. Views are bound through a
 * ButterKnife holder stored in the row's tag and reused when the list recycles rows.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynemex.R;
import com.cynemex.bean.ZhiboVisiterListBean;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.LiveUtils;

import java.util.List;

public class HpLiveShowAdapter extends BaseAdapter{
    private Context context;
    private List<ZhiboVisiterListBean.DataBean.ListBean> beanlist;

    public HpLiveShowAdapter(Context conntext, List<ZhiboVisiterListBean.DataBean.ListBean> beanlist) {
        this.context = conntext;
        this.beanlist = beanlist;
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

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_hp_live_show_item, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ZhiboVisiterListBean.DataBean.ListBean data = beanlist.get(position);

        holder.tvTitle.setText(data.getTitle());

        // Every branch sets all four state views, because a recycled row may carry another state's
        // visibility. A state other than 0, 1 or 2 updates only the title.
        if (data.getState() == 0) {//回放
            holder.layIng.setVisibility(View.GONE);
            holder.tvIng.setVisibility(View.GONE);
            holder.tvBtn.setVisibility(View.GONE);
            holder.tvDesc.setText("");
        } else if (data.getState() == 1) {//预约

            holder.layIng.setVisibility(View.GONE);
            holder.tvIng.setVisibility(View.VISIBLE);
            holder.tvBtn.setVisibility(View.VISIBLE);
            // When subscribed, the button shows the hp_live_2 text in gray with a gray stroke;
            // otherwise it shows hp_live_1 in blue. The button thus follows the bean's current
            // subscription.
            holder.tvBtn.setText(data.isSubscribeStatus() ? R.string.hp_live_2 : R.string.hp_live_1);
            holder.tvBtn.setTextColor(CommonUtils.getResColorValue(data.isSubscribeStatus() ? R.color.color_666 : R.color.color_0C8CFD));
            holder.tvBtn.setBackgroundResource(data.isSubscribeStatus() ? R.drawable.bg_radius17d5_stroke05_666_shape : R.drawable.bg_radius17d5_stroke05_0c8cfd_shape);

            String time = data.getAppointStart();
            // Only a 19-character value is reshaped. A yyyy-MM-dd HH:mm:ss value loses everything
            // from the last colon and has its dashes turned to slashes, giving yyyy/MM/dd HH:mm. A
            // value of any other length is shown unchanged.
            if (data.getAppointStart() != null && data.getAppointStart().length() == 19){
                time = data.getAppointStart().substring(0,data.getAppointStart().lastIndexOf(":")).replaceAll("-","/");
            }
            holder.tvDesc.setText(time + "　 " + data.getGoodsCount() + "件宝贝");
        } else if (data.getState() == 2) {//直播
            holder.layIng.setVisibility(View.VISIBLE);
            holder.tvIng.setVisibility(View.GONE);
            holder.tvBtn.setVisibility(View.GONE);
            // Visitor and praise counts go through LiveUtils.getVisitorNum for display, while the
            // goods count is printed as is.
            holder.tvDesc.setText(LiveUtils.getVisitorNum(data.getVisitorNum()) + "人气 | " + data.getGoodsCount() + "件宝贝 | " + LiveUtils.getVisitorNum(data.praiseCount) + "点赞");
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.lay_ing)
        LinearLayout layIng;
        @BindView(R.id.tv_ing)
        TextView tvIng;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_btn)
        TextView tvBtn;

        ViewHolder(View view) {
            // Fills the annotated fields from the row view. They stay bound for the life of the
            // holder.
            ButterKnife.bind(this, view);
        }
    }
}
