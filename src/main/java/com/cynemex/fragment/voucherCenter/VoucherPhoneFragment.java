/*
 * Runs a top-up screen for either phone numbers or fuel cards, chosen by the fragment type: the
 * user types a number, picks a product tile and submits an order. Setup binds the views, picks the
 * product group id and input rules for the mode, then requests the product list, and that response
 * feeds initData, which filters the tiles and sorts them by price. For phones, typing 11 digits
 * starts an area lookup that sets the carrier filter and isRightPhone. Tapping a tile checks the
 * input and requests order pricing, and submit sends the order, then goes to gold-coin payment or
 * the payment screen. Recent numbers are stored under keyShare and listed while the field is
 * empty.
 */
package com.cynemex.fragment.voucherCenter;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cynemex.R;
import com.cynemex.adapter.VoucherCenterAdapter;
import com.cynemex.adapter.VoucherCenterRecordAdapter;
import com.cynemex.application.AppEnvHelper;
import com.cynemex.base.BaseFragment;
import com.cynemex.base.Constants;
import com.cynemex.bean.NewGoodDetialBean;
import com.cynemex.bean.NotarizeOrderJavJavaBean;
import com.cynemex.bean.PhoneArea;
import com.cynemex.bean.ResultBean;
import com.cynemex.bean.SubmitOrderBean;
import com.cynemex.enums.OrderTypeEnum;
import com.cynemex.lx.PaySuccessActivity;
import com.cynemex.lx.PaymentModeActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.CustomDialog;
import com.cynemex.utils.DoubleUtils;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.GsonUtil;
import com.cynemex.utils.MultipleRequestsUtil;
import com.cynemex.view.MyGridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class VoucherPhoneFragment extends BaseFragment implements View.OnClickListener, TextView.OnEditorActionListener, RetrofitListener {
    /**
     * Views bound through this become null once onDestroyView unbinds, and the area lookup
     * callback checks etSearch against null before using it.
     */
    Unbinder unbinder;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.lay_list)
    MyGridView layList;
    @BindView(R.id.tv_fuel_card_d)
    TextView tvFuelCardD;
    @BindView(R.id.imv_clear)
    ImageView imvClear;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_symbol)
    TextView tvSymbol;
    @BindView(R.id.tv_phonePlace)
    TextView tvPhonePlace;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_gold_sb)
    TextView tvGoldSb;
    @BindView(R.id.imv_switch)
    ImageView imvSwitch;

    @BindView(R.id.list_record)
    ListView listRecord;
    @BindView(R.id.tv_clear_record)
    TextView tvClearRecord;
    @BindView(R.id.lay_record)
    LinearLayout layRecord;


    @BindView(R.id.lay_gold_coin)
    LinearLayout layGoldCoin;

    private String fragType = ""; //fuelCard 加油卡
    /**
     * Selects the whole mode: fuel card input (fixed length and a six-character prefix check) or
     * phone input (11 digits plus an area lookup).
     */
    private boolean isFuelCard;
    /**
     * Serves both as the input length cap and as the exact length required before a fuel card tile
     * or submit is accepted.
     */
    private int fuelCardMaxLen = 19;
    /**
     * Product group id sent with the product request; initFgBaseView sets it from the mode and
     * from whether the online environment is active.
     */
    private String spuId = "";

    private VoucherCenterAdapter voucherCenterAdapter;
    private List<NewGoodDetialBean.DataBean.ProductPropertyListBean> productPropertyList;
    /**
     * The chosen tile. It is null until a tile is clicked and is reset to null whenever a new
     * phone lookup starts, which keeps submit disabled.
     */
    private NewGoodDetialBean.DataBean.ProductPropertyListBean selBean;
    /**
     * JSON array text with one entry holding the selected productId and number "1", sent with the
     * pricing request.
     */
    private String orderDetRec;
    public int useGoldCoin = 1; //是否使用黄金币 1、使用 0、不使用
    private int color_333, color_red;
    private PhoneArea phoneArea; //手机号归属地
    /**
     * phoneType filters phone tiles by name and keeps its default carrier text until a lookup
     * replaces it. keyShare is the storage key for recent numbers and switches to a fuel card key
     * in that mode.
     */
    private String phoneType = "移动";    private String keyShare = "key_voucher_center_phone";    private VoucherCenterRecordAdapter voucherCenterRecordAdapter;
    private List<String> recordList = new ArrayList<>();
    /**
     * Last product response, kept so that a later phone lookup can refilter the tiles without
     * fetching them again.
     */
    private NewGoodDetialBean goodDetialBean;
    /**
     * The user's gold coin switch choice, carried across pricing responses so that picking another
     * tile keeps the same setting.
     */
    private boolean isGoldSelected = true;
    /**
     * Set false at the start of each lookup, and true only when the area response code is "200"
     * for the number still in the field.
     */
    private boolean isRightPhone = false;//手机检测格式是否正确

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each edit shows the clear icon for non-empty text and reruns initEnabled(true). That
            // updates history visibility and submit state, and at 11 phone digits it starts the
            // area lookup.
            int len = s.length();
            imvClear.setVisibility(len > 0 ? View.VISIBLE : View.GONE);
            initEnabled(true);
        }
    };

    @Override
    protected void initFgBaseView(View view) {
        // The two colors mark the active and inactive tab in the description dialog.
        color_333 = getResources().getColor(R.color.color_333);
        color_red = getResources().getColor(R.color.color_red);

        fragType = getFragType();
        // A null or any other fragment type falls back to phone mode.
        isFuelCard = fragType != null && fragType.equals("fuelCard");

        // Must run before any bound view field below is used.
        unbinder = ButterKnife.bind(this, view);

        voucherCenterRecordAdapter=new VoucherCenterRecordAdapter(getContext(),recordList);
        listRecord.setAdapter(voucherCenterRecordAdapter);

        if (isFuelCard) {
            keyShare = "key_voucher_center_fuelcard";
            spuId = AppEnvHelper.isOnLine() ? "29780" : "27407";
            // The cap keeps input at most fuelCardMaxLen long, so a length equal to it elsewhere
            // means a complete card number.
            etSearch.setFilters(new InputFilter[]{new InputFilter.LengthFilter(fuelCardMaxLen)});
            etSearch.setHint(R.string.input_fuel_card);
            // Error text starts hidden; initEnabled shows it once six characters are typed that
            // don't match the required prefix.
            tvError.setVisibility(View.INVISIBLE);
            tvFuelCardD.setVisibility(View.VISIBLE);
            tvError.setText(R.string.input_fuel_card_right);
        } else {
            spuId = AppEnvHelper.isOnLine() ? "29779" : "27404";
        }

        // Tapping a history entry fills the field, which fires textWatcher and so reruns the
        // validation.
        listRecord.setOnItemClickListener((parent, view1, position, id) -> etSearch.setText(recordList.get(position)));

        tvClearRecord.setOnClickListener(v -> {
            CommonUtils.saveVoucherCenterKey(mContext, keyShare, null,true);
            layRecord.setVisibility(View.GONE);
        });

        layRecord.setOnClickListener(v -> {
            layRecord.setVisibility(View.GONE);
            hideSoft();
        });

        imvClear.setOnClickListener(this);
        tvDesc.setOnClickListener(this);

        etSearch.addTextChangedListener(textWatcher);
        etSearch.setOnEditorActionListener(this);
        // Gaining focus reloads history from storage and shows it only while the field is empty;
        // losing focus hides the keyboard. The imvClear null check skips all of this once the
        // views are unbound.
        etSearch.setOnFocusChangeListener((v, hasFocus) -> {
            if (imvClear != null) {
                imvClear.setVisibility(hasFocus && !TextUtils.isEmpty(etSearch.getText().toString()) ? View.VISIBLE : View.GONE);
                if (hasFocus) {
                    recordList.clear();
                    recordList.addAll(CommonUtils.getVoucherCenterKey(mContext, keyShare));
                    voucherCenterRecordAdapter.setList(recordList);
                } else {
                    softGo();
                }
                layRecord.setVisibility(recordList.size() > 0 && hasFocus && TextUtils.isEmpty(etSearch.getText().toString()) ? View.VISIBLE : View.GONE);
            }
        });

        tvSubmit.setOnClickListener(this);
        // Submit starts disabled; only initEnabled turns it on, once a tile is selected and the
        // number is valid.
        tvSubmit.setEnabled(false);

        // initData clears and refills this same list instance, which the adapter also holds.
        productPropertyList = new ArrayList<>();
        voucherCenterAdapter = new VoucherCenterAdapter(getContext(), productPropertyList);
        layList.setAdapter(voucherCenterAdapter);
        layList.setOnItemClickListener((parent, view1, position, id) -> clickItem(position));

        getData();
    }

    @Override
    protected void onFragmentIsShow() {
        super.onFragmentIsShow();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imv_clear:
                etSearch.setText("");
                break;
            case R.id.tv_desc:
                showPop();
                break;
            case R.id.tv_submit:
                // A displayed amount of zero asks for confirmation first: confirm calls
                // submitOrder and cancel does nothing. tvMoney must hold a number here, or
                // parseFloat throws NumberFormatException.
                if (Float.parseFloat(tvMoney.getText().toString()) == 0) {
                    CustomDialog.showDialog(getContext(), null, getString(R.string.voucher_submit_desc), getString(R.string.cancel),
                            getString(R.string.conmit0), v1 -> {
                            }, v1 -> submitOrder());
                } else {
                    submitOrder();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // The keyboard is hidden while etSearch is still bound; unbinding afterwards nulls the
        // view fields.
        softGo();
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Accepts a tile only after the number passes the mode's checks, then records the tile,
     * rechecks submit and requests pricing for it. An empty field, a wrong length, or a phone
     * number the lookup rejected stops here with a toast.
     */
    private void clickItem(int pos) {
        String s = etSearch.getText().toString();

        if (TextUtils.isEmpty(s)) {
            showToast(isFuelCard ? R.string.input_fuel_card : R.string.input_phone);
            return;
        }
        if (isFuelCard) {
            if (s.length() != fuelCardMaxLen) {
                showToast(R.string.input_fuel_card_full);
                return;
            }
        } else {
            if (s.length() != 11) {
                showToast(R.string.input_phone_full);
                return;
            }
            // A visible error means the area lookup rejected this number, and its message is
            // reused as the toast.
            if (tvError.getVisibility() == View.VISIBLE) {
                showToast(tvError.getText().toString());
                return;
            }
        }

        selBean = productPropertyList.get(pos);
        voucherCenterAdapter.setSelIndex(pos);
        // Recomputes submit now that selBean is set, without touching history or restarting the
        // lookup.
        initEnabled(false);

        try {
            // Builds, for example, [{"productId":<id>,"number":"1"}] and keeps it in orderDetRec
            // for getOrderInfo.
            JSONObject jsonObject = new JSONObject();
            JSONArray orderDetRecs = new JSONArray();
            jsonObject.put("productId", selBean.productId);
            jsonObject.put("number", "1");
            orderDetRecs.put(jsonObject);
            orderDetRec = orderDetRecs.toString();
            DzqLogUtil.showLogE("dzq", orderDetRec);
            getOrderInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getData() {
        // The response arrives in onSuccess as a NewGoodDetialBean.
        MultipleRequestsUtil.getGoodsSpuInfo(getContext(), spuId, null, this);
    }

    /**
     * 获取订单信息
     */
    private void getOrderInfo() {
        Map<String, Object> map = new HashMap<>();
        // When orderDetRec is empty, the pricing request goes out with only the client field.
        if (!TextUtils.isEmpty(orderDetRec)) {
            map.put("orderDetRec", orderDetRec);
        }
        map.put("client", "3");
        // The response is handled in onSuccess as a NotarizeOrderJavJavaBean, which fills the gold
        // and money fields.
        Controller2.postMyData3(getContext(), Constants.NOTARIZE_ORDER, map, NotarizeOrderJavJavaBean.class, this);
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        // The progress shown here is closed in closeRefresh.
        showProcess();
        Map<String, Object> map = new HashMap<>();
        map.put("businessNo", etSearch.getText().toString()); //手机号或者 加油卡号
        // selBean is non-null here because submit is enabled only while a tile is selected, and a
        // new lookup disables it again.
        map.put("productId", selBean.productId); //产品ID
        // Takes the value from the gold switch as left by the last pricing response or the user's
        // toggle.
        map.put("isUsedGold", useGoldCoin); //是否使用黄金币(1使用 0 不使用)
        map.put("userId", CommonUtils.getUserId()); //用户ID
        Controller2.postMyData1(getContext(), Constants.submitBianwaOrder, map, SubmitOrderBean.class, this);
    }

    /**
     * 黄金币支付
     */
    private void payGold(String transactionNo) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("transactionNo", transactionNo);
        Controller2.postMyData1(getContext(), Constants.PAY_BY_QQSK, map, ResultBean.class, new RetrofitListener<ResultBean>() {
            @Override
            public void onSuccess(ResultBean bean) {
                if (bean.status == CODE_200) {
                    Intent intent = new Intent(getContext(), PaySuccessActivity.class);
                    intent.putExtra("paynum", "0");
                    intent.putExtra("transactionNo", transactionNo);
                    startActivity(intent);
                    getActivity().finish();
                } else {
                    openLogin(bean);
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

    /**
     * Rebuilds productPropertyList from the stored product response and does nothing if any level
     * of it is null. Fuel card mode keeps each enabled tile. Phone mode keeps tiles whose name
     * contains phoneType and, on the first load only, keeps disabled ones too. Prices that don't
     * parse become 0, so those tiles sort first.
     */
    private void initData(boolean isFirst) {
        if (goodDetialBean == null || goodDetialBean.data == null || goodDetialBean.data.productPropertyList == null) {
            return;
        }
        productPropertyList.clear();
        if (isFuelCard) {
            for (NewGoodDetialBean.DataBean.ProductPropertyListBean bean : goodDetialBean.data.productPropertyList) {
                if (!bean.isDisable) {
                    bean.tempName = bean.name;
                    try {
                        bean.priceDouble = Double.parseDouble(bean.price);
                    } catch (NumberFormatException e) {
                        bean.priceDouble = 0d;
                    }
                    productPropertyList.add(bean);
                }
            }
        } else {
            for (NewGoodDetialBean.DataBean.ProductPropertyListBean bean : goodDetialBean.data.productPropertyList) {
                if (!isFirst && bean.isDisable) {
                    continue;
                }
                if (bean.name.contains(phoneType)) {
                    // For a name made of phoneType followed by "100元", tempName becomes "100元".
                    // With an empty price, the fallback strips "元" and parses 100.
                    bean.tempName = bean.name.replaceAll(phoneType, "");
                    String price = TextUtils.isEmpty(bean.price) ? bean.tempName.replaceAll("元", "") : bean.price;
                    try {
                        bean.priceDouble = Double.parseDouble(price);
                    } catch (NumberFormatException e) {
                        bean.priceDouble = 0d;
                    }
                    productPropertyList.add(bean);
                }
            }
        }
        // Sorts in ascending order of priceDouble; for example 50, 100, 30 becomes 30, 50, 100.
        Collections.sort(productPropertyList, (o1, o2) -> {
            if (o2.priceDouble > o1.priceDouble) {
                return -1;
            } else if (o2.priceDouble < o1.priceDouble) {
                return 1;
            }
            return 0;
        });
        // Real prices are shown for fuel cards, or for phones once an area has been found.
        voucherCenterAdapter.setShowRealPrice(isFuelCard || phoneArea != null);
    }

    /**
     * Opens the description dialog with two tabs. Each tab click moves the red highlight and the
     * underline and swaps which description text is visible. The tab for the current mode is
     * preselected by performing its click.
     */
    private void showPop() {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.lay_voucher_center_dialog, null, false);
        CustomDialog.createDialog(getContext(), dialogView, Gravity.CENTER, false);
        final ViewHolder holder = new ViewHolder(dialogView);

        holder.layBtn1.setOnClickListener(v -> {
            holder.tvBtn1.setTextColor(color_red);
            holder.tvBtn2.setTextColor(color_333);
            holder.vBtn1.setVisibility(View.VISIBLE);
            holder.vBtn2.setVisibility(View.INVISIBLE);
            holder.tvPhoneD.setVisibility(View.VISIBLE);
            holder.tvFuelCardD.setVisibility(View.INVISIBLE);
        });

        holder.layBtn2.setOnClickListener(v -> {
            holder.tvBtn1.setTextColor(color_333);
            holder.tvBtn2.setTextColor(color_red);
            holder.vBtn1.setVisibility(View.INVISIBLE);
            holder.vBtn2.setVisibility(View.VISIBLE);
            holder.tvPhoneD.setVisibility(View.INVISIBLE);
            holder.tvFuelCardD.setVisibility(View.VISIBLE);
        });

        if (isFuelCard) {
            holder.layBtn2.performClick();
        } else {
            holder.layBtn1.performClick();
        }
    }

    /**
     * Central validation step. With isSearch true (text edits) it also refreshes history
     * visibility and, in phone mode, starts or clears the area lookup. With false it only updates
     * text size, submit and error state, which lets the lookup and tile callbacks call it without
     * starting another lookup.
     */
    private void initEnabled(boolean isSearch) {
        String s = etSearch.getText().toString();
        int len = s.length();
        if (isSearch) {
            if (len == 0) {
                recordList.clear();
                recordList.addAll(CommonUtils.getVoucherCenterKey(mContext, keyShare));
                voucherCenterRecordAdapter.setList(recordList);
                layRecord.setVisibility(recordList.size()>0?View.VISIBLE:View.GONE);
            } else {
                layRecord.setVisibility(View.GONE);
            }
        }
        if (isFuelCard) {
            etSearch.setTextSize(len > 0 ? 22 : 18);
            // Submit needs a tile, exactly fuelCardMaxLen characters and the six-character prefix.
            // The && order means substring runs only once the length check has passed.
            tvSubmit.setEnabled(selBean != null && len == fuelCardMaxLen && s.substring(0, 6).equals("100011"));
            // From the sixth character on, the error shows when the prefix differs: "100012" shows
            // it, while "10001" is too short and keeps it hidden.
            if (len >= 6) {
                tvError.setVisibility(s.substring(0, 6).equals("100011") ? View.INVISIBLE : View.VISIBLE);
            } else {
                tvError.setVisibility(View.INVISIBLE);
            }
        } else {
            etSearch.setTextSize(len > 0 ? 30 : 18);
            // Phone submit also needs isRightPhone, which only a successful area lookup sets.
            tvSubmit.setEnabled(selBean != null && len == 11 && isRightPhone);
            if (isSearch) {
                // At 11 digits the keyboard closes and the lookup starts; any other length hides
                // the area and error text.
                if (len == 11) {
                    softGo();
                    getPhoneArea(s);
                } else {
                    tvPhonePlace.setVisibility(View.GONE);
                    tvError.setVisibility(View.GONE);
                }
            }
        }
    }

    private void getPhoneArea(String phone) {
        // Starting a lookup drops any selected tile and resets the gold text, so submit stays off
        // until the new number is confirmed and a tile is chosen again.
        isRightPhone = false;
        if (selBean != null) {
            selBean = null;
            voucherCenterAdapter.setSelIndex(-1);
            // Passing false here rechecks submit without starting another lookup.
            initEnabled(false);
            tvGoldSb.setText("0.00元");
        }
        RequestParams params = new RequestParams("https://api.bianwa.com/vbankprod-webapp/interfaceOrder/phoneArea");
        params.addQueryStringParameter("phone", phone);

        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                DzqLogUtil.showLogE("CDJ", json);
                if (!TextUtils.isEmpty(json)) {
                    PhoneArea area = GsonUtil.toObj(json, PhoneArea.class);
                    // A reply for a number no longer in the field, or one arriving after the views
                    // are unbound, is dropped, so a slow reply cannot overwrite a newer lookup.
                    if (area != null && etSearch != null && phone.equals(etSearch.getText().toString())) {
                        phoneArea = area;
                        if (phoneArea.code.equals("200")) {
                            tvError.setVisibility(View.GONE);
                            tvPhonePlace.setVisibility(View.VISIBLE);
                            tvPhonePlace.setText(phoneArea.getPhoneArea());
                            phoneType = phoneArea.getSupplierTypeText();
                            // Carrier text other than the three accepted values falls back to the
                            // default, so tile filtering still matches product names.
                            if (!phoneType.equals("电信") && !phoneType.equals("联通") && !phoneType.equals("移动")) {
                                phoneType = "移动";
                            }
                            // Refilters the cached products for the new carrier, or fetches them
                            // if no product response has arrived yet.
                            if (goodDetialBean != null) {
                                initData(false);
                            } else {
                                getData();
                            }
                            isRightPhone = true;
                            initEnabled(false);
                        } else {
                            isRightPhone = false;
                            tvPhonePlace.setVisibility(View.GONE);
                            // The error text appears only when the reply carries a message; either
                            // way isRightPhone stays false and submit stays off.
                            if (!TextUtils.isEmpty(phoneArea.msg)) {
                                tvError.setVisibility(View.VISIBLE);
                                tvError.setText(phoneArea.msg);
                            }
                        }
                    }
                }
            }

            // Network failures are ignored here: isRightPhone stays false from the start of the
            // lookup, and the area text stays as it was.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onSuccess(Object result) {
        super.onSuccess(result);
        if (result instanceof NewGoodDetialBean) {
            goodDetialBean = (NewGoodDetialBean) result;
            if (goodDetialBean.status == CODE_200) {
                initData(true);
            } else {
                openLogin(goodDetialBean);
            }
        } else if (result instanceof NotarizeOrderJavJavaBean) {//获取订单信息
            NotarizeOrderJavJavaBean bean = (NotarizeOrderJavJavaBean) result;
            if (bean.status == CODE_200) {
                if (bean.data == null) return;
                String goldNumber = bean.data.getGoldNumber();//黄金币
                String price = bean.data.getPrice();//总价格
                try {
                    // If the gold or price value is not numeric, the catch skips the rest of this
                    // update, and the earlier amounts and switch listener stay.
                    final double gold = Double.parseDouble(goldNumber);
                    tvGoldSb.setText(goldNumber + "元");
                    layGoldCoin.setVisibility(gold == 0 ? View.GONE : View.VISIBLE);
                    // Example: price 100 and gold 20 show 80 with useGoldCoin 1; switching off
                    // shows 100 with useGoldCoin 0. Gold of 0 hides the gold row and charges the
                    // full price.
                    if (isGoldSelected && gold > 0) {
                        imvSwitch.setSelected(true);
                        useGoldCoin = 1;
                        tvMoney.setText(DoubleUtils.doubleToString(Double.parseDouble(price) - gold));
                    } else {
                        imvSwitch.setSelected(false);
                        useGoldCoin = 0;
                        tvMoney.setText(DoubleUtils.doubleToString(Double.parseDouble(price)));
                    }
                    // The listener captures this response's price and gold, so each pricing
                    // response replaces it.
                    imvSwitch.setOnClickListener(v -> {
                        isGoldSelected = !imvSwitch.isSelected();
                        imvSwitch.setSelected(isGoldSelected);
                        if (isGoldSelected) {
                            useGoldCoin = 1;
                            tvMoney.setText(DoubleUtils.doubleToString(Double.parseDouble(price) - gold));
                        } else {
                            useGoldCoin = 0;
                            tvMoney.setText(DoubleUtils.doubleToString(Double.parseDouble(price)));
                        }
                    });
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }else {
                openLogin(bean);
            }
        } else if (result instanceof SubmitOrderBean) {//提交订单
            SubmitOrderBean bean = (SubmitOrderBean) result;
            if (bean.status == CODE_200) {
                // History is saved before the null data check. Phone entries are stored as the
                // number, an underscore and the area text from the last lookup.
                String key=etSearch.getText().toString();
                if (isFuelCard){
                    CommonUtils.saveVoucherCenterKey(mContext, keyShare, key,false);
                }else{
                    CommonUtils.saveVoucherCenterKey(mContext, keyShare, key+"_"+phoneArea.getPhoneArea(),false);
                }
                if (bean.data == null) return;
                String transactionNo = bean.data.transactionNo;
                String transactionPriceRmb = bean.data.transactionPriceRmb;
                // The order type is set before either payment path, for the success screen to
                // read.
                PaySuccessActivity.orderType = OrderTypeEnum.TYPE_31.getOrderType();//设置订单类型
                // A zero cash amount goes straight to gold payment. Otherwise the payment screen
                // gets the transaction number and amount, and the host activity finishes.
                if (Float.parseFloat(transactionPriceRmb) == 0) {
                    payGold(transactionNo);
                } else {
                    PaySuccessActivity.isCardSale = false;
                    Intent intent = new Intent(getContext(), PaymentModeActivity.class);
                    intent.putExtra("transactionNo", transactionNo);
                    intent.putExtra("transactionPriceRmb", transactionPriceRmb);
                    startActivity(intent);
                    getActivity().finish();
                }
            }else {
                openLogin(bean);
            }
        }
    }

    @Override
    public void onError(String msg) {
        // Shows the error text from any request that reports through this fragment as a toast.
        super.onError(msg);
        showToast(msg);
    }

    @Override
    public void closeRefresh() {
        // Closes the progress dialog opened by submitOrder.
        super.closeRefresh();
        closeProcess();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            hideSoft();
        }
        return true;
    }

    /**
     * Clearing focus makes the focus listener call softGo; the search field itself keeps its text.
     */
    public void hideSoft() {
        etSearch.clearFocus();
        etSearch.setSelected(false);
    }

    public void softGo() {
        // getActivity() must be non-null here, since getSystemService is called on it directly.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && etSearch != null) {
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public int getFgLayoutId() {
        return R.layout.fragment_voucher_phone;
    }

    /**
     * Holds the dialog views for showPop; its binding class fills the fields in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.tv_btn1)
        TextView tvBtn1;
        @BindView(R.id.v_btn1)
        View vBtn1;
        @BindView(R.id.lay_btn1)
        RelativeLayout layBtn1;
        @BindView(R.id.lay_btn2)
        RelativeLayout layBtn2;
        @BindView(R.id.tv_btn2)
        TextView tvBtn2;
        @BindView(R.id.v_btn2)
        View vBtn2;
        @BindView(R.id.tv_phone_d)
        TextView tvPhoneD;
        @BindView(R.id.tv_fuel_card_d)
        TextView tvFuelCardD;
        @BindView(R.id.tv_cancel)
        ImageView tvCancel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
