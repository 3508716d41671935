/*
 * Asks for the camera permission, then opens the zxing CaptureActivity and waits for its result. A
 * scanned network URL opens InfoBrowserActivity and closes this screen. Any other text is shown in
 * scan_result_tv. A denied permission, a cancelled scan or a failed decode all finish the screen,
 * so it stays open only to show scanned text that is not a link.
 */
package cn.ralteno.route.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.URLUtil;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.util.PermissionUtils;
import cn.ralteno.route.util.ToastHelper;

import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * 扫码：取得相机权限后打开扫码界面，扫到链接用内置浏览器打开，其他内容直接显示
 */
public class ScanCodeActivity extends BaseActivity {

    /**
     * Request code for the capture screen; onActivityResult ignores results that carry any other
     * code.
     */
    public static final int REQUEST_SCAN = 1;

    public static void start(BaseActivity activity) {
        activity.startActivity(new Intent(activity, ScanCodeActivity.class));
    }

    @Override
    protected void initData() {
        // Runs once, from initPage in onCreate; when the permission is granted, the capture screen
        // opens at once, on top of this layout.
        PermissionUtils.getInstance().requestPermissionsWithCallback(this, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                startActivityForResult(new Intent(ScanCodeActivity.this, CaptureActivity.class), REQUEST_SCAN);
            }

            @Override
            public void onDenied() {
                ToastHelper.getAppInstance().show("没有相机权限，无法扫码");
                finish();
            }
        }, Manifest.permission.CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the answer to PermissionUtils, the object holding the callback registered in
        // initData.
        PermissionUtils.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SCAN) {
            return;
        }
        // Pressing back in the capture screen gives a non-OK result or no data, and this screen
        // then closes too instead of staying empty.
        if (resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            finish();
            return;
        }
        Bundle bundle = data.getExtras();
        // CodeUtils reports decode success apart from resultCode, so an OK result can still carry
        // a failed parse.
        if (bundle.getInt(CodeUtils.RESULT_TYPE) != CodeUtils.RESULT_SUCCESS) {
            ToastHelper.getAppInstance().show("解析二维码失败");
            finish();
            return;
        }
        String result = bundle.getString(CodeUtils.RESULT_STRING);
        // URLUtil.isNetworkUrl is true only for http and https URLs, so plain text such as a
        // product number goes to the else branch and stays on screen.
        if (URLUtil.isNetworkUrl(result)) {
            InfoBrowserActivity.start(this, result, "");
            finish();
        } else {
            ((TextView) findView(R.id.scan_result_tv)).setText(result);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code);
        initPage();
    }
}
