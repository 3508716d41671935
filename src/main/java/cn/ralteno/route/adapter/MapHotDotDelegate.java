/*
 * Builds each hot-dot row from a MapHotDotBean: a name text and an image. It is the only delegate
 * that MapHotDotAdapter registers, and it claims every position. Binding can therefore read the
 * bean straight from its position without a type cast.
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
import cn.ralteno.route.bean.MapHotDotBean;
import cn.ralteno.route.util.ImageLoader;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

public class MapHotDotDelegate extends AdapterDelegate<List<MapHotDotBean>> {

    private LayoutInflater inflater;
    private BaseActivity activity;

    public MapHotDotDelegate(BaseActivity activity) {
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new HotDotViewHolder(inflater.inflate(R.layout.layout_map_hot_dot_item, parent, false));
    }


    @Override
    protected void onBindViewHolder(@NonNull List<MapHotDotBean> items, int position, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> payloads) {
        HotDotViewHolder holder = (HotDotViewHolder) viewHolder;
        // The list is typed MapHotDotBean, so no cast is needed.
        MapHotDotBean bean = items.get(position);
        holder.titleTv.setText(bean.getName());
        // The image is a drawable id, loaded on each bind, so a recycled row gets the new item's
        // picture.
        ImageLoader.getInstance().loadImageByResId(activity, bean.getImgUrl(), holder.iconIv);
    }

    @Override
    protected boolean isForViewType(@NonNull List<MapHotDotBean> items, int position) {
        // Returns true for every position because the adapter holds one kind of item. A second
        // delegate on the same adapter would need a real type test here, or both would claim each
        // position.
        return true;
    }

    public static class HotDotViewHolder extends RecyclerView.ViewHolder {
        private TextView titleTv;
        private ImageView iconIv;

        public HotDotViewHolder(View itemView) {
            super(itemView);
            // The title view id in this layout is pop_bubble_title_tv; it is looked up once per
            // holder.
            titleTv = itemView.findViewById(R.id.pop_bubble_title_tv);
            iconIv = itemView.findViewById(R.id.icon_iv);

        }
    }
}
