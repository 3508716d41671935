/*
 * The subclass supplies refreshData and loadMore, which send requests using pageNo. When a page
 * arrives, the subclass calls showPage, and finishLoadingNoMoreData or finishLoading close the
 * indicators. isRefreshing is set by handleRefresh and handleLoadMore before they call the
 * subclass, and tells showPage and the finish helpers which gesture the data belongs to. The
 * layout must contain refresh_layout_view and refresh_recycler_view.
 */
package cn.ralteno.route.activity.common;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.util.UrlTokenUtil;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * Paged list screen: pull-down reloads page 1, and each load-more requests the next page of
 * PAGE_SIZE items.
 */
public abstract class RefreshListActivity extends BaseActivity implements OnRefreshListener, OnRefreshLoadMoreListener {
    private static final String TAG = "RefreshListActivity";

    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;

    /**
     * With 10, a load-more after page 1 asks for items 11 to 20.
     */
    protected static final int PAGE_SIZE = 10;  // 每页条数
    /**
     * Starts true, so a first load made before any gesture replaces the rows instead of appending
     * to them.
     */
    protected boolean isRefreshing = true; // 当前是否为下拉刷新

    protected int pageNo = 1;  // 当前页码
    protected int finishDelay = 500; // 结束刷新/加载的延迟（毫秒）

    @Override
    protected void initViews() {
        super.initViews();
        refreshLayout = findView(R.id.refresh_layout_view);
        recyclerView = findView(R.id.refresh_recycler_view);
        refreshLayout.setOnRefreshListener(this);         //触发事件
        refreshLayout.setOnLoadMoreListener(this);
        // A load-more starts by itself when the list is scrolled to its end.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true); //不足一页也可以加载更多
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        handleRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        handleLoadMore();
    }

    public abstract void refreshData();

    /**
     * The fields of a paged request for the signed-in user's own lists: token, pageNo, pageSize.
     */
    protected ArrayMap<String, String> userPageParams() {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("token", UrlTokenUtil.replaceToken(UrlTokenUtil.WILDCARD));
        // For example, after two load-mores pageNo is 3, giving pageNo=3 and pageSize=10.
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(PAGE_SIZE));
        return map;
    }

    /**
     * A refreshed page replaces the rows and a loaded one is added to them; an empty page ends
     * paging.
     */
    protected <T> void showPage(List<T> rows, List<T> page, RecyclerView.Adapter<?> adapter) {
        // rows must be the list the adapter displays; otherwise notifyDataSetChanged shows nothing
        // new.
        if (isRefreshing) {
            rows.clear();
        }
        rows.addAll(page);
        adapter.notifyDataSetChanged();
        // An empty page after a refresh resets the no-more-data flag instead of ending paging, and
        // the list is left empty because the rows were cleared.
        if (page.isEmpty()) {
            finishLoadingNoMoreData();
        }
    }

    public abstract void loadMore();

    protected void finishRefreshOrLoadMore() {
        if (isRefreshing) {
            // Both branches report the gesture as not successful and leave no-more-data off.
            refreshLayout.finishRefresh(finishDelay, false, Boolean.FALSE);
        } else {
            refreshLayout.finishLoadMore(finishDelay, false, false);
        }
    }

    private void handleLoadMore() {
        // Set before loadMore so the finish helpers called from it take the load-more branch.
        isRefreshing = false;
        // Incremented before the request, for example from 1 to 2, and not rolled back if the load
        // fails.
        this.pageNo++;
        // loadMore reads pageNo, so it sees the value just incremented.
        loadMore();
        // Runs as soon as loadMore returns, so the footer closes after finishDelay ms even if
        // data arrives later.
        refreshLayout.finishLoadMore(finishDelay);
    }

    private void handleRefresh() {
        isRefreshing = true;
        // Back to page 1, so the next load-more asks for page 2.
        this.pageNo = 1;
        refreshData();
        // Like load-more, the header closes after finishDelay whether or not the response has
        // come.
        refreshLayout.finishRefresh(finishDelay);
    }

    protected void finishLoadingNoMoreData() {
        // After a refresh, the no-more-data state is cleared so load-more works again. After a
        // load-more, the footer shows that nothing is left.
        if (!isRefreshing) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.setNoMoreData(false);
        }
    }

    /**
     * Closes the indicator without touching the no-more-data state.
     */
    protected void finishLoading() {
        if (isRefreshing) {
            refreshLayout.finishRefresh(finishDelay);
        } else {
            refreshLayout.finishLoadMore(finishDelay);
        }
    }


}
