/*
 * Renders a PersonRecordTotalBean as a two-text row: a route name and its total.
 * onCreateViewHolder inflates the row and caches both text views. onBindViewHolder writes the name
 * and the total, converting the total to a string first.
 */
package cn.ralteno.route.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.bean.PersonRecordTotalBean;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

class PersonRecordTotalAdapterDelegate extends AdapterDelegate<List<PersonRecordTotalBean>> {

    private LayoutInflater inflater;

    public PersonRecordTotalAdapterDelegate(BaseActivity context) {
        // Only the inflater is kept, since binding needs no context.
        this.inflater = context.getLayoutInflater();
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new PersonRecordTotalViewHolder(inflater.inflate(R.layout.layout_person_record_total_item, viewGroup, false));
    }

    @Override
    protected boolean isForViewType(@NonNull List<PersonRecordTotalBean> items, int position) {
        // The list is typed to this bean, so only a null element fails this check.
        return items.get(position) instanceof PersonRecordTotalBean;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<PersonRecordTotalBean> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        PersonRecordTotalViewHolder viewHolder = (PersonRecordTotalViewHolder) holder;
        PersonRecordTotalBean totalBean = items.get(position);
        viewHolder.nameTv.setText(totalBean.getNameOfRoute());
        // String.valueOf makes setText show the number itself. If getTotal returns an int, passing
        // it directly would select the setText overload that looks up a string resource id.
        viewHolder.totalTv.setText(String.valueOf(totalBean.getTotal()));
    }

    private static class PersonRecordTotalViewHolder extends RecyclerView.ViewHolder {

        private TextView nameTv;
        private TextView totalTv;

        public PersonRecordTotalViewHolder(@NonNull View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.name_tv);
            totalTv = itemView.findViewById(R.id.total_tv);
        }
    }
}
