/*
 * Sends the user's token with the old and new passwords to PasswordRequest when the commit button
 * is tapped. The screen closes once the change succeeds.
 */
package cn.ralteno.route.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.collection.ArrayMap;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.activity.common.StatusBarActivity;
import cn.ralteno.route.bean.UserBean;
import cn.ralteno.route.network.PasswordRequest;
import cn.ralteno.route.util.ToastHelper;

/**
 * 修改密码：原密码与新密码
 */
public class ModifyPersonPswActivity extends StatusBarActivity implements UploadContract.UploadStatusView, View.OnClickListener {
    private EditText oldPswEt;
    private EditText newPswEt;
    private PasswordRequest presenter;

    public static void start(BaseActivity activity) {
        activity.startActivity(new Intent(activity, ModifyPersonPswActivity.class));
    }

    @Override
    public void onClick(View v) {
        // Both passwords are sent exactly as typed, with no local check for empty or equal values.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("token", UserBean.newInstance().getToken());
        params.put("oldPassword", oldPswEt.getText().toString());
        params.put("newPassword", newPswEt.getText().toString());
        presenter.handle(params);
    }

    @Override
    public void onUploadSucceeded() {
        ToastHelper.getInstance().show("密码修改成功");
        finish();
    }

    @Override
    public void onUploadFailed() {
    }

    @Override
    protected void initViews() {
        initHeader();
        headerTitle.setText("修改密码");
        oldPswEt = findView(R.id.modify_old_psw_et);
        newPswEt = findView(R.id.modify_new_psw_et);
        findView(R.id.modify_commit_btn).setOnClickListener(this);
        // The presenter is made in initViews, in the same step that sets the click listener, so
        // onClick finds it in place.
        presenter = new PasswordRequest(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_person_psw);
        initPage();
    }
}
