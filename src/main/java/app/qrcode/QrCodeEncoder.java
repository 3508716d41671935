/*
 * Turns a text string into a square QR code bitmap. ZXing encodes the content as UTF-8 into a bit
 * matrix of the requested size. Each set module becomes a black pixel in an int array, which is
 * then copied into a new ARGB bitmap.
 */
package app.qrcode;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

/**--------------------------------------------------
 * 功能描述:二维码生成
 *--------------------------------------------------*/

public final class  QrCodeEncoder{
    private static final int BLACK = 0xff000000;

    public static Bitmap encode(String content,int qrSize) throws WriterException {
        Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8"); // 设置二维码内容的编码
        // 生成二维矩阵,编码时指定大小
         BitMatrix matrix = new MultiFormatWriter().encode(content,
                BarcodeFormat.QR_CODE, qrSize, qrSize, hints);
        int width = matrix.getWidth();// 二维矩阵的宽
        int height = matrix.getHeight();// 二维矩阵的高
        // Cells that are never written stay 0, which is fully transparent in ARGB_8888, so light
        // modules show whatever lies behind the image.
        int[] pixels = new int[width * height];// 保存矩阵信息

        // 按照二维矩阵信息双循环生成二维码
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x,y)) {
                    // The array is row-major: with width 200, cell (x=3, y=2) lands at index
                    // 2*200+3=403.
                    pixels[y*width+x] = BLACK;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        // 通过像素数组生成bitmap
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }


}
