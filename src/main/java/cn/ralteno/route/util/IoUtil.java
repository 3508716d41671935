/*
 * Closes a stream during cleanup without letting a close failure reach the caller.
 */
package cn.ralteno.route.util;

import java.io.Closeable;
import java.io.IOException;

public class IoUtil {

    /** 关闭流，忽略 null 和关闭时的异常 */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
