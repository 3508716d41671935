/*
 * Shows a mixed list of recommend items by adding a picture-post delegate and a divider delegate
 * to the inherited delegate set. The row count is simply the size of the backing list.
 */
package cn.ralteno.route.adapter;

import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.adapter.course.delegate.CourseDividerDelegate;
import cn.ralteno.route.bean.RecommendItem;

import java.util.List;

public class DiscoverAdapter extends BaseDelegateAdapter<List<RecommendItem>> {

    public DiscoverAdapter(List<RecommendItem> data, BaseActivity context) {
        super(data, context);
        delegates.addDelegate(new DiscoverPicAdapterDelegate(context));
        delegates.addDelegate(new CourseDividerDelegate(context));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
