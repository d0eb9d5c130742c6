/*
 * Stand-in for the app's backend at http://app.delivery.example and WeChat's sign-in API: one small
 * HTTP server (JDK com.sun.net.httpserver only) that does the backend's work in memory: customer and
 * courier accounts with SMS codes (made and printed to stdout instead of sent), passwords and tokens;
 * saved and starred addresses; goods types; prices from distance or duration by the rate table below;
 * orders (release, balance payment, WeChat/Alipay payment data, read, cancel, grab by a courier);
 * courier verification, work on/off and reported locations; version info; and WeChat's
 * sns/oauth2/access_token and sns/userinfo. The image URLs it hands out (static/**.png) answer a placeholder shape.
 *
 * Run:   java stubs/backend/Backend.java [port]        (default 8080; logs each request and SMS code)
 *        TCPT_VERIFY_RIDERS=1 java stubs/backend/Backend.java   new couriers start verified
 * Tests: Backend b = Backend.start(0); ... b.port() ... b.stop();
 *        hooks: verifyRider, order, orderIds, finishOrder, lastSmsCode, clientid, riderLocation, setBalance, setAppVersion, bindOpenId.
 * The app points at it with -Dtcpt.api=http://127.0.0.1:<port>/ and -Dtcpt.wechat.api=(same).
 *
 * Protocol: HTTP 200, body {"code":"200"|other,"msg":..,"data":..}, form
 * fields, TOKEN header. Paths are matched without leading/trailing "/".
 * Request keys the app's ApiService leaves open (FieldMap) are chosen here:
 *   api/user/msgLogin      mobile, code, deviceId, clientid              -> {"token"}
 *   api/user/msgRegister   mobile, code, deviceId, clientid              -> {"token"}; may then setPwd
 *   api/user/findPwd       mobile, code                                  -> null; may then setPwd
 *   api/user/oauthRegister mobile, code, openId, nickName, icon, gender, type, deviceId, clientid
 *                                                                        -> {"token"}; may then setPwd
 * SMS purposes: api/user/sendMsg type "msgLogin" (for msgLogin), "msgFindPwd" (for findPwd), any other
 * ("" or "wechat") registers (for msgRegister/oauthRegister); rider/user/sendMsg type "register" (for
 * register), any other type resets (for /rider/user/findPwd). A code is 4 digits and used once.
 * Order status: unpaid -> waiting (paid) -> taken (grabbed) -> finished; or cancelled.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public class Backend {

    // ============================== Data tables ==============================

    /** App version published at start (/index/version/update "user"; setAppVersion changes it); equal to the app's versionName, the app shows no dialog. */
    static final String APP_VERSION = "1.0";
    static final int APP_IS_FORCE = 0;
    static final String APP_UPDATE_MSG = "发现新版本，请下载更新";
    static final String APP_URL = "/static/app/tcpt.apk";

    /** Every new customer starts with this balance, so balance payment can be tried. */
    static final String START_BALANCE = "100.00";
    /** Credit value shown in the drawer (getUser "lxz"). */
    static final String START_LXZ = "100";
    /** Red-packet notice of getUser: flag 0 means the user has one, flagInfo is the text shown. */
    static final int USER_FLAG = 1;
    static final String USER_FLAG_INFO = "暂无红包";
    /** Default avatar (customers without a WeChat icon, and couriers). */
    static final String HEAD_IMG = "/static/home/images/head_ico.png";

    /** Errand types by typeId: 1 buy, 2 send, 3 fetch, 4 do-anything, 5 queue. */
    static final String[] TYPE_LABELS = {"", "帮我买", "帮我送", "帮我取", "万能帮帮", "帮我排队"};
    /** Goods types by typeId; goods id = typeId * 100 + position, icons /static/goods/<id>_0.png and _1.png. */
    static final String[][] GOODS = {{},
            {"美食", "超市", "水果", "药品", "其他"},
            {"文件", "食品", "鲜花", "蛋糕", "数码", "其他"},
            {"文件", "食品", "鲜花", "蛋糕", "数码", "其他"},
            {"代办", "排队", "陪同", "其他"},
            {"排队", "挂号", "取号", "其他"}};
    /**
     * Price rate table by typeId: {start price in yuan, included amount, yuan per started unit over it}.
     * Types 1-3: included km, yuan per started km. Types 4-5: included minutes, yuan per started hour.
     */
    static final int[][] RATES = {{}, {8, 3, 2}, {10, 3, 2}, {10, 3, 2}, {20, 60, 15}, {20, 60, 15}};
    /** Rate tables of the cities whose rates differ from RATES, by the first 4 digits of the areaId (adcode): 合肥市. */
    static final Map<String, int[][]> CITY_RATES = Map.of("3401", new int[][]{{}, {10, 3, 3}, {12, 3, 3}, {12, 3, 3}, {25, 60, 20}, {25, 60, 20}});
    /** getAroundRider lists open couriers within this distance. */
    static final double AROUND_KM = 5;
    /** Courier home: referral rewards in yuan (a courier / a customer). */
    static final String RIDER_PRICE1 = "10", RIDER_PRICE2 = "5";
    /** releaseTask: is_new "0" while the order is the customer's only one, with this val, which the pay sheet shows in an extra line; "1" (no line) after. */
    static final String FIRST_ORDER_VAL = "新用户首单";
    /** Payment parameters (the app's own placeholders for the app ids). */
    static final String WX_APP_ID = "YOUR_WECHAT_APP_ID", WX_PARTNER_ID = "1900000109",
            WX_API_KEY = "tcptstandinwechatpaykey000000000", ALI_APP_ID = "YOUR_ALIPAY_APP_ID";
    static final String KICKED = "您的账号已在其他设备登录，已被强制下线";

    // ============================== State ==============================

    static final class Account {
        final boolean rider;
        final String mobile;
        String pw, token, device = "", clientid, name, icon, pMobile, lat, lng, areaId;
        long cents;
        int status, open; // couriers: status 0 unverified / 1 verified; open 1 at work

        Account(boolean rider, String mobile) {
            this.rider = rider;
            this.mobile = mobile;
        }
    }

    static final class Addr {
        int id, collect;
        long used;
        String address, detail, lng, lat, provinceId, areaId, mobile;
    }

    static final class Order {
        final String id;
        final Map<String, String> f = new LinkedHashMap<>(); // form fields + id, status, riderMobile, reason, ...
        final List<String[]> track = new ArrayList<>();      // courier positions {lat, lng} since the grab
        long pay, fee;                                       // cents: total to pay; courier's fee (price + tip)

        Order(String id) {
            this.id = id;
        }

        String g(String k) {
            String v = f.get(k);
            return v == null ? "" : v;
        }
    }

    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final class Req {
        final String path, host, token;
        final Map<String, String> p;
        String msg = "success";

        Req(String path, String host, String token, Map<String, String> p) {
            this.path = path;
            this.host = host;
            this.token = token;
            this.p = p;
        }

        String p(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }
    }

    private HttpServer server;
    private ExecutorService pool;
    private final boolean verifyNewRiders;
    private final SecureRandom rnd = new SecureRandom();
    private final Map<String, Account> users = new HashMap<>(), riders = new HashMap<>();
    private final Map<String, Account> tokens = new HashMap<>(), kicked = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>(); // "u:"/"r:"+mobile -> {purpose, code}
    private final Map<String, String> lastCode = new HashMap<>(); // mobile -> latest code
    private final Set<String> maySetPwd = new HashSet<>();        // "u:"/"r:"+mobile proven by a code
    private final Map<String, String> binds = new HashMap<>();    // type:openId -> customer mobile
    private final Map<String, List<Addr>> addrs = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, String> wxTokens = new HashMap<>(); // WeChat access_token -> openid
    private int nextAddr = 1, nextOrder = 10001;
    private KeyPair aliKeys;
    private String appVersion = APP_VERSION;
    private int appIsForce = APP_IS_FORCE;

    private Backend(boolean verifyNewRiders) {
        this.verifyNewRiders = verifyNewRiders;
    }

    // ============================== Start / stop / test hooks ==============================

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, "1".equals(System.getenv("TCPT_VERIFY_RIDERS")));
    }

    /** Starts on 127.0.0.1:port (0 = any free port). */
    public static Backend start(int port) {
        return start(port, false);
    }

    private static Backend start(int port, boolean verifyNewRiders) {
        Backend b = new Backend(verifyNewRiders);
        try {
            b.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        b.pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        b.server.setExecutor(b.pool);
        b.server.createContext("/", b::handle);
        b.server.start();
        System.out.println("backend listening on http://127.0.0.1:" + b.port() + "/"
                + (verifyNewRiders ? " (new couriers start verified)" : ""));
        return b;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The admin's verification of a courier (status 1). */
    public synchronized void verifyRider(String mobile) {
        Account a = riders.get(mobile);
        if (a == null) throw new IllegalArgumentException("no courier " + mobile);
        a.status = 1;
    }

    /** A copy of the order's stored fields plus id, status, userMobile, riderMobile, reason, payMoney; null if none. */
    public synchronized Map<String, String> order(String id) {
        Order o = orders.get(id);
        return o == null ? null : new LinkedHashMap<>(o.f);
    }

    /** Order ids in the order they were released. */
    public synchronized List<String> orderIds() {
        return new ArrayList<>(orders.keySet());
    }

    /** The courier delivered a grabbed order. */
    public synchronized void finishOrder(String id) {
        Order o = orders.get(id);
        if (o == null || !o.g("status").equals("taken")) throw new IllegalStateException("order " + id + " is not taken");
        o.f.put("status", "finished");
        o.f.put("finishDay", now("yyyy-MM-dd"));
    }

    /** The latest SMS code made for this mobile (customer or courier), or null. */
    public synchronized String lastSmsCode(String mobile) {
        return lastCode.get(mobile);
    }

    /** The push clientid a customer's latest sign-in sent, or null. */
    public synchronized String clientid(String mobile) {
        Account a = users.get(mobile);
        return a == null ? null : a.clientid;
    }

    /** The courier's last reported {lat, lng, areaId}, or null. */
    public synchronized Map<String, String> riderLocation(String mobile) {
        Account a = riders.get(mobile);
        if (a == null || a.lat == null) return null;
        Map<String, String> m = new LinkedHashMap<>();
        m.put("lat", a.lat);
        m.put("lng", a.lng);
        m.put("areaId", a.areaId);
        return m;
    }

    /** Binds a sign-in account (type "qq" or "wechat", its openId) to a customer, as api/user/oauthRegister does. */
    public synchronized void bindOpenId(String type, String openId, String mobile) {
        if (!users.containsKey(mobile)) throw new IllegalArgumentException("no customer " + mobile);
        binds.put(type + ":" + openId, mobile);
    }

    /** Sets a customer's balance, e.g. "1.00". */
    public synchronized void setBalance(String mobile, String money) {
        Account a = users.get(mobile);
        if (a == null) throw new IllegalArgumentException("no customer " + mobile);
        a.cents = cents(money, "金额");
    }

    /** Publishes another app version (/index/version/update "user"), as the admin does for an update. */
    public synchronized void setAppVersion(String code, int isForce) {
        appVersion = code;
        appIsForce = isForce;
    }

    // ============================== HTTP ==============================

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI u = ex.getRequestURI(); // a request line "//a/b" parses as authority "a"
            String raw = URLDecoder.decode(u.getScheme() == null && u.getRawAuthority() != null
                    ? "//" + u.getRawAuthority() + u.getRawPath() : u.getRawPath(), StandardCharsets.UTF_8);
            String path = raw.replaceAll("/+", "/").replaceAll("^/|/$", "");
            if (path.startsWith("static/") && path.endsWith(".png")) {
                byte[] png = placeholder(path);
                System.out.println(ex.getRequestMethod() + " " + raw + " -> placeholder png");
                ex.getResponseHeaders().set("Content-Type", "image/png");
                ex.sendResponseHeaders(200, png.length);
                try (OutputStream o = ex.getResponseBody()) {
                    o.write(png);
                }
                return;
            }
            Map<String, String> p = new LinkedHashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            String host = ex.getRequestHeaders().getFirst("Host");
            String tok = ex.getRequestHeaders().getFirst("TOKEN");
            Req r = new Req(path, "http://" + (host == null ? "127.0.0.1:" + port() : host), tok == null ? "" : tok.trim(), p);
            int http = 200;
            String body, note;
            synchronized (this) {
                if (path.startsWith("sns/")) {
                    body = json(wechat(r));
                    note = body;
                } else {
                    try {
                        Object data = route(r);
                        body = json(obj("code", "200", "msg", r.msg, "data", data));
                        note = "200 " + r.msg;
                    } catch (Fail f) {
                        if (f.code.equals("404")) http = 404;
                        body = json(obj("code", f.code, "msg", f.getMessage(), "data", null));
                        note = f.code + " " + f.getMessage();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        body = json(obj("code", "500", "msg", "服务器错误", "data", null));
                        note = "500 " + e;
                    }
                }
            }
            StringBuilder log = new StringBuilder(ex.getRequestMethod()).append(' ').append(raw);
            p.forEach((k, v) -> log.append(' ').append(k).append('=').append(k.equals("password") ? "***" : v));
            System.out.println(log.append(" -> ").append(note));
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.getResponseHeaders().set("Cache-Control", "no-store");
            ex.getResponseHeaders().set("Vary", "TOKEN"); // answers depend on the caller's token: a cache reuses one for that token only
            ex.sendResponseHeaders(http, b.length);
            try (OutputStream o = ex.getResponseBody()) {
                o.write(b);
            }
        } finally {
            ex.close();
        }
    }

    /** Placeholder art for the image URLs handed out here: one solid shape; a QR code a dark square, a goods
     *  icon grey (_0, not selected) or orange (_1, selected), an avatar a blue circle. */
    private static byte[] placeholder(String path) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        boolean qr = path.startsWith("static/qr/");
        g.setColor(new Color(qr ? 0x222222 : !path.startsWith("static/goods/") ? 0x3F7FD0 : path.endsWith("_1.png") ? 0xFF8800 : 0x9E9E9E));
        if (qr) g.fillRect(8, 8, 80, 80);
        else g.fillOval(8, 8, 80, 80);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    // ============================== Endpoints ==============================

    private Object route(Req r) {
        switch (r.path) {
            // ---------- customer accounts ----------
            case "api/user/sendMsg": {
                String m = mobile(r), type = r.p("type");
                Account a = users.get(m);
                if ((type.equals("msgLogin") || type.equals("msgFindPwd")) && a == null) throw fail("该手机号未注册，请先注册");
                if (type.isEmpty() && a != null && a.pw != null) throw fail("该手机号已注册，请直接登录");
                sms(false, m, type);
                r.msg = "验证码已发送";
                return null;
            }
            case "api/user/msgLogin": {
                String m = mobile(r);
                Account a = users.get(m);
                if (a == null) throw fail("该手机号未注册，请先注册");
                code(false, m, r, t -> t.equals("msgLogin"));
                r.msg = "登录成功";
                return token(a, r);
            }
            case "api/user/msgRegister": {
                String m = mobile(r);
                code(false, m, r, Backend::registerPurpose);
                Account a = users.computeIfAbsent(m, this::newUser);
                maySetPwd.add("u:" + m);
                r.msg = "注册成功";
                return token(a, r);
            }
            case "api/user/oauthRegister": {
                String m = mobile(r), openId = r.p("openId");
                if (openId.isEmpty()) throw fail("参数错误");
                code(false, m, r, Backend::registerPurpose);
                Account a = users.computeIfAbsent(m, this::newUser);
                if (!r.p("nickName").isEmpty()) a.name = r.p("nickName");
                if (!r.p("icon").isEmpty()) a.icon = r.p("icon");
                binds.put((r.p("type").isEmpty() ? "wechat" : r.p("type")) + ":" + openId, m);
                maySetPwd.add("u:" + m);
                r.msg = "绑定成功";
                return token(a, r);
            }
            case "api/user/findPwd": {
                String m = mobile(r);
                if (!users.containsKey(m)) throw fail("该手机号未注册，请先注册");
                code(false, m, r, t -> t.equals("msgFindPwd"));
                maySetPwd.add("u:" + m);
                r.msg = "验证成功";
                return null;
            }
            case "api/user/setPwd": {
                String m = mobile(r);
                Account a = users.get(m);
                if (r.p("password").isEmpty()) throw fail("密码不能为空");
                if (r.p("type").equals("msgFindPwd") && a == null) throw fail("该手机号未注册，请先注册");
                if (!maySetPwd.remove("u:" + m)) throw fail("请先获取并填写验证码");
                if (a == null) users.put(m, a = newUser(m));
                a.pw = hash(m, r.p("password"));
                r.msg = "设置成功";
                return token(a, r);
            }
            case "api/user/pwdLogin": {
                Account a = users.get(r.p("mobile"));
                if (a == null || a.pw == null || !a.pw.equals(hash(a.mobile, r.p("password")))) throw fail("账号或密码错误");
                r.msg = "登录成功";
                return token(a, r);
            }
            case "api/user/oauth": {
                String m = binds.get((r.p("type").isEmpty() ? "wechat" : r.p("type")) + ":" + r.p("openId"));
                if (r.p("openId").isEmpty() || m == null) throw fail("该账号未绑定手机号");
                r.msg = "登录成功";
                return token(users.get(m), r);
            }
            case "api/ucenter/getUser": {
                Account a = user(r, null);
                return obj("username", a.name, "mobile", a.mobile, "headerImg", a.icon != null ? a.icon : r.host + HEAD_IMG,
                        "lxz", START_LXZ, "money", yuan(a.cents), "flag", USER_FLAG, "flagInfo", USER_FLAG_INFO);
            }

            // ---------- courier accounts ----------
            case "rider/user/sendMsg": {
                String m = mobile(r);
                boolean reg = r.p("type").equals("register");
                if (reg && riders.containsKey(m)) throw fail("该手机号已注册");
                if (!reg && !riders.containsKey(m)) throw fail("该手机号未注册");
                sms(true, m, reg ? "register" : "reset");
                r.msg = "验证码已发送";
                return null;
            }
            case "rider/user/register": {
                String m = mobile(r);
                if (riders.containsKey(m)) throw fail("该手机号已注册");
                if (r.p("password").isEmpty()) throw fail("密码不能为空");
                code(true, m, r, t -> t.equals("register"));
                Account a = new Account(true, m);
                a.pw = hash(m, r.p("password"));
                a.name = "骑手" + m.substring(7);
                a.pMobile = r.p("pMobile");
                a.status = verifyNewRiders ? 1 : 0;
                riders.put(m, a);
                r.msg = "注册成功";
                return token(a, r);
            }
            case "rider/user/login": {
                Account a = riders.get(r.p("mobile"));
                if (a == null || !a.pw.equals(hash(a.mobile, r.p("password")))) throw fail("账号或密码错误");
                r.msg = "登录成功";
                return token(a, r);
            }
            case "rider/user/findPwd": {
                String m = mobile(r);
                if (!riders.containsKey(m)) throw fail("该手机号未注册");
                code(true, m, r, t -> t.equals("reset"));
                maySetPwd.add("r:" + m);
                r.msg = "验证成功";
                return null;
            }
            case "rider/user/setPwd": {
                String m = mobile(r);
                Account a = riders.get(m);
                if (a == null) throw fail("该手机号未注册");
                if (r.p("password").isEmpty()) throw fail("密码不能为空");
                if (!maySetPwd.remove("r:" + m)) throw fail("请先获取并填写验证码");
                a.pw = hash(m, r.p("password"));
                r.msg = "密码设置成功";
                return token(a, r);
            }

            // ---------- courier work ----------
            case "rider/index/getInfo": {
                Account a = rider(r);
                String today = now("yyyy-MM-dd");
                int done = 0;
                long income = 0;
                for (Order o : orders.values())
                    if (a.mobile.equals(o.g("riderMobile")) && o.g("status").equals("finished") && today.equals(o.g("finishDay"))) {
                        done++;
                        income += o.fee;
                    }
                return obj("status", a.status, "open", a.open, "todayDone", String.valueOf(done), "income", yuan(income),
                        "headerImg", r.host + HEAD_IMG, "imgUrl1", r.host + "/static/qr/rider/" + a.mobile + ".png",
                        "imgUrl2", r.host + "/static/qr/user/" + a.mobile + ".png", "price1", RIDER_PRICE1, "price2", RIDER_PRICE2);
            }
            case "rider/index/open": {
                Account a = rider(r);
                boolean on = intP(r, "id") == 1;
                if (on && a.status != 1) throw fail("请先进行验证才能接单");
                a.open = on ? 1 : 0;
                r.msg = on ? "开始接单" : "停止接单";
                return null;
            }
            case "rider/index/getLocation": {
                Account a = rider(r);
                dbl(r, "lat");
                dbl(r, "lng");
                a.lat = r.p("lat");
                a.lng = r.p("lng");
                a.areaId = r.p("areaId");
                for (Order o : orders.values())
                    if (a.mobile.equals(o.g("riderMobile")) && o.g("status").equals("taken")) o.track.add(new String[]{a.lat, a.lng});
                r.msg = "上报成功";
                return null;
            }
            case "rider/index/getTask": {
                rider(r);
                Order o = visible(r.p("id"));
                int t = Integer.parseInt(o.g("typeId"));
                return obj("id", o.id, "typeId", t, "type", TYPE_LABELS[t], "fromAddress", o.g("fromAddress"), "toAddress", o.g("toAddress"),
                        "totalPrice", yuan(o.pay), "goodsPrice", o.g("goodsPrice"), "time", time(o), "km", o.g("km"), "desc", o.g("desc"));
            }
            case "rider/index/obtainTask": {
                Account a = rider(r);
                if (a.status != 1) throw fail("请先进行验证才能接单");
                if (a.open != 1) throw fail("请先开始接单");
                Order o = visible(r.p("id"));
                if (!o.g("status").equals("waiting")) throw fail("订单已被抢");
                o.f.put("status", "taken");
                o.f.put("riderMobile", a.mobile);
                if (a.lat != null) o.track.add(new String[]{a.lat, a.lng});
                r.msg = "抢单成功";
                return null;
            }

            // ---------- home, prices, goods ----------
            case "api/index/getPtype": {
                Account k = kicked.get(r.token);
                if (k != null && !k.rider) throw new Fail("401", KICKED);
                if (r.p("areaId").isEmpty()) throw fail("参数错误");
                int[][] rates = rates(r.p("areaId"));
                List<Object> list = new ArrayList<>();
                for (int t = 1; t <= 4; t++)
                    list.add(obj("desc", t <= 3 ? rates[t][0] + "元起/" + rates[t][1] + ".0km" : rates[t][0] + "元起/" + rates[t][1] / 60 + "小时"));
                return list;
            }
            case "api/index/getAroundRider": {
                double lat = dbl(r, "lat"), lng = dbl(r, "lng");
                List<Object> list = new ArrayList<>();
                for (Account a : riders.values())
                    if (a.open == 1 && a.lat != null && km(lat, lng, Double.parseDouble(a.lat), Double.parseDouble(a.lng)) <= AROUND_KM)
                        list.add(obj("lat", a.lat, "lng", a.lng));
                return list;
            }
            case "api/index/getType": {
                user(r, "账号或密码不正确");
                int t = type(r);
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < GOODS[t].length; i++) {
                    int id = t * 100 + i;
                    list.add(obj("id", id, "title", GOODS[t][i], "path1", r.host + "/static/goods/" + id + "_0.png",
                            "path2", r.host + "/static/goods/" + id + "_1.png"));
                }
                return list;
            }
            case "api/index/getPrice": {
                user(r, "账号或密码错误");
                int t = type(r);
                int[] rate = rates(r.p("areaId"))[t], pr = price(rate, t, r.p("km"), r.p("duration"));
                String over = pr[1] > 0 ? String.valueOf(pr[1]) : "";
                // The app's fee breakdown has a distance row only: for errands priced by duration
                // the starting price covers the whole duration.
                boolean byTime = t > 3;
                return obj("price", String.valueOf(rate[0] + pr[2]), "startPrice", String.valueOf(byTime ? rate[0] + pr[2] : rate[0]),
                        "overkm", byTime ? "" : over, "overprice", !byTime && pr[2] > 0 ? String.valueOf(pr[2]) : "");
            }

            // ---------- addresses ----------
            case "api/index/address": {
                Account a = user(r, null);
                List<Addr> mine = new ArrayList<>(addrs.getOrDefault(a.mobile, List.of()));
                mine.sort((x, y) -> Long.compare(y.used, x.used));
                List<Object> list = new ArrayList<>();
                for (Addr d : mine)
                    list.add(obj("id", d.id, "address", d.address, "addressDetail", d.detail, "lng", num(d.lng), "lat", num(d.lat),
                            "provinceId", d.provinceId, "areaId", d.areaId, "mobile", d.mobile, "isCollect", d.collect));
                return list;
            }
            case "api/index/collect": {
                Account a = user(r, null);
                int id = intP(r, "id");
                boolean on = intP(r, "flag") == 1;
                for (Addr d : addrs.getOrDefault(a.mobile, List.of()))
                    if (d.id == id) {
                        d.collect = on ? 1 : 0;
                        r.msg = on ? "收藏成功" : "已取消收藏";
                        return null;
                    }
                throw fail("地址不存在");
            }
            case "api/index/nearbyCollect": {
                Account a = user(r, null);
                if (r.p("address").isEmpty()) throw fail("地址不能为空");
                Addr d = saveAddr(a, r.p("address"), r.p("addressDetail"), r.p("lng"), r.p("lat"), r.p("provinceId"), r.p("areaId"), a.mobile, true);
                r.msg = d.collect == 1 ? "收藏成功" : "已取消收藏";
                return null;
            }
            case "api/index/getaddress": {
                Account a = user(r, null);
                int t = type(r);
                String s = t == 2 || t == 3 ? "from" : "to";
                List<Order> list = new ArrayList<>(orders.values());
                for (int i = list.size() - 1; i >= 0; i--) {
                    Order o = list.get(i);
                    if (a.mobile.equals(o.g("userMobile")) && o.g("typeId").equals(String.valueOf(t)) && !o.g(s + "Address").isEmpty())
                        return obj("address", o.g(s + "Address"), "addressDetail", o.g(s + "AddressDetail"), "mobile", o.g(s + "AddressMobile"),
                                "lat", num(o.g(s + "Lat")), "lng", num(o.g(s + "Lng")), "provinceId", o.g("provinceId"), "areaId", o.g("areaId"));
                }
                Addr best = null;
                for (Addr d : addrs.getOrDefault(a.mobile, List.of()))
                    if (d.collect == 1 && (best == null || d.used > best.used)) best = d;
                if (best == null) throw fail("暂无地址");
                return obj("address", best.address, "addressDetail", best.detail, "mobile", best.mobile, "lat", num(best.lat),
                        "lng", num(best.lng), "provinceId", best.provinceId, "areaId", best.areaId);
            }

            // ---------- orders ----------
            case "api/index/releaseTask": {
                Account a = user(r, null);
                int t = type(r);
                String taskId = r.p("taskId");
                Order o;
                if (taskId.isEmpty() || taskId.equals("0")) {
                    o = new Order(String.valueOf(nextOrder++));
                } else {
                    o = orders.get(taskId);
                    if (o == null || !a.mobile.equals(o.g("userMobile"))) throw fail("订单不存在");
                    if (!o.g("status").equals("unpaid")) throw fail("订单已支付，不能修改");
                }
                Map<String, String> in = new LinkedHashMap<>(r.p);
                in.keySet().removeAll(List.of("taskId", "id", "userMobile", "status", "riderMobile", "reason", "addtime", "price",
                        "payMoney", "payType", "prepayId", "finishDay")); // kept by the server
                Map<String, String> merged = new LinkedHashMap<>(o.f);
                merged.putAll(in);
                int[] rate = rates(merged.getOrDefault("areaId", ""))[t], pr = price(rate, t, merged.getOrDefault("km", ""), merged.getOrDefault("duration", ""));
                long price = (rate[0] + pr[2]) * 100L, tip = cents(merged.get("tip"), "小费");
                long pay = price + tip + cents(merged.get("goodsPrice"), "商品价格") + cents(merged.get("attach"), "代收金额")
                        + ("1".equals(merged.get("serve")) ? cents(merged.get("serviceCost"), "保险费用") : 0);
                if (!orders.containsKey(o.id)) {
                    o.f.put("id", o.id);
                    o.f.put("userMobile", a.mobile);
                    o.f.put("status", "unpaid");
                    o.f.put("riderMobile", "");
                    o.f.put("reason", "");
                    o.f.put("addtime", now("yyyy-MM-dd HH:mm:ss"));
                    orders.put(o.id, o);
                }
                o.f.putAll(in);
                o.pay = pay;
                o.fee = price + tip;
                o.f.put("price", yuan(price));
                o.f.put("payMoney", yuan(pay));
                if (t <= 3 && !o.g("fromAddress").isEmpty())
                    saveAddr(a, o.g("fromAddress"), o.g("fromAddressDetail"), o.g("fromLng"), o.g("fromLat"), o.g("provinceId"), o.g("areaId"), o.g("fromAddressMobile"), false);
                if (!o.g("toAddress").isEmpty())
                    saveAddr(a, o.g("toAddress"), o.g("toAddressDetail"), o.g("toLng"), o.g("toLat"), o.g("provinceId"), o.g("areaId"), o.g("toAddressMobile"), false);
                int mine = 0;
                for (Order x : orders.values())
                    if (a.mobile.equals(x.g("userMobile"))) mine++;
                r.msg = "下单成功";
                return obj("taskId", o.id, "typeId", t, "is_new", mine == 1 ? "0" : "1", "val", mine == 1 ? FIRST_ORDER_VAL : "",
                        "hasMoney", a.cents / 100.0, "payMoney", pay / 100.0);
            }
            case "api/pay/dopay": {
                Account a = user(r, null);
                Order o = mine(a, r.p("id"));
                if (o.g("status").equals("cancelled")) throw fail("订单已取消");
                if (!o.g("status").equals("unpaid")) throw fail("订单已支付");
                switch (r.p("payType")) {
                    case "money":
                        if (a.cents < o.pay) throw fail("余额不足");
                        a.cents -= o.pay;
                        o.f.put("status", "waiting");
                        o.f.put("payType", "money");
                        r.msg = "支付成功";
                        return null;
                    case "wechat": {
                        // WeChat Pay hands out a prepay id only from its unified-order call for a
                        // real merchant account; here the id is made locally and signed with this
                        // class's fixed key, so the WeChat app has no such order to pay.
                        String nonce = hex(16), ts = String.valueOf(System.currentTimeMillis() / 1000), prepay = "wx" + now("ddHHmmss") + hex(12);
                        String sign = digest("MD5", "appid=" + WX_APP_ID + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + WX_PARTNER_ID
                                + "&prepayid=" + prepay + "&timestamp=" + ts + "&key=" + WX_API_KEY).toUpperCase();
                        o.f.put("prepayId", prepay);
                        r.msg = "请在微信中完成支付";
                        return obj("partnerId", WX_PARTNER_ID, "prepayId", prepay, "noncestr", nonce, "timeStamp", ts, "package", "Sign=WXPay", "sign", sign);
                    }
                    case "ali": {
                        r.msg = "请在支付宝中完成支付";
                        return obj("aliString", aliOrder(o));
                    }
                    default:
                        throw fail("不支持的支付方式");
                }
            }
            case "api/index/getTask": {
                Account a = user(r, null);
                Order o = mine(a, r.p("id"));
                Account q = riders.get(o.g("riderMobile"));
                Object rider = q == null ? null : obj("ridername", q.name, "headerImg", r.host + HEAD_IMG, "mobile", q.mobile,
                        "lat", q.lat == null ? "" : q.lat, "lng", q.lng == null ? "" : q.lng);
                return obj("typeId", Integer.parseInt(o.g("typeId")), "fromLat", o.g("fromLat"), "fromLng", o.g("fromLng"),
                        "toLat", o.g("toLat"), "toLng", o.g("toLng"), "desc", o.g("desc"), "time", time(o), "toAddress", o.g("toAddress"),
                        "toAddressMobile", o.g("toAddressMobile"), "taskNo", o.id, "addtime", o.g("addtime"), "fromAddress", o.g("fromAddress"),
                        "totalPrice", yuan(o.pay), "km", o.g("km"), "rider", rider);
            }
            case "api/index/cancelTask": {
                Account a = user(r, null);
                Order o = mine(a, r.p("id"));
                String st = o.g("status");
                if (st.equals("finished")) throw fail("订单已完成，不能取消");
                if (st.equals("cancelled")) throw fail("订单已取消");
                if (o.g("payType").equals("money")) a.cents += o.pay; // balance payments are refunded
                o.f.put("status", "cancelled");
                o.f.put("reason", r.p("reason"));
                r.msg = "取消成功";
                return null;
            }
            case "api/index/getRiderLastLocation":
            case "api/index/getRiderAllLocation": {
                Order o = mine(user(r, null), r.p("id"));
                boolean last = r.path.endsWith("LastLocation");
                if (o.track.isEmpty()) return obj("location", last ? null : List.of());
                List<Object> pts = new ArrayList<>();
                for (String[] pt : o.track) pts.add(obj("lat", pt[0], "lng", pt[1]));
                return obj("location", last ? pts.get(pts.size() - 1) : pts);
            }

            // ---------- version ----------
            case "index/version/update": {
                if (!r.p("type").equals("user")) throw fail("参数错误");
                return obj("code", appVersion, "isForce", appIsForce, "msg", APP_UPDATE_MSG, "url", r.host + APP_URL);
            }
            default:
                throw new Fail("404", "接口不存在");
        }
    }

    /** WeChat's sign-in API: a code maps to a stable openid derived from it. */
    private Object wechat(Req r) {
        if (r.path.equals("sns/oauth2/access_token")) {
            String code = r.p("code");
            // Any non-empty appid and secret are accepted here; WeChat answers with an error when
            // they do not belong to a registered app.
            if (r.p("appid").isEmpty() || r.p("secret").isEmpty() || code.isEmpty() || !r.p("grant_type").equals("authorization_code"))
                return obj("errcode", 40029, "errmsg", "invalid code");
            // The openid here is a hash of the code, so a repeated code gives the same openid and
            // each new code a new one, and codes are never used up; WeChat ties one openid to a
            // user and app whatever the code, and accepts each code only once, within a few
            // minutes.
            String openid = "o" + digest("SHA-256", "openid:" + code).substring(0, 27), at = hex(32);
            wxTokens.put(at, openid);
            // The access token stays valid here for the life of the server although expires_in
            // says 7200 seconds, while WeChat stops accepting it after that time; the
            // refresh_token is not kept, and a refresh request gets the invalid-url answer below.
            return obj("access_token", at, "expires_in", 7200, "refresh_token", hex(32), "openid", openid, "scope", "snsapi_userinfo");
        }
        if (r.path.equals("sns/userinfo")) {
            String openid = wxTokens.get(r.p("access_token"));
            if (openid == null || !openid.equals(r.p("openid")))
                return obj("errcode", 40001, "errmsg", "invalid credential, access_token is invalid or not latest");
            // The nickname is made from the openid, and headimgurl points at this server, which
            // answers a placeholder picture; WeChat returns the user's own name and avatar, and
            // this stub also ignores any lang parameter.
            return obj("openid", openid, "nickname", "微信用户" + openid.substring(openid.length() - 4), "sex", 1, "province", "",
                    "city", "", "country", "CN", "headimgurl", r.host + "/static/wx/" + openid + ".png", "privilege", List.of());
        }
        return obj("errcode", 40066, "errmsg", "invalid url");
    }

    // ============================== Helpers ==============================

    private static Fail fail(String msg) {
        return new Fail("400", msg);
    }

    private Account newUser(String m) {
        Account a = new Account(false, m);
        a.name = "用户" + m.substring(7);
        a.cents = cents(START_BALANCE, "余额");
        return a;
    }

    private static boolean registerPurpose(String t) {
        return !t.equals("msgLogin") && !t.equals("msgFindPwd");
    }

    private static String mobile(Req r) {
        String m = r.p("mobile");
        if (!m.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        return m;
    }

    /** The signed-in customer; bad != null replaces the message (getPrice/getType re-login texts). */
    private Account user(Req r, String bad) {
        Account a = tokens.get(r.token);
        if (a != null && !a.rider) return a;
        Account k = kicked.get(r.token);
        throw new Fail("401", bad != null ? bad : k != null && !k.rider ? KICKED : "请先登录");
    }

    private Account rider(Req r) {
        Account a = tokens.get(r.token);
        if (a != null && a.rider) return a;
        Account k = kicked.get(r.token);
        throw new Fail("401", k != null && k.rider ? KICKED : "请先登录");
    }

    /** A new token for the account; the old one ends, and counts as signed in elsewhere if the device differs. */
    private Map<String, Object> token(Account a, Req r) {
        String dev = r.p("deviceId");
        if (a.token != null) {
            tokens.remove(a.token);
            if (!dev.equals(a.device)) kicked.put(a.token, a);
        }
        a.token = (a.rider ? "r" : "u") + hex(16);
        a.device = dev;
        a.clientid = r.p("clientid");
        tokens.put(a.token, a);
        return obj("token", a.token);
    }

    private void sms(boolean rider, String m, String purpose) {
        String c = String.format("%04d", rnd.nextInt(10000));
        codes.put((rider ? "r:" : "u:") + m, new String[]{purpose, c});
        lastCode.put(m, c);
        System.out.println("SMS to " + m + ": " + c);
    }

    private void code(boolean rider, String m, Req r, Predicate<String> purposeOk) {
        String key = (rider ? "r:" : "u:") + m;
        String[] c = codes.get(key);
        if (c == null || !c[1].equals(r.p("code")) || !purposeOk.test(c[0])) throw fail("验证码错误");
        codes.remove(key);
    }

    private Order mine(Account a, String id) {
        Order o = orders.get(id);
        if (o == null || !a.mobile.equals(o.g("userMobile"))) throw fail("订单不存在");
        return o;
    }

    /** An order couriers may see: paid and not cancelled. */
    private Order visible(String id) {
        Order o = orders.get(id);
        if (o == null || o.g("status").equals("unpaid")) throw fail("订单不存在");
        if (o.g("status").equals("cancelled")) throw fail("订单已取消");
        return o;
    }

    private static String time(Order o) {
        String t = o.g("time");
        return t.isEmpty() || t.equals("0") ? "立即前往" : t;
    }

    private static int type(Req r) {
        int t = intP(r, "typeId");
        if (t < 1 || t > 5) throw fail("参数错误");
        return t;
    }

    /** The city's rate table for an areaId (adcode), RATES where the city has none of its own. */
    private static int[][] rates(String areaId) {
        return areaId.length() < 4 ? RATES : CITY_RATES.getOrDefault(areaId.substring(0, 4), RATES);
    }

    /** {0, started units over the included amount, yuan for them} by the type's rate {start, included, per unit}. */
    private static int[] price(int[] rate, int t, String km, String duration) {
        int over;
        if (t <= 3) {
            double d;
            try {
                d = Double.parseDouble(km);
            } catch (NumberFormatException e) {
                throw fail("距离不能为空");
            }
            over = d > rate[1] ? (int) Math.ceil(d - rate[1] - 1e-9) : 0;
        } else {
            int min;
            try {
                min = duration.isEmpty() ? 0 : Integer.parseInt(duration.trim());
            } catch (NumberFormatException e) {
                throw fail("时长格式不正确");
            }
            over = min > rate[1] ? (int) Math.ceil((min - rate[1]) / 60.0) : 0;
        }
        return new int[]{0, over, over * rate[2]};
    }

    private Addr saveAddr(Account a, String address, String detail, String lng, String lat, String provinceId, String areaId,
                          String mobile, boolean toggleStar) {
        List<Addr> list = addrs.computeIfAbsent(a.mobile, k -> new ArrayList<>());
        Addr d = null;
        for (Addr x : list)
            if (x.address.equals(address) && x.detail.equals(detail) && x.lng.equals(lng) && x.lat.equals(lat)) d = x;
        if (d == null) {
            list.add(d = new Addr());
            d.id = nextAddr++;
            d.address = address;
            d.detail = detail;
            d.lng = lng;
            d.lat = lat;
        }
        d.provinceId = provinceId;
        d.areaId = areaId;
        d.mobile = mobile.isEmpty() ? a.mobile : mobile;
        d.used = System.nanoTime();
        if (toggleStar) d.collect = 1 - d.collect;
        return d;
    }

    /** Alipay app-pay order string, signed SHA256withRSA with this server's key. */
    private String aliOrder(Order o) {
        try {
            if (aliKeys == null) {
                // The key pair is made on the first Alipay order and kept only while this server
                // runs; Alipay checks an app-pay string's sign against the public key registered
                // for its app_id, which this pair never is, so the Alipay app turns such an order
                // down.
                KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
                g.initialize(2048);
                aliKeys = g.generateKeyPair();
            }
            Map<String, String> q = new TreeMap<>();
            q.put("app_id", ALI_APP_ID);
            q.put("biz_content", json(obj("out_trade_no", o.id, "total_amount", yuan(o.pay), "subject",
                    TYPE_LABELS[Integer.parseInt(o.g("typeId"))] + "订单" + o.id, "product_code", "QUICK_MSECURITY_PAY", "timeout_express", "30m")));
            q.put("charset", "utf-8");
            q.put("method", "alipay.trade.app.pay");
            q.put("sign_type", "RSA2");
            q.put("timestamp", now("yyyy-MM-dd HH:mm:ss"));
            q.put("version", "1.0");
            StringBuilder plain = new StringBuilder(), enc = new StringBuilder();
            q.forEach((k, v) -> {
                plain.append(plain.length() > 0 ? "&" : "").append(k).append('=').append(v);
                enc.append(enc.length() > 0 ? "&" : "").append(k).append('=').append(URLEncoder.encode(v, StandardCharsets.UTF_8));
            });
            Signature s = Signature.getInstance("SHA256withRSA");
            s.initSign(aliKeys.getPrivate());
            s.update(plain.toString().getBytes(StandardCharsets.UTF_8));
            String sign = Base64.getEncoder().encodeToString(s.sign());
            return enc.append("&sign=").append(URLEncoder.encode(sign, StandardCharsets.UTF_8)).toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int intP(Req r, String k) {
        try {
            return Integer.parseInt(r.p(k));
        } catch (NumberFormatException e) {
            throw fail("参数错误");
        }
    }

    private static double dbl(Req r, String k) {
        try {
            return Double.parseDouble(r.p(k));
        } catch (NumberFormatException e) {
            throw fail("参数错误");
        }
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Money text ("12.5") to cents; empty is 0. */
    private static long cents(String s, String what) {
        if (s == null || s.trim().isEmpty()) return 0;
        try {
            long c = new BigDecimal(s.trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValueExact();
            if (c < 0) throw new NumberFormatException();
            return c;
        } catch (ArithmeticException | NumberFormatException e) {
            throw fail(what + "格式不正确");
        }
    }

    private static String yuan(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2), dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    private static String hash(String mobile, String pw) {
        return digest("SHA-256", mobile + ":" + pw);
    }

    private static String digest(String alg, String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance(alg).digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String json(Object o) {
        StringBuilder sb = new StringBuilder();
        json(o, sb);
        return sb.toString();
    }

    private static void json(Object o, StringBuilder sb) {
        if (o == null) {
            sb.append("null");
        } else if (o instanceof Number || o instanceof Boolean) {
            sb.append(o);
        } else if (o instanceof Map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (!first) sb.append(',');
                first = false;
                json(String.valueOf(e.getKey()), sb);
                sb.append(':');
                json(e.getValue(), sb);
            }
            sb.append('}');
        } else if (o instanceof Collection) {
            sb.append('[');
            boolean first = true;
            for (Object x : (Collection<?>) o) {
                if (!first) sb.append(',');
                first = false;
                json(x, sb);
            }
            sb.append(']');
        } else {
            sb.append('"');
            for (char c : o.toString().toCharArray()) {
                if (c == '"' || c == '\\') sb.append('\\').append(c);
                else if (c == '\n') sb.append("\\n");
                else if (c == '\r') sb.append("\\r");
                else if (c == '\t') sb.append("\\t");
                else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                else sb.append(c);
            }
            sb.append('"');
        }
    }
}
