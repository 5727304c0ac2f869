/*
 * Fragment that fills a RecyclerView with placeholder strings through a load-more wrapper, and
 * appends more when lazyLoad runs. initView creates the ten starting items, the adapter and the
 * wrapper. lazyLoad uses that wrapper, so it must come after initView.
 */
package com.cynemex.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cynemex.R;
import com.cynemex.base.HBaseFragment;
import com.cynemex.lx.control.LoadMoreWrapper;
import com.cynemex.lx.control.LoadMoreWrapperAdapter;
import com.cynemex.utils.decoration.RecycleViewDivider;

import java.util.ArrayList;

public class TestFragment extends HBaseFragment {
    private RecyclerView mRecyclerView;

    private LoadMoreWrapperAdapter loadMoreWrapperAdapter;
    private LoadMoreWrapper loadMoreWrapper;

    /**
     * List backing the adapter. Both initView and lazyLoad append to it, so it grows by ten items
     * on each call.
     */
    private ArrayList<String> dataList=new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_testinterchangeable;
    }

    @Override
    public void initView(View view) {

        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);




        //添加数据
        for (int i = 0; i < 10; i++) {
            // The items are the strings "0" through "9".
            dataList.add(i + "");
        }



        //1.实例化GridLayoutManager
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);

        //正常的设置
        mRecyclerView.setLayoutManager(layoutManager);

        //添加分割线
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 1,
                getResources().getColor(R.color.flow_item_sa_border)));
        // Two dividers, one per orientation, each 1 unit thick in the border colour.
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 1,
                getResources().getColor(R.color.flow_item_sa_border)));



        //使用加载更多Apdapter
        loadMoreWrapperAdapter = new LoadMoreWrapperAdapter(dataList);
        // The RecyclerView receives the wrapper, not the inner adapter, so load-state changes go
        // through the wrapper.
        loadMoreWrapper = new LoadMoreWrapper(loadMoreWrapperAdapter);


        //设置布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));//这里用线性显示 类似于listview
        mRecyclerView.setAdapter(loadMoreWrapper);

    }

    @Override
    public void lazyLoad() {
        //模拟请求数据，更新列表
        for (int i = 0; i < 10; i++) {
            dataList.add(i + "");
        }
        // The load state is set on the wrapper rather than on the inner adapter.
        loadMoreWrapper.setLoadState(2);
    }
}
