/*
 * Adapts a flat list of recommended blogs for a RecyclerView, with BlogDelegate as its only
 * delegate, so every row uses that delegate's layout and binding.
 */
package cn.ralteno.route.adapter.recommend;

import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.adapter.BaseDelegateAdapter;
import cn.ralteno.route.adapter.recommend.delegate.BlogDelegate;
import cn.ralteno.route.bean.BlogOfRecommendBean;

import java.util.List;

public class RecommendBlogAdapter extends BaseDelegateAdapter<List<BlogOfRecommendBean>> {
    public RecommendBlogAdapter(List<BlogOfRecommendBean> datas, BaseActivity activity) {
        super(datas, activity);

        delegates.addDelegate(new BlogDelegate(activity));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
