package cn.ralteno.route.activity.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.ralteno.route.R;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RefreshListActivityTest {

    /** Two pages of rows, then an empty page. */
    public static class PagedScreen extends RefreshListActivity {
        final List<Integer> requestedPages = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.common_refresh_list);
            initPage();
        }

        @Override
        public void refreshData() {
            requestedPages.add(pageNo);
        }

        @Override
        public void loadMore() {
            requestedPages.add(pageNo);
            if (pageNo > 2) {
                finishLoadingNoMoreData();
            } else {
                finishLoading();
            }
        }
    }

    private static void loadMoreAndSettle(PagedScreen screen) {
        screen.refreshLayout.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void pagesUntilAnEmptyPage() {
        PagedScreen screen = Robolectric.buildActivity(PagedScreen.class).setup().get();
        for (int i = 0; i < 4; i++) {
            loadMoreAndSettle(screen);
        }
        // Page 3 came back empty, so the list asks for no page after it.
        assertEquals(Arrays.asList(2, 3), screen.requestedPages);
    }
}
