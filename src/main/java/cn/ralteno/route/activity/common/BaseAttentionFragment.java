/*
 * Keeps the follow state in attended and mirrors it in the header's attentionView text. Every
 * success callback from AttentionLoader, from either callback interface, goes through
 * updateAttentionText, so the flag and the label change together. The click listener is attached
 * only after super has built the header.
 */
package cn.ralteno.route.activity.common;

import android.view.View;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.blog.BlogCallbacks;
import cn.ralteno.route.activity.login.LoginActivity;
import cn.ralteno.route.network.AttentionLoader;

/**
 * Paged list with a follow button in its header. A tap on the button follows or unfollows by the
 * current state; the subclass sends the request with the ids it knows, through attentionPresenter.
 */
public abstract class BaseAttentionFragment extends BaseListFragment implements View.OnClickListener,
        BlogCallbacks.AttentionCallback, BlogCallbacks.RefreshCallback {

    protected AttentionLoader attentionPresenter = new AttentionLoader(this, this);

    /** 当前是否已关注 */
    protected boolean attended;

    @Override
    protected void initHeaderWithAttention() {
        super.initHeaderWithAttention();
        // attentionView exists only after super.initHeaderWithAttention, so the listener has to be
        // attached after that call.
        attentionView.setOnClickListener(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.statusBarDarkFont(isStatusBarDarkFont(), 0.2f).init();
    }

    /** 状态栏字体是否为深色，默认 true */
    protected boolean isStatusBarDarkFont() {
        return true;
    }

    /** 关注与取消关注前的检查：未登录时打开登录页 */
    protected boolean canChangeAttention() {
        // Returns false after opening the login screen, so the caller should then send no request.
        if (!LoginActivity.isLoggedIn()) {
            LoginActivity.start(this);
            return false;
        }
        return true;
    }

    /** 发送关注请求 */
    public abstract void addAttention();

    /** 发送取消关注请求 */
    public abstract void cancelAttention();

    /**
     * Chooses by the last state confirmed in a callback, not by how the button looks.
     */
    protected void onAttentionClick() {
        if (attended) {
            cancelAttention();
        } else {
            addAttention();
        }
    }

    protected void updateAttentionText(boolean attention) {
        // Setting the flag here makes the next click send the opposite request.
        attended = attention;
        attentionView.setText(attention ? "已关注" : "+ 关注");
    }

    @Override
    public void onClick(View v) {
        // Only the follow button is handled; clicks from any other view given this listener are
        // ignored.
        if (v.getId() == R.id.header_button_of_attention_tv) {
            onAttentionClick();
        }
    }

    @Override
    public void onAttentionAdded() {
        updateAttentionText(true);
    }

    @Override
    public void onAttentionCancelled() {
        updateAttentionText(false);
    }

    @Override
    public void onFollowed() {
        updateAttentionText(true);
    }

    @Override
    public void onUnfollowed() {
        updateAttentionText(false);
    }
}
