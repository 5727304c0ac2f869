/*
 * Shows a parcel's tracking traces as a list under a header with the courier name, tracking number
 * and phone, all taken from the public Data field. Data must be set before initFgBaseView runs,
 * because the view is built from it once and never refreshed. The header lets the user copy the
 * number and, for a real phone number, tap to call.
 */
package com.cynemex.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.adapter.LogisticsAdapter;
import com.cynemex.bean.LogisticsBean;
import com.cynemex.bean.WuLiuBean;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流邮寄列表
 */
public class WuLiuFragment extends BaseFragment implements View.OnClickListener, RetrofitListener {
    private ListView logis_list;
    private LogisticsAdapter adapter;
    private View HeardView;
    private TextView logis_con;
    private TextView logis_num;
    private TextView logis_phone;
    private TextView copy;
    private View layErrorView;
    private LogisticsBean bean = new LogisticsBean();
    /**
     * Set by the host before the view is built. When it is null, the error view shows, the trace
     * list is empty and both header rows are hidden.
     */
    public WuLiuBean.DataBean Data;
    private LinearLayout phone_L;
    private LinearLayout title_L;
    @Override
    protected void initFgBaseView(View rootView) {

        HeardView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_logisticstop, null, false);
        logis_list = (ListView) rootView.findViewById(R.id.logis_list); //列表
        layErrorView = rootView.findViewById(R.id.lay_error_view);
        // Starts as an empty list so the adapter always gets a non-null list. The error view
        // appears when Data, its trace list or the traces themselves are missing or empty.
        List<WuLiuBean.DataBean.TracesListBean> d = new ArrayList<>();
        if (Data != null) {
            if (Data.getTracesList()!=null){
                d = Data.getTracesList();
                layErrorView.setVisibility(d.size() > 0 ? View.GONE : View.VISIBLE);
            }else{
                layErrorView.setVisibility(View.VISIBLE);
            }
        } else {
            layErrorView.setVisibility(View.VISIBLE);
        }


        logis_con = (TextView) HeardView.findViewById(R.id.logis_con);
        logis_num = (TextView) HeardView.findViewById(R.id.logis_num);
        logis_phone = (TextView) HeardView.findViewById(R.id.logis_phone);

        if (Data != null) {
            logis_con.setText(Data.getCompanyName());
            logis_num.setText(Data.getLogisticsNo());
            logis_phone.setText(Data.getCompanyPhone());
            // Only a non-empty number other than the 暂无数据 placeholder text gets a call listener.
            // phone_L below is still shown for that placeholder, just without tap-to-call.
            if (!TextUtils.isEmpty(Data.getCompanyPhone()) && !Data.getCompanyPhone().equals("暂无数据")) {
                logis_phone.setOnClickListener(this);
            }
        }
        phone_L = HeardView.findViewById(R.id.phone_L);
        if (Data != null && !StringUtils.isEmpty(Data.getCompanyPhone())) {
            phone_L.setVisibility(View.VISIBLE);
        } else {
            phone_L.setVisibility(View.GONE);
        }
        title_L = HeardView.findViewById(R.id.title_L);
        if (Data != null && !StringUtils.isEmpty(Data.getLogisticsNo())) {
            title_L.setVisibility(View.VISIBLE);
        } else {
            title_L.setVisibility(View.GONE);
        }

        copy = (TextView) HeardView.findViewById(R.id.copy);
        copy.setOnClickListener(this);

        logis_list.addHeaderView(HeardView);

        adapter = new LogisticsAdapter(getActivity(), d);
        logis_list.setAdapter(adapter);
    }

    @Override
    public int getFgLayoutId() {
        return R.layout.activity_logistics;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.copy:
                // Copies whatever the header shows; with Data null that is the layout's own text.
                CommonUtils.copyToClipboard(getContext(), logis_num.getText().toString(), getString(R.string.copy_succ));
                break;
            case R.id.logis_phone:
                CommonUtils.callPhone(getActivity(), logis_phone.getText().toString());
                break;
        }

    }

    /**
     * This fragment sends no request itself, so success and closeRefresh have nothing to do, while
     * errors still raise a toast.
     */
    @Override
    public void onSuccess(Object object) {

    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public void closeRefresh() {

    }
}
