/*
 * Hosts the column detail page: start puts the column type and id into the intent, and initViews
 * reads them back and hands them to a new BlogDetailFragment when the content frame holds none.
 */
package cn.ralteno.route.activity.blog;

import android.content.Intent;
import android.os.Bundle;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.util.DeviceUtils;

/**
 * 专栏详情页
 */
public class BlogDetailActivity extends BaseActivity {

    /**
     * BlogDetailFragment.newInstance stores its arguments under these same keys, so the activity
     * and the fragment share them.
     */
    public static final String BLOG_TYPE = "blogType";

    public static final String BLOG_ID = "blogId";

    /**
     * 启动加载专栏页
     *
     * @param activity 跳转Activity
     * @param blogType 用于判断点击的专栏类型
     * @param blogId   用于判断点击的专栏
     */
    public static void start(BaseActivity activity, String blogType, String blogId) {
        Intent intent = new Intent(activity, BlogDetailActivity.class);
        intent.putExtra(BLOG_TYPE, blogType);
        intent.putExtra(BLOG_ID, blogId);
        activity.startActivity(intent);
    }

    @Override
    protected void initViews() {
        super.initViews();
        Intent intent = getIntent();
        String blogType = intent.getStringExtra(BLOG_TYPE);
        String blogId = intent.getStringExtra(BLOG_ID);

        BlogDetailFragment blogDetailFragment = (BlogDetailFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // An existing fragment keeps its own arguments, so the intent extras are used only when a
        // new fragment is built.
        if (blogDetailFragment == null) {
            // Create the fragment
            blogDetailFragment = BlogDetailFragment.newInstance(blogType, blogId);
            DeviceUtils.addFragment(getSupportFragmentManager(), blogDetailFragment, R.id.contentFrame);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_detail);
        initPage();
    }

    @Override
    protected boolean shouldUseFakeStatusBar() {
        return true;
    }
}
