/*
 * Renders a RecommendList element of the course list as a horizontal RecyclerView of blogs and
 * opens a blog's detail screen when one is tapped. The outer row's holder owns the nested
 * RecyclerView and its horizontal layout manager. Each bind creates a TeachCourseBlogAdapter over
 * the list's blogs, and a click callback on it turns the tapped inner position back into a blog
 * id.
 */
package cn.ralteno.route.adapter.course.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.blog.BlogDetailActivity;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.adapter.BaseDelegateAdapter;
import cn.ralteno.route.adapter.course.TeachCourseBlogAdapter;
import cn.ralteno.route.bean.RecommendItem;
import cn.ralteno.route.bean.RecommendList;
import cn.ralteno.route.bean.TeachCourseBlogBean;
import cn.ralteno.route.util.EmptyItemCallback;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

public class CourseBlogDelegate extends AdapterDelegate<List<RecommendItem>> {

    private LayoutInflater inflater;
    private BaseActivity activity;

    public CourseBlogDelegate(BaseActivity activity) {
        // The inflater is taken from the activity once and reused for every row this delegate
        // creates.
        inflater = activity.getLayoutInflater();
        this.activity = activity;
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        View inflate = inflater.inflate(R.layout.layout_teach_course_blog_item, viewGroup, false);
        return new CourseBlogViewHolder(inflate);
    }

    @Override
    protected boolean isForViewType(@NonNull List<RecommendItem> recommendItems, int position) {
        // Claims only positions holding a RecommendList; other RecommendItem types are left to the
        // sibling delegates.
        return recommendItems.get(position) instanceof RecommendList;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<RecommendItem> recommendItems, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        CourseBlogViewHolder viewHolder = (CourseBlogViewHolder) holder;
        RecommendList recommendList = (RecommendList) recommendItems.get(position);
        // A raw List is used so the same object can be handed to TeachCourseBlogAdapter and
        // indexed in the click handler; its elements are cast to TeachCourseBlogBean only when
        // tapped.
        List blogs = recommendList.getRecommendList();
        // A fresh nested adapter is created on every bind, so a recycled holder replaces the
        // previous row's adapter and shows this row's blogs.
        BaseDelegateAdapter<List<TeachCourseBlogBean>> blogAdapter =  new TeachCourseBlogAdapter(blogs, activity);
        viewHolder.recyclerView.setAdapter(blogAdapter);
        blogAdapter.setItemListener(new EmptyItemCallback(){
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
                super.onItemClick(viewHolder, position);
                // Here position is the index inside the nested strip, not the outer list: tapping
                // the third avatar reads blogs.get(2).
                String blogId = ((TeachCourseBlogBean) blogs.get(position)).getBlogId();
                // The qualified this reaches the delegate's activity from inside the anonymous
                // callback.
                BlogDetailActivity.start(CourseBlogDelegate.this.activity, String.valueOf(1), blogId);
            }
        });
    }


    private static class CourseBlogViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView recyclerView;
        public CourseBlogViewHolder(View itemView) {
            super(itemView);
            // The layout manager is attached once, when the holder is created; recycled holders
            // keep it, so binding only has to swap the adapter.
            recyclerView = itemView.findViewById(R.id.recycler_view);
            setupLayoutManager();
        }

        private void setupLayoutManager() {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
        }
    }
}
