package com.cynemex.jstojava;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A WebView with a bridge from the page's JavaScript to Java. The page calls
 * WebViewJavascriptBridge.callHandler(name, data, callback) (or send(data, callback) for the
 * default handler); the Java handler registered under that name gets the data, and what it passes
 * to CallBackFunction.onCallBack reaches the page's callback. The page can listen for the
 * "WebViewJavascriptBridgeReady" event, sent when the bridge is in place.
 */
public class BridgeWebView extends WebView {

    private static final String JS_OBJECT = "BridgeNative";
    private static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var callbacks={},seq=0;"
            + "function post(name,data,callback){var id='';"
            + "if(callback){id='cb_'+(++seq);callbacks[id]=callback;}"
            + "if(data===undefined||data===null){data='';}else if(typeof data!=='string'){data=JSON.stringify(data);}"
            + JS_OBJECT + ".postMessage(JSON.stringify({handlerName:name||'',data:data,callbackId:id}));}"
            + "window.WebViewJavascriptBridge={"
            + "callHandler:function(name,data,callback){post(name,data,callback);},"
            + "send:function(data,callback){post('',data,callback);},"
            + "_handleResponse:function(id,data){var c=callbacks[id];if(c){delete callbacks[id];c(data);}}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(e);"
            + "})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BridgeHandler defaultHandler = new DefaultHandler();

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeBridge(), JS_OBJECT);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    /**
     * Takes the calls that name no registered handler.
     */
    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    /**
     * Puts the bridge's script into the loaded page; BridgeWebViewClient calls it.
     */
    void injectBridge() {
        evaluateJavascript(BRIDGE_JS, null);
    }

    /**
     * A message from the page: find its handler and answer on the page's callback, if it gave one.
     */
    private void dispatch(String message) {
        final String handlerName;
        final String data;
        final String callbackId;
        try {
            JSONObject json = new JSONObject(message);
            handlerName = json.optString("handlerName");
            data = json.optString("data");
            callbackId = json.optString("callbackId");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        BridgeHandler handler = handlers.get(handlerName);
        if (handler == null) {
            handler = defaultHandler;
        }
        if (handler == null) {
            return;
        }
        handler.handler(data, responseData -> {
            if (callbackId.isEmpty()) {
                return;
            }
            final String js = "WebViewJavascriptBridge._handleResponse(" + JSONObject.quote(callbackId) + ","
                    + JSONObject.quote(responseData == null ? "" : responseData) + ");";
            mainHandler.post(() -> evaluateJavascript(js, null));
        });
    }

    private class NativeBridge {
        @JavascriptInterface
        public void postMessage(final String message) {
            // The page calls in on a binder thread; handlers run on the main thread.
            mainHandler.post(() -> dispatch(message));
        }
    }
}
