/*
 * Feeds a list of person-center items to a RecyclerView, where each row is drawn by whichever
 * registered delegate claims its item: option beans become icon-and-name rows and divider beans
 * become plain dividers.
 */
package cn.ralteno.route.adapter.person;

import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.adapter.BaseDelegateAdapter;
import cn.ralteno.route.adapter.person.delegate.DividerDelegate;
import cn.ralteno.route.adapter.person.delegate.OptionDelegate;
import cn.ralteno.route.bean.CenterOfPersonItem;

import java.util.List;

public class PersonAdapter extends BaseDelegateAdapter<List<CenterOfPersonItem>> {
    public PersonAdapter(List<CenterOfPersonItem> data, BaseActivity activity) {
        super(data, activity);

        delegates.addDelegate(new OptionDelegate(activity));
        delegates.addDelegate(new DividerDelegate(activity));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
