/*
 * Shows the verification-code entry screen for a phone number passed in by start. onCreate
 * inflates the layout, then runs initViews, initData and initListeners in that order. That order
 * matters because the completion listener is attached to codeView, which initViews must find
 * first. The phone number travels only in the launch intent and is read back once to fill the
 * label.
 */
package cn.ralteno.route.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;

import com.tuo.customview.VerificationCodeView;

public class AuthCodeActivity extends BaseActivity implements RegisterContract.AuthCodeView {

    /**
     * Intent extra key. start writes it and initViews reads it back.
     */
    public static final String EXTRA_PHONE = "phone";
    private VerificationCodeView codeView;
    private TextView phoneTextView;

    @Override
    public void onVerifySuccess() {

    }

    @Override
    public void onVerifyFailure() {

    }

    public static void start(BaseActivity activity, String phone) {
        Intent intent = new Intent(activity, AuthCodeActivity.class);
        intent.putExtra(EXTRA_PHONE, phone);
        activity.startActivity(intent);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        codeView.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {

            }

            @Override
            public void deleteContent() {

            }
        });
    }

    @Override
    protected void initViews() {
        initHeader();
        headerTitle.setText("用户注册");

        codeView = findView(R.id.auth_code_view);
        phoneTextView = findView(R.id.auth_code_phone_tv);
        // getStringExtra returns null when the activity was started without this extra.
        phoneTextView.setText(getIntent().getStringExtra(EXTRA_PHONE));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_code);
        initViews();
        initData();
        initListeners();
    }
}
