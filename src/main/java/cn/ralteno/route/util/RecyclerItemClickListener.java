/*
 * Turns single taps on a RecyclerView into onItemClick calls carrying the tapped child's adapter
 * position and view holder. Every touch event is fed to a GestureDetectorCompat whose listener
 * resolves the child under the tap. The object must be registered with addOnItemTouchListener on
 * the same RecyclerView that is passed to the constructor.
 */
package cn.ralteno.route.util;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.GestureDetectorCompat;

public abstract class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private GestureDetectorCompat gestureDetector;
    private RecyclerView recyclerView;

    public RecyclerItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The detector needs a Context, so the RecyclerView is passed in and kept for the child
        // lookups.
        this.gestureDetector = new GestureDetectorCompat(this.recyclerView.getContext(), new RecyclerItemClickListener.GestureListener());
    }

    public abstract void onItemClick(int position, RecyclerView.ViewHolder holder);

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Returning false leaves scrolling and child click handling to the RecyclerView, so the
        // detector sees each event through this method.
        return false;
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        private GestureListener() {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            super.onSingleTapUp(e);
            // A tap that lands on no child, such as empty space or a gap, returns null and fires
            // no callback.
            View view = RecyclerItemClickListener.this.recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (view != null) {
                RecyclerView.ViewHolder holder = RecyclerItemClickListener.this.recyclerView.getChildViewHolder(view);
                // This can be RecyclerView.NO_POSITION (-1) when the item was removed or the
                // layout is pending.
                int position = RecyclerItemClickListener.this.recyclerView.getChildAdapterPosition(view);
                RecyclerItemClickListener.this.onItemClick(position, holder);
            }

            // Returning true only tells the detector the tap was handled; it does not consume the
            // event for the RecyclerView.
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
        }
    }
}
