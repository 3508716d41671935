/*
 * Drives the article, blog, knowledge and volunteer screens the way the app starts them. Each test
 * builds an activity from the intent its parent would send, taps views, and waits for the stub
 * backend's answers to show. A fresh MainActivity from JobSupport.startMain is the parent context
 * for the intents, and JobSupport.login switches a test into the signed-in state partway through.
 * Started intents are read from Robolectric's shadows and then built into real activities, so
 * extras set by the launching screen reach the next screen unchanged.
 */
package cn.ralteno.route.home;

import static cn.ralteno.route.JobSupport.fragment;
import static cn.ralteno.route.JobSupport.texts;
import static cn.ralteno.route.JobSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.JobSupport;
import cn.ralteno.route.R;
import cn.ralteno.route.activity.CourseAuthActivity;
import cn.ralteno.route.activity.InfoBrowserActivity;
import cn.ralteno.route.activity.UploadPicBrowserActivity;
import cn.ralteno.route.activity.blog.BlogDetailActivity;
import cn.ralteno.route.activity.index.MainActivity;
import cn.ralteno.route.activity.index.course.CourseFragment;
import cn.ralteno.route.activity.index.course.TeachCourseActivity;
import cn.ralteno.route.activity.index.main.RecommendFragment;
import cn.ralteno.route.activity.signup.SignUpDoorActivity;
import cn.ralteno.route.activity.login.LoginActivity;
import cn.ralteno.route.database.DatabaseHelper;
import cn.ralteno.route.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.BackendServer;

/** Articles and blogs, each from the screen that opens it. */
@RunWith(RobolectricTestRunner.class)
public class ArticlesBlogsTest {
    private MainActivity main;

    @Before
    public void setUp() {
        // Every test starts from a new main screen, which is also the context for the intents
        // built below.
        main = JobSupport.startMain();
    }

    private InfoBrowserActivity openArticle(String id) {
        // The page gets the article twice: as a URL ending in the id and as the NEWS_ID_KEY extra.
        Intent intent = new Intent(main, InfoBrowserActivity.class).putExtra("url", "http://127.0.0.1/news/0/" + id)
                .putExtra(InfoBrowserActivity.NEWS_ID_KEY, id);
        return Robolectric.buildActivity(InfoBrowserActivity.class, intent).setup().get();
    }

