/*
 * Tells whether text is a mobile or landline phone number.
 */
package cn.ralteno.route.util;

import java.util.regex.Pattern;

public class RegexUtils {
    /** 手机号：1 开头的 11 位数字 */
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
    /** 座机号：0 开头的区号，可带 "-"，再接 7 到 8 位号码 */
    private static final Pattern LANDLINE = Pattern.compile("0\\d{2,3}-?\\d{7,8}");

    public static boolean isMobileNumber(String text) {
        // matches() needs the whole text to fit, so the twelve-digit "139123456789" fails; null
        // gives false.
        return text != null && MOBILE.matcher(text).matches();
    }

    /** 电话号码：手机号或座机号 */
    public static boolean isPhoneNumber(String text) {
        // For example "010-12345678" fails MOBILE but matches LANDLINE.
        return isMobileNumber(text) || (text != null && LANDLINE.matcher(text).matches());
    }
}
