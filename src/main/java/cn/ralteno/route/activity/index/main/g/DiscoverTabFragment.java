/*
 * Hosts three discover lists, video, game and picture, and swaps them inside R.id.contentFrame as
 * the radio group selection changes. initData registers this fragment as the group's listener and
 * shows the video list first. Each later selection creates a new instance of the chosen list and
 * replaces the current one, so that list starts with empty rows.
 */
package cn.ralteno.route.activity.index.main.g;

import android.widget.RadioGroup;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.CommonFragment;
import cn.ralteno.route.util.LogUtil;

/**
 * 精选，分为视频、游戏、图片, 三个分类
 */
public class DiscoverTabFragment extends CommonFragment implements RadioGroup.OnCheckedChangeListener {

    private static final String TAG = "DiscoverFragment";
    private RadioGroup tabSelector;
    private CommonFragment currentFragment;

    public static DiscoverTabFragment newInstance() {
        DiscoverTabFragment fragment = new DiscoverTabFragment();

        return fragment;
    }

    @Override
    protected void initHeaderIfNeeded() {
        super.initHeaderIfNeeded();
        // The radio group must be found here, because initData registers the listener on it.
        tabSelector = findRootViewById(R.id.discover_tab_selector_rg);

    }

    @Override
    protected void initData() {
        super.initData();
        tabSelector.setOnCheckedChangeListener(this);
        //初始化默认显示视频fragment
        currentFragment = DiscoverVideoFragment.newInstance();
        getFragmentManager().beginTransaction().replace(R.id.contentFrame, currentFragment).commit();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    protected boolean isLazyLoadEnabled() {
        return true;
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // The id is read back from the group rather than from the checkedId argument.
        int currentCheckId = radioGroup.getCheckedRadioButtonId();
        LogUtil.log(TAG, "------------->checkedId="+currentCheckId);
        switch (currentCheckId) {
            case R.id.discover_video_btn:
                currentFragment = DiscoverVideoFragment.newInstance();
                break;
            case R.id.discover_game_btn:
                currentFragment = DiscoverGameFragment.newInstance();
                break;
            case R.id.discover_pic_btn:
                currentFragment = DiscoverPicFragment.newInstance();
                break;
        }
        LogUtil.log(TAG, "------------->" +currentCheckId);
        // If the id matches none of the three buttons, currentFragment keeps its previous
        // instance, and that instance is committed again.
        getFragmentManager().beginTransaction().replace(R.id.contentFrame, currentFragment).commit();


    }

}
