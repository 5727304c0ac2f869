package cn.sharesdk.wechat.utils;

import android.app.Activity;

/**
 * Stand-in for ShareSDK's WechatHandlerActivity, the activity WeChat calls back into. WeChat is
 * not installed here, so it sends no shared message; a login answer, delivered as WeChat's SDK
 * delivers it, reaches the subclass's own handler.
 */
public class WechatHandlerActivity extends Activity {
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
