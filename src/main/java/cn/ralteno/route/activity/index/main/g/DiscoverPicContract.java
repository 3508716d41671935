package cn.ralteno.route.activity.index.main.g;

import cn.ralteno.route.bean.DiscoverPicBean;

import java.util.List;
import java.util.Map;

public interface DiscoverPicContract {
    /**
     * View side, implemented by DiscoverPicFragment.
     */
    interface DiscoverPicView {
        // loaded the pics, now present them
        void showPics(List<DiscoverPicBean> picList);

        // pics request failed
        void onPicsFailed();
    }

    /**
     * The picture fragment passes pageNo and pageSize as strings.
     */
    interface DiscoverPicPresenter {

        void requestPics(Map<String, String> params);

    }
}
