/*
 * Shows one paged message list, chosen by the "type" extra: type 1 fetches marketing messages into
 * data, type 2 fetches system messages into sdata. Startup is two-stage: initEventAndData
 * registers with EventBus and calls Getyk, and only a successful member-info reply with non-null
 * data posts message 1 to myhandler, which builds the views and requests the first page. GetData
 * posts page and num to one of two endpoints and turns the JSON reply into rows. The shared flags
 * refresh and fristfalg tell each reply whether to end a pull-to-refresh, a load-more or no
 * gesture. onRefresh and onLoadMore set page before calling GetData, and finishFailedLoad ends the
 * gesture and restores page when a load fails.
 */
package com.cynemex.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.adapter.NewsDetailListAdapter;
import com.cynemex.adapter.SNewsDetailListAdapter;
import com.cynemex.base.Constants;
import com.cynemex.base.MessageEvent;
import com.cynemex.bean.MemberInfoBean;
import com.cynemex.bean.MessageNotificationReadBean;
import com.cynemex.bean.SysMessageBean;
import com.cynemex.bean.SysMessageTypeBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.PullListView;
import com.cynemex.utils.PullToRefreshLayout;
import com.cynemex.utils.TDevice;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class NewsDetailListAct extends LxBaseActivity implements PullToRefreshLayout.OnRefreshListener {
    /**
     * Assigned in InitView; for type 1 with the YKYP source it also carries the banner header.
     */
    private PullListView newslist;
    /**
     * Adapter for the marketing rows in data; created in InitView and attached only when type is
     * 1.
     */
    private NewsDetailListAdapter adapter;
    /**
     * Adapter for the system rows in sdata; attached for every type other than 1.
     */
    private SNewsDetailListAdapter sadapter;
    /**
     * Marketing rows, appended page after page and cleared only by a refresh that gets code 200.
     */
    private ArrayList<MessageNotificationReadBean> data = new ArrayList<>();
    /**
     * Scratch holder: each parsed row gets a new instance, so after a page this holds only the
     * last row.
     */
    private MessageNotificationReadBean bean;
    /**
     * Scratch holder written by GetNetData, one new instance per system message.
     */
    private SysMessageBean sbean;
    private ArrayList<SysMessageBean> sdata = new ArrayList<>();
    /**
     * Last parsed reply; GetNetData reads its "data" array, so obj must be assigned before
     * GetNetData runs.
     */
    private JSONObject obj;
    /**
     * Page size, sent as the "num" body field.
     */
    private int num = 10;
    /**
     * 1-based page number sent as "page": onRefresh sets it to 1, each load-more adds one, and a
     * failed load-more takes one back.
     */
    private int page = 1;
    /**
     * Set by onRefresh and cleared when its reply is handled; while true a reply replaces the rows
     * and ends the refresh indicator.
     */
    private boolean refresh = false;
    /**
     * True until the first reply is handled; that first load starts without a gesture, so no
     * refresh or load-more indicator is ended for it.
     */
    private boolean fristfalg = true;
    /**
     * Assigned in InitView, so GetData must not run before InitView.
     */
    private PullToRefreshLayout mRefreshLayout;
    /**
     * Header row, inflated only when yueke equals "YKYP".
     */
    private View view;
    /**
     * The source field from the member-info reply; the default "1" does not match "YKYP", so no
     * header is built unless the reply says so.
     */
    private String yueke = "1";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newsdetaillist;
    }

    @Override
    protected void initEventAndData() {
        // getExtras() is null when the launching Intent has no extras, so callers must always pass
        // at least the title or type.
        String title = getIntent().getExtras().getString("title", "");
        setTitle(title);
        // Registered before the network call so a close event can arrive while startup is still
        // waiting.
        EventBus.getDefault().register(this);
        // The views are not set up here; InitView runs later, through myhandler, once member info
        // arrives.
        Getyk();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check keeps unregister paired with the register call made in initEventAndData.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        // Runs on the main thread; a null event and any business type other than 21 are ignored.
        if (messageEvent == null) {
            return;
        }
        //业务类型
        if (messageEvent.businessType == 21) {
            // Business type 21 closes this screen wherever it is in its loading.
            finish();
        }
    }

    /**
     * Builds the list and its adapters; it reads yueke, so it must run after Getyk stores the
     * source.
     */
    private void InitView() {
        mRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        mRefreshLayout.setOnRefreshListener(this);
        newslist = (PullListView) findViewById(R.id.newslist);
        // Comparing from the literal side means a null source just skips the header.
        if ("YKYP".equals(yueke)) {
            view = LayoutInflater.from(this).inflate(R.layout.yuekenewsdetaillistitem, null, false);
            // Tapping the header opens YueKeNewsDetailAct with no extras.
            view.setOnClickListener(view -> {
                startActivity(new Intent(NewsDetailListAct.this, YueKeNewsDetailAct.class));
            });
            TextView time = view.findViewById(R.id.time);
            // INVISIBLE hides the time but keeps its space in the row layout.
            time.setVisibility(View.INVISIBLE);

            TextView title = view.findViewById(R.id.exertitle);
            title.setText("嗨~星海培训专场--");
            ImageView image = view.findViewById(R.id.exerimage);
            // Glide ties this image request to the activity's lifecycle and center-crops it into
            // the header image.
            Glide.with(NewsDetailListAct.this).load("https://static.mall.example/img/activity/banner.jpg").centerCrop().into(image);

            TextView content = view.findViewById(R.id.exercontent);
            content.setText("欢迎星海严选的家人们加入云帆商城，为了帮助大家更快的熟悉和上手卖货，特别精心安排了2.16日晚给伙伴们组织了一场专场培训，2019年分享经济爆发年，期待和您一起共成长！");
            // The header is built for any type, but it is added only to the type-1 marketing list.
            if (getIntent().getExtras().getInt("type", 1) == 1) {
                newslist.addHeaderView(view);
            }
        }
        adapter = new NewsDetailListAdapter(this, data);
        sadapter = new SNewsDetailListAdapter(this, sdata);
        // Both adapters exist either way, but only one is attached; every type other than 1 shows
        // sdata.
        if (getIntent().getIntExtra("type", 1) == 1) {
            newslist.setAdapter(adapter);
        } else {
            newslist.setAdapter(sadapter);
        }

    }

    /**
     * Asks for member info; on code 200 with data it stores the source and posts message 1, and
     * any other status goes to openLogin. A reply with null data or an error posts nothing, so
     * InitView and GetData are never reached on those paths.
     */
    public void Getyk() {
        Controller2.getMyData(this, Constants.YUEKESHENFEN, null, MemberInfoBean.class, new RetrofitListener<MemberInfoBean>() {

            @Override
            public void onSuccess(MemberInfoBean memberInfoBean) {
                if (memberInfoBean.status == CODE_200) {
                    if (memberInfoBean.data != null) {
                        yueke = memberInfoBean.data.source;
                        // Posting through myhandler runs InitView and GetData on the looper the
                        // handler was built with, which is the main thread for an activity field,
                        // whatever thread delivers this callback.
                        myhandler.sendEmptyMessage(1);
                    }
                } else {
                    openLogin(memberInfoBean);
                }
            }

            @Override
            public void closeRefresh() {
            }

            @Override
            public void onError(String erroMsg) {
            }
        });

    }

    /**
     * Built during activity construction, so it uses the main-thread looper; returning false lets
     * the Handler's own handleMessage run after the callback.
     */
    private Handler myhandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message message) {
            // 判断消息码
            if (message.what == 1) {
                // InitView must come first because GetData's reply handling uses mRefreshLayout
                // and both adapters.
                InitView();
                GetData();
            }
            return false;
        }
    });

    /**
     * Picks the endpoint from the type extra: 1 goes to MARKETMESSAGE, 2 to SYSTEMMESSAGE, and any
     * other value sends no request. Both branches send the same five headers, with page and num as
     * string body fields; after two load-mores, for example, the body carries page=3 and num=10.
     */
    private void GetData() {
        if (getIntent().getExtras().getInt("type", 1) == 1) {
            RequestParams requestParams = new RequestParams(Constants.MARKETMESSAGE);
            requestParams.addHeader("token", CommonUtils.getToken(this));
            requestParams.addHeader("Client-Version", TDevice.getVersionName());
            requestParams.addHeader("Client-Channel", "ANDROID_QQSK");
            requestParams.addHeader("Shop-Id", CommonUtils.getShareId());
            requestParams.addHeader("User-Agent", WebSettings.getDefaultUserAgent(this));

            requestParams.addBodyParameter("page", page + "");
            requestParams.addBodyParameter("num", num + "");
            // An empty reply does nothing here, and a JSONException is only printed; in both cases
            // the flags and the indicator stay as they were.
            x.http().post(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        if (!TextUtils.isEmpty(result)) {
                            obj = new JSONObject(result);

                            // Code 200 fills rows; code 202 means an empty page and any other code
                            // is a failure.
                            if (obj.optInt("code") == CODE_200) {
                                if (refresh) {
                                    // Cleared only after the reply parsed and returned 200, so a
                                    // failed refresh keeps the old rows.
                                    data.clear();
                                    for (int i = 0; i < obj.getJSONArray("data").length(); i++) {
                                        // All six fields are read with getString, which throws
                                        // when a key is missing. The throw jumps to the catch
                                        // block with no notify and no indicator change, and in the
                                        // append path the rows added before it stay in data.
                                        JSONObject tmpobj = obj.getJSONArray("data").getJSONObject(i);
                                        bean = new MessageNotificationReadBean();
                                        bean.setDate(tmpobj.getString("date"));
                                        bean.setId(tmpobj.getString("id"));
                                        bean.setType(tmpobj.getString("type"));
                                        bean.setImages(tmpobj.getString("images"));
                                        bean.setMarketingMsg(tmpobj.getString("marketingMsg"));
                                        bean.setTitle(tmpobj.getString("title"));
                                        data.add(bean);
                                    }
                                    mRefreshLayout.refreshFinish(true);
                                    adapter.notifyDataSetChanged();
                                    refresh = false;
                                } else {
                                    for (int i = 0; i < obj.getJSONArray("data").length(); i++) {
                                        bean = new MessageNotificationReadBean();
                                        JSONObject tmpobj = obj.getJSONArray("data").getJSONObject(i);
                                        bean.setDate(tmpobj.getString("date"));
                                        bean.setId(tmpobj.getString("id"));
                                        bean.setType(tmpobj.getString("type"));
                                        bean.setImages(tmpobj.getString("images"));
                                        bean.setMarketingMsg(tmpobj.getString("marketingMsg"));
                                        bean.setTitle(tmpobj.getString("title"));
                                        data.add(bean);
                                    }
                                    // The first reply after startup has no load-more in progress,
                                    // so it only refreshes the list and clears the flag.
                                    if (fristfalg) {
                                        adapter.notifyDataSetChanged();
                                        fristfalg = false;
                                    } else {
                                        mRefreshLayout.loadMoreFinish(true);
                                        adapter.notifyDataSetChanged();
                                    }


                                }
                            } else if (obj.optInt("code") == 202) {
                                // An empty page still ends the gesture as a success. On refresh,
                                // data is not cleared here, so the rows shown before the pull stay
                                // in place.
                                showToast("暂无信息");
                                if (refresh) {
                                    mRefreshLayout.refreshFinish(true);
                                    adapter.notifyDataSetChanged();
                                    refresh = false;
                                } else {
                                    if (fristfalg) {
                                        adapter.notifyDataSetChanged();
                                        fristfalg = false;
                                    } else {
                                        mRefreshLayout.loadMoreFinish(true);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                // Any other code shows a toast and ends whichever gesture is in
                                // progress.
                                showToast("获取数据失败");
                                finishFailedLoad();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Network failures also end the refresh or load-more indicator.
                    showToast(R.string.server_error);
                    finishFailedLoad();

                }

                // Cancel and completion do nothing; all bookkeeping happens in onSuccess and
                // onError.
                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        } else if (getIntent().getExtras().getInt("type", 1) == 2) {
            // Same headers and paging as the marketing request, sent to the system-message
            // endpoint.
            RequestParams requestParams = new RequestParams(Constants.SYSTEMMESSAGE);
            requestParams.addHeader("token", CommonUtils.getToken(this));
            requestParams.addHeader("Client-Version", TDevice.getVersionName());
            requestParams.addHeader("Client-Channel", "ANDROID_QQSK");
            requestParams.addHeader("Shop-Id", CommonUtils.getShareId());
            requestParams.addHeader("User-Agent", WebSettings.getDefaultUserAgent(this));

            requestParams.addBodyParameter("page", page + "");
            requestParams.addBodyParameter("num", num + "");
            x.http().post(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // Logs the raw reply under the tag "aaaa" before parsing.
                    DzqLogUtil.showLogE("aaaa", result);
                    try {
                        if (!TextUtils.isEmpty(result)) {
                            obj = new JSONObject(result);

                            if (obj.optInt("code") == CODE_200) {

                                obj = new JSONObject(result);


                                if (obj.optInt("code") == CODE_200) {

                                    if (refresh) {
                                        // The list is emptied and redrawn before parsing, so if
                                        // GetNetData throws, the screen shows no rows and the
                                        // refresh indicator is not ended.
                                        sdata.clear();
                                        sadapter.notifyDataSetChanged();

                                        GetNetData();
                                        mRefreshLayout.refreshFinish(true);
                                        sadapter.notifyDataSetChanged();
                                        refresh = false;
                                    } else {
                                        // GetNetData appends this page to sdata; a throw partway
                                        // through leaves the earlier rows of the page in sdata
                                        // with no notify.
                                        GetNetData();

                                        if (fristfalg) {
                                            sadapter.notifyDataSetChanged();
                                            fristfalg = false;
                                        } else {
                                            mRefreshLayout.loadMoreFinish(true);
                                            sadapter.notifyDataSetChanged();
                                        }
                                    }
                                }


                            } else if (obj.optInt("code") == 202) {
                                // Mirrors the marketing 202 branch, using sadapter.
                                showToast("暂无信息");
                                if (refresh) {
                                    mRefreshLayout.refreshFinish(true);
                                    sadapter.notifyDataSetChanged();
                                    refresh = false;
                                } else {
                                    if (fristfalg) {
                                        sadapter.notifyDataSetChanged();
                                        fristfalg = false;
                                    } else {
                                        mRefreshLayout.loadMoreFinish(true);
                                        sadapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                showToast("获取数据失败");
                                finishFailedLoad();
                            }
                        }
                    } catch (JSONException e) {
                        // Logs the parse error message under the same tag as the raw reply.
                        DzqLogUtil.showLogE("aaaa", e.getMessage());
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    showToast(R.string.server_error);
                    finishFailedLoad();

                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        }
    }

    /**
     * Ends whichever gesture led to a failed request. For example, if a load-more for page 3
     * fails, the indicator ends with false and page drops to 2, so the next load-more asks for
     * page 3 again. A failed refresh keeps page at 1, the value onRefresh set.
     */
    private void finishFailedLoad() {
        if (refresh) {
            mRefreshLayout.refreshFinish(false);
            refresh = false;
        } else if (fristfalg) {
            // The first load has no gesture to end; clearing the flag lets later load-mores end
            // theirs.
            fristfalg = false;
        } else {
            mRefreshLayout.loadMoreFinish(false);
            page = page - 1;
        }
    }

    // 解析系统消息列表，按消息类型填充详情
    private void GetNetData() throws JSONException {
        // Each element must have an int type, id and userId, a string date and a detils object; if
        // any of these is missing, JSONException leaves the method and the rows already appended
        // stay in sdata. Inside detils every key is optional, but a key that is present with the
        // wrong kind of value still throws.
        for (int i = 0; i < obj.getJSONArray("data").length(); i++) {
            JSONObject tmpobj = obj.getJSONArray("data").getJSONObject(i);

            // Read as an int here, while the marketing path reads its type as a string.
            int type = tmpobj.getInt("type");
            sbean = new SysMessageBean();
            sbean.setType(type);
            sbean.setDate(tmpobj.getString("date"));
            sbean.setId(tmpobj.getInt("id"));
            sbean.setUserId(tmpobj.getInt("userId"));
            JSONObject detils = tmpobj.getJSONObject("detils");
            // Type 1 reads title, trasactionNo, payTime, message, gold and amount.
            if (type == 1) {
                SysMessageTypeBean sysMessageTypeBean = new SysMessageTypeBean();
                if (detils.has("title")) {
                    sysMessageTypeBean.setTitle(detils.getString("title"));
                }

                if (detils.has("trasactionNo")) {
                    sysMessageTypeBean.setTrasactionNo(detils.getString("trasactionNo"));
                }

                if (detils.has("payTime")) {
                    sysMessageTypeBean.setPayTime(detils.getString("payTime"));
                }

                if (detils.has("message")) {
                    sysMessageTypeBean.setMessage(detils.getString("message"));
                }

                if (detils.has("gold")) {
                    sysMessageTypeBean.setGold(detils.getDouble("gold"));
                }
                if (detils.has("amount")) {
                    // amount is read as a double and turned into text, so a reply value of 12 is
                    // stored as "12.0".
                    sysMessageTypeBean.setAmount(detils.getDouble("amount") + "");
                }
                sbean.setDetils(sysMessageTypeBean);
            } else if (type == 2 || type == 3) {
                SysMessageTypeBean sysMessageTypeBean = new SysMessageTypeBean();
                if (detils.has("title")) {
                    sysMessageTypeBean.setTitle(detils.getString("title"));
                }

                if (detils.has("orderno")) {
                    sysMessageTypeBean.setOrderno(detils.getString("orderno"));
                }

                if (detils.has("com")) {
                    sysMessageTypeBean.setCom(detils.getString("com"));
                }

                if (detils.has("no")) {
                    sysMessageTypeBean.setNo(detils.getString("no"));
                }

                if (detils.has("message")) {
                    sysMessageTypeBean.setMessage(detils.getString("message"));
                }

                sbean.setDetils(sysMessageTypeBean);
            } else if (type == 4) {
                SysMessageTypeBean sysMessageTypeBean = new SysMessageTypeBean();
                if (detils.has("title")) {
                    sysMessageTypeBean.setTitle(detils.getString("title"));
                }

                if (detils.has("name")) {
                    sysMessageTypeBean.setName(detils.getString("name"));
                }

                if (detils.has("phone")) {
                    sysMessageTypeBean.setPhone(detils.getString("phone"));
                }

                if (detils.has("wxNum")) {
                    sysMessageTypeBean.setWxNum(detils.getString("wxNum"));
                }

                if (detils.has("auditTime")) {
                    sysMessageTypeBean.setAuditTime(detils.getString("auditTime"));
                }

                if (detils.has("message")) {
                    sysMessageTypeBean.setMessage(detils.getString("message"));
                }

                sbean.setDetils(sysMessageTypeBean);
            } else if (type == 5) {
                SysMessageTypeBean sysMessageTypeBean = new SysMessageTypeBean();
                if (detils.has("title")) {
                    sysMessageTypeBean.setTitle(detils.getString("title"));
                }

                if (detils.has("name")) {
                    sysMessageTypeBean.setName(detils.getString("name"));
                }

                if (detils.has("phone")) {
                    sysMessageTypeBean.setPhone(detils.getString("phone"));
                }

                if (detils.has("wxNum")) {
                    sysMessageTypeBean.setWxNum(detils.getString("wxNum"));
                }

                if (detils.has("message")) {
                    sysMessageTypeBean.setMessage(detils.getString("message"));
                }

                sbean.setDetils(sysMessageTypeBean);
            } else if (type == 6) {
                SysMessageTypeBean sysMessageTypeBean = new SysMessageTypeBean();
                if (detils.has("title")) {
                    sysMessageTypeBean.setTitle(detils.getString("title"));
                }

                if (detils.has("type")) {
                    sysMessageTypeBean.setType(detils.getString("type"));
                }

                if (detils.has("orderno")) {
                    sysMessageTypeBean.setOrderno(detils.getString("orderno"));
                }

                if (detils.has("amount")) {
                    // Unlike the other types, amount is read with getString, so a reply value of
                    // 12 is stored as "12", not "12.0".
                    sysMessageTypeBean.setAmount(detils.getString("amount"));
                }

                if (detils.has("time")) {
                    sysMessageTypeBean.setTime(detils.getString("time"));
                }

                if (detils.has("message")) {
                    sysMessageTypeBean.setMessage(detils.getString("message"));
                }

                sbean.setDetils(sysMessageTypeBean);
            } else if (type == 7) {
                SysMessageTypeBean sysMessageTypeBean = new SysMessageTypeBean();
                if (detils.has("title")) {
                    sysMessageTypeBean.setTitle(detils.getString("title"));
                }

                if (detils.has("refundno")) {
                    sysMessageTypeBean.setRefundno(detils.getString("refundno"));
                }

                if (detils.has("reason")) {
                    sysMessageTypeBean.setReason(detils.getString("reason"));
                }

                if (detils.has("amount")) {
                    sysMessageTypeBean.setAmount(detils.getDouble("amount") + "");
                }

                if (detils.has("gold")) {
                    sysMessageTypeBean.setGold(detils.getDouble("gold"));
                }

                if (detils.has("time")) {
                    sysMessageTypeBean.setTime(detils.getString("time"));
                }

                if (detils.has("message")) {
                    sysMessageTypeBean.setMessage(detils.getString("message"));
                }

                sbean.setDetils(sysMessageTypeBean);
            } else if (type == 8) {
                SysMessageTypeBean sysMessageTypeBean = new SysMessageTypeBean();
                if (detils.has("title")) {
                    sysMessageTypeBean.setTitle(detils.getString("title"));
                }

                if (detils.has("orderno")) {
                    sysMessageTypeBean.setOrderno(detils.getString("orderno"));
                }

                if (detils.has("name")) {
                    sysMessageTypeBean.setName(detils.getString("name"));
                }

                if (detils.has("amount")) {
                    sysMessageTypeBean.setAmount(detils.getDouble("amount") + "");
                }

                if (detils.has("status")) {
                    sysMessageTypeBean.setStatus(detils.getString("status"));
                }

                if (detils.has("payTime")) {
                    sysMessageTypeBean.setPayTime(detils.getString("payTime"));
                }

                if (detils.has("message")) {
                    sysMessageTypeBean.setMessage(detils.getString("message"));
                }

                sbean.setDetils(sysMessageTypeBean);
            } else if (type == 12) {

                SysMessageTypeBean sysMessageTypeBean = new SysMessageTypeBean();
                if (detils.has("title")) {
                    sysMessageTypeBean.setTitle(detils.getString("title"));
                }

                if (detils.has("type")) {
                    sysMessageTypeBean.setType(detils.getString("type"));
                }

                if (detils.has("amount")) {
                    sysMessageTypeBean.setAmount(detils.getDouble("amount") + "");
                }

                if (detils.has("time")) {
                    sysMessageTypeBean.setTime(detils.getString("time"));
                }

                if (detils.has("message")) {
                    sysMessageTypeBean.setMessage(detils.getString("message"));
                }


                sbean.setDetils(sysMessageTypeBean);
            } else {
                SysMessageTypeBean sysMessageTypeBean = new SysMessageTypeBean();
                if (detils.has("title")) {
                    sysMessageTypeBean.setTitle(detils.getString("title"));
                }

                if (detils.has("message")) {
                    sysMessageTypeBean.setMessage(detils.getString("message"));
                }

                sbean.setDetils(sysMessageTypeBean);
            }

            // Every element is appended whatever its type, in reply order.
            sdata.add(sbean);
        }
    }


    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // refresh must be set before GetData so the reply takes the replace path and ends the
        // refresh indicator.
        refresh = true;
        page = 1;
        GetData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // page is advanced before the request. An empty load-more keeps the higher page, so the
        // next load-more asks for the page after it; a failed one steps page back.
        page = page + 1;
        // refresh is false here, so the reply appends to the current rows and ends the load-more
        // indicator.
        GetData();
    }

}
