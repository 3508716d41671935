/* Stand-in replacement of the app's backend, for runs and tests: the JSON endpoints
 * (paths, form fields and replies are listed in BackendServer's header comment). */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Api {
    /** One reply envelope: {"code":"success"|"fail","result":message,"data":payload}. */
    static final class Reply {
        final boolean ok;
        final String result;
        final JsonElement data;

        Reply(boolean ok, String result, JsonElement data) {
            this.ok = ok;
            this.result = result;
            this.data = data;
        }

        JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("code", ok ? "success" : "fail");
            o.addProperty("result", result);
            o.add("data", data);
            return o;
        }
    }

    /** Thrown by the checks below; becomes a "fail" reply with this message. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String message) {
            super(message, null, false, false);
        }
    }

    interface Endpoint {
        Reply call(Req r);
    }

    private static final String LISTED = "查询成功";
    private final Store s;
    private final Map<String, Endpoint> routes = new HashMap<String, Endpoint>();

    Api(Store store) {
        this.s = store;
        content();
        map();
        account();
        personal();
    }

    boolean has(String path) {
        return routes.containsKey(path);
    }

    Reply call(String path, Req r) {
        try {
            return routes.get(path).call(r);
        } catch (Fail f) {
            return new Reply(false, f.getMessage(), new JsonPrimitive(""));
        }
    }

    private void on(String path, Endpoint e) {
        routes.put(path, e);
    }

    // ---------------------------------------------------------------- replies and checks

    private static Reply ok(String message, JsonElement data) {
        return new Reply(true, message, data);
    }

    private static Reply text(String message) {
        return new Reply(true, message, new JsonPrimitive(message));
    }

    private static Reply list(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return ok(LISTED, a);
    }

    private static String need(Req r, String field) {
        String v = r.get(field).trim();
        if (v.isEmpty()) throw new Fail("缺少参数: " + field);
        return v;
    }

    /** The user of the token field (default "token"); fails when anonymous or logged out. */
    private Store.User login(Req r, String field) {
        Store.User u = s.user(r.get(field));
        if (u == null) throw new Fail("请先登录");
        return u;
    }

    private static void phoneOk(String phone) {
        if (!phone.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
    }

    private JsonObject blog(String id) {
        JsonObject b = s.blogs.get(id);
        if (b == null) throw new Fail("博客不存在");
        return b;
    }

    private JsonObject newsItem(String id) {
        JsonObject n = s.news.get(id);
        if (n == null) throw new Fail("文章不存在");
        return n;
    }

    private static String str(JsonObject o, String key) {
        return Store.str(o, key);
    }

    private static void bump(JsonObject o, String key, int by) {
        o.addProperty(key, o.get(key).getAsInt() + by);
    }

    // ---------------------------------------------------------------- bean builders

    /** An article in the union of the app's article beans (RecommendArticleBean, AttentionOfArticleBean, …). */
    private JsonObject article(JsonObject n) {
        JsonObject b = s.blogs.get(str(n, "blogId"));
        String urls = str(n, "url");
        JsonObject a = new JsonObject();
        a.addProperty("id", str(n, "id"));
        a.addProperty("blogId", str(n, "blogId"));
        a.addProperty("labelId", str(n, "labelId"));
        a.addProperty("blogName", str(b, "name"));
        a.addProperty("name", str(b, "name"));
        a.addProperty("authImg", str(b, "headUrl"));
        a.addProperty("blogUrl", str(b, "headUrl"));
        a.addProperty("title", str(n, "title"));
        a.addProperty("content", str(n, "content"));
        a.addProperty("url", urls);
        a.addProperty("imgUrls", urls);
        a.addProperty("img", urls.split(",")[0]);
        a.addProperty("link", s.base + "news/"); // the app appends token + "/" + id
        a.add("publishTime", n.get("publishTime"));
        a.add("createDate", n.get("publishTime"));
        a.add("readNum", n.get("readNum"));
        a.add("likeNum", n.get("likeNum"));
        a.add("like", n.get("likeNum"));
        a.add("commentNum", n.get("commentNum"));
        a.add("comment", n.get("commentNum"));
        return a;
    }

    private List<JsonElement> articles(List<JsonObject> items) {
        List<JsonElement> out = new ArrayList<JsonElement>();
        for (JsonObject n : items) out.add(article(n));
        return out;
    }

    /** BlogOfRecommendBean. */
    private JsonObject blogBrief(JsonObject b, Store.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(b, "id"));
        o.addProperty("name", str(b, "name"));
        o.addProperty("sign", str(b, "sign"));
        o.add("attentionNum", b.get("attentionNum"));
        o.addProperty("imgUrl", str(b, "headUrl"));
        o.addProperty("attention", u != null && u.follows.contains(str(b, "id")));
        return o;
    }

    private JsonObject userJson(Store.User u, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("phone", u.phone);
        o.addProperty("nickname", u.nickname);
        o.addProperty("headUrl", u.headUrl);
        o.addProperty("token", token);
        return o;
    }

    private static JsonElement copy(JsonObject o) {
        return o.deepCopy();
    }

    private List<JsonElement> copies(List<JsonObject> items) {
        List<JsonElement> out = new ArrayList<JsonElement>();
        for (JsonObject o : items) out.add(copy(o));
        return out;
    }

    // ---------------------------------------------------------------- feeds, blogs, search, discover

    private void content() {
        on("/app/getAppAbout", r -> list(copies(s.list("about"))));
        on("/app/getAppConstant", r -> ok(LISTED, copy(s.seed.getAsJsonObject("appConstant"))));
        on("/app/getLoadPageByType", r -> {
            String type = need(r, "type");
            for (JsonObject p : s.list("launchPages")) if (str(p, "type").equals(type)) return ok(LISTED, copy(p));
            throw new Fail("没有该类型的启动页");
        });
        on("/soweBanner/getSoweBannerList", r -> list(copies(s.list("banners"))));
        on("/fastEntrance/getFastEntranceList", r -> list(copies(s.list("fastEntrances"))));
        on("/fastEntrance/getSignUpEntranceList", r -> list(copies(s.list("signUpEntrances"))));
        on("/app/news/getAtlasList", r -> list(r.page(copies(s.list("atlases")), 10)));
        on("/app/news/getMiniGameList", r -> list(r.page(copies(s.list("miniGames")), 10)));
        on("/app/news/getVideoList", r -> list(r.page(copies(s.list("videos")), 10)));
        on("/vip/vipExplain", r -> ok(LISTED, s.seed.get("vipExplain")));

        // Home feed: one group per blog (id/name/type of the blog) with its 3 newest articles.
        on("/app/news/getAllNewsList", r -> {
            List<JsonElement> groups = new ArrayList<JsonElement>();
            for (final JsonObject b : s.blogs.values()) {
                List<JsonObject> items = s.newsWhere(n -> str(n, "blogId").equals(str(b, "id")));
                if (items.isEmpty()) continue;
                JsonObject g = new JsonObject();
                g.addProperty("id", str(b, "id"));
                g.addProperty("name", str(b, "name"));
                g.addProperty("type", str(b, "type"));
                JsonArray vo = new JsonArray();
                for (JsonElement a : articles(items.subList(0, Math.min(3, items.size())))) vo.add(a);
                g.add("newsVoList", vo);
                groups.add(g);
            }
            return list(r.page(groups, 10));
        });

        on("/app/news/getRecommendBlogList", r -> {
            Store.User u = s.user(r.get("token"));
            List<JsonElement> out = new ArrayList<JsonElement>();
            for (JsonObject b : s.blogs.values()) out.add(blogBrief(b, u));
            return list(r.page(out, 10));
        });

        // Articles of the blogs the user follows; all articles for anonymous users or no follows.
        on("/app/news/getRecommendNewsList", r -> {
            final Store.User u = s.user(r.get("tokenId"));
            final boolean mine = u != null && !u.follows.isEmpty();
            return list(r.page(articles(s.newsWhere(n -> !mine || u.follows.contains(str(n, "blogId")))), 10));
        });

        on("/app/news/getBlogListByThemeId", r -> {
            String theme = r.get("themeId");
            List<JsonElement> out = new ArrayList<JsonElement>();
            for (JsonObject b : s.blogs.values()) {
                if (!str(b, "themeId").equals(theme)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", str(b, "id"));
                o.addProperty("blogId", str(b, "id"));
                o.addProperty("blogName", str(b, "name"));
                o.addProperty("url", str(b, "headUrl"));
                out.add(o);
            }
            return list(r.page(out, 10));
        });
        on("/app/news/getNewsListByThemeId", r -> {
            final String theme = r.get("themeId");
            return list(r.page(articles(s.newsWhere(n -> str(s.blogs.get(str(n, "blogId")), "themeId").equals(theme))), 10));
        });

        on("/app/news/getNewsListByLabel", r -> {
            final String blogId = need(r, "blogId"), label = r.get("labelId");
            blog(blogId);
            return list(r.page(articles(s.newsWhere(n -> str(n, "blogId").equals(blogId)
                    && (label.isEmpty() || str(n, "labelId").equals(label)))), 10));
        });

        // RoutePresenter: blog header (RouteBean) with page pageNo of its articles in newsVoList.
        Endpoint blogInfo = r -> {
            final String blogId = need(r, "blogId");
            JsonObject b = blog(blogId);
            Store.User u = s.user(r.get("token"));
            JsonObject o = new JsonObject();
            o.addProperty("id", blogId);
            o.addProperty("blogName", str(b, "name"));
            o.addProperty("blogHeadUrl", str(b, "headUrl"));
            o.addProperty("blogBgImg", str(b, "bgImg"));
            o.addProperty("sign", str(b, "sign"));
            o.add("attentionNum", b.get("attentionNum"));
            o.addProperty("attention", u != null && u.follows.contains(blogId));
            JsonArray vo = new JsonArray();
            for (JsonElement a : r.page(articles(s.newsWhere(n -> str(n, "blogId").equals(blogId))), 10)) vo.add(a);
            o.add("newsVoList", vo);
            return ok(LISTED, o);
        };
        on("/app/blog/getBlogInfo", blogInfo);
        on("/app/blog/getBlogDetail", blogInfo);
        on("/app/blog/getBlogCategoryList", r -> {
            JsonObject b = blog(need(r, "blogId"));
            List<JsonElement> out = new ArrayList<JsonElement>();
            for (JsonElement e : b.getAsJsonArray("labels")) {
                JsonObject l = e.getAsJsonObject(), o = new JsonObject();
                o.addProperty("id", str(l, "id"));
                o.addProperty("name", str(l, "name"));
                o.addProperty("blogId", str(b, "id"));
                o.addProperty("createBy", "admin");
                o.addProperty("updateBy", "admin");
                o.addProperty("delFlag", "0");
                o.addProperty("remarks", "");
                o.addProperty("createDate", 1714521600000L);
                o.addProperty("updateDate", 1714521600000L);
                out.add(o);
            }
            return list(r.page(out, 10));
        });
        on("/app/blog/getTopArticleList", r -> {
            JsonObject b = blog(need(r, "blogId"));
            List<JsonElement> out = new ArrayList<JsonElement>();
            for (JsonElement e : b.getAsJsonArray("top")) {
                JsonObject n = s.news.get(e.getAsString()), o = new JsonObject();
                if (n == null) continue;
                o.addProperty("id", str(n, "id"));
                o.addProperty("title", str(n, "title"));
                o.addProperty("link", s.base + "news/"); // the app appends token + "/" + id
                out.add(o);
            }
            return list(out);
        });

        // SearchPresenter: news whose title contains the keyword (case-insensitive).
        on("/app/news/searchNews", r -> {
            final String key = r.get("title").trim().toLowerCase(Locale.ROOT);
            List<JsonElement> out = new ArrayList<JsonElement>();
            for (JsonObject n : s.newsWhere(x -> str(x, "title").toLowerCase(Locale.ROOT).contains(key))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", str(n, "id"));
                o.addProperty("title", str(n, "title"));
                o.addProperty("img", str(n, "url").split(",")[0]);
                o.addProperty("link", s.base + "news/*/" + str(n, "id")); // "*" becomes the token
                o.add("createDate", n.get("publishTime"));
                out.add(o);
            }
            return list(r.page(out, 10));
        });

        on("/activity/getActivityDateList", r -> {
            List<JsonObject> all = s.list("activities");
            Collections.sort(all, (a, b) -> Long.compare(b.get("matchBegin").getAsLong(), a.get("matchBegin").getAsLong()));
            return list(r.page(copies(all), 10));
        });
        on("/match/getMatchInfoList", r -> list(r.page(matchesWithStatus(0), 10)));
        on("/match/getMatchInfoListOverdue", r -> list(r.page(matchesWithStatus(1), 10)));
    }

    private List<JsonElement> matchesWithStatus(int status) {
        List<JsonElement> out = new ArrayList<JsonElement>();
        for (JsonObject m : s.matches.values()) if (m.get("matchStatus").getAsInt() == status) out.add(copy(m));
        return out;
    }

    // ---------------------------------------------------------------- map

    private void map() {
        on("/app/maphot/getMapListByCourierPath", r -> {
            List<JsonElement> out = new ArrayList<JsonElement>();
            for (JsonObject route : s.routes.values()) {
                JsonObject o = new JsonObject();
                o.addProperty("id", str(route, "id"));
                o.addProperty("title", str(route, "title"));
                o.addProperty("imgUrl", str(route, "imgUrl"));
                o.addProperty("link", str(route, "id")); // the app uses link as the route (courier) id
                out.add(o);
            }
            return list(r.page(out, 10));
        });
        // Route detail by id (= MapOfRouteBean.link); an empty or unknown id fails.
        on("/app/maphot/getDetailsMessage", r -> {
            JsonObject route = s.routes.get(need(r, "id"));
            if (route == null) throw new Fail("线路不存在");
            return ok(LISTED, copy(route));
        });
        on("/app/maphot/getParentsMapTypeList", r -> list(copies(s.list("hotTypes"))));
        on("/app/maphot/getMapListByCourierId", r -> {
            String courier = need(r, "courierId"), parent = r.get("parentId");
            List<JsonElement> out = new ArrayList<JsonElement>();
            for (JsonObject h : s.list("hotSpots"))
                if (str(h, "courierId").equals(courier) && (parent.isEmpty() || str(h, "parentId").equals(parent)))
                    out.add(copy(h));
            return list(r.page(out, 30));
        });
        on("/app/maphot/getPostcardTemplateByCourierId", r -> {
            String courier = r.get("courierId");
            JsonObject found = null;
            for (JsonObject t : s.list("postcardTemplates")) {
                if (str(t, "courierId").equals(courier)) found = t;
                else if (found == null && str(t, "courierId").isEmpty()) found = t;
            }
            if (found == null) throw new Fail("没有明信片模板");
            return ok(LISTED, copy(found));
        });
    }

    // ---------------------------------------------------------------- account

    private void account() {
        on("/app/user/getPhoneCode", r -> {
            String phone = need(r, "phone");
            phoneOk(phone);
            s.newSmsCode(phone);
            return text("验证码已发送");
        });
        on("/app/user/reg", r -> {
            String phone = need(r, "phone"), code = need(r, "verifyCode"), password = need(r, "password");
            phoneOk(phone);
            if (s.usersByPhone.containsKey(phone)) throw new Fail("该手机号已注册");
            if (!s.useSmsCode(phone, code)) throw new Fail("验证码错误或已过期");
            Store.User u = newUser(phone, password);
            return ok("注册成功", userJson(u, s.issueToken(u)));
        });
        on("/app/user/login", r -> {
            String phone = need(r, "phone"), password = need(r, "password");
            Store.User u = s.usersByPhone.get(phone);
            if (u == null) throw new Fail("该手机号未注册");
            if (u.password == null || !u.password.equals(password)) throw new Fail("密码错误");
            return ok("登录成功", userJson(u, s.issueToken(u)));
        });
        on("/app/user/logout", r -> {
            s.tokens.remove(r.get("token"));
            return text("已退出登录");
        });
        on("/app/user/forgetPassword", r -> {
            String phone = need(r, "phone"), code = need(r, "valifycode"), password = need(r, "newPassword");
            Store.User u = s.usersByPhone.get(phone);
            if (u == null) throw new Fail("该手机号未注册");
            if (!s.useSmsCode(phone, code)) throw new Fail("验证码错误或已过期");
            u.password = password;
            s.dropTokens(u); // signed-in devices must log in again
            return text("密码已重置，请重新登录");
        });
        on("/app/user/updatePassword", r -> {
            Store.User u = login(r, "token");
            String old = need(r, "oldPassword"), password = need(r, "newPassword");
            if (u.password == null || !u.password.equals(old)) throw new Fail("原密码错误");
            u.password = password;
            return text("密码修改成功");
        });
        // Multipart: text parts token (required) and nickname (optional), one optional file part (the avatar).
        on("/app/user/updateAppUser", r -> {
            String token = r.get("token");
            Store.User u = login(r, "token");
            String nickname = r.get("nickname").trim();
            if (!nickname.isEmpty()) u.nickname = nickname;
            if (!r.files.isEmpty()) {
                Req.FilePart f = r.files.get(0);
                if (f.bytes.length == 0) throw new Fail("上传的头像为空");
                int dot = f.fileName.lastIndexOf('.');
                String ext = dot >= 0 ? f.fileName.substring(dot).replaceAll("[^.A-Za-z0-9]", "") : "";
                String name = s.hex(8) + ext;
                s.uploads.put(name, new Store.Upload(f.contentType, f.bytes));
                u.headUrl = s.base + "upload/" + name;
            }
            return ok("资料修改成功", userJson(u, token));
        });

        // WeChat: openId already bound → signed in (isAppUser 1, userInfo with a fresh token);
        // otherwise isAppUser 0 and the openId may then be bound by updateWechatAppUserId.
        on("/app/thirdPartyLogin/getWeChatUserByOpenIdAndAccessToken", r -> {
            String openId = need(r, "openId");
            need(r, "accessToken");
            JsonObject o = new JsonObject();
            o.addProperty("openId", openId);
            Store.User u = byOpenId(openId);
            if (u != null) {
                o.addProperty("isAppUser", 1);
                o.add("userInfo", userJson(u, s.issueToken(u)));
            } else {
                s.pendingOpenIds.add(openId);
                o.addProperty("isAppUser", 0);
            }
            return ok(LISTED, o);
        });
        // Binds a looked-up openId to the phone's account (SMS code, or the password of an existing
        // account); a phone without account gets a new one (SMS code required, password optional).
        on("/app/thirdPartyLogin/updateWechatAppUserId", r -> {
            String openId = need(r, "openId"), phone = need(r, "phone");
            String code = r.get("verifyCode"), password = r.get("password");
            phoneOk(phone);
            if (!s.pendingOpenIds.contains(openId)) {
                throw new Fail(byOpenId(openId) != null ? "该微信已绑定账号，请直接微信登录" : "请先进行微信授权");
            }
            Store.User u = s.usersByPhone.get(phone);
            if (u != null) {
                if (u.openId != null && !u.openId.equals(openId)) throw new Fail("该账号已绑定其他微信");
                boolean byPassword = !password.isEmpty() && password.equals(u.password);
                if (!byPassword && !s.useSmsCode(phone, code)) throw new Fail("验证码错误或已过期");
            } else {
                if (!s.useSmsCode(phone, code)) throw new Fail("验证码错误或已过期");
                u = newUser(phone, password.isEmpty() ? null : password);
            }
            u.openId = openId;
            s.pendingOpenIds.remove(openId);
            return ok("绑定成功", userJson(u, s.issueToken(u)));
        });
    }

    private Store.User newUser(String phone, String password) {
        Store.User u = new Store.User();
        u.id = s.nextId("u");
        u.phone = phone;
        u.password = password;
        u.nickname = "用户" + phone.substring(phone.length() - 4);
        u.headUrl = s.base + "img/avatar_default.png";
        s.usersByPhone.put(phone, u);
        return u;
    }

    private Store.User byOpenId(String openId) {
        for (Store.User u : s.usersByPhone.values()) if (openId.equals(u.openId)) return u;
        return null;
    }

    // ---------------------------------------------------------------- token-bound: collect, like, follow, lists, VIP, volunteer

    private void personal() {
        on("/app/news/getNewsDetail", r -> {
            JsonObject n = newsItem(need(r, "newsId"));
            String token = r.get("token");
            Store.User u = s.user(token);
            bump(n, "readNum", 1);
            JsonObject o = new JsonObject();
            o.addProperty("collection", u != null && u.collections.contains(str(n, "id")));
            o.addProperty("like", u != null && u.likes.contains(str(n, "id")));
            o.addProperty("link", s.base + "news/" + (u == null ? "0" : token) + "/" + str(n, "id"));
            o.add("readVolume", n.get("readNum"));
            return ok(LISTED, o);
        });
        // A toggle: data (and result) contain 取消收藏 when the call removed the collection.
        on("/app/news/collectionAppNews", r -> {
            Store.User u = login(r, "token");
            String id = str(newsItem(need(r, "id")), "id");
            if (u.collections.remove(id)) return text("取消收藏成功");
            u.collections.add(id);
            return text("收藏成功");
        });
        on("/app/news/likeAppNews", r -> {
            Store.User u = login(r, "token");
            JsonObject n = newsItem(need(r, "id"));
            if (!u.likes.add(str(n, "id"))) throw new Fail("您已经点过赞了");
            bump(n, "likeNum", 1);
            return text("点赞成功");
        });
        on("/app/user/addAttention", r -> {
            Store.User u = login(r, "token");
            JsonObject b = blog(need(r, "id"));
            if (u.follows.add(str(b, "id"))) bump(b, "attentionNum", 1);
            return text("关注成功");
        });
        on("/app/user/removeAttention", r -> {
            Store.User u = login(r, "token");
            JsonObject b = blog(need(r, "id"));
            if (u.follows.remove(str(b, "id"))) bump(b, "attentionNum", -1);
            return text("已取消关注");
        });
        on("/app/user/getAttentionList", r -> {
            Store.User u = login(r, "token");
            List<JsonElement> out = new ArrayList<JsonElement>();
            for (String id : u.follows) if (s.blogs.containsKey(id)) out.add(blogBrief(s.blogs.get(id), u));
            return list(r.page(out, 10));
        });
        on("/app/news/getNewsCollectionList", r -> {
            Store.User u = login(r, "token");
            List<String> ids = new ArrayList<String>(u.collections);
            Collections.reverse(ids); // latest collected first
            List<JsonElement> out = new ArrayList<JsonElement>();
            for (String id : ids) {
                JsonObject n = s.news.get(id), o = new JsonObject();
                if (n == null) continue;
                o.addProperty("id", id);
                o.addProperty("newsId", id);
                o.addProperty("title", str(n, "title"));
                o.addProperty("imgUrl", str(n, "url").split(",")[0]);
                o.addProperty("link", s.base + "news/*/" + id);
                o.add("date", n.get("publishTime"));
                o.add("comment", n.get("commentNum"));
                o.add("like", n.get("likeNum"));
                out.add(o);
            }
            return list(r.page(out, 10));
        });
        on("/match/getMatchInfoListByUserId", r -> {
            Store.User u = login(r, "token");
            List<JsonElement> out = new ArrayList<JsonElement>();
            for (int i = u.signUps.size() - 1; i >= 0; i--) {
                Store.SignUp su = u.signUps.get(i);
                JsonObject m = s.matches.get(su.matchId);
                if (m == null) continue;
                JsonObject o = m.deepCopy();
                o.addProperty("applyId", su.applyId);
                o.addProperty("status", su.status);
                o.addProperty("phone", u.phone);
                o.addProperty("createBy", u.id);
                o.addProperty("updateBy", u.id);
                o.addProperty("createDate", Web.date(su.time));
                o.addProperty("updateDate", su.time);
                o.addProperty("delFlag", "0");
                o.addProperty("remark", su.remark);
                o.addProperty("remarks", "");
                out.add(o);
            }
            return list(r.page(out, 10));
        });
        // Membership: 1 = member (only through BackendServer.makeMember), 4 = not a member, may join via link.
        on("/vip/vipStatus", r -> {
            Store.User u = login(r, "token");
            JsonObject o = new JsonObject();
            o.addProperty("status", u.member ? 1 : 4);
            o.addProperty("link", str(s.seed, "vipJoinLink"));
            return ok(LISTED, o);
        });
        // data is a decimal integer: 1 = identified (the phone is the account's own), 0 = refused.
        on("/volunteer/identification", r -> {
            Store.User u = login(r, "token");
            if (!u.phone.equals(r.get("phone").trim())) return ok("手机号与账号不符，认证失败", new JsonPrimitive(0));
            u.volunteer = true;
            return ok("认证成功", new JsonPrimitive(1));
        });
        on("/volunteer/volunteerSignIn", r -> {
            Store.User u = login(r, "token");
            String[] ll = need(r, "locate").split(",");
            try {
                if (ll.length != 2 || Double.isNaN(Double.parseDouble(ll[0]) + Double.parseDouble(ll[1])))
                    throw new NumberFormatException();
            } catch (NumberFormatException e) {
                throw new Fail("定位信息无效");
            }
            if (!u.volunteer) throw new Fail("请先完成志愿者认证");
            u.checkIns++;
            return text("签到成功，累计签到" + u.checkIns + "次");
        });
    }
}
