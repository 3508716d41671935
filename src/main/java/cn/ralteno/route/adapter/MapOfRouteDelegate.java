/*
 * Binds each MapOfRouteBean as a one-line row that shows the route's title. It inflates
 * layout_name_of_route_item and looks up its single text view once per row.
 */
package cn.ralteno.route.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.bean.MapOfRouteBean;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

class MapOfRouteDelegate extends AdapterDelegate<List<MapOfRouteBean>> {
    private BaseActivity context;
    private LayoutInflater inflater;

    public MapOfRouteDelegate(BaseActivity activity) {
        inflater = activity.getLayoutInflater();
        context = activity;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.layout_name_of_route_item, parent, false);
        return new MapOfRouteViewHolder(rootView);
    }

    @Override
    protected boolean isForViewType(@NonNull List<MapOfRouteBean> items, int position) {
        // The list is already typed, so this accepts every non-null item.
        return items.get(position) instanceof MapOfRouteBean;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<MapOfRouteBean> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        MapOfRouteBean mapOfRouteBean = items.get(position);
        MapOfRouteViewHolder viewHolder = (MapOfRouteViewHolder) holder;
        // Only the title is bound; no other field of the bean reaches the row.
        viewHolder.nameView.setText(mapOfRouteBean.getTitle());
    }

    private static class MapOfRouteViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;

        public MapOfRouteViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name_of_route_selector);
        }
    }
}
