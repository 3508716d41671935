/*
 * Shows a list of RecommendItem values through four delegates: banner, intro, divider and route
 * list. The row count is the list size, and every row view gets a click handler that reports its
 * position to an optional listener.
 */
package cn.ralteno.route.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.bean.RecommendItem;

import java.util.List;

/**
 * Recommend list with mixed item types. Each item is drawn by the first registered delegate that
 * accepts it, so the order of addDelegate matters.
 */
public class MapIndexAdapter extends BaseDelegateAdapter<List<RecommendItem>> {

    private OnItemClickListener listener;

    public MapIndexAdapter(List<RecommendItem> data, BaseActivity activity) {
        super(data, activity);
        // Registration order is lookup order; a wider delegate placed earlier would take items
        // meant for the ones after it.
        delegates.addDelegate(new MapBannerDelegate(activity));
        delegates.addDelegate(new MapIntroDelegate(activity));
        delegates.addDelegate(new MapDivideDelegate(activity));
        delegates.addDelegate(new RouteListDelegate(activity));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * position is fixed when the row is bound, so after inserts or removals without a rebind the
     * listener gets the old index.
     */
    @Override
    protected void bindClickListeners(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Reports the tapped item view and its position; with no listener set, nothing happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.onItemClick(view, position);
                }
            }
        });
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
