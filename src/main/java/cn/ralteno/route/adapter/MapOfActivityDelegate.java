/*
 * Binds map activity items into RecyclerView rows, each showing a title, a content text and a
 * drawable to the right of the title. The icon value from the bean is used as a drawable resource
 * id, not as a url.
 */
package cn.ralteno.route.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.bean.MapOfActivityBean;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

class MapOfActivityDelegate extends AdapterDelegate<List<MapOfActivityBean>> {
    LayoutInflater inflater;
    BaseActivity activity;

    public MapOfActivityDelegate(BaseActivity activity) {
        inflater = activity.getLayoutInflater();
        this.activity = activity;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.layout_of_map_activity_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected boolean isForViewType(@NonNull List<MapOfActivityBean> items, int position) {
        // With a list typed as MapOfActivityBean, this is true for every non-null element.
        return items.get(position) instanceof MapOfActivityBean;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<MapOfActivityBean> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ViewHolder activityHolder = (ViewHolder) holder;
        MapOfActivityBean item = items.get(position);
        activityHolder.titleView.setText(item.getTitle());
        activityHolder.contentView.setText(item.getContent());
        // getIconUrl is passed to getDrawable as a resource id, and an id with no matching
        // resource makes Resources throw.
        Drawable drawableRight = activity.getResources().getDrawable(item.getIconUrl());
        // Passing null for the left, top and bottom slots clears any drawables a recycled row kept
        // from an earlier bind. The intrinsic-bounds variant sizes the icon to its own width and
        // height.
        activityHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
    }


    /**
     * Caches the title and content views once at creation so that each bind avoids repeated
     * lookups.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView contentView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.package_tour_tv);
            contentView = itemView.findViewById(R.id.package_tour_content_tv);
        }
    }

}
