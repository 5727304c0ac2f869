/*
 * Shows the signed-in user's shopping cart and handles selecting, deleting, clearing and checking
 * out its items. Each onResume calls the static getCartData, which posts for the first page of
 * cart entries, maps each entry to a FgCartShopAdapter.WaresBean and hands the list to the adapter
 * on the UI thread. The view references and the mode flag are static so that this static loader
 * can reach the last built view. The adapter reports selection changes through onChoiceChange,
 * which recomputes the total and asks the rebate endpoint about the chosen products. Checkout
 * first fetches user info, then opens the order confirmation screen, while delete and clear send
 * bracketed cart IDs through CartAddDeleteHttp1.removeGoods.
 */
package com.cynemex.fragment;

import android.app.Activity;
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
import com.cynemex.bean.CartListJavaBean;
import com.cynemex.bean.ResultBean;
import com.cynemex.bean.UserSession;
import com.cynemex.gtinterface.MaseterPriceCallBack;
import com.cynemex.utils.CartAddDeleteHttp1;
import com.cynemex.utils.SharedPreferencesUtil;
import com.cynemex.utils.TDevice;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 购物车Fragment
 */

public class ShopCartActFragment extends BaseFragment implements FgCartShopAdapter.Callback, MaseterPriceCallBack, View.OnClickListener {
    /**
     * Back button in the toolbar. It is hidden when Constants.SHOPLAG is true, and its clicks go
     * to this fragment's onClick.
     */
    private ImageView btn_toolbar_back;
    /**
     * Adapter that owns the cart list and the selection state. It is created as the last step of
     * initFgBaseView, so every click handler checks it for null first.
     */
    private FgCartShopAdapter adapter;
    /**
     * Static so that getCartData can update the screen without an instance. It refers to whatever
     * view initFgBaseView built last.
     */
    private static RecyclerView recyclerView_Content;
    private static  LinearLayout linearLayout_ChoiceShop;
    private static  LinearLayout linearLayout_ChoiceEdit;
    private static  TextView textView_Edit;

