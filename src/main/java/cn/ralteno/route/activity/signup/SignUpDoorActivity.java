/*
 * Shows sign-up entrances in a two-column grid and sends each tap to the right screen. initViews
 * builds the adapter over dataList and creates SignUpEntranceLoader with this activity as its
 * view. initData and refreshData ask the loader for entrances, and the loader answers through
 * onDataLoaded, which copies the batch into dataList. initListeners calls the adapter, and
 * loadData calls the presenter, so initViews must run before both. A tap reads the entry's
 * original value: picture and blog entries may stop at login first, and any other value is looked
 * up by link in RouteMap.
 */
package cn.ralteno.route.activity.signup;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.UploadPicBrowserActivity;
import cn.ralteno.route.activity.blog.BlogDetailActivity;
import cn.ralteno.route.activity.common.RefreshListActivity;
import cn.ralteno.route.activity.login.LoginActivity;
import cn.ralteno.route.adapter.SignUpDoorAdapter;
import cn.ralteno.route.bean.SignUpDoorBean;
import cn.ralteno.route.network.SignUpEntranceLoader;
import cn.ralteno.route.util.EmptyItemCallback;
import cn.ralteno.route.util.RouteMap;
import cn.ralteno.route.util.UrlTokenUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SignUpDoorActivity extends RefreshListActivity implements SignUpDoorContract.SignUpDoorView {
    /**
     * The adapter holds this same list object, so refreshList changes it in place; assigning a new
     * list here would leave the adapter showing the old one.
     */
    private List<SignUpDoorBean> dataList = new ArrayList<>();
    /**
     * Holds the most recent batch from the loader. It is null before the first load and after
     * onDataCleared, and refreshList does nothing while it is null.
     */
    private List<SignUpDoorBean> pendingList;
    private SignUpDoorAdapter adapter;
    private SignUpEntranceLoader presenter;

    @Override
    public void onDataLoaded(List<SignUpDoorBean> dataList) {
        pendingList = dataList;
        refreshList();
    }

    @Override
    public void onDataCleared() {
        // Only the pending batch is dropped; dataList and the grid keep what they already show.
        pendingList = null;
    }

    @Override
    public void loadMore() {

    }

    /**
     * dispatchClick compares getOriginal() against these two values, and any other value falls
     * through to the RouteMap lookup.
     */
    private static final int ORIGIN_BLOG = 0;
    private static final int ORIGIN_PIC = 1;

    @Override
    protected void initViews() {
        super.initViews();
        initHeader();

        headerTitle.setText("报名入口");

        adapter = new SignUpDoorAdapter(dataList, this);
        // The two spans must match dividerValue in the item decoration below, because it works out
        // the column from position % 2.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);

        // Created after the adapter, so onDataLoaded always finds a non-null adapter when
        // refreshList runs.
        presenter = new SignUpEntranceLoader(this);

        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                //获得childPosition
                int itemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();

                // Every item takes one span, so position % 2 is the column. For example, item 4
                // gives 0 and gets px6 on the left and px9 on the right, and item 5 gives 1 and
                // gets the mirror.
                int dividerValue = 2;
                int dp6Value = getResources().getDimensionPixelSize(R.dimen.px6);
                int dp6ValueRight = getResources().getDimensionPixelSize(R.dimen.px9);

                switch (itemPosition % dividerValue) {
                    case 0:
                        outRect.set(dp6Value, 0, dp6ValueRight, 0);
                        break;
                    case 1:
                        outRect.set(dp6ValueRight, 0, dp6Value, 0);
                        break;
                }
            }
        };
        recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    private void loadData() {
        // The request goes out with an empty parameter map.
        ArrayMap<String, String> paramMap = new ArrayMap<>();
        presenter.requestEntrances(paramMap);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        adapter.setItemListener(new EmptyItemCallback() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(holder, position);

                // The position is the one captured when BaseDelegateAdapter bound this holder, and
                // it indexes the same list the adapter shows.
                SignUpDoorBean signUpDoorBean = dataList.get(position);

                dispatchClick(signUpDoorBean);

            }
        });
    }

    private void dispatchClick(SignUpDoorBean signUpDoorBean) {
        int origin = signUpDoorBean.getOriginal();
        switch (origin) {
            case ORIGIN_PIC:
                openPicOrLogin(signUpDoorBean);
                break;
            case ORIGIN_BLOG:
                openBlogOrLogin(signUpDoorBean);
                break;
            default:
                String link = signUpDoorBean.getLink();
                // Scans the whole route table and starts the activity class of the first key equal
                // to the link. If no key matches, the tap does nothing.
                for (Map.Entry<String, Class> entry : RouteMap.ROUTE_MAP.entrySet()) {
                    String key = entry.getKey();
                    Class value = entry.getValue();
                    if (link.equals(key)) {
                        Intent intent = new Intent(SignUpDoorActivity.this, value);
                        startActivity(intent);
                        return;
                    }
                }
                break;
        }
    }

    private void openBlogOrLogin(SignUpDoorBean signUpDoorBean) {
        String link = signUpDoorBean.getLink();

        String status = signUpDoorBean.getStatus();
        // On a blog entry, login is opened only when status is "1" and the user is not logged in.
        if ("1".equals(status) && !LoginActivity.isLoggedIn()) {
            LoginActivity.start(SignUpDoorActivity.this);
        } else {
            // The link is passed as both arguments to the blog detail screen.
            BlogDetailActivity.start(this, link, link);
        }
    }

    private void openPicOrLogin(SignUpDoorBean signUpDoorBean) {
        String status = signUpDoorBean.getStatus();

        // "1".equals(status) is false for a null status, so such entries go straight to the
        // picture browser without a login check.
        if ("1".equals(status) && !LoginActivity.isLoggedIn()) {
            LoginActivity.start(SignUpDoorActivity.this);
        } else {
            String link = signUpDoorBean.getLink();
            // The browser is opened with the link after replaceToken has rewritten it, not with
            // the raw link.
            final String token = UrlTokenUtil.replaceToken(link);
            signUpDoorBean.getId();
            signUpDoorBean.getTitle();
            UploadPicBrowserActivity.start(SignUpDoorActivity.this, token);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sign_up_door);

        // initPage runs after setContentView so the views it sets up already exist.
        initPage();
    }

    private void refreshList() {
        if (pendingList == null) {
            return;
        }
        // A pull-to-refresh replaces the rows; otherwise the batch is appended. For example, 6
        // shown and 4 arriving gives 4 rows when refreshing and 10 rows when not.
        if (isRefreshing) {
            dataList.clear();
        }
        dataList.addAll(pendingList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshData() {
        // Sends the same empty-parameter request again, and the result comes back through
        // onDataLoaded.
        loadData();
    }
}
