/*
 * Shows the shop's visitor statistics. A single request on start fetches the monthly and total
 * view counts and a visitor list, which go into two labels and a list adapter. The network
 * callbacks store the response and post a message to a Handler, and the Handler performs the view
 * updates.
 */
package com.cynemex.activity.shop;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.adapter.MyVisiterWAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.ShopVisiterBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;

import java.util.ArrayList;

public class VisiterAct extends LxBaseActivity {
    private TextView mouthcount;
    private TextView totlecount;
    private ListView list;
    private MyVisiterWAdapter adapter;
    /**
     * Given to the adapter empty at start; the fetched rows arrive later through adapter.SetData.
     */
    private ArrayList<ShopVisiterBean.DataBean.ListBeanX> beanlist = new ArrayList<>();
    private int mcount;
    private int tcount;
    /**
     * The latest response, set in onSuccess before message 3 is posted and read by the handler.
     */
    private ShopVisiterBean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visiter;
    }

    @Override
    protected void initEventAndData() {
        setTitle("我的访客");
        list = (ListView) findViewById(R.id.datalist);
        adapter = new MyVisiterWAdapter(this, beanlist);
        list.setAdapter(adapter);
        mouthcount = (TextView) findViewById(R.id.mouthcount);
        totlecount = (TextView) findViewById(R.id.totlecount);
        GetVisiterData();
    }

    /**
     * Created in a field initializer, so it binds to the looper of the thread building the
     * activity, and handleMessage runs there. Message 1 means a request error, 3 means data is
     * ready, and other values are ignored.
     */
    private Handler myhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                showToast(R.string.server_error);
            } else if (msg.what == 3) {
                mouthcount.setText("月浏览量：" + bean.getData().getMonthNum());
                totlecount.setText("总浏览量：" + bean.getData().getTotalNum());
                if (bean.getData().getList() != null) {
                    adapter.SetData(bean.getData().getList());
                }
            }
            return false;
        }
    });

    private void GetVisiterData() {
        Controller2.getMyData(this, Constants.SHOPVISITER, null, ShopVisiterBean.class, new RetrofitListener<ShopVisiterBean>() {
            @Override
            public void onSuccess(ShopVisiterBean obj) {
                bean = obj;
                if (bean.getStatus() == CODE_200) {
                    myhandler.sendEmptyMessage(3);
                } else {
                    // A non-200 status shows the server's message directly instead of posting to
                    // the handler.
                    showToast(bean.msg);
                }
            }

            @Override
            public void onError(String msg) {
                myhandler.sendEmptyMessage(1);
            }

            @Override
            public void closeRefresh() {

            }
        });
    }
}
