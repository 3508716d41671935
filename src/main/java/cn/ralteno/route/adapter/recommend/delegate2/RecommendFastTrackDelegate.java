/*
 * Renders the fast-track entry of the recommend list and routes taps on it. isForViewType claims a
 * RecommendList whose index is RecommendList.FAST_TRACK, onCreateViewHolder inflates a three-icon
 * row, and onBindViewHolder loads the icons of the first three entries and attaches a click
 * listener to each icon. A click goes to dispatchClick, which picks a destination by the entry's
 * original value: blog detail, info browser, or an in-app screen looked up by link in RouteMap.
 * For an entry whose status is "1", a logged-out user is sent to LoginActivity instead.
 */
package cn.ralteno.route.adapter.recommend.delegate2;

import android.content.Intent;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.InfoBrowserActivity;
import cn.ralteno.route.activity.blog.BlogDetailActivity;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.activity.login.LoginActivity;
import cn.ralteno.route.bean.FastTrackEntity;
import cn.ralteno.route.bean.RecommendItem;
import cn.ralteno.route.bean.RecommendList;
import cn.ralteno.route.util.ImageLoader;
import cn.ralteno.route.util.RouteMap;
import cn.ralteno.route.util.UrlTokenUtil;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;
import java.util.Map;

/**
 * Description: 快速通道入口
 */
public class RecommendFastTrackDelegate  extends AdapterDelegate<List<RecommendItem>> {

    private BaseActivity activity;
    private LayoutInflater inflater;
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_ALT = 1;

    public RecommendFastTrackDelegate(BaseActivity activity) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
    }

    //资讯
    private void openInfoBrowser(final FastTrackEntity item) {
        if ("1".equals(item.getStatus()) && !LoginActivity.isLoggedIn()) {
            LoginActivity.start(activity);
        }else {
            String replaceValue = UrlTokenUtil.replaceToken(item.getLink());
            String id = item.getId();
            String name = item.getTypeName();
            InfoBrowserActivity.start(activity, replaceValue, id, name);
        }

    }

    //博客
    private void openBlogDetail(final FastTrackEntity item) {
        final String url = item.getLink();
        if ("1".equals(item.getStatus()) && !LoginActivity.isLoggedIn()) {
            LoginActivity.start(activity);
        }else {
            BlogDetailActivity.start(
                    activity,
                    url,
                    url);
        }
    }

    /**
     * 进行路由跳转
     */
    private void dispatchClick(final FastTrackEntity item) {
        // Example: original 0 opens the blog page, 1 opens the info browser, and any other value
        // such as 2 falls through to the RouteMap lookup.
        switch (item.getOriginal()) {
            case 0: //博客
                openBlogDetail(item);
                break;

            case 1: //资讯
                openInfoBrowser(item);
                break;
            default: //APP内部
                final String itemLink = item.getLink();
                // Scans every route and starts the activity whose key equals the link exactly; the
                // inner break stops at the first match, and a link with no matching key leaves the
                // tap doing nothing.
                for (Map.Entry<String, Class> routeEntry : RouteMap.ROUTE_MAP.entrySet()) {
                    String url = routeEntry.getKey();
                    Class clz = routeEntry.getValue();
                    if (itemLink.equals(url)) {
                        Intent intent = new Intent(activity, clz);
                        activity.startActivity(intent);
                        break;
                    }
                }
                break;
        }
    }

    @Override
    protected boolean isForViewType(@NonNull List<RecommendItem> items, int position) {
        // The instanceof check runs first, so the cast and getIndex are only reached for
        // RecommendList items.
        return items.get(position) instanceof RecommendList && ((RecommendList)items.get(position)).getIndex()==RecommendList.FAST_TRACK;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.recommend_item_fast_track, parent, false);
        return new FastTrackIconsHolder(view);
    }

    @Override
    protected void onBindViewHolder(
            @NonNull List<RecommendItem> items,
            int position,
            @NonNull RecyclerView.ViewHolder holder,
            @NonNull List<Object> list) {
        // The entry list must hold at least three entries, since indexes 0, 1 and 2 are read below
        // and List.get throws on a shorter list.
        final List<FastTrackEntity> recommendList = ((RecommendList) items.get(position)).getRecommendList();
        FastTrackIconsHolder iconsHolder = (FastTrackIconsHolder) holder;
        //icon
        ImageLoader.getInstance().loadImageFromContext(activity, recommendList.get(0).getIconUrl(),iconsHolder.firstIcon);
        ImageLoader.getInstance().loadImageFromContext(activity, recommendList.get(1).getIconUrl(),iconsHolder.secondIcon);
        ImageLoader.getInstance().loadImageFromContext(activity, recommendList.get(2).getIconUrl(),iconsHolder.thirdIcon);


        // Listeners are set on every bind and replace those from an earlier bind of a recycled
        // holder, so each icon dispatches the entry of the list captured here.
        iconsHolder.firstIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchClick(recommendList.get(0));
            }
        });
        iconsHolder.secondIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchClick(recommendList.get(1));
            }
        });
        iconsHolder.thirdIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchClick(recommendList.get(2));
            }
        });

    }

    /**
     * Holds an inner RecyclerView and gives it an item decoration when the holder is constructed.
     */
    private static class DecoratedRecyclerHolder extends RecyclerView.ViewHolder {

        private RecyclerView        recyclerView;

        public DecoratedRecyclerHolder(View view) {
            super(view);

            recyclerView = view.findViewById(R.id.recycler_view);
            setupItemDecoration();
        }

        private void setupItemDecoration() {
            RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
                @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams)view.getLayoutParams();
                    // Offsets follow the child's layout position. Positions 0 to 2 get left 4, top
                    // 4 and bottom 20; position 3 gets the same without the left 4; any later
                    // position leaves outRect untouched.
                    int position = lp.getViewLayoutPosition();
                    switch (position) {
                        case 0:
                            outRect.set(4, 4, 0, 20);
                            break;
                        case 1:
                            outRect.set(4, 4, 0, 20);
                            break;
                        case 2:
                            outRect.set(4, 4, 0, 20);
                            break;
                        case 3:
                            outRect.set(0, 4, 0, 20);
                            break;
                    }
                }
            };
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    /**
     * Caches the three icon views of the fast-track layout, using the same ids as the holder in
     * FastTrackDelegate.
     */
    static class FastTrackIconsHolder extends RecyclerView.ViewHolder {

        private ImageView firstIcon;
        private ImageView secondIcon;
        private ImageView thirdIcon;

        public FastTrackIconsHolder(View itemView) {
            super(itemView);
            firstIcon = itemView.findViewById(R.id.icon_iv);
            secondIcon = itemView.findViewById(R.id.icon_iv2);
            thirdIcon = itemView.findViewById(R.id.icon_iv3);
        }
    }
}
