/*
 * Adds pull-to-refresh and paged load-more to CommonFragment. A pull resets pageIndex to 1 and
 * calls refreshData; reaching the bottom advances pageIndex and calls loadMoreData; each closes
 * its indicator after finishDelay ms once that call returns. isRefreshing records the last
 * gesture, so the finish helpers know whether to close the header or the footer.
 */
package cn.ralteno.route.activity.common;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public abstract class BaseListFragment extends CommonFragment implements OnRefreshListener, OnRefreshLoadMoreListener {
    private static final String TAG = "BaseListFragment";

    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;

    protected static final int PAGE_SIZE = 10;  // 每页条数
    /**
     * Starts true, so finish helpers called before any gesture act on the header.
     */
    protected boolean isRefreshing = true; // 当前是否为下拉刷新
    protected int pageIndex = 1;  // 当前页码
    protected int finishDelay = 100; // 结束刷新/加载的延迟（毫秒）

    @Override
    protected void initHeaderIfNeeded() {
        super.initHeaderIfNeeded();
        // Runs after super so any header is set up first; both ids must exist in the subclass
        // layout, otherwise the lookups return null and the listener calls below throw.
        refreshLayout = findRootViewById(R.id.refresh_layout_view);
        recyclerView = findRootViewById(R.id.refresh_recycler_view);
        refreshLayout.setOnRefreshListener(this);         //触发事件
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableAutoLoadMore(true);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Closes the current indicator as failed, after finishDelay ms, without marking the end of
     * data.
     */
    protected void finishRefreshOrLoadMore() {
        if (isRefreshing) {
            refreshLayout.finishRefresh(finishDelay, false, Boolean.FALSE);
        } else {
            refreshLayout.finishLoadMore(finishDelay, false, false);
        }
    }

    protected void finishWithNoMoreData() {
        if (!isRefreshing) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // After a refresh, clears any earlier no-more-data state so the footer can load
            // further pages again.
            refreshLayout.setNoMoreData(false);
        }
    }

    protected void finishLoading() {
        if (isRefreshing) {
            refreshLayout.finishRefresh(finishDelay);
        } else {
            refreshLayout.finishLoadMore(finishDelay);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        handleLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        handleRefresh();
    }

    private void handleLoadMore() {
        isRefreshing = false;
        // E.g. after a refresh (page 1), two load-mores give pageIndex 3.
        this.pageIndex++;
        loadMoreData();
        refreshLayout.finishLoadMore(finishDelay);
    }

    private void handleRefresh() {
        isRefreshing = true;
        this.pageIndex = 1;
        refreshData();
        refreshLayout.finishRefresh(finishDelay);
    }

    public abstract void refreshData();

    public abstract void loadMoreData();
}
