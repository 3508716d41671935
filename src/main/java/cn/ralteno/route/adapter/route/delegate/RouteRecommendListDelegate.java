/*
 * Shows the recommend page's category row as a horizontal nested list. isForViewType claims a
 * RecommendList whose index is 1, and onCreateViewHolder inflates a layout holding a RecyclerView
 * and gives it a horizontal LinearLayoutManager. onBindViewHolder wraps the item's entries in a
 * new RouteCategoryAdapter. The item event listener given to the constructor is passed to each
 * such adapter, so category taps reach whoever supplied that listener to RecommendAdapter.
 */
package cn.ralteno.route.adapter.route.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.adapter.BaseDelegateAdapter;
import cn.ralteno.route.adapter.route.RouteCategoryAdapter;
import cn.ralteno.route.bean.RecommendItem;
import cn.ralteno.route.bean.RecommendList;
import cn.ralteno.route.bean.RouteOfCategoryBean;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

/**
 * 推荐的分类列表的
 */
public class RouteRecommendListDelegate extends AdapterDelegate<List<RecommendItem>> {

    private BaseActivity activity;
    private LayoutInflater inflater;
    private BaseDelegateAdapter.ItemEventListener listener;


    public RouteRecommendListDelegate(BaseActivity activity,BaseDelegateAdapter.ItemEventListener listener) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
        this.listener = listener;
    }


    /**
     * 创建viewHolder,参与到adapter的position中去的
     * @param parent
     * @return
     */
    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {

        View view = inflater.inflate(R.layout.common_recycle_view, parent, false);
        return new HorizontalListHolder(view);
    }

    @Override
    protected boolean isForViewType(@NonNull List<RecommendItem> items, int position) {
        // Only a RecommendList with index 1 matches; the instanceof check guards the cast.
        return items.get(position) instanceof RecommendList && ((RecommendList)items.get(position)).getIndex()==1;
    }

    // 绑定数据
    @Override
    protected void onBindViewHolder(@NonNull List<RecommendItem> items,
                                    int position,
                                    @NonNull RecyclerView.ViewHolder holder,
                                    @NonNull List<Object> payloads) {

        HorizontalListHolder listHolder = (HorizontalListHolder) holder;
        // The unchecked cast takes the entry list as RouteOfCategoryBean. Each bind builds a fresh
        // adapter over that list, so the inner row always reflects the item currently bound.
        final List<RouteOfCategoryBean> categoryList = ((RecommendList)items.get(position)).getRecommendList();

        BaseDelegateAdapter<List<RouteOfCategoryBean>> adapter = new RouteCategoryAdapter(categoryList, activity);
        listHolder.recyclerView.setAdapter(adapter);
        adapter.setItemListener(listener);
    }
    static class HorizontalListHolder extends RecyclerView.ViewHolder {

        private RecyclerView recyclerView;

        /**
         * The layout manager is set once here, when the holder is created, so binds only swap the
         * adapter.
         */
        public HorizontalListHolder(View view) {
            super(view);

            recyclerView = view.findViewById(R.id.recycler_view);
            LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
        }
    }

}
