/*
 * Lets the user write a titled post with text, pick images or one video, optionally attach a goods
 * item, and publish it. photo() opens the picker, and onActivityResult feeds the results to the
 * grid adapter. Publishing validates the input and then runs a loop on mHandler. Message 1 takes
 * the item at index, fetches a token through getIsToken, and message 4 uploads the item, advancing
 * index until every URL is in imagelists. submit() then posts the form. Message 2 resets the loop
 * after a failed upload. ofImage sets the picker mode, the maximum count and the upload field
 * name.
 */
package com.cynemex.activity.live;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.cynemex.R;
import com.cynemex.adapter.AddImgAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.ChioseGoodsBean;
import com.cynemex.bean.ResultBean;
import com.cynemex.bean.StringBean;
import com.cynemex.enums.SalesChannelEnum;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.CustomDialog;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.MultipleRequestsUtil;
import com.cynemex.utils.StringUtils;
import com.cynemex.utils.TDevice;
import com.cynemex.utils.getPhotoFromPhotoAlbum;
import com.cynemex.view.MyGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 发布素材页面
 */
public class PublishMaterialActivity extends LxBaseActivity implements View.OnClickListener, AddImgAdapter.AddImgListener {
    //选择商品的请求码
    private final static int ADD_GOOD_REQUEST = 1000;
    @BindView(R.id.imv_colse)
    ImageView imvColse;
    private AddImgAdapter adapter;
    @BindView(R.id.et_publish_title)
    EditText etPublishTitle;
    @BindView(R.id.et_publish_content)
    EditText etPublishContent;
    //最大图片选择数量
    private int maxImg = 9;
    //最大视频选择数量
    private int maxVideo = 1;
    @BindView(R.id.tv_publish_count)
    TextView tvPublishCount;
    @BindView(R.id.lay_choice_good)
    RelativeLayout layChoiceGood;
    @BindView(R.id.lay_add_goods)
    RelativeLayout layAddGoods;
    @BindView(R.id.lay_add_img)
    LinearLayout layAddImg;
    @BindView(R.id.lay_add_video)
    LinearLayout layAddVideo;
    @BindView(R.id.imv_choice_goodimage)
    ImageView imvChoiceGoodimage;
    @BindView(R.id.tv_goodtitle)
    TextView tvGoodtitle;
    @BindView(R.id.tv_good_price)
    TextView tvGoodPrice;
    @BindView(R.id.tv_good_oldprice)
    TextView tvGoodOldprice;
    /**
     * Goods chosen through FindFaBuGoodAct; null when none was chosen or after the close icon
     * clears it.
     */
    private ChioseGoodsBean entity;
    @BindView(R.id.lay_add_img_video)
    LinearLayout layAddImgVideo;
    @BindView(R.id.imv_maishou)
    ImageView imvMaishou;
    /**
     * Goods id passed in by the caller. When it is non-empty the add-goods row is hidden and this
     * id becomes the bind parameter.
     */
    private String spuid = "";
    /**
     * Current media picks; this list is shown by the adapter, passed back to the picker as the
     * preselection, and walked by the upload loop.
     */
    List<LocalMedia> selectList = new ArrayList<>();
    @BindView(R.id.image_Gridview)
    MyGridView imageGridview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initEventAndData() {
        ButterKnife.bind(this);
        setTitle("发布素材");
        setRightTitle("发布");
        setRightTitleColor(R.color.color_red);

        // May be null when the extra is absent; every later check uses TextUtils.isEmpty, which
        // treats null like an empty string.
        spuid = getIntent().getStringExtra("spuid");
        layAddImg.setOnClickListener(this);
        layAddVideo.setOnClickListener(this);
        imvColse.setOnClickListener(this);
        imvColse.setOnClickListener(this);
        layAddGoods.setOnClickListener(this);
        if (!TextUtils.isEmpty(spuid)) {
            layAddGoods.setVisibility(View.GONE);
        }
        int sizes = TDevice.getScreenWidth();
        // Three columns share the screen width minus 75dp. For example, a 1080px screen at density
        // 3 gives 75dp = 225px, so each cell is (1080 - 225) / 3 = 285px.
        int width = (sizes - TDevice.dp2px(75)) / 3;
        // ofImage is still true from its initializer here, so the adapter starts with a maximum of
        // 9.
        adapter = new AddImgAdapter(this, ofImage ? maxImg : maxVideo, width, selectList, this);
        imageGridview.setAdapter(adapter);
        etPublishTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable e) {
                // The counter updates only up to 19 characters; longer text leaves the label at
                // its last value.
                if (e.length() <= 19) {
                    tvPublishCount.setText(e.length() + "/19");
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imv_colse:
                // Hiding the card and nulling entity together matters, because back() and submit()
                // both look only at entity.
                layChoiceGood.setVisibility(View.GONE);
                entity = null;
                break;
            case R.id.lay_add_goods:
                startActivityForResult(new Intent(this, FindFaBuGoodAct.class), ADD_GOOD_REQUEST);
                break;
            case R.id.lay_add_img:
                // The mode is set before photo(), so the picker's media type and maximum count
                // follow the button that was tapped.
                ofImage = true;
                photo();
                break;
            case R.id.lay_add_video:
                ofImage = false;
                photo();
                break;
        }
    }

