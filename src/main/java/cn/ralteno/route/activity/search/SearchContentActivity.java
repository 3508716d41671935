/*
 * Lists search results for a keyword from the launch intent and opens a tapped result in
 * InfoBrowserActivity. The first load in initData, refreshData and loadMore all go through
 * loadSearchResults. That method sends the keyword with the inherited pageNo and PAGE_SIZE to
 * SearchPresenter, and results return through showResults. items is shared with the adapter, so it
 * is changed in place and the adapter notified. presenter and adapter are created in initViews, so
 * initData and initListeners must run after it.
 */
package cn.ralteno.route.activity.search;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.InfoBrowserActivity;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.activity.common.RefreshListActivity;
import cn.ralteno.route.adapter.SearchContentAdapter;
import cn.ralteno.route.bean.SearchContentBean;
import cn.ralteno.route.network.SearchPresenter;
import cn.ralteno.route.util.EmptyItemCallback;
import cn.ralteno.route.util.UrlTokenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索具体内容
 */
public class SearchContentActivity extends RefreshListActivity implements SearchContract.SearchResultView {

    public static final String EXTRA_KEYWORD = "keyword";

    private SearchPresenter presenter;
    private SearchContentAdapter adapter;
    /**
     * Same list instance handed to SearchContentAdapter; assigning a new list here would leave the
     * adapter showing the old one.
     */
    private List<SearchContentBean> items = new ArrayList<>();

    public static void start(BaseActivity activity, String keyword) {
        Intent intent = new Intent(activity, SearchContentActivity.class);
        intent.putExtra(EXTRA_KEYWORD, keyword);
        activity.startActivity(intent);
    }

    @Override
    public void loadMore() {
        loadSearchResults();
    }

    @Override
    public void refreshData() {
        loadSearchResults();
    }

    /**
     * Sends nothing when the intent has no keyword, so the list stays empty. pageNo is not changed
     * here; the value the parent class holds decides the page. For example, pageNo 2 with a
     * PAGE_SIZE of 20 sends pageNo "2" and pageSize "20".
     */
    private void loadSearchResults() {
        Intent intent = getIntent();
        String keyword = intent.getStringExtra(EXTRA_KEYWORD);
        if (keyword != null) {
            androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();
            // The keyword is sent under the key title.
            params.put("title", keyword);
            params.put("pageNo", String.valueOf(pageNo));
            params.put("pageSize", String.valueOf(PAGE_SIZE));
            presenter.search(params);
        }
    }

    @Override
    public void onSearchFailed() {

    }

    @Override
    public void showResults(List<SearchContentBean> beans) {
        // isRefreshing comes from the parent class. On a refresh the old rows are dropped first,
        // so refresh replaces the list while load-more appends to it.
        if (isRefreshing) {
            items.clear();
        }
        items.addAll(beans);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        adapter.setItemListener(new EmptyItemCallback() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(holder, position);
                // position indexes items directly, which holds because the adapter renders this
                // same list.
                String url = items.get(position).getLink();
                String id = items.get(position).getId();
                // The link passes through UrlTokenUtil.replaceToken before it is opened, and the
                // item id goes along with it.
                String uurl = UrlTokenUtil.replaceToken(url);
                InfoBrowserActivity.start(SearchContentActivity.this, uurl, id);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        loadSearchResults();
    }

    @Override
    protected void initViews() {
        super.initViews();

        initWebHeader();
        headerTitle.setText("搜索内容");

        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        adapter = new SearchContentAdapter(items, this);
        recyclerView.setAdapter(adapter);
        // Created here because the first request in initData calls through it.
        presenter = new SearchPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_content);
        initPage();
    }
}
