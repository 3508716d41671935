/*
 * Runs each DAO against a real DatabaseHelper database under Robolectric and reads back what it
 * wrote. Repeated inserts must stay single rows, browse history must come back newest first, and
 * the search query must order its matches. Duplicates and ordering are checked through raw SQL
 * counts and queries. Cursors left open are found through Robolectric's close-guard errors, so a
 * DAO that forgets to close one fails the test.
 */
package cn.ralteno.route.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.ralteno.route.bean.AppConstantBean;
import cn.ralteno.route.bean.BlogCategoryBean;
import cn.ralteno.route.bean.BrowseHistoryBean;
import cn.ralteno.route.bean.RecordTrackBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

/** What the screens store in the app's SQLite tables, they read back. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseStoresTest {

    /**
     * The writable database, opened again before every test by openDatabase.
     */
    private SQLiteDatabase db;

    @Before
    public void openDatabase() {
        db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    @Test
    public void appConstantsReadBackNewestSnapshot() {
        // With an empty table, getLatest returns null rather than a blank bean.
        assertNull(AppConstantDao.getLatest(db));
        AppConstantDao.insertIfNotExists(db, constants("intro one"));
        // The same snapshot a second time, which the row count below shows is not added.
        AppConstantDao.insertIfNotExists(db, constants("intro one"));
        assertEquals(1, count(AppConstantDao.AppConstantColumns.TABLE_NAME));
        AppConstantBean latest = AppConstantDao.getLatest(db);
        assertEquals("intro one", latest.getMapIntro());
        assertEquals("http://sign.up/", latest.getSignUpCourse());
        assertEquals("2", latest.getPostId());
        // Zero means the DAO closed every cursor it opened during the inserts and reads above.
        assertEquals(0, openCursors());
    }

    @Test
    public void blogCategoryIsStoredOnce() {
        BlogCategoryDao.insertIfNotExists(db, new BlogCategoryBean("b1", "Trails"));
        BlogCategoryDao.insertIfNotExists(db, new BlogCategoryBean("b1", "Trails"));
        assertEquals(1, count(BlogCategoryDao.BlogCategoryColumns.TABLE_NAME));
        assertEquals(0, openCursors());
    }

    @Test
    public void browseHistoryKeepsOneRowPerArticleNewestFirst() throws InterruptedException {
        // the article seen again is the older one; what counts is when it was seen (the DAO reads the real clock)
        BrowseHistoryDao.upsert(db, new BrowseHistoryBean("n1", "First", "http://a/1", "img", 100L, 1, 2));
        // Sleeps so the real-clock times of the three upserts differ. Without the gaps, two visits
        // could share a time and the order checked below would be undefined.
        Thread.sleep(5);
        BrowseHistoryDao.upsert(db, new BrowseHistoryBean("n2", "Second", "http://a/2", "img", 200L, 0, 0));
        Thread.sleep(5);
        BrowseHistoryDao.upsert(db, new BrowseHistoryBean("n1", "First", "http://a/1", "img", 100L, 1, 2));
        assertEquals(0, openCursors());
        Cursor cursor = db.rawQuery(BrowseHistoryDao.buildSelectAllQuery(), null);
        // Two rows, not three, because the second n1 upsert replaced its row instead of adding
        // one.
        assertEquals(2, cursor.getCount());
        cursor.moveToFirst();
        // n1 comes first because its last visit is the newest, even though its own time field
        // (100) is older than n2's (200).
        assertEquals("n1", cursor.getString(0));
        assertEquals("First", cursor.getString(1));
        cursor.close();
    }

    @Test
    public void recordedWalkIsSavedOnce() {
        RecordTrackBean walk = new RecordTrackBean();
        walk.setTime(65000L);
        walk.setDistance("1234.5");
        walk.setNameOfRoute("Route A");
        walk.setPathOfImg("a.png");
        walk.setCreateTime(10L);
        RecordTrackDao.insertIfNotExists(db, walk);
        RecordTrackDao.insertIfNotExists(db, walk);
        Cursor cursor = RecordTrackDao.queryAll(db);
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("Route A", cursor.getString(cursor.getColumnIndex(RecordTrackDao.RecordTrackColumns.NAME_OF_ROUTE)));
        assertEquals("1234.5", cursor.getString(cursor.getColumnIndex(RecordTrackDao.RecordTrackColumns.DISTANCE)));
        cursor.close();
        assertEquals(0, openCursors());
    }

    @Test
    public void searchHistoryQueryFindsKeywordsNewestFirst() {
        // Rows are inserted by raw SQL with explicit created values 1, 2 and 3, so the order does
        // not depend on the clock.
        db.execSQL("INSERT INTO search_history (keyword, created) VALUES (?, ?)", new Object[]{"古道", 1L});
        db.execSQL("INSERT INTO search_history (keyword, created) VALUES (?, ?)", new Object[]{"古道徒步", 2L});
        db.execSQL("INSERT INTO search_history (keyword, created) VALUES (?, ?)", new Object[]{"it's", 3L});
        Cursor cursor = db.rawQuery(SearchHistoryDao.buildSearchQuery("古道"), null);
        // "古道" matches both keywords that contain it, and the one with created 2 comes first.
        assertEquals(2, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("古道徒步", cursor.getString(0));
        cursor.close();
        // A keyword with an apostrophe must still build a valid query that matches only its own
        // row.
        cursor = db.rawQuery(SearchHistoryDao.buildSearchQuery("it's"), null);
        assertEquals(1, cursor.getCount());
        cursor.close();
    }

    /**
     * Builds a snapshot with fixed fields, so only mapIntro differs between calls.
     */
    private AppConstantBean constants(String mapIntro) {
        AppConstantBean bean = new AppConstantBean();
        bean.setGuideEmergency("e");
        bean.setGroupTourId("g");
        bean.setGuideSupervise("s");
        bean.setFootId("f");
        bean.setGuideId("i");
        bean.setPostId("2");
        bean.setMapIntro(mapIntro);
        bean.setSignUpCourse("http://sign.up/");
        return bean;
    }

    /** The cursors opened and not yet closed. */
    private static long openCursors() {
        // Counts close-guard errors whose message mentions Cursor. A null message becomes "null"
        // through String.valueOf and is not counted.
        return ShadowCloseGuard.getErrors().stream().filter(e -> String.valueOf(e.getMessage()).contains("Cursor")).count();
    }

    private int count(String table) {
        // The table name is joined into the SQL text, and callers pass only the DAO column
        // constants.
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + table, null);
        cursor.moveToFirst();
        int n = cursor.getInt(0);
        cursor.close();
        return n;
    }
}
