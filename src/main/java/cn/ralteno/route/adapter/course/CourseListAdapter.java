/*
 * Shows the course screen's mixed list of RecommendItem rows by registering three row delegates
 * with the base adapter. A RecommendList element becomes a horizontal strip of blogs through
 * CourseBlogDelegate. Divider and article rows keep the matching and binding of their superclasses
 * but use course-specific layouts.
 */
package cn.ralteno.route.adapter.course;

import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.adapter.BaseDelegateAdapter;
import cn.ralteno.route.adapter.course.delegate.CourseArticleDelegate;
import cn.ralteno.route.adapter.course.delegate.CourseBlogDelegate;
import cn.ralteno.route.adapter.course.delegate.CourseDividerDelegate;
import cn.ralteno.route.bean.RecommendItem;

import java.util.List;

public class CourseListAdapter extends BaseDelegateAdapter<List<RecommendItem>> {

    public CourseListAdapter(List<RecommendItem> items, BaseActivity activity) {
        super(items, activity);
        delegates.addDelegate(new CourseBlogDelegate(activity));
        delegates.addDelegate(new CourseDividerDelegate(activity));
        delegates.addDelegate(new CourseArticleDelegate(activity));
    }

    @Override
    public int getItemCount() {
        // There is one row per element of data, so every element needs one of the three registered
        // delegates to claim it.
        return data.size();
    }

}
