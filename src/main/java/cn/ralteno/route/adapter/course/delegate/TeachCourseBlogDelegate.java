/*
 * Binds each TeachCourseBlogBean of the nested course strip into a holder borrowed from
 * BlogDelegate. It loads the bean's image URL into the holder's avatar and writes the blog name
 * into its text view. TeachCourseBlogAdapter is the only adapter shown that registers it.
 */
package cn.ralteno.route.adapter.course.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.adapter.recommend.delegate.BlogDelegate;
import cn.ralteno.route.bean.TeachCourseBlogBean;
import cn.ralteno.route.util.ImageLoader;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

public class TeachCourseBlogDelegate extends AdapterDelegate<List<TeachCourseBlogBean>> {

    private BaseActivity activity;
    private LayoutInflater inflater;

    public TeachCourseBlogDelegate(BaseActivity activity) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // The layout must match what BlogDelegate.BlogViewHolder looks up, because binding writes
        // to that holder's avatar and nameText.
        View inflate = inflater.inflate(R.layout.attention_of_recommend_item, viewGroup, false);
        return new BlogDelegate.BlogViewHolder(inflate);
    }

    @Override
    protected boolean isForViewType(@NonNull List<TeachCourseBlogBean> teachCourseBlogBeans, int position) {
        // Every non-null element of the typed list matches; a null element fails instanceof, so no
        // delegate here claims it.
        return teachCourseBlogBeans.get(position) instanceof TeachCourseBlogBean;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<TeachCourseBlogBean> teachCourseBlogBeans, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        BlogDelegate.BlogViewHolder viewHolder = (BlogDelegate.BlogViewHolder) holder;
        TeachCourseBlogBean blogBean = teachCourseBlogBeans.get(position);
        String url = blogBean.getUrl();
        // Image loading goes through the shared ImageLoader with the activity as context, so a
        // recycled holder gets this bean's URL rather than the old image.
        ImageLoader.getInstance().loadImage(activity, url, viewHolder.avatar);
        viewHolder.nameText.setText(teachCourseBlogBeans.get(position).getBlogName());
    }
}
