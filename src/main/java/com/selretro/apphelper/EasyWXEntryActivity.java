/*
 * Base activity that receives WeChat SDK callbacks and forwards the mini program's returned data
 * to a subclass. On creation and on each new intent it takes the IWXAPI from AppHelper's shared
 * state, and handleIntent dispatches to onReq or onResp. onResp acts only on mini program launch
 * responses, showing extMsg in a toast and passing it to onWxMiniResp. getWXApi returns the static
 * field as-is, so AppHelper.doPay must have created it first.
 */
package com.selretro.apphelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public abstract class EasyWXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String wx_appid = AppHelper.getInstance().getsWx_appid();
        wxApi = AppHelper.getInstance().getWXApi();
        // Registers again with the decoded app id before handing the intent to the SDK.
        wxApi.registerApp(wx_appid);
        // Exceptions from handleIntent are printed and the activity stays open.
        try {
            boolean isHandled = wxApi.handleIntent(getIntent(), this);
            if (!isHandled) {// 参数不合法，未被SDK处理，退出
                Log.d("TAG", "参数不合法，未被SDK处理，退出");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent returning the newest intent.
        setIntent(intent);
        IWXAPI wxapi = AppHelper.getInstance().getWXApi();
        wxapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq arg0) {
    }

    @Override
    public void onResp(BaseResp resp) {
        int type = resp.getType();
        // Every other response type is ignored.
        if (type == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) resp;
            String extraData = launchMiniProgramResp.extMsg; // 小程序返回的额外数据
            Log.d("TAG", extraData);
            Toast.makeText(this, extraData, Toast.LENGTH_SHORT).show();
            onWxMiniResp(extraData);

        }
    }

    protected abstract void onWxMiniResp(String extraData);

}
