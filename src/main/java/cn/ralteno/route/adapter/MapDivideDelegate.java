/*
 * Draws divider rows for MapOfDivideBean entries of the shared RecommendItem list. The holder
 * caches a description text and an icon. Binding sets the text and then sets each view's
 * visibility from the bean, so a row without a description, or without the icon flag, collapses
 * those views.
 */
package cn.ralteno.route.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.bean.MapOfDivideBean;
import cn.ralteno.route.bean.RecommendItem;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

/**
 * Map分割线 Adapter delegate
 */
public class MapDivideDelegate extends AdapterDelegate<List<RecommendItem>> {

    BaseActivity activity;
    protected LayoutInflater inflater;

    public MapDivideDelegate(BaseActivity activity) {
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
    }

    private boolean isEmptyText(String text) {
        return TextUtils.isEmpty(text);
    }


    @Override
    protected boolean isForViewType(@NonNull List<RecommendItem> items, int position) {
        // Claims only divider beans; other item types in the same list go to other delegates.
        return items.get(position) instanceof MapOfDivideBean;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new DivideViewHolder(inflater.inflate(R.layout.layout_of_map_divide_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<RecommendItem> items, int position, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> payloads) {
        DivideViewHolder holder = (DivideViewHolder) viewHolder;
        MapOfDivideBean bean = (MapOfDivideBean) items.get(position);
        holder.descriptionTv.setText(bean.getDescription());
        // TextUtils.isEmpty treats null and "" alike, so either gives GONE and the description
        // takes no space. Visibility is set in both branches because holders are recycled, and a
        // row that hid its description earlier would otherwise stay hidden.
        if (isEmptyText(bean.getDescription())) {
            holder.descriptionTv.setVisibility(View.GONE);
        } else {
            holder.descriptionTv.setVisibility(View.VISIBLE);
        }

        // A false isShowIcon removes the icon with GONE; true restores it, again for recycled
        // holders.
        if (!bean.isShowIcon()) {
            holder.iconIv.setVisibility(View.GONE);
        } else {
            holder.iconIv.setVisibility(View.VISIBLE);
        }
    }

    public static class DivideViewHolder extends RecyclerView.ViewHolder {
        protected TextView descriptionTv;
        protected ImageView iconIv;

        public DivideViewHolder(View v) {
            super(v);
            descriptionTv = v.findViewById(R.id.description_tv);
            iconIv = v.findViewById(R.id.description_icon_iv);
        }
    }
}
