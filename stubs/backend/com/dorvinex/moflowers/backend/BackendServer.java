/*
 * Answers HTTP requests on the loopback address at port 8089 with an in-memory server: start()
 * creates it once per JVM on a pool of four daemon threads, and serve() then handles each
 * exchange. GET paths under /images/ get a 96-pixel single-colour PNG whose hue comes from the
 * path's hash; other requests need the Basic Authorization header or get 401. Authorized POST
 * bodies are parsed as JSON and sent by route() to handlers picked by path; unknown paths give
 * 404. Handlers other than registration first check the uniqueId and token it issued. Users,
 * credit rows, redeem rows and tickets live in static collections, and routing holds the class
 * lock so handlers never run at once.
 */
package com.dorvinex.moflowers.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.imageio.ImageIO;

/**
 * Stands in for the app's REST server, which cannot be had: a small in-memory server on the JDK's
 * HttpServer that answers the 14 POST paths of retrofit/ApiService.java (JSON in, JSON out in the
 * shapes the app's parsers read), plus GET /images/... with a plain coloured PNG for the image
 * links it hands out. Users, balances, daily task counters, credit history, spins, installed
 * packages, invitation links, redeem requests and support tickets live in memory and are computed
 * from the requests received.
 * <p>
 * Run alone: java -cp <classes>:<gson jar> com.dorvinex.moflowers.backend.BackendServer
 * In-process (tests, the start program): BackendServer.start().
 */
public class BackendServer {
    public static final int PORT = 8089;
    /** Must match api_username and api_password in res/values/server.xml. */
    static final String AUTHORIZATION = "Basic " + Base64.getEncoder().encodeToString(
            "moflowers:local-secret".getBytes(StandardCharsets.UTF_8));
    static final String BASE_URL = "http://localhost:" + PORT + "/";

    private static HttpServer server;

    public static void main(String[] args) throws Exception {
        if (!start()) {
            System.err.println("Port " + PORT + " is already in use");
            System.exit(1);
        }
        System.out.println("Backend stand-in listening on " + BASE_URL);
        Thread.currentThread().join();
    }

