/*
 * Shows the banner carousel row of the recommendation feed, claiming only RecommendList items
 * whose index equals RecommendList.BANNER. On each bind it builds a new BannerPagerAdapter over
 * that item's list and configures the UltraViewPager. The pager gets horizontal scrolling, a dot
 * indicator centred at the bottom and sized in dp, looping only when there is more than one
 * banner, and auto-scroll.
 */
package cn.ralteno.route.adapter.recommend.delegate2;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.adapter.BannerPagerAdapter;
import cn.ralteno.route.bean.BannerEntity;
import cn.ralteno.route.bean.RecommendItem;
import cn.ralteno.route.bean.RecommendList;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.List;

public class RecommendBannerDelegate extends AdapterDelegate<List<RecommendItem>> {
    private BaseActivity activity;
    private LayoutInflater inflater;

    public RecommendBannerDelegate(BaseActivity activity) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
    }

    /**
     * 将dp转换为px
     */
    private float dpToPx(int dp) {
        // Converts using the display density, so 5 dp on a screen with density 2.0 becomes 10.0
        // px; callers cast the result to int, which drops any fraction.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.recommend_item_banner, parent, false));
    }

    /**
     * Runs on every bind, so a recycled row gets a new adapter and a new indicator each time
     * instead of updating the old ones.
     */
    public void bindBanners(ViewHolder viewHolder, List<BannerEntity> banners) {
        viewHolder.pager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        BannerPagerAdapter adapter = new BannerPagerAdapter(activity, banners);
        viewHolder.pager.setAdapter(adapter);
        // The indicator is initialised before it is fetched and styled, and the style chain ends
        // with build.
        viewHolder.pager.initIndicator();
        viewHolder.pager.getIndicator().setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusColor(activity.getResources().getColor(R.color.indicator_selected))
                .setNormalColor(Color.WHITE)
                .setMargin((int) dpToPx(5), 0, (int) dpToPx(5), (int) dpToPx(5))
                .setRadius((int) dpToPx(2))
                .setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM)
                .build();
        // A single banner does not loop onto itself; two or more banners loop.
        if (banners.size() > 1) {
            viewHolder.pager.setInfiniteLoop(true);
        } else {
            viewHolder.pager.setInfiniteLoop(false);
        }
        // Pages advance automatically every 2000 milliseconds.
        viewHolder.pager.setAutoScroll(2000);
    }

    @Override
    protected boolean isForViewType(@NonNull List<RecommendItem> items, int position) {
        // Both checks are needed: a RecommendList with any other index is not taken by this
        // delegate.
        return (items.get(position) instanceof RecommendList && ((RecommendList) items.get(position)).getIndex() == RecommendList.BANNER);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<RecommendItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ViewHolder bannerHolder = (ViewHolder) holder;
        // The elements of getRecommendList are used here as BannerEntity values for the pager.
        List<BannerEntity> banners = ((RecommendList) items.get(position)).getRecommendList();
        bindBanners(bannerHolder, banners);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private UltraViewPager pager;

        public ViewHolder(View itemView) {
            super(itemView);
            pager = itemView.findViewById(R.id.ultra_viewpager);
        }
    }
}
