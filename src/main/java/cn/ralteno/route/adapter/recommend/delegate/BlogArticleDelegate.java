/*
 * Renders a blog article card in the recommendation feed for items that are
 * BlogArticleOfRecommendBean, using the same card layout as ArticleDelegate. Binding fills the
 * author, relative publish time, read count, title, avatar, an optional body, an image grid and
 * the comment and like counts. The holder makes the read counter visible and installs image-grid
 * spacing once, when it is created.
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
import cn.ralteno.route.bean.BlogArticleOfRecommendBean;
import cn.ralteno.route.bean.RecommendItem;
import cn.ralteno.route.util.DateUtil;
import cn.ralteno.route.util.ImageGridUtils;
import cn.ralteno.route.util.ImageLoader;
import de.hdodenhof.circleimageview.CircleImageView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

/**
 * 推荐里的文章
 */
public class BlogArticleDelegate extends AdapterDelegate<List<RecommendItem>> {
    private static final String TAG = "AttentionOfArticle";
    protected BaseActivity activity;
    protected LayoutInflater inflater;

    public BlogArticleDelegate(BaseActivity activity) {
        inflater = activity.getLayoutInflater();
        this.activity = activity;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View root = inflater.inflate(R.layout.attention_of_article_item, parent, false);
        return new BlogArticleViewHolder(root);
    }

    @Override
    protected boolean isForViewType(@NonNull List<RecommendItem> items, int position) {
        // Only BlogArticleOfRecommendBean items match; other item types are left to the other
        // registered delegates.
        return items.get(position) instanceof BlogArticleOfRecommendBean;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<RecommendItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        final BlogArticleViewHolder vh = (BlogArticleViewHolder) holder;
        BlogArticleOfRecommendBean articleBean = (BlogArticleOfRecommendBean) items.get(position);
        vh.nickName.setText(articleBean.getBlogName());
        // The publish time goes through DateUtil.formatTimeAgoNow rather than the creation-date
        // format ArticleDelegate uses.
        vh.durationText.setText(DateUtil.formatTimeAgoNow(articleBean.getPublishTime()));
        vh.readCount.setText("阅读 " + String.valueOf(articleBean.getReadNum()));
        vh.titleText.setText(articleBean.getTitle());
        ImageLoader.getInstance().loadImageFromContext(activity, articleBean.getAuthImg(), vh.avatar);

        // Both branches set visibility because holders are recycled: a card hidden for empty
        // content must be shown again when it is rebound to an article with text.
        if (isEmptyOrZero(articleBean.getContent())) {
            vh.contentText.setVisibility(View.GONE);
        } else {
            vh.contentText.setVisibility(View.VISIBLE);
        }
        // The text is set even when the view is hidden, so the previous article's body never
        // lingers in a recycled holder.
        vh.contentText.setText(articleBean.getContent());

        // 处理图片
        String imgSrc = articleBean.getImgUrls();
        ImageGridUtils.setupImageGrid(vh.imageList, imgSrc, activity);

        // A missing, empty or "0" count displays as "0" (null → "0", "8" → "8"), so the counter
        // always shows a number.
        vh.commentText.setText(isEmptyOrZero(articleBean.getComment()) ? "0" : articleBean.getComment());
        vh.likeText.setText(isEmptyOrZero(articleBean.getLike()) ? "0" : articleBean.getLike());
    }

    private boolean isEmptyOrZero(String value) {
        return TextUtils.isEmpty(value) || "0".equals(value);
    }

    /**
     * The fields are private, but the enclosing delegate can still read them, since Java grants an
     * outer class access to a nested class's private members.
     */
    public static class BlogArticleViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView avatar;
        private TextView nickName;
        private TextView durationText;
        private TextView titleText;
        private TextView contentText;
        private RecyclerView imageList;
        private TextView commentText;
        private TextView likeText;
        private TextView readCount;

        public BlogArticleViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.icon_iv);
            nickName = itemView.findViewById(R.id.nick_name_tv);
            durationText = itemView.findViewById(R.id.time_duration_tv);
            titleText = itemView.findViewById(R.id.pop_bubble_title_tv);
            contentText = itemView.findViewById(R.id.content_tv);
            imageList = itemView.findViewById(R.id.recycler_view);
            commentText = itemView.findViewById(R.id.recommend_article_comment_tv);
            likeText = itemView.findViewById(R.id.recommend_article_like_tv);
            readCount = itemView.findViewById(R.id.recommend_article_duration_tv);
            // Forced visible once per holder, since this delegate always shows the read counter in
            // the shared layout.
            readCount.setVisibility(View.VISIBLE);

            initItemDecoration();
        }

        private void initItemDecoration() {
            RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                    int itemPosition = lp.getViewLayoutPosition();

                    outRect.set(4, 4, 4, 4);
                    int space = imageList.getContext().getResources().getDimensionPixelSize(R.dimen.px7);
                    // Offsets follow layout position modulo 3: positions 0 and 1 get left space/2,
                    // top space and right space, while position 2 gets right 0. With a 7 px
                    // dimension, integer division gives a left of 3, so item 4 (4 % 3 = 1) gets 3,
                    // 7, 7, 0.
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
            // Called once from the constructor; adding the decoration on each bind would stack
            // decorations and keep widening the gaps.
            imageList.addItemDecoration(itemDecoration);
        }
    }
}
