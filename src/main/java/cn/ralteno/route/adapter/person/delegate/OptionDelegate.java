/*
 * Draws the option entries of the person-center list, showing each bean's name and loading its
 * icon from a URL. isForViewType picks the positions, onCreateViewHolder builds a row whose child
 * views are looked up once, and onBindViewHolder fills that row for a given position.
 */
package cn.ralteno.route.adapter.person.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.bean.CenterOfPersonItem;
import cn.ralteno.route.bean.CenterOfPersonOptionBean;
import cn.ralteno.route.util.ImageLoader;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

public class OptionDelegate extends AdapterDelegate<List<CenterOfPersonItem>> {

    LayoutInflater inflater;
    /**
     * The activity is kept because ImageLoader is handed it as the context on every bind.
     */
    BaseActivity activity;

    public OptionDelegate(BaseActivity activity) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
    }

    @Override
    protected @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new OptionViewHolder(inflater.inflate(R.layout.center_of_person_option_item,parent,false));
    }

    @Override
    protected boolean isForViewType(@NonNull List<CenterOfPersonItem> items, int position) {
        return items.get(position) instanceof CenterOfPersonOptionBean;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<CenterOfPersonItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // Both casts hold because the delegate is only asked to bind positions for which
        // isForViewType returned true, using holders it created itself.
        OptionViewHolder viewHolder = (OptionViewHolder) holder;
        CenterOfPersonOptionBean bean = (CenterOfPersonOptionBean) items.get(position);

        viewHolder.nameView.setText(bean.getOptionName());
        ImageLoader.getInstance().loadImage(activity, bean.getImgUrl(), viewHolder.iconView);
    }

    static class OptionViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;

        /**
         * The view IDs are resolved once per created row, so rebinding a recycled row does not
         * search the view tree again.
         */
        public OptionViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.icon_iv);
            nameView = view.findViewById(R.id.name_tv);
        }
    }

}
