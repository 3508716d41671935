package cn.ralteno.route.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.collection.ArrayMap;

import cn.ralteno.route.JobSupport;
import cn.ralteno.route.activity.CompetitionContract;
import cn.ralteno.route.activity.ProfileContract;
import cn.ralteno.route.activity.index.route.RouteContract;
import cn.ralteno.route.activity.login.LoginContract;
import cn.ralteno.route.activity.register.RegisterContract;
import cn.ralteno.route.activity.search.SearchContract;
import cn.ralteno.route.bean.BlogDetailTopArticleBean;
import cn.ralteno.route.bean.ListOfCompetitionBean;
import cn.ralteno.route.bean.RouteBean;
import cn.ralteno.route.bean.RouteOfCategoryBean;
import cn.ralteno.route.bean.SearchContentBean;
import cn.ralteno.route.bean.UserBean;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;

/** Request classes against the stand-in backend, through the callbacks their screens implement. */
@RunWith(RobolectricTestRunner.class)
public class RequestsTest {
    private BackendServer server;
    private final View view = new View();

    @Before
    public void setUp() {
        server = JobSupport.newBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loginStoresTheUser() {
        new LoginRequest(view).handle(map("phone", "13800000000", "password", "123456"));
        UserBean user = (UserBean) view.await("onLoginSuccess");
        assertEquals("13800000000", user.getPhone());
        assertEquals(user.getToken(), UserBean.newInstance().getToken());
        UserBean.newInstance().clear();
        assertEquals(null, UserBean.newInstance());
    }

    @Test
    public void failureReachesTheView() {
        new LoginRequest(view).handle(map("phone", "13800000000", "password", "wrong"));
        assertEquals("密码错误", view.await("onLoginFailed"));
    }

    @Test
    public void registerAfterSmsCodeGivesTheNewUser() {
        RegisterRequest request = new RegisterRequest(view, view);
        request.sendAuthCode(map("phone", "13900000001"));
        view.await("onAuthCodeSent");
        request.register(map("phone", "13900000001", "verifyCode", server.lastSmsCode("13900000001"), "password", "abc123"));
        assertEquals("13900000001", ((UserBean) view.await("onRegisterSuccess")).getPhone());
    }

    @Test
    public void searchPagesEndWithAnEmptyPage() {
        SearchPresenter presenter = new SearchPresenter(view);
        presenter.search(map("keyword", "线路", "pageNo", "1", "pageSize", "10"));
        assertEquals(2, ((List<?>) view.await("showResults")).size());
        presenter.search(map("keyword", "线路", "pageNo", "2", "pageSize", "10"));
        assertTrue(((List<?>) view.await("showResults")).isEmpty());
    }

    @Test
    public void collectTwiceUncollects() {
        new LoginRequest(view).handle(map("phone", "13800000000", "password", "123456"));
        String token = ((UserBean) view.await("onLoginSuccess")).getToken();
        CollectLikeLoader loader = new CollectLikeLoader(view, view);
        loader.collectArticle(map("token", token, "id", "n2"));
        view.await("onCollectSuccess");
        loader.collectArticle(map("token", token, "id", "n2"));
        view.await("onCancelCollectSuccess");
    }

    @Test
    public void overdueCompetitionsComeFromTheirOwnList() {
        new CompetitionLoader(view, view).loadMoreCompetitions(map("pageNo", "1", "pageSize", "10"));
        List<?> list = (List<?>) view.await("showMoreCompetitions");
        assertFalse(list.isEmpty());
        for (Object item : list) assertEquals(1, ((ListOfCompetitionBean) item).getMatchStatus());
    }

    @Test
    public void blogPageLoadsInfoCategoriesAndTopArticles() {
        RoutePresenter presenter = new RoutePresenter(view, view, view);
        presenter.loadBlogInfo(map("token", "0", "blogId", "3", "type", "0", "pageNo", "1"));
        RouteBean route = (RouteBean) view.await("showRouteInfo");
        assertEquals("3", route.getId());
        assertFalse(route.getNewsVoList().isEmpty());
        presenter.loadCategories(map("blogId", "3", "pageNo", "1", "pageSize", "10"));
        assertEquals(2, ((List<?>) view.await("addCategories")).size());
        presenter.loadTopArticles(map("blogId", "3"));
        assertEquals(2, ((List<?>) view.await("onTopArticlesLoaded")).size());
    }

    private static ArrayMap<String, String> map(String... keysAndValues) {
        ArrayMap<String, String> map = new ArrayMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put(keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    /** Records the last callback; await runs the main looper until one arrives and returns its value. */
    private static class View implements LoginContract.LoginResultCallback, RegisterContract.SendCodeView,
            RegisterContract.RegisterView, SearchContract.SearchView2, ProfileContract.StatusView,
            ProfileContract.StepView, CompetitionContract.ListCallback, CompetitionContract.CompetitionView,
            RouteContract.RouteView, RouteContract.CategoryView, RouteContract.TopArticleView {
        private volatile String call;
        private volatile Object value;

        Object await(String expected) {
            JobSupport.waitFor(() -> call != null, 0);
            assertEquals(expected, call);
            call = null;
            return value;
        }

        private void on(String name, Object data) {
            value = data;
            call = name;
        }

        public void onLoginSuccess(String result, UserBean userBean) { on("onLoginSuccess", userBean); }
        public void onLoginFailed(String result) { on("onLoginFailed", result); }
        public void onAuthCodeSent() { on("onAuthCodeSent", null); }
        public void onAuthCodeFailed() { on("onAuthCodeFailed", null); }
        public void onRegisterSuccess(UserBean userBean) { on("onRegisterSuccess", userBean); }
        public void onRegisterFailed() { on("onRegisterFailed", null); }
        public void showResults(List<SearchContentBean> beanList) { on("showResults", beanList); }
        public void onSearchFailed() { on("onSearchFailed", null); }
        public void onCollectSuccess() { on("onCollectSuccess", null); }
        public void onCancelCollectSuccess() { on("onCancelCollectSuccess", null); }
        public void onCollectFailed() { on("onCollectFailed", null); }
        public void onAlreadyCollected() { on("onAlreadyCollected", null); }
        public void onNotCollected() { on("onNotCollected", null); }
        public void onStatusFailed() { on("onStatusFailed", null); }
        public void showCompetitions(List<ListOfCompetitionBean> list) { on("showCompetitions", list); }
        public void onCompetitionsEnd() { on("onCompetitionsEnd", null); }
        public void showMoreCompetitions(List<ListOfCompetitionBean> list) { on("showMoreCompetitions", list); }
        public void onCompetitionsFailed() { on("onCompetitionsFailed", null); }
        public void showRouteInfo(RouteBean bean) { on("showRouteInfo", bean); }
        public void onRouteRefreshed() { on("onRouteRefreshed", null); }
        public void addCategories(List<RouteOfCategoryBean> data) { on("addCategories", data); }
        public void onCategoriesEmpty() { on("onCategoriesEmpty", null); }
        public void onTopArticlesLoaded(List<BlogDetailTopArticleBean> data) { on("onTopArticlesLoaded", data); }
        public void onTopArticlesEmpty() { on("onTopArticlesEmpty", null); }
    }
}
