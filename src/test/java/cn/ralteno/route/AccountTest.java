/*
 * Robolectric tests of the account flows: registering, logging out and in, a refused password, the
 * order of the registration checks, resetting a password, editing the nickname and password, and a
 * third-party login. Each test gets its own freshly seeded BackendServer and starts signed out,
 * because a stored session outlives a test. The tests type into the screens and click, wait on the
 * main looper for the server's answers, and check UserBean, the started intents and the latest
 * toast.
 */
package cn.ralteno.route;

import static cn.ralteno.route.JobSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.ralteno.route.activity.ForgetPswActivity;
import cn.ralteno.route.activity.ModifyPersonPswActivity;
import cn.ralteno.route.activity.SetInfoOfPersonActivity;
import cn.ralteno.route.activity.SettingActivity;
import cn.ralteno.route.activity.login.LoginActivity;
import cn.ralteno.route.activity.register.RegisterActivity;
import cn.ralteno.route.bean.UserBean;
import cn.ralteno.route.view.TimeButton;

import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = newBackend();
        signOut();
    }

    @After
    public void tearDown() {
        // Clears the account that wechatLoginSignsInTheAccountsUser gives UMShareAPI, so later
        // tests don't sign in with it; the test's own server is stopped after.
        UMShareAPI.setTestAccount(null);
        server.stop();
    }

    /** Opens the screen the login screen's link starts. */
    private <T extends Activity> T openFromLogin(int linkId, Class<T> type) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(linkId).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        // Fails at once if the link starts another screen; the target is then built from the same
        // intent, so its extras reach it.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void requestCode(Activity activity, String phone) {
        activity.findViewById(R.id.auth_code_btn).performClick();
        // The click only sends the request; the wait ends once the server has recorded a code for
        // this phone, ready for lastSmsCode.
        waitFor(() -> server.lastSmsCode(phone) != null);
    }

    @Test
    public void registerThenLogOutAndLogInAgain() {
        RegisterActivity register = openFromLogin(R.id.login_register_tv, RegisterActivity.class);
        type(register, R.id.register_phone_et, "13900000001");
        requestCode(register, "13900000001");
        TimeButton codeButton = register.findViewById(R.id.auth_code_btn);
        // Just after a request the button counts down with the resend suffix; reset() puts back
        // the idle label, which is checked next.
        assertTrue(codeButton.getText().toString().endsWith("S后重发"));
        codeButton.reset();
        assertEquals("获取验证码", codeButton.getText().toString());
        type(register, R.id.register_auth_code_et, server.lastSmsCode("13900000001"));
        type(register, R.id.register_psw_et, "pass01");
        type(register, R.id.register_psw_against_et, "pass01");
        register.findViewById(R.id.register_btn).performClick();
        // The screen finishes once the server accepts the registration, and the stored user then
        // carries this phone.
        waitFor(register::isFinishing);
        assertEquals("13900000001", UserBean.newInstance().getPhone());

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.setting_logout_tv).performClick();
        // The stored user must be gone before isLoggedIn is checked; the same credentials are then
        // used to sign in again.
        waitFor(() -> UserBean.newInstance() == null);
        assertFalse(LoginActivity.isLoggedIn());

        login("13900000001", "pass01");
        assertNotNull(UserBean.newInstance().getToken());
    }

    @Test
    public void wrongPasswordIsRefused() {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        type(login.get(), R.id.login_phone_et, PHONE);
        type(login.get(), R.id.login_psw_et, "wrong");
        login.get().findViewById(R.id.login_btn).performClick();
        // The refusal shows as a toast once the server answers; the screen stays open and no user
        // is stored.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.get().isFinishing());
        assertNull(UserBean.newInstance());
    }

    @Test
    public void registerChecksEachFieldInOrder() {
        RegisterActivity register = openFromLogin(R.id.login_register_tv, RegisterActivity.class);
        // Each row holds phone, code, password, repeat and the expected toast. Every row fills one
        // field more than the last, so each click shows the first check that still fails, in the
        // screen's order; the second row's "123" is not empty but is no valid phone number.
        String[][] steps = {
                {"", "", "", "", "请输入手机号"},
                {"123", "", "", "", "请输入正确的手机号"},
                {"13900000002", "", "", "", "请输入验证码"},
                {"13900000002", "1234", "", "", "请输入密码"},
                {"13900000002", "1234", "abc", "", "请再次输入密码"},
                {"13900000002", "1234", "abc", "abd", "两次输入的密码不一致"}};
        for (String[] s : steps) {
            type(register, R.id.register_phone_et, s[0]);
            type(register, R.id.register_auth_code_et, s[1]);
            type(register, R.id.register_psw_et, s[2]);
            type(register, R.id.register_psw_against_et, s[3]);
            register.findViewById(R.id.register_btn).performClick();
            // These toasts come from the click itself, so no wait is needed before reading them.
            assertEquals(s[4], ShadowToast.getTextOfLatestToast());
        }
        assertNull(UserBean.newInstance());
    }

    @Test
    public void resetPasswordThenLogInWithTheNewOne() {
        ForgetPswActivity forget = openFromLogin(R.id.login_forget_tv, ForgetPswActivity.class);
        type(forget, R.id.forget_input_phone_et, PHONE);
        requestCode(forget, PHONE);
        type(forget, R.id.forget_auth_code_et, server.lastSmsCode(PHONE));
        type(forget, R.id.forget_psw_et, "newpass");
        type(forget, R.id.forget_psw_against_et, "other");
        forget.findViewById(R.id.forget_commit_btn).performClick();
        // The mismatch is refused at once; only the repeat field is corrected before submitting
        // again.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.forget_psw_against_et, "newpass");
        forget.findViewById(R.id.forget_commit_btn).performClick();
        waitFor(forget::isFinishing);

        // login throws when no user is stored afterwards, so this line checks that the new
        // password works.
        login(PHONE, "newpass");
    }

    @Test
    public void changeNicknameAndPassword() {
        login(PHONE, PASSWORD);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Row 1 of the settings list opens the profile screen; row 2, tapped below, opens the
        // password screen.
        tapRow(setting.findViewById(R.id.recycler_view), 1);
        Intent intent = shadowOf(setting).getNextStartedActivity();
        SetInfoOfPersonActivity info = Robolectric.buildActivity(SetInfoOfPersonActivity.class, intent).setup().get();
        type(info, R.id.set_info_nickname_et, "新昵称");
        info.findViewById(R.id.set_info_save_btn).performClick();
        waitFor(info::isFinishing);
        assertEquals("新昵称", UserBean.newInstance().getNickname());

        tapRow(setting.findViewById(R.id.recycler_view), 2);
        ModifyPersonPswActivity psw = Robolectric.buildActivity(ModifyPersonPswActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        type(psw, R.id.modify_old_psw_et, PASSWORD);
        type(psw, R.id.modify_new_psw_et, "changed");
        psw.findViewById(R.id.modify_commit_btn).performClick();
        waitFor(psw::isFinishing);
        // Without clearing, the still-stored session would satisfy login's check, so a refused
        // changed password would go unnoticed.
        UserBean.newInstance().clear();
        login(PHONE, "changed");
    }

    @Test
    public void wechatLoginSignsInTheAccountsUser() {
        Map<String, String> account = new HashMap<>();
        account.put("openid", "wx-openid-demo");
        account.put("access_token", "at-1");
        // The account given to UMShareAPI is what the login button's authorization yields; the
        // server links this openid to the seeded account, hence PHONE below.
        UMShareAPI.setTestAccount(account);
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        login.get().findViewById(R.id.login_wechat_tv).performClick();
        waitFor(() -> login.get().isFinishing());
        // The login screen hands RESULT_OK to its caller as it finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(login.get()).getResultCode());
        assertEquals(PHONE, UserBean.newInstance().getPhone());
    }
}
