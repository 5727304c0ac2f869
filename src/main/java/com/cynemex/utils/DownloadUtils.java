/*
 * Downloads a URL to a file with an xUtils HTTP GET and reports through DownloadListener,
 * optionally with a horizontal progress dialog. The one-argument-path overload picks the file
 * under a "globaltime" folder on external storage and delegates to the full overload without a
 * dialog. Only one dialog lives in the static field, so a new download that shows progress
 * dismisses and replaces the previous one. Each callback keeps its own dialog reference so it
 * never touches a newer download's dialog. A successful download also asks the media scanner to
 * index the file.
 */
package com.cynemex.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DownloadUtils {

    /**
     * Shared across all calls; callbacks compare against it to tell whether their dialog is still
     * the current one.
     */
    private static ProgressDialog progressDialog;

    public static String downloadFile(final Context mContext, String url, DownloadListener listener){

        // Callers get null for an empty URL or a null context and must handle it.
        if(TextUtils.isEmpty(url)|| mContext == null)
            return null;

        File xiaodoupiDir = new File(Environment.getExternalStorageDirectory(), "globaltime");
        if (!xiaodoupiDir.exists()) {
            xiaodoupiDir.mkdirs();
        }

        String name = url.substring(url.lastIndexOf("/")+1);
        File file = new File(xiaodoupiDir, name);
        // Removes an earlier file of the same name so the download starts fresh.
        if (file.exists() && file.isFile()) {
            file.delete();
        }

        // The request is asynchronous, so the path returned below may not exist yet; callers
        // should wait for onDownloadSuccess.
        downloadFile(mContext, url, file.getPath(), false, listener);

        DzqLogUtil.showLogE("dzq", "file.getAbsolutePath() = "+ file.getAbsolutePath());
        DzqLogUtil.showLogE("dzq", "file.getPath() = "+ file.getPath());

        return file.getAbsolutePath();
    }

    public static void downloadFile(final Context mContext, final String url, final String filePath, final boolean showProgress, final DownloadListener listener){

        // Invalid input returns quietly, without calling the listener.
        if(TextUtils.isEmpty(url)|| TextUtils.isEmpty(filePath)|| mContext == null)
            return;

        if(showProgress){
            // Closes the previous download's dialog before the static field is overwritten.
            if(progressDialog != null&& progressDialog.isShowing()){
                progressDialog.dismiss();
            }

            progressDialog = new ProgressDialog(mContext);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);//设置样式
            progressDialog.setMessage("亲，努力下载中。。。");
        }

        final ProgressDialog ownDialog = showProgress ? progressDialog : null;

        RequestParams params = new RequestParams(url);
        params.setSaveFilePath(filePath);
        x.http().get(params, new Callback.ProgressCallback<File>() {

            @Override
            public void onSuccess(File result) {
                DzqLogUtil.showLogE("dzq", "onSuccess ");
                if (ownDialog != null&&ownDialog.isShowing()){
                    ownDialog.dismiss();
                }
                // The listener gets the requested path, not the path of the File passed to this
                // callback.
                if (listener != null)
                    listener.onDownloadSuccess(filePath);

                /* 发送广播，通知刷新图库的显示 */
                try {
                    // Failures of this broadcast are only logged and do not affect the listener
                    // result.
                    mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DzqLogUtil.showLogE("dzq", "onError ");
                ex.printStackTrace();
                if (ownDialog != null&&ownDialog.isShowing()){
                    ownDialog.dismiss();
                }
                if (listener != null)
                    listener.onDownloadFailed();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            // Dismissing here also covers cancellation, since onCancelled does nothing.
            @Override
            public void onFinished() {
                DzqLogUtil.showLogE("dzq", "onFinished ");
                if (ownDialog != null&&ownDialog.isShowing()){
                    ownDialog.dismiss();
                }
            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

                DzqLogUtil.showLogE("dzq", "onLoading  total = "+total+"  current = " +current);

                // A newer download's dialog is left to that download.
                if(ownDialog != null && ownDialog == progressDialog) {
                    progressDialog.setMax((int) total);
                    progressDialog.setProgress((int) current);

                    // The dialog is shown lazily on the first progress update rather than when it
                    // is created.
                    if(!progressDialog.isShowing())
                        progressDialog.show();
                }
                if(listener != null)
                    listener.onDownloading(total > 0 ? (int) (current * 100 / total) : 0);
            }

        });
    }

    /**
     * Progress is a whole percent from 0 to 100; failure carries no detail.
     */
    public interface DownloadListener{
        void onDownloadSuccess(String filePath);
        void onDownloading(int progress);
        void onDownloadFailed();
    }


}
