/*
 * Matches CompetitionPutInTopBean entries in a recommend list and shows each one with the
 * competition put-in-top layout. No data is bound, so every such row shows the layout exactly as
 * inflated, and its holder keeps no view references.
 */
package cn.ralteno.route.adapter.home.recommend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.bean.CompetitionPutInTopBean;
import cn.ralteno.route.bean.RecommendItem;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

public class PutInTopDelegate extends AdapterDelegate<List<RecommendItem>> {
    LayoutInflater inflater;
    BaseActivity activity;

    public PutInTopDelegate(BaseActivity activity) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.competition_put_in_top_item, parent, false);
        return new PutInTopViewHolder(view);
    }

    @Override
    protected boolean isForViewType(@NonNull List<RecommendItem> items, int position) {
        // Only the type is checked, so any CompetitionPutInTopBean is claimed whatever its
        // contents; a null entry is not.
        return (items.get(position) instanceof CompetitionPutInTopBean);
    }

    /**
     * The body is empty, so recycled holders need no reset between items.
     */
    @Override
    protected void onBindViewHolder(@NonNull List<RecommendItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {

    }

    static class PutInTopViewHolder extends RecyclerView.ViewHolder {
        public PutInTopViewHolder(View itemView) {
            super(itemView);
        }
    }
}
