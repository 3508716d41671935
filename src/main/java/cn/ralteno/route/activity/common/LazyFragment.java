/*
 * Switches on lazy mode and runs loadData on the first onLazyLoad only, as isFirstLoad is cleared
 * before the call.
 */
package cn.ralteno.route.activity.common;

/**
 * @Description: 懒加载 -- 支持ViewPager 切换Fragment并加载数据
 */

public abstract class LazyFragment extends CommonFragment {

    @Override
    protected void onLazyLoad() {
        if (isFirstLoad) {
            isFirstLoad = false;
            loadData();
        }
    }

    @Override
    protected boolean isLazyLoadEnabled() {
        return true;
    }

    public abstract void loadData();
}
