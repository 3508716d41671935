/*
 * Binds collected items into a row that reuses RecommendArticleDelegate's view holder. It fills in
 * the cover image, title, formatted date, comment count and like count.
 */
package cn.ralteno.route.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.adapter.recommend.delegate2.RecommendArticleDelegate;
import cn.ralteno.route.bean.PersonOfCollectionBean;
import cn.ralteno.route.util.DateUtil;
import cn.ralteno.route.util.ImageGridUtils;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

public class PersonOfCollectionDelegate extends AdapterDelegate<List<PersonOfCollectionBean>> {
    private BaseActivity context;
    private LayoutInflater inflater;

    /**
     * String.valueOf of an int is never empty, so this returns true only for 0.
     */
    private boolean isEmptyOrZero(int data) {
        boolean isEmptyOrZero = false;
        String numStr = String.valueOf(data);
        if (TextUtils.isEmpty(numStr) || "0".equals(numStr)) {
            isEmptyOrZero = true;
        }
        return isEmptyOrZero;
    }

    public PersonOfCollectionDelegate(BaseActivity context) {
        this.context = context;
        inflater = context.getLayoutInflater();
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.person_of_collection_item,
                parent,
                false);
        return new PersonOfCollectionViewHolder(rootView);
    }

    @Override
    protected boolean isForViewType(@NonNull List<PersonOfCollectionBean> items, int position) {
        return items.get(position) instanceof PersonOfCollectionBean;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<PersonOfCollectionBean> items,
                                    int position,
                                    @NonNull RecyclerView.ViewHolder holder,
                                    @NonNull List<Object> payloads) {
        PersonOfCollectionViewHolder viewHolder = (PersonOfCollectionViewHolder) holder;
        PersonOfCollectionBean personOfCollectionBean = items.get(position);
        // The cover image, title, date, comment count and like count go into the view fields that
        // RecommendArticleDelegate.ViewHolder provides.
        ImageGridUtils.loadImage(context,
                personOfCollectionBean.getImgUrl(),
                viewHolder.iconView);

        viewHolder.titleView.setText(personOfCollectionBean.getTitle());

        viewHolder.durationView.setText(DateUtil.formatDateTime(personOfCollectionBean.getDate()));
        // For a count of 0 the text is "0", and for 12 it is "12".
        viewHolder.commentView.setText(isEmptyOrZero(personOfCollectionBean.getComment()) ? "0" : String.valueOf(personOfCollectionBean.getComment()));

        viewHolder.likeView.setText(isEmptyOrZero(personOfCollectionBean.getLike()) ? "0" : String.valueOf(personOfCollectionBean.getLike()));
    }

    /**
     * All of the view fields come from RecommendArticleDelegate.ViewHolder.
     */
    static class PersonOfCollectionViewHolder extends RecommendArticleDelegate.ViewHolder {

        public PersonOfCollectionViewHolder(View itemView) {
            super(itemView);
        }
    }
}
