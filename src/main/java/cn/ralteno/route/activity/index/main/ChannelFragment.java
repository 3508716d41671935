/*
 * Hosts the top tabs of the home screen: a tab strip bound to a ViewPager whose pages are three
 * child fragments, plus search and scan icons in a toolbar placed below the status bar.
 * initHeaderIfNeeded() finds the views and builds the channel list. showChannels() then passes
 * that list to addChannels(), which fills the shared channels list and sets the adapter once.
 * initData() only wires the icon clicks, so it depends on the icons already found in
 * initHeaderIfNeeded().
 */
package cn.ralteno.route.activity.index.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.ScanCodeActivity;
import cn.ralteno.route.activity.SearchActivity;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.activity.common.CommonFragment;
import cn.ralteno.route.activity.index.main.g.DiscoverTabFragment;
import cn.ralteno.route.bean.ChannelEntity;
import cn.ralteno.route.util.PhotoPicker;
import cn.ralteno.route.util.ToastHelper;
import cn.teachcourse.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ChannelFragment extends CommonFragment implements
        ChannelContract.ChannelView,
        View.OnClickListener {
    private static final String TAG = "ChannelFragment";

    /**
     * 选项卡布局，包括推荐，关注，发现等
     */
    private TabLayout tabLayout;
    /**
     * 与{@link ChannelFragment#tabLayout}对应的ViewPager
     */
    private ViewPager viewPager;
    /**
     * 对应当前ViewPage的Fragment
     */
    private Fragment currentFragment;
    /**
     * Null until addChannels() first runs. A non-null value means the ViewPager already has its
     * adapter and the tab strip is bound.
     */
    private PagerAdapter pagerAdapter;
    /**
     * Toolbar布局，用作沉浸式状态栏
     */
    private View toolbarLayout;
    /**
     * 搜索图标和扫码图标
     */
    private ImageView searchIcon, qrcodeIcon;

    /**
     * The adapter holds this same list by reference and indexes it by page position, so the list
     * order is the tab order.
     */
    private List<ChannelEntity> channels = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_channel;
    }

    @Override
    protected boolean shouldUseImmersionBar() {
        return true;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Uses toolbarLayout, which is only assigned in initHeaderIfNeeded(), as the view to place
        // under the status bar.
        com.gyf.immersionbar.ImmersionBar.setTitleBar(getActivity(), toolbarLayout);
    }

    @Override
    protected void initHeaderIfNeeded(){
        super.initHeaderIfNeeded();
        toolbarLayout = findRootViewById(R.id.tool_bar_ll);
        tabLayout = findRootViewById(R.id.layout_tab);
        viewPager = findRootViewById(R.id.view_pager);
        searchIcon = findRootViewById(R.id.channel_search_iv);
        searchIcon.setVisibility(View.VISIBLE);
        qrcodeIcon = findRootViewById(R.id.channel_qrcode_iv);

        List<ChannelEntity> channelEntityList = new ArrayList<>();

        // The order of these adds sets the tab order: position 0 is the recommend page, 1 the
        // follow page and 2 the discover page. getItem() returns these same instances rather than
        // creating new ones.
        channelEntityList.add(new ChannelEntity("推荐", RecommendFragment.newInstance()));
        channelEntityList.add(new ChannelEntity("关注", PayAttentionFragment.newInstance()));
        channelEntityList.add(new ChannelEntity("发现", DiscoverTabFragment.newInstance()));

        showChannels(channelEntityList);

    }

    @Override
    protected void initData() {
        super.initData();
        // searchIcon and qrcodeIcon are assigned in initHeaderIfNeeded(). These calls throw
        // NullPointerException if that has not run first.
        searchIcon.setOnClickListener(this);
        qrcodeIcon.setOnClickListener(this);
    }

    /**
     * 创建当前ViewPage的Adapter
     *
     * @return 新的Adapter
     */
    private PagerAdapter createPagerAdapter() {
        // Stores the new adapter in pagerAdapter, which addChannels() uses as its "already set up"
        // marker. The pages are this fragment's children, as in createAnonymousAdapter().
        return pagerAdapter = new ChannelPagerAdapter(getChildFragmentManager(), channels);
    }

    /**
     * A second adapter over the same channels list, which also records itself in pagerAdapter.
     * Because getItemPosition() returns POSITION_NONE, each notifyDataSetChanged() makes the
     * ViewPager treat every page as gone and rebuild them.
     */
    public PagerAdapter createAnonymousAdapter() {
        return pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return channels.size();
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                super.setPrimaryItem(container, position, object);
            }

            @Override
            public Fragment getItem(int position) {
                return channels.get(position).getFragment();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return channels.get(position).getName();
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }

            // Left empty, so a page leaving the offscreen range stays attached instead of being
            // detached as the base FragmentPagerAdapter would do.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {

            }

        };
    }

    /**
     * 开始扫码
     */
    private void startScan() {
        // Without a usable camera the scan screen is never opened, and the user only sees a toast.
        if (!PhotoPicker.isCameraAvailable(getContext())) {
            ToastHelper.getAppInstance().show("该设备无法使用拍照功能");
            return;
        }
        // The cast requires the host activity to be a BaseActivity; any other host throws
        // ClassCastException.
        ScanCodeActivity.start((BaseActivity) getActivity());
    }

    /**
     * 显示多个选项卡
     *
     * @param channelEntityList 切换频道的实体类对象
     */
    private void addChannels(List<ChannelEntity> channelEntityList) {
        // Only the first call does anything. Once pagerAdapter is set, later lists are dropped, so
        // showChannels() cannot add or replace channels afterwards.
        if (pagerAdapter == null) {
            channels.addAll(channelEntityList);

            viewPager.setAdapter(createPagerAdapter());

            tabLayout.setViewPager(viewPager);

            tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int position) {

                }
            });
        }

    }

    @Override
    public void showChannels(List<ChannelEntity> channelEntity) {
        // Called from initHeaderIfNeeded() with the three fixed channels.
        addChannels(channelEntity);
    }


    @Override
    public void onChannelsFailed() {

    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id: search opens the search screen, the QR icon goes through the
        // camera check in startScan(), and other ids are ignored.
        switch (v.getId()) {
            case R.id.channel_search_iv:
                SearchActivity.start((BaseActivity) getActivity());
                break;
            case R.id.channel_qrcode_iv:
                startScan();
                break;
            default:
                break;
        }
    }

    /**
     * 静态的当前ViewPage的Adapter（适配器）
     */
    static class ChannelPagerAdapter extends FragmentPagerAdapter {

        /**
         * The same list instance the fragment passed in, not a copy, so count, titles and pages
         * follow that list.
         */
        private List<ChannelEntity> channels;

        public ChannelPagerAdapter(FragmentManager fm, List<ChannelEntity> channels) {
            super(fm);
            this.channels = channels;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return channels.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            return channels.get(position).getFragment();
        }

        @Override
        public int getCount() {
            return channels.size();
        }

        /**
         * Empty like the anonymous adapter's, so a page's fragment is not detached when the pager
         * drops it.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
}
