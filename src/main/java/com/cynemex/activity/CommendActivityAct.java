/*
 * Shows a page made of sections that the server defines, chosen by the imageid extra: a rotating
 * banner, fixed image grids and product rows. initEventAndData reads that extra and the stored
 * user id, wires the share button and calls loadData. loadData posts the page id, parses the JSON
 * reply into Home_DataList and sends a result code to myhandler. Handler1 turns codes 1 to 3 into
 * toasts. On code 4 it sets the title, has InnitView inflate one layout per section into
 * commend_L, and fills shareViewBean for the share dialog. Taps route on each item's type text to
 * product detail, a web page, a nested copy of this screen, a goods list or the coupon screen.
 */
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
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import com.mob.tools.gui.ScrollableGridView;
import com.cynemex.R;
import com.cynemex.activity.common.JumpAct;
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
import com.cynemex.utils.AppManager;
import com.cynemex.utils.SharedPreferencesUtil;
import com.cynemex.utils.TDevice;
import com.cynemex.view.HorizontalListView;
import com.youth.banner.Banner;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.cynemex.bean.AppShareBean;
import com.cynemex.view.AppShareView;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The activity is itself the click listener for the share button wired in initEventAndData. Every
 * section tile instead gets its own anonymous listener in InnitView, because each listener has to
 * capture the index of its section.
 */
public class CommendActivityAct extends LxBaseActivity implements View.OnClickListener {

    /**
     * Container that receives every section view. InnitView appends one child per recognised
     * section, in the order the server listed them, and message 5 empties it before rebuilding. It
     * is looked up in initEventAndData before the request starts, so it is set by the time any
     * message can arrive.
     */
    private LinearLayout commend_L;
    /**
     * Read from the private preferences file named userid, under key id, with empty text as the
     * default. LINK targets get it appended as a userid parameter, so with the default the link
     * ends in a bare userid= with no value.
     */
    private String userid;
    /**
     * Holds one entry per element of the reply's pageInfo array, in reply order. It is cleared at
     * the start of loadData and filled in the network callback. InnitView and every tap listener
     * read it by section index, so entries must stay in place while the page is shown.
     */
    private ArrayList<CommendBean.DataBean> Home_DataList = new ArrayList<>();
    /**
     * Banner image URLs, collected from the items of a BANNER section in item order. Because of
     * that order, a banner position can be used directly as an index into that section's item
     * list. Only loadData clears it.
     */
    private ArrayList<String> BannerimageUrl = new ArrayList<>();
    /**
     * Holds the single spuListId parameter built by GetMapData or GetMapData1. The tap handler
     * reads it right after the call and sends it as the mParams extra of the goods-list launch.
     */
    private SerializableMap map;
    /**
     * Built for the whole page on message 4, then rebuilt by each GetMapData or GetMapData1 call
     * for the tapped goods list. A goods-list intent carries whichever value the most recent call
     * left here.
     */
    private ShareBean shareBean;
    /**
     * Holds the copy link, share path, title text and image that onClick hands to the share
     * dialog. It is assigned only in the message 4 branch, from imageid and the stored session.
     */
    private ShareViewBean shareViewBean;
    /**
     * Banner widget of the most recent BANNER section. startBanner configures whichever instance
     * this field holds when it is called, so the field must be assigned first.
     */
    private Banner banner;
    /**
     * Each layout and view field from here down to any_list keeps only the last section of its
     * kind, because InnitView reassigns it for every matching section. The tap listeners do not
     * read these fields; they look their items up in Home_DataList through the captured section
     * index.
     */
    private View BannerView;
    /**
     * Root of an AAA section, whose single image shows and routes item 0 of that section's list.
     */
    private View AmView;
    private ImageView AAA_image;
    /**
     * Root of a BBB section, with two images that show and route items 0 and 1.
     */
    private View BmView;
    private ImageView BBB_image1;
    private ImageView BBB_image2;
    /**
     * Root of a CCC section, with three images for items 0 to 2.
     */
    private View CmView;
    private ImageView CCC_image1;
    private ImageView CCC_image2;
    private ImageView CCC_image3;
    /**
     * Root of a DDD section, with five images for items 0 to 4. This is the largest fixed layout,
     * so the section needs at least five items for every tile to load and respond.
     */
    private View DmView;
    private ImageView DDD_image1;
    private ImageView DDD_image2;
    private ImageView DDD_image3;
    private ImageView DDD_image4;
    private ImageView DDD_image5;
    /**
     * Root of an EEE section, with three images for items 0 to 2. It has the same slot count as
     * CCC but uses its own layout resource.
     */
    private View EmView;
    private ImageView EEE_image1;
    private ImageView EEE_image2;
    private ImageView EEE_image3;
    /**
     * Root of an FFF section, with four images for items 0 to 3.
     */
    private View FmView;
    private ImageView FFF_image1;
    private ImageView FFF_image2;
    private ImageView FFF_image3;
    private ImageView FFF_image4;
    /**
     * Root of a TRANSVERS_LIST section: a header image driven by the section's templeData plus a
     * horizontal row of its goods.
     */
    private View TranView;
    private ImageView transvers_image;
    private HorizontalListView transver_hlist;
    /**
     * Root of a HOT_BRAND section: a header image and a product grid, both fed from the section's
     * templeData.
     */
    private View BrandView;
    private ImageView hot_brand_image1;
    private ScrollableGridView mygridviiew;
    /**
     * A new adapter is created for each list section over that section's goods list. The fields
     * keep only the adapter of the last section built.
     */
    private TransversListAdapter Tadapter;
    private LatticeListAdapter Hadapter;
    /**
     * Root of a LATTICE_LIST section: a heading taken from the page name, a header image and a
     * product grid.
     */
    private View LanView;
    private TextView lanttice_title;
    private TextView more_text;
    private RelativeLayout title_R;
    private ImageView Lan_image1;
    private ScrollableGridView lmygridviiew;
    private LatticeListAdapter Ladapter;
    /**
     * Root of an ANY_TIME_SALE section: a horizontal product row with no header image.
     */
    private View AnyView;
    private TextView anymore_text;
    private HorizontalListView any_list;
    private TransversListAdapter Aadapter;

    private ImageView btn_toolbar_back;
    private TextView tv_toolbar_title;


    /*品牌布局*/
    private ImageView imaegshare;


    /*轮播*/

    /*布局类型*/
    private String imageid;

    //分享
    private String shareUrl = "";
    /**
     * Session bean stored under the key userSession. Each method that uses it reloads it first, so
     * share links reflect the latest stored values. Its share message must be non-null, or
     * building the links throws.
     */
    private UserSession userSession;


    /**
     * Created during field initialisation on the thread that creates the activity, so Handler1
     * runs there and not on the network callback's thread. Messages are handled one at a time, in
     * the order they were sent.
     */
    Handler myhandler = new Handler(new Handler1());
    /**
     * Prepares a goods-list launch for item id of section position: a one-entry parameter map, the
     * shared link id and a new shareBean. Precondition: shareBean must already be non-null,
     * because the share path takes its userId from the existing bean before it is replaced;
     * message 4 creates the first one. Example: a typeId of 57 sets both spuListId and
     * Constants.linkid to 57, and the copy link ends in itemModuleId=57&lexing=1&userid= followed
     * by the session share id.
     */
    private void GetMapData(int position, int id) {
        //传multp
        map = new SerializableMap();
        // Raw map with a single key. Adding empty text turns the typeId into a String, and a null
        // typeId becomes the four letters null.
        Map params = new HashMap<>();
        params.put("spuListId", Home_DataList.get(position).getTempleDataList().get(id).getTypeId() + "");
        // Constants.linkid is static state visible to the rest of the app. Each goods-list tap
        // overwrites it, and the copy link built below reads it back.
        Constants.linkid = Home_DataList.get(position).getTempleDataList().get(id).getTypeId() + "";
        map.setMap(params);

        // Reloaded here so the share id, shop name and icon are the ones stored at the moment of
        // the tap.
        userSession = (UserSession) SharedPreferencesUtil.getBean(this, "userSession");
        // Web copy link for the list: the module id, a fixed lexing=1 flag and the sharer's id as
        // userid.
        String copyUrl = "http://mall.example/v2/productlist?itemModuleId=" + Constants.linkid+"&lexing=1&userid="+userSession.getShareMessge().getShareId();
        // In-app share path. Its userId comes from the shareBean that exists before this call, not
        // from the one built on the next line.
        String sharePath = "pages/productlist/productlist?userId="+ shareBean.getUserid() +"&itemModuleId="+Constants.linkid+"&isOpenShopList=1";
        // Replaces shareBean with one carrying the sharer id, the shop name, the path above and
        // the session icon. The launch intent reads this new object.
        shareBean = new ShareBean("", "", userSession.getShareMessge().getShareId(), userSession.getShareMessge().getShareShopName(), sharePath, userSession.getShareMessge().getShareIcon(),false);
        // The copy link is not a constructor argument, so it must be set here before the caller
        // puts the bean into the intent.
        shareBean.setCopyUrl(copyUrl);


    }

    /**
     * Does the same preparation as GetMapData, but for a section header. It takes the typeId from
     * the section's single templeData object instead of from an item. Only the TRANSVERS_LIST,
     * HOT_BRAND and LATTICE_LIST header taps call it, and those sections must have a non-null
     * templeData. The same shareBean precondition applies.
     */
    private void GetMapData1(int position) {
        //传multp
        map = new SerializableMap();
        Map params = new HashMap<>();
        // A missing typeId becomes the text null, both in the parameter and in the shared link id.
        params.put("spuListId", Home_DataList.get(position).getTempleData().getTypeId() + "");
        Constants.linkid = Home_DataList.get(position).getTempleData().getTypeId() + "";
        map.setMap(params);

        userSession = (UserSession) SharedPreferencesUtil.getBean(this, "userSession");
        String copyUrl = "http://mall.example/v2/productlist?itemModuleId=" + Constants.linkid+"&lexing=1&userid="+userSession.getShareMessge().getShareId();
        // As in GetMapData, the path reads the user id of the existing shareBean before the next
        // line replaces it.
        String sharePath = "pages/productlist/productlist?userId="+ shareBean.getUserid() +"&itemModuleId="+Constants.linkid+"&isOpenShopList=1";
        shareBean = new ShareBean("", "", userSession.getShareMessge().getShareId(), userSession.getShareMessge().getShareShopName(), sharePath, userSession.getShareMessge().getShareIcon(),false);
        shareBean.setCopyUrl(copyUrl);

    }


    /**
     * Setup hook that the base class calls. Order matters here: imageid has to be read before
     * loadData sends it, and commend_L has to be found before any reply can add sections. The
     * launching intent must carry extras, because the result of getExtras is used without a null
     * check.
     */
    @Override
    protected void initEventAndData() {


        userSession = (UserSession) SharedPreferencesUtil.getBean(this, "userSession");
        Bundle bundle = getIntent().getExtras();
        // Page id, used for the request body and for the share links. getString with a default
        // returns empty text when the key is missing or its value is null, so imageid is never
        // null.
        imageid = bundle.getString("imageid", "");
        commend_L = findViewById(R.id.commend_L);

        // The user id lives in a private preferences file named userid under the key id. With no
        // stored value it is empty text.
        SharedPreferences sharedPreferences = getSharedPreferences("userid", Context.MODE_PRIVATE);
        userid = sharedPreferences.getString("id", "");
        // Clicks on the share button go to onClick, which ignores them until the page has loaded.
        imaegshare=findViewById(R.id.share);
        imaegshare.setOnClickListener(this);
        // The request starts only after the id, the container and the button above are ready. Its
        // reply arrives later through myhandler.
        loadData();

    }


