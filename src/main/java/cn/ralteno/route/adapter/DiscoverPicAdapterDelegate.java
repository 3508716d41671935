/*
 * Renders DiscoverPicBean items as a post with an author avatar and nickname, a title, a publish
 * date and a nested list of images. onCreateViewHolder inflates the row and prepares the nested
 * RecyclerView once, giving it a layout manager and spacing decoration. onBindViewHolder fills the
 * text views from the bean and hands the image URLs to ImageGridUtils to populate the nested list.
 * The activity passed in supplies both the inflater and the context used for image loading.
 */
package cn.ralteno.route.adapter;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.bean.DiscoverPicBean;
import cn.ralteno.route.bean.RecommendItem;
import cn.ralteno.route.util.DateUtil;
import cn.ralteno.route.util.ImageGridUtils;
import cn.ralteno.route.util.ImageLoader;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

/**
 * 发现图片类型
 */
class DiscoverPicAdapterDelegate extends AdapterDelegate<List<RecommendItem>> {

    private BaseActivity context;
    private LayoutInflater inflater;

    public DiscoverPicAdapterDelegate(BaseActivity context) {
        this.context = context;
        inflater = context.getLayoutInflater();
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new DiscoverPicViewHolder(inflater.inflate(R.layout.layout_of_discover_pic_item, viewGroup, false));
    }

    @Override
    protected boolean isForViewType(@NonNull List<RecommendItem> items, int position) {
        return items.get(position) instanceof DiscoverPicBean;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<RecommendItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        DiscoverPicViewHolder viewHolder = (DiscoverPicViewHolder) holder;
        DiscoverPicBean item = (DiscoverPicBean) items.get(position);
        // The view named for a like count shows the publish date here, so its compound drawables
        // are cleared before the date text is set.
        viewHolder.likeNumTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        viewHolder.likeNumTv.setText(DateUtil.formatChineseDate(item.getFaPublishTime()));
        viewHolder.nickNameTv.setText(item.getFaAuthName());
        viewHolder.titleTv.setText(item.getFaTitle());
        ImageLoader.getInstance().loadImageFromContext(context, item.getFaAuthHeadThum(), viewHolder.iconIv);

        // The nested list is filled on every bind, because a recycled holder still shows the
        // previous post's images.
        ImageGridUtils.bindImageGrid(viewHolder.recyclerView, item.getImagesUrls(), context);

    }

    private static class DiscoverPicViewHolder extends RecyclerView.ViewHolder {

        private TextView titleTv;
        private ImageView iconIv;
        private TextView nickNameTv;
        private RecyclerView recyclerView;
        private TextView likeNumTv;

        public DiscoverPicViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.discover_pic_title_tv);
            iconIv = itemView.findViewById(R.id.video_nick_icon_iv);
            nickNameTv = itemView.findViewById(R.id.video_nick_name_tv);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            likeNumTv = itemView.findViewById(R.id.video_like_num_tv);

            // The layout manager and decoration are set in the holder constructor so they are
            // added once per holder, not stacked again on each bind.
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));

            setupItemDecoration();
        }

        private void setupItemDecoration() {
            // Offsets depend on layout position modulo 3. Positions 0 and 1 get left = half of
            // px7, top = px7 and right = px7. Position 2 gets the same left and top but no right
            // margin. For example, if px7 resolves to 14 pixels, the first two positions get (7,
            // 14, 14, 0) and the third gets (7, 14, 0, 0). Integer division rounds an odd px7
            // down.
            RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                    // The dimension is read from resources on each offset query rather than cached
                    // in the holder.
                    int top = recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.px7);
                    int left = top / 2;
                    int column = 3;
                    switch (position % column) {
                        case 0:
                            outRect.set(left, top, top, 0);
                            break;
                        case 1:
                            outRect.set(left, top, top, 0);
                            break;
                        case 2:
                            outRect.set(left, top, 0, 0);
                            break;
                    }
                }
            };

            recyclerView.addItemDecoration(itemDecoration);
        }
    }

}
