/*
 * Keeps the session in preferences only. newInstance parses the stored JSON into a fresh bean and
 * clear deletes it, so there is no in-memory copy to update.
 */
package cn.ralteno.route.bean;

import android.text.TextUtils;

import cn.ralteno.route.util.PrefsUtil;

import com.google.gson.Gson;

/**
 * The logged-in user: the user JSON that login, register and profile update store as "loginJson".
 */
public class UserBean {
    private static final String LOGIN_JSON = "loginJson";
    private String token;
    private String phone;
    private String nickname;
    private String headUrl;

    /**
     * Reads the stored "loginJson" on every call, so a newly stored user is seen at once; null when
     * nobody is logged in.
     */
    public static UserBean newInstance() {
        String json = PrefsUtil.getString(LOGIN_JSON, null);
        // Null and empty strings both mean logged out; malformed JSON is left to Gson, which
        // throws.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, UserBean.class);
    }

    /**
     * Drops the stored session; newInstance() then returns null until a user is stored again.
     */
    public void clear() {
        // Only the stored entry is removed; this bean's fields keep their values.
        PrefsUtil.remove(LOGIN_JSON);
    }

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadUrl() {
        return headUrl;
    }
}
