/*
 * Shows the video list by pairing VideoDelegate, which claims VideoBean elements, with the course
 * divider delegate for separator rows. Both read the same RecommendItem list, so each element must
 * be either a video or an item the divider delegate accepts.
 */
package cn.ralteno.route.adapter.video;

import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.adapter.BaseDelegateAdapter;
import cn.ralteno.route.adapter.course.delegate.CourseDividerDelegate;
import cn.ralteno.route.adapter.video.delegate.VideoDelegate;
import cn.ralteno.route.bean.RecommendItem;

import java.util.List;

public class VideoListAdapter extends BaseDelegateAdapter<List<RecommendItem>> {

    public VideoListAdapter(List<RecommendItem> data, BaseActivity activity) {
        super(data, activity);
        delegates.addDelegate(new VideoDelegate(activity));
        delegates.addDelegate(new CourseDividerDelegate(activity));
    }

    @Override
    public int getItemCount() {
        // The count is the whole mixed list, dividers included.
        return data.size();
    }
}
