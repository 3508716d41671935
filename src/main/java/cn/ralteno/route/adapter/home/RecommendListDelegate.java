/*
 * Renders a RecommendList whose index is 1 as a nested four-column grid of hot-spot icons. Each
 * bind builds a fresh MapHotDotAdapter over the bean's list, plus a click listener that opens the
 * tapped item's link. Http or https links open in a web view, and anything else opens in the blog
 * detail screen.
 */
package cn.ralteno.route.adapter.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.blog.BlogDetailActivity;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.activity.common.BaseWebViewActivity;
import cn.ralteno.route.adapter.BaseDelegateAdapter;
import cn.ralteno.route.bean.MapHotDotBean;
import cn.ralteno.route.bean.RecommendItem;
import cn.ralteno.route.bean.RecommendList;
import cn.ralteno.route.util.EmptyItemCallback;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

class RecommendListDelegate extends AdapterDelegate<List<RecommendItem>> {
    LayoutInflater inflater;
    BaseActivity activity;

    public RecommendListDelegate(BaseActivity activity) {
        this.inflater = activity.getLayoutInflater();
        this.activity = activity;

    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.common_recycle_view, parent, false);
        return new GridViewHolder(view);
    }

    @Override
    protected boolean isForViewType(@NonNull List<RecommendItem> items, int position) {
        // Index 1 is matched literally, while RecommendGridDelegate matches RECOMMEND_PHONE. A
        // RecommendList with any other index is left for other delegates.
        return (items.get(position) instanceof RecommendList) && (((RecommendList) items.get(position)).getIndex() == 1);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<RecommendItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        GridViewHolder myHolder = (GridViewHolder) holder;
        RecommendList bean = (RecommendList) items.get(position);
        // The same raw list goes to both the adapter and the listener, so a clicked position
        // indexes the elements the grid shows. Every element must be a MapHotDotBean, or the cast
        // on click throws.
        List beanList = bean.getRecommendList();

        // A new adapter on each bind replaces whatever a recycled holder showed before.
        BaseDelegateAdapter<List<MapHotDotBean>> adapter = new MapHotDotAdapter(beanList, activity);
        myHolder.recyclerView.setAdapter(adapter);
        adapter.setItemListener(new EmptyItemCallback() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int pos) {
                super.onItemClick(holder, pos);
                String url = ((MapHotDotBean) beanList.get(pos)).getLink();
                if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
                    BaseWebViewActivity.start(activity, url);
                } else {
                    BlogDetailActivity.start(activity, "", url);
                }
            }
        });
    }

    private static class GridViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;


        public GridViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            // The four-span layout manager is set once per holder, so rebinding only swaps the
            // adapter.
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 4));
            setUp();
        }

        private void setUp() {
        }
    }
}
