/*
 * Checks the home tab inside MainActivity: the 推荐 feed's banners, fast entries and news, the 关注
 * feed and its blog list, the 发现 pages, and the scan icon. Each test switches pages through the
 * main ViewPager, looks up fragments through JobSupport.fragment, and calls their refresh and
 * load-more hooks directly. An adapter observer counts onChanged calls, which shows when each
 * asynchronous answer has been applied. Stopping a new backend makes later answers come back
 * empty.
 */
package cn.ralteno.route.home;

import static cn.ralteno.route.JobSupport.fragment;
import static cn.ralteno.route.JobSupport.texts;
import static cn.ralteno.route.JobSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.ralteno.route.JobSupport;
import cn.ralteno.route.R;
import cn.ralteno.route.activity.InfoBrowserActivity;
import cn.ralteno.route.activity.PersonOfAttentionActivity;
import cn.ralteno.route.activity.PicturePreviewActivity;
import cn.ralteno.route.activity.ScanCodeActivity;
import cn.ralteno.route.activity.blog.BlogActivity;
import cn.ralteno.route.activity.index.MainActivity;
import cn.ralteno.route.activity.index.course.TeachCourseActivity;
import cn.ralteno.route.activity.index.main.PayAttentionFragment;
import cn.ralteno.route.activity.index.main.RecommendFragment;
import cn.ralteno.route.activity.index.main.ChannelFragment;
import cn.ralteno.route.activity.index.main.g.DiscoverGameFragment;
import cn.ralteno.route.activity.index.main.g.DiscoverPicFragment;
import cn.ralteno.route.activity.index.main.g.DiscoverTabFragment;
import cn.ralteno.route.activity.index.route.ServiceOfRouteActivity;
import cn.ralteno.route.activity.login.LoginActivity;
import cn.ralteno.route.activity.signup.SignUpDoorActivity;
import cn.ralteno.route.network.ApiClient;

