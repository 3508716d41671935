/*
 * Only the status bar set-up changes: pages that extend under the bar keep BaseActivity's
 * transparent bar, and all other pages get a solid coloured bar.
 */
package cn.ralteno.route.activity.common;

import cn.ralteno.route.R;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Screen whose status bar takes the colour of its title bar, with the content laid out below it.
 */
public class StatusBarActivity extends BaseActivity {

    @Override
    protected void initStatusBar() {
        if (shouldUseFakeStatusBar()) {
            super.initStatusBar();
        } else {
            // fitsSystemWindows(true) pads the content by the bar's height, so the title bar is
            // not covered by it.
            ImmersionBar.with(this).statusBarColor(R.color.header_background).fitsSystemWindows(true).init();
        }
    }
}
