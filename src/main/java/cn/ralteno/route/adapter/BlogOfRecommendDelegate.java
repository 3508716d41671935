/*
 * Binds a recommended-blog row: avatar, name, sign text, fan count and an attention button. The
 * button's color, icon and background depend on whether the blog is already followed. When a
 * listener was supplied, clicking the button reports the bound position to it; the delegate itself
 * never changes the followed state.
 */
package cn.ralteno.route.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.bean.BlogOfRecommendBean;
import cn.ralteno.route.util.ImageLoader;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

public class BlogOfRecommendDelegate extends AdapterDelegate<List<BlogOfRecommendBean>> {
    private LayoutInflater inflater;
    private BaseActivity context;
    /**
     * May be null, and then the attention button gets no click listener.
     */
    private AttentionClickListener attentionListener;

    public BlogOfRecommendDelegate(BaseActivity context, AttentionClickListener listener) {
        inflater = context.getLayoutInflater();
        this.context = context;
        attentionListener = listener;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.layout_of_blog_recommend_item, parent, false);
        return new BlogOfRecommendViewHolder(rootView);
    }

    @Override
    protected boolean isForViewType(@NonNull List<BlogOfRecommendBean> items, int position) {
        // The list is already typed, so this is true for every non-null item.
        return items.get(position) instanceof BlogOfRecommendBean;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<BlogOfRecommendBean> items, final int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        BlogOfRecommendBean recommendBean = items.get(position);
        BlogOfRecommendViewHolder blogOfRecommendViewHolder = (BlogOfRecommendViewHolder) holder;
        blogOfRecommendViewHolder.titleView.setText(recommendBean.getName());
        blogOfRecommendViewHolder.descView.setText(recommendBean.getSign());
        // The attention count fills the "粉丝 %1$s" template, so a count of 12 reads "粉丝 12".
        blogOfRecommendViewHolder.fansView.setText(String.format("粉丝 %1$s", recommendBean.getAttentionNum()));

        ImageLoader.getInstance().loadAvatar(context, recommendBean.getImgUrl(), blogOfRecommendViewHolder.iconView);

        final TextView v = blogOfRecommendViewHolder.attentionButton;

        final boolean isAttention = recommendBean.isAttention();

        // Both branches set text color, icon and background, so a recycled row never keeps the
        // previous blog's button style.
        if (isAttention) {
            v.setTextColor(context.getResources().getColor(R.color.blog_font_color));
            // A followed blog's button shows no leading icon; an unfollowed one shows the
            // add_attention drawable on its left.
            v.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            v.setBackground(context.getResources().getDrawable(R.drawable.button_of_attention_pressed_of_blog));
        } else {
            Drawable addAttentionDrawable = context.getResources().getDrawable(R.drawable.add_attention);
            v.setTextColor(context.getResources().getColor(R.color.common_white));
            v.setCompoundDrawablesWithIntrinsicBounds(addAttentionDrawable, null, null, null);
            v.setBackground(context.getResources().getDrawable(R.drawable.button_of_attention_default));
        }

        if (attentionListener != null) {
            blogOfRecommendViewHolder.attentionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the final value from this bind, so the listener must look up its
                    // item with the position it receives.
                    attentionListener.onAttentionClick(v, position);
                }
            });
        }
    }

    public interface AttentionClickListener {
        void onAttentionClick(View view, int position);
    }

    /**
     * Holds the five views looked up once from the inflated row.
     */
    private static class BlogOfRecommendViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView titleView, descView, fansView, attentionButton;

        public BlogOfRecommendViewHolder(View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.blog_icon_iv);
            titleView = itemView.findViewById(R.id.blog_title_tv);
            descView = itemView.findViewById(R.id.blog_desc_tv);
            fansView = itemView.findViewById(R.id.blog_fans_tv);
            attentionButton = itemView.findViewById(R.id.blog_attention_btn);
        }
    }
}
