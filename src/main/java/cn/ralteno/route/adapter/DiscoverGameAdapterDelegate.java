/*
 * Renders list items that are DiscoverGameBean instances as a row with a title and an icon.
 * isForViewType claims rows by their runtime type, and onCreateViewHolder inflates the row layout
 * and caches its two views in the holder. onBindViewHolder then casts the claimed item and fills
 * those views, loading the picture through the shared ImageLoader singleton.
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
import cn.ralteno.route.bean.DiscoverGameBean;
import cn.ralteno.route.bean.RecommendItem;
import cn.ralteno.route.util.ImageLoader;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

/**
 * 发现游戏
 */
class DiscoverGameAdapterDelegate extends AdapterDelegate<List<RecommendItem>> {

    private BaseActivity context;

    private LayoutInflater inflater;

    public DiscoverGameAdapterDelegate(BaseActivity context) {
        this.context = context;
        // The inflater is taken once from the activity and reused for every row this delegate
        // creates.
        inflater = context.getLayoutInflater();
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // Passing the parent with attachToRoot false gives the row correct layout params while
        // leaving attachment to the RecyclerView.
        return new DiscoverGameViewHolder(inflater.inflate(R.layout.layout_of_discover_game_item, viewGroup, false));
    }

    @Override
    protected boolean isForViewType(@NonNull List<RecommendItem> items, int position) {
        return items.get(position) instanceof DiscoverGameBean;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<RecommendItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // Both casts rely on the delegate manager calling bind only for positions where
        // isForViewType returned true for this delegate.
        DiscoverGameViewHolder viewHolder = (DiscoverGameViewHolder) holder;
        DiscoverGameBean itemBean = (DiscoverGameBean) items.get(position);
        viewHolder.titleTv.setText(itemBean.getTitle());
        ImageLoader.getInstance().loadGameImage(context, itemBean.getImgUrl(), viewHolder.iconIv);
    }

    private static class DiscoverGameViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconIv;
        private TextView titleTv;

        public DiscoverGameViewHolder(@NonNull View itemView) {
            super(itemView);
            // Views are looked up once per holder, so recycled rows skip findViewById on every
            // bind.
            iconIv = itemView.findViewById(R.id.discover_game_icon_iv);
            titleTv = itemView.findViewById(R.id.discover_game_title_tv);
        }
    }
}
