/*
 * Collects a phone number, a verification code and a password entered twice, and asks a
 * RegisterRequest either to send a code or to register. The screen closes itself once registration
 * succeeds. Both buttons go through onClick. The code button validates only the phone and starts
 * the TimeButton countdown before its request. The register button runs the full checkInput chain
 * and then builds a parameter map. presenter is created in initData, so onCreate's order of
 * initViews, initData and initListeners must hold for fields and presenter to exist before any
 * click arrives.
 */
package cn.ralteno.route.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.activity.common.StatusBarActivity;
import cn.ralteno.route.activity.launch.LaunchContract;
import cn.ralteno.route.bean.UserBean;
import cn.ralteno.route.network.RegisterRequest;
import cn.ralteno.route.util.RegexUtils;
import cn.ralteno.route.util.ToastHelper;
import cn.ralteno.route.util.ImageLoader;
import cn.ralteno.route.view.TimeButton;

public class RegisterActivity extends StatusBarActivity implements RegisterContract.SendCodeView, RegisterContract.RegisterView, LaunchContract.LaunchLogoCallback,
        View.OnClickListener {

    private EditText phoneEditText, pswEditText, pswConfirmEditText, authCodeEditText;
    private Button registerButton;
    private TimeButton authCodeButton;
    /**
     * Created in initData and set to null in onDestroy; both request paths call through it.
     */
    private RegisterRequest presenter;

    /**
     * Checks the fields in a fixed order and stops at the first failure, showing one toast and
     * returning false. The order is: empty phone, phone rejected by RegexUtils, empty code, empty
     * password, empty confirmation, then passwords that differ. For example, a valid phone with an
     * empty code reports only the missing code, even if both password fields are empty too. The
     * code is checked only for presence, not format.
     */
    private boolean checkInput() {
        String phoneText = phoneEditText.getText().toString();
        String authCodeText = authCodeEditText.getText().toString();
        String pswText = pswEditText.getText().toString();
        String pswConfirmText = pswConfirmEditText.getText().toString();

        if (TextUtils.isEmpty(phoneText)) {
            ToastHelper.getInstance().show("请输入手机号");
            return false;
        }
        if (!RegexUtils.isPhoneNumber(phoneText)) {
            ToastHelper.getInstance().show("请输入正确的手机号");
            return false;
        }
        if (TextUtils.isEmpty(authCodeText)) {
            ToastHelper.getInstance().show("请输入验证码");
            return false;
        }
        if (TextUtils.isEmpty(pswText)) {
            ToastHelper.getInstance().show("请输入密码");
            return false;
        }
        if (TextUtils.isEmpty(pswConfirmText)) {
            ToastHelper.getInstance().show("请再次输入密码");
            return false;
        }
        // String.equals is exact, so a trailing space or a case difference counts as a mismatch.
        if (!pswText.equals(pswConfirmText)) {
            ToastHelper.getInstance().show("两次输入的密码不一致");
            return false;
        }
        return true;
    }

    /**
     * Sends only phone, verifyCode and password; the confirmation field matters only inside
     * checkInput. The texts are read again after validation rather than handed over by checkInput.
     */
    private void submitRegister() {
        if (!checkInput()) {
            return;
        }
        String phoneText = phoneEditText.getText().toString();
        String authCodeText = authCodeEditText.getText().toString();
        String pswText = pswEditText.getText().toString();

        // These key names are exactly what presenter.register receives in its Map.
        androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();
        params.put("phone", phoneText);
        params.put("verifyCode", authCodeText);
        params.put("password", pswText);
        presenter.register(params);
    }

    /**
     * Only the phone format is checked here, so the code and password fields may still be empty
     * when a code is requested.
     */
    private void requestAuthCode() {
        String phoneText = phoneEditText.getText().toString();
        if (!RegexUtils.isPhoneNumber(phoneText)) {
            ToastHelper.getInstance().show("请输入正确的手机号");
            return;
        }
        // The countdown starts before the request is sent, so it runs regardless of whether
        // onAuthCodeSent or onAuthCodeFailed follows.
        authCodeButton.setCountdownEnabled(true);

        androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();
        params.put("phone", phoneText);
        presenter.sendAuthCode(params);
    }

    @Override
    public void onAuthCodeSent() {

    }

    @Override
    public void onAuthCodeFailed() {

    }

    @Override
    public void onRegisterSuccess(UserBean userBean) {
        // Closes this screen, returning to the activity beneath it in the back stack; the UserBean
        // is not read here.
        finish();
    }

    @Override
    public void onRegisterFailed() {

    }

    @Override
    public void showLogo(String url) {
        ImageView imageView = findView(R.id.register_logo_iv);
        ImageLoader.getInstance().loadImage(this, R.drawable.logo, imageView);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Both buttons share this activity as their listener; onClick tells them apart by view id.
        registerButton.setOnClickListener(this);
        authCodeButton.setOnClickListener(this);
        // Each field gets its own watcher instance, and all of them do the same thing: enable the
        // register button.
        phoneEditText.addTextChangedListener(new ButtonStateWatcher());
        pswEditText.addTextChangedListener(new ButtonStateWatcher());
        pswConfirmEditText.addTextChangedListener(new ButtonStateWatcher());
        authCodeEditText.addTextChangedListener(new ButtonStateWatcher());
    }

    @Override
    protected void initData() {
        super.initData();
        showLogo("http://images.example/temp/launch_logo.png");
        // Built after showLogo; nothing earlier in setup may touch presenter.
        presenter = new RegisterRequest(this, this);
    }

    @Override
    protected void initViews() {
        initHeader();
        headerTitle.setText("用户注册");

        phoneEditText = findView(R.id.register_phone_et);
        registerButton = findView(R.id.register_btn);
        pswEditText = findView(R.id.register_psw_et);
        pswConfirmEditText = findView(R.id.register_psw_against_et);
        authCodeEditText = findView(R.id.register_auth_code_et);
        authCodeButton = findView(R.id.auth_code_btn);
    }

    @Override
    public void onLogoError() {

    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id match no case and do nothing.
        switch (v.getId()) {
            case R.id.auth_code_btn:
                requestAuthCode();
                break;
            case R.id.register_btn:
                submitRegister();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initViews();
        initData();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter = null;
    }

    public static void start(BaseActivity activity) {
        activity.startActivity(new Intent(activity, RegisterActivity.class));
    }

    /**
     * Enables the register button and sets its text color on any change in a watched field,
     * including deleting text down to empty. Bad input is therefore rejected only by checkInput at
     * submit time.
     */
    class ButtonStateWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            registerButton.setEnabled(true);
            registerButton.setTextColor(getResources().getColor(R.color.common_font_color));
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
