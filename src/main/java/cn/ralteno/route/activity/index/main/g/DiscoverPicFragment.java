/*
 * Shows a paged list of picture entries in DiscoverAdapter, with divider rows between entries,
 * loaded through AtlasLoader with this fragment as its view. Lazy load, refresh and load-more each
 * send the current pageNo and pageSize. showPics clears the items list on refresh before appending
 * the reply. Failed requests change nothing on screen.
 */
package cn.ralteno.route.activity.index.main.g;

import android.view.ViewGroup;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.activity.common.BaseListFragment;
import cn.ralteno.route.adapter.DiscoverAdapter;
import cn.ralteno.route.bean.DiscoverPicBean;
import cn.ralteno.route.bean.MapOfDivideBean;
import cn.ralteno.route.bean.RecommendItem;
import cn.ralteno.route.network.AtlasLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * to manage the mechanism of Atlas List
 */
public class DiscoverPicFragment extends BaseListFragment implements DiscoverPicContract.DiscoverPicView {


    private AtlasLoader presenter;
    /**
     * Picture and divider rows shared with DiscoverAdapter.
     */
    private List<RecommendItem> items = new ArrayList<>();
    private DiscoverAdapter adapter;

    public static DiscoverPicFragment newInstance() {
        DiscoverPicFragment fragment = new DiscoverPicFragment();

        return fragment;
    }


    @Override
    protected void initHeaderIfNeeded() {
        super.initHeaderIfNeeded();
        //高度撑满父布局
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DiscoverAdapter(items, (BaseActivity) getActivity());

        recyclerView.setAdapter(adapter);

        // The loader is created after the adapter, so showPics always has an adapter to notify.
        presenter = new AtlasLoader(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover_pic;
    }


    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // A page is requested every time the base class calls onLazyLoad, with no first-load
        // check.
        requestPage();
    }

    @Override
    public void loadMoreData() {
        requestPage();
    }

    @Override
    public void refreshData() {
        requestPage();
    }

    private void requestPage() {

        ArrayMap<String, String> paramMap = new ArrayMap<>();
        paramMap.put("pageNo", pageIndex + "");
        // pageIndex and PAGE_SIZE are inherited and sent as strings.
        paramMap.put("pageSize", PAGE_SIZE+"");
        presenter.requestPics(paramMap);

    }

    @Override
    public void showPics(List<DiscoverPicBean> picList) {
        // On refresh the old rows are removed before the new page is added.
        if (isRefreshing) {
            this.items.clear();
        }

        int length = picList.size();

        // An empty page stops further loading and appends nothing; a refresh's cleared rows go.
        if (length == 0) {
            finishWithNoMoreData();
            adapter.notifyDataSetChanged();
            return;
        }


        // A divider is added only when the last row is not one. Rows [p1, d, p2] plus page [p3]
        // become [p1, d, p2, d, p3].
        if (items.size() > 0 && !(items.get(items.size() - 1) instanceof MapOfDivideBean)) {
            items.add(new MapOfDivideBean(""));

        }


        for (int i = 0; i < length; i++) {
            DiscoverPicBean picBean = picList.get(i);
            items.add(picBean);
            // No divider follows the last entry; the next page's check adds it.
            if (i != length - 1) {
                items.add(new MapOfDivideBean(""));
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The loader reference is dropped when the fragment is destroyed.
        presenter = null;
    }

    @Override
    public void onPicsFailed() {

    }
}
