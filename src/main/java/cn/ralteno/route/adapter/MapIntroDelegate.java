/*
 * Renders MapOfActivityBean entries of the mixed RecommendItem list as intro rows with a title and
 * a content text. isForViewType picks the positions, and onCreateViewHolder inflates the intro
 * layout and caches both text views. onBindViewHolder copies the bean's title and content into
 * them on every bind, so recycled rows always show the current item.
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
import cn.ralteno.route.bean.MapOfActivityBean;
import cn.ralteno.route.bean.RecommendItem;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

class MapIntroDelegate extends AdapterDelegate<List<RecommendItem>> {
    LayoutInflater inflater;
    BaseActivity activity;

    public MapIntroDelegate(BaseActivity activity) {
        this.inflater = activity.getLayoutInflater();
        this.activity = activity;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new IntroViewHolder(inflater.inflate(R.layout.layout_of_map_intro_item, parent, false));
    }

    @Override
    protected boolean isForViewType(@NonNull List<RecommendItem> items, int position) {
        // Claims only activity beans; the cast in onBindViewHolder depends on this test.
        return items.get(position) instanceof MapOfActivityBean;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<RecommendItem> items, int position, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> payloads) {
        IntroViewHolder holder = (IntroViewHolder) viewHolder;
        MapOfActivityBean bean = (MapOfActivityBean) items.get(position);
        // Both texts are set on every bind, so no value carries over from a recycled row.
        holder.contentTv.setText(bean.getContent());
        holder.titleTv.setText(bean.getTitle());
    }

    private static class IntroViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        TextView contentTv;

        public IntroViewHolder(View v) {
            super(v);
            titleTv = v.findViewById(R.id.map_intro_title_tv);
            contentTv = v.findViewById(R.id.map_intro_content_tv);
        }
    }
}
