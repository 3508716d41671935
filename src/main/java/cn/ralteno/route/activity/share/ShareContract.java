/*
 * Declares how a share sheet receives its option list or is told that none exist. ShareListener
 * declares no methods.
 */
package cn.ralteno.route.activity.share;

import cn.ralteno.route.bean.ShareEntity;

import java.util.List;

public interface ShareContract {

    interface ShareView {

        void onItemsLoaded(List<ShareEntity> items);

        void onItemsEmpty();
    }

    interface ShareListener {
    }
}
