/*
 * Shows a paged video list with divider rows between videos, and opens a tapped video in
 * InfoBrowserActivity with the user token added to its link. VideoListLoader acts as presenter
 * through the MapHandler handle call and reports back through showVideos or onVideosFailed. The
 * first lazy load, refresh and load-more each request the page at the inherited pageIndex.
 * showVideos clears the items list on refresh before appending.
 */
package cn.ralteno.route.activity.index.main.g;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.InfoBrowserActivity;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.activity.common.BaseListFragment;
import cn.ralteno.route.adapter.video.VideoListAdapter;
import cn.ralteno.route.bean.MapOfDivideBean;
import cn.ralteno.route.bean.RecommendItem;
import cn.ralteno.route.bean.UserBean;
import cn.ralteno.route.bean.VideoBean;
import cn.ralteno.route.network.VideoListLoader;
import cn.ralteno.route.util.RecyclerItemClickListener;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * to manage the mechanism of video , that is showing video list and opening a video on click
 */
public class DiscoverVideoFragment extends BaseListFragment implements DiscoverVideoContract.DiscoverVideoView,
        OnRefreshListener, OnRefreshLoadMoreListener {


    public static final int SPAN_COUNT = 2;
    private VideoListAdapter adapter;

    private DiscoverVideoContract.DiscoverVideoPresenter presenter;
    /**
     * Video and divider rows; the touch listener reads them by adapter position.
     */
    private List<RecommendItem> items = new ArrayList<>();

    public static DiscoverVideoFragment newInstance() {
        DiscoverVideoFragment fragment = new DiscoverVideoFragment();

        return fragment;
    }

    @Override
    protected void initHeaderIfNeeded() {
        super.initHeaderIfNeeded();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new VideoListAdapter(items, (BaseActivity) getActivity());

        recyclerView.setAdapter(adapter);

        //view item click
        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(recyclerView) {
                    @Override
                    public void onItemClick(int position, RecyclerView.ViewHolder vh) {
                        if (items.get(position) instanceof VideoBean) {
                            openVideo(position);
                        }
                    }
                }
        );


        // The presenter is held as the contract interface, so requests go through handle.
        presenter = new VideoListLoader(this);
    }

    /**
     * open video
     */
    private void openVideo(int position) {
        VideoBean videoBean = (VideoBean) items.get(position);
        String url = videoBean.getLink();
        String title = videoBean.getTitle();

        String token = "0";
        // The token stays "0" when UserBean.newInstance returns null. For example, link "L", token
        // "0" and id "7" give "L0/7".
        if (UserBean.newInstance() != null) {
            token = UserBean.newInstance().getToken();
        }
        String urlWithToken = url + token + "/" + videoBean.getId();

        // The video id is passed in the id argument of InfoBrowserActivity.start.
        String gameId = videoBean.getId();
        String coverUrl = videoBean.getImgUrl();

        InfoBrowserActivity.start((BaseActivity) getActivity(), urlWithToken, gameId, title, coverUrl);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Only the first lazy load sends a request. The flag is cleared afterwards in every case,
        // so later calls do nothing.
        if (isFirstLoad) {
            requestPage();
        }
        isFirstLoad = false;


    }

    private void requestPage() {
        ArrayMap<String, String> paramMap = new ArrayMap<>();
        paramMap.put("pageNo", pageIndex + "");
        paramMap.put("pageSize", PAGE_SIZE+"");
        // The page number and size go out as strings through the MapHandler handle call.
        presenter.handle(paramMap);
    }

    @Override
    public void loadMoreData() {
        requestPage();
    }

    @Override
    public void refreshData() {
        requestPage();
    }


    @Override
    public void showVideos(List<VideoBean> videoList) {

        // On refresh the old rows are removed before the new page is added.
        if (isRefreshing) {
            this.items.clear();
        }

        int length = videoList.size();

        // An empty page calls finishWithNoMoreData and returns before any rows or dividers are
        // added.
        if (length == 0) {
            finishWithNoMoreData();
            return;
        }

        //add the divide view before the new items
        if (items.size() > 0 && !(items.get(items.size() - 1) instanceof MapOfDivideBean)) {
            items.add(new MapOfDivideBean(""));

        }
        for (int i = 0; i < length; i++) {
            VideoBean videoBean = videoList.get(i);
            items.add(videoBean);
            //add map of divide
            if (i != length - 1) {
                items.add(new MapOfDivideBean(""));
            }
        }


        if (videoList.size() == 0) {
            finishWithNoMoreData();
        }

        adapter.notifyDataSetChanged();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter reference is dropped when the fragment is destroyed.
        presenter = null;
    }


    @Override
    public void onVideosFailed() {

    }
}