    private static int iconOf(ImageView view) {
        // The collect state is read as the drawable resource the icon was created from, because
        // the test can only see the view.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** As the blog list opens a blog (type "1"), or the sign-up entrance the volunteer blog ("5", "5"). */
    private BlogDetailActivity openBlog(String type, String id) {
        Intent intent = new Intent(main, BlogDetailActivity.class).putExtra(BlogDetailActivity.BLOG_TYPE, type)
                .putExtra(BlogDetailActivity.BLOG_ID, id);
        // visible() attaches the window, so lists lay out rows that findViewById and texts can
        // reach.
        return Robolectric.buildActivity(BlogDetailActivity.class, intent).setup().visible().get();
    }

    @Test
    public void collectAsksAnAnonymousUserToLogInAndTogglesForASignedInOne() {
        InfoBrowserActivity anonymous = openArticle("n2");
        anonymous.findViewById(R.id.base_web_collect_cb).performClick();
        // Without a login, the tap only launches LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(anonymous).getNextStartedActivity().getComponent().getClassName());

        JobSupport.login();
        // A new page is built after login, so it reads the collect state afresh.
        InfoBrowserActivity article = openArticle("n2");
        ImageView collect = article.findViewById(R.id.base_web_collect_cb);
        // Waits until a drawable is set and it is the uncollected icon before the first tap.
        waitFor(() -> collect.getDrawable() != null && iconOf(collect) == R.drawable.person_of_collection_default);
        collect.performClick();
        // Each tap flips the icon, first to collected and then back to the default.
        waitFor(() -> iconOf(collect) == R.drawable.person_of_collection);
        collect.performClick();
        waitFor(() -> iconOf(collect) == R.drawable.person_of_collection_default);
    }

    @Test
    public void anArticleOpenedFromTheFeedIsStoredInBrowseHistory() {
        RecyclerView feed = fragment(main, RecommendFragment.class).getView().findViewById(R.id.refresh_recycler_view);
        // Waits for the feed's first article row; its title is the entry expected in history.
        TextView title = waitFor(() -> (TextView) feed.findViewById(R.id.recommend_article_title_tv));
        // Clicks the row that holds the title, not the text view itself.
        feed.findContainingItemView(title).performClick();
        // The started intent is built into a real page, and the visit is stored once that page is
        // set up.
        Robolectric.buildActivity(InfoBrowserActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        waitFor(() -> {
            // Each poll opens a new helper to read what the page wrote, and try-with-resources
            // closes the cursor every time.
            try (Cursor c = new DatabaseHelper(main).getReadableDatabase().rawQuery("SELECT title FROM browse_history", null)) {
                return c.moveToFirst() && c.getString(0).equals(title.getText().toString());
            }
        });
    }

    @Test
    public void aBlogPageListsItsCategoriesAndArticlesAndFollows() {
        JobSupport.login();
        BlogDetailActivity blog = openBlog("1", "1");
        RecyclerView list = blog.findViewById(R.id.refresh_recycler_view);
        // The categories 动态 and 公告 appear once the blog's reply has loaded.
        waitFor(() -> texts(list).contains("动态") && texts(list).contains("公告"));
        // The blog's articles follow the header, categories and top articles, below the screen's end.
        waitFor(() -> {
            // Scrolls to the last row on each poll, because rows added by later answers lie below
            // the end of the screen.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return texts(list).contains("古道驿站新增补给点");
        });
        TextView follow = blog.findViewById(R.id.header_button_of_attention_tv);
        // The follow state is compared only as label text, so any change after the tap passes.
        String before = follow.getText().toString();
        follow.performClick();
        waitFor(() -> !follow.getText().toString().equals(before));

        // A chosen category shows its articles; its next page, which is empty, keeps them.
        list.scrollToPosition(0);
        texts(list);
        // Climbs from the matching text up to the view directly under the RecyclerView, which is
        // the row item, and clicks that.
        View notices = findText(list, "公告");
        while (!(notices.getParent() instanceof RecyclerView)) notices = (View) notices.getParent();
        notices.performClick();
        // After 公告 is chosen, the list holds that category's article and no longer the blog's
        // latest article.
        waitFor(() -> texts(list).contains("古道部分路段维护公告") && !texts(list).contains("古道驿站新增补给点"));
        // Row count before pulling up for the next page.
        int rows = list.getAdapter().getItemCount();
        JobSupport.pullUpToTheEnd(blog.findViewById(R.id.refresh_layout_view));
        // The empty next page leaves the rows exactly as they were.
        assertEquals(rows, list.getAdapter().getItemCount());
        assertTrue(texts(list).contains("古道部分路段维护公告"));
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string, returning null
     * when there is none.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theKnowledgePageListsCourseBlogsAndArticlesAndARefreshAnsweringNoneDropsThem() {
        // Kept so the test can stop it later, after which the page's requests answer with nothing.
        BackendServer own = JobSupport.newBackend();
        TeachCourseActivity course = Robolectric.buildActivity(TeachCourseActivity.class).setup().visible().get();
        RecyclerView list = course.findViewById(R.id.refresh_recycler_view);
        // The course list and the article list both come from the first answer.
        waitFor(() -> texts(list).contains("户外安全课"));
        assertTrue(texts(list).contains("古驿道的前世今生"));

        // with the backend gone, both lists answer empty
        own.stop();
        // Refresh is called directly with a null layout, in place of the pull gesture.
        fragment(course, CourseFragment.class).onRefresh(null);
        waitFor(() -> !texts(list).contains("古驿道的前世今生"));
        // Course entries go too, not only the articles.
        assertFalse(texts(list).contains("户外安全课"));
    }

    @Test
    public void theFeedsVolunteerHeaderOpensTheVolunteerBlogWithItsBar() {
        RecyclerView feed = fragment(main, RecommendFragment.class).getView().findViewById(R.id.refresh_recycler_view);
        waitFor(() -> feed.findViewById(R.id.recommend_category_name_tv));
        // Walks the feed row by row, scrolling each row into place, until some tap has started an
        // activity.
        for (int p = 0; shadowOf(main).peekNextStartedActivity() == null; p++) {
            feed.scrollToPosition(p);
            texts(feed);
            View row = feed.getLayoutManager().findViewByPosition(p);
            TextView name = row.findViewById(R.id.recommend_category_name_tv);
            // Only the row whose category name reads 驿道志愿者 is tapped.
            if (name != null && name.getText().toString().equals("驿道志愿者")) row.performClick();
        }
        BlogDetailActivity blog = Robolectric.buildActivity(BlogDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().visible().get();
        // The volunteer blog shows its auth bar, blog_detail_auth_tv.
        waitFor(() -> blog.findViewById(R.id.blog_detail_auth_tv));
    }

    @Test
    public void volunteerIdentificationAnswersAuthorisedAndNot() {
        JobSupport.login();
        // the sign-up door's 志愿者报名 tile opens the volunteer blog, with its bar
        SignUpDoorActivity door = JobSupport.openSignUpDoor(main);
        // The first tile of the sign-up door is the volunteer entry.
        door.<RecyclerView>findViewById(R.id.refresh_recycler_view).findViewHolderForAdapterPosition(0).itemView.performClick();
        BlogDetailActivity blog = Robolectric.buildActivity(BlogDetailActivity.class, shadowOf(door).getNextStartedActivity()).setup().visible().get();
        waitFor(() -> (android.view.View) blog.findViewById(R.id.blog_detail_auth_tv)).performClick();
        // The bar starts CourseAuthActivity for a result. The same intent builds both auth pages
        // below.
        Intent auth = shadowOf(blog).getNextStartedActivityForResult().intent;
        CourseAuthActivity identified = Robolectric.buildActivity(CourseAuthActivity.class, auth).setup().get();
        identified.findViewById(R.id.course_auth_btn).performClick();
        // A matching account turns the button label to 关闭.
        waitFor(() -> "关闭".equals(((Button) identified.findViewById(R.id.course_auth_btn)).getText().toString()));

        // A stored phone that is not the account's own is refused.
        PrefsUtil.putString("loginJson", PrefsUtil.getString("loginJson", "").replace("13800000000", "13900000000"));
        // Rebuilt after the login record was edited, so this page reads the changed phone.
        CourseAuthActivity refused = Robolectric.buildActivity(CourseAuthActivity.class, auth).setup().get();
        refused.findViewById(R.id.course_auth_btn).performClick();
        waitFor(() -> "认证失败！".equals(ShadowToast.getTextOfLatestToast()));
        // On refusal the button keeps its 认证 label.
        assertEquals("认证", ((Button) refused.findViewById(R.id.course_auth_btn)).getText().toString());
    }

    @Test
    public void aChosenPictureReachesTheWebFormsCallback() throws Exception {
        // Type and id "5" open the volunteer blog with its register entry.
        BlogDetailActivity blog = openBlog("5", "5");
        waitFor(() -> (android.view.View) blog.findViewById(R.id.blog_detail_register_tv)).performClick();
        UploadPicBrowserActivity form = Robolectric.buildActivity(UploadPicBrowserActivity.class,
                shadowOf(blog).getNextStartedActivity()).setup().get();
        // Waits until the form's window contains a WebView.
        WebView web = JobSupport.waitFor(() -> findWebView(form.getWindow().getDecorView()));
        // A one-slot array, so the anonymous callback can hand the chosen URIs back.
        final Uri[][] chosen = {null};
        // Calls the page's chrome client the way the WebView would when a form's file input is
        // tapped.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                chosen[0] = value;
            }
        }, null);
        // The form's chooser offers camera or album; the album is picked.
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 1 of the chooser dialog is the album.
        choices.performItemClick(null, 1, 1);
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        File picture = File.createTempFile("picked", ".png");
        // Answers the picker with a temporary file as the chosen picture.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The file URI reaches the web form's callback as the array's first element.
        assertEquals(Uri.fromFile(picture), chosen[0][0]);
    }

    /**
     * The same depth-first walk as findText, looking for the first WebView.
     */
    private static WebView findWebView(android.view.View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
