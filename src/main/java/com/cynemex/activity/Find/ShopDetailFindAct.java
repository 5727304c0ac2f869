/*
 * Shows the discovery posts bound to one product as a pull-to-refresh list and handles each row's
 * actions: download, share, poster, follow and unfollow. initEventAndData reads the product id,
 * start row and title from the intent, then GetData fetches pages into goodslist, and mHandler
 * applies the results to the views. A download copies the share text to the clipboard and fetches
 * the images on worker threads; myHandler counts their results against a progress dialog and ends
 * the batch on success or on the first failure. Sharing first calls getlink, which fills the
 * shared Sharelink and ShareHreadimage fields that later steps read, and then reports the share
 * count.
 */
package com.cynemex.activity.Find;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.cynemex.R;
import com.cynemex.adapter.DetailQuanAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.FindListBean;
import com.cynemex.gtinterface.ItemSetOnClick;
import com.cynemex.bean.MyPersonBean;
import com.cynemex.bean.UserSession;
import com.cynemex.bean.XiaZaiCountBean;
import com.cynemex.fragment.ShopFragment1;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.MacUtils;
import com.cynemex.utils.PullListView;
import com.cynemex.utils.PullToRefreshLayout;
import com.cynemex.utils.SaveImageUtils;
import com.cynemex.utils.ShareDialogView;
import com.cynemex.utils.SharedPreferencesUtil;
import com.cynemex.utils.TDevice;
import com.cynemex.utils.UmengUtils;
import com.cynemex.view.RoundProgressBar;
import com.cynemex.view.ZXingUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Acts as the back-to-top click listener, the refresh listener of mRefreshLayout and an
 * ItemSetOnClick, whose row callbacks act on goodslist by position. Download and share state lives
 * in fields shared by the UI callbacks and the two handlers, so only one download batch and one
 * share link are tracked at a time.
 */
