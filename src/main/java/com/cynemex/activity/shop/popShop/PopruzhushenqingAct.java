/*
 * Collects and submits a pop shop's basic details: name, street address, phone, email, a
 * province/city/district area, a shop type and a shop category. On start it queues a message that
 * makes the handler parse a bundled area.json on a worker thread, while two requests fetch the
 * category and type options, whose replies onSuccess sorts by bean class. The form is prefilled
 * from the ShopZiZhiBean passed as the "flag" extra. Pressing next validates the fields, copies
 * them into that bean and posts it as JSON; a reply with status CODE_200 opens
 * Popruzhushenqing1Act carrying the same bean.
 */
package com.cynemex.activity.shop.popShop;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynemex.R;
import com.cynemex.adapter.ChecktypeAdapter;
import com.cynemex.base.Constants;
import com.cynemex.base.Pickers;
import com.cynemex.bean.ChecktypeBean;
import com.cynemex.bean.ShopZiZhiBean;
import com.cynemex.bean.ShopfenleiBean;
import com.cynemex.bean.ShoptypeBean;
import com.cynemex.bean.SipcMMBaseBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.lx.bean.CityBean;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CustomDialog;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.GetJsonDataUtil;
import com.cynemex.utils.StringUtils;
import com.cynemex.utils.TDevice;
import com.cynemex.view.PickerScrollView;

import java.util.ArrayList;
import java.util.List;

