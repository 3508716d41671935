/*
 * Turns the Uri returned by an image pick into a file path, for both file and media content Uris.
 */
package cn.ralteno.route.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class FilePathUtil {

    /**
     * 把选图返回的 Uri 转成文件路径：file Uri 直接取路径，content Uri 查媒体库的 DATA 列。
     *
     * @return 文件路径，查不到时为 null
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Only DATA is asked for, so column 0 is that path; an empty cursor gives null, and
            // finally closes the cursor on every path.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
