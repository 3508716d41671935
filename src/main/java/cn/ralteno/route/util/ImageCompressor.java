/*
 * Encodes a bitmap as JPEG and lowers the quality step by step until the output fits a kilobyte
 * limit or no further step stays above zero. It then writes the last encoding to a file and
 * returns that file's path.
 */
package cn.ralteno.route.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressor {
    /**
     * 压缩图片并保存
     */
    public static String compressAndSave(Bitmap baseBitmap, String outputFilePath, int maxSizeKB, int stepQuality) {
        int quality = 100;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        baseBitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        // Integer division lets a 600 KB limit accept up to 615,423 bytes. Quality goes 100, 85,
        // 70 and so on for a step of 15, and stops above 0, which compress would reject.
        while (stream.toByteArray().length / 1024 > maxSizeKB && quality > stepQuality) {
            stream.reset();
            quality -= stepQuality;
            baseBitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        }

        // If even the lowest quality tried is still over the limit, that encoding is saved anyway.
        byte[] bytes = stream.toByteArray();

        return writeBytes(outputFilePath, bytes);
    }

    /**
     * Creates the parent directories when they are missing, and otherwise deletes any existing
     * file at the path first; an IOException is only printed, and the path is returned either way.
     */
    private static String writeBytes(String outputFilePath, byte[] bytes) {
        File newFile = new File(outputFilePath);
        File dirFile = newFile.getParentFile();
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        } else {
            if (newFile.exists()) {
                newFile.delete();
            }
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(outputFilePath);
            fileOutputStream.write(bytes);
            fileOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtil.closeQuietly(fileOutputStream);
        }
        return outputFilePath;
    }
}
