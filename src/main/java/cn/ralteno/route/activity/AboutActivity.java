/*
 * Shows the app's about text, fetched once when the screen opens. onCreate sets the layout before
 * initPage, so the views that initViews looks up exist. initData builds an AboutAppLoader with
 * this activity as its view and sends the request. The reply comes back through showAboutApp,
 * which fills the single text view; a failed request leaves the view as the layout defines it.
 */
package cn.ralteno.route.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.activity.common.StatusBarActivity;
import cn.ralteno.route.bean.AboutAppEntity;
import cn.ralteno.route.network.AboutAppLoader;
import androidx.collection.ArrayMap;

public class AboutActivity extends StatusBarActivity implements AboutContract.AboutView {

    public static void start(BaseActivity ct) {
        ct.startActivity(new Intent(ct, AboutActivity.class));
    }

    private AboutContract.MapCallback presenter;
    private TextView infoTextView;

    private boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    /**
     * The about request takes no parameters, so the map is sent empty.
     */
    private void requestData() {
        ArrayMap<String, String> map = new ArrayMap<>();
        presenter.requestAboutApp(map);
    }

    @Override
    protected void initData() {
        super.initData();

        presenter = new AboutAppLoader(this);

        requestData();
    }

    @Override
    protected void initViews() {
        initHeader();
        headerTitle.setText("关于");

        infoTextView = findView(R.id.about_app_tv);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        initPage();
    }

    @Override
    public void showAboutApp(AboutAppEntity entity) {
        // Null or empty remarks keep the layout's text rather than clearing it.
        if (!isEmpty(entity.getRemarks())) {
            infoTextView.setText(entity.getRemarks());
        }
    }

    @Override
    public void onAboutAppFailed() {

    }
}
