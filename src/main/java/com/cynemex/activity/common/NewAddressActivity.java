/*
 * Lets the user enter a delivery address (receiver name, phone, province/city/district and
 * street), or edit one passed in as the "data" extra, then submits it through the control or
 * deletes it with a direct POST. Province, city and district choices come from the area.json
 * asset, parsed off the main thread into three nested lists whose indices line up:
 * options2Items.get(i) holds province i's cities, and options3Items.get(i).get(j) holds city j's
 * districts. Parsing starts on a handler message sent from initEventAndData and reports back
 * through another message, which marks the data ready and opens the picker if the user already
 * asked for it. Results go back to the caller with RESULT_OK: the saved address under "address",
 * or an empty intent after deletion.
 */
package com.cynemex.activity.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynemex.R;
import com.cynemex.base.Constants;
import com.cynemex.base.GlobalApp;
import com.cynemex.bean.ResultBean;
import com.cynemex.lx.base.MlxBaseActivity;
import com.cynemex.lx.bean.AddressBean;
import com.cynemex.lx.bean.CityBean;
import com.cynemex.lx.control.NewAddressControl;
import com.cynemex.lx.view.NewAddressView;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CustomDialog;
import com.cynemex.utils.GetJsonDataUtil;
import com.cynemex.utils.StringUtils;
import com.cynemex.utils.TDevice;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * des:新增收货地址
 */

