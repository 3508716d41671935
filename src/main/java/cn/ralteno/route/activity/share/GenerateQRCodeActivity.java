/*
 * Hosts QRCodeFragment, which draws a QR code for the url passed to start. initViews adds the
 * fragment only when the container is empty. After recreation, a fragment the FragmentManager
 * restored is reused instead of being covered by a second one.
 */
package cn.ralteno.route.activity.share;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.util.DeviceUtils;
import cn.ralteno.route.util.PermissionUtils;

public class GenerateQRCodeActivity extends BaseActivity {

    public static final String EXTRA_URL = "url";

    public static void start(BaseActivity activity, String url) {
        Intent intent = new Intent(activity, GenerateQRCodeActivity.class);
        intent.putExtra(EXTRA_URL, url);
        activity.startActivity(intent);
    }

    @Override
    protected void initViews() {
        QRCodeFragment fragment = (QRCodeFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // Null when the activity was started without the extra; QRCodeFragment then gets a null
        // url and draws no code.
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (fragment == null) {
            fragment = QRCodeFragment.newInstance(url);
            DeviceUtils.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_qrcode);
        initPage();
    }

    @Override
    protected boolean shouldUseFakeStatusBar() {
        return true;
    }

    /**
     * QRCodeFragment asks for the storage permission through PermissionUtils on this activity, so
     * the answer arrives here and is passed on.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
