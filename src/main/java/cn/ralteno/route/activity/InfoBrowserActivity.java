/*
 * Web page screen that opens a news or activity link and lets the user collect it. A start
 * overload, or a BrowseHistoryBean, supplies the url, news id, title and image url. initData loads
 * only http and https urls, stores the four values in inherited fields (the news id in
 * description), saves history for bean starts and asks CollectLikeLoader for the collected state.
 * The loader callbacks that set collected each call toggleOrientation to redraw the collect icon.
 * Collecting needs a login and a news id.
 */
package cn.ralteno.route.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.activity.common.BaseWebViewActivity;
import cn.ralteno.route.activity.login.LoginActivity;
import cn.ralteno.route.bean.BrowseHistoryBean;
import cn.ralteno.route.bean.UserBean;
import cn.ralteno.route.network.CollectLikeLoader;
import cn.ralteno.route.util.ToastHelper;
import cn.ralteno.route.database.BrowseHistoryDao;
import cn.ralteno.route.database.DatabaseHelper;
import androidx.collection.ArrayMap;

public class InfoBrowserActivity extends BaseWebViewActivity implements ProfileContract.CollectStateView,
        ProfileContract.StatusView,
        View.OnClickListener {
    public static final String NEWS_ID_KEY = "newsId";
    /**
     * Type value sent with every collected-state query.
     */
    public static final String DEFAULT_TYPE = "0";
    public static final String BEAN_KEY = "bean";

    /**
     * A start with a bean takes precedence over the url extras in initData, and only this path
     * records history.
     */
    public static void start(BaseActivity mContext, BrowseHistoryBean item) {
        Intent intent = new Intent(mContext, InfoBrowserActivity.class);
        intent.putExtra(BEAN_KEY, item);
        mContext.startActivity(intent);
        Log.d("BaseWebViewActivity", "----->url ：" + item.getLink());
    }

    public static void start(BaseActivity mContext, String url, String newsId) {
        Intent intent = new Intent(mContext, InfoBrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra(NEWS_ID_KEY, newsId);
        mContext.startActivity(intent);
        Log.d("BaseWebViewActivity", "----->url ：" + url);
    }

    public static void start(BaseActivity mContext, String url, String newsId, String title) {
        Intent intent = new Intent(mContext, InfoBrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra(NEWS_ID_KEY, newsId);
        intent.putExtra("title", title);
        mContext.startActivity(intent);
        Log.d("BaseWebViewActivity", "----->url ：" + url);
    }

    public static void start(BaseActivity mContext, String url, String newsId, String title, String imgUrl) {
        Intent intent = new Intent(mContext, InfoBrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra(NEWS_ID_KEY, newsId);
        intent.putExtra("title", title);
        intent.putExtra("imgUrl", imgUrl);
        mContext.startActivity(intent);
        Log.d("BaseWebViewActivity", "----->url ：" + url);
    }

    private CollectLikeLoader presenter;
    /**
     * Set only by the loader callbacks; the collect icon is drawn from it.
     */
    private boolean collected = false;

    private void loadNewsStatus(String newsId) {
        // Without a news id there is nothing to collect, so the collect icon is hidden and no
        // status query goes out.
        if (TextUtils.isEmpty(newsId)) {
            collectView.setVisibility(View.GONE);
            return;
        }

        ArrayMap<String, String> params = new ArrayMap<>();
        // When UserBean.newInstance returns null, the token is sent as "0".
        params.put("token", UserBean.newInstance() == null ? "0" : UserBean.newInstance().getToken());
        params.put("newsId", newsId == null ? "" : newsId);
        params.put("type", DEFAULT_TYPE);

        presenter.loadArticleDetail(params);
    }

    private void toggleOrientation() {
        // Draws the filled or the default collect icon depending on collected.
        if (collected)
            collectView.setImageDrawable(getResources().getDrawable(R.drawable.person_of_collection));
        else
            collectView.setImageDrawable(getResources().getDrawable(R.drawable.person_of_collection_default));
    }

    @Override
    public void onNotCollected() {
        collected = false;
        toggleOrientation();
    }

    /**
     * Starts the login screen and returns false when no one is logged in, and also returns false
     * when the page has no news id; collect sends its request only on true.
     */
    private boolean exitFullScreen() {
        if (!LoginActivity.isLoggedIn()) {
            LoginActivity.startLogin(this);
            return false;
        }

        if (TextUtils.isEmpty(description)) {
            return false;
        }

        return true;
    }

    private void collect() {
        boolean success = exitFullScreen();
        if (!success) {
            return;
        }
        // description holds the news id stored by initData.
        String newsId = description;

        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("token", UserBean.newInstance().getToken());
        params.put("id", newsId);

        presenter.collectArticle(params);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        collectView.setOnClickListener(this);
        shareView.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The activity is passed twice because it serves as both the collect-state view and the
        // status view.
        presenter = new CollectLikeLoader(this, this);

        Intent intent = getIntent();
        BrowseHistoryBean bean = intent.getParcelableExtra(BEAN_KEY);

        String url;
        String newsId;
        String title;
        String imgUrl;

        // Without a bean, the four string extras are read, and any of them may be null.
        if (bean != null) {
            url = bean.getLink();
            newsId = bean.getNewsId();
            title = bean.getTitle();
            imgUrl = bean.getImgUrl();

            saveHistory(bean);
        } else {
            url = intent.getStringExtra("url");
            newsId = intent.getStringExtra(NEWS_ID_KEY);
            title = intent.getStringExtra("title");
            imgUrl = intent.getStringExtra("imgUrl");
        }

        Log.d("BaseWebViewActivity", "-------->url" + url);
        // Only http and https urls load; anything else, null included, shows a toast, but the
        // values below are still stored and the status query still runs.
        if (!TextUtils.isEmpty(url) && (URLUtil.isHttpUrl(url) || (URLUtil.isHttpsUrl(url)))) {
            webView.loadUrl(url);
            onPageEvent(title);
        } else {
            ToastHelper.getAppInstance().show("请求的是一个非法URL地址");
        }

        this.url = url;
        pageTitle = title;
        description = newsId;
        this.imgUrl = imgUrl;

        loadNewsStatus(newsId);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.base_web_share_iv:
                showShareDialog();
                break;
            case R.id.base_web_collect_cb:
                collect();
                break;
        }
    }

    /**
     * Back from the login screen (request code 1): the collected state is read again for the new
     * user.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            loadNewsStatus(description);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter = null;
    }

    @Override
    public void onCollectSuccess() {
        collected = true;
        toggleOrientation();
    }

    @Override
    public void onCancelCollectSuccess() {
        collected = false;
        toggleOrientation();
    }

    @Override
    public void onCollectFailed() {

    }

    @Override
    public void onStatusFailed() {

    }

    @Override
    public void onAlreadyCollected() {
        collected = true;
        toggleOrientation();
    }

    private void saveHistory(BrowseHistoryBean bean) {
        // The history write runs on a new thread, keeping database work off the main thread; the
        // bean goes to BrowseHistoryDao.upsert with a writable database from a new DatabaseHelper.
        new Thread(new Runnable() {
            @Override
            public void run() {
                BrowseHistoryDao.upsert(new DatabaseHelper(InfoBrowserActivity.this).getWritableDatabase(), bean);
            }
        }).start();
    }
}
