/*
 * Shows a RecommendItem list through three delegates, with the list delegate ahead of the track
 * delegate in lookup order. The row count is the list size.
 */
package cn.ralteno.route.adapter;

import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.bean.RecommendItem;

import java.util.List;

public class PersonRecordTrackAdapter extends BaseDelegateAdapter<List<RecommendItem>> {


    public PersonRecordTrackAdapter(List<RecommendItem> data, BaseActivity context) {
        super(data, context);

        // Each item must match one of these three delegates. The list delegate only takes
        // RecommendList items with index 4.
        delegates.addDelegate(new MapDivideDelegate(context));
        delegates.addDelegate(new RecommendListAdapterDelegate(context));
        delegates.addDelegate(new PersonRecordTrackAdapterDelegate(context));
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows; a null list would throw here.
        return data.size();
    }
}
