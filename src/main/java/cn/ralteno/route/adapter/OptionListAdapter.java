/*
 * Shows plain strings as option rows through one OptionNameDelegate; the row count is the list
 * size.
 */
package cn.ralteno.route.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.activity.common.BaseActivity;

import java.util.List;

public class OptionListAdapter extends BaseDelegateAdapter<List<String>> {

    public OptionListAdapter(List<String> data, BaseActivity activity) {
        super(data, activity);
        delegates.addDelegate(new OptionNameDelegate(activity));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    protected void applyItemBackground(@NonNull RecyclerView.ViewHolder holder) {
    }
}
