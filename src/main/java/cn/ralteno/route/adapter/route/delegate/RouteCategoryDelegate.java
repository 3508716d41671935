/*
 * Renders one category name per row for the category list. onCreateViewHolder inflates the
 * category item and caches its text view, and onBindViewHolder styles the name by the bean's
 * selected flag before setting the text.
 */
package cn.ralteno.route.adapter.route.delegate;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.bean.RouteOfCategoryBean;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

/**
 * 展示分类项目
 */
public class RouteCategoryDelegate  extends AdapterDelegate<List<RouteOfCategoryBean>> {

    BaseActivity activity;
    LayoutInflater inflater;

    public RouteCategoryDelegate(BaseActivity activity){
        inflater = activity.getLayoutInflater();
        this.activity = activity;
    }
    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.route_category_item, parent, false);
        return new CategoryHolder(view);
    }

    @Override
    protected boolean isForViewType(@NonNull List<RouteOfCategoryBean> items, int position) {
        // The list is typed to RouteOfCategoryBean, so this matches every non-null element.
        return items.get(position) instanceof RouteOfCategoryBean;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<RouteOfCategoryBean> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        CategoryHolder categoryHolder = (CategoryHolder) holder;
        RouteOfCategoryBean categoryBean = items.get(position);

        // A selected name is bold in top_article_color, and any other name is normal in
        // route_category_color. Both branches set typeface and color, because a recycled holder
        // would otherwise keep the look of the row it showed before.
        if (categoryBean.isSelected()){
            categoryHolder.categoryName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            categoryHolder.categoryName.setTextColor(activity.getResources().getColor(R.color.top_article_color));
        }else {
            categoryHolder.categoryName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            categoryHolder.categoryName.setTextColor(activity.getResources().getColor(R.color.route_category_color));
        }

        categoryHolder.categoryName.setText(categoryBean.getCategoryName());

    }

    /**
     * Caches the category name view found by category_name_tv.
     */
    static class CategoryHolder extends RecyclerView.ViewHolder{
        TextView categoryName;
        public CategoryHolder(View itemView) {
            super(itemView);
            categoryName = itemView.findViewById(R.id.category_name_tv);
        }
    }
}
