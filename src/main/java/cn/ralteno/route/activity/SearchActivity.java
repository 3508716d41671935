/*
 * Runs the search screen: a filtered history list backed by an SQLite table, plus a three-column
 * grid of recommended keywords. Typing in the SearchView filters the history through loadHistory,
 * and clearing the box brings back the five newest entries through refreshHistory. Submitting a
 * query or tapping a recommendation stores the keyword once, checked with hasHistory, and then
 * opens the results page. historyList and hotList are the same objects the adapters hold, so every
 * change edits them in place and then notifies the adapter. initViews must run before initData,
 * because initData refreshes the adapter that initViews creates.
 */
package cn.ralteno.route.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.activity.common.StatusBarActivity;
import cn.ralteno.route.activity.search.SearchContentActivity;
import cn.ralteno.route.adapter.search.SearchHistoryAdapter;
import cn.ralteno.route.adapter.search.SearchRecommendAdapter;
import cn.ralteno.route.bean.HistoryOfSearchBean;
import cn.ralteno.route.database.DatabaseHelper;
import cn.ralteno.route.database.SearchHistoryDao;
import cn.ralteno.route.util.EmptyItemCallback;
import cn.ralteno.route.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import static cn.ralteno.route.database.SearchHistoryDao.SearchHistoryColumns.CREATED;
import static cn.ralteno.route.database.SearchHistoryDao.SearchHistoryColumns.KEYWORD;
import static cn.ralteno.route.database.SearchHistoryDao.SearchHistoryColumns.TABLE_NAME;

/**
 * 说明：搜索页面
 */
