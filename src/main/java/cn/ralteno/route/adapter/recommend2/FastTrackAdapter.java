/*
 * Builds a list adapter for fast-track entries that registers a single FastTrackDelegate and
 * reports the data list's size as its item count.
 */
package cn.ralteno.route.adapter.recommend2;

import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.adapter.BaseDelegateAdapter;
import cn.ralteno.route.adapter.recommend.delegate2.FastTrackDelegate;
import cn.ralteno.route.bean.FastTrackEntity;

import java.util.List;

public class FastTrackAdapter extends BaseDelegateAdapter<List<FastTrackEntity>> {


    public FastTrackAdapter(List<FastTrackEntity> data, BaseActivity context) {
        super(data, context);
        delegates.addDelegate(new FastTrackDelegate(context));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

}
