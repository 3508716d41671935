/*
 * Carries a quick-login result: the open account id, a flag for whether it is an app user, and
 * that user's details.
 */
package cn.ralteno.route.bean;

public class QuickLoginBean {

    /**
     * 可能为0,表示该open账户还未注册
     */
    private int isAppUser;

    private String openId;

    private UserBean userInfo;

    /**
     * Returns the raw int flag, and there is no boolean view of it, so callers compare the value
     * themselves.
     */
    public int getIsAppUser() {
        return isAppUser;
    }

    public String getOpenId() {
        return openId;
    }

    public UserBean getUserInfo() {
        return userInfo;
    }

    public void setIsAppUser(int isAppUser) {
        this.isAppUser = isAppUser;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setUserInfo(UserBean userInfo) {
        this.userInfo = userInfo;
    }
}
