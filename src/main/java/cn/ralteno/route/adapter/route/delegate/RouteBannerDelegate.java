/*
 * Renders the blog owner's banner at the top of the recommend list. isForViewType claims
 * RouteOfBannerBean items, and onCreateViewHolder inflates the banner layout and looks up its
 * views once. onBindViewHolder casts the item and passes it to bindBanner, which fills the
 * introduction, fan count and nickname, styles the attention button through setAttentionState, and
 * loads the avatar and background through ImageLoader. The click listener given to the constructor
 * is shared by every banner bound.
 */
package cn.ralteno.route.adapter.route.delegate;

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
import cn.ralteno.route.bean.RouteOfBannerBean;
import cn.ralteno.route.util.ImageLoader;
import de.hdodenhof.circleimageview.CircleImageView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

/**
 * 数据一个Object项目，是banner部分
 */
public class RouteBannerDelegate extends  AdapterDelegate<List<RecommendItem>> {

    private BaseActivity activity;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;

    public RouteBannerDelegate(BaseActivity activity,View.OnClickListener listener) {
        this.activity = activity;
        this.clickListener = listener;
        inflater = activity.getLayoutInflater();
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.route_of_introduce_banner, parent, false);
        return new BannerHolder(view);
    }

    @Override
    protected boolean isForViewType(@NonNull List<RecommendItem> items, int position) {
        return items.get(position) instanceof  RouteOfBannerBean;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<RecommendItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        RouteOfBannerBean bannerItem = (RouteOfBannerBean) items.get(position);
        BannerHolder bannerHolder = (BannerHolder) holder;

        bindBanner(bannerHolder,bannerItem);
    }

    private void bindBanner(BannerHolder viewHolder,RouteOfBannerBean item){
        // Falls back to the default text when the sign is null or empty, so the view always shows
        // "简介：" followed by either the sign or the default.
        String introduce = "暂无简介";
        if (!isEmptyText(item.getSign())){
            introduce = item.getSign();
        }
        //个人简介
        viewHolder.introView.setText("简介："+introduce);
        //粉丝
        viewHolder.fansCountView.setText("粉丝 "+String.valueOf(item.getAttentionNum()));
        //昵称
        viewHolder.nickNameView.setText(item.getBlogName());
        
        //用户关注状态
        setAttentionState(viewHolder,item.isAttention());
        //关注列表
        if (clickListener != null){
            viewHolder.attentionButton.setOnClickListener(clickListener);
        }

        //加载头像和背景
        ImageLoader.getInstance().loadAvatar(activity,item.getBlogHeadUrl(),viewHolder.avatarImage);
        ImageLoader.getInstance().loadBackgroundImage(activity,item.getBlogBgImg(),viewHolder.bannerImage);
    }

    /**
     * Public, with a public attentionButton, so code outside the delegate can reach the button of
     * a bound banner.
     */
    public static class BannerHolder extends RecyclerView.ViewHolder{

        ImageView bannerImage;
        CircleImageView avatarImage;
        TextView nickNameView;
        TextView fansCountView;
        TextView introView;
        public TextView attentionButton;

        public BannerHolder(View itemView) {
            super(itemView);
            bannerImage = itemView.findViewById(R.id.route_banner_iv);
            avatarImage = itemView.findViewById(R.id.route_icon_iv);
            nickNameView = itemView.findViewById(R.id.route_nick_name_tv);
            fansCountView = itemView.findViewById(R.id.route_num_of_fans_tv);
            introView = itemView.findViewById(R.id.route_introduction_of_person_tv);
            attentionButton = itemView.findViewById(R.id.header_button_of_attention_tv);
        }
    }

    /**
     * 设置用户的关注状态
     * @param viewHolder
     * @param isAttention
     */
    private void setAttentionState(BannerHolder viewHolder,boolean isAttention){
        if (isAttention){
            viewHolder.attentionButton.setText("已关注");
            viewHolder.attentionButton.setBackground(activity.getResources().getDrawable(R.drawable.button_of_attention_pressed));
        }else {
            viewHolder.attentionButton.setText("关注");
            viewHolder.attentionButton.setBackground(activity.getResources().getDrawable(R.drawable.button_of_attention_default));
        }
    }

    /**
     * Wraps TextUtils.isEmpty, which treats null and "" alike.
     */
    private boolean isEmptyText(String text){
        return TextUtils.isEmpty(text);
    }
}
