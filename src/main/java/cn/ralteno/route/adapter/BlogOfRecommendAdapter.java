/*
 * Lists recommended blogs with one delegate, which is chosen by the constructor.
 */
package cn.ralteno.route.adapter;

import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.bean.BlogOfRecommendBean;

import java.util.List;

public class BlogOfRecommendAdapter extends BaseDelegateAdapter<List<BlogOfRecommendBean>> {

    @Override
    public int getItemCount() {
        return data.size();
    }
    public BlogOfRecommendAdapter(List<BlogOfRecommendBean> data, BaseActivity context, boolean withAttention) {
        super(data, context);

        // false picks the simple avatar-and-name row. true picks the full row with a null
        // listener, so its attention button gets no click handler.
        if(!withAttention) {
            delegates.addDelegate(new BlogOfRecommendSimpleDelegate(context));
        } else {
            delegates.addDelegate(new BlogOfRecommendDelegate(context, null));
        }
    }

    public BlogOfRecommendAdapter(List<BlogOfRecommendBean> data, BaseActivity context, BlogOfRecommendDelegate.AttentionClickListener listener) {
        super(data, context);

        // Full row whose attention button reports clicks to the given listener.
        delegates.addDelegate(new BlogOfRecommendDelegate(context, listener));
    }
}
