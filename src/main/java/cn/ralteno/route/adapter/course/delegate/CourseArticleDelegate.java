/*
 * Keeps the item matching and binding inherited from BlogArticleDelegate and changes only the
 * layout, so the course article layout must supply the views that BlogArticleViewHolder and the
 * inherited binding use.
 */
package cn.ralteno.route.adapter.course.delegate;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.adapter.recommend.delegate.BlogArticleDelegate;

public class CourseArticleDelegate extends BlogArticleDelegate {

    public CourseArticleDelegate(BaseActivity activity) {
        super(activity);
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // The parent is passed with attachToRoot false so the layout's root parameters apply while
        // RecyclerView attaches the view itself.
        View inflate = inflater.inflate(R.layout.layout_teach_course_article_item, viewGroup, false);
        return new BlogArticleViewHolder(inflate);
    }
}
