/*
 * Renders each HistoryOfSearchBean as a single text row holding its keyword. The holder looks up
 * the text view once at creation, and binding only sets its text, so recycled rows are reused
 * without further view lookups.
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
import cn.ralteno.route.bean.HistoryOfSearchBean;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

public class SearchHistoryDelegate extends AdapterDelegate<List<HistoryOfSearchBean>> {

    private LayoutInflater inflater;
    private BaseActivity activity;
    public SearchHistoryDelegate(BaseActivity activity) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // Inflated against the parent without attaching, so RecyclerView sizes the row from the
        // layout's own parameters.
        View inflate = inflater.inflate(R.layout.search_of_history_item, viewGroup, false);
        return new SearchHistoryViewHolder(inflate);
    }

    @Override
    protected boolean isForViewType(@NonNull List<HistoryOfSearchBean> historyOfSearchBeans, int position) {
        // Matches every non-null element; a null entry fails instanceof and would be claimed by no
        // delegate.
        return historyOfSearchBeans.get(position) instanceof HistoryOfSearchBean;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<HistoryOfSearchBean> historyOfSearchBeans, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        SearchHistoryViewHolder viewHolder = (SearchHistoryViewHolder) holder;
        HistoryOfSearchBean historyOfSearchBean = historyOfSearchBeans.get(position);
        // Only the keyword is shown; the bean's other data is not read here.
        viewHolder.keywordView.setText(historyOfSearchBean.getKeyword());
    }

    static class SearchHistoryViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once in the constructor so bind does not repeat findViewById for recycled
         * rows.
         */
        private TextView keywordView;
        public SearchHistoryViewHolder(View itemView) {
            super(itemView);
            keywordView = itemView.findViewById(R.id.search_history_tv);
        }
    }
}
