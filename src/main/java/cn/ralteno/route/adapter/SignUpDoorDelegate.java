/*
 * Draws SignUpDoorBean rows by reusing the map route item layout and the views of
 * MapOfRouteGridDelegate.ViewHolder. Binding sets the title and loads the entity's image with
 * rounded corners into the icon view.
 */
package cn.ralteno.route.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.bean.SignUpDoorBean;
import cn.ralteno.route.util.ImageLoader;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

class SignUpDoorDelegate extends AdapterDelegate<List<SignUpDoorBean>> {
    private LayoutInflater inflater;
    private BaseActivity activity;

    public SignUpDoorDelegate(BaseActivity activity) {
        this.inflater = activity.getLayoutInflater();
        this.activity = activity;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // layout_of_map_item must match the views that MapOfRouteGridDelegate.ViewHolder looks up.
        return new SignUpDoorViewHolder(inflater.inflate(R.layout.layout_of_map_item, parent, false));
    }

    @Override
    protected boolean isForViewType(@NonNull List<SignUpDoorBean> items, int position) {
        // True for any non-null element, since the list is typed SignUpDoorBean.
        return items.get(position) instanceof SignUpDoorBean;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<SignUpDoorBean> items, int position, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> payloads) {
        // The holder is used through its parent type because titleView and iconView are declared
        // in MapOfRouteGridDelegate.ViewHolder.
        MapOfRouteGridDelegate.ViewHolder holder = (SignUpDoorViewHolder) viewHolder;
        SignUpDoorBean entity = items.get(position);
        holder.titleView.setText(entity.getTitle());
        // The corner radius is the R.dimen.px9 size in pixels, read from resources on each bind.
        ImageLoader.getInstance().loadRoundedImage(activity, entity.getImgUrl(), holder.iconView, activity.getResources().getDimensionPixelSize(R.dimen.px9));
    }

    /**
     * Adds nothing to its parent; it only gives this delegate its own holder class over the shared
     * views.
     */
    private static class SignUpDoorViewHolder extends MapOfRouteGridDelegate.ViewHolder {
        public SignUpDoorViewHolder(View v) {
            super(v);
        }
    }
}
