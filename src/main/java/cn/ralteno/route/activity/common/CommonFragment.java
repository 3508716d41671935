package cn.ralteno.route.activity.common;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.ralteno.route.R;

/**
 * Base fragment that keeps one inflated root view for the fragment's lifetime and can defer its
 * first load until the page is shown to the user.
 */
public abstract class CommonFragment extends Fragment {
    /**
     * 界面UI更新依赖于此对象。
     */
    protected Activity activity;

    /**
     * 界面UI更新依赖于此对象。
     */
    protected View rootView;
    protected ViewGroup headerRootLayout;
    protected TextView headerBackView;
    protected TextView headerTitleView;
    protected TextView attentionView;

    /**
     * 沉浸式状态栏。
     */
    protected com.gyf.immersionbar.ImmersionBar immersionBar;

    /**
     * 懒加载延迟加载标记位。
     */
    protected boolean isFirstLoad = true;

    /**
     * 懒加载0：fragment是否可见;
     */
    protected boolean isVisibleToUser;

    /**
     * 懒加载1：是否还需要执行懒加载;
     */
    protected boolean needsLazyLoad;

    /**
     * 懒加载2.fragment的视图是否已经加载完成;
     */
    protected boolean isViewCreated;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and initViews runs only once; when the view is recreated, the
        // cached view is reused. It must first be detached from its old parent, because a view
        // with a parent cannot be added again.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            initViews();
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // In lazy mode this only records that the view exists; onLazyLoad waits until
        // setUserVisibleHint reports the page visible. Otherwise it runs right away.
        if (isLazyLoadEnabled()) {
            needsLazyLoad = true;
            isViewCreated = true;
            checkLazyLoad();
        } else {
            onLazyLoad();
            if (shouldUseImmersionBar() && immersionBar == null) {
                initImmersionBar();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            this.isVisibleToUser = true;
            onVisibleToUser();
        } else {
            this.isVisibleToUser = false;
            onInvisibleToUser();
        }
    }

    /**
     * Does nothing until both visibility and view creation have happened, in either order.
     * Clearing needsLazyLoad first means onLazyLoad runs at most once per view creation.
     */
    private void checkLazyLoad() {
        if (isVisibleToUser) {
            if (needsLazyLoad) {
                needsLazyLoad = false;
                onLazyLoad();
            }
            // The null check keeps the bar from being built twice for one fragment instance.
            if (isViewCreated && shouldUseImmersionBar() && immersionBar == null) {
                initImmersionBar();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (immersionBar != null) {
            com.gyf.immersionbar.ImmersionBar.destroy(this);
        }
    }

    protected void initViews() {
        initHeaderIfNeeded();
        initData();
    }

    protected void initHeaderIfNeeded() {
        if (hasHeader()) {
            initHeader();
        }
    }

    /** 子类如不覆写，则默认返回 false */
    protected boolean hasHeader() {
        return false;
    }

    protected abstract int getLayoutId();


    protected void initData() {

    }

    /** 头部栏  * * */
    protected void initHeader() {
        headerRootLayout = findRootViewById(R.id.header_root_ll);
        headerTitleView = findRootViewById(R.id.header_title_tv);
        // Any layout whose hasHeader returns true must contain header_back_tv, or the next line
        // throws.
        headerBackView = findRootViewById(R.id.header_back_tv);
        headerBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // When reached from initViews on first creation, immersionBar is still null, because it is
        // created later in onViewCreated or checkLazyLoad.
        if (headerRootLayout != null && immersionBar != null) {
            com.gyf.immersionbar.ImmersionBar.setTitleBar(getActivity(), headerRootLayout);
        }
    }

    protected void initHeaderWithAttention() {
        initHeader();
        attentionView = findRootViewById(R.id.header_button_of_attention_tv);
    }

    /** 是否初始化沉浸式状态栏，子类如不覆写，则在 Android 8.0 以下返回 true */
    protected boolean shouldUseImmersionBar() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
    }

    protected void initImmersionBar() {
        immersionBar = com.gyf.immersionbar.ImmersionBar.with(this); //所有子类都将继承这些相同的属性
        immersionBar
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.colorPrimary)
                .keyboardEnable(true)
                .navigationBarWithKitkatEnable(false)
                .init();
    }

    /** Fragment 对用户可见时调用 */
    protected void onVisibleToUser() {
        checkLazyLoad();
    }

    /** 是否使用懒加载模式,返回false，默认不使用 */
    protected boolean isLazyLoadEnabled() {
        return false;
    }

    /** 视图创建后的加载操作；懒加载模式时为用户真正可见时的操作 */
    protected void onLazyLoad() {

    }

    /** Fragment 对用户不可见时调用 */
    protected void onInvisibleToUser() {

    }

    /** 在根布局中查找控件 */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findRootViewById(int idRes) {
        // Valid only after onCreateView has set rootView. A wrong T fails with ClassCastException
        // at the caller.
        return (T) rootView.findViewById(idRes);
    }

    /** 在宿主 Activity 中查找控件 */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findActivityViewById(@IdRes int idRes) {
        return (T) activity.findViewById(idRes);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity.
        activity = (Activity) context;
    }
}
