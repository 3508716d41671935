/*
 * Shows one blog's page: a header with its name and a follow toggle, above a refreshable list of
 * its articles. The blog type and id arrive as intent extras set by start(). requestBlogInfo()
 * sends them with the user's token and current page to RoutePresenter, and the reply comes back in
 * showRouteInfo(), which rebuilds the header data and appends the articles. The follow toggle goes
 * through ensureLoggedIn() and AttentionLoader, whose callbacks set the checkbox text and state.
 * The adapter is created in initViews() and used in initListeners(), so views must be set up
 * before listeners.
 */
package cn.ralteno.route.activity.index.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.InfoBrowserActivity;
import cn.ralteno.route.activity.blog.BlogCallbacks;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.activity.common.RefreshListActivity;
import cn.ralteno.route.activity.index.route.RouteContract;
import cn.ralteno.route.activity.login.LoginActivity;
import cn.ralteno.route.adapter.RecommendAdapter;
import cn.ralteno.route.bean.AttentionOfArticleBean;
import cn.ralteno.route.bean.RecommendItem;
import cn.ralteno.route.bean.RouteBean;
import cn.ralteno.route.bean.RouteOfBannerBean;
import cn.ralteno.route.bean.UserBean;
import cn.ralteno.route.network.AttentionLoader;
import cn.ralteno.route.network.RoutePresenter;
import cn.ralteno.route.util.EmptyItemCallback;
import cn.ralteno.route.util.ToastHelper;

import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

