/*
 * Launches the camera, gallery picker and crop screens from an activity or fragment, and saves or
 * compresses images. Each launch uses one of three request codes, which the caller's
 * onActivityResult must match. Camera and crop calls create a time-stamped JPEG name in IMAGE_DIR
 * and store it in the shared static capturedFileName. They pass a FileProvider24 URI for that file
 * as the output target and return the File, so the caller can read it once the result arrives.
 * Compression fills in a 600 KB limit and a quality step of 15, then delegates to ImageFileUtil.
 */
package cn.ralteno.route.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import cn.ralteno.route.App;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.activity.common.CommonFragment;
import cn.teachcourse.fileprovider24.FileProvider24;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PhotoPicker {
    public static final int REQUEST_CAMERA = 11;
    public static final int REQUEST_CROP = 12;
    public static final int REQUEST_PICK = 13;
    public static final File CAMERA_DIR = new File(AppConstants.externalStorageDir + "/DCIM/Camera");
    public static final String IMAGE_DIR = AppConstants.externalStorageDir + "/nanyueguyidao/images/";
    /**
     * Every takePhoto and cropImage call overwrites this, so it names only the most recent capture
     * or crop.
     */
    public static String capturedFileName;

    /**
     * Any existing file of that name is deleted and recreated, then written at full JPEG quality;
     * exceptions are printed, and the stream is closed whenever it was opened.
     */
    public static void saveBitmap(Bitmap bitmap, File dir, String name) {
        FileOutputStream fos = null;
        try {
            dir.mkdirs();
            File file = new File(dir, name);
            file.delete();
            file.createNewFile();
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Names have one-second resolution, so two calls within the same second produce the same name.
     */
    public static String createImageFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quotes make IMG literal text rather than pattern letters.
        SimpleDateFormat sdf = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss", Locale.CHINA);

        return sdf.format(date) + ".jpg";
    }

    public static File takePhoto(BaseActivity activity) {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File file = new File(IMAGE_DIR);
        if (!file.exists())
            file.mkdirs();
        capturedFileName = createImageFileName();
        File path = new File(file, capturedFileName);

        Uri uri = FileProvider24.getUriForFile(activity, path);
        FileProvider24.grantPermissions(activity, intent, uri);
        // EXTRA_OUTPUT asks the camera app to write the full-size picture to this URI instead of
        // returning a small bitmap in the result.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
        return path;
    }
    /**
     * Uses minute resolution and adds no extension, unlike createImageFileName.
     */
    public static String createImageNameMinute() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmm", Locale.CHINA);

        return sdf.format(date);
    }
    public static File takePhoto(CommonFragment fragment) {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File file = new File(IMAGE_DIR);
        if (!file.exists())
            file.mkdirs();
        capturedFileName = createImageFileName();
        File path = new File(file, capturedFileName);

        Uri uri = FileProvider24.getUriForFile(fragment.getActivity(), path);
        FileProvider24.grantPermissions(fragment.getActivity(), intent, uri);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Starting from the fragment sends the result to the fragment's own onActivityResult.
        fragment.startActivityForResult(intent, REQUEST_CAMERA);
        return path;
    }

    public static void pickImage(BaseActivity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, REQUEST_PICK);
    }

    public static void pickImage(CommonFragment fragment) {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        fragment.startActivityForResult(intent, REQUEST_PICK);
    }

    /**
     * Only an activity overload exists; the cropped image lands in the returned file, reported
     * under REQUEST_CROP.
     */
    public static File cropImage(BaseActivity activity, Uri uri) {
        capturedFileName = createImageFileName();
        File file = new File(IMAGE_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }
        File path = new File(file, capturedFileName);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        Uri uriF = FileProvider24.getUriForFile(activity, path);
        FileProvider24.grantPermissions(activity, intent, uriF);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriF);
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());
        // These extras request a square crop scaled to 700 by 700 pixels. Setting return-data to
        // false has the cropper write to EXTRA_OUTPUT instead of putting the bitmap in the result
        // intent.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 700);
        intent.putExtra("outputY", 700);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("return-data", false);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        activity.startActivityForResult(intent, REQUEST_CROP);
        return path;
    }

    /**
     * The compressed copy keeps the source file name inside the app cache directory, so
     * compressing two files with the same name overwrites the first copy.
     */
    public static String compressToCache(String originalPicPath) {
        String dirPath = App.getInstance().getCacheDir().getAbsolutePath();
        File srcFile = new File(originalPicPath);
        String fileName = srcFile.getName();
        return compressImage(originalPicPath, new File(dirPath, fileName).getAbsolutePath());
    }

    public static String compressImage(String originalPicPath, String compressedPicPath) {
        return compressImage(originalPicPath, compressedPicPath, 600);
    }

    public static String compressImage(String originalPicPath, String compressedPicPath, int maxSizeKB) {
        return ImageFileUtil.compressImage(originalPicPath, compressedPicPath, maxSizeKB, 15);
    }
    /**
     * 判断当前是否有摄像头，是否可以拍照
     */
    public static boolean isCameraAvailable(Context context) {
        PackageManager pm = context.getPackageManager();
        // FEATURE_CAMERA reports a back-facing camera, so a device with only a front camera
        // returns false.
        return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }
}
