/*
 * Lists MapHotDotBean items through a single MapHotDotDelegate that claims every position; the row
 * count is the size of the list passed in.
 */
package cn.ralteno.route.adapter;

import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.bean.MapHotDotBean;

import java.util.List;

public class MapHotDotAdapter extends BaseDelegateAdapter<List<MapHotDotBean>> {

    public MapHotDotAdapter(List<MapHotDotBean> data, BaseActivity activity) {
        super(data, activity);
        delegates.addDelegate(new MapHotDotDelegate(activity));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
