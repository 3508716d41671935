/* Stand-in replacement of the app's backend server, for runs and tests (JDK HttpServer + Gson).
 *
 * Every JSON reply: HTTP 200, {"code":"success"|"fail","result":<message>,"data":<payload>}.
 * Requests: POST application/x-www-form-urlencoded (query-string fields are read too), except
 * the multipart /app/user/updateAppUser. Paging: pageNo is 1-based, pageSize defaults to 10;
 * a page past the end is []. token "0" / "" = anonymous. Data is seeded from stubserver/seed.json.
 *
 * Paths chosen for the two presenters missing in the app (the recreated classes must use these):
 *   RoutePresenter.loadBlogInfo   POST /app/blog/getBlogInfo     token|0, blogId, type, pageNo[, pageSize=10]
 *                                 -> RouteBean {id, blogName, blogHeadUrl, blogBgImg, sign, attentionNum,
 *                                    attention, newsVoList:[AttentionOfArticleBean] = page pageNo of the
 *                                    blog's articles ([] past the end: the presenter's "no more data")}
 *   RoutePresenter.loadBlogDetail POST /app/blog/getBlogDetail   same fields and reply as getBlogInfo
 *   RoutePresenter.loadCategories POST /app/blog/getBlogCategoryList blogId[, pageNo, pageSize]
 *                                 -> [RouteOfCategoryBean {id (= labelId), name, blogId, createDate, …}]
 *   RoutePresenter.loadTopArticles POST /app/blog/getTopArticleList blogId
 *                                 -> [BlogDetailTopArticleBean {id, title, link}] (link + token + "/" + id opens it)
 *   SearchPresenter.search        POST /app/news/searchNews title, pageNo, pageSize
 *                                 -> [SearchContentBean {id, title, img, link ("*" = token), createDate}]
 *
 * Fields chosen where the app's caller is missing:
 *   /app/user/login {phone, password} -> user {id, phone, nickname, headUrl, token}
 *   /app/user/updatePassword {token, oldPassword, newPassword} -> data: message string
 *   /app/user/updateAppUser multipart: text parts token, nickname (optional); one file part (avatar,
 *       any part name) -> user JSON; the avatar is served at headUrl (baseUrl + "upload/…")
 *   /app/user/getAttentionList, /app/news/getNewsCollectionList, /match/getMatchInfoListByUserId
 *       {token, pageNo, pageSize}
 *   /app/thirdPartyLogin/getWeChatUserByOpenIdAndAccessToken {openId, accessToken}
 *       -> QuickLoginBean {isAppUser: 1 + userInfo (user JSON with a new token) | 0, openId}
 *   /app/thirdPartyLogin/updateWechatAppUserId {openId (looked up before), phone, verifyCode
 *       [, password]} -> user JSON; binds to the phone's account (SMS code or its password) or
 *       creates one (SMS code)
 *   /app/getLoadPageByType {type} -> LaunchBean {id, type, title, imgUrl, link, duration}
 *   /app/maphot/getPostcardTemplateByCourierId {courierId} -> TemplatePicBean {id, courierId, title, imgUrl}
 *
 * Other endpoints, as the app sends them (see network.md §2): /app/getAppAbout, /app/getAppConstant,
 * /soweBanner/getSoweBannerList, /fastEntrance/getFastEntranceList, /fastEntrance/getSignUpEntranceList,
 * /app/news/{getAllNewsList, getRecommendBlogList, getRecommendNewsList (tokenId), getAtlasList,
 * getMiniGameList, getVideoList, getBlogListByThemeId, getNewsListByThemeId, getNewsListByLabel,
 * getNewsDetail, collectionAppNews (toggle; data has 取消收藏 when removed), likeAppNews},
 * /activity/getActivityDateList, /match/getMatchInfoList, /match/getMatchInfoListOverdue,
 * /app/maphot/{getMapListByCourierPath, getMapListByCourierId, getDetailsMessage (id),
 * getParentsMapTypeList}, /app/user/{getPhoneCode, reg (verifyCode), forgetPassword (valifycode),
 * logout, addAttention, removeAttention}, /vip/vipStatus (1 member, 4 may join), /vip/vipExplain,
 * /volunteer/identification (data 1|0), /volunteer/volunteerSignIn (locate "lat,lng").
 * GET: /img/* placeholder PNG, /upload/* avatars, HTML for /news/{token}/{id}, /match/{token}/{id}, others.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {
    private final HttpServer http;
    private final ExecutorService pool;
    private final String baseUrl;
    private final Store store;
    private final Api api;
    private final Web web;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        store = new Store(baseUrl);
        api = new Api(store);
        web = new Web(store);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on 127.0.0.1 with a free port. */
    public static BackendServer start() {
        return start(0);
    }

    /** Starts on 127.0.0.1:port (0 = a free port). */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stand-in server", e);
        }
    }

    /** e.g. "http://127.0.0.1:PORT/", ending in '/'. */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Test hook: the last SMS code issued for phone (null if none). */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.lastSms.get(phone);
        }
    }

    /** Test hook: makes the account of phone a member (/vip/vipStatus then answers status 1). */
    public void makeMember(String phone) {
        synchronized (store) {
            Store.User u = store.usersByPhone.get(phone);
            if (u == null) throw new IllegalArgumentException("no account for " + phone);
            u.member = true;
        }
    }

    /** Test hook: the seed list under key (e.g. "hotTypes") answers empty from now on. */
    public void emptyList(String key) {
        synchronized (store) {
            store.seed.add(key, new JsonArray());
        }
    }

    private void handle(HttpExchange ex) {
        try {
            Req r = Req.read(ex);
            if (api.has(r.path)) {
                Api.Reply reply;
                synchronized (store) {
                    reply = api.call(r.path, r);
                }
                System.out.println("[stubserver] " + r.method + " " + r.path + " " + r.fields.keySet()
                        + " -> " + (reply.ok ? "success" : "fail") + " " + reply.result);
                send(ex, 200, "application/json; charset=utf-8",
                        reply.toJson().toString().getBytes(StandardCharsets.UTF_8));
            } else {
                Web.Page p;
                synchronized (store) {
                    p = web.serve(r);
                }
                send(ex, p.status, p.type, p.body);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                send(ex, 500, "application/json; charset=utf-8",
                        "{\"code\":\"fail\",\"result\":\"服务器内部错误\",\"data\":\"\"}".getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // the client has gone
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equalsIgnoreCase("HEAD");
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    /** Runs the server alone: optional argument = port (default: a free one). */
    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in backend listening at " + server.baseUrl());
        System.out.println("Seeded account: 13800000000 / 123456. Stop with Ctrl+C.");
    }
}
