/*
 * Treats a double as valid only when it is nonzero and its String.valueOf text has no exponent,
 * e.g. 0.0 and 1.0E-5 fail while 39.9 passes.
 */
package cn.ralteno.route.util;

public class NumberUtils {

    /**
     * 判断double类型数字，是否有效
     * @param first
     * @param other
     * @return
     */
    public static boolean areBothValid(double first, double other){
        return isValid(first)&&isValid(other);
    }

    /**
     * 判断double类型数字，是否有效
     * @param first
     * @return
     */
    public static boolean isValid(double first){
        String firstStr = String.valueOf(first);
        // String.valueOf switches to exponent form below 0.001 or from 10^7 up, so 12345678.0 also
        // fails.
        if (firstStr.indexOf("E")>=0){
            return false;
        }else {
            return !(first == 0);
        }
    }
}