public class SearchActivity extends StatusBarActivity implements SearchCallbacks.KeywordListCallback,
        SearchCallbacks.HistoryListCallback, View.OnClickListener, SearchView.OnQueryTextListener {
    private static final String TAG = "SearchActivity";
    /**
     * 历史记录列表和热门推荐列表都使用RecyclerView做数据展示
     */
    private List<HistoryOfSearchBean> historyList = new ArrayList<>();
    /**
     * Keywords for the recommendation grid. Only onKeywordsLoaded fills it, and the grid's click
     * listener reads it by adapter position, so its order must match what the adapter shows.
     */
    private List<String> hotList = new ArrayList<>();
    private SearchView searchView;
    private DatabaseHelper dbHelper;
    private TextView searchButton;
    private RecyclerView historyRecycler;
    private SearchHistoryAdapter historyAdapter;
    private TextView moreHistoryView;
    private RecyclerView searchRecycler;
    private SearchRecommendAdapter recommendAdapter;

    //判断是否已经在搜索历史里面（已搜索过）
    private boolean hasHistory(String keyword) {
        // Only existence matters: a single matching row makes moveToNext return true. The keyword
        // is passed as a bound argument, so quotes in typed text do not change the SQL.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        StringBuilder querySql = new StringBuilder("SELECT ")
                .append(KEYWORD)
                .append(",")
                .append(CREATED)
                .append(" FROM ")
                .append(TABLE_NAME)
                .append(" WHERE keyword =?");
        Cursor cursor = db.rawQuery(querySql.toString(), new String[]{keyword});
        boolean found = cursor.moveToNext();
        cursor.close();
        return found;
    }

    //向数据库保存搜索记录
    private void saveHistory(String keyword) {
        // The current time becomes the created value, which refreshHistory sorts on, so the
        // keyword just saved appears first.
        HistoryOfSearchBean bean = new HistoryOfSearchBean(keyword, System.currentTimeMillis());
        ContentValues values = new ContentValues();
        values.put(KEYWORD, bean.getKeyword());
        values.put(CREATED, bean.getCreated());
        // insert adds a row even when the keyword already exists. Both callers check hasHistory
        // first so that each keyword is stored once.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        //添加到数据库
        db.insert(TABLE_NAME, null, values);
        //添加到UI
        refreshHistory();
    }

    /**
     * 加载满足条件的搜索历史
     *
     * @param condition 查询关键词
     */
    private void loadHistory(String condition) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // SearchHistoryDao builds the SQL text from the condition, and it runs with no bound
        // arguments.
        String sql = SearchHistoryDao.buildSearchQuery(condition);
        Cursor cursor = db.rawQuery(sql, null);
        // The list is cleared before reading so it holds only the matches for the current text.
        // The adapter shares this list and is notified once the loop ends.
        historyList.clear();
        while (cursor.moveToNext()) {
            //关键词
            String keyword = cursor.getString(cursor.getColumnIndex(KEYWORD));
            //最近搜索的时间
            long created = cursor.getLong(cursor.getColumnIndex(CREATED));
            historyList.add(new HistoryOfSearchBean(keyword, created));
        }
        //显示匹配的搜索记录
        historyAdapter.notifyDataSetChanged();
        cursor.close();
    }

    //清空搜索记录
    private void clearHistory() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Removes every row in the history table, then empties the shared list so the screen
        // matches the database.
        String sql = "DELETE FROM " + TABLE_NAME;
        db.execSQL(sql);
        //清空列表
        historyList.clear();
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * 刷新最新的搜索历史列表：最近的5个
     */
    private void refreshHistory() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Rows come newest first by created. No limit is passed to the query; the loop below caps
        // the count.
        Cursor cursor = db.query(TABLE_NAME, new String[]{KEYWORD, CREATED}, null,
                null, null, null, "created DESC", null);
        if (historyList.size() > 0) {
            historyList.clear();
        }
        while (cursor.moveToNext()) {
            String keyword = cursor.getString(cursor.getColumnIndex(KEYWORD));
            long created = cursor.getLong(cursor.getColumnIndex(CREATED));
            HistoryOfSearchBean bean = new HistoryOfSearchBean(keyword, created);
            historyList.add(bean);
            // After the fifth add, size is 5, which is greater than 4, so the loop stops and at
            // most five recent keywords are shown.
            if (historyList.size() > 4) {
                break;
            }
        }
        cursor.close();
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        moreHistoryView.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        findView(R.id.search_clear_history_tv).setOnClickListener(this);
        searchView.setOnQueryTextListener(this);
        // Tapping a history row only fills the search box. The false argument leaves submitting to
        // the user, so nothing is saved and no results page opens at this point.
        historyAdapter.setItemListener(new EmptyItemCallback() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(holder, position);
                String keyword = historyList.get(position).getKeyword();
                if (!TextUtils.isEmpty(keyword)) {
                    searchView.setQuery(keyword, false);
                }
            }
        });
        recommendAdapter.setItemListener(new EmptyItemCallback() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(holder, position);
                // The position indexes hotList directly. A recommended keyword is stored in
                // history once, on its first tap, and the results page opens every time.
                String keyword = hotList.get(position);

                if (!hasHistory(keyword)) {
                    saveHistory(keyword);
                }
                //需要打开搜索内容的页面了
                SearchContentActivity.start(SearchActivity.this,keyword);
            }
        });
    }

    @Override
    protected void initData() {
        // refreshHistory notifies historyAdapter, so initViews must already have created the
        // adapter when this runs.
        super.initData();
        //1、获取数据库实例，用来检索我们数据库中的数据
        dbHelper = new DatabaseHelper(this);
        //2.刷新历史记录（作为初始化加载）
        refreshHistory();
        //3.装载热门推荐要素
        List<HistoryOfSearchBean> hots = new ArrayList<>();
        hots.add(new HistoryOfSearchBean("连州秦汉古驿道", System.currentTimeMillis()));
        hots.add(new HistoryOfSearchBean("大赛报名", System.currentTimeMillis()));

        // These six fixed keywords are the grid's whole content. They go through the same callback
        // that handles loaded keywords.
        List<String> adapterItems = new ArrayList<>();
        adapterItems.add("阿瑞诸友论道");
        adapterItems.add("新闻");
        adapterItems.add("户外运动");
        adapterItems.add("旅游线路");
        adapterItems.add("定向大赛");
        adapterItems.add("地图");
        onKeywordsLoaded(adapterItems);
    }


    /**
     * 初始化布局控件
     */
    @Override
    protected void initViews() {
        searchView = findView(R.id.search_content_sv);
        searchView.setFocusable(true);
        //搜索的确定按钮
        searchButton = findView(R.id.search_btn_tv);
        //历史记录
        historyRecycler = findView(R.id.recycler_view);
        //更多搜索历史
        moreHistoryView = findView(R.id.search_more_history_tv);
        //热门大家都在搜
        searchRecycler = findView(R.id.search_recycler_view);
        // History is a single-column list and recommendations are a three-column grid, so the six
        // keywords fill two rows of three.
        LinearLayoutManager historyLayout = new LinearLayoutManager(this);
        historyRecycler.setLayoutManager(historyLayout);
        //采用3列的网格显示
        GridLayoutManager recommendLayout = new GridLayoutManager(this, 3);
        searchRecycler.setLayoutManager(recommendLayout);
        //1、初始化历史记录的适配器，使用数据由之前数据库的保存的记录进行装载
        historyAdapter = new SearchHistoryAdapter(historyList, this);
        // Both adapters are built on the activity's own lists. Later methods change those lists in
        // place and only call notifyDataSetChanged.
        historyRecycler.setAdapter(historyAdapter);
        //2、初始化热门推荐适配器，这里是由热门推荐的keywords装载Adapter的数据
        recommendAdapter = new SearchRecommendAdapter(hotList, this);
        searchRecycler.setAdapter(recommendAdapter);
    }

    /**
     * 接收从SearchHistoryOfMore页面返回到此的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 equals SearchHistoryOfMoreActivity.REQUEST_CODE. The returned keyword is
        // put in the box without submitting it.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String keyword = data.getStringExtra(KEYWORD);
            searchView.setQuery(keyword, false);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The button beside the search box closes this screen.
            case R.id.search_btn_tv:
                finish();
                break;
            case R.id.search_clear_history_tv:
                clearHistory();
                break;
            case R.id.search_more_history_tv:
                //显示所有的搜索历史 requestCode = 1;
                SearchHistoryOfMoreActivity.startForResult(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initPage();
    }

    /**
     * 根据输入内容刷新历史记录信息（filter）
     *
     * @param newText 查询输入框输入时，实时更新查询关键词信息
     * @return 返回false，交由系统默认处理
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        // Non-empty text filters the history. An empty box restores the five newest entries.
        // Returning false leaves default handling to SearchView.
        if (!TextUtils.isEmpty(newText)) {
            //匹配关键词
            loadHistory(newText);
        } else {
            //刷新默认的数据
            refreshHistory();
        }
        return false;
    }


    /**
     * 点击键盘的确定按钮时，查询的功能会驱动触发
     *
     * @param query queryText 查询输入框的关键词
     * @return true-让系统不处理该次搜索，阻止默认行为：收键盘和更新搜索条件；false-系统处理
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        // New queries are saved once, then results open. Returning false lets SearchView also
        // apply its default submit handling.
        LogUtil.info(TAG, "--------->查询的内容：" + query);
        //查询的数据是否在搜索历史列表
        if (!hasHistory(query)) {
            //向数据库保存搜索记录
            saveHistory(query);
        }
        SearchContentActivity.start(this, query);
        return false;
    }

    /**
     * 无参跳转
     *
     * @param baseActivity activity实例
     */
    public static void start(BaseActivity baseActivity) {
        baseActivity.startActivity(new Intent(baseActivity, SearchActivity.class));
    }



    @Override
    public void onKeywordsLoaded(List<String> keywords) {
        // addAll appends, so calling this again adds keywords after the current ones rather than
        // replacing them.
        hotList.addAll(keywords);
        recommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void onKeywordsFailed() {
    }

    /**
     * 获取全部的历史记录
     *
     * @param histories 历史记录
     */
    @Override
    public void onHistoryLoaded(List<HistoryOfSearchBean> histories) {

    }

    @Override
    public void onHistoryCleared() {

    }
}
