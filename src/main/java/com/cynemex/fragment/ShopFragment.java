/*
 * Shows a shop owner's dashboard and keeps it current. On every resume it sends two POST requests:
 * one for the shop profile and one for withdrawable amounts. OkHttp runs both callbacks on
 * background threads. Those callbacks fill the fields entity, userRole, wtixian and wyuejie, then
 * send message 0 or 1 to myhandler, and the handler applies the values to the views. Taps open
 * web-backed activities by passing a page address extra, open withdrawal screens only when an
 * amount is non-zero, or raise a bottom promotion sheet once entity exists. Two child fragments in
 * a ViewPager receive the sales and earnings figures.
 */
package com.cynemex.fragment;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.activity.ImageDetailAct;
import com.cynemex.activity.common.JumpAct;
import com.cynemex.activity.WithdrawActivity;
import com.cynemex.activity.WithdrawTypeActivity;
import com.cynemex.activity.shop.SalaryDetailsAct;
import com.cynemex.activity.shop.ShopCustomTotleAct;
import com.cynemex.activity.shop.ShopManagerCenterAct;
import com.cynemex.activity.shop.ShopOrderAct;
import com.cynemex.activity.shop.ShopSettingAct;
import com.cynemex.activity.shop.VisiterAct;
import com.cynemex.base.Constants;
import com.cynemex.base.GlobalApp;
import com.cynemex.bean.ShopBean;
import com.cynemex.bean.WithdrawJavaBean;
import com.cynemex.utils.AppManager;
import com.cynemex.utils.SharedPreferencesUtil;
import com.cynemex.utils.TDevice;
import com.cynemex.view.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 商家中心
 */
