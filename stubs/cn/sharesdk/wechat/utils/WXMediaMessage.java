package cn.sharesdk.wechat.utils;

/** Stand-in for ShareSDK's WXMediaMessage: a message WeChat hands to the app. */
public class WXMediaMessage {
    public IMediaObject mediaObject;

    public interface IMediaObject {
    }
}
