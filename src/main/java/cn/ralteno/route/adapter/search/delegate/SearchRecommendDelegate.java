/*
 * Renders each suggestion string as one text row. Because isForViewType always returns true, this
 * delegate claims every position of its list, and binding copies the string at that position into
 * the row's text view.
 */
package cn.ralteno.route.adapter.search.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

public class SearchRecommendDelegate extends AdapterDelegate<List<String>> {

    private LayoutInflater inflater;
    private BaseActivity activity;
    public SearchRecommendDelegate(BaseActivity activity) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // The parent is passed so layout parameters resolve, while attachToRoot false leaves
        // attaching to RecyclerView.
        View inflate = inflater.inflate(R.layout.search_history_of_recommend_item, viewGroup, false);
        return new SearchRecommendViewHolder(inflate);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<String> strings, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        SearchRecommendViewHolder recommendViewHolder = (SearchRecommendViewHolder) holder;
        String s = strings.get(position);
        // The string is shown exactly as stored, with no trimming or formatting.
        recommendViewHolder.recommendView.setText(s);
    }

    @Override
    protected boolean isForViewType(@NonNull List<String> strings, int position) {
        // Returns true for every position, including null entries, because this adapter has no
        // other row type.
        return true;
    }

    static class SearchRecommendViewHolder extends RecyclerView.ViewHolder {
        private TextView recommendView;
        public SearchRecommendViewHolder(View itemView) {
            super(itemView);
            // Found once per holder and reused on every bind.
            recommendView = itemView.findViewById(R.id.search_of_recommend_tv);
        }
    }
}
