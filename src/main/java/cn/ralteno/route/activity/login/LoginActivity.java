/*
 * Signs a user in with phone and password, or through WeChat. The WeChat profile goes to the
 * server: a known user is logged in at once, and an unknown one has its openId kept so that the
 * next press of the login button binds it to the typed account. Every success path ends in
 * onLoginSuccess, which returns RESULT_OK and closes the page. Login state lives only in the
 * stored user JSON that UserBean reads.
 */
package cn.ralteno.route.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.ForgetPswActivity;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.activity.common.StatusBarActivity;
import cn.ralteno.route.activity.register.RegisterActivity;
import cn.ralteno.route.bean.QuickLoginBean;
import cn.ralteno.route.bean.UserBean;
import cn.ralteno.route.network.LoginRequest;
import cn.ralteno.route.network.ThirdPartyLoginRequest;
import cn.ralteno.route.util.PrefsUtil;
import cn.ralteno.route.util.ToastHelper;

import com.google.gson.Gson;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 登录：手机号密码登录、微信登录（未注册的微信绑定到手机号账户），入口注册和忘记密码。
 * 调用方以请求码 1 打开本页，登录成功回传 RESULT_OK。
 */
public class LoginActivity extends StatusBarActivity implements LoginContract.LoginResultCallback,
        LoginContract.QuickLoginResultCallback, LoginContract.QuickLoginCallback, View.OnClickListener {
    /**
     * Request code passed with every launch; the result arrives in the caller's onActivityResult
     * under this code.
     */
    private static final int REQUEST_LOGIN = 1;
    private EditText phoneEt;
    private EditText pswEt;
    private LoginRequest presenter;
    private ThirdPartyLoginRequest quickPresenter;
    private ThirdPartyLoginRequest bindPresenter;
    /**
     * 未注册的微信 openId，下次点登录时绑定到输入的账户
     */
    private String openId;

    /**
     * True when stored user JSON exists. It is read anew on each call, so it reflects logins made
     * on other screens.
     */
    public static boolean isLoggedIn() {
        return UserBean.newInstance() != null;
    }

    public static void start(BaseActivity activity) {
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), REQUEST_LOGIN);
    }

    /**
     * With a fragment as caller, the result is delivered to that fragment's onActivityResult.
     */
    public static void start(Fragment fragment) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), LoginActivity.class), REQUEST_LOGIN);
    }

    /**
     * Aliases of start, with the same request code.
     */
    public static void startLogin(BaseActivity activity) {
        start(activity);
    }

    public static void startLogin(Fragment fragment) {
        start(fragment);
    }

    /**
     * The phone is trimmed and the password is sent as typed. Once openId is set, every later
     * press goes through the bind request instead of plain login, with openId added to the same
     * map.
     */
    private void login() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("phone", phoneEt.getText().toString().trim());
        params.put("password", pswEt.getText().toString());
        if (openId == null) {
            presenter.handle(params);
        } else {
            params.put("openId", openId);
            bindPresenter.bindWechatUser(params);
        }
    }

    private void loginWithWechat() {
        // Asks WeChat for the user's profile; the outcome arrives on one of the listener methods
        // below.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                ArrayMap<String, String> params = new ArrayMap<>();
                // WeChat's keys are renamed to the server's openId and accessToken; a missing key
                // puts null into the map.
                params.put("openId", data.get("openid"));
                params.put("accessToken", data.get("access_token"));
                quickPresenter.requestWechatUser(params);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                ToastHelper.getInstance().show("微信登录失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                ToastHelper.getInstance().show("微信登录已取消");
            }
        });
    }

    @Override
    public void onLoginSuccess(String code, UserBean userBean) {
        // Both parameters are ignored; the caller learns of success only through RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onLoginFailed(String code) {
    }

    @Override
    public void onQuickLoginResult(QuickLoginBean bean) {
        // Any non-zero isAppUser counts as a registered user.
        if (bean.getIsAppUser() != 0) {
            // 已注册的微信用户，保存其用户信息即为登录
            PrefsUtil.putString("loginJson", new Gson().toJson(bean.getUserInfo()));
            // The bean handed on is the one just stored; onLoginSuccess does not use it.
            onLoginSuccess(null, UserBean.newInstance());
        } else {
            // Kept until the page closes, so the plain login path is not used after this.
            openId = bean.getOpenId();
            ToastHelper.getInstance().show("请输入手机号和密码绑定微信");
        }
    }

    @Override
    public void onQuickLoginFailed() {
    }

    @Override
    protected void initViews() {
        initHeader();
        headerTitle.setText("登录");
        phoneEt = findView(R.id.login_phone_et);
        pswEt = findView(R.id.login_psw_et);
    }

    @Override
    protected void initData() {
        super.initData();
        // The casts pick a constructor overload: this activity implements several callback
        // interfaces, so the bare reference would be ambiguous. quickPresenter reports the WeChat
        // profile lookup, and bindPresenter reports bind results through the login-style callback.
        presenter = new LoginRequest((LoginContract.LoginResultCallback) this);
        quickPresenter = new ThirdPartyLoginRequest((LoginContract.QuickLoginCallback) this);
        bindPresenter = new ThirdPartyLoginRequest((LoginContract.QuickLoginResultCallback) this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        findView(R.id.login_btn).setOnClickListener(this);
        findView(R.id.login_register_tv).setOnClickListener(this);
        findView(R.id.login_forget_tv).setOnClickListener(this);
        findView(R.id.login_wechat_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn:
                login();
                break;
            case R.id.login_register_tv:
                RegisterActivity.start(this);
                break;
            case R.id.login_forget_tv:
                ForgetPswActivity.start(this);
                break;
            case R.id.login_wechat_tv:
                loginWithWechat();
                break;
        }
    }

    /**
     * 注册成功即已登录，回到本页时直接回传成功
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs on any return to this page, so a user stored by another screen ends it with
        // success.
        if (isLoggedIn()) {
            onLoginSuccess(null, UserBean.newInstance());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed to UMShareAPI so that the WeChat authorization started in
        // loginWithWechat can reach its listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findView lookup.
        setContentView(R.layout.activity_login);
        initPage();
    }
}
