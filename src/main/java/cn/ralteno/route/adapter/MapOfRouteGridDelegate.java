/*
 * Inflates one layout per route row and fills it from a MapOfRouteBean: the title goes into a text
 * view, and the image URL is loaded into an icon view through ImageLoader. View lookups happen
 * once per holder, and binding only sets content.
 */
package cn.ralteno.route.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.bean.MapOfRouteBean;
import cn.ralteno.route.util.ImageLoader;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

/**
 * Delegate for route rows: the title text plus an image loaded with rounded corners.
 */
class MapOfRouteGridDelegate extends AdapterDelegate<List<MapOfRouteBean>> {
    /**
     * Taken from the activity once; the activity also serves as the context for image loading and
     * resources.
     */
    LayoutInflater inflater;
    BaseActivity activity;

    public MapOfRouteGridDelegate(BaseActivity activity) {
        inflater = activity.getLayoutInflater();
        this.activity = activity;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated against the parent for its layout parameters but not attached, because
        // RecyclerView attaches item views itself.
        return new ViewHolder(inflater.inflate(R.layout.layout_of_map_item, parent, false));
    }

    @Override
    protected boolean isForViewType(@NonNull List<MapOfRouteBean> items, int position) {
        // Any non-null element matches, so this delegate takes every row of the list.
        return items.get(position) instanceof MapOfRouteBean;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<MapOfRouteBean> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // The cast holds because onCreateViewHolder is where this delegate's holders come from.
        ViewHolder routeHolder = (ViewHolder) holder;
        MapOfRouteBean item = items.get(position);
        routeHolder.titleView.setText(item.getTitle());
        // The corner radius comes from the px9 dimension resource. getDimensionPixelSize turns it
        // into whole pixels.
        ImageLoader.getInstance().loadRoundedImage(activity, item.getImgUrl(), routeHolder.iconView,
                activity.getResources().getDimensionPixelSize(R.dimen.px9));
    }

    /**
     * Finds the icon and title views once, so binding a recycled row does no lookups.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView titleView;

        public ViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.map_icon_iv);
            titleView = itemView.findViewById(R.id.map_title_tv);
        }
    }

}
