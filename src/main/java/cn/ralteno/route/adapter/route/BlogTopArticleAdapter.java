/*
 * Shows a list of BlogDetailTopArticleBean items through one TopArticleChildDelegate registered on
 * the base adapter's delegates, and reports the row count as the size of the base class's data
 * list.
 */
package cn.ralteno.route.adapter.route;

import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.adapter.BaseDelegateAdapter;
import cn.ralteno.route.adapter.route.delegate.TopArticleChildDelegate;
import cn.ralteno.route.bean.BlogDetailTopArticleBean;

import java.util.List;

/**
 * @Description:置顶文章列表适配器
 */
public class BlogTopArticleAdapter extends BaseDelegateAdapter<List<BlogDetailTopArticleBean>> {
    public BlogTopArticleAdapter(List<BlogDetailTopArticleBean> items, BaseActivity activity) {
        super(items,activity);

        delegates.addDelegate(new TopArticleChildDelegate(activity));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
