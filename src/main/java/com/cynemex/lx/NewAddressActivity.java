/*
 * Screen for creating or editing a delivery address. When editing, it fills the form from an
 * AddressBean passed in as "data". The user picks province, city and district from a three-level
 * picker, and the form is validated and submitted through NewAddressControl. The area list is
 * parsed from an assets JSON file on a background thread that mHandler starts, and the handler
 * then marks the data loaded and opens any pending picker. The control reports back through the
 * NewAddressView callbacks, and on success the submitted bean is returned to the caller as the
 * "address" result.
 */
package com.cynemex.lx;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kyleduo.switchbutton.SwitchButton;
import com.cynemex.R;
import com.cynemex.base.GlobalApp;
import com.cynemex.lx.base.MlxBaseActivity;
import com.cynemex.lx.bean.AddressBean;
import com.cynemex.lx.bean.CityBean;
import com.cynemex.lx.control.NewAddressControl;
import com.cynemex.lx.view.NewAddressView;
import com.cynemex.utils.GetJsonDataUtil;
import com.cynemex.utils.StringUtils;
import com.cynemex.utils.TDevice;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewAddressActivity extends MlxBaseActivity<NewAddressControl> implements View.OnClickListener, NewAddressView {
    /**
     * Message codes handled by mHandler: one starts parsing, the other signals that parsing has
     * finished.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * Picker indices of the last chosen province, city and district, used to reopen the picker at
     * that choice. They start at 0.
     */
    private int select1;
    private int select2;
    private int select3;
    private String provinceName;
    private String cityName;
    private String districtName;
    private Thread thread;
    /**
     * The bean being edited, or null for a new address. Its id is copied into the submitted bean.
     */
    private AddressBean addressData;
    EditText etName;
    EditText etPhone;
    TextView tvSelectArea;
    EditText etAddressDetail;
    SwitchButton sbToggle;
    /**
     * The last bean submitted. It is kept for the result intent and for resubmission after the ID
     * card check.
     */
    private AddressBean tempData;

    @Override
    protected NewAddressControl createControl() {
        return new NewAddressControl();
    }

    @Override
    protected void initEventAndData() {
        initData();
        setRightTitle("保存");
        // Starts the background area parse via the main-thread handler. The picker cannot open
        // until that parse finishes.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        tvSelectArea.setOnClickListener(this);
        sbToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String toastMsg = "";
                if(isChecked){
                    toastMsg = "选中";

                }else {
                    toastMsg = "未选";
                }
                Toast.makeText(NewAddressActivity.this, toastMsg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void initData() {
        Intent intent = getIntent();
        Serializable data = intent.getSerializableExtra("data");
        // Only an AddressBean extra switches to edit mode. Anything else, or no extra, opens an
        // empty form.
        if (data != null && data instanceof AddressBean){
            setTitle("修改地址");
            isEdit = true;
            addressData = (AddressBean) data;
            showAddress();
        }else {
            setTitle("新建收货地址");
        }
    }

    private void showAddress() {
        etName.setText(addressData.getReceiverName());
        etPhone.setText(addressData.getReceiverTel());
        // The names are kept in fields because onRightClick submits these fields, not the area
        // text view. An edit that never reopens the picker still sends the original area.
        provinceName = addressData.getProvinceName();
        cityName = addressData.getCityName();
        districtName = addressData.getDistrictName();
        tvSelectArea.setText(addressData.getProvinceName()+" "+addressData.getCityName()+" "+addressData.getDistrictName());
        etAddressDetail.setText(addressData.getStreetAddress());
        if(!addressData.getIsdefult()){
            sbToggle.setChecked(false);
        }else {
            sbToggle.setChecked(true);
        }
    }

    @Override
    protected void onRightClick() {
        // Validation stops at the first failing field, which gets a toast and the focus.
        if(checkAddress()){
            final AddressBean address = new AddressBean();
            address.setReceiverName(etName.getText().toString());
            address.setReceiverTel(etPhone.getText().toString());
            boolean checked = sbToggle.isChecked();
            Log.e("HyMyAddress", provinceName+cityName);
            address.setIsdefult(checked);
            address.setProvinceName(provinceName);
            address.setCityName(cityName);
            address.setDistrictName(districtName);
            // Line breaks are removed from the street text before submission.
            address.setStreetAddress(etAddressDetail.getText().toString().replace("\n", ""));
            // In edit mode the existing id is copied, so the control receives the same address id.
            if(addressData != null){
                address.setDeliveryAddressId(addressData.getDeliveryAddressId());
            }

            showWaiteDialog("正在提交...");
            // Saved before the request, so the success and ID card callbacks both use exactly what
            // was sent.
            tempData = address;
            mControl.commitAddress(address);
        }
    }


    private boolean checkAddress() {
        if(TextUtils.isEmpty(etName.getText())){
            GlobalApp.showToast("收货人姓名不能为空");
            etName.requestFocus();
            return false;
        }
        if(TextUtils.isEmpty(etPhone.getText())){
            GlobalApp.showToast("手机号码不能为空");
            etPhone.requestFocus();
            return false;
        }else if(!StringUtils.phoneValidator(etPhone.getText().toString())){
            GlobalApp.showToast("请输入正确的手机号");
            etPhone.requestFocus();
            return false;
        }
        if(TextUtils.isEmpty(tvSelectArea.getText())){
            GlobalApp.showToast("所在地区不能为空");
            tvSelectArea.requestFocus();
            return false;
        }
        if(TextUtils.isEmpty(etAddressDetail.getText())){
            GlobalApp.showToast("详细地址不能为空");
            etAddressDetail.requestFocus();
            return false;
        }else if(etAddressDetail.getText().toString().length() <= 4){
            GlobalApp.showToast("请填写详细地址");
            etAddressDetail.requestFocus();
            return false;
        }
        return true;
    }


    private void showPickerView() {// 弹出选择器
        // A tap before the area data is parsed opens the picker once it is.
        if (!isLoaded) {
            pickerAsked = true;
            return;
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                select1 = options1;
                select2 = options2;
                select3 = options3;

                // The indices map straight into three parallel lists. options2Items.get(p) holds
                // province p's cities, and options3Items.get(p).get(c) holds city c's districts.
                provinceName = options1Items.get(options1).getValue();
                cityName = options2Items.get(options1).get(options2).getValue();
                districtName = options3Items.get(options1).get(options2).get(options3).getValue();
                String tx = provinceName + " "
                        + cityName + " "
                        + districtName;
                tvSelectArea.setText(tx);
            }
        }).setTitleText("城市选择")
                .setTextColorCenter(0xFF333333)
                .setCancelColor(0xFF666666)
                .setSubmitColor(0xFFD61518)
                .setDividerColor(0xFFCCCCCC)
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        // Reopens at the previous choice, or at the first entry of each level before any pick.
        pvOptions.setSelectOptions(select1,select2,select3);
        pvOptions.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_select_area:// 选择地区
                TDevice.hideSoftKeyboard(tvSelectArea);
                showPickerView();
                break;
        }
    }

    private ArrayList<CityBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<CityBean>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<CityBean>>> options3Items = new ArrayList<>();
    private boolean isLoaded = false;
    private boolean pickerAsked = false;
    private boolean isEdit = false;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // The thread is created once. A repeated MSG_LOAD_DATA while it exists starts
                    // nothing.
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 子线程中解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    // Reached on the main thread after the worker has filled the option lists and
                    // posted this message.
                    isLoaded = true;
                    // isFinishing keeps the picker from opening on an activity that is closing.
                    if (pickerAsked && !isFinishing()) {
                        showPickerView();
                    }
                    break;
            }
        }
    };

    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this, "area.json");//获取assets目录下的json文件数据

        ArrayList<CityBean> data = new Gson().fromJson(JsonData, new TypeToken<List<CityBean>>() {
        }.getType());



        /**
         * 添加省份数据
         */
        options1Items = data;

        /**
         * 添加城市数据
         */
        for (int i = 0; i < data.size(); i++) {//遍历省份
            ArrayList<CityBean> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<CityBean>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < data.get(i).getChild().size(); c++) {//遍历该省份的所有城市
                CityBean CityName = data.get(i).getChild().get(c);
                CityList.add(CityName);//添加城市

                ArrayList<CityBean> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃

                if (data.get(i).getChild().get(c).getChild() == null || data.get(i).getChild().get(c).getChild().size() == 0) {
                    CityBean bean = new CityBean();
                    bean.setValue("");
                    City_AreaList.add(bean);
                } else {
                    City_AreaList.addAll(data.get(i).getChild().get(c).getChild());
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
        // Posting back hands completion to the main thread, where isLoaded and the pending picker
        // request are handled.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping queued messages keeps a late MSG_LOAD_SUCCESS from opening the picker after
        // destruction.
        mHandler.removeCallbacksAndMessages(null);
        if(thread != null && thread.isAlive()){
            thread.interrupt();
        }
    }

    @Override
    public void commitAddressEr(String errMsg) {
        GlobalApp.showToast(errMsg);
        hideWaiteDialog();
    }

    @Override
    public void commitAddressSu(String result) {
        hideWaiteDialog();
        Intent intent = new Intent();
        // The caller gets the bean that was sent, including the copied id in edit mode.
        intent.putExtra("address", tempData);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void checkIdCardEr(String errMsg) {
        hideWaiteDialog();
        GlobalApp.showToast(errMsg);
    }

    @Override
    public void checkIdCardSu(int result) {
        if(result == 1){
            // Result 1 resubmits the saved bean. The waiting dialog stays up until the commit
            // callback hides it.
            mControl.commitAddress(tempData);
        }else {
            hideWaiteDialog();
            GlobalApp.showToast("身份证验证失败");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_address;
    }

}
