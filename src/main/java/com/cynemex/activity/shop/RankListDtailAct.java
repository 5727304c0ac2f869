/*
 * A ranking detail screen titled from the "title" extra, whose list adapter gets ten entries of
 * the value 1. Pull-to-refresh and load-more load nothing. Each one sleeps for two seconds on a
 * new thread and then posts to myhandler, which closes the matching indicator on the thread that
 * owns the handler. The two header tabs only change which tab is shown in red through ChangeColor,
 * and the list stays the same.
 */
package com.cynemex.activity.shop;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.adapter.NewShopmanagerAdapter;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.PullListView;
import com.cynemex.utils.PullToRefreshLayout;

import java.util.ArrayList;

/**
 * 店铺排行详情
 */

public class RankListDtailAct extends LxBaseActivity implements PullToRefreshLayout.OnRefreshListener, View.OnClickListener {
    private PullListView mylist;
    private NewShopmanagerAdapter adapter;
    /**
     * Filled once in initEventAndData with ten copies of 1, and never changed afterwards.
     */
    private ArrayList<Integer> beanlist = new ArrayList<>();
    private PullToRefreshLayout mRefreshLayout;
    private RelativeLayout totle, mount;
    /**
     * Starts at 1, but ChangeColor is not called at start, so the first tab colours come from the
     * layout.
     */
    private int position = 1;//第一个，第二个选择
    private TextView position1text, position2text;
    private RelativeLayout position1line;
    private RelativeLayout position2line;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ranklistdetail;
    }

    @Override
    protected void initEventAndData() {
        setTitle(getIntent().getExtras().getString("title", ""));
        for (int i = 0; i < 10; i++) {
            beanlist.add(1);
        }
        totle = (RelativeLayout) findViewById(R.id.totle);
        totle.setOnClickListener(this);
        mount = (RelativeLayout) findViewById(R.id.mount);
        mount.setOnClickListener(this);
        position1text = (TextView) findViewById(R.id.position1text);
        position2text = (TextView) findViewById(R.id.position2text);
        position1line = (RelativeLayout) findViewById(R.id.position1line);
        position2line = (RelativeLayout) findViewById(R.id.position2line);
        mRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        mRefreshLayout.setOnRefreshListener(this);
        mylist = (PullListView) findViewById(R.id.mylist);
        adapter = new NewShopmanagerAdapter(RankListDtailAct.this, beanlist, 0,false);
        mylist.setAdapter(adapter);
    }

    /**
     * Created during construction of the activity, so the handler is bound to that thread's
     * looper. The layout is therefore only touched there, never from the sleeping threads. Message
     * 1 closes the refresh indicator and message 2 closes the load-more indicator. Returning false
     * lets the handler's own handleMessage run afterwards.
     */
    Handler myhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            if (message.what == 1) {
                mRefreshLayout.refreshFinish(true);
            }
            if (message.what == 2) {
                mRefreshLayout.loadMoreFinish(true);
            }
            return false;
        }
    });

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // If the sleep is interrupted, no message is sent and the refresh indicator stays open.
        new Thread(() -> {
            try {
                Thread.sleep(2000);
                myhandler.sendEmptyMessage(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        new Thread(() -> {
            try {
                Thread.sleep(2000);
                myhandler.sendEmptyMessage(2);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Both tabs are first reset to the plain colours, and then only position 1 or 2 is painted
     * red. Any other value leaves both tabs unmarked.
     */
    private void ChangeColor(int position) {
        position1text.setTextColor(getResources().getColor(R.color.color_333));
        position2text.setTextColor(getResources().getColor(R.color.color_333));
        position1line.setBackgroundColor(getResources().getColor(R.color.white));
        position2line.setBackgroundColor(getResources().getColor(R.color.white));
        if (position == 1) {
            position1text.setTextColor(getResources().getColor(R.color.color_red));
            position1line.setBackgroundColor(getResources().getColor(R.color.color_red));
        } else if (position == 2) {
            position2text.setTextColor(getResources().getColor(R.color.color_red));
            position2line.setBackgroundColor(getResources().getColor(R.color.color_red));
        }
    }

    @Override
    public void onClick(View view) {
        // The tabs change colours only. The adapter and list data are not touched.
        switch (view.getId()) {
            case R.id.totle:
                position = 1;
                ChangeColor(position);
                break;
            case R.id.mount:
                position = 2;
                ChangeColor(position);
                break;
        }
    }
}
