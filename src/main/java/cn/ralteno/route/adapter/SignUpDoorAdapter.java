/*
 * Lists SignUpDoorBean entries through one SignUpDoorDelegate and gives every row the
 * bg_of_map_route_item drawable through the base class's per-holder background hook.
 */
package cn.ralteno.route.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.bean.SignUpDoorBean;

import java.util.List;

/**
 * 上门报名 adapter
 */
public class SignUpDoorAdapter extends BaseDelegateAdapter<List<SignUpDoorBean>> {

    public SignUpDoorAdapter(List<SignUpDoorBean> data, BaseActivity activity) {
        super(data, activity);
        delegates.addDelegate(new SignUpDoorDelegate(activity));
    }

    @Override
    protected void applyItemBackground(@NonNull RecyclerView.ViewHolder holder) {
        // The context field comes from the base adapter; the background is set on each holder the
        // hook receives.
        holder.itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_of_map_route_item));
    }

    @Override
    public int getItemCount() {
        // An empty list gives no rows.
        return data.size();
    }
}
