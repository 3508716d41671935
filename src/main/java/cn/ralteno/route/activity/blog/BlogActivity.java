/*
 * Hosts the column page in one activity: start launches it with no extras, onCreate sets the
 * layout and calls initPage, and initViews places a BlogFragment created with true into the
 * content frame.
 */
package cn.ralteno.route.activity.blog;

import android.content.Intent;
import android.os.Bundle;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.util.DeviceUtils;

/**
 * 专栏页
 */
public class BlogActivity extends BaseActivity {

    /**
     * 启动加载专栏页
     *
     * @param activity 跳转Activity
     */
    public static void start(BaseActivity activity) {
        Intent intent = new Intent(activity, BlogActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initViews() {
        BlogFragment blogFragment = (BlogFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // A fragment already in the frame, such as one the fragment manager restored, is kept, so
        // no second copy is added on top of it.
        if (blogFragment == null) {
            // Create the fragment
            blogFragment = BlogFragment.newInstance(true);
            DeviceUtils.addFragment(getSupportFragmentManager(), blogFragment, R.id.contentFrame);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog);
        initPage();
    }

    @Override
    protected boolean shouldUseFakeStatusBar() {
        return true;
    }
}
