/*
 * Shows past tasks in a paged pull-to-refresh list. A pull-down resets to page 1 and sets
 * freshflag, so GetListData clears the lists first. A pull-up advances mNextRequestPage and keeps
 * what is already loaded. GetListData posts page and pageNum to Constants.GETRENWUWANGQI and
 * appends each returned task with a matching 0 in countlist. It then refreshes the adapter and
 * shows the error view when nothing is loaded.
 */
package com.cynemex.activity.assignment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.adapter.AssignMentAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.RenWuBean;
import com.cynemex.bean.RenWuHBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.PullListView;
import com.cynemex.utils.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AssignmentHListAct  extends LxBaseActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener {

    private PullToRefreshLayout mRefreshLayout;
    private View layErrorView;
    /**
     * PAGE_SIZE is sent as pageNum, the number of rows per request; mNextRequestPage counts from
     * 1.
     */
    private int PAGE_SIZE = 10, mNextRequestPage = 1;

    private ArrayList<RenWuBean.DataBean> beanlist = new ArrayList<>();
    private ArrayList<Integer> countlist = new ArrayList<>();
    private AssignMentAdapter adapter;
    /**
     * freshflag decides whether GetListData clears the lists before requesting. It starts true, so
     * the first load begins from empty lists.
     */
    private boolean refresh = false,freshflag = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assignmenthlist;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn__back:
                finish();
                break;
        }
    }

    @Override
    protected void initEventAndData() {
        ((TextView)findViewById(R.id.tv_tool_title)).setText("往期任务");
        ((ImageView)findViewById(R.id.btn__back)).setOnClickListener(this);
        //下拉刷新
        layErrorView = (View)findViewById(R.id.lay_error_view);
        mRefreshLayout = (PullToRefreshLayout)findViewById(R.id.refresh_view);
        mRefreshLayout.setOnRefreshListener(this);
        PullListView alist = (PullListView)findViewById(R.id.ooolist);
        adapter = new AssignMentAdapter(this, beanlist, null,countlist);
        adapter.setFromTaskPage(2);
        alist.setAdapter(adapter);
        GetListData();
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // The pull indicator is closed at once, before the request is sent, rather than when the
        // reply arrives.
        mRefreshLayout.refreshFinish(true);
        freshflag = true;
        mNextRequestPage = 1;
        GetListData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        mRefreshLayout.loadMoreFinish(true);
        freshflag = false;
        // The page number is incremented before requesting, and onError steps it back so that a
        // failed load-more retries the same page.
        mNextRequestPage++;
        GetListData();
    }

    public void GetListData(){

        // Clearing happens before the request goes out, so during a refresh the list stays empty
        // until the reply arrives or fails.
        if (freshflag){
            beanlist.clear();
            countlist.clear();
            adapter.notifyDataSetChanged();
        }
        Map<String, String> param = new HashMap<>();
        param.put("page", mNextRequestPage + "");
        param.put("pageNum", PAGE_SIZE + "");
        Controller2.postMyData1(AssignmentHListAct.this, Constants.GETRENWUWANGQI, param, RenWuHBean.class, new RetrofitListener<RenWuHBean>() {
            @Override
            public void onSuccess(RenWuHBean resData) {
                // Pages are appended: after pages 1 and 2 of 10 rows, beanlist holds 20 tasks and
                // countlist 20 zeros. Both branches push the list to the adapter and show the
                // error view only when beanlist is empty.
                if (resData.status == CODE_200) {
                    if (resData.getData() != null) {
                        if (resData.getData() != null && resData.getData().getPageList() != null) {
                            for (RenWuBean.DataBean bean : resData.getData().getPageList()) {
                                beanlist.add(bean);
                                countlist.add(0);
                            }
                        }
                        adapter.SetData(beanlist);
                        layErrorView.setVisibility(beanlist.size() != 0 ? View.GONE : View.VISIBLE);
                    }else{
                        adapter.SetData(beanlist);
                        layErrorView.setVisibility(beanlist.size() != 0 ? View.GONE : View.VISIBLE);
               }
                }else {
                    openLogin(resData);
                }
            }

            @Override
            public void onError(String error) {
                // Only a failed load-more rolls the page back; a failed refresh stays on page 1.
                // For example, if page 3 fails, mNextRequestPage returns to 2, and the next
                // pull-up asks for page 3 again.
                if (!freshflag && mNextRequestPage > 1) {
                    mNextRequestPage--;
                }
                showToast(error);
            }

            @Override
            public void closeRefresh() {

            }
        });
    }
}
