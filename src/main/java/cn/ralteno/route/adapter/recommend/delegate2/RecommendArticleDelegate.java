/*
 * Renders article entries in the mixed recommendation feed, accepting only positions whose item is
 * a RecommendArticleBean. Each row gets an icon, a title, the time elapsed since creation, a
 * comment count and a like count. The icon comes from getImg when that is set, otherwise from the
 * first entry of the comma-separated getImgUrl. A comment count of zero shows a fixed label
 * instead of a number.
 */
package cn.ralteno.route.adapter.recommend.delegate2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.bean.RecommendArticleBean;
import cn.ralteno.route.bean.RecommendItem;
import cn.ralteno.route.util.DateUtil;
import cn.ralteno.route.util.ImageLoader;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

public class RecommendArticleDelegate extends AdapterDelegate<List<RecommendItem>> {
    LayoutInflater inflater;
    Activity activity;

    public RecommendArticleDelegate(Activity activity) {
        inflater = activity.getLayoutInflater();
        this.activity = activity;
    }

    // 是否为0或为空
    private boolean isEmptyCount(int count) {
        // For an int, String.valueOf yields digits such as "0" or "-3", so the result depends only
        // on count == 0: 0 gives true and 5 gives false.
        String str = String.valueOf(count);
        if (TextUtils.isEmpty(str) || count == 0) {
            return true;
        } else return false;
    }

    private String formatCount(int count) {
        // Plain decimal text with no abbreviation, so 12000 is shown as "12000".
        return String.valueOf(count);
    }

    @Override
    protected boolean isForViewType(@NonNull List<RecommendItem> items, int position) {
        return items.get(position) instanceof RecommendArticleBean;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<RecommendItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ViewHolder articleHolder = (ViewHolder) holder;
        // The cast relies on isForViewType having accepted this position as a
        // RecommendArticleBean.
        RecommendArticleBean entity = (RecommendArticleBean) items.get(position);
        // icon
        if (TextUtils.isEmpty(entity.getImg())) {
            // Only the first entry of a comma-separated value is used: for "a.jpg,b.jpg" the icon
            // loads a.jpg, and a value with no comma is used whole.
            String[] urls = entity.getImgUrl().split(",");
            ImageLoader.getInstance().loadImageFromContext(activity,
                    urls[0] == null ? entity.getImgUrl() : urls[0],
                    articleHolder.iconView);
        } else {
            ImageLoader.getInstance().loadImageFromContext(activity, entity.getImg(), articleHolder.iconView);
        }
        // title
        articleHolder.titleView.setText(entity.getTitle());
        // time-duration:创建时间距当前的时长
        articleHolder.durationView.setText(DateUtil.formatTimeAgoNow(entity.getCreateDate()));

        // A count of 0 shows the fixed label, and any other value shows its number, so 7 becomes
        // "7".
        articleHolder.commentView.setText(isEmptyCount(entity.getComment()) ? "留言" : formatCount(entity.getComment()));
        // Likes are always shown as a number, including 0.
        articleHolder.likeView.setText(formatCount(entity.getLike()));
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.recommend_item_article, parent, false);
        return new ViewHolder(view);
    }

    /**
     * duration:创建事件距今时间 // 留言数 // 点赞数
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public TextView titleView;  // 标题
        public TextView durationView;    // 时间
        public TextView commentView; // 留言（评论）
        public TextView likeView;    // 点赞

        public ViewHolder(View itemView) {
            super(itemView);
            // icon
            iconView = itemView.findViewById(R.id.recommend_article_icon_iv);
            // title
            titleView = itemView.findViewById(R.id.recommend_article_title_tv);
            durationView = itemView.findViewById(R.id.recommend_article_duration_tv);
            commentView = itemView.findViewById(R.id.recommend_article_comment_tv);   // 留言
            likeView = itemView.findViewById(R.id.recommend_article_like_tv);
        }
    }
}
