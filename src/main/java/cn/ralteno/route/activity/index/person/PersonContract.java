/*
 * Declares the view roles of the personal center screen, each interface a group of callbacks that
 * a presenter reports to. PersonCenterFragment implements the banner, list and VIP views.
 * PersonMarkerView and PersonEmptyView declare no methods.
 */
package cn.ralteno.route.activity.index.person;

import cn.ralteno.route.bean.CenterOfPersonItem;
import cn.ralteno.route.bean.VipBean;

import java.util.List;
import java.util.Map;

public interface PersonContract {

    interface PersonInfoView {
        void showPersonInfo(Map<String, String> params);

    }

    interface PersonVipView {
        void showVipStatus(VipBean vipBean);

        void hideVipIcon();
    }

    interface PersonListView {
        void showOptions(List<CenterOfPersonItem> options);

        void onOptionsEmpty();
    }

    interface PersonStatsView {
        void showStats(Map<String, String> params);

    }

    interface PersonMarkerView {

    }


    interface PersonEmptyView {

    }


    interface PersonBannerView {
        void showBanner(String src);

        void onBannerEmpty();
    }

    interface PersonActionView {

        void onActionResult(String paramString);

        void onActionEmpty();
    }
}
