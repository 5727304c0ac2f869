/*
 * Runs the form for creating or editing a shop item: a cover image, a title, either plain price
 * and stock fields or a spec (SKU) matrix, a promotion fee and a set of description images.
 * Publishing or saving a draft first passes canRequest. It then walks selectList through mHandler
 * message 1, keeping images that are already remote and uploading local ones to Qiniu (token via
 * GetIstoken, upload in message 4). Once the walk ends it sends getMap(type) through SubMit for a
 * new item or SubUpdateMit for an edit, and onSuccess closes the screen on status 200. The cover
 * uploads on its own path (HeardGetIstoken, then message 5) and fills heardurl, which canRequest
 * requires. The fields index, imagelists, type and qiniutoken are shared state for this chain.
 */
package com.cynemex.activity.shop.popShop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.cynemex.R;
import com.cynemex.adapter.AddImgAdapter;
import com.cynemex.adapter.SpecSettingPopAdapter;
import com.cynemex.base.Constants;
import com.cynemex.base.MessageEvent;
import com.cynemex.bean.EditConfig;
import com.cynemex.bean.PopSpuBean;
import com.cynemex.bean.ResultBean;
import com.cynemex.bean.SipcMMBaseBean;
import com.cynemex.bean.SpecSettingBean;
import com.cynemex.bean.SpecSettingDataBean;
import com.cynemex.bean.SpecSettingEditBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CustomDialog;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.MultipleRequestsUtil;
import com.cynemex.utils.SharedPreferencesUtil;
import com.cynemex.utils.StringUtils;
import com.cynemex.utils.TDevice;
import com.cynemex.utils.getPhotoFromPhotoAlbum;
import com.cynemex.view.DG_ListView;
import com.cynemex.view.MyGridView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class PopFaBuAct extends LxBaseActivity implements View.OnClickListener, RetrofitListener, AddImgAdapter.AddImgListener {
    private ImageView imvSwitch;
    private LinearLayout laySwitch, laySwitch2, laySwitch3;
    private TextView tvSpecSetting;
    private TextView stay, fabu, tvPromotionFee;
    private FrameLayout addimage_R;
    private ImageView fengimage;
    private EditText goodtitle, shichangprice, lingshouprice, tuiguangprice, kucun;
    private MyGridView image_Gridview;
    private AddImgAdapter adapter;
    /**
     * Tells onActivityResult which picker produced a CHOOSE_REQUEST result: 1 means the cover
     * picker, 5 means the description picker.
     */
    private int MaxCount;
    /**
     * Description images in display and upload order; a path is either local or a remote URL
     * containing Constants.IMG_DOMAIN, and message 4 rewrites a local path to its remote URL once
     * uploaded.
     */
    List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Remote description URLs loaded in edit mode; photo() strips them from selectList before the
     * picker opens and onActivityResult puts them back.
     */
    private ArrayList<String> Cselectlist = new ArrayList<>();
    private PictureSelectionConfig selectionConfig;
    /**
     * Result of the cover picker, also handed back to it as the preselection.
     */
    private List<LocalMedia> chengeselectList = new ArrayList<>();
    File file;
    File uploadFile;
    File headFile;
    /**
     * Upload token shared by the cover and description uploads; each token request overwrites it
     * just before posting its own handler message.
     */
    String qiniutoken;
    /**
     * Position in selectList of the next description image to process; reset to 0 before each
     * publish run and after a failed upload.
     */
    int index = 0;
    /**
     * Remote description URLs collected in selectList order, joined with commas into
     * popDescription by getMap.
     */
    ArrayList<String> imagelists = new ArrayList<>();
    /**
     * Remote cover URL; stays empty until the cover upload completes (or the item is loaded), and
     * canRequest refuses to submit while it is empty.
     */
    String heardurl = "";
    private int type = 0;     //0:存到草稿箱  1:直接发布
    private EditConfig editConfig;
    /**
     * Spec data: beanlist holds one entry per property with values joined by full-width
     * semicolons, and allEditBeanlist holds one entry per SKU.
     */
    private SpecSettingDataBean specSettingDataBean;
    private String spuCode;
    /**
     * Item loaded for editing; when non-null, the spec button and the image re-insertion in
     * onActivityResult take their edit-mode branches.
     */
    private PopSpuBean.DataBean bean;
    /**
     * Chooses SubMit (new item) or SubUpdateMit (edit) at the end of the upload chain; set false
     * when the launch intent carries a nonzero type.
     */
    boolean addNewGoods = true;

    /**
     * Unregisters from EventBus, which initEventAndData registered; the isRegistered guard skips
     * the call when registration never happened.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Receives spec data from the spec-setting screens on the main thread, so it may touch views.
     * Only businessType 6 is handled, and its non-empty message is parsed as a SpecSettingDataBean
     * that replaces the current spec.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        if (messageEvent == null) return;
        if (messageEvent.businessType == 6) {
            DzqLogUtil.showLogE("dzq", messageEvent.getMessage());
            if (!TextUtils.isEmpty(messageEvent.getMessage())) {
                specSettingDataBean = JSON.parseObject(messageEvent.getMessage(), SpecSettingDataBean.class);
                setTvSpecSetting();
            }
        }
    }

    /**
     * Builds the spec label from the property titles joined by a full-width semicolon, e.g. titles
     * Color and Size give "Color；Size". With no spec data the label keeps its hint, and canRequest
     * treats an empty label as a missing spec in spec mode.
     */
    private void setTvSpecSetting() {
        if (specSettingDataBean != null && specSettingDataBean.beanlist != null) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < specSettingDataBean.beanlist.size(); i++) {
                sb.append(specSettingDataBean.beanlist.get(i).title);
                if (i != specSettingDataBean.beanlist.size() - 1) {
                    sb.append("；");
                }
            }
            tvSpecSetting.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            tvSpecSetting.setText(sb.toString());
        }
    }

    /**
     * Wires the views and chooses new or edit mode. The grid column width is the screen width
     * minus 85dp, split four ways; e.g. a 1080px screen at density 3 gives (1080 − 255) / 4 =
     * 206px.
     */
    @Override
    protected void initEventAndData() {
        EventBus.getDefault().register(this);
        setTitle(getString(R.string.fabu_good));
        tvSpecSetting = findViewById(R.id.tv_spec_setting);
        imvSwitch = findViewById(R.id.imv_switch);
        laySwitch = findViewById(R.id.lay_switch);
        laySwitch.setOnClickListener(this);
        laySwitch2 = findViewById(R.id.lay_switch2);
        laySwitch3 = findViewById(R.id.lay_switch3);
        tvPromotionFee = findViewById(R.id.tv_promotionFee);
        tvPromotionFee.setOnClickListener(this);
        shichangprice = (EditText) findViewById(R.id.shichangprice);
        lingshouprice = (EditText) findViewById(R.id.lingshouprice);
        tuiguangprice = (EditText) findViewById(R.id.tuiguangprice);
        kucun = (EditText) findViewById(R.id.kucun);
        stay = findViewById(R.id.stay);
        stay.setOnClickListener(this);
        fabu = (TextView) findViewById(R.id.fabu);
        fabu.setOnClickListener(this);
        addimage_R = (FrameLayout) findViewById(R.id.addimage_R);
        addimage_R.setOnClickListener(this);
        fengimage = (ImageView) findViewById(R.id.fengimage);
        fengimage.setOnClickListener(this);
        goodtitle = (EditText) findViewById(R.id.goodtitle);
        image_Gridview = (MyGridView) findViewById(R.id.image_Gridview);
        int width = TDevice.getScreenWidth();
        int columnWidth = (width - TDevice.dp2px(85)) / 4;
        adapter = new AddImgAdapter(this, 5, columnWidth, selectList, this);
        image_Gridview.setAdapter(adapter);
        // A nonzero "type" extra means edit mode: the item is fetched by spuCode and onSuccess
        // decides spec mode from its data. The switch only gets a click listener for new items, so
        // spec mode cannot be toggled while editing.
        if (getIntent().getExtras().getInt("type", 0) != 0) {
            addNewGoods = false;
            spuCode = getIntent().getExtras().getString("spuCode", "");
            getPopSpuByCode();
        } else {
            imvSwitch.setOnClickListener(this);
        }
        // On the Constants.isYzxmChannel channel the promotion-fee row is hidden; otherwise the
        // edit config is prefetched silently and the one-time guide is shown.
        if (Constants.isYzxmChannel) {
            findViewById(R.id.lay_promotionFee).setVisibility(View.GONE);
        } else {
            getEditConfig(false);
            showPop();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pop_fabu;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addimage_R:
            case R.id.fengimage:        //更换封面
                MaxCount = 1;
                changephoto(MaxCount);
                break;
            case R.id.fabu: //发布
                if (canRequest()) {
                    if (imvSwitch.isSelected()) {
                        fabuGoodPop();
                    } else {
                        fabuGoods();
                    }
                }
                break;
            case R.id.imv_switch:
                initSwitch(!imvSwitch.isSelected());
                break;
            // In edit mode this always goes to SpecificationSetting2Activity with the current
            // spec. A new item that already has a spec gets a choice dialog, and one without a
            // spec starts SpecificationSettingActivity empty.
            case R.id.lay_switch:     //设置规格
                if (bean != null) {
                    Intent intent = new Intent(PopFaBuAct.this, SpecificationSetting2Activity.class);
                    intent.putExtra("data", JSON.toJSONString(specSettingDataBean));
                    startActivity(intent);
                } else {
                    if (specSettingDataBean != null) {
                        showSpecSettingEditPop();
                    } else {
                        startActivity(new Intent(this, SpecificationSettingActivity.class));
                    }
                }
                break;
            // Same start as fabuGoods but with type 0, so publishStatus is sent as a draft.
            case R.id.stay: //存到草稿箱
                if (canRequest()) {
                    showProcess("发布中");
                    imagelists.clear();
                    index = 0;
                    type = 0;
                    mHandler.sendEmptyMessage(1);
                }
                break;
            // The config is loaded lazily when the prefetch has not arrived; getEditConfig(true)
            // opens the dialog once it succeeds.
            case R.id.tv_promotionFee:
                if (editConfig != null) {
                    showPromotionFee();
                } else {
                    getEditConfig(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts the upload-and-submit chain as a publish (type 1). Clearing imagelists and index lets
     * a retried run rebuild the URL list from the start, while images uploaded earlier already
     * carry remote paths and are not sent again.
     */
    private void fabuGoods() {
        showProcess("发布中");
        imagelists.clear();
        index = 0;
        type = 1;
        mHandler.sendEmptyMessage(1);
    }

    /**
     * Spec mode shows the spec row and hides the price and stock rows (laySwitch2 and laySwitch3);
     * canRequest and getMap branch on the same selected state.
     */
    private void initSwitch(boolean selected) {
        imvSwitch.setSelected(selected);
        laySwitch.setVisibility(selected ? View.VISIBLE : View.GONE);
        laySwitch2.setVisibility(selected ? View.GONE : View.VISIBLE);
        laySwitch3.setVisibility(selected ? View.GONE : View.VISIBLE);
    }

    /**
     * Stores the promotion config on success and opens its dialog immediately when show is true.
     * Errors are ignored, so editConfig stays null and a later tap on the fee row tries again.
     */
    public void getEditConfig(boolean show) {
        Controller2.getMyData(this, Constants.ZHIBO_EDIT_CONFIG, null, EditConfig.class, new RetrofitListener<EditConfig>() {
            @Override
            public void onSuccess(EditConfig object) {
                if (object != null) {
                    editConfig = object;
                    if (show) {
                        showPromotionFee();
                    }
                }
            }

            @Override
            public void closeRefresh() {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Shows the config's rebateAmountDesc, rendered as HTML, in a centred dialog; it returns
     * silently when no config data is loaded.
     */
    private void showPromotionFee() {
        if (editConfig == null || editConfig.data == null) return;
        View dialogView = LayoutInflater.from(this).inflate(R.layout.lay_promotion_fee_dialog, null, false);
        Dialog dialog = CustomDialog.createDialog(this, dialogView, Gravity.CENTER, false);
        TextView tvFee2 = dialogView.findViewById(R.id.tv_fee2);
        tvFee2.setText(Html.fromHtml(editConfig.data.rebateAmountDesc));
        TextView tvGo = dialogView.findViewById(R.id.go);
        tvGo.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Offers the two spec editors. The first listener opens SpecificationSettingActivity and the
     * second opens SpecificationSetting2Activity, both with the current spec as JSON in the "data"
     * extra.
     */
    private void showSpecSettingEditPop() {
        CustomDialog.showDialog(this, null, getString(R.string.spec_setting_edit),
                "继续下一步", "商品规格设置", v -> {
                    Intent intent = new Intent(PopFaBuAct.this, SpecificationSettingActivity.class);
                    intent.putExtra("data", JSON.toJSONString(specSettingDataBean));
                    startActivity(intent);
                }, v -> {
                    Intent intent = new Intent(PopFaBuAct.this, SpecificationSetting2Activity.class);
                    intent.putExtra("data", JSON.toJSONString(specSettingDataBean));
                    startActivity(intent);
                });
    }

    //获取商品详情
    private void getPopSpuByCode() {
        // The answer reaches onSuccess as a PopSpuBean, because this activity is the listener.
        Map map = new HashMap();
        map.put("spuCode", spuCode);
        Controller2.getMyData(this, Constants.ZHIBO_GET_POP_SPU, map, PopSpuBean.class, this);
    }

    /**
     * POSTs a new item; the SipcMMBaseBean result is handled in onSuccess.
     */
    final void SubMit() {
        Controller2.postMyData(this, Constants.ZHIBO_GETPOPGOODSADD, getMap(type), SipcMMBaseBean.class, this);
    }

    /**
     * Same body as SubMit plus spuCode, sent with PUT to update the loaded item.
     */
    final void SubUpdateMit() {
        Map map = getMap(type);
        map.put("spuCode", spuCode);
        Controller2.PutMyData(this, Constants.ZHIBO_GETPOPGOODSUPDATE, map, SipcMMBaseBean.class, this);
    }


    /*********************************************************************************
     * 判断提交
     *********************************************************************************
     */
    public boolean canRequest() {
        if (TextUtils.isEmpty(heardurl)) {
            if (headFile != null) {
                HeardGetIstoken();
                showToast("封面上传中，请稍后");
            } else {
                showToast("请添加封面");
            }
            return false;
        }
        if (TextUtils.isEmpty(goodtitle.getText().toString())) {
            showToast(goodtitle.getHint().toString());
            return false;
        }
        if (imvSwitch.isSelected()) {
            if (TextUtils.isEmpty(tvSpecSetting.getText().toString())) {
                showToast(tvSpecSetting.getHint().toString());
                return false;
            }
        } else {
            if (TextUtils.isEmpty(shichangprice.getText().toString())) {
                showToast(shichangprice.getHint().toString());
                return false;
            }
            if (TextUtils.isEmpty(lingshouprice.getText().toString())) {
                showToast(lingshouprice.getHint().toString());
                return false;
            }
            if (TextUtils.isEmpty(kucun.getText().toString())) {
                showToast(kucun.getHint().toString());
                return false;
            }
        }
        if (!Constants.isYzxmChannel && TextUtils.isEmpty(tuiguangprice.getText().toString())) {
            showToast(tuiguangprice.getHint().toString());
            return false;
        }
        if (selectList == null || selectList.size() == 0) {
            showToast("请添加商品描述");
            return false;
        }
        return true;
    }

    /**
     * Builds the request body; status becomes publishStatus (0 draft, 1 publish) and haveCarriage
     * is always "0". Plain mode sends prices and stock as raw strings. Spec mode sends propertys
     * as a JSON object in insertion order, e.g. Color with "Red；Blue" becomes
     * {"Color":["Red","Blue"]}. Without spec data, propertys is "{}" and skuList is empty.
     */
    public Map getMap(int status) {
        Map map = new HashMap();
        map.put("popTitle", goodtitle.getText().toString());
        if (!imvSwitch.isSelected()) {
            map.put("marketPrice", shichangprice.getText().toString());
            map.put("salePrice", lingshouprice.getText().toString());
            map.put("stock", kucun.getText().toString());
        }
        if (!Constants.isYzxmChannel) {
            map.put("rebateAmount", tuiguangprice.getText().toString());
        }
        map.put("haveCarriage", "0");
        map.put("imageUrls", heardurl);
        map.put("popDescription", StringUtils.join(imagelists, ","));//七牛图片路径
        map.put("publishStatus", status + "");// 0:草稿箱  1:发布
        if (imvSwitch.isSelected()) {
            Map<String, String[]> propertysMap = new LinkedHashMap<>();
            if (specSettingDataBean != null && specSettingDataBean.beanlist != null) {
                for (SpecSettingBean bean : specSettingDataBean.beanlist) {
                    propertysMap.put(bean.title, bean.content.split("；"));
                }
            }
            map.put("propertys", JSON.toJSONString(propertysMap));
            List skuList = new ArrayList();
            if (specSettingDataBean != null && specSettingDataBean.allEditBeanlist != null) {
                Map skuMap;
                for (SpecSettingEditBean bean : specSettingDataBean.allEditBeanlist) {
                    skuMap = new HashMap();
                    skuMap.put("originalPrice", bean.originalPrice);
                    skuMap.put("price", bean.salePrice);
                    skuMap.put("productImageUrl", bean.image);
                    skuMap.put("skuPropertys", bean.title);
                    // An empty SKU stock is sent as "0". productId is added only when positive, as
                    // it is for SKUs loaded from the server in onSuccess.
                    skuMap.put("stockNumber", TextUtils.isEmpty(bean.stock) ? "0" : bean.stock);
                    if (bean.productId > 0) {
                        skuMap.put("productId", bean.productId);
                    }
                    skuList.add(skuMap);
                }
            }
            map.put("skuList", skuList);
        }
        return map;
    }

    /**
     * Splits the comma-joined description URLs; String.split drops trailing empty entries, and the
     * caller skips any empty ones left in the middle.
     */
    private String[] Getimagelist(String paths) {
        String[] list = paths.split(",");

        return list;
    }

    /*********************************************************************************
     * 网络请求成功
     *********************************************************************************
     */
    @Override
    public void onSuccess(Object result) {
        if (result instanceof SipcMMBaseBean) {
            closeProcess();
            SipcMMBaseBean sipcMMBaseBean = (SipcMMBaseBean) result;
            if (sipcMMBaseBean.getStatus() == CODE_200) {
                finish();
            } else {
                if (!TextUtils.isEmpty(sipcMMBaseBean.msg)) {
                    showToast(sipcMMBaseBean.msg);
                }
            }
        } else if (result instanceof PopSpuBean) {
            PopSpuBean popSpuBean = ((PopSpuBean) result);
            if (popSpuBean != null && popSpuBean.data != null) {
                bean = popSpuBean.data;
                // A non-null skuList puts the form in spec mode and rebuilds the spec data in the
                // shape the spec screens and getMap expect.
                if (bean.skuList != null) {
                    initSwitch(true);
                    specSettingDataBean = new SpecSettingDataBean();
                    specSettingDataBean.beanlist = new ArrayList<>();
                    specSettingDataBean.allEditBeanlist = new ArrayList<>();
                    if (bean.properties != null) {
                        SpecSettingBean settingBean;
                        StringBuilder sb;
                        for (PopSpuBean.DataBean.PropertiesBean propertiesBean : bean.properties) {
                            settingBean = new SpecSettingBean();
                            settingBean.title = propertiesBean.propertyName;
                            if (propertiesBean.propertyValue != null) {
                                sb = new StringBuilder();
                                for (String s : propertiesBean.propertyValue) {
                                    sb.append(s).append("；");
                                }
                                // Drops the trailing separator: values Red and Blue build
                                // "Red；Blue；", which becomes "Red；Blue".
                                settingBean.content = sb.substring(0, sb.length() - 1);
                            }
                            specSettingDataBean.beanlist.add(settingBean);
                        }
                    }
                    if (bean.skuList != null) {
                        SpecSettingEditBean editBean;
                        for (PopSpuBean.DataBean.SkuListBean skuListBean : bean.skuList) {
                            editBean = new SpecSettingEditBean();
                            editBean.title = skuListBean.skuPropertys;
                            // titleArr splits the SKU's combined property string on the same
                            // full-width semicolon used for property values.
                            editBean.titleArr = Arrays.asList(skuListBean.skuPropertys.split("；"));
                            editBean.originalPrice = skuListBean.originalPrice + "";
                            editBean.salePrice = skuListBean.price + "";
                            editBean.stock = skuListBean.stockNumber + "";
                            editBean.image = skuListBean.productImageUrl;
                            editBean.productId = skuListBean.productId;
                            specSettingDataBean.allEditBeanlist.add(editBean);
                        }
                    }
                    setTvSpecSetting();
                } else {
                    // Without SKUs the plain price and stock fields are filled instead.
                    shichangprice.setText(bean.marketPrice);
                    lingshouprice.setText(bean.salePrice);
                    kucun.setText(bean.stock + "");
                }
                goodtitle.setText(bean.popTitle);
                // The cover URL is already remote, so canRequest passes without a new cover
                // upload.
                heardurl = bean.imageUrls;
                Glide.with(PopFaBuAct.this).load(heardurl).into(fengimage);
                tuiguangprice.setText(bean.rebateAmount);


                // Loaded description URLs go into both selectList and Cselectlist. They contain
                // the image domain, so message 1 keeps them rather than uploading them again.
                if (!TextUtils.isEmpty(bean.popDescription)) {
                    String[] weburllist = Getimagelist(bean.popDescription);
                    for (String s : weburllist) {
                        LocalMedia media = new LocalMedia();
                        if (!TextUtils.isEmpty(s)) {
                            media.setPath(s);
                            selectList.add(media);
                            Cselectlist.add(s);
                        }
                    }
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onError(String msg) {
        closeProcess();
        showToast(msg);
    }

    @Override
    public void closeRefresh() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    if (MaxCount == 1) {
                        chengeselectList = PictureSelector.obtainMultipleResult(data);
                        for (LocalMedia media : chengeselectList) {
                            Log.i("ddd", "压缩---->" + media.getCompressPath());
                            Log.i("ddd", "原图---->" + media.getPath());
                            Log.i("ddd", "裁剪---->" + media.getCutPath());
                            if (media.getPath() != null && media.getPath().startsWith("content://")) {
                                try {
                                    media.setPath(getPhotoFromPhotoAlbum.getRealPathFromUri(PopFaBuAct.this, Uri.parse(media.getPath())));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    media.setPath(copyToCache(media.getPath()));
                                }
                                DzqLogUtil.showLogE("ddd", "原图----2>" + media.getPath());
                            }
                        }

                        // The first pick becomes the cover. Clearing heardurl makes canRequest
                        // block until the new upload finishes, and HeardGetIstoken starts that
                        // upload.
                        if (chengeselectList.size() > 0) {
                            Glide.with(PopFaBuAct.this).load(chengeselectList.get(0).getPath()).into(fengimage);
                            headFile = new File(chengeselectList.get(0).getPath());
                            heardurl = "";
                            HeardGetIstoken();
                        }
                    } else {
                        // The picker result replaces selectList outright; the picker was given
                        // selectList as its preselection, with the server images already removed
                        // by photo().
                        selectList = PictureSelector.obtainMultipleResult(data);
                        for (LocalMedia media : selectList) {
                            Log.i("ddd", "压缩---->" + media.getCompressPath());
                            Log.i("ddd", "原图---->" + media.getPath());
                            Log.i("ddd", "裁剪---->" + media.getCutPath());
                            if (media.getPath() != null && media.getPath().startsWith("content://")) {
                                try {
                                    media.setPath(getPhotoFromPhotoAlbum.getRealPathFromUri(PopFaBuAct.this, Uri.parse(media.getPath())));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    media.setPath(copyToCache(media.getPath()));
                                }
                                DzqLogUtil.showLogE("ddd", "原图----2>" + media.getPath());
                            }
                        }

                        // In edit mode the server images removed in photo() are put back in front
                        // of the new picks. Each is inserted at its own index, so Cselectlist [a, b]
                        // makes the list start a, b.
                        if (bean != null) {
                            for (int i = 0; i < Cselectlist.size(); i++) {
                                LocalMedia media = new LocalMedia();
                                media.setPath(Cselectlist.get(i));
                                selectList.add(i, media);
                            }
                        }
                        // The adapter is refreshed only when something is selected.
                        if (selectList.size() > 0) {
                            adapter.setList(selectList);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        }
    }


    /**
     * Drives the upload chain. Message 1 is one step of the description walk: a remote path is
     * recorded and the step posts itself again, while a local path becomes uploadFile and a token
     * request, which then posts message 4. When index passes the end, the item is submitted. For
     * example, [remote A, local B] records A, uploads B, then submits with imagelists [A,
     * IMG_DOMAIN+key].
     */
    public Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                if (index < selectList.size()) {
                    if (selectList.get(index).getPath().contains(Constants.IMG_DOMAIN)) {
                        imagelists.add(selectList.get(index).getPath());
                        index++;
                        mHandler.sendEmptyMessage(1);
                    } else {
                        file = new File(selectList.get(index).getPath());
                        uploadFile = file;
                        GetIstoken();
                    }
                } else {
                    if (addNewGoods) {
                        SubMit();
                    } else {
                        SubUpdateMit();
                    }
                }
            } else if (msg.what == 4) {
                // Message 4 uploads uploadFile, the description image chosen in message 1, with the
                // token GetIstoken has just stored. Files above 1 MB (1048576 bytes) go up in 512
                // KB (524288-byte) chunks; smaller ones are sent in one request.
                Configuration config = new Configuration.Builder().chunkSize(512 * 1024)    // 分片上传时，每片的大小
                        .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                        .connectTimeout(10)           // 链接超时，单位秒
                        .useHttps(true)              // 是否使用https上传域名
                        .responseTimeout(60)          // 服务器响应超时，单位秒
                        .zone(FixedZone.zone0)        // 设置区域
                        .build();
                UploadManager uploadManager = new UploadManager(config);
                // The object key is a fixed folder prefix plus the local file name, and the public
                // URL is IMG_DOMAIN plus this key.
                String key = "AndroidIdCard/" + uploadFile.getName();
                uploadManager.put(uploadFile, key, qiniutoken,
                        new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject res) {
                                if (info.isOK()) {
                                    //表示上传完成
                                    selectList.get(index).setPath(Constants.IMG_DOMAIN + key);
                                    imagelists.add(Constants.IMG_DOMAIN + key);
                                    index++;
                                    // The completion callback advances the walk itself: it posts
                                    // message 1 for the next image or submits when this was the
                                    // last one.
                                    if (index < selectList.size()) {
                                        mHandler.sendEmptyMessage(1);
                                    } else {
                                        if (addNewGoods) {
                                            SubMit();
                                        } else {
                                            SubUpdateMit();
                                        }
                                    }
                                } else {
                                    // On a failed upload the run is abandoned: the progress dialog
                                    // closes and index and imagelists are reset, so the next
                                    // publish tap starts again from the first image.
                                    closeProcess();
                                    index = 0;
                                    imagelists.clear();
                                    showToast("网络失败,请重新发布");
                                }
                                Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                            }
                        }, null);
            }else if (msg.what==5){
                // Message 5 uploads the cover (headFile) with the same settings. Success only sets
                // heardurl, and no progress dialog is involved, so failure only shows a toast.
                Configuration config = new Configuration.Builder().chunkSize(512 * 1024)    // 分片上传时，每片的大小
                        .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                        .connectTimeout(10)           // 链接超时，单位秒
                        .useHttps(true)              // 是否使用https上传域名
                        .responseTimeout(60)          // 服务器响应超时，单位秒
                        .zone(FixedZone.zone0)        // 设置区域
                        .build();
                UploadManager uploadManager = new UploadManager(config);
                String key = "AndroidIdCard/" + headFile.getName();
                uploadManager.put(headFile, key, qiniutoken,
                        new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject res) {
                                if (info.isOK()) {
                                    //表示上传完成
                                    heardurl = Constants.IMG_DOMAIN + key;
                                } else {
                                    showToast("网络失败,请重新发布");
                                }
                                Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                            }
                        }, null);
            }
            // Returning false lets Handler also call its own handleMessage, which does nothing for
            // this plain Handler.
            return false;
        }
    });

    private String copyToCache(String path) {
        try {
            File out = File.createTempFile("pick", ".jpg", getCacheDir());
            try (InputStream in = getContentResolver().openInputStream(Uri.parse(path));
                 OutputStream os = new FileOutputStream(out)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    os.write(buf, 0, n);
                }
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return path;
        }
    }

    private void photo(int maxNum) {
        //先移除已有的原图链接，回调后再补回
        for (int i = 0; i < Cselectlist.size(); i++) {
            // Stepping j back after a removal keeps the scan on the element that shifted into slot
            // j, so adjacent matching entries are removed too.
            for (int j = 0; j < selectList.size(); j++) {
                if (selectList.get(j).getPath().equals(Cselectlist.get(i))) {
                    selectList.remove(j);
                    j--;
                }
            }
        }

        // Multiple-selection picker for 1 to maxNum images without crop or compression,
        // preselecting the local images that remain in selectList.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .maxSelectNum(maxNum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(false)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .selectionMedia(selectList)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 更换图片
     */
    private void changephoto(int max) {
        // Single-selection picker for the cover, preselecting the previous cover pick from
        // chengeselectList.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(false)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .selectionMedia(chengeselectList)// 是否传入已选图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }

    /**
     * Fetches an upload token for the current description image; on status 200 it stores the token
     * and posts message 4. Other statuses go to openLogin, and a request error closes the progress
     * dialog so the user can publish again.
     */
    public void GetIstoken() {
        MultipleRequestsUtil.getAppUploadToken(this, new RetrofitListener<ResultBean>() {

            @Override
            public void onSuccess(ResultBean object) {
                if (object.status == CODE_200) {
                    qiniutoken = object.msg;
                    mHandler.sendEmptyMessage(4);
                } else {
                    openLogin(object);
                }

            }

            @Override
            public void onError(String msg) {
                showToast(msg);
                closeProcess();
            }

            @Override
            public void closeRefresh() {
            }

        });
    }

    /**
     * Same token fetch for the cover, posting message 5; errors only show a toast, since no
     * progress dialog is open on this path.
     */
    public void HeardGetIstoken() {
        MultipleRequestsUtil.getAppUploadToken(this, new RetrofitListener<ResultBean>() {

            @Override
            public void onSuccess(ResultBean object) {
                if (object.status == CODE_200) {
                    qiniutoken = object.msg;
                    mHandler.sendEmptyMessage(5);
                } else {
                    openLogin(object);
                }

            }

            @Override
            public void onError(String msg) {
                showToast(msg);

            }

            @Override
            public void closeRefresh() {
            }

        });

    }


    @Override
    public void addimage() {
        MaxCount = 5;
        photo(MaxCount);
    }

    @Override
    public void deleteimage(int position) {
        if (position < selectList.size()) {
            selectList.remove(position);
            if (position <= Cselectlist.size() - 1) {
                Cselectlist.remove(position);
            }
            adapter.setList(selectList);
        }
    }

    @Override
    public void changeimage(int position) {
        MaxCount = 5;
        photo(MaxCount);
    }

    /**
     * Shows the promotion-fee guide once: the preference defaults to true and is cleared before
     * showing. The one-second delay lets layout finish so tvPromotionFee has a screen position and
     * height. The panel's top margin is the label's screen y minus the status bar plus three
     * quarters of its height, e.g. 900 − 75 + 90 = 915 for a 120px-high label.
     */
    private void showPop() {
        boolean isShowPop = SharedPreferencesUtil.getBoolean(PopFaBuAct.this, "key_promotionfee_pop", true);
        if (isShowPop) {
            SharedPreferencesUtil.putBoolean(PopFaBuAct.this, "key_promotionfee_pop", false);
            imvSwitch.postDelayed(() -> {
                View dialogView = LayoutInflater.from(PopFaBuAct.this).inflate(R.layout.lay_promotion_fee_guide_dialog, null, false);
                Dialog dialog = new Dialog(PopFaBuAct.this, R.style.promtDialog);
                dialog.setContentView(dialogView);
                dialog.setCanceledOnTouchOutside(false);
                Window window = dialog.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.TOP | Gravity.LEFT;
                window.setLayout(TDevice.getScreenWidth(), window.getAttributes().height);
                window.setAttributes(lp);
                FrameLayout layClose = dialogView.findViewById(R.id.lay_close);
                layClose.setOnClickListener(v -> dialog.dismiss());
                int[] location = new int[2];
                tvPromotionFee.getLocationOnScreen(location);
                FrameLayout layMain = dialogView.findViewById(R.id.lay_main);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layMain.getLayoutParams();
                params.topMargin = location[1] - TDevice.getStatusBarHeight(PopFaBuAct.this) + (int) (tvPromotionFee.getHeight() * 0.75D);
                layMain.setLayoutParams(params);

                dialog.show();
            }, 1000);
        }
    }

    /**
     * Confirmation dialog for spec mode, listing every SKU and the entered promotion fee. The
     * local tvPromotionFee hides the field of the same name. Confirming runs fabuGoods and then
     * dismisses the dialog.
     */
    private void fabuGoodPop() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.lay_fabu_good_pop, null, false);
        Dialog dialog = CustomDialog.createDialog(this, dialogView, Gravity.CENTER, false);
        TextView tvPromotionFee = dialogView.findViewById(R.id.tv_promotion_fee);
        tvPromotionFee.setText(tuiguangprice.getText().toString());
        DG_ListView listView = dialogView.findViewById(R.id.lay_list);
        listView.setFocusable(false);
        if (specSettingDataBean != null && specSettingDataBean.allEditBeanlist != null) {
            listView.setAdapter(new SpecSettingPopAdapter(this, specSettingDataBean.allEditBeanlist));
            ScrollView scrollView = dialogView.findViewById(R.id.scroll_main);
            scrollView.smoothScrollTo(0, 20);
        }
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        TextView tvFabu = dialogView.findViewById(R.id.tv_fabu);
        tvFabu.setOnClickListener(v -> {
            fabuGoods();
            dialog.dismiss();
        });
    }
}
