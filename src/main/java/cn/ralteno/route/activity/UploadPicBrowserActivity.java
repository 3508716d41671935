package cn.ralteno.route.activity;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.activity.common.BaseWebViewActivity;
import cn.ralteno.route.util.FileChooserHelper;
import cn.ralteno.route.util.FilePathUtil;

import java.io.File;

/**
 * Shows a web page whose file inputs open a picker through FileChooserHelper. FileChooserClient
 * keeps the WebView's pending callback in FileChooserHelper's static fields: chooserCallback for
 * the Uri[] form and fileCallback for the single-Uri form. onActivityResult sends each request
 * code to a handler that converts the picked content into a file Uri, or passes null. Passing null
 * with a cleared callback ends the request, so the page can ask again.
 */
public class UploadPicBrowserActivity extends BaseWebViewActivity {
    /**
     * The URL travels as the url extra.
     */
    public static void start(BaseActivity baseActivity, String url) {
        Intent intent = new Intent(baseActivity, UploadPicBrowserActivity.class);
        intent.putExtra("url", url);
        baseActivity.startActivity(intent);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Replaces the WebView's chrome client so that file input requests reach
        // FileChooserHelper.
        webView.setWebChromeClient(new FileChooserClient(new FileChooserHelper(this)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 273 and 274 carry a picked item in the Intent. Code 272 relies on
        // FileChooserHelper.filePath. Code 275 cancels whichever callback is pending.
        switch (requestCode) {
            case 272:
                handleChooserResult(resultCode);
                break;
            case 273:
                handleFileResult(resultCode, data);
                break;
            case 274:
                handleFileResult(resultCode, data);
                break;
            case 275:
                toggleOrientation();
                break;
            default:
                break;
        }

    }


    private void handleFileResult(int resultCode, Intent data) {
        // The Uri[] callback takes priority. The single-Uri callback is used only when no Uri[]
        // callback is pending.
        if (FileChooserHelper.chooserCallback != null) {
            // A missing Intent or a result other than RESULT_OK counts as no selection.
            Uri uri = (data == null || resultCode != RESULT_OK) ? null : data.getData();
            if (uri != null) {
                String path = FilePathUtil.getPath(this, uri);
                // The content Uri is resolved to a path and rewrapped as a file Uri, so the page
                // receives a file URI.
                uri = Uri.fromFile(new File(path));
                FileChooserHelper.chooserCallback.onReceiveValue(new Uri[]{uri});
                // The path is remembered in FileChooserHelper.filePath as well.
                FileChooserHelper.filePath = path;
                Log.d("BaseWebViewActivity", "onActivityResult: " + path);
            } else {
                // Passing null tells the WebView the choice was cancelled. Clearing the field
                // marks no request as pending.
                FileChooserHelper.chooserCallback.onReceiveValue(null);
                FileChooserHelper.chooserCallback = null;
            }
        } else {
            if (FileChooserHelper.fileCallback != null) {
                Uri uri = (data == null || resultCode != RESULT_OK) ? null : data.getData();
                if (uri != null) {
                    String path = FilePathUtil.getPath(this, uri);
                    uri = Uri.fromFile(new File(path));
                    FileChooserHelper.fileCallback.onReceiveValue(uri);
                    Log.d("BaseWebViewActivity", "onActivityResult: " + path);
                } else {
                    FileChooserHelper.fileCallback.onReceiveValue(null);
                    FileChooserHelper.fileCallback = null;
                }
            }
        }
    }

    /**
     * Ignores the Intent and builds the Uri from the path already stored in
     * FileChooserHelper.filePath.
     */
    private void handleChooserResult(int resultCode) {
        if (FileChooserHelper.chooserCallback != null) {
            if (resultCode == RESULT_OK) {
                String filePath = FileChooserHelper.filePath;
                Uri uri = Uri.fromFile(new File(filePath));
                FileChooserHelper.chooserCallback.onReceiveValue(new Uri[]{uri});
                Log.d("BaseWebViewActivity", "onActivityResult: " + filePath);
            } else {
                FileChooserHelper.chooserCallback.onReceiveValue(null);
                FileChooserHelper.chooserCallback = null;
            }
        } else {
            if (FileChooserHelper.fileCallback != null) {
                if (resultCode == RESULT_OK) {
                    String filePath = FileChooserHelper.filePath;
                    Uri uri = Uri.fromFile(new File(filePath));
                    FileChooserHelper.fileCallback.onReceiveValue(uri);
                    Log.d("BaseWebViewActivity", "onActivityResult: " + filePath);
                } else {
                    FileChooserHelper.fileCallback.onReceiveValue(null);
                    FileChooserHelper.fileCallback = null;
                }
            }
        }

    }

    /**
     * 取消文件选择，回调空结果
     */
    private void toggleOrientation() {
        // Cancels only one pending request, checking the single-Uri callback first.
        if (FileChooserHelper.fileCallback != null) {
            FileChooserHelper.fileCallback.onReceiveValue(null);
            FileChooserHelper.fileCallback = null;
        } else if (FileChooserHelper.chooserCallback != null) {
            FileChooserHelper.chooserCallback.onReceiveValue(null);
            FileChooserHelper.chooserCallback = null;
        }
    }

    /**
     * Receives file requests from the page and stores the WebView's callback in
     * FileChooserHelper's static fields. The activity's result handlers then complete it.
     */
    public class FileChooserClient extends WebChromeClient {
        private static final String TAG = "MyWebChromeClient";
        private FileChooserHelper chooser;

        public FileChooserClient(FileChooserHelper chooser) {
            this.chooser = chooser;
        }

        /**
         * This overload prepares FileChooserHelper for the single-Uri form before storing the
         * callback.
         */
        public void openFileChooser(ValueCallback<Uri> fileCallback) {
            chooser.prepareForFileCallback();
            FileChooserHelper.fileCallback = fileCallback;
            Log.d(TAG, "openFileChooser: 被调用几次？");
        }

        // 网页请求选择文件时调用
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

            // The superclass result is discarded. This method returns its own value.
            super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            chooser.prepareForChooserCallback();
            // Stored so that onActivityResult can complete the request later.
            FileChooserHelper.chooserCallback = filePathCallback;
            Log.d(TAG, "onShowFileChooser: 被调用几次？");
            // Returning true tells the WebView that this client will call filePathCallback itself.
            return true;
        }

        /**
         * These overloads prepare for the chooser form but store the callback in fileCallback, so
         * it is answered with a single Uri.
         */
        public void openFileChooser(ValueCallback fileCallback, String acceptType) {
            chooser.prepareForChooserCallback();
            FileChooserHelper.fileCallback = fileCallback;
        }

        public void openFileChooser(ValueCallback<Uri> fileCallback, String acceptType, String capture) {
            chooser.prepareForChooserCallback();
            FileChooserHelper.fileCallback = fileCallback;
        }

    }
}