public class PopruzhushenqingAct extends LxBaseActivity implements View.OnClickListener, RetrofitListener {
    private EditText shopname, dress, email, phone;
    private TextView placetext, typetext, stutetext;
    private LinearLayout place, type, stute;
    private TextView next;
    private Intent intent;
    //从城市选择控件中获得到的省市区
    private String provinceName, cityName, districtName;
    /**
     * Positions last chosen in the three picker columns; showPickerView passes them back so a
     * reopened picker starts where the user left off.
     */
    private int select1, select2, select3;
    private SipcMMBaseBean sbean;
    private ShopZiZhiBean bean;
    private PickerScrollView pickerscrlllview;
    private List<Pickers> list;
    private ShopfenleiBean Sbean;
    /**
     * Key of the category confirmed in the category dialog; it stays null until then, so a
     * prefilled category is kept on submit.
     */
    private String categoryKey;
    private String[] id, name;
    private ShoptypeBean tbean;
    private ListView typelist;
    private ChecktypeAdapter adapter;
    /**
     * Set on the main thread when MSG_LOAD_SUCCESS arrives; showPickerView checks it so the picker
     * is built only after parsing has finished.
     */
    boolean isLoaded = false;
    /** The area row was tapped before the area data was parsed. */
    boolean pickerAsked = false;
    /**
     * Parallel area lists filled by initJsonData: options2Items.get(p) holds the cities of
     * province p, and options3Items.get(p).get(c) holds the districts of city c in that province.
     */
    private ArrayList<CityBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<CityBean>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<CityBean>>> options3Items = new ArrayList<>();
    private ArrayList<ChecktypeBean> dtypelist = new ArrayList<>();
    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // initJsonData appends to the option lists, so a second parse would add every
                    // province again.
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(() -> initJsonData());
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    // A tap on the area row made before parsing ended is replayed here, unless the
                    // activity is already closing.
                    isLoaded = true;
                    if (pickerAsked && !isFinishing()) {
                        showPickerView();
                    }
                    break;
            }
        }
    };
    Thread thread;

    @Override
    protected int getLayoutId() {
        return R.layout.activity__mypopruzhushenqing;
    }

    @Override
    public void closeRefresh() {

    }

    @Override
    protected void initEventAndData() {
        setTitle("店铺信息认证");
        // Only queued here; the handler starts the area parsing on a worker thread once this
        // method returns.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        next = findViewById(R.id.next);
        shopname = findViewById(R.id.shopname);
        dress = findViewById(R.id.dress);
        email = findViewById(R.id.email);
        phone = findViewById(R.id.phone);
        place = findViewById(R.id.place);
        place.setOnClickListener(this);
        typetext = findViewById(R.id.typetext);
        type = findViewById(R.id.type);
        type.setOnClickListener(this);
        stutetext = findViewById(R.id.stutetext);
        stute = findViewById(R.id.stute);
        stute.setOnClickListener(this);
        placetext = findViewById(R.id.placetext);
        next.setOnClickListener(this);
        GetData();
        // A prefilled bean is shown in the form; with none, a fresh bean is created so the submit
        // path always has one to fill.
        bean = (ShopZiZhiBean) getIntent().getExtras().getSerializable("flag");
        if (bean == null) {
            bean = new ShopZiZhiBean();
        } else {
            JSONObject jsonObject = new JSONObject();
            DzqLogUtil.showLogE("ww", JSONObject.toJSONString(bean));
            shopname.setText(StringUtils.isEmpty(bean.getPopshopName()) ? "" : bean.getPopshopName() + "");
            dress.setText(StringUtils.isEmpty(bean.getStreetAddress()) ? "" : bean.getStreetAddress() + "");
            email.setText(StringUtils.isEmpty(bean.getEmail()) ? "" : bean.getEmail() + "");
            phone.setText(StringUtils.isEmpty(bean.getPhone()) ? "" : bean.getPhone() + "");
            typetext.setText(bean.getPopshopType());
            stutetext.setText(StringUtils.isEmpty(bean.getPopshopCategory()) ? "" : bean.getPopshopCategory() + "");
            // The prefilled area runs province, city and district together without separators,
            // whereas a choice made in the picker is shown with spaces between the three names.
            placetext.setText((StringUtils.isEmpty(bean.getProvinceName()) ? "" : bean.getProvinceName())
                    + (StringUtils.isEmpty(bean.getCityName()) ? "" : bean.getCityName()) +
                    (StringUtils.isEmpty(bean.getDistrictName()) ? "" : bean.getDistrictName()));
        }
    }

    /**
     * Runs on the worker thread: reads area.json from assets and parses it with Gson into
     * provinces. It then splits each province's children into the city and district levels the
     * three-column picker expects, and signals MSG_LOAD_SUCCESS.
     */
    final void initJsonData() {

        //获取assets目录下的json文件数据
        String JsonData = new GetJsonDataUtil().getJson(PopruzhushenqingAct.this, "area.json");
        ArrayList<CityBean> jsonBean = new Gson().fromJson(JsonData,
                new TypeToken<List<CityBean>>() {
                }.getType());// 用Gson 转成实体

        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<CityBean> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<CityBean>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getChild().size(); c++) {//遍历该省份的所有城市
                CityList.add(jsonBean.get(i).getChild().get(c));//添加城市

                ArrayList<CityBean> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，添加一个名称为""的地区
                if (jsonBean.get(i).getChild().get(c).getChild() == null
                        || jsonBean.get(i).getChild().get(c).getChild().size() == 0) {
                    // The placeholder keeps the district column non-empty, so indexing
                    // options3Items at any chosen city finds an entry; e.g. a province with two
                    // cities, the second without districts, gives [[d1, d2, d3], [""]].
                    CityBean cityBean = new CityBean();
                    cityBean.setValue("");
                    City_AreaList.add(cityBean);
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

        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next:
                // Checks run in this order and only the first empty field is reported; nothing is
                // sent until all seven are filled.
                if (TextUtils.isEmpty(shopname.getText().toString())) {
                    showToast("请填写店铺名称");
                } else if (TextUtils.isEmpty(dress.getText().toString())) {
                    showToast("请填写详细地址");
                } else if (TextUtils.isEmpty(phone.getText().toString())) {
                    showToast("请填写联系电话");
                } else if (TextUtils.isEmpty(email.getText().toString())) {
                    showToast("请填写电子邮箱");
                } else if (TextUtils.isEmpty(placetext.getText().toString())) {
                    showToast("请填写所在地区");
                } else if (TextUtils.isEmpty(typetext.getText().toString())) {
                    showToast("请选择店铺类型");
                } else if (TextUtils.isEmpty(stutetext.getText().toString())) {
                    showToast("请选择店铺分类");
                } else {
                    // Maps the visible type label to the code sent to the server; text matching
                    // none of the three labels leaves the bean's existing type untouched.
                    if ("个人".equals(typetext.getText().toString())) {
                        bean.setPopshopType("PERSONAL");
                    }
                    if ("个体工商户".equals(typetext.getText().toString())) {
                        bean.setPopshopType("INDIVIDUAL_BUSINESS");
                    }
                    ;
                    if ("企业".equals(typetext.getText().toString())) {
                        bean.setPopshopType("ENTERPRISE");
                    }
                    ;
                    bean.setPopshopName(shopname.getText().toString());
                    // categoryKey is the category key from the picker, not the text shown in stutetext.
                    if (categoryKey != null) {
                        bean.setPopshopCategory(categoryKey);
                    }
                    // provinceName is set only when the picker is confirmed, so without a new
                    // choice the prefilled area in the bean is kept; city and district are written
                    // together with it.
                    if (provinceName != null) {
                        bean.setProvinceName(provinceName);
                        bean.setCityName(cityName);
                        bean.setDistrictName(districtName);
                    }
                    bean.setStreetAddress(dress.getText().toString());
                    bean.setPhone(phone.getText().toString());
                    bean.setEmail(email.getText().toString());

                    // The bean now holds the edited form; GetData1 posts it and onSuccess moves on
                    // when the reply succeeds.
                    GetData1();
                }
                break;
            case R.id.place:
                TDevice.hideSoftKeyboard(place);
                showPickerView();
                break;
            case R.id.type:
                Diatype();
                break;
            case R.id.stute:
                Diastute();
                break;
        }
    }

    private void showPickerView() {// 弹出选择器
        // A tap before the area data is parsed opens the picker once it is.
        if (!isLoaded) {
            pickerAsked = true;
            return;
        }

        // The callback receives the three selected indices, stores them for the next opening and
        // reads each level's name from the parallel lists at those indices.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(PopruzhushenqingAct.this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            select1 = options1;
            select2 = option2;
            select3 = options3;
            provinceName = options1Items.get(options1).getValue();
            cityName = options2Items.get(options1).get(option2).getValue();
            districtName = options3Items.get(options1).get(option2).get(options3).getValue();
            String tx = provinceName
                    + " "
                    + cityName
                    + " "
                    + districtName;
            placetext.setText(tx);
        })

                .setTitleText("城市选择")
                .setTextColorCenter(0xff333333) //设置选中项文字颜色
                .setCancelColor(0xff666666)//取消按钮文字颜色
                .setSubmitColor(0xffd61518)//确定按钮文字颜色
                .setDividerColor(0xFFCCCCCC)//设置分割线的颜色
                .setContentTextSize(20)

                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        // Restores the previous selection; on the first opening all three are 0, the first
        // province, city and district.
        pvOptions.setSelectOptions(select1, select2, select3);
        pvOptions.show();
    }

    private void GetData() {
        // Both replies go to onSuccess, which tells them apart by their bean class; neither
        // request depends on the other.
        Controller2.getMyData(this, Constants.GETPOPSHOPFENLIE, null, ShopfenleiBean.class, this);
        Controller2.getMyData(this, Constants.GETPOPSHOPTYPE, null, ShoptypeBean.class, this);
    }

    private void GetData1() {
        JSONObject jsonObject = new JSONObject();
        // Null fields are left out of the serialized JSON. A field holding just the text "null",
        // as PopMainActivity writes a missing value into the prefilled bean, is sent empty; text
        // that only contains those letters is kept.
        String string = JSONObject.toJSONString(bean).replace(":\"null\"", ":\"\"");
        // The reply arrives in onSuccess as a SipcMMBaseBean.
        Controller2.postMyData_2(this, Constants.SUBMITPOPSHOP, string, SipcMMBaseBean.class, this);

    }

    private void Diastute() {
        //弹出店铺分类选择框
        final String[] str = {""};
        // One-element arrays let the lambdas below change the pending label and key. They start
        // from the current key, so confirming with no options loaded keeps categoryKey as it was
        // while stutetext is cleared.
        final String[] key = {categoryKey};

        View view = LayoutInflater.from(this).inflate(R.layout.chopstutedialog, null, false);
        // 获取自定义Dialog布局中的控件
        Dialog dialog = CustomDialog.createDialog(this, view, Gravity.BOTTOM, true);
        pickerscrlllview = view.findViewById(R.id.pickerscrlllview);
        if (list != null && list.size() > 0) {
            // Opening the dialog preselects the first category's key. categoryKey and stutetext change
            // only when the confirm button is pressed.
            key[0] = list.get(0).getShowId();
            str[0] = list.get(0).getShowConetnt();
            pickerscrlllview.setData(list);
            pickerscrlllview.setSelected(0);
        }
        // Each scroll updates only the pending pair; the label is what the user sees and the key
        // is what gets submitted.
        pickerscrlllview.setOnSelectListener(pickers -> {
            System.out.println("选择：" + pickers.getShowId() + "--银行：" + pickers.getShowConetnt());
            str[0] = pickers.getShowConetnt();
            key[0] = pickers.getShowId();
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(view1 -> dialog.dismiss());
        view.findViewById(R.id.sure).setOnClickListener(view1 -> {
            dialog.dismiss();
            //分类显示
            stutetext.setText(str[0]);
            categoryKey = key[0];
        });
    }

    private void Diatype() {
        //弹出店铺类型选择框
        final String[] str = {""};

        View view = LayoutInflater.from(this).inflate(R.layout.choptypedialog, null, false);
        // 获取自定义Dialog布局中的控件
        Dialog dialog = CustomDialog.createDialog(this, view, Gravity.BOTTOM, true);
        typelist = view.findViewById(R.id.typelist);
        adapter = new ChecktypeAdapter(this, dtypelist);
        typelist.setAdapter(adapter);
        // Clears every flag and checks only the tapped row; dtypelist is shared across openings,
        // so the chosen type stays checked the next time the dialog opens.
        typelist.setOnItemClickListener((adapterView, view1, i, l) -> {
            for (int i1 = 0; i1 < dtypelist.size(); i1++) {
                dtypelist.get(i1).setFlag(false);
            }
            dtypelist.get(i).setFlag(true);
            adapter.notifyDataSetChanged();
            // Picking a row applies the type at once; this dialog has no confirm button.
            typetext.setText(dtypelist.get(i).getName());
            dialog.dismiss();
        });
    }

    @Override
    public void onSuccess(Object o) {
        if (o instanceof ShopfenleiBean) {
            Sbean = (ShopfenleiBean) o;
            list = new ArrayList<>();
            // Keys and values are gathered into two parallel arrays, then paired into Pickers with
            // the value as the shown text and the key as the id. An empty reply gives an empty
            // list, so the category dialog opens without options.
            id = new String[Sbean.getData().size()];
            name = new String[Sbean.getData().size()];
            for (int i = 0; i < Sbean.getData().size(); i++) {
                id[i] = Sbean.getData().get(i).getKey();
                name[i] = Sbean.getData().get(i).getValue();
            }
            for (int i = 0; i < name.length; i++) {
                list.add(new Pickers(name[i], id[i]));
            }
        }
        if (o instanceof ShoptypeBean) {
            tbean = (ShoptypeBean) o;
            // Cleared first so a repeated reply replaces the type options instead of adding to
            // them; only each entry's value is kept, as the label shown and matched on submit.
            dtypelist.clear();
            for (int i = 0; i < tbean.getData().size(); i++) {
                ChecktypeBean checktypeBean = new ChecktypeBean();
                checktypeBean.setFlag(false);
                checktypeBean.setName(tbean.getData().get(i).getValue());
                dtypelist.add(checktypeBean);
            }
        }
        if (o instanceof SipcMMBaseBean) {
            sbean = (SipcMMBaseBean) o;
            // Only status CODE_200 moves on, handing the same bean to the next step; any other
            // status is not acted on here.
            if (sbean.getStatus() == CODE_200) {
                intent = new Intent(this, Popruzhushenqing1Act.class);
                intent.putExtra("flag", bean);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onError(String msg) {
        // Failures of all three requests end here as a toast, and the form stays as it was.
        showToast(msg);
    }
}
