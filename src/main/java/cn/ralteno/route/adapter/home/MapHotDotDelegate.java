/*
 * Shows one hot-spot bean per row as an icon. Each holder inflates the row layout once, and each
 * bind passes the bean's getImgUrl value to ImageLoader's loadImageByResId, with the activity as
 * context.
 */
package cn.ralteno.route.adapter.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.bean.MapHotDotBean;
import cn.ralteno.route.util.ImageLoader;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

class MapHotDotDelegate extends AdapterDelegate<List<MapHotDotBean>> {
    LayoutInflater inflater;
    BaseActivity activity;

    public MapHotDotDelegate(BaseActivity activity) {
        this.inflater = activity.getLayoutInflater();
        this.activity = activity;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.layout_of_special_spot_item, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    protected boolean isForViewType(@NonNull List<MapHotDotBean> items, int position) {
        // Only a null element, or an element of another type arriving through a raw list, fails
        // this test.
        return items.get(position) instanceof MapHotDotBean;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<MapHotDotBean> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // The cast relies on onCreateViewHolder being the only source of holders for this
        // delegate.
        ImageViewHolder mHolder = (ImageViewHolder) holder;
        MapHotDotBean bean = items.get(position);
        ImageLoader.getInstance().loadImageByResId(activity, bean.getImgUrl(), mHolder.iconView);
    }

    private static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            // The icon view is found once when the holder is made and is reused across binds.
            iconView = itemView.findViewById(R.id.icon_iv);
        }
    }
}
