/*
 * Binds VideoBean rows of a RecommendItem list into a card with a cover, author avatar, author
 * name, like count and title. Covers go through the static loadCover, which other code can call as
 * well, while the author image uses the loader's context-based method.
 */
package cn.ralteno.route.adapter.video.delegate;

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
import cn.ralteno.route.bean.RecommendItem;
import cn.ralteno.route.bean.VideoBean;
import cn.ralteno.route.util.ImageLoader;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

public class VideoDelegate extends AdapterDelegate<List<RecommendItem>> {

    BaseActivity activity;
    LayoutInflater inflater;

    public VideoDelegate(BaseActivity activity) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // Inflated against the parent without attaching, so the card takes the layout's
        // parameters.
        View inflate = inflater.inflate(R.layout.video_of_recycler_view_item, viewGroup, false);
        return new VideoViewHolder(inflate);
    }

    @Override
    protected boolean isForViewType(@NonNull List<RecommendItem> items, int position) {
        // Claims only VideoBean elements, leaving other items, such as dividers, to the other
        // registered delegates.
        return items.get(position) instanceof VideoBean;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<RecommendItem> recommendItems, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        VideoViewHolder viewHolder = (VideoViewHolder) holder;
        // The cast is safe only because isForViewType accepted this position as a VideoBean.
        VideoBean videoBean = (VideoBean)recommendItems.get(position);
        String imgUrl = videoBean.getImgUrl();
        // The cover URL is resolved by loadCover, which keeps the first comma-separated entry; for
        // example, "a.jpg,b.jpg" loads "a.jpg".
        loadCover(activity, imgUrl, viewHolder.icon);
        // The author avatar is loaded separately from the cover, with the activity as context.
        ImageLoader.getInstance().loadImageFromContext(activity, videoBean.getAuthImg(), viewHolder.authorIcon);
        viewHolder.nickName.setText(videoBean.getBlogName());
        viewHolder.likeNumView.setText(videoBean.getLikeNum());
        viewHolder.titleView.setText(videoBean.getTitle());
    }

    // The cover field may hold several comma-separated URLs; only the first is shown.
    public static void loadCover(BaseActivity activity, String img, ImageView view) {
        // For a null or empty field the default cover is shown, not a recycled row's image.
        if (!TextUtils.isEmpty(img)) {
            // For a value without commas, split returns a one-element array holding the whole
            // string, so urls[0] is the full value.
            String[] urls = img.split(",");
            ImageLoader.getInstance().loadCoverImage(activity, urls[0] == null ? "" : urls[0], view);
        } else {
            ImageLoader.getInstance().loadCoverImage(activity, null, view);
        }
    }

    static class VideoViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holder fields are package-private so the enclosing delegate binds them directly.
         */
        ImageView icon;
        TextView titleView;
        ImageView authorIcon;
        TextView nickName;
        TextView likeNumView;

        public VideoViewHolder(View view) {
            super(view);
            // Every view is looked up once per holder; binding only assigns content, so recycled
            // cards keep these references.
            icon = view.findViewById(R.id.icon_iv);
            titleView = view.findViewById(R.id.pop_bubble_title_tv);
            authorIcon = view.findViewById(R.id.video_nick_icon_iv);
            nickName = view.findViewById(R.id.video_nick_name_tv);
            likeNumView = view.findViewById(R.id.video_like_num_tv);
        }
    }
}
