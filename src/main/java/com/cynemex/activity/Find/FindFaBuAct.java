/*
 * Lets a user compose a post with a title, body text, up to nine gallery images and an optional
 * bound product, then uploads the images to Qiniu storage one at a time before posting the form as
 * JSON. Tapping publish checks the inputs, resets index and imagelists, and calls GetIstoken. Each
 * token that arrives reaches mHandler as message 4, which uploads uploadFile; on success it moves
 * index forward and requests the next token, and after the last image it calls Submit. Submit's
 * result and any network error come back to mHandler as messages 1 to 3, which hide the loading
 * overlay and then either open the success screen or show a toast. The back key and the toolbar
 * back button ask for confirmation through backDrig whenever anything has been entered.
 */
package com.cynemex.activity.Find;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.cynemex.R;
import com.cynemex.adapter.Quan_imageAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.ChioseGoodsBean;
import com.cynemex.bean.UserSession;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.SharedPreferencesUtil;
import com.cynemex.utils.TDevice;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Implements the three image-grid callbacks of Quan_imageAdapter. Adding and changing an image
 * both reopen the same picker, and deleting edits selectList directly.
 */
public class FindFaBuAct extends LxBaseActivity implements View.OnClickListener, Quan_imageAdapter.AddimageListener,
        Quan_imageAdapter.deleteimage, Quan_imageAdapter.changeimage {
    private ImageView btn_toolbar_back;
    private TextView tv_toolbar_title;
    private TextView btn_toolbar_right;
    private GridView image_Gridview;
    private Quan_imageAdapter adapter;
    private RelativeLayout loading_R;
    private EditText fabu_edit_title, fabu_edit_content;
    private TextView count;
    private RelativeLayout choice_good;
    private ImageView choice_goodimage, colse;
    private TextView choice_goodtitle, good_price, good_oldprice;
    /**
     * File being uploaded right now; set before every GetIstoken call and read when message 4 is
     * handled.
     */
    private File uploadFile;
    private RelativeLayout add_goods;
    private View mainview;
    /**
     * Token from the latest token request; a fresh one is fetched for every image, so it only ever
     * matches the upload that follows it.
     */
    private String qiniutoken;
    private Dialog customizeDialog;
    /**
     * Public URLs of uploaded images, in the same order as selectList; Submit sends them joined by
     * Pinjie.
     */
    private ArrayList<String> imagelists = new ArrayList<>();
    private UserSession userSession;
    /**
     * Read from the launching intent, so it is null when that extra is absent; both null and empty
     * mean no product came with the launch.
     */
    private String spuid = "";//从商详进入需要传商品id 否则为null
    private ChioseGoodsBean entity;//选中的商品
    /**
     * Same list object the adapter was built with until the picker replaces it in
     * onActivityResult, after which it is handed back through setList.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private int progress = 360;
    /**
     * Position in selectList of the image now uploading; it equals selectList.size() once every
     * upload has succeeded.
     */
    private int index = 0;

    @Override
    protected void initEventAndData() {
        // The session is needed later by Submit, which reads the Shop-Id header from it.
        userSession = (UserSession) SharedPreferencesUtil.getBean(this, "userSession");
        spuid = getIntent().getStringExtra("spuid");
        btn_toolbar_back = (ImageView) findViewById(R.id.back);
        btn_toolbar_back.setOnClickListener(this);
        tv_toolbar_title = (TextView) findViewById(R.id.title);
        tv_toolbar_title.setText("发布素材");
        btn_toolbar_right = (TextView) findViewById(R.id.right);
        btn_toolbar_right.setText("发布");
        btn_toolbar_right.setVisibility(View.VISIBLE);
        btn_toolbar_right.setTextColor(getResources().getColor(R.color.selecttextcolor));
        btn_toolbar_right.setOnClickListener(this);
        loading_R = (RelativeLayout) findViewById(R.id.loading_R);
        choice_good = (RelativeLayout) findViewById(R.id.choice_good);
        choice_goodimage = (ImageView) findViewById(R.id.choice_goodimage);
        colse = (ImageView) findViewById(R.id.colse);
        colse.setOnClickListener(this);
        choice_goodtitle = (TextView) findViewById(R.id.choice_goodtitle);
        good_price = (TextView) findViewById(R.id.good_price);
        good_oldprice = (TextView) findViewById(R.id.good_oldprice);
        // Adds a strike-through to the original price on the bound-product card.
        good_oldprice.setPaintFlags(good_oldprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        image_Gridview = (GridView) findViewById(R.id.image_Gridview);
        // This activity is passed as the add, delete and change listener, so all grid actions
        // return to the methods below.
        adapter = new Quan_imageAdapter(FindFaBuAct.this, selectList,
                FindFaBuAct.this, FindFaBuAct.this, FindFaBuAct.this);
        image_Gridview.setAdapter(adapter);
        add_goods = (RelativeLayout) findViewById(R.id.add_goods);
        add_goods.setOnClickListener(this);
        // A product id that arrived with the intent already binds the post to a product, so the
        // add-product entry is hidden.
        if (!"".equals(spuid) && spuid != null) {
            add_goods.setVisibility(View.GONE);
        }
        fabu_edit_title = (EditText) findViewById(R.id.fabu_edit_title);
        fabu_edit_content = (EditText) findViewById(R.id.fabu_edit_content);
        count = (TextView) findViewById(R.id.count);
        fabu_edit_title.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Past 19 characters the counter is no longer updated, so it stays at 19; typing a
                // 20th character shows a toast instead of "20".
                if (s.length() > 19) {
                    Toast.makeText(FindFaBuAct.this, "", Toast.LENGTH_SHORT).show();
                } else {

                    count.setText(s.length() + "");
                }
            }

        });
    }

    /**
     * 获取当前时间
     *
     * @return
     */
    public String GetNowTime() {
        // Formats the current moment in the device's default time zone as year-month-day
        // hour:minute:second.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(new Date());
    }

    @Override
    protected int getLayoutId() {
        // A separate copy of the layout, with no parent, is kept in mainview, while the layout id
        // itself is what gets returned.
        mainview = LayoutInflater.from(this).inflate(R.layout.activity_fabufind, null, false);
        return R.layout.activity_fabufind;
    }

    @Override
    public void addimage() {
        photo();
    }

    @Override
    public void deleteimage(int position) {
        // position must be a valid index in selectList; the adapter is given the shortened list so
        // the grid redraws without that image.
        selectList.remove(position);
        adapter.setList(selectList);
    }

    @Override
    public void changeimage(int position) {
        // Reopens the picker with the current selection preselected; the result replaces the whole
        // list rather than one entry.
        photo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_goods:
                Intent intent = new Intent(FindFaBuAct.this, FindFaBuGoodAct.class);
                // Request code 1000 is how onActivityResult recognises the product chooser's
                // result.
                startActivityForResult(intent, 1000);
                break;
            case R.id.back:
                // Any title text, body text, selected image or bound product means there is
                // unsaved input, so the user is asked before leaving; otherwise the screen just
                // closes.
                if (!fabu_edit_title.getText().toString().equals("")) {
                    backDrig();
                } else if (!fabu_edit_content.getText().toString().equals("")) {
                    backDrig();
                } else if (selectList.size() != 0) {
                    backDrig();
                } else if (entity != null) {
                    backDrig();
                } else {
                    finish();
                }
                break;
            case R.id.colse:
                choice_good.setVisibility(View.GONE);
                // Clearing entity makes Submit fall back to spuid, or to no binding, for
                // bindParameter and bindType.
                entity = null;
                break;
            case R.id.right:
                // The three checks run independently, so several missing fields show several
                // toasts; uploading starts only when all three pass in the condition below.
                if (fabu_edit_title.getText().toString().equals("")) {
                    Toast.makeText(FindFaBuAct.this, "标题为必填", Toast.LENGTH_SHORT).show();
                }
                if (fabu_edit_content.getText().toString().equals("")) {
                    Toast.makeText(FindFaBuAct.this, "心得为必填", Toast.LENGTH_SHORT).show();
                }
                if (selectList.size() == 0) {
                    Toast.makeText(FindFaBuAct.this, "图片至少选择一张", Toast.LENGTH_SHORT).show();
                }
                if (!fabu_edit_content.getText().toString().equals("") && selectList.size() > 0 &&
                        !fabu_edit_title.getText().toString().equals("")) {
                    loading_R.setVisibility(View.VISIBLE);
                    // Every publish starts again from the first image with an empty URL list. Only
                    // the first file is set here; the rest are picked up in the upload callback.
                    index = 0;
                    imagelists.clear();
                    uploadFile = new File(selectList.get(index).getPath());
                    // Starts the chain: token request, then upload of the first image.
                    GetIstoken();
                }
                break;
        }
    }

    /**
     * Joins the URLs with commas and no trailing separator, e.g. ["a","b","c"] becomes "a,b,c"; an
     * empty list gives "".
     */
    private String Pinjie(ArrayList<String> list) {
        String a = "";
        for (int i = 0; i < list.size(); i++) {
            if (i == (list.size() - 1)) {
                a = a + list.get(i);
            } else {
                a = a + list.get(i) + ",";
            }
        }
        return a;
    }

    //圈子发布
    private void Submit() {
        // Runs only after every image has uploaded, so imagelists holds one URL for each selected
        // image.
        String url = Constants.ADDFIND;
        RequestParams params = new RequestParams(url);
        params.setAsJsonContent(true);
        Map<String, String> map = new HashMap<>();
        map.put("discoverTitle", "" + fabu_edit_title.getText().toString());
        map.put("discoverDesc", "" + fabu_edit_content.getText().toString());
        map.put("imageUrl", Pinjie(imagelists));
        map.put("source", "APP");
        // bindParameter resolves to the chosen product's id first, then spuid when it is not null,
        // and otherwise an empty string.
        if (entity != null) {
            map.put("bindParameter", "" + entity.getId());
        } else if ("".equals(spuid) && spuid == null) {
            map.put("bindParameter", "");
        } else {
            if (spuid == null) {
                map.put("bindParameter", "");
            } else {
                map.put("bindParameter", spuid);
            }

        }
        map.put("visibleCrowd", "ALL");//可见人群，ALL:所有人
        // bindType is GOODSDETAIL when there is a non-empty spuid or a chosen product, and NOURL
        // otherwise; an empty spuid with no product therefore sends NOURL with an empty
        // bindParameter.
        if (!"".equals(spuid) && spuid != null) {
            map.put("bindType", "GOODSDETAIL");
        } else if (entity != null) {
            map.put("bindType", "GOODSDETAIL");
        } else {
            map.put("bindType", "NOURL");
        }
        params.setBodyContent(JSON.toJSONString(map));
        // Every request carries the stored login token plus app version, channel, shop id and
        // WebView user-agent headers.
        params.addHeader("token", SharedPreferencesUtil.getString(this, "mycookie", ""));
        params.addHeader("Client-Version", TDevice.getVersionName());
        params.addHeader("Client-Channel", "ANDROID_QQSK");
        params.addHeader("Shop-Id", userSession.getShareMessge().getShareId());
        params.addHeader("User-Agent", WebSettings.getDefaultUserAgent(this));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String entity = result.toString();
                Log.e("eeee", entity);
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(entity);
                    int status = jsonObject.getInt("status");
                    // A status of CODE_200 means the post was accepted (message 1). Any other
                    // status sends message 2 with empty text. A body that fails to parse is only
                    // logged and sends no message.
                    if (status == CODE_200) {
                        mHandler.sendEmptyMessage(1);


                    } else {
                        Message message = new Message();
                        message.what = 2;
                        message.obj = "";
                        mHandler.sendMessage(message);
                    }
                } catch (Exception e) {
                    Log.e("eeee", "ww");
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport failures all map to message 3, which shows a generic server-error
                // toast.
                mHandler.sendEmptyMessage(3);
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
     * Requests an upload token for the file currently in uploadFile. Under status CODE_200 the
     * token is read from the "msg" field and message 4 begins the upload; any other status sends
     * an empty message 2, whose obj is null.
     */
    public void GetIstoken() {
        RequestParams params = new RequestParams("https://file.shop.example/Image/getAppUploadToken");
        SharedPreferencesUtil.getString(this, "mycookie", "");
        params.addHeader("token", SharedPreferencesUtil.getString(this, "mycookie", ""));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.getInt("status");
                    if (status == CODE_200) {
                        qiniutoken = jsonObject.getString("msg");
                        mHandler.sendEmptyMessage(4);
                    } else {
                        mHandler.sendEmptyMessage(2);
                    }
                } catch (JSONException e) {
                    // A malformed response is only printed and sends no handler message.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mHandler.sendEmptyMessage(3);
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
     * The Handler is created as a field while the activity is constructed on the main thread, so
     * it uses that thread's Looper and every branch may touch views. Returning false lets no later
     * handler intervene.
     */
    public Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Message codes: 1 post accepted, 2 server rejected a request, 3 network error, 4
            // upload token ready.
            if (msg.what == 1) {
                loading_R.setVisibility(View.GONE);
                Intent intent = new Intent(FindFaBuAct.this, FindFaBuSuccessAct.class);
                startActivity(intent);
                finish();
            }
            if (msg.what == 2) {
                loading_R.setVisibility(View.GONE);
                // 取令牌失败时发送的是空消息，obj 为 null
                Toast.makeText(FindFaBuAct.this, msg.obj != null ? msg.obj.toString() : "", Toast.LENGTH_SHORT).show();
            }
            if (msg.what == 3) {
                loading_R.setVisibility(View.GONE);
                Toast.makeText(FindFaBuAct.this, "服务器出错", Toast.LENGTH_SHORT).show();
            }
            if (msg.what == 4) {
                // Files above the 1 MiB threshold go up in 512 KiB chunks, so a 3 MiB photo is
                // sent as six chunks, while a 900 KiB photo goes in a single request.
                Configuration config = new Configuration.Builder()
                        .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                        .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                        .connectTimeout(10)           // 链接超时，秒
                        .useHttps(true)               // 是否使用https上传域名
                        .responseTimeout(60)          // 服务器响应超时，秒
                        .zone(FixedZone.zone0) // 设置区域，指定不同区域的上传域名、备用域名、备用IP。
                        .build();
                UploadManager uploadManager = new UploadManager(config);
                // The object key is a fixed prefix plus the file's own name, and the same key is
                // appended to the image host to form the stored URL.
                String key = "AndroidIdCard/" + uploadFile.getName();
                uploadManager.put(uploadFile,
                        key,
                        qiniutoken,
                        new UpCompletionHandler() {

                            @Override
                            public void complete(String key,
                                                 ResponseInfo info, JSONObject res) {
                                // Each success adds one URL and advances index. With three images
                                // the chain runs token, upload 0, token, upload 1, token, upload
                                // 2, and then index becomes 3, which equals the size, so Submit is
                                // called.
                                if (info.isOK()) {
                                    imagelists.add("https://image.shop.example/" + key);
                                    index++;
                                    if (index < selectList.size()) {
                                        uploadFile = new File(selectList.get(index).getPath());
                                        GetIstoken();
                                    } else {
                                        Submit();
                                    }
                                } else {
                                    // A failed upload drops the URLs already collected and resets
                                    // index, so the next publish uploads every image again from
                                    // the first.
                                    index = 0;
                                    imagelists.clear();
                                    loading_R.setVisibility(View.GONE);
                                    ToastOut("网络失败,请重新发布");
                                }

                                Log.i("qiniu", key + ",\r\n "
                                        + info + ",\r\n " + res);
                            }
                        }, null);
            }
            return false;
        }
    });

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if this was the back key
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Applies the same unsaved-input check as the toolbar back button; returning true
            // consumes the key so the default back handling never closes the screen by itself.
            if (!fabu_edit_title.getText().toString().equals("")) {
                backDrig();
            } else if (!fabu_edit_content.getText().toString().equals("")) {
                backDrig();
            } else if (selectList.size() != 0) {
                backDrig();
            } else if (entity != null) {
                backDrig();
            } else {
                finish();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void photo() {
        // Opens a multi-select gallery of images only, with a camera entry, at most nine picks and
        // no cropping or compression. The current selection is preselected, and the result returns
        // to onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(FindFaBuAct.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(9)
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

    private void backDrig() {
        // A new dialog is built on each call. concel finishes the activity and discards the draft,
        // sure only dismisses the dialog so editing continues, and touching outside does not
        // cancel it.
        customizeDialog = new Dialog(FindFaBuAct.this);
        //获取LayoutInflater对象
        LayoutInflater inflater = LayoutInflater.from(FindFaBuAct.this);
        //由layout文件showbackview.xml创建View对象
        View layout = inflater.inflate(R.layout.showbackview, null);
        TextView concel = (TextView) layout.findViewById(R.id.concel);
        concel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView sure = (TextView) layout.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customizeDialog.dismiss();
            }
        });
        customizeDialog.setContentView(layout);
        customizeDialog.setCanceledOnTouchOutside(false);
        customizeDialog.show();
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chooser returns a ChioseGoodsBean under the "id" extra; a non-null bean fills and
        // shows the product card, and a null one hides it.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            entity = (ChioseGoodsBean) extras.getSerializable("id");
            if (entity != null) {
                choice_good.setVisibility(View.VISIBLE);
                Glide.with(this).load(entity.getImageurl()).fitCenter().into(choice_goodimage);
                choice_goodtitle.setText(entity.getGoodstitle());
                good_price.setText(entity.getPrice());
                good_oldprice.setText(entity.getOldprice());
            } else {
                choice_good.setVisibility(View.GONE);
            }

        }
        // Checked separately from the product result, because the picker's result also arrives
        // with RESULT_OK but under CHOOSE_REQUEST.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        Log.i("ddd", "压缩---->" + media.getCompressPath());
                        Log.i("ddd", "原图---->" + media.getPath());
                        Log.i("ddd", "裁剪---->" + media.getCutPath());
                    }
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;

            }
        }
    }
}
