/*
 * Shows recommended blogs as a paged list. loadBlogs sends pageIndex and PAGE_SIZE to
 * RecommendRequest, and onBlogsLoaded either replaces the rows after a refresh or appends them
 * after a load-more. Tapping a row opens BlogDetailActivity; tapping its follow button sends a
 * follow or unfollow through AttentionLoader, chosen by the row's current flag. Both attention
 * callback interfaces end in showAttention, which flips the flag on the row saved in attentionBlog
 * and redraws the list.
 */
package cn.ralteno.route.activity.blog;

import android.os.Bundle;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.activity.common.BaseListFragment;
import cn.ralteno.route.activity.index.main.BlogListContract;
import cn.ralteno.route.activity.login.LoginActivity;
import cn.ralteno.route.adapter.BlogOfRecommendAdapter;
import cn.ralteno.route.adapter.BlogOfRecommendDelegate;
import cn.ralteno.route.bean.BlogOfRecommendBean;
import cn.ralteno.route.bean.UserBean;
import cn.ralteno.route.network.AttentionLoader;
import cn.ralteno.route.network.RecommendRequest;
import cn.ralteno.route.util.EmptyItemCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 专栏列表：推荐的专栏分页加载，点击进入专栏详情；行内按钮关注或取消关注该专栏
 */
public class BlogFragment extends BaseListFragment implements BlogListContract.AttentionCallback,
        BlogOfRecommendDelegate.AttentionClickListener, BlogCallbacks.AttentionCallback, BlogCallbacks.RefreshCallback {

    /**
     * Argument key read in initHeaderIfNeeded; when it is false, the adapter gets false instead of
     * this fragment as its follow listener.
     */
    private static final String WITH_ATTENTION = "withAttention";
    /**
     * The adapter renders this same list, so rows change by editing it and then calling
     * notifyDataSetChanged.
     */
    private List<BlogOfRecommendBean> blogs = new ArrayList<>();
    private BlogOfRecommendAdapter adapter;
    private RecommendRequest presenter;
    private AttentionLoader attentionPresenter = new AttentionLoader(this, this);
    /** The row whose follow button was tapped last. */
    private BlogOfRecommendBean attentionBlog;

    /**
     * withAttention true makes this fragment the adapter's follow-click listener; false passes
     * false to the other constructor.
     */
    public static BlogFragment newInstance(boolean withAttention) {
        BlogFragment fragment = new BlogFragment();
        Bundle args = new Bundle();
        args.putBoolean(WITH_ATTENTION, withAttention);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_refresh_recycler_view_gray_bg;
    }

    @Override
    protected void initHeaderIfNeeded() {
        super.initHeaderIfNeeded();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // getArguments is read without a null check, so the fragment is meant to be created
        // through newInstance.
        adapter = getArguments().getBoolean(WITH_ATTENTION)
                ? new BlogOfRecommendAdapter(blogs, (BaseActivity) getActivity(), this)
                : new BlogOfRecommendAdapter(blogs, (BaseActivity) getActivity(), false);
        recyclerView.setAdapter(adapter);
        // loadBlogs uses presenter, so it relies on this method having run first.
        presenter = new RecommendRequest(this);
    }

    @Override
    protected void initData() {
        super.initData();
        adapter.setItemListener(new EmptyItemCallback() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                // position is used directly as an index into blogs, which matches only while the
                // adapter shows no extra header rows.
                BlogDetailActivity.start((BaseActivity) getActivity(), "1", blogs.get(position).getId());
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadBlogs();
    }

    /**
     * Refresh and load-more send the same request; the page asked for is whatever pageIndex holds
     * at that moment.
     */
    @Override
    public void refreshData() {
        loadBlogs();
    }

    @Override
    public void loadMoreData() {
        loadBlogs();
    }

    /**
     * For example, pageIndex 2 with PAGE_SIZE 10 sends pageNo=2 and pageSize=10.
     */
    private void loadBlogs() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("pageNo", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        presenter.getRecommendBlogs(params);
    }

    @Override
    public void onBlogsLoaded(List<BlogOfRecommendBean> list) {
        // After a refresh the old rows are dropped first, so the new page replaces them instead of
        // doubling them.
        if (isRefreshing) {
            blogs.clear();
        }
        // An empty page marks the end of paging; the addAll below then adds nothing.
        if (list.isEmpty()) {
            finishWithNoMoreData();
        }
        blogs.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBlogsEmpty() {
        // Only closes the refresh or load-more indicator; the rows already shown stay.
        finishLoading();
    }

    @Override
    public void onAttentionClick(View view, int position) {
        // When the user is not logged in, the login screen opens and no request is sent, so the
        // row keeps its state.
        if (!LoginActivity.isLoggedIn()) {
            LoginActivity.start(this);
            return;
        }
        // Saved so that the answer, which arrives later, knows which row to update.
        attentionBlog = blogs.get(position);
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("id", attentionBlog.getId());
        params.put("token", UserBean.newInstance().getToken());
        // The row's current flag picks the request: a followed row is unfollowed and any other row
        // is followed.
        if (attentionBlog.isAttention()) {
            attentionPresenter.unfollow(params);
        } else {
            attentionPresenter.follow(params);
        }
    }

    private void showAttention(boolean attention) {
        // Changes the bean held in blogs; notifyDataSetChanged then redraws every row, not only
        // this one.
        attentionBlog.setAttention(attention);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAttentionAdded() {
        showAttention(true);
    }

    @Override
    public void onAttentionCancelled() {
        showAttention(false);
    }

    @Override
    public void onFollowed() {
        showAttention(true);
    }

    @Override
    public void onUnfollowed() {
        showAttention(false);
    }
}
