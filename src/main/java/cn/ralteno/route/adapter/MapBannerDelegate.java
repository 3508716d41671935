/*
 * Renders MapOfRouteBannerBean entries of a mixed RecommendItem list as a banner row, with each
 * delegate in the list claiming positions by the item's type. onCreateViewHolder inflates the
 * banner layout and BannerViewHolder caches its title and icon views. onBindViewHolder then fills
 * the title from the bean and loads the fixed route_header drawable into the icon, whatever the
 * bean holds.
 */
package cn.ralteno.route.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.bean.MapOfRouteBannerBean;
import cn.ralteno.route.bean.RecommendItem;
import cn.ralteno.route.util.ImageLoader;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

public class MapBannerDelegate extends AdapterDelegate<List<RecommendItem>> {
    private LayoutInflater inflater;
    private BaseActivity activity;

    public MapBannerDelegate(BaseActivity activity) {
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
    }

    private boolean isEmptyText(String text) {
        return TextUtils.isEmpty(text);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new BannerViewHolder(inflater.inflate(R.layout.layout_of_map_banner_item, parent, false));
    }

    @Override
    protected boolean isForViewType(@NonNull List<RecommendItem> items, int position) {
        // Only banner beans match here; every other RecommendItem type is left for whichever other
        // delegate claims it.
        return items.get(position) instanceof MapOfRouteBannerBean;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<RecommendItem> items, int position, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> payloads) {
        BannerViewHolder holder = (BannerViewHolder) viewHolder;
        // The cast relies on isForViewType having matched this position as a banner bean.
        MapOfRouteBannerBean bean = (MapOfRouteBannerBean) items.get(position);
        holder.titleTv.setText(bean.getTitle());

        // The icon does not come from the bean: every bind reloads the same drawable, so recycled
        // rows never keep another image.
        ImageLoader.getInstance().loadImageByResId(activity, R.drawable.route_header, holder.iconIv);
    }

    private static class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView iconIv;
        TextView titleTv;

        public BannerViewHolder(View v) {
            super(v);
            // Views are looked up once per holder, so each bind only sets values.
            iconIv = v.findViewById(R.id.map_icon_iv);
            titleTv = v.findViewById(R.id.map_title_tv);
        }
    }
}
