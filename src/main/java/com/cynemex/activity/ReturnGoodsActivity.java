/*
 * Runs an after-sale refund or return form: it loads the order's refund details, lets the user
 * pick a reason, set a return quantity, write a note of up to 100 characters and attach up to
 * eight photos, then posts the application. onCreate picks one of two detail requests by
 * refundType, and the activity's own onSuccess feeds the response to initData, which fills the
 * views and wires the quantity buttons. Each picked photo is uploaded to Qiniu storage with a
 * token fetched at start-up, and pendingUploads with flag keeps submit refused until every upload
 * has completed. Submit goes through getReturnPrice when refundType is 3 and getSumbit otherwise,
 * and success opens AferSalesStaticActivity with the returned refund number.
 */
package com.cynemex.activity;

import android.app.Activity;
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
import com.google.gson.reflect.TypeToken;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.cynemex.R;
import com.cynemex.adapter.AfterSaleGoodsAdapter;
import com.cynemex.adapter.ReturnImgAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.NumberBean;
import com.cynemex.bean.OrderStaticDetailBean;
import com.cynemex.bean.ResultBean;
import com.cynemex.bean.ReturnGoodsBean;
import com.cynemex.bean.ReturnImageBean;
import com.cynemex.bean.StringBean;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.CustomDialog;
import com.cynemex.utils.DoubleUtils;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.GsonUtil;
import com.cynemex.utils.MultipleRequestsUtil;
import com.cynemex.utils.PicUtil;
import com.cynemex.utils.PromptDialog;
import com.cynemex.utils.StringUtils;
import com.cynemex.utils.TDevice;
import com.cynemex.utils.decoration.RecycleViewDivider;
import com.cynemex.view.RegionNumberEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

//退货申请页面
public class ReturnGoodsActivity extends BaseActivity implements CustomDialog.DialogClick, View.OnClickListener, RegionNumberEditText.NumChange, RetrofitListener {
    /**
     * Lists the goods from the refund details response, one row per item.
     */
    private RecyclerView mRecGood;
    /**
     * Last refund details response; getNumberPrice reads the product ID from it, so
     * quantity-driven price requests only work after onSuccess has stored it.
     */
    private ReturnGoodsBean rgBean;
    private AfterSaleGoodsAdapter goodsAdapter;
    /**
     * Qiniu upload token filled by GetIstoken; it stays empty until that request returns, and a
     * failed upload refetches it only while it is still empty.
     */
    private String qiniutoken = "";
    private RecyclerView mRecyclerView;
    private ReturnImgAdapter adapter;
    /**
     * Backing list for the image grid, shared with the adapter through setNewData; while fewer
     * than eight images are held, its last entry is an add tile with no bitmap and an empty URL.
     */
    private List<ReturnImageBean> imgList;
    /**
     * Local file path of the most recently picked image.
     */
    private String obj;
    /**
     * Submit gate. It is false from the moment a picked image starts uploading until every pending
     * upload completes, whether each upload succeeded or failed.
     */
    private boolean flag = true;
    /**
     * Uploads started but not yet completed; onActivityResult raises it and the completion handler
     * lowers it, whatever the outcome.
     */
    private int pendingUploads = 0;
    private TextView cause, sub, add, return_price, return_glod, return_duc;
    private EditText problem_escription;
    private TextView submit;
    private TextView reasonTitle;
    private String orderNo;
    /**
     * Read from the intent, defaulting to 10; 3 selects the pending-shipment detail and submit
     * requests, and 1 shows the image title and return wording.
     */
    private int refundType;
    private RegionNumberEditText num;
    /**
     * Product passed in as the "item" extra; getShowData and getSumbit read its product ID.
     */
    private OrderStaticDetailBean.DataBean.OrderDetailsWarehouseBean.ProductDetailsBean bean;
    private View img_title;
    private View num_box;
    private TextView text_num;
    private final int REQUEST_CODE_CHOOSE = 1;

