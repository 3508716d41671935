/*
 * Takes a record view and a track view and keeps both. As the two RecordContract callbacks, it
 * receives the track and training parameter maps.
 */
package cn.ralteno.route.network;

import cn.ralteno.route.activity.RecordContract;

import java.util.Map;

public class RecordRequest implements RecordContract.RecordDetailCallback, RecordContract.RecordMapCallback {
    private RecordContract.TrackView trackView;
    private RecordContract.RecordView recordView;

    /**
     * The record view comes first and the track view second.
     */
    public RecordRequest(RecordContract.RecordView recordView, RecordContract.TrackView trackView) {
        this.recordView = recordView;
        this.trackView = trackView;
    }

    /**
     * Both methods accept their parameters and return without sending a request or calling either
     * view.
     */
    @Override
    public void onDetailResult(Map<String, String> trackParams) {
    }

    @Override
    public void onMapResult(Map<String, String> trainingParams) {
    }
}
