/*
 * Shows one column's detail page as a single RecyclerView list filled by three requests started
 * together in onLazyLoad: the column info with its first articles, the category labels, and the
 * top articles. Result callbacks store their data and flags, then call tryRenderList, which
 * rebuilds the shared itemList only once the category and top-article answers are both in, so rows
 * keep a fixed order whatever order replies arrive in. Choosing a category reloads articles for
 * that label, and later paging and refreshing follow it. When blogId equals AUTH_BLOG_TYPE, an
 * extra area adds auth, location sign-in and sign-up buttons backed by a location client and a
 * local database.
 */
package cn.ralteno.route.activity.blog;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.App;
import cn.ralteno.route.R;
import cn.ralteno.route.activity.CourseAuthActivity;
import cn.ralteno.route.activity.InfoBrowserActivity;
import cn.ralteno.route.activity.UploadPicBrowserActivity;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.activity.common.BaseAttentionFragment;
import cn.ralteno.route.activity.index.course.CourseContract;
import cn.ralteno.route.activity.index.route.RouteContract;
import cn.ralteno.route.activity.login.LoginActivity;
import cn.ralteno.route.adapter.route.RecommendAdapter;
import cn.ralteno.route.bean.AttentionOfArticleBean;
import cn.ralteno.route.bean.BlogDetailTopArticleBean;
import cn.ralteno.route.bean.MapOfDivideBean;
import cn.ralteno.route.bean.RecommendItem;
import cn.ralteno.route.bean.RecommendList;
import cn.ralteno.route.bean.RouteBean;
import cn.ralteno.route.bean.RouteOfBannerBean;
import cn.ralteno.route.bean.RouteOfCategoryBean;
import cn.ralteno.route.bean.UserBean;
import cn.ralteno.route.network.RoutePresenter;
import cn.ralteno.route.network.VolunteerLoader;
import cn.ralteno.route.util.EmptyItemCallback;
import cn.ralteno.route.util.ImageLoader;
import cn.ralteno.route.util.LogUtil;
import cn.ralteno.route.util.NumberUtils;
import cn.ralteno.route.util.ToastHelper;
import cn.ralteno.route.database.AppConstantDao;
import cn.ralteno.route.database.DatabaseHelper;
import de.hdodenhof.circleimageview.CircleImageView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.ArrayList;
import java.util.List;

import androidx.collection.ArrayMap;

/**
 * Description：专栏
 */
public class BlogDetailFragment extends BaseAttentionFragment implements RouteContract.RouteView, RouteContract.CategoryView, RouteContract.TopArticleView, RouteContract.AttentionListView, CourseContract.SignInView {

    private RecommendAdapter adapter;

    private RoutePresenter presenter;
    //定位相关内容
    private LocationClient locationClient;

    /**
     * 专栏页
     */
    public static final String TAG = "BlogDetailFragment";
    /**
     * Request code for the login screen; a RESULT_OK for it repeats the attention click in
     * onActivityResult.
     */
    public static final int REQUEST_LOGIN = 0X001;
    /**
     * Compared with blogId in initHeaderIfNeeded to decide whether the auth area is inflated.
     */
    private static final String AUTH_BLOG_TYPE = "5";
    /**
     * Defaults used only when the fragment has no arguments; onCreate otherwise replaces both.
     */
    private String blogId = "0";
    private String blogType = "1";
    /**
     * Null until addCategories runs; the category click callback indexes it directly by position.
     */
    private List<RouteOfCategoryBean> categoryList;
    private List<AttentionOfArticleBean> articleList;
    private RecommendList<BlogDetailTopArticleBean> topArticles;
    /**
     * The adapter is given this same list, so it is changed in place and
     * adapter.notifyDataSetChanged is called afterwards rather than replacing it.
     */
    private List<RecommendItem> itemList = new ArrayList<>();
    private ArrayList<RouteOfCategoryBean> routeCategoryList = new ArrayList<>();

    private DatabaseHelper databaseHelper;

    private RouteOfBannerBean blogInfo;

    /**
     * Set from a dimension and then reduced in initHeaderIfNeeded; the scroll listener fades the
     * header over this many pixels.
     */
    private int headerHeight = 0;

    // 分类请求页码
    private int firstPageNo = 1;

    // 当前选中的分类标签
    private String selectedLabelId;

    /**
     * Sends the sign-in and by-label article requests, while presenter sends the column detail,
     * category and top-article requests.
     */
    private VolunteerLoader articlePresenter;

