/*
 * Starts gallery and camera requests from an Activity, turns the later activity result back into
 * an image path or path list, and shrinks image files by resampling and by stepping JPEG quality.
 * The request methods record their codes in the shared static fields CODE_REQUEST_TAG and
 * CODE_CURRENT. onActivityResult returns a value only when the incoming request code matches them,
 * so it must be fed the result of the request started last. The camera path also stores its target
 * file in filePath, which onActivityResult hands back for camera and crop results. The compression
 * helpers stand apart from that flow: getSmallBitmap and compressBitmap resample toward 480 by
 * 800, while compressImage and compressImage1 tune JPEG quality toward a size limit in kilobytes.
 */
package com.cynemex.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.cynemex.base.GlobalApp;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Date;

/**
 *  图片工具类
 */
public class PicUtil {
    //相册
    public static int CODE_SELECT_PIC_MULTIPLE = 5560;//多选
    public static int CODE_SELECT_PIC = 5561;//单选
    public static int CODE_CAMERA_PIC = 5562;//调用相机
    public static int CODE_CROP_PIC = 5563;//裁剪
    /**
     * Kind of request started last; onActivityResult picks its branch from this and also needs
     * CODE_CURRENT to equal the returned request code.
     */
    public static int CODE_REQUEST_TAG;//请求的tag
    /**
     * Request code actually passed to startActivityForResult; in takeCamera it can differ from
     * CODE_REQUEST_TAG, which is set to the camera code there.
     */
    public static int CODE_CURRENT;//当前的请求码
    /**
     * Path of the last camera target file, or of the last gallery pick once onActivityResult
     * resolves it; it is shared static state, so each new request overwrites it.
     */
    public static String filePath = "";

    /**
     * 打开相册(不选择裁剪)
     */
    public static void openPhoto(Activity context) {
        // Both fields are set before launching so onActivityResult recognizes the gallery reply;
        // any later request replaces them.
        CODE_REQUEST_TAG = CODE_CURRENT = CODE_SELECT_PIC;
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

        context.startActivityForResult(intent, CODE_SELECT_PIC);
    }


