package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the UMeng share/sign-in entry point. There is no WeChat client here: getPlatformInfo
 * answers at once, onCancel unless a test has set a signed-in WeChat account with setTestAccount,
 * in which case onComplete gets a copy of that account's fields. onActivityResult does nothing.
 */
public class UMShareAPI {
    private static UMShareAPI instance;
    static Map<String, String> testAccount;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * Test hook: the WeChat account sign-in returns, and shares go out as, from now on; null means
     * the user cancels.
     */
    public static void setTestAccount(Map<String, String> account) {
        testAccount = account == null ? null : new HashMap<>(account);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        Map<String, String> account = testAccount;
        if (platform == SHARE_MEDIA.WEIXIN && account != null) {
            listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, new HashMap<>(account));
        } else {
            listener.onCancel(platform, UMAuthListener.ACTION_GET_PROFILE);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
