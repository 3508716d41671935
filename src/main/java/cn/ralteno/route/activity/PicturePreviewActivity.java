/*
 * Opens a swipeable full-screen pager over a list of image URLs, starting at the tapped one. Both
 * start methods build the same intent, and initViews reads the URLs and the start position back
 * from it.
 */
package cn.ralteno.route.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.viewpager.widget.ViewPager;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.adapter.PreviewPicPagerAdapter;

import java.util.ArrayList;

/**
 * 图片预览：左右滑动查看图片，从点击的那张开始
 */
public class PicturePreviewActivity extends BaseActivity {

    public static final String EXTRA_URLS = "urls";
    public static final String EXTRA_POSITION = "position";

    /**
     * Both start methods use this, so the extras keys are set in one place.
     */
    private static Intent createIntent(BaseActivity activity, ArrayList<String> urls, int position) {
        Intent intent = new Intent(activity, PicturePreviewActivity.class);
        intent.putStringArrayListExtra(EXTRA_URLS, urls);
        intent.putExtra(EXTRA_POSITION, position);
        return intent;
    }

    public static void start(BaseActivity activity, ArrayList<String> urls, int position) {
        activity.startActivity(createIntent(activity, urls, position));
    }

    /**
     * 点击的图片作为共享元素过渡到预览页
     */
    public static void startWithTransition(BaseActivity activity, ArrayList<String> urls, int position, View view) {
        // The shared element name "picture" has to match the transition name of the matching view
        // in the preview layout for the animation to link the two.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, "picture");
        activity.startActivity(createIntent(activity, urls, position), options.toBundle());
    }

    @Override
    protected void initViews() {
        ViewPager viewPager = findView(R.id.view_pager);
        viewPager.setAdapter(new PreviewPicPagerAdapter(this, getIntent().getStringArrayListExtra(EXTRA_URLS)));
        // A missing position extra falls back to the first picture.
        viewPager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_preview);
        initPage();
    }
}
