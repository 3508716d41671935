/*
 * Renders a RecommendList entry whose index is 4 as a nested two-column grid of
 * PersonRecordTotalAdapter rows. The holder sets up the grid layout manager and a spacing
 * decoration once, when it is created. Each bind wraps the entry's inner list in a new
 * PersonRecordTotalAdapter and installs it on the nested RecyclerView. RecommendList entries with
 * any other index are left for other delegates to claim.
 */
package cn.ralteno.route.adapter;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.bean.RecommendItem;
import cn.ralteno.route.bean.RecommendList;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

class RecommendListAdapterDelegate extends AdapterDelegate<List<RecommendItem>> {

    private LayoutInflater inflater;

    private BaseActivity context;

    public RecommendListAdapterDelegate(BaseActivity context) {
        this.inflater = context.getLayoutInflater();
        this.context = context;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new RecommendListViewHolder(inflater.inflate(R.layout.common_recycle_view, viewGroup, false));
    }

    @Override
    protected boolean isForViewType(@NonNull List<RecommendItem> items, int position) {
        // Both conditions must hold: the item must be a RecommendList and its index must equal 4.
        return items.get(position) instanceof RecommendList
                && ((RecommendList) items.get(position)).getIndex() == 4;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<RecommendItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        RecommendListViewHolder viewHolder = (RecommendListViewHolder) holder;
        RecommendList currentItem = (RecommendList) items.get(position);
        // The inner list is taken as a raw List and passed where a list of PersonRecordTotalBean
        // is expected. Its elements must be that bean type for the inner delegate to claim them.
        List recommendList = currentItem.getRecommendList();
        // A new adapter is built on every bind and replaces the one left by the previous row, so
        // recycled holders show the current entry.
        PersonRecordTotalAdapter adapter = new PersonRecordTotalAdapter(recommendList, context);
        viewHolder.recyclerView.setAdapter(adapter);

    }

    private static class RecommendListViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView recyclerView;

        public RecommendListViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            // The grid has two columns, which is the same divisor the decoration uses below.
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2));

            setupItemDecoration();
        }

        private void setupItemDecoration() {
            RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Even positions (left column) get px10 on the outer left and top and px5 on
                    // the right. Odd positions (right column) get px5 on the left and px10 on the
                    // top and outer right. For example, if px10 is 20 and px5 is 10, the offsets
                    // are (20, 20, 10, 0) and (10, 20, 20, 0). The two px5 halves then add up to a
                    // 20-pixel gap between columns, matching the edges.
                    int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                    int top = recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.px10);
                    int interval = recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.px5);
                    int n = 2;
                    switch (position % n) {
                        case 0:
                            outRect.set(top, top, interval, 0);
                            break;
                        case 1:
                            outRect.set(interval, top, top, 0);
                            break;
                    }
                }
            };

            recyclerView.addItemDecoration(itemDecoration);
        }
    }
}
