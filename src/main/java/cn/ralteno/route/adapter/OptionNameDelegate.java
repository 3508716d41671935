/*
 * Turns each string of the list into one option row: the bottom-sheet item layout is inflated and
 * its text view shows the string at that position.
 */
package cn.ralteno.route.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

class OptionNameDelegate extends AdapterDelegate<List<String>> {
    private LayoutInflater inflater;

    public OptionNameDelegate(BaseActivity activity) {
        this.inflater = activity.getLayoutInflater();

    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new OptionViewHolder(inflater.inflate(R.layout.layout_qr_code_bottom_sheet_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<String> items, int position, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> payloads) {
        OptionViewHolder holder = (OptionViewHolder) viewHolder;
        // The string is shown as is; a null entry reaches setText unchanged.
        holder.optionNameTv.setText(items.get(position));
    }

    @Override
    protected boolean isForViewType(@NonNull List<String> items, int position) {
        // Every position matches because all items are strings and this is the adapter's only
        // delegate.
        return true;
    }

    private static class OptionViewHolder extends RecyclerView.ViewHolder {
        TextView optionNameTv;

        public OptionViewHolder(View v) {
            super(v);
            optionNameTv = v.findViewById(R.id.option_name_tv);
        }
    }
}
