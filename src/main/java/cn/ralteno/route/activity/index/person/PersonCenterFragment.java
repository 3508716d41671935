/*
 * Shows the personal center page: a banner with avatar and nickname, a VIP join button and a fixed
 * menu that opens other screens. initHeaderIfNeeded binds the views and fills the menu, and
 * initData attaches the click listeners. updateUserInfo runs on every resume and after an OK
 * result for request code 1. With a user present, it loads the avatar and asks VipRequest for the
 * status; the showVipStatus callback then sets the join button and the VIP icon. With no user, the
 * page switches to a logged-out look.
 */
package cn.ralteno.route.activity.index.person;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.PersonOfAttentionActivity;
import cn.ralteno.route.activity.PersonOfCollectionActivity;
import cn.ralteno.route.activity.PersonOfCompetitionActivity;
import cn.ralteno.route.activity.PersonOfHistoryActivity;
import cn.ralteno.route.activity.PersonOfRecordTrackActivity;
import cn.ralteno.route.activity.SettingActivity;
import cn.ralteno.route.activity.UploadPicBrowserActivity;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.activity.common.CommonFragment;
import cn.ralteno.route.activity.login.LoginActivity;
import cn.ralteno.route.adapter.person.PersonAdapter;
import cn.ralteno.route.bean.CenterOfPersonDividerBean;
import cn.ralteno.route.bean.CenterOfPersonItem;
import cn.ralteno.route.bean.CenterOfPersonOptionBean;
import cn.ralteno.route.bean.UserBean;
import cn.ralteno.route.bean.VipBean;
import cn.ralteno.route.network.VipRequest;
import cn.ralteno.route.util.ImageLoader;
import cn.ralteno.route.util.RecyclerItemClickListener;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class PersonCenterFragment extends CommonFragment implements PersonContract.PersonBannerView,
        PersonContract.PersonListView, View.OnClickListener, PersonContract.PersonVipView {


    private TextView nickNameView;

    private CircleImageView iconView;

    private RelativeLayout bannerLayout;

    /**
     * Adapter over optionItems; its positions map directly to the cases in setupItemClicks.
     */
    private PersonAdapter optionAdapter;

    /**
     * Sends the status request and reports back through this fragment's view methods.
     */
    private VipRequest userPresenter;

    private RecyclerView recyclerView;

    private List<CenterOfPersonItem> optionItems;

    /**
     * Last VIP status received. onJoinClicked acts only when it is present with status 4, and the
     * logged-out branch clears it.
     */
    private VipBean vipBean;
    private TextView joinButton;

    private ImageView vipIcon;

    public PersonCenterFragment() {
        // The list is created here so it exists before the adapter is built over it.
        this.optionItems = new ArrayList<>();
    }

    /**
     * Runs on each resume, so a login or logout done on another screen shows when the page
     * returns. Without a user, the nickname falls back to the please_login string and the VIP
     * views are hidden.
     */
    private void updateUserInfo() {
        UserBean userInfoBean = UserBean.newInstance();
        String defaultNick = getResources().getString(R.string.please_login);
        nickNameView.setText(userInfoBean != null ? userInfoBean.getNickname() : defaultNick);
        if (userInfoBean != null) {
            ImageLoader.getInstance().loadImage(this, userInfoBean.getHeadUrl(), iconView);
            requestBanner();
            showBanner("http://banner.example/temp/default_banner.jpg");
        } else {
            ImageLoader.getInstance().loadImage(this, R.drawable.user_no_login, iconView);
            bannerLayout.setBackgroundColor(Color.parseColor("#0a3219"));
            vipIcon.setVisibility(View.INVISIBLE);
            joinButton.setVisibility(View.INVISIBLE);
            // Cleared so that tapping the join button after logout does nothing.
            vipBean = null;
        }

    }

    /**
     * Builds a fixed menu of seven rows: five options, a divider at index 5, then settings at
     * index 6.
     */
    private void loadOptions() {
        ArrayList<CenterOfPersonItem> options = new ArrayList<>();
        options.add(new CenterOfPersonOptionBean(R.drawable.person_of_attention, "我的关注"));
        options.add(new CenterOfPersonOptionBean(R.drawable.person_of_competion, "我的报名"));
        options.add(new CenterOfPersonOptionBean(R.drawable.person_of_collection, "我的收藏"));
        options.add(new CenterOfPersonOptionBean(R.drawable.person_of_walk, "我的行走记录"));
        options.add(new CenterOfPersonOptionBean(R.drawable.person_of_history, "浏览历史"));
        options.add(new CenterOfPersonDividerBean("分隔符"));
        options.add(new CenterOfPersonOptionBean(R.drawable.person_of_setting, "设置"));
        showOptions(options);
    }

    private void setupItemClicks() {
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemClick(int adapterPosition, RecyclerView.ViewHolder viewHolder) {
                // Positions follow the order in loadOptions. Position 5 is the divider and has no
                // case, so tapping it does nothing.
                switch (adapterPosition) {
                    case 0:
                        PersonOfAttentionActivity.start((BaseActivity) getActivity());
                        break;
                    case 1:
                        PersonOfCompetitionActivity.start((BaseActivity) getActivity());
                        break;
                    case 2:
                        PersonOfCollectionActivity.start((BaseActivity) getActivity());
                        break;
                    case 3:
                        PersonOfRecordTrackActivity.start((BaseActivity) getActivity());
                        break;
                    case 4:
                        PersonOfHistoryActivity.start((BaseActivity) getActivity());
                        break;
                    case 6:
                        SettingActivity.start((BaseActivity) getActivity());
                        break;
                }
            }
        });
    }

    /**
     * Sends the logged-in user's token; nothing is sent when no user is present.
     */
    private void requestBanner() {
        if (UserBean.newInstance() == null) {
            return;
        }
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("token", UserBean.newInstance().getToken());
        userPresenter.showStats(params);
    }

    @Override
    public void onBannerEmpty() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Passing false keeps the status bar text light over the banner.
        immersionBar.statusBarDarkFont(false, 0.2f).init();
    }

    @Override
    public void onOptionsEmpty() {

    }

    @Override
    protected void initHeaderIfNeeded() {
        super.initHeaderIfNeeded();
        bannerLayout = findRootViewById(R.id.person_banner_background_rl);
        iconView = findRootViewById(R.id.icon_iv);
        nickNameView = findRootViewById(R.id.nick_name_iv);
        joinButton = findRootViewById(R.id.person_want_to_join_tv);
        recyclerView = findRootViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        vipIcon = findRootViewById(R.id.person_of_vip_iv);
        optionAdapter = new PersonAdapter(optionItems, ((BaseActivity) getActivity()));
        this.recyclerView.setAdapter(this.optionAdapter);
        userPresenter = new VipRequest(this);
        // Called once here. showOptions appends, so calling loadOptions again would duplicate the
        // menu.
        loadOptions();
    }

    @Override
    protected void initData() {
        super.initData();
        iconView.setOnClickListener(this);
        nickNameView.setOnClickListener(this);
        joinButton.setOnClickListener(this);
        setupItemClicks();
    }


    @Override
    public void hideVipIcon() {
        vipIcon.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showOptions(List<CenterOfPersonItem> options) {
        // Appends to the existing rows instead of replacing them.
        optionItems.addAll(options);
        optionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Refreshes the header after an OK result for request code 1, in addition to the refresh
        // in onResume.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            updateUserInfo();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_iv:
            case R.id.nick_name_iv:
                // Both the avatar and the nickname open the login screen, started from this
                // fragment.
                LoginActivity.start(this);
                break;
            case R.id.person_want_to_join_tv:
                onJoinClicked();
                break;
        }
    }

    private void onJoinClicked() {
        if (vipBean != null && vipBean.getStatus() == 4) {
            String link = vipBean.getLink();
            if (link.contains(":*")) {
                String token = UserBean.newInstance().getToken();
                link = link.replace(":*", token);
            }
            UploadPicBrowserActivity.start((BaseActivity) getActivity(), link);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        updateUserInfo();
    }

    @Override
    public void showBanner(String src) {
        // Loads the user_header_default drawable as a bitmap and, once it is loaded, sets it as
        // the banner background.
        ImageLoader.getInstance().loadBitmapCallbackByResId(this, R.drawable.user_header_default, new ImageLoader.OnBitmapLoadListener() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                bannerLayout.setBackgroundDrawable(bitmapDrawable);
            }
        });
    }

    @Override
    public void showVipStatus(VipBean vipBean) {
        // Stores the bean for onJoinClicked. Status 0 shows the button as "未审核". Status 1 shows
        // the VIP icon and hides the button. Status 2 shows "审核未通过". Status 4 shows "我要入会" with
        // the join background and hides the icon. Any other value only hides the icon and leaves
        // the button as it was.
        int status = vipBean.getStatus();
        this.vipBean = vipBean;
        switch (status) {
            case 0:
                joinButton.setVisibility(View.VISIBLE);
                joinButton.setText("未审核");
                joinButton.setBackground(getResources().getDrawable(R.drawable.bg_want_to_join_btn_default));
                break;
            case 1:
                vipIcon.setVisibility(View.VISIBLE);
                joinButton.setVisibility(View.INVISIBLE);
                joinButton.setBackground(getResources().getDrawable(R.drawable.bg_want_to_join_btn_default));
                break;
            case 2:
                joinButton.setVisibility(View.VISIBLE);
                joinButton.setBackground(getResources().getDrawable(R.drawable.bg_want_to_join_btn_default));
                joinButton.setText("审核未通过");
                break;
            case 4:
                joinButton.setVisibility(View.VISIBLE);
                joinButton.setText("我要入会");
                vipIcon.setVisibility(View.INVISIBLE);
                joinButton.setBackground(getResources().getDrawable(R.drawable.bg_want_to_join_btn));
                break;
            default:
                vipIcon.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_center_of_person;
    }
}
