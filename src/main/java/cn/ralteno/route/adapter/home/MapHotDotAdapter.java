/*
 * Lists hot-spot beans through a single MapHotDotDelegate. RecommendListDelegate creates one on
 * each bind and attaches a click listener to it.
 */
package cn.ralteno.route.adapter.home;

import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.adapter.BaseDelegateAdapter;
import cn.ralteno.route.bean.MapHotDotBean;

import java.util.List;

class MapHotDotAdapter extends BaseDelegateAdapter<List<MapHotDotBean>> {

    public MapHotDotAdapter(List<MapHotDotBean> data, BaseActivity activity) {
        super(data, activity);
        delegates.addDelegate(new MapHotDotDelegate(activity));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
