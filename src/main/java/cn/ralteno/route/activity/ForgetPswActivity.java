/*
 * Lets a user reset a forgotten password with a phone number, an SMS code and a new password typed
 * twice. Two requests share this view: RegisterRequest sends the code and PasswordRequest submits
 * the reset, and both are created in initData. The code button sends only after the phone number
 * passes RegexUtils. submit runs validateInput over all four fields before sending. A reported
 * reset success closes the screen, while failures and the code-sent callback change nothing.
 */
package cn.ralteno.route.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.activity.common.StatusBarActivity;
import cn.ralteno.route.activity.register.RegisterContract;
import cn.ralteno.route.network.PasswordRequest;
import cn.ralteno.route.network.RegisterRequest;
import cn.ralteno.route.util.RegexUtils;
import cn.ralteno.route.util.ToastHelper;
import cn.ralteno.route.view.TimeButton;
import androidx.collection.ArrayMap;

import java.util.Map;

public class ForgetPswActivity extends StatusBarActivity implements UploadContract.UploadActionView,
        RegisterContract.SendCodeView, View.OnClickListener {

    public static void start(BaseActivity ct) {
        ct.startActivity(new Intent(ct, ForgetPswActivity.class));
    }

    private EditText phoneEt;
    private EditText authCodeEt;
    private EditText newPswEt;
    private EditText confirmPswEt;
    private Button commitBtn;
    private PasswordRequest presenter;
    private TimeButton authCodeBtn;
    private RegisterRequest codePresenter;

    /**
     * Checks run in a fixed order and stop at the first failure, so only one toast shows; for
     * example, an empty phone is reported even when the passwords also differ. Values are trimmed,
     * so a field holding only spaces counts as empty.
     */
    private boolean validateInput() {
        String phone = phoneEt.getText().toString().trim();
        String authCode = authCodeEt.getText().toString().trim();
        String newPsw = newPswEt.getText().toString().trim();
        String pswAgainst = confirmPswEt.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            ToastHelper.getAppInstance().show("请输入手机号");
            return false;
        }

        if (!RegexUtils.isPhoneNumber(phone)) {
            ToastHelper.getAppInstance().show("请输入正确的手机号");
            return false;
        }

        if (TextUtils.isEmpty(authCode)) {
            ToastHelper.getAppInstance().show("请输入验证码");
            return false;
        }

        if (TextUtils.isEmpty(newPsw)) {
            ToastHelper.getAppInstance().show("请输入新密码");
            return false;
        }

        if (TextUtils.isEmpty(pswAgainst)) {
            ToastHelper.getAppInstance().show("请再次输入新密码");
            return false;
        }

        // The comparison uses trimmed values, so "abc " and "abc" count as the same password.
        if (!newPsw.equals(pswAgainst)) {
            ToastHelper.getAppInstance().show("两次输入的密码不一致");
            return false;
        }

        return true;
    }

    private void submit() {
        if (!validateInput()) {
            return;
        }

        // The fields are read again after validation; the same trimming means the values sent are
        // the ones that were checked.
        String phone = phoneEt.getText().toString().trim();
        String authCode = authCodeEt.getText().toString().trim();
        String newPsw = newPswEt.getText().toString().trim();

        ArrayMap<String, String> paramMap = new ArrayMap<>();
        paramMap.put("phone", phone);
        paramMap.put("valifycode", authCode);
        paramMap.put("newPassword", newPsw);

        // ArrayMap implements Map, so the raw cast only changes the static type handed to
        // forgetPassword.
        presenter.forgetPassword((Map) paramMap);
    }

    private void sendAuthCode() {
        // The phone is used untrimmed here, both for the regex check and in the request, unlike in
        // validateInput.
        String phone = phoneEt.getText().toString();
        boolean matched = RegexUtils.isPhoneNumber(phone);
        if (!matched) {
            ToastHelper.getAppInstance().show("请输入正确的手机号");
            return;
        }
        // The countdown starts only after the number passes the check, before the request goes
        // out.
        authCodeBtn.setCountdownEnabled(true);
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("phone",phone);
        codePresenter.sendAuthCode(params);
    }

    @Override
    public void onResetPasswordSuccess() {
        finish();
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // All four inputs share one watcher class, so an edit in any field has the same effect.
        phoneEt.addTextChangedListener(new TextChangeWatcher());
        authCodeEt.addTextChangedListener(new TextChangeWatcher());
        newPswEt.addTextChangedListener(new TextChangeWatcher());
        confirmPswEt.addTextChangedListener(new TextChangeWatcher());
        commitBtn.setOnClickListener(this);
        authCodeBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();

        presenter = new PasswordRequest(this);
        codePresenter = new RegisterRequest(this);
    }

    @Override
    protected void initViews() {
        initHeader();
        headerTitle.setText("忘记密码");
        phoneEt = findView(R.id.forget_input_phone_et);
        authCodeEt = findView(R.id.forget_auth_code_et);
        newPswEt = findView(R.id.forget_psw_et);
        confirmPswEt = findView(R.id.forget_psw_against_et);
        commitBtn = findView(R.id.forget_commit_btn);
        authCodeBtn = findView(R.id.auth_code_btn);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.forget_commit_btn:
                submit();
                break;
            case R.id.auth_code_btn:
                sendAuthCode();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_psw);

        initPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter = null;
    }

    @Override
    public void onResetPasswordFailed() {

    }

    @Override
    public void onAuthCodeSent() {

    }

    @Override
    public void onAuthCodeFailed() {

    }

    /**
     * Any change in any input, even clearing a field, enables the commit button and gives it the
     * common font color; this class never disables it again, so validateInput is what blocks
     * incomplete input.
     */
    class TextChangeWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            commitBtn.setEnabled(true);
            commitBtn.setTextColor(getResources().getColor(R.color.common_font_color));
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
