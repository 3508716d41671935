/*
 * Crops the source bitmap around its center to the output aspect ratio and draws it with rounded
 * corners into a bitmap from Glide's pool. setCorners flags pick corners that get a square patch
 * painted over the rounding, so a true flag leaves that corner square. The stored radius is in
 * output units and is scaled to the cropped size before drawing.
 */
package cn.ralteno.route.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

/**
 * 圆角
 */

public class RoundedCornersTransformation implements Transformation<Bitmap> {
    /**
     * Taken from Glide at construction, so a Context is needed even before transform runs.
     */
    private BitmapPool bitmapPool;

    /**
     * Corner radius in output-size units; transform scales it by the crop's height relative to
     * outHeight.
     */
    private float radius;

    /**
     * Each flag set to true paints that corner square.
     */
    private boolean topLeftCorner;
    private boolean topRightCorner;
    private boolean bottomLeftCorner;
    private boolean bottomRightCorner;

    public RoundedCornersTransformation(Context context, float radius) {
        bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    // 设置不显示圆角的位置
    public void setCorners(boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight){
        this.topLeftCorner = topLeft;
        this.topRightCorner = topRight;
        this.bottomLeftCorner = bottomLeft;
        this.bottomRightCorner = bottomRight;
    }



    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int width ;
        int height ;

        // 计算需要裁剪的尺寸
        if (outWidth > outHeight) {
            // Wider output: keep the full source width and cut the height, e.g. output 200×100 on
            // a 300×300 source gives a 300×150 crop.
            float targetScale = (float) outHeight / (float) outWidth;
            width = source.getWidth();
            height = (int) ((float) source.getWidth() * targetScale);
            // If the source is too short, keep its full height instead, e.g. a 300×100 source
            // gives 100×2 = 200 wide, a 200×100 crop.
            if (height > source.getHeight()) {
                height = source.getHeight();
                width = (int) ((float) source.getHeight() * ((float) outWidth / outHeight));
            }
        } else if (outWidth < outHeight) {
            // Taller output mirrors the wider case: the full source height is kept and the width
            // is cut to the output ratio.
            float targetScale = (float) outWidth / (float) outHeight;
            height = source.getHeight();
            width = (int) ((float) source.getHeight() * targetScale);
            if (width > source.getWidth()) {
                width = source.getWidth();
                height = (int) ((float) source.getWidth() * ((float) outHeight / outWidth));
            }
        } else {
            // A square output uses the shorter source side for both sides.
            height = width = Math.min(source.getWidth(), source.getHeight());
        }
        // 有可能裁剪之后高/宽变了，radius应该乘上 裁剪之后的高/裁剪之间的高
        float radius = this.radius * height / outHeight;


        // 从图片缓存池里得到一个Bitmap
        Bitmap bitmap = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        // 如果缓存池没有就返回一个新的bitmap
        if (bitmap == null) {
            // A pool miss allocates a new bitmap of the crop size.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        //compute the offset to cut the Image
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP);
        // 裁剪中心点起始位置
        int x = (source.getWidth() - width) / 2;
        // Offsets center the crop, e.g. a 300×150 crop of a 300×300 source gives x 0 and y 75.
        int y = (source.getHeight() - height) / 2;

        // Translating the shader by the negative offsets makes the central band land at the canvas
        // origin; a zero offset needs no matrix.
        if (x != 0 || y != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }
        // 给画笔设置着色器
        paint.setShader(shader);
        // Anti-aliasing smooths the curved edges of the rounded corners.
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        // The rounded rectangle uses the scaled radius, e.g. radius 10 with outHeight 100 and crop
        // height 150 gives 15.
        canvas.drawRoundRect(rectF, radius, radius, paint);

        //drawing ractangle if not all corners are rounded
        if (topLeftCorner)
            canvas.drawRect(0, 0, radius, radius, paint);
        // Each patch is radius×radius and uses the same shader, so it shows image pixels where the
        // rounding was.
        if (topRightCorner)
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        if (bottomLeftCorner)
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        if (bottomRightCorner)
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius,
                    canvas.getWidth(), canvas.getHeight(), paint);
        // Glide里面封装好了的方法
        return BitmapResource.obtain(bitmap, bitmapPool);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
