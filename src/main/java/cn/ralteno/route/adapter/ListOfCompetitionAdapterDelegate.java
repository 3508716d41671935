/*
 * Renders each ListOfCompetitionBean as a card with a thumbnail, the match name, a synopsis, the
 * entry window and a status label. onCreateViewHolder inflates the card and caches its views.
 * onBindViewHolder copies the bean's fields into those views and maps the match status to a label
 * and an enabled state.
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
import cn.ralteno.route.bean.ListOfCompetitionBean;
import cn.ralteno.route.util.DateUtil;
import cn.ralteno.route.util.ImageGridUtils;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

class ListOfCompetitionAdapterDelegate extends AdapterDelegate<List<ListOfCompetitionBean>> {

    private LayoutInflater inflater;

    private BaseActivity context;

    public ListOfCompetitionAdapterDelegate(BaseActivity context) {
        this.inflater = context.getLayoutInflater();
        this.context = context;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new ListOfCompetitionViewHolder(inflater.inflate(R.layout.activity_list_of_competition_item, viewGroup, false));
    }

    @Override
    protected boolean isForViewType(@NonNull List<ListOfCompetitionBean> items, int position) {
        // The list is already typed to this bean, so the check is false only for a null element.
        return items.get(position) instanceof ListOfCompetitionBean;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<ListOfCompetitionBean> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ListOfCompetitionViewHolder viewHolder = (ListOfCompetitionViewHolder) holder;
        ListOfCompetitionBean itemBean = items.get(position);
        // The thumbnail goes through ImageGridUtils.loadImage rather than ImageLoader, unlike the
        // other delegates here.
        ImageGridUtils.loadImage(context, itemBean.getThumbnailImgUrl(), viewHolder.iconIv);
        viewHolder.titleTv.setText(itemBean.getMatchName());
        // The entry window is built by DateUtil.formatRange from the begin and end values of the
        // bean.
        String entryPeriod = DateUtil.formatRange(itemBean.getEntryBegin(), itemBean.getEntryEnd());
        viewHolder.durationTv.setText(entryPeriod);
        viewHolder.nameTv.setText(itemBean.getSynopsis());
        String status;
        // Only status 1 counts as ended and disables the label. Every other value, including 0 and
        // unknown codes, shows the signing-up label enabled. Both branches set the enabled flag,
        // so a recycled card never keeps the previous row's state.
        if (1 == itemBean.getMatchStatus()) {
            status = "已结束";
            viewHolder.statusTv.setEnabled(false);

        } else {
            status = "报名中";
            viewHolder.statusTv.setEnabled(true);
        }
        viewHolder.statusTv.setText(status);
    }


    private static class ListOfCompetitionViewHolder extends RecyclerView.ViewHolder {

        private TextView nameTv;
        private TextView statusTv;
        private ImageView iconIv;
        private TextView durationTv;
        private TextView titleTv;

        public ListOfCompetitionViewHolder(@NonNull View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.list_of_competition_name_tv);
            statusTv = itemView.findViewById(R.id.list_of_competition_status_tv);
            iconIv = itemView.findViewById(R.id.recommend_article_icon_iv);
            durationTv = itemView.findViewById(R.id.list_of_duration_tv);
            titleTv = itemView.findViewById(R.id.recommend_article_title_tv);
        }
    }
}
