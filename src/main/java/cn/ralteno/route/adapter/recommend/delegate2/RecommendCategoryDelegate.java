/*
 * Renders the category header rows of the recommendation feed, claiming positions whose item is a
 * RecommendArticleCategoryBean. The bind step sets only the category name text. The holder also
 * looks up the more view, but bind never changes it.
 */
package cn.ralteno.route.adapter.recommend.delegate2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.bean.RecommendArticleCategoryBean;
import cn.ralteno.route.bean.RecommendItem;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

public class RecommendCategoryDelegate extends AdapterDelegate<List<RecommendItem>> {
    LayoutInflater inflater;

    public RecommendCategoryDelegate(Activity activity) {
        inflater = activity.getLayoutInflater();
    }

    @Override
    protected boolean isForViewType(@NonNull List<RecommendItem> items, int position) {
        // Other feed item types return false here, so they are left to the other registered
        // delegates.
        return items.get(position) instanceof RecommendArticleCategoryBean;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<RecommendItem> list, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ViewHolder categoryHolder = (ViewHolder) holder;
        // The cast relies on isForViewType having accepted this position.
        RecommendArticleCategoryBean entity = (RecommendArticleCategoryBean) list.get(position);
        categoryHolder.categoryNameView.setText(entity.getCategoryName());
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflating against parent with attachToRoot set to false keeps the layout params from the
        // XML and leaves attaching the view to the RecyclerView.
        View view = inflater.inflate(R.layout.recommend_item_category, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        private TextView categoryNameView;
        private TextView moreView; // 更多

        public ViewHolder(View itemView) {
            super(itemView);
            categoryNameView = itemView.findViewById(R.id.recommend_category_name_tv);
            // more
            moreView = itemView.findViewById(R.id.recommend_category_more_tv);
        }
    }
}
