package com.cynemex.activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.mob.tools.gui.ScrollableGridView;
import com.cynemex.R;
import com.cynemex.adapter.LatticeListAdapter;
import com.cynemex.adapter.TransversListAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.CommendBean;
import com.cynemex.bean.SerializableMap;
import com.cynemex.bean.ShareBean;
import com.cynemex.bean.ShareViewBean;
import com.cynemex.bean.UserSession;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.provider.GlideImageLoader;
import com.cynemex.utils.SharedPreferencesUtil;
import com.cynemex.utils.TDevice;
import com.cynemex.view.HorizontalListView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Screen for one custom activity page: it fetches the page layout by the id passed in "imageid",
 * builds the page sections and prepares the share data.
 */
public class CommendActivityAct extends LxBaseActivity implements View.OnClickListener {

    private ImageView btn_toolbar_back;
    private TextView tv_toolbar_title;
    private LinearLayout commend_L;
    private ArrayList<CommendBean.DataBean> Home_DataList = new ArrayList<>();
    private View TranView;
    private View LanView;
    private View BannerView;
    private View CmView;
    private View BmView;
    private View AnyView;
    private View BrandView;
    private View FmView;
    private View EmView;
    private View AmView;
    private View DmView;
    private TransversListAdapter Tadapter;
    private LatticeListAdapter Ladapter;
    private LatticeListAdapter Hadapter;
    private TransversListAdapter Aadapter;  //任意两个布局
    private TextView anymore_text;
    private TextView more_text;
    private TextView lanttice_title;
    private HorizontalListView transver_hlist;
    private ImageView transvers_image;
    private ScrollableGridView lmygridviiew;
    private ScrollableGridView mygridviiew;
    private ImageView Lan_image1;


    /*品牌布局*/
    private ImageView hot_brand_image1;
    private ImageView AAA_image;
    private ImageView BBB_image1;
    private ImageView BBB_image2;
    private ImageView CCC_image1;
    private ImageView CCC_image2;
    private ImageView CCC_image3;
    private ImageView DDD_image1;
    private ImageView DDD_image2;
    private ImageView DDD_image3;
    private ImageView DDD_image4;
    private ImageView DDD_image5;
    private ImageView EEE_image1;
    private ImageView EEE_image2;
    private ImageView EEE_image3;
    private ImageView FFF_image1;
    private ImageView FFF_image2;
    private ImageView FFF_image3;
    private ImageView FFF_image4;
    private RelativeLayout title_R;
    private HorizontalListView any_list;
    private ImageView imaegshare;


    /*轮播*/
    private Banner banner;
    private ArrayList<String> BannerimageUrl = new ArrayList<>();

    /*布局类型*/
    private String imageid;

    //分享
    private ShareBean shareBean;
    private String shareUrl = "";
    private UserSession userSession;
    private SerializableMap map;
    private String userid;
    private ShareViewBean shareViewBean;


    /**
     * Created while the activity is constructed on the main thread, so Handler1 runs there.
     * Network callbacks report results through message codes 1 to 5 instead of touching views
     * directly.
     */
    Handler myhandler = new Handler(new Handler1());
    /**
     * Prepares the product-list share for item id of section position. Both indexes must be in
     * range of Home_DataList and its TempleDataList.
     */
    private void GetMapData(int position, int id) {
        //传multp
        map = new SerializableMap();
        Map testMap = new HashMap<>();
        testMap.put("spuListId", Home_DataList.get(position).getTempleDataList().get(id).getTypeId() + "");
        // Constants.linkid is a shared static, so the most recent tap overwrites it for every
        // later reader.
        Constants.linkid = Home_DataList.get(position).getTempleDataList().get(id).getTypeId() + "";
        map.setMap(testMap);

        userSession = (UserSession) SharedPreferencesUtil.getBean(this, "userSession");
        String copyUrl = "http://mall.example/v2/productlist?itemModuleId=" + Constants.linkid+"&lexing=1&userid="+userSession.getShareMessge().getShareId();
        // This reads the userid of the shareBean built earlier, because shareBean is only replaced
        // on the next line. shareBean must already be non-null, which happens once message 4 has
        // been handled.
        String sharePath = "pages/productlist/productlist?userId="+ shareBean.getUserid() +"&itemModuleId="+Constants.linkid+"&isOpenShopList=1";
        shareBean = new ShareBean("", "", userSession.getShareMessge().getShareId(), userSession.getShareMessge().getShareShopName(), sharePath, userSession.getShareMessge().getShareIcon(),false);
        shareBean.setCopyUrl(copyUrl);


    }

