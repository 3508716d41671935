/*
 * Lists a person's competitions through a single PersonOfCompetitionAdapterDelegate.
 */
package cn.ralteno.route.adapter;

import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.bean.PersonOfCompetitionBean;

import java.util.List;

public class PersonOfCompetitionAdapter extends BaseDelegateAdapter<List<PersonOfCompetitionBean>> {
    @Override
    public int getItemCount() {
        return data.size();
    }

    public PersonOfCompetitionAdapter(List<PersonOfCompetitionBean> data, BaseActivity context) {
        super(data, context);

        delegates.addDelegate(new PersonOfCompetitionAdapterDelegate(context));
    }
}
