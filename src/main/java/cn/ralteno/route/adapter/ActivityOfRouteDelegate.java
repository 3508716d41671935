/*
 * Binds ActivityOfRouteBean rows inside a mixed RecommendItem list. It inflates the row layout,
 * fills in the name and thumbnail, and shows the entry period as a begin–end date range.
 */
package cn.ralteno.route.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.bean.ActivityOfRouteBean;
import cn.ralteno.route.bean.RecommendItem;
import cn.ralteno.route.util.DateUtil;
import cn.ralteno.route.util.ImageLoader;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

class ActivityOfRouteDelegate extends AdapterDelegate<List<RecommendItem>> {
    private LayoutInflater inflater;
    private BaseActivity context;

    public ActivityOfRouteDelegate(BaseActivity context) {
        this.context = context;
        inflater = context.getLayoutInflater();
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.layout_activity_of_route_item, parent, false);
        return new ActivityOfRouteViewHolder(rootView);
    }

    @Override
    protected boolean isForViewType(@NonNull List<RecommendItem> items, int position) {
        // Claims only ActivityOfRouteBean positions, which leaves the other RecommendItem kinds in
        // the same list to the other registered delegates.
        return items.get(position) instanceof ActivityOfRouteBean;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<RecommendItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // The cast holds because the manager binds with holders that this delegate's
        // onCreateViewHolder created for its own view type.
        ActivityOfRouteViewHolder viewHolder = (ActivityOfRouteViewHolder) holder;
        ActivityOfRouteBean activityOfRouteBean = (ActivityOfRouteBean) items.get(position);
        viewHolder.titleView.setText(activityOfRouteBean.getActivityName());
        ImageLoader.getInstance().loadImageFromContext(context,
                activityOfRouteBean.getThumbnailImgUrl(), viewHolder.iconView);

        long beginTimestamp = activityOfRouteBean.getEntryBegin();
        long finishTimestamp = activityOfRouteBean.getEntryEnd();
        // Both timestamps go through the same formatter and are joined with "至", giving
        // "begin至end".
        String chineseDate = DateUtil.formatChineseDate(beginTimestamp);
        chineseDate += "至";
        chineseDate += DateUtil.formatChineseDate(finishTimestamp);
        viewHolder.dateView.setText(chineseDate);
    }

    /**
     * Looks up the icon, title and date views once per inflated row, so rebinding only sets their
     * contents.
     */
    private static class ActivityOfRouteViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView titleView, dateView;

        public ActivityOfRouteViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.icon_iv);
            titleView = itemView.findViewById(R.id.pop_bubble_title_tv);
            dateView = itemView.findViewById(R.id.pop_bubble_date_tv);
        }
    }
}
