/*
 * Searches goods by the text in the search box and returns the tapped result to the calling
 * activity. Nothing loads until the keyboard's search action, a pull-down or a pull-up; each sets
 * refresh, frist and mNextRequestPage and then calls GetData with the box's current text.
 * requestGen counts refresh-type requests. A successful reply is dropped if a newer refresh
 * started after it was sent. mHandler then fills the adapter, shows error toasts, steps the page
 * back after a failed load-more and switches between the list and the empty view.
 */
package com.cynemex.activity.Find;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.cynemex.R;
import com.cynemex.adapter.SearchGoodAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.ChioseGoodsBean;
import com.cynemex.bean.FindGoodsBean;
import com.cynemex.bean.UserSession;
import com.cynemex.fragment.ShopFragment1;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.PullListView;
import com.cynemex.utils.PullToRefreshLayout;
import com.cynemex.utils.SharedPreferencesUtil;
import com.cynemex.utils.TDevice;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class FindFaBuGoodAct extends LxBaseActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener,TextView.OnEditorActionListener{
    private PullToRefreshLayout mRefreshLayout;
    private PullListView orderlist;//listview
    private SearchGoodAdapter adapter;
    private int PAGE_SIZE = 10;
    private int mNextRequestPage = 1;
    private boolean refresh = false;
    private EditText search_edit;
    private TextView search_text;
    private FindGoodsBean findGoodsBean;
    private ArrayList<FindGoodsBean.DataBean.ListBean> goodslist = new ArrayList<>();
    private boolean frist = true;
    private LinearLayout nulldata_L;
    /**
     * Not read anywhere in this activity.
     */
    private boolean ishave=true;
    private UserSession userSession;
    /**
     * Bumped by each refresh-type request. Every success callback compares its captured copy with
     * this value to tell whether its reply is still current.
     */
    private int requestGen = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fabufindgood;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The search_text view, rather than a close icon, finishes the activity without setting a
        // result.
        if (i == R.id.search_text) {
            finish();
        }
    }

    @Override
    protected void initEventAndData() {
        userSession = (UserSession) SharedPreferencesUtil.getBean(FindFaBuGoodAct.this, "userSession");
        search_text = (TextView) findViewById(R.id.search_text);
        search_text.setOnClickListener(this);
        search_edit = (EditText) findViewById(R.id.search_edit);
        search_edit.setOnEditorActionListener(this);
        nulldata_L = (LinearLayout) findViewById(R.id.nulldata_L);
        mRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        mRefreshLayout.setOnRefreshListener(this);
        orderlist = (PullListView) findViewById(R.id.ooolist);
        adapter = new SearchGoodAdapter(FindFaBuGoodAct.this, goodslist);
        orderlist.setAdapter(adapter);
        orderlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Copies the tapped row's title, image, both prices and id into a ChioseGoodsBean
                // and returns it under the "id" extra with RESULT_OK.
                Intent intent = new Intent();
                ChioseGoodsBean bean = new ChioseGoodsBean();
                bean.setGoodstitle(goodslist.get(position).getSpuTitle());
                bean.setImageurl(goodslist.get(position).getSpuImage());
                bean.setOldprice(goodslist.get(position).getOriginalPrice());
                bean.setPrice(goodslist.get(position).getPrice());
                bean.setId("" + goodslist.get(position).getSpuId());
                intent.putExtra("id",bean);
                FindFaBuGoodAct.this.setResult(Activity.RESULT_OK, intent);
                FindFaBuGoodAct.this.finish();
            }
        });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        refresh = true;
        // Clearing frist here makes mHandler close the pull-down indicator, which the gesture
        // opened.
        frist = false;
        mNextRequestPage = 1;
        GetData(search_edit.getText().toString());
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        refresh = false;
        frist = false;
        mNextRequestPage++;
        GetData(search_edit.getText().toString());
    }
    /**
     * 商品列表请求数据
     */
    private void GetData(String info) {
        String url = Constants.GETSEARCH;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("page", "" + mNextRequestPage);
        // Each page asks for PAGE_SIZE, which is 10 items.
        params.addBodyParameter("num", "" + PAGE_SIZE);
        params.addBodyParameter("searchCondition",info);
        // Only refresh-type requests start a new generation and clear the list. A load-more keeps
        // the current generation, so its reply is kept unless a refresh began in between.
        if (refresh) {
            requestGen++;
            goodslist.clear();
            adapter.notifyDataSetChanged();
        }
        // Example: a load-more goes out under generation 3, then the user searches again, which
        // makes it 4. The old reply still carries 3 and is discarded.
        final int gen = requestGen;
        params.addHeader("token", SharedPreferencesUtil.getString(FindFaBuGoodAct.this, "mycookie", ""));//添加头部
        params.addHeader("Client-Version", TDevice.getVersionName());
        params.addHeader("Client-Channel", "ANDROID_QQSK");
        params.addHeader("Shop-Id", userSession.getShareMessge().getShareId());
        params.addHeader("User-Agent", WebSettings.getDefaultUserAgent(FindFaBuGoodAct.this));

        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (gen != requestGen) {
                    return;
                }
                String result1 = result.toString();
                Log.e("eeee",result1);
                Gson gson = new Gson();
                try {
                    findGoodsBean = gson.fromJson(result1, FindGoodsBean.class);
                    if (findGoodsBean.getStatus() == CODE_200) {
                            // Rows are always appended here; a refresh's list was already emptied
                            // in GetData.
                            goodslist.addAll(findGoodsBean.getData().getList());
                        mHandler.sendEmptyMessage(1);
                    } else {
                        Message message=new Message();
                        message.what=2;
                        message.obj="";
                        mHandler.sendMessage(message );
                    }
                } catch (Exception e) {
                    // Parse errors and missing fields in the body end as message 3.
                    Log.e("eeee","ww");
                    mHandler.sendEmptyMessage(3);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
               // Transport errors post message 3 without checking the generation.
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
    public Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == ShopFragment1.SCANPICTURE) {
                Toast.makeText(FindFaBuGoodAct.this, "保存图片成功", Toast.LENGTH_SHORT).show();
            }
            if (msg.what == 1) {
                adapter.SetData(goodslist);
            }
            if (msg.what == 2) {
                Toast.makeText(FindFaBuGoodAct.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
            }
            if (msg.what == 3) {
                Toast.makeText(FindFaBuGoodAct.this, "服务器出错", Toast.LENGTH_SHORT).show();
            }
            // A failed load-more steps the page back, so the next load-more asks for it again.
            if ((msg.what == 2 || msg.what == 3) && !refresh) {
                // Example: a pull-up raised the page from 2 to 3 and the reply failed, so the page
                // goes back to 2 and the next pull-up asks for 3 again.
                mNextRequestPage--;
            }
            // When there are no rows, the list is made INVISIBLE and the empty layout is shown in
            // its place.
            if (goodslist.size() == 0) {
                nulldata_L.setVisibility(View.VISIBLE);
                orderlist.setVisibility(View.INVISIBLE);
            } else {
                nulldata_L.setVisibility(View.GONE);
                orderlist.setVisibility(View.VISIBLE);
            }
            // frist is true only after a keyboard search, which opens no pull indicator, so that
            // search's result closes nothing.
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

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the search action starts a new query. It is handled as a refresh from page 1 with
        // frist set, so mHandler skips closing a pull indicator.
        if (actionId == EditorInfo.IME_ACTION_SEARCH)
        {
            refresh = true;
            frist = true;
            mNextRequestPage = 1;
            GetData(search_edit.getText().toString());

            // 隐藏软键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(textView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        }
        // Returns true for every editor action, so other actions are consumed as well.
        return true;
    }
}
