/*
 * Shows the shopping cart screen. It loads the cart with a POST request, turns each JSON entry
 * into an adapter ware bean, and shows either the list or an empty-state panel. An edit toggle
 * switches the bottom bar between a settle row and a delete/clear row. When the adapter reports a
 * selection change, the fragment recomputes the total, restyles the settle button and asks for a
 * rebate amount. Settling first fetches the user's info and then opens the order screen. The
 * views, edit mode, session and last loaded list are static, so the static getCartData depends on
 * initFgBaseView having stored them first.
 */
package com.cynemex.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.utils.HttpUtils;
import com.cynemex.R;
import com.cynemex.activity.ShopCarAct;
import com.cynemex.activity.orderline.NotarizeOrderActivity;
import com.cynemex.adapter.FgCartShopAdapter;
import com.cynemex.base.Constants;
import com.cynemex.base.GlobalApp;
import com.cynemex.bean.CartListJavaBean;
import com.cynemex.bean.ResultBean;
import com.cynemex.bean.UserSession;
import com.cynemex.gtinterface.MaseterPriceCallBack;
import com.cynemex.utils.CartAddDeleteHttp1;
import com.cynemex.utils.MacUtils;
import com.cynemex.utils.SharedPreferencesUtil;
import com.cynemex.utils.TDevice;
import com.cynemex.utils.UmengUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

//购物车页
public class ShopCartFragment extends BaseFragment implements FgCartShopAdapter.Callback, MaseterPriceCallBack, View.OnClickListener {
    private ImageView btn_toolbar_back;
    /**
     * Created at the end of initFgBaseView, so every click handler checks it for null before use.
     */
    private FgCartShopAdapter adapter;
    /**
     * Static so that the static getCartData and its UI-thread callback can reach the views without
     * a fragment instance; it holds the most recently initialised view.
     */
    private static RecyclerView recyclerView_Content;
    private static TextView textView_Edit;
    private static LinearLayout linearLayout_ChoiceShop, linearLayout_ChoiceEdit;
    private ImageView imageView_ChoiceShop, imageView_ChoiceEdit;
    private TextView textView_Price;
    private Button button_Settlement, button_Delete, button_Clear;
    /**
     * Edit mode flag: 0 shows the settle row and the label "编辑", 1 shows the delete/clear row and
     * the label "完成". Being static, it outlives the view, and onResume sets it back to 0.
     */
    private static int choiceStart = 0;
    private static FrameLayout fl_loading_shop_cart;
    /**
     * Written on the OkHttp callback thread and then read in the UI-thread runnable that
     * getCartData posts.
     */
    private static ArrayList<FgCartShopAdapter.WaresBean> finalWaresList;
    /**
     * Read in initFgBaseView from SharedPreferences. Both request builders take the Shop-Id header
     * from its share message, so it must be loaded before either request is built.
     */
    private static UserSession userSession;
    private static LinearLayout ll_shop_cart_empty;
    /**
     * Replaced with a new map on every Point call, so it only ever holds the last event.
     */
    private Map<String, Object> pointmap;

