package cn.ralteno.route.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.bean.RecommendItem;

import java.util.List;

/**
 * Recommend list with mixed item types. Each item is drawn by the first registered delegate that
 * accepts it, so the order of addDelegate matters.
 */
public class RecommendAdapter3 extends BaseDelegateAdapter<List<RecommendItem>> {

    private OnItemClickListener listener;

    public RecommendAdapter3(List<RecommendItem> data, BaseActivity activity) {
        super(data, activity);
        delegates.addDelegate(new MapBannerDelegate(activity));
        delegates.addDelegate(new MapIntroDelegate(activity));
        delegates.addDelegate(new MapDivideDelegate(activity));
        delegates.addDelegate(new RouteListDelegate(activity));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    protected void bindClickListeners(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Reports the item view and its position; with no listener set, nothing happens.
        if (null != listener) {
            listener.onItemClick(holder.itemView, position);
        }
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
