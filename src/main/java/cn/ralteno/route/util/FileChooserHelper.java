/*
 * Answers a web page's file input with a picture. The host calls prepareForFileCallback for the
 * image picker, or prepareForChooserCallback for a choice between camera and album. Each starts an
 * activity for a result under its own REQUEST_ code, and closing the choice dialog sends
 * REQUEST_CANCEL the same way. The public static fields are shared with the host: this class only
 * sets filePath, before the camera starts, and never sets or calls the two ValueCallbacks.
 */
package cn.ralteno.route.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.ValueCallback;

import androidx.appcompat.app.AlertDialog;

import cn.ralteno.route.R;
import cn.teachcourse.fileprovider24.FileProvider24;

import java.io.File;

/**
 * Picks a file for a web page's file input. The result comes back to the activity's
 * onActivityResult under one of the REQUEST_ codes, and the host hands it to the waiting callback.
 */
public class FileChooserHelper {
    /** 拍照，照片保存在 filePath */
    public static final int REQUEST_CAMERA = 272;
    /** 从相册选图 */
    public static final int REQUEST_ALBUM = 273;
    /** 选择单个文件 */
    public static final int REQUEST_FILE = 274;
    /** 取消选择 */
    public static final int REQUEST_CANCEL = 275;

    /** 网页等待的选择结果：多选（Android 5.0 起）与单选 */
    public static ValueCallback<Uri[]> chooserCallback;
    public static ValueCallback<Uri> fileCallback;
    /** 最近一次拍照或选图的文件路径 */
    public static String filePath;

    private final Activity activity;

    public FileChooserHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Goes straight to the image picker, with no camera choice.
     */
    public void prepareForFileCallback() {
        activity.startActivityForResult(pickImageIntent(), REQUEST_FILE);
    }

    /** 让用户在拍照与相册间选择；关掉选择框就是取消 */
    public void prepareForChooserCallback() {
        String[] items = {activity.getString(R.string.file_chooser_camera), activity.getString(R.string.file_chooser_album)};
        new AlertDialog.Builder(activity)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 is the camera item, matching the order of items above; any other
                        // index means the album.
                        if (which == 0) {
                            takePhoto();
                        } else {
                            activity.startActivityForResult(pickImageIntent(), REQUEST_ALBUM);
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        sendCancel();
                    }
                })
                .show();
    }

    private Intent pickImageIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    private void takePhoto() {
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), PhotoPicker.createImageFileName());
        // The path is stored before the camera starts, since the camera writes to this file
        // through EXTRA_OUTPUT instead of handing the picture back.
        filePath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = FileProvider24.getUriForFile(activity, file);
        FileProvider24.grantPermissions(activity, intent, uri);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /** The cancel is delivered like the other results, so the host answers the page in one place. */
    private void sendCancel() {
        try {
            // createPendingResult sends RESULT_CANCELED back to this activity's onActivityResult
            // under REQUEST_CANCEL; FLAG_ONE_SHOT lets it be sent only once.
            activity.createPendingResult(REQUEST_CANCEL, new Intent(),
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE).send(Activity.RESULT_CANCELED);
        } catch (PendingIntent.CanceledException e) {
            // If the pending result is already cancelled, nothing is delivered and only the trace
            // is printed.
            e.printStackTrace();
        }
    }
}
