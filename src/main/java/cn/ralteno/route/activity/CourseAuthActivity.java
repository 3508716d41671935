/*
 * Asks the server to authorize the logged-in user for a course, and is started for a result from a
 * fragment with REQUEST_CODE and an image url. The one button has two roles, switched by
 * authorized. Before a success it checks the login and sends the token and phone through
 * CourseLoader. After showAuthResult reports code 1, it swaps the icon for the status layout and
 * relabels itself, and a further tap returns RESULT_OK and closes. Leaving any other way sets no
 * result.
 */
package cn.ralteno.route.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.CommonFragment;
import cn.ralteno.route.activity.common.StatusBarActivity;
import cn.ralteno.route.activity.index.course.CourseContract;
import cn.ralteno.route.activity.login.LoginActivity;
import cn.ralteno.route.bean.UserBean;
import cn.ralteno.route.network.CourseLoader;
import cn.ralteno.route.util.ImageLoader;
import cn.ralteno.route.util.ToastHelper;
import androidx.collection.ArrayMap;

public class CourseAuthActivity extends StatusBarActivity implements View.OnClickListener,
        CourseContract.AuthView {
    /**
     * The starting fragment receives this screen's result under this code.
     */
    public static final int REQUEST_CODE = 3;

    public static void start(CommonFragment fragment, String imgUrl) {
        Intent intent = new Intent(fragment.getActivity(), CourseAuthActivity.class);
        intent.putExtra("imgUrl", imgUrl);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    private ImageView iconImage;
    private Button authButton;
    private LinearLayout statusLayout;

    private CourseLoader presenter;
    /**
     * Set only by a successful showAuthResult; after that the button returns RESULT_OK instead of
     * sending a request.
     */
    private boolean authorized = false;

    private void submitAuth() {
        if (authorized) {
            setResult(RESULT_OK);
            finish();
        } else {
            boolean isUserLogin = LoginActivity.isLoggedIn();

            // A user who is not logged in is sent to the login screen and no request goes out;
            // they must tap again after logging in.
            if (!isUserLogin) {
                LoginActivity.startLogin(this);
                return;
            }

            // The token and phone are both read from the current UserBean, which must be set after
            // a login.
            ArrayMap<String, String> params = new ArrayMap<>();
            params.put("token", UserBean.newInstance().getToken());
            params.put("phone", UserBean.newInstance().getPhone());
            presenter.requestAuth(params);
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        authButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();

        Intent intent = getIntent();
        String imgUrl = intent.getStringExtra("imgUrl");
        // A missing extra becomes an empty string rather than null before it reaches the image
        // loader.
        ImageLoader.getInstance().loadImageFromContext(this, imgUrl == null ? "" : imgUrl, iconImage);
    }

    @Override
    protected void initViews() {
        super.initViews();
        initHeader();

        iconImage = findView(R.id.course_auth_icon_iv);
        authButton = findView(R.id.course_auth_btn);
        statusLayout = findView(R.id.course_auth_status_ll);

        presenter = new CourseLoader(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.course_auth_btn:
                submitAuth();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_auth);

        initPage();
    }

    @Override
    public void showAuthResult(Integer code) {
        // Only code 1 counts as success; any other value shows a toast and leaves the button ready
        // to retry.
        if (code == 1) {
            statusLayout.setVisibility(View.VISIBLE);
            iconImage.setVisibility(View.INVISIBLE);
            authButton.setText("关闭");
            authorized = true;
        } else {
            ToastHelper.getAppInstance().show("认证失败！");
        }
    }

    @Override
    public void onAuthFailed() {

    }
}
