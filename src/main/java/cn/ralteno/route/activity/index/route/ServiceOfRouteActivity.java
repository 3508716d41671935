/*
 * Hosts a RecommendFragment in the activity's content frame. start launches this screen from
 * another activity, onCreate sets the layout and runs initPage, and initViews attaches the
 * fragment only when the fragment manager has none in that frame.
 */
package cn.ralteno.route.activity.index.route;

import android.content.Intent;
import android.os.Bundle;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.activity.index.main.RecommendFragment;
import cn.ralteno.route.util.DeviceUtils;

public class ServiceOfRouteActivity extends BaseActivity  {

    public static void start(BaseActivity activity) {
        Intent intent = new Intent(activity, ServiceOfRouteActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initViews() {
        RecommendFragment recommendFragment = (RecommendFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame);
        // After the activity is recreated, the fragment manager restores the fragment already in
        // contentFrame, so a new one is added only when none is found; otherwise two would stack.
        if (recommendFragment == null) {
            // Create the fragment
            recommendFragment = RecommendFragment.newInstance();
            DeviceUtils.addFragment(getSupportFragmentManager(), recommendFragment, R.id.contentFrame);
        }
    }

    @Override
    protected boolean shouldUseFakeStatusBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initPage so that R.id.contentFrame exists before any page setup
        // runs.
        setContentView(R.layout.activity_blog);
        initPage();
    }
}
