/*
 * Holds the app's process-wide settings in static fields: runtime permission groups, fixed display
 * strings, mutable global state such as the user session and feature flags, and a long list of
 * HTTP endpoint strings. Each environment-dependent base host is picked once, when the class is
 * first initialized, by calling AppEnvHelper.isOnLine() and choosing the online or dev address.
 * Endpoint fields are then built by concatenating one of those bases with a path. Because the
 * bases come from a method call, they are runtime values set in textual order, so every endpoint
 * must sit below the base it uses. The non-final fields act as shared state that any class may
 * read or overwrite directly, starting from the defaults shown here.
 */
package com.cynemex.base;

import android.Manifest;

import com.cynemex.application.AppEnvHelper;
import com.cynemex.bean.CurrentTaskBean;
import com.cynemex.bean.GoodDetialBean;
import com.cynemex.bean.ShareSaveDataBean;
import com.cynemex.bean.UserSession;

/**
 * All members are static and reached as Constants.NAME, so no instance is needed. Fields marked
 * final with a plain literal are compile-time constants; those whose value involves a method call
 * are evaluated once during class initialization.
 */
public class Constants {
    /**
     * Requested as a group for screens that need camera, storage writes and audio recording
     * together. The array is not final and its elements can be written, so any change made
     * elsewhere is seen by every later permission request that reads it.
     */
    public static String[] PERMISSIONS_ALL = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
    /**
     * Subset of PERMISSIONS_ALL without the storage permission: only camera and microphone.
     */
    public static String[] PERMISSIONS_LIVE = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    /**
     * Read and write storage as a pair; unlike PERMISSIONS_ALL it also carries the read
     * permission.
     */
    public static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * A compile-time constant, so javac copies the value into every class that reads it; changing
     * it needs those classes recompiled, not just this one.
     */
    public static final String STR_RMB = "¥";
    /**
     * Single Chinese character used as a label string; also inlined into callers at compile time
     * like the other final literals.
     */
    public static final String STR_EARN = "赚";
    /**
     * Single-character suffix string, kept as a constant so every screen renders the same text.
     */
    public static final String STR_QI = "起";
    /**
     * Final literal, inlined into reading classes at compile time like the strings above.
     */
    public static final String SHARE_ID = "<shareId>";
    /**
     * This is the full-width semicolon (U+FF1B), not the ASCII ';'. Splitting or joining with ';'
     * will not match it, so code that parses spec text must use this exact constant.
     */
    public static final String SPEC_DIVIDER = "；";
    /**
     * Complete request URL on an outside host, fixed for both environments because it does not go
     * through the AppEnvHelper switch.
     */
    public static final String BAIDU_PHONE_URL = "http://mobsec-dianhua.baidu.com/dianhua_api/open/location";

    /**
     * Null until some other class assigns it, so readers must check for null before use. Being
     * static, it lives as long as the app process and is shared by every screen.
     */
    public static UserSession userSession;
    /**
     * Null until assigned elsewhere; starts with no value on each process start.
     */
    public static String deviceId;
    /**
     * Starts false; only flips when other code sets it, and stays at that value for the rest of
     * the process.
     */
    public static boolean isMember = false;
    /**
     * Null until some code stores the current task here; readers must handle the null case.
     */
    public static CurrentTaskBean currentTaskBean;
    /**
     * Ends with '/', so a relative image path must be appended without a leading slash: "a.jpg"
     * gives the domain plus "a.jpg", while "/a.jpg" would produce a double slash. Not final, so it
     * can be repointed at runtime.
     */
    public static String IMG_DOMAIN = "https://image.shopapp.example/";
    /**
     * Relative page path with no leading slash; not final, so a runtime assignment changes what
     * every later reader builds.
     */
    public static String goodsMini = "pages/product/productDetail";
    /**
     * Same form as goodsMini: a relative page path with no leading slash.
     */
    public static String liveMini = "pages/live/live";
    /**
     * Relative page path in the same form as the two above; the segment spelling must match the
     * target page exactly.
     */
    public static String buyerZoneMini = "pages/hightAgentPage/hightAgentPage";
    /**
     * Chosen during class initialization from one of two literals by AppEnvHelper.isOnLine(). The
     * method call means it is not a compile-time constant, so it is not inlined and other classes
     * read the value picked at load time.
     */
    public static final String APP_ID = AppEnvHelper.isOnLine() ? "<WX_APP_ID_ONLINE>" : "<WX_APP_ID_DEV>";
    /**
     * Full upload URL on a separate host, not switched by environment, so dev and online builds
     * both post here.
     */
    public static final String UPLOAD_IMG = "https://upload.imghost.example/Ajax/upload.ashx";
    /**
     * Full URL on its own host, outside the environment switch; the same value in dev and online
     * builds.
     */
    public static final String appUploadToken = "https://file.shopapp.example/Image/getAppUploadToken";
    /**
     * Starts false; a shared flag that other classes set and clear, with no reset logic in this
     * class.
     */
    public static boolean isFront_live = false;
    /**
     * Defaults to false, so the behaviour it gates stays off until something sets it.
     */
    public static boolean isYzxmChannel = false;//是否云走秀频道
    /**
     * Off by default; holds whatever value was last assigned for the life of the process.
     */
    public static boolean showOriginalPrice = false;//SPU详情是否展示商品标价
    /**
     * False at start; the feature stays hidden unless code turns it on.
     */
    public static boolean show428 = false;//是否展示428好友购物节
    /**
     * Off until set elsewhere.
     */
    public static boolean showWifi = false;//展示连接WIFI免费上网
    /**
     * Starts false; flipped at runtime by other code.
     */
    public static boolean showNoWxPop = false;//展示未安装微信提示，打开隐藏功能
    /**
     * The only flag in this group that defaults to true.
     */
    public static boolean SHOPLAG = true;//购物车是否在首页（在首页不显示返回键）
    /**
     * Value in milliseconds: 5000 is five seconds. Not final, so a runtime assignment changes the
     * delay for every later reader.
     */
    public static int DELAY_MILLIS = 5000;

    /**
     * Starts false; a one-shot signal that other code sets and is expected to clear after reacting
     * to it.
     */
    public static boolean PAGE_RELOAD = false;
    /**
     * Starts at 0 and holds the last amount stored by other code; it is not read from the server
     * here.
     */
    public static double canWithdrawMoney = 0;

    /**
     * Created eagerly, so it is non-null when the class loads; because the field is not final,
     * code that replaces it with null would break callers that skip a null check.
     */
    public static ShareSaveDataBean shareSaveDataBean = new ShareSaveDataBean();

    /**
     * Null until set before a native page is opened; readers on the target page must handle null
     * if nothing was stored.
     */
    public static String openNativePageValue;//跳转原生界面需要传递的数据

    /**
     * Starts as an empty string rather than null, so calls such as equals on it work without a
     * null check until someone assigns null.
     */
    public static String tempClassName = "";

    /**
     * Empty until assigned; code that sends it as a header value gets an empty string by default.
     */
    public static String USER_AGENT = "";

    /**
     * Default threshold of 300; not final, so it can be replaced at runtime with a server-provided
     * value.
     */
    public static double withdrawFree = 300;//提现免手续费金额
    /**
     * Default of 30; other code may overwrite it.
     */
    public static double withdrawMin = 30;//最低提现金额
    /**
     * Also 30 by default, the same number as withdrawMin but a separate field, so changing one
     * leaves the other as it was.
     */
    public static double withdrawFee = 30;//提现手续费

