/*
 * Builds a single-delegate list adapter for map activity items and gives every row the same
 * background drawable.
 */
package cn.ralteno.route.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.bean.MapOfActivityBean;

import java.util.List;

class MapOfActivityAdapter extends BaseDelegateAdapter<List<MapOfActivityBean>> {

    public MapOfActivityAdapter(List<MapOfActivityBean> data, BaseActivity context) {
        super(data, context);
        delegates.addDelegate(new MapOfActivityDelegate(context));
    }

    @Override
    protected void applyItemBackground(@NonNull RecyclerView.ViewHolder holder) {
        // Each call replaces the row's background with the bg_of_map_activity_item drawable taken
        // from the context's resources.
        holder.itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_of_map_activity_item));
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the data list passed to the constructor.
        return data.size();
    }

}
