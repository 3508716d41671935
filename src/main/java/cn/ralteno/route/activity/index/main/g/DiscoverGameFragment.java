/*
 * Shows a paged list of mini games with a divider row between games, and opens a tapped game in
 * InfoBrowserActivity. MiniGameLoader takes this fragment as its view and receives a page request
 * on lazy load, refresh and load-more. It answers through showGames or onGamesFailed. showGames
 * clears the shared items list on refresh and appends to it otherwise, adding dividers so no two
 * sit side by side.
 */
package cn.ralteno.route.activity.index.main.g;

import android.view.ViewGroup;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.InfoBrowserActivity;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.activity.common.BaseListFragment;
import cn.ralteno.route.adapter.RecommendFeedAdapter;
import cn.ralteno.route.bean.DiscoverGameBean;
import cn.ralteno.route.bean.MapOfDivideBean;
import cn.ralteno.route.bean.RecommendItem;
import cn.ralteno.route.network.MiniGameLoader;
import cn.ralteno.route.util.EmptyItemCallback;

import java.util.ArrayList;
import java.util.List;

public class DiscoverGameFragment extends BaseListFragment implements DiscoverGameContract.DiscoverGameView {


    private MiniGameLoader presenter;
    /**
     * Game and divider rows; the click handler reads them by adapter position.
     */
    private List<RecommendItem> items = new ArrayList<>();
    private RecommendFeedAdapter adapter;

    public static DiscoverGameFragment newInstance() {
        DiscoverGameFragment fragment = new DiscoverGameFragment();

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
        adapter = new RecommendFeedAdapter(items, (BaseActivity) getActivity());

        recyclerView.setAdapter(adapter);

        // The loader is created after the adapter, so replies that reach showGames already have an
        // adapter to notify.
        presenter = new MiniGameLoader(this);
    }

    @Override
    protected void initData() {
        super.initData();
        //侦听点击事件
        adapter.setItemListener(new EmptyItemCallback() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, final int position) {
                super.onItemClick(vh, position);
                // Only game rows open something; divider taps are ignored.
                if (items.get(position) instanceof DiscoverGameBean) {
                    openGame(position);
                }

            }

        });
    }

    /**
     * 打开游戏
     */
    private void openGame(int position) {
        DiscoverGameBean gameBean = (DiscoverGameBean) items.get(position);
        String url = gameBean.getMgUrl();
        String title = gameBean.getTitle();
        // A null game id becomes an empty string before it is passed on. The URL, title and cover
        // go through unchanged.
        String gameId = (gameBean.getId() == null) ? "" : gameBean.getId();
        String coverUrl = gameBean.getImgUrl();

        InfoBrowserActivity.start((BaseActivity) getActivity(), url, gameId,title, coverUrl);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover_game;
    }


    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // A page is requested every time the base class calls onLazyLoad; there is no first-load
        // check here.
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
        // Page number and page size come from the base class and are sent as strings.
        paramMap.put("pageNo", String.valueOf(pageIndex));
        paramMap.put("pageSize", String.valueOf(PAGE_SIZE));

        //加载迷你游戏列表，MiniGameLoader
        presenter.requestGames(paramMap);

    }

    @Override
    public void showGames(List<DiscoverGameBean> gameList) {

        // On refresh the old rows are removed before the new page is added.
        if (isRefreshing) {
            this.items.clear();
        }

        int length = gameList.size();

        // An empty page calls finishWithNoMoreData and still notifies the adapter, so a refresh's
        // cleared list is redrawn.
        if (length == 0) {
            finishWithNoMoreData();
            adapter.notifyDataSetChanged();
            return;
        }


       // This keeps one divider between pages. For example, with rows [g1, d, g2] and a new page
       // [g3, g4], a divider is added first, giving [g1, d, g2, d, g3, d, g4].
       if (items.size() > 0 && !(items.get(items.size() - 1) instanceof MapOfDivideBean)) {
               items.add(new MapOfDivideBean(""));

        }


        for (int i = 0; i < length; i++) {
            DiscoverGameBean gameBean = gameList.get(i);
            items.add(gameBean);
            // No divider follows the last game; the next page's check above adds it.
            if (i != length - 1) {
                items.add(new MapOfDivideBean(""));
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGamesFailed() {

    }
}
