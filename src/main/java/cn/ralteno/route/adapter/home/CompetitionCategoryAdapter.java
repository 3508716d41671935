/*
 * Shows a list of competition category beans through the single CompetitionCategoryDelegate it
 * registers, and gives every row the same background drawable. RecommendGridDelegate builds one of
 * these each time it binds a grid row.
 */
package cn.ralteno.route.adapter.home;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.adapter.BaseDelegateAdapter;
import cn.ralteno.route.bean.CompetitionCategoryBean;

import java.util.List;

public class CompetitionCategoryAdapter extends BaseDelegateAdapter<List<CompetitionCategoryBean>> {

    public CompetitionCategoryAdapter(List<CompetitionCategoryBean> data, BaseActivity activity) {
        super(data, activity);

        delegates.addDelegate(new CompetitionCategoryDelegate(activity));
    }

    @Override
    protected void applyItemBackground(@NonNull RecyclerView.ViewHolder holder) {
        // The drawable is set on the holder's root view, so every category tile gets the same
        // background whatever image it shows.
        holder.itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_of_special_phone_item));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
