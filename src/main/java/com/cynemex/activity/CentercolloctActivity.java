/*
 * Shows the user's collection as a paged list with pull-to-refresh and load-more, and lets the
 * user delete selected entries. GetDate posts the page number and a page size of 10 to the list
 * endpoint, appends the parsed rows to data, and reports the outcome to myhandler as a message
 * code. myhandler then sets the list, error view and refresh layout state. onRefresh and
 * onLoadMore set page and refresh before each GetDate call. onRightClick switches edit mode
 * through the static DelateFlag and collectdelate, and Remove sends the ids held in the static
 * Delate list. Message 7 then drops those rows from data and reloads from page 1.
 */
package com.cynemex.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cynemex.R;
import com.cynemex.adapter.CenterColloectAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.CenterCollocetJavaBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.MacUtils;
import com.cynemex.utils.PullListView;
import com.cynemex.utils.PullToRefreshLayout;
import com.cynemex.utils.SharedPreferencesUtil;
import com.cynemex.utils.TDevice;
import com.cynemex.utils.UmengUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Both pull callbacks and the delete button end up here, and each network result becomes a message
 * code, so all view changes happen inside myhandler.
 */
public class CentercolloctActivity extends LxBaseActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener {

    private PullListView orderlist;
    /**
     * true while edit mode is off; onRightClick flips it and always sets DelateFlag to the
     * opposite value.
     */
    private boolean flag = true;
    private Map<String, Object> pointmap;
    /**
     * Edit mode, the selection and the delete button are static so code outside this instance can
     * reach them, and onDestroy resets all three because static fields outlive the activity.
     */
    public static boolean DelateFlag;
    /**
     * Rows marked for deletion. Remove sends their collectionIds, and message 7 takes the same
     * objects out of data with List.remove(Object).
     */
    public static ArrayList<CenterCollocetJavaBean.PageList> Delate = new ArrayList<>();
    public static TextView collectdelate;
    private CenterColloectAdapter adapter;
    private int pagesize = 10;
    /**
     * 1-based page asked for next. onLoadMore raises it before the request, and a failed load-more
     * lowers it again so the same page is retried.
     */
    private int page = 1;
    private List<CenterCollocetJavaBean.PageList> data = new ArrayList<>();
    private PullToRefreshLayout mRefreshLayout;
    /**
     * true for a reload from page 1 and false for load-more. GetDate clears data only when it is
     * true, and each handler case uses it to choose refreshFinish or loadMoreFinish.
     */
    private boolean refresh = false;
    private View err_view;
    private LinearLayout list_L;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.collectdelate:
                // An empty selection never reaches the server; a toast asks the user to pick
                // entries first.
                if (Delate.size() > 0) {
                    Remove();
                } else {
                    Toast.makeText(this, "请选择要删除的收藏", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the static view lets message 7 tell that the activity is gone, and it then skips
        // its reload.
        collectdelate = null;
        DelateFlag = false;
        Delate.clear();
    }

    /**
     * Sends an analytics event through UmengUtils, with the event name also stored under "type".
     */
    private void Point(Context context, String s) {
        pointmap = new HashMap<>();
        pointmap.put("type", s);
        UmengUtils.umPoint(context, s, pointmap);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_centercollocat;
    }

    @Override
    protected void initEventAndData() {
        setTitle("收藏");
        setRightTitle("编辑");
        list_L = (LinearLayout) findViewById(R.id.list_L);
        collectdelate = (TextView) findViewById(R.id.collectdelate);
        collectdelate.setOnClickListener(this);
        mRefreshLayout=(PullToRefreshLayout)findViewById(R.id.refresh_view);
        mRefreshLayout.setOnRefreshListener(this);
        orderlist = (PullListView) findViewById(R.id.ooolist);
        // The adapter is given this same data list, so each change to data must be followed by
        // notifyDataSetChanged.
        adapter = new CenterColloectAdapter(this, (List) data);
        orderlist.setAdapter(adapter);
        err_view = findViewById(R.id.err_view);
        // On the first load page is 1 and refresh is false, so data is not cleared and the result
        // is closed with loadMoreFinish.
        GetDate();
    }

    /**
     * Codes: 1 network error, 2 rows loaded, 3 bad status or unparsable reply, 4 empty page, 7
     * delete accepted. Codes 1 to 4 each close the pending refresh or load-more gesture so the
     * pull indicator stops.
     */
    Handler myhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    list_L.setVisibility(View.GONE);
                    err_view.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.INVISIBLE);
                    if (refresh) {
                        mRefreshLayout.refreshFinish(true);
                    } else {
                        mRefreshLayout.loadMoreFinish(true);
                    }
                    Toast.makeText(CentercolloctActivity.this, "服务器出错", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    list_L.setVisibility(View.VISIBLE);
                    err_view.setVisibility(View.GONE);
                    if (refresh) {
                        mRefreshLayout.refreshFinish(true);
                    } else {
                        mRefreshLayout.loadMoreFinish(true);
                    }
                    err_view.setVisibility(View.GONE);
                    break;
                case 3:
                    list_L.setVisibility(View.GONE);
                    err_view.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.INVISIBLE);
                    if (refresh) {
                        mRefreshLayout.refreshFinish(true);
                    } else {
                        mRefreshLayout.loadMoreFinish(true);
                    }
                    Toast.makeText(CentercolloctActivity.this, "请求数据出错", Toast.LENGTH_SHORT).show();
                    break;
                case 4:
                    // Only an empty first page shows the empty view. An empty later page just ends
                    // the load-more and keeps the rows already shown.
                    if (page <= 1) {
                        list_L.setVisibility(View.GONE);
                        err_view.setVisibility(View.VISIBLE);
                    }
                    if (refresh) {
                        mRefreshLayout.refreshFinish(true);
                    } else {
                        mRefreshLayout.loadMoreFinish(true);
                    }
                    break;
                case 7:
                    // Rows that are already missing from data are skipped by remove(Object)
                    // without error.
                    for (int i = 0; i < Delate.size(); i++) {
                        data.remove(Delate.get(i));
                    }
                    Delate.clear();
                    adapter.notifyDataSetChanged();
                    // Checked before the reload below, which empties data while it runs.
                    if (data.size() == 0) {
                        list_L.setVisibility(View.GONE);
                        err_view.setVisibility(View.VISIBLE);
                    }
                    if (collectdelate != null) {
                        collectdelate.setText("删除（0）");
                        // Reloads from page 1 so the remaining items load without gaps from
                        // shifted server pages.
                        page = 1;
                        refresh = true;
                        GetDate();
                    }
                    break;
            }
            return false;
        }
    });

    private void GetDate() {
        String url = Constants.COLLECTLIST;
        // A refresh empties the list as soon as the request is sent, so the new page 1 is not
        // appended after stale rows.
        if (refresh) {
            data.clear();
            adapter.notifyDataSetChanged();
        }
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("num", pagesize + "");
        // The session token comes from the "mycookie" preference and is sent as an empty string
        // when unset.
        params.addHeader("token", SharedPreferencesUtil.getString(this, "mycookie", ""));
        params.addHeader("Client-Version", TDevice.getVersionName());
        params.addHeader("Client-Channel", "ANDROID_QQSK");
        params.addHeader("Shop-Id", Constants.userSession.getShareMessge().getShareId());
        params.addHeader("User-Agent", WebSettings.getDefaultUserAgent(this));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getInt("status") == CODE_200) {
                        // Rows are parsed only when pageTotal is above zero. A missing or mistyped
                        // field throws JSONException and stops parsing. Rows added before it stay
                        // in data, and message 3 is sent.
                        if (json.getJSONObject("data").getInt("pageTotal") > 0) {
                            // Rows are appended, so successive pages build one list in the order
                            // the server returns them.
                            for (int i = 0; i < json.getJSONObject("data").getJSONArray("pageList").length(); i++) {
                                CenterCollocetJavaBean.PageList pagelist = new CenterCollocetJavaBean.PageList();
                                pagelist.setCollectionId(json.getJSONObject("data").getJSONArray("pageList").getJSONObject(i).getInt("collectionId"));
                                pagelist.setSpuname(json.getJSONObject("data").getJSONArray("pageList").getJSONObject(i).getString("spuname"));
                                pagelist.setImageUrl(json.getJSONObject("data").getJSONArray("pageList").getJSONObject(i).getString("imageUrl"));
                                pagelist.setShowPrice(json.getJSONObject("data").getJSONArray("pageList").getJSONObject(i).getString("showPrice"));
                                pagelist.setUserId(json.getJSONObject("data").getJSONArray("pageList").getJSONObject(i).getInt("userId"));
                                pagelist.setSpuId(json.getJSONObject("data").getJSONArray("pageList").getJSONObject(i).getInt("spuId"));
                                pagelist.setOriginalPrice(json.getJSONObject("data").getJSONArray("pageList").getJSONObject(i).getString("originalPrice"));
                                data.add(pagelist);
                            }
                        } else {
                            myhandler.sendEmptyMessage(4);
                        }
                        // With pageTotal 0 only message 4 is sent; with a positive pageTotal the
                        // parsed rows are shown and message 2 brings the list back into view.
                        if (json.getJSONObject("data").getInt("pageTotal") != 0) {
                            adapter.notifyDataSetChanged();
                            myhandler.sendEmptyMessage(2);
                        }
                    } else {
                        // Undoes the increment from onLoadMore. A failed request for page 3 sets
                        // page back to 2, so the next pull asks for page 3 again. Refreshes stay
                        // on page 1.
                        if (!refresh && page > 1) page--;
                        myhandler.sendEmptyMessage(3);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Notifying here shows whatever rows were added before the exception.
                    adapter.notifyDataSetChanged();
                    myhandler.sendEmptyMessage(3);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (!refresh && page > 1) page--;
                myhandler.sendEmptyMessage(1);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void Remove() {
        String url = Constants.DELAETCOLLECTLIST;
        RequestParams params = new RequestParams(url);
        // Ids are joined with a trailing comma: collectionIds 5 and 9 give "5,9,".
        String ids = "";
        for (int i = 0; i < Delate.size(); i++) {
            ids += Delate.get(i).getCollectionId() + ",";
        }
        params.addBodyParameter("collectionIds", ids + "");
        params.addHeader("token", SharedPreferencesUtil.getString(this, "mycookie", ""));
        params.addHeader("Client-Version", TDevice.getVersionName());
        params.addHeader("Client-Channel", "ANDROID_QQSK");
        params.addHeader("Shop-Id", Constants.userSession.getShareMessge().getShareId());
        params.addHeader("User-Agent", WebSettings.getDefaultUserAgent(this));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // Any status other than 200 leaves the selection and list untouched and shows
                    // the request-error toast.
                    if (json.getInt("status") == CODE_200) {
                        myhandler.sendEmptyMessage(7);
                    } else {
                        myhandler.sendEmptyMessage(3);
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON only prints the trace, and the selection and
                    // list stay as they were.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                myhandler.sendEmptyMessage(1);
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
    protected void onRightClick() {
        super.onRightClick();
        Point(this, "personalcenter_collection_edit");
        // Entering edit mode shows the delete button and redraws the rows so the adapter sees the
        // new DelateFlag; leaving hides the button. The selection in Delate is kept either way.
        if (flag) {
            setRightTitle("取消");
            flag = false;
            DelateFlag = true;
            adapter.notifyDataSetChanged();
            collectdelate.setVisibility(View.VISIBLE);
        } else {
            setRightTitle("编辑");
            flag = true;
            DelateFlag = false;
            adapter.notifyDataSetChanged();
            collectdelate.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Resets to page 1 and marks a refresh so GetDate clears data before the reply arrives.
        page = 1;
        refresh = true;
        GetDate();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        refresh = false;
        // page is raised before the request, and onSuccess or onError lowers it again if the load
        // fails.
        page++;
        GetDate();
    }
}