    /**
     * Base host picked by AppEnvHelper.isOnLine(): true gives the online address, false the dev
     * one. The method call makes it a runtime value set in textual order, so endpoints below may
     * use it by name; a base moved below a field that uses it by simple name would not compile,
     * and a read through Constants.maomao from above would see null and yield a string starting
     * with "null".
     */
    public static final String maomao = (AppEnvHelper.isOnLine() ? "https://web.shopapp.example" : "https://devweb.shopapp.example");
    /**
     * Second base host with the same online/dev split; endpoints such as the /shop and /user paths
     * below are built on it.
     */
    public static final String laomeng = (AppEnvHelper.isOnLine() ? "https://sso.shopapp.example" : "https://devsso.shopapp.example");
    /**
     * Third base with its own host pair, used by the withdrawal and earnings paths further down.
     */
    public static final String mhome = (AppEnvHelper.isOnLine() ? "https://mall.shopapp.example" : "https://devmall.shopapp.example");
    /**
     * The mhome host with "/v2" already appended, so pages built on it, such as viewmhome +
     * "/mySIPC", land under /v2/mySIPC.
     */
    public static final String viewmhome = (AppEnvHelper.isOnLine() ? "https://mall.shopapp.example/v2" : "https://devmall.shopapp.example/v2");
    /**
     * Separate host pair resolved the same way as the bases above.
     */
    public static final String order = (AppEnvHelper.isOnLine() ? "https://order.shopapp.example" : "https://devorder.shopapp.example");
    /**
     * Base for many member, order and goods paths; resolved once at class load like the other
     * bases.
     */
    public static final String newAdress = (AppEnvHelper.isOnLine() ? "https://napi.shopapp.example" : "https://devnapi.shopapp.example");
    /**
     * Resolves to exactly the same strings as newAdress in both environments, so endpoints built
     * on either one reach the same host.
     */
    public static final String newAdress1 = (AppEnvHelper.isOnLine() ? "https://napi.shopapp.example" : "https://devnapi.shopapp.example");
    /**
     * Same host strings as newAdress in both environments; the login, payment and address paths
     * below build on it.
     */
    public static final String zfhttp = (AppEnvHelper.isOnLine() ? "https://napi.shopapp.example" : "https://devnapi.shopapp.example");
    /**
     * Also identical to newAdress in both environments; the coupon (GG*) and /shop endpoints use
     * it.
     */
    public static final String jinshan = (AppEnvHelper.isOnLine() ? "https://napi.shopapp.example" : "https://devnapi.shopapp.example");
    /**
     * Ends with "/v4", so every FIND + path falls under that prefix: FIND + "/goods/spu/hxSpuCode"
     * gives the path /v4/goods/spu/hxSpuCode.
     */
    public static final String FIND = (AppEnvHelper.isOnLine() ? "https://napi.shopapp.example/v4" : "https://devnapi.shopapp.example/v4");//发现
    /**
     * A complete URL rather than a base: the path is already included. The dev branch points to a
     * different host from the dev hosts of the other bases.
     */
    public static final String URL_PAY = (AppEnvHelper.isOnLine() ? "https://web.shopapp.example/transaction/pay" : "https://web.paygate.example/transaction/pay");
    /**
     * Both branches give the same value, so this address does not change with the environment. The
     * endpoints built on it append a path that already contains "?operate=...", so callers must
     * add further parameters with '&', not '?'.
     */
    public static final String FZAdress = (AppEnvHelper.isOnLine() ? "https://www.idverify.example" : "https://www.idverify.example");


    //  联链
    public static final String inputAppToken = zfhttp + "/member/inputAppToken";

    /**
     * ======================================Group:账号
     */
    // app版本升级
    public static final String UPGRADE_PATH = maomao + "/system/version";
    /**
     * Built on mhome with no trailing slash; parameters go in the request, not in an appended path
     * segment.
     */
    public static final String APPLY_WITHDRAW = mhome + "/withdrawalisset";//申请提现
    /**
     * Ends with "?date=", so the caller appends the date value straight after it; appending X
     * yields ".../accumulatedearnings?date=X", and any extra parameter must start with '&'.
     */
    public static final String TOTAL_SALES_REPORT = mhome + "/accumulatedearnings?date=";//累计收益
    /**
     * Built on mhome like the withdrawal endpoint, with the hyphenated path the server expects.
     */
    public static final String SURE_INFORMATION = mhome + "/message-confirm";//确认消息已阅读
    /**
     * Lives on the jinshan base under /shop; the similarly named GETORDERDETAILS further down uses
     * a different path on newAdress, which is the same host.
     */
    public static final String ORDER_DETAIL = jinshan + "/shop/getOrderDetailsShow";//订单详情
    /**
     * One of four /shop totals and rankings on jinshan; each differs only in the last segment.
     */
    public static final String SHOPSALE_ACTIVITY_AMOUNT = jinshan + "/shop/getShopSaleActivityAmount";//商城销售总额
    /**
     * Rebate counterpart of SHOPSALE_ACTIVITY_AMOUNT, same base and prefix.
     */
    public static final String SHOPREBATE_ACTIVITY_AMOUNT = jinshan + "/shop/getShopRebateActivityAmount";//商城返利总额
    /**
     * Sale ranking list on the same /shop prefix as the totals above.
     */
    public static final String SHOP_SALERANKINGRESLIST = jinshan + "/shop/getShopSaleRankingResList";//商城销售排行
    /**
     * Rebate ranking, paired with SHOP_SALERANKINGRESLIST.
     */
    public static final String SHOP_REBATERANKING_RESLIST = jinshan + "/shop/getShopRebateRankingResList";//商城返利排行
    /**
     * Plain sale list, separate from the ranking endpoints.
     */
    public static final String SHOP_SALELIST = jinshan + "/shop/getShopSaleList";//商城销售列表
    /**
     * Today's figures only; the broader lists are separate paths.
     */
    public static final String SHOP_TODAY_EARNING = jinshan + "/shop/getShopRebateByNowDayList";//商城今日收益
    /**
     * Full rebate list, the general version of the daily endpoint above.
     */
    public static final String SHOP_REBATELIST = jinshan + "/shop/getShopRebateList";//商城返利列表
    /**
     * Same jinshan /shop prefix as the group above it.
     */
    public static final String INCOMEREMIND = jinshan + "/shop/getIncomeRemind";//收益提醒
    /**
     * Read side of the shop settings; SHOP_SETUPDATATINGINFO on the next line is the write side on
     * the same base.
     */
    public static final String SHOP_SETTINGINFO = laomeng + "/shop/getSetShop";//商城设置
    /**
     * Write counterpart of SHOP_SETTINGINFO; both share the laomeng /shop prefix.
     */
    public static final String SHOP_SETUPDATATINGINFO = laomeng + "/shop/setShop";//修改商城设置
    /**
     * First of three visit statistics on laomeng; the three differ in time range.
     */
    public static final String SHOP_VISITERLIULIANG = laomeng + "/shop/getShopVisitAll";//商城用户总流量
    /**
     * Same-day slice of the visit counts.
     */
    public static final String SHOP_VISITERNOW = laomeng + "/shop/getShopVisitByNowDay";//当天访问量
    /**
     * The path string must match the server route character for character, including its exact
     * spelling here.
     */
    public static final String SHOP_VISITERDATA = laomeng + "/shop/getgShopVisitByThirty";//近30天访问量
    /**
     * On newAdress1 under /member/orderList; GETORDER further down uses /member/orderList/myOrders
     * on newAdress, which resolves to the same host.
     */
    public static final String SHOP_TOTLEORDER = newAdress1 + "/member/orderList/shopOrders";//商城 全部订单
    /**
     * Sits under /member/product on zfhttp; ORDER_TRAILSMAN below calls a /product path without
     * /member on the laomeng base, a different host.
     */
    public static final String SHOP_RECHLOGISTICS = zfhttp + "/member/product/logisticsInformation";
    /**
     * zfhttp path under /member/order, the same prefix family as the order and payment endpoints.
     */
    public static final String USERROLEUPDATA = zfhttp + "/member/order/confirm_normal_member";
    /**
     * Built on newAdress1 with an underscore path segment, unlike the camelCase segments nearby.
     */
    public static final String KAITONGSHOP = newAdress1 + "/member/order/upgrade_member";//商城开通身份
    /**
     * Aggregate figures on laomeng under /shop.
     */
    public static final String SHOP_AMOUNT_SHOW = laomeng + "/shop/shopAmountShow";//商城数据总汇
    /**
     * Detail endpoint on laomeng, same /shop prefix as the summary above.
     */
    public static final String SHOP_FOR_THEREBATE_DETILS = laomeng + "/shop/getShopForTheRebateDetils";//待返利订单详情
    /**
     * Withdrawal detail, distinct from the withdrawal record list two lines below.
     */
    public static final String WITHDRAW_DETILS = laomeng + "/shop/getWithdrawDetils";//提现返利详情
    /**
     * Balance detail on the laomeng /shop prefix.
     */
    public static final String SHOP_BALANCE_DETIS = laomeng + "/shop/getShopBalanceDetis";//商城余额
    /**
     * List of withdrawals on laomeng; TIXIANCORD further down uses the same last segment under
     * /member/shop on newAdress1.
     */
    public static final String WITHDRAW_RECORD = laomeng + "/shop/getWithdrawRecord";//提现记录
    /**
     * Under /user on laomeng rather than /shop.
     */
    public static final String LAST_LOGI_STICMESG = laomeng + "/user/lastLogisticMesg";//下单用户的最后一个订单的物流
    /**
     * laomeng /product path; compare SHOP_RECHLOGISTICS, which uses /member/product on zfhttp.
     */
    public static final String ORDER_TRAILSMAN = laomeng + "/product/logisticsInformation";//获取物流轨迹
    /**
     * laomeng /sso path; the similarly named inputAppToken near the top uses /member on zfhttp, so
     * the two reach different hosts.
     */
    public static final String XINGE_TOKENG = laomeng + "/sso/inputAppToken";//上传信鸽regToken
    /**
     * Underscore-style path on newAdress1, paired with the update path on the next line.
     */
    public static final String SHOWUSERINFRO = newAdress1 + "/member/user/single_info";//获取个人信息
    /**
     * Write counterpart of SHOWUSERINFRO on the same /member/user prefix.
     */
    public static final String SUBSHOWUSERINFRO = newAdress1 + "/member/user/update_info";//提交用户信息
    /**
     * newAdress1 /message path, separate from the login code paths on zfhttp.
     */
    public static final String GETYZM = newAdress1 + "/message/sendConfirmUserInfoCode";//获取验证码


