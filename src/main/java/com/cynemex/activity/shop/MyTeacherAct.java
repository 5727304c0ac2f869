/*
 * Shows a screen with three tabs, numbered 1 to 3 in `position`, for a user's WeChat contacts.
 * `GetData` fetches one `MyTeacherBean` and `initUI` redraws the current tab from it. Tabs 1 and 2
 * are read-only: each shows a QR image built from a stored URL string and a WeChat number, and the
 * save button exports the drawn panel as an image. Tab 3 is editable: the user picks a photo, the
 * QR code in it is decoded into `idCardFrontUrl`, and the save button submits that string with the
 * typed number. After a successful submit, `GetData` runs again so the screen shows the stored
 * values.
 */
package com.cynemex.activity.shop;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.cynemex.R;
import com.cynemex.base.Constants;
import com.cynemex.bean.MyTeacherBean;
import com.cynemex.bean.SaveMyTeacherBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.MultipleRequestsUtil;
import com.cynemex.utils.QRCodeParseUtils;
import com.cynemex.utils.SaveImageUtils;
import com.cynemex.utils.StringUtils;
import com.cynemex.utils.TDevice;
import com.cynemex.utils.getPhotoFromPhotoAlbum;
import com.cynemex.view.ZXingUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyTeacherAct extends LxBaseActivity implements View.OnClickListener, RetrofitListener {
    private TextView update, copy, save;
    private ImageView say, myma,self_myma;
    private RelativeLayout my_R, other_R;
    private LinearLayout other_L,self_L;
    private RelativeLayout myqijiandian, mydakehu, myself;
    /**
     * Set only by tab clicks in `onClick`. Read by `initUI` and by the save branch, so it decides
     * both the panel that is shown and whether save exports an image or submits.
     */
    private int position = 1; // 1 企鉴店 2 大客户  3 自营
    private MyTeacherBean bean;
    private SaveMyTeacherBean sbean;
    private EditText self_edit;

    private RelativeLayout position1line, position2line, position3line;
    private TextView position1text, position2text, position3text, wechatnum, errtext,self_errtext;
    /**
     * Passed to the picker as its preselected media and replaced by each pick result, so the next
     * picker opens with the last chosen image already selected.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Holds decoded QR text, not an image path. It comes from the server's `wechatQrCodeUrl` or
     * from decoding a picked photo, and while it is empty, tab 3 refuses to submit.
     */
    private String idCardFrontUrl;
    private View line;
    /**
     * Pixel size of every generated QR bitmap. For example, 200dp on a screen with density 3 gives
     * 600 pixels.
     */
    private int p200;

    @Override
    protected void onRightClick() {
        super.onRightClick();
        startActivity(new Intent(this, MyTeacherSayAct.class));
    }

    @Override
    protected void initEventAndData() {
        // Must be set before `GetData`, because the response callback calls `createQRImage` with
        // this size.
        p200 = TDevice.dp2px(200);
        setTitle("我的老师");
        setRightTitle("帮助说明");
        update = findViewById(R.id.update);
        update.setOnClickListener(this);
        line = findViewById(R.id.line);
        line.setVisibility(View.GONE);
        myqijiandian = findViewById(R.id.myqijiandian);
        myqijiandian.setOnClickListener(this);
        mydakehu = findViewById(R.id.mydakehu);
        mydakehu.setOnClickListener(this);
        myself = findViewById(R.id.myself);
        myself.setOnClickListener(this);
        save = findViewById(R.id.save);
        save.setOnClickListener(this);

        self_L = findViewById(R.id.self_L);
        other_L = findViewById(R.id.other_L);

        wechatnum = findViewById(R.id.wechatnum);
        myma = findViewById(R.id.myma);
        self_myma = findViewById(R.id.self_myma);
        errtext = findViewById(R.id.errtext);
        self_errtext = findViewById(R.id.self_errtext);
        copy = findViewById(R.id.copy);
        copy.setOnClickListener(this);
        self_edit = findViewById(R.id.self_edit);
        say = findViewById(R.id.say);
        say.setOnClickListener(this);
        my_R = findViewById(R.id.my_R);
        my_R.setOnClickListener(this);
        other_R = findViewById(R.id.other_R);

        position1text = findViewById(R.id.position1text);
        position2text = findViewById(R.id.position2text);
        position3text = findViewById(R.id.position3text);
        position1line = findViewById(R.id.position1line);
        position2line = findViewById(R.id.position2line);
        position3line = findViewById(R.id.position3line);
        // Highlights the first tab before any data arrives. `initUI` runs only when a response
        // comes back or a tab is clicked.
        changeColor(1);
        GetData();
        // Opens the screen directly on tab 3. If the data has not arrived yet, `bean` is null and
        // `initUI` only switches panels; the callback's own `initUI` call later redraws with
        // `position` still 3.
        if (getIntent().getBooleanExtra("mySelf", false)){
            myself.performClick();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myteacher;
    }

    @Override
    public void onClick(View v) {
        // Tapping either the update button or the tab-3 QR area opens the image picker.
        switch (v.getId()) {
            case R.id.update:
            case R.id.my_R:
                photo();
                break;
            case R.id.copy:
                CommonUtils.copyToClipboard(mActivity, wechatnum.getText().toString(), getString(R.string.str_wx_copy_s));
                break;
            case R.id.save:
                // For tabs 1 and 2, save renders the `other_R` view to a bitmap, so the exported
                // image is the QR code as currently drawn. Nothing happens while `bean` or its
                // data is null.
                if (position == 1){
                    if (bean != null && bean.data != null){
                        if (StringUtils.isEmpty(bean.data.flagshipWechatQrCodeUrl)){
                            showToast(R.string.str_qjd_wx_no);
                        }else {
                            SaveImageUtils.saveImageQr(this, SaveImageUtils.createViewBitmap(other_R));
                        }
                    }
                }else if (position == 2){
                    if (bean != null && bean.data != null){
                        if (StringUtils.isEmpty(bean.data.managerWechatQrCodeUrl)){
                            showToast(R.string.str_dkh_wx_no);
                        }else {
                            SaveImageUtils.saveImageQr(this, SaveImageUtils.createViewBitmap(other_R));
                        }
                    }
                }else {
                    // A submit needs decoded QR text, taken either from the server response or
                    // from a successfully decoded pick.
                    if (StringUtils.isEmpty(idCardFrontUrl)){
                        showToast("请上传二维码");
                    }else {
                        SaveData();
                    }
                }
                break;
            case R.id.say:
                startActivity(new Intent(this, MyTeacherSayAct.class));
                break;
            case R.id.myqijiandian:
                position = 1;
                initUI();
                break;
            case R.id.mydakehu:
                position = 2;
                initUI();
                break;
            case R.id.myself:
                position = 3;
                initUI();
                break;
        }

    }
    /**
     * 企鉴店
     * 大客户
     * 自营
     * 界面初始化
     */
    private void initUI() {
        changeColor(position);
        self_L.setVisibility(position == 3 ? View.VISIBLE : View.GONE);
        other_L.setVisibility(position == 3 ? View.GONE : View.VISIBLE);
        save.setText(position == 3 ? R.string.submit : R.string.save_img_to);
        // Tab 1 gets its own "no WeChat" message and every other tab gets the tab-2 message. On
        // tab 3 this text sits in the hidden `other_L` panel.
        errtext.setText(position == 1 ? R.string.str_qjd_wx_no : R.string.str_dkh_wx_no);

        // Each tab switch regenerates the QR bitmap from the URL string. INVISIBLE keeps the
        // image's layout space when there is no URL. Tab-3 fields are filled in `GetData`, not
        // here.
        if (bean != null && bean.data != null) {
            if (position == 1) {
                if (StringUtils.isEmpty(bean.data.flagshipWechatQrCodeUrl)) {
                    myma.setVisibility(View.INVISIBLE);
                } else {
                    myma.setVisibility(View.VISIBLE);
                    myma.setImageBitmap(ZXingUtils.createQRImage(bean.data.flagshipWechatQrCodeUrl, p200, p200));
                }
                if (StringUtils.isEmpty(bean.data.flagshipWeChatNumber)) {
                    wechatnum.setText(R.string.no_0);
                    copy.setVisibility(View.GONE);
                } else {
                    copy.setVisibility(View.VISIBLE);
                    wechatnum.setText(bean.data.flagshipWeChatNumber);
                }
            } else if (position == 2) {
                if (StringUtils.isEmpty(bean.data.managerWechatQrCodeUrl)) {
                    myma.setVisibility(View.INVISIBLE);
                } else {
                    myma.setVisibility(View.VISIBLE);
                    myma.setImageBitmap(ZXingUtils.createQRImage(bean.data.managerWechatQrCodeUrl, p200, p200));
                }
                if (StringUtils.isEmpty(bean.data.managerWeChatNumber)) {
                    wechatnum.setText(R.string.no_0);
                    copy.setVisibility(View.GONE);
                } else {
                    copy.setVisibility(View.VISIBLE);
                    wechatnum.setText(bean.data.managerWeChatNumber);
                }
            }
        }

    }

    private void GetData() {
        // Results that are not a `MyTeacherBean` are ignored. A status other than 200 goes to
        // `openLogin`. On 200, the current tab is redrawn first and then the tab-3 fields are
        // filled.
        MultipleRequestsUtil.findMyTeacherUserInfo(this, o -> {
            if (o instanceof MyTeacherBean){
                bean = (MyTeacherBean) o;
                if (bean.status == CODE_200){
                    initUI();
                    if (StringUtils.isEmpty(bean.data.wechatQrCodeUrl)){
                        self_myma.setVisibility(View.INVISIBLE);
                        update.setVisibility(View.GONE);
                    }else {
                        // Storing the server value lets the user resubmit without picking a new
                        // photo. When the server value is empty, any previously decoded value is
                        // kept.
                        idCardFrontUrl = bean.data.wechatQrCodeUrl;
                        update.setVisibility(View.VISIBLE);
                        self_myma.setVisibility(View.VISIBLE);
                        self_myma.setImageBitmap(ZXingUtils.createQRImage(idCardFrontUrl,p200,p200));
                    }
                    if (!StringUtils.isEmpty(bean.data.weixinNumber)){
                        self_edit.setText(bean.data.weixinNumber);
                    }
                }else {
                    openLogin(bean);
                }
            }
        });
    }

    private void SaveData() {
        // The response is delivered to `onSuccess`, because this activity is passed as the
        // listener.
        Controller2.postMyData(this, Constants.SAVEMYTEACHER, getquesHMap(), SaveMyTeacherBean.class, this);
    }

    public Map<String, String> getquesHMap() {
        Map<String, String> map = new HashMap<>();
        map.put("weixinNumber", self_edit.getText().toString());
        // Sends the decoded QR text rather than the picked image file.
        map.put("wechatQrCodeUrl", idCardFrontUrl);
        return map;
    }

    @Override
    public void onError(String str) {

    }

    @Override
    public void onSuccess(Object o) {
        // After a status-200 save, the data is fetched again, which redraws every tab from the
        // stored values.
        if (o instanceof SaveMyTeacherBean){
            sbean = (SaveMyTeacherBean) o;
            if (sbean.status == CODE_200){
                showToast("保存成功");
                GetData();
            }else {
                openLogin(sbean);
            }
        }
    }

    @Override
    public void closeRefresh() {

    }

    /**
     * Single-image picker with the camera allowed and no cropping or compression. Its result
     * returns through `onActivityResult` under `CHOOSE_REQUEST`.
     */
    private void photo() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_white_style)//主题样式
                .imageSpanCount(4)// 每行显示个数int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片true or false
                .previewVideo(true)// 是否可预览视频true or false
                .enablePreviewAudio(true) // 是否可播放音频true or false
                .isCamera(true)// 是否显示拍照按钮true or false
                .isZoomAnim(true)
                .enableCrop(false)// 是否裁剪true or false
                .compress(false)// 是否压缩true or false
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// int glide 加载宽高
                .hideBottomControls(false)// 是否显示uCrop工具栏 true or false
                .isGif(false)// 是否显示gif图片true or false
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽true or false
                .circleDimmedLayer(false)// 是否圆形裁剪true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .openClickSound(false)// 是否开启点击声音true or false
                .selectionMedia(selectList)// 是否传入已选图片List
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                selectList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : selectList) {
                    Log.i("dzq", "压缩---->" + media.getCompressPath());
                    Log.i("dzq", "原图---->" + media.getPath());
                    Log.i("dzq", "裁剪---->" + media.getCutPath());
                    if (media.getPath() != null && media.getPath().startsWith("content://")) {
                        try {

                            media.setPath(getPhotoFromPhotoAlbum.getRealPathFromUri(MyTeacherAct.this, Uri.parse(media.getPath())));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        DzqLogUtil.showLogE("ddd", "原图----2>" + media.getPath());
                    }
                }
                // Only the first picked image is used. The preview is shown even if decoding
                // fails; in that case `idCardFrontUrl` keeps its earlier value and a submit would
                // send that.
                if(selectList.size()>0) {
                    Glide.with(this).load(selectList.get(0).getPath()).into(self_myma);
                    update.setVisibility(View.VISIBLE);
                    self_myma.setVisibility(View.VISIBLE);
                    String url = QRCodeParseUtils.syncDecodeQRCode(selectList.get(0).getPath());
                    if (StringUtils.isEmpty(url)) {
                        showToast("解析二维码失败");
                    } else {
                        idCardFrontUrl = url;
                        Log.i("dzq", "idCardFrontUrl = " + idCardFrontUrl);
                    }
                }
                break;
        }
    }


    /**
     * The parameter hides the `position` field. It selects only the matching tab's text and
     * underline, so any value other than 1 to 3 leaves all six views deselected.
     */
    private void changeColor(int position) {
        position1text.setSelected(position == 1);
        position2text.setSelected(position == 2);
        position3text.setSelected(position == 3);
        position1line.setSelected(position == 1);
        position2line.setSelected(position == 2);
        position3line.setSelected(position == 3);
    }
}
