/*
 * Builds the walk-record screen from the local track table in one pass: each row becomes a
 * RecordTrackBean and also adds one to its route's count. The adapter's single list is then filled
 * in order with a counts block, a divider titled 行走记录, and the walks themselves. Nothing is
 * fetched from a server, even though the callbacks come from RecordContract.
 */
package cn.ralteno.route.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.adapter.PersonRecordTrackAdapter;
import cn.ralteno.route.bean.MapOfDivideBean;
import cn.ralteno.route.bean.PersonRecordTotalBean;
import cn.ralteno.route.bean.RecommendItem;
import cn.ralteno.route.bean.RecommendList;
import cn.ralteno.route.bean.RecordTrackBean;
import cn.ralteno.route.database.DatabaseHelper;
import cn.ralteno.route.database.RecordTrackDao;
import cn.ralteno.route.database.RecordTrackDao.RecordTrackColumns;
import cn.ralteno.route.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的行走记录: the number of walks on each route, then the saved walks, newest first.
 */
public class PersonOfRecordTrackActivity extends BaseActivity implements RecordContract.RecordView, RecordContract.TrackView {
    /**
     * Holds items of different kinds, namely the counts block, the divider and the walks, all
     * through the shared RecommendItem type.
     */
    private List<RecommendItem> items = new ArrayList<>();
    private PersonRecordTrackAdapter adapter;

    public static void start(BaseActivity activity) {
        activity.startActivity(new Intent(activity, PersonOfRecordTrackActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_of_record_track);
        initPage();
    }

    @Override
    protected void initViews() {
        super.initViews();
        initHeader();
        headerTitle.setText("我的行走记录");
        RecyclerView recyclerView = findView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PersonRecordTrackAdapter(items, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        loadTracks();
    }

    private void loadTracks() {
        List<RecordTrackBean> tracks = new ArrayList<>();
        List<PersonRecordTotalBean> totals = new ArrayList<>();
        // Rows come in the order queryAll gives. Columns are found by name, so their positions in
        // the query do not matter.
        Cursor cursor = RecordTrackDao.queryAll(new DatabaseHelper(this).getReadableDatabase());
        while (cursor.moveToNext()) {
            RecordTrackBean track = new RecordTrackBean();
            track.setTime(cursor.getLong(cursor.getColumnIndex(RecordTrackColumns.TAKE_TIME)));
            track.setDistance(cursor.getString(cursor.getColumnIndex(RecordTrackColumns.DISTANCE)));
            track.setNameOfRoute(cursor.getString(cursor.getColumnIndex(RecordTrackColumns.NAME_OF_ROUTE)));
            track.setPathOfImg(cursor.getString(cursor.getColumnIndex(RecordTrackColumns.PATH_OF_IMG)));
            track.setCreateTime(cursor.getLong(cursor.getColumnIndex(RecordTrackColumns.CREATE_TIME)));
            tracks.add(track);
            // Beans of one route are equal, so each route is counted in one bean.
            PersonRecordTotalBean total = new PersonRecordTotalBean(track.getNameOfRoute(), 1);
            // indexOf finds an earlier bean for the same route through equals. For rows on routes
            // A, B, A, the counts end as A 2 and B 1, in order of first appearance.
            int index = totals.indexOf(total);
            if (index < 0) {
                totals.add(total);
            } else {
                totals.get(index).setTotal(totals.get(index).getTotal() + 1);
            }
        }
        cursor.close();
        // With no rows the screen shows only a toast, and the list stays empty, with no counts
        // block or divider.
        if (tracks.isEmpty()) {
            onTrackEmpty();
            return;
        }
        // Counts go first so that the block and the divider sit above the walks in items.
        showRecords(totals);
        showTracks(tracks);
    }

    @Override
    public void showRecords(List<PersonRecordTotalBean> list) {
        // items is only ever appended to, so each call adds another counts block and divider.
        items.add(new RecommendList(4, list));
        items.add(new MapOfDivideBean("行走记录"));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRecordFailed() {
    }

    @Override
    public void onTrackEmpty() {
        ToastHelper.getAppInstance().show("暂无行走记录");
    }

    @Override
    public void showTracks(List<RecordTrackBean> list) {
        items.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