    //获取用户优惠券/toPage/我的卡券列表
    public static String GG1 = jinshan + "/member/cert/listCertByUser";
    //获取单个兑换券信息/certRedeemCode/{certRedeemCode}
    public static String GG2 = jinshan + "/member/cert/examineCertRedeemCode";
    //兑换优惠券信息/examineCert
    public static String GG3 = jinshan + "/member/cert/examineCert";
    //未抽取的兑换券信息/untappedCertGift
    public static String GG4 = jinshan + "/member/cert/listUntappedCertGift";
    //获取未抽取的兑换券的兑换记录信息/certRedeemCode/{certRedeemCode}
    public static String GG5 = jinshan + "/member/cert/listUntappedCertInfo";
    //获取拿券人可兑换商品列表/sku/{certId}
    public static String GG6 = jinshan + "/member/cert/getCertAbleExchangeSku";
    //获取订单使用兑换券请求的记录列表/memberOrder/{memberOrderId}
    public static String GG7 = jinshan + "/member/cert/listCertDetailListByUserId";
    //获取订单中赠礼券的记录列表/certGiftDetail/{memberOrderId}
    public static String GG8 = jinshan + "/member/cert/listCertDetailGiftListByUserId";
    ///投赠成功后赠送拿券人优惠券/giving/{shareCertId}
    public static String GG9 = jinshan + "/member/cert/givingCert";
    //投赠成功后赠送拿券人赠礼券/giftGiving/{shareCertGiftId}
    public static String GG10 = jinshan + "/member/cert/givingCertGift";
    //输入码兑换code码兑换/exchangeCode
    public static String GG11 = jinshan + "/member/cert/exchangeCertByRedeemCode";
    //优惠券跳转商品列表/toPage
    public static String GG12 = jinshan + "/member/cert/useCertByUserRoleAndCertId";
    //保存兑换券使用可拿兑换券商品信息/useCertGift
    public static String GG13 = jinshan + "/member/cert/confirmUseCert";
    //确认提货使用优惠券/pickUpGoods
    public static String GG14 = jinshan + "/member/cert/goToPickUpGoods";
    //获取下单商品是否有免费赠礼券/untappedCertGiftByProduct
    public static String GG15 = jinshan + "/member/cert/listUntappedCertGiftByProduct";
    //优惠券拿券的订单处理下单流程，处理优惠券使用和订单处理/processCertAndOrder
    public static String GG16 = jinshan + "/member/cert/processCertAndOrder";

    /**
     * =======================================Group:登录
     */
    //  密码登陆
    public static final String PHONELOGIN = zfhttp + "/user/mobileLogin";
    //发送验证码
    public static final String PHONELOGINGETYAM = zfhttp + "/message/mobileLoginSendCode";
    // 添加手机验证码
    public static final String ADDPHONECODE = zfhttp + "/message/inputMobileSendCode";
    //微信登陆
    public static final String WECHATLOGIN = zfhttp + "/user/wxAppLogin";
    // 组成连链战队之后页面输入手机校验
    public static final String INPUTCHECKPHONE = zfhttp + "/user/InputMobileNumber";
    //联链战队之后绑定父链
    public static final String BANGUP = zfhttp + "/member/bindParent";
    /**
     * One of several /member paths on zfhttp placed in the login group after the bind endpoint.
     */
    public static final String UPLIST = zfhttp + "/member/getVisitsByUserIdList";
    /**
     * Same zfhttp /member prefix as the neighbouring fields.
     */
    public static final String SAUSER = zfhttp + "/member/getUserByUserId";
    /**
     * zfhttp /member path whose name reads as a check; the result format is decided by the server.
     */
    public static final String CHECKUSERIFOR = zfhttp + "/member/checkUserIsFull";
    /**
     * Differs from UPLIST only by the missing "List" suffix in the last segment.
     */
    public static final String SUREUPUSER = zfhttp + "/member/getVisitsByUserId";
    /**
     * Under /user rather than /member on the same base.
     */
    public static final String SUREPHONENUM = zfhttp + "/user/verifyMobileIsRegist";

    /**
     * =========================================Group:商城
     **/
    //商城首页
    public static final String SHOPMAIN = laomeng + "/shop/getShopFirstPage";
    //提现金额
    public static final String SHOPTIXIANJINE = laomeng + "/user/getCanWithdrawAmount";
    //商城获取商品二维码
    public static final String SHOPTHINGDETAIL = maomao + "/item/getProductCodeImage";
    // 商城商品增加商品到购物车
    public static final String SHOPCART_ADDCARTNUM = maomao + "/shoppingCart/addCartNum";
    //商城获取购物车列表
    public static final String SHOPCART_SELECTALL = zfhttp + "/member/order/shopCart/getShopCartList";
    //商城 删除购物车
    public static final String SHOPPINGCART_DELCART = zfhttp + "/member/order/shopCart/deleteShoppingCart";
    //新购物车
    public static final String deleteShoppingCartOfRetail = FIND + "/shopping_cart/deleteShoppingCartOfRetail";

    /**
     * ================================Group:个人中心
     **/
    public static final String MINE_INFORMATION = FIND + "/member/user/getUserInformation";

    /**
     * ================================Group:购物车 结算
     **/
    //购买获取积分及下单回显
    public static String PAY_SUCCESS_NO_REMENBER = zfhttp + "/member/order/getInfoAfterPay";
    //确认订单
    public static final String NOTARIZE_ORDER = newAdress + "/member/order/confirmOrder";
    //提交订单
    public static final String SUBMIT_ORDER = newAdress + "/member/order/submitOrder";
    //提交订单 变挖商品
    public static final String submitBianwaOrder = newAdress + "/member/bianwa/submitBianwaOrder";
    //潜潜市场好易点
    public static final String PAY_BY_QQSK = zfhttp + "/member/orderpay/payByQQSK";
    //潜潜国内ping++两种支付微信pingzz
    public static final String NATIVE_URL_PAY = zfhttp + "/member/orderpay/prePayByPING";
    //用户实名认证
    public static final String CHECK_USER_IDCARD = zfhttp + "/member/user/realNameAuth";
    //获取实名认证回显信息
    public static final String IDCARD_INFO_SHOW = zfhttp + "/member/user/idCardInfoShow";
    //亿付国内支付
    public static final String NATIVE_URL_PAY1 = zfhttp + "/member/orderpay/prePayByepay";
    //互融国内支付
    public static final String FHNATIVE_URL_PAY1 = zfhttp + "/member/orderpay/prePayByJHZF";
    //国外阿里付款
    public static final String ALI_INTNATION_PAY = zfhttp + "/member/orderpay/prePayByAlipay";
    //扣减金币
    public static final String SUBTRACT_GOLD = zfhttp + "/member/orderpay/subtractGold";
    //直接付款判断
    public static final String PRE_PAYCHECK = zfhttp + "/member/orderpay/prePayCheck";
    //恒星宝付款
    public static final String PAYBY_HXPAY = zfhttp + "/member/orderpay/payByHXPAY";
    //判断用户是否是海外用户
    public static final String CHECK_IS_OVERSEAS = zfhttp + "/member/orderpay/isOverseas";

    /**
     * ======================================Group:地址
     **/

    public static int backindex = -1;
    /**
     * Starts false; shared flag that other classes set and read.
     */
    public static boolean DUIHUAN = false;
    /**
     * Empty string by default so string operations on it need no null check until reassigned.
     */
    public static String SPUID = "";
    /**
     * Null until some code stores a GoodDetialBean here; readers must handle the null case.
     */
    public static GoodDetialBean dataBean;
    /**
     * Empty by default, in the same style as SPUID.
     */
    public static String linkid = "";
    /**
     * Counter starting at 0 and increased elsewhere; being static, it resets only when the process
     * restarts.
     */
    public static int FUZHONGshiming = 0;//用于实名认证歪他记录
    /**
     * Defaults to true, unlike most flags in this class.
     */
    public static boolean ZiZhiflag = true;
    /**
     * Also true by default, kept separate from ZiZhiflag so each can be switched on its own.
     */
    public static boolean ZiZhitypeflag = true;


