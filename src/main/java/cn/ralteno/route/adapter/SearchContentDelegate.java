/*
 * Shows SearchContentBean results with the article row layout and the holder of
 * RecommendArticleDelegate, so search hits look like recommended articles. Binding loads the
 * image, sets the title and a time relative to now from the create date, and hides the comment and
 * like views.
 */
package cn.ralteno.route.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.adapter.recommend.delegate2.RecommendArticleDelegate;
import cn.ralteno.route.bean.SearchContentBean;
import cn.ralteno.route.util.DateUtil;
import cn.ralteno.route.util.ImageLoader;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

class SearchContentDelegate extends AdapterDelegate<List<SearchContentBean>> {
    private LayoutInflater inflater;
    private BaseActivity activity;

    public SearchContentDelegate(BaseActivity activity) {
        this.inflater = activity.getLayoutInflater();
        this.activity = activity;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = inflater.inflate(R.layout.recommend_item_article, parent, false);
        // The layout must contain every view that RecommendArticleDelegate.ViewHolder looks up.
        return new RecommendArticleDelegate.ViewHolder(v);
    }

    @Override
    protected boolean isForViewType(@NonNull List<SearchContentBean> items, int position) {
        // True for any non-null element; a null entry is not claimed by this delegate.
        return items.get(position) instanceof SearchContentBean;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<SearchContentBean> items, int position, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> payloads) {
        RecommendArticleDelegate.ViewHolder holder = (RecommendArticleDelegate.ViewHolder) viewHolder;
        SearchContentBean entity = items.get(position);
        ImageLoader.getInstance().loadImageFromContext(activity, entity.getImg(), holder.iconView);
        holder.titleView.setText(entity.getTitle());
        // The create date is turned into a time-ago text by DateUtil.formatTimeAgoNow.
        holder.durationView.setText(DateUtil.formatTimeAgoNow(entity.getCreateDate()));
        // INVISIBLE rather than GONE, so the hidden comment and like views keep their space and
        // the row keeps the article layout's alignment.
        holder.commentView.setVisibility(View.INVISIBLE);
        holder.likeView.setVisibility(View.INVISIBLE);

    }
}
