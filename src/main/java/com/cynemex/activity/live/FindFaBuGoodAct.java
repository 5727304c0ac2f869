/*
 * Lets the user search goods by keyword and pick one to hand back to the calling screen. A
 * keyboard search, a pull-down or a load-more each sets the shared flags refresh, frist and ishave
 * and the page counter, then calls GetData, which posts page, num and searchCondition. A
 * successful response fills goodslist and triggers mHandler, which redraws the list, the empty
 * view and the prompt and closes the pull indicator; failures go through loadFailed. Tapping a row
 * wraps that item in a ChioseGoodsBean, returns it with RESULT_OK and closes.
 */
package com.cynemex.activity.live;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.adapter.good.SearchGoodAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.ChioseGoodsBean;
import com.cynemex.bean.FindGoodsBean;
import com.cynemex.enums.SalesChannelEnum;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.PullListView;
import com.cynemex.utils.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

//搜索商品
public class FindFaBuGoodAct extends LxBaseActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener, TextView.OnEditorActionListener {

    private TextView tvPrompt;
    private TextView search_text;
    private EditText search_edit;
    private LinearLayout nulldata_L;

    //下拉刷新
    private PullToRefreshLayout mRefreshLayout;
    private PullListView orderlist;
    private SearchGoodAdapter adapter;
    private FindGoodsBean findGoodsBean;
    private int PAGE_SIZE = 10;
    /**
     * Page number the next request sends: onLoadMore raises it before the call, and a search or
     * pull-down resets it to 1.
     */
    private int mNextRequestPage = 1;
    /**
     * True when the response should replace the list (keyboard search or pull-down), false when it
     * should be appended (load-more); it also picks which finish call ends the pull indicator.
     */
    private boolean refresh = false;
    /**
     * Backing list shared with the adapter; a tapped row's position indexes it directly.
     */
    private ArrayList<FindGoodsBean.DataBean.ListBean> goodslist = new ArrayList<FindGoodsBean.DataBean.ListBean>();

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // search_text works as a close button that leaves without setting a result.
            case R.id.search_text:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fabufindgood;
    }

    @Override
    protected void initEventAndData() {
        tvPrompt = findViewById(R.id.tv_prompt);
        search_text = findViewById(R.id.search_text);
        search_text.setOnClickListener(this);
        search_edit = findViewById(R.id.search_edit);
        search_edit.setOnEditorActionListener(this);
        nulldata_L = findViewById(R.id.nulldata_L);
        mRefreshLayout = findViewById(R.id.refresh_view);
        mRefreshLayout.setOnRefreshListener(this);
        orderlist = findViewById(R.id.ooolist);
        adapter = new SearchGoodAdapter(FindFaBuGoodAct.this, goodslist);
        orderlist.setAdapter(adapter);
        orderlist.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            ChioseGoodsBean goodsBean = new ChioseGoodsBean();
            goodsBean.setGoodstitle(goodslist.get(position).getSpuTitle());
            goodsBean.setImageurl(goodslist.get(position).getSpuImage());
            goodsBean.setOldprice(goodslist.get(position).getOriginalPrice());
            goodsBean.setPrice(goodslist.get(position).getPrice());
            // The chosen item goes back to the caller under key "id", with spuId turned into a
            // string.
            goodsBean.setId(goodslist.get(position).getSpuId() + "");
            goodsBean.salesChannel = goodslist.get(position).salesChannel;
            intent.putExtra("id", goodsBean);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    private void GetData(String title) {
        Map<String, String> parma = new HashMap<>();
        parma.put("page", "" + mNextRequestPage);
        parma.put("num", PAGE_SIZE + "");
        parma.put("searchCondition", title);
        Controller2.getMyData(this, Constants.GETSEARCH, parma, FindGoodsBean.class, new RetrofitListener<FindGoodsBean>() {
            @Override
            public void onSuccess(FindGoodsBean data) {
                // Old rows are removed before the status is checked, so a failed search still ends
                // with an empty list.
                if (refresh) {
                    goodslist.clear();
                    adapter.notifyDataSetChanged();
                }
                findGoodsBean = data;
                if (findGoodsBean.getStatus() == CODE_200) {
                    // ishave is false once an earlier page reported no next page, so later
                    // load-more pages add nothing.
                    if (ishave) {
                        goodslist.addAll(findGoodsBean.getData().getList());
                    }
                    mHandler.sendEmptyMessage(1);
                } else {
                    // Any status other than CODE_200 is passed whole to openLogin and then counts
                    // as a failed load.
                    openLogin(findGoodsBean);
                    loadFailed();
                }
            }

            @Override
            public void onError(String error) {
                showToast(error);
                loadFailed();
            }

            @Override
            public void closeRefresh() {

            }
        });
    }

    /**
     * Ends the pull indicator of a failed load; a failed load-more also steps the page back, so
     * the next load-more asks for it again.
     */
    private void loadFailed() {
        mHandler.post(() -> {
            // For example, a load-more after page 1 sends page=2; if it fails, the counter drops
            // back to 1 and the next pull sends 2 again.
            if (!refresh) {
                mNextRequestPage--;
            }
            // After a keyboard search no pull gesture is running, so the first reply only clears
            // frist instead of closing the indicator.
            if (!frist) {
                if (refresh) {
                    mRefreshLayout.refreshFinish(false);
                } else {
                    mRefreshLayout.loadMoreFinish(false);
                }
            } else {
                frist = false;
            }
        });
    }

    /**
     * True only from a keyboard search until its first reply is handled.
     */
    private boolean frist = true;

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A pull-down restarts at page 1 with appending re-enabled; frist is cleared because a
        // gesture is open and must be finished.
        ishave = true;
        refresh = true;
        frist = false;
        mNextRequestPage = 1;
        GetData(search_edit.getText().toString());
    }

    /**
     * Whether the next response's rows may be appended; set from the latest page's hasNextPage.
     */
    private boolean ishave = true;

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        refresh = false;
        frist = false;
        // ishave is left unchanged, so past the last page nothing is added but the indicator still
        // closes.
        mNextRequestPage++;
        GetData(search_edit.getText().toString());
    }

    /**
     * Created with the activity, so this Handler binds to that thread's looper and handleMessage
     * runs there.
     */
    public Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            if (msg.what == 1) {
                ishave = findGoodsBean.getData().isHasNextPage();
                adapter.SetData(goodslist);
                boolean hasLs = false;
                for (FindGoodsBean.DataBean.ListBean bean : goodslist) {
                    // The prompt shows when at least one loaded item's salesChannel equals the
                    // code of SalesChannelEnum.G_7802; items with a null channel are skipped.
                    if (bean.salesChannel != null && bean.salesChannel.equals(SalesChannelEnum.G_7802.getCode())) {
                        hasLs = true;
                        break;
                    }
                }
                tvPrompt.setVisibility(hasLs ? View.VISIBLE : View.GONE);
            }
            // An empty list is swapped for the no-data view; INVISIBLE keeps the list's space in
            // the layout.
            if (goodslist.size() == 0) {
                nulldata_L.setVisibility(View.VISIBLE);
                orderlist.setVisibility(View.INVISIBLE);
            } else {
                nulldata_L.setVisibility(View.GONE);
                orderlist.setVisibility(View.VISIBLE);
            }

            // Same rule as loadFailed, but the indicator is finished as successful.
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

    //搜索监听
    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only the keyboard's search action starts a search; it replaces the list from page 1.
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            //搜索功能
            ishave = true;
            refresh = true;
            frist = true;
            mNextRequestPage = 1;
            GetData(search_edit.getText().toString());
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(textView.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Returns true for every action, so the editor's default handling never runs.
        return true;
    }
}
