/*
 * Shows the pinned articles of a blog as a vertical list nested in the recommend page.
 * isForViewType claims a RecommendList whose index is RecommendList.TOP_ARTICLE, and
 * onCreateViewHolder inflates a layout with a RecyclerView under a vertical LinearLayoutManager.
 * onBindViewHolder puts the item's articles in a new BlogTopArticleAdapter. A tap on an article
 * builds a URL from its link, the current user's token and its id, and opens it in
 * InfoBrowserActivity.
 */
package cn.ralteno.route.adapter.route.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.InfoBrowserActivity;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.adapter.route.BlogTopArticleAdapter;
import cn.ralteno.route.bean.AttentionOfArticleBean;
import cn.ralteno.route.bean.BlogDetailTopArticleBean;
import cn.ralteno.route.bean.RecommendItem;
import cn.ralteno.route.bean.RecommendList;
import cn.ralteno.route.bean.UserBean;
import cn.ralteno.route.adapter.BaseDelegateAdapter;
import cn.ralteno.route.util.EmptyItemCallback;
import cn.ralteno.route.util.LogUtil;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * 博客置顶文章的列表
 */
public class TopArticleListDelegate extends AdapterDelegate<List<RecommendItem>>{

    private static final String TAG = "RouteOfTopArticleDelega";

    BaseActivity activity;
    LayoutInflater inflater;
    RecommendList<AttentionOfArticleBean> articleList;
    List<AttentionOfArticleBean> topArticles = new ArrayList<>();
    BlogTopArticleAdapter adapter;

    public TopArticleListDelegate(BaseActivity activity){
        inflater = activity.getLayoutInflater();
        this.activity = activity;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {

        View view = inflater.inflate(R.layout.route_of_top_article_item, parent, false);
        return new TopArticleListHolder(view);
    }

    @Override
    protected boolean isForViewType(@NonNull List<RecommendItem> items, int position) {
        return items.get(position) instanceof RecommendList && ((RecommendList)items.get(position)).getIndex()==RecommendList.TOP_ARTICLE;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<RecommendItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        TopArticleListHolder articleHolder = (TopArticleListHolder) holder;

        // This local list shadows the field of the same name, and it is the one the click listener
        // below captures and indexes.
        final List<BlogDetailTopArticleBean> articleList = ((RecommendList) items.get(position)).getRecommendList();
        BaseDelegateAdapter<List<BlogDetailTopArticleBean>> topArticleAdapter = new BlogTopArticleAdapter(articleList,activity);
        articleHolder.recyclerView.setAdapter(topArticleAdapter);
        // A new adapter and listener are made on each bind, so a recycled holder always dispatches
        // against the articles of the item now bound.
        topArticleAdapter.setItemListener(new EmptyItemCallback(){
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int adapterPosition) {
                super.onItemClick(holder, adapterPosition);

                // adapterPosition indexes the same list that was given to the adapter, so the
                // tapped row and the bean agree.
                BlogDetailTopArticleBean topArticleBean = articleList.get(adapterPosition);  //置顶article的bean
                String userId;
                // Without a UserBean instance the token part becomes "0"; newInstance is called
                // twice, once to test and once to read.
                if (UserBean.newInstance()!=null){
                    userId = UserBean.newInstance().getToken();
                }else {
                    userId = "0";
                }

                // Example: link "a/b/", token "t9" and id "42" give "a/b/t9/42"; no separator is
                // added between the link and the token.
                String url = topArticleBean.getLink()+userId+"/"+topArticleBean.getId();
                String id = topArticleBean.getId();
                String name = topArticleBean.getTitle();
                InfoBrowserActivity.start(activity,url,id,name);
            }
        });

        // Logs the size of the bound article list under TAG.
        LogUtil.log(TAG, "----------->topArticleList = " + articleList.size());

    }

    private static class TopArticleListHolder extends RecyclerView.ViewHolder{

        private RecyclerView recyclerView;
        public TopArticleListHolder(View itemView) {
            super(itemView);
            //显示置顶文章的列表，绑定recycler和纵向的LayoutManager
            recyclerView = itemView.findViewById(R.id.recycler_view);
            // Set once per created holder, so binds only replace the adapter.
            LinearLayoutManager manager = new LinearLayoutManager(recyclerView.getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
        }
    }
}