    /**
     * Fetches the page definition for imageid. Both lists are cleared first, so calling it again
     * starts from an empty page model instead of appending a second copy of every section.
     */
    private void loadData() {

        String url = Constants.GETACTIVITYLIST;
        Home_DataList.clear();
        BannerimageUrl.clear();
        RequestParams params = new RequestParams(url);
        // The server picks the page by customPageId. An empty imageid is still sent, as an empty
        // field.
        params.addBodyParameter("customPageId", imageid);
        // Logs the page id at error level under the tag dd. Log.e needs a non-null message, which
        // the default given to getString guarantees.
        Log.e("dd",imageid);
        // Token header taken from the cookie stored under mycookie, or empty text when nothing is
        // stored. The tap handlers pass the same stored value but default to 0.
        params.addHeader("token", SharedPreferencesUtil.getString(CommendActivityAct.this, "mycookie", ""));
        // Client version and the fixed channel text ANDROID_SHOP go with every page request.
        params.addHeader("Client-Version", TDevice.getVersionName());
        params.addHeader("Client-Channel", "ANDROID_SHOP");
        // Reads the static Constants.userSession, not the field loaded in initEventAndData. That
        // static session and its share message must already be set when this screen opens.
        params.addHeader("Shop-Id", Constants.userSession.getShareMessge().getShareId());
        // getDefaultUserAgent returns the user agent a WebView on this device would send, so the
        // page request carries the same string.
        params.addHeader("User-Agent", WebSettings.getDefaultUserAgent(CommendActivityAct.this));
        // The callback does not touch any view. It only fills Home_DataList and sends a code,
        // leaving all screen work to Handler1.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Any missing key or wrong value type below throws JSONException. The catch at
                    // the end then abandons the whole parse.
                    JSONObject jsonObject = new JSONObject(result);
                    // CODE_200 comes from the base class. Any other status goes to code 2.
                    if (jsonObject.getInt("status") == CODE_200) {
                        // An empty pageInfo array sends code 3 instead of 4. This also means
                        // message 4 never reads the first entry of an empty list.
                        if (jsonObject.getJSONObject("data").getJSONArray("pageInfo").length() > 0) {
                            // Each section is reached by walking down from the root object again.
                            // One DataBean is created per pageInfo element, keeping reply order.
                            for (int k = 0; k < jsonObject.getJSONObject("data").getJSONArray("pageInfo").length(); k++) {
                                CommendBean.DataBean dataBean = new CommendBean.DataBean();
                                // templetId decides which layout InnitView inflates. getString
                                // requires the key, so one section without it aborts the whole
                                // parse.
                                dataBean.setTempletId(jsonObject.getJSONObject("data").getJSONArray("pageInfo").getJSONObject(k).getString("templetId"));

                                ArrayList<CommendBean.DataBean.TempleDataListBean> templeDatalist = new ArrayList<>();
                                // Every section needs a data array, even an empty one. Items keep
                                // their array order, and the fixed image slots rely on that: slot
                                // n shows and routes item n.
                                for (int i = 0; i < jsonObject.getJSONObject("data").getJSONArray("pageInfo").getJSONObject(k).getJSONArray("data").length(); i++) {
                                    CommendBean.DataBean.TempleDataListBean listBean = new CommendBean.DataBean.TempleDataListBean();
                                    // getString turns a numeric value into its decimal text, so a
                                    // typeId of 57 arrives as the text 57 whether the server sent
                                    // a number or a string.
                                    listBean.setTypeId(jsonObject.getJSONObject("data").getJSONArray("pageInfo").getJSONObject(k).getJSONArray("data").getJSONObject(i).getString("typeId"));
                                    // type picks the tap target later: GOODSDETAIL, LINK,
                                    // ACTIVITY, DISCOUNT, GOODSLIST or COUPON. Any other value
                                    // makes the tile ignore taps.
                                    listBean.setType(jsonObject.getJSONObject("data").getJSONArray("pageInfo").getJSONObject(k).getJSONArray("data").getJSONObject(i).getString("type"));
                                    // imageUrl is the address that Glide and the banner load for
                                    // this item.
                                    listBean.setImageUrl(jsonObject.getJSONObject("data").getJSONArray("pageInfo").getJSONObject(k).getJSONArray("data").getJSONObject(i).getString("imageUrl"));
                                    templeDatalist.add(listBean);
                                }
                                dataBean.setTempleDataList(templeDatalist);
                                // List, brand, lattice and flash-sale sections read their header
                                // and goods from the single templeData object; other sections have
                                // none, and it stays null.
                                dataBean.setTempleData(new Gson().fromJson(jsonObject.getJSONObject("data").getJSONArray("pageInfo").getJSONObject(k).optString("templeData"), CommendBean.DataBean.TempleData.class));
                                // pageName sits at page level, so every section gets the same
                                // showName. Message 4 uses the first one as the screen title, and
                                // LATTICE_LIST shows it as its heading.
                                dataBean.setShowName(jsonObject.getJSONObject("data").getString("pageName"));
                                Home_DataList.add(dataBean);
                            }
                            // Sent only after the loop has finished, so InnitView sees every
                            // section the reply contained.
                            myhandler.sendEmptyMessage(4);
                        } else {
                            myhandler.sendEmptyMessage(3);
                        }
                    } else {
                        myhandler.sendEmptyMessage(2);
                    }
                } catch (JSONException e) {
                    // A parse failure only prints the stack trace. No code is sent, so the user
                    // sees no toast and the page stays empty.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Every transport failure maps to code 1, and the throwable is dropped.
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
     * Configures and starts the current banner field with the shared URL list. Call it only after
     * the banner has been found and BannerimageUrl has been filled, as InnitView does.
     */
    private void startBanner() {
        banner.setBannerStyle(1);//设置banner样式（显示圆形指示器）
        banner.setIndicatorGravity(6);//设置指示器的位置
        banner.setImageLoader(new GlideImageLoader());//设置图片加载器
        //设置图片集合
        banner.setImages(BannerimageUrl);
        banner.setDelayTime(3000);//每张停留的时间
        // start comes last, so the banner begins with its style, loader, images and delay already
        // in place.
        banner.start();//开始轮播

    }

    /**
     * Builds the page from Home_DataList, in list order. The checks are separate if statements,
     * but each compares the same templetId with a different constant, so a section matches at most
     * one block and an unknown templetId adds nothing. Each block inflates a new layout, loads its
     * images, wires its taps and appends the view to commend_L.
     */
    private void InnitView() {
        for (int i =0;i<Home_DataList.size();i++){
            // Final copy of the loop index, so each anonymous listener reads its own section from
            // Home_DataList when tapped rather than the loop variable.
            final int index = i;
            // BANNER: the image of every item goes into BannerimageUrl, in item order.
            if(Home_DataList.get(i).getTempletId().equals("BANNER")){
                for (int j =0;j<Home_DataList.get(i).getTempleDataList().size();j++){
                    BannerimageUrl.add(Home_DataList.get(i).getTempleDataList().get(j).getImageUrl());
                }

                // Inflated without a parent, so the root's layout_ attributes are not applied
                // here. addView then gives the view the container's default layout parameters.
                BannerView = LayoutInflater.from(this).inflate(R.layout.fragment_home_item_banner, null,false);
                banner = (Banner) BannerView.findViewById(R.id.mybanner);
                commend_L.addView(BannerView);

                // Runs only after the loop above has collected this section's URLs.
                startBanner();
                // The banner position indexes this section's item list directly, which matches the
                // order in which the images were added.
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Routing shared by every image tile on this screen. GOODSDETAIL opens
                        // product detail with the typeId as spuid. LINK opens the coupon screen or
                        // a web page. ACTIVITY and DISCOUNT open another copy of this screen for
                        // that page id. GOODSLIST opens the goods list, COUPON opens the coupon
                        // screen, and any other type ignores the tap.
                        if(Home_DataList.get(index).getTempleDataList().get(position).getType().equals("GOODSDETAIL")){
                            Intent intent = new Intent();
                            // Prefixing empty text turns the typeId into a String. A null typeId
                            // becomes the text null.
                            intent.putExtra("spuid", "" + Home_DataList.get(index).getTempleDataList().get(position).getTypeId());
                            intent.setClass(CommendActivityAct.this, ShopDetialActivity.class);
                            startActivity(intent);
                        }else if(Home_DataList.get(index).getTempleDataList().get(position).getType().equals("LINK")){

                            // A LINK whose typeId contains the fixed coupon address opens in the
                            // native coupon screen instead of the web view. contains matches
                            // anywhere in the text, so extra query text after the address still
                            // matches.
                            if(Home_DataList.get(index).getTempleDataList().get(position).getTypeId().contains("https://mall.shop.example/v2/coupon/personal")){
                                Intent intent = new Intent();
                                // Passes the stored cookie as mCookie, or 0 when none is stored.
                                intent.putExtra("mCookie", SharedPreferencesUtil.getString(CommendActivityAct.this, "mycookie", "0"));
                                intent.setClass(CommendActivityAct.this, Receive_DiscountAct.class);
                                startActivity(intent);
                            }else{
                                Intent intent = new Intent();
                                // Links that contain this second fixed host are passed on
                                // unchanged. All other links get the user id appended.
                                if (Home_DataList.get(index).getTempleDataList().get(position).getTypeId().contains("http://shangzhibo.tv")) {
                                    intent.putExtra("url", Home_DataList.get(index).getTempleDataList().get(position).getTypeId());
                                } else {
                                    // Appends with &, so the link is expected to have a query
                                    // already. Example: a typeId ending in ?a=1 with userid 42
                                    // becomes ?a=1&userid=42.
                                    intent.putExtra("url", Home_DataList.get(index).getTempleDataList().get(position).getTypeId() + "&userid=" + userid);
                                }
                                // The title extra is the literal four-letter text null, not a null
                                // reference.
                                intent.putExtra("title", "null");
                                intent.setClass(CommendActivityAct.this, JumpAct.class);
                                startActivity(intent);
                            }
                        }
                        else if(Home_DataList.get(index).getTempleDataList().get(position).getType().equals("ACTIVITY")||
                                Home_DataList.get(index).getTempleDataList().get(position).getType().equals("DISCOUNT")){
                            Intent intent = new Intent();
                            // The typeId becomes the new screen's imageid, so the nested page
                            // loads through the same loadData path with that id.
                            intent.putExtra("imageid", Home_DataList.get(index).getTempleDataList().get(position).getTypeId());
                            // Starts this same class again. Each nested page is a separate
                            // activity stacked above this one.
                            intent.setClass(CommendActivityAct.this, CommendActivityAct.class);
                            startActivity(intent);
                        }else if(Home_DataList.get(index).getTempleDataList().get(position).getType().equals("GOODSLIST")){
                            if (Home_DataList.get(index).getTempleDataList().get(position).getTypeId() != null || !TextUtils.isEmpty(Home_DataList.get(index).getTempleDataList().get(position).getTypeId())||!Home_DataList.get(index).getTempleDataList().get(position).getTypeId().equals("null")) {
                                Intent  intent = new Intent();
                                // GetMapData must run before the extras below, because it sets the
                                // map and shareBean fields those extras read.
                                GetMapData(index,position);
                                intent.putExtra("mParams", map);
                                intent.putExtra("contents", Constants.GETIMAGETOLIST);
                                intent.putExtra("hide",false);
                                intent.setClass(CommendActivityAct.this, NewSecondaryPageActivity.class);
                                // The shareBean that GetMapData has just rebuilt, which describes
                                // the tapped list rather than this page.
                                intent.putExtra("shareBean",shareBean);
                                startActivity(intent);
                            }
                        }else if(Home_DataList.get(index).getTempleDataList().get(position).getType().equals("COUPON")){
                            Intent intent = new Intent();
                            intent.putExtra("mCookie", SharedPreferencesUtil.getString(CommendActivityAct.this, "mycookie", "0"));
                            intent.setClass(CommendActivityAct.this, Receive_DiscountAct.class);
                            startActivity(intent);
                        }
                    }
                });
            }

