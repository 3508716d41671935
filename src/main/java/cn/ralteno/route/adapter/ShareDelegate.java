/*
 * Renders each ShareEntity as a bottom-sheet item with an icon and an optional name. Binding hides
 * the name view when the entity has no name and otherwise shows it with the text. The icon is
 * always loaded from the entity's drawable resource id.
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
import cn.ralteno.route.bean.ShareEntity;
import cn.ralteno.route.util.ImageLoader;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

class ShareDelegate extends AdapterDelegate<List<ShareEntity>> {

    private LayoutInflater inflater;
    private BaseActivity activity;

    public ShareDelegate(BaseActivity activity) {
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
    }

    private boolean isEmptyText(String text) {
        return TextUtils.isEmpty(text);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ShareViewHolder(inflater.inflate(R.layout.layout_share_bottom_sheet_item, parent, false));
    }

    @Override
    protected boolean isForViewType(@NonNull List<ShareEntity> items, int position) {
        // True for any non-null element, since the list is typed ShareEntity.
        return items.get(position) instanceof ShareEntity;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<ShareEntity> items, int position, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> payloads) {
        ShareViewHolder holder = (ShareViewHolder) viewHolder;
        ShareEntity entity = items.get(position);
        // Null and "" both hide the label. Visibility is set in both branches because recycled
        // holders keep the previous row's state.
        if (isEmptyText(entity.getItemName())) {
            holder.nameTv.setVisibility(View.GONE);
        } else {
            // The text is set only on the shown branch; a hidden label may still hold old text but
            // is not drawn.
            holder.nameTv.setText(entity.getItemName());
            holder.nameTv.setVisibility(View.VISIBLE);
        }
        ImageLoader.getInstance().loadImageByResId(activity, entity.getResId(), holder.iconIv);
    }

    private static class ShareViewHolder extends RecyclerView.ViewHolder {
        protected ImageView iconIv;
        protected TextView nameTv;

        public ShareViewHolder(View v) {
            super(v);
            iconIv = v.findViewById(R.id.icon_iv);
            nameTv = v.findViewById(R.id.name_tv);
        }
    }
}