public class ShopFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Clickable entry rows; initFgBaseView registers this fragment as the listener of each one,
     * and onClick tells them apart by view id.
     */
    private LinearLayout zhengshu, darenrank, shopd, fangkecord, kehutotle, oldinfor, shopmanager, gongzidetail;
    private TextView ownshopnum, copy, shopid, shoptype;
    private CircleImageView shopimage;
    private TextView shopname;
    private ImageView setting, tuiguang;
    /**
     * One Intent is reused by most onClick branches, and each use overwrites the url and title
     * extras and the target class before starting it.
     */
    private Intent intent = new Intent();
    private TextView tixianjine, yuejiejine;
    private RelativeLayout tixian, yuejie, line_R;
    /**
     * Withdrawable and monthly-settlement amounts, kept as text. They start at "0" so the tixian
     * and yuejie taps parse a number even before GetTixian answers; the handler shows them with a
     * "¥" prefix.
     */
    private String wtixian = "0";
    private String wyuejie = "0";
    /**
     * userid starts as the stored user id and the handler may later replace it with parentId.
     * userRole keeps the raw role string from the shop info response.
     */
    private String userid, imageave = "", userRole;
    private Long currentTime;
    private Long memberExpiredTime;
    /**
     * Null until the first GetShopInfor response is parsed; the handler's message 0 and show()
     * both read it.
     */
    private ShopBean entity;
    private FragmentManager fragmentManager;
    private ArrayList<Fragment> fragments;
    private ViewPager vp_show_industry_list;
    /**
     * Created once with the fragment, so the same instances are handed to the pager and receive
     * figures from the handler on every refresh.
     */
    private ShowIndustryList1Fragment fragment1 = new ShowIndustryList1Fragment();
    private ShowIndustryListFragment fragment2 = new ShowIndustryListFragment();

    /**
     * Runs once the layout is inflated. It reads the stored user id, looks up every view and
     * attaches click handling, then sets up the two-page ViewPager. The network data arrives
     * later, from onResume.
     */
    @Override
    protected void initFgBaseView(View view) {
        // An empty string stands in when no id has been stored; the handler may overwrite userid
        // after the shop info loads.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("userid", Context.MODE_PRIVATE);
        userid = sharedPreferences.getString("id", "");

        shopimage = view.findViewById(R.id.shopimage);
        shopname = view.findViewById(R.id.shopname);
        shoptype = view.findViewById(R.id.shoptype);
        ownshopnum = view.findViewById(R.id.ownshopnum);
        copy = view.findViewById(R.id.copy);
        copy.setOnClickListener(this);
        shopid = view.findViewById(R.id.shopid);
        setting = view.findViewById(R.id.setting);
        setting.setOnClickListener(this);
        tuiguang = view.findViewById(R.id.tuiguang);
        tuiguang.setOnClickListener(this);
        yuejie = view.findViewById(R.id.yuejie);
        yuejie.setOnClickListener(this);

        tixian = view.findViewById(R.id.tixian);
        tixian.setOnClickListener(this);
        tixianjine = view.findViewById(R.id.tixianjine);
        yuejiejine = view.findViewById(R.id.yuejiejine);
        line_R = view.findViewById(R.id.line_R);

        vp_show_industry_list = view.findViewById(R.id.vp_show_industry_list);
        shopmanager = view.findViewById(R.id.shopmanager);
        shopmanager.setOnClickListener(this);
        kehutotle = view.findViewById(R.id.kehutotle);
        kehutotle.setOnClickListener(this);
        fangkecord = view.findViewById(R.id.fangkecord);
        fangkecord.setOnClickListener(this);
        shopd = view.findViewById(R.id.shopd);
        shopd.setOnClickListener(this);
        zhengshu = view.findViewById(R.id.zhengshu);
        zhengshu.setOnClickListener(this);
        darenrank = view.findViewById(R.id.darenrank);
        darenrank.setOnClickListener(this);
        oldinfor = view.findViewById(R.id.oldinfor);
        oldinfor.setOnClickListener(this);
        gongzidetail = view.findViewById(R.id.gongzidetail);
        gongzidetail.setOnClickListener(this);

        fragmentManager = getChildFragmentManager();
        fragments = new ArrayList<>();
        fragments.add(fragment1);
        fragments.add(fragment2);
        // A limit equal to the page count (2) keeps both child fragments alive, so neither is torn
        // down while the other is shown.
        vp_show_industry_list.setOffscreenPageLimit(fragments.size());
        vp_show_industry_list.setPageMargin(10);
        // The adapter uses the child fragment manager so the pages belong to this fragment's
        // lifecycle rather than the activity's.
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragments);
        vp_show_industry_list.setAdapter(adapter);
    }

    //获取主数据
    public void getShop() {
        //请求网络
        String url = Constants.SHOP_SETTINGINFO;
        // Fetches the shop settings through xUtils and stores only the returned shopName under
        // "myOwnerName"; nothing else in this class reads that value.
        RequestParams params = new RequestParams(url);
        // Unlike the OkHttp requests below, which fall back to "", this header falls back to "0"
        // when no cookie is saved.
        params.addHeader("token", SharedPreferencesUtil.getString(getActivity(), "mycookie", "0"));
        params.addHeader("Client-Version", TDevice.getVersionName());
        params.addHeader("Client-Channel", "ANDROID_QQSK");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing "shopName" key or malformed JSON lands in the catch and only
                    // prints the stack trace, so the stored name stays as it was.
                    SharedPreferencesUtil.putString(getActivity(), "myOwnerName", jsonObject.getString("shopName"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Errors, cancellation and completion are all ignored; a failed request changes
            // nothing.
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

    /**
     * Both requests are sent each time the fragment resumes, so returning from any page opened by
     * onClick refreshes the header and amounts.
     */
    @Override
    public void onResume() {
        super.onResume();
        GetShopInfor();
        GetTixian();
    }

    /**
     * Posts an empty form with the token, version and channel headers. It parses the JSON reply
     * into a fresh ShopBean and maps the role to a label plus two visibility flags, then signals
     * the handler with message 0.
     */
    private void GetShopInfor() {
        String url = Constants.SHOPMAIN;
        OkHttpClient client = new OkHttpClient();
        FormBody formBody = new FormBody.Builder().build();
        Request request = new Request.Builder().addHeader("token", SharedPreferencesUtil.getString(getActivity(), "mycookie", "")).addHeader("Client-Version", TDevice.getVersionName()).addHeader("Client-Channel", "ANDROID_QQSK").url(url).post(formBody).build();
        Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure leaves entity and the views untouched; nothing is shown to the
                // user.
                String error = e.getMessage().toString();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's background thread, so no view is touched here; the
                // views are only changed later by the handler.
                String responseStr = response.body().string();

                try {
                    // An empty body returns without sending a message, so the previous shop info
                    // stays on screen.
                    if (TextUtils.isEmpty(responseStr)) {
                        return;
                    } else {
                        JSONObject object = new JSONObject(responseStr);
                        // entity is replaced before the keys are read, so if getString or getInt
                        // throws on a missing key, a partly filled bean stays in place and no
                        // message 0 is sent.
                        entity = new ShopBean();
                        entity.setHeadimgurl(object.getString("headimgurl"));
                        entity.setOwnerName(object.getString("ownerName"));
                        entity.setUserId(object.getInt("userId"));
                        entity.setShopNumber(object.getString("shopNumber"));
                        entity.setSaleAllAmount(object.getString("saleAllAmount"));
                        entity.setUnSettlement(object.getString("unSettlement"));
                        entity.setNowDaySettlement(object.getString("nowDaySettlement"));
                        entity.setTransactionTotalAmount(object.getString("transactionTotalAmount"));
                        // The role as sent, which the handler compares; entity keeps its label.
                        userRole = object.getString("userMemberRole");
                        // Role mapping: MANAGER sets show=1 and gzshow=1. ULTIMATE sets show=1 and
                        // gzshow=0. NORMAL, FANS and 688NORMAL set both to 0, and FANS and
                        // 688NORMAL share one label. Any other role runs none of these setters, so
                        // the bean keeps whatever ShopBean starts with.
                        if (object.getString("userMemberRole").equals("MANAGER")) {
                            entity.setUserMemberRole("「大客户经理」");
                            entity.setShow(1);
                            entity.setGzshow(1);
                        } else if (object.getString("userMemberRole").equals("ULTIMATE")) {
                            entity.setUserMemberRole("「旗舰店」");
                            entity.setShow(1);
                            entity.setGzshow(0);
                        } else if (object.getString("userMemberRole").equals("NORMAL")) {
                            entity.setUserMemberRole("「创业黑卡」");
                            entity.setShow(0);
                            entity.setGzshow(0);
                        } else if (object.getString("userMemberRole").equals("FANS")) {
                            entity.setUserMemberRole("「全球金卡」");
                            entity.setShow(0);
                            entity.setGzshow(0);
                        } else if (object.getString("userMemberRole").equals("688NORMAL")) {
                            entity.setUserMemberRole("「全球金卡」");
                            entity.setShow(0);
                            entity.setGzshow(0);
                        }
                        // A message with no payload is enough here, because the handler reads
                        // entity and userRole directly from the fields.
                        myhandler.sendEmptyMessage(0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //根据用户获取提现信息
    private void GetTixian() {
        // Asks for the user's withdrawal figures and keeps two of them as text. canWithdraw goes
        // to wtixian and nextMonthWithdraw goes to wyuejie; message 1 then shows them.
        String url = Constants.SHOP_AMOUNT_SHOW;
        OkHttpClient client = new OkHttpClient();
        FormBody formBody = new FormBody.Builder().build();
        Request request = new Request.Builder().addHeader("token", SharedPreferencesUtil.getString(getActivity(), "mycookie", "")).addHeader("Client-Version", TDevice.getVersionName()).addHeader("Client-Channel", "ANDROID_QQSK").url(url).post(formBody).build();
        Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String error = e.getMessage().toString();

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An empty body returns without a message, so the amounts keep their previous
                // text.
                String responseStr = response.body().string();
                if (TextUtils.isEmpty(responseStr)) {
                    return;
                }

                try {
                    // fastjson maps the reply onto WithdrawJavaBean. If getData() returns null,
                    // the next call throws and the catch below resets both amounts.
                    WithdrawJavaBean javaBean = com.alibaba.fastjson.JSONObject.parseObject(responseStr, WithdrawJavaBean.class);
                    int status = javaBean.getStatus();
                    WithdrawJavaBean.Data data = javaBean.getData();
                    String userGrade = data.getUserGrade();
                    double canWithdraw = data.getCanWithdraw();
                    data.getThisMonthWithdraw();
                    double nextMonthWithdraw = data.getNextMonthWithdraw();
                    data.getUpCanWithdraw();
                    data.getAmountSettled();
                    data.isExpiredTime();
                    data.getRenewWithdrawal();
                    // CODE_200 is compared with the parsed status; any other status shows a toast
                    // through myhandler.post, which runs it on the handler's thread, and leaves
                    // the amounts as they were.
                    if (status == CODE_200) {
                        // Appending "" turns the doubles into text: for example 12.5 becomes
                        // "12.5" and 0.0 becomes "0.0". onClick parses these back, and parses
                        // "0.0" as zero.
                        wtixian = canWithdraw + "";
                        wyuejie = nextMonthWithdraw + "";
                        myhandler.sendEmptyMessage(1);
                    } else {
                        myhandler.post(() -> Toast.makeText(GlobalApp.application, "未获取到数据!", Toast.LENGTH_SHORT).show());
                    }
                    Log.e("HyData", userGrade + "");
                } catch (Exception e) {
                    // Any parse or null failure shows "¥0" for both amounts, which also makes both
                    // withdrawal taps show the "none" toast.
                    wtixian = "0";
                    wyuejie = "0";
                    myhandler.sendEmptyMessage(1);
                }
            }
        });
    }

    /**
     * Copy and tuiguang act in place. The web-backed rows set a page address extra (some with
     * userid appended as masterShopId) and start their activity through the shared intent. The
     * yuejie and tixian rows start withdrawal screens only when their amount parses to a non-zero
     * value.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.copy:
                // Copies the number shown in ownshopnum, which the handler fills with the
                // response's userId.
                ClipboardManager clip = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE); // 获取剪贴板管理器
                clip.setText(ownshopnum.getText().toString());
                Toast.makeText(getActivity(), "复制成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tuiguang:
                // The promotion sheet needs the shop info; before it has arrived a tap does nothing.
                if (entity == null) return;
                show();
                break;
            case R.id.setting:
                intent.putExtra("url", "https://mall.cynemex.com/v2/shop/setupshop");
                intent.putExtra("title", "");
                intent.setClass(getActivity(), ShopSettingAct.class);
                startActivity(intent);
                break;
            case R.id.kehutotle:
                intent.putExtra("url", "https://mall.cynemex.com/v2/shop/thecustomeroverview");
                intent.putExtra("title", "");
                intent.setClass(getActivity(), ShopCustomTotleAct.class);
                startActivity(intent);
                break;
            case R.id.oldinfor:
                intent.putExtra("url", "https://mall.cynemex.com/v2/shop/oldMallOrderTotalRevenue");
                intent.putExtra("title", "");
                intent.setClass(getActivity(), JumpAct.class);
                startActivity(intent);
                break;
            case R.id.shopmanager:
                // userid here is whatever the handler last assigned: the stored id, or parentId
                // for a GUEST role, or the initial stored id if no shop info has arrived.
                intent.putExtra("url", "https://mall.cynemex.com/v2/shop/thestoremanagement?masterShopId=" + userid);
                intent.putExtra("title", "");
                intent.setClass(getActivity(), ShopManagerCenterAct.class);
                startActivity(intent);
                break;
            case R.id.zhengshu:
                intent.putExtra("url", "https://mall.cynemex.com/v2/shop/authorization?masterShopId=" + userid);
                intent.putExtra("title", "");
                intent.setClass(getActivity(), JumpAct.class);
                startActivity(intent);
                break;
            case R.id.darenrank:
                intent.putExtra("url", "https://mall.cynemex.com/v2/shop/ScoreActive");
                intent.putExtra("title", "");
                intent.setClass(getActivity(), JumpAct.class);
                startActivity(intent);
                break;
            case R.id.shopd:
                intent.putExtra("url", "https://mall.cynemex.com/v2/shop/storeOrder");
                intent.putExtra("title", "");
                intent.setClass(getActivity(), ShopOrderAct.class);
                startActivity(intent);
                break;
            case R.id.fangkecord:
                intent.putExtra("url", "https://mall.cynemex.com/v2/shop/myvisitors");
                intent.putExtra("title", "");
                intent.setClass(getActivity(), VisiterAct.class);
                startActivity(intent);
                break;
            case R.id.yuejie:
                // Parses the text kept by GetTixian; "0", "0.0" and the reset value "0" all count
                // as zero and show a toast instead of opening the screen.
                if (Double.parseDouble(wyuejie) == 0) {
                    Toast.makeText(getActivity(), "暂无月结", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Intent intent1 = new Intent();
                    Bundle mbundle = new Bundle();
                    // This branch re-reads the stored id instead of using the userid field, so a
                    // GUEST role's parentId is not passed here.
                    SharedPreferences sharedPreferences = getActivity().getSharedPreferences("userid", Context.MODE_PRIVATE);
                    String Userid = sharedPreferences.getString("id", "");
                    mbundle.putString("mTitle", "月结");
                    mbundle.putString("mCookie", SharedPreferencesUtil.getString(getActivity(), "mycookie", ""));
                    mbundle.putString("masterShopId", Userid);
                    intent1.putExtras(mbundle);
                    intent1.setClass(getActivity(), WithdrawTypeActivity.class);
                    startActivity(intent1);
                    break;
                }
            case R.id.tixian:
                // A zero amount returns early; otherwise it opens the withdrawal screen with type
                // "3" and the current userid field as masterShopId.
                if (Double.parseDouble(wtixian) == 0) {
                    Toast.makeText(getActivity(), "暂无提现", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Intent intent2 = new Intent();
                    Bundle mbundle = new Bundle();
                    mbundle.putString("mCookie", SharedPreferencesUtil.getString(getActivity(), "mycookie", ""));
                    mbundle.putString("type", "3");
                    mbundle.putString("masterShopId", userid);
                    intent2.putExtras(mbundle);
                    intent2.setClass(getActivity(), WithdrawActivity.class);
                    startActivity(intent2);
                    break;
                }
            case R.id.gongzidetail:
                // This row is only visible when gzshow is 1 (the MANAGER role). It adds no url
                // extra of its own to the shared intent.
                intent.setClass(getActivity(), SalaryDetailsAct.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * Built with only a callback, so it runs on the looper of the thread that constructs the
     * fragment. It is how the OkHttp callbacks get their results onto that thread. Message 0
     * applies the shop info and message 1 applies the two amounts.
     */
    Handler myhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // When AppManager.isDestroy reports the activity, no view work is done, so late
            // responses do not touch a torn-down screen.
            if (AppManager.isDestroy(getActivity())) return false;
            //商户信息
            if (msg.what == 0) {
                // A null or empty head image address is normalised to "", which both Glide here
                // and show() receive.
                if (TextUtils.isEmpty(entity.getHeadimgurl())) {
                    entity.setHeadimgurl("");
                }
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("userid", getActivity().MODE_PRIVATE);
                String parentId = SharedPreferencesUtil.getString(getActivity(), "parentId", "");
                String Userid = sharedPreferences.getString("id", "");
                // Sets the id used in the page addresses and in the copied share link. The stored
                // user id is used unless the role as sent equals "GUEST", in which case the stored
                // parentId is used. Until this runs, userid holds the value read in
                // initFgBaseView.
                if (!"GUEST".equals(userRole)) {
                    ShopFragment.this.userid = Userid;
                } else {
                    ShopFragment.this.userid = parentId;
                }
                // The profile name is also saved under "shopname" for use outside this fragment.
                Glide.with(getActivity()).load(entity.getHeadimgurl()).into(shopimage);
                SharedPreferencesUtil.putString(getActivity(), "shopname", entity.getOwnerName());
                shopname.setText(entity.getOwnerName());
                shoptype.setText(entity.getUserMemberRole());
                // show=0 hides both the monthly-settlement block and its divider with GONE, which
                // collapses their space; show=1 shows them.
                if (entity.getShow() == 0) {
                    yuejie.setVisibility(View.GONE);
                    line_R.setVisibility(View.GONE);
                } else {
                    yuejie.setVisibility(View.VISIBLE);
                    line_R.setVisibility(View.VISIBLE);
                }
                // INVISIBLE keeps the salary row's space in the layout, unlike the GONE used for
                // the settlement block above.
                if (entity.getGzshow() == 0) {
                    gongzidetail.setVisibility(View.INVISIBLE);
                } else {
                    gongzidetail.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(entity.getShopNumber() + "")) {
                    shopid.setText("");
                } else {
                    shopid.setText(entity.getShopNumber());
                }
                if (TextUtils.isEmpty(entity.getUserId() + "")) {
                    ownshopnum.setText("");
                } else {
                    ownshopnum.setText(entity.getUserId() + "");
                }

                // Pushes the cumulative sales to the first page, then the total, unsettled and
                // today's settlement figures to the second page.
                fragment1.setCumulativeSales(entity.getSaleAllAmount() + "");
                fragment2.setEarnings(entity.getTransactionTotalAmount(), entity.getUnSettlement(), entity.getNowDaySettlement() + "");

            } else if (msg.what == 1) {
                // For example, wtixian "12.5" is shown as "¥12.5".
                tixianjine.setText("¥" + wtixian);
                yuejiejine.setText("¥" + wyuejie);
            }
            return false;
        }
    });

    /**
     * Builds a bottom action sheet for promotion. It reads entity, which is assigned only after
     * the shop info response, so it needs that response to have arrived (onClick opens it only
     * then).
     */
    public void show() {
        // Builds the sheet from the fast_trade_view layout. Each of the three image entries
        // dismisses the sheet and opens ImageDetailAct with an index of 1, 2 or 3 plus the head
        // image address; copyshop copies a share link.
        final Dialog dialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fast_trade_view, null);
        dialog.setContentView(view);
        TextView concel = view.findViewById(R.id.concel);
        concel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView shopma = view.findViewById(R.id.shopma);
        // Normalises a null or empty head image address to "" before it is passed as the
        // "headimage" extra.
        if (TextUtils.isEmpty(entity.getHeadimgurl())) {
            entity.setHeadimgurl("");
        }
        shopma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(getActivity(), ImageDetailAct.class);
                // The index is the only thing that differs between the three image entries.
                intent.putExtra("index", 1);
                intent.putExtra("headimage", entity.getHeadimgurl());
                startActivity(intent);
            }
        });
        TextView jinkama = view.findViewById(R.id.jinkama);
        jinkama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(getActivity(), ImageDetailAct.class);
                intent.putExtra("index", 2);
                intent.putExtra("headimage", entity.getHeadimgurl());
                startActivity(intent);
            }
        });
        TextView heikama = view.findViewById(R.id.heikama);
        heikama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(getActivity(), ImageDetailAct.class);
                intent.putExtra("index", 3);
                intent.putExtra("headimage", entity.getHeadimgurl());
                startActivity(intent);
            }
        });

        TextView copyshop = view.findViewById(R.id.copyshop);
        copyshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ClipboardManager clip = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE); // 获取剪贴板管理器
                // userid fills both query parameters of the copied link, so the link uses the
                // stored id, or parentId for a GUEST role.
                clip.setText("http://mall.cynemex.com/v2/home?userid=" + userid + "&shareUserid=" + userid);
                Toast.makeText(getActivity(), "复制成功", Toast.LENGTH_SHORT).show();

            }
        });

        // Docks the sheet at the bottom of the window, as wide as the default display, and raised
        // 20 pixels from the edge.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
        wl.width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        wl.y = 20;
        dialog.getWindow().setAttributes(wl);
        window.setAttributes(wl);
        dialog.show();
    }

    /**
     * Supplies the layout that BaseFragment inflates before it calls initFgBaseView.
     */
    @Override
    public int getFgLayoutId() {
        return R.layout.fragment_shop;
    }

    /**
     * Serves the pages straight from the list it was given; the position is the list index, so
     * page 0 is fragment1 and page 1 is fragment2.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> listFragments;

        /**
         * Keeps the caller's list itself rather than a copy, so getItem and getCount read from
         * that same list.
         */
        public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> listFragments) {
            super(fm);
            this.listFragments = listFragments;
        }

        /**
         * Leaves listFragments unassigned; initFgBaseView uses only the constructor that takes a
         * list.
         */
        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return listFragments.get(position);
        }

        @Override
        public int getCount() {
            return listFragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

    }
}