    private TextView textView_Price;
    private Button button_Settlement;
    private Button button_Delete,button_Clear;
    /**
     * 0 is shopping mode (settle bar shown) and 1 is edit mode (delete and clear bar shown). Being
     * static, it outlives the view, so initFgBaseView restores it when the view is rebuilt.
     */
    private static  int choiceStart = 0;
    private static   ArrayList<FgCartShopAdapter.WaresBean> finalWaresList;
    /**
     * Each getCartData call takes the next number from this counter, and only a response whose
     * number is still current may change the screen. For example, if load A gets 1 and load B gets
     * 2, and A's response arrives after B's, A sees 1 != 2 and drops its list.
     */
    private static final AtomicInteger cartRequestSeq = new AtomicInteger();
    private ImageView imageView_ChoiceShop;
    private ImageView imageView_ChoiceEdit;
    /**
     * Empty-cart layout, shown only when a load returns no entries.
     */
    private static LinearLayout ll_shop_cart_empty;
    /**
     * Loading overlay. A successful load or the error helper hides it.
     */
    private static FrameLayout fl_loading_shop_cart;
    /**
     * Session read from shared preferences in initFgBaseView. getCartData and getUserInfo both
     * read the Shop-Id header from it, so the view must be built before either is called.
     */
    private static UserSession userSession;
    @Override
    protected void initFgBaseView(View view) {
        // Loaded before any request is made, because both request builders dereference it.
        userSession = (UserSession) SharedPreferencesUtil.getBean(getActivity(), "userSession");

        btn_toolbar_back = (ImageView) view.findViewById(R.id.btn_toolbar_back);
        btn_toolbar_back.setOnClickListener(this);

        if (Constants.SHOPLAG){
            btn_toolbar_back.setVisibility(View.GONE);
        }else{
            btn_toolbar_back.setVisibility(View.VISIBLE);
        }

        recyclerView_Content = (RecyclerView) view.findViewById(R.id.recyclerView_MainActivity_Content);
        textView_Edit = (TextView) view.findViewById(R.id.textView_MainActivity_Edit);
        linearLayout_ChoiceShop = (LinearLayout) view.findViewById(R.id.linearLayout_MainActivity_ChoiceShop);
        linearLayout_ChoiceEdit = (LinearLayout) view.findViewById(R.id.linearLayout_MainActivity_ChoiceEdit);
        imageView_ChoiceShop = (ImageView) view.findViewById(R.id.imageView_MainActivity_ChoiceShop);
        imageView_ChoiceEdit = (ImageView) view.findViewById(R.id.imageView_MainActivity_ChoiceEdit);
        textView_Price = (TextView) view.findViewById(R.id.textView_MainActivity_Price);
        button_Settlement = (Button) view.findViewById(R.id.button_MainActivity_Settlement);
        button_Delete = (Button) view.findViewById(R.id.button_MainActivity_Delete);
        button_Clear = (Button) view.findViewById(R.id.button_MainActivity_Clear);

        fl_loading_shop_cart = (FrameLayout) view.findViewById(R.id.fl_loading_shop_cart);
        ll_shop_cart_empty = (LinearLayout) view.findViewById(R.id.ll_shop_cart_empty);
// Restores the mode kept in the static flag. "编辑" with the settle bar means shopping mode, and
// "完成" with the delete/clear bar means edit mode.
if (choiceStart==0){
    textView_Edit.setText("编辑");
    linearLayout_ChoiceShop.setVisibility(View.VISIBLE);
    linearLayout_ChoiceEdit.setVisibility(View.GONE);
}else{
    textView_Edit.setText("完成");
    linearLayout_ChoiceShop.setVisibility(View.GONE);
    linearLayout_ChoiceEdit.setVisibility(View.VISIBLE);
}


        textView_Edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between 0 and 1, then shows the bar that matches the new mode.
                choiceStart = choiceStart == 0 ? 1 : 0;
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
        imageView_ChoiceShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both select-all icons call the same adapter method, so selection behaves the
                // same in either mode.
                if (adapter != null) adapter.allChoice();
            }
        });
        imageView_ChoiceEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null) adapter.allChoice();
            }
        });

        button_Settlement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checkout needs at least one chosen ware; an empty choice only shows a toast.
                if (adapter == null) return;
                ArrayList<FgCartShopAdapter.WaresBean> choiceWares = adapter.getChoiceWares();
                if (choiceWares == null || choiceWares.size() < 1) {
                    Toast.makeText(getContext(), "请选择商品!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The buffer joins cart IDs with commas, so cart IDs 11 and 12 give "11,12". The
                // list holds one map per ware with productId and number as strings, and it is
                // serialized to a JSON array of such objects.
                StringBuffer buffer = new StringBuffer();
                List<Map> list = new ArrayList();
                for (int i = 0; i < choiceWares.size(); i++) {
                    buffer.append(choiceWares.get(i).getWaresID());
                    if (i != choiceWares.size() - 1) {
                        buffer.append(",");
                    }
                    Map map = new HashMap();
                    map.put("productId", "" + choiceWares.get(i).getProductId());
                    map.put("number", "" + choiceWares.get(i).getWaresNum());
                    list.add(map);
                }

                // Token cookie from preferences, with "0" when none is stored.
                String mCookie = SharedPreferencesUtil.getString(getActivity(), "mycookie", "0");
                String orderDetRec = JSON.toJSONString(list);


                // The order page opens only if the user-info request succeeds and returns data.
                getUserInfo(mCookie,orderDetRec,buffer);

            }
        });
        button_Delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adapter == null) return;
                ArrayList<FgCartShopAdapter.WaresBean> choiceWares = adapter.getChoiceWares();
                if (choiceWares == null || choiceWares.size() < 1) {
                    Toast.makeText(getContext(), "请选择商品!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The count in the toast is taken before the request, so it shows even if the
                // removal fails.
                Toast.makeText(getContext(), "删除" + choiceWares.size() + "件商品", Toast.LENGTH_SHORT).show();
                // The server gets the cart IDs wrapped in brackets, so IDs 11 and 12 become
                // "[11,12]". The adapter is passed along with the request.
                CartAddDeleteHttp1.removeGoods(Constants.SHOPPINGCART_DELCART, "[" + getAddStringBuffer(choiceWares).toString() + "]",
                        SharedPreferencesUtil.getString(getActivity(), "mycookie", "0"),
                        getActivity(), adapter);

            }
        });
        button_Clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adapter == null) return;
                // Clearing acts on the adapter's lost wares, not on the selection. Its endpoint is
                // built from Constants.maomao plus a fixed path.
                ArrayList<FgCartShopAdapter.WaresBean> choiceWares = adapter.getLoseWares();
                if (choiceWares == null || choiceWares.size() < 1) {
                    Toast.makeText(getContext(), "没有失效商品!", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(getContext(), "清理" + choiceWares.size() + "件失效商品", Toast.LENGTH_SHORT).show();
                CartAddDeleteHttp1.removeGoods(Constants.maomao + "/shoppingCart/delCart", "[" + getAddStringBuffer(choiceWares).toString() + "]",
                        SharedPreferencesUtil.getString(getActivity(), "mycookie", "0"),
                        getActivity(), adapter);
            }
        });
        recyclerView_Content.setLayoutManager(new LinearLayoutManager(getContext()));
        // The fragment passes itself as the adapter's Callback. That is how onChoiceChange,
        // onDeleteWares, onClearWares and onAddGoods get called.
        recyclerView_Content.setAdapter(adapter = new FgCartShopAdapter(this));

    }

    /**
     * Sends a GET to the user-info endpoint with the token, version, channel, Shop-Id and
     * user-agent headers. OkHttp's addHeader appends, so two token headers go out. On success it
     * reads data.userId and passes it to NotarizeOrderActivity as masterShopId, along with the
     * cookie, the order JSON and the cart IDs.
     */
    private void getUserInfo(final String mCookie, final String orderDetRec, final StringBuffer cartIds) {
        String url = Constants.MINE_INFORMATION;
        new OkHttpClient().newCall(new Request.Builder()
                .addHeader("token", mCookie)
                .addHeader("Client-Version", TDevice.getVersionName())
                .addHeader("Shop-Id", userSession.getShareMessge().getShareId())
                .addHeader("token", SharedPreferencesUtil.getString(getActivity(), "mycookie", "0"))
                .addHeader("User-Agent", WebSettings.getDefaultUserAgent(getActivity()))
                .addHeader("Client-Channel","ANDROID_QQSK")
                .get().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failure. The helper moves the toast to the UI thread because this
                // callback runs on an OkHttp thread.
                showUserInfoError();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                // A body that parses to null is handled by the null check on data below.
                JSONObject jsonObject = JSON.parseObject(string);
                JSONObject data = jsonObject == null ? null : jsonObject.getJSONObject("data");

                // A body without "data" shows an error, and no page opens.
                if (data == null) {
                    showUserInfoError();
                    return;
                }
                final String userId = data.getString("userId");
                // If the fragment is no longer attached to an activity, the result is dropped
                // silently.
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // 跳转到确认订单页面
                        Intent intent = new Intent();
                        // Intent extras: mCookie, masterShopId (the userId), orderDetRec (the
                        // product/number JSON) and cartId (comma-joined cart IDs).
                        intent.putExtra("mCookie", mCookie);
                        intent.putExtra("masterShopId", userId);
                        intent.putExtra("orderDetRec", orderDetRec.toString());
                        intent.putExtra("cartId", cartIds.toString());
                        intent.setClass(activity, NotarizeOrderActivity.class);
                        activity.startActivity(intent);

                    }
                }).start();
            }
        });

    }

    /**
     * Shows the user-info failure toast on the UI thread, and does nothing once the fragment is
     * detached.
     */
    private void showUserInfoError() {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, "获取用户信息失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Static error path shared by the failure callback and the parse catch block. It always hides
     * the loading overlay and toasts only if the activity is non-null.
     */
    private static void showCartLoadError(final Activity activity) {
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fl_loading_shop_cart.setVisibility(View.GONE);
                if (activity != null) {
                    Toast.makeText(activity, "购物车加载失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Static loader that anyone holding an activity and an adapter can call. It posts page=1 and
     * num=100, so it asks only for the first page of up to 100 entries. The result reaches the
     * screen only if no newer load has started in the meantime.
     */
    public static void getCartData(final Activity activity , final FgCartShopAdapter mAdapter) {
        String url =  Constants.SHOPCART_SELECTALL;
        // The number is taken before the request is sent, so any later call makes this response
        // stale.
        final int seq = cartRequestSeq.incrementAndGet();
        String mCookie=SharedPreferencesUtil.getString(activity, "mycookie", "");
        Log.e("HyCookie",mCookie);
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("page", "1")
                .add("num", "100")
                .build();
        //创建一个Request
        final Request request = new Request.Builder()
                .addHeader("token",mCookie)
                .addHeader("Client-Version", TDevice.getVersionName())
                .addHeader("Client-Channel", "ANDROID_QQSK")
                .addHeader("Shop-Id", userSession.getShareMessge().getShareId())
                .addHeader("token", SharedPreferencesUtil.getString(activity, "mycookie", "0"))
                .addHeader("User-Agent", WebSettings.getDefaultUserAgent(activity))
                .post(body)
                .url(url)
                .build();
// new call
        Call call = mOkHttpClient.newCall(request);
// 请求加入调度
        call.enqueue(new Callback()
        {
            @Override
            public void onFailure(okhttp3.Call call, IOException e)
            {
                // Network failure hides the overlay and shows the load-error toast.
                showCartLoadError(activity);
            }
            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException
            {
                String string = response.body().string();
                Log.e("HyLogCart",string);
                try {
                    // An empty body skips all parsing and leaves the screen unchanged.
                    if(!TextUtils.isEmpty(string)){
                        JSONObject jsonObject = JSONObject.parseObject(string);
                        // Only status 200 updates the screen. Any other status or an empty body
                        // leaves the loading overlay as it is.
                        if(jsonObject.getInteger("status").intValue()== ResultBean.CODE_200) {
                            String msg = jsonObject.getString("msg");
                            // data is read as a string and parsed again into an object.
                            JSONObject data = JSONObject.parseObject(jsonObject.getString("data"));

                            // A missing data or pageList throws inside the try block and ends at
                            // the load-error toast.
                            JSONArray pageList = data.getJSONArray("pageList");
                            int size = pageList.size();
                            final ArrayList<FgCartShopAdapter.WaresBean> waresBeen = new ArrayList<>();
                            for (int i = 0; i < size; i++) {
                                CartListJavaBean carJavaBean = JSON.parseObject(pageList.get(i).toString(), CartListJavaBean.class);
                                String shopID = carJavaBean.getShopName();
                                FgCartShopAdapter.WaresBean waresBean = new FgCartShopAdapter.WaresBean();
                                waresBean.setWaresID(carJavaBean.getCartId());
                                waresBean.setWaresName(carJavaBean.getProductName());
                                waresBean.setMaxPurchase(carJavaBean.getMaxPurchase());
                                waresBean.setWaresIcon(carJavaBean.getProductImageUrl());
                                waresBean.setProductId(carJavaBean.getProductId());
                                // overseas 0 puts the ware in store 1 (domestic) and any other
                                // value puts it in store 2. The store name that follows is chosen
                                // the same way.
                                waresBean.setWaresStoreID(carJavaBean.getOverseas() == 0 ? 1 : 2);  //区分海内外
                                waresBean.setWaresStoreName(carJavaBean.getOverseas() == 0 ? "全球时刻购物" : "全球时刻海外购及特殊商品");  //区分海内外
                                waresBean.setWaresNewPrice(carJavaBean.getPrice());
                                waresBean.setWaresOldPrice(carJavaBean.getOriginalPrice());
                                // isRelease 0 marks the ware as lost (no longer valid), and any
                                // other value keeps it valid.
                                waresBean.setWaresLoseState(carJavaBean.getIsRelease() == 0 ? true : false);//控制是否失效
                                waresBean.setWaresNum(carJavaBean.getNum());
                                waresBean.setSupid(carJavaBean.getSpuId());
                                waresBean.setActivitys(carJavaBean.getActivitys());
                                waresBean.setPriced(carJavaBean.getPriced());

                                waresBeen.add(waresBean);
                            }
                            // Static copy of the last list. The UI runnable below reads its own
                            // list and skips loads that a newer request has replaced.
                            finalWaresList = waresBeen;

                            // The screen update is posted to the main thread through
                            // HttpUtils.runOnUiThread, because views can't be touched from
                            // OkHttp's thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    HttpUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // 在主线程更新界面
                                            if (seq != cartRequestSeq.get()) {
                                                return;
                                            }
                                            // No entries: hide the list, both bars and the edit
                                            // toggle, and show the empty layout.
                                            if (waresBeen == null || waresBeen.size() <= 0) {
                                                recyclerView_Content.setVisibility(View.GONE);
                                                fl_loading_shop_cart.setVisibility(View.GONE);
                                                linearLayout_ChoiceShop.setVisibility(View.GONE);
                                                textView_Edit.setVisibility(View.GONE);
                                                linearLayout_ChoiceEdit.setVisibility(View.GONE);
                                                ll_shop_cart_empty.setVisibility(View.VISIBLE);
                                            } else {
                                                fl_loading_shop_cart.setVisibility(View.GONE);
                                                recyclerView_Content.setVisibility(View.VISIBLE);
                                                // Otherwise the adapter gets the new list, and the
                                                // bar for the current mode is applied again.
                                                mAdapter.setWaresList(waresBeen);
                                                textView_Edit.setVisibility(View.VISIBLE);
                                                ll_shop_cart_empty.setVisibility(View.GONE);
                                                linearLayout_ChoiceEdit.setVisibility(View.GONE);
                                                linearLayout_ChoiceShop.setVisibility(View.VISIBLE);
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
                                        }
                                    });
                                }
                            }).start();

                        }
                    }

                } catch (Exception e) {
                    // Any exception while parsing or mapping, such as a missing status, ends here.
                    showCartLoadError(activity);
                }
            }
        });

    }
    /**
     * Updates both select-all icons, then totals price × quantity over the chosen wares, rounded
     * to two places. It restyles the settle button and asks the rebate endpoint about the chosen
     * product IDs, with the answer arriving in getPrice.
     */
    @Override
    public void onChoiceChange(boolean isAllChoice, ArrayList<FgCartShopAdapter.WaresBean> choiceWares) {
        imageView_ChoiceShop.setImageResource(isAllChoice ? R.mipmap.ic_cshop_is : R.mipmap.ic_cshop_no);
      imageView_ChoiceEdit.setImageResource(isAllChoice ? R.mipmap.ic_cshop_is : R.mipmap.ic_cshop_no);
        double totalPrice = 0.0;
        for (FgCartShopAdapter.WaresBean wares : choiceWares) {

            // Prices arrive as strings. A value that isn't numeric throws NumberFormatException
            // here.
            double doubleValue = Double.parseDouble(wares.getWaresNewPrice());
           double iNewPrice = (doubleValue * 100) / 100;
            totalPrice += (iNewPrice * wares.getWaresNum());
        }
        // Removes double noise from the sum. For example, 19.9 × 3 is 59.699999999999996 as a
        // double; HALF_UP at scale 2 gives 59.70, and doubleValue prints as "合计: ¥59.7".
        totalPrice = new BigDecimal(totalPrice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        textView_Price.setText("合计: ¥" + totalPrice);
        // With nothing chosen the button is grey with the label "结算". With 3 wares chosen it is
        // red with white text and the label "结算(3)".
        button_Settlement.setBackgroundColor(Color.parseColor(choiceWares.size() < 1 ? "#F5F5F5" : "#FF0000"));
        button_Settlement.setText(choiceWares.size() < 1 ? "结算" : "结算(" + choiceWares.size() + ")");
        button_Settlement.setTextColor(Color.parseColor(choiceWares.size() < 1 ? "#121212" : "#FFFFFF"));


        String mCookie = SharedPreferencesUtil.getString(getActivity(), "mycookie", "0");
        String rebateUrl = Constants.zfhttp + "/member/goodsRebate/rebateAmount";
        // The fragment passes itself as the MaseterPriceCallBack, so the rebate result comes back
        // in getPrice.
        CartAddDeleteHttp1 cartAddDeleteHttp = new CartAddDeleteHttp1(this);
        // Joins product IDs, not cart IDs. For example, products 7 and 9
        // give "7,9".
        StringBuffer productIds = new StringBuffer();
        for (int a = 0; a < choiceWares.size(); a++) {
            productIds.append(choiceWares.get(a).getProductId());
            if (a != choiceWares.size() - 1) {
                productIds.append(",");
            }
        }
        // Sends the comma-joined product IDs together with the fixed arguments "1" and "TRUE".
        cartAddDeleteHttp.getMasterPrice(rebateUrl, mCookie, productIds.toString(), "1","TRUE");

    }

    @Override
    public void onDeleteWares(FgCartShopAdapter.WaresBean waresBean) {
        //删除
        ShopCartActFragment.getCartData(getActivity(),adapter);
        CartAddDeleteHttp1.removeGoods(Constants.SHOPPINGCART_DELCART,"["+waresBean.getWaresID() +"]",SharedPreferencesUtil.getString(getActivity(), "mycookie", "0"),getActivity(),adapter);
    }

    @Override
    public void onClearWares(ArrayList<FgCartShopAdapter.WaresBean> waresBeen) {
        //清除失效商品
        CartAddDeleteHttp1.removeGoods(Constants.SHOPPINGCART_DELCART, "[" + getAddStringBuffer(waresBeen).toString() + "]",
                SharedPreferencesUtil.getString(getActivity(), "mycookie", "0"),
                getActivity(), adapter);
    }

    /**
     * Joins cart IDs with commas and no brackets; callers add the brackets. IDs 3, 5 and 8 give
     * "3,5,8". An empty list gives an empty buffer, so the payload becomes "[]".
     */
    public StringBuffer getAddStringBuffer(ArrayList<FgCartShopAdapter.WaresBean> waresBeen){
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < waresBeen.size(); i++) {
            buffer.append(waresBeen.get(i).getWaresID());
            if (i != waresBeen.size() - 1) {
                buffer.append(",");
            }
        }
        Log.e("HygetAddStringBuffer",buffer.toString());
        return buffer;
    }

    @Override
    public void onAddGoods(FgCartShopAdapter.WaresBean waresBeen, int code) {
        //添加数量
        CartAddDeleteHttp1.addCartGoodsNum(Constants.SHOPCART_ADDCARTNUM,""+waresBeen.getWaresID() ,""+waresBeen.getWaresNum(),SharedPreferencesUtil.getString(getActivity(), "mycookie", "0"));
    }

    /**
     * Rebate results requested in onChoiceChange arrive here and are not used.
     */
    @Override
    public void getPrice(String masterPrice) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_toolbar_back:
                ((ShopCarAct)getActivity()).CloseView();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume drops back to shopping mode, whatever mode was left, before the cart is
        // reloaded.
        choiceStart = 0;
        if (choiceStart == 0) {
            textView_Edit.setText("编辑");
            linearLayout_ChoiceShop.setVisibility(View.VISIBLE);
            linearLayout_ChoiceEdit.setVisibility(View.GONE);
        } else {
            textView_Edit.setText("完成");
            linearLayout_ChoiceShop.setVisibility(View.GONE);
            linearLayout_ChoiceEdit.setVisibility(View.VISIBLE);
        }

        // Each resume starts a new load with a higher request number, so any load still in flight
        // becomes stale.
        getCartData( getActivity(), adapter);
    }

    @Override
    public int getFgLayoutId() {
        return R.layout.fg_shop_cart1;
    }

}
