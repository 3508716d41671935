/*
 * Lists every saved search keyword, newest first, and lets the user pick one to return.
 * loadHistory reads all rows into the list that the adapter shares, then notifies it. A tap puts
 * the keyword into a result Intent under the KEYWORD column name and finishes. SearchActivity
 * reads that key when its request code matches REQUEST_CODE. initViews must create the adapter
 * before initData loads the rows.
 */
package cn.ralteno.route.activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.activity.common.StatusBarActivity;
import cn.ralteno.route.adapter.search.SearchHistoryAdapter;
import cn.ralteno.route.bean.HistoryOfSearchBean;
import cn.ralteno.route.database.DatabaseHelper;
import cn.ralteno.route.util.EmptyItemCallback;

import java.util.ArrayList;
import java.util.List;

import static cn.ralteno.route.database.SearchHistoryDao.SearchHistoryColumns.CREATED;
import static cn.ralteno.route.database.SearchHistoryDao.SearchHistoryColumns.KEYWORD;
import static cn.ralteno.route.database.SearchHistoryDao.SearchHistoryColumns.TABLE_NAME;

/**
 * 说明：搜索历史的全部内容呈现 SearchHistoryOfMoreActivity
 */
public class SearchHistoryOfMoreActivity extends StatusBarActivity{
    /**
     * The request code used by startForResult. SearchActivity compares the result against the
     * literal 1, so the two values must stay equal.
     */
    public static final int REQUEST_CODE = 1;
    private RecyclerView recyclerView;
    private List<HistoryOfSearchBean> historyList = new ArrayList<>();
    private SearchHistoryAdapter historyAdapter;
    private DatabaseHelper dbHelper;

    private void loadHistory(){
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Returns all rows, newest first, with no five-entry cap as in SearchActivity.
        Cursor cursor = db.query(TABLE_NAME, new String[]{KEYWORD, CREATED}, null,
                null, null, null, "created DESC", null);
        if (historyList.size()>0){
            historyList.clear();
        }
        // Every row is added, so the list length equals the table's row count.
        while (cursor.moveToNext()){
            String keyword = cursor.getString(cursor.getColumnIndex(KEYWORD));
            long created = cursor.getLong(cursor.getColumnIndex(CREATED));
            HistoryOfSearchBean bean = new HistoryOfSearchBean(keyword,created);
            historyList.add(bean);
        }
        cursor.close();
        historyAdapter.notifyDataSetChanged();
    }
    /**
     * 注册页面逻辑事件监听器
     */
    @Override
    protected void initListeners() {
        super.initListeners();
        historyAdapter.setItemListener(new EmptyItemCallback(){
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(holder,position);
                //在搜索框中显示该关键词
                String keyword = historyList.get(position).getKeyword();
                Intent intent = new Intent();
                intent.putExtra(KEYWORD,keyword);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    //初始化页面数据
    @Override
    protected void initData() {
        super.initData();
        // loadHistory notifies historyAdapter, so initViews must already have built it.
        dbHelper = new DatabaseHelper(this);
        //加载使用的历史记录，并且保存到适配器适用的数据对象中
        loadHistory();
    }

    //初始化布局实例
    @Override
    protected void initViews() {
        super.initViews();
        initHeader();
        headerTitle.setText("搜索历史");
        recyclerView = findView(R.id.recycler_view);
        historyAdapter = new SearchHistoryAdapter(historyList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(historyAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_history_of_more);
        initPage();
    }



    /**
     * Started for a result so that the picked keyword reaches the caller's onActivityResult.
     */
    public static void startForResult(BaseActivity baseActivity){
        baseActivity.startActivityForResult(new Intent(baseActivity, SearchHistoryOfMoreActivity.class),REQUEST_CODE);
    }



}
