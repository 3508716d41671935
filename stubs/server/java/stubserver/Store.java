/* Stand-in replacement of the app's backend, for runs and tests: in-memory state
 * (seed data from stubserver/seed.json, accounts, tokens, SMS codes, uploads). Not thread-safe:
 * callers hold the Store's monitor. */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {
    static final long SMS_VALID_MS = 10 * 60 * 1000L;

    static final class User {
        String id, phone, password, nickname, headUrl, openId;
        boolean member, volunteer;
        int checkIns;
        final LinkedHashSet<String> collections = new LinkedHashSet<String>();
        final LinkedHashSet<String> likes = new LinkedHashSet<String>();
        final LinkedHashSet<String> follows = new LinkedHashSet<String>();
        final List<SignUp> signUps = new ArrayList<SignUp>();
    }

    static final class SignUp {
        String applyId, matchId, remark = "";
        int status; // 0 under review, 1 accepted, 2 refused (with a remark)
        long time;
    }

    static final class Upload {
        final String type;
        final byte[] bytes;

        Upload(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    final String base;
    final JsonObject seed;
    final byte[] placeholderPng;
    final Map<String, JsonObject> blogs = new LinkedHashMap<String, JsonObject>();
    final Map<String, JsonObject> news = new LinkedHashMap<String, JsonObject>();
    final Map<String, JsonObject> routes = new LinkedHashMap<String, JsonObject>();
    final Map<String, JsonObject> matches = new LinkedHashMap<String, JsonObject>();
    final Map<String, User> usersByPhone = new LinkedHashMap<String, User>();
    final Map<String, User> tokens = new HashMap<String, User>();
    final Map<String, String> lastSms = new HashMap<String, String>();
    private final Map<String, Long> smsTime = new HashMap<String, Long>();
    final Set<String> pendingOpenIds = new HashSet<String>();
    final Map<String, Upload> uploads = new HashMap<String, Upload>();
    private final SecureRandom random = new SecureRandom();
    private int seq = 100;

    Store(String base) {
        this.base = base;
        String text = new String(resource("seed.json"), StandardCharsets.UTF_8).replace("{base}", base);
        seed = new Gson().fromJson(text, JsonObject.class);
        placeholderPng = resource("placeholder.png");
        index("blogs", blogs);
        index("news", news);
        index("routes", routes);
        index("competitions", matches);
        for (JsonObject u : list("users")) loadUser(u);
    }

    private static byte[] resource(String name) {
        InputStream in = Store.class.getResourceAsStream("/stubserver/" + name);
        if (in == null) throw new IllegalStateException("class-path resource stubserver/" + name + " not found");
        try {
            try {
                return Req.readAll(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void index(String key, Map<String, JsonObject> into) {
        for (JsonObject o : list(key)) into.put(o.get("id").getAsString(), o);
    }

    private void loadUser(JsonObject o) {
        User u = new User();
        u.id = str(o, "id");
        u.phone = str(o, "phone");
        u.password = str(o, "password");
        u.nickname = str(o, "nickname");
        u.headUrl = str(o, "headUrl");
        u.openId = o.has("openId") ? str(o, "openId") : null;
        addAll(o, "collections", u.collections);
        addAll(o, "likes", u.likes);
        addAll(o, "follows", u.follows);
        if (o.has("signUps")) for (JsonElement e : o.getAsJsonArray("signUps")) {
            JsonObject s = e.getAsJsonObject();
            SignUp su = new SignUp();
            su.applyId = str(s, "applyId");
            su.matchId = str(s, "matchId");
            su.status = s.get("status").getAsInt();
            if (s.has("remark")) su.remark = str(s, "remark");
            su.time = s.get("time").getAsLong();
            u.signUps.add(su);
        }
        usersByPhone.put(u.phone, u);
    }

    private static void addAll(JsonObject o, String key, Set<String> into) {
        if (o.has(key)) for (JsonElement e : o.getAsJsonArray(key)) into.add(e.getAsString());
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The seed array under key, as objects (live: changes stay in the store). */
    List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        JsonArray a = seed.getAsJsonArray(key);
        if (a != null) for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    /** News, newest first, that pass the filter. */
    List<JsonObject> newsWhere(NewsFilter f) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject n : news.values()) if (f.accept(n)) out.add(n);
        Collections.sort(out, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(b.get("publishTime").getAsLong(), a.get("publishTime").getAsLong());
            }
        });
        return out;
    }

    interface NewsFilter {
        boolean accept(JsonObject n);
    }

    /** The user a token belongs to; null for "", "0" or an unknown/invalidated token. */
    User user(String token) {
        return token == null ? null : tokens.get(token);
    }

    String issueToken(User u) {
        String t = hex(16);
        tokens.put(t, u);
        return t;
    }

    void dropTokens(User u) {
        tokens.values().removeAll(Collections.singleton(u));
    }

    String nextId(String prefix) {
        return prefix + (++seq);
    }

    String newSmsCode(String phone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        lastSms.put(phone, code);
        smsTime.put(phone, System.currentTimeMillis());
        System.out.println("[stubserver] SMS to " + phone + ": verification code " + code);
        return code;
    }

    /** True when code is the live code issued for phone; a matching code is used up. */
    boolean useSmsCode(String phone, String code) {
        String issued = lastSms.get(phone);
        Long at = smsTime.get(phone);
        if (issued == null || at == null || !issued.equals(code.trim())) return false;
        if (System.currentTimeMillis() - at > SMS_VALID_MS) return false;
        smsTime.remove(phone);
        return true;
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }
}
