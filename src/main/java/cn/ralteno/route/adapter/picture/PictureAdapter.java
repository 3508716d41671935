/*
 * Shows up to six image URLs in a RecyclerView and picks one of three row layouts from how many
 * images are shown in total, not from the position, so every row shares one view type. One image
 * is loaded at its natural size, two are loaded as half-width squares, and three or more use a
 * fixed size from a dimension resource. Binding runs through the payload overload, which first
 * binds the image and then attaches click handlers that forward to the optional listener given to
 * setListener.
 */
package cn.ralteno.route.adapter.picture;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.adapter.BaseDelegateAdapter;
import cn.ralteno.route.util.ImageLoader;

import java.util.List;

public class PictureAdapter extends RecyclerView.Adapter {
    /**
     * Upper bound on the number of rows; any URLs past this index are never shown.
     */
    public static final int MAX_DISPLAY_COUNT = 6;
    List<String> urls;
    BaseActivity activity;
    LayoutInflater inflater;
    private BaseDelegateAdapter.ItemEventListener listener;

    public PictureAdapter(List<String> urls, BaseActivity activity) {
        this.urls = urls;
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
    }

    @Override
    public int getItemCount() {

        // Caps the row count: 8 URLs give 6 rows, 4 URLs give 4, and an empty list gives 0.
        int count = urls.size();
        return (count >= MAX_DISPLAY_COUNT) ? MAX_DISPLAY_COUNT : count;
    }

    /**
     * View type, there are three image display mode
     */
    @Override
    public int getItemViewType(int position) {
        // The type depends only on the capped total, so with 4 URLs every position gets type 3,
        // and with 5 or more URLs it is still type 3.
        int count = getItemCount();
        if (count == 1) {
            return 1;
        } else if (count == 2) {
            return 2;
        } else {
            return 3;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The position is always below the capped count, which is never more than urls.size(), so
        // it is a valid index into urls.
        final String imgUrl = urls.get(position);
        if (getItemViewType(position) == 3) {
            ThreePictureViewHolder viewHolder = (ThreePictureViewHolder) holder;


            int width = activity.getResources().getDimensionPixelSize(R.dimen.px105);
            int height = activity.getResources().getDimensionPixelSize(R.dimen.px105);

            // The tag records which URL this image view was last bound to, stored under
            // img_custom_tag.
            viewHolder.imageView.setTag(R.id.img_custom_tag,imgUrl);
            if(imgUrl.equals(viewHolder.imageView.getTag(R.id.img_custom_tag))){
                ImageLoader.getInstance().loadImageWithSize(activity,imgUrl,viewHolder.imageView,width,height);
            }

        } else if (getItemViewType(position) == 2) {
            TwoPictureViewHolder viewHolder = (TwoPictureViewHolder) holder;

            // The size comes from the window's decor width: for a 1080 px decor, height is 540 and
            // the requested width 1080*2/4 is also 540, giving a square half as wide as the
            // window.
            int width = activity.getWindow().getDecorView().getWidth();
            int height = width / 2;

            viewHolder.imageView.setTag(R.id.img_custom_tag,imgUrl);
            if(imgUrl.equals(viewHolder.imageView.getTag(R.id.img_custom_tag))){
                ImageLoader.getInstance().loadImageWithSize(activity,imgUrl,viewHolder.imageView,width*2/4,height);
            }

        } else {
            OnePictureViewHolder viewHolder = (OnePictureViewHolder) holder;

            int width = activity.getWindow().getDecorView().getWidth();

            viewHolder.imageView.setTag(R.id.img_custom_tag,imgUrl);
            if(imgUrl.equals(viewHolder.imageView.getTag(R.id.img_custom_tag))){
                // The single image is loaded with no requested size, so its sizing is left to
                // ImageLoader.
                ImageLoader.getInstance().loadSimpleImage(activity,imgUrl,viewHolder.imageView);
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so 3 and 2 select the grid and pair layouts, and
        // any other value falls back to the single-picture layout.
        if(viewType == 3){
            return  new ThreePictureViewHolder(inflater.inflate(R.layout.layout_of_three_picture,parent,false));
        } else if(viewType == 2){
            return  new TwoPictureViewHolder(inflater.inflate(R.layout.layout_of_two_picture,parent,false));
        } else {
            return  new OnePictureViewHolder(inflater.inflate(R.layout.layout_of_one_picture,parent,false));
        }
    }

    public void setListener(BaseDelegateAdapter.ItemEventListener listener) {
        this.listener = listener;
    }

    /**
     * The position is captured when the row is bound, so the listener receives the position the
     * row had at its last bind.
     */
    private void bindClickListeners(final RecyclerView.ViewHolder holder, final int position) {
        holder.itemView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_of_recycler_item));

        // handle the click listeners.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder, position);
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onItemLongClick(holder, position);
                }
                return false;
            }
        });
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // The default payload overload calls the two-argument onBindViewHolder, so on every bind
        // the image is loaded first and the click handlers are attached after it.
        super.onBindViewHolder(holder, position, payloads);
        bindClickListeners(holder, position);
    }


    static class ThreePictureViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ThreePictureViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.icon_iv);
        }
    }

    static class TwoPictureViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public TwoPictureViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.icon_iv);
        }
    }

    static class OnePictureViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public OnePictureViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.icon_iv);
        }
    }

}
