/*
 * Lists the blogs the user follows, loading pages through AttentionLoader into a list shared with
 * the adapter, and opens BlogDetailActivity for the tapped blog. First load, refresh and load-more
 * all send the same request built by userPageParams, and every answer goes through showPage.
 */
package cn.ralteno.route.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.blog.BlogCallbacks;
import cn.ralteno.route.activity.blog.BlogDetailActivity;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.activity.common.RefreshListActivity;
import cn.ralteno.route.adapter.BlogOfRecommendAdapter;
import cn.ralteno.route.bean.BlogOfRecommendBean;
import cn.ralteno.route.network.AttentionLoader;
import cn.ralteno.route.util.EmptyItemCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注：关注的博客，点击打开博客
 */
public class PersonOfAttentionActivity extends RefreshListActivity implements BlogCallbacks.ArticleCallback {
    /**
     * The same list object is handed to the adapter, so adapter positions index straight into it
     * in the click listener.
     */
    private List<BlogOfRecommendBean> blogs = new ArrayList<>();
    private BlogOfRecommendAdapter adapter;
    private AttentionLoader presenter;

    public static void start(BaseActivity activity) {
        activity.startActivity(new Intent(activity, PersonOfAttentionActivity.class));
    }

    private void requestList() {
        // presenter is created in initViews, so initData, refresh and load-more all need that
        // method to have run.
        presenter.handle(userPageParams());
    }

    @Override
    public void onBlogsLoaded(List<BlogOfRecommendBean> list) {
        showPage(blogs, list, adapter);
    }

    @Override
    public void onBlogsEmpty() {
    }

    @Override
    protected void initViews() {
        super.initViews();
        initHeader();
        headerTitle.setText("我的关注");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BlogOfRecommendAdapter(blogs, this, false);
        recyclerView.setAdapter(adapter);
        presenter = new AttentionLoader(this);
    }

    @Override
    protected void initData() {
        super.initData();
        requestList();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // adapter is created in initViews, so this listener needs initViews to have run first.
        adapter.setItemListener(new EmptyItemCallback() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                // The tapped blog's id is sent, with a fixed "1" as the second argument.
                BlogDetailActivity.start(PersonOfAttentionActivity.this, String.valueOf(1), blogs.get(position).getId());
            }
        });
    }

    @Override
    public void loadMore() {
        requestList();
    }

    @Override
    public void refreshData() {
        requestList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_of_list);
        initPage();
    }
}
