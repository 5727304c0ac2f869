/*
 * Builds a server-configured activity page. initEventAndData reads the page id from the launching
 * intent, and loadData posts it to fetch the page's modules. Each module is converted into a
 * CommendBean.DataBean and kept in Home_DataList in server order. InnitView then walks that list
 * and, for each module type, inflates a layout (banner, fixed image grid, or horizontal or grid
 * goods list) and appends it to commend_L. Image taps go through jump, which reads the tapped
 * entry's type and typeId from Home_DataList and passes them to ActivityHelper, while goods taps
 * open a goods detail page. The share button builds its links from the same page id and the first
 * module's name.
 */
package com.cynemex.activity.common;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mob.tools.gui.ScrollableGridView;
import com.cynemex.R;
import com.cynemex.adapter.LatticeListAdapter;
import com.cynemex.adapter.TransversListAdapter;
import com.cynemex.base.ActivityHelper;
import com.cynemex.base.Constants;
import com.cynemex.bean.AppShareBean;
import com.cynemex.bean.CommendBean;
import com.cynemex.bean.CustomPageBean;
import com.cynemex.bean.UserSession;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.provider.GlideImageLoader;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.view.AppShareView;
import com.cynemex.view.HorizontalListView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*活动页面*/
public class ActivityPageActivity extends LxBaseActivity implements View.OnClickListener{
    /**
     * Page id read from the "imageid" intent extra, with an empty string as the default; it is
     * sent as customPageId and also built into both share links.
     */
    private String imageid;
    /**
     * Holds only the most recent BANNER module's view, because each BANNER module assigns its own
     * Banner here before startBanner configures it.
     */
    private Banner banner;
    private LinearLayout commend_L;
    /**
     * One entry per page module, in the order the server returned them. Click listeners capture
     * indices into this list and read it again when tapped, so entries must not be reordered or
     * removed after InnitView has run.
     */
    private ArrayList<CommendBean.DataBean> Home_DataList=new ArrayList<>();
    /**
     * Reused by every BANNER module: it is cleared and refilled for each one just before
     * startBanner hands it to the banner.
     */
    private ArrayList<String> BannerimageUrl=new ArrayList<>();
    @Override
    protected void initEventAndData() {
        // getExtras() returns null when the intent carries no extras, so this activity expects to
        // be started with an extras bundle.
        imageid = getIntent().getExtras().getString("imageid","");
        commend_L=(LinearLayout)findViewById(R.id.commend_L);
        findViewById(R.id.share).setOnClickListener(this);
        // The page is loaded once here; nothing else in this class calls loadData again.
        loadData();
    }
    private void loadData() {
        // Cleared before the request so that the list holds only modules from this response.
        Home_DataList.clear();
        Map map = new HashMap<>();
        map.put("customPageId", imageid);
        // The result arrives through the listener callbacks; closeRefresh does nothing because
        // this page has no refresh control.
        Controller2.postMyData1(this, Constants.GETACTIVITYLIST, map, CustomPageBean.class, new RetrofitListener<CustomPageBean>() {
            @Override
            public void onSuccess(CustomPageBean bean) {
                // Only status CODE_200 counts as success; any other status shows the generic
                // request error and builds no views.
                if (bean.status == CODE_200){
                    CustomPageBean.DataBeanX data = bean.data;
                    // A null data object, a null pageInfo or an empty pageInfo shows the "empty
                    // data" toast and leaves the page blank.
                    if (data!=null && data.pageInfo!=null && data.pageInfo.size()>0){
                        // Each pageInfo entry becomes one DataBean. data goes into the per-image
                        // list, templeData into the single object used by list modules, and the
                        // page name is copied into every module as showName.
                        for (CustomPageBean.DataBeanX.PageInfoBean pageInfoBean : data.pageInfo) {
                            CommendBean.DataBean dataBean = new CommendBean.DataBean();
                            dataBean.setTempletId(pageInfoBean.templetId);
                            dataBean.setTempleDataList(pageInfoBean.data);
                            dataBean.setTempleData(pageInfoBean.templeData);
                            dataBean.setShowName(data.pageName);
                            Home_DataList.add(dataBean);
                        }
                        // The list has at least one entry here, because pageInfo was non-empty, so
                        // the title is the page name.
                        setTitle(Home_DataList.get(0).getShowName());
                        // InnitView only appends to commend_L and never clears it, so a second
                        // successful load would show every module twice.
                        InnitView();
                    }else{
                        showToast("请求数据为空");
                    }
                }else{
                    showToast(R.string.request_error);
                }
            }
            @Override
            public void onError(String msg) {
                showToast(msg);
            }
            @Override
            public void closeRefresh() {
            }});
    }
    //banner图
    private void startBanner() {
        //设置banner样式
        banner.setBannerStyle(1);
        //设置指示器位置(当banner模式中有指示器时)
        banner.setIndicatorGravity(6);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(BannerimageUrl);
        //设置轮播间隔时间
        banner.setDelayTime(3000);
        //开始轮播
        banner.start();
    }
    /**
     * Dispatches on templetId to build one view per module, and an unknown id adds nothing.
     * Fixed-image modules call jump(1, module, slot) for each tapped image, and list modules call
     * jump(2, module, 0) for their header image.
     */
    private void InnitView() {
        for (int i = 0; i < Home_DataList.size(); i++) {
            // The lambdas need an effectively final copy of the loop index to know which module
            // they belong to.
            final int index = i;
            CommendBean.DataBean dataBean = Home_DataList.get(i);
            String templetId = dataBean.getTempletId();
            List<CommendBean.DataBean.TempleDataListBean> templeDataList = dataBean.getTempleDataList();
            // templetId must be non-null, since equals is called on it.
            if (templetId.equals("BANNER")) {
                View view = LayoutInflater.from(this).inflate(R.layout.fragment_home_item_banner,null,false);
                // Clearing first keeps one BANNER module's images out of the next one.
                BannerimageUrl.clear();
                // templeDataList must be non-null for a BANNER module; the number of slides equals
                // its size.
                for (int j = 0; j < templeDataList.size(); j++) {
                    BannerimageUrl.add(templeDataList.get(j).getImageUrl());
                }
                banner = (Banner) view.findViewById(R.id.mybanner);
                commend_L.addView(view);
                startBanner();
                // The listener receives the tapped slide's position. For example, tapping the
                // third slide of module 0 calls jump(1, 0, 2), which reads
                // getTempleDataList().get(2) of that module.
                banner.setOnBannerListener((position -> {
                    jump(1, index, position);
                }));
            }else if (templetId.equals("AAA")) {
                // Single-image module: its only slot maps to entry 0 of templeDataList.
                View view = LayoutInflater.from(this).inflate(R.layout.fragment_home_item_aaa,null,false);
                // 获取fragment_home_item_aaa中的控件
                ImageView AAA_image1 = (ImageView) view.findViewById(R.id.AAA_image);
                AAA_image1.setOnClickListener(v -> {
                    jump(1, index, 0);
                });
                // If templeDataList is empty or null, the load throws and the exception is
                // swallowed, leaving the image blank while the view is still added.
                try {
                    Glide.with(mActivity).load(templeDataList.get(0).getImageUrl()).
                            fitCenter().into(AAA_image1);
                }catch (Exception e){
                }
                commend_L.addView(view);
            }else if (templetId.equals("BBB")) {
                // Two-image module whose slots map to entries 0 and 1.
                View view = LayoutInflater.from(this).inflate(R.layout.fragment_home_item_bbb,null,false);
                ImageView BBB_image1 = (ImageView) view.findViewById(R.id.BBB_image1);
                ImageView BBB_image2 = (ImageView) view.findViewById(R.id.BBB_image2);
                BBB_image1.setOnClickListener(v -> {
                    jump(1, index, 0);
                });
                BBB_image2.setOnClickListener(v -> {
                    jump(1, index, 1);
                });
                // Images load in slot order until an entry is missing. For example, with one entry
                // the first image loads, get(1) throws and the second stays blank; tapping it
                // calls jump(1, index, 1), whose own try catches the resulting exception.
                try {
                    Glide.with(this).load(templeDataList.get(0).getImageUrl()).
                            fitCenter().into(BBB_image1);
                    Glide.with(this).load(templeDataList.get(1).getImageUrl()).
                            fitCenter().into(BBB_image2);
                } catch (Exception e) {
                }
                commend_L.addView(view);
            }else if (templetId.equals("CCC")) {
                // Three-image module whose slots map to entries 0, 1 and 2.
                View view = LayoutInflater.from(this).inflate(R.layout.fragment_home_item_ccc,null,false);
                ImageView CCC_image1 = (ImageView) view.findViewById(R.id.CCC_image1);
                ImageView CCC_image2 = (ImageView) view.findViewById(R.id.CCC_image2);
                ImageView CCC_image3 = (ImageView) view.findViewById(R.id.CCC_image3);
                CCC_image1.setOnClickListener(v -> {
                    jump(1, index, 0);
                });
                CCC_image2.setOnClickListener(v -> {
                    jump(1, index, 1);
                });
                CCC_image3.setOnClickListener(v -> {
                    jump(1, index, 2);
                });
                try {
                    Glide.with(this).load(templeDataList.get(0).getImageUrl()).
                            fitCenter().into(CCC_image1);
                    Glide.with(this).load(templeDataList.get(1).getImageUrl()).
                            fitCenter().into(CCC_image2);
                    Glide.with(this).load(templeDataList.get(2).getImageUrl()).
                            fitCenter().into(CCC_image3);
                } catch (Exception e) {
                }
                commend_L.addView(view);
            }else if (templetId.equals("DDD")) {
                // Five-image module whose slots 1 to 5 map to entries 0 to 4.
                View view = LayoutInflater.from(this).inflate(R.layout.fragment_home_item_ddd,null,false);
                // 获取fragment_home_item_ddd
                // 中的控件
                ImageView DDD_image1 = (ImageView) view.findViewById(R.id.DDD_image1);
                ImageView DDD_image2 = (ImageView) view.findViewById(R.id.DDD_image2);
                ImageView DDD_image3 = (ImageView) view.findViewById(R.id.DDD_image3);
                ImageView DDD_image4 = (ImageView) view.findViewById(R.id.DDD_image4);
                ImageView DDD_image5 = (ImageView) view.findViewById(R.id.DDD_image5);
                DDD_image1.setOnClickListener(v -> {
                    jump(1, index, 0);
                });
                DDD_image2.setOnClickListener(v -> {
                    jump(1, index, 1);
                });
                DDD_image3.setOnClickListener(v -> {
                    jump(1, index, 2);
                });
                DDD_image4.setOnClickListener(v -> {
                    jump(1, index, 3);
                });
                DDD_image5.setOnClickListener(v -> {
                    jump(1, index, 4);
                });
                try {
                    Glide.with(this).load(templeDataList.get(0).getImageUrl()).
                            fitCenter().into(DDD_image1);
                    Glide.with(this).load(templeDataList.get(1).getImageUrl()).
                            fitCenter().into(DDD_image2);
                    Glide.with(this).load(templeDataList.get(2).getImageUrl()).
                            fitCenter().into(DDD_image3);
                    Glide.with(this).load(templeDataList.get(3).getImageUrl()).
                            fitCenter().into(DDD_image4);
                    Glide.with(this).load(templeDataList.get(4).getImageUrl()).
                            fitCenter().into(DDD_image5);
                } catch (Exception e) {
                }
                commend_L.addView(view);
            }else if (templetId.equals("EEE")) {
                // Another three-image module with its own layout. It is the only fixed-image
                // branch that prints the load failure instead of ignoring it.
                View view = LayoutInflater.from(this).inflate(R.layout.fragment_home_item_eee,null,false);
                ImageView EEE_image1 = (ImageView) view.findViewById(R.id.EEE_image1);
                ImageView EEE_image2 = (ImageView) view.findViewById(R.id.EEE_image2);
                ImageView EEE_image3 = (ImageView) view.findViewById(R.id.EEE_image3);
                EEE_image1.setOnClickListener(v -> {
                    jump(1, index, 0);
                });
                EEE_image2.setOnClickListener(v -> {
                    jump(1, index, 1);
                });
                EEE_image3.setOnClickListener(v -> {
                    jump(1, index, 2);
                });
                try {
                    Glide.with(this).load(templeDataList.get(0).getImageUrl()).
                            fitCenter().into(EEE_image1);
                    Glide.with(this).load(templeDataList.get(1).getImageUrl()).
                            fitCenter().into(EEE_image2);
                    Glide.with(this).load(templeDataList.get(2).getImageUrl()).
                            fitCenter().into(EEE_image3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                commend_L.addView(view);
            }else if (templetId.equals("FFF")) {
                // Four-image module whose slots map to entries 0 to 3.
                View view = LayoutInflater.from(this).inflate(R.layout.fragment_home_item_fff,null,false);
                ImageView FFF_image1 = (ImageView) view.findViewById(R.id.FFF_image1);
                ImageView FFF_image2 = (ImageView) view.findViewById(R.id.FFF_image2);
                ImageView FFF_image3 = (ImageView) view.findViewById(R.id.FFF_image3);
                ImageView FFF_image4 = (ImageView) view.findViewById(R.id.FFF_image4);
                FFF_image1.setOnClickListener(v -> {
                    jump(1, index, 0);
                });
                FFF_image2.setOnClickListener(v -> {
                    jump(1, index, 1);
                });
                FFF_image3.setOnClickListener(v -> {
                    jump(1, index, 2);
                });
                FFF_image4.setOnClickListener(v -> {
                    jump(1, index, 3);
                });
                try {
                    Glide.with(this).load(templeDataList.get(0).getImageUrl()).
                            fitCenter().into(FFF_image1);
                    Glide.with(this).load(templeDataList.get(1).getImageUrl()).
                            fitCenter().into(FFF_image2);
                    Glide.with(this).load(templeDataList.get(2).getImageUrl()).
                            fitCenter().into(FFF_image3);
                    Glide.with(this).load(templeDataList.get(3).getImageUrl()).
                            fitCenter().into(FFF_image4);
                } catch (Exception e) {
                }
                commend_L.addView(view);
            }else if (templetId.equals("TRANSVERS_LIST")) {
                // List modules read the single templeData object rather than templeDataList, so
                // getTempleData() must be non-null here.
                View view = LayoutInflater.from(this).inflate(R.layout.fragment_home_item_transvers_list,null,false);
                ImageView transvers_image = (ImageView) view.findViewById(R.id.transvers_image);
                HorizontalListView transver_hlist = (HorizontalListView) view.findViewById(R.id.transver_hlist);
                // The adapter is set only when the goods list exists; otherwise the list stays
                // empty and receives no item clicks.
                if (null != Home_DataList.get(i).getTempleData().getGoodsList()) {
                    TransversListAdapter transversListAdapter = new TransversListAdapter(this,Home_DataList.get(i).getTempleData().getGoodsList());
                    transver_hlist.setAdapter(transversListAdapter);
                }
                // The header image jumps with moudledId 2, using templeData's own type and typeId.
                transvers_image.setOnClickListener(v -> {
                    jump(2, index, 0);
                });
                transver_hlist.setOnItemClickListener((parent, view1, position, id) -> {
                    // The goods entry is looked up again at click time by module index and item
                    // position, and the spuId is turned into a String by appending "".
                    CommonUtils.goGoodsDetail(mActivity,Home_DataList.get(index).getTempleData().getGoodsList().get(position).getSpuId()+"",null);
                });
                Glide.with(this).load(Home_DataList.get(i).getTempleData().getImageUrl()).
                        fitCenter().into(transvers_image);
                commend_L.addView(view);
            }else if (templetId.equals("HOT_BRAND")) {//热门品牌
                // Header image plus a grid of goods that share the same goods list. Grid taps open
                // goods details, and header taps use jump(2).
                View view = LayoutInflater.from(this).inflate(R.layout.fragment_home_item_hot_brand,null,false);
                ImageView hot_brand_image1 = (ImageView) view.findViewById(R.id.hot_brand_image1);
                ScrollableGridView mygridviiew = (ScrollableGridView) view.findViewById(R.id.mygridviiew);
                if (null != Home_DataList.get(i).getTempleData().getGoodsList()) {
                    LatticeListAdapter latticeListAdapter = new LatticeListAdapter(this,Home_DataList.get(i).getTempleData().getGoodsList());
                    mygridviiew.setAdapter(latticeListAdapter);
                }
                hot_brand_image1.setOnClickListener(v -> {
                    jump(2, index, 0);
                });
                mygridviiew.setOnItemClickListener((parent, view1, position, id) -> {
                    CommonUtils.goGoodsDetail(mActivity,Home_DataList.get(index).getTempleData().getGoodsList().get(position).getSpuId()+"",null);
                });
                Glide.with(this).load(Home_DataList.get(i).getTempleData().getImageUrl()).
                        fitCenter().into(hot_brand_image1);
                commend_L.addView(view);
            }else if (templetId.equals("LATTICE_LIST")) {
                View view = LayoutInflater.from(this).inflate(R.layout.fragment_home_item_lanttice_list,null,false);
                TextView lanttice_title = (TextView) view.findViewById(R.id.lanttice_title);
                view.findViewById(R.id.title_R);
                // showName is the page name copied into every module, so this title always repeats
                // the page title.
                lanttice_title.setText(Home_DataList.get(i).getShowName());
                TextView more_text = (TextView) view.findViewById(R.id.more_text);
                more_text.setOnClickListener(v -> {
                });
                ImageView Lan_image1 = (ImageView) view.findViewById(R.id.Lan_image1);
                ScrollableGridView mygridviiew = (ScrollableGridView) view.findViewById(R.id.mygridviiew);
                // Unlike the other list modules, the header image here is loaded only when the
                // goods list exists.
                if (null != Home_DataList.get(i).getTempleData().getGoodsList()) {
                    LatticeListAdapter latticeListAdapter = new LatticeListAdapter(this,Home_DataList.get(i).getTempleData().getGoodsList());
                    Glide.with(this).load(Home_DataList.get(i).getTempleData().getImageUrl()).
                            fitCenter().into(Lan_image1);
                    mygridviiew.setAdapter(latticeListAdapter);
                }
                Lan_image1.setOnClickListener(v -> {
                    jump(2, index, 0);
                });
                mygridviiew.setOnItemClickListener((parent, view1, position, id) -> {
                    CommonUtils.goGoodsDetail(mActivity,Home_DataList.get(index).getTempleData().getGoodsList().get(position).getSpuId()+"",null);
                });

                commend_L.addView(view);
            }else if (templetId.equals("ANY_TIME_SALE")) {//限时购
                // Time-limited sale module: a horizontal goods list with no header image, so it
                // never calls jump.
                View view = LayoutInflater.from(this).inflate(R.layout.fragment_home_item_buy_limit_list,null,false);
                TextView moreText1 = (TextView)view.findViewById(R.id.more_text);
                moreText1.setOnClickListener(v -> {
                });
                HorizontalListView hlist = (HorizontalListView) view.findViewById(R.id.hlist);
                if (null != Home_DataList.get(i).getTempleData().getGoodsList()) {
                    TransversListAdapter transversListAdapter = new TransversListAdapter(this,Home_DataList.get(i).getTempleData().getGoodsList());
                    hlist.setAdapter(transversListAdapter);
                }
                hlist.setOnItemClickListener((parent, view1, position, id) -> {
                    CommonUtils.goGoodsDetail(mActivity,Home_DataList.get(index).getTempleData().getGoodsList().get(position).getSpuId()+"",null);
                });
                commend_L.addView(view);
            }
        }
    }
    @Override
    public void onClick(View view) {
        // Only the share button is handled here.
        if (view.getId()==R.id.share){
            // Continues only when isLoginPop() returns true.
            if (isLoginPop()) {
                // Sharing does nothing until the page data has loaded, because the title comes
                // from the first module.
                if (Home_DataList!=null && Home_DataList.size() > 0){
                    UserSession userSession = CommonUtils.getUserSession(this);
                    // Without a user session, the tap is ignored silently.
                    if (userSession == null) return;
                    //分享的id
                    String idstr = CommonUtils.getShareId(userSession);
                    //地址
                    String shareurl = Constants.viewmhome+"/activitiespage"+"?typeId="+imageid+"&userid="+idstr+
                            "&shareUserid="+idstr;
                    //小程序地址
                    String sharewxurl = "pages/activitiespage/activitiespage?userId="+idstr+"&typeId="+imageid;

                    // For example, with imageid "12" and share id "u1", the link is viewmhome +
                    // "/activitiespage?typeId=12&userid=u1&shareUserid=u1". It is used both as the
                    // copied content and as the share url, while sharepage carries the
                    // mini-program path.
                    AppShareBean appShareBean = new AppShareBean();
                    appShareBean.setSharelocation("home");
                    appShareBean.setSharecptycontent(shareurl);
                    // The session's share message must be non-null here, since its icon is read
                    // directly.
                    appShareBean.setShareimage(userSession.getShareMessge().getShareIcon());
                    appShareBean.setSharetitle(Home_DataList.get(0).getShowName());
                    appShareBean.setSharetotype("0");
                    appShareBean.setSharepage(sharewxurl);
                    appShareBean.setShareurl(shareurl);
                    AppShareView.GetDiaLog(this,appShareBean);
                }
            }
        }
    }
    // moudledId 为1时跳转模块内第mPosition项，为2时跳转模块本身
    private void jump(int moudledId, int position, int mPosition) {
        // This checks only the module index; an out-of-range image slot throws inside the try
        // below and is caught.
        if (Home_DataList == null || Home_DataList.size() <= position)
            return;
        // The try also absorbs a null image list or templeData, so a bad tap only prints a stack
        // trace.
        try {
            // If moudledId is neither 1 nor 2, these empty strings are what advertisingToActivity
            // receives.
            String type = "";
            String typeId = "";
            if (moudledId == 1) {
                CommendBean.DataBean.TempleDataListBean templeDataListBean = Home_DataList.get(position).getTempleDataList().get(mPosition);
                type = templeDataListBean.getType();
                typeId = templeDataListBean.getTypeId();
            } else if (moudledId == 2) {
                CommendBean.DataBean.TempleData templeData = Home_DataList.get(position).getTempleData();
                type = templeData.getType();
                typeId = templeData.getTypeId();
            }
            DzqLogUtil.showLogE("dzq", "type() = " + type);
            DzqLogUtil.showLogE("dzq", "getTypeId () = " + typeId);
            ActivityHelper.advertisingToActivity(mActivity, type, typeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When the "adtype" extra is 1, closing this page opens the main screen; when the extra is
        // missing, the default of 0 skips that.
        if (getIntent().getIntExtra("adtype",0)==1){
            CommonUtils.goToMain(mActivity);
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_activity_page;
    }
}
