/*
 * Lists MapOfRouteBean rows through a single delegate that takes every element, and gives each row
 * the same background drawable.
 */
package cn.ralteno.route.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.bean.MapOfRouteBean;

import java.util.List;

/**
 * Adapter for route rows with one delegate. Each row gets the route-item background drawable.
 */
public class MapOfRouteGridAdapter extends BaseDelegateAdapter<List<MapOfRouteBean>> {

    /**
     * The one delegate matches every non-null element, so every such row has a view type.
     */
    public MapOfRouteGridAdapter(List<MapOfRouteBean> data, BaseActivity context) {
        super(data, context);
        delegates.addDelegate(new MapOfRouteGridDelegate(context));
    }

    @Override
    protected void applyItemBackground(@NonNull RecyclerView.ViewHolder holder) {
        // Loads the drawable from resources on each call and sets it as the row view's background.
        holder.itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_of_map_route_item));
    }

    @Override
    public int getItemCount() {
        // The row count is the list size.
        return data.size();
    }

}
