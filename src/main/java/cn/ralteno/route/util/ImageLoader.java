package cn.ralteno.route.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.i;
import com.bumptech.glide.request.g;
import com.bumptech.glide.request.k.n;
import com.bumptech.glide.request.l.f;

import java.io.File;

import cn.ralteno.route.GlideHelper;
import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.activity.common.CommonFragment;

/**
 * Keeps no per-call state; each method starts an independent load. getInstance creates the
 * instance on its first call.
 */
public class ImageLoader {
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
     * Each loader passes the same drawable id to both b and e.
     */
    public void loadAvatar(BaseActivity activity, String data, ImageView imageView) {
            GlideHelper
                .setGlide(activity).a(data).b(R.drawable.default_avatar)
                .e(R.drawable.default_avatar).h().a(imageView);
    }

    public void loadBlogNews(BaseActivity activity, String data, ImageView imageView) {
        GlideHelper
                .setGlide(activity).a(data).b(R.drawable.blog_news)
                .e(R.drawable.blog_news).h().a(imageView);
    }

    public void loadBlogDefault(BaseActivity activity, String data, ImageView imageView) {
        GlideHelper
                .setGlide(activity).a(data).b(R.drawable.blog_default2)
                .e(R.drawable.blog_default2).c().a(imageView);
    }

    public void loadBitmap(BaseActivity activity, String data, ImageView imageView) {
        GlideHelper
                .setGlide(activity).a(data).c().b(R.drawable.bg_empty)
                .e(R.drawable.bg_empty).a(imageView);
    }

    public void loadGif(BaseActivity activity, String data, ImageView imageView) {
        GlideHelper
                .setGlide(activity).a(data).b().b(R.drawable.bg_empty)
                .e(R.drawable.bg_empty).a(imageView);
    }

    public void loadCenterCrop(BaseActivity activity, String data, ImageView imageView) {
        GlideHelper
                .setGlide(activity).a(data).h().b(R.drawable.bg_empty)
                .e(R.drawable.bg_empty).a(imageView);
    }

    /**
     * The int is boxed explicitly so that the Integer overload of a is chosen.
     */
    public void loadAvatarByResId(BaseActivity activity, int data, ImageView imageView) {
        GlideHelper
                .setGlide(activity).a(Integer.valueOf(data)).b(R.drawable.default_avatar)
                .e(R.drawable.default_avatar).h().a(imageView);
    }

    public void loadRoundedImage(BaseActivity activity, String data, ImageView imageView, int radius) {
        // The int radius widens to float and is then scaled by the crop ratio inside the
        // transformation.
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(activity, radius);
        // 哪些位置不显示圆角
        transformation.setCorners(false,false,true,true);

        // The options built here are not passed to the request below.
        g mImRoundeOptions = new g().d();
        GlideHelper
                .setGlide(activity).a(data).b(transformation).e(R.drawable.bg_empty)
                .b(R.drawable.bg_empty).a(imageView);
    }

    public void loadAvatarByResIdFragment(CommonFragment fragment, int data, ImageView imageView) {
        GlideHelper
                .with(fragment).a(Integer.valueOf(data)).b(R.drawable.default_avatar)
                .e(R.drawable.default_avatar).h().a(imageView);
    }

    public void loadLoginAvatar(CommonFragment fragment, String data, ImageView imageView) {
        GlideHelper
                .with(fragment).a(data).b(R.drawable.user_login_default)
                .e(R.drawable.user_login_default).c().a(imageView);
    }

    public void loadRoundedFile(BaseActivity activity, File f, ImageView imageView, int radius, boolean isRounded) {
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(activity, radius);
        // 哪些位置不显示圆角
        transformation.setCorners(isRounded,isRounded,isRounded,isRounded);

        g mImRoundeOptions = new g().c();
        GlideHelper
                .setGlide(activity).a(f).b(transformation).e(R.drawable.bg_empty)
                .b(R.drawable.bg_empty).a(imageView);
    }

