/*
 * Builds the map index list: a banner header, an overview entry read from the local database, a
 * section divider, then pages of routes requested through MapRequest. loadAll sets the banner and
 * overview directly, each setting a readiness flag, and asks the presenter for the current page,
 * which answers through showRoutes or onRoutesFailed. Every callback ends in tryRenderList, which
 * adds to the shared items list only once all three flags are set. On refresh it clears and
 * rebuilds the header; otherwise it appends just the new route page.
 */
package cn.ralteno.route.activity.index.map;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.collection.ArrayMap;
import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.activity.common.BaseListFragment;
import cn.ralteno.route.adapter.MapIndexAdapter;
import cn.ralteno.route.bean.MapOfActivityBean;
import cn.ralteno.route.bean.MapOfDivideBean;
import cn.ralteno.route.bean.MapOfRouteBannerBean;
import cn.ralteno.route.bean.MapOfRouteBean;
import cn.ralteno.route.bean.RecommendItem;
import cn.ralteno.route.bean.RecommendList;
import cn.ralteno.route.network.MapRequest;
import cn.ralteno.route.database.AppConstantDao;
import cn.ralteno.route.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class MapIndexFragment extends BaseListFragment implements MapRouteContract.RouteListView, MapRouteContract.BannerView, MapRouteContract.ActivityView {
    private MapIndexAdapter adapter;
    private MapRouteContract.RouteListPresenter routePresenter;
    private MapOfRouteBannerBean mapOfRouteBannerBean;
    private MapOfActivityBean mapOfActivityBean;
    private List<MapOfRouteBean> mapOfRouteBeanList;
    private List<RecommendItem> items = new ArrayList<>();

    /**
     * Readiness gates for tryRenderList: the banner and overview flags stay set once true, while
     * the route flag is cleared after each page is appended.
     */
    private boolean isBannerSuccess = false;
    private boolean isActivitySuccess = false;
    private boolean isRoutesSuccess = false ;

    private SQLiteDatabase database;

    @Override
    protected void initData() {
        // The adapter is dereferenced here, so initHeaderIfNeeded must already have created it.
        super.initData();
        adapter.setOnItemClickListener(new MapIndexAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // 初始化，请求航路；轮播图；
        if (isFirstLoad) {
            isFirstLoad = false;

            loadAll();
        }

    }
    @Override
    protected void initHeaderIfNeeded() {
        super.initHeaderIfNeeded();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MapIndexAdapter(items, (BaseActivity) getActivity());
        recyclerView.setAdapter(adapter);

        routePresenter = new MapRequest(this);
        // loadOverview reads through this handle, so it must be opened before loadAll runs.
        database = new DatabaseHelper(getContext()).getWritableDatabase();
    }

    @Override
    public void loadMoreData() {
        requestPage();
    }
    private void requestPage() {
        ArrayMap<String, String> params = new ArrayMap<>();
        // pageIndex and PAGE_SIZE come from the base list fragment and are sent as strings, e.g.
        // page 2 with size 10 becomes pageNo "2" and pageSize "10".
        params.put("pageNo", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        routePresenter.requestRoutes(params);

    }

    @Override
    public void refreshData() {
        loadAll();
    }

    private void loadAll() {
        // Banner and overview are set before the route request, so their flags are usually true
        // when showRoutes arrives; if routes answer first, the later showBanner or showActivity
        // call does the rendering.
        addBannerHeader();
        requestPage();
        loadOverview();
    }

    private void loadOverview() {
        // The intro text of the latest stored constants row becomes the overview body.
        String content = AppConstantDao.getLatest(database).getMapIntro();
        showActivity(new MapOfActivityBean("总览", content));
    }

    private void addBannerHeader() {
        MapOfRouteBannerBean bannerBean = new MapOfRouteBannerBean("", "驿道游径", "");
        showBanner(bannerBean);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_map;
    }
    private void tryRenderList() {
        // Nothing is drawn until all three parts have reported; a failed route request leaves
        // isRoutesSuccess false and blocks rendering.
        if (isBannerSuccess && isActivitySuccess && isRoutesSuccess ) {
            if (isRefreshing) {
                items.clear();
                adapter.notifyDataSetChanged();
            }

            // On refresh the header is rebuilt in fixed order: from an empty list the banner takes
            // index 0, the overview and divider take 1 and 2 in a single two-item insert, and the
            // route page lands at 3.
            if (isRefreshing && mapOfRouteBannerBean != null) {
                int positionStart = items.size();
                items.add(mapOfRouteBannerBean);
                adapter.notifyItemRangeInserted(positionStart, 1);
            }
            if (isRefreshing && mapOfActivityBean != null) {
                int positionStart = items.size();
                items.add(mapOfActivityBean);
                items.add(new MapOfDivideBean("线路地图"));
                adapter.notifyItemRangeInserted(positionStart, 2);
            }

            // Outside a refresh only this block adds items, so each load-more appends one
            // RecommendList holding the whole page.
            if (mapOfRouteBeanList != null) {
                int positionStart = items.size();
                items.add(new RecommendList(4, mapOfRouteBeanList));
                adapter.notifyItemRangeInserted(positionStart, 1);
                // Clearing the flag stops later banner or overview callbacks from appending the
                // same page again; the next showRoutes sets it anew.
                isRoutesSuccess = false;
            }
        }
    }

    @Override
    public void showRoutes(List<MapOfRouteBean> mapOfRouteBeanList) {
        isRoutesSuccess = true;
        this.mapOfRouteBeanList = mapOfRouteBeanList;
        // An empty page ends paging but still goes through tryRenderList.
        if (mapOfRouteBeanList.size() == 0) {
            finishWithNoMoreData();
        }
        tryRenderList();

    }

    @Override
    public void onRoutesFailed() {
        isRoutesSuccess = false;

    }

    @Override
    public void onBannerDone() {
        isBannerSuccess = true;
    }

    @Override
    public void showBanner(MapOfRouteBannerBean bean) {
        mapOfRouteBannerBean = bean;
        isBannerSuccess = true;

        tryRenderList();
    }

    @Override
    public void onActivityDone() {
        // Like onBannerDone, this only opens the gate and leaves mapOfActivityBean unchanged.
        isActivitySuccess = true;
    }

    @Override
    public void showActivity(MapOfActivityBean bean) {
        isActivitySuccess = true;
        mapOfActivityBean = bean;

        tryRenderList();
    }
}
