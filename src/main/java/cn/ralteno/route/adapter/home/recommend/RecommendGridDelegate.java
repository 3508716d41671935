/*
 * Renders a RecommendList whose index equals RecommendList.RECOMMEND_PHONE as a nested two-column
 * grid of competition categories. The holder sets up the grid layout manager and a spacing
 * decoration once, at creation. Each bind then builds a new CompetitionCategoryAdapter from the
 * bean's raw list and sets it on the inner RecyclerView.
 */
package cn.ralteno.route.adapter.home.recommend;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.adapter.home.CompetitionCategoryAdapter;
import cn.ralteno.route.bean.RecommendItem;
import cn.ralteno.route.bean.RecommendList;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

public class RecommendGridDelegate extends AdapterDelegate<List<RecommendItem>> {
    LayoutInflater inflater;
    BaseActivity activity;

    public RecommendGridDelegate(BaseActivity activity) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.common_recycle_view, parent, false);
        return new DecorationGridViewHolder(view);
    }

    @Override
    protected boolean isForViewType(@NonNull List<RecommendItem> items, int position) {
        // The index test separates this delegate from RecommendListDelegate, which claims lists
        // with index 1.
        return (items.get(position) instanceof RecommendList) && ((RecommendList) items.get(position)).getIndex() == RecommendList.RECOMMEND_PHONE;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<RecommendItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        DecorationGridViewHolder myHolder = (DecorationGridViewHolder) holder;
        RecommendList bean = (RecommendList) items.get(position);
        // The raw list is passed on unchecked. CompetitionCategoryDelegate's instanceof test
        // decides whether each element can be shown.
        List recommendList = bean.getRecommendList();

        CompetitionCategoryAdapter adapter = new CompetitionCategoryAdapter(recommendList, activity);
        myHolder.recyclerView.setAdapter(adapter);
    }

    static class DecorationGridViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;


        public DecorationGridViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            // The span count of 2 must stay in step with the two cases in the decoration switch.
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2));
            // Adding the decoration here rather than on bind keeps it to one per inner
            // RecyclerView. Adding it on every bind would stack offsets on recycled holders.
            addItemDecoration();
        }

        private void addItemDecoration() {
            // Outer edges get the wide spacing, the gap between the two columns the narrow one
            RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // The span index comes from the child's GridLayoutManager layout params, so
                    // with two spans it is 0 or 1.
                    int spanIndex = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                    // Both sizes are read from resources on every call and converted to whole
                    // pixels for the current display.
                    int top = recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.px20);
                    int interval = recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.px5);
                    // With wide spacing W and narrow spacing N, the left column gets W on its left
                    // and top and N on its right. The right column gets N on its left and W on its
                    // top and right. The gap between the columns is therefore 2N, and no bottom
                    // offset is added. Any other span index leaves outRect untouched.
                    switch (spanIndex) {
                        case 0:
                            outRect.set(top, top, interval, 0);
                            break;
                        case 1:
                            outRect.set(interval, top, top, 0);
                            break;
                    }
                }
            };
            recyclerView.addItemDecoration(decoration);
        }
    }
}
