/*
 * Opens a route's detail screen. start packs the chosen MapOfRouteBean into the launching intent.
 * onCreate inflates a frame layout and places a RouteDetailMapFragment built from that extra
 * inside it. Permission results are relayed to the shared PermissionUtils instance.
 */
package cn.ralteno.route.activity.index.map;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.bean.MapOfRouteBean;
import cn.ralteno.route.util.DeviceUtils;
import cn.ralteno.route.util.PermissionUtils;

public class RouteOfDetailActivity extends BaseActivity {
    public static final String EXTRA_BEAN = "bean";

    public static void start(BaseActivity activity, MapOfRouteBean bean) {
        Intent intent = new Intent(activity, RouteOfDetailActivity.class);
        // The bean travels as an intent extra and is read back in initViews with
        // getParcelableExtra.
        intent.putExtra(EXTRA_BEAN, bean);
        activity.startActivity(intent);
    }

    @Override
    protected void initViews() {
        RouteDetailMapFragment detailMapFragment = (RouteDetailMapFragment)getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // After recreation the fragment manager may already hold the fragment in contentFrame, so
        // a new one is added only when none is found, avoiding a duplicate.
        if(detailMapFragment == null){
            detailMapFragment = RouteDetailMapFragment.newInstance(getIntent().getParcelableExtra(EXTRA_BEAN));
            DeviceUtils.addFragment(getSupportFragmentManager(), detailMapFragment, R.id.contentFrame);
        }
    }

    @Override
    protected boolean shouldUseFakeStatusBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because initViews places the fragment in its contentFrame.
        setContentView(R.layout.common_frame_layout);
        initViews();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets PermissionUtils complete permission requests made from this screen.
        PermissionUtils.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