    @Override
    protected void back() {
        //有输入内容时弹框确认
        if (TextUtils.isEmpty(etPublishTitle.getText().toString()) && TextUtils.isEmpty(etPublishContent.getText().toString())
                && selectList.size() == 0 && entity == null) {
            finish();
        } else {
            CustomDialog.showDialog(this,
                    getString(R.string.remind),
                    getString(R.string.remind_publish_marerial),
                    getString(R.string.discard_publish),
                    getResources().getString(R.string.continue_editing),
                    view -> finish(),
                    view -> {
                    }, false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // back() closes the screen or asks first; the default handling would close it anyway.
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRightClick() {
        // Checks run in order: title, then content, then at least one media item. The first one
        // that fails shows its message and stops.
        if (TextUtils.isEmpty(etPublishTitle.getText().toString())) {
            showToast("标题为必填");
            return;
        }
        if (TextUtils.isEmpty(etPublishContent.getText().toString())) {
            showToast("心得为必填");
            return;
        }
        if (selectList.size() == 0) {
            showToast("请至少选择一张图片或视频");
            return;
        }
        //先上传所有图片
        showProcess("发布中");
        // The URL list and index are reset before each run, so a new publish after a failure
        // rebuilds imagelists from the first item.
        imagelists.clear();
        index = 0;
        // Message 1 starts the upload loop on mHandler; submit() runs only after every item has a
        // URL.
        mHandler.sendEmptyMessage(1);
    }

    final void submit() {
        Map<String, Object> params = new HashMap<>();
        params.put("discoverTitle", "" + etPublishTitle.getText().toString());
        params.put("discoverDesc", "" + etPublishContent.getText().toString());
        // The joined URLs go under imageUrl or videoUrl depending on ofImage; two uploads become
        // "url1,url2".
        params.put(ofImage ? "imageUrl" : "videoUrl", StringUtils.join(imagelists, ","));
        params.put("source", "APP");
        if (entity != null) {
            // A chosen goods item takes priority over spuid as the bind parameter; with neither,
            // an empty string is sent.
            params.put("bindParameter", "" + entity.getId());
        } else {
            params.put("bindParameter", TextUtils.isEmpty(spuid) ? "" : spuid);
        }
        params.put("visibleCrowd", "ALL");
        // bindType is GOODSDETAIL whenever spuid is given or a goods item is chosen, and NOURL
        // only when both are absent.
        if (TextUtils.isEmpty(spuid)) {
            params.put("bindType", entity != null ? "GOODSDETAIL" : "NOURL");
        } else {
            params.put("bindType", "GOODSDETAIL");
        }
        Controller2.postMyData_2(this, Constants.ADDFIND, JSON.toJSONString(params), StringBean.class, new RetrofitListener<StringBean>() {
            @Override
            public void onSuccess(StringBean returnbean) {
                closeProcess();
                Bundle bundle = new Bundle();
                // The id returned by the server is passed to the success screen under "id".
                bundle.putString("id", returnbean.data);
                CommonUtils.openActivity(mActivity, FindFaBuSuccessAct.class, bundle, true);
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
            }

            @Override
            public void closeRefresh() {
                closeProcess();
            }
        });
    }


    File uploadFile;
    String qiniutoken;

    final void getIsToken() {
        MultipleRequestsUtil.getAppUploadToken(this, new RetrofitListener<ResultBean>() {
            @Override
            public void onSuccess(ResultBean returnbean) {
                //成功
                if (returnbean.status == CODE_200) {
                    qiniutoken = returnbean.msg;
                    mHandler.sendEmptyMessage(4);
                } else {
                    closeProcess();
                    openLogin(returnbean);
                }
            }

            @Override
            public void onError(String msg) {
                // On error the loop stops where it is; index and imagelists are reset by the next
                // onRightClick.
                closeProcess();
                showToast(msg);
            }

            @Override
            public void closeRefresh() {

            }
        });
    }


    @Override
    public void addimage() {
        photo();
    }

    @Override
    public void deleteimage(int position) {
        // position indexes selectList directly, so the adapter must report positions within the
        // same list it was given.
        selectList.remove(position);
        adapter.setList(selectList);
        initAddImgVideo();
    }

    private void initAddImgVideo() {
        // Exactly one of the empty add box and the grid is visible at a time, chosen by whether
        // any media remain.
        layAddImgVideo.setVisibility(selectList.size() > 0 ? View.GONE : View.VISIBLE);
        imageGridview.setVisibility(selectList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void changeimage(int position) {
        photo();
    }

    /**
     * index is the position of the next media item to handle, and imagelists holds the URLs
     * gathered so far in selectList order.
     */
    int index = 0;
    ArrayList<String> imagelists = new ArrayList<>();


    /**
     * Built in a field initializer, this Handler uses the looper of the thread that creates the
     * activity, so messages are handled on that thread.
     */
    public Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                // Once index reaches the list size, all items have URLs and the form is submitted.
                if (index < selectList.size()) {
                    LocalMedia media = selectList.get(index);
                    if (media.isCompressed()) {
                        String photpath = media.getCompressPath();
                        // A path that already contains IMG_DOMAIN was written back after an
                        // earlier successful upload, so it is reused without uploading again. This
                        // lets a retry skip finished items.
                        if (photpath.contains(Constants.IMG_DOMAIN)) {
                            imagelists.add(photpath);
                            index++;
                            mHandler.sendEmptyMessage(1);
                            return false;
                        }
                        // uploadFile is shared with message 4, which runs only after getIsToken
                        // has stored a token.
                        uploadFile = new File(photpath);
                    } else {
                        String photpath = media.getPath();
                        if (photpath.contains(Constants.IMG_DOMAIN)) {
                            imagelists.add(photpath);
                            index++;
                            mHandler.sendEmptyMessage(1);
                            return false;
                        }
                        uploadFile = new File(photpath);
                    }
                    // Compressed items upload their compressed file and others their original
                    // path; either way the token is fetched fresh for each upload.
                    getIsToken();
                } else {
                    submit();
                }
            } else if (msg.what == 2) {
                // After a failed upload, the progress closes and the loop state resets; items
                // already uploaded keep their domain paths and are skipped next time.
                closeProcess();
                index = 0;
                imagelists.clear();
                showToast("图片上传失败,请重新上传");
            } else if (msg.what == 4) {
                // Files above 1 MB (1024*1024 bytes) upload in 512 KB chunks, so a 3 MB video goes
                // up in 6 chunks. The connect timeout is 10 seconds and the response timeout is
                // 60.
                Configuration config = new Configuration.Builder().chunkSize(512 * 1024)        // 分片上传时，每片的大小
                        .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                        .connectTimeout(10)           // 链接超时，单位秒
                        .useHttps(true)               // 是否使用https上传域名
                        .responseTimeout(60)          // 服务器响应超时，单位秒
                        .build();
                UploadManager uploadManager = new UploadManager(config);
                // 设置图片名字
                String key = "AndroidIdCard/" + uploadFile.getName();
                uploadManager.put(uploadFile, key, qiniutoken, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        //res包含hash、key等信息，具体字段取决于上传策略的设置。
                        if (info.isOK()) {
                            if (index < selectList.size()) {
                                LocalMedia media = selectList.get(index);
                                // The uploaded URL is written back into the same path field that
                                // message 1 reads, which is what makes that item count as done on
                                // a retry.
                                if (media.isCompressed()) {
                                    String photpath = Constants.IMG_DOMAIN + key;
                                    media.setCompressPath(photpath);
                                } else {
                                    String photpath = Constants.IMG_DOMAIN + key;
                                    media.setPath(photpath);
                                }
                            }
                            imagelists.add(Constants.IMG_DOMAIN + key);
                            index++;
                            // The loop continues with message 1 while items remain; otherwise
                            // submit() is called directly.
                            if (index < selectList.size()) {
                                mHandler.sendEmptyMessage(1);
                            } else {
                                submit();
                            }
                        } else {
                            // Any failed upload goes to message 2, which resets the loop.
                            mHandler.sendEmptyMessage(2);
                        }
                        Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);

                    }
                }, null);

            }

            return false;
        }
    });


    /**
     * true for image mode (up to 9) and false for video mode (1). It is set only by the two add
     * buttons, and addimage and changeimage reuse the current mode.
     */
    private boolean ofImage = true;

    //调用相册
    private void photo() {
        PictureSelector.create(this)
                .openGallery(ofImage ? PictureMimeType.ofImage() : PictureMimeType.ofVideo())//图片.ofImage()、视频.ofVideo()
                .theme(R.style.picture_white_style)//主题样式
                .maxSelectNum(ofImage ? maxImg : maxVideo)// 最大选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(3)// 每行显示个数 int
                .selectionMode(2)// 多选
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(true)// 是否可预览视频 true or false
                .enablePreviewAudio(true) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(false)// 是否显示uCrop工具栏 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                .videoMaxSecond(16)// 显示多少秒以内的视频 int
                .videoMinSecond(1)// 显示多少秒以上的视频 int
                .minimumCompressSize(200)// 小于200kb的图片不压缩
                .recordVideoSecond(15)//视频录制 单位s int
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so cancelling either picker leaves the current
        // state unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == ADD_GOOD_REQUEST) {
                // The goods picker returns its item under the "id" key; a null item hides the
                // goods card.
                entity = (ChioseGoodsBean) data.getExtras().getSerializable("id");
                if (entity != null) {
                    layChoiceGood.setVisibility(View.VISIBLE);
                    Glide.with(this).load(entity.getImageurl()).fitCenter().
                            into(imvChoiceGoodimage);
                    tvGoodtitle.setText(entity.getGoodstitle());
                    tvGoodPrice.setText(entity.getPrice());
                    tvGoodOldprice.setText(entity.getOldprice());
                    // The old price text is set but then hidden.
                    tvGoodOldprice.setVisibility(View.GONE);
                    // The extra icon shows only when salesChannel equals the code of
                    // SalesChannelEnum.G_7802; a null channel hides it.
                    imvMaishou.setVisibility(entity.salesChannel != null && entity.salesChannel.equals(SalesChannelEnum.G_7802.getCode()) ?
                            View.VISIBLE : View.GONE);
                } else {
                    layChoiceGood.setVisibility(View.GONE);
                }
            } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                //图片选择
                selectList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : selectList) {
                    DzqLogUtil.showLogE("ddd", "压缩---->" + media.getCompressPath());
                    DzqLogUtil.showLogE("ddd", "原图---->" + media.getPath());
                    if (media.getPath() != null && media.getPath().startsWith("content://")) {
                        try {
                            media.setPath(getPhotoFromPhotoAlbum.getRealPathFromUri(this, Uri.parse(media.getPath())));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        DzqLogUtil.showLogE("ddd", "原图----2>" + media.getPath());
                    }
                    DzqLogUtil.showLogE("ddd", "裁剪---->" + media.getCutPath());
                    DzqLogUtil.showLogE("ddd", "getMimeType---->" + media.getMimeType());
                }
                // The maximum is set again because the mode may have changed between image and
                // video since the adapter was built.
                adapter.setMaxNum(ofImage ? maxImg : maxVideo);
                adapter.setList(selectList);
                adapter.notifyDataSetChanged();
                initAddImgVideo();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_material;
    }
}
