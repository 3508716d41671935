/*
 * Draws the divider entries of the person-center list as rows inflated from one fixed layout that
 * carries no per-item data.
 */
package cn.ralteno.route.adapter.person.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.bean.CenterOfPersonDividerBean;
import cn.ralteno.route.bean.CenterOfPersonItem;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

public class DividerDelegate extends AdapterDelegate<List<CenterOfPersonItem>> {

    LayoutInflater inflater;
    public DividerDelegate(BaseActivity activity) {
        inflater = activity.getLayoutInflater();
    }

    @Override
    protected boolean isForViewType(@NonNull List<CenterOfPersonItem> items, int position) {
        // Claims a position only when its item is a CenterOfPersonDividerBean, so every other item
        // type is left to the other registered delegates.
        return items.get(position) instanceof CenterOfPersonDividerBean;
    }

    @Override
    protected @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves attaching it to RecyclerView.
        return new DividerViewHolder(inflater.inflate(R.layout.center_of_person_divider_item,parent,false));
    }

    /**
     * Nothing is bound, because the divider layout shows the same content at every position.
     */
    @Override
    protected void onBindViewHolder(@NonNull List<CenterOfPersonItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {

    }

    static class DividerViewHolder extends RecyclerView.ViewHolder {

        public DividerViewHolder(View view) {
            super(view);
        }
    }
}
