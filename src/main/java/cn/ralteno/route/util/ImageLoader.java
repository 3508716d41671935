/*
 * Wraps Glide, through the generated GlideApp, in one shared object offering many loaders. They
 * differ by source (URL string, drawable resource id or File) and lifecycle owner (BaseActivity,
 * CommonFragment or plain Context). They also differ by scaling (fitCenter, centerCrop,
 * centerInside or override) and by the drawable shown while loading and on failure. Loaders taking
 * an ImageView load straight into it, while the bitmap-callback loaders decode a Bitmap into a
 * SimpleTarget and pass it to OnBitmapLoadListener. The rounded loaders apply
 * RoundedCornersTransformation, whose setCorners flags choose which corners are painted square.
 */
package cn.ralteno.route.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

import cn.ralteno.route.GlideApp;
import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.activity.common.CommonFragment;

public class ImageLoader {
    /**
     * Created on the first getInstance call; the class has no other fields, so the instance
     * carries no state between loads.
     */
    private static ImageLoader instance;

    private ImageLoader(){
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * Each loader passes the same drawable id to both error and placeholder.
     */
    public void loadAvatar(BaseActivity activity, String data, ImageView imageView) {
            // The avatar drawable is shown both while the URL loads and if it fails.
            GlideApp
                .with(activity).load(data).error(R.drawable.default_avatar)
                .placeholder(R.drawable.default_avatar).fitCenter().into(imageView);
    }

    /**
     * fitCenter scales the whole image to fit the view, keeping its aspect ratio.
     */
    public void loadCoverImage(BaseActivity activity, String data, ImageView imageView) {
        GlideApp
                .with(activity).load(data).error(R.drawable.blog_news)
                .placeholder(R.drawable.blog_news).fitCenter().into(imageView);
    }

    /**
     * centerInside only shrinks an image that is larger than the view and never enlarges a small
     * one.
     */
    public void loadBackgroundImage(BaseActivity activity, String data, ImageView imageView) {
        GlideApp
                .with(activity).load(data).error(R.drawable.blog_default2)
                .placeholder(R.drawable.blog_default2).centerInside().into(imageView);
    }

    public void loadSimpleImage(BaseActivity activity, String data, ImageView imageView) {
        GlideApp
                .with(activity).load(data).centerInside().error(R.drawable.bg_empty)
                .placeholder(R.drawable.bg_empty).into(imageView);
    }

    /**
     * centerCrop fills the view and cuts off whatever overflows it.
     */
    public void loadGameImage(BaseActivity activity, String data, ImageView imageView) {
        GlideApp
                .with(activity).load(data).centerCrop().error(R.drawable.bg_empty)
                .placeholder(R.drawable.bg_empty).into(imageView);
    }

    /**
     * ImageGridUtils.loadImage uses this overload for the first URL of a list.
     */
    public void loadImage(BaseActivity activity, String data, ImageView imageView) {
        GlideApp
                .with(activity).load(data).fitCenter().error(R.drawable.bg_empty)
                .placeholder(R.drawable.bg_empty).into(imageView);
    }

    /**
     * The int is boxed explicitly so that the Integer overload of load is chosen.
     */
    public void loadImage(BaseActivity activity, int data, ImageView imageView) {
        // Unlike the String overload, a missing resource falls back to default_avatar rather than
        // bg_empty.
        GlideApp
                .with(activity).load(Integer.valueOf(data)).error(R.drawable.default_avatar)
                .placeholder(R.drawable.default_avatar).fitCenter().into(imageView);
    }

    public void loadRoundedImage(BaseActivity activity, String data, ImageView imageView, int radius) {
        // radius is in output-size units; the transformation rescales it to the cropped source.
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(activity, radius);
        // 哪些位置不显示圆角
        transformation.setCorners(false,false,true,true);

        // No scale option is set, so the transformation's own center crop decides the framing.
        GlideApp
                .with(activity).load(data).transform(transformation).placeholder(R.drawable.bg_empty)
                .error(R.drawable.bg_empty).into(imageView);
    }

    /**
     * Bound to the fragment, so Glide pauses or clears the request with the fragment's lifecycle.
     */
    public void loadAvatarByResIdFragment(CommonFragment fragment, int data, ImageView imageView) {
        GlideApp
                .with(fragment).load(Integer.valueOf(data)).error(R.drawable.default_avatar)
                .placeholder(R.drawable.default_avatar).fitCenter().into(imageView);
    }

    /**
     * Shows user_login_default while loading and on failure, and scales with centerInside.
     */
    public void loadImage(CommonFragment fragment, String data, ImageView imageView) {
        GlideApp
                .with(fragment).load(data).error(R.drawable.user_login_default)
                .placeholder(R.drawable.user_login_default).centerInside().into(imageView);
    }

    /**
     * isRounded is passed to every setCorners flag, so true paints all four corners square and
     * false leaves all four rounded.
     */
    public void loadRoundedFile(BaseActivity activity, File f, ImageView imageView, int radius, boolean isRounded) {
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(activity, radius);
        // 哪些位置不显示圆角
        transformation.setCorners(isRounded,isRounded,isRounded,isRounded);

        GlideApp
                .with(activity).load(f).transform(transformation).placeholder(R.drawable.bg_empty)
                .error(R.drawable.bg_empty).into(imageView);
    }

    public void loadFile(BaseActivity activity, File f, ImageView imageView) {

        GlideApp
                .with(activity).load(f).error(R.drawable.bg_empty)
                .placeholder(R.drawable.bg_empty).centerInside().into(imageView);
    }

    public void loadImage(CommonFragment fragment, int data, ImageView imageView) {
        GlideApp
                .with(fragment).load(Integer.valueOf(data)).error(R.drawable.bg_empty)
                .placeholder(R.drawable.bg_empty).centerInside().into(imageView);
    }

    public void loadRoundedByResIdFragment(CommonFragment fragment, int data, ImageView imageView, int radius) {
        // The fragment must be attached, since the transformation reads Glide's bitmap pool
        // through fragment.getActivity().
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(fragment.getActivity(), radius);
        // 哪些位置不显示圆角
        transformation.setCorners(true,true,true,true);

        GlideApp
                .with(fragment).load(Integer.valueOf(data)).transform(transformation).placeholder(R.drawable.bg_empty)
                .error(R.drawable.bg_empty).into(imageView);
    }

    public void loadImageWithSize(BaseActivity activity, String data, ImageView imageView, int height, int width) {
        // override fixes the decode size to the two given values before centerCrop fills the view.
        GlideApp
                .with(activity).load(data).override(height, width).centerCrop().placeholder(R.drawable.bg_empty)
                .error(R.drawable.bg_empty).into(imageView);
    }

    /**
     * Same as loadFile except that the image is cropped to fill the view instead of fitted inside
     * it.
     */
    public void loadImageFromFile(BaseActivity activity, File f, ImageView imageView) {
        GlideApp
                .with(activity).load(f).error(R.drawable.bg_empty).placeholder(R.drawable.bg_empty).centerCrop().into(imageView);
    }

    public void loadImageFromContext(CommonFragment fragment, File f, ImageView imageView) {
        GlideApp
                .with(fragment).load(f).error(R.drawable.bg_empty).placeholder(R.drawable.bg_empty).centerInside().into(imageView);
    }

    /**
     * The file is decoded at the given size, then fitted inside the view.
     */
    public void loadSizedFile(BaseActivity activity, File data, ImageView imageView, int height, int width) {
        GlideApp.with(activity).load(data).override(height, width).fitCenter().error(R.drawable.bg_empty)
                .placeholder(R.drawable.bg_empty).into(imageView);
    }

    public void loadImageByResId(BaseActivity activity, int data, ImageView imageView) {
        GlideApp.with(activity).load(Integer.valueOf(data)).error(R.drawable.bg_empty)
                .placeholder(R.drawable.bg_empty).fitCenter().into(imageView);
    }

    public void loadBitmapCallback(BaseActivity activity, final String urlString, OnBitmapLoadListener listener) {
        // A SimpleTarget built without a size asks Glide for the image at its original size. Only
        // onResourceReady is overridden, so the listener hears about successful loads only, and a
        // failed load gives no callback.
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> glideAnimation) {
                // A null listener still runs the load, and its result is then dropped.
                if (listener != null) {
                    listener.onBitmapLoaded(resource);
                }
            }
        };
        // asBitmap comes before load so the request decodes to the Bitmap type the target expects.
        GlideApp
                .with(activity).asBitmap().load(urlString).fitCenter().placeholder(R.drawable.bg_empty).error(R.drawable.bg_empty)
                .into(target);
    }


    /**
     * Same callback flow as loadBitmapCallback, with a drawable resource id as source.
     */
    public void loadBitmapCallbackById(BaseActivity activity, int resId, OnBitmapLoadListener listener) {
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> glideAnimation) {
                if (listener != null) {
                    listener.onBitmapLoaded(resource);
                }
            }
        };
        GlideApp
                .with(activity).asBitmap().load(Integer.valueOf(resId)).fitCenter().placeholder(R.drawable.bg_empty).error(R.drawable.bg_empty)
                .into(target);
    }

    /**
     * Fragment-bound version of the resource-id callback, so the load follows the fragment's
     * lifecycle.
     */
    public void loadBitmapCallbackByResId(CommonFragment fragment, int resId, OnBitmapLoadListener listener) {
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> glideAnimation) {
                if (listener != null) {
                    listener.onBitmapLoaded(resource);
                }
            }
        };
        GlideApp
                .with(fragment).asBitmap().load(Integer.valueOf(resId)).fitCenter().placeholder(R.drawable.bg_empty).error(R.drawable.bg_empty)
                .into(target);
    }

    public void loadImageFromContext(CommonFragment fragment, String data, ImageView imageView) {
        GlideApp
                .with(fragment).load(data).fitCenter().error(R.drawable.bg_empty)
                .placeholder(R.drawable.bg_empty).into(imageView);
    }

    /**
     * Fragment-bound URL version of the bitmap callback.
     */
    public void loadBitmapCallbackFromContext(CommonFragment fragment, final String data, OnBitmapLoadListener listener) {
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> glideAnimation) {
                if (listener != null) {
                    listener.onBitmapLoaded(resource);
                }
            }
        };
        GlideApp
                .with(fragment).asBitmap().load(data).fitCenter().error(R.drawable.bg_empty)
                .placeholder(R.drawable.bg_empty).into(target);
    }

    /**
     * Glide binds the request to whatever lifecycle it can find for the given Context.
     */
    public void loadImageFromContext(Context context, String data, ImageView imageView) {
        GlideApp.with(context).load(data).fitCenter().error(R.drawable.bg_empty)
                .placeholder(R.drawable.bg_empty).into(imageView);
    }

    public void loadBitmapCallbackFromContext(Context context,final String urlString, OnBitmapLoadListener listener) {
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> glideAnimation) {
                if (listener != null) {
                    listener.onBitmapLoaded(resource);
                }
            }
        };
        // An empty array is passed to thumbnail, unlike the sibling loaders, which call fitCenter.
        GlideApp
                .with(context).asBitmap().load(urlString)
                .thumbnail(new RequestBuilder[0]).error(R.drawable.bg_empty).placeholder(R.drawable.bg_empty).into(target);
    }

    /**
     * Loads a File as a Bitmap with no scale transformation, handing the result to the listener.
     */
    public void loadBitmapCallbackFromFile(CommonFragment fragment,final File file, OnBitmapLoadListener listener) {
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> glideAnimation) {
                if (listener != null) {
                    listener.onBitmapLoaded(resource);
                }
            }
        };
        GlideApp
                .with(fragment).asBitmap().load(file)
                .thumbnail(new RequestBuilder[0]).error(R.drawable.bg_empty).placeholder(R.drawable.bg_empty).into(target);
    }

    /**
     * Context version of the resource-id callback, decoded with fitCenter.
     */
    public void loadBitmapCallbackByResId(Context context, int resId, OnBitmapLoadListener listener) {
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> glideAnimation) {
                if (listener != null) {
                    listener.onBitmapLoaded(resource);
                }
            }
        };
        GlideApp
                .with(context).asBitmap().load(Integer.valueOf(resId)).fitCenter().error(R.drawable.bg_empty)
                .placeholder(R.drawable.bg_empty).into(target);
    }

    /**
     * The parameter order is height, then width, and override receives them in that order.
     */
    public void loadResizedBitmapCallback(Context context, int resId, OnBitmapLoadListener listener, int height, int width) {
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> glideAnimation) {
                if (listener != null) {
                    listener.onBitmapLoaded(resource);
                }
            }
        };
        // The decoded bitmap is resized to the two given values before it reaches the listener.
        GlideApp
                .with(context).asBitmap().load(Integer.valueOf(resId)).override(height, width).error(R.drawable.bg_empty)
                .placeholder(R.drawable.bg_empty).into(target);
    }

    /**
     * Receives the decoded bitmap; it is invoked only on a successful load.
     */
    public interface OnBitmapLoadListener {
        void onBitmapLoaded(Bitmap bitmap);
    }

}
