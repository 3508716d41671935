/*
 * Renders each pinned article of the top-article list as a title row. onCreateViewHolder inflates
 * the child item layout and caches its title view, and onBindViewHolder copies the bean's title
 * into it.
 */
package cn.ralteno.route.adapter.route.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.bean.BlogDetailTopArticleBean;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

public class TopArticleChildDelegate  extends AdapterDelegate<List<BlogDetailTopArticleBean>> {
    LayoutInflater inflater;
    BaseActivity activity;
    public TopArticleChildDelegate(BaseActivity activity){
        inflater = activity.getLayoutInflater();
        this.activity = activity;
    }
    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.route_of_top_article_child_item, parent, false);
        return new TopArticleTitleHolder(view);
    }

    @Override
    protected boolean isForViewType(@NonNull List<BlogDetailTopArticleBean> items, int position) {
        // The list is typed to BlogDetailTopArticleBean, so this matches every non-null element
        // and the adapter needs no other delegate.
        return items.get(position) instanceof BlogDetailTopArticleBean;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<BlogDetailTopArticleBean> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // No listener is set here; tap handling lives in the item listener that
        // TopArticleListDelegate installs on the enclosing adapter.
        BlogDetailTopArticleBean articleBean = items.get(position);
        TopArticleTitleHolder articleHolder = (TopArticleTitleHolder) holder;
        articleHolder.titleView.setText(articleBean.getTitle());

    }

    /**
     * Caches the title view, found by pop_bubble_title_tv, once per created view.
     */
    private static class TopArticleTitleHolder extends RecyclerView.ViewHolder{

        TextView titleView;
        public TopArticleTitleHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.pop_bubble_title_tv);
        }
    }
}
