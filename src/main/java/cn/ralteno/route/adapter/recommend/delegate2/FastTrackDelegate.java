/*
 * Binds a single FastTrackEntity into a three-icon row. The delegate claims each entity in a list
 * of entities, inflates the fast-track layout into a FastTrackIconHolder, and on bind hands the
 * item's icon URL to ImageLoader for each of the holder's three image views. The inflater and
 * activity are taken once in the constructor and reused for every create and bind.
 */
package cn.ralteno.route.adapter.recommend.delegate2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.bean.FastTrackEntity;
import cn.ralteno.route.util.ImageLoader;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

public class FastTrackDelegate extends AdapterDelegate<List<FastTrackEntity>> {
    LayoutInflater inflater;
    BaseActivity activity;
    public FastTrackDelegate(BaseActivity activity){
        inflater = activity.getLayoutInflater();
        this.activity = activity;
    }
    @Override
    protected boolean isForViewType(@NonNull List<FastTrackEntity> items, int position) {
        // The list is already typed to FastTrackEntity, so this is true for every non-null element
        // and false only for a null one.
        return items.get(position) instanceof FastTrackEntity;
    }
    @Override
    protected void onBindViewHolder(@NonNull List<FastTrackEntity> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        FastTrackIconHolder iconsHolder=(FastTrackIconHolder)holder;
        // All three loads read the same getIconUrl of the item at this position; the cast above
        // assumes the holder was made by onCreateViewHolder here.
        ImageLoader.getInstance().loadImageFromContext(activity,items.get(position).getIconUrl(),iconsHolder.firstIcon);
        ImageLoader.getInstance().loadImageFromContext(activity,items.get(position).getIconUrl(),iconsHolder.secondIcon);
        ImageLoader.getInstance().loadImageFromContext(activity,items.get(position).getIconUrl(),iconsHolder.thirdIcon);
    }
    @NonNull
    @Override
    protected FastTrackIconHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.recommend_item_fast_track, parent, false);
        return new FastTrackIconHolder(view);
    }
    /**
     * Looks up the three icon views once per created view, so binds avoid repeated findViewById
     * calls.
     */
    static class FastTrackIconHolder extends RecyclerView.ViewHolder {

        private ImageView firstIcon;
        private ImageView secondIcon;
        private ImageView thirdIcon;

        public FastTrackIconHolder(View itemView) {
            super(itemView);
            firstIcon = itemView.findViewById(R.id.icon_iv);
            secondIcon = itemView.findViewById(R.id.icon_iv2);
            thirdIcon = itemView.findViewById(R.id.icon_iv3);
        }
    }
}
