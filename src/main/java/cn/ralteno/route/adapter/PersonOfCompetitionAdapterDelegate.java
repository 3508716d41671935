/*
 * Renders a user's own competition entries as cards with a type, title, entry window, image and an
 * entry-status label. A failure remark appears when one is present. onCreateViewHolder inflates
 * the card, caches its views and hides the parts of the shared layout this list never uses.
 * onBindViewHolder fills the views from the bean and turns the numeric status into a label, a text
 * colour and the remark's visibility.
 */
package cn.ralteno.route.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.bean.PersonOfCompetitionBean;
import cn.ralteno.route.util.DateUtil;
import cn.ralteno.route.util.ImageLoader;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

class PersonOfCompetitionAdapterDelegate extends AdapterDelegate<List<PersonOfCompetitionBean>> {

    BaseActivity context;

    LayoutInflater inflater;

    /**
     * Delegates to TextUtils.isEmpty, so both null and an empty string count as empty.
     */
    private boolean isTextEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public PersonOfCompetitionAdapterDelegate(BaseActivity context) {
        this.context = context;
        inflater = context.getLayoutInflater();
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // The layout is inflated against the parent without attaching it, leaving attachment to
        // the RecyclerView.
        return new PersonOfCompetitionViewHolder(inflater.inflate(R.layout.person_of_competition_item, viewGroup, false));
    }

    @Override
    protected boolean isForViewType(@NonNull List<PersonOfCompetitionBean> items, int position) {
        // Because the list is typed to this bean, only a null element makes this false.
        return items.get(position) instanceof PersonOfCompetitionBean;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<PersonOfCompetitionBean> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        PersonOfCompetitionViewHolder viewHolder = (PersonOfCompetitionViewHolder) holder;

        PersonOfCompetitionBean itemBean = items.get(position);
        viewHolder.competitionTypeTv.setText(itemBean.getCompetitionType());
        viewHolder.titleTv.setText(itemBean.getTitle());
        // The entry window text comes from DateUtil.formatRange over the bean's begin and end
        // values.
        String entryPeriod = DateUtil.formatRange(itemBean.getEntryBegin(), itemBean.getEntryEnd());
        viewHolder.durationTv.setText(entryPeriod);
        ImageLoader.getInstance().loadImageFromContext(context, itemBean.getImgUrl(), viewHolder.iconIv);

        // Statuses 0, 1 and 2 each set their own label and text color. Any other value leaves
        // statusTv as it was.
        // The remark view is hidden on every bind and shown again only for a failed entry with a
        // remark, because a recycled holder keeps whatever visibility the previous row left behind.
        viewHolder.failReasonTv.setVisibility(View.GONE);
        switch (itemBean.getStatus()) {
            case 0:
                viewHolder.statusTv.setText("审核中...");
                viewHolder.statusTv.setTextColor(context.getResources().getColor(R.color.status_of_check));
                break;
            case 1:
                viewHolder.statusTv.setText("报名成功");
                viewHolder.statusTv.setTextColor(context.getResources().getColor(R.color.status_of_successful));
                break;
            case 2:
                viewHolder.statusTv.setText("报名不成功");
                viewHolder.statusTv.setTextColor(context.getResources().getColor(R.color.status_of_fail));
                // The remark text is set even when it is empty. The check below keeps the view
                // hidden in that case.
                viewHolder.failReasonTv.setText(itemBean.getRemark());
                if (!isTextEmpty(itemBean.getRemark())) {
                    viewHolder.failReasonTv.setVisibility(View.VISIBLE);
                }

        }

    }



    /**
     * The holder reuses view ids from a recommend-article style layout. Its status view is the one
     * named for a category's "more" link.
     */
    private static class PersonOfCompetitionViewHolder extends RecyclerView.ViewHolder {
        TextView competitionTypeTv;
        TextView statusTv;
        ImageView iconIv;
        TextView titleTv;
        TextView durationTv;
        TextView commentTv;
        TextView likeTv;
        TextView failReasonTv;

        public PersonOfCompetitionViewHolder(View itemView) {
            super(itemView);
            competitionTypeTv = itemView.findViewById(R.id.recommend_category_name_tv);
            statusTv = itemView.findViewById(R.id.recommend_category_more_tv);
            iconIv = itemView.findViewById(R.id.recommend_article_icon_iv);
            titleTv = itemView.findViewById(R.id.recommend_article_title_tv);
            durationTv = itemView.findViewById(R.id.recommend_article_duration_tv);
            commentTv = itemView.findViewById(R.id.recommend_article_comment_tv);
            likeTv = itemView.findViewById(R.id.recommend_article_like_tv);
            failReasonTv = itemView.findViewById(R.id.person_of_competition_fail_reason_tv);

            // The like and comment views are never bound by this delegate, so they are hidden once
            // here and stay hidden across recycling.
            likeTv.setVisibility(View.GONE);
            commentTv.setVisibility(View.GONE);
            // Clearing the compound drawables removes whatever icon the layout gives the status
            // view, leaving only the label text.
            statusTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

}
