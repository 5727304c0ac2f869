/*
 * Shows the buy records list. initFgBaseView wires NewMyVisiterNAdapter2 to beanlist and sends one
 * request to GETVISITERBUYLIST. onSuccess refills beanlist from the answer and toggles the empty
 * view. type and Sreachcontent must be set before the view is built, because they are read only
 * when that request is made.
 */
package com.cynemex.fragment;

import android.view.View;
import android.widget.ListView;

import com.cynemex.R;
import com.cynemex.adapter.NewMyVisiterNAdapter2;
import com.cynemex.base.Constants;
import com.cynemex.bean.VisiterBuyListBean;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
购买记录：在店里下过单的顾客及其购买金额，type 为 1 时按 Sreachcontent 搜索
 */
public class BuyjiluFragment extends BaseFragment implements RetrofitListener<VisiterBuyListBean> {
    public String Sreachcontent;
    public int type;
    /**
     * The adapter gets this same list object, so rows change by filling this list and then calling
     * notifyDataSetChanged.
     */
    private List<VisiterBuyListBean.DataBean.ListBean> beanlist = new ArrayList<>();
    private NewMyVisiterNAdapter2 adapter;
    private View layEmpty;

    @Override
    public int getFgLayoutId() {
        return R.layout.fragment_visiter_record;
    }

    @Override
    protected void initFgBaseView(View view) {
        layEmpty = view.findViewById(R.id.tv_record_empty);
        ListView list = view.findViewById(R.id.lv_record);
        adapter = new NewMyVisiterNAdapter2(getActivity(), beanlist, 0);
        list.setAdapter(adapter);
        Map<String, String> map = new HashMap<>();
        if (type == 1) {
            map.put("search", Sreachcontent);
        }
        Controller2.getMyData(getActivity(), Constants.GETVISITERBUYLIST, map, VisiterBuyListBean.class, this);
    }

    @Override
    public void onSuccess(VisiterBuyListBean bean) {
        // The list is cleared first, so a non-200 or empty answer leaves no old rows and shows the
        // empty view instead.
        beanlist.clear();
        if (bean.status == CODE_200 && bean.getData() != null && bean.getData().getList() != null) {
            beanlist.addAll(bean.getData().getList());
        }
        adapter.notifyDataSetChanged();
        layEmpty.setVisibility(beanlist.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public void closeRefresh() {

    }
}
