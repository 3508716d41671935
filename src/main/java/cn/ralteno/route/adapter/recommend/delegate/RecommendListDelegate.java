/*
 * Renders a recommendation-list row for items that are RecommendList: a horizontal strip of
 * recommended blogs plus a "more" link. Each bind builds a fresh RecommendBlogAdapter over that
 * item's blog list and wires a click listener that opens the tapped blog's detail screen. The link
 * opens the full blog screen. The holder sets up the horizontal layout manager once.
 */
package cn.ralteno.route.adapter.recommend.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.blog.BlogActivity;
import cn.ralteno.route.activity.blog.BlogDetailActivity;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.adapter.BaseDelegateAdapter;
import cn.ralteno.route.adapter.recommend.RecommendBlogAdapter;
import cn.ralteno.route.bean.BlogOfRecommendBean;
import cn.ralteno.route.bean.RecommendItem;
import cn.ralteno.route.bean.RecommendList;
import cn.ralteno.route.util.EmptyItemCallback;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

/**
 * Title: RecommendListDelegate<br>
 * Description: 关注里的博客推荐列表<br>
 */

public class RecommendListDelegate extends AdapterDelegate<List<RecommendItem>> {
    protected BaseActivity activity;
    protected LayoutInflater inflater;

    public RecommendListDelegate(BaseActivity activity) {
        inflater = activity.getLayoutInflater();
        this.activity = activity;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View root = inflater.inflate(R.layout.attention_of_recommend, parent, false);
        return new RecommendListViewHolder(root);
    }

    @Override
    protected boolean isForViewType(@NonNull List<RecommendItem> items, int position) {
        return items.get(position) instanceof RecommendList;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<RecommendItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        RecommendListViewHolder vh = (RecommendListViewHolder) holder;
        RecommendList recommendList = (RecommendList) items.get(position);
        final List<BlogOfRecommendBean> data = recommendList.getRecommendList();
        // A new adapter per bind ties the strip to this item's list, so a recycled holder never
        // shows blogs from the row it held before.
        BaseDelegateAdapter<List<BlogOfRecommendBean>> adapter = new RecommendBlogAdapter(data, activity);
        vh.recyclerView.setAdapter(adapter);
        // The callback reads from the same data list the adapter was built with, so the clicked
        // position indexes the blog that was shown; tapping the third card opens data.get(2).
        adapter.setItemListener(new EmptyItemCallback() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                super.onItemClick(vh, position);

                String blogId = data.get(position).getId();
                // Passes the string "1" and the blog id to the detail screen's start method.
                BlogDetailActivity.start(activity, String.valueOf(1), blogId);
            }
        });
        // Set on every bind; each call replaces the listener left by the previous bind.
        vh.moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 更多博客
                BlogActivity.start(activity);
            }
        });
    }

    public static class RecommendListViewHolder extends RecyclerView.ViewHolder {
        protected RecyclerView recyclerView;
        protected TextView moreText;

        public RecommendListViewHolder(View itemView) {
            super(itemView);
            moreText = itemView.findViewById(R.id.attention_of_recommend_more_tv);
            recyclerView = itemView.findViewById(R.id.recycler_view);

            initLayoutManager();
        }

        /**
         * Done once per holder; the bound adapters change, but the horizontal orientation stays.
         */
        private void initLayoutManager() {
            // 水平排列
            LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
        }
    }
}
