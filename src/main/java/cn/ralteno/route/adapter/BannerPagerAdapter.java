/*
 * Feeds a pager with banner pages, each inflated from a layout that shows the banner's image and
 * title. Each page gets its list position as its view id, and this adapter is the click listener
 * for every page. A click maps that id back to a BannerEntity, replaces the token in its link, and
 * opens the browser activity with a history record stamped with the current time. Each page is
 * added to the container in instantiateItem and removed in destroyItem, and that same view is the
 * key object that isViewFromObject compares.
 */
package cn.ralteno.route.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.InfoBrowserActivity;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.bean.BannerEntity;
import cn.ralteno.route.bean.BrowseHistoryBean;
import cn.ralteno.route.util.ImageLoader;
import cn.ralteno.route.util.LogUtil;
import cn.ralteno.route.util.UrlTokenUtil;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter implements View.OnClickListener {
    private static final String TAG = "UltraPagerAdapter";
    private BaseActivity activity;
    private LayoutInflater inflater;

    private List<BannerEntity> banners;

    public BannerPagerAdapter(BaseActivity activity, List<BannerEntity> banners) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.banners = banners;
    }

    @Override
    public int getCount() {
        // Returns the list size, so an empty list gives a page count of zero.
        if (banners.size() > 0) {
            return banners.size();
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
        // 页面的 id 即为其位置
        int pos = v.getId();
        // Relies on instantiateItem having set the page's id to its position, so a tap on page 2
        // reads banners.get(2); the list must keep the same order while its pages are shown.
        BannerEntity banner = banners.get(pos);
        openBanner(banner);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.layout_banner_child, container, false);
        ImageView imageView = view.findViewById(R.id.banner_iv);
        TextView titleView = view.findViewById(R.id.banner_title_tv);
        String img = banners.get(position).getImageUrl();
        LogUtil.log(TAG, "------------>" + img);
        ImageLoader.getInstance().loadImageFromContext(activity, img, imageView);
        titleView.setText(banners.get(position).getTitle());
        // Storing the position as the view id lets the single shared listener find the banner
        // without a listener object per page.
        view.setId(position);
        // The page is attached here, and destroyItem later removes this same view, which is also
        // the object returned as the page key.
        container.addView(view);
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 打开轮播图
     */
    private void openBanner(BannerEntity banner) {
        String id = banner.getNewsId();
        String title = banner.getTitle();
        String url = banner.getLink();
        String imgUrl = banner.getImageUrl();
        // The visit time is taken when the banner is tapped, not when it was loaded.
        long date = System.currentTimeMillis();
        url = UrlTokenUtil.replaceToken(url);
        BrowseHistoryBean b = new BrowseHistoryBean(id, title, url, imgUrl,date, 0, 0);
        InfoBrowserActivity.start(activity, b);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    private static class ViewHolder {
        ImageView imageView;
        TextView titleView;

        public ViewHolder(View view) {
            imageView = view.findViewById(R.id.banner_iv);
            titleView = view.findViewById(R.id.banner_title_tv);
        }
    }
}
