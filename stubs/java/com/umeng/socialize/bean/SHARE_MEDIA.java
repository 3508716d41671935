package com.umeng.socialize.bean;

/**
 * Stand-in for the UMeng share platforms: only the two WeChat targets the app offers (friend chat
 * and Moments).
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE
}