            // AAA: a single image wired to item 0, which is looked up at tap time through the
            // captured index.
            if(Home_DataList.get(i).getTempletId().equals("AAA")){
                AmView = LayoutInflater.from(this).inflate(R.layout.fragment_home_item_aaa, null,false);
                AAA_image = (ImageView) AmView.findViewById(R.id.AAA_image);
                AAA_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Same type routing as the banner, fixed to item 0.
                        if(Home_DataList.get(index).getTempleDataList().get(0).getType().equals("GOODSDETAIL")){
                            Intent intent = new Intent();
                            intent.putExtra("spuid", "" + Home_DataList.get(index).getTempleDataList().get(0).getTypeId());
                            intent.setClass(CommendActivityAct.this, ShopDetialActivity.class);
                            startActivity(intent);
                        }else if(Home_DataList.get(index).getTempleDataList().get(0).getType().equals("LINK")){

                            if(Home_DataList.get(index).getTempleDataList().get(0).getTypeId().contains("https://mall.shop.example/v2/coupon/personal")){
                                Intent intent = new Intent();
                                intent.putExtra("mCookie", SharedPreferencesUtil.getString(CommendActivityAct.this, "mycookie", "0"));
                                intent.setClass(CommendActivityAct.this, Receive_DiscountAct.class);
                                startActivity(intent);
                            }else{
                                Intent intent = new Intent();
                                if (Home_DataList.get(index).getTempleDataList().get(0).getTypeId().contains("http://shangzhibo.tv")) {
                                    intent.putExtra("url", Home_DataList.get(index).getTempleDataList().get(0).getTypeId());
                                } else {
                                    intent.putExtra("url", Home_DataList.get(index).getTempleDataList().get(0).getTypeId() + "&userid=" + userid);
                                }
                                intent.putExtra("title", "null");
                                intent.setClass(CommendActivityAct.this, JumpAct.class);
                                startActivity(intent);
                            }
                        } else if(Home_DataList.get(index).getTempleDataList().get(0).getType().equals("ACTIVITY")||
                                Home_DataList.get(index).getTempleDataList().get(0).getType().equals("DISCOUNT")){
                            Intent intent = new Intent();
                            intent.putExtra("imageid", Home_DataList.get(index).getTempleDataList().get(0).getTypeId());
                            intent.setClass(CommendActivityAct.this, CommendActivityAct.class);
                            startActivity(intent);
                        }else if(Home_DataList.get(index).getTempleDataList().get(0).getType().equals("GOODSLIST")){
                            // A goods-list tap here calls GetMapData with item id 0, so the
                            // parameter comes from the first item.
                            if (Home_DataList.get(index).getTempleDataList().get(0).getTypeId() != null || !TextUtils.isEmpty(Home_DataList.get(index).getTempleDataList().get(0).getTypeId())||!Home_DataList.get(index).getTempleDataList().get(0).getTypeId().equals("null")) {
                                Intent  intent = new Intent();
                                GetMapData(index,0);
                                intent.putExtra("mParams", map);
                                intent.putExtra("contents", Constants.GETIMAGETOLIST);
                                intent.putExtra("hide",false);
                                intent.setClass(CommendActivityAct.this, NewSecondaryPageActivity.class);
                                intent.putExtra("shareBean",shareBean);
                                startActivity(intent);
                            }
                        }else if(Home_DataList.get(index).getTempleDataList().get(0).getType().equals("COUPON")){
                            Intent intent = new Intent();
                            intent.putExtra("mCookie", SharedPreferencesUtil.getString(CommendActivityAct.this, "mycookie", "0"));
                            intent.setClass(CommendActivityAct.this, Receive_DiscountAct.class);
                            startActivity(intent);
                        }
                    }
                });
                // Image loading sits inside a try, so an empty item list, whose get(0) throws,
                // leaves the image blank instead of stopping the loop before the view is added.
                try{
                    Glide.with(this).load(Home_DataList.get(i).getTempleDataList().get(0).getImageUrl()).fitCenter().into(AAA_image);
                }catch (Exception e){

                }

                // Appended after wiring and loading, so sections appear in the same order as
                // pageInfo.
                commend_L.addView(AmView);
            }
            // BBB: two images, with tile n bound to item n. All of it needs at least two items.
            if(Home_DataList.get(i).getTempletId().equals("BBB")){

                BmView = LayoutInflater.from(this).inflate(R.layout.fragment_home_item_bbb, null,false);
                BBB_image1 = (ImageView) BmView.findViewById(R.id.BBB_image1);
                BBB_image2 = (ImageView) BmView.findViewById(R.id.BBB_image2);
                // The first tile routes item 0 with the shared type rules.
                BBB_image1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if(Home_DataList.get(index).getTempleDataList().get(0).getType().equals("GOODSDETAIL")){
                            Intent intent = new Intent();
                            intent.putExtra("spuid", "" + Home_DataList.get(index).getTempleDataList().get(0).getTypeId());
                            intent.setClass(CommendActivityAct.this, ShopDetialActivity.class);
                            startActivity(intent);
                        }else if(Home_DataList.get(index).getTempleDataList().get(0).getType().equals("LINK")){

                            if(Home_DataList.get(index).getTempleDataList().get(0).getTypeId().contains("https://mall.shop.example/v2/coupon/personal")){
                                Intent intent = new Intent();
                                intent.putExtra("mCookie", SharedPreferencesUtil.getString(CommendActivityAct.this, "mycookie", "0"));
                                intent.setClass(CommendActivityAct.this, Receive_DiscountAct.class);
                                startActivity(intent);
                            }else{

                                Intent intent = new Intent();
                                if (Home_DataList.get(index).getTempleDataList().get(0).getTypeId().contains("http://shangzhibo.tv")) {
                                    intent.putExtra("url", Home_DataList.get(index).getTempleDataList().get(0).getTypeId());
                                } else {
                                    intent.putExtra("url", Home_DataList.get(index).getTempleDataList().get(0).getTypeId() + "&userid=" + userid);
                                }
                                intent.putExtra("title", "null");
                                intent.setClass(CommendActivityAct.this, JumpAct.class);
                                startActivity(intent);
                            }
                        } else if(Home_DataList.get(index).getTempleDataList().get(0).getType().equals("ACTIVITY")||
                                Home_DataList.get(index).getTempleDataList().get(0).getType().equals("DISCOUNT")){
                            Intent intent = new Intent();
                            intent.putExtra("imageid", Home_DataList.get(index).getTempleDataList().get(0).getTypeId());
                            intent.setClass(CommendActivityAct.this, CommendActivityAct.class);
                            startActivity(intent);
                        }else if(Home_DataList.get(index).getTempleDataList().get(0).getType().equals("GOODSLIST")){
                            if (Home_DataList.get(index).getTempleDataList().get(0).getTypeId() != null || !TextUtils.isEmpty(Home_DataList.get(index).getTempleDataList().get(0).getTypeId())||!Home_DataList.get(index).getTempleDataList().get(0).getTypeId().equals("null")) {
                                Intent  intent = new Intent();
                                GetMapData(index,0);
                                intent.putExtra("mParams", map);
                                intent.putExtra("hide",false);
                                intent.putExtra("contents", Constants.GETIMAGETOLIST);
                                intent.setClass(CommendActivityAct.this, NewSecondaryPageActivity.class);
                                intent.putExtra("shareBean",shareBean);
                                startActivity(intent);
                            }
                        }else if(Home_DataList.get(index).getTempleDataList().get(0).getType().equals("COUPON")){
                            Intent intent = new Intent();
                            intent.putExtra("mCookie", SharedPreferencesUtil.getString(CommendActivityAct.this, "mycookie", "0"));
                            intent.setClass(CommendActivityAct.this, Receive_DiscountAct.class);
                            startActivity(intent);
                        }
                    }
                });
                // The second tile reads item 1 at tap time and routes it the same way.
                BBB_image2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if(Home_DataList.get(index).getTempleDataList().get(1).getType().equals("GOODSDETAIL")){
                            Intent intent = new Intent();
                            intent.putExtra("spuid", "" + Home_DataList.get(index).getTempleDataList().get(1).getTypeId());
                            intent.setClass(CommendActivityAct.this, ShopDetialActivity.class);
                            startActivity(intent);
                        }else if(Home_DataList.get(index).getTempleDataList().get(1).getType().equals("LINK")){

                            if(Home_DataList.get(index).getTempleDataList().get(1).getTypeId().contains("https://mall.shop.example/v2/coupon/personal")){
                                Intent intent = new Intent();
                                intent.putExtra("mCookie", SharedPreferencesUtil.getString(CommendActivityAct.this, "mycookie", "0"));
                                intent.setClass(CommendActivityAct.this, Receive_DiscountAct.class);
                                startActivity(intent);
                            }else{

                                Intent intent = new Intent();
                                if (Home_DataList.get(index).getTempleDataList().get(1).getTypeId().contains("http://shangzhibo.tv")) {
                                    intent.putExtra("url", Home_DataList.get(index).getTempleDataList().get(1).getTypeId());
                                } else {
                                    intent.putExtra("url", Home_DataList.get(index).getTempleDataList().get(1).getTypeId() + "&userid=" + userid);
                                }
                                intent.putExtra("title", "null");
                                intent.setClass(CommendActivityAct.this, JumpAct.class);
                                startActivity(intent);
                            }
                        } else if(Home_DataList.get(index).getTempleDataList().get(1).getType().equals("ACTIVITY")||
                                Home_DataList.get(index).getTempleDataList().get(1).getType().equals("DISCOUNT")){
                            Intent intent = new Intent();
                            intent.putExtra("imageid", Home_DataList.get(index).getTempleDataList().get(1).getTypeId());
                            intent.setClass(CommendActivityAct.this, CommendActivityAct.class);
                            startActivity(intent);
                        }else if(Home_DataList.get(index).getTempleDataList().get(1).getType().equals("GOODSLIST")){
                            if (Home_DataList.get(index).getTempleDataList().get(1).getTypeId() != null || !TextUtils.isEmpty(Home_DataList.get(index).getTempleDataList().get(1).getTypeId())||!Home_DataList.get(index).getTempleDataList().get(1).getTypeId().equals("null")) {
                                Intent  intent = new Intent();
                                GetMapData(index,1);
                                intent.putExtra("mParams", map);
                                intent.putExtra("hide",false);
                                intent.putExtra("contents", Constants.GETIMAGETOLIST);
                                intent.setClass(CommendActivityAct.this, NewSecondaryPageActivity.class);
                                intent.putExtra("shareBean",shareBean);
                                startActivity(intent);
                            }
                        }else if(Home_DataList.get(index).getTempleDataList().get(1).getType().equals("COUPON")){
                            Intent intent = new Intent();
                            intent.putExtra("mCookie", SharedPreferencesUtil.getString(CommendActivityAct.this, "mycookie", "0"));
                            intent.setClass(CommendActivityAct.this, Receive_DiscountAct.class);
                            startActivity(intent);
                        }
                    }
                });
                // 加载网络图片
                try{
                    Glide.with(this).load(Home_DataList.get(i).getTempleDataList().get(0).getImageUrl()).fitCenter().into(BBB_image1);

                    // Both loads share one try. If item 1 is missing, image 1 has already been
                    // requested, so only image 2 stays blank.
                    Glide.with(this).load(Home_DataList.get(i).getTempleDataList().get(1).getImageUrl()).fitCenter().into(BBB_image2);
                }catch (Exception e){

                }
                // The section is appended even when loading failed, so its space still appears in
                // the page.
                commend_L.addView(BmView);
            }

            // CCC: three tiles, each looked up just before its listener is set, with tile n
            // routing item n-1.
            if(Home_DataList.get(i).getTempletId().equals("CCC")){
                CmView = LayoutInflater.from(this).inflate(R.layout.fragment_home_item_ccc, null,false);
                CCC_image1 = (ImageView) CmView.findViewById(R.id.CCC_image1);
                CCC_image1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(Home_DataList.get(index).getTempleDataList().get(0).getType().equals("GOODSDETAIL")){
                            Intent intent = new Intent();
                            intent.putExtra("spuid", "" + Home_DataList.get(index).getTempleDataList().get(0).getTypeId());
                            intent.setClass(CommendActivityAct.this, ShopDetialActivity.class);
                            startActivity(intent);
                        }else if(Home_DataList.get(index).getTempleDataList().get(0).getType().equals("LINK")){

                            if(Home_DataList.get(index).getTempleDataList().get(0).getTypeId().contains("https://mall.shop.example/v2/coupon/personal")){
                                Intent intent = new Intent();
                                intent.putExtra("mCookie", SharedPreferencesUtil.getString(CommendActivityAct.this, "mycookie", "0"));
                                intent.setClass(CommendActivityAct.this, Receive_DiscountAct.class);
                                startActivity(intent);
                            }else{

                                Intent intent = new Intent();
                                if (Home_DataList.get(index).getTempleDataList().get(0).getTypeId().contains("http://shangzhibo.tv")) {
                                    intent.putExtra("url", Home_DataList.get(index).getTempleDataList().get(0).getTypeId());
                                } else {
                                    intent.putExtra("url", Home_DataList.get(index).getTempleDataList().get(0).getTypeId() + "&userid=" + userid);
                                }
                                intent.putExtra("title", "null");
                                intent.setClass(CommendActivityAct.this, JumpAct.class);
                                startActivity(intent);
                            }
                        } else if(Home_DataList.get(index).getTempleDataList().get(0).getType().equals("ACTIVITY")||
                                Home_DataList.get(index).getTempleDataList().get(0).getType().equals("DISCOUNT")){
                            Intent intent = new Intent();
                            intent.putExtra("imageid", Home_DataList.get(index).getTempleDataList().get(0).getTypeId());
                            intent.setClass(CommendActivityAct.this, CommendActivityAct.class);
                            startActivity(intent);
                        }else if(Home_DataList.get(index).getTempleDataList().get(0).getType().equals("GOODSLIST")){
                            if (Home_DataList.get(index).getTempleDataList().get(0).getTypeId() != null || !TextUtils.isEmpty(Home_DataList.get(index).getTempleDataList().get(0).getTypeId())||!Home_DataList.get(index).getTempleDataList().get(0).getTypeId().equals("null")) {
                                Intent  intent = new Intent();
                                GetMapData(index,0);
                                intent.putExtra("mParams", map);
                                intent.putExtra("hide",false);
                                intent.putExtra("contents", Constants.GETIMAGETOLIST);
                                intent.setClass(CommendActivityAct.this, NewSecondaryPageActivity.class);
                                intent.putExtra("shareBean",shareBean);
                                startActivity(intent);
                            }
                        }else if(Home_DataList.get(index).getTempleDataList().get(0).getType().equals("COUPON")){
                            Intent intent = new Intent();
                            intent.putExtra("mCookie", SharedPreferencesUtil.getString(CommendActivityAct.this, "mycookie", "0"));
                            intent.setClass(CommendActivityAct.this, Receive_DiscountAct.class);
                            startActivity(intent);
                        }
                    }
                });
                // The second tile uses item 1, including GetMapData with id 1 for goods lists.
                CCC_image2 = (ImageView) CmView.findViewById(R.id.CCC_image2);
                CCC_image2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        if(Home_DataList.get(index).getTempleDataList().get(1).getType().equals("GOODSDETAIL")){
                            Intent intent = new Intent();
                            intent.putExtra("spuid", "" + Home_DataList.get(index).getTempleDataList().get(1).getTypeId());
                            intent.setClass(CommendActivityAct.this, ShopDetialActivity.class);
                            startActivity(intent);
                        }else if(Home_DataList.get(index).getTempleDataList().get(1).getType().equals("LINK")){

                            if(Home_DataList.get(index).getTempleDataList().get(1).getTypeId().contains("https://mall.shop.example/v2/coupon/personal")){
                                Intent intent = new Intent();
                                intent.putExtra("mCookie", SharedPreferencesUtil.getString(CommendActivityAct.this, "mycookie", "0"));
                                intent.setClass(CommendActivityAct.this, Receive_DiscountAct.class);
                                startActivity(intent);
                            }else{
                                Intent intent = new Intent();
                                if (Home_DataList.get(index).getTempleDataList().get(1).getTypeId().contains("http://shangzhibo.tv")) {
                                    intent.putExtra("url", Home_DataList.get(index).getTempleDataList().get(1).getTypeId());
                                } else {
                                    intent.putExtra("url", Home_DataList.get(index).getTempleDataList().get(1).getTypeId() + "&userid=" + userid);
                                }
                                intent.putExtra("title", "null");
                                intent.setClass(CommendActivityAct.this, JumpAct.class);
                                startActivity(intent);
                            }
                        } else if(Home_DataList.get(index).getTempleDataList().get(1).getType().equals("ACTIVITY")||
                                Home_DataList.get(index).getTempleDataList().get(1).getType().equals("DISCOUNT")){
                            Intent intent = new Intent();
                            intent.putExtra("imageid", Home_DataList.get(index).getTempleDataList().get(1).getTypeId());
                            intent.setClass(CommendActivityAct.this, CommendActivityAct.class);
                            startActivity(intent);
                        }else if(Home_DataList.get(index).getTempleDataList().get(1).getType().equals("GOODSLIST")){
                            if (Home_DataList.get(index).getTempleDataList().get(1).getTypeId() != null || !TextUtils.isEmpty(Home_DataList.get(index).getTempleDataList().get(1).getTypeId())||!Home_DataList.get(index).getTempleDataList().get(1).getTypeId().equals("null")) {
                                Intent  intent = new Intent();
                                GetMapData(index,1);
                                intent.putExtra("hide",false);
                                intent.putExtra("mParams", map);
                                intent.putExtra("contents", Constants.GETIMAGETOLIST);
                                intent.setClass(CommendActivityAct.this, NewSecondaryPageActivity.class);
                                intent.putExtra("shareBean",shareBean);
                                startActivity(intent);
                            }
                        }else if(Home_DataList.get(index).getTempleDataList().get(1).getType().equals("COUPON")){
                            Intent intent = new Intent();
                            intent.putExtra("mCookie", SharedPreferencesUtil.getString(CommendActivityAct.this, "mycookie", "0"));
                            intent.setClass(CommendActivityAct.this, Receive_DiscountAct.class);
                            startActivity(intent);
                        }
                    }
                });
                // The third tile uses item 2.
                CCC_image3 = (ImageView) CmView.findViewById(R.id.CCC_image3);
                CCC_image3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if(Home_DataList.get(index).getTempleDataList().get(2).getType().equals("GOODSDETAIL")){
                            Intent intent = new Intent();
                            intent.putExtra("spuid", "" + Home_DataList.get(index).getTempleDataList().get(2).getTypeId());
                            intent.setClass(CommendActivityAct.this, ShopDetialActivity.class);
                            startActivity(intent);
                        }else if(Home_DataList.get(index).getTempleDataList().get(2).getType().equals("LINK")){

                            if(Home_DataList.get(index).getTempleDataList().get(2).getTypeId().contains("https://mall.shop.example/v2/coupon/personal")){
                                Intent intent = new Intent();
                                intent.putExtra("mCookie", SharedPreferencesUtil.getString(CommendActivityAct.this, "mycookie", "0"));
                                intent.setClass(CommendActivityAct.this, Receive_DiscountAct.class);
                                startActivity(intent);
                            }else{

                                Intent intent = new Intent();
                                if (Home_DataList.get(index).getTempleDataList().get(2).getTypeId().contains("http://shangzhibo.tv")) {
                                    intent.putExtra("url", Home_DataList.get(index).getTempleDataList().get(2).getTypeId());
                                } else {
                                    intent.putExtra("url", Home_DataList.get(index).getTempleDataList().get(2).getTypeId() + "&userid=" + userid);
                                }
                                intent.putExtra("title", "null");
                                intent.setClass(CommendActivityAct.this, JumpAct.class);
                                startActivity(intent);
                            }
                        } else if(Home_DataList.get(index).getTempleDataList().get(2).getType().equals("ACTIVITY")||
                                Home_DataList.get(index).getTempleDataList().get(2).getType().equals("DISCOUNT")){
                            Intent intent = new Intent();
                            intent.putExtra("imageid", Home_DataList.get(index).getTempleDataList().get(2).getTypeId());
                            intent.setClass(CommendActivityAct.this, CommendActivityAct.class);
                            startActivity(intent);
                        }else if(Home_DataList.get(index).getTempleDataList().get(2).getType().equals("GOODSLIST")){
                            if (Home_DataList.get(index).getTempleDataList().get(2).getTypeId() != null || !TextUtils.isEmpty(Home_DataList.get(index).getTempleDataList().get(2).getTypeId())||!Home_DataList.get(index).getTempleDataList().get(2).getTypeId().equals("null")) {
                                Intent  intent = new Intent();
                                GetMapData(index,2);
                                intent.putExtra("mParams", map);
                                intent.putExtra("hide",false);
                                intent.putExtra("contents", Constants.GETIMAGETOLIST);
                                intent.setClass(CommendActivityAct.this, NewSecondaryPageActivity.class);
                                intent.putExtra("shareBean",shareBean);
                                startActivity(intent);
                            }
                        }else if(Home_DataList.get(index).getTempleDataList().get(2).getType().equals("COUPON")){
                            Intent intent = new Intent();
                            intent.putExtra("mCookie", SharedPreferencesUtil.getString(CommendActivityAct.this, "mycookie", "0"));
                            intent.setClass(CommendActivityAct.this, Receive_DiscountAct.class);
                            startActivity(intent);
                        }
                    }
                });
                // 加载网络图片
                try{
                    Glide.with(this).load(Home_DataList.get(i).getTempleDataList().get(0).getImageUrl()).fitCenter().into(CCC_image1);

                    Glide.with(this).load(Home_DataList.get(i).getTempleDataList().get(1).getImageUrl()).fitCenter().into(CCC_image2);
                    // With only two items, the first two loads succeed and this third one throws.
                    // The catch then leaves tile 3 empty.
                    Glide.with(this).load(Home_DataList.get(i).getTempleDataList().get(2).getImageUrl()).fitCenter().into(CCC_image3);
                }catch (Exception e){
                }
                // Appended after loading, in pageInfo order.
                commend_L.addView(CmView);
            }

            // DDD: five tiles bound to items 0 to 4, each wired with the shared routing.
            if(Home_DataList.get(i).getTempletId().equals("DDD")){
                DmView = LayoutInflater.from(this).inflate(R.layout.fragment_home_item_ddd, null,false);
                DDD_image1 = (ImageView) DmView.findViewById(R.id.DDD_image1);
                DDD_image1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(Home_DataList.get(index).getTempleDataList().get(0).getType().equals("GOODSDETAIL")){
                            Intent intent = new Intent();
                            intent.putExtra("spuid", "" + Home_DataList.get(index).getTempleDataList().get(0).getTypeId());
                            intent.setClass(CommendActivityAct.this, ShopDetialActivity.class);
                            startActivity(intent);
                        }else if(Home_DataList.get(index).getTempleDataList().get(0).getType().equals("LINK")){

                            if(Home_DataList.get(index).getTempleDataList().get(0).getTypeId().contains("https://mall.shop.example/v2/coupon/personal")){

                                Intent intent = new Intent();
                                intent.putExtra("mCookie", SharedPreferencesUtil.getString(CommendActivityAct.this, "mycookie", "0"));
                                intent.setClass(CommendActivityAct.this, Receive_DiscountAct.class);
                                startActivity(intent);
                            }else{
                                Intent intent = new Intent();
                                if (Home_DataList.get(index).getTempleDataList().get(0).getTypeId().contains("http://shangzhibo.tv")) {
                                    intent.putExtra("url", Home_DataList.get(index).getTempleDataList().get(0).getTypeId());
                                } else {
                                    intent.putExtra("url", Home_DataList.get(index).getTempleDataList().get(0).getTypeId() + "&userid=" + userid);
                                }
                                intent.putExtra("title", "null");
                                intent.setClass(CommendActivityAct.this, JumpAct.class);
                                startActivity(intent);
                            }
                        } else if(Home_DataList.get(index).getTempleDataList().get(0).getType().equals("ACTIVITY")||
                                Home_DataList.get(index).getTempleDataList().get(0).getType().equals("DISCOUNT")){
                            Intent intent = new Intent();
                            intent.putExtra("imageid", Home_DataList.get(index).getTempleDataList().get(0).getTypeId());
                            intent.setClass(CommendActivityAct.this, CommendActivityAct.class);
                            startActivity(intent);
                        }else if(Home_DataList.get(index).getTempleDataList().get(0).getType().equals("GOODSLIST")){
                            if (Home_DataList.get(index).getTempleDataList().get(0).getTypeId() != null || !TextUtils.isEmpty(Home_DataList.get(index).getTempleDataList().get(0).getTypeId())||!Home_DataList.get(index).getTempleDataList().get(0).getTypeId().equals("null")) {
                                Intent  intent = new Intent();
                                GetMapData(index,0);
                                intent.putExtra("mParams", map);
                                intent.putExtra("hide",false);
                                intent.putExtra("contents", Constants.GETIMAGETOLIST);
                                intent.setClass(CommendActivityAct.this, NewSecondaryPageActivity.class);
                                intent.putExtra("shareBean",shareBean);
                                startActivity(intent);
                            }
                        }else if(Home_DataList.get(index).getTempleDataList().get(0).getType().equals("COUPON")){
                            Intent intent = new Intent();
                            intent.putExtra("mCookie", SharedPreferencesUtil.getString(CommendActivityAct.this, "mycookie", "0"));
                            intent.setClass(CommendActivityAct.this, Receive_DiscountAct.class);
                            startActivity(intent);
                        }
                    }
                });
                // The second tile routes item 1.
                DDD_image2 = (ImageView) DmView.findViewById(R.id.DDD_image2);
                DDD_image2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if(Home_DataList.get(index).getTempleDataList().get(1).getType().equals("GOODSDETAIL")){
                            Intent intent = new Intent();
                            intent.putExtra("spuid", "" + Home_DataList.get(index).getTempleDataList().get(1).getTypeId());
                            intent.setClass(CommendActivityAct.this, ShopDetialActivity.class);
                            startActivity(intent);
                        }else if(Home_DataList.get(index).getTempleDataList().get(1).getType().equals("LINK")){

                            if(Home_DataList.get(index).getTempleDataList().get(1).getTypeId().contains("https://mall.shop.example/v2/coupon/personal")){

                                Intent intent = new Intent();
                                intent.putExtra("mCookie", SharedPreferencesUtil.getString(CommendActivityAct.this, "mycookie", "0"));
                                intent.setClass(CommendActivityAct.this, Receive_DiscountAct.class);
                                startActivity(intent);
                            }else{

                                Intent intent = new Intent();
                                if (Home_DataList.get(index).getTempleDataList().get(1).getTypeId().contains("http://shangzhibo.tv")) {
                                    intent.putExtra("url", Home_DataList.get(index).getTempleDataList().get(1).getTypeId());
                                } else {
                                    intent.putExtra("url", Home_DataList.get(index).getTempleDataList().get(1).getTypeId() + "&userid=" + userid);
                                }
                                intent.putExtra("title", "null");
                                intent.setClass(CommendActivityAct.this, JumpAct.class);
                                startActivity(intent);
                            }
                        } else if(Home_DataList.get(index).getTempleDataList().get(1).getType().equals("ACTIVITY")||
                                Home_DataList.get(index).getTempleDataList().get(1).getType().equals("DISCOUNT")){
                            Intent intent = new Intent();
                            intent.putExtra("imageid", Home_DataList.get(index).getTempleDataList().get(1).getTypeId());
                            intent.setClass(CommendActivityAct.this, CommendActivityAct.class);
                            startActivity(intent);
                        }else if(Home_DataList.get(index).getTempleDataList().get(1).getType().equals("GOODSLIST")){
                            if (Home_DataList.get(index).getTempleDataList().get(1).getTypeId() != null || !TextUtils.isEmpty(Home_DataList.get(index).getTempleDataList().get(1).getTypeId())||!Home_DataList.get(index).getTempleDataList().get(1).getTypeId().equals("null")) {
                                Intent  intent = new Intent();
                                GetMapData(index,1);
                                intent.putExtra("mParams", map);
                                intent.putExtra("hide",false);
                                intent.putExtra("contents", Constants.GETIMAGETOLIST);
                                intent.setClass(CommendActivityAct.this, NewSecondaryPageActivity.class);
                                intent.putExtra("shareBean",shareBean);
                                startActivity(intent);
                            }
                        }else if(Home_DataList.get(index).getTempleDataList().get(1).getType().equals("COUPON")){
                            Intent intent = new Intent();
                            intent.putExtra("mCookie", SharedPreferencesUtil.getString(CommendActivityAct.this, "mycookie", "0"));
                            intent.setClass(CommendActivityAct.this, Receive_DiscountAct.class);
                            startActivity(intent);
                        }
                    }
                });
                // The third tile routes item 2.
                DDD_image3 = (ImageView) DmView.findViewById(R.id.DDD_image3);
                DDD_image3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if(Home_DataList.get(index).getTempleDataList().get(2).getType().equals("GOODSDETAIL")){
                            Intent intent = new Intent();
                            intent.putExtra("spuid", "" + Home_DataList.get(index).getTempleDataList().get(2).getTypeId());
                            intent.setClass(CommendActivityAct.this, ShopDetialActivity.class);
                            startActivity(intent);
                        }else if(Home_DataList.get(index).getTempleDataList().get(2).getType().equals("LINK")){

                            if(Home_DataList.get(index).getTempleDataList().get(2).getTypeId().contains("https://mall.shop.example/v2/coupon/personal")){

                                Intent intent = new Intent();
                                intent.putExtra("mCookie", SharedPreferencesUtil.getString(CommendActivityAct.this, "mycookie", "0"));
                                intent.setClass(CommendActivityAct.this, Receive_DiscountAct.class);
                                startActivity(intent);
                            }else{

                                Intent intent = new Intent();
                                if (Home_DataList.get(index).getTempleDataList().get(2).getTypeId().contains("http://shangzhibo.tv")) {
                                    intent.putExtra("url", Home_DataList.get(index).getTempleDataList().get(2).getTypeId());
                                } else {
                                    intent.putExtra("url", Home_DataList.get(index).getTempleDataList().get(2).getTypeId() + "&userid=" + userid);
                                }
                                intent.putExtra("title", "null");
                                intent.setClass(CommendActivityAct.this, JumpAct.class);
                                startActivity(intent);
                            }
                        } else if(Home_DataList.get(index).getTempleDataList().get(2).getType().equals("ACTIVITY")||
                                Home_DataList.get(index).getTempleDataList().get(2).getType().equals("DISCOUNT")){
                            Intent intent = new Intent();
                            intent.putExtra("imageid", Home_DataList.get(index).getTempleDataList().get(2).getTypeId());
                            intent.setClass(CommendActivityAct.this, CommendActivityAct.class);
                            startActivity(intent);
                        }else if(Home_DataList.get(index).getTempleDataList().get(2).getType().equals("GOODSLIST")){
                            if (Home_DataList.get(index).getTempleDataList().get(2).getTypeId() != null || !TextUtils.isEmpty(Home_DataList.get(index).getTempleDataList().get(2).getTypeId())||!Home_DataList.get(index).getTempleDataList().get(2).getTypeId().equals("null")) {
                                Intent  intent = new Intent();
                                GetMapData(index,2);
                                intent.putExtra("mParams", map);
                                intent.putExtra("hide",false);
                                intent.putExtra("contents", Constants.GETIMAGETOLIST);
                                intent.setClass(CommendActivityAct.this, NewSecondaryPageActivity.class);
                                intent.putExtra("shareBean",shareBean);
                                startActivity(intent);
                            }
                        }else if(Home_DataList.get(index).getTempleDataList().get(2).getType().equals("COUPON")){
                            Intent intent = new Intent();
                            intent.putExtra("mCookie", SharedPreferencesUtil.getString(CommendActivityAct.this, "mycookie", "0"));
                            intent.setClass(CommendActivityAct.this, Receive_DiscountAct.class);
                            startActivity(intent);
                        }
                    }
                });
                // The fourth tile routes item 3; a goods-list tap calls GetMapData with id 3.
                DDD_image4 = (ImageView) DmView.findViewById(R.id.DDD_image4);
                DDD_image4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if(Home_DataList.get(index).getTempleDataList().get(3).getType().equals("GOODSDETAIL")){
                            Intent intent = new Intent();
                            intent.putExtra("spuid", "" + Home_DataList.get(index).getTempleDataList().get(3).getTypeId());
                            intent.setClass(CommendActivityAct.this, ShopDetialActivity.class);
                            startActivity(intent);
                        }else if(Home_DataList.get(index).getTempleDataList().get(3).getType().equals("LINK")){

                            if(Home_DataList.get(index).getTempleDataList().get(3).getTypeId().contains("https://mall.shop.example/v2/coupon/personal")){

                                Intent intent = new Intent();
                                intent.putExtra("mCookie", SharedPreferencesUtil.getString(CommendActivityAct.this, "mycookie", "0"));
                                intent.setClass(CommendActivityAct.this, Receive_DiscountAct.class);
                                startActivity(intent);
                            }else{
                                Intent intent = new Intent();
                                if (Home_DataList.get(index).getTempleDataList().get(3).getTypeId().contains("http://shangzhibo.tv")) {
                                    intent.putExtra("url", Home_DataList.get(index).getTempleDataList().get(3).getTypeId());
                                } else {
                                    intent.putExtra("url", Home_DataList.get(index).getTempleDataList().get(3).getTypeId() + "&userid=" + userid);
                                }
                                intent.putExtra("title", "null");
                                intent.setClass(CommendActivityAct.this, JumpAct.class);
                                startActivity(intent);
                            }
                        } else if(Home_DataList.get(index).getTempleDataList().get(3).getType().equals("ACTIVITY")||
                                Home_DataList.get(index).getTempleDataList().get(3).getType().equals("DISCOUNT")){
                            Intent intent = new Intent();
                            intent.putExtra("imageid", Home_DataList.get(index).getTempleDataList().get(3).getTypeId());
                            intent.setClass(CommendActivityAct.this, CommendActivityAct.class);
                            startActivity(intent);
                        }else if(Home_DataList.get(index).getTempleDataList().get(3).getType().equals("GOODSLIST")){
                            if (Home_DataList.get(index).getTempleDataList().get(3).getTypeId() != null || !TextUtils.isEmpty(Home_DataList.get(index).getTempleDataList().get(3).getTypeId())||!Home_DataList.get(index).getTempleDataList().get(3).getTypeId().equals("null")) {
                                Intent  intent = new Intent();
                                GetMapData(index,3);
                                intent.putExtra("mParams", map);
                                intent.putExtra("hide",false);
                                intent.putExtra("contents", Constants.GETIMAGETOLIST);
                                intent.setClass(CommendActivityAct.this, NewSecondaryPageActivity.class);
                                intent.putExtra("shareBean",shareBean);
                                startActivity(intent);
                            }
                        }else if(Home_DataList.get(index).getTempleDataList().get(3).getType().equals("COUPON")){
                            Intent intent = new Intent();
                            intent.putExtra("mCookie", SharedPreferencesUtil.getString(CommendActivityAct.this, "mycookie", "0"));
                            intent.setClass(CommendActivityAct.this, Receive_DiscountAct.class);
                            startActivity(intent);
                        }
                    }
                });
                // The fifth tile routes item 4.
                DDD_image5 = (ImageView) DmView.findViewById(R.id.DDD_image5);
                DDD_image5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if(Home_DataList.get(index).getTempleDataList().get(4).getType().equals("GOODSDETAIL")){
                            Intent intent = new Intent();
                            intent.putExtra("spuid", "" + Home_DataList.get(index).getTempleDataList().get(4).getTypeId());
                            intent.setClass(CommendActivityAct.this, ShopDetialActivity.class);
                            startActivity(intent);
                        }else if(Home_DataList.get(index).getTempleDataList().get(4).getType().equals("LINK")){

                            if(Home_DataList.get(index).getTempleDataList().get(4).getTypeId().contains("https://mall.shop.example/v2/coupon/personal")){

                                Intent intent = new Intent();
                                intent.putExtra("mCookie", SharedPreferencesUtil.getString(CommendActivityAct.this, "mycookie", "0"));
                                intent.setClass(CommendActivityAct.this, Receive_DiscountAct.class);
                                startActivity(intent);
                            }else{
                                Intent intent = new Intent();
                                if (Home_DataList.get(index).getTempleDataList().get(4).getTypeId().contains("http://shangzhibo.tv")) {
                                    intent.putExtra("url", Home_DataList.get(index).getTempleDataList().get(4).getTypeId());
                                } else {
                                    intent.putExtra("url", Home_DataList.get(index).getTempleDataList().get(4).getTypeId() + "&userid=" + userid);
                                }
                                intent.putExtra("title", "null");
                                intent.setClass(CommendActivityAct.this, JumpAct.class);
                                startActivity(intent);
                            }
                        } else if(Home_DataList.get(index).getTempleDataList().get(4).getType().equals("ACTIVITY")||
                                Home_DataList.get(index).getTempleDataList().get(4).getType().equals("DISCOUNT")){
                            Intent intent = new Intent();
                            intent.putExtra("imageid", Home_DataList.get(index).getTempleDataList().get(4).getTypeId());
                            intent.setClass(CommendActivityAct.this, CommendActivityAct.class);
                            startActivity(intent);
                        }else if(Home_DataList.get(index).getTempleDataList().get(4).getType().equals("GOODSLIST")){
                            if (Home_DataList.get(index).getTempleDataList().get(4).getTypeId() != null || !TextUtils.isEmpty(Home_DataList.get(index).getTempleDataList().get(4).getTypeId())||!Home_DataList.get(index).getTempleDataList().get(4).getTypeId().equals("null")) {
                                Intent  intent = new Intent();
                                GetMapData(index,4);
                                intent.putExtra("mParams", map);
                                intent.putExtra("hide",false);
                                intent.putExtra("contents", Constants.GETIMAGETOLIST);
                                intent.setClass(CommendActivityAct.this, NewSecondaryPageActivity.class);
                                intent.putExtra("shareBean",shareBean);
                                startActivity(intent);
                            }
                        }else if(Home_DataList.get(index).getTempleDataList().get(4).getType().equals("COUPON")){
                            Intent intent = new Intent();
                            intent.putExtra("mCookie", SharedPreferencesUtil.getString(CommendActivityAct.this, "mycookie", "0"));
                            intent.setClass(CommendActivityAct.this, Receive_DiscountAct.class);
                            startActivity(intent);
                        }
                    }
                });

                // Worked case: with three items, tiles 1 to 3 are requested, get(3) throws, and
                // tiles 4 and 5 stay blank while the section is still added below.
                try {                // 加载网络图片
                    Glide.with(this).load(Home_DataList.get(i).getTempleDataList().get(0).getImageUrl()).fitCenter().into(DDD_image1);
                    Glide.with(this).load(Home_DataList.get(i).getTempleDataList().get(1).getImageUrl()).fitCenter().into(DDD_image2);
                    Glide.with(this).load(Home_DataList.get(i).getTempleDataList().get(2).getImageUrl()).fitCenter().into(DDD_image3);
                    Glide.with(this).load(Home_DataList.get(i).getTempleDataList().get(3).getImageUrl()).fitCenter().into(DDD_image4);
                    Glide.with(this).load(Home_DataList.get(i).getTempleDataList().get(4).getImageUrl()).fitCenter().into(DDD_image5);
                }catch (Exception e){

                }
                // Appended whether or not every image loaded.
                commend_L.addView(DmView);
            }
            // EEE: three tiles bound to items 0 to 2, with the same routing as the other fixed
            // layouts.
            if(Home_DataList.get(i).getTempletId().equals("EEE")){
                EmView = LayoutInflater.from(this).inflate(R.layout.fragment_home_item_eee, null,false);
                EEE_image1 = (ImageView) EmView.findViewById(R.id.EEE_image1);
                EEE_image1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if(Home_DataList.get(index).getTempleDataList().get(0).getType().equals("GOODSDETAIL")){
                            Intent intent = new Intent();
                            intent.putExtra("spuid", "" + Home_DataList.get(index).getTempleDataList().get(0).getTypeId());
                            intent.setClass(CommendActivityAct.this, ShopDetialActivity.class);
                            startActivity(intent);
                        }else if(Home_DataList.get(index).getTempleDataList().get(0).getType().equals("LINK")){

                            if(Home_DataList.get(index).getTempleDataList().get(0).getTypeId().contains("https://mall.shop.example/v2/coupon/personal")){
                                Intent intent = new Intent();
                                intent.putExtra("mCookie", SharedPreferencesUtil.getString(CommendActivityAct.this, "mycookie", "0"));
                                intent.setClass(CommendActivityAct.this, Receive_DiscountAct.class);
                                startActivity(intent);
                            }else{

                                Intent intent = new Intent();
                                if (Home_DataList.get(index).getTempleDataList().get(0).getTypeId().contains("http://shangzhibo.tv")) {
                                    intent.putExtra("url", Home_DataList.get(index).getTempleDataList().get(0).getTypeId());
                                } else {
                                    intent.putExtra("url", Home_DataList.get(index).getTempleDataList().get(0).getTypeId() + "&userid=" + userid);
                                }
                                intent.putExtra("title", "null");
                                intent.setClass(CommendActivityAct.this, JumpAct.class);
                                startActivity(intent);
                            }
                        } else if(Home_DataList.get(index).getTempleDataList().get(0).getType().equals("ACTIVITY")||
                                Home_DataList.get(index).getTempleDataList().get(0).getType().equals("DISCOUNT")){
                            Intent intent = new Intent();
                            intent.putExtra("imageid", Home_DataList.get(index).getTempleDataList().get(0).getTypeId());
                            intent.setClass(CommendActivityAct.this, CommendActivityAct.class);
                            startActivity(intent);
                        }else if(Home_DataList.get(index).getTempleDataList().get(0).getType().equals("GOODSLIST")){
                            if (Home_DataList.get(index).getTempleDataList().get(0).getTypeId() != null || !TextUtils.isEmpty(Home_DataList.get(index).getTempleDataList().get(0).getTypeId())||!Home_DataList.get(index).getTempleDataList().get(0).getTypeId().equals("null")) {
                                Intent  intent = new Intent();
                                GetMapData(index,0);
                                intent.putExtra("mParams", map);
                                intent.putExtra("hide",false);
                                intent.putExtra("contents", Constants.GETIMAGETOLIST);
                                intent.setClass(CommendActivityAct.this, NewSecondaryPageActivity.class);
                                intent.putExtra("shareBean",shareBean);
                                startActivity(intent);
                            }
                        }else if(Home_DataList.get(index).getTempleDataList().get(0).getType().equals("COUPON")){
                            Intent intent = new Intent();
                            intent.putExtra("mCookie", SharedPreferencesUtil.getString(CommendActivityAct.this, "mycookie", "0"));
                            intent.setClass(CommendActivityAct.this, Receive_DiscountAct.class);
                            startActivity(intent);
                        }
                    }
                });
                // The second tile routes item 1.
                EEE_image2 = (ImageView) EmView.findViewById(R.id.EEE_image2);
                EEE_image2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if(Home_DataList.get(index).getTempleDataList().get(1).getType().equals("GOODSDETAIL")){
                            Intent intent = new Intent();
                            intent.putExtra("spuid", "" + Home_DataList.get(index).getTempleDataList().get(1).getTypeId());
                            intent.setClass(CommendActivityAct.this, ShopDetialActivity.class);
                            startActivity(intent);
                        }else if(Home_DataList.get(index).getTempleDataList().get(1).getType().equals("LINK")){

                            if(Home_DataList.get(index).getTempleDataList().get(1).getTypeId().contains("https://mall.shop.example/v2/coupon/personal")){
                                Intent intent = new Intent();
                                intent.putExtra("mCookie", SharedPreferencesUtil.getString(CommendActivityAct.this, "mycookie", "0"));
                                intent.setClass(CommendActivityAct.this, Receive_DiscountAct.class);
                                startActivity(intent);
                            }else{
                                Intent intent = new Intent();
                                if (Home_DataList.get(index).getTempleDataList().get(1).getTypeId().contains("http://shangzhibo.tv")) {
                                    intent.putExtra("url", Home_DataList.get(index).getTempleDataList().get(1).getTypeId());
                                } else {
                                    intent.putExtra("url", Home_DataList.get(index).getTempleDataList().get(1).getTypeId() + "&userid=" + userid);
                                }
                                intent.putExtra("title", "null");
                                intent.setClass(CommendActivityAct.this, JumpAct.class);
                                startActivity(intent);
                            }
                        } else if(Home_DataList.get(index).getTempleDataList().get(1).getType().equals("ACTIVITY")||
                                Home_DataList.get(index).getTempleDataList().get(1).getType().equals("DISCOUNT")){
                            Intent intent = new Intent();
                            intent.putExtra("imageid", Home_DataList.get(index).getTempleDataList().get(1).getTypeId());
                            intent.setClass(CommendActivityAct.this, CommendActivityAct.class);
                            startActivity(intent);
                        }else if(Home_DataList.get(index).getTempleDataList().get(1).getType().equals("GOODSLIST")){
                            if (Home_DataList.get(index).getTempleDataList().get(1).getTypeId() != null || !TextUtils.isEmpty(Home_DataList.get(index).getTempleDataList().get(1).getTypeId())||!Home_DataList.get(index).getTempleDataList().get(1).getTypeId().equals("null")) {
                                Intent  intent = new Intent();
                                GetMapData(index,1);
                                intent.putExtra("hide",false);
                                intent.putExtra("mParams", map);
                                intent.putExtra("contents", Constants.GETIMAGETOLIST);
                                intent.setClass(CommendActivityAct.this, NewSecondaryPageActivity.class);
                                intent.putExtra("shareBean",shareBean);
                                startActivity(intent);
                            }
                        }else if(Home_DataList.get(index).getTempleDataList().get(1).getType().equals("COUPON")){
                            Intent intent = new Intent();
                            intent.putExtra("mCookie", SharedPreferencesUtil.getString(CommendActivityAct.this, "mycookie", "0"));
                            intent.setClass(CommendActivityAct.this, Receive_DiscountAct.class);
                            startActivity(intent);
                        }
                    }
                });
                // The third tile routes item 2.
                EEE_image3 = (ImageView) EmView.findViewById(R.id.EEE_image3);
                EEE_image3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(Home_DataList.get(index).getTempleDataList().get(2).getType().equals("GOODSDETAIL")){
                            Intent intent = new Intent();
                            intent.putExtra("spuid", "" + Home_DataList.get(index).getTempleDataList().get(2).getTypeId());
                            intent.setClass(CommendActivityAct.this, ShopDetialActivity.class);
                            startActivity(intent);
                        }else if(Home_DataList.get(index).getTempleDataList().get(2).getType().equals("LINK")){

                            if(Home_DataList.get(index).getTempleDataList().get(2).getTypeId().contains("https://mall.shop.example/v2/coupon/personal")){
                                Intent intent = new Intent();
                                intent.putExtra("mCookie", SharedPreferencesUtil.getString(CommendActivityAct.this, "mycookie", "0"));
                                intent.setClass(CommendActivityAct.this, Receive_DiscountAct.class);
                                startActivity(intent);
                            }else{
                                Intent intent = new Intent();
                                if (Home_DataList.get(index).getTempleDataList().get(2).getTypeId().contains("http://shangzhibo.tv")) {
                                    intent.putExtra("url", Home_DataList.get(index).getTempleDataList().get(2).getTypeId());
                                } else {
                                    intent.putExtra("url", Home_DataList.get(index).getTempleDataList().get(2).getTypeId() + "&userid=" + userid);
                                }
                                intent.putExtra("title", "null");
                                intent.setClass(CommendActivityAct.this, JumpAct.class);
                                startActivity(intent);
                            }
                        } else if(Home_DataList.get(index).getTempleDataList().get(2).getType().equals("ACTIVITY")||
                                Home_DataList.get(index).getTempleDataList().get(2).getType().equals("DISCOUNT")){
                            Intent intent = new Intent();
                            intent.putExtra("imageid", Home_DataList.get(index).getTempleDataList().get(2).getTypeId());
                            intent.setClass(CommendActivityAct.this, CommendActivityAct.class);
                            startActivity(intent);
                        }else if(Home_DataList.get(index).getTempleDataList().get(2).getType().equals("GOODSLIST")){
                            if (Home_DataList.get(index).getTempleDataList().get(2).getTypeId() != null || !TextUtils.isEmpty(Home_DataList.get(index).getTempleDataList().get(2).getTypeId())||!Home_DataList.get(index).getTempleDataList().get(2).getTypeId().equals("null")) {
                                Intent  intent = new Intent();
                                GetMapData(index,2);
                                intent.putExtra("hide",false);
                                intent.putExtra("mParams", map);
                                intent.putExtra("contents", Constants.GETIMAGETOLIST);
                                intent.setClass(CommendActivityAct.this, NewSecondaryPageActivity.class);
                                intent.putExtra("shareBean",shareBean);
                                startActivity(intent);
                            }
                        }else if(Home_DataList.get(index).getTempleDataList().get(2).getType().equals("COUPON")){
                            Intent intent = new Intent();
                            intent.putExtra("mCookie", SharedPreferencesUtil.getString(CommendActivityAct.this, "mycookie", "0"));
                            intent.setClass(CommendActivityAct.this, Receive_DiscountAct.class);
                            startActivity(intent);
                        }
                    }
                });
                try {

                Glide.with(this).load(Home_DataList.get(i).getTempleDataList().get(0).getImageUrl()).fitCenter().into(EEE_image1);
                Glide.with(this).load(Home_DataList.get(i).getTempleDataList().get(1).getImageUrl()).fitCenter().into(EEE_image2);
                Glide.with(this).load(Home_DataList.get(i).getTempleDataList().get(2).getImageUrl()).fitCenter().into(EEE_image3);
                } catch (Exception e) {
                    // A failed load here prints its stack trace, while the other fixed layouts
                    // discard the exception silently.
                    e.printStackTrace();
                }
                // Appended in pageInfo order like the others.
                commend_L.addView(EmView);
            }
            // FFF: four tiles bound to items 0 to 3.
            if(Home_DataList.get(i).getTempletId().equals("FFF")){
                FmView = LayoutInflater.from(this).inflate(R.layout.fragment_home_item_fff, null,false);
                FFF_image1 = (ImageView) FmView.findViewById(R.id.FFF_image1);
                FFF_image1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(Home_DataList.get(index).getTempleDataList().get(0).getType().equals("GOODSDETAIL")){
                            Intent intent = new Intent();
                            intent.putExtra("spuid", "" + Home_DataList.get(index).getTempleDataList().get(0).getTypeId());
                            intent.setClass(CommendActivityAct.this, ShopDetialActivity.class);
                            startActivity(intent);
                        }else if(Home_DataList.get(index).getTempleDataList().get(0).getType().equals("LINK")){

                            if(Home_DataList.get(index).getTempleDataList().get(0).getTypeId().contains("https://mall.shop.example/v2/coupon/personal")){
                                Intent intent = new Intent();
                                intent.putExtra("mCookie", SharedPreferencesUtil.getString(CommendActivityAct.this, "mycookie", "0"));
                                intent.setClass(CommendActivityAct.this, Receive_DiscountAct.class);
                                startActivity(intent);
                            }else{
                                Intent intent = new Intent();
                                if (Home_DataList.get(index).getTempleDataList().get(0).getTypeId().contains("http://shangzhibo.tv")) {
                                    intent.putExtra("url", Home_DataList.get(index).getTempleDataList().get(0).getTypeId());
                                } else {
                                    intent.putExtra("url", Home_DataList.get(index).getTempleDataList().get(0).getTypeId() + "&userid=" + userid);
                                }
                                intent.putExtra("title", "null");
                                intent.setClass(CommendActivityAct.this, JumpAct.class);
                                startActivity(intent);
                            }
                        } else if(Home_DataList.get(index).getTempleDataList().get(0).getType().equals("ACTIVITY")||
                                Home_DataList.get(index).getTempleDataList().get(0).getType().equals("DISCOUNT")){
                            Intent intent = new Intent();
                            intent.putExtra("imageid", Home_DataList.get(index).getTempleDataList().get(0).getTypeId());
                            intent.setClass(CommendActivityAct.this, CommendActivityAct.class);
                            startActivity(intent);
                        }else if(Home_DataList.get(index).getTempleDataList().get(0).getType().equals("GOODSLIST")){
                            if (Home_DataList.get(index).getTempleDataList().get(0).getTypeId() != null || !TextUtils.isEmpty(Home_DataList.get(index).getTempleDataList().get(0).getTypeId())||!Home_DataList.get(index).getTempleDataList().get(0).getTypeId().equals("null")) {
                                Intent  intent = new Intent();
                                GetMapData(index,0);
                                intent.putExtra("mParams", map);
                                intent.putExtra("hide",false);
                                intent.putExtra("contents", Constants.GETIMAGETOLIST);
                                intent.setClass(CommendActivityAct.this, NewSecondaryPageActivity.class);
                                intent.putExtra("shareBean",shareBean);
                                startActivity(intent);
                            }
                        }else if(Home_DataList.get(index).getTempleDataList().get(0).getType().equals("COUPON")){
                            Intent intent = new Intent();
                            intent.putExtra("mCookie", SharedPreferencesUtil.getString(CommendActivityAct.this, "mycookie", "0"));
                            intent.setClass(CommendActivityAct.this, Receive_DiscountAct.class);
                            startActivity(intent);
                        }
                    }
                });
                // The second tile routes item 1.
                FFF_image2 = (ImageView) FmView.findViewById(R.id.FFF_image2);
                FFF_image2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(Home_DataList.get(index).getTempleDataList().get(1).getType().equals("GOODSDETAIL")){
                            Intent intent = new Intent();
                            intent.putExtra("spuid", "" + Home_DataList.get(index).getTempleDataList().get(1).getTypeId());
                            intent.setClass(CommendActivityAct.this, ShopDetialActivity.class);
                            startActivity(intent);
                        }else if(Home_DataList.get(index).getTempleDataList().get(1).getType().equals("LINK")){


                            if(Home_DataList.get(index).getTempleDataList().get(1).getTypeId().contains("https://mall.shop.example/v2/coupon/personal")){
                                Intent intent = new Intent();
                                intent.putExtra("mCookie", SharedPreferencesUtil.getString(CommendActivityAct.this, "mycookie", "0"));
                                intent.setClass(CommendActivityAct.this, Receive_DiscountAct.class);
                                startActivity(intent);
                            }else{
                                Intent intent = new Intent();
                                if (Home_DataList.get(index).getTempleDataList().get(1).getTypeId().contains("http://shangzhibo.tv")) {
                                    intent.putExtra("url", Home_DataList.get(index).getTempleDataList().get(1).getTypeId());
                                } else {
                                    intent.putExtra("url", Home_DataList.get(index).getTempleDataList().get(1).getTypeId() + "&userid=" + userid);
                                }
                                intent.putExtra("title", "null");
                                intent.setClass(CommendActivityAct.this, JumpAct.class);
                                startActivity(intent);
                            }
                        } else if(Home_DataList.get(index).getTempleDataList().get(1).getType().equals("ACTIVITY")||
                                Home_DataList.get(index).getTempleDataList().get(1).getType().equals("DISCOUNT")){
                            Intent intent = new Intent();
                            intent.putExtra("imageid", Home_DataList.get(index).getTempleDataList().get(1).getTypeId());
                            intent.setClass(CommendActivityAct.this, CommendActivityAct.class);
                            startActivity(intent);
                        }else if(Home_DataList.get(index).getTempleDataList().get(1).getType().equals("GOODSLIST")){
                            if (Home_DataList.get(index).getTempleDataList().get(1).getTypeId() != null || !TextUtils.isEmpty(Home_DataList.get(index).getTempleDataList().get(1).getTypeId())||!Home_DataList.get(index).getTempleDataList().get(1).getTypeId().equals("null")) {
                                Intent  intent = new Intent();
                                GetMapData(index,1);
                                intent.putExtra("mParams", map);
                                intent.putExtra("hide",false);
                                intent.putExtra("contents", Constants.GETIMAGETOLIST);
                                intent.setClass(CommendActivityAct.this, NewSecondaryPageActivity.class);
                                intent.putExtra("shareBean",shareBean);
                                startActivity(intent);
                            }
                        }else if(Home_DataList.get(index).getTempleDataList().get(1).getType().equals("COUPON")){
                            Intent intent = new Intent();
                            intent.putExtra("mCookie", SharedPreferencesUtil.getString(CommendActivityAct.this, "mycookie", "0"));
                            intent.setClass(CommendActivityAct.this, Receive_DiscountAct.class);
                            startActivity(intent);
                        }
                    }
                });
                // The third tile routes item 2.
                FFF_image3 = (ImageView) FmView.findViewById(R.id.FFF_image3);
                FFF_image3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if(Home_DataList.get(index).getTempleDataList().get(2).getType().equals("GOODSDETAIL")){
                            Intent intent = new Intent();
                            intent.putExtra("spuid", "" + Home_DataList.get(index).getTempleDataList().get(2).getTypeId());
                            intent.setClass(CommendActivityAct.this, ShopDetialActivity.class);
                            startActivity(intent);
                        }else if(Home_DataList.get(index).getTempleDataList().get(2).getType().equals("LINK")){

                            if(Home_DataList.get(index).getTempleDataList().get(2).getTypeId().contains("https://mall.shop.example/v2/coupon/personal")){
                                Intent intent = new Intent();
                                intent.putExtra("mCookie", SharedPreferencesUtil.getString(CommendActivityAct.this, "mycookie", "0"));
                                intent.setClass(CommendActivityAct.this, Receive_DiscountAct.class);
                                startActivity(intent);
                            }else{
                                Intent intent = new Intent();
                                if (Home_DataList.get(index).getTempleDataList().get(2).getTypeId().contains("http://shangzhibo.tv")) {
                                    intent.putExtra("url", Home_DataList.get(index).getTempleDataList().get(2).getTypeId());
                                } else {
                                    intent.putExtra("url", Home_DataList.get(index).getTempleDataList().get(2).getTypeId() + "&userid=" + userid);
                                }
                                intent.putExtra("title", "null");
                                intent.setClass(CommendActivityAct.this, JumpAct.class);
                                startActivity(intent);
                            }
                        } else if(Home_DataList.get(index).getTempleDataList().get(2).getType().equals("ACTIVITY")||
                                Home_DataList.get(index).getTempleDataList().get(2).getType().equals("DISCOUNT")){
                            Intent intent = new Intent();
                            intent.putExtra("imageid", Home_DataList.get(index).getTempleDataList().get(2).getTypeId());
                            intent.setClass(CommendActivityAct.this, CommendActivityAct.class);
                            startActivity(intent);
                        }else if(Home_DataList.get(index).getTempleDataList().get(2).getType().equals("GOODSLIST")){
                            if (Home_DataList.get(index).getTempleDataList().get(2).getTypeId() != null || !TextUtils.isEmpty(Home_DataList.get(index).getTempleDataList().get(2).getTypeId())||!Home_DataList.get(index).getTempleDataList().get(2).getTypeId().equals("null")) {
                                Intent  intent = new Intent();
                                GetMapData(index,2);
                                intent.putExtra("hide",false);
                                intent.putExtra("mParams", map);
                                intent.putExtra("contents", Constants.GETIMAGETOLIST);
                                intent.setClass(CommendActivityAct.this, NewSecondaryPageActivity.class);
                                intent.putExtra("shareBean",shareBean);
                                startActivity(intent);
                            }
                        }else if(Home_DataList.get(index).getTempleDataList().get(2).getType().equals("COUPON")){
                            Intent intent = new Intent();
                            intent.putExtra("mCookie", SharedPreferencesUtil.getString(CommendActivityAct.this, "mycookie", "0"));
                            intent.setClass(CommendActivityAct.this, Receive_DiscountAct.class);
                            startActivity(intent);
                        }
                    }
                });
                // The fourth tile routes item 3.
                FFF_image4 = (ImageView) FmView.findViewById(R.id.FFF_image4);
                FFF_image4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(Home_DataList.get(index).getTempleDataList().get(3).getType().equals("GOODSDETAIL")){
                            Intent intent = new Intent();
                            intent.putExtra("spuid", "" + Home_DataList.get(index).getTempleDataList().get(3).getTypeId());
                            intent.setClass(CommendActivityAct.this, ShopDetialActivity.class);
                            startActivity(intent);
                        }else if(Home_DataList.get(index).getTempleDataList().get(3).getType().equals("LINK")){

                            if(Home_DataList.get(index).getTempleDataList().get(3).getTypeId().contains("https://mall.shop.example/v2/coupon/personal")){
                                Intent intent = new Intent();
                                intent.putExtra("mCookie", SharedPreferencesUtil.getString(CommendActivityAct.this, "mycookie", "0"));
                                intent.setClass(CommendActivityAct.this, Receive_DiscountAct.class);
                                startActivity(intent);
                            }else{
                                Intent intent = new Intent();
                                if (Home_DataList.get(index).getTempleDataList().get(3).getTypeId().contains("http://shangzhibo.tv")) {
                                    intent.putExtra("url", Home_DataList.get(index).getTempleDataList().get(3).getTypeId());
                                } else {
                                    intent.putExtra("url", Home_DataList.get(index).getTempleDataList().get(3).getTypeId() + "&userid=" + userid);
                                }
                                intent.putExtra("title", "null");
                                intent.setClass(CommendActivityAct.this, JumpAct.class);
                                startActivity(intent);
                            }
                        } else if(Home_DataList.get(index).getTempleDataList().get(3).getType().equals("ACTIVITY")||
                                Home_DataList.get(index).getTempleDataList().get(3).getType().equals("DISCOUNT")){
                            Intent intent = new Intent();
                            intent.putExtra("imageid", Home_DataList.get(index).getTempleDataList().get(3).getTypeId());
                            intent.setClass(CommendActivityAct.this, CommendActivityAct.class);
                            startActivity(intent);
                        }else if(Home_DataList.get(index).getTempleDataList().get(3).getType().equals("GOODSLIST")){
                            if (Home_DataList.get(index).getTempleDataList().get(3).getTypeId() != null || !TextUtils.isEmpty(Home_DataList.get(index).getTempleDataList().get(3).getTypeId())||!Home_DataList.get(index).getTempleDataList().get(3).getTypeId().equals("null")) {
                                Intent  intent = new Intent();
                                GetMapData(index,3);
                                intent.putExtra("hide",false);
                                intent.putExtra("mParams", map);
                                intent.putExtra("contents", Constants.GETIMAGETOLIST);
                                intent.setClass(CommendActivityAct.this, NewSecondaryPageActivity.class);
                                intent.putExtra("shareBean",shareBean);
                                startActivity(intent);
                            }
                        }else if(Home_DataList.get(index).getTempleDataList().get(3).getType().equals("COUPON")){
                            Intent intent = new Intent();
                            intent.putExtra("mCookie", SharedPreferencesUtil.getString(CommendActivityAct.this, "mycookie", "0"));
                            intent.setClass(CommendActivityAct.this, Receive_DiscountAct.class);
                            startActivity(intent);
                        }
                    }
                });
                // A missing item stops the remaining loads in this try, but tiles already
                // requested keep their images.
                try {
                    Glide.with(this).load(Home_DataList.get(i).getTempleDataList().get(0).getImageUrl()).fitCenter().into(FFF_image1);
                Glide.with(this).load(Home_DataList.get(i).getTempleDataList().get(1).getImageUrl()).fitCenter().into(FFF_image2);
                Glide.with(this).load(Home_DataList.get(i).getTempleDataList().get(2).getImageUrl()).fitCenter().into(FFF_image3);
                Glide.with(this).load(Home_DataList.get(i).getTempleDataList().get(3).getImageUrl()).fitCenter().into(FFF_image4);
                } catch (Exception e) {

                }
                // The section is added even when some tiles stayed blank.
                commend_L.addView(FmView);
            }
            // TRANSVERS_LIST: this section's templeData must be non-null. Its goods list fills the
            // row, and its own type and typeId route the header tap.
            if(Home_DataList.get(i).getTempletId().equals("TRANSVERS_LIST")){
                TranView = LayoutInflater.from(this).inflate(R.layout.fragment_home_item_transvers_list, null,false);
                transvers_image = (ImageView) TranView.findViewById(R.id.transvers_image);
                transver_hlist = (HorizontalListView) TranView.findViewById(R.id.transver_hlist);
                // The adapter is set only when a goods list came back. Without one the row stays
                // empty, but the header and its tap are still wired.
                if (Home_DataList.get(i).getTempleData().getGoodsList()!=null&&!Home_DataList.get(i).getTempleData().getGoodsList().equals("null")){
                    Tadapter =new TransversListAdapter(this, Home_DataList.get(i).getTempleData().getGoodsList());
                    transver_hlist.setAdapter(Tadapter);
                }

                // The header tap uses the same routing as the image tiles, applied to templeData,
                // with GetMapData1 for goods lists.
                transvers_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(Home_DataList.get(index).getTempleData().getType().equals("GOODSDETAIL")){
                            Intent intent = new Intent();
                            intent.putExtra("spuid", "" + Home_DataList.get(index).getTempleData().getTypeId());
                            intent.setClass(CommendActivityAct.this, ShopDetialActivity.class);
                            startActivity(intent);
                        }else if(Home_DataList.get(index).getTempleData().getType().equals("LINK")){

                            if(Home_DataList.get(index).getTempleData().getTypeId().contains("https://mall.shop.example/v2/coupon/personal")){
                                Intent intent = new Intent();
                                intent.putExtra("mCookie", SharedPreferencesUtil.getString(CommendActivityAct.this, "mycookie", "0"));
                                intent.setClass(CommendActivityAct.this, Receive_DiscountAct.class);
                                startActivity(intent);
                            }else{
                                Intent intent = new Intent();
                                if (Home_DataList.get(index).getTempleData().getTypeId().contains("http://shangzhibo.tv")) {
                                    intent.putExtra("url", Home_DataList.get(index).getTempleData().getTypeId());
                                } else {
                                    intent.putExtra("url", Home_DataList.get(index).getTempleData().getTypeId() + "&userid=" + userid);
                                }
                                intent.putExtra("title", "null");
                                intent.setClass(CommendActivityAct.this, JumpAct.class);
                                startActivity(intent);
                            }
                        } else if(Home_DataList.get(index).getTempleData().getType().equals("ACTIVITY")||
                                Home_DataList.get(index).getTempleData().getType().equals("DISCOUNT")){
                            Intent intent = new Intent();
                            intent.putExtra("imageid", Home_DataList.get(index).getTempleData().getTypeId());
                            intent.setClass(CommendActivityAct.this, CommendActivityAct.class);
                            startActivity(intent);
                        }else if(Home_DataList.get(index).getTempleData().getType().equals("GOODSLIST")){
                            if (Home_DataList.get(index).getTempleData().getTypeId() != null || !TextUtils.isEmpty(Home_DataList.get(index).getTempleData().getTypeId())||!Home_DataList.get(index).getTempleData().getTypeId().equals("null")) {
                                Intent  intent = new Intent();

                                // GetMapData1 takes the id from templeData instead of from an item
                                // in the list.
                                GetMapData1(index);
                                intent.putExtra("hide",false);
                                intent.putExtra("mParams", map);
                                intent.putExtra("contents", Constants.GETIMAGETOLIST);
                                intent.setClass(CommendActivityAct.this, NewSecondaryPageActivity.class);
                                intent.putExtra("shareBean",shareBean);
                                startActivity(intent);
                            }
                        }else if(Home_DataList.get(index).getTempleData().getType().equals("COUPON")){
                            Intent intent = new Intent();
                            intent.putExtra("mCookie", SharedPreferencesUtil.getString(CommendActivityAct.this, "mycookie", "0"));
                            intent.setClass(CommendActivityAct.this, Receive_DiscountAct.class);
                            startActivity(intent);
                        }
                    }
                });
                // The row position indexes the section's goods list, the same list the adapter was
                // built from, and opens that product's detail by spuId.
                transver_hlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent();
                        intent.putExtra("spuid", "" +Home_DataList.get(index).getTempleData().getGoodsList().get(position).getSpuId());
                        intent.setClass(CommendActivityAct.this, ShopDetialActivity.class);
                        startActivity(intent);
                    }
                });
                // The header image comes from templeData's own imageUrl.
                Glide.with(this).load(Home_DataList.get(i).getTempleData().getImageUrl()).fitCenter().into(transvers_image);

                commend_L.addView(TranView);
            }
            // HOT_BRAND: the same data shape as TRANSVERS_LIST, but shown as a grid built with
            // LatticeListAdapter.
            if(Home_DataList.get(i).getTempletId().equals("HOT_BRAND")){

                BrandView = LayoutInflater.from(this).inflate(R.layout.fragment_home_item_hot_brand, null,false);
                hot_brand_image1 = (ImageView) BrandView.findViewById(R.id.hot_brand_image1);
                mygridviiew = (ScrollableGridView) BrandView.findViewById(R.id.mygridviiew);
                // As in the other list sections, the grid is filled only when the goods list is
                // present.
                if (Home_DataList.get(i).getTempleData().getGoodsList()!=null&&!Home_DataList.get(i).getTempleData().getGoodsList().equals("null")){
                    Hadapter =new LatticeListAdapter(this, Home_DataList.get(i).getTempleData().getGoodsList());
                    mygridviiew.setAdapter(Hadapter);
                }
                // The header tap routes on templeData's type and typeId.
                hot_brand_image1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(Home_DataList.get(index).getTempleData().getType().equals("GOODSDETAIL")){
                            Intent intent = new Intent();
                            intent.putExtra("spuid", "" + Home_DataList.get(index).getTempleData().getTypeId());
                            intent.setClass(CommendActivityAct.this, ShopDetialActivity.class);
                            startActivity(intent);
                        }else if(Home_DataList.get(index).getTempleData().getType().equals("LINK")){

                            if(Home_DataList.get(index).getTempleData().getTypeId().contains("https://mall.shop.example/v2/coupon/personal")){
                                Intent intent = new Intent();
                                intent.putExtra("mCookie", SharedPreferencesUtil.getString(CommendActivityAct.this, "mycookie", "0"));
                                intent.setClass(CommendActivityAct.this, Receive_DiscountAct.class);
                                startActivity(intent);
                            }else{
                                Intent intent = new Intent();
                                if (Home_DataList.get(index).getTempleData().getTypeId().contains("http://shangzhibo.tv")) {
                                    intent.putExtra("url", Home_DataList.get(index).getTempleData().getTypeId());
                                } else {
                                    intent.putExtra("url", Home_DataList.get(index).getTempleData().getTypeId() + "&userid=" + userid);
                                }
                                intent.putExtra("title", "null");
                                intent.setClass(CommendActivityAct.this, JumpAct.class);
                                startActivity(intent);
                            }
                        } else if(Home_DataList.get(index).getTempleData().getType().equals("ACTIVITY")||
                                Home_DataList.get(index).getTempleData().getType().equals("DISCOUNT")){
                            Intent intent = new Intent();
                            intent.putExtra("imageid", Home_DataList.get(index).getTempleData().getTypeId());
                            intent.setClass(CommendActivityAct.this, CommendActivityAct.class);
                            startActivity(intent);
                        }else if(Home_DataList.get(index).getTempleData().getType().equals("GOODSLIST")){
                            if (Home_DataList.get(index).getTempleData().getTypeId() != null || !TextUtils.isEmpty(Home_DataList.get(index).getTempleData().getTypeId())||!Home_DataList.get(index).getTempleData().getTypeId().equals("null")) {
                                Intent  intent = new Intent();
                                GetMapData1(index);
                                intent.putExtra("mParams", map);
                                intent.putExtra("hide",false);
                                intent.putExtra("contents", Constants.GETIMAGETOLIST);
                                intent.setClass(CommendActivityAct.this, NewSecondaryPageActivity.class);
                                intent.putExtra("shareBean",shareBean);
                                startActivity(intent);
                            }
                        }else if(Home_DataList.get(index).getTempleData().getType().equals("COUPON")){

                            Intent intent = new Intent();
                            intent.putExtra("mCookie", SharedPreferencesUtil.getString(CommendActivityAct.this, "mycookie", "0"));
                            intent.setClass(CommendActivityAct.this, Receive_DiscountAct.class);
                            startActivity(intent);
                        }
                    }
                });
                // The grid position indexes the same goods list that feeds the adapter and opens
                // that product by spuId.
                mygridviiew.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent();
                        intent.putExtra("spuid", "" +Home_DataList.get(index).getTempleData().getGoodsList().get(position).getSpuId());
                        intent.setClass(CommendActivityAct.this, ShopDetialActivity.class);
                        startActivity(intent);
                    }
                });
                 // The header image loads from templeData's imageUrl after the taps are wired.
                 Glide.with(this).load(Home_DataList.get(i).getTempleData().getImageUrl()).fitCenter().into(hot_brand_image1);
                commend_L.addView(BrandView);
            }
            // LATTICE_LIST: a heading, a header image and a product grid, all from the section's
            // templeData except the heading.
            if(Home_DataList.get(i).getTempletId().equals("LATTICE_LIST")){

                LanView = LayoutInflater.from(this).inflate(R.layout.fragment_home_item_lanttice_list, null,false);
                lanttice_title = (TextView) LanView.findViewById(R.id.lanttice_title);
                title_R = (RelativeLayout) LanView.findViewById(R.id.title_R);
                // The heading is the page name that every section shares, not a name of its own
                // section.
                lanttice_title.setText(Home_DataList.get(i).getShowName());
                more_text = (TextView) LanView.findViewById(R.id.more_text);
                more_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                Lan_image1 = (ImageView) LanView.findViewById(R.id.Lan_image1);
                // Looked up by the id mygridviiew, the same id HOT_BRAND's grid uses. Each lookup
                // searches only its own newly inflated layout, so the two do not collide.
                lmygridviiew = (ScrollableGridView) LanView.findViewById(R.id.mygridviiew);
                if (Home_DataList.get(i).getTempleData().getGoodsList()!=null&&!Home_DataList.get(i).getTempleData().getGoodsList().equals("null")){
                    Ladapter =new LatticeListAdapter(this, Home_DataList.get(i).getTempleData().getGoodsList());
                    // The header image loads only inside this branch, so a section without a goods
                    // list shows no header image, even though its tap is still wired below.
                    Glide.with(this).load(Home_DataList.get(i).getTempleData().getImageUrl()).fitCenter().into(Lan_image1);
                    lmygridviiew.setAdapter(Ladapter);
                }
                // The header tap routes on templeData with the shared rules.
                Lan_image1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(Home_DataList.get(index).getTempleData().getType().equals("GOODSDETAIL")){
                            Intent intent = new Intent();
                            intent.putExtra("spuid", "" + Home_DataList.get(index).getTempleData().getTypeId());
                            intent.setClass(CommendActivityAct.this, ShopDetialActivity.class);
                            startActivity(intent);
                        }else if(Home_DataList.get(index).getTempleData().getType().equals("LINK")){

                            if(Home_DataList.get(index).getTempleData().getTypeId().contains("https://mall.shop.example/v2/coupon/personal")){
                                Intent intent = new Intent();
                                intent.putExtra("mCookie", SharedPreferencesUtil.getString(CommendActivityAct.this, "mycookie", "0"));
                                intent.setClass(CommendActivityAct.this, Receive_DiscountAct.class);
                                startActivity(intent);
                            }else{
                                Intent intent = new Intent();
                                if (Home_DataList.get(index).getTempleData().getTypeId().contains("http://shangzhibo.tv")) {
                                    intent.putExtra("url", Home_DataList.get(index).getTempleData().getTypeId());
                                } else {
                                    intent.putExtra("url", Home_DataList.get(index).getTempleData().getTypeId() + "&userid=" + userid);
                                }
                                intent.putExtra("title", "null");
                                intent.setClass(CommendActivityAct.this, JumpAct.class);
                                startActivity(intent);
                            }
                        } else if(Home_DataList.get(index).getTempleData().getType().equals("ACTIVITY")||
                                Home_DataList.get(index).getTempleData().getType().equals("DISCOUNT")){
                            Intent intent = new Intent();
                            intent.putExtra("imageid", Home_DataList.get(index).getTempleData().getTypeId());
                            intent.setClass(CommendActivityAct.this, CommendActivityAct.class);
                            startActivity(intent);
                        }else if(Home_DataList.get(index).getTempleData().getType().equals("GOODSLIST")){
                            if (Home_DataList.get(index).getTempleData().getTypeId() != null || !TextUtils.isEmpty(Home_DataList.get(index).getTempleData().getTypeId())||!Home_DataList.get(index).getTempleData().getTypeId().equals("null")) {
                                Intent  intent = new Intent();
                                // Goods-list taps build their parameters from templeData through
                                // GetMapData1.
                                GetMapData1(index);
                                intent.putExtra("hide",false);
                                intent.putExtra("mParams", map);
                                intent.putExtra("contents", Constants.GETIMAGETOLIST);
                                intent.setClass(CommendActivityAct.this, NewSecondaryPageActivity.class);
                                intent.putExtra("shareBean",shareBean);
                                startActivity(intent);
                            }
                        }else if(Home_DataList.get(index).getTempleData().getType().equals("COUPON")){

                            Intent intent = new Intent();
                            intent.putExtra("mCookie", SharedPreferencesUtil.getString(CommendActivityAct.this, "mycookie", "0"));
                            intent.setClass(CommendActivityAct.this, Receive_DiscountAct.class);
                            startActivity(intent);
                        }
                    }
                });

                // The grid position opens the matching product from the section's goods list.
                lmygridviiew.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent();
                        intent.putExtra("spuid", "" + Home_DataList.get(index).getTempleData().getGoodsList().get(position).getSpuId());
                        intent.setClass(CommendActivityAct.this, ShopDetialActivity.class);
                        startActivity(intent);
                    }
                });

                // Appended last, after the heading, image and grid are set up.
                commend_L.addView(LanView);
            }
            // ANY_TIME_SALE: only a product row, with no header image. Its items open product
            // detail by spuId.
            if(Home_DataList.get(i).getTempletId().equals("ANY_TIME_SALE")){

                AnyView = LayoutInflater.from(this).inflate(R.layout.fragment_home_item_buy_limit_list, null,false);
                // more_text is looked up inside this section's own layout, so it does not clash
                // with the LATTICE_LIST view that has the same id.
                anymore_text = (TextView) AnyView.findViewById(R.id.more_text);
                anymore_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                any_list = (HorizontalListView) AnyView.findViewById(R.id.hlist);
                // The row is filled only when the goods list is present.
                if (Home_DataList.get(i).getTempleData().getGoodsList()!=null&&!Home_DataList.get(i).getTempleData().getGoodsList().equals("null")){
                    Aadapter =new TransversListAdapter(this, Home_DataList.get(i).getTempleData().getGoodsList());
                    any_list.setAdapter(Aadapter);
                }
                // The row position indexes the section's goods list.
                any_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent();
                        intent.putExtra("spuid", "" + Home_DataList.get(index).getTempleData().getGoodsList().get(position).getSpuId());
                        intent.setClass(CommendActivityAct.this, ShopDetialActivity.class);
                        startActivity(intent);
                    }
                });
                // Appended in pageInfo order.
                commend_L.addView(AnyView);
            }
        }
    }
    /**
     * When the screen was launched with adtype 1, leaving it opens MainActivity. The extra
     * defaults to 0, so other launches simply close.
     */
    @Override
    protected void onDestroy() {
        // super runs first, then the new screen is started from this activity as context.
        super.onDestroy();
        //adtype为1时返回首页
        int adType=getIntent().getIntExtra("adtype",0);
        // getIntExtra returns the default 0 when the extra is missing or was not sent as an int,
        // so only an int 1 triggers the jump.
        if (adType==1){
            Intent intent=new Intent(this, MainActivity.class);
            startActivity(intent);
        }
    }
    /**
     * Handles the views that use the activity itself as their listener: the share button set in
     * initEventAndData and the back id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_toolbar_back:
                // finish closes this screen only. Screens opened from it stay on their own.
                finish();
                break;
            // shareViewBean is set once the page has loaded (message 4). Until then, or after a
            // failed load, a tap does nothing.
            case R.id.share:
                if (shareViewBean == null) break;
                // Copies the prepared share data into the dialog bean. The copy link serves as
                // both the copied text and the url, the share path as the page and the stored
                // content as the title, with location home and type 0.
                AppShareBean shareBeen = new AppShareBean();
                shareBeen.setSharelocation("home");
                shareBeen.setSharecptycontent(shareViewBean.getCopyUrl());
                shareBeen.setShareimage(shareViewBean.getShareImg());
                shareBeen.setSharetitle(shareViewBean.getShareContent());
                shareBeen.setSharetotype("0");
                shareBeen.setSharepage(shareViewBean.getShareUrl());
                shareBeen.setShareurl(shareViewBean.getCopyUrl());
                // The dialog is built with this activity as context and the bean filled above.
                AppShareView.GetDiaLog(this,shareBeen);
                break;
        }
    }

    /**
     * Layout id handed to the base class. initEventAndData looks up commend_L and share, so this
     * layout must contain both ids.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_commend;
    }

    /**
     * Codes: 1 network error, 2 status other than 200, 3 empty page, 4 data loaded, 5 rebuild
     * sections. Once the screen is gone every code is ignored, as an answer can arrive after it.
     */
    @SuppressWarnings("HandlerLeak")
    class Handler1 implements Handler.Callback {

        /**
         * Runs on the thread that created myhandler. Each code sent by loadData or elsewhere
         * arrives here and is handled only while the screen still exists.
         */
        @Override
        public boolean handleMessage(Message msg) {
            if (AppManager.isDestroy(CommendActivityAct.this)) return false;
            switch (msg.what) {
                case 1:
                    // Toasts use the activity as context, which the destroyed check above keeps
                    // valid.
                    Toast.makeText(CommendActivityAct.this, "服务器出错", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    Toast.makeText(CommendActivityAct.this, "请求数据出错", Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    Toast.makeText(CommendActivityAct.this, "请求数据为空", Toast.LENGTH_SHORT).show();
                    break;
                case 4:
                    // Index 0 exists here, because code 4 is sent only after a non-empty pageInfo
                    // has added at least one section.
                    setTitle(Home_DataList.get(0).getShowName());
                    // The views are built first and shareViewBean is assigned at the end, so the
                    // share button stays inert until the whole page is in place.
                    InnitView();
                    userSession = (UserSession) SharedPreferencesUtil.getBean(CommendActivityAct.this, "userSession");
                    // Page copy link, with imageid as typeId and the session share id as both
                    // userid and shareUserid. Example: imageid 9 and share id 5 give
                    // typeId=9&userid=5&shareUserid=5.
                    String copyUrl = "http://mall.example/v2/activitiespage?typeId=" + imageid+"&userid="+userSession.getShareMessge().getShareId()+"&shareUserid="+userSession.getShareMessge().getShareId();
                    // In-app share path, using the same share id and page id.
                    String sharePath = "pages/activitiespage/activitiespage?"+"userId="+userSession.getShareMessge().getShareId()+"&typeId="+imageid;
                    // This page-level shareBean is also the one whose user id the first GetMapData
                    // or GetMapData1 call reads.
                    shareBean = new ShareBean("", "", "", Home_DataList.get(0).getShowName(), sharePath, userSession.getShareMessge().getShareIcon(),false);
                    shareViewBean=new ShareViewBean();
                    shareViewBean.setCopyUrl(copyUrl);
                    shareViewBean.setShareUrl(sharePath);
                    shareViewBean.setCopyname(1);
                    // Title text and image are read back from shareBean, so the dialog shows what
                    // that bean was built with.
                    shareViewBean.setShareContent(shareBean.getSpuTitle());
                    shareViewBean.setShareImg(shareBean.getShareIcon());
                    break;
                case 5:
                    // Empties the container first, so rebuilding does not stack a second copy of
                    // every section.
                    commend_L.removeAllViews();
                    InnitView();
                    break;

            }

            // Returning false lets the Handler fall through to its own handleMessage, which does
            // nothing for the plain Handler used here.
            return false;
        }
    }


}
