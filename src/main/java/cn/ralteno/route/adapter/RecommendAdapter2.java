package cn.ralteno.route.adapter;

import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.bean.RecommendItem;

import java.util.List;

public class RecommendAdapter2 extends BaseDelegateAdapter<List<RecommendItem>> {


    public RecommendAdapter2(List<RecommendItem> data, BaseActivity context) {
        super(data, context);

        // Each item must match one of these three delegates. The list delegate only takes
        // RecommendList items with index 4.
        delegates.addDelegate(new MapDivideDelegate(context));
        delegates.addDelegate(new RecommendListAdapterDelegate(context));
        delegates.addDelegate(new PersonRecordTrackAdapterDelegate(context));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
