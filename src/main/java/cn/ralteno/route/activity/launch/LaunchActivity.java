/*
 * initData starts two separate requests through LaunchLoader, one for the app constants and one
 * for the launch page. Each path ends by setting its own flag, configAnswered or
 * launchPageAnswered, and goToMainWhenAnswered opens MainActivity only when both are set, so the
 * order of the answers does not matter. The launch image is downloaded through a second loader and
 * decoded on a worker thread. Every failure on that path still sets the flag, so a missing image
 * does not hold up the screen.
 */
package cn.ralteno.route.activity.launch;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.collection.ArrayMap;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.activity.index.MainActivity;
import cn.ralteno.route.bean.AppConstantBean;
import cn.ralteno.route.bean.LaunchBean;
import cn.ralteno.route.database.AppConstantDao;
import cn.ralteno.route.database.DatabaseHelper;
import cn.ralteno.route.network.LaunchLoader;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Launch screen: stores the app constants, shows the launch page's image, then opens the main
 * screen once both requests have answered or failed.
 */
public class LaunchActivity extends BaseActivity implements LaunchContract.StartupConfigCallback,
        LaunchContract.LaunchDataCallback, LaunchContract.AdsResponseCallback {

    /**
     * The launch page type asked of the server.
     */
    private static final String LAUNCH_PAGE_TYPE = "1";

    /**
     * Shows the decoded launch image until the main screen opens.
     */
    private ImageView launchImageView;
    /**
     * Set once each and never reset; both must be true before navigation.
     */
    private boolean configAnswered;
    private boolean launchPageAnswered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        initPage();
    }

    @Override
    protected void initViews() {
        launchImageView = findView(R.id.launch_iv);
    }

    @Override
    protected void initData() {
        // The cast selects the LaunchLoader constructor that takes a StartupConfigCallback; this
        // activity is also passed as the second argument.
        LaunchLoader loader = new LaunchLoader((LaunchContract.StartupConfigCallback) this, this);
        loader.requestAppConstant(new ArrayMap<String, String>());
        Map<String, String> params = new ArrayMap<>();
        params.put("type", LAUNCH_PAGE_TYPE);
        loader.requestLaunchPage(params);
    }

    @Override
    public void onAppConstantLoaded(AppConstantBean bean) {
        // The constants are written before onConfigReady, so they are stored by the time the main
        // screen can open.
        AppConstantDao.insertIfNotExists(new DatabaseHelper(this).getWritableDatabase(), bean);
        onConfigReady();
    }

    @Override
    public void onConfigReady() {
        configAnswered = true;
        goToMainWhenAnswered();
    }

    @Override
    public void onLaunchBeanLoaded(LaunchBean bean) {
        // With no image URL, the launch page counts as answered at once and nothing is downloaded.
        if (TextUtils.isEmpty(bean.getImgUrl())) {
            onLaunchReady();
            return;
        }
        // A second loader, built through the LaunchDataCallback constructor, downloads the image.
        new LaunchLoader((LaunchContract.LaunchDataCallback) this, this).downloadImage(bean.getImgUrl());
    }

    @Override
    public void onLaunchReady() {
        launchPageAnswered = true;
        goToMainWhenAnswered();
    }

    @Override
    public void onAdsResponse(final Response<ResponseBody> response) {
        // An HTTP error or an empty body means no image, but the launch page still counts as
        // answered.
        if (!response.isSuccessful() || response.body() == null) {
            onLaunchReady();
            return;
        }
        // The streamed body is read off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // decodeStream returns null for data it cannot decode; the null check below then
                // leaves the view unchanged.
                final Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                // Closing the body releases the connection once decoding is done.
                response.body().close();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            launchImageView.setImageBitmap(bitmap);
                        }
                        // Signalled on the UI thread after the image is set, so the flag and the
                        // navigation both run on the main thread.
                        onLaunchReady();
                    }
                });
            }
        }).start();
    }

    @Override
    public void onAdsError() {
        onLaunchReady();
    }

    private void goToMainWhenAnswered() {
        // For example, if the config answers first, only configAnswered is true and nothing
        // happens; when the image is ready both flags are true and MainActivity starts. The
        // isFinishing check stops a second start once finish has run.
        if (configAnswered && launchPageAnswered && !isFinishing()) {
            MainActivity.start(this);
            finish();
        }
    }
}
