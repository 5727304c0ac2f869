/*
 * Shows a pull-to-refresh list of follow entries for the user whose id arrives in the launching
 * intent, and lets each row follow or unfollow that entry's user. initEventAndData wires the list
 * and adapter and makes the first GetData call. onRefresh and onLoadMore reset or advance
 * mNextRequestPage and the refresh flag before calling GetData again. Network callbacks fill
 * goodslist and post numbered messages to mHandler, which updates the adapter, shows error toasts,
 * toggles the empty view and closes the pull indicator. guan and quguan send a follow or unfollow
 * request for one row and, on success, change only that row's followed flag.
 */
package com.cynemex.activity.Find;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.cynemex.R;
import com.cynemex.adapter.MycenterFindFollowAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.FollowBean;
import com.cynemex.bean.UserSession;
import com.cynemex.fragment.ShopFragment1;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.PullListView;
import com.cynemex.utils.PullToRefreshLayout;
import com.cynemex.utils.SharedPreferencesUtil;
import com.cynemex.utils.TDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class FindFaBuFollowAct extends LxBaseActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener, MycenterFindFollowAdapter.ItemSetOnClick{
    private PullToRefreshLayout mRefreshLayout;
    private PullListView orderlist;//listview
    /**
     * True while the current request comes from a pull-down. It decides whether goodslist is
     * cleared before loading, whether pageBack may step the page back, and which pull indicator
     * mHandler closes.
     */
    private boolean refresh = false;
    private FollowBean followBean;
    private ArrayList<FollowBean.DataBean.ListBean> goodslist = new ArrayList<>();
    private int PAGE_SIZE = 10;
    private int mNextRequestPage = 1;
    /**
     * Stays true until mHandler handles its first message, so the initial load, which no pull
     * gesture started, never calls refreshFinish or loadMoreFinish.
     */
    private boolean frist = true;
    private UserSession userSession;
    private RelativeLayout err_view;
    private MycenterFindFollowAdapter adapter;
    /**
     * Static, so one value is shared by every instance of this activity and is overwritten by
     * whichever instance last ran initEventAndData or GetData.
     */
    public static String userid = "";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_fabufollow;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.imagecolse) {
            finish();
        }
    }

    @Override
    protected void initEventAndData() {
        setTitle("关注");
        // Precondition: the launching intent must carry an extras bundle, because getString is
        // called on it directly. A missing "userid" key gives an empty string.
        userid =  this.getIntent().getExtras().getString("userid","");
        // The stored session supplies the logged-in user's id and the Shop-Id header for every
        // request here, so it must be present when the activity starts.
        userSession = (UserSession) SharedPreferencesUtil.getBean(FindFaBuFollowAct.this, "userSession");
        err_view = (RelativeLayout) findViewById(R.id.err_view);
        mRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        mRefreshLayout.setOnRefreshListener(this);
        orderlist = (PullListView) findViewById(R.id.ooolist);
        adapter = new MycenterFindFollowAdapter(FindFaBuFollowAct.this, goodslist,this, false);
        orderlist.setAdapter(adapter);
        orderlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                               }
        });
        GetData();
    }

    /**
     * Requests page mNextRequestPage with up to 300 entries.
     */
    private void GetData() {
        // Read again from the intent on every request, so the static field always matches this
        // activity's own extra before it is compared below.
        userid = this.getIntent().getExtras().getString("userid", "");
        String url = Constants.FINDFOLLOWLIST;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("page", String.valueOf(mNextRequestPage));
        params.addBodyParameter("num", "300");
        // When the requested id is the logged-in user's own id, followUserId is sent empty. For
        // example, intent "42" and session "42" send "", while intent "42" and session "7" send
        // "42".
        if (!userid.equals(userSession.getUserId())){
            params.addBodyParameter("followUserId", userid);
        }else{
            params.addBodyParameter("followUserId", "");
        }
        // A refresh empties the list before the reply arrives, so page 1 replaces the old rows
        // rather than being appended. ishave is reset so the new pages are accepted again.
        if (refresh) {
            ishave = true;
            goodslist.clear();
            adapter.notifyDataSetChanged();
        }
        // These five headers are built the same way in GetData, guan and quguan.
        params.addHeader("token", SharedPreferencesUtil.getString(FindFaBuFollowAct.this, "mycookie", ""));//添加头部
        params.addHeader("Client-Version", TDevice.getVersionName());
        params.addHeader("Client-Channel", "ANDROID_QQSK");
        params.addHeader("Shop-Id", userSession.getShareMessge().getShareId());
        params.addHeader("User-Agent", WebSettings.getDefaultUserAgent(FindFaBuFollowAct.this));
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result1) {
                Log.e("eeee",result1);
                Gson gson = new Gson();
                try {
                    followBean = gson.fromJson(result1, FollowBean.class);
                    if (followBean.getStatus() == CODE_200) {
                        // ishave gates appending. Once a reply reports no next page, later
                        // load-more replies add no rows, but message 1 is still posted so the pull
                        // indicator closes.
                        if (ishave){
                            goodslist.addAll(followBean.getData().getList());
                            ishave = followBean.getData().isHasNextPage();
                        }
                        mHandler.sendEmptyMessage(1);
                    } else {
                        // A non-200 status undoes a load-more's page increment and posts message
                        // 2, which shows a toast.
                        pageBack();
                        Message message=new Message();
                        message.what=2;
                        message.obj="";
                        mHandler.sendMessage(message );
                    }
                } catch (Exception e) {
                    // Any exception while parsing or reading the body, such as a missing data
                    // object, is handled like a network failure: the page is stepped back and
                    // message 3 is posted.
                    Log.e("eeee","ww");
                    pageBack();
                    mHandler.sendEmptyMessage(3);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A transport failure also undoes a load-more's page increment before the error
                // toast.
                pageBack();
                mHandler.sendEmptyMessage(3);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * A failed load-more steps the page back, so the next load-more asks for the same page again.
     */
    private void pageBack() {
        // Example: a load-more raised the page from 2 to 3 and then failed, so the page returns to
        // 2. During a refresh nothing changes, because onRefresh already set it to 1. The > 1
        // guard keeps the page at 1 or more.
        if (!refresh && mNextRequestPage > 1) {
            mNextRequestPage--;
        }
    }

    /**
     * True while more pages may be appended. It is reset by onRefresh and GetData's refresh
     * branch, and cleared from the server's hasNextPage flag.
     */
    private boolean ishave = true;
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Sets refresh before GetData, because GetData reads it to decide whether to clear the
        // list.
        refresh = true;
        mNextRequestPage = 1;
        ishave = true;
        GetData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        refresh = false;
        // Advances the page before the request. pageBack reverses this if the request fails.
        mNextRequestPage++;
        GetData();
    }
    /**
     * Message codes: 1 hands goodslist to the adapter, 2 shows msg.obj as a toast, and 3 shows a
     * server-error toast. Every message, whatever its code, then updates the empty view and the
     * pull indicator.
     */
    public Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == ShopFragment1.SCANPICTURE) {
                Toast.makeText(FindFaBuFollowAct.this, "保存图片成功", Toast.LENGTH_SHORT).show();
            }
            if (msg.what == 1) {
                adapter.SetData(goodslist);
            }
            if (msg.what == 2) {
                Toast.makeText(FindFaBuFollowAct.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
            }
            if (msg.what == 3) {
                Toast.makeText(FindFaBuFollowAct.this, "服务器出错", Toast.LENGTH_SHORT).show();
            }
            // Checked after every message, so an error on an empty list still shows err_view.
            if (goodslist.size() == 0) {
               err_view.setVisibility(View.VISIBLE);
            } else {
                err_view.setVisibility(View.GONE);
            }
            // On the first message only frist is cleared. After that, the indicator that matches
            // the current request kind is closed.
            if (!frist) {
                if (refresh) {
                    mRefreshLayout.refreshFinish(true);
                } else {
                    mRefreshLayout.loadMoreFinish(true);
                }
            } else {
                frist = false;
            }
            // Returning false lets the Handler also run its own handleMessage, which this
            // anonymous Handler does not override.
            return false;
        }
    });
    /**
     * Follows the user of row postition by posting a JSON body to FOLLOW. postition must be a
     * valid index both when this is called and when the reply arrives, since the row is looked up
     * again on success.
     */
    @Override
    public void guan(final int postition) {
        String url = Constants.FOLLOW;
        RequestParams params = new RequestParams(url);
        params.setAsJsonContent(true);
        Map<String, String> map = new HashMap<>();
        // The id is turned into a string by concatenation, so the JSON body carries it as text.
        map.put("followUserId" , ""+goodslist.get(postition).getFollowUserId());
        params.setBodyContent(JSON.toJSONString(map));
        params.addHeader("token", SharedPreferencesUtil.getString(FindFaBuFollowAct.this, "mycookie", ""));//添加头部
        params.addHeader("Client-Version", TDevice.getVersionName());
        params.addHeader("Client-Channel", "ANDROID_QQSK");
        params.addHeader("Shop-Id", userSession.getShareMessge().getShareId());
        params.addHeader("User-Agent", WebSettings.getDefaultUserAgent(FindFaBuFollowAct.this));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String result1 = result.toString();
                Log.e("eeee",result1);
                Gson gson = new Gson();
                try {
                    JSONObject object = new JSONObject(result1);
                    int status = object.getInt("status");

                    // Only the row's ifFollowed field is set to 1. Nothing here tells the adapter
                    // to redraw. A failed status posts message 2, and a parse failure is only
                    // logged.
                    if (status == CODE_200) {
                        goodslist.get(postition).setIfFollowed(1);
                    } else {
                        Message message=new Message();
                        message.what=2;
                        message.obj="";
                        mHandler.sendMessage(message );
                    }
                } catch (Exception e) {
                    Log.e("eeee","ww");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mHandler.sendEmptyMessage(3);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Unfollows row postition. It uses the same FOLLOW URL and body as guan, and only the DELETE
     * method and the flag value set on success differ.
     */
    @Override
    public void quguan(final int postition) {
        String url = Constants.FOLLOW;
        RequestParams params = new RequestParams(url);
        params.setAsJsonContent(true);
        Map<String, String> map = new HashMap<>();
        map.put("followUserId" , ""+goodslist.get(postition).getFollowUserId());
        params.setBodyContent(JSON.toJSONString(map));
        params.addHeader("token", SharedPreferencesUtil.getString(FindFaBuFollowAct.this, "mycookie", ""));//添加头部
        params.addHeader("Client-Version", TDevice.getVersionName());
        params.addHeader("Client-Channel", "ANDROID_QQSK");
        params.addHeader("Shop-Id", userSession.getShareMessge().getShareId());
        params.addHeader("User-Agent", WebSettings.getDefaultUserAgent(FindFaBuFollowAct.this));
        // Sent with DELETE through the generic request call, with the JSON body set above.
        x.http().request(HttpMethod.DELETE,params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String result1 = result.toString();
                Log.e("eeee",result1);
                Gson gson = new Gson();
                try {
                    JSONObject object = new JSONObject(result1);
                    int status = object.getInt("status");

                    if (status == CODE_200) {
                        goodslist.get(postition).setIfFollowed(0);
                    } else {
                        Message message=new Message();
                        message.what=2;
                        message.obj="";
                        mHandler.sendMessage(message );
                    }
                } catch (Exception e) {
                    Log.e("eeee","ww");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mHandler.sendEmptyMessage(3);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