    /**
     * Same as GetMapData, but takes the type id from the section's single TempleData instead of an
     * item of its list.
     */
    private void GetMapData1(int position) {
        //传multp
        map = new SerializableMap();
        Map testMap = new HashMap<>();
        testMap.put("spuListId", Home_DataList.get(position).getTempleData().getTypeId() + "");
        Constants.linkid = Home_DataList.get(position).getTempleData().getTypeId() + "";
        map.setMap(testMap);

        userSession = (UserSession) SharedPreferencesUtil.getBean(this, "userSession");
        String copyUrl = "http://mall.example/v2/productlist?itemModuleId=" + Constants.linkid+"&lexing=1&userid="+userSession.getShareMessge().getShareId();
        // As in GetMapData, this uses the previous shareBean, so the same non-null precondition
        // applies.
        String sharePath = "pages/productlist/productlist?userId="+ shareBean.getUserid() +"&itemModuleId="+Constants.linkid+"&isOpenShopList=1";
        shareBean = new ShareBean("", "", userSession.getShareMessge().getShareId(), userSession.getShareMessge().getShareShopName(), sharePath, userSession.getShareMessge().getShareIcon(),false);
        shareBean.setCopyUrl(copyUrl);

    }


    @Override
    protected void initEventAndData() {


        userSession = (UserSession) SharedPreferencesUtil.getBean(this, "userSession");
        // getExtras() is null when the intent has no extras, so the caller must always supply a
        // bundle.
        Bundle bundle = getIntent().getExtras();
        // A missing "imageid" becomes "", which is still sent as customPageId.
        imageid = bundle.getString("imageid", "");
        commend_L = findViewById(R.id.commend_L);

        SharedPreferences sharedPreferences = getSharedPreferences("userid", Context.MODE_PRIVATE);
        userid = sharedPreferences.getString("id", "");
        imaegshare=findViewById(R.id.share);
        imaegshare.setOnClickListener(this);
        // loadData runs only after imageid is set, because it is sent as the page id.
        loadData();

    }


