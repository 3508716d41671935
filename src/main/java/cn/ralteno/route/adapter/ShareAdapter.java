/*
 * Shows ShareEntity items as share options through one ShareDelegate; the row count is the list
 * size.
 */
package cn.ralteno.route.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.bean.ShareEntity;

import java.util.List;

public class ShareAdapter extends BaseDelegateAdapter<List<ShareEntity>> {

    public ShareAdapter(List<ShareEntity> data, BaseActivity activity) {
        super(data, activity);
        delegates.addDelegate(new ShareDelegate(activity));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    protected void applyItemBackground(@NonNull RecyclerView.ViewHolder holder) {
    }
}
