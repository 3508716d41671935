/*
 * Shows a list of competitions by adding a single competition delegate to the inherited delegate
 * set. The row count is the size of the list.
 */
package cn.ralteno.route.adapter;

import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.bean.ListOfCompetitionBean;

import java.util.List;

public class ListOfCompetitionAdapter extends BaseDelegateAdapter<List<ListOfCompetitionBean>> {

    public ListOfCompetitionAdapter(List<ListOfCompetitionBean> data, BaseActivity context) {
        super(data, context);
        delegates.addDelegate(new ListOfCompetitionAdapterDelegate(context));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
