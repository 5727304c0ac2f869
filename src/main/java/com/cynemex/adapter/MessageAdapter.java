/*
 * Renders live-room chat lines with a recycled holder of three text views: an optional sender
 * name, the message text and an action button. Only type 3 messages from a user not yet followed,
 * and type 5 messages, show the button. Its taps are forwarded to the listener set through
 * setCusClickListener.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.bean.ChatMessage;

import java.util.List;

/**
 * 直播间聊天列表。type：1 文字，2 点赞，3 关注了主播（未关注时给出“关注”按钮），
 * 5 分享了直播间（给出“分享”按钮），其它为进出房间、欢迎语等系统消息。
 */
public class MessageAdapter extends BaseAdapter {
    private Context context;
    private List<ChatMessage> messages;
    private CusClickListener cusClickListener;

    public interface CusClickListener {
        void btnShare();

        void btnFollow();
    }

    public MessageAdapter(Context context, List<ChatMessage> messages) {
        this.context = context;
        this.messages = messages;
    }

    /**
     * Replaces both the context and the list reference, then redraws. The list is not copied, so
     * the adapter shows whatever the caller's list holds.
     */
    public void SetData(Context context, List<ChatMessage> messages) {
        this.context = context;
        this.messages = messages;
        notifyDataSetChanged();
    }

    public void setCusClickListener(CusClickListener cusClickListener) {
        this.cusClickListener = cusClickListener;
    }

    @Override
    public int getCount() {
        // A null list gives an empty chat.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_live_message, parent, false);
            holder.name = convertView.findViewById(R.id.tv_message_name);
            holder.content = convertView.findViewById(R.id.tv_message_content);
            holder.action = convertView.findViewById(R.id.tv_message_action);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChatMessage message = messages.get(position);
        // A null or empty name hides the name view; otherwise the name is shown with a full-width
        // colon appended.
        boolean hasName = message.name != null && message.name.length() > 0;
        holder.name.setVisibility(hasName ? View.VISIBLE : View.GONE);
        holder.name.setText(hasName ? message.name + "：" : "");
        holder.content.setText(message.message);
        // Rows are recycled, so the button and its listener are cleared before each bind. Without
        // this, a row reused from a type 5 message would keep its share button.
        holder.action.setVisibility(View.GONE);
        holder.action.setOnClickListener(null);
        if (message.type == 3 && !message.ifConcern) {
            holder.action.setVisibility(View.VISIBLE);
            holder.action.setText("关注");
            holder.action.setOnClickListener(v -> {
                // The listener is read at tap time, so one set after the list is shown still
                // receives taps; with none set, the tap does nothing.
                if (cusClickListener != null) cusClickListener.btnFollow();
            });
        } else if (message.type == 5) {
            holder.action.setVisibility(View.VISIBLE);
            holder.action.setText("分享");
            holder.action.setOnClickListener(v -> {
                if (cusClickListener != null) cusClickListener.btnShare();
            });
        }
        return convertView;
    }

    class ViewHolder {
        private TextView name;
        private TextView content;
        private TextView action;
    }
}
