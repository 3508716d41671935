/*
 * Runs the settings screen: an option list, links to the service terms and privacy policy, and
 * logout. initData builds a fixed list of dividers and options and shows it through PersonAdapter.
 * A touch listener maps list positions to the profile, password and about screens, so the list
 * order and the switch cases must change together. Logout sends the stored token through the
 * LoginRequest presenter. Success clears the local user, hides the button and opens login, and
 * failure opens login too. The logout button is hidden when no user is logged in.
 */
package cn.ralteno.route.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.activity.common.BaseWebViewActivity;
import cn.ralteno.route.activity.common.StatusBarActivity;
import cn.ralteno.route.activity.index.person.PersonContract;
import cn.ralteno.route.activity.login.LoginActivity;
import cn.ralteno.route.activity.login.LoginContract;
import cn.ralteno.route.adapter.person.PersonAdapter;
import cn.ralteno.route.bean.CenterOfPersonDividerBean;
import cn.ralteno.route.bean.CenterOfPersonItem;
import cn.ralteno.route.bean.CenterOfPersonOptionBean;
import cn.ralteno.route.bean.UserBean;
import cn.ralteno.route.network.LoginRequest;
import cn.ralteno.route.util.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：设置模块：个人资料修改、修改密码、关于与登出
 */
public class SettingActivity extends StatusBarActivity implements PersonContract.PersonListView,
        LoginContract.LogoutView, View.OnClickListener {
    private RecyclerView recyclerView;
    /**
     * Created in initData and cleared in onDestroy. logout must not run before initData.
     */
    private LoginContract.LogoutPresenter presenter;
    private TextView logoutView;

    public static void start(BaseActivity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }


    /**
     * 登出
     */
    private void logout() {
        ArrayMap<String,String> params = new ArrayMap<>();
        // The only parameter is the stored token, sent through the presenter built in initData.
        params.put("token", UserBean.newInstance().getToken());
        presenter.logout(params);
    }

    @Override
    public void onLogoutSuccess() {
        // 登出成功后清除本地保存的登录用户
        UserBean.newInstance().clear();
        logoutView.setVisibility(View.INVISIBLE);
        LoginActivity.start(this);
    }

    @Override
    public void onLogoutFailed() {
        // Failure also leads to login, and the stored user is kept.
        LoginActivity.start(this);
    }

    /**
     * 初始化监听
     */
    @Override
    protected void initListeners() {
        super.initListeners();
        logoutView.setOnClickListener(this);
        // The field is copied to a local variable so the listener is built on the same
        // RecyclerView it watches.
        RecyclerView recyclerView = this.recyclerView;
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(recyclerView) {
            /**
             * 子View点击时触发
             * @param position position
             * @param vh holder
             */
            @Override
            public void onItemClick(int position, RecyclerView.ViewHolder vh) {
                // Positions follow the list in initData. Index 0 is a divider, 1 is profile, 2 is
                // password, 3 is a divider and 4 is about. Taps on the dividers fall to the
                // default case and do nothing.
                switch (position) {
                    case 1:
                        //修改个人信息界面
                        SetInfoOfPersonActivity.start(SettingActivity.this);
                        break;
                    case 2:
                        //修改密码界面
                        ModifyPersonPswActivity.start(SettingActivity.this);
                        break;
                    case 4:
                        //关于界面
                        AboutActivity.start(SettingActivity.this);
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        super.initData();
        //创建对象
        presenter = new LoginRequest(this);
        // Dividers take their own slots in the list, which is why the click positions skip 0 and
        // 3.
        List<CenterOfPersonItem> list = new ArrayList<>();
        list.add(new CenterOfPersonDividerBean("分隔符"));
        list.add(new CenterOfPersonOptionBean(R.drawable.setting_user_info, "个人资料修改"));
        list.add(new CenterOfPersonOptionBean(R.drawable.setting_password, "修改密码"));
        list.add(new CenterOfPersonDividerBean("分隔符"));
        list.add(new CenterOfPersonOptionBean(R.drawable.setting_about, "关于"));
        showOptions(list);
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initViews() {
        initHeader();
        headerTitle.setText("设置");
        // 获取构建受控组件
        recyclerView = findView(R.id.recycler_view);
        //设置展示的类型
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //登出按钮
        logoutView = findView(R.id.setting_logout_tv);
        // When no user is logged in there is no token to log out, so the button is hidden.
        if (!LoginActivity.isLoggedIn()) {
            logoutView.setVisibility(View.INVISIBLE);
        }
        // 用户服务条款
        findView(R.id.tv_service_clause).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the service terms URL from string resources with an empty title argument.
                BaseWebViewActivity.start(SettingActivity.this, getString(R.string.url_of_service), "");
            }
        });
        // 隐私政策
        findView(R.id.tv_private_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseWebViewActivity.start(SettingActivity.this, getString(R.string.url_of_policy), "");
            }
        });
    }



    //展示选项
    @Override
    public void showOptions(List<CenterOfPersonItem> options) {
        // A new adapter is set on each call, replacing any list shown before.
        PersonAdapter personAdapter = new PersonAdapter(options, this);
        recyclerView.setAdapter(personAdapter);
    }

    @Override
    public void onOptionsEmpty() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.setting_logout_tv) {
            logout();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the presenter reference once the activity is destroyed.
        presenter = null;
    }
}
