/*
 * Shows a refreshable course list that combines one block of teaching courses with pages of
 * recommended articles. A refresh sends both requests. Each response callback stores its data,
 * sets its loaded flag and calls tryRenderList, which waits until both flags are set. Loading more
 * asks only for the next article page, and that page is appended behind the rows already shown.
 * Tapping an article row opens it in the in-app browser.
 */
package cn.ralteno.route.activity.index.course;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.App;
import cn.ralteno.route.R;
import cn.ralteno.route.activity.InfoBrowserActivity;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.activity.common.BaseListFragment;
import cn.ralteno.route.adapter.course.CourseListAdapter;
import cn.ralteno.route.bean.AppConstantBean;
import cn.ralteno.route.bean.BlogArticleOfRecommendBean;
import cn.ralteno.route.bean.MapOfDivideBean;
import cn.ralteno.route.bean.RecommendItem;
import cn.ralteno.route.bean.RecommendList;
import cn.ralteno.route.bean.TeachCourseBlogBean;
import cn.ralteno.route.bean.UserBean;
import cn.ralteno.route.network.CourseLoader;
import cn.ralteno.route.util.EmptyItemCallback;
import cn.ralteno.route.database.AppConstantDao;
import cn.ralteno.route.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class CourseFragment extends BaseListFragment implements CourseContract.TeachCourseView,
        CourseContract.BlogListView {

    /**
     * Latest article page waiting to be rendered; tryRenderList sets it back to null after
     * appending it.
     */
    private List<BlogArticleOfRecommendBean> recommendBlogs;
    private RecommendList<TeachCourseBlogBean> teachCourseBlogs;
    private CourseLoader blogPresenter;
    /**
     * Rows read by the adapter and built only in tryRenderList; each content row is followed by a
     * divider row.
     */
    private List<RecommendItem> listItems = new ArrayList<>();
    private AppConstantBean appConstant;
    private CourseListAdapter blogAdapter;
    private DatabaseHelper databaseHelper;
    /**
     * Together with recommendLoaded, holds back tryRenderList until both responses of a load have
     * arrived.
     */
    private boolean teachLoaded = false;
    private boolean recommendLoaded = false;

    /**
     * Example: a refresh returning 2 courses and 3 articles gives 1 course block, 1 divider, then
     * 3 articles each with a divider, for 8 rows. On load-more, teachLoaded is still true from the
     * last load, so the new page is appended as soon as it arrives.
     */
    private void tryRenderList() {
        if (!this.teachLoaded || !this.recommendLoaded) {
            return;
        }
        if (isRefreshing) {
            listItems.clear();
        }
        if (teachCourseBlogs != null && isRefreshing) {
            listItems.add(teachCourseBlogs);
            listItems.add(new MapOfDivideBean(""));
        }

        if (recommendBlogs != null) {
            for (int i = 0; i < recommendBlogs.size(); i++) {
                listItems.add(recommendBlogs.get(i));
                listItems.add(new MapOfDivideBean(""));
            }
            // A page is added once; a later failed page adds nothing.
            recommendBlogs = null;
        }
        blogAdapter.notifyDataSetChanged();
    }

    private void loadAll() {
        // A refresh waits for both responses again before the rows are rebuilt.
        teachLoaded = false;
        recommendLoaded = false;
        // Both requests use the same pageIndex and theme id, so a refresh sends the same page
        // number for the course block and the articles.
        loadTeachBlogs();
        loadRecommend();
    }

    private void loadRecommend() {
        ArrayMap<String, String> paramMap = new ArrayMap<>();
        // Uses theme id "2" when no app constant is stored; the course request uses the same
        // fallback.
        paramMap.put("themeId", appConstant != null ? appConstant.getPostId() : "2");
        paramMap.put("pageNo", String.valueOf(pageIndex));
        paramMap.put("pageSize", String.valueOf(PAGE_SIZE));
        blogPresenter.requestRecommendBlogs(paramMap);
    }

    private void loadTeachBlogs() {
        ArrayMap<String, String> paramMap = new ArrayMap<>();
        paramMap.put("themeId", appConstant != null ? appConstant.getPostId() : "2");
        paramMap.put("pageNo", String.valueOf(pageIndex));
        paramMap.put("pageSize", String.valueOf(PAGE_SIZE));
        blogPresenter.requestTeachCourses(paramMap);
    }

    public static CourseFragment newInstance() {
        return new CourseFragment();
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadAll();
    }

    @Override
    protected void initHeaderIfNeeded() {
        super.initHeaderIfNeeded();
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        // The adapter is built over listItems, so the rows change only through tryRenderList
        // followed by notifyDataSetChanged.
        blogAdapter = new CourseListAdapter(listItems, ((BaseActivity) this.getActivity()));
        recyclerView.setAdapter(blogAdapter);
        // The fragment acts as both views the loader reports to. loadAll depends on this presenter
        // and on appConstant being set here before onLazyLoad runs.
        blogPresenter = new CourseLoader(this,this);
        databaseHelper = new DatabaseHelper(App.getInstance());
        // This lookup may return null; the request builders then use the fallback theme id.
        appConstant = AppConstantDao.getLatest(databaseHelper.getReadableDatabase());
    }

    @Override
    protected void initData() {
        super.initData();
        blogAdapter.setItemListener(new EmptyItemCallback() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, int adapterPosition) {
                super.onItemClick(viewHolder, adapterPosition);
                // Only article rows respond to taps; the course block and the dividers ignore
                // them.
                if (listItems.get(adapterPosition) instanceof BlogArticleOfRecommendBean) {
                    BlogArticleOfRecommendBean blogBean = (BlogArticleOfRecommendBean) listItems.get(adapterPosition);
                    String token = UserBean.newInstance() != null ? UserBean.newInstance().getToken() : "0";
                    // The link is the article's link prefix, then the token, a slash and the id.
                    // For example, prefix "p/", token "t" and id "9" give "p/t/9". The token is
                    // "0" when no user is logged in.
                    String link = blogBean.getLink() + token + "/" + blogBean.getId();
                    String blogId = blogBean.getId();
                    String title = blogBean.getTitle();
                    String img = blogBean.getImg();
                    InfoBrowserActivity.start((BaseActivity) getActivity(), link, blogId, title, img);
                }
            }
        });
    }

    @Override
    public void loadMoreData() {
        loadRecommend();
    }

    @Override
    public void refreshData() {
        loadAll();
    }

    @Override
    public void showRecommendBlogs(List<BlogArticleOfRecommendBean> blogs) {
        this.recommendBlogs = blogs;
        recommendLoaded = true;
        tryRenderList();
    }

    @Override
    public void onTeachCourseEmpty() {
        // Clears the block, so the next rebuild shows only articles.
        teachCourseBlogs = null;
        teachLoaded = true;
        tryRenderList();
    }

    @Override
    public void showTeachCourses(List<TeachCourseBlogBean> courses) {
        // Wraps the whole course list into a single row item.
        teachCourseBlogs = new RecommendList<>(0, courses);
        teachLoaded = true;
        tryRenderList();
    }

    @Override
    public void onRecommendEmpty() {
        recommendLoaded = true;
        tryRenderList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_refresh_recycler_view_gray_bg;
    }
}
