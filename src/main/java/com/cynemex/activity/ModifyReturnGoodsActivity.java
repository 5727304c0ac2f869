/*
 * Lets the user edit an existing after-sale request. The record passed in the launching intent
 * gives a refund number, and the server's detail for that number fills in the goods list, reason,
 * quantity, remark and evidence images; submit posts the edited fields back. Picked images go into
 * imgList, which the grid adapter, the Qiniu upload callbacks and submit all share. Each image is
 * uploaded as soon as it is picked, with the token fetched at start, and flag and uploadCount hold
 * submit back while uploads run. Quantity changes re-query the refund amounts, which needs rgBean
 * from the detail request first.
 */
package com.cynemex.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.cynemex.R;
import com.cynemex.adapter.ReturnImgAdapter;
import com.cynemex.adapter.UpdataAfterSaleGoodsAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.AferSalesStaticBean;
import com.cynemex.bean.ModifyReturnGoodsBean;
import com.cynemex.bean.NumberBean;
import com.cynemex.bean.ResultBean;
import com.cynemex.bean.ReturnImageBean;
import com.cynemex.bean.StringBean;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.CustomDialog;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.GsonUtil;
import com.cynemex.utils.MultipleRequestsUtil;
import com.cynemex.utils.PicUtil;
import com.cynemex.utils.PromptDialog;
import com.cynemex.utils.TDevice;
import com.cynemex.utils.decoration.RecycleViewDivider;
import com.cynemex.view.RegionNumberEditText;
import com.cynemex.view.TitleView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Serves as its own callback for three sources: clicks reported by CustomDialog dialogs, clicks on
 * its own views, and quantity changes from RegionNumberEditText.
 */
