/*
 * Shows one blog's page: a header with a follow button, and a list mixing the blog header, its
 * articles and its categories. On the first lazy load, it asks the route presenter for the blog
 * info and categories. The presenter's callbacks, showRouteInfo and addCategories, append into the
 * shared items list that the adapter renders. Following and unfollowing go through the attention
 * loader, whose callbacks redraw the button. isAttention holds the current follow state, and
 * headerBean, set only by showRouteInfo, must exist before a follow request can be built.
 * Scrolling fades the header from transparent to white over the banner height.
 */
package cn.ralteno.route.activity.index.route;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.blog.BlogCallbacks;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.activity.common.CommonFragment;
import cn.ralteno.route.activity.login.LoginActivity;
import cn.ralteno.route.adapter.route.RecommendAdapter;
import cn.ralteno.route.bean.AttentionOfArticleBean;
import cn.ralteno.route.bean.RecommendItem;
import cn.ralteno.route.bean.RecommendList;
import cn.ralteno.route.bean.RouteBean;
import cn.ralteno.route.bean.RouteOfBannerBean;
import cn.ralteno.route.bean.RouteOfCategoryBean;
import cn.ralteno.route.bean.UserBean;
import cn.ralteno.route.network.AttentionLoader;
import cn.ralteno.route.network.RoutePresenter;
import cn.ralteno.route.util.ImageLoader;
import cn.ralteno.route.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class BlogRouteFragment extends CommonFragment implements RouteContract.RouteView, RouteContract.CategoryView,
        BlogCallbacks.AttentionCallback,BlogCallbacks.RefreshCallback,View.OnClickListener{
    /**
     * Fixed blog id and type, sent with every load request.
     */
    public static final String BLOG_ID = "3";
    public static final String TYPE_ALL = "0";
    private RecyclerView recyclerView;
    private List<RecommendItem> items = new ArrayList<>();
    private RecommendAdapter adapter;
    /**
     * Sent as the page number; nothing in this class changes it from 1.
     */
    public int pageNo = 1;

    /**
     * Mirrors the follow button's state; written by updateFollowButton and flipped by
     * toggleFollow.
     */
    private boolean isAttention = false;
    private RoutePresenter articlePresenter;
    private AttentionLoader attentionPresenter;
    private int bannerHeight = 0;
    private RouteOfBannerBean headerBean;
    /**
     * Running sum of scroll deltas, used as the list's scroll offset for the header fade.
     */
    private int scrollY = 0;


    /**
     * Gate for follow actions: a logged-out user is sent to login, and a logged-in user with no
     * loaded header gets a toast asking for a refresh, because follow and unfollow need the
     * header's id.
     */
    private boolean checkLoginAndHeader() {
        if (!LoginActivity.isLoggedIn()) {
            LoginActivity.startLogin(this);
            return false;
        }

        if (headerBean == null) {
            ToastHelper.getAppInstance().show("请刷新列表数据");
            return false;
        }
        return true;
    }

    private void loadArticles() {
        ArrayMap<String, String> params = new ArrayMap<>();
        // A user with no UserBean is sent with the token "0".
        params.put("token", UserBean.newInstance() == null ? "0" : UserBean.newInstance().getToken());
        params.put("blogId", BLOG_ID);
        params.put("type", TYPE_ALL);
        params.put("pageNo", String.valueOf(pageNo));
        // The blog's info with its articles, then its categories.
        articlePresenter.loadBlogInfo(params);
        articlePresenter.loadCategories(params);
    }


    private void follow() {
        ArrayMap<String, String> params = new ArrayMap<>();
        // headerBean is non-null here because toggleFollow checks it before calling this.
        params.put("id", headerBean.getId());
        params.put("token", UserBean.newInstance().getToken());
        attentionPresenter.follow(params);
    }

    private void toggleFollow() {
        if (!checkLoginAndHeader()) {
            return;
        }
        // Trace from the unfollowed state: isAttention is false, the button is redrawn as
        // unfollowed, the flag becomes true and follow() is sent; the followed look then comes
        // from the loader's callback.
        updateFollowButton(isAttention);
        // Flip the state first; the new state decides whether to follow or unfollow
        isAttention = !isAttention;
        if (isAttention) {
            follow();
        } else {
            unfollow();

        }
    }

    private void unfollow() {
        // Login is checked again here, before the token is read.
        if (!LoginActivity.isLoggedIn()) {
            LoginActivity.startLogin(this);
            return;
        }
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("id", headerBean.getId());
        params.put("token", UserBean.newInstance().getToken());
        attentionPresenter.unfollow(params);
    }

    @Override
    public void onAttentionCancelled() {
        // A cancelled follow shows the unfollowed look and clears isAttention.
        updateFollowButton(false);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Loads the first page when the base class triggers lazy loading.
        loadArticles();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_route_of_introduction;
    }

    @Override
    protected void initHeaderIfNeeded() {
        super.initHeaderIfNeeded();
        initHeaderWithAttention();
        recyclerView = findRootViewById(R.id.refresh_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter shares the items list, so every append below is followed by
        // notifyDataSetChanged; the item click listener passed here does nothing.
        adapter = new RecommendAdapter(items, (BaseActivity) getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }, null);
        recyclerView.setAdapter(adapter);
        headerBackView.setVisibility(View.GONE);
        // The fade distance: the header becomes fully opaque once the list has scrolled this many
        // pixels.
        bannerHeight = getResources().getDimensionPixelSize(R.dimen.px204);
        // Both presenters receive this fragment for both of their view and callback parameters.
        articlePresenter = new RoutePresenter(this,this);
        attentionPresenter = new AttentionLoader(this, this);
        ImageView iv=findRootViewById(R.id.record_track_iv);
        ImageLoader.getInstance().loadImageFromContext(this,"http://assets.example/temp/record_track.png"
                ,iv);
    }

    @Override
    protected void initData() {
        super.initData();
        attentionView.setOnClickListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // scrollY is kept by summing dy since the listener was added; it is not read from
                // the list itself.
                scrollY += dy;
                // Fade the header in while the banner scrolls out of view
                if (scrollY <= bannerHeight) {
                    // Example: with bannerHeight 200 and scrollY 50, alpha is 0.25 × 255 = 63.75,
                    // truncated to 63, so the header is about a quarter opaque.
                    float alpha = ((float) scrollY / (float) bannerHeight) * 255;
                    headerRootLayout.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    headerTitleView.setTextColor(Color.argb((int) alpha, 128, 128, 128));
                } else {
                    // Past the banner, the header stays fully white with the normal title colour.
                    headerRootLayout.setBackgroundResource(R.color.common_white);
                    headerTitleView.setTextColor(getResources().getColor(R.color.blog_font_color));
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On request code 1 with RESULT_OK, the follow toggle is run again.
        if (requestCode == 1) {
            if (getActivity().RESULT_OK == resultCode)
                toggleFollow();

        }
    }

    @Override
    public void onClick(View v) {
        toggleFollow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenters are dropped after the base teardown.
        attentionPresenter = null;
        articlePresenter = null;
    }

    @Override
    public void onFollowed() {
        // A confirmed follow shows the followed look and sets isAttention to true.
        updateFollowButton(true);

    }

    @Override
    public void onAttentionAdded() {
        // Redraws with the current flag, then sets the followed label regardless of that flag.
        updateFollowButton(isAttention);

        attentionView.setText("已关注");
    }

    public void addArticles(List<AttentionOfArticleBean> data) {
        items.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addCategories(List<RouteOfCategoryBean> data) {
        // The whole category list becomes a single list item, appended after whatever items
        // already holds.
        items.add(new RecommendList(1, data));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCategoriesEmpty() {

    }

    @Override
    public void onUnfollowed() {
        // Keeps the current flag but replaces the label with one that differs from
        // updateFollowButton's unfollowed text.
        updateFollowButton(isAttention);

        attentionView.setText("+ 关注");
    }

    @Override
    public void showRouteInfo(RouteBean data) {
        String blogId = data.getId();
        String blogHeadImg = data.getBlogHeadUrl();
        String title = data.getBlogName();
        String blogBgImg = data.getBlogBgImg();
        int attentionNum = data.getAttentionNum();
        String sign = data.getSign();
        boolean attention = data.getAttention();
        // The header bean keeps the id that follow and unfollow send, so follow actions work only
        // after this runs.
        headerBean = new RouteOfBannerBean(blogId, blogHeadImg, blogBgImg, title, attentionNum, sign
                , attention);
        headerTitleView.setText(title);
        updateFollowButton(attention);
        // The header item goes first, then the articles, all appended to the existing items.
        items.add(headerBean);
        items.addAll(data.getNewsVoList());
        adapter.notifyDataSetChanged();
    }

    protected void updateFollowButton(boolean isAttention) {
        // The only place besides toggleFollow that writes isAttention; text and background are
        // switched together.
        this.isAttention = isAttention;
        if (isAttention) {
            attentionView.setText("已关注");
            attentionView.setBackground(getResources().getDrawable(R.drawable.button_of_attention_pressed));
        } else {
            attentionView.setText("关注");
            attentionView.setBackground(getResources().getDrawable(R.drawable.button_of_attention_default));
        }
    }

    @Override
    public void onRouteRefreshed() {

    }

    @Override
    protected boolean hasHeader() {
        return true;
    }
}
