/*
 * Lists a person's collected items through a single PersonOfCollectionDelegate.
 */
package cn.ralteno.route.adapter;

import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.bean.PersonOfCollectionBean;

import java.util.List;

public class PersonOfCollectionAdapter extends BaseDelegateAdapter<List<PersonOfCollectionBean>> {
    @Override
    public int getItemCount() {
        return data.size();
    }

    public PersonOfCollectionAdapter(List<PersonOfCollectionBean> data, BaseActivity context) {
        super(data, context);

        delegates.addDelegate(new PersonOfCollectionDelegate(context));
    }
}
