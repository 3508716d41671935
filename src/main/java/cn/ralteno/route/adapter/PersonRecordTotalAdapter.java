/*
 * Shows per-route totals with one delegate for PersonRecordTotalBean. It overrides the base
 * background hook with an empty body. The row count is the list size.
 */
package cn.ralteno.route.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.bean.PersonRecordTotalBean;

import java.util.List;

class PersonRecordTotalAdapter extends BaseDelegateAdapter<List<PersonRecordTotalBean>> {

    public PersonRecordTotalAdapter(List<PersonRecordTotalBean> data, BaseActivity context) {
        super(data, context);
        delegates.addDelegate(new PersonRecordTotalAdapterDelegate(context));
    }

    @Override
    protected void applyItemBackground(@NonNull RecyclerView.ViewHolder holder) {

    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