    private void loadData() {

        String url = Constants.GETACTIVITYLIST;
        // Both lists are cleared before the request so a reload does not append to old sections.
        Home_DataList.clear();
        BannerimageUrl.clear();
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("customPageId", imageid);
        Log.e("dd",imageid);
        params.addHeader("token", SharedPreferencesUtil.getString(CommendActivityAct.this, "mycookie", ""));
        params.addHeader("Client-Version", TDevice.getVersionName());
        params.addHeader("Client-Channel", "ANDROID_SHOP");
        // Constants.userSession must already be set, or building the header throws before any
        // request is sent.
        params.addHeader("Shop-Id", Constants.userSession.getShareMessge().getShareId());
        params.addHeader("User-Agent", WebSettings.getDefaultUserAgent(CommendActivityAct.this));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 200) {
                        // An empty pageInfo sends 3 instead of 4, so case 4 can rely on
                        // Home_DataList.get(0) existing.
                        if (jsonObject.getJSONObject("data").getJSONArray("pageInfo").length() > 0) {
                            for (int k = 0; k < jsonObject.getJSONObject("data").getJSONArray("pageInfo").length(); k++) {
                                CommendBean.DataBean dataBean = new CommendBean.DataBean();
                                dataBean.setTempletId(jsonObject.getJSONObject("data").getJSONArray("pageInfo").getJSONObject(k).getString("templetId"));

                                ArrayList<CommendBean.DataBean.TempleDataListBean> templeDatalist = new ArrayList<>();
                                for (int i = 0; i < jsonObject.getJSONObject("data").getJSONArray("pageInfo").getJSONObject(k).getJSONArray("data").length(); i++) {
                                    CommendBean.DataBean.TempleDataListBean listBean = new CommendBean.DataBean.TempleDataListBean();
                                    listBean.setTypeId(jsonObject.getJSONObject("data").getJSONArray("pageInfo").getJSONObject(k).getJSONArray("data").getJSONObject(i).getString("typeId"));
                                    listBean.setType(jsonObject.getJSONObject("data").getJSONArray("pageInfo").getJSONObject(k).getJSONArray("data").getJSONObject(i).getString("type"));
                                    listBean.setImageUrl(jsonObject.getJSONObject("data").getJSONArray("pageInfo").getJSONObject(k).getJSONArray("data").getJSONObject(i).getString("imageUrl"));
                                    templeDatalist.add(listBean);
                                }
                                dataBean.setTempleDataList(templeDatalist);
                                // The page name comes from data, not from the entry, so every
                                // section gets the same showName.
                                dataBean.setShowName(jsonObject.getJSONObject("data").getString("pageName"));
                                Home_DataList.add(dataBean);
                            }
                            myhandler.sendEmptyMessage(4);
                        } else {
                            myhandler.sendEmptyMessage(3);
                        }
                    } else {
                        myhandler.sendEmptyMessage(2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                myhandler.sendEmptyMessage(1);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * BannerimageUrl must be filled before start(). Each slide stays 3000 ms, so five images take
     * 15 s per cycle.
     */
    private void startBanner() {
        banner.setBannerStyle(1);//设置banner样式（显示圆形指示器）
        banner.setIndicatorGravity(6);//设置指示器的位置
        banner.setImageLoader(new GlideImageLoader());//设置图片加载器
        //设置图片集合
        banner.setImages(BannerimageUrl);
        banner.setDelayTime(3000);//每张停留的时间
        banner.start();//开始轮播

    }

    /**
     * Codes: 1 network error, 2 status other than 200, 3 empty page, 4 data loaded, 5 rebuild
     * sections.
     */
    @SuppressWarnings("HandlerLeak")
    class Handler1 implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Toast.makeText(CommendActivityAct.this, "服务器出错", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    Toast.makeText(CommendActivityAct.this, "请求数据出错", Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    Toast.makeText(CommendActivityAct.this, "请求数据为空", Toast.LENGTH_SHORT).show();
                    break;
                case 4:
                    // Index 0 is always present here, because message 4 is sent only for a
                    // non-empty pageInfo.
                    setTitle(Home_DataList.get(0).getShowName());
                    InnitView();
                    userSession = (UserSession) SharedPreferencesUtil.getBean(CommendActivityAct.this, "userSession");
                    String copyUrl = "http://mall.example/v2/activitiespage?typeId=" + imageid+"&userid="+userSession.getShareMessge().getShareId()+"&shareUserid="+userSession.getShareMessge().getShareId();
                    String sharePath = "pages/activitiespage/activitiespage?"+"userId="+userSession.getShareMessge().getShareId()+"&typeId="+imageid;
                    // The page-level share uses the page name as its title, so setShareContent
                    // below receives that name.
                    shareBean = new ShareBean("", "", "", Home_DataList.get(0).getShowName(), sharePath, userSession.getShareMessge().getShareIcon(),false);
                    shareViewBean=new ShareViewBean();
                    shareViewBean.setCopyUrl(copyUrl);
                    shareViewBean.setShareUrl(sharePath);
                    shareViewBean.setCopyname(1);
                    shareViewBean.setShareContent(shareBean.getSpuTitle());
                    shareViewBean.setShareImg(shareBean.getShareIcon());
                    break;
                case 5:
                    // Old sections are removed first, or InnitView would add a second copy of
                    // every section.
                    commend_L.removeAllViews();
                    InnitView();
                    break;

            }

            // Returning false lets Handler.handleMessage run after this callback.
            return false;
        }
    }


}
