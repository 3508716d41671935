/*
 * Pages through picture URLs in a ViewPager for a preview screen. instantiateItem inflates each
 * page, loads its image from the URL, adds it to the container and returns the inflated view as
 * the page key. isViewFromObject and destroyItem both rely on that key being the view itself.
 * Tapping a picture runs the activity's back handling.
 */
package cn.ralteno.route.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.adapter.picture.PictureAdapter;
import cn.ralteno.route.util.ImageLoader;

import java.util.List;

/**
 * 图片预览列表
 */
public class PreviewPicPagerAdapter extends PagerAdapter {
    private BaseActivity activity;
    private LayoutInflater inflater;
    /**
     * 图片 urls
     */
    private List<String> pictures;

    public PreviewPicPagerAdapter(BaseActivity activity, List<String> pictures) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.pictures = pictures;
    }

    @Override
    public int getCount() {
        // The page count is the smaller of the list size and PictureAdapter.MAX_DISPLAY_COUNT, so
        // pictures past the cap never get a page; an empty list gives zero pages.
        return pictures.size() < PictureAdapter.MAX_DISPLAY_COUNT ? pictures.size() : PictureAdapter.MAX_DISPLAY_COUNT;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity check, matching the view returned as the key in instantiateItem.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.preview_pic_item, container, false);
        ImageView imageView = view.findViewById(R.id.banner_iv);
        ImageLoader.getInstance().loadImage(activity, pictures.get(position), imageView);
        container.addView(view);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the picture acts like the back key, which leaves the preview.
                activity.onBackPressed();
            }
        });
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Casting the key back to View holds because instantiateItem returned the page view.
        container.removeView((View)object);
    }
}
