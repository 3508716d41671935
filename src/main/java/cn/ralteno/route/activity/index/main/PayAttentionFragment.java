/*
 * Builds the follow tab's feed: a row holding the recommended blogs at the top, then articles
 * separated by divider rows. A refresh sends the blog and article requests together through
 * RecommendRequest. The two replies can arrive in either order, so each callback sets its flag and
 * calls buildItems(), which assembles rows only once both have arrived. Load more asks for the
 * next article page only and relies on the flags the last refresh left true. The same items list
 * backs the adapter created in initHeaderIfNeeded().
 */
package cn.ralteno.route.activity.index.main;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.InfoBrowserActivity;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.activity.common.BaseListFragment;
import cn.ralteno.route.adapter.recommend.RecommendAdapter;
import cn.ralteno.route.bean.BlogArticleOfRecommendBean;
import cn.ralteno.route.bean.BlogOfRecommendBean;
import cn.ralteno.route.bean.MapOfDivideBean;
import cn.ralteno.route.bean.RecommendItem;
import cn.ralteno.route.bean.RecommendList;
import cn.ralteno.route.bean.UserBean;
import cn.ralteno.route.network.RecommendRequest;
import cn.ralteno.route.util.EmptyItemCallback;

import java.util.ArrayList;
import java.util.List;

