/*
 * Shows the articles kept in the local browse-history table, reading every row in one query
 * instead of paging from a server. Refresh reads the whole table again, and load-more just reports
 * that there is no more data. A tap reopens the stored article bean in InfoBrowserActivity.
 */
package cn.ralteno.route.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.activity.common.RefreshListActivity;
import cn.ralteno.route.adapter.PersonOfCollectionAdapter;
import cn.ralteno.route.bean.PersonOfCollectionBean;
import cn.ralteno.route.database.BrowseHistoryDao;
import cn.ralteno.route.database.DatabaseHelper;
import cn.ralteno.route.util.EmptyItemCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览历史：本地记录的文章，最近浏览的在前，点击再次打开文章
 */
public class PersonOfHistoryActivity extends RefreshListActivity {
    private List<PersonOfCollectionBean> historyList = new ArrayList<>();
    private PersonOfCollectionAdapter adapter;

    public static void start(BaseActivity activity) {
        activity.startActivity(new Intent(activity, PersonOfHistoryActivity.class));
    }

    /**
     * 按 buildSelectAllQuery 的列顺序读取
     */
    private void loadHistory() {
        Cursor cursor = new DatabaseHelper(this).getReadableDatabase().rawQuery(BrowseHistoryDao.buildSelectAllQuery(), null);
        // The list is cleared before filling, so a refresh replaces the rows instead of adding
        // them a second time.
        historyList.clear();
        while (cursor.moveToNext()) {
            // The bean takes column 6 before columns 4 and 5, so the query's column order and the
            // constructor's parameters must change together.
            historyList.add(new PersonOfCollectionBean(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getLong(6), cursor.getInt(4), cursor.getInt(5)));
        }
        cursor.close();
        // notifyDataSetChanged is enough here because the adapter holds this same list object.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initViews() {
        super.initViews();
        initHeader();
        headerTitle.setText("浏览历史");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PersonOfCollectionAdapter(historyList, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        loadHistory();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        adapter.setItemListener(new EmptyItemCallback() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                // The whole stored bean is passed, not only its link.
                InfoBrowserActivity.start(PersonOfHistoryActivity.this, historyList.get(position));
            }
        });
    }

    @Override
    public void loadMore() {
        // Every row is already loaded, so load-more always ends at once with no new data.
        finishLoadingNoMoreData();
    }

    @Override
    public void refreshData() {
        loadHistory();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_of_list);
        initPage();
    }
}
