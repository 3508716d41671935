/*
 * Builds the home recommendation feed: a banner row, a fast-entry row and groups of articles, all
 * loaded through HomeRequest with this fragment as every callback. Banners, fast entries and
 * articles are requested together on first lazy load and on refresh. Each response sets its own
 * flag and then calls tryRenderList, which rebuilds the shared items list only once all three
 * flags are true. Load-more asks for articles alone, and because the other two flags stay set,
 * that single reply appends the next page. Clicks on category headers, articles and "more" rows
 * open the matching detail or list screen.
 */
package cn.ralteno.route.activity.index.main;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.InfoBrowserActivity;
import cn.ralteno.route.activity.blog.BlogDetailActivity;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.activity.common.BaseListFragment;
import cn.ralteno.route.adapter.recommend2.RecommendAdapter;
import cn.ralteno.route.bean.ArticleListBean;
import cn.ralteno.route.bean.BannerEntity;
import cn.ralteno.route.bean.BrowseHistoryBean;
import cn.ralteno.route.bean.FastTrackEntity;
import cn.ralteno.route.bean.MapOfDivideBean;
import cn.ralteno.route.bean.RecommendArticleBean;
import cn.ralteno.route.bean.RecommendArticleCategoryBean;
import cn.ralteno.route.bean.RecommendArticleItemMoreBean;
import cn.ralteno.route.bean.RecommendItem;
import cn.ralteno.route.bean.RecommendList;
import cn.ralteno.route.bean.UserBean;
import cn.ralteno.route.network.CollectLikeLoader;
import cn.ralteno.route.network.HomeRequest;
import cn.ralteno.route.util.EmptyItemCallback;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class RecommendFragment extends BaseListFragment implements RecommendContract.BannerCallback, RecommendContract.FastTrackCallback,
        RecommendContract.ArticleCallback, OnRefreshListener, OnRefreshLoadMoreListener {

    private HomeRequest presenter;
    /**
     * Rows handed to recommendAdapter and read by position in the click handler; each edit in
     * tryRenderList ends with notifyDataSetChanged.
     */
    private List<RecommendItem> items = new ArrayList<>();
    private RecommendAdapter recommendAdapter;
    /**
     * Null after the fast-entry request reports empty, and tryRenderList then leaves the row out.
     */
    private RecommendList fastTrackList;
    /**
     * Null after the banner request reports empty, and tryRenderList then leaves the row out.
     */
    private RecommendList bannerList;
    /**
     * Latest article page, or null after a failed request; with null only the header rows of a
     * refresh are rebuilt.
     */
    private List<ArticleListBean> articleList;
    private CollectLikeLoader helper;
    private boolean liked = false;
    private int likeCount = 0;


    public static RecommendFragment newInstance() {
        RecommendFragment fragment = new RecommendFragment();

        return fragment;
    }

    /**
     * There is one flag per request, and tryRenderList does nothing until all three are true.
     * tryRenderList clears only articlesLoaded after a render, while refreshData clears the other
     * two.
     */
    private boolean bannersLoaded = false;
    private boolean fastTrackLoaded = false;
    private boolean articlesLoaded = false;


    @Override
    protected void initHeaderIfNeeded() {
        super.initHeaderIfNeeded();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // initData sets the click listener on this adapter, so it relies on the adapter being
        // created here first.
        recommendAdapter = new RecommendAdapter(items, (BaseActivity) getActivity());


        recyclerView.setAdapter(recommendAdapter);

        // The fragment is passed as banner, fast-entry and article callback, so all three
        // responses come back to this class.
        presenter = new HomeRequest(this, this, this);
    }

    @Override
    protected void initData() {
        super.initData();
        //侦听recommend点击事件
        recommendAdapter.setItemListener(new EmptyItemCallback() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, final int position) {
                super.onItemClick(vh, position);
                //根据categoryBean,article传图文跳转的参数
                if (items.get(position) instanceof RecommendArticleCategoryBean) {
                    RecommendArticleCategoryBean articleCategoryBean = (RecommendArticleCategoryBean) items.get(position);
                    String category = articleCategoryBean.getType();
                    // The header's blog id is turned into a String for BlogDetailActivity.
                    String blogId = String.valueOf(articleCategoryBean.getBlogId());
                    BlogDetailActivity.start((BaseActivity) getActivity(), category, blogId);
                } else if (items.get(position) instanceof RecommendArticleBean) {
                    //文章内容点击事件，跳转文章详情
                    RecommendArticleBean articleBean = (RecommendArticleBean) items.get(position);
                    openArticle(articleBean);
                } else if (items.get(position) instanceof RecommendArticleItemMoreBean) {
                    //文章加载更多条目的点击，跳转到文章列表里面
                    RecommendArticleItemMoreBean articleItemMoreBean = (RecommendArticleItemMoreBean) items.get(position);
                    MoreInfoOfRecommendActivity.start((BaseActivity) getActivity(), articleItemMoreBean.getBlogType(), articleItemMoreBean.getBlogId());
                }

            }

        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_refresh_recycler_view_gray_bg;
    }


    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // isFirstLoad is inherited. Clearing it before loadAll makes later lazy-load calls skip
        // the three requests.
        if (isFirstLoad) {
            isFirstLoad = false;
            loadAll();
        }
    }


    private void loadAll() {
        loadBanners();
        loadFastTrack();
        loadArticles();
    }

    /**
     * synchronized serializes renders on this instance. Example on refresh: a banner, a fast-entry
     * row and two categories of five articles each give banner, fast entry, divider, header, 3
     * articles, more, divider, header, 3 articles, more, which is 14 rows.
     */
    private synchronized void tryRenderList() {
        if (!(bannersLoaded && fastTrackLoaded && articlesLoaded)) {
            //数据没有返回完毕
            return;
        }
        // On refresh the list is rebuilt from scratch with the header rows first; otherwise the
        // new article groups are appended after the rows already there.
        if (isRefreshing) {
            items.clear();
        }
        if (isRefreshing && bannerList != null) {
            items.add(bannerList);
        }
        if (isRefreshing && fastTrackList != null) {
            items.add(fastTrackList);
            // This divider separates the fast-entry row from the first article group.
            items.add(new MapOfDivideBean(""));
        }

        if (articleList != null) {
            for (int i = 0; i < articleList.size(); i++) {
                ArticleListBean articleListBean = articleList.get(i);
                // A category whose news list is empty adds no rows at all, not even a header.
                int size = articleListBean.getNewsVoList().size();
                if (size > 0) {
                    List<RecommendArticleBean> articleBeans = articleListBean.getNewsVoList();

                    // A divider is added only when the last row is not already one. This means a
                    // group directly after the fast-entry divider gets no second divider, while a
                    // load-more page arriving after a "more" row gets one first.
                    if (items.size() > 0 && !(items.get(items.size() - 1) instanceof MapOfDivideBean)) {
                        items.add(new MapOfDivideBean(""));

                    }

                    // At most three articles are shown per category. A category with 5 articles
                    // gives header, 3 articles and a more row; one with 2 gives header, 2 articles
                    // and a more row.
                    int itemsSize = 3;

                    for (int j = 0; j < size && j < itemsSize; j++) {

                        // The header goes in only before the first article, so each group has
                        // exactly one.
                        if (j == 0) {
                            RecommendArticleCategoryBean category = new RecommendArticleCategoryBean(articleListBean.getId(), articleListBean.getName(), articleListBean.getType());
                            items.add(category);
                        }

                        items.add(articleBeans.get(j));
                    }



                    // The "more" row carries the category id and type that
                    // MoreInfoOfRecommendActivity.start receives on click.
                    items.add(new RecommendArticleItemMoreBean(articleListBean.getId(), articleListBean.getType()));

                    // No divider follows the group at the last index. The divider check at the
                    // start of the next page's first group adds it instead.
                    if (i != articleList.size() - 1) {
                        items.add(new MapOfDivideBean(""));
                    }

                }
            }

        }

        recommendAdapter.notifyDataSetChanged();
        // Cleared after each render so the next article response is waited for again. Banner and
        // fast-entry flags keep their values, which lets load-more render on the article reply
        // alone.
        articlesLoaded = false;
    }

    @Override
    public void loadMoreData() {
        // Only articles are requested. loadArticles reads the inherited pageIndex for the page
        // number.
        loadArticles();
    }


    private void loadBanners() {


        // Banners are requested with no parameters.
        presenter.getBanners(new ArrayMap<String, String>());
    }

    @Override
    public void refreshData() {
        // A refresh waits for all three responses again before the list is rebuilt.
        bannersLoaded = false;
        fastTrackLoaded = false;
        loadAll();
    }

    @Override
    public void showBanners(List<BannerEntity> bannerVoList) {
        // The whole banner list becomes a single RecommendList row.
        bannerList = new RecommendList<>(0, bannerVoList);

        bannersLoaded = true;
        tryRenderList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The loader reference is dropped when the fragment is destroyed.
        presenter = null;
    }

    @Override
    public void onBannersEmpty() {
        bannerList = null;
        // An empty reply still counts as answered, so the render is not held back by this request.
        bannersLoaded = true;
        tryRenderList();
    }

    @Override
    public void onFastTrackEmpty() {
        fastTrackList = null;
        // An empty reply still marks fast entries as answered.
        fastTrackLoaded = true;
        tryRenderList();
    }

    @Override
    public void showFastTrack(List<FastTrackEntity> channelVoList) {
        // The whole fast-entry list becomes a single RecommendList row.
        fastTrackList = new RecommendList<>(1, channelVoList);
        fastTrackLoaded = true;
        tryRenderList();
    }


    private void bindLikeButton(RecyclerView.ViewHolder vh, final int position) {
        final RecommendArticleBean articleBean = (RecommendArticleBean) items.get(position);
        likeCount = Integer.valueOf(articleBean.getLike());

        //点赞view
        final CheckBox likeTV = vh.itemView.findViewById(R.id.recommend_article_like_tv);
        likeTV.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                liked = b;
                if (liked) {
                    likeCount++;
                } else {
                    likeCount--;
                }
                articleBean.setLike(likeCount);
                items.set(position, articleBean);
                recommendAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Opens an article by packing its id, title, tokenised URL, image, counts and the current time
     * into a BrowseHistoryBean for InfoBrowserActivity.
     */
    private void openArticle(RecommendArticleBean articleBean) {
        String articleId = articleBean.getId();
        String url = articleBean.getLink();
        String articleTitle = articleBean.getTitle();
        String iconUrl = articleBean.getImg();
        long timestamp = System.currentTimeMillis();
        int commentCount = Integer.valueOf(articleBean.getComment());
        int likeCount = Integer.valueOf(articleBean.getLike());

        //增加一个用户token字段
        String token = "0";
        // The token stays "0" when UserBean.newInstance returns null. For example, link "L", token
        // "0" and id "42" give "L0/42".
        if (UserBean.newInstance() != null) {
            token = UserBean.newInstance().getToken();
        }
        String urlWithToken = url + token + "/" + articleBean.getId();

        BrowseHistoryBean article = new BrowseHistoryBean(articleId, articleTitle, urlWithToken, iconUrl, timestamp, commentCount, likeCount);

        InfoBrowserActivity.start((BaseActivity) getActivity(), article);
        
    }

    private void loadFastTrack() {

        presenter.getFastEntrances(new ArrayMap<String, String>());
    }


    private void loadArticles() {
        ArrayMap<String, String> paramMap = new ArrayMap<>();
        // The inherited pageIndex is sent as a string page number.
        paramMap.put("pageNo",pageIndex+"");
        presenter.getAllNews(paramMap);
    }


    @Override
    public void showArticles(List<ArticleListBean> articleList) {
        // The page is kept in a field for tryRenderList to read once all three flags are set.
        this.articleList = articleList;

        articlesLoaded = true;
        // An empty page stops further loading but still goes through tryRenderList, so the flag
        // round completes.
        if (articleList.size() == 0) {
            finishWithNoMoreData();
        }

        tryRenderList();
    }

    @Override
    public void onArticlesFailed() {
        // A failure still counts as a response; without this flag the list would never be built.
        // The last page is not added again.
        articleList = null;
        articlesLoaded = true;
        tryRenderList();
    }

    @Override
    protected boolean isLazyLoadEnabled() {
        return true;
    }
}
