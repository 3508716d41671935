/*
 * Reuses MapDivideDelegate's matching and binding for divider rows while inflating a
 * course-specific divider layout. Both the course list and the video list register this delegate.
 */
package cn.ralteno.route.adapter.course.delegate;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.adapter.MapDivideDelegate;

public class CourseDividerDelegate extends MapDivideDelegate {

    public CourseDividerDelegate(BaseActivity activity) {
        super(activity);
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // DivideViewHolder comes from the superclass, so the course divider layout must provide
        // whatever views it expects.
        View inflate = inflater.inflate(R.layout.layout_teach_course_divide_item, viewGroup,false);
        return new DivideViewHolder(inflate);
    }
}
