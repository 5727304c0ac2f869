/*
 * Edits one row per combination of specification options (original price, sale price, stock,
 * image), starting from a SpecSettingDataBean passed as JSON in the "data" extra. initEventAndData
 * parses the bean, and initLaySpec turns each spec's option text into a dropdown filter; when no
 * rows came in, it generates the rows. The dropdown callback copies the matching rows of
 * allEditBeanlist into editBeanlist, which the adapter shows. Both lists hold the same row
 * objects, so batch edits and image picks on filtered rows reach the full list. Tapping next runs
 * a loop through myhandler that uploads each row's local image to Qiniu, then posts the bean on
 * EventBus and finishes.
 */
package com.cynemex.activity.shop.popShop;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.cynemex.R;
import com.cynemex.adapter.SpecSettingEditAdapter;
import com.cynemex.base.Constants;
import com.cynemex.base.MessageEvent;
import com.cynemex.bean.DropDownBean;
import com.cynemex.bean.ResultBean;
import com.cynemex.bean.SpecSettingBean;
import com.cynemex.bean.SpecSettingDataBean;
import com.cynemex.bean.SpecSettingEditBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.CustomDialog;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.LoadAnimationUtils;
import com.cynemex.utils.MultipleRequestsUtil;
import com.cynemex.utils.SharedPreferencesUtil;
import com.cynemex.utils.TDevice;
import com.cynemex.utils.getPhotoFromPhotoAlbum;
import com.cynemex.view.DropDownMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SpecificationSetting2Activity extends LxBaseActivity implements View.OnClickListener {

    @BindView(R.id.list_content)
    ListView listContent;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.lay_spec)
    LinearLayout laySpec;
    @BindView(R.id.lay_spec_guide)
    FrameLayout laySpecGuide;
    /**
     * 选择的图片
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Spec definitions from the incoming bean; each title and its delimited content string becomes
     * one filter, and its position is the spec index used in selectItems and in each row's
     * titleArr.
     */
    private List<SpecSettingBean> beanlist = new ArrayList<>();
    /**
     * 全部规格数据
     */
    List<SpecSettingEditBean> allEditBeanlist = new ArrayList<>();
    /**
     * 规格数据（筛选后）
     */
    private List<SpecSettingEditBean> editBeanlist = new ArrayList<>();
    private SpecSettingEditAdapter specSettingEditAdapter;
    /**
     * Index into editBeanlist (the filtered list), not allEditBeanlist; onActivityResult writes
     * the picked image to this row.
     */
    private int addImagePosition;

    /**
     * Upload token taken from resultBean.msg in GetIstoken and consumed by message 4.
     */
    String qiniutoken;
    /**
     * Cursor into allEditBeanlist for the upload loop; reset to 0 when next is tapped and when an
     * upload fails.
     */
    int index = 0;
    /**
     * Local image being uploaded; set by message 1 and read by message 4, so only one upload runs
     * at a time.
     */
    File file;
    LoadAnimationUtils loadAnimationUtils;//加载框
    /**
     * 筛选条件数组，表示当前选中的筛选条件，比如选择或者全部，或者什么都没有
     */
    private String[] selectItems;
    private DropDownMenu dropDownMenu;
    /**
     * Parsed from the "data" extra; its allEditBeanlist is replaced with the uploaded rows and
     * re-serialized when the loop ends.
     */
    SpecSettingDataBean specSettingDataBean;
    /**
     * Message codes: 1 advances the upload loop, 2 shows msg.obj as a toast, 3 shows a server
     * error, 4 uploads file with qiniutoken. Each step re-posts a message instead of looping, so
     * the wait for the token and the upload never blocks.
     */
    Handler myhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                //先把所有的图片本地路径转化成网络路径
                if (index < allEditBeanlist.size()) {
                    String s = allEditBeanlist.get(index).image;
                    // Rows with no image, or whose image already contains IMG_DOMAIN, are skipped.
                    // Example: images "", a domain URL and a local path give skip, skip, then an
                    // upload at index 2.
                    if (TextUtils.isEmpty(s) || s.contains(Constants.IMG_DOMAIN)) {
                        index++;
                        myhandler.sendEmptyMessage(1);
                    } else {
                        file = new File(s);
                        //然后开始七牛上传
                        GetIstoken();
                    }
                } else {
                    // Every row has been handled, so every image is now empty or a domain URL.
                    loadAnimationUtils.closeProcess();
                    //将数据传给上一个activity
                    specSettingDataBean.allEditBeanlist = allEditBeanlist;
                    // Event code 6 carries the whole bean as JSON.
                    EventBus.getDefault().post(new MessageEvent(6, JSON.toJSONString(specSettingDataBean)));
                    finish();
                }
            } else if (msg.what == 2) {
                loadAnimationUtils.closeProcess();
                showToast(msg.obj.toString());
            } else if (msg.what == 3) {
                loadAnimationUtils.closeProcess();
                showToast(R.string.server_error);
            } else if (msg.what == 4) {
                //七牛的配置
                Configuration config = new com.qiniu.android.storage.Configuration.Builder()
                        .chunkSize(512 * 1024)  //分片上传时，每片的大小
                        .putThreshhold(1024 * 1024)  // 启用分片上传阀值
                        .connectTimeout(10)           //链接超时
                        .useHttps(true)               //是否使用https上传域名
                        .responseTimeout(60)          //服务器响应超时
                        .zone(FixedZone.zone0) //设置七牛云对应地域
                        .build();
                final UploadManager uploadManager = new UploadManager(config);
                //上传到七牛的文件名
                final String key = "AndroidIdCard/" + file.getName();
                uploadManager.put(file, key, qiniutoken,
                        (key1, info, res) -> {
                            DzqLogUtil.showLogE("dzq", index + "-----" + key1);
                            if (info.isOK()) {
                                allEditBeanlist.get(index).image = Constants.IMG_DOMAIN + key1;
                                index++;
                                myhandler.sendEmptyMessage(1);
                            } else {
                                index = 0;
                                loadAnimationUtils.closeProcess();
                                showToast("保存失败,请重试");
                            }
                            Log.i("qiniu", key1 + ",\r\n " + info + ",\r\n " + res);
                        }, null);
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_specification_setting2;
    }

    @Override
    protected void initEventAndData() {
        loadAnimationUtils = new LoadAnimationUtils(this);
        setTitle("规格设置");
        setRightTitle("批量设置");
        setRightTitleColor(R.color.color_red);
        // The flag defaults to true and is cleared at once, so the guide appears only on the first
        // visit and hides itself after 5 seconds.
        if (SharedPreferencesUtil.getBoolean(SpecificationSetting2Activity.this, "key_spec_setting_guide", true)) {
            //是第一次进入，显示引导页
            SharedPreferencesUtil.putBoolean(SpecificationSetting2Activity.this, "key_spec_setting_guide", false);
            laySpecGuide.postDelayed(() -> {
                //关闭引导页
                if (laySpecGuide != null) {
                    laySpecGuide.setVisibility(View.GONE);
                }
            }, 5 * 1000);
        } else {
            //关闭引导页
            laySpecGuide.setVisibility(View.GONE);
        }

        tvNext.setOnClickListener(this);

        Intent intent = getIntent();
        if (intent == null || intent.getExtras() == null) {
            finish();
        }
        String data = intent.getStringExtra("data");
        DzqLogUtil.showLogE("dzq", data);
        if (!TextUtils.isEmpty(data)) {
            specSettingDataBean = JSON.parseObject(data, SpecSettingDataBean.class);
        }
        // The incoming allEditBeanlist may be null or empty; initLaySpec then generates the rows.
        if (specSettingDataBean != null) {
            beanlist = specSettingDataBean.beanlist;
            allEditBeanlist = specSettingDataBean.allEditBeanlist;
        }
        if (beanlist == null) {
            finish();
        }

        // The adapter holds the editBeanlist reference, so later filtering must change that list
        // in place.
        specSettingEditAdapter = new SpecSettingEditAdapter(SpecificationSetting2Activity.this, editBeanlist);
        // The position the adapter reports counts within editBeanlist.
        specSettingEditAdapter.setAddimageListener((position) -> {
            addImagePosition = position;
            changephoto();
        });
        listContent.setAdapter(specSettingEditAdapter);
        //布局筛选条件
        initLaySpec();
        //筛选弹出框
        dropDownMenu = DropDownMenu.getInstance(SpecificationSetting2Activity.this, (position, titlePosition, title) -> {
            selectItems[position] = title;
            //找到符合条件的数据
            List<SpecSettingEditBean> filterlist = new ArrayList<>();
            for (SpecSettingEditBean specSettingEditBean : allEditBeanlist) {
                boolean isAdd = true;
                for (int i = 0; i < selectItems.length; i++) {//是或者全部 都可以
                    String select = selectItems[i];
                    // An empty selection means no filter for that spec.
                    if (select.equals("")) {
                        continue;
                    }
                    if (!specSettingEditBean.titleArr.get(i).equals(select)) {
                        isAdd = false;
                        break;
                    }
                }
                if (isAdd) {
                    filterlist.add(specSettingEditBean);
                }
            }
            // Cleared and refilled rather than replaced, because the adapter holds this exact list
            // object.
            editBeanlist.clear();
            editBeanlist.addAll(filterlist);
            specSettingEditAdapter.notifyDataSetChanged();
        });
    }

    /**
     * For each spec, splits the options and adds a clickable filter view whose dropdown lists 全部
     * (value "") first. It then fills allEditBeanlist when it is empty and shows every row
     * unfiltered.
     */
    private void initLaySpec() {
        if (beanlist != null && beanlist.size() > 0) {
            selectItems = new String[beanlist.size()];
            List<String[]> arrlist = new ArrayList<>();
            for (int i = 0; i < beanlist.size(); i++) {
                SpecSettingBean bean = beanlist.get(i);
                List<DropDownBean> bdata = new ArrayList<>();
                selectItems[i] = "";
                bdata.add(new DropDownBean("全部", "", true));
                // ASCII commas, full-width commas, 、 and ASCII semicolons all become ；, e.g.
                // "红,蓝、绿" becomes "红；蓝；绿". bean.content keeps this form, so the posted bean
                // carries it too.
                bean.content = bean.content.replaceAll(",", "；").replaceAll("，", "；").replaceAll("、", "；").replaceAll(";", "；");
                String s[] = bean.content.split("；");
                List<String> ts = new ArrayList<>();
                for (String str : s) {
                    // Drops empty pieces from doubled or trailing delimiters: "红；；蓝；" yields [红,
                    // 蓝].
                    if (!TextUtils.isEmpty(str)) {
                        ts.add(str);
                    }
                }
                s = ts.toArray(new String[ts.size()]);
                arrlist.add(s);
                for (String s1 : s) {
                    bdata.add(new DropDownBean(s1, s1, false));
                }
                bean.list = bdata;

                View view = getLayoutInflater().inflate(R.layout.lay_spec_item, laySpec, false);
                TextView tvTitle = view.findViewById(R.id.tv_title);
                tvTitle.setHint(bean.title);
                // The tag holds the spec index, which showSelectList passes back as the callback's
                // position.
                view.setTag(i);
                view.setOnClickListener((v) -> {
                    dropDownMenu.showSelectList(view, tvTitle, (Integer) v.getTag(), bean.list);
                });
                laySpec.addView(view);
            }
            //计算出所有的数据
            if (allEditBeanlist == null || allEditBeanlist.size() == 0) {
                allEditBeanlist = new ArrayList<>();
                if (arrlist.size() > 0) {
                    // Each string doExchange returns is split on ； into the row's titleArr, which
                    // the filter reads by spec index.
                    String[] as = CommonUtils.doExchange(arrlist, "；");
                    for (String s : as) {
                        allEditBeanlist.add(new SpecSettingEditBean(s, Arrays.asList(s.split("；"))));
                    }
                }
            }
            editBeanlist.clear();
            editBeanlist.addAll(allEditBeanlist);
            specSettingEditAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onRightClick() {
        showPop();
    }

    @Override
    public void onClick(View v) {
        // Checks every row, not only the filtered ones: the first row with no original price or
        // sale price stops with a toast. Stock is not checked. Otherwise it starts the upload loop
        // at row 0.
        switch (v.getId()) {
            case R.id.tv_next:
                for (SpecSettingEditBean specSettingEditBean : allEditBeanlist) {
                    if (TextUtils.isEmpty(specSettingEditBean.originalPrice)) {
                        showToast("规格原价不能为空");
                        return;
                    } else if (TextUtils.isEmpty(specSettingEditBean.salePrice)) {
                        showToast("规格售价不能为空");
                        return;
                    }
                }
                index = 0;
                loadAnimationUtils.showProcess();
                myhandler.sendEmptyMessage(1);
                break;
        }
    }

    /**
     * Full-width dialog at the top right. tv_1, tv_2 and tv_3 open showEditPop with types 1, 2 and
     * 3 (original price, sale price, stock); tapping lay_main just dismisses it.
     */
    private void showPop() {
        View view = LayoutInflater.from(this)
                .inflate(R.layout.lay_spec_option_dialog, null, false);
        Dialog mCameraDialog = new Dialog(this,
                R.style.DialogTheme_01);
        mCameraDialog.setContentView(view);
        mCameraDialog.setCanceledOnTouchOutside(true);
        Window window = mCameraDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.TOP | Gravity.RIGHT;
        window.setLayout(TDevice.getScreenWidth(), window.getAttributes().height);
        window.setAttributes(lp);
        mCameraDialog.show();
        TextView tv1 = view.findViewById(R.id.tv_1);
        TextView tv2 = view.findViewById(R.id.tv_2);
        TextView tv3 = view.findViewById(R.id.tv_3);
        view.findViewById(R.id.lay_main).setOnClickListener(v -> {
            mCameraDialog.dismiss();
        });
        tv1.setOnClickListener(v -> {
            mCameraDialog.dismiss();
            showEditPop(1);
        });
        tv2.setOnClickListener(v -> {
            mCameraDialog.dismiss();
            showEditPop(2);
        });
        tv3.setOnClickListener(v -> {
            mCameraDialog.dismiss();
            showEditPop(3);
        });
    }

    /**
     * type picks the title, label and hint strings and hides tv_label for type 3. Empty input is
     * refused and the dialog stays open.
     */
    private void showEditPop(int type) {
        View view = LayoutInflater.from(this)
                .inflate(R.layout.lay_spec_edit_dialog, null, false);
        Dialog mCameraDialog = CustomDialog.createDialog(this, view, Gravity.CENTER, false, false, false);
        view.findViewById(R.id.lay_close).setOnClickListener(view1 -> mCameraDialog.dismiss());
        TextView tv_title = view.findViewById(R.id.tv_tittle);
        tv_title.getPaint().setFakeBoldText(true);
        TextView tv_input = view.findViewById(R.id.tv_input);
        EditText et = view.findViewById(R.id.et_input);
        TextView tv_save = view.findViewById(R.id.tv_save);
        tv_title.setText(type == 1 ? R.string.spec_edit_1 : type == 2 ? R.string.spec_edit_2 : R.string.spec_edit_3);
        tv_input.setText(type == 1 ? R.string.spec_edit_11 : type == 2 ? R.string.spec_edit_22 : R.string.spec_edit_33);
        et.setHint(type == 1 ? R.string.spec_edit_111 : type == 2 ? R.string.spec_edit_222 : R.string.spec_edit_333);
        view.findViewById(R.id.tv_label).setVisibility(type == 3 ? View.GONE : View.VISIBLE);
        tv_save.setOnClickListener(view1 -> {
            String s = et.getText().toString();
            if (TextUtils.isEmpty(s)) {
                showToast("内容不能为空");
            } else {
                mCameraDialog.dismiss();
                updataForData(type, s);
            }
        });
    }

    /**
     * Applies the value only to the rows the current filter shows; they are shared objects, so
     * allEditBeanlist sees the change. Types other than 1 to 3 change nothing.
     */
    private void updataForData(int type, String s) {
        for (SpecSettingEditBean specSettingEditBean : editBeanlist) {
            switch (type) {
                case 1:
                    specSettingEditBean.originalPrice = s;
                    break;
                case 2:
                    specSettingEditBean.salePrice = s;
                    break;
                case 3:
                    specSettingEditBean.stock = s;
                    break;
            }
        }
        specSettingEditAdapter.notifyDataSetChanged();
    }

    /**
     * 更换图片
     */
    private void changephoto() {
        // Single-image picker with no crop or compression; the result comes back to
        // onActivityResult under CHOOSE_REQUEST, with selectList passed in as the prior selection.
        PictureSelector.create(SpecificationSetting2Activity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)//主题样式
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true)// 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(false)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// 长宽，越小图片加载越快
                .hideBottomControls(false)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectList)// 是否传入已选图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result for CHOOSE_REQUEST is handled; cancels and other requests do
        // nothing here.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST://本地图片回调
                        // 图片、视频、音频选择结果回调
                        selectList = PictureSelector.obtainMultipleResult(data);
                        // 例如 LocalMedia 里面返回三种path
                        // 1.media.getPath(); 为原图path
                        // 2.media.getCutPath();为裁剪后path，需判断media.isCut();
                        // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();
                        for (LocalMedia media : selectList) {
                            Log.i("ddd", "压缩---->" + media.getCompressPath());
                            Log.i("ddd", "原图---->" + media.getPath());
                            Log.i("ddd", "裁剪---->" + media.getCutPath());
                            if (media.getPath() != null && media.getPath().startsWith("content://")) {
                                try {
                                    media.setPath(getPhotoFromPhotoAlbum.getRealPathFromUri(this, Uri.parse(media.getPath())));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                DzqLogUtil.showLogE("ddd", "原图----2>" + media.getPath());
                            }
                        }
                        if (selectList.size() > 0) {
                            // Only the first pick is used. Its local path lacks IMG_DOMAIN, so the
                            // upload loop will upload it.
                            editBeanlist.get(addImagePosition).image = selectList.get(0).getPath();
                            specSettingEditAdapter.notifyDataSetChanged();
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Fetches a fresh token for each image. Status CODE_200 puts the token in msg and sends
     * message 4, another status goes to openLogin, and a request error sends message 3.
     */
    public void GetIstoken() {
        MultipleRequestsUtil.getAppUploadToken(this, new RetrofitListener<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                if (resultBean.status == CODE_200) {
                    qiniutoken = resultBean.msg;
                    myhandler.sendEmptyMessage(4);
                } else {
                    //重新登录
                    openLogin(resultBean);
                }
            }

            @Override
            public void onError(String error) {
                myhandler.sendEmptyMessage(3);
            }

            @Override
            public void closeRefresh() {
            }
        });
    }
}
