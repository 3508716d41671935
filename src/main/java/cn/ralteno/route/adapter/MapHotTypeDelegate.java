/*
 * Renders map hot-type entries in a RecyclerView through the adapter-delegates library.
 * onCreateViewHolder inflates the dot-item layout and caches its title and icon views in the
 * holder. onBindViewHolder then fills those views with the item's name and an image loaded through
 * the shared ImageLoader. The stored activity supplies both the inflater and the context for image
 * loading.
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
import cn.ralteno.route.bean.MapHotTypeBean;
import cn.ralteno.route.util.ImageLoader;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

class MapHotTypeDelegate extends AdapterDelegate<List<MapHotTypeBean>> {
    LayoutInflater inflater;
    BaseActivity activity;

    public MapHotTypeDelegate(BaseActivity activity) {
        inflater = activity.getLayoutInflater();
        this.activity = activity;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.layout_map_hot_dot_item, parent, false));
    }

    @Override
    protected boolean isForViewType(@NonNull List<MapHotTypeBean> items, int position) {
        // The list is typed as MapHotTypeBean, so this is true for every non-null element and
        // false only for a null one.
        return items.get(position) instanceof MapHotTypeBean;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<MapHotTypeBean> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ViewHolder hotTypeHolder = (ViewHolder) holder;
        MapHotTypeBean item = items.get(position);
        hotTypeHolder.titleView.setText(item.getName());
        // The url from getImg is passed to the loader unchanged, with the stored activity as the
        // loading context.
        ImageLoader.getInstance().loadImageFromContext(activity, item.getImg(), hotTypeHolder.iconView);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView iconView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.pop_bubble_title_tv);
            iconView = itemView.findViewById(R.id.icon_iv);
        }
    }
}
