/*
 * Fragment with three earnings figures (cumulative, pending settlement and today), each on a
 * tappable row. The host pushes the three strings in through setEarnings. Each row's click handler
 * parses its own TextView to choose between a zero toast and a detail screen. The cumulative and
 * today rows open TotalSalesActivity with type "2", while the pending row opens
 * WithdrawTypeActivity with a title instead. All three pass the shop id and cookie read from
 * preferences.
 */
package com.cynemex.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cynemex.R;
import com.cynemex.activity.TotalSalesActivity;
import com.cynemex.activity.WithdrawTypeActivity;
import com.cynemex.utils.SharedPreferencesUtil;

/**
 * 自定义Fragment类
 */
public class ShowIndustryListFragment extends Fragment{


    private View view;
    private TextView leijishouyi;
    private TextView daijiesuanshouyi;
    private TextView jinrishouyi;
    private LinearLayout leijishouyi_L;
    private LinearLayout daijiesuanshouyi_L;
    private LinearLayout jinrishouyi_L;


    //重写Fragment类中的onCreateView方法，返回一个页面Veiw
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_show_industry_list,container,false);
        initFgBaseView(view);
        return view;

    }


    /**
     * Binds the three number views before the click listeners, because each handler reads its
     * TextView at tap time. Called once from onCreateView.
     */
    protected void initFgBaseView(View view) {
        leijishouyi = (TextView) view.findViewById(R.id.leijishouyi);
        daijiesuanshouyi = (TextView) view.findViewById(R.id.daijiesuanshouyi);
        jinrishouyi = (TextView) view.findViewById(R.id.jinrishouyi);
        leijishouyi_L = (LinearLayout) view.findViewById(R.id.leijishouyi_L);
        leijishouyi_L.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The text must be numeric. A zero value such as "0.00" shows a toast instead of
                // navigating.
                if (Double.parseDouble(leijishouyi.getText().toString())==0){
                    Toast.makeText(getActivity(),"暂无累计收益", Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();

                    SharedPreferences sp=getActivity().getSharedPreferences("userid", Context.MODE_PRIVATE);

                    String masterShopId=sp.getString("id", "");
                    bundle.putBoolean("isScreenHidden",false);
                    bundle.putString("masterShopId",masterShopId);
                    bundle.putString("mCookie", SharedPreferencesUtil.getString(ShowIndustryListFragment.this.getActivity(), "mycookie", ""));
                    bundle.putString("type","2");
                    intent.putExtras(bundle);
                    intent.setClass(getActivity(),TotalSalesActivity.class);
                    startActivity(intent);
                }

            }
        });
        daijiesuanshouyi_L = (LinearLayout) view.findViewById(R.id.daijiesuanshouyi_L);
        daijiesuanshouyi_L.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same zero rule as the other rows, applied to the pending figure.
                if (Double.parseDouble(daijiesuanshouyi.getText().toString())==0){
                    Toast.makeText(getActivity(),"暂无待结算收益",Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    SharedPreferences sp=getActivity().getSharedPreferences("userid", Context.MODE_PRIVATE);
                    String masterShopId=sp.getString("id", "");
                    bundle.putString("masterShopId",masterShopId);
                    // This launch carries mTitle instead of type and isScreenHidden, since it
                    // targets WithdrawTypeActivity rather than TotalSalesActivity.
                    bundle.putString("mTitle","待结算");
                    bundle.putString("mCookie", SharedPreferencesUtil.getString(ShowIndustryListFragment.this.getActivity(), "mycookie", ""));
                    intent.putExtras(bundle);
                    intent.setClass(getActivity(), WithdrawTypeActivity.class);
                    startActivity(intent);
                }

            }
        });
        jinrishouyi_L = (LinearLayout) view.findViewById(R.id.jinrishouyi_L);
        jinrishouyi_L.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Double.parseDouble(jinrishouyi.getText().toString())==0){
                    Toast.makeText(getActivity(),"暂无今日收益",Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();

                    SharedPreferences sp=getActivity().getSharedPreferences("userid", Context.MODE_PRIVATE);

                    String masterShopId=sp.getString("id", "");
                    // Three values set the today launch apart from the cumulative one, which uses
                    // the same activity and type "2": isScreenHidden true, plus todayTitle and
                    // date both set to "1".
                    bundle.putBoolean("isScreenHidden",true);
                    bundle.putString("type","2");
                    bundle.putString("mCookie", SharedPreferencesUtil.getString(ShowIndustryListFragment.this.getActivity(), "mycookie", ""));
                    bundle.putString("masterShopId",masterShopId);
                    bundle.putString("todayTitle","1");
                    bundle.putString("date","1");
                    intent.putExtras(bundle);
                    intent.setClass(getActivity(),TotalSalesActivity.class);
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * Argument order is cumulative, pending, today. All three setters share one try
     * block, so if one throws, the later fields keep their old text.
     */
    public  void setEarnings(String cumulative,String pending,String today){
        // Called before onCreateView, the first setText hits a null field, so the catch leaves all
        // three values unset.
        try {
            leijishouyi.setText(cumulative);

            daijiesuanshouyi.setText(pending);

            jinrishouyi.setText(today);
        }catch (Exception e){

        }


    }
}
