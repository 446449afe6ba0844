/*
 * handle runs under the instance lock, so requests are served one at a time: /img/ names give the
 * APK bytes, a member's drawn QR code or a labelled picture for a .png string in the data file,
 * while /api/ paths get their JSON body parsed and SESSION cookie mapped to a member before answer
 * builds an ok or fail envelope. Calls depend on earlier ones: member/login uses the mobile stored
 * by member/errorcount, member/reg and member/reset consume the member/sendcode code for funcType
 * 2 and 1, and from three sends or login failures checkImg consumes the member/sendimgcode code.
 * start must run before url or imgUrl.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Stand-in for the member backend that the app asks through HttpServices (HttpManger.HOST) and the
 * image host (Constant.IMG_HOST): a small HTTP server on 127.0.0.1 answering every path with the
 * envelope success / errorCode / errorMessage / data. State lives in memory for the server's life;
 * the published content (adverts, banners, news, hot activity, core rights, card-level dictionary,
 * newest app version, mall domain, seeded members) comes from backend-data.json on the class path.
 *
 * Login is a plain sign-in stand-in: the app sends the password RSA-encrypted under a key that only
 * the real server holds, so it cannot be checked here. member/login signs in the member whose mobile
 * the app named just before in member/errorcount (InputPwdActivity always asks it first), refuses
 * an unknown mobile, and counts a failure when a required image code is wrong.
 *
 * SMS codes are not sent anywhere: each one is printed on System.out and kept for lastCode(mobile).
 */
public class MemberBackend implements HttpHandler {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Paths that answer HTTP 401 without a live SESSION (besides property/quota/type/{type}). */
    private static final Set<String> SESSION_PATHS = new HashSet<>(Arrays.asList("member/islogin",
            "member/info", "member/cancel", "points/info", "personal/qrcode", "message/num"));
    /** Image codes and the captcha threshold shared by SMS sends and login failures. */
    private static final String IMG_CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final int CAPTCHA_FROM = 3;

    /** The shape of backend-data.json. */
    static class Data {
        List<JsonObject> adverts, banners, news, rights;
        JsonObject hotActivity, appVersion;
        Map<String, List<JsonObject>> dics;
        String mallDomain;
        Member newMember;
        List<Member> members;
    }

    /** A member: info is what member/info and member/login answer (ResultLogin's fields). */
    static class Member {
        JsonObject info;
        int points, messages, loginErrors;
        Map<String, String> quota;
        String password;

        String get(String key) {
            return info.get(key).getAsString();
        }
    }

    private final Random random = new SecureRandom();
    private final Data data;
    private final Map<String, Member> members = new LinkedHashMap<>();   // by mobile
    private final Map<String, String> sessions = new HashMap<>();        // SESSION -> mobile
    private final Map<String, String> codes = new HashMap<>();           // mobile#funcType -> code
    private final Map<String, String> lastCodes = new HashMap<>();       // mobile -> last code sent
    private final Map<String, Integer> smsCounts = new HashMap<>();      // mobile -> codes sent
    private final Set<String> imageNames = new HashSet<>();
    private final byte[] apk = new byte[256 * 1024];
    private String imgCode;
    private String namedMobile;
    private HttpServer server;

