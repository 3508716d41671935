/*
 * Base RecyclerView adapter that passes view-type lookup, holder creation and binding for the
 * whole data object to an AdapterDelegatesManager. Subclasses register delegates in their
 * constructors and supply getItemCount. Each payload bind also resets the row background and
 * attaches click and long-click listeners that report to the single optional ItemEventListener.
 */
package cn.ralteno.route.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager;

import java.util.List;

public abstract class BaseDelegateAdapter<T> extends RecyclerView.Adapter {
    protected T data;
    protected BaseActivity context;
    protected ItemEventListener itemListener;
    /**
     * Empty until a subclass constructor adds delegates; getItemViewType needs a delegate that
     * accepts each position.
     */
    protected AdapterDelegatesManager<T> delegates;

    public void setItemListener(ItemEventListener itemListener) {
        this.itemListener = itemListener;
    }

    public BaseDelegateAdapter(T data, BaseActivity context) {
        this.data = data;
        this.context = context;
        delegates = new AdapterDelegatesManager<>();
    }

    @Override
    public int getItemViewType(int position) {
        return delegates.getItemViewType(data, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        delegates.onBindViewHolder(data, position, holder);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return delegates.onCreateViewHolder(parent, viewType);
    }

    /**
     * The position is captured when the row is bound, so moving items without rebinding them would
     * report stale positions.
     */
    protected void bindClickListeners(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        applyItemBackground(holder);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are dropped while no listener has been set.
                if (itemListener != null) {
                    itemListener.onItemClick(holder, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemLongClick(holder, position);
                }
                // The long press is consumed, so lifting the finger performs no click.
                return true;
            }
        });
    }

    /**
     * RecyclerView calls this payload version, so listeners and background are applied here and
     * not in the two-argument onBindViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        delegates.onBindViewHolder(data, position, holder, payloads);
        bindClickListeners(holder, position);
    }

    protected void applyItemBackground(@NonNull RecyclerView.ViewHolder holder) {
        // The background is set again on every bind, so recycled rows always start from the same
        // drawable.
        holder.itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_of_recycler_item));
    }

    public interface ItemEventListener {
        void onItemClick(RecyclerView.ViewHolder holder, int position);

        void onItemLongClick(RecyclerView.ViewHolder holder, int position);
    }
}
