package cn.teachcourse.umengshare;

import android.app.Application;

import com.umeng.socialize.UMShareAPI;

/**
 * Stand-in for the UMeng setup module. The share stand-in needs no app keys, so init only creates
 * the UMShareAPI instance.
 */
public class UmengShareConfig {
    private static final UmengShareConfig INSTANCE = new UmengShareConfig();

    public static UmengShareConfig getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        UMShareAPI.get(application);
    }
}