    /**
     * Starts the server on localhost:8089 unless it already runs in this JVM or the port is taken.
     * Returns true when this call started it.
     */
    public static synchronized boolean start() {
        if (server != null) {
            return false;
        }
        try {
            HttpServer created = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
            created.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    serve(exchange);
                }
            });
            ExecutorService executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
                @Override
                public Thread newThread(Runnable runnable) {
                    Thread thread = new Thread(runnable, "backend-stand-in");
                    thread.setDaemon(true);
                    return thread;
                }
            });
            created.setExecutor(executor);
            created.start();
            server = created;
            return true;
        } catch (BindException e) {
            return false;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- settings and catalogues

    /** One task the app credits: tag id, credit history name, points, flag key, limit key, limit. */
    static final class Tag {
        final int id;
        final String name;
        final int points;
        final String flag;
        final String limitKey;
        final int limit;

        Tag(int id, String name, int points, String flag, String limitKey, int limit) {
            this.id = id;
            this.name = name;
            this.points = points;
            this.flag = flag;
            this.limitKey = limitKey;
            this.limit = limit;
        }
    }

    static final int WHATS_APP_SHARE_POINT = 5;
    static final int PARENT_CODE_POINT_VALUE = 50;
    /**
     * Twelve wheel values, none above 12. SpinActivity picks one of the first six indexes and needs
     * its value at most 5; the wheel shows values 0,11,1,10,2,9 in those slots, so they are at
     * most 5 too.
     */
    static final String SPIN_VALUE = "1,2,3,4,5,0,8,10,12,2,3,5";
    /** Ids 1-6, 8 and 12 are the ones the app sends; 10 (spin) and 11 (friend code) are internal. */
    static final Tag[] TAGS = {
            new Tag(1, "Daily Check In", 10, "daily_check_in", "daily_checkin_limit", 1),
            new Tag(2, "Facebook Share", 5, "fb_share", "fb_sharing_limit", 1),
            new Tag(3, "WhatsApp Share", WHATS_APP_SHARE_POINT, "whats_app_share", "whatsapp_share_limit", 1),
            new Tag(4, "Rating", 10, "rating_done", "rating_done_limit", 1),
            new Tag(5, "YouTube Subscribe", 10, "you_tube_subscriber", "youtube_subscriber_limit", 1),
            new Tag(6, "Quiz", 2, "quiz", "quiz_limit", 3),
            new Tag(8, "App Install", 20, "app_install_verify", "install_application_limit", 2),
            new Tag(10, "Spin & Win", 0, "spin", "spin_limit", 5),
            new Tag(11, "Friend Code", PARENT_CODE_POINT_VALUE, "parent_code_verify", "parent_code_verify_limit", 1),
            new Tag(12, "Watch Video", 5, "video_show", "video_show_limit", 3),
    };
    static final int SPIN_TAG = 10;
    static final int PARENT_TAG = 11;
    static final int INSTALL_TAG = 8;
    static final String[] FLAG_KEYS = {"spin", "video_show", "quiz", "vocuballary", "click_ad", "daily_check_in",
            "rating_done", "fb_share", "whats_app_share", "parent_code_verify", "app_install_verify", "todays_task",
            "you_tube_subscriber"};

    static Tag tag(int id) {
        for (Tag t : TAGS) {
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }

    static Map<String, Object> tagSettings() {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String visible : new String[]{"daily_checkin_visible", "fb_sharing_visible", "whatsapp_share_visible",
                "rating_done_visible", "friends_redeem_visible", "quiz_visible", "vocuballary_visible",
                "parent_code_verify_visible", "spin_visible", "video_show_visible", "install_application_visible",
                "youtube_subscriber_visible", "parent_point_visible"}) {
            m.put(visible, "1");
        }
        for (Tag t : TAGS) {
            m.put(t.limitKey, String.valueOf(t.limit));
        }
        m.put("friends_redeem_limit", "1");
        m.put("vocuballary_limit", "5");
        m.put("parent_Point_limit", "1");
        return m;
    }

    static Map<String, Object> advertise() {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 1; i <= 5; i++) {
            m.put("ad_mob_banner" + i, "ca-app-pub-3940256099942544/6300978111");
            m.put("ad_mob_ful_screen" + i, "ca-app-pub-3940256099942544/1033173712");
            m.put("add_mob_video_id" + i, "ca-app-pub-3940256099942544/5224354917");
            m.put("admob_native" + i, "ca-app-pub-3940256099942544/2247696110");
        }
        return m;
    }

    static Map<String, Object> appSetting() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("whats_app_share_point", String.valueOf(WHATS_APP_SHARE_POINT));
        m.put("app_maintainance", "0");
        m.put("app_maintainance_msg", "The app is under maintenance, please come back later.");
        m.put("app_update", "0");
        m.put("app_update_link", "https://play.google.com/store/apps/details?id=com.dorvinex.moflowers");
        m.put("app_update_msg", "A new version is available, please update.");
        m.put("start_app_id", "200000000");
        m.put("youtube_channel_link", "https://www.youtube.com/");
        m.put("Click_Block_TIme", "2");
        m.put("Wifi_Status", "0");
        m.put("taskMessage", "Complete today's tasks to earn credits.");
        m.put("Game_Mode", "1");
        m.put("parent_code_point_value", String.valueOf(PARENT_CODE_POINT_VALUE));
        m.put("spin_value", SPIN_VALUE);
        m.put("install_duration", "1");
        m.put("todayRedeemTask", "0");
        m.put("wapp_support", "+15550100");
        m.put("app_ads", "admob");
        return m;
    }

    /** Gift card catalogue: tag_id, card_type ("1" dollars/PayPal, else rupees/Paytm), name, point, price. */
    static final Object[][] CARDS = {
            {1, "0", "Paytm Cash 5", 50, 5},
            {2, "0", "Paytm Cash 50", 450, 50},
            {3, "1", "PayPal Cash 1", 100, 1},
            {4, "1", "PayPal Cash 5", 700, 5},
    };

    static Map<String, Object> card(Object[] c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("tag_id", c[0]);
        m.put("card_type", c[1]);
        m.put("name", c[2]);
        m.put("point", c[3]);
        m.put("price", c[4]);
        m.put("image", BASE_URL + "images/card" + c[0] + ".png");
        return m;
    }

    static final String[][] FAQ = {
            {"How do I earn credits?", "Complete the tasks on the Task tab: daily check-in, quiz, spin, videos, app installs, shares and friend codes."},
            {"How many tasks can I do a day?", "Each task has a daily limit; the counters start again every day."},
            {"How do I redeem my credits?", "Open Gift Voucher, pick a card your balance covers and enter your mobile number or email."},
            {"When is my redeem request paid?", "Requests are reviewed and paid within a few working days; their status is shown in the history tab."},
    };

    /** id, appName, appLink, appRate, appOther1 (short text). */
    static final Object[][] APPS = {
            {1, "Daily Notes", "https://play.google.com/store/apps/details?id=com.dorvinex.notes", "1", "Notes and lists"},
            {2, "Step Counter", "https://play.google.com/store/apps/details?id=com.dorvinex.steps", "1", "Count your steps"},
            {3, "Unit Converter", "https://play.google.com/store/apps/details?id=com.dorvinex.units", "0", "Convert units"},
    };

    // ---------------------------------------------------------------- state

    static final class User {
        int id;
        String uniqueId, token, invitationCode, parentCode = "", created;
        String firstName, lastName, mailId, ipAdd, imeiAdd, deviceId, androidId;
        long total, redeemed;
        LocalDate day;
        Map<String, Integer> counters = new HashMap<>();
        Set<String> packages = new HashSet<>();
    }

    static final Map<String, User> usersByMail = new LinkedHashMap<>();
    static final List<Map<String, Object>> credits = new ArrayList<>();
    static final List<Map<String, Object>> redeems = new ArrayList<>();
    static final List<Map<String, Object>> tickets = new ArrayList<>();
    static final SecureRandom random = new SecureRandom();
    static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static String now() {
        return LocalDateTime.now().format(DATE);
    }

    static String randomString(String alphabet, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return sb.toString();
    }

    static User userByUniqueId(String uniqueId) {
        for (User u : usersByMail.values()) {
            if (u.uniqueId.equals(uniqueId)) {
                return u;
            }
        }
        return null;
    }

    static User userByCode(String code) {
        for (User u : usersByMail.values()) {
            if (u.invitationCode.equalsIgnoreCase(code)) {
                return u;
            }
        }
        return null;
    }

    /** Today's count for a flag key; the counters start again when the day changes. */
    static int count(User u, String flag) {
        if (!LocalDate.now().equals(u.day)) {
            u.day = LocalDate.now();
            u.counters.clear();
        }
        Integer n = u.counters.get(flag);
        return n == null ? 0 : n;
    }

    static void credit(User u, Tag t, int points) {
        u.counters.put(t.flag, count(u, t.flag) + 1);
        u.total += points;
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", credits.size() + 1);
        row.put("uniqueId", u.uniqueId);
        row.put("tagName", t.name);
        row.put("tagId", t.id);
        row.put("tagCredit", points);
        row.put("date", now());
        credits.add(row);
    }

    static Map<String, Object> balance(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("net_balance", String.valueOf(u.total - u.redeemed));
        m.put("totalbalance", String.valueOf(u.total));
        m.put("redeem_balance", String.valueOf(u.redeemed));
        return m;
    }

    static Map<String, Object> flag(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String key : FLAG_KEYS) {
            m.put(key, String.valueOf(count(u, key)));
        }
        m.put("parent_code_verify", u.parentCode.isEmpty() ? "0" : "1");
        m.put("todays_task", count(u, "app_install_verify") >= tag(INSTALL_TAG).limit ? "1" : "0");
        return m;
    }

    static Map<String, Object> balanceAndFlag(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("balance", balance(u));
        m.put("flag", flag(u));
        return m;
    }

    static Map<String, Object> userJson(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(u.id));
        m.put("firstName", u.firstName);
        m.put("lastName", u.lastName);
        m.put("mailId", u.mailId);
        m.put("ipAdd", u.ipAdd);
        m.put("imeiAdd", u.imeiAdd);
        m.put("deviceId", u.deviceId);
        m.put("androidId", u.androidId);
        m.put("unique_id", u.uniqueId);
        m.put("mobileNo", "");
        m.put("country", "");
        m.put("userInvitationCode", u.invitationCode);
        m.put("userParentCode", u.parentCode);
        return m;
    }

    // ---------------------------------------------------------------- HTTP

    static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] out;
        int status = 200;
        String type = "application/json; charset=utf-8";
        if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("/images/")) {
            out = image(path);
            type = "image/png";
        } else if (!AUTHORIZATION.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            status = 401;
            out = gson.toJson(fail("Unauthorized")).getBytes(StandardCharsets.UTF_8);
        } else {
            JsonObject in = parse(exchange.getRequestBody());
            Object reply;
            synchronized (BackendServer.class) {
                reply = "POST".equals(exchange.getRequestMethod()) ? route(path, in) : null;
            }
            if (reply == null) {
                status = 404;
                reply = fail("Not found");
            }
            out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    static JsonObject parse(InputStream body) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = body.read(chunk)) != -1; ) {
            buffer.write(chunk, 0, n);
        }
        String text = new String(buffer.toByteArray(), StandardCharsets.UTF_8).trim();
        try {
            JsonObject json = text.isEmpty() ? null : gson.fromJson(text, JsonObject.class);
            return json == null ? new JsonObject() : json;
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    static String str(JsonObject in, String key) {
        JsonElement e = in.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString().trim() : "";
    }

    static byte[] image(String path) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.55f, 0.9f);
        for (int x = 0; x < 96; x++) {
            for (int y = 0; y < 96; y++) {
                img.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        return png.toByteArray();
    }

    static Map<String, Object> fail(String message) {
        return reply(false, message, null);
    }

    static Map<String, Object> reply(boolean response, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("response", response);
        m.put("message", message);
        if (data != null) {
            m.put("data", data);
        }
        return m;
    }

    static Object route(String path, JsonObject in) {
        String p = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        switch (p) {
            case "/userauthentication/users/users_post":
                return registration(in);
            case "/giftcard/users/users_post":
                return giftCards();
            case "/Faq/users/user_post":
                return faq();
            case "/moreapp/users/users_post":
                return moreApps();
            default:
                break;
        }
        boolean list = p.equals("/myfriend/users/users_post") || p.equals("/support_history/users/users_post")
                || p.equals("/redeemhistory/users/users_post") || p.equals("/tagpoint_history/users/users_post");
        if (!list && !p.equals("/tagpoint/users/users_post") && !p.equals("/spinwin/users/users_post")
                && !p.equals("/package/users/users_post") && !p.equals("/parentpoint/users/users_post")
                && !p.equals("/redeem/users/users_post") && !p.equals("/support/users/users_post")) {
            return null;
        }
        User u = userByUniqueId(str(in, "uniqueId"));
        if (u == null || !u.token.equals(str(in, "token"))) {
            String message = u == null ? "User not found, please sign in again" : "Session expired, please sign in again";
            return reply(false, message, list ? new ArrayList<Object>() : new LinkedHashMap<String, Object>());
        }
        switch (p) {
            case "/tagpoint/users/users_post":
                return tagPoint(u, in);
            case "/spinwin/users/users_post":
                return spin(u, in);
            case "/package/users/users_post":
                return install(u, in);
            case "/parentpoint/users/users_post":
                return parentPoint(u, in);
            case "/myfriend/users/users_post":
                return friends(u);
            case "/redeem/users/users_post":
                return redeem(u, in);
            case "/redeemhistory/users/users_post":
                return rows(redeems, "unique_id", u);
            case "/tagpoint_history/users/users_post":
                return rows(credits, "uniqueId", u);
            case "/support/users/users_post":
                return support(u, in);
            case "/support_history/users/users_post":
                return rows(tickets, "uniqueId", u);
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- endpoints

    static Object registration(JsonObject in) {
        String mail = str(in, "mailId");
        if (mail.isEmpty()) {
            return fail("An email address is required");
        }
        User u = usersByMail.get(mail.toLowerCase());
        if (u == null) {
            u = new User();
            u.id = usersByMail.size() + 1;
            u.mailId = mail;
            u.uniqueId = randomString("0123456789abcdef", 16);
            u.token = randomString("0123456789abcdef", 32);
            do {
                u.invitationCode = randomString("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 6);
            } while (userByCode(u.invitationCode) != null);
            u.created = now();
            usersByMail.put(mail.toLowerCase(), u);
        }
        u.firstName = str(in, "firstName");
        u.lastName = str(in, "lastName");
        u.ipAdd = str(in, "ipAdd");
        u.imeiAdd = str(in, "imeiAdd");
        u.deviceId = str(in, "deviceId");
        u.androidId = str(in, "androidId");
        Map<String, Object> token = new LinkedHashMap<>();
        token.put("token", u.token);
        token.put("token_type", "Bearer");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user", userJson(u));
        data.put("balance", balance(u));
        data.put("flag", flag(u));
        data.put("token", token);
        data.put("tag", tagSettings());
        data.put("advertise", advertise());
        data.put("app_setting", appSetting());
        return reply(true, "Login successful", data);
    }

    static Object tagPoint(User u, JsonObject in) {
        Tag t = null;
        try {
            t = tag(Integer.parseInt(str(in, "tagId")));
        } catch (NumberFormatException e) {
            // unknown tag below
        }
        if (t == null || t.id == INSTALL_TAG || t.id == SPIN_TAG || t.id == PARENT_TAG) {
            return reply(false, "Unknown task", balanceAndFlag(u));
        }
        if (count(u, t.flag) >= t.limit) {
            return reply(false, "Your today's " + t.name + " task is finished, come back tomorrow", balanceAndFlag(u));
        }
        credit(u, t, t.points);
        return reply(true, t.points + " credits added for " + t.name, balanceAndFlag(u));
    }

    static Object spin(User u, JsonObject in) {
        Tag t = tag(SPIN_TAG);
        String point = str(in, "point");
        boolean onWheel = false;
        for (String value : SPIN_VALUE.split(",")) {
            onWheel |= value.equals(point) && !value.equals("0");
        }
        if (!onWheel) {
            return reply(false, "Not a point of the wheel", balanceAndFlag(u));
        }
        if (count(u, t.flag) >= t.limit) {
            return reply(false, "Your today's spins are finished, come back tomorrow", balanceAndFlag(u));
        }
        int points = Integer.parseInt(point);
        credit(u, t, points);
        return reply(true, points + " credits added for " + t.name, balanceAndFlag(u));
    }

    static Object install(User u, JsonObject in) {
        Tag t = tag(INSTALL_TAG);
        String pkg = str(in, "PackageId");
        if (pkg.isEmpty()) {
            return reply(false, "No installed application found", balanceAndFlag(u));
        }
        if (u.packages.contains(pkg)) {
            return reply(false, "This application was already credited", balanceAndFlag(u));
        }
        if (count(u, t.flag) >= t.limit) {
            return reply(false, "Your today's install task is finished, come back tomorrow", balanceAndFlag(u));
        }
        u.packages.add(pkg);
        credit(u, t, t.points);
        return reply(true, t.points + " credits added for " + t.name, balanceAndFlag(u));
    }

    static Object parentPoint(User u, JsonObject in) {
        String code = str(in, "parentCode");
        if (code.isEmpty()) {
            code = str(in, "userParentCode");
        }
        User parent = code.isEmpty() ? null : userByCode(code);
        Map<String, Object> data = balanceAndFlag(u);
        data.put("userParentCode", u.parentCode);
        if (!u.parentCode.isEmpty()) {
            return reply(false, "You have already used an invitation code", data);
        }
        if (parent == null) {
            return reply(false, "Invalid invitation code", data);
        }
        if (parent == u) {
            return reply(false, "You cannot use your own invitation code", data);
        }
        u.parentCode = parent.invitationCode;
        credit(u, tag(PARENT_TAG), PARENT_CODE_POINT_VALUE);
        data = balanceAndFlag(u);
        data.put("userParentCode", u.parentCode);
        return reply(true, PARENT_CODE_POINT_VALUE + " credits added for the invitation code", data);
    }

    static Object friends(User u) {
        List<Object> list = new ArrayList<>();
        for (User f : usersByMail.values()) {
            if (f.parentCode.equals(u.invitationCode)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", f.id);
                m.put("firstName", f.firstName);
                m.put("lastName", f.lastName);
                m.put("mailId", f.mailId);
                m.put("userInvitationCode", f.invitationCode);
                m.put("date_created", f.created);
                list.add(m);
            }
        }
        return reply(true, list.isEmpty() ? "No friends yet" : "Friend list", list);
    }

    static Object giftCards() {
        List<Object> list = new ArrayList<>();
        for (Object[] c : CARDS) {
            list.add(card(c));
        }
        Map<String, Object> m = reply(true, "Gift cards", null);
        m.put("giftcard", list);
        return m;
    }

    static Object redeem(User u, JsonObject in) {
        Object[] card = null;
        for (Object[] c : CARDS) {
            if (String.valueOf(c[0]).equals(str(in, "giftCardId"))) {
                card = c;
            }
        }
        String paytm = str(in, "paytm");
        String paypal = str(in, "paypal");
        if (card == null) {
            return reply(false, "Unknown gift card", balance(u));
        }
        if (paytm.isEmpty() && paypal.isEmpty()) {
            return reply(false, "Enter your mobile number or email", balance(u));
        }
        int point = (Integer) card[3];
        if (u.total - u.redeemed < point) {
            return reply(false, "Insufficient balance", balance(u));
        }
        u.redeemed += point;
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("history_id", redeems.size() + 1);
        row.put("unique_id", u.uniqueId);
        row.put("first_name", str(in, "firstName"));
        row.put("last_name", str(in, "lastName"));
        row.put("card_type", card[1]);
        row.put("paytm", paytm);
        row.put("paypal", paypal);
        row.put("price", String.valueOf(card[4]));
        row.put("point", String.valueOf(point));
        row.put("date", now());
        row.put("status", "0");
        row.put("Reason", "Your request is pending review.");
        row.put("gift_card_name", card(card).get("image"));
        redeems.add(row);
        return reply(true, "Your redeem request has been received", balance(u));
    }

    static Object rows(List<Map<String, Object>> table, String owner, User u) {
        List<Object> list = new ArrayList<>();
        for (int i = table.size() - 1; i >= 0; i--) {
            if (u.uniqueId.equals(table.get(i).get(owner))) {
                list.add(table.get(i));
            }
        }
        return reply(true, list.isEmpty() ? "No records" : "Records", list);
    }

    static Object support(User u, JsonObject in) {
        String subject = str(in, "subject");
        String description = str(in, "description");
        if (subject.isEmpty() || description.isEmpty()) {
            return fail("Fill all fields");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", tickets.size() + 1);
        row.put("uniqueId", u.uniqueId);
        row.put("emailId", str(in, "emailId"));
        row.put("subject", subject);
        row.put("message", description);
        row.put("date", now());
        row.put("status", "0");
        tickets.add(row);
        return reply(true, "Your ticket #" + tickets.size() + " has been raised, we will reply by email", null);
    }

    static Object faq() {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < FAQ.length; i++) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", i + 1);
            m.put("question", FAQ[i][0]);
            m.put("answer", FAQ[i][1]);
            list.add(m);
        }
        return reply(true, "FAQ", list);
    }

    static Object moreApps() {
        List<Object> list = new ArrayList<>();
        for (Object[] a : APPS) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", a[0]);
            m.put("appName", a[1]);
            m.put("bannerAdd_1", "");
            m.put("bannerAdd_2", "");
            m.put("fullScreen_1", "");
            m.put("fullScreen_2", "");
            m.put("appLink", a[2]);
            m.put("appVersion", "1.0");
            m.put("appRate", a[3]);
            m.put("moreApps", "1");
            m.put("appOther1", a[4]);
            m.put("appOther2", BASE_URL + "images/app" + a[0] + ".png");
            list.add(m);
        }
        return reply(true, "More apps", list);
    }
}
