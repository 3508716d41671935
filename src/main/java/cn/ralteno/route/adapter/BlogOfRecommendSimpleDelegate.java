/*
 * Simple recommended-blog row: it builds on BlogDelegate's inflater, activity and BlogViewHolder,
 * swaps in the attention_of_recommend_item2 layout, and binds only the avatar and the blog name.
 */
package cn.ralteno.route.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.adapter.recommend.delegate.BlogDelegate;
import cn.ralteno.route.bean.BlogOfRecommendBean;
import cn.ralteno.route.util.ImageLoader;

import java.util.List;

class BlogOfRecommendSimpleDelegate extends BlogDelegate {

    public BlogOfRecommendSimpleDelegate(BaseActivity context) {
        super(context);
    }

    @NonNull
    @Override
    protected BlogViewHolder onCreateViewHolder(ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.attention_of_recommend_item2,
                parent,
                false);
        return new BlogViewHolder(rootView);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<BlogOfRecommendBean> items,
                                    int position,
                                    @NonNull RecyclerView.ViewHolder viewHolder,
                                    @NonNull List<Object> payloads) {
        // The cast holds because onCreateViewHolder above always builds a BlogViewHolder.
        BlogViewHolder blogViewHolder = (BlogViewHolder) viewHolder;
        BlogOfRecommendBean blogOfRecommendBean = items.get(position);
        String blogIconUrl = blogOfRecommendBean.getImgUrl();
        // Only the avatar and name are filled in; this row has no sign, fan count or attention
        // button.
        ImageLoader.getInstance().loadAvatar(activity, blogIconUrl, blogViewHolder.avatar);

        blogViewHolder.nameText.setText(items.get(position).getName());
    }
}
