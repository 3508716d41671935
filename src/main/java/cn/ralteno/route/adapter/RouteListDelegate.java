/*
 * Renders a RecommendList whose index is RECOMMEND_ROUTE as a nested two-column grid of routes.
 * The outer holder owns a RecyclerView and sets up a GridLayoutManager and a spacing decoration
 * once in its constructor. Each bind builds a new MapOfRouteGridAdapter over the list's routes and
 * attaches a click listener that opens RouteOfDetailActivity for the tapped route.
 */
package cn.ralteno.route.adapter;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.activity.index.map.RouteOfDetailActivity;
import cn.ralteno.route.bean.MapOfRouteBean;
import cn.ralteno.route.bean.RecommendItem;
import cn.ralteno.route.bean.RecommendList;
import cn.ralteno.route.util.EmptyItemCallback;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

public class RouteListDelegate extends AdapterDelegate<List<RecommendItem>>{

    private LayoutInflater inflater;
    private BaseActivity activity;

    public RouteListDelegate(BaseActivity activity) {
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RouteListViewHolder(inflater.inflate(R.layout.common_recycle_view, parent, false));
    }

    @Override
    protected boolean isForViewType(@NonNull List<RecommendItem> items, int position) {
        // Both checks are needed: the instanceof test guards the cast, and RecommendList items
        // with other indexes belong to other delegates.
        return items.get(position) instanceof RecommendList && ((RecommendList)items.get(position)).getIndex() == RecommendList.RECOMMEND_ROUTE;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<RecommendItem> items, int position, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> payloads) {
        RouteListViewHolder holder = (RouteListViewHolder) viewHolder;
        RecommendList recommendList = (RecommendList) items.get(position);
        // A raw List, so it can be handed to the adapter typed for MapOfRouteBean and also read
        // element by element in the click callback.
        List mapOfRouteList = recommendList.getRecommendList();
        // A fresh adapter on each bind replaces whatever a recycled holder showed before.
        BaseDelegateAdapter<List<MapOfRouteBean>> adapter = new MapOfRouteGridAdapter(mapOfRouteList, activity);
        holder.recyclerView.setAdapter(adapter);
        adapter.setItemListener(new EmptyItemCallback(){
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(holder, position);
                // The position is the one in the inner grid, so it indexes the same list that the
                // grid adapter displays.
                MapOfRouteBean bean = (MapOfRouteBean) mapOfRouteList.get(position);
                RouteOfDetailActivity.start(activity, bean);
            }
        });
    }

    private static class RouteListViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;

        public RouteListViewHolder(View v) {
            super(v);
            recyclerView = v.findViewById(R.id.recycler_view);
            // Two spans: grid positions alternate between the columns, which the decoration below
            // depends on.
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2));
            // Done in the constructor so each holder gets exactly one decoration; adding it on
            // bind would stack offsets on recycled holders.
            initDecoration();
        }

        private void initDecoration() {
            RecyclerView.ItemDecoration mDecoration = new RecyclerView.ItemDecoration() {

                // 两列之间的左右间距
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                    // Dimensions are resolved to pixels on each offset query.
                    int right = recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.px6);
                    int left = recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.px9);
                    // With two spans of size one, position % 2 is the column: 0 is left, 1 is
                    // right. Example: position 4 gives 0 and outRect (px6, 0, px9, 0); position 5
                    // gives 1 and (px9, 0, px6, 0). Each column's outer edge gets px6 and the gap
                    // between columns gets px9 from each side. Top and bottom are always 0.
                    int pos = position % 2;
                    switch (pos) {
                        case 1:
                            outRect.set(left, 0, right, 0);
                            break;
                        case 0:
                            outRect.set(right, 0, left, 0);
                            break;
                    }
                }
            };

            recyclerView.addItemDecoration(mDecoration);
        }
    }
}
