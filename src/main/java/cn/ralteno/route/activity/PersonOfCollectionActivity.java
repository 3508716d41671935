/*
 * Lists the user's saved articles through CollectionRequest, page by page, into a list shared with
 * the adapter, and opens the tapped article in InfoBrowserActivity. Initial load, refresh and
 * load-more send the same userPageParams request. Results arrive in showCollections and failures
 * in onCollectionFailed.
 */
package cn.ralteno.route.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.activity.common.RefreshListActivity;
import cn.ralteno.route.adapter.PersonOfCollectionAdapter;
import cn.ralteno.route.bean.PersonOfCollectionBean;
import cn.ralteno.route.network.CollectionRequest;
import cn.ralteno.route.util.EmptyItemCallback;
import cn.ralteno.route.util.UrlTokenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏：收藏的文章，点击打开文章
 */
public class PersonOfCollectionActivity extends RefreshListActivity implements CollectionContract.CollectionView {
    /**
     * This list is shared with the adapter, so a click position is also an index into it.
     */
    private List<PersonOfCollectionBean> collections = new ArrayList<>();
    private PersonOfCollectionAdapter adapter;
    private CollectionRequest presenter;

    public static void start(BaseActivity activity) {
        activity.startActivity(new Intent(activity, PersonOfCollectionActivity.class));
    }

    private void requestList() {
        presenter.handle(userPageParams());
    }

    @Override
    public void showCollections(List<PersonOfCollectionBean> list) {
        showPage(collections, list, adapter);
    }

    @Override
    public void onCollectionFailed() {
    }

    @Override
    protected void initViews() {
        super.initViews();
        initHeader();
        headerTitle.setText("我的收藏");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PersonOfCollectionAdapter(collections, this);
        recyclerView.setAdapter(adapter);
        // presenter is made here, before the first request in initData uses it.
        presenter = new CollectionRequest(this);
    }

    @Override
    protected void initData() {
        super.initData();
        requestList();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // adapter only exists after initViews, so this listener depends on that order.
        adapter.setItemListener(new EmptyItemCallback() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                PersonOfCollectionBean bean = collections.get(position);
                // The link goes through UrlTokenUtil.replaceToken before loading, and the
                // article's news id, title and image go along with it.
                InfoBrowserActivity.start(PersonOfCollectionActivity.this, UrlTokenUtil.replaceToken(bean.getLink()),
                        bean.getNewsId(), bean.getTitle(), bean.getImgUrl());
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