public class NewAddressActivity extends MlxBaseActivity<NewAddressControl> implements View.OnClickListener, NewAddressView, RetrofitListener {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_select_area)
    TextView tvSelectArea;
    @BindView(R.id.et_address_detail)
    EditText etAddressDetail;
    @BindView(R.id.imv_switch)
    ImageView imvSwitch;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.lay_delete_address)
    FrameLayout layDeleteAddress;

    /**
     * Three-level picker data filled by initJsonData; index i at the first level matches index i
     * in the outer list of the other two, so the picker can cascade from province to city to
     * district.
     */
    private ArrayList<CityBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<CityBean>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<CityBean>>> options3Items = new ArrayList<>();

    /**
     * Codes for mHandler: LOAD starts the parse thread and SUCCESS marks the data ready; the
     * FAILED branch does nothing.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * Names of the chosen province, city and district, set from the edited address or from the
     * picker and copied into the AddressBean on save; for a new address they stay null until a
     * picker selection is made.
     */
    private String provinceName;
    private String cityName;
    private String districtName;
    /**
     * The address last built by save, kept so commitAddressSu can return it and checkIdCardSu can
     * submit it again.
     */
    private AddressBean tempData;

    @OnClick(R.id.btn_toolbar_back)
        // 返回按钮
    void back() {
        // An edited address exits at once; a new one first asks for confirmation through backPop,
        // since unsaved input would be lost.
        if (addressData != null) {
            finish();
        } else {
            backPop();
        }
    }

    @Override
    protected NewAddressControl createControl() {
        return new NewAddressControl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and the back-button click handler through
        // NewAddressActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void initEventAndData() {
        // initData reads the intent and writes into the views, so it needs the bound fields.
        initData();
        // Area data is parsed on a worker thread while the picker reads the same lists. A tap on
        // the area field before parsing has finished opens the picker once it has.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        tvSelectArea.setOnClickListener(this);
        imvSwitch.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        layDeleteAddress.setOnClickListener(this);
    }

    /**
     * isEdit turns true only when an AddressBean arrives in the intent; addressData is the address
     * being edited and is null for a new one, which is what back, save and deleteDate use to tell
     * the two modes apart.
     */
    private boolean isEdit = false;
    private AddressBean addressData;
    private void initData() {
        // With no "data" extra this is null and the instanceof test fails, so a missing or
        // other-typed extra falls into new-address mode.
        Serializable data = getIntent().getSerializableExtra("data");
        if (data instanceof AddressBean) {
            setTitle("修改地址");
            isEdit = true;
            addressData = (AddressBean) data;
            showAddress();
            // Delete is offered only in edit mode, because deleteDate reads addressData's id.
            layDeleteAddress.setVisibility(View.VISIBLE);
        } else {
            setTitle("新增收货地址");
        }
    }

    private void showAddress() {
        etName.setText(addressData.getReceiverName());
        etPhone.setText(addressData.getReceiverTel());
        // Seeding these names lets an edited address be saved without reopening the picker;
        // select1..3 stay 0, so the picker still opens at the first entries.
        provinceName = addressData.getProvinceName();
        cityName = addressData.getCityName();
        districtName = addressData.getDistrictName();
        // For province A, city B and district C the label reads "A B C", the same format the
        // picker writes.
        tvSelectArea.setText(addressData.getProvinceName() + " " + addressData.getCityName() + " " + addressData.getDistrictName());
        etAddressDetail.setText(addressData.getStreetAddress());
        imvSwitch.setSelected(addressData.getIsdefult());
    }

    private void save() {
        // Nothing is built or sent unless every field passes checkAddress.
        if (checkAddress()) {
            AddressBean data = new AddressBean();
            data.setReceiverName(etName.getText().toString());
            data.setReceiverTel(etPhone.getText().toString());
            data.setIsdefult(imvSwitch.isSelected());
            data.setProvinceName(provinceName);
            data.setCityName(cityName);
            data.setDistrictName(districtName);
            // Newlines are stripped so the street is sent as one line; validation ran on the text
            // before stripping.
            data.setStreetAddress(etAddressDetail.getText().toString().replace("\n", ""));
            // In edit mode the existing id is carried over; a new address is sent without one.
            if (addressData != null) {
                data.setDeliveryAddressId(addressData.getDeliveryAddressId());
            }
            showWaiteDialog("正在提交...");
            // tempData is set before the asynchronous commit because commitAddressSu returns it to
            // the caller.
            tempData = data;
            mControl.commitAddress(data);
        }
    }

    private boolean checkAddress() {
        // Checks run in field order and stop at the first failure: they toast its message, focus
        // that field and return false, which makes save do nothing more.
        if (TextUtils.isEmpty(etName.getText())) {
            GlobalApp.showToast("收货人姓名不能为空");
            etName.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(etPhone.getText())) {
            GlobalApp.showToast("手机号码不能为空");
            etPhone.requestFocus();
            return false;
        } else if (!StringUtils.phoneValidator(etPhone.getText().toString())) {
            GlobalApp.showToast("请输入正确的手机号");
            etPhone.requestFocus();
            return false;
        }
        // The area label is empty only for a new address with no picker choice, because
        // showAddress and the picker both fill it with the joined names.
        if (TextUtils.isEmpty(tvSelectArea.getText())) {
            GlobalApp.showToast("所在地区不能为空");
            tvSelectArea.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(etAddressDetail.getText())) {
            GlobalApp.showToast("详细地址不能为空");
            etAddressDetail.requestFocus();
            return false;
        }
        // Street text of four characters or fewer is rejected: "12345" (5) passes and "1234" (4)
        // does not. The count includes newlines that save removes later.
        if (etAddressDetail.getText().toString().length() <= 4) {
            GlobalApp.showToast("请填写详细地址");
            etAddressDetail.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Last picker positions, passed to setSelectOptions so the picker reopens where it was left;
     * all start at 0.
     */
    private int select1;
    private int select2;
    private int select3;

    private void showPickerView() {// 弹出选择器
        // Before the area lists are ready the request is only recorded; the MSG_LOAD_SUCCESS
        // branch calls this method again once parsing ends.
        if (!isLoaded) {
            pickerAsked = true;
            return;
        }
        // The listener gets one index per level and looks up names along that path: province
        // options1, city option2 within it, district options3 within that city. For a city with no
        // districts the placeholder has an empty value, so the label ends in a trailing space,
        // e.g. "A B ".
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            //                返回的分别是三个级别的选中位置
            select1 = options1;
            select2 = option2;
            select3 = options3;
            provinceName = options1Items.get(options1).getValue();
            cityName = options2Items.get(options1).get(option2).getValue();
            districtName = options3Items.get(options1).get(option2).get(options3).getValue();
            String tx = provinceName + " " +
                    cityName + " " + districtName;
            tvSelectArea.setText(tx);
        })
                .setTitleText("城市选择")
                .setTextColorCenter(0xFF333333) //设置选中文字颜色
                .setCancelColor(0xFF666666)
                .setSubmitColor(0xFFD61518)
                .setDividerColor(0xFFCCCCCC) //设置分割线颜色
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        // Restores the last chosen positions, which are 0, 0, 0 on the first open.
        pvOptions.setSelectOptions(select1, select2, select3);
        pvOptions.show();
    }

    @Override
    public void onClick(View v) {
        // The toolbar back button is not handled here; it is wired through the @OnClick binding.
        switch (v.getId()) {
            case R.id.tv_select_area:
                TDevice.hideSoftKeyboard(tvSelectArea);
                showPickerView();
                break;
            case R.id.imv_switch:
                // The switch's selected state is the default-address flag that save reads.
                imvSwitch.setSelected(!imvSwitch.isSelected());
                break;
            case R.id.tv_save:
                save();
                break;
            case R.id.lay_delete_address:
                deletePop();
                break;
        }
    }

    // 内容未保存弹窗
    private void backPop() {
        // Of the two handlers, the first finishes the screen and the second does nothing, so the
        // form stays as filled.
        CustomDialog.showDialog(this,
                null,
                "内容还未保存，确认要返回吗？",
                "返回",
                "继续填写",
                view -> finish(),
                view -> {
                });
    }

    // 删除收货地址弹窗
    private void deletePop() {
        // Here the handler order is reversed: the first does nothing and the second runs
        // deleteDate.
        CustomDialog.showDialog(this,
                null,
                "确定要删除该地址吗？",
                getString(R.string.cancel),
                "删除",
                view -> {
                },
                view -> deleteDate()
        );
    }

    // 删除地址
    private void deleteDate() {
        // Posts the address id as a string to the delete endpoint; this activity is passed as the
        // listener, so the result arrives in its onSuccess or onError.
        showWaiteDialog("正在删除...");
        Map<String, Object> map = new HashMap<>();
        map.put("addressId", "" + addressData.getDeliveryAddressId());
        Controller2.postMyData3(NewAddressActivity.this, Constants.DELETE_DEFULTDRESS, map, ResultBean.class, this);
    }

    /**
     * The parse thread is created at most once. isLoaded and pickerAsked are read and written only
     * on the main thread, from click handling and from mHandler.
     */
    Thread thread;
    boolean isLoaded = false;
    /** The area field was tapped before the area data was parsed. */
    boolean pickerAsked = false;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(() -> {
                                // 写子线程中的操作,解析省市区数据
                                initJsonData();
                        });
                        thread.start();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    // The isFinishing check keeps the picker from opening on an activity that is
                    // closing.
                    if (pickerAsked && !isFinishing()) {
                        showPickerView();
                    }
                    break;
                case MSG_LOAD_FAILED:
                    break;

            }

        }
    };

    /**
     * Runs on the parse thread. It reads area.json from assets, converts it with Gson into the
     * province list, then builds the second and third levels in step with it, one city list and
     * one list of district lists per province.
     */
    final void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this, "area.json");//获取assets目录下的json文件数据

        ArrayList<CityBean> jsonBean = new Gson().fromJson(JsonData, new TypeToken<List<CityBean>>() {
        }.getType());//用Gson 转成实体

        // The parsed list itself becomes the first level; each CityBean's getChild gives the level
        // below.
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<CityBean> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<CityBean>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getChild().size(); c++) {//遍历该省份的所有城市
                CityList.add(jsonBean.get(i).getChild().get(c));

                ArrayList<CityBean> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                // A city whose district list is null or empty gets one entry with an empty value,
                // so every city has at least one third-level item for the picker's index lookups.
                if (jsonBean.get(i).getChild().get(c).getChild() == null
                        || jsonBean.get(i).getChild().get(c).getChild().size() == 0) {
                    CityBean c1 = new CityBean();
                    c1.setValue("");
                    City_AreaList.add(c1);
                } else {
                    City_AreaList.addAll(jsonBean.get(i).getChild().get(c).getChild());
                }


                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

        // Sent only after the loops finish, so the UI thread sees isLoaded true only once the
        // lists are fully built.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so a late MSG_LOAD_SUCCESS cannot open the picker after
        // destruction.
        mHandler.removeCallbacksAndMessages(null);
        if (thread != null && thread.isAlive()) {
            thread.interrupt();
        }
    }

    @Override
    public void onSuccess(Object o) {
        // Only a ResultBean, the delete reply, is handled. CODE_200 reports success and returns
        // RESULT_OK; any other status shows the server's message and keeps the screen open.
        if (o instanceof ResultBean) {
            hideWaiteDialog();
            ResultBean resultBean = (ResultBean) o;
            if (resultBean.status == CODE_200) {
                showToast("删除成功");
                setResult(Activity.RESULT_OK, new Intent());
                finish();
            } else {
                showToast(resultBean.msg);
            }
        }
    }

    @Override
    public void onError(String e) {
        hideWaiteDialog();
        showToast(e);
    }

    @Override
    public void closeRefresh() {
        hideWaiteDialog();
    }


    @Override
    public void commitAddressEr(String error) {
        showToast(error);
        hideWaiteDialog();
    }

    @Override
    public void commitAddressSu(String userId) {
        hideWaiteDialog();
        showToast("保存成功");
        Intent intent = new Intent();
        intent.putExtra("address",tempData);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void checkIdCardEr(String error) {
        hideWaiteDialog();
        GlobalApp.showToast(error);
    }

    @Override
    public void checkIdCardSu(int code) {
        // Code 1 submits tempData again and keeps the waiting dialog up; any other code hides the
        // dialog and reports the failure.
        if (code == 1)
            mControl.commitAddress(tempData);
        else {
            hideWaiteDialog();
            GlobalApp.showToast("身份证验证失败");
        }
    }
}
