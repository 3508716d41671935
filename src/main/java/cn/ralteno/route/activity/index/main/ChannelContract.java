/*
 * A callback pair for channel lists: showChannels() receives the channels and onChannelsFailed()
 * reports failure. ChannelPresenter declares nothing.
 */
package cn.ralteno.route.activity.index.main;

import cn.ralteno.route.bean.ChannelEntity;

import java.util.List;

public interface ChannelContract {
    interface ChannelView {
        void showChannels(List<ChannelEntity> channelEntity);

        void onChannelsFailed();
    }

    interface ChannelPresenter {

    }
}
