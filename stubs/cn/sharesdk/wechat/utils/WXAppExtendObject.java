package cn.sharesdk.wechat.utils;

/** Stand-in for ShareSDK's WXAppExtendObject: app extend info sent from WeChat. */
public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
}