public class PayAttentionFragment extends BaseListFragment implements
        BlogListContract.AttentionCallback,
        BlogListContract.ArticleCallback {

    private static final String TAG = "PayAttentionFragment";
    private RecommendAdapter adapter;
    private List<RecommendItem> items = new ArrayList<>();

    /**
     * 加载博客和新闻资讯的Presenter
     */
    private RecommendRequest presenter;
    /**
     * 新闻资讯列表
     */
    private List<BlogArticleOfRecommendBean> articles;
    /**
     * 推荐博客列表
     */
    private List<BlogOfRecommendBean> blogs;

    /**
     * Both flags must be true before buildItems() touches the list. They are set by the loaded,
     * failed and empty callbacks and reset by a refresh.
     */
    private boolean blogsLoaded = false, articlesLoaded = false;


    /**
     * 静态的当前页面Fragment的生成器
     *
     * @return PayAttentionFragment
     */
    public static PayAttentionFragment newInstance() {
        PayAttentionFragment fragment = new PayAttentionFragment();
        return fragment;
    }

    /**
     * 博客和文章都加载完毕后，刷新时将博客插入到数据的首部，再追加文章
     */
    private void buildItems() {
        if (blogsLoaded && articlesLoaded) {
            if (isRefreshing) {
                items.clear();
            }
            // Blogs are inserted only on refresh, as one list row followed by a divider. A null
            // blog list leaves the top of the list empty.
            if (isRefreshing && blogs != null) {
                items.add(new RecommendList(0, blogs));
                items.add(new MapOfDivideBean(""));
            }
            if (articles != null && articles.size() > 0) {
                int size = articles.size();
                int count = items.size();
                // Adds a divider only when the last row is not already one, so exactly one divider
                // separates the previous rows from this page. For example, a refresh with blogs
                // and articles a1, a2 gives [blogs, divider, a1, divider, a2], and a next page a3,
                // a4 appends divider, a3, divider, a4.
                if (count > 0 && !(items.get(count - 1) instanceof MapOfDivideBean)) {
                    items.add(new MapOfDivideBean(""));
                }
                // count now holds the article count. No divider follows the last article; the
                // check above supplies it when the next page arrives.
                count = size;
                for (int i = 0; i < count; i++) {
                    BlogArticleOfRecommendBean article = articles.get(i);
                    items.add(article);
                    if (i != count - 1) {
                        items.add(new MapOfDivideBean(""));
                    }
                }
            }
            // A page is added once; a later failed page adds nothing.
            articles = null;
            adapter.notifyDataSetChanged();
        }
    }

    private void loadRecommendBlogs() {
        androidx.collection.ArrayMap<String, String> paramMap = new androidx.collection.ArrayMap<>();
        // Blogs are requested with a page size; news below is requested with the page number and
        // token only.
        paramMap.put("pageNo", String.valueOf(pageIndex));
        paramMap.put("pageSize", String.valueOf(PAGE_SIZE));

        presenter.getRecommendBlogs(paramMap);

    }

    private void loadRecommendNews() {
        androidx.collection.ArrayMap<String, String> paramMap = new androidx.collection.ArrayMap<>();
        paramMap.put("pageNo", String.valueOf(pageIndex));
        // Without a user the request sends an empty tokenId, while item clicks build URLs with "0"
        // instead.
        String token = UserBean.newInstance() == null ? "" : UserBean.newInstance().getToken();
        paramMap.put("tokenId", token);

        presenter.getRecommendNews(paramMap);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_refresh_recycler_view_gray_bg;
    }

    @Override
    protected boolean isLazyLoadEnabled() {
        return true;
    }

    @Override
    public void onArticlesFailed() {
        // A failed page still counts as arrived, so the blogs can be shown without articles.
        articlesLoaded = true;
        buildItems();
    }


    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Both requests go out on the first lazy load only.
        if (isFirstLoad) {
            isFirstLoad = false;
            loadRecommendBlogs();
            loadRecommendNews();
        }
    }

    @Override
    protected void initHeaderIfNeeded() {
        super.initHeaderIfNeeded();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The cast requires a BaseActivity host. The adapter shares items by reference, which is
        // why buildItems() only needs notifyDataSetChanged().
        adapter = new RecommendAdapter(items, (BaseActivity) getActivity());
        recyclerView.setAdapter(adapter);
        // This fragment receives both the blog and the article callbacks.
        presenter = new RecommendRequest(this, this);
    }


    @Override
    protected void initData() {
        super.initData();
        adapter.setItemListener(new EmptyItemCallback() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(holder, position);
                // Only article rows open the browser. It is given a URL built as link + token +
                // "/" + id, plus the id, title and image.
                if (items.get(position) instanceof BlogArticleOfRecommendBean) {
                    BlogArticleOfRecommendBean newsBean =
                            (BlogArticleOfRecommendBean) items.get(position);
                    String userToken = UserBean.newInstance() != null ?
                            UserBean.newInstance().getToken() : "0";
                    String url = newsBean.getLink() + userToken + "/" + newsBean.getId();
                    String id = newsBean.getId();
                    String title = newsBean.getTitle();
                    String imgUrl = newsBean.getImg();
                    InfoBrowserActivity.start((BaseActivity) getActivity(), url, id,
                            title, imgUrl);
                }
            }
        });
    }

    @Override
    public void loadMoreData() {
        // Load more fetches only articles; a refresh fetches both from page 1.
        loadRecommendNews();
    }


    /**
     * Both flags are reset so that buildItems() waits for both fresh replies.
     */
    @Override
    public void refreshData() {
        blogsLoaded = false;
        articlesLoaded = false;
        loadRecommendBlogs();
        loadRecommendNews();
    }


    @Override
    public void onBlogsLoaded(List<BlogOfRecommendBean> blogs) {
        blogsLoaded = true;
        this.blogs = blogs;
        buildItems();

    }


    @Override
    public void onArticlesLoaded(List<BlogArticleOfRecommendBean> articles) {
        articlesLoaded = true;
        this.articles = articles;
        // An empty page ends paging but still runs buildItems(), so a refresh with no articles
        // shows just the blog row.
        if (articles.size() == 0) {
            finishWithNoMoreData();
        }
        buildItems();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with RESULT_OK reloads only the blogs. Outside a refresh the new list is
        // stored but only placed in the list on the next refresh.
        if (requestCode == 1 &&
                resultCode == getActivity().RESULT_OK) {
            loadRecommendBlogs();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter = null;
    }

    @Override
    public void onBlogsEmpty() {
        // An empty reply counts as arrived with no blogs, so no blog row or leading divider is
        // added.
        blogs = null;
        blogsLoaded = true;
        buildItems();
    }
}
