/*
 * Lists route activity entries page by page, with pull-to-refresh and load-more from
 * RefreshListActivity. Each request sends the inherited pageNo and PAGE_SIZE through an
 * ActivityDateLoader. Refresh and load-more send the same request; showRouteList tells them apart
 * only by isRefreshing, clearing the list first on a refresh. Loaded beans share one mixed list
 * with divider items between them, so the click handler must check an item's type before opening
 * it in InfoBrowserActivity.
 */
package cn.ralteno.route.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.activity.common.RefreshListActivity;
import cn.ralteno.route.activity.register.RouteContract;
import cn.ralteno.route.adapter.RecommendMixedAdapter;
import cn.ralteno.route.bean.ActivityOfRouteBean;
import cn.ralteno.route.bean.MapOfDivideBean;
import cn.ralteno.route.bean.RecommendItem;
import cn.ralteno.route.network.ActivityDateLoader;
import cn.ralteno.route.util.EmptyItemCallback;
import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.List;

public class ActivityOfRouteActivity extends RefreshListActivity implements RouteContract.RouteView {
    /**
     * Created in initData and set to null in onDestroy.
     */
    private RouteContract.RouteMapCallback presenter;
    /**
     * Backing list shared with the adapter; it holds ActivityOfRouteBean entries and
     * MapOfDivideBean dividers, so list positions do not match indexes in a result page.
     */
    private List<RecommendItem> routeList = new ArrayList<>();
    private RecommendMixedAdapter adapter;

    private void requestRoutes() {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(PAGE_SIZE));
        presenter.requestActivityList(map);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // Divider rows are ignored on click; only activity entries open the browser, which gets
        // the entry's link, news id, name and thumbnail.
        adapter.setItemListener(new EmptyItemCallback() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
                super.onItemClick(viewHolder, position);
                if (routeList.get(position) instanceof ActivityOfRouteBean) {
                    ActivityOfRouteBean entity = (ActivityOfRouteBean) routeList.get(position);
                    String title = entity.getActivityName();
                    String imgUrl = entity.getThumbnailImgUrl();
                    String newsId = entity.getNewId();
                    InfoBrowserActivity.start(ActivityOfRouteActivity.this, entity.getLink(), newsId, title, imgUrl);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        presenter = new ActivityDateLoader(this);

        requestRoutes();
    }

    @Override
    protected void initViews() {
        super.initViews();
        initHeader();
        headerTitle.setText("驿道日志");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given routeList itself, so later changes to the list only need
        // notifyDataSetChanged.
        adapter = new RecommendMixedAdapter(routeList,this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_of_route);
        initPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter = null;
    }

    @Override
    public void loadMore() {
        requestRoutes();
    }

    @Override
    public void refreshData() {
        requestRoutes();
    }

    public static void start(BaseActivity ct) {
        ct.startActivity(new Intent(ct, ActivityOfRouteActivity.class));
    }

    @Override
    public void showRouteList(List<ActivityOfRouteBean> results) {
        // A refresh reply replaces the list; a load-more reply is appended after the existing
        // items.
        if (isRefreshing) {
            routeList.clear();
        }

        int len = results.size();
        // An empty page ends paging.
        if (len == 0) {
            // The adapter is still notified here, so a refresh that cleared the list shows no
            // stale rows.
            adapter.notifyDataSetChanged();
            finishLoadingNoMoreData();
            return;
        }

        // separate the newly loaded page from the existing items with a divider
        int routeListSize = routeList.size();
        if (routeListSize > 0) {
            // The type check keeps two dividers from sitting next to each other when the list
            // already ends in one.
            if (!(routeList.get(routeListSize - 1) instanceof MapOfDivideBean)) {
                MapOfDivideBean bean = new MapOfDivideBean("");
                routeList.add(bean);
            }
        }

        // Dividers go between entries but not after the last; for example, three results add bean,
        // divider, bean, divider, bean, which is five items.
        for (int i = 0; i < len; i++) {
            ActivityOfRouteBean bean = results.get(i);
            routeList.add(bean);
            if (i != len - 1) {
                MapOfDivideBean divideBean = new MapOfDivideBean("");
                routeList.add(divideBean);
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRouteListEnd() {
        // The loader calls this when a request fails: loading ends, and paging stays open.
        finishRefreshOrLoadMore();
    }
}
