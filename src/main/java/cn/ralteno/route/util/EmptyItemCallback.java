/*
 * Implements the item click and long-click callbacks with empty bodies, giving an adapter a
 * listener that ignores every event.
 */
package cn.ralteno.route.util;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.adapter.BaseDelegateAdapter;

public class EmptyItemCallback implements BaseDelegateAdapter.ItemEventListener {
    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    public void onItemLongClick(RecyclerView.ViewHolder viewHolder, int position) {

    }
}