public class ShopDetailFindAct extends LxBaseActivity implements
        View.OnClickListener, PullToRefreshLayout.OnRefreshListener, ItemSetOnClick {
    /**
     * True for a pull-down refresh and false for a load-more; a successful response clears
     * goodslist only when it is true, and mHandler uses it to pick refreshFinish or
     * loadMoreFinish.
     */
    private boolean refresh = false;
    private PullListView orderlist;
    private RelativeLayout err_view;
    /**
     * Last parsed list response; mHandler reads its hasNextPage while handling message 1, so it
     * must be assigned before that message is sent.
     */
    private FindListBean Beandata;
    private MyPersonBean myPersonBean;
    /**
     * Last count response from either UpDataxiazai or UpDatashare; both methods write this one
     * field.
     */
    private XiaZaiCountBean XiaZaiCountBean;
    /**
     * Backing list handed to the adapter; each row callback finds its item by index in this list,
     * and pages are appended in request order.
     */
    private ArrayList<FindListBean.DataBean.ListBean> goodslist = new ArrayList<>();
    /**
     * Rows requested per page, sent as the num parameter.
     */
    private int PAGE_SIZE = 10;
    /**
     * Page number sent as page, starting at 1; onRefresh resets it to 1 and onLoadMore increments
     * it before fetching, so the third load-more asks for page 4.
     */
    private int mNextRequestPage = 1;
    private DetailQuanAdapter adapter;
    private PullToRefreshLayout mRefreshLayout;
    /**
     * Back-to-top button; onScroll shows it past a scroll offset, and every mHandler message hides
     * it again.
     */
    private ImageView gotop;

    /**
     * Selection state of the download dialog. copyText means copy the text, saveImages means save the
     * images, and noLink is true only for NOURL items, which share text without a link. All three
     * go back to true after every finished or failed batch.
     */
    private boolean copyText = true, saveImages = true, noLink = true;
    /**
     * True until mHandler handles its first message; on that pass the list jumps to site and no
     * refresh or load-more animation is ended.
     */
    private boolean frist = true;
    /**
     * customizeDialog holds the download options, customizeDialog1 the progress ring and
     * customizeDialog2 the download-failed notice.
     */
    private Dialog customizeDialog;
    private Dialog customizeDialog1;
    private Dialog customizeDialog2;
    private UserSession userSession;
    /**
     * Row index from the intent to scroll to after the first load; 0 when the extra is absent.
     */
    private int site;
    /**
     * Whether the server reported a next page, taken from the last successful response; while
     * false, load-more responses are not appended. A refresh sets it back to true.
     */
    private boolean ishave = true;
    /**
     * Share URL that getlink builds for the last row it was given; bind types that getlink does
     * not handle leave the previous value in place.
     */
    private String Sharelink = "";
    /**
     * Image URL that getlink picks for the share thumbnail; the share threads read it.
     */
    private String ShareHreadimage = "";
    /**
     * Text that a download copies: the post description, a newline, and then Sharelink unless
     * noLink is true.
     */
    private String Sharecontent = "";
    /**
     * Comma-split image URLs of the post being downloaded.
     */
    private String[] imageurl = null;


    /**
     * Progress ring inside the download dialog; XiaZaiD replaces it for each batch and sets its
     * max to totalDownloads.
     */
    private RoundProgressBar pb;
    /**
     * Steps in the current download batch: one for copying text when selected plus one per image
     * URL. Set back to 0 whenever a batch ends.
     */
    int totalDownloads = 0;
    /**
     * Steps finished so far; the batch succeeds when this equals totalDownloads.
     */
    int completedDownloads = 0;
    /**
     * Last QR code made by HaiBao; returnBitMap's failure messages also carry this field as obj,
     * and myHandler never reads obj for what 11.
     */
    private Bitmap bitmap;
    /**
     * Product id from the intent; it is sent as productId by GetData, passed as spuid to the
     * upload screen and attached as spuId to each analytics point.
     */
    public static String id;
    private Map<String, Object> pointmap;

    /**
     * Only the back-to-top button registers this listener; it jumps the list to the first row.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gotop:
                orderlist.setSelection(0);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopdetailfind;
    }

    /**
     * Reads the intent extras, wires the list and refresh layout, and starts the first page load.
     * userSession must be loaded before GetData, which reads its user and share ids. Non-guest
     * users get a right title, and a tap on it lands in onRightClick.
     */
    @Override
    protected void initEventAndData() {
        gotop = (ImageView) findViewById(R.id.gotop);
        gotop.setOnClickListener(this);
        // getExtras is dereferenced directly, so the opening intent must carry an extras bundle;
        // the title, site and id each fall back to a default when missing.
        setTitle(getIntent().getExtras().getString("title", ""));
        userSession = (UserSession) SharedPreferencesUtil.getBean(this, "userSession");
        if (!userSession.getUserrole().equals("GUEST")) {

            setRightTitle("上传素材");
            setRightTitleColor(R.color.selecttextcolor);
        }
        site = getIntent().getExtras().getInt("site", 0);
        id = getIntent().getExtras().getString("id", "");
        err_view = (RelativeLayout) findViewById(R.id.err_view);
        mRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        mRefreshLayout.setOnRefreshListener(this);
        orderlist = (PullListView) findViewById(R.id.ooolist);
        // The activity is passed twice: once as the context and once as the callback target.
        adapter = new DetailQuanAdapter(this, goodslist, this, false);
        orderlist.setAdapter(adapter);
        // Row taps get an empty listener, so tapping the row itself does nothing on this screen.
        orderlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        orderlist.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // listY still holds the offset from the previous callback, so the button's
                // visibility follows the last measured offset, one callback behind. Past 2250
                // pixels of estimated scroll the button shows.
                if (listY > 2250) {
                    gotop.setVisibility(View.VISIBLE);
                    //不停的去记录列表的偏移量
                    listY = getScrollY();
                } else {
                    gotop.setVisibility(View.GONE);
                    listY = getScrollY();

                }


            }

        });


        GetData();
    }

    /**
     * Last offset returned by getScrollY, in pixels; onScroll compares it with 2250.
     */
    private int listY = 0;

    /**
     * @return @method getScrollY() 获取listview的偏移量
     */
    public int getScrollY() {
        //取得第一个item的view为参照标准
        View c = orderlist.getChildAt(0);
        //如果没有view则返回0
        if (c == null) {
            // With no child views the list counts as unscrolled.
            return 0;
        }
        int firstVisiblePosition = orderlist.getFirstVisiblePosition();
        int top = -c.getTop();
        // Estimates the offset as though every row above were as tall as the first visible one:
        // first visible position 3, row height 400 and top at -150 give 3 * 400 + 150 = 1350.
        return firstVisiblePosition * c.getHeight() + top;
    }

    /**
     * Sends an analytics event named s with the product id as spuId; a new map is built for every
     * call.
     */
    private void Point(Context context, String s) {
        pointmap = new HashMap<>();
        pointmap.put("spuId", id);
        UmengUtils.umPoint(context, s, pointmap);
    }

    /**
     * Records the upload event and opens FindFaBuAct for this product, with id passed as spuid.
     */
    @Override
    protected void onRightClick() {
        super.onRightClick();
        Point(this, "details_upload");
        Intent intent = new Intent(this, FindFaBuAct.class);
        intent.putExtra("spuid", id);
        startActivity(intent);
    }

    @Override
    protected void back() {
        super.back();
    }

    /**
     * Pull-down refresh: restarts from page 1, and because refresh is true the response clears
     * goodslist before appending.
     */
    @Override
    public void onRefresh(PullToRefreshLayout view) {
        refresh = true;
        mNextRequestPage = 1;
        GetData();
    }

    /**
     * Requests the next page; with refresh false the response is appended, or dropped when ishave
     * says the previous page was the last.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout view) {
        refresh = false;
        ++mNextRequestPage;
        GetData();
    }

    /**
     * MycenterFindAct.guanzhuflag being false means a follow change was made on that screen for
     * user MycenterFindAct.guanzhuuserid. Every row by that user has its follow status flipped
     * between 0 and 1, and the flag is then set back to true so the flip happens only once.
     * Example: a user with two rows both at 0 ends with both at 1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!MycenterFindAct.guanzhuflag) {
            for (int i = 0; i < goodslist.size(); i++) {
                // User ids are compared as strings.
                if (("" + goodslist.get(i).getUserId()).equals(MycenterFindAct.guanzhuuserid)) {
                    if (goodslist.get(i).getFollowStatus() == 0) {
                        goodslist.get(i).setFollowStatus(1);

                    } else {
                        goodslist.get(i).setFollowStatus(0);
                    }
                }
            }
            adapter.SetData(goodslist, false);
            MycenterFindAct.guanzhuflag = true;
        }
    }

    /**
     * Fetches page mNextRequestPage of PAGE_SIZE posts for product id. The callback updates
     * goodslist, then posts message 1 on success, 2 on a non-200 status and 3 on a network or
     * parse failure, and mHandler updates the views. Headers carry the stored token, app version,
     * channel, share id and the WebView user agent.
     */
    private void GetData() {
        String url;
        url = Constants.FIND_LIST;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("page", "" + mNextRequestPage);
        params.addBodyParameter("num", "" + PAGE_SIZE);
        params.addBodyParameter("productId", id);
        params.addBodyParameter("discoverType", "PRODUCT");
        params.addBodyParameter("userId", userSession.getUserId());

        SharedPreferencesUtil.getString(this, "mycookie", "");
        params.addHeader("token", SharedPreferencesUtil.getString(this, "mycookie", ""));
        params.addHeader("Client-Version", TDevice.getVersionName());
        params.addHeader("Client-Channel", "ANDROID_QQSK");
        params.addHeader("Shop-Id", userSession.getShareMessge().getShareId());
        params.addHeader("User-Agent", WebSettings.getDefaultUserAgent(this));
        x.http().get(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("eeee", result);
                Gson gson = new Gson();
                try {

                    Beandata = gson.fromJson(result, FindListBean.class);
                    if (Beandata.getStatus() == CODE_200) {
                        // A refresh drops the old rows and re-enables appending before the new
                        // page is added.
                        if (refresh) {
                            ishave = true;
                            goodslist.clear();
                            adapter.notifyDataSetChanged();
                        }
                        // ishave still reflects the previous response's hasNextPage, so once a
                        // page says there is no next page, later load-more responses are
                        // discarded. Example: page 3 reports none, and a page 4 response is not
                        // added.
                        if (ishave) {
                            goodslist.addAll(Beandata.getData().getList());
                        }
                        adapter.SetData(goodslist, true);
                        // Message 1 reads hasNextPage from the response that was just parsed.
                        mHandler.sendEmptyMessage(1);

                    } else {
                        // Any non-200 status shows a toast with the empty text placed in obj.
                        Message message = new Message();
                        message.what = 2;
                        message.obj = "";
                        mHandler.sendMessage(message);
                    }
                } catch (Exception e) {
                    Log.e("eeee", "ww");
                    // Malformed JSON lands here, and so does a null data or list, because addAll
                    // throws on null; it is shown as a server error.
                    mHandler.sendEmptyMessage(3);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mHandler.sendEmptyMessage(3);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Handles list results (1 success, 2 status error, 3 server error) and the poster-save toast
     * ShopFragment1.SCANPICTURE. After any of these it switches between the empty view and the
     * list and hides gotop. After the first message it also ends the refresh or load-more
     * animation named by refresh; the first message only clears frist.
     */
    public Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == ShopFragment1.SCANPICTURE) {
                Toast.makeText(ShopDetailFindAct.this, "保存图片成功", Toast.LENGTH_SHORT).show();
            }
            if (message.what == 1) {
                // Stores hasNextPage for the next load-more and, on the first load only, scrolls
                // to the row index given as site.
                ishave = Beandata.getData().isHasNextPage();
                if (frist) {
                    orderlist.setSelection(site);
                }
            }
            if (message.what == 2) {
                Toast.makeText(ShopDetailFindAct.this, message.obj.toString(), Toast.LENGTH_SHORT).show();
            }
            if (message.what == 3) {
                Toast.makeText(ShopDetailFindAct.this, "服务器出错", Toast.LENGTH_SHORT).show();
            }
            // An empty list shows err_view and hides both the list and gotop.
            if (goodslist.size() == 0) {
                err_view.setVisibility(View.VISIBLE);
                orderlist.setVisibility(View.INVISIBLE);
                gotop.setVisibility(View.GONE);
            } else {
                err_view.setVisibility(View.GONE);

                orderlist.setVisibility(View.VISIBLE);
                gotop.setVisibility(View.GONE);
            }
            // This also runs for the error and save-toast messages, so each of them ends whichever
            // animation refresh currently names.
            if (!frist) {
                if (refresh) {
                    mRefreshLayout.refreshFinish(true);
                } else {
                    mRefreshLayout.loadMoreFinish(true);
                }
            } else {
                frist = false;
            }
            return false;
        }

    });
    /**
     * Drives a download batch on the main thread: what 12 carries a fetched bitmap, 11 a failed
     * fetch, and 13 the end of a text-only batch. Success closes the progress dialog, shows
     * SureXiazai, reports the download for row index and resets the counters and flags. A failure
     * closes the progress dialog, shows the failure dialog and increments batchId, so later
     * messages from that batch are ignored.
     */
    public Handler myHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Image results from a batch that has already ended are ignored.
            if ((msg.what == 11 || msg.what == 12) && msg.arg1 != batchId) {
                return false;
            }
            // A failed save in the 12 branch also sets failed, so both kinds of failure share the
            // cleanup below.
            boolean failed = msg.what == 11;
            if (msg.what == 12) {
                //加载流程：图片保存成功，进度条+1，判断是否下载完了，如果下载完了，出现下载成功dialog，调用一次下载数接口，下载列表刷新
                if (msg.obj != null && SaveImageUtils.saveImageBoolean(ShopDetailFindAct.this, (Bitmap) msg.obj)) {
                    completedDownloads++;
                    pb.setProgress(completedDownloads);
                    // Example: text selected plus 3 images gives totalDownloads 4; the copy step
                    // already made completedDownloads 1, so the third saved image brings it to 4
                    // and ends the batch.
                    if (completedDownloads == totalDownloads) {
                        customizeDialog1.dismiss();
                        // SureXiazai reads saveImages and noLink to choose its text, so it has to run
                        // before the flags are reset below.
                        SureXiazai();
                        // index was set when the batch started and names the row whose download
                        // count is reported.
                        UpDataxiazai(index);
                        totalDownloads = 0;
                        completedDownloads = 0;
                        copyText = true;
                        saveImages = true;
                        noLink = true;
                    }
                } else {
                    failed = true;
                }
            }
            // Sent only by the text-only path in xiazai and not stamped with a batch id; by then
            // totalDownloads is 1 and the copy has already counted it, so it runs the same finish
            // as a completed image batch.
            if (msg.what == 13) {
                customizeDialog1.dismiss();
                SureXiazai();
                UpDataxiazai(index);
                totalDownloads = 0;
                completedDownloads = 0;
                copyText = true;
                saveImages = true;
                noLink = true;
            }
            // Any image that cannot be parsed, fetched, read or saved ends the whole batch. The
            // success dialog is not shown and the download count is not reported.
            if (failed) {
                // Messages still arriving from this batch carry the old id and are dropped at the
                // top of this method.
                batchId++;
                customizeDialog1.dismiss();
                XiaZaiDf();
                totalDownloads = 0;
                completedDownloads = 0;
                copyText = true;
                saveImages = true;
                noLink = true;
            }
            return false;
        }

    });

    /**
     * Reports one download of row position with a PUT whose JSON body holds discoverId. On status
     * 200 the returned data is the new count, stored as a string in the row and redrawn. A non-200
     * reply shows the empty toast, a network error shows the server-error toast, and a parse
     * failure is only logged.
     */
    private void UpDataxiazai(final int position) {
        String url;
        url = Constants.UPDATAXIAZAICOUNT;
        RequestParams params = new RequestParams(url);
        params.setAsJsonContent(true);
        Map<String, Object> personMap = new HashMap<>();
        personMap.put("discoverId", "" + goodslist.get(position).getDiscoverId());
        String picStr = JSON.toJSONString(personMap);
        params.setBodyContent(picStr);
        params.addHeader("token", SharedPreferencesUtil.getString(this, "mycookie", ""));
        params.addHeader("Client-Version", TDevice.getVersionName());
        params.addHeader("Client-Channel", "ANDROID_QQSK");
        params.addHeader("Shop-Id", userSession.getShareMessge().getShareId());
        params.addHeader("User-Agent", WebSettings.getDefaultUserAgent(this));
        x.http().request(HttpMethod.PUT, params, new org.xutils.common.Callback.CommonCallback<String>() {


            @Override
            public void onSuccess(String result) {
                String url = result.toString();
                Log.e("eeee", url);
                Gson gson = new Gson();
                try {
                    XiaZaiCountBean = gson.fromJson(url, XiaZaiCountBean.class);
                    if (XiaZaiCountBean.getStatus() == CODE_200) {
                        goodslist.get(position).setDownloadNum(XiaZaiCountBean.getData() + "");
                        adapter.SetData(goodslist, true);
                    } else {
                        Message message = new Message();
                        message.what = 2;
                        message.obj = "";
                        mHandler.sendMessage(message);
                    }
                } catch (Exception e) {
                    Log.e("eeee", "ww");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mHandler.sendEmptyMessage(3);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Opens the progress dialog for a batch of max steps. pb is replaced here, so this must run
     * before anything in the batch calls pb.setProgress or pb.postInvalidate. Touches outside do
     * not close it; myHandler dismisses it.
     */
    public void XiaZaiD(int max) {
        customizeDialog1 = new Dialog(this);

        View view = LayoutInflater.from(ShopDetailFindAct.this).inflate(
                R.layout.xiazai, null);
        pb = (RoundProgressBar) view.findViewById(R.id.pb);
        pb.setMax(max);
        pb.setProgress(0);
        customizeDialog1.setContentView(view);
        customizeDialog1.setCanceledOnTouchOutside(false);
        customizeDialog1.show();
    }

    /**
     * Shows the download-failed dialog unless one is already showing, so failures in quick
     * succession produce a single dialog; its close text dismisses it.
     */
    public void XiaZaiDf() {
        if (customizeDialog2 != null && customizeDialog2.isShowing()) {

        } else {

            customizeDialog2 = new Dialog(this);

            View view = LayoutInflater.from(ShopDetailFindAct.this).inflate(
                    R.layout.xiazaidefoult, null);

            TextView tv = (TextView) view.findViewById(R.id.colse);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    customizeDialog2.dismiss();
                }
            });
            customizeDialog2.setContentView(view);
            customizeDialog2.setCanceledOnTouchOutside(false);
            customizeDialog2.show();
        }
    }

    /**
     * Uses the same PUT pattern as UpDataxiazai against the share-count endpoint and stores the
     * returned count as the row's share number. Every share option except the poster's QR actions
     * calls it when tapped, before the share itself runs.
     */
    private void UpDatashare(final int position) {
        String url;
        url = Constants.UPDATASHARECOUNT;
        RequestParams params = new RequestParams(url);
        params.setAsJsonContent(true);
        Map<String, Object> personMap = new HashMap<>();
        personMap.put("discoverId", "" + goodslist.get(position).getDiscoverId());
        String picStr = JSON.toJSONString(personMap);
        params.setBodyContent(picStr);
        params.addHeader("token", SharedPreferencesUtil.getString(this, "mycookie", ""));
        params.addHeader("Client-Version", TDevice.getVersionName());
        params.addHeader("Client-Channel", "ANDROID_QQSK");
        params.addHeader("Shop-Id", userSession.getShareMessge().getShareId());
        params.addHeader("User-Agent", WebSettings.getDefaultUserAgent(this));
        x.http().request(HttpMethod.PUT, params, new org.xutils.common.Callback.CommonCallback<String>() {


            @Override
            public void onSuccess(String result) {
                String url = result.toString();
                Log.e("eeee", url);
                Gson gson = new Gson();
                try {
                    XiaZaiCountBean = gson.fromJson(url, XiaZaiCountBean.class);
                    if (XiaZaiCountBean.getStatus() == CODE_200) {
                        goodslist.get(position).setShareNum(XiaZaiCountBean.getData() + "");
                        adapter.SetData(goodslist, true);
                    } else {
                        Message message = new Message();
                        message.what = 2;
                        message.obj = "";
                        mHandler.sendMessage(message);
                    }
                } catch (Exception e) {
                    Log.e("eeee", "ww");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mHandler.sendEmptyMessage(3);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Opens the download options for the tapped post: copy the share text, and save its images
     * when it has any. On confirm it sizes the batch, opens the progress dialog, copies the text
     * at once and starts one fetch thread per image URL; myHandler finishes the batch. position is
     * the bean's index in goodslist and is kept in index for the count report.
     */
    @Override
    public void xiazai(FindListBean.DataBean.ListBean bean) {
        final int position = goodslist.indexOf(bean);
        Point(this, "details_material_download");
        // The text option starts selected, as the new dialog's checkbox shows.
        copyText = true;
        noLink = true;
        customizeDialog = new Dialog(this);

        View view = LayoutInflater.from(ShopDetailFindAct.this).inflate(
                R.layout.showquanxiazai, null);
        final ImageView choice_image1 = (ImageView) view.findViewById(R.id.choice_image1);
        choice_image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (copyText) {
                    choice_image1.setBackground(getResources().getDrawable(R.mipmap.unfindchice));
                    copyText = false;
                } else {
                    choice_image1.setBackground(getResources().getDrawable(R.mipmap.findchice));
                    copyText = true;
                }
            }
        });
        final ImageView choice_image2 = (ImageView) view.findViewById(R.id.choice_image2);

        choice_image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (saveImages) {
                    choice_image2.setBackground(getResources().getDrawable(R.mipmap.unfindchice));
                    saveImages = false;
                } else {
                    choice_image2.setBackground(getResources().getDrawable(R.mipmap.findchice));
                    saveImages = true;
                }
            }
        });
        TextView onetext1 = (TextView) view.findViewById(R.id.onetext1);
        TextView onetext2 = (TextView) view.findViewById(R.id.onetext2);
        onetext2.setText("商品图片");
        // NOURL items have no link to append, so noLink stays true and the success dialog says only
        // the text was copied.
        if (goodslist.get(position).getBindType().equals("NOURL")) {
            onetext1.setText("分享文案");
        } else {
            noLink = false;
            onetext1.setText("分享文案和商品链接");
        }

        // The server may send the literal string "null" for a missing image list. That case, like
        // null or empty, hides the image option and forces saveImages off.
        if (goodslist.get(position).getImageUrl() == null || goodslist.get(position).getImageUrl().equals("null") || TextUtils.isEmpty(goodslist.get(position).getImageUrl())) {
            onetext2.setVisibility(View.GONE);
            choice_image2.setVisibility(View.GONE);
            saveImages = false;
        } else {
            onetext2.setVisibility(View.VISIBLE);
            choice_image2.setVisibility(View.VISIBLE);
            onetext2.setText("商品图片");
            // A post with images always starts with the image option selected, whatever an earlier
            // dialog left in saveImages.
            saveImages = true;
        }
        TextView upback = (TextView) view.findViewById(R.id.upback);
        upback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customizeDialog.dismiss();
            }
        });
        TextView upsure = (TextView) view.findViewById(R.id.upsure);
        upsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With both options off nothing starts and the options dialog stays open.
                if (!copyText && !saveImages) {
                    Toast.makeText(ShopDetailFindAct.this, "至少选择一个", Toast.LENGTH_SHORT).show();
                } else {

                    if (copyText) {
                        totalDownloads++;
                    }
                    if (saveImages) {
                        // One step per comma-separated URL, so three URLs separated by two commas
                        // add 3.
                        totalDownloads += goodslist.get(position).getImageUrl().split(",").length;
                    }
                    // The progress dialog must exist before the copy step below sets its progress
                    // and before any fetch thread touches pb.
                    XiaZaiD(totalDownloads);
                    // getlink fills Sharelink for this row before it goes into the text; for a
                    // NOURL row getlink leaves the field alone, and noLink keeps that value out of
                    // the text.
                    getlink(position);
                    //分享文本：文案加上链接 Sharelink
                    Sharecontent = goodslist.get(position).getDiscoverDesc() + "\n" +
                            (noLink ? "" : Sharelink);
                    if (copyText) {
                        //点确定先复制文案到粘贴板
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板里。
                        cm.setPrimaryClip(ClipData.newPlainText("Label", Sharecontent));
                        Toast.makeText(ShopDetailFindAct.this, "链接复制成功", Toast.LENGTH_SHORT).show();
                        // The clipboard copy counts as one finished step.
                        completedDownloads++;
                        pb.setProgress(completedDownloads);
                        if (!saveImages) {
                            // A text-only batch is finished through myHandler with message 13, so
                            // it runs the same cleanup as an image batch.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    pb.postInvalidate();
                                    Message message = new Message();
                                    message.what = 13;
                                    myHandler.sendMessage(message);
                                }
                            }).start();
                        }

                    }
                    if (saveImages) {
                        //把图片地址逐个转换成bitmap并保存
                        imageurl = goodslist.get(position).getImageUrl().split(",");
                        for (int i = 0; i < imageurl.length; i++) {
                            // Each call captures the current batchId on this thread and fetches on
                            // its own thread, so results may arrive in any order.
                            returnBitMap(imageurl[i]);
                        }
                    }
                    // myHandler runs on this same main thread and cannot handle a result until
                    // this click returns, so index is set before any result is processed.
                    index = position;
                    customizeDialog.dismiss();
                }
            }
        });
        customizeDialog.setContentView(view);
        customizeDialog.setCanceledOnTouchOutside(false);
        customizeDialog.show();
    }

    /**
     * 加载网络图片
     */
    public void returnBitMap(final String url) {
        // The batch id is read here on the calling thread, before the worker starts, so every
        // message from this fetch names the batch it belongs to.
        final int batch = batchId;
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL myFileUrl = null;
                try {
                    myFileUrl = new URL(url);
                } catch (MalformedURLException e) {
                    // A malformed URL reports failure here and again from the null branch below;
                    // myHandler handles the first, increments batchId, and drops the second as
                    // stale.
                    e.printStackTrace();
                    Message message = new Message();
                    message.what = 11;
                    message.arg1 = batch;
                    message.obj = bitmap;
                    myHandler.sendMessage(message);
                }
                try {
                    if (myFileUrl != null) {
                        pb.postInvalidate();
                        HttpURLConnection conn = (HttpURLConnection) myFileUrl
                                .openConnection();
                        conn.setDoInput(true);
                        conn.connect();
                        InputStream is = conn.getInputStream();
                        // decodeStream returns null for data it cannot decode, and myHandler
                        // treats a null obj as a failure.
                        Bitmap bitmap = BitmapFactory.decodeStream(is);
                        is.close();
                        Message message = new Message();
                        message.what = 12;
                        message.arg1 = batch;
                        message.obj = bitmap;
                        myHandler.sendMessage(message);
                    } else {
                        Message message = new Message();
                        message.what = 11;
                        message.arg1 = batch;
                        message.obj = bitmap;
                        myHandler.sendMessage(message);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Message message = new Message();
                    message.what = 11;
                    message.arg1 = batch;
                    message.obj = bitmap;
                    myHandler.sendMessage(message);
                }
            }
        }).start();
    }

    /**
     * Row of the running download batch; myHandler reports its download count when the batch
     * succeeds.
     */
    private int index;
    /**
     * Counter stamped on every image message; it is incremented only when a batch fails.
     */
    private int batchId;

    /**
     * Opens the bottom share sheet for a post. Each share target calls getlink for the row,
     * reports the share with UpDatashare, and then shares Sharelink on a new thread, using a
     * thumbnail from ShareHreadimage and the row's bind name as title. The poster option is shown
     * only for GOODSDETAIL rows.
     */
    @Override
    public void fenxiang(FindListBean.DataBean.ListBean bean) {
        final int position = goodslist.indexOf(bean);
        Point(this, "details_material_share");
        View inflate = LayoutInflater.from(this).inflate(R.layout.showquanfenxiang, null, false);
        final Dialog myDialog = new Dialog(this, R.style.DialogTheme);
        myDialog.setContentView(inflate);
        Window window = myDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        myDialog.show();

        RelativeLayout findwechatfriend = (RelativeLayout) inflate.findViewById(R.id.findwechatfriend);
        findwechatfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getlink must run before the thread starts so that Sharelink and ShareHreadimage
                // hold this row's values.
                Point(ShopDetailFindAct.this, "details_material_share_wcf");
                //微信好友分享
                getlink(position);
                UpDatashare(position);

                // The thumbnail bitmap is built from ShareHreadimage on this worker thread; the
                // lambda passed last does nothing.
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        MacUtils.newshareOhter(ShopDetailFindAct.this, Sharelink,
                                ShareDialogView.netUrlPicToBmp(ShareHreadimage),
                                goodslist.get(position).getBindName() + "", Wechat.NAME, () -> {});
                    }
                }).start();
                myDialog.dismiss();

            }
        });


        RelativeLayout findwechatquan = (RelativeLayout) inflate.findViewById(R.id.findwechatquan);
        findwechatquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //微信朋友圈分享
                Point(ShopDetailFindAct.this, "details_material_share_cof");
                getlink(position);
                UpDatashare(position);
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        MacUtils.newshareOhter(ShopDetailFindAct.this, Sharelink,
                                ShareDialogView.netUrlPicToBmp(ShareHreadimage),
                                goodslist.get(position).getBindName() + "", WechatMoments.NAME, () -> {});
                    }
                }).start();
                myDialog.dismiss();

            }
        });

        RelativeLayout findhaibao = (RelativeLayout) inflate.findViewById(R.id.findhaibao);
        //判断分享类型，如果是GOODSDETAIL才会显示海报
        if (!goodslist.get(position).getBindType().equals("GOODSDETAIL")) {
            findhaibao.setVisibility(View.GONE);
        }
        //如果绑定为LINKURL链接就显示：精彩内容 //或链接 店铺优惠券
        if (goodslist.get(position).getBindType().equals("LINKURL")) {
            // Opening the sheet rewrites the row's bind name inside goodslist, so the share title
            // and any later use of that row see the new text. A LINKURL whose parameter contains
            // the personal-coupon address gets the coupon title instead.
            goodslist.get(position).setBindName("精彩内容，点击查看详情");
            if (goodslist.get(position).getBindParameter().contains("https://mall.shop.example/v2/coupon/personal")) {
                goodslist.get(position).setBindName("免费领取优惠券");
            }
        }
        //如果绑定类型是 优惠券获取方式名称为 免费领取优惠券
        if (goodslist.get(position).getBindType().equals("COUPON")) {
            goodslist.get(position).setBindName("免费领取优惠券");
        }

        // The poster reports the share first; HaiBao calls getlink itself.
        findhaibao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //生成海报
                Point(ShopDetailFindAct.this, "details_material_share_poster");
                UpDatashare(position);
                HaiBao(position);
                myDialog.dismiss();

            }
        });


        RelativeLayout findlianjie = (RelativeLayout) inflate.findViewById(R.id.findlianjie);
        findlianjie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Point(ShopDetailFindAct.this, "details_material_share_cl");
                //复制链接
                getlink(position);
                UpDatashare(position);
                // Copy link puts only Sharelink on the clipboard, without the description that a
                // download copies.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("Label", Sharelink));
                Toast.makeText(ShopDetailFindAct.this, "链接复制成功", Toast.LENGTH_SHORT).show();

            }
        });


        TextView concel = (TextView) inflate.findViewById(R.id.concel);
        concel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
            }
        });
    }

    /**
     * POSTs followUserId to the follow endpoint. On status 200 every row by that author is marked
     * followed, because one author can have several posts in this list. The body is read with
     * org.json, so a reply without an integer status falls into the catch and is only logged.
     */
    @Override
    public void follow(FindListBean.DataBean.ListBean bean) {
        final int position = goodslist.indexOf(bean);
        Point(this, "details_material_follow");
        String url;
        url = Constants.FOLLOW;
        RequestParams params = new RequestParams(url);
        params.setAsJsonContent(true);
        Map<String, Object> personMap = new HashMap<>();
        personMap.put("followUserId", "" + goodslist.get(position).getUserId());
        String picStr = JSON.toJSONString(personMap);
        params.setBodyContent(picStr);
        params.addHeader("token", SharedPreferencesUtil.getString(this, "mycookie", ""));
        params.addHeader("Client-Version", TDevice.getVersionName());
        params.addHeader("Client-Channel", "ANDROID_QQSK");
        params.addHeader("Shop-Id", userSession.getShareMessge().getShareId());
        params.addHeader("User-Agent", WebSettings.getDefaultUserAgent(this));
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String s = result.toString();
                Log.e("eeee", s);
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("status") == CODE_200) {
                        goodslist.get(position).setFollowStatus(1);
                        // Example: an author with rows at positions 0 and 5; following from row 5
                        // sets both rows to 1.
                        String str = goodslist.get(position).getUserId() + "";
                        for (int i = 0; i < goodslist.size(); i++) {
                            if (str.equals(goodslist.get(i).getUserId() + "")) {
                                goodslist.get(i).setFollowStatus(1);
                            }
                        }
                        adapter.SetData(goodslist, false);
                    } else {
                        Message message = new Message();
                        message.what = 2;
                        message.obj = "";
                        mHandler.sendMessage(message);
                    }
                } catch (Exception e) {
                    Log.e("eeee", "ww");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mHandler.sendEmptyMessage(3);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Sends the same body as follow, but as a DELETE; on status 200 every row by that author gets
     * follow status 0. No analytics point is recorded here.
     */
    @Override
    public void unfollow(FindListBean.DataBean.ListBean bean) {
        final int position = goodslist.indexOf(bean);
        String url;
        url = Constants.FOLLOW;
        RequestParams params = new RequestParams(url);
        params.setAsJsonContent(true);
        Map<String, Object> personMap = new HashMap<>();
        personMap.put("followUserId", "" + goodslist.get(position).getUserId());
        String picStr = JSON.toJSONString(personMap);
        params.setBodyContent(picStr);
        params.addHeader("token", SharedPreferencesUtil.getString(this, "mycookie", ""));
        params.addHeader("Client-Version", TDevice.getVersionName());
        params.addHeader("Client-Channel", "ANDROID_QQSK");
        params.addHeader("Shop-Id", userSession.getShareMessge().getShareId());
        params.addHeader("User-Agent", WebSettings.getDefaultUserAgent(this));
        x.http().request(HttpMethod.DELETE, params, new org.xutils.common.Callback.CommonCallback<String>() {


            @Override
            public void onSuccess(String result) {
                String s = result.toString();
                Log.e("eeee", s);
                Gson gson = new Gson();
                try {

                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("status") == CODE_200) {
                        goodslist.get(position).setFollowStatus(0);
                        String str = goodslist.get(position).getUserId() + "";
                        for (int i = 0; i < goodslist.size(); i++) {
                            if (str.equals(goodslist.get(i).getUserId() + "")) {
                                goodslist.get(i).setFollowStatus(0);
                            }
                        }
                        adapter.SetData(goodslist, false);
                    } else {
                        Message message = new Message();
                        message.what = 2;
                        message.obj = "";
                        mHandler.sendMessage(message);
                    }
                } catch (Exception e) {
                    Log.e("eeee", "ww");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mHandler.sendEmptyMessage(3);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Does nothing on this screen.
     */
    @Override
    public void jump(FindListBean.DataBean.ListBean bean) {

    }

    // DetailQuanAdapter offers no delete on this list.
    @Override
    public void delete(FindListBean.DataBean.ListBean bean) {
    }

    /**
     * Shows the download-finished dialog. Its text comes from the batch flags, so it must run
     * before myHandler resets them: the first line mentions the link unless noLink is true, and
     * the image line shows only when saveImages is true. Both buttons open the launcher entry of
     * the package named below in a new task, and do nothing when that package has no launcher
     * entry.
     */
    private void SureXiazai() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.activity_shopdetailfind, null, false);
        View view = LayoutInflater.from(this).inflate(R.layout.find_xiazai, null, false);
        Dialog myDialog = new Dialog(this, R.style.DialogTheme);
        myDialog.setContentView(view);
        Window window = myDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        myDialog.setCanceledOnTouchOutside(true);
        myDialog.show();

        LinearLayout text_L2 = (LinearLayout) view.findViewById(R.id.text_L2);
        TextView title_1 = (TextView) view.findViewById(R.id.title_1);
        if (!noLink) {
            title_1.setText("分享文案和商品链接已经复制， 可直接粘贴");
        } else {
            title_1.setText("分享文案已经复制，可直接粘贴");
        }


        TextView title_2 = (TextView) view.findViewById(R.id.title_2);
        if (!saveImages) {
            text_L2.setVisibility(View.GONE);
        } else {
            text_L2.setVisibility(View.VISIBLE);
            title_2.setText("素材图片已保存至您的相册");
        }

        LinearLayout detail_L = (LinearLayout) view.findViewById(R.id.detail_L);


        RelativeLayout friend = (RelativeLayout) view.findViewById(R.id.friend);
        friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //微信朋友
                Intent intent = getPackageManager().
                        getLaunchIntentForPackage("com.tencent.mm");
                // 未安装微信时没有启动入口
                if (intent == null) {
                    return;
                }
                Intent intent1 = new Intent(Intent.ACTION_MAIN);
                intent1.addCategory(Intent.CATEGORY_LAUNCHER);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent1.setComponent(intent.getComponent());
                startActivity(intent1);
            }
        });

        RelativeLayout cricle = (RelativeLayout) view.findViewById(R.id.cricle);
        cricle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //微信朋友圈
                Intent intent = getPackageManager().
                        getLaunchIntentForPackage("com.tencent.mm");
                // 未安装微信时没有启动入口
                if (intent == null) {
                    return;
                }
                Intent intent1 = new Intent(Intent.ACTION_MAIN);
                intent1.addCategory(Intent.CATEGORY_LAUNCHER);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent1.setComponent(intent.getComponent());
                startActivity(intent1);

            }
        });

    }

    /**
     * Builds the poster dialog for a row: the bind image through Glide, the price, the bind name
     * and a 500 by 500 QR code of Sharelink, which getlink fills just before. Long-pressing the QR
     * code or tapping the download area saves detail_L, drawn as a bitmap, to the gallery and
     * posts SCANPICTURE for the toast. The share area sends Sharelink with the discover title
     * rather than the bind name.
     */
    private void HaiBao(final int position) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.activity_shopdetailfind, null, false);
        View view = LayoutInflater.from(this).inflate(R.layout.find_haibao, null, false);
        final Dialog myDialog = new Dialog(this, R.style.DialogTheme);
        myDialog.setContentView(view);
        Window window = myDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        myDialog.show();

        ImageView close = (ImageView) view.findViewById(R.id.close);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
            }
        });

        ImageView mgoodimage = (ImageView) view.findViewById(R.id.goods_image);
        Glide.with(ShopDetailFindAct.this).load(goodslist.get(position).getBindImageUrl()).into(mgoodimage);

        TextView price = (TextView) view.findViewById(R.id.price);
        price.setText(goodslist.get(position).getPrice() + "");

        TextView title = (TextView) view.findViewById(R.id.goods_title);
        title.setText(goodslist.get(position).getBindName() + "");

        final LinearLayout detail_L = (LinearLayout) view.findViewById(R.id.detail_L);


        ImageView erweima = (ImageView) view.findViewById(R.id.erweima);
        getlink(position);
        // The QR bitmap is kept in the bitmap field.
        bitmap = ZXingUtils.createQRImage(Sharelink, 500, 500);
        erweima.setImageBitmap(bitmap);

        erweima.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //长按保存海报到相册
                SaveImageUtils.saveImageToGallerys(ShopDetailFindAct.this, SaveImageUtils.createViewBitmap(detail_L));
                mHandler.sendEmptyMessage(ShopFragment1.SCANPICTURE);
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
        LinearLayout wechat_L = (LinearLayout) view.findViewById(R.id.wechat_L);
        wechat_L.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //微信好友分享
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        MacUtils.newshareOhter(ShopDetailFindAct.this, Sharelink,
                                ShareDialogView.netUrlPicToBmp(ShareHreadimage),
                                goodslist.get(position).getDiscoverTitle(), Wechat.NAME, () -> {});
                    }
                }).start();
            }
        });

        LinearLayout xiazai_L = (LinearLayout) view.findViewById(R.id.xiazai_L);
        xiazai_L.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //下载
                SaveImageUtils.saveImageToGallerys(ShopDetailFindAct.this, SaveImageUtils.createViewBitmap(detail_L));
                mHandler.sendEmptyMessage(ShopFragment1.SCANPICTURE);
            }
        });

    }

    /**
     * Sets Sharelink and ShareHreadimage from the row's bind type and parameter. ACTIVITY,
     * GOODSLIST and COUPON links carry the share id and use the shop icon or the bind image;
     * GOODSDETAIL chooses its ids by role; LINKURL uses the parameter itself as the link. Any
     * other bind type, such as NOURL, changes neither field, so both keep the values from the
     * previous call.
     */
    private void getlink(int position) {
        //ACTIVITY 活动模块-跳转   GOODSLIST  商品模块--跳转 GOODSDETAIL 商品模块--跳转
        //LINKURL 链接 COUPON 优惠券

        if ("ACTIVITY".equals(goodslist.get(position).getBindType()) ) {

            Sharelink = "http://mall.shop.example/v2/activitiespage?typeId=" + goodslist.get(position).getBindParameter() + "&userid=" +
                    userSession.getShareMessge().getShareId() + "&shareUserid=" +
                    userSession.getShareMessge().getShareId();
            ShareHreadimage = userSession.getShareMessge().getShareIcon();
        }
        if ("GOODSDETAIL".equals(goodslist.get(position).getBindType())) {

            // A GUEST shares with the share id as userid and the parent id as shareUserid; every
            // other role puts its own user id in both.
            if ("GUEST".equals(userSession.getUserrole())) {
                Sharelink = "http://mall.shop.example/v2/product?spuid=" + goodslist.get(position).getBindParameter() + "&userid=" +
                        userSession.getShareMessge().getShareId() + "&shareUserid=" +
                        userSession.getParentId();
            } else if ("EXPERIENCE_GY".equals(userSession.getUserrole())) {
                Sharelink = "http://mall.shop.example/v2/product?spuid=" + goodslist.get(position).getBindParameter() + "&userid=" +
                        userSession.getUserId() + "&shareUserid=" +
                        userSession.getUserId();
            } else {
                Sharelink = "http://mall.shop.example/v2/product?spuid=" + goodslist.get(position).getBindParameter() + "&userid=" +
                        userSession.getUserId() + "&shareUserid=" +
                        userSession.getUserId();
            }
            // Appending an empty string turns a null image URL into the text null instead of a
            // null reference.
            ShareHreadimage = goodslist.get(position).getBindImageUrl() + "";

        }
        if ("GOODSLIST".equals(goodslist.get(position).getBindType())) {

            Sharelink = "http://mall.shop.example/v2/productlist?itemModuleId=" + goodslist.get(position).getBindParameter() + "&lexing=" + 1
                    + "&userid=" +
                    userSession.getShareMessge().getShareId();
            ShareHreadimage = userSession.getShareMessge().getShareIcon();
        }
        if ("LINKURL".equals(goodslist.get(position).getBindType())) {

            Sharelink = goodslist.get(position).getBindParameter();
            ShareHreadimage = goodslist.get(position).getBindImageUrl() + "";
        }
        if ("COUPON".equals(goodslist.get(position).getBindType())) {
            Sharelink = "http://mall.shop.example/v2/coupon/personal" + "?userid=" +
                    userSession.getShareMessge().getShareId();
            ShareHreadimage = goodslist.get(position).getBindImageUrl() + "";
        }
    }

}
