package com.cynemex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.cynemex.base.GlobalApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Draws views into bitmaps and saves bitmaps into the phone's album (Pictures/<app folder>), so
 * they can be shared from there. May be called off the main thread.
 */
public class SaveImageUtils {

    /**
     * Draws the view as it is laid out now, on white.
     */
    public static Bitmap createViewBitmap(View view) {
        int w = Math.max(1, view.getWidth());
        int h = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    public static boolean hasStoragePermissions(Activity activity) {
        return CommonUtils.hasStoragePer(activity);
    }

    /**
     * Saves without telling the user; true when the file was written.
     */
    public static boolean saveImageBoolean(Context context, Bitmap bitmap) {
        if (context == null || bitmap == null) {
            return false;
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), context.getPackageName());
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // Lets the album pick the new file up.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }

    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        saveImageToGallery(context, bitmap, true);
    }

    /**
     * toast: whether to tell the user how it went.
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap, boolean toast) {
        boolean ok = saveImageBoolean(context, bitmap);
        if (toast) {
            GlobalApp.showToast(ok ? "图片已保存到相册" : "图片保存失败");
        }
    }

    /**
     * Saves a share poster.
     */
    public static void saveImageToGallerys(Context context, Bitmap bitmap) {
        GlobalApp.showToast(saveImageBoolean(context, bitmap) ? "海报已保存到相册" : "海报保存失败");
    }

    /**
     * Saves a QR code picture.
     */
    public static void saveImageQr(Context context, Bitmap bitmap) {
        GlobalApp.showToast(saveImageBoolean(context, bitmap) ? "二维码已保存到相册" : "二维码保存失败");
    }
}