    @Override
    protected void initFgBaseView(View mView) {
        // This must run before getUserInfo or getCartData build a request, because both
        // dereference userSession for the Shop-Id header.
        userSession = (UserSession) SharedPreferencesUtil.getBean(getActivity(), "userSession");
        btn_toolbar_back = mView.findViewById(R.id.btn_toolbar_back);
        btn_toolbar_back.setOnClickListener(this);
        // When Constants.SHOPLAG is set, the back arrow is hidden. Otherwise it is shown and, once
        // clicked, closes the host ShopCarAct.
        if (Constants.SHOPLAG) {
            btn_toolbar_back.setVisibility(View.GONE);
        } else {
            btn_toolbar_back.setVisibility(View.VISIBLE);
        }
        recyclerView_Content = mView.findViewById(R.id.recyclerView_MainActivity_Content);
        textView_Edit = mView.findViewById(R.id.textView_MainActivity_Edit);
        linearLayout_ChoiceShop = mView.findViewById(R.id.linearLayout_MainActivity_ChoiceShop);
        linearLayout_ChoiceEdit = mView.findViewById(R.id.linearLayout_MainActivity_ChoiceEdit);
        imageView_ChoiceShop = mView.findViewById(R.id.imageView_MainActivity_ChoiceShop);
        imageView_ChoiceEdit = mView.findViewById(R.id.imageView_MainActivity_ChoiceEdit);
        textView_Price = mView.findViewById(R.id.textView_MainActivity_Price);
        button_Settlement = mView.findViewById(R.id.button_MainActivity_Settlement);
        button_Delete = mView.findViewById(R.id.button_MainActivity_Delete);
        button_Clear = mView.findViewById(R.id.button_MainActivity_Clear);
        fl_loading_shop_cart = mView.findViewById(R.id.fl_loading_shop_cart);
        ll_shop_cart_empty = mView.findViewById(R.id.ll_shop_cart_empty);
        // Restores the bar to whatever mode the static flag still holds, for example after the
        // view is recreated.
        if (choiceStart == 0) {
            textView_Edit.setText("编辑");
            linearLayout_ChoiceShop.setVisibility(View.VISIBLE);
            linearLayout_ChoiceEdit.setVisibility(View.GONE);
        } else {
            textView_Edit.setText("完成");
            linearLayout_ChoiceShop.setVisibility(View.GONE);
            linearLayout_ChoiceEdit.setVisibility(View.VISIBLE);
        }
        textView_Edit.setOnClickListener(new View.OnClickListener() {//编辑
            @Override
            public void onClick(View v) {
                Point(getActivity(), "shoppingcart_edit");
                // Flips between 0 and 1. The branches below then swap the label and which of the
                // two bottom rows is visible.
                choiceStart = (choiceStart == 0 ? 1 : 0);
                if (choiceStart == 0) {
                    textView_Edit.setText("编辑");
                    linearLayout_ChoiceShop.setVisibility(View.VISIBLE);
                    linearLayout_ChoiceEdit.setVisibility(View.GONE);
                } else {
                    textView_Edit.setText("完成");
                    linearLayout_ChoiceShop.setVisibility(View.GONE);
                    linearLayout_ChoiceEdit.setVisibility(View.VISIBLE);
                }
            }
        });
        imageView_ChoiceShop.setOnClickListener(new View.OnClickListener() {//选择
            @Override
            public void onClick(View v) {
                // Both select-all icons call the same adapter method. The adapter reports the new
                // state back through onChoiceChange, which redraws both icons.
                if (adapter != null) {
                    adapter.allChoice();
                }
            }
        });
        imageView_ChoiceEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null) {
                    adapter.allChoice();
                }
            }
        });
        button_Settlement.setOnClickListener(new View.OnClickListener() {//结算
            @Override
            public void onClick(View v) {
                Point(getActivity(), "shoppingcart_settlement");
                if (adapter == null) {
                    return;
                }
                // Only the wares the adapter marks as chosen are settled. An empty choice shows a
                // toast and sends no request.
                ArrayList<FgCartShopAdapter.WaresBean> waresList = adapter.getChoiceWares();
                if (waresList == null || waresList.size() < 1) {
                    Toast.makeText(getContext(), "请选择商品!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Builds two parallel forms of the selection: comma-joined cart IDs (for example
                // 11 and 12 give "11,12") and a list with one map per ware holding productId and
                // number as strings.
                StringBuffer orderDetRec = new StringBuffer();//购物车id
                List<Map<String, String>> mListZuHe = new ArrayList<>();
                for (int i = 0; i < waresList.size(); i++) {
                    orderDetRec.append(waresList.get(i).getWaresID());
                    if (i != waresList.size() - 1) {
                        orderDetRec.append(",");
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("productId", "" + waresList.get(i).getProductId());
                    map.put("number", "" + waresList.get(i).getWaresNum());
                    mListZuHe.add(map);
                }
                // Falls back to "0" when no token is stored.
                String mCookie = SharedPreferencesUtil.getString(getActivity(), "mycookie", "0");
                String orderDetails = JSON.toJSONString(mListZuHe);
                // The order screen is opened only after the user-info request succeeds, because it
                // needs the returned userId.
                getUserInfo(mCookie, orderDetails, orderDetRec);
            }
        });
        button_Delete.setOnClickListener(new View.OnClickListener() {//删除
            @Override
            public void onClick(View v) {
                Point(getActivity(), "shoppingcart_delete");
                if (adapter == null) {
                    return;
                }
                ArrayList<FgCartShopAdapter.WaresBean> waresList = adapter.getChoiceWares();
                if (waresList == null || waresList.size() < 1) {
                    Toast.makeText(getContext(), "请选择商品!", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(getContext(), "删除" + waresList.size() + "件商品", Toast.LENGTH_SHORT).show();
                String cookie = SharedPreferencesUtil.getString(getActivity(), "mycookie", "0");
                // The selected cart IDs are joined and wrapped in brackets, so IDs 11 and 12
                // become "[11,12]". That text is sent to removeGoods together with the adapter,
                // presumably so it can refresh the list.
                StringBuffer stAdd = getAddStringBuffer(waresList);
                CartAddDeleteHttp1.removeGoods(Constants.SHOPPINGCART_DELCART,"[" + stAdd.toString() + "]",cookie,getActivity(),adapter);
            }
        });
        button_Clear.setOnClickListener(new View.OnClickListener() {//清理失效商品
            @Override
            public void onClick(View view) {
                if (adapter == null) {
                    return;
                }
                // Only wares the adapter reports as invalid are cleared. If there are none, a
                // toast is shown and nothing is sent.
                ArrayList<FgCartShopAdapter.WaresBean> waresList = adapter.getLoseWares();
                if (waresList == null || waresList.size() < 1) {
                    Toast.makeText(getContext(), "没有失效商品!", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(getContext(), "清理" + waresList.size() + "件失效商品", Toast.LENGTH_SHORT).show();
                String cookie = SharedPreferencesUtil.getString(getActivity(), "mycookie", "0");
                StringBuffer stAdd = getAddStringBuffer(waresList);
                // Builds the delete URL from Constants.maomao plus a path instead of using
                // Constants.SHOPPINGCART_DELCART. The payload format is the same as for delete.
                CartAddDeleteHttp1.removeGoods(Constants.maomao + "/shoppingCart/delCart","[" + stAdd.toString() + "]",cookie,getActivity(),adapter);
            }
        });
        recyclerView_Content.setLayoutManager(new LinearLayoutManager(getContext()));
        // Creates the adapter with this fragment as its callback, so selection, delete, clear and
        // count changes come back to the methods below.
        recyclerView_Content.setAdapter(adapter = new FgCartShopAdapter(this));
    }
//获取用户信息
    private void getUserInfo(final String mCookie, final String orderDetails, final StringBuffer orderDetRec) {
        // Sends a GET to the user-info endpoint with the token and client headers. On success it
        // forwards the caller's cookie, order details and cart IDs, plus the returned userId, to
        // NotarizeOrderActivity.
        String userInfoUrl = Constants.MINE_INFORMATION;
        OkHttpClient okHttpClient = new OkHttpClient();
        // The "token" header is added twice, first with the cookie passed in and then with the one
        // stored in SharedPreferences. Shop-Id comes from the static userSession.
        final Request request = new Request.Builder().addHeader("token", mCookie)
                .addHeader("Client-Version", TDevice.getVersionName())
                .addHeader("Shop-Id", userSession.getShareMessge().getShareId())
                .addHeader("token", SharedPreferencesUtil.getString(GlobalApp.application, "mycookie", "0"))
                .addHeader("User-Agent", WebSettings.getDefaultUserAgent(GlobalApp.application))
                .addHeader("Client-Channel", "ANDROID_QQSK")
                .get().url(userInfoUrl).build();
//请求加入调度，开启线程请求网络,回调结果
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only shows a toast on the UI thread; no order screen is
                // opened.
                showSettleError();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response body can be read only once. data.userId is forwarded as
                // masterShopId. On failure a message is shown and no order screen opens.
                String body = response.body().string();
                // A body that does not parse to an object, or that lacks a data object, ends in
                // the same error toast.
                JSONObject jsonObject = JSON.parseObject(body);
                JSONObject dataObject = jsonObject == null ? null : jsonObject.getJSONObject("data");
                if (dataObject == null) {
                    showSettleError();
                    return;
                }
                final String userId = dataObject.getString("userId");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Returns quietly when the fragment is no longer attached, so no Intent is
                        // started without an Activity.
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        Intent intent = new Intent();
                        intent.putExtra("mCookie", mCookie);
                        intent.putExtra("masterShopId", userId);
                        // The "orderDetRec" extra carries the JSON list of productId and number
                        // maps, while "cartId" carries the comma-joined cart IDs.
                        intent.putExtra("orderDetRec", orderDetails.toString());
                        intent.putExtra("cartId", orderDetRec.toString());
                        intent.setClass(activity, NotarizeOrderActivity.class);
                        activity.startActivity(intent);
                    }
                }).start();
            }
        });
    }

    /**
     * Static and posted through HttpUtils.runOnUiThread, so it can be called from the OkHttp
     * callback thread. It uses the application context, not the fragment.
     */
    private static void showSettleError() {
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(GlobalApp.application, "获取用户信息失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Hides the loading overlay and shows a toast, so the spinner does not stay up after a failed
     * or unreadable cart load.
     */
    private static void showCartError() {
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fl_loading_shop_cart.setVisibility(View.GONE);
                Toast.makeText(GlobalApp.application, "购物车加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //获取购物车列表
    public static void getCartData(Activity context, final FgCartShopAdapter mAdapter) {
        // Loads the first page of the cart, up to 100 entries, maps each entry to a WaresBean and
        // hands the list to mAdapter on the UI thread. Because it is static and touches the static
        // views, it must only be called after initFgBaseView.
        String postUrl = Constants.SHOPCART_SELECTALL;
        String mCookie = SharedPreferencesUtil.getString(context, "mycookie", "");
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder mFormBuilder = new FormBody.Builder();
        // The form always asks for page 1 with 100 entries, so a cart with more than 100 entries
        // shows only the first 100 the server returns.
        mFormBuilder.add("page", "1");
        mFormBuilder.add("num", "100");
        FormBody mRequestBody = mFormBuilder.build();
        Request request = new Request.Builder().addHeader("token", mCookie)
                .addHeader("Client-Version", TDevice.getVersionName())
                .addHeader("Shop-Id", userSession.getShareMessge().getShareId())
                .addHeader("token", SharedPreferencesUtil.getString(context, "mycookie", "0"))
                .addHeader("User-Agent", WebSettings.getDefaultUserAgent(context))
                .addHeader("Client-Channel", "ANDROID_QQSK")
                .post(mRequestBody)
                .url(postUrl).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showCartError();
             }

            @Override
            //response中的数据只能取一次  不取出来  后面的就不能处理 慎用log
            public void onResponse(Call call, final Response response) throws IOException {
                String body = response.body().string();
                Log.e("HyLogCart", body);
                try {
                    // An empty body returns without touching the views, so the loading overlay
                    // stays as it was.
                    if (TextUtils.isEmpty(body)) {
                        return;
                    }
                    JSONObject jsonObject = JSONObject.parseObject(body);
                    // getInteger returns a boxed value. A missing "status" throws when it is
                    // unboxed here, and the catch below handles it.
                    int resultCode = jsonObject.getInteger("status");
                    // Only status 200 updates the screen. An empty body or any other status
                    // leaves the views as they are; a parse error hides the loading overlay.
                    if (resultCode == ResultBean.CODE_200) {
                        String msg = jsonObject.getString("msg");
                        // "data" is read as a string and parsed again; its "pageList" array holds
                        // one object per cart entry.
                        JSONObject dataObject = JSONObject.parseObject(jsonObject.getString("data"));
                        JSONArray array = dataObject.getJSONArray("pageList");
                        int length = array.size();
                        ArrayList<FgCartShopAdapter.WaresBean> waresList = new ArrayList<>();
                        for (int i = 0; i < length; i++) {
                            // Each array element is converted to text and bound to
                            // CartListJavaBean before its fields are copied into the adapter's
                            // bean.
                            CartListJavaBean cartListJavaBean = JSON.parseObject(array.get(i).toString(), CartListJavaBean.class);
                            String shopCode = cartListJavaBean.getShopName();
                            FgCartShopAdapter.WaresBean waresBean = new FgCartShopAdapter.WaresBean();
                            waresBean.setWaresID(cartListJavaBean.getCartId());
                            waresBean.setWaresName(cartListJavaBean.getProductName());
                            waresBean.setMaxPurchase(cartListJavaBean.getMaxPurchase());
                            waresBean.setWaresIcon(cartListJavaBean.getProductImageUrl());
                            waresBean.setProductId(cartListJavaBean.getProductId());
                            // Entries with overseas == 0 go into store group 1 with the domestic
                            // name. Any other value goes into group 2 with the overseas name.
                            waresBean.setWaresStoreID(cartListJavaBean.getOverseas() == 0 ? 1 : 2);
                            waresBean.setWaresStoreName(cartListJavaBean.getOverseas() == 0 ? "全球时刻购物" : "全球时刻海外购及特殊商品");
                            waresBean.setWaresNewPrice(cartListJavaBean.getPrice());
                            waresBean.setWaresOldPrice(cartListJavaBean.getOriginalPrice());
                            // An entry is marked as lost (invalid) when isRelease is 0. For
                            // example, isRelease 1 gives waresLoseState true, and the bean
                            // receives false.
                            boolean waresLoseState = cartListJavaBean.getIsRelease() != 0;
                            waresBean.setWaresLoseState(!waresLoseState);
                            waresBean.setWaresNum(cartListJavaBean.getNum());
                            waresBean.setSupid(cartListJavaBean.getSpuId());
                            waresBean.setActivitys(cartListJavaBean.getActivitys());
                            waresBean.setPriced(cartListJavaBean.getPriced());
                            waresList.add(waresBean);
                        }
                        // The list is stored in the static field before posting, and the UI-thread
                        // runnable reads it from there.
                        finalWaresList = waresList;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The view changes are posted to the UI thread because OkHttp
                                // calls onResponse on a background thread.
                                HttpUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A non-empty list hides the overlay and the empty panel
                                        // and shows the list and the edit label. An empty list
                                        // hides the list and both bottom rows and shows the empty
                                        // panel.
                                        if (finalWaresList != null && finalWaresList.size() > 0) {
                                            fl_loading_shop_cart.setVisibility(View.GONE);
                                            recyclerView_Content.setVisibility(View.VISIBLE);
                                            mAdapter.setWaresList(finalWaresList);
                                            textView_Edit.setVisibility(View.VISIBLE);
                                            ll_shop_cart_empty.setVisibility(View.GONE);
                                            //删除当前 栏目
                                            linearLayout_ChoiceEdit.setVisibility(View.GONE);
                                            //添加当前栏目
                                            linearLayout_ChoiceShop.setVisibility(View.VISIBLE);
                                            // Re-applies the current edit mode after the two lines
                                            // above forced the settle row to show.
                                            if (choiceStart == 0) {
                                                textView_Edit.setText("编辑");
                                                linearLayout_ChoiceShop.setVisibility(View.VISIBLE);
                                                linearLayout_ChoiceEdit.setVisibility(View.GONE);
                                            } else {
                                                textView_Edit.setText("完成");
                                                linearLayout_ChoiceShop.setVisibility(View.GONE);
                                                linearLayout_ChoiceEdit.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            recyclerView_Content.setVisibility(View.GONE);
                                            fl_loading_shop_cart.setVisibility(View.GONE);
                                            //删除当前 栏目
                                            linearLayout_ChoiceShop.setVisibility(View.GONE);
                                            textView_Edit.setVisibility(View.GONE);
                                            linearLayout_ChoiceEdit.setVisibility(View.GONE);
                                            ll_shop_cart_empty.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                            }
                        }).start();
                    }
                } catch (Exception e) {
                    // Catches any failure while parsing or mapping, including a missing field, and
                    // hides the overlay with an error toast.
                    showCartError();
                }
            }
        });
    }

    /**
     * Sends an analytics event whose name is also stored under "type" in a new map.
     */
    private void Point(Context context, String string) {
        pointmap = new HashMap<>();
        pointmap.put("type", string);
        UmengUtils.umPoint(context, string, pointmap);
    }

    /**
     * Called by the adapter with the select-all state and the currently chosen wares. It redraws
     * both select-all icons, the total and the settle button, then asks for a rebate amount for
     * the chosen product IDs.
     */
    @Override
    public void onChoiceChange(boolean isChoiceAll, ArrayList<FgCartShopAdapter.WaresBean> waresList) {
        if (isChoiceAll) {
            Point(getActivity(), "shoppingcart_all");
        }
        imageView_ChoiceShop.setImageResource(isChoiceAll ? R.mipmap.ic_cshop_is : R.mipmap.ic_cshop_no);
        imageView_ChoiceEdit.setImageResource(isChoiceAll ? R.mipmap.ic_cshop_is : R.mipmap.ic_cshop_no);
        // The total is the sum of price times count over the chosen wares, rounded half-up to two
        // decimals. For example, "12.50" × 3 plus "2.00" × 1 gives 39.5, shown as "合计: ¥39.5".
        double priceCount = 0;
        for (FgCartShopAdapter.WaresBean wares : waresList) {
            // Multiplying by 100 and dividing by 100 leaves the parsed value unchanged. A price
            // that is not numeric throws NumberFormatException here.
            double waresPriceD = Double.parseDouble(wares.getWaresNewPrice()) * 100;
            waresPriceD /= 100;
            double waresCountD = wares.getWaresNum();
            double waresAddPriceD = waresPriceD * waresCountD;
            priceCount += waresAddPriceD;
        }
        // BigDecimal is built from the binary double, then rounded. For example, 0.1 + 0.2 =
        // 0.30000000000000004 becomes 0.3.
        BigDecimal b = new BigDecimal(priceCount);
        priceCount = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        textView_Price.setText("合计: ¥" + priceCount);
        // With no selection the button is grey with dark text and reads "结算". With three wares
        // chosen it turns red with white text and reads "结算(3)".
        button_Settlement.setBackgroundColor(Color.parseColor(waresList.size() < 1 ? "#F5F5F5" : "#FF0000"));
        button_Settlement.setText(waresList.size() < 1 ? "结算" : ("结算" + "(" + waresList.size() + ")"));
        button_Settlement.setTextColor(Color.parseColor(waresList.size() < 1 ? "#121212" : "#FFFFFF"));
        String strUrl = Constants.zfhttp + "/member/goodsRebate/rebateAmount";
        CartAddDeleteHttp1 cartAddDeleteHttp = new CartAddDeleteHttp1(this);
        StringBuffer stAdd = new StringBuffer();
        // Joins the chosen product IDs with commas, for example "5,9"; an empty selection yields
        // an empty string, which is still sent.
        for (int i = 0; i < waresList.size(); i++) {
            stAdd.append(waresList.get(i).getProductId());
            if (i != waresList.size() - 1) {
                stAdd.append(",");
            }
        }
        // The rebate request goes through the static getMasterPrice with the stored cookie, the
        // joined IDs, "1" and "TRUE". The instance created just above is not passed to it.
        CartAddDeleteHttp1.getMasterPrice(strUrl,SharedPreferencesUtil.getString(getActivity(), "mycookie", "0"),stAdd.toString(),"1","TRUE");
    }

    @Override
    public void onDeleteWares(FgCartShopAdapter.WaresBean waresBean) {
        // Starts a cart reload and then the removal request. Both calls are asynchronous, so their
        // order of completion is not fixed by this method.
        getCartData(getActivity(), adapter);
        String cookie = SharedPreferencesUtil.getString(getActivity(), "mycookie", "0");
        CartAddDeleteHttp1.removeGoods(Constants.SHOPPINGCART_DELCART, "[" + waresBean.getWaresID() + "]", cookie,getActivity(), adapter);
    }

    @Override
    public void onClearWares(ArrayList<FgCartShopAdapter.WaresBean> loseList) {
        String cookie = SharedPreferencesUtil.getString(getActivity(), "mycookie", "0");
        // Removes the invalid wares the adapter passes in, in the same "[id,id]" form used by the
        // delete button.
        StringBuffer stAdd = getAddStringBuffer(loseList);
        CartAddDeleteHttp1.removeGoods(Constants.SHOPPINGCART_DELCART,"[" + stAdd.toString() + "]", cookie, getActivity(),adapter);
    }

    /**
     * Joins the cart IDs with commas and no brackets, for example 11 and 12 give "11,12". An empty
     * list gives an empty buffer. Callers add the brackets themselves.
     */
    public StringBuffer getAddStringBuffer(ArrayList<FgCartShopAdapter.WaresBean> loseList) {
        StringBuffer stAdd = new StringBuffer();
        for (int i = 0; i < loseList.size(); i++) {
            stAdd.append(loseList.get(i).getWaresID());
            if (i != loseList.size() - 1) {
                stAdd.append(",");
            }
        }
        Log.e("HygetAddStringBuffer", stAdd.toString());
        return stAdd;
    }

    @Override
    public void onAddGoods(FgCartShopAdapter.WaresBean waresBean, int type) {
        // Sends the ware's cart ID and the count already held in the bean, so the adapter must
        // update the bean before calling back.
        String cookie = SharedPreferencesUtil.getString(getActivity(), "mycookie", "0");
        CartAddDeleteHttp1.addCartGoodsNum(Constants.SHOPCART_ADDCARTNUM,
                "" + waresBean.getWaresID(), "" + waresBean.getWaresNum(), cookie);
    }

    @Override
    public void getPrice(String responseInfo) {
    }


    @Override
    public int getFgLayoutId() {
        return R.layout.fg_shop_cart;
    }

    @Override
    public void onClick(View view) {
        // Only the toolbar back arrow is handled. It casts the host to ShopCarAct, so that button
        // assumes the fragment sits in that Activity.
        switch (view.getId()) {
            case R.id.btn_toolbar_back:
                ((ShopCarAct) getActivity()).CloseView();
                break;
        }
    }
//界面重新显示的时候加载数据
    @Override
    public void onResume() {
        super.onResume();
        // Each resume puts the screen back into normal (non-edit) mode before reloading.
        choiceStart = 0;
        if (choiceStart == 0) {//选择
            textView_Edit.setText("编辑");
            linearLayout_ChoiceShop.setVisibility(View.VISIBLE);
            linearLayout_ChoiceEdit.setVisibility(View.GONE);
        } else {     //已选择
            textView_Edit.setText("完成");
            linearLayout_ChoiceShop.setVisibility(View.GONE);
            linearLayout_ChoiceEdit.setVisibility(View.VISIBLE);
        }
        // Reloads the cart every time the fragment becomes visible again, so changes made on other
        // screens appear.
        getCartData(getActivity(), adapter);
    }

}
