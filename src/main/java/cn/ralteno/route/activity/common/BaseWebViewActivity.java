/*
 * Extras are read once in initData; url, pageTitle and imgUrl then feed both loadUrl and sharing.
 * Sharing goes through the UMeng ShareAction to WeChat friends or Moments, or opens
 * GenerateQRCodeActivity with the url. UMShareAPI relies on onActivityResult being forwarded to
 * it. Script on the page calls MapNavigation, which hands the map URI from the launch intent to
 * openMapApp on the UI thread. Back first steps through the WebView's history.
 */
package cn.ralteno.route.activity.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.share.GenerateQRCodeActivity;
import cn.ralteno.route.activity.share.ShareSheet;
import cn.ralteno.route.util.EmptyItemCallback;
import cn.ralteno.route.util.ToastHelper;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import static cn.ralteno.route.activity.index.map.RouteDetailMapFragment.KEY_BAIDU_MAP;
import static cn.ralteno.route.activity.index.map.RouteDetailMapFragment.KEY_GAODE_MAP;

/**
 * Web page with a title bar, a collect button and a share button. The page is given by the "url"
 * extra and its title by "title". A page opened from the route map can also hand the walking route
 * to the Baidu or Gaode map app, through the "openBaiDuMap" and "open_gao_de_map" extras.
 */
public class BaseWebViewActivity extends BaseActivity {
    public static final String KEY_URL = "url";
    public static final String KEY_TITLE = "title";
    /**
     * Optional thumbnail for shares; when it is missing, shares go out without an image.
     */
    public static final String KEY_IMG_URL = "imgUrl";

    protected WebView webView;
    protected ImageView collectView;
    protected View shareView;

    /** 分享用的网页信息 */
    protected String url;
    /**
     * Shown in the header, and used as both the title and the description of a share.
     */
    protected String pageTitle;
    protected String description;
    protected String imgUrl;

    /**
     * With no title, onPageEvent skips the null and the header keeps the text from its layout.
     */
    public static void start(Activity activity, String url) {
        start(activity, url, null);
    }

    public static void start(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, BaseWebViewActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TITLE, title);
        activity.startActivity(intent);
    }

    /** Bundle 中的 key：url、title、imgUrl，以及导航用的 openBaiDuMap、open_gao_de_map */
    public static void start(Activity activity, Bundle bundle) {
        // Copies every extra from bundle, so the map keys later reach MapNavigation through
        // getIntent.
        Intent intent = new Intent(activity, BaseWebViewActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web_view);
        initPage();
    }

    @Override
    protected void initViews() {
        initWebHeader();
        webView = findView(R.id.base_web_view);
        collectView = findView(R.id.base_web_collect_cb);
        shareView = findView(R.id.base_web_share_iv);
        // JavaScript is needed for the page's navigation buttons, which call the "android"
        // interface; DOM storage lets pages that use localStorage run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links open in this view instead of the browser.
        webView.setWebViewClient(new WebViewClient());
        // Exposes MapNavigation as window.android; from API 17, only its public methods marked
        // @JavascriptInterface can be called from the page.
        webView.addJavascriptInterface(new MapNavigation(), "android");
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        url = intent.getStringExtra(KEY_URL);
        pageTitle = intent.getStringExtra(KEY_TITLE);
        imgUrl = intent.getStringExtra(KEY_IMG_URL);
        webView.loadUrl(url);
        // Runs once here with the title extra, before the page has finished loading.
        onPageEvent(pageTitle);
    }

    @Override
    protected void initListeners() {
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
    }

    /** 网页打开后在标题栏显示标题 */
    protected void onPageEvent(String title) {
        if (!TextUtils.isEmpty(title)) {
            headerTitle.setText(title);
        }
    }

    /** 分享：微信好友、微信朋友圈、网址的二维码 */
    protected void showShareDialog() {
        final ShareSheet sheet = new ShareSheet(this);
        sheet.getAdapter().setItemListener(new EmptyItemCallback() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                sheet.dismiss();
                if (position == 0) {
                    share(SHARE_MEDIA.WEIXIN);
                } else if (position == 1) {
                    share(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    // The QR code holds url, the address given at launch, not the page shown after
                    // browsing inside the view.
                    GenerateQRCodeActivity.start(BaseWebViewActivity.this, url);
                }
            }
        });
        sheet.show();
    }

    private void share(SHARE_MEDIA platform) {
        // Shares the launch url and not the page currently shown.
        UMWeb web = new UMWeb(url);
        web.setTitle(pageTitle);
        web.setDescription(pageTitle);
        if (!TextUtils.isEmpty(imgUrl)) {
            web.setThumb(new UMImage(this, imgUrl));
        }
        new ShareAction(this).setPlatform(platform).withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
            }

            @Override
            public void onResult(SHARE_MEDIA media) {
                ToastHelper.getInstance().show("分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA media, Throwable t) {
                ToastHelper.getInstance().show("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA media) {
                ToastHelper.getInstance().show("分享已取消");
            }
        }).share();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed on, so a share that returns through onActivityResult can reach
        // the listener set in share.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /** 网页先回退自己的历史，再关闭页面 */
    @Override
    public void onBackPressed() {
        // After browsing inside the view, each back press steps back one page until the first one,
        // then closes the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Called from the page's navigation buttons, as window.android.openBaiDuMap() and
     * window.android.open_gao_de_map().
     */
    private class MapNavigation {
        /**
         * WebView calls these bridge methods on a background thread, not the main thread, so
         * openMapApp posts its work to the UI thread.
         */
        @JavascriptInterface
        public void openBaiDuMap() {
            // The URI comes from the launch intent, not from the page; if the key is missing it is
            // null, and openMapApp does nothing.
            openMapApp(getIntent().getStringExtra(KEY_BAIDU_MAP));
        }

        @JavascriptInterface
        public void open_gao_de_map() {
            openMapApp(getIntent().getStringExtra(KEY_GAODE_MAP));
        }
    }

    private void openMapApp(final String uri) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A missing or empty URI makes the button tap do nothing.
                if (TextUtils.isEmpty(uri)) {
                    return;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
                } catch (ActivityNotFoundException e) {
                    ToastHelper.getAppInstance().show("请先安装地图应用");
                }
            }
        });
    }
}
