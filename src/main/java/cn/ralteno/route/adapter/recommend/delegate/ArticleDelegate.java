/*
 * Renders one article card in the attention feed for list items that are AttentionOfArticleBean.
 * It fills the author avatar and name, the formatted creation date, title, body, read count, an
 * image grid and the comment and like counters. View lookups and image-grid spacing are set up
 * once per view holder. onBindViewHolder only writes data, so recycled holders are refilled
 * without rebuilding their views.
 */
package cn.ralteno.route.adapter.recommend.delegate;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.bean.AttentionOfArticleBean;
import cn.ralteno.route.bean.RecommendItem;
import cn.ralteno.route.util.DateUtil;
import cn.ralteno.route.util.ImageGridUtils;
import cn.ralteno.route.util.ImageLoader;
import de.hdodenhof.circleimageview.CircleImageView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

/**
 * 关注里的文章
 */
public class ArticleDelegate extends AdapterDelegate<List<RecommendItem>> {
    private static final String TAG = "AttentionOfArticle";
    private BaseActivity activity;
    protected LayoutInflater inflater;

    public ArticleDelegate(BaseActivity activity) {
        inflater = activity.getLayoutInflater();
        this.activity = activity;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View root = inflater.inflate(R.layout.attention_of_article_item, parent, false);
        return new ArticleViewHolder(root);
    }

    @Override
    protected boolean isForViewType(@NonNull List<RecommendItem> items, int position) {
        // Items of any other RecommendItem subtype are left to the adapter's other delegates.
        return items.get(position) instanceof AttentionOfArticleBean;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<RecommendItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ArticleViewHolder vh = (ArticleViewHolder) holder;
        // The cast relies on isForViewType having matched this same position.
        AttentionOfArticleBean articleBean = (AttentionOfArticleBean) items.get(position);
        vh.nickName.setText(articleBean.getBlogName());
        vh.durationText.setText(DateUtil.formatChineseDate(articleBean.getCreateDate()));
        ImageLoader.getInstance().loadImageFromContext(activity, articleBean.getAuthImg(), vh.avatar);
        vh.titleText.setText(articleBean.getTitle());
        vh.contentText.setText(articleBean.getContent());
        // A read number of 12 shows as 阅读 12.
        vh.readCount.setText("阅读 " + String.valueOf(articleBean.getReadNum()));

        // 处理图片
        String imgSrc = articleBean.getImgUrls();
        // The raw URL string is handed unparsed to ImageGridUtils, which fills the nested image
        // RecyclerView.
        ImageGridUtils.setupImageGrid(vh.imageList, imgSrc, activity);

        // A null, empty or "0" count shows the label 留言 (or 点赞 on the next line) instead of a
        // number; any other string, such as "5", is shown as is.
        vh.commentText.setText(isEmptyOrZero(articleBean.getComment()) ? "留言" : articleBean.getComment());
        vh.likeText.setText(isEmptyOrZero(articleBean.getLike()) ? "点赞" : articleBean.getLike());
    }

    /**
     * True for null, an empty string or exactly "0"; values such as " 0" or "00" count as
     * non-empty.
     */
    private boolean isEmptyOrZero(String value) {
        return TextUtils.isEmpty(value) || "0".equals(value);
    }

    /**
     * Holds the card's views, looked up once when the holder is created so binding does no view
     * lookups.
     */
    public static class ArticleViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatar;
        TextView nickName;
        TextView durationText;
        TextView titleText;
        TextView contentText;
        RecyclerView imageList;
        TextView readCount;
        TextView commentText;
        TextView likeText;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.icon_iv);
            nickName = itemView.findViewById(R.id.nick_name_tv);
            durationText = itemView.findViewById(R.id.time_duration_tv);
            titleText = itemView.findViewById(R.id.pop_bubble_title_tv);
            contentText = itemView.findViewById(R.id.content_tv);
            imageList = itemView.findViewById(R.id.recycler_view);
            readCount = itemView.findViewById(R.id.recommend_article_duration_tv);
            commentText = itemView.findViewById(R.id.recommend_article_comment_tv);
            likeText = itemView.findViewById(R.id.recommend_article_like_tv);

            // Added here rather than on bind, because each onBindViewHolder call would otherwise
            // stack another decoration on the same image list and widen the gaps.
            initItemDecoration();
        }

        private void initItemDecoration() {
            RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                    int itemPosition = lp.getViewLayoutPosition();
                    // Resolved from the image list's resources on every offset query.
                    int space = imageList.getContext().getResources().getDimensionPixelSize(R.dimen.px7);
                    // Offsets repeat in groups of three by layout position: positions 0 and 1 get
                    // left space/2, top space and right space, while position 2 gets no right gap.
                    // With a 14 px dimension, item 5 (5 % 3 = 2) gets left 7, top 14, right 0,
                    // bottom 0.
                    switch (itemPosition % 3) {
                        case 0:
                            outRect.set(space / 2, space, space, 0);
                            break;
                        case 1:
                            outRect.set(space / 2, space, space, 0);
                            break;
                        case 2:
                            outRect.set(space / 2, space, 0, 0);
                            break;
                        default:
                            break;
                    }
                }
            };
            imageList.addItemDecoration(itemDecoration);
        }
    }
}
