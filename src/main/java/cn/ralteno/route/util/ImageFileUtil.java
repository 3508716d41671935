/*
 * Decodes an image file and hands the Bitmap to ImageCompressor to be saved within a size limit.
 */
package cn.ralteno.route.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageFileUtil {

    /**
     * 压缩图片文件：读入 srcPath，按 stepQuality 逐步降低 JPEG 质量直到不超过 maxSizeKB，写到 dstPath。
     *
     * @return dstPath，读不出图片时为 null
     */
    public static String compressImage(String srcPath, String dstPath, int maxSizeKB, int stepQuality) {
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        // A missing or undecodable file yields null here, which is returned without compressing.
        if (bitmap == null) {
            return null;
        }
        return ImageCompressor.compressAndSave(bitmap, dstPath, maxSizeKB, stepQuality);
    }
}