public class MoreInfoOfRecommendActivity extends RefreshListActivity implements
        RouteContract.RouteView, BlogCallbacks.AttentionCallback,
        BlogCallbacks.RefreshCallback,
        View.OnClickListener {

    /**
     * Intent extra keys read by requestBlogInfo(). In this file, start() is the place that sets
     * them.
     */
    public static final String EXTRA_BLOG_TYPE = "blogType";
    public static final String EXTRA_BLOG_ID = "blogId";

    private RecommendAdapter adapter;

    /**
     * Rows for the adapter, shared with it by reference. showRouteInfo() clears the list on
     * refresh and appends each page's articles.
     */
    private List<RecommendItem> items = new ArrayList<>();

    /**
     * Local follow state. setAttended() sets it from the server reply, and toggleAttention() flips
     * it before sending the request, so it holds the intended state rather than a confirmed one.
     */
    private boolean attended = false;

    private RoutePresenter routePresenter;
    private AttentionLoader attentionLoader;

    /**
     * Stays null until the first showRouteInfo(). Follow and unfollow need its id, so ensureLoggedIn()
     * blocks them until it is set.
     */
    private RouteOfBannerBean headerInfo;

    /**
     * 确保用户已经登录，且已经获取到博客信息
     * 在执行关注/取关注等操作前，需要确保用户已经登录
     *
     * @return 是否可以继续操作，如果未登录，自动跳转到登录界面
     */
    private boolean ensureLoggedIn() {
        if (!LoginActivity.isLoggedIn()) {
            LoginActivity.start(this);
            return false;
        }
        if (headerInfo == null) {
            ToastHelper.getAppInstance().show("请刷新列表数据");
            return false;
        }
        return true;
    }

    /**
     * 请求博客信息
     * 同时调用{@link RoutePresenter}的loadBlogInfo方法
     */
    private void requestBlogInfo() {
        Intent intent = this.getIntent();

        String blogType = intent.getStringExtra(EXTRA_BLOG_TYPE);
        String blogId = intent.getStringExtra(EXTRA_BLOG_ID);

        ArrayMap<String, String> paramMap = new ArrayMap<>();
        // A logged-out user is sent with token "0".
        paramMap.put("token", UserBean.newInstance() == null ? "0" : UserBean.newInstance()
                .getToken());
        paramMap.put("blogId", blogId);
        paramMap.put("type", blogType);
        // The same request serves refresh and load more; only pageNo tells them apart.
        paramMap.put("pageNo", String.valueOf(pageNo));

        routePresenter.loadBlogInfo(paramMap);
    }

    /**
     * 关注当前信息对应的博客
     */
    private void followBlog() {
        if (!ensureLoggedIn()) {
            return;
        }
        ArrayMap<String, String> paramMap = new ArrayMap<>();
        // headerInfo is non-null here because ensureLoggedIn() returned true.
        paramMap.put("id", headerInfo.getId());
        paramMap.put("token", UserBean.newInstance().getToken());

        attentionLoader.follow(paramMap);
    }


    /**
     * 切换关注与取消关注
     */
    private void toggleAttention() {
        if (!ensureLoggedIn()) {
            return;
        }
        // The flag is flipped first and then decides the request: false becomes true and sends a
        // follow, true becomes false and sends an unfollow. The checkbox changes only when a
        // loader callback arrives.
        attended = !attended;
        if (attended) {
            followBlog();
        } else {
            unfollowBlog();
        }
    }

    /**
     * 取消关注当前信息对应的博客
     */
    private void unfollowBlog() {
        if (!ensureLoggedIn()) {
            return;
        }
        ArrayMap<String, String> paramMap = new ArrayMap<>();
        paramMap.put("id", headerInfo.getId());
        paramMap.put("token", UserBean.newInstance().getToken());

        attentionLoader.unfollow(paramMap);
    }


    @Override
    public void onAttentionCancelled() {
        // Gives the same UI result as onUnfollowed(). Both callbacks leave attended as
        // toggleAttention() set it.
        attentionCheckBox.setText("+ 关注");
        attentionCheckBox.setChecked(false);
    }

    @Override
    public void onRouteRefreshed() {
        finishLoadingNoMoreData();
    }

    /**
     * 根据后台返回的关注状态，修改当前关注状态
     *
     * @param attended {@code true}已关注
     *                 {@code false}未关注
     */
    protected void setAttended(boolean attended) {
        // Unlike the follow and unfollow callbacks, this also sets the attended flag, so each page
        // load brings the toggle back in line with the server.
        this.attended = attended;
        if (attended) {
            attentionCheckBox.setText("已关注");
            attentionCheckBox.setChecked(true);
        } else {
            attentionCheckBox.setText("+ 关注");
            attentionCheckBox.setChecked(false);
        }
    }

    @Override
    public void onUnfollowed() {
        attentionCheckBox.setText("+ 关注");
        attentionCheckBox.setChecked(false);
    }


    @Override
    protected void initListeners() {
        super.initListeners();
        // Taps on the header checkbox go to onClick(), which toggles the follow state.
        attentionCheckBox.setOnClickListener(this);
        // adapter is created in initViews(), so it must exist before this runs.
        adapter.setItemListener(new EmptyItemCallback() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(holder, position);
                // Only article rows open the browser; taps on other row types are ignored. The URL
                // is link + token + "/" + id: for example, link "L", token "T" and id "7" give
                // "LT/7". Without a user the token is "0".
                if (items.get(position) instanceof AttentionOfArticleBean) {
                    AttentionOfArticleBean newsBean =
                            (AttentionOfArticleBean) items.get(position);
                    String userToken = UserBean.newInstance() != null ?
                            UserBean.newInstance().getToken() : "0";
                    String url = newsBean.getLink() + userToken + "/" + newsBean.getId();
                    InfoBrowserActivity.start(MoreInfoOfRecommendActivity.this, url,
                            newsBean.getId(), newsBean.getTitle());
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        // Both loaders report back to this activity. They are created before the first request,
        // which is sent right away.
        routePresenter = new RoutePresenter(this);
        attentionLoader = new AttentionLoader(this, this);

        requestBlogInfo();
    }

    @Override
    protected void initViews() {
        super.initViews();
        initAttentionHeader();
        // The adapter is built over the same items list that showRouteInfo() fills and clears.
        adapter = new RecommendAdapter(items, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        headerRoot.setBackgroundColor(getResources().getColor(R.color.common_white));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the share SDK before this activity checks its own request
        // code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Request code 1 with RESULT_OK runs the toggle again, which flips attended once more and
        // sends the matching request.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            toggleAttention();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_button_of_attention_tv:
                toggleAttention();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_info_of_recommend);
        initPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both loaders when the activity is destroyed.
        attentionLoader = null;
        routePresenter = null;
    }

    @Override
    public void onFollowed() {
        attentionCheckBox.setText("已关注");
        attentionCheckBox.setChecked(true);
    }


    /**
     * Load more and refresh send the same request. The base class's pageNo and isRefreshing decide
     * whether showRouteInfo() replaces the rows or appends to them.
     */
    @Override
    public void loadMore() {
        requestBlogInfo();
    }

    @Override
    public void refreshData() {
        requestBlogInfo();
    }

    @Override
    public void onAttentionAdded() {
        attentionCheckBox.setText("已关注");
        attentionCheckBox.setChecked(true);
    }


    /**
     * 启动当前Activity的静态方法
     *
     * @param activity 父Activity
     * @param blogType 博客类型
     * @param blogId   博客ID
     */
    public static void start(BaseActivity activity, String blogType, String blogId) {
        // Packs the blog type and id under the extra keys that requestBlogInfo() reads back.
        Intent intent = new Intent(activity, MoreInfoOfRecommendActivity.class);
        intent.putExtra(EXTRA_BLOG_TYPE, blogType);
        intent.putExtra(EXTRA_BLOG_ID, blogId);
        activity.startActivity(intent);
    }

    @Override
    public void showRouteInfo(RouteBean routeBean) {
        // On refresh the old rows are removed before the new page is added; on load more they stay
        // and the page is appended.
        if (isRefreshing) {
            items.clear();
        }
        finishLoading();
        String id = routeBean.getId();
        String blogHeadUrl = routeBean.getBlogHeadUrl();
        String blogBgImg = routeBean.getBlogBgImg();
        String blogName = routeBean.getBlogName();
        int attentionNum = routeBean.getAttentionNum();
        String sign = routeBean.getSign();
        boolean attention = routeBean.getAttention();
        // Rebuilt from every reply. This unlocks ensureLoggedIn() for follow actions and supplies
        // the blog id they send.
        headerInfo = new RouteOfBannerBean(id, blogHeadUrl, blogBgImg, blogName, attentionNum,
                sign, attention);
        headerTitle.setText(blogName);
        headerTitle.setTextColor(getResources().getColor(R.color.common_font_color));
        // Sets the toggle from the server's attention flag, overriding any local flip.
        setAttended(attention);

        items.addAll(routeBean.getNewsVoList());

        // A full rebind, because rows may have been cleared and appended in one pass.
        adapter.notifyDataSetChanged();
    }
}
