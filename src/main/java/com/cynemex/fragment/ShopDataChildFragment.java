/*
 * Shows a shop's sale or rebate figures for one time range, chosen by the public fields type and
 * t. InitView reads both fields once to pick titles and visible sections, so they must be set
 * before the view is created. Each onResume clears the row list and sends one network request for
 * the chosen kind. The callback stores the parsed bean in a field and posts a numbered message to
 * myhandler, which writes the amounts, fills the grid rows and loads a line or bar chart. Tapping
 * a grid row or a summary tile builds a ShopDataEntity filter and opens NcomeSalesActivity with
 * it.
 */
package com.cynemex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.activity.NcomeSalesActivity;
import com.cynemex.adapter.ShopDataAdapter;
import com.cynemex.base.Constants;
import com.cynemex.base.GlobalApp;
import com.cynemex.bean.IncomeDataBean;
import com.cynemex.bean.ResultBean;
import com.cynemex.bean.SaleDataBean;
import com.cynemex.bean.SaleDataListBean;
import com.cynemex.bean.ShopDataEntity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.view.MyGridView;
import com.cynemex.view.VisualChartView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShopDataChildFragment extends Fragment implements View.OnClickListener {

    private View rootView;

    /**
     * Must hold its final value before onCreateView, because InitView reads it once to choose a
     * panel and hands it to the adapter. onResume and the row click also read it, and any value
     * other than 1 takes the income path.
     */
    public int type;//1：销售 其他：收益

    private ScrollView myScrollView;
    /**
     * Headline amounts and their titles. InitView sets the titles once from type and t, and the
     * handler rewrites the amounts after each successful response.
     */
    private TextView shop_data,shop_data_title,shopincome_data,shopincome_data_title,shopincomegoled_data,shopincomegold_data_title,shopincomemoney_data,shopincomemoney_data_title;

    /**
     * Made visible by the handler when a seven-day or month response yields more than six rows.
     * Clicking it passes true to the adapter and hides it again.
     */
    private TextView more;

    /**
     * Section containers whose visibility InitView sets from type, t and the user role. The self
     * sections show for t of 0 or 1, and the team sections additionally require the MANAGER or
     * ULTIMATE role.
     */
    private LinearLayout selfsale_L,teamsale_L,selfincome_L,teamincome_L;

    private RelativeLayout sale_R,income_R;
    /**
     * Each tile is a click target in onClick, where it becomes a detail filter that carries the
     * title text of the tile beside it.
     */
    private RelativeLayout selfsale1_R,selfsale2_R,selfsale3_R;
    private TextView selfsale1_Text,selfsale2_Text,selfsale3_Text,selfsale1_Texttitle,selfsale2_Texttitle,selfsale3_Texttitle;

    private RelativeLayout teamsale1_R,teamsale2_R,teamsale3_R;
    private TextView teamsale1_Text,teamsale2_Text,teamsale3_Text,teamsale1_Texttitle,teamsale2_Texttitle,teamsale3_Texttitle;

    private RelativeLayout selfincome1_R,selfincome2_R,selfincome3_R;
    private TextView selfincome1_Text,selfincome2_Text,selfincome3_Text,selfincome1_Texttitle,selfincome2_Texttitle,selfincome3_Texttitle;

    private RelativeLayout teamincome1_R,teamincome2_R,teamincome3_R;
    private TextView teamincome1_Text,teamincome2_Text,teamincome3_Text,teamincome1_Texttitle,teamincome2_Texttitle,teamincome3_Texttitle;



    /**
     * Each of the four values maps to one request keyword in GetSaleInfor and GetIncomeInfor, and
     * t+1 is sent as the filter's time flag, so 0 gives 1 and 3 gives 4. A value outside 0..3 puts
     * no type parameter in the request at all.
     */
    public int t;//0:总额  1：今日 2：七日 3：本月
    private VisualChartView chartView;
    private MyGridView datalist;

    /**
     * Written by the network callback and read later by myhandler, so message 2 or 4 must only be
     * posted after the matching field is assigned.
     */
    private SaleDataBean SaleDatabean;
    private IncomeDataBean incomeDataBean;

    /**
     * Rebuilt on every row or tile tap and then read by JumpActivity, so it only ever holds the
     * most recent filter.
     */
    private ShopDataEntity shopdata;
    /**
     * The instance given to the adapter's constructor. onResume clears it before each request, and
     * handler cases 2 and 4 append to it.
     */
    private ArrayList<SaleDataListBean> list = new ArrayList<>();
    /**
     * Starts false and becomes true once more is clicked. Only its value at InitView time reaches
     * the adapter constructor, and onResume does not reset it.
     */
    private boolean listflag=false;
    private ShopDataAdapter adapter;


    /**
     * Inflates without attaching, since the fragment manager adds the returned view itself.
     * InitView then binds every view and configures the panels, so type and t are fixed from this
     * point on for layout purposes.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shopdatachild, container, false);
        InitView(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume returns the scroll view to the top before new data arrives.
        myScrollView.scrollTo(0,0);
        // Emptying the rows first makes the refetched rows replace the old ones; without this,
        // each resume would append a second copy of the list.
        list.clear();
        if(type==1){
            GetSaleInfor();
        }else{
            GetIncomeInfor();
        }
    }

    //销售明细
    private void GetSaleInfor() {
        // Sale totals endpoint under Constants.FIND. The branch below turns t into the server's
        // range keyword, for example t=2 sends type=sevenDay and t=0 sends type=total.
        String url= Constants.FIND+"/shop/sale/getShopSaleAccount";
        Map<String, String> params = new HashMap<>();
        if(t==1){
            params.put("type", "oneDay");
        }else if(t==2){
            params.put("type", "sevenDay");
        }else if(t==3){
            params.put("type", "month");
        }else if(t==0){
            params.put("type", "total");
        }
        // The callback only stores the bean and posts a message. All view work happens in
        // myhandler, so it runs on that handler's looper whatever thread invokes onSuccess.
        Controller2.getMyData(getContext(), url, params, SaleDataBean.class, new RetrofitListener<SaleDataBean>() {
            @Override
            public void onSuccess(SaleDataBean dataBean) {
                SaleDatabean=dataBean;
                // A parsed response whose status is not CODE_200 becomes message 3, carrying the
                // server's msg text to be shown as a toast.
                if(SaleDatabean.getStatus()== ResultBean.CODE_200){
                    myhandler.sendEmptyMessage(2);
                }else{
                    Message msg=new Message();
                    msg.what=3;
                    msg.obj=SaleDatabean.msg;
                    myhandler.sendMessage(msg);
                }
            }

            @Override
            public void onError(String error) {
                    // Transport failures post message 1, a generic server-error toast. No field
                    // changes, so figures already on screen stay as they were.
                    myhandler.sendEmptyMessage(1);
            }

            @Override
            public void closeRefresh() {

            }
        });
    }

    //收益明细
    private void GetIncomeInfor() {
        // Rebate totals endpoint. It uses the same t-to-keyword mapping as the sale request, for
        // example t=3 sends type=month.
        String url= Constants.FIND+"/shop/rebate/getShopRebateAccount";
        Map<String, String> params = new HashMap<>();
        if(t==1){
            params.put("type", "oneDay");
        }else if(t==2){
            params.put("type", "sevenDay");
        }else if(t==3){
            params.put("type", "month");
        }else if(t==0){
            params.put("type", "total");
        }
        Controller2.getMyData(getContext(), url, params, IncomeDataBean.class, new RetrofitListener<IncomeDataBean>() {
            @Override
            public void onSuccess(IncomeDataBean dataBean) {
                incomeDataBean=dataBean;
                // Success posts message 4, and a non-200 status reuses message 3 with the server's
                // msg text.
                if(incomeDataBean.getStatus()== ResultBean.CODE_200){
                    myhandler.sendEmptyMessage(4);
                }else{
                    Message msg=new Message();
                    msg.what=3;
                    msg.obj=incomeDataBean.msg;
                    myhandler.sendMessage(msg);
                }
            }

            @Override
            public void onError(String error) {
                        myhandler.sendEmptyMessage(1);
            }

            @Override
            public void closeRefresh() {

            }
        });
    }


    /**
     * Created in a field initializer with no explicit Looper, so it dispatches on the looper of
     * the thread that constructs the fragment. The codes are 1 for a transport error, 2 for sale
     * data, 3 for a server rejection and 4 for rebate data. Returning false lets Handler's own
     * handleMessage run as well.
     */
    Handler myhandler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    // A failure while showing the toast is only printed, so the dispatch itself
                    // does not throw.
                    try {
                        GlobalApp.showToast(R.string.server_error);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    // Every amount goes through GetFormat and gets a ¥ prefix, so 1234.5 is shown
                    // as ¥1234.50.
                    shop_data.setText("¥"+GetFormat(SaleDatabean.getData().getShopSaleInfo().getSaleAmount()));

                    selfsale1_Text.setText("¥"+GetFormat(SaleDatabean.getData().getShopSaleInfo().getSaleAmountSelf()));
                    selfsale2_Text.setText("¥"+GetFormat(SaleDatabean.getData().getShopSaleInfo().getSaleAmountProductSelf()));
                    selfsale3_Text.setText("¥"+GetFormat(SaleDatabean.getData().getShopSaleInfo().getSaleAmountMemberSelf()));

                    teamsale1_Text.setText("¥"+GetFormat(SaleDatabean.getData().getShopSaleInfo().getSaleAmountGroup()));
                    teamsale2_Text.setText("¥"+GetFormat(SaleDatabean.getData().getShopSaleInfo().getSaleAmountProductGroup()));
                    teamsale3_Text.setText("¥"+GetFormat(SaleDatabean.getData().getShopSaleInfo().getSaleAmountMemberGroup()));


                    // Copies each revert chart entry into a fresh SaleDataListBean holding just
                    // the amount and time. These rows feed the grid, while getChartList feeds the
                    // chart further down.
                    for(int i=0;i<SaleDatabean.getData().getRevertChartList().size();i++){
                        SaleDataListBean bean=new SaleDataListBean();
                        bean.setAmount(SaleDatabean.getData().getRevertChartList().get(i).getAmount());
                        bean.setTime(SaleDatabean.getData().getRevertChartList().get(i).getTime());
                        list.add(bean);
                    }
                    // List reloads pass false to the adapter, and only the more button passes
                    // true.
                    adapter.setDate(false);
                    // Only the seven-day and month ranges offer more, and only above six rows. For
                    // example, 7 rows for t=2 make it visible, while 6 rows leave its visibility
                    // unchanged.
                    if(t==2||t==3){
                        if(list.size()>6){
                            more.setVisibility(View.VISIBLE);
                        }
                    }

                    // An empty chart list leaves the chart untouched. Otherwise the total range
                    // (t=0) gets a line chart, and every other range gets a bar chart that also
                    // receives t and the host activity.
                    if(SaleDatabean.getData().getChartList().size()>0&&t==0){//总数据，线形表
                        chartView.loadLineData(SaleDatabean.getData().getChartList());
                    }else if(SaleDatabean.getData().getChartList().size()>0){//其他数据 显示柱状图
                        chartView.loadBarData(getActivity(),SaleDatabean.getData().getChartList(),t);
                    }

                    break;
                case 3:
                    // The obj here is the server's msg text set in the request callbacks.
                    GlobalApp.showToast(msg.obj.toString());
                    break;
                case 4:
                    // The three headline rebate amounts are shown without a currency prefix, while
                    // the tile amounts below carry ¥.
                    shopincome_data.setText(""+GetFormat(incomeDataBean.getData().getShopRebateAccountDTO().getRebateAmount()));
                    shopincomemoney_data.setText(""+GetFormat(incomeDataBean.getData().getShopRebateAccountDTO().getRebateBalanceAmount()));
                    shopincomegoled_data.setText(""+GetFormat(incomeDataBean.getData().getShopRebateAccountDTO().getRebateGoldAmount()));

                    selfincome1_Text.setText("¥"+GetFormat(incomeDataBean.getData().getShopRebateAccountDTO().getRebateAmountSelf()));
                    selfincome2_Text.setText("¥"+GetFormat(incomeDataBean.getData().getShopRebateAccountDTO().getRebateAmountProductSelf()));
                    selfincome3_Text.setText("¥"+GetFormat(incomeDataBean.getData().getShopRebateAccountDTO().getRebateAmountMemberSelf()));

                    teamincome1_Text.setText("¥"+GetFormat(incomeDataBean.getData().getShopRebateAccountDTO().getRebateAmountGroup()));
                    teamincome2_Text.setText("¥"+GetFormat(incomeDataBean.getData().getShopRebateAccountDTO().getRebateAmountProductGroup()));
                    teamincome3_Text.setText("¥"+GetFormat(incomeDataBean.getData().getShopRebateAccountDTO().getRebateAmountMemberGroup()));

                    // Same row copy as the sale case, except that the time is joined with an empty
                    // string to turn it into a String.
                    for(int i=0;i<incomeDataBean.getData().getRevertChartList().size();i++){
                        SaleDataListBean bean=new SaleDataListBean();
                        bean.setAmount(incomeDataBean.getData().getRevertChartList().get(i).getAmount());
                        bean.setTime(incomeDataBean.getData().getRevertChartList().get(i).getTime()+"");
                        list.add(bean);
                        adapter.setDate(false);
                        if(t==2||t==3){
                            if(list.size()>6){
                                more.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    adapter.setDate(false);

                    // Rebate data uses the loadIcon chart variants, chosen the same way: a line
                    // chart for t=0 and a bar chart with t for the other ranges, and nothing when
                    // the list is empty.
                    if(incomeDataBean.getData().getChartList().size()>0&&t==0){//总数据，线形表
                        chartView.loadIconLineData(incomeDataBean.getData().getChartList());
                    }else if(incomeDataBean.getData().getChartList().size()>0){//其他数据 显示柱状图
                        chartView.loadIconBarData(incomeDataBean.getData().getChartList(),t);
                    }

                    break;
            }
            return false;
        }
    });

    /**
     * Binds all views and registers this fragment as the click listener for twelve tiles and the
     * more button. It also builds the adapter and sets titles and visibility once from type, t and
     * the role. Nothing here reruns if t or type change later.
     */
    private void InitView(View view) {

        myScrollView=(ScrollView)view.findViewById(R.id.myscrollview);

        sale_R=(RelativeLayout)view.findViewById(R.id.sale_R);
        income_R=(RelativeLayout)view.findViewById(R.id.income_R); 
        
        shop_data=(TextView) view.findViewById(R.id.shop_data);
        shop_data_title=(TextView) view.findViewById(R.id.shop_data_title);
        chartView=(VisualChartView)view.findViewById(R.id.chartView);

        shopincome_data=(TextView) view.findViewById(R.id.shopincome_data);
        shopincome_data_title=(TextView) view.findViewById(R.id.shopincome_data_title);

        shopincomemoney_data=(TextView) view.findViewById(R.id.shopincomemoney_data);
        shopincomemoney_data_title=(TextView) view.findViewById(R.id.shopincomemoney_data_title);

        shopincomegoled_data=(TextView)view.findViewById(R.id.shopincomegoled_data);
        shopincomegold_data_title=(TextView)view.findViewById(R.id.shopincomegold_data_title);


        selfsale_L=(LinearLayout)view.findViewById(R.id.selfsale_L);
        teamsale_L=(LinearLayout)view.findViewById(R.id.teamsale_L);
        selfincome_L=(LinearLayout)view.findViewById(R.id.selfincome_L);
        teamincome_L=(LinearLayout)view.findViewById(R.id.teamincome_L);

        selfsale1_R=(RelativeLayout)view.findViewById(R.id.selfsale1_R);
        selfsale1_R.setOnClickListener(this);
        selfsale2_R=(RelativeLayout)view.findViewById(R.id.selfsale2_R);
        selfsale2_R.setOnClickListener(this);
        selfsale3_R=(RelativeLayout)view.findViewById(R.id.selfsale3_R);
        selfsale3_R.setOnClickListener(this);

        selfsale1_Text=(TextView)view.findViewById(R.id.selfsale1_Text);
        selfsale2_Text=(TextView)view.findViewById(R.id.selfsale2_Text);
        selfsale3_Text=(TextView)view.findViewById(R.id.selfsale3_Text);


        selfincome1_R=(RelativeLayout)view.findViewById(R.id.selfincome1_R);
        selfincome1_R.setOnClickListener(this);
        selfincome2_R=(RelativeLayout)view.findViewById(R.id.selfincome2_R);
        selfincome2_R.setOnClickListener(this);
        selfincome3_R=(RelativeLayout)view.findViewById(R.id.selfincome3_R);
        selfincome3_R.setOnClickListener(this);

        selfincome1_Text=(TextView)view.findViewById(R.id.selfincome1_Text);
        selfincome2_Text=(TextView)view.findViewById(R.id.selfincome2_Text);
        selfincome3_Text=(TextView)view.findViewById(R.id.selfincome3_Text);

        teamsale1_R=(RelativeLayout)view.findViewById(R.id.teamsale1_R);
        teamsale1_R.setOnClickListener(this);
        teamsale2_R=(RelativeLayout)view.findViewById(R.id.teamsale2_R);
        teamsale2_R.setOnClickListener(this);
        teamsale3_R=(RelativeLayout)view.findViewById(R.id.teamsale3_R);
        teamsale3_R.setOnClickListener(this);

        teamsale1_Text=(TextView)view.findViewById(R.id.teamsale1_Text);
        teamsale2_Text=(TextView)view.findViewById(R.id.teamsale2_Text);
        teamsale3_Text=(TextView)view.findViewById(R.id.teamsale3_Text);


        teamincome1_R=(RelativeLayout)view.findViewById(R.id.teamincome1_R);
        teamincome1_R.setOnClickListener(this);
        teamincome2_R=(RelativeLayout)view.findViewById(R.id.teamincome2_R);
        teamincome2_R.setOnClickListener(this);
        teamincome3_R=(RelativeLayout)view.findViewById(R.id.teamincome3_R);
        teamincome3_R.setOnClickListener(this);

        teamincome1_Text=(TextView)view.findViewById(R.id.teamincome1_Text);
        teamincome2_Text=(TextView)view.findViewById(R.id.teamincome2_Text);
        teamincome3_Text=(TextView)view.findViewById(R.id.teamincome3_Text);

        selfsale1_Texttitle=(TextView)view.findViewById(R.id.selfsale1_Texttitle);
        selfsale2_Texttitle=(TextView)view.findViewById(R.id.selfsale2_Texttitle);
        selfsale3_Texttitle=(TextView)view.findViewById(R.id.selfsale3_Texttitle);

        teamsale1_Texttitle=(TextView)view.findViewById(R.id.teamsale1_Texttitle);
        teamsale2_Texttitle=(TextView)view.findViewById(R.id.teamsale2_Texttitle);
        teamsale3_Texttitle=(TextView)view.findViewById(R.id.teamsale3_Texttitle);

        selfincome1_Texttitle=(TextView)view.findViewById(R.id.selfincome1_Texttitle);
        selfincome2_Texttitle=(TextView)view.findViewById(R.id.selfincome2_Texttitle);
        selfincome3_Texttitle=(TextView)view.findViewById(R.id.selfincome3_Texttitle);

        teamincome1_Texttitle=(TextView)view.findViewById(R.id.teamincome1_Texttitle);
        teamincome2_Texttitle=(TextView)view.findViewById(R.id.teamincome2_Texttitle);
        teamincome3_Texttitle=(TextView)view.findViewById(R.id.teamincome3_Texttitle);
        
        datalist=(MyGridView)view.findViewById(R.id.datalist);
        // Builds a store-account filter from the tapped row. The title is the row's time plus a
        // sale or rebate suffix, the goods type is 0, and the time flag is t+1.
        datalist.setOnItemClickListener((parent, view1, position, id) -> {
            shopdata=new ShopDataEntity();
            if(type==1){//销售流水
                shopdata.setTitle(list.get(position).getTime()+"销售额");
            }else{//收益流水
                shopdata.setTitle(list.get(position).getTime()+"收益");
            }
            shopdata.setType(type);//流水类型  1：销售流水  2：收益流水
            shopdata.setShoptype(0);//账户类型 0:店铺账户 1：本人账户  2：团队账户
            shopdata.setGoodtype(0);//0:常规商品 1：零售商品 2：活动商品

            shopdata.setTypeflag(t+1);//时间类型

            // InitView shows the grid only for t of 2 or 3, so the else branch serves the month
            // range. For example, t=3 gives typeflag 4 and monthIncomeList.
            if(t==2){//七日
               shopdata.setTypename("sevenDaysIncomeList");
            }else{//本月
                shopdata.setTypename("monthIncomeList");
            }
            // The row's time string is passed on so the detail screen can target that day.
            shopdata.setTime(list.get(position).getTime());//时间

           JumpActivity();

        });

        // Built after list and listflag exist, so the adapter receives the shared row list, the
        // initial flag and the current type.
        adapter=new ShopDataAdapter(getActivity(),list,listflag,type);
        datalist.setAdapter(adapter);

        more=(TextView) view.findViewById(R.id.more);
        more.setOnClickListener(this);

       // The role is read once and compared exactly to MANAGER and ULTIMATE. Every other role gets
       // no team section.
       String role = CommonUtils.getUserRole();

        if(type==1){//销售情况
            sale_R.setVisibility(View.VISIBLE);

            // Team titles are set for these roles at any t, but the team section is only made
            // visible for t of 0 or 1. Any t other than 0 gets the today wording.
            if(role.equals("MANAGER")||role.equals("ULTIMATE")){//经理，最高权限
                if(t==0||t==1){
                    teamsale_L.setVisibility(View.VISIBLE);
                }

                if(t==0){
                    teamsale1_Texttitle.setText("累计团队总销售额");
                    teamsale2_Texttitle.setText("累计团队零售商品销售额");
                    teamsale3_Texttitle.setText("累计团队活动商品销售额");
                }else{
                    teamsale1_Texttitle.setText("今日团队总销售额");
                    teamsale2_Texttitle.setText("今日团队零售商品销售额");
                    teamsale3_Texttitle.setText("今日团队活动商品销售额");
                }

            }

            // Ranges 0 and 1 show the self tiles, while ranges 2 and 3 show the row grid instead,
            // with only the headline title changing.
            if(t==0){
                //累计
                selfsale_L.setVisibility(View.VISIBLE);
                shop_data_title.setText("累计销售额");
                selfsale1_Texttitle.setText("累计店铺总销售额");
                selfsale2_Texttitle.setText("累计店铺零售商品销售额");
                selfsale3_Texttitle.setText("累计店铺活动商品销售额");

            }else if(t==1){
                //今日
                selfsale_L.setVisibility(View.VISIBLE);
                shop_data_title.setText("今日总销售额");
                selfsale1_Texttitle.setText("今日店铺总销售额");
                selfsale2_Texttitle.setText("今日店铺零售商品销售额");
                selfsale3_Texttitle.setText("今日店铺活动商品销售额");

            }else if(t==2){
                //七日
                shop_data_title.setText("七日总销售额");
                datalist.setVisibility(View.VISIBLE);
            }else if(t==3){
                //本月
                shop_data_title.setText("本月总销售额");
                datalist.setVisibility(View.VISIBLE);
            }

        }else{//收益
            income_R.setVisibility(View.VISIBLE);
            // Same role gate as the sale panel: the team rebate section is visible only for
            // MANAGER or ULTIMATE with t of 0 or 1.
            if(role.equals("MANAGER")||role.equals("ULTIMATE")){//经理，最高权限
                if(t==0||t==1){
                    teamincome_L.setVisibility(View.VISIBLE);
                }

                if(t==0){
                    teamincome1_Texttitle.setText("累计团队总收益");
                    teamincome2_Texttitle.setText("累计团队零售商品收益");
                    teamincome3_Texttitle.setText("累计团队活动商品收益");
                }else{
                    teamincome1_Texttitle.setText("今日团队总收益");
                    teamincome2_Texttitle.setText("今日团队零售商品收益");
                    teamincome3_Texttitle.setText("今日团队活动商品收益");
                }

            }

            // All four ranges set the three headline titles, covering total, cash and gold. Only
            // ranges 0 and 1 also title and show the self tiles.
            if(t==0){
                //累计
                selfincome_L.setVisibility(View.VISIBLE);
                shopincome_data_title.setText("累计收益");
                shopincomemoney_data_title.setText("累计现金收益");
                shopincomegold_data_title.setText("累计金币收益");
                selfincome1_Texttitle.setText("累计店铺总收益");
                selfincome2_Texttitle.setText("累计店铺零售商品收益");
                selfincome3_Texttitle.setText("累计店铺活动商品收益");

            }else if(t==1){
                //今日
                selfincome_L.setVisibility(View.VISIBLE);
                shopincome_data_title.setText("今日收益");
                shopincomemoney_data_title.setText("今日现金收益");
                shopincomegold_data_title.setText("今日金币收益");
                selfincome1_Texttitle.setText("今日店铺总收益");
                selfincome2_Texttitle.setText("今日店铺零售商品收益");
                selfincome3_Texttitle.setText("今日店铺活动商品收益");

            }else if(t==2){
                //七日
                shopincome_data_title.setText("七日收益");
                shopincomemoney_data_title.setText("七日现金收益");
                shopincomegold_data_title.setText("七日金币收益");
                datalist.setVisibility(View.VISIBLE);
            }else if(t==3){
                //本月
                shopincome_data_title.setText("本月收益");
                shopincomemoney_data_title.setText("本月现金收益");
                shopincomegold_data_title.setText("本月金币收益");
                datalist.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * Sends the current shopdata under the key filter, so every caller assigns shopdata first. The
     * fragment must be attached, because getActivity supplies the context.
     */
    private void JumpActivity() {
        Intent intent=new Intent(getActivity(),NcomeSalesActivity.class);
        intent.putExtra("filter",shopdata);
        startActivity(intent);
    }

    /**
     * Every tile builds a new filter with its displayed title, a flow type (1 sale, 2 rebate) and
     * an account type (1 self, 2 team). Tile position sets the goods type (tile 1 gives 0, tile 2
     * gives 1, tile 3 gives 2), and the time flag is t+1.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.more:
                // The flag stays true afterwards, and the handler may show the button again after
                // a later refetch that returns more than six rows.
                listflag=true;
                adapter.setDate(listflag);
                more.setVisibility(View.GONE);
                break;

            case R.id.selfincome1_R:
                shopdata=new ShopDataEntity();
                shopdata.setTitle(selfincome1_Texttitle.getText().toString());
                shopdata.setType(2);//流水类型  1：销售流水  2：收益流水
                shopdata.setShoptype(1);//账户类型 0:店铺账户 1：本人账户  2：团队账户
                shopdata.setGoodtype(0);//0:常规商品 1：零售商品 2：活动商品
                shopdata.setTypeflag(t+1);//时间类型
                // Rebate tiles also carry a type name chosen by whether t is 0. These tiles are
                // only visible for t of 0 or 1, so the else path is the today case, for example
                // t=1 gives todaySelfIncomeList.
                if(t==0){
                    shopdata.setTypename("totalSelfIncomeList");
                }else{
                    shopdata.setTypename("todaySelfIncomeList");
                }

                JumpActivity();

                break;
            case R.id.selfincome2_R:
                shopdata=new ShopDataEntity();
                shopdata.setTitle(selfincome2_Texttitle.getText().toString());
                shopdata.setType(2);//流水类型  1：销售流水  2：收益流水
                shopdata.setShoptype(1);//账户类型 0:店铺账户 1：本人账户  2：团队账户
                shopdata.setGoodtype(1);//0:常规商品 1：零售商品 2：活动商品
                shopdata.setTypeflag(t+1);//时间类型
                if(t==0){
                    shopdata.setTypename("totalSelfOrdinaryIncomeList");
                }else{
                    shopdata.setTypename("todaySelfOrdinaryIncomeList");
                }

                JumpActivity();

                break;
            case R.id.selfincome3_R:
                shopdata=new ShopDataEntity();
                shopdata.setTitle(selfincome3_Texttitle.getText().toString());
                shopdata.setType(2);//流水类型  1：销售流水  2：收益流水
                shopdata.setShoptype(1);//账户类型 0:店铺账户 1：本人账户  2：团队账户
                shopdata.setGoodtype(2);//0:常规商品 1：零售商品 2：活动商品
                shopdata.setTypeflag(t+1);//时间类型

                if(t==0){
                    shopdata.setTypename("totalSelfActiveIncomeList");
                }else{
                    shopdata.setTypename("todaySelfActiveIncomeList");
                }

                JumpActivity();

                break;

            // Sale tiles set no type name, unlike the rebate tiles, so the filter is identified
            // only by flow, account, goods and time flag.
            case R.id.selfsale1_R:
                shopdata=new ShopDataEntity();
                shopdata.setTitle(selfsale1_Texttitle.getText().toString());
                shopdata.setType(1);//流水类型  1：销售流水  2：收益流水
                shopdata.setShoptype(1);//账户类型 0:店铺账户 1：本人账户  2：团队账户
                shopdata.setGoodtype(0);//0:常规商品 1：零售商品 2：活动商品
                shopdata.setTypeflag(t+1);//时间类型

                JumpActivity();

                break;
            case R.id.selfsale2_R:
                shopdata=new ShopDataEntity();
                shopdata.setTitle(selfsale2_Texttitle.getText().toString());
                shopdata.setType(1);//流水类型  1：销售流水  2：收益流水
                shopdata.setShoptype(1);//账户类型 0:店铺账户 1：本人账户  2：团队账户
                shopdata.setGoodtype(1);//0:常规商品 1：零售商品 2：活动商品
                shopdata.setTypeflag(t+1);//时间类型

                JumpActivity();

                break;
            case R.id.selfsale3_R:
                shopdata=new ShopDataEntity();
                shopdata.setTitle(selfsale3_Texttitle.getText().toString());
                shopdata.setType(1);//流水类型  1：销售流水  2：收益流水
                shopdata.setShoptype(1);//账户类型 0:店铺账户 1：本人账户  2：团队账户
                shopdata.setGoodtype(2);//0:常规商品 1：零售商品 2：活动商品
                shopdata.setTypeflag(t+1);//时间类型

                JumpActivity();

                break;

            // Team rebate tiles follow the same total-or-today naming as the self rebate tiles,
            // with Team in place of Self and account type 2.
            case R.id.teamincome1_R:
                shopdata=new ShopDataEntity();
                shopdata.setTitle(teamincome1_Texttitle.getText().toString());
                shopdata.setType(2);//流水类型  1：销售流水  2：收益流水
                shopdata.setShoptype(2);//账户类型 0:店铺账户 1：本人账户  2：团队账户
                shopdata.setGoodtype(0);//0:常规商品 1：零售商品 2：活动商品
                shopdata.setTypeflag(t+1);//时间类型

                if(t==0){
                    shopdata.setTypename("totalTeamIncomeList");
                }else{
                    shopdata.setTypename("todayTeamIncomeList");
                }

                JumpActivity();

                break;
            case R.id.teamincome2_R:
                shopdata=new ShopDataEntity();
                shopdata.setTitle(teamincome2_Texttitle.getText().toString());
                shopdata.setType(2);//流水类型  1：销售流水  2：收益流水
                shopdata.setShoptype(2);//账户类型 0:店铺账户 1：本人账户  2：团队账户
                shopdata.setGoodtype(1);//0:常规商品 1：零售商品 2：活动商品
                shopdata.setTypeflag(t+1);//时间类型

                if(t==0){
                    shopdata.setTypename("totalTeamOrdinaryIncomeList");
                }else{
                    shopdata.setTypename("todayTeamOrdinaryIncomeList");
                }

                JumpActivity();

                break;
            case R.id.teamincome3_R:
                shopdata=new ShopDataEntity();
                shopdata.setTitle(teamincome3_Texttitle.getText().toString());
                shopdata.setType(2);//流水类型  1：销售流水  2：收益流水
                shopdata.setShoptype(2);//账户类型 0:店铺账户 1：本人账户  2：团队账户
                shopdata.setGoodtype(2);//0:常规商品 1：零售商品 2：活动商品
                shopdata.setTypeflag(t+1);//时间类型

                if(t==0){
                    shopdata.setTypename("totalTeamActiveIncomeList");
                }else{
                    shopdata.setTypename("todayTeamActiveIncomeList");
                }

                JumpActivity();

                break;
            // Team sale tiles mirror the self sale tiles with account type 2, and likewise carry
            // no type name.
            case R.id.teamsale1_R:
                shopdata=new ShopDataEntity();
                shopdata.setTitle(teamsale1_Texttitle.getText().toString());
                shopdata.setType(1);//流水类型  1：销售流水  2：收益流水
                shopdata.setShoptype(2);//账户类型 0:店铺账户 1：本人账户  2：团队账户
                shopdata.setGoodtype(0);//0:常规商品 1：零售商品 2：活动商品
                shopdata.setTypeflag(t+1);//时间类型

                JumpActivity();

                break;
            case R.id.teamsale2_R:
                shopdata=new ShopDataEntity();
                shopdata.setTitle(teamsale2_Texttitle.getText().toString());
                shopdata.setType(1);//流水类型  1：销售流水  2：收益流水
                shopdata.setShoptype(2);//账户类型 0:店铺账户 1：本人账户  2：团队账户
                shopdata.setGoodtype(1);//0:常规商品 1：零售商品 2：活动商品
                shopdata.setTypeflag(t+1);//时间类型

                JumpActivity();

                break;
            case R.id.teamsale3_R:
                shopdata=new ShopDataEntity();
                shopdata.setTitle(teamsale3_Texttitle.getText().toString());
                shopdata.setType(1);//流水类型  1：销售流水  2：收益流水
                shopdata.setShoptype(2);//账户类型 0:店铺账户 1：本人账户  2：团队账户
                shopdata.setGoodtype(2);//0:常规商品 1：零售商品 2：活动商品
                shopdata.setTypeflag(t+1);//时间类型

                JumpActivity();

                break;
            default:
                break;
        }
    }


    /**
     * The pattern 0.00 always gives two decimals and no grouping, so 3 becomes 3.00 and 1234.5
     * becomes 1234.50. The symbols come from the default locale, so the decimal separator follows
     * the device settings.
     */
    public String GetFormat(double d){
        String s = "";
        DecimalFormat decimalFormat = new DecimalFormat("0.00");//格式化小数
        s += decimalFormat.format(d);//返回String类型
        return s;
    }

}
