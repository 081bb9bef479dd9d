// Stand-in for the app's own server, which can't be had: the JDK's HttpServer on 127.0.0.1 that serves
// the contract's endpoints (config, register, login, today's tasks, task result as form posts; balance,
// withdraw, history, team, notifications as JSON posts) from in-memory users, counters and histories.
// Settings are system properties (see set(..) calls); the port comes from PNCHH_SERVER, else 8765.
package com.welvivo.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StubServer {
    private static final String[] KINDS = {"video", "click", "install"};
    private static final String[] TITLES = {"Video task", "Click task", "Install task"};
    private final List<User> users = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private HttpServer http;
    private String base = "/";

    private static class User {
        String id, name, mobile, password, imei, code, parent, token, deviceKey;
        BigDecimal balance = BigDecimal.ZERO;
        final List<Map<String, Object>> history = new ArrayList<>(), notices = new ArrayList<>();
        LocalDate date;
        int[] done;
        BigDecimal earned;
        String mode;

        void today() {
            if (!LocalDate.now().equals(date)) {
                date = LocalDate.now();
                done = new int[3];
                earned = BigDecimal.ZERO;
                mode = null;
            }
        }
    }

    private static String set(String name, String def) {
        return System.getProperty(name, def);
    }

    public static StubServer start() throws IOException {
        StubServer s = new StubServer();
        int port = 8765;
        String env = System.getenv("PNCHH_SERVER");
        if (env != null && !env.isEmpty()) {
            URI uri = URI.create(env);
            if (uri.getPort() > 0) port = uri.getPort();
            if (uri.getPath() != null && !uri.getPath().isEmpty()) s.base = uri.getPath().endsWith("/") ? uri.getPath() : uri.getPath() + "/";
        }
        User admin = s.newUser(set("stub.admin.name", "Admin"), set("stub.admin.mobile", "9000000000"),
                set("stub.admin.password", "admin"), "", null);
        admin.code = set("stub.admin.code", "PINCH100");
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start();
        System.out.println("Stub server on http://127.0.0.1:" + s.http.getAddress().getPort() + s.base);
        Thread.currentThread().join();
    }

    private User newUser(String name, String mobile, String password, String imei, String parent) {
        User u = new User();
        u.id = String.valueOf(users.size() + 1);
        u.name = name;
        u.mobile = mobile;
        u.password = password;
        u.imei = imei;
        u.parent = parent;
        String letters = name.replaceAll("[^A-Za-z]", "").toUpperCase();
        String stem = letters.isEmpty() ? "USER" : letters.substring(0, Math.min(6, letters.length()));
        do {
            u.code = stem + (1000 + random.nextInt(9000));
        } while (byCode(u.code) != null);
        users.add(u);
        return u;
    }

    private User byCode(String code) {
        for (User u : users) if (u.code.equalsIgnoreCase(code)) return u;
        return null;
    }

    private User find(String field, String value) {
        if (value == null || value.isEmpty()) return null;
        for (User u : users) {
            String v = field.equals("mobile") ? u.mobile : field.equals("imei") ? u.imei : u.token;
            if (value.equals(v)) return u;
        }
        return null;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String money(BigDecimal b) {
        return b.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static void notice(User u, String title, String message) {
        u.notices.add(map("title", title, "message", message));
    }

    /** The `Precise` header: de-interleaved from the random key, AES/ECB/PKCS5Padding, Base64; null if bad. */
    private static String precise(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Precise");
        if (h == null) return null;
        int r = Integer.parseInt(set("stub.key.length", "62"));
        StringBuilder c = new StringBuilder();
        for (int i = 0; i < Math.min(h.length(), 2 * r); i += 2) c.append(h.charAt(i));
        if (h.length() > 2 * r) c.append(h.substring(2 * r));
        try {
            Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            byte[] key = set("stub.cipher.key", "Pn7hQx2LwV9sKd4R").getBytes(StandardCharsets.UTF_8);
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            return new String(aes.doFinal(Base64.getDecoder().decode(c.toString())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> f = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            f.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return f;
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            String name = path.startsWith(base) ? path.substring(base.length()) : "";
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, Object> answer;
            synchronized (this) {
                answer = switch (name) {
                    case "cvmnfbufhsgfjhsgjdshkjdf" -> map("Banner", set("stub.banner", "ca-app-pub-stand-in/banner"),
                            "Native", set("stub.native", "ca-app-pub-stand-in/native"),
                            "Interstial", set("stub.interstitial", "ca-app-pub-stand-in/interstitial"),
                            "subscribe", set("stub.subscribe", "https://example.org/subscribe"),
                            "JoinTelegram", set("stub.telegram", "https://example.org/telegram"),
                            "Privacy", set("stub.privacy", "https://example.org/privacy"));
                    case "dfhjfdfgjghjgdshghbdsvhgssd" -> register(form(body), precise(ex));
                    case "fhfjuyebffbdygfhdbjfr" -> login(form(body), precise(ex));
                    case "bmnfbvuydfghfdbngfdfd" -> pinch(form(body), precise(ex));
                    case "nbcgvydfgfehjfgjkdf" -> taskResult(form(body), precise(ex));
                    case "balance", "withdraw", "history", "team", "notifications" -> account(name, body);
                    default -> null;
                };
            }
            if (answer == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
        }
    }

    private boolean appToken(Map<String, String> f) {
        return set("stub.app.token", "pnchh-app-token-2019").equals(f.get("app_token"));
    }

    private Map<String, Object> register(Map<String, String> f, String precise) {
        String mobile = f.getOrDefault("user_mobile", ""), imei = f.getOrDefault("user_imei", "");
        if (!appToken(f) || mobile.isEmpty() || !mobile.equals(precise)) return map("Tip", "1", "Quote", "Invalid request");
        User parent = byCode(f.getOrDefault("ref_code", ""));
        if (parent == null) return map("Tip", "1", "Quote", "Parent is not Available");
        if (find("mobile", mobile) != null) return map("Tip", "1", "Quote", "Please enter new mobile number");
        if (!imei.equals("null") && find("imei", imei) != null) return map("Tip", "1", "Quote", "Please use new Device");
        User u = newUser(f.getOrDefault("full_name", ""), mobile, f.getOrDefault("user_pass", ""), imei, parent.code);
        notice(u, "Welcome", "Welcome " + u.name);
        notice(parent, "New team member", u.name + " joined with your code");
        return map("Tip", "0", "Quote", "You are Successfully registered");
    }

    private Map<String, Object> login(Map<String, String> f, String precise) {
        String mobile = f.getOrDefault("login_mobile", ""), pass = f.getOrDefault("login_pass", "");
        if (!appToken(f) || !mobile.equals(precise)) return map("Tip", "1", "Quote", "Invalid request");
        User u = find("mobile", mobile);
        if (u == null || pass.isEmpty() || !pass.equals(u.password)) return map("Tip", "1", "Quote", "Invalid mobile number or password");
        u.token = UUID.randomUUID().toString();
        u.deviceKey = f.getOrDefault("login_key", "");
        return map("Tip", "0", "Quote", "Login Successfully", "user_id", u.id, "name", u.name, "token", u.token,
                "referral_code", u.code, "mobile", u.mobile);
    }

    private int left(User u, int kind) {
        return Integer.parseInt(set("stub.tasks." + KINDS[kind], kind == 2 ? "1" : "2")) - u.done[kind];
    }

    private Map<String, Object> pinch(Map<String, String> f, String precise) {
        User u = find("token", f.get("pinch_token"));
        if (u == null) return map("ex", "Session expired");
        String appToken = set("stub.app.token", "pnchh-app-token-2019");
        if (!u.deviceKey.equals(f.get("pinch_key")) || !(appToken + u.deviceKey).equals(f.get("pinch_app"))
                || !u.mobile.equals(precise)) return map("ex", "Invalid request");
        u.today();
        int done = u.done[0] + u.done[1] + u.done[2], n = done + 1, kind = 0;
        while (kind < 3 && left(u, kind) <= 0) kind++;
        u.mode = kind == 3 ? "0" : kind == 0 ? n + "V" + set("stub.video.seconds", "10")
                : n + String.valueOf("BIN".charAt((n - 1) % 3)) + (kind == 1 ? "C" : "D");
        return map("ppewggfjkir", String.valueOf(done), "sdrfwimwqke", String.valueOf(left(u, 0)), "yofhngkhg", money(u.earned),
                "ertasdcgacv", String.valueOf(left(u, 1)), "tkljfkhjtfg", money(u.balance),
                "wsduudhgfjhed", String.valueOf(left(u, 2)), "ikdggojfds", u.mode, "uasdcxdg", set("stub.install.mb", "5"));
    }

    private Map<String, Object> taskResult(Map<String, String> f, String precise) {
        if (!appToken(f)) return map("message", "Invalid request");
        User u = find("token", f.get("task_token"));
        if (u == null) return map("message", "Session expired");
        u.today();
        if (!u.deviceKey.equals(f.get("task_key")) || u.mode == null || u.mode.equals("0") || !u.mode.equals(precise))
            return map("message", "Invalid request");
        if (!"true".equals(f.get("task_result"))) return map("message", "Task not completed");
        int kind = u.mode.contains("V") ? 0 : u.mode.endsWith("C") ? 1 : 2;
        BigDecimal reward = new BigDecimal(set("stub.reward." + KINDS[kind], new String[]{"0.50", "1.00", "2.00"}[kind]));
        u.balance = u.balance.add(reward);
        u.earned = u.earned.add(reward);
        u.done[kind]++;
        u.mode = null;
        u.history.add(map("title", TITLES[kind], "amount", money(reward), "date", LocalDate.now().toString()));
        return map("message", "Task completed: +" + money(reward) + " " + set("stub.currency", "INR"));
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private Map<String, Object> account(String name, String body) {
        JsonObject o;
        try {
            o = new JsonParser().parse(body).getAsJsonObject();
        } catch (RuntimeException e) {
            o = null;
        }
        String userId = str(o, "userId"), token = str(o, "token"), currency = set("stub.currency", "INR");
        User u = find("token", token);
        if (u == null || !u.id.equals(userId)) {
            return switch (name) {
                case "balance" -> map("code", "01");
                case "withdraw" -> map("code", "01", "message", "Session expired");
                case "notifications" -> map("errorCode", "01", "data", List.of());
                default -> map("status", "01", name.equals("team") ? "children" : "items", List.of());
            };
        }
        switch (name) {
            case "balance":
                return map("flag", "0", "balance", money(u.balance), "currency", currency);
            case "withdraw":
                BigDecimal amount;
                try {
                    amount = new BigDecimal(str(o, "inputValue").trim());
                } catch (RuntimeException e) {
                    return map("message", "Invalid amount");
                }
                if (amount.signum() <= 0) return map("message", "Invalid amount");
                if (amount.compareTo(u.balance) > 0) return map("message", "Insufficient balance");
                u.balance = u.balance.subtract(amount);
                u.history.add(map("title", "Withdraw", "amount", "-" + money(amount), "date", LocalDate.now().toString()));
                notice(u, "Withdraw", "Your withdraw of " + money(amount) + " " + currency + " is in process");
                return map("message", "Withdraw request of " + money(amount) + " " + currency + " received");
            case "history":
                return map("items", newestFirst(u.history));
            case "team":
                List<Map<String, Object>> children = new ArrayList<>();
                for (User c : users) if (u.code.equals(c.parent)) children.add(map("name", c.name, "mobile", c.mobile));
                return map("children", children);
            default:
                return map("data", newestFirst(u.notices));
        }
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> list) {
        List<Map<String, Object>> out = new ArrayList<>(list);
        Collections.reverse(out);
        return out;
    }
}