    public void loadFile(BaseActivity activity, File f, ImageView imageView) {

        GlideHelper
                .setGlide(activity).a(f).b(R.drawable.bg_empty)
                .e(R.drawable.bg_empty).c().a(imageView);
    }

    public void loadByResIdFragment(CommonFragment fragment, int data, ImageView imageView) {
        GlideHelper
                .with(fragment).a(Integer.valueOf(data)).b(R.drawable.bg_empty)
                .e(R.drawable.bg_empty).c().a(imageView);
    }

    public void loadRoundedByResIdFragment(CommonFragment fragment, int data, ImageView imageView, int radius) {
        // The fragment must be attached, because its activity is the context passed here.
        // getActivity returns null when the fragment is detached.
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(fragment.getActivity(), radius);
        // 哪些位置不显示圆角
        transformation.setCorners(true,true,true,true);

        GlideHelper
                .with(fragment).a(Integer.valueOf(data)).b(transformation).e(R.drawable.bg_empty)
                .b(R.drawable.bg_empty).a(imageView);
    }

    public void loadSizedImage(BaseActivity activity, String data, ImageView imageView, int height, int width) {
        // Height is passed first and width second; callers must keep that order.
        GlideHelper
                .setGlide(activity).a(data).a(height, width).b().e(R.drawable.bg_empty)
                .b(R.drawable.bg_empty).a(imageView);
    }

    public void loadFileImage(BaseActivity activity, File f, ImageView imageView) {
        GlideHelper
                .setGlide(activity).a(f).b(R.drawable.bg_empty).e(R.drawable.bg_empty).b().a(imageView);
    }

    public void loadFileImageFragment(CommonFragment fragment, File f, ImageView imageView) {
        GlideHelper
                .with(fragment).a(f).b(R.drawable.bg_empty).e(R.drawable.bg_empty).c().a(imageView);
    }

    public void loadSizedFile(BaseActivity activity, File data, ImageView imageView, int height, int width) {
        GlideHelper.setGlide(activity).a(data).a(height, width).h().b(R.drawable.bg_empty)
                .e(R.drawable.bg_empty).a(imageView);
    }

    public void loadByResIdCenter(BaseActivity activity, int data, ImageView imageView) {
        GlideHelper.setGlide(activity).a(Integer.valueOf(data)).b(R.drawable.bg_empty)
                .e(R.drawable.bg_empty).h().a(imageView);
    }

    public void loadBitmapCallback(BaseActivity activity, final String urlString, OnBitmapLoadListener listener) {
        // A null listener is allowed. It is checked when the bitmap arrives, and the bitmap is
        // then dropped.
        n<Bitmap> target = new n<Bitmap>() {
            @Override
            public void a(@NonNull Bitmap resource, @Nullable f<? super Bitmap> glideAnimation) {
                if (listener != null) {
                    listener.onBitmapLoaded(resource);
                }
            }
        };
        GlideHelper
                .setGlide(activity).c().a(urlString).h().e(R.drawable.bg_empty).b(R.drawable.bg_empty)
                .b(target);
    }


    public void loadBitmapCallbackById(BaseActivity activity, int resId, OnBitmapLoadListener listener) {
        n<Bitmap> target = new n<Bitmap>() {
            @Override
            public void a(@NonNull Bitmap resource, @Nullable f<? super Bitmap> glideAnimation) {
                if (listener != null) {
                    listener.onBitmapLoaded(resource);
                }
            }
        };
        GlideHelper
                .setGlide(activity).c().a(Integer.valueOf(resId)).h().e(R.drawable.bg_empty).b(R.drawable.bg_empty)
                .b(target);
    }

    public void loadBitmapCallbackByIdFragment(CommonFragment fragment, int resId, OnBitmapLoadListener listener) {
        n<Bitmap> target = new n<Bitmap>() {
            @Override
            public void a(@NonNull Bitmap resource, @Nullable f<? super Bitmap> glideAnimation) {
                if (listener != null) {
                    listener.onBitmapLoaded(resource);
                }
            }
        };
        GlideHelper
                .with(fragment).c().a(Integer.valueOf(resId)).h().e(R.drawable.bg_empty).b(R.drawable.bg_empty)
                .b(target);
    }

