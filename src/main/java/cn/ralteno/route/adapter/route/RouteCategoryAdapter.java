/*
 * Shows the category entries of the recommend page, each RouteOfCategoryBean rendered by one
 * RouteCategoryDelegate, with the row count taken from the base class's data list.
 */
package cn.ralteno.route.adapter.route;

import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.adapter.BaseDelegateAdapter;
import cn.ralteno.route.adapter.route.delegate.RouteCategoryDelegate;
import cn.ralteno.route.bean.RouteOfCategoryBean;

import java.util.List;

/**
 * @Description:推荐中的分类列表适配器
 */
public class RouteCategoryAdapter  extends BaseDelegateAdapter<List<RouteOfCategoryBean>> {
    public RouteCategoryAdapter(List<RouteOfCategoryBean> items, BaseActivity activity) {
        super(items, activity);

        delegates.addDelegate(new RouteCategoryDelegate(activity));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