    //地址管理
    //获取地址列表
    public static String GET_ADDRESS_LIST = zfhttp + "/member/address/getAddressList";
    //增加新地址
    public static String ADD_NEW_ADDRESS = zfhttp + "/member/address/addAddress";
    //编辑已有地址
    public static String EDIT_EXIST_ADDRESS = zfhttp + "/member/address/modifyAddress";
    //设置默认地址
    public static String SETTING_DEFULTDRESS = zfhttp + "/member/address/setDefultAddress";
    //删除已有地址
    public static String DELETE_DEFULTDRESS = zfhttp + "/member/address/deleteAddress";
    //身份证实名
    public static String CHECK_IDCARD = laomeng + "/user/userCertification";

    /**
     * ======================================Group:默认地址
     **/
    //获取单个收货地址信息
    public static final String DEFAULT_ADDRESS = zfhttp + "/member/address/getOneAddressByUser";
    /**
     * ======================================Group:优惠券
     **/
    //获取可用优惠券
    public static final String DISCOUNT_COUPON = FIND + "/coupon/orderCanUseCouponList";
    /**
     * Same purpose group as DISCOUNT_COUPON but on the zfhttp base under /member/coupon instead of
     * FIND's /v4/coupon.
     */
    public static final String DISCOUNT_COUPON1 = zfhttp + "/member/coupon/queryPersonalCouponList";

    /**
     * ======================================Group:金币界面
     **/
    //我的金币初始
    public static final String CENTERGOLD = zfhttp + "/member/gold/getGoldAccountList";
    //领取优惠券
    public static final String RECEIVE_CENTERGOLD = FIND + "/coupon/couponPersonalCenter";

    /**
     * ======================================Group:推送消息
     **/
    //查询消息
    public static final String SREACHUNREADCOUNT = newAdress1 + "/member/sso/checkUnreadMessage";
    //删除推送
    public static final String CLEANUNREADCOUNT = newAdress1 + "/member/sso/updateMessageRead";
    //查询某一时间段的营销新消息数量
    public static final String MARKETMESSAGE = zfhttp + "/member/sso/checkMarketingMsg";
    //查询系统消息
    public static final String SYSTEMMESSAGE = zfhttp + "/member/sso/checkAppSystemMessage";

    //商城管理中心数量统计
    public static final String SHOPMANAGERCENTERCOUNT = zfhttp + "/shop/getShopUserManagerListCount";
    //用户管理列表 SHUPMANAGERCENTERUSERLIST
    public static final String SHUPMANAGERCENTERUSERLIST = zfhttp + "/shop/getShopUserManagerList";
    //团队管理列表 SHUPMANAGERCENTERMANAGERLIST
    public static final String SHUPMANAGERCENTERMANAGERLIST = zfhttp + "/shop/getShopMemberManagerList";
    // SHUPMANAGERCENTERMRESEARCHTOTLE
    public static final String SHUPMANAGERCENTERMRESEARCHTOTLE = zfhttp + "/shop/getShopUserMemberManager4All";
    // SHUPMANAGERCENTERMRESEARCH
    public static final String SHUPMANAGERCENTERMRESEARCH = zfhttp + "/shop/getShopUserMemberManager";

    //商城顾客详情
    public static final String SHUPCUSTOMTOTLE = laomeng + "/shop/getSaleByUserIds";
    //商城工资详情
    public static final String SHUPGZDETAIL = zfhttp + "/shop/getShopSalaryDetail";

    //新钱包是否显示
    public static final String ifShowGoldicon = FIND + "/shop/digital_wallet/if_show_goldicon";

    //金币提现界面
    public static final String userWithdrawGold = zfhttp + "/member/cash/userWithdrawGold";
    /**
     * zfhttp /member/cash path, sibling of userWithdrawGold above it.
     */
    public static final String TIXIAN = zfhttp + "/member/cash/userWithdraw";
    /**
     * Update side of the withdrawal base settings; GETTIXIAN on the next line reads the same data.
     */
    public static final String BANGTIXIAN = zfhttp + "/member/cash/updateWithDrawBase";
    /**
     * Read side paired with BANGTIXIAN; both share /member/cash/ and differ only in the verb
     * prefix.
     */
    public static final String GETTIXIAN = zfhttp + "/member/cash/queryWithDrawBase";
    //我得商城顶上数据总汇
    public static final String MYCENTERSHOP = zfhttp + "/member/user/getActivityValueSum";
    /**
     * zfhttp /member/user path; KAITONGSHOP above uses /member/order/upgrade_member on newAdress1,
     * a different route on the same host.
     */
    public static final String upgradeMember = zfhttp + "/member/user/upgradeMember";

    //恒享宝
    public static final String HENGXIANGBAO = laomeng + "/hxpay/account/getAccountStatus";

    /**
     * ============================Group:（超市收藏）
     **/
    //添加或取消收藏/collection
    public static final String COLLECTION = newAdress1 + "/member/spu/add_cancel_collection";

    /**
     * ============================Group:返利
     **/
    //提交返利信息
    public static final String REBATEAMOUNT = zfhttp + "/member/goodsRebate/rebateAmount";
    /**
     * Second /member/goodsRebate path on zfhttp, next to REBATEAMOUNT with a different last
     * segment.
     */
    public static final String goodsRebateAmount = zfhttp + "/member/goodsRebate/goodsRebateAmount";

    /**
     * ===================================Group:单品
     **/
    public static final String newShopDetail = FIND + "/goods/spu/info";
    //获取商品详情
    public static final String SHOPDETAIL = newAdress + "/goods/getGoodsSpuInfo";
    //选择规格的sku
    public static final String SELECTSKU = newAdress + "/goods/getGoodsSkuInfo";
    //获取优惠券
    public static final String GETCOUPON = FIND + "/goods/coupon/goodsCanUseCouponList";
    //领取优惠券
    public static final String SAVECOUPON = FIND + "/coupon/provideCoupon2User";
    //增加商品到购物车
    public static final String ADDCART = newAdress + "/member/order/shopCart/addShoppingCart";
    //新购物车
    public static final String NEW_ADDCART = FIND + "/shopping_cart/addShoppingCartOfRetail";
    //获取二维码地址
    public static final String GETQR = newAdress + "/smallProgram/getQrCodeUrlByAppType";

    /**
     * =====================================Group:订单列表
     **/
    //获取订单
    public static final String GETORDER = newAdress + "/member/orderList/myOrders";
    //删除订单
    public static final String DELORDER = newAdress + "/member/order/deleteOrder";
    //取消订单
    public static final String CANCELORDER = newAdress + "/member/order/cancelOrder";
    //确认收货
    public static final String CONFIRMRECEIVING = newAdress1 + "/member/order/confirm_receiving";

    /**
     * =======================================Group:订单详情
     **/
    //获取订单详情
    public static final String GETORDERDETAILS = newAdress + "/member/orderDetails/myOrderDetails";

    /**
     * =====================================Group:收藏
     **/
    //查询收藏中的spu列表/queryAll_collection
    public static final String COLLECTLIST = newAdress + "/member/spu/queryAll_collection";
    //删除收藏的spu/delete_collection
    public static final String DELAETCOLLECTLIST = laomeng + "/spu/delete_collection";

    /**
     * ============================UpDataCount
     */
    //获取团队等级，关系链状态，认证状态
    public static final String UPDATACOUNT = zfhttp + "/member/getParBindCount";

    /**
     * =================================Group:售后
     **/
    //获取可退货订单/order/{userId}
    public static final String GETORDERETURN = newAdress + "/member/orderRefund/getOrderRefund";
    //获取申请退货订单详情/refundDetails/{userId}/{orderNo}
    public static final String REFUNDSTATUS = newAdress + "/member/orderRefund/refundDetails";
    //获取待收货或已收货退款订单详细
    public static final String WAITGETORALREADYTOREFUND = newAdress + "/member/orderRefund/waitGetOrAlreadyToRefund";
    //待发货退款订单详情
    public static final String WAITSENDORDERTOREFUND = newAdress + "/member/orderRefund/waitSendOrderToRefund";
    //取消退款订单/cancelRefund
    public static final String CANCELREFUND = newAdress + "/member/orderRefund/cancelRefund";
    //已收货物流退货信息/logisticsInformation
    public static final String LOGISTICSINFORMATION = newAdress + "/member/orderRefund/addLogisticsInfo";
    //取消退货修改退货信息/modifyRefundDetailsPage
    public static final String MODIFYREFUNDETAILSPAGE = newAdress + "/member/orderRefund/modifyRefundDetailsPage";
    //已收货退货修改退货详情/modifyAlreadyOrderRefund/{userId}/{orderNo}
    public static final String MODIFYALREADYORDERREFUND = newAdress + "/member/orderRefund/modifyAlreadyOrderRefund";
    //待发货状态提交退货信息/waitSendAddRefund
    public static final String WAITSENDADDREFUND = newAdress + "/member/orderRefund/waitSendAddRefund";
    //待收货已收货提交订单/submitWaitGetOrAlready/{userId}/{orderNo}
    public static final String SUBMITWAITGETORALREADY = newAdress + "/member/orderRefund/submitWaitGetOrAlready";
    //退货的价格计算/refundPriceCount
    public static final String REFUNDPRICECOUNT = newAdress + "/member/orderRefund/refundPriceCount";

