/*
 * Substitutes the current user's token for the "*" placeholder in URL strings.
 */
package cn.ralteno.route.util;

import cn.ralteno.route.bean.UserBean;

public class UrlTokenUtil {
    public static final String WILDCARD = "*";
    public static String replace(String url, String replacement, String target) {
        if (!url.contains(target)) {
            return url;
        }
        return url.replace(target, replacement);
    }
    public static String replaceToken(String s) {
        // When UserBean.newInstance returns null, every "*" becomes "0" instead of a token.
        return replace(s, UserBean.newInstance() == null ? "0" : UserBean.newInstance().getToken(), WILDCARD);
    }

    public static final String MATCH_ID_PARAM = ":matchId";
}
