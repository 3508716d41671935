/*
 * Lists routes by name through a single MapOfRouteDelegate.
 */
package cn.ralteno.route.adapter;

import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.bean.MapOfRouteBean;

import java.util.List;

public class MapOfRouteAdapter extends BaseDelegateAdapter<List<MapOfRouteBean>> {

    @Override
    public int getItemCount() {
        return data.size();
    }

    public MapOfRouteAdapter(List<MapOfRouteBean> data, BaseActivity context) {
        super(data, context);

        delegates.addDelegate(new MapOfRouteDelegate(context));
    }
}