import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The home tab from the main screen: 推荐, 关注, 发现, and the scan icon. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private MainActivity main;

    @Before
    public void setUp() {
        main = JobSupport.startMain();
    }

    /**
     * Attaches a counter to the list's adapter and returns the one-slot array, so a test can wait
     * for the nth full data change.
     */
    private static int[] changesOf(RecyclerView list) {
        final int[] changes = {0};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Only onChanged is counted, so item-range notifications leave the count as it is.
                changes[0]++;
            }
        });
        return changes;
    }

    @Test
    public void feedShowsBannersEntriesAndNewsAndKeepsOneCopyOnRefreshAndLoadMore() {
        RecommendFragment feed = fragment(main, RecommendFragment.class);
        // the home tab's pages are its own, not the activity's
        assertSame(fragment(main, ChannelFragment.class), feed.getParentFragment());
        RecyclerView list = feed.getView().findViewById(R.id.refresh_recycler_view);
        // Waits until a news row exists, by which point the banner and entries are expected as
        // well.
        waitFor(() -> list.findViewById(R.id.recommend_article_title_tv));
        assertEquals("春季古道徒步季开幕", ((TextView) list.findViewById(R.id.banner_title_tv)).getText().toString());
        assertTrue(list.findViewById(R.id.icon_iv3) != null);
        assertEquals("古道资讯", ((TextView) list.findViewById(R.id.recommend_category_name_tv)).getText().toString());
        assertEquals("春季古道徒步季开幕", ((TextView) list.findViewById(R.id.recommend_article_title_tv)).getText().toString());
        // Row count of the full first page, compared again after refresh and load-more to show
        // nothing was duplicated.
        int rows = list.getAdapter().getItemCount();

        int[] changes = changesOf(list);
        feed.onRefresh(null);
        // Waiting for the first change makes sure the refresh's answer was applied before
        // comparing counts.
        waitFor(() -> changes[0] >= 1);
        assertEquals(rows, list.getAdapter().getItemCount());

        // The seed's six groups fit on page 1, so page 2 is empty and adds no rows.
        feed.onLoadMore(null);
        waitFor(() -> changes[0] >= 2);
        // Load-more's change arrived, yet the count stays the same, so page 2 added nothing.
        assertEquals(rows, list.getAdapter().getItemCount());

        // With the backend gone, a refresh answers no banners, entries or news, and none stay.
        JobSupport.newBackend().stop();
        feed.onRefresh(null);
        waitFor(() -> changes[0] >= 3);
        // Zero rows means the earlier banners, entries and news were all cleared.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void fastEntriesOpenTheSignUpDoorTheKnowledgePageAndTheRouteServices() {
        RecyclerView list = fragment(main, RecommendFragment.class).getView().findViewById(R.id.refresh_recycler_view);
        // Waits for the third entry icon, after which all three icons can be tapped.
        waitFor(() -> list.findViewById(R.id.icon_iv3));
        list.findViewById(R.id.icon_iv).performClick();
        // The first icon opens the sign-up door, the second the knowledge page and the third the
        // route services.
        assertEquals(SignUpDoorActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        list.findViewById(R.id.icon_iv2).performClick();
        assertEquals(TeachCourseActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        list.findViewById(R.id.icon_iv3).performClick();
        assertEquals(ServiceOfRouteActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void followFeedShowsBlogsAndArticlesAndItsBlogListFollowsAfterLogin() {
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        // The follow page is the second ViewPager page.
        RecyclerView list = fragment(main, PayAttentionFragment.class).getView().findViewById(R.id.refresh_recycler_view);
        waitFor(() -> list.findViewById(R.id.pop_bubble_title_tv));
        assertEquals("古道资讯", ((TextView) list.findViewById(R.id.name_tv)).getText().toString());
        // The "more" link opens the blog list.
        list.findViewById(R.id.attention_of_recommend_more_tv).performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(BlogActivity.class.getName(), more.getComponent().getClassName());

        BlogActivity blogList = Robolectric.buildActivity(BlogActivity.class, more).setup().visible().get();
        RecyclerView blogs = blogList.findViewById(R.id.refresh_recycler_view);
        // Taps the follow button of the first blog row, which while signed out only starts
        // LoginActivity.
        waitFor(() -> blogs.getChildAt(0).<View>findViewById(R.id.blog_attention_btn)).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(blogList).getNextStartedActivity().getComponent().getClassName());

        // signed in: a tap follows the row's blog (古道资讯), 我的关注 lists it, and a second tap unfollows it
        JobSupport.login();
        blogs.getChildAt(0).findViewById(R.id.blog_attention_btn).performClick();
        // The followed state shows as the button losing its left compound drawable, and
        // unfollowing puts it back.
        waitFor(() -> ((TextView) blogs.getChildAt(0).findViewById(R.id.blog_attention_btn)).getCompoundDrawables()[0] == null);
        // A freshly built 我的关注 page lists the followed blog.
        PersonOfAttentionActivity followed = Robolectric.buildActivity(PersonOfAttentionActivity.class).setup().get();
        waitFor(() -> texts(followed.findViewById(R.id.refresh_recycler_view)).contains("古道资讯"));
        blogs.getChildAt(0).findViewById(R.id.blog_attention_btn).performClick();
        waitFor(() -> ((TextView) blogs.getChildAt(0).findViewById(R.id.blog_attention_btn)).getCompoundDrawables()[0] != null);

        // With the backend gone, a refresh answers no blogs and no articles, and none stay.
        JobSupport.newBackend().stop();
        fragment(main, PayAttentionFragment.class).onRefresh(null);
        // The empty refresh clears the list down to zero rows.
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void discoverListsVideosGamesAndPicturesAndAPictureOpensThePreviewAtItsPosition() {
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(2);
        // The discover page is the third ViewPager page. Its videos show first, and then the game
        // and picture buttons switch the list.
        DiscoverTabFragment discover = fragment(main, DiscoverTabFragment.class);
        waitFor(() -> texts(discover.getView()).contains("梅关古道航拍"));
        discover.getView().findViewById(R.id.discover_game_btn).performClick();
        waitFor(() -> texts(discover.getView()).contains("古道拼图"));
        discover.getView().findViewById(R.id.discover_pic_btn).performClick();
        waitFor(() -> texts(discover.getView()).contains("秋色古道"));

        // The picture grid is a nested recycler_view inside the page's refresh list.
        RecyclerView grid = waitFor(() -> (RecyclerView) discover.getView().findViewById(R.id.refresh_recycler_view)
                .findViewById(R.id.recycler_view));
        // Waits until the seed's three pictures are laid out.
        waitFor(() -> grid.getChildCount() == 3);
        // Tapping the second picture should open the preview at index 1.
        grid.getChildAt(1).performClick();
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(PicturePreviewActivity.class.getName(), preview.getComponent().getClassName());
        PicturePreviewActivity shown = Robolectric.buildActivity(PicturePreviewActivity.class, preview).setup().get();
        // The preview's pager starts at the tapped position.
        assertEquals(1, ((ViewPager) shown.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void aRefreshThatAnswersNoGamesOrPicturesEmptiesTheList() {
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(2);
        DiscoverTabFragment discover = fragment(main, DiscoverTabFragment.class);
        discover.getView().findViewById(R.id.discover_game_btn).performClick();
        waitFor(() -> texts(discover.getView()).contains("古道拼图"));
        // the loader's answer to a refresh (the first load is one) that lists nothing
        fragment(main, DiscoverGameFragment.class).showGames(new ArrayList<>());
        // The game shown earlier is gone rather than kept beside an empty answer.
        assertFalse(texts(discover.getView()).contains("古道拼图"));

        discover.getView().findViewById(R.id.discover_pic_btn).performClick();
        waitFor(() -> texts(discover.getView()).contains("秋色古道"));
        // The same check for pictures.
        fragment(main, DiscoverPicFragment.class).showPics(new ArrayList<>());
        assertFalse(texts(discover.getView()).contains("秋色古道"));
    }

    @Test
    public void aScannedLinkOpensTheArticlePage() {
        // Declares a camera, so the scan icon goes on to the scanner.
        shadowOf(main.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        main.findViewById(R.id.channel_qrcode_iv).performClick();
        ScanCodeActivity scan = Robolectric.buildActivity(ScanCodeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The scan page starts the zxing CaptureActivity for a result.
        Intent scanner = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());

        // A link under the app's own base URL, with an article path.
        String link = ApiClient.baseUrl + "news/0/n1";
        // Returns the link as if it had been scanned.
        shadowOf(scan).receiveResult(scanner, Activity.RESULT_OK, CaptureActivity.resultIntent(link));
        Intent article = shadowOf(scan).getNextStartedActivity();
        assertEquals(InfoBrowserActivity.class.getName(), article.getComponent().getClassName());
        // The article page receives the scanned link unchanged as its url extra.
        assertEquals(link, article.getStringExtra("url"));
    }
}