    /**
     * needsRebuild is set by each path that changes the list data and cleared only after
     * tryRenderList has rendered; the three loaded flags are never set back to false once true.
     */
    private boolean needsRebuild = false;           // 是否需要重建列表
    private boolean categoriesLoaded = false;       // 加载了分类变量
    private boolean recommendsLoaded = false;       // 加载了推荐变量
    private boolean articlesLoaded = false;         // 加载了文章变量

    /**
     * Stay 0.0 until the location listener reports a fix; submitLocate checks them before signing
     * in.
     */
    public double latitude = 0.0;
    public double longitude = 0.0;

    /**
     * Registered in startLocation; each fix overwrites both coordinates, and a null location
     * leaves the previous values in place.
     */
    public class LocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation == null) {
                return;
            }

            latitude = bdLocation.getLatitude();
            longitude = bdLocation.getLongitude();

        }
    }

    private LocationListener locationListener = new LocationListener();

    // 签到 sqlite
    private SQLiteDatabase sqliteDb;


    private CircleImageView avatarView;

    private TextView authTv;

    private TextView checkTv;

    private TextView registerTv;
    //--------------------------点击事件-------------------------------------------

    /**
     * 打开认证链接
     */
    private void openBannerUrl() {

        // blogInfo is only set by showRouteInfo, so before the detail answer arrives this click
        // does nothing.
        if (blogInfo == null) {
            return;
        }

        // 跳转课程相关界面
        CourseAuthActivity.start(this, blogInfo.getBlogHeadUrl());
    }

    /**
     * 提交签到经纬度
     */
    private void submitLocate() {
        // Checked before the login test, so a user with no usable location gets the toast rather
        // than the login page.
        if (!NumberUtils.areBothValid(latitude, longitude)) {
            ToastHelper.getAppInstance().show("获取当前位置失败");
            return;
        }

        // 未登录则启动登录界面
        if (!LoginActivity.isLoggedIn()) {
            LoginActivity.start(this);
            return;
        }

        ArrayMap<String, String> bizMap = new ArrayMap<>();


        // Sends both coordinates as one string, e.g. latitude 30.5 and longitude 114.3 become
        // "30.5,114.3".
        bizMap.put("locate", String.valueOf(latitude) + "," + String.valueOf(longitude));
        bizMap.put("token", UserBean.newInstance().getToken());
        articlePresenter.signIn(bizMap);


    }

    /**
     * 填写报名表单
     */
    private void openSignUp() {
        // sqliteDb is opened only in the auth branch of initHeaderIfNeeded, which is also the only
        // place this button gets its click listener.
        String signUpUrl = AppConstantDao.getLatest(sqliteDb).getSignUpCourse();

        // 启动报名页面
        UploadPicBrowserActivity.start((BaseActivity) getActivity(), signUpUrl);
    }

    /**
     * Called only for the auth column; the client is built on the application context and stopped
     * in onDestroy.
     */
    private void startLocation() {
        // 定位相关监听
        locationClient = new LocationClient(App.getInstance());
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Asks for bd09ll coordinates with a fix every 1000 ms, so latitude and longitude keep
        // updating until the client is stopped.
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    //--------------------------项目相关内容-------------------------------------------

    /**
     * 加载资讯列表内容
     */
    private void loadArticles() {

        ArrayMap<String, String> bizMap = new ArrayMap<>();
        // Sends "0" as the token when UserBean.newInstance() returns null, otherwise the user's
        // token.
        bizMap.put("token", UserBean.newInstance() == null ? "0" : UserBean.newInstance().getToken());
        bizMap.put("blogId", blogId);
        bizMap.put("type", blogType);
        // pageIndex is the inherited page counter; resetPaging and the category click set it back
        // to 1.
        bizMap.put("pageNo", String.valueOf(pageIndex));
        presenter.loadBlogDetail(bizMap);
        LogUtil.log(TAG, "------> pageNo= " + pageIndex);
        LogUtil.log(TAG, "------> isRefresh= " + isRefreshing);
    }

    /**
     * 重置分页
     */
    private void resetPaging() {
        // Clearing itemList and setting needsRebuild make tryRenderList rebuild from the header
        // rows down instead of appending to the old rows.
        pageIndex = 1; // 页码复位
        isRefreshing = true; // 设置刷新标志
        needsRebuild = true; // 需要重置
        itemList.clear();
    }

    /**
     * 配置滚动监听
     */
    private void setupScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Running sum of dy, used as the list's current scroll offset from the top.
            private int totalDy = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LogUtil.log(TAG, "--------->dy = " + dy);
                totalDy += dy;
                // Within headerHeight the header fades in linearly: with headerHeight 300 and
                // totalDy 150, percent is 0.5, so background and text alpha are 127 and the avatar
                // alpha is about 0.25.
                if (totalDy <= headerHeight) {
                    float percent = (float) totalDy / (float) headerHeight;
                    headerBackView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.come_back_white, 0, 0, 0);
                    headerRootLayout.setBackgroundColor(Color.argb((int) (percent * 255), 255, 255, 255));
                    headerTitleView.setTextColor(Color.argb((int) (percent * 255), 128, 128, 128));
                    attentionView.setTextColor(Color.argb((int) (percent * 255), 128, 128, 128));
                    avatarView.setAlpha(percent * 125 / 255f);
                    setStatusBarDark(false);
                } else {
                    // Past the header the bar is opaque white with dark text and dark status bar
                    // icons, and the avatar stays at its cap of 125/255.
                    headerBackView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.come_back, 0, 0, 0);
                    headerRootLayout.setBackgroundResource(R.color.common_white);
                    headerTitleView.setTextColor(getResources().getColor(R.color.blog_font_color));
                    attentionView.setTextColor(getResources().getColor(R.color.blog_font_color));
                    avatarView.setAlpha(125 / 255f);
                    setStatusBarDark(true);
                }
            }

            private void setStatusBarDark(boolean isDark) {
                // With no immersion bar the status bar font is left unchanged.
                if (immersionBar != null) {
                    immersionBar.statusBarDarkFont(isDark, 0.2f).init();
                }
            }
        });
    }

    /**
     * 加载推荐和专栏内容
     */
    private void loadRecommends() {

        // Always asks for the first category page, whatever pageIndex is, since firstPageNo never
        // changes.
        ArrayMap<String, String> bizMap = new ArrayMap<>();
        bizMap.put("blogId", blogId);
        bizMap.put("pageNo", String.valueOf(firstPageNo));
        bizMap.put("pageSize", String.valueOf(PAGE_SIZE));

        presenter.loadCategories(bizMap);
    }


    /**
     * 加载顶部推荐文章
     */
    private void loadTopArticles() {
        ArrayMap<String, String> bizMap = new ArrayMap<>();
        bizMap.put("blogId", blogId);
        presenter.loadTopArticles(bizMap);
    }


    /**
     * 根据标签ID加载文章分页内容
     */
    private void loadByLabel(String labelId) {
        ArrayMap<String, String> bizMap = new ArrayMap<>();
        bizMap.put("blogId", blogId);
        bizMap.put("labelId", labelId);
        // Uses the shared pageIndex, so a label's paging continues from the 1 the category click
        // set.
        bizMap.put("pageNo", String.valueOf(pageIndex));
        bizMap.put("pageSize", String.valueOf(PAGE_SIZE));
        articlePresenter.loadNewsByLabel(bizMap);
    }

    /**
     * 组装列表数据
     * 根据各接口的加载标志向列表添加内容
     * 多个接口请求都结束后才刷新列表
     */
    private void tryRenderList() {
        // Does nothing unless a callback has changed the data since the last render.
        if (!needsRebuild) return;

        // Waits for both the category and top-article answers, with data or empty, so the header
        // rows can be placed in order; articlesLoaded is not part of this gate.
        if (categoriesLoaded && recommendsLoaded) {
            // The column header, category row and top articles are added only on a refresh; a
            // load-more page appends just its articles after the existing rows.
            if (isRefreshing && blogInfo != null) {
                itemList.add(blogInfo);
            }

            if (isRefreshing && categoryList != null && categoryList.size() > 0) {
                itemList.add(new RecommendList<RouteOfCategoryBean>(1, categoryList));
            }

            // The divider after the top articles is reused by the article step below instead of
            // adding a second one.
            if (isRefreshing && topArticles != null && topArticles.getRecommendList().size() > 0) {
                itemList.add(topArticles);

                // 添加分割线
                itemList.add(new MapOfDivideBean(""));
            }

            if (articleList != null) {
                int size = articleList.size();
                if (size > 0) {
                    // Puts a divider between earlier rows and the first article unless the list is
                    // empty or already ends with one, so a later page starts after a divider.
                    int listSize = itemList.size();
                    if (listSize > 0) {
                        // 添加分割线
                        Object lastItem = itemList.get(listSize - 1);
                        if (!(lastItem instanceof MapOfDivideBean)) {
                            itemList.add(new MapOfDivideBean(""));
                        }
                    }

                    // Dividers go only between articles: three articles give a1, divider, a2,
                    // divider, a3. A full refresh with column info, a category row, top articles
                    // and three articles therefore yields nine rows.
                    for (int i = 0; i < size; i++) {
                        itemList.add(articleList.get(i));
                        if (i != size - 1) {
                            itemList.add(new MapOfDivideBean(""));
                        }
                    }
                }
            }

            // needsRebuild is cleared only here, so a call that comes before both header answers
            // leaves the rebuild pending for the next callback.
            adapter.notifyDataSetChanged();
            needsRebuild = false;
        }
    }

    @Override
    public void onFollowed() {
        // This and the three callbacks below set blogInfo's attention flag after calling the base
        // version and redraw the list, so the header row shows the new follow state.
        super.onFollowed();
        blogInfo.setAttention(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onUnfollowed() {
        super.onUnfollowed();
        blogInfo.setAttention(false);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAttentionAdded() {
        super.onAttentionAdded();
        blogInfo.setAttention(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAttentionCancelled() {
        super.onAttentionCancelled();
        blogInfo.setAttention(false);
        adapter.notifyDataSetChanged();
    }

    //---------------------------数据完成回调------------------------------------

    @Override
    public void onRouteRefreshed() {
        // Forces a rebuild with whatever data is already stored.
        needsRebuild = true;
        tryRenderList();
    }

    @Override
    public void addCategories(List<RouteOfCategoryBean> listBean) {

        // Copies into a fresh list and marks only the first category as selected; an empty answer
        // still counts as loaded and adds no category row.
        categoryList = new ArrayList<>();
        int indexInt = 0;
        for (RouteOfCategoryBean entityBean : listBean) {
            if (indexInt == 0) {
                entityBean.setSelected(true);
            }
            categoryList.add(entityBean);
            indexInt++;
        }

        categoriesLoaded = true;
        tryRenderList();
    }

    @Override
    public void onTopArticlesLoaded(List<BlogDetailTopArticleBean> beans) {
        // Wrapped with 2, distinct from the 1 that tryRenderList uses for the category row.
        topArticles = new RecommendList<>(2, beans);
        recommendsLoaded = true;
        tryRenderList();
    }

    @Override
    public void onTopArticlesEmpty() {
        // An empty answer still counts as loaded, so the list can render without a top-articles
        // block.
        recommendsLoaded = true;
        tryRenderList();
    }

    @Override
    public void addArticles(List<AttentionOfArticleBean> beanList) {

        // A newly chosen label starts the list again; a further page of it is appended.
        if (isRefreshing) {
            resetPaging();
        } else {
            needsRebuild = true;
        }
        // Replaces the previous page; tryRenderList appends it to itemList, which keeps earlier
        // pages unless resetPaging cleared it.
        articleList = beanList;
        articlesLoaded = true;

        // An empty result ends paging; the header rows are still rendered.
        if (beanList.size() == 0) {
            finishWithNoMoreData();
        }

        tryRenderList();
    }

    @Override
    public void onSignInFailed() {

    }

    @Override
    public void onArticlesEmpty() {
        // needsRebuild is not set here, so the list renders only if a change is already pending.
        articlesLoaded = true;
        finishWithNoMoreData();
        tryRenderList();
    }

    @Override
    public void onCategoriesEmpty() {
        // An empty category answer still unblocks rendering; the category row is then skipped.
        categoriesLoaded = true;
        tryRenderList();
    }

    @Override
    public void showSignInResult(String action) {

        // 提示结果
        ToastHelper.getAppInstance().show(action);

        // The sign-in button is greyed and disabled so it takes no further clicks on this page.
        checkTv.setTextColor(getResources().getColor(R.color.et_hint_font_color));
        checkTv.setText("签到成功");
        checkTv.setEnabled(false);
    }

    @Override
    public void showRouteInfo(RouteBean info) {
        // A refresh drops the old rows; blogInfo is rebuilt below and tryRenderList adds it back.
        if (isRefreshing) {
            itemList.clear();
        }

        // 更新刷新状态
        finishLoading();

        String id = info.getId();
        String blogHeadUrl = info.getBlogHeadUrl();
        String blogBgImg = info.getBlogBgImg();
        String blogName = info.getBlogName();
        int attentionNum = info.getAttentionNum();
        String sign = info.getSign();
        boolean attention = info.getAttention();

        // blogInfo is both the header row and the object the follow callbacks update; addAttention
        // and cancelAttention read its id.
        blogInfo = new RouteOfBannerBean(id, blogHeadUrl, blogBgImg, blogName,
                attentionNum, sign, attention);

        headerTitleView.setText(blogName);

        // 加载头像
        BaseActivity context = (BaseActivity) getActivity();
        ImageLoader.getInstance().loadImageFromContext(context, blogHeadUrl, avatarView);

        updateAttentionText(attention);

        articleList = info.getNewsVoList();
        needsRebuild = true;
        // With no articles this ends paging and returns without rendering; needsRebuild stays
        // true, so the header rows appear when a later callback calls tryRenderList.
        if (articleList == null || articleList.size() == 0) {
            finishWithNoMoreData();
            return;
        }

        tryRenderList();
    }

    //--------------------------活动启动内容------------------------------------
    public static BlogDetailFragment newInstance(String blogType, String blogId) {
        // Stores type and id under the activity's keys, and onCreate reads them back.
        BlogDetailFragment fragment = new BlogDetailFragment();
        Bundle args = new Bundle();
        args.putString(BlogDetailActivity.BLOG_TYPE, blogType);
        args.putString(BlogDetailActivity.BLOG_ID, blogId);
        fragment.setArguments(args);
        return fragment;
    }

    //---------------------------生命周期相关内容----------------------------------

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 通过活动参数来赋值频道
        if (getArguments() != null) {
            // Arguments replace the defaults "1" and "0".
            blogType = getArguments().getString(BlogDetailActivity.BLOG_TYPE);
            blogId = getArguments().getString(BlogDetailActivity.BLOG_ID);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_blog_detail;
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        return false;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    protected void initHeaderIfNeeded() {
        super.initHeaderIfNeeded();
        initHeaderWithAttention();
        avatarView = findRootViewById(R.id.icon_iv);

        // 配置列表
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        headerTitleView.setVisibility(View.GONE);
        // Reduced below by the header bar and status bar heights, e.g. 400 px minus a 120 px bar
        // and a 60 px status bar leaves a 220 px fade distance.
        headerHeight = getResources().getDimensionPixelSize(R.dimen.px207);

        // 赋值上下文
        BaseActivity context = (BaseActivity) getActivity();

        // 1.实例化列表适配器
        adapter = new RecommendAdapter(itemList, context, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAttentionClick();
            }
        }, new EmptyItemCallback() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                // A category click restarts paging at page 1 as a refresh, so the result replaces
                // the list instead of being appended.
                super.onItemClick(holder, position);

                // A chosen category loads its first page as a refresh.
                isRefreshing = true;
                pageIndex = 1;

                // Clears every selection before marking the clicked one, keeping one category
                // selected; position is used as an index into categoryList.
                for (int i = 0; i < categoryList.size(); i++) {
                    categoryList.get(i).setSelected(false);
                }

                categoryList.get(position).setSelected(true);

                ToastHelper.getAppInstance().show(categoryList.get(position).getCategoryName());
                selectedLabelId = categoryList.get(position).getId();
                loadByLabel(selectedLabelId);
            }
        });
        recyclerView.setAdapter(adapter);
        // The fragment is passed as each of the three views this presenter reports to.
        presenter = new RoutePresenter(this, this, this);

        databaseHelper = new DatabaseHelper(getContext());
        // 减去头布局，距离顶部的高度
        ViewGroup.LayoutParams layoutParams = headerRootLayout.getLayoutParams();
        headerHeight = headerHeight - layoutParams.height - com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(getActivity());

        articlePresenter = new VolunteerLoader(this, this);

        // 默认认证的专栏跳转区域
        ViewStub viewStub = findRootViewById(R.id.blog_detail_view_stub);

        // Only when blogId equals AUTH_BLOG_TYPE are authTv, checkTv, registerTv, sqliteDb and
        // locationClient set; on other columns they stay null.
        if (AUTH_BLOG_TYPE.equals(blogId)) {
            viewStub.inflate();
            authTv = findRootViewById(R.id.blog_detail_auth_tv);
            checkTv = findRootViewById(R.id.blog_detail_check_tv);
            registerTv = findRootViewById(R.id.blog_detail_register_tv);
            authTv.setOnClickListener(this);
            checkTv.setOnClickListener(this);
            registerTv.setOnClickListener(this);

            // 签到 sqlite
            sqliteDb = new DatabaseHelper(getContext()).getWritableDatabase();

            // 初始化定位器
            startLocation();
        }
    }

    @Override
    protected void onLazyLoad() {
        // Starts the three requests together; answers may arrive in any order because
        // tryRenderList waits for the category and top-article ones.
        super.onLazyLoad();
        loadArticles();
        loadRecommends();
        loadTopArticles();
    }

    @Override
    protected void initData() {
        super.initData();

        // 添加自定义的滚动监听
        setupScrollListener();

        // Only article rows respond: header, category and divider rows ignore the click.
        adapter.setItemListener(new EmptyItemCallback() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(holder, position);
                // 区分点击的是关注的头部还是文章
                if (itemList.get(position) instanceof AttentionOfArticleBean) {
                    AttentionOfArticleBean articleBean = (AttentionOfArticleBean) itemList.get(position);

                    // 赋值上下文
                    BaseActivity context = (BaseActivity) getActivity();

                    String userToken = "0";

                    // 已登录，获取用户 token
                    if (UserBean.newInstance() != null) {
                        userToken = UserBean.newInstance().getToken();
                    }

                    // Builds the link as base link, token, a slash and id, e.g. "p/", "t1" and
                    // "42" give "p/t1/42"; the token is "0" when there is no user.
                    String link = articleBean.getLink() + userToken + "/" + articleBean.getId();
                    String id = articleBean.getId();
                    String title = articleBean.getTitle();
                    // Passes only the first comma-separated image URL, e.g. "a.jpg,b.jpg" gives
                    // "a.jpg".
                    String imgPre = articleBean.getImgUrls().split(",")[0];

                    InfoBrowserActivity.start(context, link, id, title, imgPre);
                }
            }
        });

    }

    @Override
    public void loadMoreData() {

        // 按子频道加载更多数据
        if (articlesLoaded && selectedLabelId != null) {
            // Once a label is selected and articles have loaded, paging follows that label;
            // otherwise it pages the column detail request.
            loadByLabel(selectedLabelId);
        } else {
            loadArticles();
        }
    }

    @Override
    public void refreshData() {
        // 按子频道加载最新数据
        if (articlesLoaded && selectedLabelId != null) {
            // Refresh makes the same choice as loadMoreData.
            loadByLabel(selectedLabelId);
        } else {
            loadArticles();
        }
    }

    //-------------------------------关注相关内容----------------------------------------
    @Override
    protected boolean canChangeAttention() {
        // Login is checked first, so a logged-out user is sent to login even before the column
        // data has arrived.
        if (!LoginActivity.isLoggedIn()) {
            LoginActivity.start(this);
            return false;
        }

        if (blogInfo == null) {
            ToastHelper.getAppInstance().show("请刷新列表数据");
            return false;
        }

        return true;
    }

    @Override
    public void addAttention() {
        if (!canChangeAttention()) return;

        ArrayMap<String, String> bizMap = new ArrayMap<>();
        // Both attention requests send blogInfo's id and the user token; canChangeAttention has
        // already required a login and a non-null blogInfo.
        bizMap.put("id", blogInfo.getId());
        bizMap.put("token", UserBean.newInstance().getToken());

        attentionPresenter.follow(bizMap);
    }

    @Override
    public void cancelAttention() {

        if (!canChangeAttention()) return;

        ArrayMap<String, String> bizMap = new ArrayMap<>();
        bizMap.put("id", blogInfo.getId());
        bizMap.put("token", UserBean.newInstance().getToken());

        attentionPresenter.unfollow(bizMap);
    }

    //--------------------------------------活动结果相关内容--------------------------------------

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK for REQUEST_LOGIN repeats the attention click; RESULT_OK for request code 3
        // marks the auth button done, and authTv exists only on the auth column.
        switch (requestCode) {
            case REQUEST_LOGIN:
                if (resultCode == Activity.RESULT_OK) {
                    onAttentionClick();
                }
                break;
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    authTv.setText("已认证");
                    authTv.setTextColor(getResources().getColor(R.color.et_hint_font_color));
                    authTv.setEnabled(false);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {

        // The three auth buttons are wired to this listener only when their area was inflated.
        switch (v.getId()) {
            case R.id.header_button_of_attention_tv: // 关注专栏
                onAttentionClick();
                break;
            case R.id.blog_detail_auth_tv: // 前往认证
                openBannerUrl();
                break;
            case R.id.blog_detail_check_tv: // 签到按钮
                submitLocate();
                break;
            case R.id.blog_detail_register_tv: // 报名按钮
                openSignUp();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter = null;
        // The location client exists only on the auth column, hence the null check before stopping
        // updates.
        if (locationClient != null) {
            locationClient.stop();
        }
    }
}
