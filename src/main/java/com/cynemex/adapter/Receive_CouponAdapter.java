/*
 * Shows a list of coupons as rows and, when the adapter is built with flag 0, lets the user claim
 * a coupon from its row. getView fills each row from messagelist, and a tap on the claim button
 * calls GetListData, which posts the coupon id to the server with session and client headers. The
 * network callbacks never touch views directly. They send numbered messages to myhandler, which
 * shows toasts and, on a rejected claim, flags that list item as at its limit and redraws the
 * list. The list, the flag and the handler are shared by all rows, and positions carried in
 * messages index straight into messagelist.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.base.Constants;
import com.cynemex.base.GlobalApp;
import com.cynemex.bean.ReciveCou;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.DoubleUtils;
import com.cynemex.utils.TDevice;
import com.cynemex.utils.UmengUtils;
import com.cynemex.bean.ResultBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Receive_CouponAdapter extends BaseAdapter {
    /**
     * Owned by the caller and read on every getView. The adapter changes items in it (the
     * reach-limit flag) but never adds or removes them, so a position sent with a request still
     * names the same item unless the caller changes the list.
     */
    private ArrayList<ReciveCou.DataBean> messagelist;

    private Context context;
    /**
     * Analytics properties, rebuilt on each claim tap; only the latest map is kept.
     */
    private Map<String, Object> pointmap;
    /**
     * 0 selects the claimable style with the claim button, and any other value selects the grey
     * style. It is fixed for the adapter's life, so every row takes the same branch in getView.
     */
    private int adaflag;

    public Receive_CouponAdapter(Context context, ArrayList<ReciveCou.DataBean> messagelist, int flag) {
        this.context = context;
        this.messagelist = messagelist;
        this.adaflag = flag;
    }


    @Override
    public int getCount() {
        // Needs a non-null list; an empty list yields no rows.
        return messagelist.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the bean, so callers of getItem get an Integer.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Receive_CouponAdapter.ViewHolder holder;
        if (convertView == null) {
            holder = new Receive_CouponAdapter.ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mycentercoupon, null, false);
            holder.simage_R = (RelativeLayout) convertView.findViewById(R.id.simage_R);
            holder.cou_Amount = (TextView) convertView.findViewById(R.id.cou_Amount);
            holder.cou_available = (TextView) convertView.findViewById(R.id.cou_available);
            holder.you_L = (FrameLayout) convertView.findViewById(R.id.you_L);
            holder.newtitle = (TextView) convertView.findViewById(R.id.newtitle);
            holder.newcontent = (TextView) convertView.findViewById(R.id.newcontent);
            holder.newtime = (TextView) convertView.findViewById(R.id.newtime);

            holder.caozuo_L = (LinearLayout) convertView.findViewById(R.id.caozuo_L);
            holder.shiyong = (TextView) convertView.findViewById(R.id.shiyong);
            holder.zhuanzeng = (TextView) convertView.findViewById(R.id.zhuanzeng);

            holder.ling_L = (LinearLayout) convertView.findViewById(R.id.ling_L);
            holder.lingqu = (TextView) convertView.findViewById(R.id.lingqu);

            // The tag links the inflated view to its holder, so a recycled convertView skips the
            // lookups above.
            convertView.setTag(holder);

        } else {
            holder = (Receive_CouponAdapter.ViewHolder) convertView.getTag();
        }
        if (adaflag == 0) {
            // Red left and right halves mark a coupon in the claimable style.
            holder.simage_R.setBackground(context.getResources().getDrawable(R.mipmap.hongzuoimage));
            holder.you_L.setBackground(context.getResources().getDrawable(R.mipmap.hongyouimage));
            holder.caozuo_L.setVisibility(View.GONE);
            holder.ling_L.setVisibility(View.VISIBLE);

            // A value of 1 shows the at-limit label; every other value shows the claim label.
            if (messagelist.get(position).getReachReceiveLimit() == 1) {
                holder.lingqu.setBackground(context.getResources().getDrawable(R.drawable.yuanjiaoselect13dp));
                holder.lingqu.setText("已达上限");
            } else {
                holder.lingqu.setBackground(context.getResources().getDrawable(R.drawable.bg_ff093f_to_ff542b_radius12d5_shape));
                holder.lingqu.setText("立即领取");
            }

            // The listener is set anew on every bind, so a recycled view always acts for its
            // current position. Only a value of 0 sends the request, so after case 3 in myhandler
            // sets the flag to 1, later taps do nothing.
            holder.lingqu.setOnClickListener(v -> {
                if (messagelist.get(position).getReachReceiveLimit() == 0) {
                    GetListData(context, messagelist.get(position).getCouponId(), position);
                    // The analytics event is logged right after the request is started and before
                    // its reply, so it counts taps, not successful claims.
                    pointmap = new HashMap<>();
                    pointmap.put("CouponId", messagelist.get(position).getCouponId());
                    UmengUtils.umPoint(context, "home_vouchercenter_collect", pointmap);
                }
            });
        } else {
            // Grey halves mark this style; the operation row is hidden, and ling_L keeps whatever
            // visibility it was inflated with.
            holder.caozuo_L.setVisibility(View.GONE);
            holder.simage_R.setBackground(context.getResources().getDrawable(R.mipmap.huizuoimage));
            holder.you_L.setBackground(context.getResources().getDrawable(R.mipmap.huiyouimage));
        }

        holder.cou_Amount.setText(DoubleUtils.subZeroAndDot(messagelist.get(position).getCouponAmount() + ""));
        String quota = DoubleUtils.subZeroAndDot(messagelist.get(position).getUseCondition() + "");
        // Only an exact "0" from subZeroAndDot selects the no-minimum label; any other threshold,
        // say "50", reads as 满50可用.
        holder.cou_available.setText(quota.equals("0") ? "无门槛" : ("满" + quota + "可用"));


        holder.newtitle.setText(messagelist.get(position).getCouponName());
        holder.newcontent.setText(messagelist.get(position).getDescription());
        holder.newtime.setText("有效期：" + messagelist.get(position).expireTimeStr);


        return convertView;
    }

    /**
     * Caches a row's child views so findViewById runs only when a row is first inflated; getView
     * reads the holder back through the view tag.
     */
    public class ViewHolder {
        private RelativeLayout simage_R;
        private ImageView youhui_image;
        private TextView ig_static;
        private TextView ig_name;
        private TextView ig_time;
        private TextView cou_Amount;
        private TextView cou_available;
        private TextView cou_user;
        private TextView cou_receive;
        private FrameLayout you_L;
        private TextView newtitle;
        private TextView newcontent;
        private TextView newtime;

        private LinearLayout caozuo_L;
        private TextView shiyong;
        private TextView zhuanzeng;

        private LinearLayout ling_L;
        private TextView lingqu;


    }


    /**
     * Created without a Looper argument, so it runs messages on the Looper of the thread that
     * builds the adapter. Code 1 is a transport failure, 2 a successful claim, and 3 a rejected
     * claim whose obj is the server message and whose arg1 is the list position.
     */
    Handler myhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    GlobalApp.showToast(context.getResources().getString(R.string.server_error));
                    break;
                case 2:
                    // Only a toast: the list is not changed, so the row keeps its claim label.
                    GlobalApp.showToast("领取优惠券成功");
                    break;
                case 3:
                    // receive failed: mark the coupon as having reached its limit
                    GlobalApp.showToast(msg.obj.toString());
                    messagelist.get(msg.arg1).setReachReceiveLimit(1);
                    // Redraws the rows so getView switches that row's button to the at-limit
                    // label.
                    notifyDataSetChanged();
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });


    /**
     * Posts couponId and turns the reply into a myhandler message. pos is carried through so that
     * a rejection can flag the right row. Failures end in a myhandler message or a logged stack
     * trace and never reach the caller as an exception.
     */
    public void GetListData(final Context mContext, String couponId, int pos) {
        String url = Constants.SAVECOUPON;
        RequestParams params = new RequestParams(url);


        params.addBodyParameter("couponId", couponId);

        // Every request carries the login token, app version, a fixed channel name, the shop id
        // and the WebView default user agent.
        params.addHeader("token", CommonUtils.getToken(context));
        params.addHeader("Client-Version", TDevice.getVersionName());
        params.addHeader("Client-Channel", "ANDROID_QQSK");
        params.addHeader("Shop-Id", CommonUtils.getShareId());//Shop-Id
        params.addHeader("User-Agent", WebSettings.getDefaultUserAgent(context));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A status equal to ResultBean.CODE_200 means the claim went through; any
                    // other status is treated as a rejection and its msg text is shown.
                    if (jsonObject.getInt("status") == ResultBean.CODE_200) {
                        Message message = new Message();
                        message.what = 2;
                        message.obj = pos;
                        myhandler.sendMessage(message);

                    } else {
                        Message message = new Message();
                        message.what = 3;
                        message.obj = jsonObject.getString("msg");
                        message.arg1 = pos;
                        myhandler.sendMessage(message);

                    }

                } catch (JSONException e) {
                    // A reply that is not JSON, or that lacks status or msg, sends no message, so
                    // the user sees no toast.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only HTTP errors carry a body to parse. Other failures, such as a lost
                // connection, are logged and show the server-error toast.
                if (!(ex instanceof HttpException)) {
                    ex.printStackTrace();
                    myhandler.sendEmptyMessage(1);
                    return;
                }
                HttpException error = (HttpException) ex;
                // getResult holds the error response body, which is parsed below as JSON with a
                // msg field.
                String errorResult = error.getResult();
                Message message = new Message();


                // what is set before parsing; if the body can't be parsed, the message is never
                // sent and nothing is shown.
                message.what = 3;

                JSONObject errorJson = null;
                try {
                    errorJson = new JSONObject(errorResult);
                    message.obj = errorJson.getString("msg");
                    message.arg1 = pos;
                    myhandler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }


    @Override
    public long getItemId(int position) {
        // The id is the position, matching getItem.
        return position;
    }


}
