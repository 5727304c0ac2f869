/*
 * Shows the visitor records list. initFgBaseView sets up NewMyVisiterWAdapter1 with an empty list
 * and sends one request to GETVISITERLIST, adding search only when type is 1. onSuccess hands the
 * day list to the adapter through SetData and shows the empty view when the adapter counts no
 * rows. type and Sreachcontent are read once, while the view is built.
 */
package com.cynemex.fragment;

import android.view.View;
import android.widget.ListView;

import com.cynemex.R;
import com.cynemex.adapter.NewMyVisiterWAdapter1;
import com.cynemex.base.Constants;
import com.cynemex.bean.VisiterListBean;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/*
访客记录：近30天按天分组的访客，type 为 1 时按 Sreachcontent 搜索
 */
public class FangkejiluFragment extends BaseFragment implements RetrofitListener<VisiterListBean> {
    public String Sreachcontent;
    public int type;
    private NewMyVisiterWAdapter1 adapter;
    private View layEmpty;

    @Override
    public int getFgLayoutId() {
        return R.layout.fragment_visiter_record;
    }

    @Override
    protected void initFgBaseView(View view) {
        layEmpty = view.findViewById(R.id.tv_record_empty);
        ListView list = view.findViewById(R.id.lv_record);
        adapter = new NewMyVisiterWAdapter1(getActivity(), new ArrayList<>());
        list.setAdapter(adapter);
        Map<String, String> map = new HashMap<>();
        if (type == 1) {
            map.put("search", Sreachcontent);
        }
        Controller2.getMyData(getActivity(), Constants.GETVISITERLIST, map, VisiterListBean.class, this);
    }

    @Override
    public void onSuccess(VisiterListBean bean) {
        // Nothing is cleared here: a non-200 status or a missing list keeps whatever the adapter
        // already held, and getCount alone decides the empty view.
        if (bean.getStatus() == CODE_200 && bean.getData() != null && bean.getData().getDayVisitViewList() != null) {
            adapter.SetData(bean.getData().getDayVisitViewList());
        }
        layEmpty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public void closeRefresh() {

    }
}
