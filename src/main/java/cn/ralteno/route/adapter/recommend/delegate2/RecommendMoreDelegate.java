/*
 * Supplies the fixed "more" row of the recommendation feed. Any position whose item is a
 * RecommendArticleItemMoreBean gets the recommend_item_article_more layout. Binding does nothing
 * because the row shows no per-item data.
 */
package cn.ralteno.route.adapter.recommend.delegate2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.bean.RecommendArticleItemMoreBean;
import cn.ralteno.route.bean.RecommendItem;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

public class RecommendMoreDelegate extends AdapterDelegate<List<RecommendItem>> {
    LayoutInflater inflater;
    Activity activity;

    public RecommendMoreDelegate(Activity activity) {
        inflater = activity.getLayoutInflater();
        this.activity = activity;
    }

    @Override
    protected boolean isForViewType(@NonNull List<RecommendItem> items, int position) {
        // Any instance matches, so several such items in one list each get their own copy of this
        // row.
        return items.get(position) instanceof RecommendArticleItemMoreBean;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.recommend_item_article_more, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<RecommendItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // 布局固定，无需绑定数据
    }


    /**
     * Holds no view references because nothing is bound; it exists because RecyclerView needs a
     * holder for each row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
