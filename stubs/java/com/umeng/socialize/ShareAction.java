package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Stand-in for a UMeng share. There is no WeChat client here: share() reports onStart, then
 * onCancel unless a test has set a WeChat account with UMShareAPI.setTestAccount, in which case it
 * records itself as that account's last share (getLastShare, for tests) and reports onResult.
 */
public class ShareAction {
    private static ShareAction lastShare;

    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener callback;

    /**
     * The activity is dropped here, while the SDK's ShareAction uses it to open the share target.
     */
    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        callback.onStart(platform);
        if (UMShareAPI.testAccount == null) {
            callback.onCancel(platform);
            return;
        }
        lastShare = this;
        callback.onResult(platform);
    }

    public UMWeb getWeb() {
        return web;
    }

    /**
     * Test hook: the last share that was sent, or null.
     */
    public static ShareAction getLastShare() {
        return lastShare;
    }

    /**
     * Test hook: forgets the last share.
     */
    public static void clearLastShare() {
        lastShare = null;
    }
}