    /**
     * Sets up a four-column image grid with 10dp white dividers in both directions, binds the
     * header views, seeds the grid with a single add tile, then reads the intent extras and
     * requests refund details; the token request runs last and finishes asynchronously.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrun_goods);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setNestedScrollingEnabled(false);
        submit = findViewById(R.id.submit);
        submit.setOnClickListener(this);
        refundType = getIntent().getIntExtra("refundType", 10);
        int dp10 = TDevice.dp2px(10);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                getAntContext(), LinearLayoutManager.HORIZONTAL, dp10, getResources().getColor(R.color.white)));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                getAntContext(), LinearLayoutManager.VERTICAL, dp10, getResources().getColor(R.color.white)));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        //设置网格布局管理器
        mRecyclerView.setLayoutManager(gridLayoutManager);
        adapter = new ReturnImgAdapter();
        mRecyclerView.setAdapter(adapter);
        getHeadView();
        adapter.setFooterView(getFooter(mRecyclerView));
        // getData replaces imgList with a one-tile list, and the adapter holds that same instance,
        // so later changes to imgList followed by setNewData refresh the grid.
        adapter.setNewData(getData());
        adapter.setOnItemChildClickListener(getChildClick());
        // orderNo and bean must be read before the detail request below, since both request
        // builders use them; getShowData dereferences bean, so the "item" extra is needed unless
        // refundType is 3.
        orderNo = getIntent().getStringExtra("orderno");
        bean = (OrderStaticDetailBean.DataBean.OrderDetailsWarehouseBean.ProductDetailsBean) getIntent().getSerializableExtra("item");
        if (refundType == 3) {
            getShowDaiFaHuoData();
        } else {
            getShowData();
        }

        GetIstoken();
    }

    /**
     * Binds header views; only cause gets a listener here, because the quantity buttons are wired
     * in initData once the limits are known from the response.
     */
    private void getHeadView() {
        mRecGood = findViewById(R.id.mRecGood);
        cause = findViewById(R.id.cause);
        sub = findViewById(R.id.sub);
        add = findViewById(R.id.add);
        return_price = findViewById(R.id.return_price);
        return_glod = findViewById(R.id.return_glod);
        return_duc = findViewById(R.id.return_duc);
        num = findViewById(R.id.num);
        problem_escription = findViewById(R.id.problem_escription);
        img_title = findViewById(R.id.img_title);
        text_num = findViewById(R.id.text_num);
        reasonTitle = findViewById(R.id.tv_title);
        num_box = findViewById(R.id.num_box);
        mRecGood.setLayoutManager(new LinearLayoutManager(this));
        mRecGood.addItemDecoration(new RecycleViewDivider(getAntContext(), LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.transparent)));
        goodsAdapter = new AfterSaleGoodsAdapter();
        mRecGood.setAdapter(goodsAdapter);
        mRecGood.setNestedScrollingEnabled(false);
        cause.setOnClickListener(this);
    }

    /**
     * Fills the goods list and the three price labels from the detail response, sets the quantity
     * range, wires the quantity buttons and the note counter, and picks wording and visibility by
     * refundType and order status.
     */
    private void initData(ReturnGoodsBean returnGoodsBean) {
        goodsAdapter.setNewData(returnGoodsBean.getData().getList());
        return_price.setText("¥" + DoubleUtils.doubleToString(returnGoodsBean.getData().getRefundAmount()));
        if (!StringUtils.isEmpty(returnGoodsBean.getData().getGoldNum() + "")) {
            return_glod.setText("" + DoubleUtils.doubleToString(returnGoodsBean.getData().getGoldNum()) + "");
        } else {
            return_glod.setText("0");
        }

        // The cap line shows the DoubleUtils.add sum of cash refund and gold, then the gold part,
        // then the cash part.
        return_duc.setText("最多¥" + DoubleUtils.add(returnGoodsBean.getData().getRefundAmount(), returnGoodsBean.getData().getGoldNum()) + "，含金币" + DoubleUtils.doubleToString(returnGoodsBean.getData().getGoldNum()) + "和现金¥" + DoubleUtils.doubleToString(returnGoodsBean.getData().getRefundAmount()));


        //设置 退货数量
        num.setRegion(returnGoodsBean.getData().getList().get(0).getProductNum() - returnGoodsBean.getData().getList().get(0).getRefundNumber(), 1);
        num.setTextWatcher();
        // Decrements the quantity with a floor of 1: 3 becomes 2, while 2 and 1 both become 1;
        // empty text resets to 1 and non-numeric text is only logged.
        sub.setOnClickListener(view -> {
            if (TextUtils.isEmpty(num.getText())) {
                num.setText("1");
            } else {
                try {
                    int n = Integer.parseInt(num.getText().toString());
                    --n;
                    if (n > 1) {
                        num.setText(n + "");
                    } else {
                        num.setText("1");
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
        // Increments the quantity, clamped to the first item's bought count: with 5 bought, 4
        // becomes 5 and 5 stays 5.
        add.setOnClickListener(view -> {
            if (TextUtils.isEmpty(num.getText())) {
                num.setText("1");
            } else {
                try {
                    int n = Integer.parseInt(num.getText().toString());
                    ++n;
                    if (n < returnGoodsBean.getData().getList().get(0).getProductNum()) {
                        num.setText(n + "");
                    } else {
                        num.setText(returnGoodsBean.getData().getList().get(0).getProductNum() + "");
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
        // Keeps the note to 100 characters; longer text is cut to the first 100 and set again,
        // which re-enters onTextChanged with length 100 and shows the full counter.
        problem_escription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() <= 100) {
                    text_num.setText(charSequence.length() + "/100");
                } else {
                    problem_escription.setText(charSequence.toString().substring(0, 100));
                    text_num.setText("100/100");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Only refundType 1 reveals the image section title.
        if (refundType == 1) {
            img_title.setVisibility(View.VISIBLE);
            reasonTitle.setText("退货原因");
            cause.setHint("请选择退货原因");
        } else {
            reasonTitle.setText("退款原因");
            cause.setHint("请选择退款原因");
        }

        // The quantity box is visible only for order status 3 or 4; otherwise it is removed from
        // layout.
        if (returnGoodsBean.getData().getOrderStatus() == 3 || returnGoodsBean.getData().getOrderStatus() == 4) {
            num_box.setVisibility(View.VISIBLE);
        } else {
            num_box.setVisibility(View.GONE);
        }
    }

    /**
     * Applies a recalculated quote from getNumberPrice to the same three labels initData fills,
     * leaving the goods list and quantity limits untouched.
     */
    private void setNumberData(NumberBean numberBean) {
        return_glod.setText("" + DoubleUtils.doubleToString(numberBean.getData().getGoldNum()) + "");
        return_duc.setText("最多¥" + DoubleUtils.add(numberBean.getData().getRefundAmount(), numberBean.getData().getGoldNum()) + "，含金币" + DoubleUtils.doubleToString(numberBean.getData().getGoldNum()) + "和现金¥" + DoubleUtils.doubleToString(numberBean.getData().getRefundAmount()));
        return_price.setText("¥" + DoubleUtils.doubleToString(numberBean.getData().getRefundAmount()));
    }

    /**
     * Handles taps inside grid items: delete and add.
     */
    private BaseQuickAdapter.OnItemChildClickListener getChildClick() {
        return (adapter, view, position) -> {
            if (view.getId() == R.id.del_img) {
                // After removing the tapped entry, a new add tile is appended only when the last
                // entry is a real image (it has a bitmap or URL); e.g. eight images, delete one,
                // seven remain with no tile, so one is added and the size is back to 8.
                imgList.remove(position);
                if (!(imgList.get(imgList.size() - 1).getBitmap() == null && TextUtils.isEmpty(imgList.get(imgList.size() - 1).getImgUrl()))) {
                    imgList.add(new ReturnImageBean(imgList.size() - 1, ""));
                }
                adapter.setNewData(imgList);
            } else if (view.getId() == R.id.lay_add) {
                // The photo source dialog opens only when storage permission is already held.
                if (CommonUtils.hasStoragePer(ReturnGoodsActivity.this)) {
                    CustomDialog.selectPhoto(ReturnGoodsActivity.this, ReturnGoodsActivity.this);
                }
            }
        };
    }

    /**
     * Inflates with the grid's parent for layout params but without attaching, since the adapter
     * attaches the footer itself.
     */
    private View getFooter(RecyclerView recyclerView) {
        return LayoutInflater.from(this).inflate(R.layout.view_56height, (ViewGroup) recyclerView.getParent(), false);
    }

    private List<ReturnImageBean> getData() {
        imgList = new ArrayList<>();
        imgList.add(new ReturnImageBean(0, ""));
        return imgList;
    }

    /**
     * Shared by the reason dialog and the photo source dialog; a reason copies the tapped text
     * into cause, which submit checks is non-empty, and album or photograph start pickers whose
     * result comes back in onActivityResult.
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
            case R.id.album:
                PicUtil.openPhoto(ReturnGoodsActivity.this);
                break;
            case R.id.photograph:
                PicUtil.openCamera(ReturnGoodsActivity.this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only camera and gallery results with RESULT_OK are handled; cancelled picks change
        // nothing.
        if (requestCode == PicUtil.CODE_CAMERA_PIC || requestCode == PicUtil.CODE_SELECT_PIC) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // If the helper returns null, toString throws and the catch below drops the
                    // pick before anything is added.
                    obj = PicUtil.onActivityResult(ReturnGoodsActivity.this, requestCode, resultCode, data).toString();
                    if (TextUtils.isEmpty(obj)) return;
                    Bitmap bitmap = BitmapFactory.decodeFile(obj);
                    // The position argument is the index the image will take, computed before
                    // insertion.
                    ReturnImageBean returnImageBean = new ReturnImageBean(imgList.size() - 1, obj, bitmap);
                    // Below eight entries the image goes just before the add tile, e.g. [a, b,
                    // tile] becomes [a, b, new, tile]; at eight the tile slot is overwritten, so
                    // the list never grows past eight.
                    if (imgList.size() < 8) {
                        imgList.add(imgList.size() - 1, returnImageBean);
                    } else if (imgList.size() == 8) {
                        imgList.set(imgList.size() - 1, returnImageBean);
                    }
                    adapter.setNewData(imgList);
                    // Cleared before the upload starts, so submit is refused until the last pending
                    // completion handler sets the flag back.
                    pendingUploads++;
                    flag = false;
                    uploadImg(obj, returnImageBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Routes the reason field to a dialog filtered by refundType, and submit to the request
     * matching refundType while no upload is pending.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cause:
                CustomDialog.selectReasonsReturn(this, refundType, this);
                break;
            case R.id.submit:
                if (flag) {
                    if (refundType == 3) {
                        getReturnPrice();
                    } else {
                        getSumbit();
                    }
                } else {
                    showToast("图片上传中，请稍后再试");
                }
                break;
        }
    }

    /**
     * Uploads one picked image to Qiniu in zone0 over HTTPS with a 10 s connect and 60 s response
     * timeout; files over 1 MB go up in 512 KB chunks.
     */
    private void uploadImg(String path, ReturnImageBean returnImageBean) {
        File newFile = new File(path);
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)  //分片上传时，每片的大小
                .putThreshhold(1024 * 1024)  // 启用分片上传阀值
                .connectTimeout(10)           //链接超时
                .useHttps(true)               //是否https上传域名
                .responseTimeout(60)          //服务器响应超时
                .zone(FixedZone.zone0)        // 设置区域
                .build();
        UploadManager uploadManager = new UploadManager(config);
        // The key is the folder prefix plus the bare file name, so two files with the same name
        // map to the same key.
        uploadManager.put(newFile, "AndroidAfterSale/" + newFile.getName(), qiniutoken, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        DzqLogUtil.showLogE("qiniu", key + "\r\n " + GsonUtil.toJsonStr(info) + "\r\n " + String.valueOf(response));
                        // On success the bean gets its public URL, which the submit methods later
                        // read; on failure the bean leaves the grid instead.
                        if (info.isOK()) {
                            returnImageBean.setImgUrl(Constants.IMG_DOMAIN + key);
                        } else {
                            // A failure with a token already present does not refetch it.
                            if (TextUtils.isEmpty(qiniutoken)) {
                                GetIstoken();
                            }
                            // With 8 real images there is no add tile, so after removing the failed
                            // image an empty entry is appended.
                            if (imgList.size() == 8 && !(imgList.get(7).getBitmap() == null && TextUtils.isEmpty(imgList.get(7).getImgUrl()))) {
                                imgList.remove(returnImageBean);
                                imgList.add(new ReturnImageBean(imgList.size() - 1, "", null));
                            } else {
                                imgList.remove(returnImageBean);
                            }
                            // Grid refresh and the failure prompt are posted to mHandler, whose
                            // callback runs on the thread that built the activity.
                            mHandler.sendEmptyMessage(1);
                        }
                        // Example: two uploads pending, the first completion leaves 1 and flag
                        // false, the second leaves 0 and flag true.
                        pendingUploads--;
                        flag = pendingUploads == 0;
                    }
                }, null);
    }

    /**
     * Requests an upload token; a status of CODE_200 puts the token in msg, any other status goes
     * to openLogin, and errors only show a toast.
     */
    public void GetIstoken() {
        MultipleRequestsUtil.getAppUploadToken(this, new RetrofitListener<ResultBean>() {
            @Override
            public void onSuccess(ResultBean o) {
                if (o.status == CODE_200) {
                    qiniutoken = o.msg;
                } else {
                    openLogin(o);
                }
            }

            @Override
            public void closeRefresh() {

            }

            @Override
            public void onError(String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Handles only message 1, posted after a failed upload; it refreshes the grid from imgList and
     * shows a retry prompt.
     */
    public Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                adapter.setNewData(imgList);
                new PromptDialog().showText(mActivity, "上传失败，请从新上传！");
            }
            return false;
        }
    });

    /**
     * 该接口： 计算 数量修改 之后的总价格
     * 字段
     * orderNo  订单号    String       y
     * productId  商品Id  String       y
     * refundNum 退货数量 int           y
     */
    private void getNumberPrice() {
        // Posts through xUtils directly, adding the token, version, channel, shop ID and user
        // agent headers itself; network errors are ignored, so the labels keep their previous
        // values.
        RequestParams requestParams = new RequestParams(Constants.REFUNDPRICECOUNT);
        requestParams.addBodyParameter("orderNo", orderNo);
        requestParams.addBodyParameter("productId", rgBean.getData().getList().get(0).getProductId() + "");
        // Sends the quantity exactly as typed in the field.
        requestParams.addBodyParameter("refundNum", num.getText().toString());
        requestParams.addHeader("token", CommonUtils.getToken(this));
        requestParams.addHeader("Client-Version", TDevice.getVersionName());
        requestParams.addHeader("Client-Channel", "ANDROID_QQSK");
        requestParams.addHeader("Shop-Id", CommonUtils.getShareId());
        requestParams.addHeader("User-Agent", WebSettings.getDefaultUserAgent(this));
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String jsonStr) {
                try {
                    NumberBean bean = GsonUtil.getGson().fromJson(jsonStr, new TypeToken<NumberBean>() {
                    }.getType());
                    setNumberData(bean);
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
     * 该接口： 获取 待发货 订单 退款信息
     * 字段
     * orderNo      String        （订单号）是
     */
    private void getShowDaiFaHuoData() {
        // Sends only the order number; the response arrives in this activity's onSuccess as a
        // ReturnGoodsBean.
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        Controller2.postMyData1(this, Constants.WAITSENDORDERTOREFUND, params, ReturnGoodsBean.class, this);
    }

    /**
     * 该接口： 获取 已收货 订单 退款信息
     * 字段
     * orderNo      String       （订单号）是
     * productId    String       （商品ID）是
     */
    private void getShowData() {
        // Adds the product ID from the passed-in item; the response is handled the same way as the
        // pending-shipment request.
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("productId", bean.getProductId() + "");
        Controller2.postMyData1(this, Constants.WAITGETORALREADYTOREFUND, params, ReturnGoodsBean.class, this);

    }

    /**
     * 该接口： 提交 已收货 订单 退货 退款申请
     * 字段
     * orderNo      String        （订单号）是
     * productId    String        （商品ID）是
     * --*refundReason    String        （退货原因）是
     * --*refundNum       int           (退货数量)   是
     * --*userRemark      String        （用户备注）  否
     * --*imageUrls       String        （用户上传图片）否  url以逗号分隔
     * refundType     int           (退货/退款)
     */
    private void getSumbit() {
        // Checks run in order: reason first, then image count, before any request is built.
        if (TextUtils.isEmpty(cause.getText().toString())) {
            new PromptDialog().showText(this, refundType == 1 ? "请选择退货原因！" : "请选择退款原因！");
            return;
        }
        // Size below 2 means only the add tile is present: [tile] is rejected, while [img, tile]
        // passes.
        if (imgList == null || imgList.size() < 2) {
            showToast("用户凭证中至少上传1张图");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("productId", bean.getProductId() + "");
        params.put("refundReason", cause.getText().toString());
        params.put("refundNum", num.getText().toString());
        params.put("refundType", refundType + "");
        params.put("userRemark", problem_escription.getText().toString());
        if (imgList.size() > 0) {
            StringBuilder stringBuffer = new StringBuilder();
            // Joins every uploaded URL with commas, in list order, skipping the add tile.
            for (int i = 0; i < imgList.size(); i++) {
                if (TextUtils.isEmpty(imgList.get(i).getImgUrl())) continue;
                if (stringBuffer.length() == 0) {
                    stringBuffer.append(imgList.get(i).getImgUrl());
                } else {
                    stringBuffer.append(",").append(imgList.get(i).getImgUrl());
                }
            }
            params.put("imageUrls", stringBuffer.toString());
        }
        // On CODE_200, data holds the new refund number and the detail screen opens with aisle 17;
        // any other status shows the server's message in a dialog.
        Controller2.postMyData1(this, Constants.SUBMITWAITGETORALREADY, params, StringBean.class, new RetrofitListener<StringBean>() {
            @Override
            public void onSuccess(StringBean o) {
                if (o.status == CODE_200) {
                    Intent intent = new Intent(mActivity, AferSalesStaticActivity.class);
                    intent.putExtra("refundno", o.data);
                    intent.putExtra("aisle", 17);
                    startActivity(intent);
                } else {
                    CustomDialog.TwoMessageOneBtnDialog(mActivity, "提示", o.msg);
                }
            }

            @Override
            public void closeRefresh() {
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Submit path for refundType 3: it needs a reason but no image, and sends neither product ID
     * nor quantity.
     */
    private void getReturnPrice() {
        if (TextUtils.isEmpty(cause.getText().toString())) {
            new PromptDialog().showText(this, refundType == 1 ? "请选择退货原因！" : "请选择退款原因！");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("refundReason", cause.getText().toString());
        params.put("userRemark", problem_escription.getText().toString());
        if (imgList.size() > 0) {
            StringBuilder stringBuffer = new StringBuilder();
            for (int i = 0; i < imgList.size(); i++) {
                if (i == 0) {
                    stringBuffer.append(imgList.get(i).getImgUrl());
                } else {
                    stringBuffer.append(",").append(imgList.get(i).getImgUrl());
                }
            }
            params.put("imageUrls", stringBuffer.toString());
        }
        // Status 202 shows the server's message, and any other non-200 status shows a generic busy
        // message.
        Controller2.postMyData1(this, Constants.WAITSENDADDREFUND, params, StringBean.class, new RetrofitListener<StringBean>() {
            @Override
            public void onSuccess(StringBean o) {
                if (o.status == CODE_200) {
                    Intent intent = new Intent(mActivity, AferSalesStaticActivity.class);
                    intent.putExtra("refundno", o.data);
                    intent.putExtra("aisle", 17);
                    startActivity(intent);
                } else if (o.status == 202) {
                    CustomDialog.TwoMessageOneBtnDialog(mActivity, "提示", o.msg);
                } else {
                    CustomDialog.TwoMessageOneBtnDialog(mActivity, "提示", "系统繁忙，请稍后再试");
                }
            }

            @Override
            public void closeRefresh() {
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Called by RegionNumberEditText on every quantity change, and every call sends a fresh price
     * request.
     */
    @Override
    public void numChange(String number) {
        getNumberPrice();
    }

    /**
     * Only detail responses come through this listener, since the token and submit requests use
     * their own; a non-200 status sends the user to login and closes this screen.
     */
    @Override
    public void onSuccess(Object o) {
        if (o instanceof ReturnGoodsBean) {
            rgBean = (ReturnGoodsBean) o;
            if (rgBean.status == CODE_200) {
                initData(rgBean);
            } else {
                openLogin(rgBean);
                finish();
            }
        }
    }

    @Override
    public void closeRefresh() {

    }

    /**
     * Detail request errors are ignored here, leaving the form unfilled.
     */
    @Override
    public void onError(String msg) {

    }
}