    /**
     * ===================================Group:菜单&搜索
     **/
    //获取所有模块/itemModule/queryAllMainItemModule
    public static final String GETALLMENU = newAdress + "/itemModule/queryAllMainItemModule";
    //页面推荐商品列表
    public static final String GETCOMMEND = newAdress + "/index/indexInfo";
    //根据item_module模块查询页面推荐商品
    public static final String GETQUERYITEMMODULE = newAdress + "/itemModule/queryItemModule";

    //根据item_module模块查询页面推荐(批新增)商品/item_module
    public static final String GETQUERYITEMMLIST = FIND + "/goods/spu/list/item_module";
    //搜索功能/goods/spu/search
    public static final String GETSEARCH = FIND + "/goods/spu/list/search";
    //查询个人spu排序接口/recommended_for_Myself
    public static final String RECOMMENDED_FOR_MYSELF = FIND + "/goods/spu/list/recommended_for_Myself";
    //查询上新spu排序接口/upToDate
    public static final String RECOMMENDED_UP_TO_DATE = FIND + "/goods/spu/list/recommended_up_to_date";
    //查询商品详情接口分类中商品spu排序的/inSpuDetails
    public static final String RECOMMENDED_IN_SPU_DETAILS = FIND + "/goods/spu/list/recommended_in_spu_details";
    //查询购物车界面spu的排序/forShoppingCart
    public static final String RECOMMENDED_FOR_SHOPPING_CART = FIND + "/goods/spu/list/recommended_for_shopping_cart";
    //查询商品订单规格接口分类中商品spu的排序/inOrderDetails
    public static final String RECOMMENDED_IN_ORDER_DETAILS = FIND + "/goods/spu/list/recommended_in_order_details";
    //根据code查询原始商品列表
    public static final String GETIMAGETOLIST = FIND + "/goods/spu/list/original_spu_list";
    //获取取spu列表
    public static final String GETIMAGETOLIST1 = FIND + "/goods/spu/list/spu_list";
    //获取banner同时获取活动专区的列表
    public static final String GETACTIVITYLIST = newAdress + "/itemModule/image/getCustomPage";

    //点击优惠劵跳转
    public static final String YOUHUIQUANJUMPLIST = newAdress + "/itemModule/queryCouponItemList";

    /**
     * ===================================Group:发现
     **/
    //商城首页
    public static final String SHOPHOME = FIND + "/shop/getShopHomePageInfo";
    ////获取商城广告信息
    public static final String GETSHOPADVERTISINGINFO = newAdress1 + "/member/shop/selectNotOverShopActivityList";
    //获取商城累计销售数据
    public static final String CUMULATIVESALES = newAdress1 + "/member/shop/totalSale/getTotalSaleStatistics";
    //获取商城今日销售数据
    public static final String TODAYSALES = newAdress1 + "/member/shop/totalSale/getTodaySaleStatistics";
    //获取商城7日销售数据
    public static final String SEVENDAYSALES = newAdress1 + "/member/shop/totalSale/getSevenDaySaleStatistics";
    //获取商成本月销售数据
    public static final String MONTHDAYSALES = newAdress1 + "/member/shop/totalSale/getMonthSaleStatistics";

    //获取商城累计收益数据
    public static final String CUMULATIVEINCOME = newAdress1 + "/member/shop/totalAccumulatedIncome";
    //获取商城今日收益数据
    public static final String TODAYINCOME = newAdress1 + "/member/shop/todayPresentIncome";
    //获取商城7日收益数据
    public static final String SEVENDAYINCOME = newAdress1 + "/member/shop/sevenDaysIncome";
    //获取商城本月收益数据
    public static final String MONTHDAYINCOME = newAdress1 + "/member/shop/monthAccumulatedIncome";
    //商城钱包首页
    public static final String SHOPWALLETHOME = FIND + "/shop/digital_wallet/statisticsShopWallet";
    //商城累计销售订单列表
    public static final String GETSALEORDERLIST = newAdress1 + "/member/shop/totalSale/getSaleOrderList";
    //每月收益统计
    public static final String MONTHLYSTATISTICS = newAdress1 + "/member/shop/monthlyStatistics";
    //不用状态对应收益详情
    public static final String DIFFERENTINCOME = newAdress1 + "/member/shop/differentStatusIncomeDetails";

    //获取未结算收益订单列表/getUnsettledOrderlist
    public static final String GETINCOMEORDERLIST = newAdress1 + "/member/shop/getUnsettledOrderlist";
    //提现记录/getWithdrawRecord
    public static final String TIXIANCORD = newAdress1 + "/member/shop/getWithdrawRecord";
    //提现记录详情/getShopWithdraw/{id}
    public static final String TIXIANCORDETAIL = newAdress1 + "/member/shop/getShopWithdraw";
    //商城资讯首页/getShopNoticeContent
    public static final String NOTICEHOME = newAdress1 + "/shop/getShopNoticeContent";
    //商城资讯详情/getShopNoticeByPk/{id}
    public static final String NOTICEHOMEDETAIL = newAdress1 + "/shop/getShopNoticeByPk";

    //添加用户福中详细/PUTUSERDETAILSFUZHONG
    public static final String ADDFUZHONG = zfhttp + "/member/userInformation/addSignFuzhong";
    //实名认证/RECHREACHFUZHONG
    public static final String RECHREACHFUZHONG = zfhttp + "/member/userInformation/getIfSignFuzhong";
    //福中实名认证/FUJAVARECHREACHFUZHONG
    public static final String FRECHREACHFUZHONG = FZAdress + "/user.action?operate=userinfo2";
    //福中更改实名认证/JAVAUFRECHREACHFUZHONG
    public static final String UFRECHREACHFUZHONG = FZAdress + "/user.action?operate=updateInfo";
    //记录修改实名H5Html修改次数/RECORDMODIFYNUMBER_FUZHONG
    public static final String RECORDMODIFYNUMBER_FUZHONG = zfhttp + "/member/userInformation/idCardFailNumRecord";
    //获取用户福中详细相关信息/getFuzhongDetails
    public static final String RRECHREACHFUZHONG = zfhttp + "/member/userInformation/getFuzhongDetails";

    // 上报自己的分享方式
    public static final String PUTSHARE = zfhttp + "/share/info";
    //获取购买专区的特定卡片列表/cardList/{role}
    public static final String CARDURL = FIND + "/member/user/member_spu_list";

    //获取商城中的所有广告活动
    public static final String ADURL = newAdress1 + "/member/advertsing/getValidAdvertsingInfo";
    //获取商城中的所有广告活动
    public static final String GET_SHOPACTIVITYLIST = newAdress1 + "/member/shop/selectNotOverShopActivityList";
    //获取账单中图片消息
    public static final String GET_BILL_IMG = newAdress1 + "/member/advertsing/getValidAdvertsingInfo";
    //图片点击量的增加
    public static final String GET_BILL_IMGCLICK = newAdress1 + "/member/advertsing/updateAdvertsingClickNum";

    //腾讯卡特定网站的提交后跳转下单接口/addTencentCardOrder
    public static final String TENCENTCARD = newAdress1 + "/member/tencentCard/addTencentCardOrderUserInfo";
    /**
     * Another member of the prePayBy* family under /member/orderpay on zfhttp, alongside the other
     * pre-pay endpoints.
     */
    public static final String XYBANKPAY = zfhttp + "/member/orderpay/prePayByXY";

    /**
     * ===================================Group:任务奖励
     **/
    //获取奖励明细/taskRewardDetails/{userId}
    public static final String RENWUJIANGLIDETAIL = newAdress + "/member/task/taskRewardDetails";
    //获取当前任务/taskList/{role}
    public static final String GETRENWU = newAdress + "/member/task/getTaskList";
    //领取任务/issueReward/{rewardId}
    public static final String LINGRENWU = newAdress + "/member/task/issueReward";
    //获取当前任务金额/getTaskRewardAmount
    public static final String GETRENWUCOUNT = newAdress + "/member/task/getTaskRewardAmount";
    //获取过期任务/getOverdueTaskTaskList
    public static final String GETRENWUWANGQI = newAdress + "/member/task/getOverdueTaskTaskList";