public class ModifyReturnGoodsActivity extends BaseActivity implements CustomDialog.DialogClick, View.OnClickListener, RegionNumberEditText.NumChange {
    private TitleView title;
    private RecyclerView mRecyclerView;
    private ReturnImgAdapter adapter;
    /**
     * Evidence images in grid order. Unless the grid is full, the list ends with one placeholder
     * entry, with no bitmap and an empty URL, that acts as the add slot. The pick and delete paths
     * keep it to 8 entries.
     */
    private List<ReturnImageBean> imgList;
    private TextView submit;
    private TextView return_duc;
    private TextView return_price;
    private TextView text_num;
    private TextView add;
    private TextView return_glod;
    private TextView reasonTitle;
    private TextView cause;
    private EditText problem_escription;
    private TextView sub;
    private UpdataAfterSaleGoodsAdapter goodsAdapter;
    private RegionNumberEditText num;
    private View num_box;
    /**
     * Filled by GetIstoken. Each upload reads whatever value it holds at the moment the upload
     * starts.
     */
    private String qiniutoken = "";
    /**
     * True when submit may run. It goes false at each pick and turns true again once uploadCount
     * falls to zero.
     */
    private boolean flag = true;
    /**
     * Number of uploads that have started but have not yet called back.
     */
    private int uploadCount = 0;
    private RecyclerView mRecGood;
    /**
     * Read from the intent extra "dataBean". It supplies the refundNo for the detail request, and
     * on submit the refundNo, productId and orderNo.
     */
    private AferSalesStaticBean dataBean;
    /**
     * Detail response. It is null until getHuiXianData parses a reply, and getNumberPrice reads
     * the order number and product id from it.
     */
    private ModifyReturnGoodsBean rgBean;
    /**
     * 1 means a goods return with a quantity box; any other value means refund only. It stays 0
     * until the detail loads.
     */
    private int refundType;
    private String obj;
    private View img_title;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrun_goods);
        initData();

    }

    /**
     * Binds the views, then sets up the image grid as 4 columns with 10dp white gaps both ways,
     * starting from a single placeholder. After that it requests the record detail and the upload
     * token. Both requests answer later, so getHeadView and getData have already bound the views
     * and created imgList by the time initData(bean) writes into them.
     */
    private void initData() {
        this.title = (TitleView) findViewById(R.id.title);

        this.mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        this.submit = (TextView) findViewById(R.id.submit);
        this.submit.setOnClickListener(this);

        int devide_height = TDevice.dp2px(10);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                getAntContext(), RecyclerView.HORIZONTAL, devide_height, getResources().getColor(R.color.white)));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                getAntContext(), RecyclerView.VERTICAL, devide_height, getResources().getColor(R.color.white)));
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(manager);
        adapter = new ReturnImgAdapter();
        mRecyclerView.setAdapter(adapter);
        getHeadView();
        adapter.setFooterView(getFooter(mRecyclerView));
        adapter.setNewData(getData());

        adapter.setOnItemChildClickListener(getChildClick());
        dataBean = (AferSalesStaticBean) getIntent().getSerializableExtra("dataBean");
        // Only with a record from the intent is the form filled in; without one, submit later
        // stops with a toast.
        if (dataBean != null) {
            getHuiXianData();
        }
        // The token is requested up front so it is usually held before the first image is picked.
        GetIstoken();
    }

    /**
     * Binds the header fields and lays out the goods list vertically with 1px dividers. Nested
     * scrolling is off, so the list moves with the page instead of scrolling on its own.
     */
    private void getHeadView() {
        mRecGood = (RecyclerView) findViewById(R.id.mRecGood);
        reasonTitle = (TextView) findViewById(R.id.tv_title);
        cause = (TextView) findViewById(R.id.cause);
        num_box = findViewById(R.id.num_box);
        sub = (TextView) findViewById(R.id.sub);
        add = (TextView) findViewById(R.id.add);
        return_price = (TextView) findViewById(R.id.return_price);
        return_glod = (TextView) findViewById(R.id.return_glod);
        return_duc = (TextView) findViewById(R.id.return_duc);
        num = (RegionNumberEditText) findViewById(R.id.num);
        problem_escription = (EditText) findViewById(R.id.problem_escription);
        img_title = (View) findViewById(R.id.img_title);
        text_num = (TextView) findViewById(R.id.text_num);

        mRecGood.setLayoutManager(new LinearLayoutManager(ModifyReturnGoodsActivity.this));
        mRecGood.addItemDecoration(new RecycleViewDivider(
                getAntContext(), RecyclerView.VERTICAL, 1, getResources().getColor(R.color.white)));
        goodsAdapter = new UpdataAfterSaleGoodsAdapter();
        mRecGood.setAdapter(goodsAdapter);
        mRecGood.setNestedScrollingEnabled(false);

        cause.setOnClickListener(this);
    }

    /**
     * Fills the form from the detail response and attaches the quantity and remark listeners, so
     * those controls do nothing until the detail has loaded. The whole body sits in one try, so an
     * exception part way through leaves the rest of the form unset, with only a stack trace.
     */
    private void initData(ModifyReturnGoodsBean bean) {
        title.setCentreText("修改售后信息");
        if (bean.getData() == null) {
            return;
        }
        try {
            goodsAdapter.setNewData(bean.getData().getList());
            refundType = bean.getData().getRefundType();
            cause.setText(bean.getData().getRefundReason());
            if (bean.getData().getUserRemark() != null) {
                problem_escription.setText(bean.getData().getUserRemark());
                text_num.setText(bean.getData().getUserRemark().length() + "/100");
            }

            return_glod.setText("" + bean.getData().getGoldNum());
            return_price.setText("¥" + bean.getData().getRefundAmount());
            // Uses the same message format as setNumberData, so a change to the wording must be
            // made in both places.
            return_duc.setText("最多¥" + (bean.getData().getRefundAmount() + bean.getData().getGoldNum()) + "，含金币" + bean.getData().getGoldNum() + "和现金¥" + bean.getData().getRefundAmount());
            num.setText("" + bean.getData().getRefundNum());
            // The quantity bound comes from the first goods item only; the plus button below caps
            // by the same value.
            num.setRegion(bean.getData().getList().get(0).getProductNum(), 1);

            num.setTextWatcher();
            // Minus resets empty text to 1 and otherwise decrements with a floor of 1: "3" gives
            // "2", "2" gives "1", and "1" becomes 0 and is shown as "1". Non-numeric text is left
            // as it is.
            sub.setOnClickListener(view -> {
                if (TextUtils.isEmpty(num.getText())) {
                    num.setText("1");
                } else {
                    try {
                        int count = Integer.parseInt(num.getText().toString());
                        count--;
                        if (count > 1) {
                            num.setText("" + count);
                        } else {
                            num.setText("1");
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            });

            // Plus caps at the first item's productNum. With 5, "4" gives "5", and "5" becomes 6
            // and is shown as "5".
            add.setOnClickListener(view -> {
                if (TextUtils.isEmpty(num.getText())) {
                    num.setText("1");
                } else {
                    try {
                        int count = Integer.parseInt(num.getText().toString());
                        count++;
                        num.setText("" + (count < bean.getData().getList().get(0).getProductNum() ? count : bean.getData().getList().get(0).getProductNum()));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            });

            problem_escription.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (charSequence.length() <= 100) {
                        text_num.setText(charSequence.length() + "/100");
                    } else {
                        // Setting the cut text calls this watcher again with length 100. For
                        // example, pasting up to 105 characters keeps the first 100 and shows
                        // "100/100".
                        problem_escription.setText(charSequence.toString().substring(0, 100));
                        text_num.setText("100/100");
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // The quantity box is only hidden for a refund; its value is still sent on submit.
            if (refundType == 1) {
                reasonTitle.setText("退货原因");
                cause.setHint("请选择退货原因");
                num_box.setVisibility(View.VISIBLE);
            } else {
                reasonTitle.setText("退款原因");
                cause.setHint("请选择退款原因");
                num_box.setVisibility(View.GONE);
            }

            // Split pieces that are empty are skipped, so "a,,b" gives two images, at indices 0
            // and 2. Any images picked before the detail arrived are dropped by the clear.
            if (bean.getData().getImageUrls() != null) {
                String[] imgs = bean.getData().getImageUrls().split(",");
                imgList.clear();
                for (int i = 0; i < imgs.length; i++) {
                    if (!TextUtils.isEmpty(imgs[i])) {
                        this.imgList.add(new ReturnImageBean(i, imgs[i]));
                    }
                }

                // A placeholder is added only below 8 entries: "a,b" gives [a, b, placeholder].
                // Eight URLs fill the grid with no add slot.
                if (imgList.size() < 8) {
                    this.imgList.add(new ReturnImageBean(imgList.size() - 1, ""));
                }
                adapter.setNewData(imgList);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Delete removes the tapped entry, then appends a placeholder only if the new last entry is an
     * image. That only happens when the grid was full: deleting one of 8 images leaves 7 images
     * plus a placeholder. If the placeholder is already last, nothing is added. The add slot opens
     * the photo dialog only after the storage permission check passes.
     */
    private BaseQuickAdapter.OnItemChildClickListener getChildClick() {
        return (adapter, view, position) -> {
            if (view.getId() == R.id.del_img) {
                imgList.remove(position);
                if (imgList.get(imgList.size() - 1).getBitmap()!=null ||!TextUtils.isEmpty(imgList.get(imgList.size() - 1).getImgUrl())){
                    imgList.add(new ReturnImageBean(imgList.size() - 1, ""));
                }
                adapter.setNewData(imgList);
            } else if (view.getId() == R.id.lay_add) {
                if (CommonUtils.hasStoragePer(ModifyReturnGoodsActivity.this)) {
                    CustomDialog.selectPhoto(ModifyReturnGoodsActivity.this, ModifyReturnGoodsActivity.this);
                }
            }
        };
    }

    /**
     * Inflates the footer with the grid's parent providing layout params but without attaching it,
     * since the adapter adds it itself.
     */
    private View getFooter(RecyclerView mRecyclerView) {
        return LayoutInflater.from(this).inflate(R.layout.view_56height, (ViewGroup) mRecyclerView.getParent(), false);
    }


    private List<ReturnImageBean> getData() {
        imgList = new ArrayList<>();
        imgList.add(new ReturnImageBean(0, ""));
        return imgList;
    }

    /**
     * Reason entries copy their label into cause. A view with id submit reported here finishes the
     * activity. Album and camera start the pickers, whose results come back in onActivityResult.
     */
    @Override
    public void dialogClick(View view) {
        switch (view.getId()) {
            case R.id.reasons1:
            case R.id.reasons2:
            case R.id.reasons3:
            case R.id.reasons4:
            case R.id.reasons5:
            case R.id.reasons6:
            case R.id.reasons7:
            case R.id.reasons8:
            case R.id.reasons9:
            case R.id.reasons10:
                cause.setText(((TextView) view).getText().toString());
                break;
            case R.id.submit:
                finish();
                break;
            case R.id.album:
                PicUtil.openPhoto(ModifyReturnGoodsActivity.this);
                break;
            case R.id.photograph:
                PicUtil.openCamera(ModifyReturnGoodsActivity.this);
                break;
        }
    }


    /**
     * Shows the amounts recalculated by getNumberPrice.
     */
    private void setNumberData(NumberBean nb) {
        return_glod.setText("" + nb.getData().getGoldNum());
        return_duc.setText("最多¥" + (nb.getData().getRefundAmount() + nb.getData().getGoldNum()) + "，含金币" + nb.getData().getGoldNum() + "和现金¥" + nb.getData().getRefundAmount());
        return_price.setText("¥" + nb.getData().getRefundAmount());
    }

    /**
     * Reacts only to camera or gallery results with RESULT_OK. The bean keeps the path even when
     * decodeFile returns null, so the upload still runs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == PicUtil.CODE_CAMERA_PIC || requestCode == PicUtil.CODE_SELECT_PIC) && resultCode == RESULT_OK) {
            try {
                obj = PicUtil.onActivityResult(this, requestCode, resultCode, data).toString();
                DzqLogUtil.showLogE("obj = " + obj);
                if (TextUtils.isEmpty(obj)) {
                    return;
                }

                Bitmap bm = BitmapFactory.decodeFile(obj);
                if (bm != null) {
                    DzqLogUtil.showLogE("bm != null");
                }
                ReturnImageBean rib = new ReturnImageBean(imgList.size() - 1, obj, bm);

                // Below 8 entries the image goes in just before the placeholder: [a, placeholder]
                // becomes [a, new, placeholder]. At 8 it replaces the last entry, which leaves the
                // grid full with no add slot.
                if (this.imgList.size() < 8) {
                    this.imgList.add(this.imgList.size() - 1, rib);
                } else if (this.imgList.size() == 8) {
                    this.imgList.set(imgList.size() - 1, rib);
                }
                adapter.setNewData(imgList);

                // Blocks submit until the last running upload's callback sets this back to true,
                // so the form cannot be sent while a new image still has no URL.
                flag = false;
                uploadCount++;
                uploadImg(obj, rib);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The reason dialog is chosen by refundType, so it shows return reasons or refund reasons to
     * match the loaded record.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cause:
                CustomDialog.selectReasonsReturn(ModifyReturnGoodsActivity.this, refundType, this);
                break;
            case R.id.submit:
                if (flag) {
                    getSumbit();
                } else {
                    showToast("图片上传中，请稍后再试");
                }
                break;
        }
    }

    /**
     * The object key is the fixed prefix plus the file name. The callback writes the URL onto the
     * same bean that sits in imgList, so submit sees it without any list rebuild.
     */
    private void uploadImg(String path, ReturnImageBean rib) {
        File img = new File(path);

        //key
        String key = "AndroidAfterSale/" + img.getName();
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(60)          // 服务器响应超时
                .zone(FixedZone.zone0)        // 设置区域
                .build();

        UploadManager uploadManager = new UploadManager(config);
        uploadManager.put(img, key, qiniutoken,//调用七牛获取的token
                (key1, info, response) -> {
                    //info包含上传结果信息
                    //key 上传空间图片名称
                    DzqLogUtil.showLogE("qiniu", key1 + "\r\n " + GsonUtil.toJsonStr(info) + "\r\n " + response + "");
                    if (info.isOK()) {          //上传成功
                        // Only this path gives an image a URL. An image whose upload has not
                        // called back yet has none and is skipped when the URLs are joined.
                        rib.setImgUrl(Constants.IMG_DOMAIN + key1);
                    } else {                 //上传失败
                        // Undoes the slot this image took in onActivityResult. If the list is at
                        // 8 with no add placeholder left, removing the image puts a new one back
                        // at the end. Otherwise the placeholder is still there and only the image
                        // is removed.
                        if (TextUtils.isEmpty(qiniutoken)) {
                            // When no token was held, a new one is requested so a later pick can
                            // upload; the failed image is not retried.
                            GetIstoken();
                        }
                        if (imgList.size() == 8 && !(imgList.get(7).getBitmap() == null && TextUtils.isEmpty(imgList.get(7).getImgUrl()))) {
                            imgList.remove(rib);
                            imgList.add(new ReturnImageBean(imgList.size() - 1, "", null));
                        } else {
                            imgList.remove(rib);
                        }
                        // The grid refresh and the prompt go through mHandler instead of running
                        // here.
                        mHandler.sendEmptyMessage(1);
                    }
                    // Set back to true, whether the upload succeeded or failed, once no upload
                    // is running, so submit is blocked only while an upload is running.
                    uploadCount--;
                    flag = uploadCount <= 0;
                }, null);
    }

    /**
     * Created without a Looper during construction of the activity, so messages run on the main
     * thread. Message 1 redraws the grid after a failed upload removed its image, and prompts the
     * user to upload again.
     */
    public Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    adapter.setNewData(imgList);
                    new PromptDialog().showText(ModifyReturnGoodsActivity.this.mActivity, "上传失败，请从新上传！");
                    break;
            }
            return false;
        }
    });

    /**
     * 获取七牛上传token
     */
    public void GetIstoken() {
        // Fetches the upload token used by uploadImg. A non-200 status goes to openLogin, and
        // errors are shown as a toast.
        MultipleRequestsUtil.getAppUploadToken(this, new RetrofitListener<ResultBean>() {
            @Override
            public void onSuccess(ResultBean bean) {
                if (bean.status == CODE_200) {
                    // On success the msg field carries the token itself.
                    qiniutoken = bean.msg;
                } else {
                    openLogin(bean);
                }
            }

            @Override
            public void closeRefresh() {

            }

            @Override
            public void onError(String error) {
                showToast(error);
            }
        });
    }

    /**
     * Posts the refundNo with the login token, client version, channel, shop id and user-agent
     * headers. On status 200 it fills the form; otherwise it shows the server's message. Network
     * errors and cancels are ignored, which leaves the form empty.
     */
    private void getHuiXianData() {
        String url = Constants.MODIFYREFUNDETAILSPAGE;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("refundNo", dataBean.getData().getRefundNo());
        params.addHeader("token", CommonUtils.getToken(this));
        params.addHeader("Client-Version", TDevice.getVersionName());
        params.addHeader("Client-Channel", "ANDROID_QQSK");
        params.addHeader("Shop-Id", CommonUtils.getShareId());
        params.addHeader("User-Agent", WebSettings.getDefaultUserAgent(this));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DzqLogUtil.showLogE("cdj", "====修改回显数据====" + result);
                try {
                    Gson gson = GsonUtil.getGson();
                    rgBean = gson.fromJson(result, new TypeToken<ModifyReturnGoodsBean>() {
                    }.getType());
                    // rgBean is kept even when the status is not 200, so getNumberPrice can still
                    // read it afterward.
                    if (rgBean.getStatus() == CODE_200) {
                        initData(rgBean);
                    } else {
                        CustomDialog.TwoMessageOneBtnDialog(ModifyReturnGoodsActivity.this, "提示", rgBean.msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Checks run in this order: a reason is chosen, the grid has at least 2 entries, and a record
     * is present. Because the add slot counts as an entry, [a, placeholder] is the smallest list
     * that passes.
     */
    private void getSumbit() {
        if (TextUtils.isEmpty(cause.getText().toString())) {
            new PromptDialog().showText(this, refundType == 1 ? "请选择退货原因！" : "请选择退款原因！");
            return;
        }
        if (this.imgList == null || this.imgList.size() < 2) {
            showToast("用户凭证中至少上传1张图");
            return;
        }
        // The record only comes with the launching intent, so without it there is nothing to
        // modify.
        if (dataBean == null) {
            showToast("未获取到售后信息，无法提交");
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        // refundNo, productId and orderNo come from the intent record, not from rgBean; reason,
        // quantity and remark come from the form.
        map.put("refundNo", dataBean.getData().getRefundNo());
        map.put("productId", dataBean.getData().getList().get(0).getProductId() + "");
        map.put("refundReason", cause.getText().toString());
        map.put("refundNum", num.getText().toString());
        map.put("refundType", refundType + "");
        map.put("orderNo", dataBean.getData().getOrderNo() + "");
        map.put("userRemark", problem_escription.getText().toString());

        if (this.imgList.size() > 0) {
            StringBuilder sb = new StringBuilder();
            // Joins every non-empty URL with commas, in grid order.
            for (int i = 0; i < this.imgList.size(); i++) {
                if (TextUtils.isEmpty(this.imgList.get(i).getImgUrl())) {
                    continue;
                }
                if (sb.length() == 0) {
                    sb.append(this.imgList.get(i).getImgUrl());
                } else {
                    sb.append(",");
                    sb.append(this.imgList.get(i).getImgUrl());
                }
            }
            // Always put, because the size check above already passed. For example, [a, b,
            // placeholder] gives "a,b".
            map.put("imageUrls", sb.toString());
        }

        Controller2.postMyData1(ModifyReturnGoodsActivity.this,
                Constants.MODIFYALREADYORDERREFUND, map,
                StringBean.class, new RetrofitListener<StringBean>() {
                    @Override
                    public void onSuccess(StringBean bean) {
                        // On success the confirmation dialog's button closes the screen; otherwise
                        // the server's message is shown.
                        if (bean.status == CODE_200) {
                            CustomDialog.okOneDialog(ModifyReturnGoodsActivity.this, "提示", "修改售后信息成功！", view -> finish());
                        } else {
                            CustomDialog.TwoMessageOneBtnDialog(mActivity, "提示", bean.msg);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        showToast(error);
                    }

                    @Override
                    public void closeRefresh() {

                    }
                });
    }

    /**
     * Asks the server for the gold and cash amounts for the current quantity, sending the order
     * number and first product id taken from rgBean. A parse failure leaves the amounts unchanged,
     * and a network error is only logged.
     */
    private void getNumberPrice() {
        String url = Constants.REFUNDPRICECOUNT;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("orderNo", rgBean.getData().getOrderno());
        params.addBodyParameter("productId", "" + rgBean.getData().getList().get(0).getProductId());
        params.addBodyParameter("refundNum", num.getText().toString());
        params.addHeader("token", CommonUtils.getToken(this));
        params.addHeader("Client-Version", TDevice.getVersionName());
        params.addHeader("Client-Channel", "ANDROID_QQSK");
        params.addHeader("Shop-Id", CommonUtils.getShareId());
        params.addHeader("User-Agent", WebSettings.getDefaultUserAgent(this));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DzqLogUtil.showLogE("cdj", "=====" + result);
                try {
                    Gson gson = GsonUtil.getGson();
                    NumberBean nb = gson.fromJson(result, new TypeToken<NumberBean>() {
                    }.getType());
                    setNumberData(nb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DzqLogUtil.showLogE("cdj", "=====err");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * The passed value is not used; getNumberPrice reads the field's current text.
     */
    @Override
    public void numChange(String num) {
        getNumberPrice();
    }
}
