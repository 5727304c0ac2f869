/*
 * Runs the in-app update check as one chain of asynchronous steps. The chain is a POST carrying
 * the installed version name and the shared request headers, then a dialog when the reply is valid
 * and newer, then a download into the external cache dir, then the system installer. Each step
 * starts only from the callback of the one before it, and any failure ends the chain quietly,
 * except a failed download, which shows a toast.
 */
package com.cynemex.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynemex.bean.ResultBean;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.utils.CustomDialog;
import com.cynemex.utils.DownloadUtils;
import com.cynemex.utils.TDevice;

import java.io.File;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The in-app update. Asks the server for the newest version (POST UPGRADE_PATH with the installed
 * versionName, answered with {"status":200,"data":{"version","url","content","force"}}); when it
 * is newer, offers it in a dialog, downloads the apk and opens the installer.
 */
public class UpdateVersion {

    public static void updateDiy(final Activity activity) {
        RequestParams params = new RequestParams(Constants.UPGRADE_PATH);
        // Copies every header from Controller2.getHeaderParams, so the check is sent with the same
        // headers as the app's other requests.
        for (Map.Entry<String, String> header : Controller2.getHeaderParams(activity).entrySet()) {
            params.addHeader(header.getKey(), header.getValue());
        }
        params.addBodyParameter("versionName", TDevice.getVersionName());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject json = JSON.parseObject(result);
                JSONObject data = json == null ? null : json.getJSONObject("data");
                // Stops silently if the body is not a JSON object with a data object, if status is
                // not 200, or if the activity is finishing, because no dialog can be shown on a
                // closing screen. The json null check comes first so getJSONObject is never called
                // on null.
                if (data == null || json.getIntValue("status") != ResultBean.CODE_200 || activity.isFinishing()) {
                    return;
                }
                String version = data.getString("version");
                String url = data.getString("url");
                // Example: server "1.10.0" against installed "1.9.2" gives 1, so the dialog is
                // shown. An equal or older server version gives 0 or -1 and returns, as does an
                // empty url.
                if (TextUtils.isEmpty(url) || compareVersion(version, TDevice.getVersionName()) <= 0) {
                    return;
                }
                // getBooleanValue yields false when force is missing. When force is true, null is
                // passed as the cancel label. The cancel listener does nothing either way.
                boolean force = data.getBooleanValue("force");
                CustomDialog.showDialog(activity, "发现新版本 " + version, data.getString("content"),
                        force ? null : "以后再说", "立即更新", v -> {
                        }, v -> download(activity, url));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are only printed; the user sees nothing and no retry is made.
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private static void download(final Activity activity, String url) {
        // Always the same file name in the external cache dir, so each new download targets the
        // path of the previous one.
        File apk = new File(activity.getExternalCacheDir(), "update.apk");
        DownloadUtils.downloadFile(activity, url, apk.getPath(), true, new DownloadUtils.DownloadListener() {
            @Override
            public void onDownloadSuccess(String filePath) {
                // Installs from the path the downloader reports, not from the path computed above.
                install(activity, new File(filePath));
            }

            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadFailed() {
                GlobalApp.showToast("下载失败");
            }
        });
    }

    private static void install(Activity activity, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Needed so the installer opens as a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Compares dotted versions part by part as numbers: "1.10.0" is newer than "1.9.2".
     */
    private static int compareVersion(String a, String b) {
        // A null version becomes an empty array, so every part reads as 0.
        String[] pa = a == null ? new String[0] : a.split("\\.");
        String[] pb = b == null ? new String[0] : b.split("\\.");
        // A missing part counts as 0, so "1.2" and "1.2.0" compare equal (0).
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? parse(pa[i]) : 0;
            int y = i < pb.length ? parse(pb[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            // Non-digits are stripped first, so "2-beta" reads as 2. A part with no digits becomes
            // "" and a value too large for an int throws; both fall back to 0.
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