    /**
     * ===================================Group:二级分类
     **/
    //获取所有二级分类
    public static final String GETSECONDCATEGORY = newAdress1 + "/v3.0/goods/level2_categories";
    //获取二级分类的url
    public static final String GETSECONDCATEGORYCONTENT = newAdress1 + "/v3.0/goods/level2_categories/";
    //获取二级分类商品的列表
    public static final String GETSECONDGOODSLIST = FIND + "/goods/level2_categories/";
    //获取网红专区商品的列表
    public static final String NEWGOODZLIST = newAdress1 + "/goods/listSpuByItemModule";
    /* ===================================Group:新优惠券
         **/
    //获取优惠券的列表/列表
    public static final String NEWYOUHUIQUANLIST = FIND + "/coupon/selectMyCoupons";
    //获取优惠券的列表/分享
    public static final String NEWYOUHUIQUANLISTSHARE = FIND + "/coupon/getShareTarget";
    //获取优惠券的列表/商品挑转码
    public static final String NEWYOUHUIQUANLISTGOODS = FIND + "/goods/coupon/";
    /* ===================================Group:发现
     **/
    //获取发现页面头牌
    public static final String getDiscoverHead = FIND + "/discover/get_discover_head";
    //获取发现页面个人列表数据
    public static final String FIND_LIST = FIND + "/discover/discover_list_with_type";
    //下载量的增加
    public static final String UPDATAXIAZAICOUNT = FIND + "/discover/down_load_num_plus";
    //分享量的增加
    public static final String UPDATASHARECOUNT = FIND + "/discover/share_num_plus";

    //获取个人信息及个人动态数据
    public static final String GETPERSIONINFO = FIND + "/discover/personal_center_info/";
    //查询关注状态/关注操作/取消关注操作
    public static final String FOLLOW = FIND + "/discover/user_follow";
    //删除自己的动态
    public static final String FINDDELETE = FIND + "/discover/batch_del_discoverInfo";
    //我的粉丝
    public static final String listUserFans = FIND + "/discover/user_follow/listUserFans";
    //我的关注
    public static final String FINDFOLLOWLIST = FIND + "/discover/user_follow";
    //发现页面上传动态
    public static final String ADDFIND = FIND + "/discover/add_discoverInfo";

    //获取商城访客信息
    public static final String SHOPVISITER = FIND + "/member/user/get_shop_visit_info";
    //悦客神粉-获取当前卡的等级/journallog/user_member_type_count
    public static final String YUEKESHENFEN = FIND + "/member/user/select_member_info";
    //悦客神粉-根据用户id获取卡等级及信息
    public static final String selectUserMemberInfo = FIND + "/member/user/select_user_member_info";

    /**
     * ===================================Group:任务弹框
     **/
    //获取需要弹框的任务/popTaskList/{role}
    public static final String RENWUTANKUANG = newAdress + "/member/task/popTaskList";
    //领取弹框的任务/receiveTask
    public static final String LINGQURENWU = newAdress + "/member/task/receiveTask";

    /**
     * ===================================Group:团队管理
     **/
    //团队店长列表
    public static final String GETTEAMMANAGERLIST = FIND + "/shop/get_group_manage_list";
    //获取总数/multiple_retail_common
    public static final String GETTEAMMANAGERHEARD = FIND + "/shop/getMyGroupHeadCount";
    //获取总数/multiple_retail_common
    public static final String GETTEAMMANAGERHEARDLIST = FIND + "/shop/getMyGroupKindCount";
    //店长列表接口多字段检索/multiple_retail_common
    public static final String GETTEAMMANAGERSEARCHLIST = FIND + "/shop/get_group_manage_list_for_search";
    //获取单个用户详情接口
    public static final String GETTEAMMANAGERDLIST = FIND + "/shop/get_single_user_info";
    //获取最大并列组织的团队列表接口
    public static final String GETTEAMMANAGERQLIST = FIND + "/shop/get_ultimate_group_list";
    //网络管理公告
    public static final String GETDDD = FIND + "/system/shop_group_notice";

    /**
     * ===================================Group:访客数据
     **/
    //获取30天访问量
    public static final String GETVISITERLIST = FIND + "/shop/customer/traffic/last_30_days";
    //获取购买金额区间
    public static final String GETVISITERBUYLIST = FIND + "/shop/customer/order/money_amount_list";
    //获取访问过的商品
    public static final String GETVISITERGOODSLIST = FIND + "/shop/customer/traffic/viewed_goods";
    //访问购买商品
    public static final String GETVISITERBUYGOODSLIST = FIND + "/shop/customer/order/paid_order_list";
    //访问购买数组
    public static final String GETVISITERDATAANALYSE = FIND + "/shop/customer/traffic/viewed_goods_data_analysis";
    //访问商品详情
    public static final String GETVISITERDATAANALYSEGOODSDETAIL = FIND + "/shop/customer/traffic/viewed_goods_details";
    //获取购买列表数据分析
    public static final String GETVISITERDATAANALYSEDER = FIND + "/shop/customer/traffic/";

    /**
     * ===================================Group:我的导师
     **/
    //获取我的导师信息
    public static final String GETMYTEACHER = FIND + "/member/myteacher/findMyTeacherUserInfo";
    //获取我的导师微信二维码
    public static final String SAVEMYTEACHER = FIND + "/member/myteacher/wechatQrCodeUrl";

    /**
     * ===================================Group:活动目标
     **/
    //获取活动目标规则
    public static final String GETACTIVITYCOUNT = FIND + "/member/user/user_upgrade_conditions";

    /**
     * ===================================Group:我的管家
     **/
    //获取我的管家信息/findMyHouseKeeperInfo
    public static final String GETMYSTEWARD = FIND + "/member/myteacher/getMyHouseKeeperInfo";

    /**
     * ===================================Group:新钱包
     **/
    //新钱包提现确认接口/confire_upgrade
    public static final String ISNEWWALLETUPDATESURE = FIND + "/shop/digital_wallet/confire_upgrade";
    //判断用户是否生成钱包地址/if_have_coin_address
    public static final String ISNEWWALLETUPDATE = FIND + "/shop/digital_wallet/if_have_coin_address";
    //获取新钱包的数量/get_user_coin_num
    public static final String GETISNEWWALLETCOUNT = FIND + "/shop/digital_wallet/get_user_coin_num";
    //获取用户的奖励明细 /get_balance_details_list
    public static final String GETISNEWWALLETLIST = FIND + "/shop/digital_wallet/get_balance_details_list";
    //提现/user_withdraw_GTC
    public static final String GETISNEWWALLETLISTTIXIAN = FIND + "/shop/digital_wallet/user_withdraw_GTC";
    //是否浏览SIPC宣传活动页面
    //if_browse_sipc
    public static final String GETISNEWWALLETLISTSAY = FIND + "/shop/digital_wallet/if_browse_sipc";
    //获取开SIPC的用户信息
    public static final String GETISNEWWALLETLISTMAIN = FIND + "/shop/digital_wallet/get_user_sipc_info";
    //获取开SIPC的用户的转账明细
    public static final String GETISNEWWALLETLISTMAINDETAIL = FIND + "/shop/digital_wallet/get_sipc_details_list";
    //转账SIPC
    public static final String GETISNEWWALLETLISTMAINMAI = FIND + "/shop/digital_wallet/transfer_sipc";
    //获取SIPC详情
    public static final String GETISNEWWALLETLISTMAINMAIDETAIL = FIND + "/shop/digital_wallet/get_sipc_investment_info";

