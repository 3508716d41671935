/*
 * Shows a list of MapHotTypeBean through one MapHotTypeDelegate; the row count equals the size of
 * the list given at construction.
 */
package cn.ralteno.route.adapter;

import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.bean.MapHotTypeBean;

import java.util.List;

public class MapHotTypeAdapter extends BaseDelegateAdapter<List<MapHotTypeBean>> {

    public MapHotTypeAdapter(List<MapHotTypeBean> data, BaseActivity activity) {
        super(data, activity);
        delegates.addDelegate(new MapHotTypeDelegate(activity));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
