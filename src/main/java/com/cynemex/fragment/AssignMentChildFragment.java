/*
 * Shows one category of tasks, chosen by t, and loads them when the view is built and again on
 * pull-to-refresh. beanlist and countlist are filled here and handed to the adapter. The adapter
 * calls back through Refrash so that the host AssignmentAct reloads its reward amount. t has to be
 * set before the view is created, because initFgBaseView requests the list straight away.
 */
package com.cynemex.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import com.cynemex.R;
import com.cynemex.activity.assignment.AssignmentAct;
import com.cynemex.adapter.AssignMentAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.RenWuBean;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.PullListView;
import com.cynemex.utils.PullToRefreshLayout;
import com.cynemex.utils.UmengUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AssignMentChildFragment extends BaseFragment implements AssignMentAdapter.ReFreshInterFace, PullToRefreshLayout.OnRefreshListener {
    private PullToRefreshLayout mRefreshLayout;
    /**
     * Maps to taskType as 0 to RECOM_TASK, 1 to DAY_TASK and 2 to DEVELOP_TASK. Any other value
     * sends the request with no taskType.
     */
    public int t;
    private RelativeLayout mypro;

    private AssignMentAdapter adapter;

    private PullListView rcy_after_sales;
    private ArrayList<RenWuBean.DataBean> beanlist = new ArrayList<>();
    private ArrayList<Integer> countlist = new ArrayList<>();

    private RenWuBean DataBean;
    private View layEmpty;
    public static int Listposition;

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 更新界面
     *
     */
    @Override
    protected void initFgBaseView(View view) {
        mypro = view.findViewById(R.id.mypro);

        mRefreshLayout = view.findViewById(R.id.refresh_view);
        mRefreshLayout.setOnRefreshListener(this);

        rcy_after_sales = view.findViewById(R.id.rcy_after_sales);

        // The fragment passes itself as the refresh callback. Later changes to beanlist and
        // countlist reach the screen through SetData or notifyDataSetChanged.
        adapter = new AssignMentAdapter(getActivity(), beanlist, this, countlist);
        rcy_after_sales.setAdapter(adapter);
        layEmpty = view.findViewById(R.id.lay_empty);

        getListData();
    }

    public void getListData() {
        mypro.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        if (t == 1) {
            map.put("taskType", "DAY_TASK");
            // Daily and growth tasks also record an analytics event through UmengUtils;
            // recommended tasks do not.
            UmengUtils.umPoint(getActivity(), "personalcenter_daily");
        } else if (t == 0) {
            map.put("taskType", "RECOM_TASK");
        } else if (t == 2) {
            map.put("taskType", "DEVELOP_TASK");
            UmengUtils.umPoint(getActivity(), "personalcenter_growup");
        }

        Controller2.postMyData1(getContext(), Constants.GETRENWU, map, RenWuBean.class, new RetrofitListener<RenWuBean>() {
            @Override
            public void onSuccess(RenWuBean result) {
                mypro.setVisibility(View.GONE);
                DataBean = result;

                // Any status other than 200 goes to openLogin, which shows the message. A 401
                // status also clears the login.
                if (DataBean.getStatus() == CODE_200) {
                    beanlist.clear();
                    countlist.clear();
                    if (DataBean.getData() != null && DataBean.getData().size() > 0) {
                        // Results replace the current list. onRefresh also clears both lists first.
                        beanlist.addAll(DataBean.getData());
                    }
                    // Adds a zero for every entry in beanlist, so the two lists match in length.
                    for (int i = 0; i < beanlist.size(); i++) {
                        countlist.add(0);
                    }
                    adapter.SetData(beanlist);
                    if (beanlist.size() == 0) {
                        layEmpty.setVisibility(View.VISIBLE);
                    } else {
                        layEmpty.setVisibility(View.GONE);
                    }
                } else {
                    openLogin(DataBean);
                }
            }

            @Override
            public void onError(String msg) {
                mypro.setVisibility(View.GONE);
                showToast(msg);
            }

            @Override
            public void closeRefresh() {

            }
        });

    }

    @Override
    public void Refrash() {
        // The host must be an AssignmentAct or the cast fails. The null check covers a fragment no
        // longer attached to an activity.
        AssignmentAct activity = ((AssignmentAct) getActivity());
        if (activity != null) {
            activity.getTaskRewardAmount();
        }

    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // The pull indicator is closed at once, before new data arrives. The lists are emptied and
        // both adapters are notified, so old rows disappear while getListData reloads.
        mRefreshLayout.refreshFinish(true);
        beanlist.clear();
        countlist.clear();
        adapter.notifyDataSetChanged();
        if (adapter.getAssignMentItemAdapter() != null) {
            adapter.getAssignMentItemAdapter().notifyDataSetChanged();
        }
        getListData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Load more is closed immediately because this list has no paging.
        mRefreshLayout.loadMoreFinish(true);
    }

    @Override
    public int getFgLayoutId() {
        return R.layout.fragment_assignment_child;
    }
}