    private MemberBackend() {
        InputStream in = MemberBackend.class.getResourceAsStream("/backend-data.json");
        data = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class);
        for (Member m : data.members) {
            add(m);
        }
        collectImages(GSON.toJsonTree(data));
        new Random(1).nextBytes(apk);
    }

    /** Starts the server on 127.0.0.1 on a free port. */
    public static MemberBackend start() throws IOException {
        System.setProperty("java.awt.headless", "true");
        MemberBackend backend = new MemberBackend();
        backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        backend.server.createContext("/", backend);
        backend.server.start();
        return backend;
    }

    /** Base URL of the API (HttpManger.HOST), ending in '/'. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    /** Base URL of the image host (Constant.IMG_HOST), ending in '/'. */
    public String imgUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/img/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code sent to that mobile, or null. */
    public synchronized String lastCode(String mobile) {
        return lastCodes.get(mobile);
    }

    /** The code the last member/sendimgcode image shows, or null once it was used. */
    public synchronized String lastImgCode() {
        return imgCode;
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/img/")) {
            image(ex, path.substring(5));
            return;
        }
        if (!path.startsWith("/api/")) {
            send(ex, 404, null, new byte[0]);
            return;
        }
        path = path.substring(5);
        if (path.equals("member/sendimgcode")) {
            imgCode = "";
            for (int i = 0; i < 4; i++) {
                imgCode += IMG_CHARS.charAt(random.nextInt(IMG_CHARS.length()));
            }
            send(ex, 200, "image/png", png(120, 40, new Color(0xEEF2F7), new Color(0x1A3A6B), imgCode, true));
            return;
        }
        String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        JsonObject body = text.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(text).getAsJsonObject();
        String sid = null;
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                if (part.trim().startsWith("SESSION=")) {
                    sid = part.trim().substring(8);
                }
            }
        }
        Member me = sid == null || !sessions.containsKey(sid) ? null : members.get(sessions.get(sid));
        if (me == null && (SESSION_PATHS.contains(path) || path.startsWith("property/quota/type/"))) {
            send(ex, 401, null, new byte[0]);
            return;
        }
        JsonObject answer = answer(ex, path, body, sid, me);
        if (answer == null) {
            send(ex, 404, null, new byte[0]);
        } else {
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject answer(HttpExchange ex, String path, JsonObject body, String sid, Member me) {
        String mobile = str(body, "mobileNo");
        switch (path) {
            case "member/sendcode":
                return sendCode(mobile, str(body, "funcType"), str(body, "validateImg"));
            case "member/smscount":
                return ok(String.valueOf(count(mobile)));
            case "member/errorcount":
                namedMobile = mobile;
                Member named = members.get(mobile);
                return ok(obj("errorCount", String.valueOf(named == null ? 0 : named.loginErrors)));
            case "member/reg":
                return reg(ex, body, mobile);
            case "member/login":
                return login(ex, body);
            case "member/reset":
                Member m = members.get(mobile);
                if (m == null) {
                    return fail("1003", "该手机号未注册");
                }
                if (!checkCode(mobile, "1", str(body, "validateCode"))) {
                    return fail("1005", "短信验证码错误");
                }
                m.password = str(body, "password");
                m.loginErrors = 0;
                return ok("修改成功");
            case "member/islogin":
                return ok(true);
            case "member/info":
                return ok(me.info);
            case "member/cancel":
                sessions.remove(sid);
                return ok("");
            case "points/info":
                return ok(obj("currentPoints", String.valueOf(me.points)));
            case "personal/qrcode":
                return ok(me.get("qrcode"));
            case "message/num":
                return ok(me.messages);
            case "shop/getToken":
                return ok(new BigInteger(128, random).toString(16));
            case "shop/mailDomain":
                return ok(data.mallDomain);
            case "advert":
                return ok(data.adverts);
            case "banner/list":
                return ok(data.banners);
            case "article/homepage":
                return ok(data.news);
            case "activity/hot":
                return ok(data.hotActivity);
            case "vas/rights/hot/list":
                int page = body.get("page").getAsInt();
                int row = body.get("row").getAsInt();
                int from = Math.min((page - 1) * row, data.rights.size());
                JsonObject list = new JsonObject();
                list.addProperty("total", String.valueOf(data.rights.size()));
                list.addProperty("pages", (data.rights.size() + row - 1) / row);
                list.addProperty("pageSize", row);
                list.addProperty("pageNum", page);
                list.add("dataList", GSON.toJsonTree(data.rights.subList(from, Math.min(from + row, data.rights.size()))));
                return ok(list);
            default:
                break;
        }
        if (path.startsWith("member/reg/mobile/")) {
            return ok(obj("isRegister", String.valueOf(members.containsKey(path.substring(18)))));
        }
        if (path.startsWith("property/quota/type/")) {
            String quota = me.quota.get(path.substring(20));
            return ok(obj("quota", quota == null ? "0.00" : quota));
        }
        if (path.startsWith("dic/dickey/")) {
            List<JsonObject> dic = data.dics.get(path.substring(11));
            return ok(dic == null ? new ArrayList<JsonObject>() : dic);
        }
        if (path.startsWith("appupdate/")) {
            String[] parts = path.split("/");   // appupdate/{platm}/{versioncode}; platform "2" is Android
            boolean newer = "2".equals(parts[1])
                    && Integer.parseInt(str(data.appVersion, "androidVersionNo")) > Integer.parseInt(parts[2]);
            return ok(newer ? data.appVersion : null);
        }
        return null;
    }

    private JsonObject sendCode(String mobile, String funcType, String validateImg) {
        boolean known = members.containsKey(mobile);
        if ("2".equals(funcType) && known) {
            return fail("1002", "该手机号已注册");
        }
        if ("1".equals(funcType) && !known) {
            return fail("1003", "该手机号未注册");
        }
        if (count(mobile) >= CAPTCHA_FROM && !checkImg(validateImg)) {
            return fail("1004", "图形验证码错误");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile + "#" + funcType, code);
        lastCodes.put(mobile, code);
        smsCounts.put(mobile, count(mobile) + 1);
        System.out.println("[MemberBackend] SMS code for " + mobile + " (funcType " + funcType + "): " + code);
        return ok(obj("isSuccess", "true"));
    }

    private JsonObject reg(HttpExchange ex, JsonObject body, String mobile) {
        if (members.containsKey(mobile)) {
            return fail("1002", "该手机号已注册");
        }
        if (!checkCode(mobile, "2", str(body, "validateCode"))) {
            return fail("1005", "短信验证码错误");
        }
        Member m = GSON.fromJson(GSON.toJsonTree(data.newMember), Member.class);
        int id = 10001 + members.size();
        m.info.addProperty("id", String.valueOf(id));
        m.info.addProperty("mobile", mobile);
        m.info.addProperty("memberCard", String.format("8800%08d", id));
        m.info.addProperty("createTime", System.currentTimeMillis());
        m.info.addProperty("clientId", str(body, "clientId"));
        m.password = str(body, "password");
        add(m);
        startSession(ex, mobile);
        return ok(String.valueOf(id));
    }

    private JsonObject login(HttpExchange ex, JsonObject body) {
        Member m = namedMobile == null ? null : members.get(namedMobile);
        if (m == null) {
            return fail("1003", "该手机号未注册");
        }
        if (m.loginErrors >= CAPTCHA_FROM && !checkImg(str(body, "validateImg"))) {
            m.loginErrors++;
            return fail("1004", "图形验证码错误");
        }
        m.loginErrors = 0;
        m.info.addProperty("clientId", str(body, "clientId"));
        startSession(ex, namedMobile);
        return ok(m.info);
    }

    private void add(Member m) {
        m.info.addProperty("qrcode", "qrcode/" + m.get("memberCard") + ".png");
        members.put(m.get("mobile"), m);
    }

    private void startSession(HttpExchange ex, String mobile) {
        String sid = new BigInteger(130, random).toString(32);
        sessions.put(sid, mobile);
        ex.getResponseHeaders().add("Set-Cookie", "SESSION=" + sid + "; Path=/; HttpOnly");
    }

    private int count(String mobile) {
        Integer n = smsCounts.get(mobile);
        return n == null ? 0 : n;
    }

    /** An SMS code is used up once it matched. */
    private boolean checkCode(String mobile, String funcType, String code) {
        String key = mobile + "#" + funcType;
        if (code == null || !code.equals(codes.get(key))) {
            return false;
        }
        codes.remove(key);
        return true;
    }

    /** An image code is used up once it matched. */
    private boolean checkImg(String code) {
        if (imgCode == null || !imgCode.equalsIgnoreCase(code)) {
            return false;
        }
        imgCode = null;
        return true;
    }

    /** Serves the APK, the members' QR images and the pictures the data file names. */
    private void image(HttpExchange ex, String name) throws IOException {
        if (name.equals(str(data.appVersion, "androidDownloadURL"))) {
            send(ex, 200, "application/vnd.android.package-archive", apk);
            return;
        }
        for (Member m : members.values()) {
            if (name.equals(m.get("qrcode"))) {
                send(ex, 200, "image/png", qr(m.get("memberCard")));
                return;
            }
        }
        if (imageNames.contains(name)) {
            Color bg = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.75f);
            send(ex, 200, "image/png", png(750, 360, bg, Color.WHITE, name, false));
        } else {
            send(ex, 404, null, new byte[0]);
        }
    }

    private void collectImages(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                collectImages(entry.getValue());
            }
        } else if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                collectImages(item);
            }
        } else if (e.isJsonPrimitive() && e.getAsString().endsWith(".png")) {
            imageNames.add(e.getAsString());
        }
    }

    /** A plain picture with one line of text; noise adds captcha lines. */
    private byte[] png(int w, int h, Color bg, Color fg, String text, boolean noise) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(bg);
        g.fillRect(0, 0, w, h);
        for (int i = 0; noise && i < 6; i++) {
            g.setColor(new Color(random.nextInt(0xffffff)));
            g.drawLine(random.nextInt(w), random.nextInt(h), random.nextInt(w), random.nextInt(h));
        }
        g.setColor(fg);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, noise ? 26 : 36));
        int width = g.getFontMetrics().stringWidth(text);
        g.drawString(text, (w - width) / 2, h / 2 + g.getFontMetrics().getAscent() / 3);
        g.dispose();
        return encode(img);
    }

    /** A QR-like block pattern drawn from the card number, with the number written under it. */
    private byte[] qr(String card) throws IOException {
        BufferedImage img = new BufferedImage(300, 340, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 300, 340);
        g.setColor(Color.BLACK);
        Random cells = new Random(card.hashCode());
        for (int y = 0; y < 25; y++) {
            for (int x = 0; x < 25; x++) {
                boolean finder = (x < 7 || x > 17) && y < 7 || x < 7 && y > 17;
                if (finder ? finderCell(x % 18, y % 18) : cells.nextBoolean()) {
                    g.fillRect(25 + x * 10, 25 + y * 10, 10, 10);
                }
            }
        }
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 22));
        g.drawString(card, (300 - g.getFontMetrics().stringWidth(card)) / 2, 315);
        g.dispose();
        return encode(img);
    }

    /** The ring-and-centre squares in three corners. */
    private static boolean finderCell(int x, int y) {
        int d = Math.max(Math.abs(x - 3), Math.abs(y - 3));
        return d == 3 || d <= 1;
    }

    private static byte[] encode(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static JsonObject ok(Object value) {
        JsonObject env = new JsonObject();
        env.addProperty("success", true);
        env.addProperty("errorCode", "0");
        env.addProperty("errorMessage", "");
        env.add("data", GSON.toJsonTree(value));
        return env;
    }

    private static JsonObject fail(String code, String message) {
        JsonObject env = new JsonObject();
        env.addProperty("success", false);
        env.addProperty("errorCode", code);
        env.addProperty("errorMessage", message);
        return env;
    }

    private static JsonObject obj(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }
}
