/*
 * Robolectric tests that drive the search flow from the home screen. setUp starts MainActivity
 * through JobSupport, clicks its search icon and builds the SearchActivity from the intent that
 * click recorded, and every test then works on that one search screen. searchFor submits a keyword
 * and hands back the intent the submit recorded; history reads the history list as one
 * newline-joined string. Robolectric only records started activities, so each test builds any
 * follow-on screen (results, full history) itself from a captured intent.
 */
package cn.ralteno.route.home;

import static cn.ralteno.route.JobSupport.texts;
import static cn.ralteno.route.JobSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.JobSupport;
import cn.ralteno.route.R;
import cn.ralteno.route.activity.SearchActivity;
import cn.ralteno.route.activity.SearchHistoryOfMoreActivity;
import cn.ralteno.route.activity.index.MainActivity;
import cn.ralteno.route.activity.search.SearchContentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Search from the home tab's search icon: history, results, the full history, clearing. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Built anew in setUp before each test; the exact history assertions below show each test
     * starts with an empty history.
     */
    private SearchActivity search;

    @Before
    public void setUp() {
        MainActivity main = JobSupport.startMain();
        // The click only records the SearchActivity intent on MainActivity's shadow; nothing is
        // launched until the next line builds it.
        main.findViewById(R.id.channel_search_iv).performClick();
        // setup() runs the activity through create, start and resume, so its views exist when the
        // tests look them up.
        search = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * setQuery with submit true fires the search view's submit handling, which stores the keyword
     * and starts the results screen. The returned intent is taken off the shadow's queue, so
     * successive calls each get their own; it is null when the submit started nothing.
     */
    private Intent searchFor(String keyword) {
        ((SearchView) search.findViewById(R.id.search_content_sv)).setQuery(keyword, true);
        return shadowOf(search).getNextStartedActivity();
    }

    private String history() {
        // The list is drawn on the next frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        StringBuilder out = new StringBuilder();
        // Each text is followed by a newline: entries "a" and "b" give "a\nb\n", and an empty list
        // gives "".
        for (String text : texts(search.findViewById(R.id.recycler_view))) out.append(text).append('\n');
        return out.toString();
    }

    @Test
    public void aSearchStoresItsKeywordAndShowsTheResultsPageByPage() {
        // The results intent is kept so the results screen can be built from it and receive the
        // keyword.
        Intent results = searchFor("古");
        assertEquals("古\n", history());
        SearchContentActivity content = Robolectric.buildActivity(SearchContentActivity.class, results).setup().get();
        RecyclerView list = content.findViewById(R.id.refresh_recycler_view);
        // The first page arrives asynchronously, so the test waits until the adapter holds exactly
        // 10 items.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Only the rows currently attached to the RecyclerView are checked, not every adapter
        // item.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.recommend_article_title_tv);
            // The title is passed as the failure message, so a failing row shows its text.
            assertTrue(title.getText().toString(), title.getText().toString().contains("古"));
        }
        // The load-more handler is called directly rather than by scrolling, with null for its
        // argument.
        content.onLoadMore(null);
        // The second page adds exactly one result, giving 11 in all.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void typingFiltersTheHistoryAndClearingEmptiesIt() {
        searchFor("梅关");
        searchFor("徒步");
        // Newest first: the keyword searched second is listed first.
        assertEquals("徒步\n梅关\n", history());
        ((SearchView) search.findViewById(R.id.search_content_sv)).setQuery("梅", false);
        assertEquals("梅关\n", history());
        search.findViewById(R.id.search_clear_history_tv).performClick();
        assertEquals("", history());
    }

    @Test
    public void aKeywordPickedInTheFullHistoryFillsTheSearchField() {
        searchFor("驿站");
        search.findViewById(R.id.search_more_history_tv).performClick();
        // The full history is opened for a result, so the intent is read from the for-result
        // queue, and it is kept so receiveResult can match it.
        Intent more = shadowOf(search).getNextStartedActivityForResult().intent;
        SearchHistoryOfMoreActivity all = Robolectric.buildActivity(SearchHistoryOfMoreActivity.class, more).setup().get();
        RecyclerView rows = all.findViewById(R.id.recycler_view);
        // Row 0 is the only keyword stored in this test.
        rows.getChildAt(0).performClick();
        // Robolectric does not return results between activities itself, so the picked keyword is
        // handed back by hand; this reaches the search screen's result handling.
        shadowOf(search).receiveResult(more, shadowOf(all).getResultCode(), shadowOf(all).getResultIntent());
        assertEquals("驿站", ((SearchView) search.findViewById(R.id.search_content_sv)).getQuery().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(all).getResultCode());
    }
}
