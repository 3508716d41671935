/*
 * Lists the competitions the user signed up for through CompetitionRequest and opens the tapped
 * one in InfoBrowserActivity. Pages arrive in showCompetitions, and showPage merges them into the
 * list shared with the adapter. Initial load, refresh and load-more all send the same
 * userPageParams request.
 */
package cn.ralteno.route.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.activity.common.RefreshListActivity;
import cn.ralteno.route.adapter.PersonOfCompetitionAdapter;
import cn.ralteno.route.bean.PersonOfCompetitionBean;
import cn.ralteno.route.network.CompetitionRequest;
import cn.ralteno.route.util.EmptyItemCallback;
import cn.ralteno.route.util.UrlTokenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的报名：报名的大赛，点击打开大赛页
 */
public class PersonOfCompetitionActivity extends RefreshListActivity implements PersonCompetitionContract.PersonCompetitionView {
    /**
     * This list is shared with the adapter, so a click position indexes it directly.
     */
    private List<PersonOfCompetitionBean> competitions = new ArrayList<>();
    private PersonOfCompetitionAdapter adapter;
    private CompetitionRequest presenter;

    public static void start(BaseActivity activity) {
        activity.startActivity(new Intent(activity, PersonOfCompetitionActivity.class));
    }

    private void requestList() {
        presenter.handle(userPageParams());
    }

    @Override
    public void showCompetitions(List<PersonOfCompetitionBean> list) {
        showPage(competitions, list, adapter);
    }

    @Override
    public void onCompetitionFailed() {
    }

    @Override
    protected void initViews() {
        super.initViews();
        initHeader();
        headerTitle.setText("我的报名");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PersonOfCompetitionAdapter(competitions, this);
        recyclerView.setAdapter(adapter);
        // presenter must exist before the first request in initData, so initViews has to run
        // before it.
        presenter = new CompetitionRequest(this);
    }

    @Override
    protected void initData() {
        super.initData();
        requestList();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        adapter.setItemListener(new EmptyItemCallback() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                PersonOfCompetitionBean bean = competitions.get(position);
                // The link gets two passes: replaceToken first, then replace inserts the
                // competition's id using MATCH_ID_PARAM.
                String link = UrlTokenUtil.replace(UrlTokenUtil.replaceToken(bean.getLink()), bean.getId(), UrlTokenUtil.MATCH_ID_PARAM);
                // No news id is passed; the competition type takes the place of the title, and the
                // item's image goes along.
                InfoBrowserActivity.start(PersonOfCompetitionActivity.this, link, null, bean.getCompetitionType(), bean.getImgUrl());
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