    /**
     * ===================================Group:zhibojiemian
     **/
    //判断用户直播会员权限/judgeUserLivePower
    public static final String WHTIEUSER = FIND + "/live/judgeUserLivePower";
    //直播首页直播房间和关注主播分页查询/getLiveHomeList/{page}/{rows}
    public static final String GETZHIBOVISITERLIST = FIND + "/livehome/getLiveHomeList";
    //主播直播间进入添加观众/addVisitor
    public static final String GETZHIBOVISITERLISTINTERADD = FIND + "/livehome/addVisitor";
    //直播间观众点赞/addPraise
    public static final String ZHIBOGIVE_THE_THUMBS_UP = FIND + "/livehome/addPraise";
    //查找直播间详情/getLiveShowRoom
    public static final String ZHIBO_ROOMINFO = FIND + "/livehome/getLiveShowRoom";
    //查找直播间详情/getTimeLiveShowRoom增加参数
    public static final String ZHIBO_TIMEROOMINFO = FIND + "/livehome/getTimeLiveShowRoom";
    //获分享某一个直播间的二维码/getShareSwitch/{liveId}
    public static final String getShareSwitch = FIND + "/livehome/getShareSwitch";
    //用户预约功能/reserveLive/{liveId}
    public static final String ZHIBO_VISITERBOOK = FIND + "/live/reserveLive/";
    //获取某个用户预约信息/visitorReserveInfo/{liveId}
    public static final String ZHIBO_VISITORRESERVEINFO = FIND + "/live/visitorReserveInfo/";
    //获取用户的用户信息/getLiverUser/{liverId}
    public static final String ZHIBO_GETUSERINFO = FIND + "/livehome/getLiverUser";
    //获取用户的用户信息/getLiverUserVo/{liverId}
    public static final String getLiverUserVo = FIND + "/livehome/getLiverUserVo";
    //取消关注,取消关注/deleteUserFollow/{liverId}
    public static final String ZHIBO_CONCELFOLLOW = FIND + "/livehome/deleteUserFollow";
    //关注,关注/addUserFollow/{liverId}
    public static final String ZHIBO_FOLLOW = FIND + "/livehome/addUserFollow";
    //查询房间列表/getVisitorList
    public static final String ZHIBO_VISITERLIST = FIND + "/livehome/getVisitorList";
    //获取imToken/getImTokenByUserId
    public static final String ZHIBO_GETIMTOKEN = FIND + "/livehome/getImTokenByUserId";
    //获取直播主播标签/getMyLiveGoods
    public static final String ZHIBO_GETZHUBOGOODSLIST = FIND + "/live/getMyLiveGoods/";
    // 获取观众直播间商品列表/getLiveHomeGoodList/{liveId}
    public static final String ZHIBO_GETVISITERGOODSLIST = FIND + "/livehome/getLiveHomeGoodList";
    //获取观众二维码
    public static final String getLiveShowRoomForScan = FIND + "/livehome/getLiveShowRoomForScan";
    //上架/下架直播商品
    public static final String upAndDownGood = FIND + "/livehome/upAndDownGood";
    // 观看/分享直播间活动上报
    public static final String seeLiveRoomForActivity = FIND + "/livehome/seeLiveRoomForActivity";
    /**
     * Share half of the watch/share pair above; same FIND /livehome prefix, so the full path is
     * /v4/livehome/shareLiveRoomForActivity.
     */
    public static final String shareLiveRoomForActivity = FIND + "/livehome/shareLiveRoomForActivity";
    //发送购买消息
    public static final String sendChatRoomBuyMessage = FIND + "/livehome/sendChatRoomBuyMessage";
    //获取往期直播
    public static final String getPublicOverLiveRoom = FIND + "/livehome/getPublicOverLiveRoom";
    //直播个人中心
    public static final String getLivePersonalCenter = FIND + "/livehome/getLivePersonalCenter";

    /*=======================================主播中心============================================*/
    //获取主播自己的直播列表
    public static final String ZHIBO_ZHUBOSELFLIST = FIND + "/live/getMyLiveList";

    //创建标签商品列表    ZHIBO_ZHUBOOPENCHOICEGOODLIST
    public static final String ZHIBO_ZHUBOOPENCHOICEGOODLIST = FIND + "/live/recommendAndMyProductList";
    //创建主播标签  ZHIBO_ZHUBOOPEN
    public static final String ZHIBO_ZHUBOOPEN = FIND + "/live/createLiveRoom";
    //用户是否能登录接口  findUserRoomInfo
    public static final String findUserRoomInfo = FIND + "/live/findUserRoomInfo/";
    //点击开启直播接口 ZHIBO_ZHUBOCHASTARTOPENSHOW
    public static final String ZHIBO_ZHUBOCHASTARTOPENSHOW = FIND + "/live/startLiveRoom/";
    //关闭直播间的接口 ZHIBO_ZHUBOCOLSEROOM
    public static final String ZHIBO_ZHUBOCOLSEROOM = FIND + "/livehome/closeLiveRoom";
    //修改直播间的信息 ZHIBO_ZHUBOUPDATEROOM
    public static final String ZHIBO_ZHUBOUPDATEROOM = FIND + "/live/updateLiveInfo";
    //删除直播间里的商品 ZHIBO_ZHUBODELATEGOODSROOM
    public static final String ZHIBO_ZHUBODELATEGOODSROOM = FIND + "/live/deleteMyLiveGood";
    //更新直播间里的商品 ZHIBO_ZHUBOUPDATEGOODSROOM
    public static final String ZHIBO_ZHUBOUPDATEGOODSROOM = FIND + "/live/updateMyLiveGoodPriority";
    //添加商品到直播间 ZHIBO_ZHUBOADDGOODSROOM
    public static final String ZHIBO_ZHUBOADDGOODSROOM = FIND + "/live/addMyLiveGood";
    //添加商品的搜索商品 ZHIBO_ZHUBOGOODSSEARCH
    public static final String ZHIBO_ZHUBOGOODSSEARCH = FIND + "/live/searchProductList";
    //删除直播间
    public static final String ZHIBO_ZHUBODELETE = FIND + "/live/deleteLiveRoom/";
    //设置直播间隐私
    public static final String ZHIBO_ZHUBOPRIVATE = FIND + "/live/livePublicOrPrivate/";
    //获取直播中上个直播间信息
    public static final String ZHIBO_LASTINFO = FIND + "/live/getUserLastLiveInfo";
    //创建标签商品列表
    public static final String ZHIBO_ZHUBOOPENGOODLIST = FIND + "/member/goods/member_live_spu_list";

    /*=======================================主播中心结束============================================*/


    /**
     * ===================================Group:主播
     **/
    //判断用户是否有主播权限/findUserPower
    public static final String ZHIBO_GETUSERISINFRO = FIND + "/live/findUserPower";

    /**
     * ===================================Group:主播商品
     **/
    //代发货主播用户查询自己商品的订单列表In
    public static final String ZHIBO_GETPOPORDERLIST = FIND + "/order/supplierOrderList";
    //代发货主播用户查询自己商品的订单详情In
    public static final String ZHIBO_GETPOPORDERLISTDETAIL = FIND + "/order/supplierOrderDetail";
    //代发货主播 根据id 发货In
    public static final String ZHIBO_GETPOPORFAHUO = FIND + "/order/supplierOrderDelivery";
    //物流公司列表/listCompany
    public static final String ZHIBO_GETPOPORCLIST = FIND + "/logistic/listCompany";
    //主播主清单添加/popGoods/add
    public static final String ZHIBO_GETPOPGOODSADD = FIND + "/popGoods/add";
    //代发货主播主清单总数数据/pop_sou_count
    public static final String ZHIBO_GETPOPGOODSMANAGERHEARD = FIND + "/popGoods/pop_sou_count";
    //(主播未发布,主播商品正常，主播商品锁定商品)分页查询/page_list
    public static final String ZHIBO_GETPOPGOODSMANAGERLIST = FIND + "/popGoods/page_list";
    //商品恢复 商品移下架编辑管理/edit_config
    public static final String ZHIBO_EDIT_CONFIG = FIND + "/popGoods/edit_config";
    //根据spucode检查商品 /get_pop_spu_by_code
    public static final String ZHIBO_GET_POP_SPU = FIND + "/popGoods/get_pop_spu_by_code";
    //编辑商品/edit
    public static final String ZHIBO_GETPOPGOODSUPDATE = FIND + "/popGoods/edit";
    //发布商品/publish
    public static final String ZHIBO_GETPOPGOODSPUBLISH = FIND + "/popGoods/publish";
    //删除商品/delete
    public static final String ZHIBO_GETPOPGOODSDELETE = FIND + "/popGoods/delete/";
    //查询主播能发布的商品  findPopshopProducts
    public static final String findPopshopProducts = FIND + "/popGoods/findPopshopProducts";

    //主播缴纳保证金接口ZHIBO_GETPOPBAOZHENGJIN
    public static final String ZHIBO_GETPOPBAOZHENGJIN = newAdress + "/member/order/openLivePop";
    //主播提现接口/popWithdraw
    public static final String ZHIBO_GETPOPTIXIAN = newAdress + "/member/cash/popWithdraw";
    //主播首页数据
    public static final String ZHIBO_POPHOMEDATA = FIND + "/popshop/getPopShopHomePageData";
    //主播统计金额接口
    public static final String ZHIBO_POPHOMEORDERDATA = FIND + "/order/supplierCountOrder";


    /**
     * 直播关播商城中url
     **/
    public static final String qqsk_close_live = viewmhome + "/liveNotice"; //直播间待接入关播项目
    /**
     * Complete page address on viewmhome, so the path becomes /v2/mySIPC on the mhome host.
     */
    public static final String qqsk_mySIPC = viewmhome + "/mySIPC"; //我的SIPC页面
    /**
     * Page URL under viewmhome; "loginpra2" here and "loginpra" on the next line are different
     * pages.
     */
    public static final String qqsk_yuxy = viewmhome + "/loginpra2"; // 用户协议网址
    /**
     * Differs from qqsk_yuxy only by the missing "2".
     */
    public static final String qqsk_yszc = viewmhome + "/loginpra"; //隐私政策网址
    /**
     * Another /v2 page on the mhome host for the environment picked at class load.
     */
    public static final String qqsk_cancelAgreement = viewmhome + "/cancelAgreement"; //账号注销协议