    public void loadImageFromFragment(CommonFragment fragment, String data, ImageView imageView) {
        GlideHelper
                .with(fragment).a(data).h().b(R.drawable.bg_empty)
                .e(R.drawable.bg_empty).a(imageView);
    }

    public void loadBitmapCallbackFromFragment(CommonFragment fragment, final String data, OnBitmapLoadListener listener) {
        n<Bitmap> target = new n<Bitmap>() {
            @Override
            public void a(@NonNull Bitmap resource, @Nullable f<? super Bitmap> glideAnimation) {
                if (listener != null) {
                    listener.onBitmapLoaded(resource);
                }
            }
        };
        GlideHelper
                .with(fragment).c().a(data).h().b(R.drawable.bg_empty)
                .e(R.drawable.bg_empty).b(target);
    }

    public void loadImageFromContext(Context context, String data, ImageView imageView) {
        GlideHelper.getRequestManager(context).a(data).h().b(R.drawable.bg_empty)
                .e(R.drawable.bg_empty).a(imageView);
    }

    public void loadBitmapCallbackFromContext(Context context,final String urlString, OnBitmapLoadListener listener) {
        n<Bitmap> target = new n<Bitmap>() {
            @Override
            public void a(@NonNull Bitmap resource, @Nullable f<? super Bitmap> glideAnimation) {
                if (listener != null) {
                    listener.onBitmapLoaded(resource);
                }
            }
        };
        // An empty array is passed to a, unlike the sibling loaders, which call h.
        GlideHelper
                .getRequestManager(context).c().a(urlString)
                .a(new i[0]).b(R.drawable.bg_empty).e(R.drawable.bg_empty).b(target);
    }

    public void loadBitmapCallbackFromFile(CommonFragment fragment,final File file, OnBitmapLoadListener listener) {
        n<Bitmap> target = new n<Bitmap>() {
            @Override
            public void a(@NonNull Bitmap resource, @Nullable f<? super Bitmap> glideAnimation) {
                if (listener != null) {
                    listener.onBitmapLoaded(resource);
                }
            }
        };
        GlideHelper
                .with(fragment).c().a(file)
                .a(new i[0]).b(R.drawable.bg_empty).e(R.drawable.bg_empty).b(target);
    }

    public void loadBitmapCallbackByResId(Context context, int resId, OnBitmapLoadListener listener) {
        n<Bitmap> target = new n<Bitmap>() {
            @Override
            public void a(@NonNull Bitmap resource, @Nullable f<? super Bitmap> glideAnimation) {
                if (listener != null) {
                    listener.onBitmapLoaded(resource);
                }
            }
        };
        GlideHelper
                .getRequestManager(context).c().a(Integer.valueOf(resId)).h().b(R.drawable.bg_empty)
                .e(R.drawable.bg_empty).b(target);
    }

    /**
     * The parameter order is height, then width, and a receives them in that order.
     */
    public void loadResizedBitmapCallback(Context context, int resId, OnBitmapLoadListener listener, int height, int width) {
        n<Bitmap> target = new n<Bitmap>() {
            @Override
            public void a(@NonNull Bitmap resource, @Nullable f<? super Bitmap> glideAnimation) {
                if (listener != null) {
                    listener.onBitmapLoaded(resource);
                }
            }
        };
        GlideHelper
                .getRequestManager(context).c().a(Integer.valueOf(resId)).a(height, width).b(R.drawable.bg_empty)
                .e(R.drawable.bg_empty).b(target);
    }

    /**
     * Called with the loaded bitmap only. Nothing calls it when a load fails.
     */
    public interface OnBitmapLoadListener {
        void onBitmapLoaded(Bitmap bitmap);
    }

}
