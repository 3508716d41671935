/*
 * Backs the horizontal blog strip nested inside a course row. Its single delegate renders each
 * TeachCourseBlogBean as an avatar with a name, and CourseBlogDelegate builds a new instance of it
 * on every bind.
 */
package cn.ralteno.route.adapter.course;

import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.adapter.BaseDelegateAdapter;
import cn.ralteno.route.adapter.course.delegate.TeachCourseBlogDelegate;
import cn.ralteno.route.bean.TeachCourseBlogBean;

import java.util.List;

public class TeachCourseBlogAdapter extends BaseDelegateAdapter<List<TeachCourseBlogBean>> {

    public TeachCourseBlogAdapter(List<TeachCourseBlogBean> data, BaseActivity activity) {
        super(data, activity);
        delegates.addDelegate(new TeachCourseBlogDelegate(activity));
    }

    @Override
    public int getItemCount() {
        // One row per bean, with no header or footer rows added.
        return data.size();
    }
}
