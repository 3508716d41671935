/* Stand-in replacement of the app's backend, for runs and tests: the non-JSON side —
 * placeholder images (/img/…), uploaded avatars (/upload/…), and tiny HTML pages for the web
 * views (/news/{token}/{id}, /match/{token}/{id} with a sign-up form, anything else generic). */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

final class Web {
    static final class Page {
        final int status;
        final String type;
        final byte[] body;

        Page(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private static final String[] TITLED = {"videos", "miniGames", "routes", "hotSpots", "activities"};
    private final Store s;

    Web(Store s) {
        this.s = s;
    }

    static String date(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return f.format(new Date(millis));
    }

    Page serve(Req r) {
        List<String> seg = new ArrayList<String>();
        for (String p : r.path.split("/")) if (!p.isEmpty()) seg.add(p);
        String first = seg.isEmpty() ? "" : seg.get(0);
        String last = seg.isEmpty() ? "" : seg.get(seg.size() - 1);
        if (r.method.equals("POST") && !first.equals("match")) { // an API path this server does not know
            JsonObject o = new Api.Reply(false, "接口不存在: " + r.path, new JsonPrimitive("")).toJson();
            return new Page(404, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (first.equals("img")) return new Page(200, "image/png", s.placeholderPng);
        if (first.equals("upload")) {
            Store.Upload u = seg.size() == 2 ? s.uploads.get(last) : null;
            return u == null ? html(404, "未找到", "没有这个文件。") : new Page(200, u.type, u.bytes);
        }
        if (first.equals("news") && seg.size() == 3 && s.news.containsKey(last)) return article(s.news.get(last));
        if (first.equals("match") && seg.size() == 3 && s.matches.containsKey(last)) return match(r, seg.get(1), last);
        for (String key : TITLED) {
            for (JsonObject o : s.list(key)) {
                if (Store.str(o, "id").equals(last)) {
                    String title = o.has("title") ? Store.str(o, "title") : Store.str(o, "activityName");
                    return html(200, title, esc(title) + "（测试页面）");
                }
            }
        }
        return html(200, "测试页面", "测试服务器页面：" + esc(r.path));
    }

    private Page article(JsonObject n) {
        JsonObject b = s.blogs.get(Store.str(n, "blogId"));
        StringBuilder sb = new StringBuilder();
        sb.append("<p>").append(esc(Store.str(b, "name"))).append(" · ")
                .append(date(n.get("publishTime").getAsLong())).append(" · 阅读 ").append(n.get("readNum")).append("</p>");
        sb.append("<p>").append(esc(Store.str(n, "content"))).append("</p>");
        for (String img : Store.str(n, "url").split(",")) {
            if (!img.isEmpty()) sb.append("<img src=\"").append(esc(img)).append("\" width=\"100%\">");
        }
        return html(200, Store.str(n, "title"), sb.toString());
    }

    /** Competition page; a POST to the same address signs the token's user up (status 0, under review). */
    private Page match(Req r, String token, String id) {
        JsonObject m = s.matches.get(id);
        Store.User u = s.user(token);
        String note;
        Store.SignUp mine = null;
        if (u != null) for (Store.SignUp su : u.signUps) if (su.matchId.equals(id)) mine = su;
        boolean open = m.get("matchStatus").getAsInt() == 0;
        if (r.method.equals("POST") && u != null && open && mine == null) {
            mine = new Store.SignUp();
            mine.applyId = s.nextId("ap");
            mine.matchId = id;
            mine.status = 0;
            mine.time = System.currentTimeMillis();
            u.signUps.add(mine);
        }
        if (!open) note = "报名已结束。";
        else if (u == null) note = "请先登录后报名。";
        else if (mine != null) note = mine.status == 1 ? "报名成功。" : "已提交报名，审核中。";
        else note = "<form method=\"post\"><button type=\"submit\">立即报名</button></form>";
        String body = "<p>" + esc(Store.str(m, "synopsis")) + "</p><p>地点：" + esc(Store.str(m, "place"))
                + "</p><p>费用：" + esc(Store.str(m, "matchCost")) + "</p><p>联系人：" + esc(Store.str(m, "linkman"))
                + "</p><p>" + note + "</p>";
        return html(200, Store.str(m, "matchName"), body);
    }

    static Page html(int status, String title, String bodyHtml) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + esc(title)
                + "</title></head><body><h2>" + esc(title) + "</h2>" + bodyHtml + "</body></html>";
        return new Page(status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    static String esc(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
