/*
 * Declares the record screens' contracts. Two callbacks receive string parameter maps, one for the
 * record list and one for record detail. One view shows record totals or a failure, and a track
 * view shows track points or reports that there are none.
 */
package cn.ralteno.route.activity;

import cn.ralteno.route.bean.PersonRecordTotalBean;
import cn.ralteno.route.bean.RecordTrackBean;

import java.util.List;
import java.util.Map;

public interface RecordContract {

    interface RecordMapCallback {
       void onMapResult(Map<String, String> paramMap);
    }

    interface RecordView{
        void showRecords( List<PersonRecordTotalBean> list);

        void onRecordFailed();
    }

    interface RecordDetailCallback{
        void onDetailResult(Map<String,String> paramMap);
    }


    interface TrackView{
        void onTrackEmpty();

        void showTracks( List<RecordTrackBean> list);
    }
}