    /**
     * 真实的打开相机
     *
     * @param context
     */
    public static void openCamera(Activity context) {
        // Without mounted external storage the target file cannot be created, so it stops here
        // after the toast shown by isEnvironment.
        if (!isEnvironment(context)) {
            return;
        }
        // From Android M the camera permission is checked at runtime; the capture starts only in
        // onSuccess, and a denial does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionsManager.get().checkPermissions(context, Manifest.permission.CAMERA, new PermissionsManager.CheckCallBack() {
                @Override
                public void onSuccess(String permission) {
                    takeCamera(context, CODE_CAMERA_PIC);
                }

                @Override
                public void onError(String permission) {

                }
            });
        } else {
            takeCamera(context,CODE_CAMERA_PIC);
        }
    }

    //打开相机
    private static String takeCamera(Activity context, int code) {
        // The given code becomes CODE_CURRENT while the tag is fixed to camera, so
        // onActivityResult takes the camera branch when the returned request code equals code.
        CODE_CURRENT = code;
        CODE_REQUEST_TAG = CODE_CAMERA_PIC;
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.TITLE, new Date(System.currentTimeMillis()).getTime());
        // The name is the current millisecond time, so each capture gets a new file in the
        // external storage root; filePath is saved before launching because the result intent is
        // not read for the image.
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
        filePath = file.getPath();
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri fileUri;
        // From Android N a file Uri inside an Intent throws FileUriExposedException, so a content
        // Uri from FileProvider is used, with read permission granted to the camera app; the
        // authority string must match the provider declared in the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(context, "com.cynemex.fileprovider", file);
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            fileUri = Uri.fromFile(file);
        }
        // EXTRA_OUTPUT makes the camera write the full image to that file instead of returning a
        // small thumbnail in the result data.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

        context.startActivityForResult(cameraIntent, code);
        return filePath;
    }

    /**
     * Activity的返回值
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public static Object onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results return null.
        if (resultCode == Activity.RESULT_OK) {
            //相册code 为自定义的
            if (CODE_REQUEST_TAG == CODE_SELECT_PIC && requestCode == CODE_CURRENT) {
                // A gallery result without data has no Uri to resolve.
                if (data == null) return null;
                // The content Uri is turned into an absolute file path by UriUtils; it is both
                // stored in filePath and returned.
                filePath = UriUtils.getImageAbsolutePath(context, data.getData());
                return filePath;
            } else if (CODE_REQUEST_TAG == CODE_CAMERA_PIC && requestCode == CODE_CURRENT) {
                // The camera wrote to the file chosen in takeCamera, so the stored path is
                // returned without reading data.
                return filePath;
            } else if (CODE_REQUEST_TAG == CODE_SELECT_PIC_MULTIPLE && requestCode == CODE_CURRENT) {
                if (data == null) return null;
                // Multiple selection returns the String list under the extra key "tag", which is
                // why the return type is Object rather than String.
                return data.getStringArrayListExtra("tag");
            } else if (CODE_REQUEST_TAG == CODE_CROP_PIC && requestCode == CODE_CURRENT) {
                return filePath;
            }
        }
        return null;
    }


    /**
     * 检查SD卡是否挂载
     *
     * @param context
     * @return
     */
    public static boolean isEnvironment(Context context) {
        // Only MEDIA_MOUNTED passes; other states, including read-only mounts, show the toast and
        // return false.
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            GlobalApp.showToast("请检查SD卡是否安装");
            return false;
        }
        return true;
    }

    /**
     * Scans /proc/mounts for a line naming both sdcard and .android_secure and returns that mount
     * point with the /.android_secure suffix removed; without such a line it returns the default
     * external storage path.
     */
    public static String getSDCardPath() {
        String secureDirName = "android_secure";
        BufferedReader bufferedReader = null;
        String path = Environment.getExternalStorageDirectory().getPath();
        BufferedInputStream in = null;
        try {
            Runtime runtime = Runtime.getRuntime();
            Process proc = runtime.exec("cat /proc/mounts");
            in = new BufferedInputStream(proc.getInputStream());
            bufferedReader = new BufferedReader(new InputStreamReader(in));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                if (line.contains("sdcard") && line.contains("." + secureDirName)) {
                    // Fields are space separated, so a line like "/dev/block/vold/x
                    // /mnt/sdcard/.android_secure vfat ro 0 0" yields six fields and the result
                    // /mnt/sdcard.
                    String[] strArray = line.split(" ");
                    if (strArray != null && strArray.length >= 5) {
                        return strArray[1].replace("/." + secureDirName, "");
                    }
                }
                if (proc.waitFor() != 0) {
                    if (proc.exitValue() == 1) {
                        DzqLogUtil.showLogE("getSDCardPath", "命令执行失败!");
                    }
                }
            }
        } catch (Exception e) {
            DzqLogUtil.showLogE("getSDCardPath", e.toString());
            // Any exception, including a failed exec, falls back to the default external storage
            // path.
            return Environment.getExternalStorageDirectory().getPath();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return path;
    }

    public static boolean isCompress = true;

    /*
     *
     * 压缩图片
     */
    public static Bitmap compressBitmap(String path, File file) {
        // The resampled bitmap is written as PNG, which ignores the quality value and is lossless;
        // on a write error the stream is closed and null is returned instead of the bitmap.
        Bitmap smallBitmap = getSmallBitmap(path);
        byte[] bytes = PicUtil.Bitmap2Bytes(smallBitmap);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(bytes);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            closeQuietly(out);
            return null;
        }
        return smallBitmap;
    }

    private static void closeQuietly(FileOutputStream out) {
        if (out == null) return;
        try {
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /*
     *
     * 把bitmap转成bytes。
     */
    public static byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }


    /*
     *
     * 计算采样率
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        //原始高宽压缩
        int inSampleSize = 1;
        // Only images larger than the request in some dimension are sampled; e.g. width 3000,
        // height 4000 against 480 by 800 gives heightRatio round(5.0) = 5 and widthRatio
        // round(6.25) = 6, so 5 is returned, which BitmapFactory rounds down to the power of two
        // 4.
        if (height > reqHeight || width > reqWidth) {
            // Calculate ratios of height and width to requested height and width
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // Choose the smallest ratio as inSampleSize value, this will guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /*
     *
     * 减小路径下图片大小
     */

    public static Bitmap getSmallBitmap(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode fills only outWidth and outHeight and returns no bitmap.
        options.inJustDecodeBounds = true;//只获取宽度和高度
        BitmapFactory.decodeFile(filePath, options);
        // A file that cannot be decoded leaves the out sizes at their defaults, so the sample size
        // stays 1.
        options.inSampleSize = calculateInSampleSize(options, 480, 800);
        // The flag must be cleared again, otherwise the second decode would also return no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 压缩图片
     *
     * @param filePath 文件路径
     * @param maxSize  指定的最大
     */
    public static void compressImage(String filePath, int maxSize) {

        BitmapFactory.Options opt = new BitmapFactory.Options();
        // Decodes at half width and height without looking at the dimensions, using a 16 KB
        // scratch buffer.
        opt.inSampleSize = 2;
        opt.inJustDecodeBounds = false;
        opt.inTempStorage = new byte[16 * 1024];

        Bitmap bmp = BitmapFactory.decodeFile(filePath, opt);
        if (bmp == null) return;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // 尝试压缩
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        // Size of the quality-100 JPEG in kilobytes, rounded down.
        int size = outputStream.toByteArray().length / 1024;
        int quality = 100;
        // maxSize must be positive since size is divided by it; the start quality comes from how
        // many times the limit fits, e.g. 900 KB against 200 KB gives n = 4 and quality 80, n 5 to
        // 7 gives 60, 8 to 12 gives 40, anything larger 20. If the first encode already fits,
        // quality stays 100 and both loops are skipped.
        if (size > maxSize) {
            int n = size / maxSize;
            if (n >= 1 && n < 5) {
                quality = 80;
            } else if (n >= 5 && n < 8) {
                quality = 60;
            } else if (n >= 8 && n < 13) {
                quality = 40;
            } else {
                quality = 20;
            }
        }
        // Shrink loop: while the current output is more than 20 KB over the limit it re-encodes at
        // the current quality, then lowers it by 4, so from 80 it tries 80, 76, 72 and stops
        // before 0. For 210 KB against 200 KB the first check fails, so the quality-100 bytes are
        // kept.
        while (quality > 0 && quality < 100) {
            if ((outputStream.toByteArray().length / 1024 - 20) > maxSize) {
                outputStream.reset();
                bmp.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                quality -= 4;
            } else {
                break;
            }
        }
        // Grow loop: while the output is more than 25 KB under the limit it raises quality by 6
        // and re-encodes; the last encode is kept even if it passes the limit.
        while (quality > 0 && quality < 100) {
            if ((outputStream.toByteArray().length / 1024 + 25) < maxSize) {
                quality += 6;
                outputStream.reset();
                bmp.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            } else {
                break;
            }
        }
        // 保存到指定文件
        FileOutputStream fos = null;
        try {
            // The source path is overwritten with the JPEG bytes, replacing the original image in
            // place.
            fos = new FileOutputStream(new File(filePath));
            fos.write(outputStream.toByteArray());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            closeQuietly(fos);
        }
    }

    /**
     * 压缩图片并返回路径
     *
     * @param filePath
     * @param maxSize
     * @return
     */
    public static String compressImage1(String filePath, int maxSize) {
        // Same sampling and quality search as compressImage, but the bytes go to one fixed file in
        // the external storage root, so each call overwrites the previous result; returns its
        // absolute path, or null when decoding or writing fails.
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inSampleSize = 2;
        opt.inJustDecodeBounds = false;
        opt.inTempStorage = new byte[16 * 1024];

        Bitmap bmp = BitmapFactory.decodeFile(filePath, opt);
        if (bmp == null) return null;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // 尝试压缩
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        int size = outputStream.toByteArray().length / 1024;
        int quality = 100;
        if (size > maxSize) {
            int n = size / maxSize;
            if (n >= 1 && n < 5) {
                quality = 80;
            } else if (n >= 5 && n < 8) {
                quality = 60;
            } else if (n >= 8 && n < 13) {
                quality = 40;
            } else {
                quality = 20;
            }
        }
        while (quality > 0 && quality < 100) {
            if ((outputStream.toByteArray().length / 1024 - 20) > maxSize) {
                outputStream.reset();
                bmp.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                quality -= 4;
            } else {
                break;
            }
        }
        while (quality > 0 && quality < 100) {
            if ((outputStream.toByteArray().length / 1024 + 25) < maxSize) {
                quality += 6;
                outputStream.reset();
                bmp.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            } else {
                break;
            }
        }
        // 保存到指定文件
        FileOutputStream fos = null;
        try {
            File file = new File(Environment.getExternalStorageDirectory()+"/"+"updata_picture"+".png");
            DzqLogUtil.showLogE("--创建文件--", "创建单个文件" + file.getPath() + "成功！");
            fos = new FileOutputStream(file);
            fos.write(outputStream.toByteArray());
            fos.flush();
            fos.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            closeQuietly(fos);

            // After a write error the fixed file is deleted when present, so no partly written
            // image remains at that path.
            File destFile = new File(Environment.getExternalStorageDirectory()+"/"+"updata_picture"+".png");
            if (destFile.exists() && destFile.isFile()) {
                boolean deleted = destFile.delete();
                if (deleted) {
                    DzqLogUtil.showLogE("--文件异常--", "删除单个文件" + destFile.getPath() + "成功！");
                } else {
                    DzqLogUtil.showLogE("--文件异常--", "删除单个文件" + destFile.getPath() + "失败！");
                }
            }

        }
        return null;
    }
}
