package com.cynemex.account;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.cynemex.floatViewM.FloatWindowService;
import com.cynemex.wxapi.WXEntryActivity;
import com.cynemex.wxapi.WXPayEntryActivity;
import com.cynemex.xinge.MessageReceiver;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** What the system and other apps call: WeChat's entry screens, the push receiver, the floating window service, the file provider. */
public class HandlersTest extends AccountTest {

    @Test
    public void theSystemFindsEachHandlerWhereTheCodeExpectsIt() throws Exception {
        PackageManager pm = app().getPackageManager();
        // WeChat answers to <package>.wxapi.WXEntryActivity and .WXPayEntryActivity, started from outside the app
        assertTrue(pm.getActivityInfo(new ComponentName(app(), WXEntryActivity.class), 0).exported);
        assertTrue(pm.getActivityInfo(new ComponentName(app(), WXPayEntryActivity.class), 0).exported);
        assertEquals(MessageReceiver.class.getName(), pm.getReceiverInfo(new ComponentName(app(), MessageReceiver.class), 0).name);
        assertEquals(FloatWindowService.class.getName(), pm.getServiceInfo(new ComponentName(app(), FloatWindowService.class), 0).name);

        // the camera (CertificationAct) and the app update (UpdateVersion) hand their files out through the provider
        File photo = new File(app().getExternalCacheDir(), "update.apk");
        Uri uri = FileProvider.getUriForFile(app(), "com.cynemex.fileprovider", photo);
        assertEquals("content", uri.getScheme());
        assertEquals("com.cynemex.fileprovider", uri.getAuthority());
    }
}