    /**
     * 集福卡活动
     */
    public static final String newYear2021 = viewmhome + "/activity/niuCollectCard/index"; // 集福卡活动网址

    /**
     * 搜索热词
     **/
    public static final String HOTSEARCH = FIND + "/goods/hotWord/showSearchHotWord"; //热词展示


    /**
     * 签到内容
     **/
    public static final String getHomePageAdvertising = FIND + "/sign/in/getHomePageAdvertising"; //签到展示广告条
    /**
     * FIND /activity path, so the request goes to /v4/activity/findCollectCardTime.
     */
    public static final String findCollectCardTime = FIND + "/activity/findCollectCardTime"; //是否展示福卡
    /**
     * /v4/activity/draw_card; getFuka further down uses /activity/draw_luck/card, a separate
     * route.
     */
    public static final String getFuka2021 = FIND + "/activity/draw_card"; //抽卡
    /**
     * Lives under /v4/sign/in like the other sign-in endpoints in this block.
     */
    public static final String signInWindows = FIND + "/sign/in/windows"; //是否第一次签到
    /**
     * Under /v4/home/huiXuan, sharing that prefix with homeHuiXuanProductJump.
     */
    public static final String homeHuiXuanHomeJump = FIND + "/home/huiXuan/homeJump"; //会选限时购
    /**
     * Its own /ktthome prefix on the FIND base.
     */
    public static final String kttHomeJump = FIND + "/ktthome/kttHomeJump"; //飞机票
    /**
     * Same /home/huiXuan prefix as homeHuiXuanHomeJump, different final segment.
     */
    public static final String homeHuiXuanProductJump = FIND + "/home/huiXuan/productJump"; //sku
    /**
     * Ends with "?userid=", so the caller appends the user id directly: appending 42 gives
     * .../clockCenter/index?userid=42 under /v2; extra parameters need '&'.
     */
    public static final String clockCenter = viewmhome + "/activity/clockCenter/index?userid="; //零点秒杀h5
    /**
     * Same "?userid=" pattern as clockCenter; the id is appended straight to the end.
     */
    public static final String luckyDraw = viewmhome + "/activity/luckyDraw/index?userid="; //抽奖h5
    /**
     * Ends with "?activityId=", so the activity id is appended directly; further parameters must
     * start with '&'.
     */
    public static final String newExclusive = viewmhome + "/activity/newExclusive/index?activityId="; //新人专享h5
    /**
     * Separate route from getFuka2021 despite the similar name.
     */
    public static final String getFuka = FIND + "/activity/draw_luck/card"; //祈福抽卡
    /**
     * Page under /v2/activity on the mhome host, with no query suffix to fill in.
     */
    public static final String blessCenter = viewmhome + "/activity/blessCenter/index"; //祝福卡h5

    /**
     * 直播入口
     */
    public static final String getGroupsByUserId = FIND + "/live/getGroupsByUserId";//查询开播的分组，判断

    /**
     * Uses the /trade/order prefix, unlike the other live endpoints under /live or /livehome.
     */
    public static final String getLiveSaleInfo = FIND + "/trade/order/get_live_sale_info";//直播销量

    /**
     * FIND /livehome path with an underscore segment.
     */
    public static final String getLiveCategory = FIND + "/livehome/get_live_category";//直播分类

    /**
     * Sits beside getLiveRecommendList on the same /livehome prefix.
     */
    public static final String getLiveHeadSearchList = FIND + "/livehome/getHeadSearchList";//搜索入口
    /**
     * Same /v4/livehome prefix as the search entry above.
     */
    public static final String getLiveRecommendList = FIND + "/livehome/getRecommendList";//推荐列表

    /**
     * 分享赠送优惠券、体验时间
     */
    public static final String enterShareOpreation = FIND + "/member/user/enter_share_opreation";//分享赠送

    /**
     * 关注直播中的内容
     */
    public static final String GETCENTERZHIBOSTATE = FIND + "/followLive/followUserRecentLive/";//开播提醒
    /**
     * Shares the /followLive prefix with the reminder and list endpoints around it.
     */
    public static final String GETSELFZHUBO = FIND + "/followLive/myFollowLive";//我关注的主播
    /**
     * Third /followLive path, differing from GETSELFZHUBO by the last segment.
     */
    public static final String GETFOLLOWZHIBOLIST = FIND + "/followLive/myFollowLiveInfoList";//我关注的直播列表

    /**
     * 主播店铺
     **/
    public static final String GETPOPSHOPINFODETAIL = FIND + "/popshop/get_livePopShop_info";//主播店铺详情
    /**
     * FIND /popshop path; the four popshop fields here share that prefix.
     */
    public static final String GETPOPSHOPFENLIE = FIND + "/popshop/get_popshop_catgory";//主播店铺分类
    /**
     * Read-only lookup beside the category endpoint.
     */
    public static final String GETPOPSHOPTYPE = FIND + "/popshop/get_popshop_type";//主播店铺类型
    /**
     * Write path in the popshop group; the others here read data.
     */
    public static final String SUBMITPOPSHOP = FIND + "/popshop/update_livePopShop";//提交主播信息

    //直播物流信息详情
    public static final String GETORDERLOGISTLIST = FIND + "/order/getOrderLogisticsList";

    /**
     * 主播规则
     **/
    public static final String ACTIVITY_RULES = viewmhome + "/activity/liveActive/index";

    //获取banner图
    public static final String selectPageBanner = newAdress + "/indexColumn/selectPageBanner";

    /**
     * 分享记录保存
     **/
    public static final String shareSave = FIND + "/user/share/create";

    /**
     * 直播协议接口接入
     * **/
    public static final String liveAgreement = viewmhome + "/liveAgreement"; // 直播协议接入网址
    /**
     * Separate page from liveAgreement: only the trailing "2" differs.
     */
    public static final String liveAgreement_yzxm = viewmhome + "/liveAgreement2"; // 云走秀直播协议接入网址

    /**
     * 云走秀主播和架构
     * **/
    public static final String getYzxmActiveConfig = FIND + "/popshop/getYzxmActiveConfig";//活动主播架构接口

    /**
     * 直播活动配置
     * **/
    public static final String isCloseLive = FIND + "/live_yzxm/isCloseLive";//获取当前配置

    /**
     * 新的购物车
     * **/
    public static final String shopCartListOfRetail = FIND + "/shopping_cart/shopCartListOfRetail"; // 提交到新的购物车的接口

    /**
     * 请求活动的接口
     * **/
    public static final String getActDiscountInfo = newAdress + "/member/order/getActDiscountInfo"; // 返回活动的信息

    /**
     * 修改购物车商品数量
     * **/
    public static final String changeNumOfRetail = FIND + "/shopping_cart/changeNumOfRetail";

    /**
     * 活动商品列表的接口
     * **/
    public static final String activityGoodsList = FIND + "/goods/spu/activity_goods_list";

    /*
     * 订单详情上订单产品接口
     * */
    public static final String getOrderProduct = FIND + "/order/getOrderProduct";

    /*
     * 登出管理
     * */
    public static final String userLogout = FIND + "/users/userLogout";

    /**
     * 签到接口
     * **/
    public static final String addTaskRecord = FIND + "/sign/in/addTaskRecord"; // 签到接口
    /**
     * Second /v4/sign/in path, distinct from addTaskRecord.
     */
    public static final String getTaskAccomplishNumber = FIND + "/sign/in/getTaskAccomplishNumber"; // 签到接口

    /**
     * 新首页变挖
     * **/
    public static final String buyerZone = newAdress + "/goods/listGoodsSpuInfoGFL";

    /**
     * 消息下推
     * **/
    public static final String expenditureUpgradeMsg = zfhttp + "/member/orderStatistical/expenditureUpgradeMsg";

    /**
     * 直播订单推送
     * **/
    public static final String orderNotice = FIND + "/order/orderNotice";
    /**
     * 首页 购物城
     * **/
    public static final String saleTab =  maomao + "/index/saleTab";
    /**
     * Built on maomao's /index prefix, sharing it with saleTab and getMoreFlashsale.
     */
    public static final String flashsaleNow =  maomao + "/index/flashsaleNow";
    /**
     * Third /index path on the maomao host in this block.
     */
    public static final String getMoreFlashsale =  maomao + "/index/getMoreFlashsale";

    /**
     * 直播享购
     * **/
    public static final String hxSpuCode = FIND + "/goods/spu/hxSpuCode";
}
