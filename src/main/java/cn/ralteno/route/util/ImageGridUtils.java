/*
 * Binds comma-separated image URL strings to views. loadImage shows only the first URL in one
 * ImageView through ImageLoader. setupImageGrid splits the string and hands the list to
 * bindImageGrid, which fills a RecyclerView grid through a PictureAdapter whose column count comes
 * from getSpanCount. Tapping a grid item opens PicturePreviewActivity at that position, with a
 * shared-element transition on Lollipop and later.
 */
package cn.ralteno.route.util;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.activity.PicturePreviewActivity;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.adapter.picture.PictureAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 加载图片列表 九图格工具类
 */

public class ImageGridUtils {

    /**
     * Column counts chosen by getSpanCount from the number of images.
     */
    public static final int SPAN_SINGLE = 1;
    public static final int SPAN_DOUBLE = 2;
    public static final int SPAN_TRIPLE = 3;

    private static final String TAG = "LoadImages";

    /**
     * 加载图片列表 第一张图片
     * @param mActivity
     * @param mImgUrls
     * @param imageView
     */
    public static void loadImage(BaseActivity mActivity, String mImgUrls, ImageView imageView) {

        // A null or empty string loads nothing and leaves the ImageView as it was.
        if (!TextUtils.isEmpty(mImgUrls)) {
            String[] images = mImgUrls.split(",");
            // split never yields null elements, so this takes the text before the first comma,
            // e.g. "a.jpg,b.jpg" gives "a.jpg".
            String userImgUrl = images[0] == null ? "" : images[0];

            ImageLoader.getInstance().loadImage(mActivity, userImgUrl, imageView);
        }
    }

    /**
     * 加载图片列表 多图
     * @param mImageGridView
     * @param mImgUrls
     * @param mActivity
     */
    public static void setupImageGrid(RecyclerView mImageGridView, String mImgUrls, BaseActivity mActivity) {
        // mImgUrls must be non-null. Trailing empty pieces are dropped, so "a,b," gives two URLs,
        // while an empty string gives one empty URL and a one-column grid.
        String[] images = mImgUrls.split(",");
        // Arrays.asList returns a fixed-size list backed by the array.
        List<String> imgsList = Arrays.asList(images);

        Log.d(TAG, "多张图 images：" + images.length);
        Log.d(TAG, "多张图 imgUrls：" + mImgUrls);

        bindImageGrid(mImageGridView, imgsList, mActivity);
    }

    public static void bindImageGrid(RecyclerView mImageGridView, final List<String> urls, final BaseActivity mActivity) {
        // A null or empty list hides the grid with GONE, so it takes no layout space.
        if (urls != null && urls.size() > 0) {
            mImageGridView.setVisibility(View.VISIBLE);
            PictureAdapter pictureAdapter = new PictureAdapter(urls, mActivity);
            // The column count is set from the list size, e.g. 4 URLs give a 3-column grid with
            // one image on a second row.
            mImageGridView.setLayoutManager(new GridLayoutManager(mActivity, getSpanCount(urls)));
            mImageGridView.setHasFixedSize(true);
            mImageGridView.setAdapter(pictureAdapter);
            pictureAdapter.setListener(new EmptyItemCallback() {
                @Override
                public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                    super.onItemClick(holder, position);
                    // openPreview takes an ArrayList, so the list is copied.
                    openPreview(holder, position, new ArrayList<>(urls));
                }

                private void openPreview(RecyclerView.ViewHolder holder, int position, ArrayList<String> urls) {
                    // The transition overload receives the tapped item view, and it is only
                    // reached on API 21 and above.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        PicturePreviewActivity.startWithTransition(mActivity, urls, position, holder.itemView);
                    } else {
                        PicturePreviewActivity.start(mActivity, urls, position);
                    }
                }
            });
        } else {
            mImageGridView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns 1 for one URL, 2 for two, and 3 otherwise, e.g. 9 URLs give a 3×3 grid; an empty
     * list also gives 3, though bindImageGrid never asks for it.
     */
    public static int getSpanCount(List<String> urls) {
        int spanCount;
        int size = urls.size();
        if (size == 1) {
            spanCount = SPAN_SINGLE;
        } else if (size == 2) {
            spanCount = SPAN_DOUBLE;
        } else {
            spanCount = SPAN_TRIPLE;
        }
        return spanCount;
    }
}
