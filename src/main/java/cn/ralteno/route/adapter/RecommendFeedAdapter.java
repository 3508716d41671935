/*
 * Extends DiscoverAdapter and adds DiscoverGameAdapterDelegate after the parent constructor has
 * run.
 */
package cn.ralteno.route.adapter;

import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.bean.RecommendItem;

import java.util.List;

public class RecommendFeedAdapter extends DiscoverAdapter {

    public RecommendFeedAdapter(List<RecommendItem> data, BaseActivity context) {
        super(data, context);

        delegates.addDelegate(new DiscoverGameAdapterDelegate(context));
    }
}
