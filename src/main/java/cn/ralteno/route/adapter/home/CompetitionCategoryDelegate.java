/*
 * Binds one competition category per row by loading the bean's image resource id into the row's
 * image view through the ImageLoader singleton. The delegate keeps the activity both for its
 * layout inflater and as the context passed to the loader.
 */
package cn.ralteno.route.adapter.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.bean.CompetitionCategoryBean;
import cn.ralteno.route.util.ImageLoader;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

class CompetitionCategoryDelegate extends AdapterDelegate<List<CompetitionCategoryBean>> {
    LayoutInflater inflater;
    BaseActivity activity;

    public CompetitionCategoryDelegate(BaseActivity activity) {
        this.inflater = activity.getLayoutInflater();
        this.activity = activity;

    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.layout_of_special_phone_item, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    protected boolean isForViewType(@NonNull List<CompetitionCategoryBean> items, int position) {
        // A null element fails the instanceof test. A caller may hand over a raw list, so this
        // check is also what rejects elements of other types.
        return items.get(position) instanceof CompetitionCategoryBean;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<CompetitionCategoryBean> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // The cast holds because every holder this delegate is asked to bind was created by its
        // own onCreateViewHolder.
        CategoryViewHolder mHolder = (CategoryViewHolder) holder;
        CompetitionCategoryBean bean = items.get(position);
        ImageLoader.getInstance().loadImageByResId(activity, bean.getResId(), mHolder.imageView);
    }

    private static class CategoryViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            // The image view is looked up once per holder, so each bind only swaps the image.
            imageView = itemView.findViewById(R.id.special_phone_tv);
        }
    }
}
