/*
 * Fragment that shows one cumulative sales figure on a tappable row, which opens
 * TotalSalesActivity unless the value is zero. The host pushes the figure in through
 * setCumulativeSales after the view exists. The click handler reads the figure back from the
 * TextView, so the displayed text is the only state the two share.
 */
package com.cynemex.fragment;

import android.content.BroadcastReceiver;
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
import com.cynemex.utils.SharedPreferencesUtil;

/**
 * 自定义Fragment类
 */
public class ShowIndustryList1Fragment extends Fragment{


    private View view;
    private TextView leijixiaoshoue;
    private LinearLayout leijixiaoshoue_L;
    private BroadcastReceiver receiver;


    //重写Fragment类中的onCreateView方法，返回一个页面Veiw
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_show_industry_list1,container,false);
        initFgBaseView(view);
        return view;

    }


    /**
     * Called from onCreateView right after inflation. It binds the number view and its row, and
     * the click handler reads that number view on every tap.
     */
    protected void initFgBaseView(View view) {
        leijixiaoshoue = (TextView) view.findViewById(R.id.leijixiaoshoue);
        leijixiaoshoue_L = (LinearLayout) view.findViewById(R.id.leijixiaoshoue_L);
        leijixiaoshoue_L.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The shown text must parse as a number. Any zero value, such as "0" or "0.00",
                // only shows a toast and opens nothing.
                if (Double.parseDouble(leijixiaoshoue.getText().toString())==0){
                    Toast.makeText(getActivity(),"暂无累计销售",Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();

                    // The shop id comes from the "userid" preferences file under key "id", and the
                    // cookie from the "mycookie" preference. Both fall back to an empty string
                    // when absent.
                    SharedPreferences sp=getActivity().getSharedPreferences("userid", Context.MODE_PRIVATE);

                    String masterShopId=sp.getString("id", "");
                    bundle.putBoolean("isScreenHidden",false);
                    bundle.putString("masterShopId",masterShopId);
                    bundle.putString("mCookie", SharedPreferencesUtil.getString(ShowIndustryList1Fragment.this.getActivity(), "mycookie", ""));
                    // The earnings fragment launches the same activity with type "2". Here "1"
                    // tells the two callers apart.
                    bundle.putString("type","1");
                    intent.putExtras(bundle);
                    intent.setClass(getActivity(),TotalSalesActivity.class);
                    startActivity(intent);
                }

            }
        });
    }



    /**
     * Before onCreateView has run, the TextView field is null. The resulting exception is caught,
     * so a value set that early is silently dropped.
     */
    public  void setCumulativeSales(String cumulativeSales){
        try {
            leijixiaoshoue.setText(cumulativeSales);
        }catch (Exception e){

        }
    }
}
