/*
 * Lists competitions page by page and then continues into the overdue list fetched by
 * loadMoreCompetitions. refreshData and loadMore both call loadCompetitions with the current
 * pageNo. When a page that is not a refresh comes back empty, onCompetitionsEnd marks paging
 * finished, resets pageNo to 1 and requests the overdue list, whose results showMoreCompetitions
 * appends to the same adapter list. A tap opens the item's link in InfoBrowserActivity with no
 * news id, so the collect icon is hidden there.
 */
package cn.ralteno.route.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.activity.common.RefreshListActivity;
import cn.ralteno.route.adapter.ListOfCompetitionAdapter;
import cn.ralteno.route.bean.ListOfCompetitionBean;
import cn.ralteno.route.network.CompetitionLoader;
import cn.ralteno.route.util.EmptyItemCallback;
import cn.ralteno.route.util.UrlTokenUtil;
import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.List;

public class ListOfCompetitionActivity extends RefreshListActivity implements CompetitionContract.ListCallback,
        CompetitionContract.CompetitionView {
    private CompetitionContract.CompetitionPresenter presenter;
    /**
     * One list, shared with the adapter, holds the competitions and then any overdue entries
     * appended after them.
     */
    private List<ListOfCompetitionBean> competitionList = new ArrayList<>();
    private ListOfCompetitionAdapter adapter;

    private void requestList() {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(PAGE_SIZE));
        presenter.loadCompetitions(map);
    }

    private void requestMoreList() {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(PAGE_SIZE));
        presenter.loadMoreCompetitions(map);
    }

    @Override
    public void showMoreCompetitions(List<ListOfCompetitionBean> results) {
        finishLoading();

        // Overdue results are appended and never cleared here, so they follow the competitions
        // already shown.
        competitionList.addAll(results);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        adapter.setItemListener(new EmptyItemCallback(){
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
                super.onItemClick(viewHolder, position);
                // A position indexes competitionList directly.
                ListOfCompetitionBean entity = competitionList.get(position);
                String link = entity.getLink();
                String title = entity.getMatchName();
                entity.getId();
                String imgUrl = entity.getThumbnailImgUrl();

                // The link goes through UrlTokenUtil.replaceToken first; that result then goes to
                // replace with the item's id and ":matchId".
                link = UrlTokenUtil.replace(UrlTokenUtil.replaceToken(link),entity.getId(),":matchId");
                // A null news id makes the browser hide its collect icon and skip the status
                // query.
                InfoBrowserActivity.start(ListOfCompetitionActivity.this, link, null, title, imgUrl);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        requestList();
    }

    @Override
    protected void initViews() {
        super.initViews();
        initHeader();
        headerTitle.setText("大赛报名");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListOfCompetitionAdapter(competitionList,this);
        recyclerView.setAdapter(adapter);

        // CompetitionLoader gets this activity twice, as the list callback and as the competition
        // view.
        presenter = new CompetitionLoader(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_of_competition);
        initPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter = null;
    }

    @Override
    public void loadMore() {
        // Both loadMore and refreshData send the current pageNo; this class changes it only in
        // onCompetitionsEnd.
        requestList();
    }

    @Override
    public void refreshData() {
        requestList();
    }

    public  static void start(BaseActivity ct) {
        ct.startActivity(new Intent(ct, ListOfCompetitionActivity.class));
    }

    @Override
    public void showCompetitions(List<ListOfCompetitionBean> results) {
        // A refresh replaces the list. A refresh that returns zero items leaves it empty and does
        // not start the overdue list, because the end check below skips refreshes.
        if (isRefreshing) {
            competitionList.clear();
        }

        competitionList.addAll(results);
        adapter.notifyDataSetChanged();
        // A page past the end of the current list is empty: the overdue list follows.
        if (results.isEmpty() && !isRefreshing) {
            onCompetitionsEnd();
        }
    }

    @Override
    public void onCompetitionsEnd() {
        finishLoadingNoMoreData();
        // The overdue list is requested from its first page.
        pageNo = 1;
        requestMoreList();
    }

    @Override
    public void onCompetitionsFailed() {

    }
}
