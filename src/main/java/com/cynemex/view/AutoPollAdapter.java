/*
 * Adapter whose item views are built in code. onCreateViewHolder makes a fixed-width column with a
 * round avatar over a one-line name, and onBindViewHolder fills it from the list entry. The entry
 * is turned into a room bean through Gson, and a tap sends the current position and that room to
 * the listener.
 */
package com.cynemex.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.bean.FollowZhuboBean;
import com.cynemex.bean.ZhiboVisiterListBean;
import com.google.gson.Gson;

import java.util.List;

/**
 * The followed hosts' rooms of the discover page, one avatar and name each. Each entry has the JSON
 * of a live room, so it is read as a ZhiboVisiterListBean room, which a tap hands to dd.Add with
 * the entry's position.
 */
public class AutoPollAdapter extends RecyclerView.Adapter<AutoPollAdapter.ViewHolder> {
    private final List<FollowZhuboBean.DataBean.PageInfoBean.ListBean> list;
    private final Context context;
    private final dd listener;
    private final Gson gson = new Gson();

    public AutoPollAdapter(List<FollowZhuboBean.DataBean.PageInfoBean.ListBean> list, Context context, dd listener) {
        this.list = list;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The sizes below are in dp, multiplied by the screen density; 66 dp at density 3 makes an
        // item 198 px wide.
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        item.setPadding(Math.round(8 * dp), Math.round(4 * dp), Math.round(8 * dp), Math.round(4 * dp));
        item.setLayoutParams(new RecyclerView.LayoutParams(Math.round(66 * dp), ViewGroup.LayoutParams.WRAP_CONTENT));
        CircleImageView head = new CircleImageView(context);
        item.addView(head, new LinearLayout.LayoutParams(Math.round(48 * dp), Math.round(48 * dp)));
        TextView name = new TextView(context);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        name.setTextColor(0xff333333);
        name.setSingleLine(true);
        name.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nameParams.topMargin = Math.round(4 * dp);
        item.addView(name, nameParams);
        return new ViewHolder(item, head, name);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Writes the entry to JSON and parses it back as the room type, so only fields whose JSON
        // names match carry over. This runs on every bind.
        ZhiboVisiterListBean.DataBean.ListBean room = gson.fromJson(gson.toJson(list.get(position)), ZhiboVisiterListBean.DataBean.ListBean.class);
        Glide.with(context).load(room.getHeadimgurl()).placeholder(R.mipmap.defhouziimage).into(holder.head);
        holder.name.setText(room.getShopName());
        // The room is captured when the item is bound, but the position is read when it is
        // clicked, so it follows moves in the adapter. NO_POSITION and a null listener both skip
        // the call.
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION && listener != null) {
                listener.Add(pos, room);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. The list is held by reference, so after changing it the
        // caller has to notify the adapter.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CircleImageView head;
        final TextView name;

        ViewHolder(LinearLayout itemView, CircleImageView head, TextView name) {
            super(itemView);
            this.head = head;
            this.name = name;
        }
    }

    public interface dd {
        void Add(int position, ZhiboVisiterListBean.DataBean.ListBean detailBean);
    }
}
