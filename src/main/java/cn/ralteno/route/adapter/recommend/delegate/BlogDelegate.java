/*
 * Binds one recommended blog per row of the horizontal blog strip, showing its avatar and name,
 * and is the sole delegate of RecommendBlogAdapter. It inflates the compact recommend-item layout
 * and looks up its two views once per holder.
 */
package cn.ralteno.route.adapter.recommend.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.bean.BlogOfRecommendBean;
import cn.ralteno.route.util.ImageLoader;
import de.hdodenhof.circleimageview.CircleImageView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

/**
 * Title: BlogDelegate<br>
 * Description: 关注里的博客列表<br>
 */

public class BlogDelegate extends AdapterDelegate<List<BlogOfRecommendBean>> {
    protected BaseActivity activity;
    protected LayoutInflater inflater;

    public BlogDelegate(BaseActivity activity) {
        inflater = activity.getLayoutInflater();
        this.activity = activity;
    }

    @Override
    protected boolean isForViewType(@NonNull List<BlogOfRecommendBean> items, int position) {
        // Because the list is typed to BlogOfRecommendBean, this check accepts every non-null
        // element and rejects only null ones.
        return items.get(position) instanceof BlogOfRecommendBean;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<BlogOfRecommendBean> items,
                                    int position,
                                    @NonNull RecyclerView.ViewHolder holder,
                                    @NonNull List<Object> payloads) {
        BlogViewHolder vh = (BlogViewHolder) holder;
        // The avatar URL comes from getImgUrl and is loaded with the activity as context; the name
        // is set right after.
        String imgSrc = items.get(position).getImgUrl();
        ImageLoader.getInstance().loadImageFromContext(activity, imgSrc, vh.avatar);
        vh.nameText.setText(items.get(position).getName());
    }

    @NonNull
    @Override
    protected BlogViewHolder onCreateViewHolder(ViewGroup parent) {
        // Returns the concrete BlogViewHolder type, which the cast in onBindViewHolder expects of
        // every holder created here.
        View root = inflater.inflate(R.layout.attention_of_recommend_item, parent, false);
        return new BlogViewHolder(root);
    }

    public static class BlogViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatar;
        public TextView nameText;

        public BlogViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.icon_iv);
            nameText = itemView.findViewById(R.id.name_tv);
        }
    }
}
