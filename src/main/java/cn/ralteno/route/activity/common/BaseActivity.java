/*
 * Base for the app's screens. After the subclass's onCreate, onPostCreate sets up the status bar,
 * and a subclass can return true from shouldUseFakeStatusBar to let content run under a
 * transparent bar. The initHeader family binds the shared title bar views by fixed ids and wires
 * the back button. initAttentionHeader and initWebHeader first call initHeader and then adjust
 * what it set.
 */
package cn.ralteno.route.activity.common;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;

import cn.ralteno.route.R;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Base screen. A subclass sets its layout in onCreate and then calls initPage, which runs
 * initViews, initData and initListeners in that order.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * 标题栏，initHeader 之后可用
     */
    protected View headerRoot;
    /**
     * Set by initHeader and null before that, so a subclass must call one of the header
     * initialisers before using it.
     */
    protected TextView headerTitle;
    /**
     * 标题栏上的关注按钮，initAttentionHeader 之后可用
     */
    protected CheckBox attentionCheckBox;

    /**
     * Runs after the subclass's onCreate, so the layout is already set.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initStatusBar();
    }

    /** 子类在 setContentView 之后调用 */
    protected void initPage() {
        initViews();
        initData();
        initListeners();
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void initListeners() {
    }

    /**
     * 页面内容（通常是自带标题栏的 Fragment）是否延伸到透明状态栏下，默认 false
     */
    protected boolean shouldUseFakeStatusBar() {
        return false;
    }

    /** 沉浸式状态栏：只有延伸到状态栏下的页面才需要设置 */
    protected void initStatusBar() {
        // False by default, so nothing happens here and the status bar keeps the theme's look.
        if (shouldUseFakeStatusBar()) {
            ImmersionBar.with(this).transparentStatusBar().init();
        }
    }

    /** 头部栏：返回按钮关闭页面 */
    protected void initHeader() {
        // These ids must exist in the subclass's layout; findViewById returns null otherwise, and
        // the setOnClickListener call below then throws NullPointerException.
        headerRoot = findView(R.id.header_root_ll);
        headerTitle = findView(R.id.header_title_tv);
        findView(R.id.header_back_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Under a transparent status bar the header is padded down by the bar's height.
        if (shouldUseFakeStatusBar()) {
            ImmersionBar.setTitleBar(this, headerRoot);
        }
    }

    /** 带关注按钮的头部栏 */
    protected void initAttentionHeader() {
        initHeader();
        attentionCheckBox = findView(R.id.header_button_of_attention_tv);
        // The layout may keep it hidden; only screens that call this method show it.
        attentionCheckBox.setVisibility(View.VISIBLE);
    }

    /** 网页头部栏：返回按钮与系统返回键相同，网页可先回退自己的历史 */
    protected void initWebHeader() {
        initHeader();
        // Replaces the listener set by initHeader, so the back button runs onBackPressed, which a
        // subclass such as BaseWebViewActivity routes through the page history.
        findView(R.id.header_back_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Generic so callers can assign the result without a cast; a wrong type at the call site fails
     * with ClassCastException at run time.
     */
    protected <T extends View> T findView(@IdRes int id) {
        return findViewById(id);
    }
}
