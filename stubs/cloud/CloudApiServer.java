/*
 * Stand-in for the Meldatro cloud API (https://api3.lockservice.example/api/, reached through
 * com.meldatro.meldatro.net.common.MeldatroApiService). A small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver)
 * that keeps users, tokens, devices, keys, shares, subscriptions, messages and groups in memory and answers each
 * endpoint from that state, as {"error_code":0,"message":"success","data":{...}}.
 *
 * Start:   String base = CloudApiServer.start();   // also sets the system property "meldatro.api.base"
 * Codes:   0 ok, 9010 token expired (the app refreshes it), 9011 not logged in / logged in elsewhere,
 *          10000 parameter missing, 10001 user exists, 10002 user not found, 10003 wrong verify code,
 *          10004 wrong password, 23001 key does not exist, 30001 device not found, 30003 device network not configured,
 *          40005 device offline.
 */
package cloud;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;

public final class CloudApiServer {

    public static final String PROPERTY = "meldatro.api.base";
    /** the ip-api.com stand-in (GET json/ at the server's root) */
    public static final String IP_API_PROPERTY = "meldatro.ipapi.url";
    /** the help website (UserHelpActivity), served here as a small page */
    public static final String HELP_PROPERTY = "meldatro.help.url";
    public static final int OK = 0, TOKEN_EXPIRED = 9010, NOT_LOGIN = 9011, PARAM_MISSING = 10000, USER_EXISTS = 10001,
            USER_NOT_FOUND = 10002, VERIFY_CODE_WRONG = 10003, PASSWORD_WRONG = 10004, KEY_NOT_EXIST = 23001,
            DEVICE_NOT_FOUND = 30001, WIFI_NOT_CONF = 30003, DEVICE_OFFLINE = 40005;
    /** message types, as the app's message list: 0 device (key) messages, 1 system messages, 2 subscription history */
    public static final int MSG_DEVICE = 0, MSG_SYSTEM = 1, MSG_HISTORY = 2;

    static CloudApiServer instance;

    final Gson gson = new GsonBuilder().serializeNulls().create();
    final Random random = new Random();
    HttpServer http;
    String baseUrl;
    long tokenLifeMillis = 2 * 3600 * 1000L;
    public volatile String ipCountry = "China", ipCountryCode = "CN";
    int seq = 1000;

    // ---- state ----
    public final Map<String, User> users = new LinkedHashMap<>();             // userId -> user
    public final Map<String, Session> tokens = new HashMap<>();               // token -> session
    public final Map<String, String> refreshTokens = new HashMap<>();         // refresh token -> userId
    public final Map<String, String> codes = new HashMap<>();                 // phone / email -> last verify code
    public volatile String lastCode;
    public final Map<String, Device> devices = new LinkedHashMap<>();         // mac -> device
    public final List<Relation> relations = new ArrayList<>();                // user <-> device key
    public final Map<String, Map<String, Object>> shareKeys = new LinkedHashMap<>(); // keyId -> key (KeyBean shape)
    public final Map<String, String[]> phoneKeys = new LinkedHashMap<>();     // accessCode -> {phoneKeyData, shareKeyData}
    public final Map<String, Set<String>> followers = new HashMap<>();        // mac|keyUid -> followers' userIds
    public final Map<String, Map<String, Object>> sysSubscribes = new HashMap<>(); // userId|mac|keyUid -> flags
    public final List<Message> messages = new ArrayList<>();
    public final Map<String, Group> groups = new LinkedHashMap<>();
    public final Map<String, List<Map<String, Object>>> ircCommands = new HashMap<>(); // ircIeee -> commands
    public final List<String> ircSent = new ArrayList<>(); // ircIeee|commandId sent with wifi/downIrcCommand
    public volatile String gatewaySsid = "HomeNet"; // the Wi-Fi the IR gateway reports being on
    public final List<Map<String, Object>> versions = new ArrayList<>();     // published app / firmware versions
    public final Map<String, byte[]> files = new HashMap<>();                 // served under files/
    /** the switch / gateway records kept as sent: swWay, swShare, swgLink, vb, vbFactor, swStand, swCommand */
    public final Map<String, List<Map<String, Object>>> tables = new HashMap<>();

    public static class User {
        public String userId, userName, userLgnCode, userLgnPwd, userEmail = "", userAvatar = "", countryCode = "86",
                language, createTime, userLevel = "1", userStatus = "1", registrationId;
    }

    public static class Session {
        public String userId, token;
        public long expiresAt;
    }

    public static class Device {
        public String mac, name, timezone, adminUserId, clientId, imei, doorbellUserId, doorbellKeyUid, serialNo;
        public String gateway; // an IR remote (type 6): the gateway it joined
        public int deviceModel, deviceType, battery = 100, state;
        public long modifyTime = System.currentTimeMillis();
        public boolean online = true;
        public Map<String, Object> notifier;
        public final Map<String, Map<String, Object>> settings = new LinkedHashMap<>(); // type -> SettingBean shape
        public final List<Map<String, Object>> events = new ArrayList<>();
        public final List<Map<String, String>> commands = new ArrayList<>();
        public final Set<String> usedBoardKeys = new LinkedHashSet<>();
    }

    public static class Relation {
        public String userId, mac, keyUid, keyName, deviceName;
        public int deviceModel, userLevel = 2;
    }

    public static class Message {
        public long id;
        public String userId, mac, keyUid, content;
        public int type;
        public long time = System.currentTimeMillis();
        public boolean read;
    }

    public static class Group {
        public String groupId, groupName, userId, type;
        public List<String> devIds = new ArrayList<>();
    }

    static class ApiError extends Exception {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** one request: its parameters (query, form, JSON or multipart fields), uploaded files and the caller */
    static class Req {
        final String path;
        final Map<String, String> p = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        User user;

        Req(String path) {
            this.path = path;
        }

        String s(String key) {
            return p.get(key);
        }

        String s(String key, String alt) {
            String v = p.get(key);
            return v != null ? v : p.get(alt);
        }

        String need(String key) throws ApiError {
            String v = p.get(key);
            if (v == null || v.isEmpty()) {
                throw new ApiError(PARAM_MISSING, "parameter " + key + " is missing");
            }
            return v;
        }

        int i(String key, int def) {
            try {
                return p.get(key) == null ? def : (int) Double.parseDouble(p.get(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        boolean b(String key) {
            String v = p.get(key);
            return "true".equalsIgnoreCase(v) || "1".equals(v);
        }

        /** a list parameter sent as "[a, b]", "a,b" or a JSON array */
        List<String> list(String key) {
            String v = p.get(key);
            List<String> out = new ArrayList<>();
            if (v == null) {
                return out;
            }
            for (String part : v.replace("[", "").replace("]", "").replace("\"", "").split(",")) {
                if (!part.trim().isEmpty()) {
                    out.add(part.trim());
                }
            }
            return out;
        }

        String userId() {
            return user != null ? user.userId : p.get("userId");
        }
    }

    interface Handler {
        Object handle(Req r) throws ApiError;
    }

    final Map<String, Handler> handlers = new LinkedHashMap<>();
    /** endpoints answered without a login */
    final Set<String> open = new LinkedHashSet<>(Arrays.asList("pubs/message/sendMessage", "pubs/message/preCheckMessage",
            "pubs/email/sendEmail", "pubs/email/preCheckEmail", "open/appOpen", "user/login", "user/messageLogin",
            "user/forgetPwd", "pubs/user/refresh_token", "sys/checkVersion", "sys/checkDsVersion", "sys/updatePackage",
            "version/get_file", "share_key/get", "share_key/check_key", "share_key/status", "share_key/hasFingerPrint",
            "key/get_phoneKey", "key/add_phoneKey", "dev/btDevUpData", "dev/cacheEventUp", "dev/devInfoUp",
            "dev/devStatusQuery", "share_key/get_wechatpro"));

    // ======================================================================================================
    // starting, and what tests use

    /** Starts the server once (free port on 127.0.0.1), sets the system property and returns the base URL. */
    public static synchronized String start() {
        if (instance == null) {
            CloudApiServer s = new CloudApiServer();
            try {
                s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException("cannot start the cloud API stand-in", e);
            }
            s.http.createContext("/", s::serve);
            s.http.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "cloud-api");
                t.setDaemon(true);
                return t;
            }));
            // the dispatcher thread takes its daemon flag from the thread that starts it: start from a daemon thread
            Thread starter = new Thread(s.http::start, "cloud-api-start");
            starter.setDaemon(true);
            starter.start();
            try {
                starter.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            s.baseUrl = "http://127.0.0.1:" + s.http.getAddress().getPort() + "/api/";
            s.register();
            instance = s;
            log("started at " + s.baseUrl);
        }
        System.setProperty(PROPERTY, instance.baseUrl);
        System.setProperty(IP_API_PROPERTY, instance.baseUrl.replace("/api/", "/json/"));
        System.setProperty(HELP_PROPERTY, instance.baseUrl.replace("/api/", "/help/"));
        return instance.baseUrl;
    }

    public static synchronized CloudApiServer get() {
        start();
        return instance;
    }

    public static synchronized void stop() {
        if (instance != null) {
            instance.http.stop(0);
            instance = null;
        }
    }

    /** Forgets all users, sessions, devices, keys, messages and records (the server keeps running). */
    public static void reset() {
        CloudApiServer s = get();
        synchronized (s) {
            s.users.clear();
            s.tokens.clear();
            s.refreshTokens.clear();
            s.codes.clear();
            s.lastCode = null;
            s.devices.clear();
            s.relations.clear();
            s.shareKeys.clear();
            s.phoneKeys.clear();
            s.followers.clear();
            s.sysSubscribes.clear();
            s.messages.clear();
            s.groups.clear();
            s.ircCommands.clear();
            s.ircSent.clear();
            s.versions.clear();
            s.files.clear();
            s.tables.clear();
        }
    }

    /** The last verify code "sent" (also printed to System.out). */
    public static String lastCode() {
        return get().lastCode;
    }

    /** The last verify code sent to this phone number or e-mail address. */
    public static String lastCode(String phoneOrEmail) {
        CloudApiServer s = get();
        synchronized (s) {
            return s.codes.get(phoneOrEmail);
        }
    }

    /** Creates a user; the password is stored as the app sends it (its encoded form). Returns the userId. */
    public static String createUser(String phone, String password, String name) {
        CloudApiServer s = get();
        synchronized (s) {
            return s.newUser(phone, password, name, "", "86").userId;
        }
    }

    public static User findUser(String phone) {
        CloudApiServer s = get();
        synchronized (s) {
            return s.userByPhone(phone);
        }
    }

    /** Binds a device to the user (as dev/userRelationKey and, when admin, dev/userBindAdmin do); it then shows in dev/devList. */
    public static void bindDevice(String userId, String mac, String name, int deviceModel, int deviceType,
                                  String keyUid, String keyName, boolean admin) {
        CloudApiServer s = get();
        synchronized (s) {
            Device d = s.devices.get(mac);
            if (d == null) {
                d = new Device();
                d.mac = mac;
                s.devices.put(mac, d);
            }
            d.name = name;
            d.deviceModel = deviceModel;
            d.deviceType = deviceType;
            if (admin) {
                d.adminUserId = userId;
            }
            Relation rel = s.relation(userId, mac, null);
            if (rel == null) {
                rel = new Relation();
                rel.userId = userId;
                rel.mac = mac;
                s.relations.add(rel);
            }
            rel.keyUid = keyUid;
            rel.keyName = keyName;
            rel.deviceName = name;
            rel.deviceModel = deviceModel;
            rel.userLevel = admin ? 1 : 2;
        }
    }

    /** Marks a Wi-Fi device on- or offline (offline devices refuse commands with 40005). */
    public static void setOnline(String mac, boolean online) {
        CloudApiServer s = get();
        synchronized (s) {
            Device d = s.devices.get(mac);
            if (d != null) {
                d.online = online;
            }
        }
    }

    /** How long new tokens live (default 2 hours). */
    public static void setTokenLife(long millis) {
        get().tokenLifeMillis = millis;
    }

    /** Lets every token issued so far expire (the next call answers 9010 and the app refreshes its token). */
    public static void expireTokens() {
        CloudApiServer s = get();
        synchronized (s) {
            for (Session session : s.tokens.values()) {
                session.expiresAt = 0;
            }
        }
    }

    /** Revokes the user's refresh tokens (a later refresh is refused with 9011). */
    public static void revokeRefreshTokens(String userId) {
        CloudApiServer s = get();
        synchronized (s) {
            s.refreshTokens.values().removeAll(Collections.singleton(userId));
        }
    }

    /** Adds a message for the user (type MSG_DEVICE, MSG_SYSTEM or MSG_HISTORY). */
    public static void addMessage(String userId, int type, String content) {
        CloudApiServer s = get();
        synchronized (s) {
            s.message(userId, type, null, null, content);
        }
    }

    /** Publishes a version: the check (sys/checkVersion) reports it when its versionCode is above the caller's. */
    public static void publishVersion(String versionType, String deviceModel, String version, int versionCode,
                                      String description, byte[] packageBytes) {
        CloudApiServer s = get();
        synchronized (s) {
            Map<String, Object> v = obj("versionType", versionType, "deviceType", deviceModel, "apkType", "",
                    "version", version, "versionCode", versionCode, "description", description,
                    "descriptionEn", description, "descriptionJa", description, "id", ++s.seq,
                    "publishDate", date(System.currentTimeMillis()), "size", packageBytes.length / 1024f / 1024f,
                    "path", "files/package/" + versionType + "-" + deviceModel + "-" + version, "md5", "");
            s.files.put((String) v.get("path"), packageBytes);
            s.versions.add(v);
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    // ======================================================================================================
    // HTTP

    void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            path = path.startsWith("/api/") ? path.substring(5) : path.substring(1);
            if (path.equals("json/") || path.equals("json")) { // stands in for http://ip-api.com/json/
                send(ex, 200, gson.toJson(obj("status", "success", "country", ipCountry, "countryCode", ipCountryCode,
                        "query", "127.0.0.1")).getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
                return;
            }
            if (path.startsWith("help")) { // stands in for the support website
                send(ex, 200, "<html><body><h1>Meldatro help</h1></body></html>".getBytes(StandardCharsets.UTF_8), "text/html");
                return;
            }
            if (path.startsWith("files/") && "GET".equals(ex.getRequestMethod())) {
                byte[] body;
                synchronized (this) {
                    body = files.get(path);
                }
                send(ex, body == null ? 404 : 200, body == null ? new byte[0] : body, "application/octet-stream");
                return;
            }
            Req r = new Req(path);
            parseQuery(ex.getRequestURI().getRawQuery(), r.p);
            if ("POST".equals(ex.getRequestMethod())) {
                parseBody(ex, r);
            }
            Map<String, Object> reply;
            Handler h = handlers.get(path);
            if (h == null) {
                send(ex, 404, ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8), "text/plain");
                return;
            }
            synchronized (this) {
                try {
                    authorize(r);
                    Object data = h.handle(r);
                    if (data instanceof byte[]) {
                        send(ex, 200, (byte[]) data, "application/octet-stream");
                        return;
                    }
                    reply = obj("error_code", OK, "message", "success", "data", data == null ? obj() : data);
                } catch (ApiError e) {
                    reply = obj("error_code", e.code, "message", e.getMessage(), "data", null);
                }
            }
            log(path + " " + r.p.keySet() + " -> " + reply.get("error_code"));
            send(ex, 200, gson.toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            into.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    void parseBody(HttpExchange ex, Req r) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else if (type.contains("json")) {
            JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                    r.p.put(en.getKey(), en.getValue().isJsonPrimitive() ? en.getValue().getAsString() : en.getValue().toString());
                }
            }
        } else {
            parseQuery(new String(body, StandardCharsets.UTF_8), r.p);
        }
    }

    static void parseMultipart(byte[] body, String boundary, Req r) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                r.files.put(name.group(1), bytes);
            } else {
                r.p.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** finds the caller from its token: a stale token answers 9010, an unknown one 9011 */
    void authorize(Req r) throws ApiError {
        String token = r.s("token");
        if (token != null && !token.isEmpty() && !r.path.equals("pubs/user/refresh_token")) {
            Session session = tokens.get(token);
            if (session == null) {
                if (!open.contains(r.path)) {
                    throw new ApiError(NOT_LOGIN, "not logged in, or logged in on another device");
                }
            } else if (session.expiresAt < System.currentTimeMillis()) {
                throw new ApiError(TOKEN_EXPIRED, "token expired");
            } else {
                r.user = users.get(session.userId);
            }
        }
        if (r.user == null && !open.contains(r.path)) {
            throw new ApiError(NOT_LOGIN, "not logged in");
        }
    }

    static void log(String line) {
        System.out.println("[cloud] " + line);
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static String date(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(t));
    }

    String id() {
        return String.valueOf(++seq);
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    // ======================================================================================================
    // state helpers

    User newUser(String phone, String pwd, String name, String email, String area) {
        User u = new User();
        u.userId = id();
        u.userLgnCode = phone;
        u.userLgnPwd = pwd;
        u.userName = name == null || name.isEmpty() ? phone : name;
        u.userEmail = email == null ? "" : email;
        u.countryCode = area == null || area.isEmpty() ? "86" : area;
        u.createTime = date(System.currentTimeMillis());
        users.put(u.userId, u);
        return u;
    }

    User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.userLgnCode != null && u.userLgnCode.equals(phone) || !u.userEmail.isEmpty() && u.userEmail.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    void checkCode(String target, String code) throws ApiError {
        if (target == null || code == null || !code.equals(codes.get(target))) {
            throw new ApiError(VERIFY_CODE_WRONG, "wrong verify code");
        }
    }

    /** a new session for the user; the user's other sessions end (logged in elsewhere) */
    Map<String, Object> login(User u, Req r) {
        tokens.values().removeIf(s -> s.userId.equals(u.userId));
        refreshTokens.values().removeAll(Collections.singleton(u.userId));
        Session s = newSession(u.userId);
        String refresh = "R" + Long.toHexString(random.nextLong());
        refreshTokens.put(refresh, u.userId);
        if (r.s("registrationId") != null) {
            u.registrationId = r.s("registrationId");
        }
        if (r.s("language") != null) {
            u.language = r.s("language");
        }
        return obj("token", s.token, "refreshToken", refresh, "refreshSecretKey", Long.toHexString(random.nextLong()),
                "user", userJson(u));
    }

    Session newSession(String userId) {
        Session s = new Session();
        s.userId = userId;
        s.token = "T" + Long.toHexString(random.nextLong());
        s.expiresAt = System.currentTimeMillis() + tokenLifeMillis;
        tokens.put(s.token, s);
        return s;
    }

    static Map<String, Object> userJson(User u) {
        return obj("userId", u.userId, "userName", u.userName, "userLgnCode", u.userLgnCode, "userEmail", u.userEmail,
                "userAvatar", u.userAvatar, "countryCode", u.countryCode, "createTime", u.createTime,
                "userLevel", u.userLevel, "userStatus", u.userStatus);
    }

    Device device(String mac, boolean create) throws ApiError {
        if (mac == null || mac.isEmpty()) {
            throw new ApiError(PARAM_MISSING, "parameter deviceMac is missing");
        }
        Device d = devices.get(mac);
        if (d == null) {
            if (!create) {
                throw new ApiError(DEVICE_NOT_FOUND, "device not found");
            }
            d = new Device();
            d.mac = mac;
            devices.put(mac, d);
        }
        return d;
    }

    Device device(Req r, boolean create) throws ApiError {
        return device(r.s("deviceMac", "devMac"), create);
    }

    Relation relation(String userId, String mac, String keyUid) {
        for (Relation rel : relations) {
            if (rel.userId.equals(userId) && rel.mac.equals(mac) && (keyUid == null || keyUid.equals(rel.keyUid))) {
                return rel;
            }
        }
        return null;
    }

    void message(String userId, int type, String mac, String keyUid, String content) {
        Message m = new Message();
        m.id = ++seq;
        m.userId = userId;
        m.type = type;
        m.mac = mac;
        m.keyUid = keyUid;
        m.content = content;
        messages.add(m);
    }

    Map<String, Object> deviceInfo(Relation rel) {
        Device d = devices.get(rel.mac);
        String groupId = null;
        for (Group g : groups.values()) {
            if (g.userId.equals(rel.userId) && g.devIds.contains(rel.mac)) {
                groupId = g.groupId;
            }
        }
        return obj("devMac", rel.mac, "deviceName", d != null && d.name != null ? d.name : rel.deviceName,
                "nickName", rel.deviceName, "keyName", rel.keyName, "keyUid", rel.keyUid,
                "deviceModel", d != null ? d.deviceModel : rel.deviceModel, "deviceType", d != null ? d.deviceType : 0,
                "userLevel", rel.userLevel, "groupId", groupId, "isInGroup", groupId != null, "isBind", true,
                "isMyDevice", true, "isHasKey", rel.keyUid != null);
    }

    /** a device event: kept in the device's history and sent as a message to the key's followers */
    void event(Req r) throws ApiError {
        Device d = device(r, true);
        Map<String, Object> e = new LinkedHashMap<String, Object>(r.p);
        e.remove("token");
        e.put("modifyTime", System.currentTimeMillis());
        d.events.add(e);
        d.modifyTime = System.currentTimeMillis();
        String board = r.s("shareBoardkey", "shareBoardKey");
        if (board != null) {
            d.usedBoardKeys.add(board);
        }
        String keyUid = r.s("keyUid");
        Set<String> fans = followers.get(d.mac + "|" + keyUid);
        if (fans != null) {
            for (String fan : fans) {
                message(fan, MSG_DEVICE, d.mac, keyUid, (d.name != null ? d.name : d.mac) + ": "
                        + (r.s("keyName") != null ? r.s("keyName") + " " : "") + r.s("event", "eventType"));
            }
        }
    }

    Map<String, Object> shareKey(String keyId) throws ApiError {
        Map<String, Object> k = shareKeys.get(keyId);
        if (k == null) {
            throw new ApiError(KEY_NOT_EXIST, "the key does not exist");
        }
        return k;
    }

    Map<String, Object> keyByAccessCode(String code) throws ApiError {
        for (Map<String, Object> k : shareKeys.values()) {
            if (String.valueOf(k.get("access_code")).equals(code)) {
                return k;
            }
        }
        throw new ApiError(KEY_NOT_EXIST, "the key does not exist");
    }

    Map<String, Object> getKey(Map<String, Object> k) throws ApiError {
        long end = ((Number) k.get("end")).longValue();
        if (end > 0 && end < System.currentTimeMillis()) {
            throw new ApiError(KEY_NOT_EXIST, "the key has expired");
        }
        if ("NOT_ACQUIRED".equals(k.get("status"))) {
            k.put("status", "ACQUIRED");
        }
        Map<String, Object> copy = new LinkedHashMap<>(k);
        copy.remove("status");
        copy.remove("owner");
        return obj("key", copy, "now", System.currentTimeMillis());
    }

    // ======================================================================================================
    // endpoints

    void on(String path, Handler h) {
        handlers.put(path, h);
    }

    void register() {
        // ---- account ----
        on("pubs/message/sendMessage", r -> {
            String phone = r.need("userLgnCode");
            int type = r.i("type", 0);
            if (type == 1 && userByPhone(phone) != null) {
                throw new ApiError(USER_EXISTS, "the phone number is already registered");
            }
            if (type == 2 && userByPhone(phone) == null) {
                throw new ApiError(USER_NOT_FOUND, "the user does not exist");
            }
            sendCode(phone);
            return obj();
        });
        on("pubs/email/sendEmail", r -> {
            sendCode(r.need("userEmail"));
            return obj();
        });
        on("pubs/message/preCheckMessage", r -> {
            checkCode(r.s("userLgnCode", "mobileTelNo"), r.need("verifyCode"));
            return obj();
        });
        on("pubs/email/preCheckEmail", r -> {
            checkCode(r.need("userEmail"), r.need("verifyCode"));
            return obj();
        });
        on("open/appOpen", r -> {
            String phone = r.need("userLgnCode");
            checkCode(phone, r.need("verifyCode"));
            if (userByPhone(phone) != null) {
                throw new ApiError(USER_EXISTS, "the phone number is already registered");
            }
            codes.remove(phone);
            newUser(phone, r.need("userLgnPwd"), r.s("userName"), r.s("userEmail"), r.s("areaNo"));
            return obj();
        });
        on("user/login", r -> {
            User u = userByPhone(r.need("userLgnCode"));
            if (u == null) {
                throw new ApiError(USER_NOT_FOUND, "the user does not exist");
            }
            if (!u.userLgnPwd.equals(r.need("userLgnPwd"))) {
                throw new ApiError(PASSWORD_WRONG, "wrong password");
            }
            return login(u, r);
        });
        on("user/messageLogin", r -> {
            String phone = r.need("userLgnCode");
            checkCode(phone, r.need("verifyCode"));
            User u = userByPhone(phone);
            if (u == null) {
                throw new ApiError(USER_NOT_FOUND, "the user does not exist");
            }
            codes.remove(phone);
            return login(u, r);
        });
        on("user/forgetPwd", r -> {
            String phone = r.need("userLgnCode");
            User u = userByPhone(phone);
            if (u == null) {
                throw new ApiError(USER_NOT_FOUND, "the user does not exist");
            }
            checkCode(phone, r.need("verifyCode"));
            codes.remove(phone);
            u.userLgnPwd = r.need("userLgnPwd");
            return obj();
        });
        on("user/logout", r -> {
            tokens.remove(r.s("token"));
            return obj();
        });
        on("user/setUserInfo", r -> {
            if (r.s("userName") != null) {
                r.user.userName = r.s("userName");
            }
            if (r.s("userEmail") != null) {
                r.user.userEmail = r.s("userEmail");
            }
            if (r.s("language") != null) {
                r.user.language = r.s("language");
            }
            return userJson(r.user);
        });
        on("user/modifyPwd", r -> {
            if (!r.user.userLgnPwd.equals(r.need("oldPwd"))) {
                throw new ApiError(PASSWORD_WRONG, "wrong password");
            }
            r.user.userLgnPwd = r.need("newPwd");
            return obj();
        });
        on("user/setUserLgnCode", r -> {
            String phone = r.need("userLgnCode");
            checkCode(phone, r.need("verifyCode"));
            User other = userByPhone(phone);
            if (other != null && other != r.user) {
                throw new ApiError(USER_EXISTS, "the phone number is already registered");
            }
            codes.remove(phone);
            r.user.userLgnCode = phone;
            if (r.s("areaNo") != null) {
                r.user.countryCode = r.s("areaNo");
            }
            return obj();
        });
        on("user/setIcon", r -> {
            if (r.files.isEmpty()) {
                throw new ApiError(PARAM_MISSING, "parameter image is missing");
            }
            String path = "files/avatar/" + r.user.userId + "-" + id() + ".png";
            files.put(path, r.files.values().iterator().next());
            r.user.userAvatar = baseUrl + path;
            return obj("userAvatar", r.user.userAvatar, "userId", r.user.userId);
        });
        on("pubs/user/refresh_token", r -> {
            String userId = refreshTokens.get(r.need("refresh_token"));
            if (userId == null || !users.containsKey(userId)) {
                throw new ApiError(NOT_LOGIN, "refresh token refused, please log in again");
            }
            String old = r.s("token");
            if (old != null) {
                tokens.remove(old);
            }
            tokens.values().removeIf(s -> s.userId.equals(userId) && s.expiresAt < System.currentTimeMillis());
            Session s = newSession(userId);
            return obj("token", s.token, "secret", Long.toHexString(random.nextLong()), "expired", s.expiresAt);
        });
        on("user/sign", r -> {
            Session s = newSession(r.user.userId);
            String refresh = "R" + Long.toHexString(random.nextLong());
            refreshTokens.put(refresh, r.user.userId);
            return obj("token", s.token, "refreshToken", refresh, "secretKey", Long.toHexString(random.nextLong()));
        });

        // ---- home screen ----
        on("sys/checkVersion", r -> {
            Map<String, Object> v = latest(r.s("versionType"), r.s("deviceModel"));
            boolean newer = v != null && ((Number) v.get("versionCode")).doubleValue() > parse(r.s("localVersionCode"));
            return obj("hasNewVersion", newer, "cloudVersion", newer ? v : null);
        });
        on("sys/checkDsVersion", r -> {
            Map<String, Object> v = latest(r.s("versionType"), r.s("deviceModel"));
            boolean newer = v != null && ((Number) v.get("versionCode")).doubleValue() > parse(r.s("localVersionCode"));
            return obj("ip", "127.0.0.1", "hasNewVersion", newer,
                    "list", newer ? new ArrayList<>(Collections.singletonList(v)) : new ArrayList<>());
        });
        on("sys/updatePackage", r -> {
            byte[] b = files.get(r.need("path"));
            if (b == null) { // a download with no file fails as HTTP does
                throw new IllegalStateException("no such package: " + r.need("path"));
            }
            return b;
        });
        on("version/get_file", handlers.get("sys/updatePackage"));
        on("dev/messageCount", r -> {
            int[] unread = new int[3];
            for (Message m : messages) {
                if (m.userId.equals(r.user.userId) && !m.read && m.type >= 0 && m.type < 3) {
                    unread[m.type]++;
                }
            }
            return obj("keyMessage", unread[MSG_DEVICE], "sysMessage", unread[MSG_SYSTEM], "subMessage", unread[MSG_HISTORY],
                    "hasUnRead", unread[0] + unread[1] + unread[2] > 0);
        });
        on("dev/devList", r -> {
            List<Object> locks = new ArrayList<>();
            for (Relation rel : relations) {
                if (rel.userId.equals(r.user.userId)) {
                    locks.add(deviceInfo(rel));
                }
            }
            return obj("lockList", locks, "swDev", null, "vbList", new ArrayList<>());
        });
        on("dev/historyMessage", r -> {
            int type = r.i("messageType", 0), page = Math.max(1, r.i("pageNo", 1)), size = r.i("pageSize", 20);
            List<Object> list = new ArrayList<>();
            List<Message> mine = new ArrayList<>();
            for (Message m : messages) {
                if (m.userId.equals(r.user.userId) && m.type == type) {
                    mine.add(0, m);
                }
            }
            for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
                Message m = mine.get(i);
                m.read = true;
                list.add(obj("id", String.valueOf(m.id), "content", m.content, "createTime", date(m.time),
                        "devMac", m.mac, "keyUid", m.keyUid, "messageType", m.type));
            }
            return obj("list", list);
        });
        on("dev/deleteHistoryMessage", r -> {
            String id = r.need("id");
            messages.removeIf(m -> m.userId.equals(r.user.userId) && String.valueOf(m.id).equals(id));
            return obj();
        });
        on("dev/deleteUserMessage", handlers.get("dev/deleteHistoryMessage"));
        on("dev/cleanHistoryMessage", r -> {
            String mac = r.s("devMac", "deviceMac"), keyUid = r.s("keyUid");
            messages.removeIf(m -> m.userId.equals(r.user.userId) && (mac == null || mac.equals(m.mac))
                    && (keyUid == null || keyUid.equals(m.keyUid)));
            Device d = devices.get(mac);
            if (d != null) {
                d.events.removeIf(e -> keyUid == null || keyUid.equals(e.get("keyUid")));
            }
            return obj();
        });

        // ---- devices and the user's keys ----
        on("dev/userRelationKey", r -> {
            Device d = device(r, true);
            if (r.s("deviceName") != null && d.name == null) {
                d.name = r.s("deviceName");
            }
            d.deviceModel = r.i("deviceModel", d.deviceModel);
            Relation rel = relation(r.user.userId, d.mac, null);
            if (rel == null) {
                rel = new Relation();
                rel.userId = r.user.userId;
                rel.mac = d.mac;
                relations.add(rel);
            }
            rel.keyUid = r.s("keyUid");
            rel.keyName = r.s("keyName");
            rel.deviceName = r.s("deviceName");
            rel.deviceModel = d.deviceModel;
            rel.userLevel = r.user.userId.equals(d.adminUserId) ? 1 : 2;
            message(r.user.userId, MSG_SYSTEM, d.mac, rel.keyUid, "Bound " + (d.name != null ? d.name : d.mac));
            return obj();
        });
        on("dev/userBindAdmin", r -> {
            Device d = device(r, true);
            if (d.adminUserId != null && !d.adminUserId.equals(r.user.userId) && users.containsKey(d.adminUserId)) {
                throw new ApiError(USER_EXISTS, "the device already has an administrator");
            }
            d.adminUserId = r.user.userId;
            d.name = r.s("deviceName", "devName") != null ? r.s("deviceName", "devName") : d.name;
            d.deviceModel = r.i("deviceModel", d.deviceModel);
            d.deviceType = r.i("devType", d.deviceType);
            d.timezone = r.s("devTimezone") != null ? r.s("devTimezone") : d.timezone;
            Relation rel = relation(r.user.userId, d.mac, null);
            if (rel == null && d.gateway != null) { // an IR remote has no key: its administrator has it listed
                rel = new Relation();
                rel.userId = r.user.userId;
                rel.mac = d.mac;
                relations.add(rel);
            }
            if (rel != null) {
                rel.userLevel = 1;
            }
            return obj();
        });
        on("dev/devExistMaster", r -> {
            Device d = devices.get(r.s("deviceMac", "devMac"));
            boolean exist = d != null && d.adminUserId != null && users.containsKey(d.adminUserId);
            return obj("exist", exist, "userIsAdmin", exist && d.adminUserId.equals(r.user.userId));
        });
        on("dev/userKeyRelationQuery", r -> obj("relation",
                relation(r.user.userId, r.s("devMac", "deviceMac"), r.s("keyUid")) != null));
        on("key/cleanKeyShip", r -> {
            String mac = r.s("devMac", "deviceMac");
            relations.removeIf(rel -> rel.userId.equals(r.user.userId) && rel.mac.equals(mac));
            followers.values().forEach(set -> set.remove(r.user.userId));
            return obj();
        });
        on("key/delKey", r -> {
            String mac = r.s("devMac", "deviceMac"), keyUid = r.need("keyUid");
            for (Iterator<Relation> it = relations.iterator(); it.hasNext(); ) {
                Relation rel = it.next();
                if (rel.mac.equals(mac) && keyUid.equals(rel.keyUid)) {
                    it.remove();
                    if (!rel.userId.equals(r.user.userId)) {
                        message(rel.userId, MSG_SYSTEM, mac, keyUid, "Your key " + rel.keyName + " was deleted");
                    }
                }
            }
            followers.remove(mac + "|" + keyUid);
            return obj();
        });
        on("sys/factoryDataReset", r -> {
            if (!devices.containsKey(r.s("deviceMac", "devMac"))) {
                return obj(); // a device never bound (a new Wi-Fi switch): nothing to clean
            }
            Device d = device(r, false);
            if (d.adminUserId != null && !d.adminUserId.equals(r.user.userId)) {
                throw new ApiError(NOT_LOGIN, "only the administrator can reset the device");
            }
            devices.remove(d.mac);
            relations.removeIf(rel -> rel.mac.equals(d.mac));
            followers.keySet().removeIf(k -> k.startsWith(d.mac + "|"));
            for (Group g : groups.values()) {
                g.devIds.remove(d.mac);
            }
            return obj();
        });
        on("dev/devInfoUp", r -> {
            Device d = device(r, true);
            d.name = r.s("deviceName") != null ? r.s("deviceName") : d.name;
            d.deviceModel = r.i("deviceModel", d.deviceModel);
            d.battery = r.i("deviceBattery", d.battery);
            d.modifyTime = System.currentTimeMillis();
            return obj();
        });
        on("dev/updateSwInfo", r -> {
            Device d = device(r, true);
            d.name = r.s("devName") != null ? r.s("devName") : d.name;
            d.deviceType = r.i("devType", d.deviceType);
            d.timezone = r.s("devTimezone") != null ? r.s("devTimezone") : d.timezone;
            for (Relation rel : relations) {
                if (rel.mac.equals(d.mac) && rel.userId.equals(r.user.userId)) {
                    rel.deviceName = d.name;
                }
            }
            return obj();
        });
        on("dev/nDevBind", r -> {
            Device d = device(r, true);
            d.deviceModel = r.i("deviceModel", d.deviceModel);
            d.imei = r.s("deviceImei");
            if (d.clientId == null) {
                // 14 characters, as many as the app writes to the module (ProfileWriteTask)
                d.clientId = String.format("C%013x", random.nextLong() & 0xFFFFFFFFFFFFFL);
            }
            d.online = true;
            return obj("clientid", d.clientId);
        });
        on("wifi/queryDevClientId", r -> {
            Device d = device(r, false);
            // a module never registered has no client id yet (the app then registers it with dev/nDevBind)
            return obj("clientid", d.clientId);
        });
        on("dev/devStatusQuery", r -> {
            Device d = device(r, true);
            return obj("deviceBattery", d.battery, "deviceState", d.state, "modifyTime", d.modifyTime);
        });
        on("dev/btDevUpData", r -> {
            event(r);
            return obj();
        });
        on("dev/cacheEventUp", handlers.get("dev/btDevUpData"));
        on("dev/nDevCommand", r -> {
            Device d = device(r, true);
            if (d.clientId == null) {
                throw new ApiError(WIFI_NOT_CONF, "the device network is not configured");
            }
            if (!d.online) {
                throw new ApiError(DEVICE_OFFLINE, "the device is offline");
            }
            int type = r.i("eventType", 0);
            Map<String, String> command = new LinkedHashMap<>(r.p);
            command.remove("token");
            d.commands.add(command);
            String settingType = type == 50 || type == 51 ? "1" : type == 53 || type == 54 ? "2" : type == 55 || type == 56 ? "3" : null;
            if (settingType != null) {
                d.settings.put(settingType, obj("type", settingType, "commandStatus", type == 50 || type == 53 || type == 56,
                        "commandSendStatus", true));
            }
            return obj();
        });
        on("dev/adminUptDevOpt", r -> {
            Device d = device(r, true);
            int type = r.i("eventType", 0);
            String settingType = type == 50 || type == 51 ? "1" : type == 53 || type == 54 ? "2" : type == 55 || type == 56 ? "3" : null;
            if (settingType != null) {
                d.settings.put(settingType, obj("type", settingType, "commandStatus", type == 50 || type == 53 || type == 56,
                        "commandSendStatus", false));
            }
            return obj();
        });
        on("dev/queryDevCommand", r -> {
            Device d = device(r, true);
            if (d.clientId == null) {
                throw new ApiError(WIFI_NOT_CONF, "the device network is not configured");
            }
            return obj("list", new ArrayList<>(d.settings.values()));
        });
        on("dev/doorbellOpen", r -> {
            Device d = device(r, true);
            if (d.clientId == null) {
                throw new ApiError(WIFI_NOT_CONF, "the device network is not configured");
            }
            if (!d.online) {
                throw new ApiError(DEVICE_OFFLINE, "the device is offline");
            }
            Map<String, String> command = new LinkedHashMap<>(r.p);
            command.remove("token");
            d.commands.add(command);
            d.serialNo = r.s("serialNo");
            return obj();
        });
        on("dev/queryDevUser", r -> {
            Device d = device(r, true);
            List<Object> list = new ArrayList<>();
            for (Relation rel : relations) {
                if (rel.mac.equals(d.mac)) {
                    User u = users.get(rel.userId);
                    boolean receiver = rel.userId.equals(d.doorbellUserId) && String.valueOf(rel.keyUid).equals(d.doorbellKeyUid);
                    list.add(obj("keyUid", rel.keyUid, "keyName", rel.keyName, "userId", rel.userId,
                            "userName", u != null ? u.userName : "", "status", receiver ? "2" : "1"));
                }
            }
            return obj("list", list);
        });
        on("dev/changeDoorbellMsgUser", r -> {
            Device d = device(r, true);
            d.doorbellUserId = r.need("newUserId");
            d.doorbellKeyUid = r.s("newKeyUid");
            return obj();
        });
        on("dev/queryDevWarnUser", r -> device(r, true).notifier);
        on("dev/manageDevWarnUser", r -> {
            Device d = device(r, true);
            String action = String.valueOf(r.s("actionType"));
            if (action.equals("3") || action.equalsIgnoreCase("delete")) {
                d.notifier = null;
            } else {
                d.notifier = obj("id", d.notifier != null ? d.notifier.get("id") : ++seq, "areaNo", r.s("areaNo"),
                        "mobileTelNo", r.need("mobileTelNo"), "memo", r.s("memo"), "devMac", d.mac);
            }
            return obj();
        });
        on("dev/sKeyHistoryMessage", r -> {
            Device d = device(r, true);
            String keyUid = r.s("keyUid");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> e : d.events) {
                if (keyUid == null || keyUid.equals(e.get("keyUid"))) {
                    User u = users.get(String.valueOf(e.get("userId")));
                    list.add(0, obj("eventType", e.get("eventType"), "eventMemo", e.get("eventMemo"), "event", e.get("event"),
                            "deviceModel", d.deviceModel, "deviceType", d.deviceType,
                            "userAvatar", u != null ? u.userAvatar : "", "modifyTime", e.get("modifyTime")));
                }
            }
            return obj("list", list);
        });
        on("dev/queryShareBoardKey", r -> {
            Device d = device(r, true);
            List<Object> list = new ArrayList<>();
            for (String board : d.usedBoardKeys) {
                list.add(obj("keyId", board, "shareBoardkey", board, "status", "USED"));
            }
            return obj("list", list);
        });

        // ---- subscriptions (following a key's events) ----
        on("dev/addSubscribe", r -> {
            if (r.s("keyUid") == null && r.s("eventType") != null) {
                // a system notification of the device (NotificationSettingActivity): status is the new switch state
                Relation rel = relation(r.user.userId, r.s("devMac", "deviceMac"), null);
                r.p.put("keyUid", rel != null ? String.valueOf(rel.keyUid) : null);
                ((Map<String, Object>) ((Map<String, Object>) handlers.get("dev/querySysSubscribeShip").handle(r)).get("subscribeSys"))
                        .put(r.s("eventType"), r.b("status"));
                return obj();
            }
            String k = r.s("devMac", "deviceMac") + "|" + r.need("keyUid");
            Set<String> fans = followers.computeIfAbsent(k, x -> new LinkedHashSet<>());
            if (r.p.containsKey("status") && !r.b("status")) {
                fans.remove(r.user.userId);
            } else {
                fans.add(r.user.userId);
                message(r.user.userId, MSG_HISTORY, r.s("devMac", "deviceMac"), r.s("keyUid"),
                        "Following " + (r.s("devName") != null ? r.s("devName") : r.s("devMac", "deviceMac")));
            }
            return obj();
        });
        on("dev/queryKeySubscribeShip", r -> {
            Set<String> fans = followers.get(r.s("devMac", "deviceMac") + "|" + r.s("keyUid"));
            return obj("subscribe", fans != null && fans.contains(r.user.userId));
        });
        on("dev/queryKeySubscribeUser", r -> {
            Set<String> fans = followers.get(r.s("devMac", "deviceMac") + "|" + r.s("keyUid"));
            return obj("list", fans == null ? new ArrayList<>() : new ArrayList<>(fans));
        });
        on("dev/querySubscribeMe", r -> {
            Set<String> fans = followers.get(r.s("devMac", "deviceMac") + "|" + r.s("keyUid"));
            List<Object> list = new ArrayList<>();
            if (fans != null) {
                for (String id : fans) {
                    User u = users.get(id);
                    if (u != null) {
                        list.add(obj("userId", u.userId, "userName", u.userName, "userAvatar", u.userAvatar));
                    }
                }
            }
            return obj("list", list);
        });
        on("dev/delSubscribeMe", r -> {
            Set<String> fans = followers.get(r.s("devMac", "deviceMac") + "|" + r.s("keyUid"));
            if (fans != null) {
                fans.remove(r.need("userId"));
            }
            return obj("list", new ArrayList<>());
        });
        on("dev/queryMineSubscribe", r -> {
            String mac = r.s("devMac", "deviceMac");
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Set<String>> e : followers.entrySet()) {
                if ((mac == null || e.getKey().startsWith(mac + "|")) && e.getValue().contains(r.user.userId)) {
                    list.add(e.getKey().substring(e.getKey().indexOf('|') + 1)); // no devMac: all the user follows
                }
            }
            return obj("list", list);
        });
        on("dev/querySysSubscribeShip", r -> {
            String k = r.user.userId + "|" + r.s("devMac", "deviceMac") + "|" + r.s("keyUid");
            Map<String, Object> flags = sysSubscribes.get(k);
            if (flags == null) {
                flags = obj("lowBattery", true, "doorUnlatched", true, "sysStatus", true, "adminLogin", true,
                        "machineKeyAccess", true, "normalBoardKey", true, "disassemble", true, "deadBolt", true,
                        "addOrDelKey", true, "abnormalShock", true, "devButtonAccess", true);
                sysSubscribes.put(k, flags);
            }
            return obj("subscribeSys", flags);
        });

        // ---- shared keys ----
        on("share_key/add", r -> shareKeyAdd(r, false));
        on("share_key/add_wechatpro", r -> shareKeyAdd(r, true));
        on("share_key/get", r -> getKey(keyByAccessCode(r.need("accessCode"))));
        on("share_key/get_wechatpro", r -> getKey(keyByAccessCode(r.need("accessCode"))));
        on("share_key/wechatpro_bind", r -> {
            keyByAccessCode(r.need("accessCode")).put("union_id", r.s("unionId"));
            return obj();
        });
        on("share_key/wechatpro_addFinger", r -> {
            shareKey(r.need("shareKeyId")).put("tmp_finger_print", true);
            return obj();
        });
        on("share_key/check_key", r -> {
            Map<String, Object> k = shareKey(r.need("keyId"));
            long end = ((Number) k.get("end")).longValue();
            return obj("valid", end <= 0 || end > System.currentTimeMillis());
        });
        on("share_key/status", r -> {
            List<Object> list = new ArrayList<>();
            List<String> ids = r.list("keyIds");
            ids.addAll(r.list("key_ids"));
            for (String id : ids) {
                Map<String, Object> k = shareKeys.get(id);
                list.add(obj("keyId", id, "status", k == null ? "NOT_FUND" : k.get("status")));
            }
            return obj("list", list);
        });
        on("share_key/delete", r -> {
            shareKey(r.need("keyId"));
            shareKeys.remove(r.s("keyId"));
            return obj();
        });
        on("share_key/hasFingerPrint", r -> obj("fingerPrint",
                Boolean.TRUE.equals(shareKey(r.need("keyId")).get("tmp_finger_print")) ? 1 : 0));
        on("share_key/list", r -> {
            List<Object> keys = new ArrayList<>();
            for (Map<String, Object> k : shareKeys.values()) {
                if (r.user.userId.equals(k.get("owner"))) {
                    keys.add(k);
                }
            }
            return obj("keys", keys);
        });
        on("key/add_phoneKey", r -> {
            String code = digits(8);
            phoneKeys.put(code, new String[]{r.need("phoneKeyData"), r.s("shareKeyData")});
            return obj("accessCode", code, "keyId", id());
        });
        on("key/get_phoneKey", r -> {
            String[] k = phoneKeys.get(r.need("accessCode"));
            if (k == null) {
                throw new ApiError(KEY_NOT_EXIST, "the key does not exist");
            }
            return obj("phoneKeyData", k[0], "shareKeyData", k[1]);
        });

        // ---- groups ----
        on("dev/createDevGroup", r -> {
            Group g = new Group();
            g.groupId = r.s("groupId") != null ? r.s("groupId") : id(); // the app makes up the id and keeps it
            g.userId = r.user.userId;
            g.groupName = r.need("groupName");
            g.type = r.s("type");
            g.devIds = r.list("devIds");
            groups.put(g.groupId, g);
            return obj("groupId", g.groupId, "id", g.groupId);
        });
        on("dev/updateDevGroup", r -> {
            Group g = groups.get(r.need("groupId"));
            if (g == null || !g.userId.equals(r.user.userId)) {
                throw new ApiError(PARAM_MISSING, "no such group");
            }
            g.groupName = r.s("groupName") != null ? r.s("groupName") : g.groupName;
            if (r.p.containsKey("devIds")) {
                g.devIds = r.list("devIds");
            }
            return obj();
        });
        on("dev/deleteDevGroup", r -> {
            Group g = groups.get(r.need("groupId"));
            if (g != null && g.userId.equals(r.user.userId)) {
                groups.remove(g.groupId);
            }
            return obj();
        });

        // ---- IR remote (Wi-Fi gateway) ----
        on("wifi/ircCommandMode", r -> obj("commandType", "customize",
                "cloudGoodsCommand", ircCommands.computeIfAbsent(r.need("ircIeee"), x -> new ArrayList<>())));
        on("wifi/upIrcStudyCommand", r -> {
            int id = ++seq;
            ircCommands.computeIfAbsent(r.need("ircIeee"), x -> new ArrayList<>()).add(obj("commandId", id,
                    "commandName", r.s("commandName") != null ? r.s("commandName") : "Button " + id,
                    "commandData", r.s("commandData")));
            return obj("id", String.valueOf(id));
        });
        on("wifi/modifyIrcButton", r -> {
            ircCommand(r.need("commandId")).put("commandName", r.need("commandName"));
            return obj();
        });
        on("wifi/delIrcButton", r -> {
            Map<String, Object> c = ircCommand(r.need("id"));
            for (List<Map<String, Object>> list : ircCommands.values()) {
                list.remove(c);
            }
            return obj();
        });
        on("wifi/downIrcCommand", r -> {
            ircCommand(r.need("commandId"));
            ircSent.add(r.s("ircIeee") + "|" + r.need("commandId"));
            return obj();
        });
        // a remote is a device of its own (type 6) that joined a gateway: asked for the remote (ircIeee), the cloud answers
        // it and its gateway; asked for the gateway (gwIeee), the remote on it not set up yet (no administrator), a new one
        // joining when every remote on it is. The gateway (stubs/device) is on the Wi-Fi gatewaySsid at loopback
        on("wifi/queryIrcInfo", r -> {
            Device irc = r.s("ircIeee") != null ? device(r.s("ircIeee"), false) : null;
            String gw = irc != null ? irc.gateway : device(r.need("gwIeee"), false).mac;
            if (gw == null) {
                throw new ApiError(DEVICE_NOT_FOUND, "the remote has joined no gateway");
            }
            for (Device d : devices.values()) {
                if (irc == null && gw.equals(d.gateway) && d.adminUserId == null) {
                    irc = d;
                }
            }
            if (irc == null) {
                irc = device(String.format("00124B%010X", ++seq), true);
                irc.deviceType = 6;
                irc.deviceModel = 128;
                irc.gateway = gw;
            }
            return obj("gwInfoCache", obj("signal", 80, "gwIeee", gw, "gwWifiSSID", gatewaySsid,
                    "gwIp", InetAddress.getLoopbackAddress().getHostAddress()), "ircInfoCache", obj("signal", 80,
                    "ircIeee", irc.mac, "bat", irc.battery, "beGwIeee", gw));
        });
        on("wifi/ircOnline", r -> obj());
        on("wifi/gwBeIrc", r -> obj());

        // ---- switches, gateways, virtual buttons (records kept as the app sends them) ----
        on("dev/updateSwWayInfo", r -> put("swWay", r, "devMac", "swWay"));
        on("dev/querySwInfo", r -> {
            Device d = device(r, true);
            return obj("id", d.mac.hashCode(), "devMac", d.mac, "devName", d.name, "devTimezone", d.timezone,
                    "devType", d.deviceType, "devStatus", d.online ? "1" : "0", "devSignal", 80,
                    "wayList", find("swWay", "devMac", d.mac));
        });
        on("dev/addShareSw", r -> {
            User to = userByPhone(r.s("userLgnCode", "mobileTelNo"));
            if (to == null && r.s("shareUserId") != null) {
                to = users.get(r.s("shareUserId"));
            }
            if (to == null) {
                throw new ApiError(USER_NOT_FOUND, "the user does not exist");
            }
            Map<String, Object> rec = put("swShare", r, "devMac", "shareUserId");
            rec.put("shareUserId", to.userId);
            rec.put("userName", to.userName);
            rec.put("userLgnCode", to.userLgnCode);
            message(to.userId, MSG_SYSTEM, r.s("devMac"), null, r.user.userName + " shared a switch with you");
            return obj("id", rec.get("id"));
        });
        on("dev/queryShareSw", r -> obj("list", find("swShare", "devMac", r.s("devMac", "deviceMac"))));
        on("dev/delShareSw", r -> obj("count", delete("swShare", r, "devMac", "shareUserId", "id")));
        on("dev/sharerDelSw", r -> {
            List<Map<String, Object>> t = table("swShare");
            String mac = r.s("devMac", "deviceMac");
            t.removeIf(rec -> String.valueOf(rec.get("devMac")).equals(mac) && r.user.userId.equals(rec.get("shareUserId")));
            return obj();
        });
        on("dev/swgLink", r -> obj("id", put("swgLink", r, "devMac", "lockMac").get("id")));
        on("dev/delSwgLink", r -> obj("count", delete("swgLink", r, "devMac", "lockMac", "id")));
        on("dev/querySwgLink", r -> obj("list", find("swgLink", "devMac", r.s("devMac", "deviceMac"))));
        on("dev/createVirtualButton", r -> obj("id", put("vb", r, "id").get("id")));
        on("dev/updateVirtualButton", r -> obj("id", put("vb", r, "id").get("id")));
        on("dev/deleteVirtualButton", r -> {
            table("vbFactor").removeIf(rec -> String.valueOf(rec.get("triggerBt")).equals(r.s("id")));
            return obj("count", delete("vb", r, "id"));
        });
        on("dev/queryVirtualButton", r -> obj("list", r.s("id") != null ? find("vb", "id", r.s("id"))
                : find("vb", "userId", r.user.userId)));
        on("dev/vButtonMapFactor", r -> {
            String bt = r.need("triggerBt");
            table("vbFactor").removeIf(rec -> String.valueOf(rec.get("triggerBt")).equals(bt)
                    && String.valueOf(rec.get("triggerType")).equals(r.s("triggerType")));
            return obj("id", put("vbFactor", r, "id").get("id"));
        });
        on("dev/queryVbFactor", r -> obj("list", r.s("triggerBt") != null ? find("vbFactor", "triggerBt", r.s("triggerBt"))
                : find("vbFactor", "devMac", r.s("devMac", "deviceMac"))));
        on("dev/setSwStand", r -> put("swStand", r, "sourceMac", "sourceWay"));
        on("dev/querySwStand", r -> obj("list", find("swStand", "sourceMac", r.s("sourceMac", "devMac"))));
        on("dev/setSwCommand", r -> put("swCommand", r, "devMac", "swWay"));
        on("dev/querySwCommand", r -> obj("list", find("swCommand", "devMac", r.s("devMac", "deviceMac"))));
        on("dev/userRelationShip", r -> {
            List<Object> list = new ArrayList<>();
            for (Relation rel : relations) {
                if (rel.userId.equals(r.user.userId)) {
                    list.add(deviceInfo(rel));
                }
            }
            return obj("list", list);
        });

        // ---- serial numbers ----
        on("sys/devSN", r -> obj("sn", "SN" + digits(10)));
        on("sys/inputDevSN", r -> {
            device(r, true).serialNo = r.need("sn");
            return obj();
        });
        on("sys/checkDevSN", r -> {
            if (device(r, false).serialNo == null) {
                throw new ApiError(DEVICE_NOT_FOUND, "no serial number");
            }
            return obj();
        });
    }

    void sendCode(String target) {
        String code = digits(6);
        codes.put(target, code);
        lastCode = code;
        log("verify code for " + target + ": " + code);
    }

    List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, x -> new ArrayList<>());
    }

    /** stores the request as a record of the table, replacing the record with the same values of the key fields */
    Map<String, Object> put(String name, Req r, String... keys) {
        Map<String, Object> rec = null;
        for (Map<String, Object> old : table(name)) {
            boolean same = keys.length > 0;
            for (String k : keys) {
                same &= r.s(k) != null && r.s(k).equals(String.valueOf(old.get(k)));
            }
            if (same) {
                rec = old;
            }
        }
        if (rec == null) {
            rec = obj("id", id(), "userId", r.user != null ? r.user.userId : r.s("userId"));
            table(name).add(rec);
        }
        for (Map.Entry<String, String> e : r.p.entrySet()) {
            if (!e.getKey().equals("token") && !e.getKey().equals("id")) {
                rec.put(e.getKey(), e.getValue());
            }
        }
        return rec;
    }

    List<Map<String, Object>> find(String name, String key, String value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> rec : table(name)) {
            if (value != null && value.equals(String.valueOf(rec.get(key)))) {
                out.add(rec);
            }
        }
        return out;
    }

    /** removes the records matching the given (present) fields */
    int delete(String name, Req r, String... keys) {
        int before = table(name).size();
        table(name).removeIf(rec -> {
            boolean any = false;
            for (String k : keys) {
                if (r.s(k) != null) {
                    if (!r.s(k).equals(String.valueOf(rec.get(k)))) {
                        return false;
                    }
                    any = true;
                }
            }
            return any;
        });
        return before - table(name).size();
    }

    Map<String, Object> shareKeyAdd(Req r, boolean wechat) {
        String keyId = id();
        String code = digits(8);
        Map<String, Object> k = obj("id", keyId, "key_name", r.s("keyName"), "lock_type", r.i("lockType", 1),
                "access_code", code, "start", (long) parse(r.s("start")), "end", (long) parse(r.s("end")),
                "start_description", r.s("start") == null ? "" : date((long) parse(r.s("start"))),
                "end_description", r.s("end") == null ? "" : date((long) parse(r.s("end"))),
                "repeat", r.s("repeatData"), "repeat_description", r.s("repeatT"), "share_key_type", r.s("shareKeyType"),
                "allday", String.valueOf(r.b("allday")), "timezone", r.s("timezone"), "timezone_description", r.s("timezone"),
                "device_name", r.s("deviceName"), "usage_count", r.i("usageCount", -1),
                "device_model", r.i("deviceModel", 0), "device_type", r.i("deviceType", 0), "device_mac", r.s("deviceMac"),
                "install_type", r.i("installType", 0), "data", r.s("data"), "profile_version", r.i("profileVersion", 0),
                "key_uid", r.s("keyUid"), "tmp_finger_print", r.b("tmpFingerPrint"),
                "status", "NOT_ACQUIRED", "owner", r.user.userId);
        shareKeys.put(keyId, k);
        if (wechat) {
            // the app's QR scanner takes a 55-character https://api2.meldatro.com/ link ending in the 8-digit access code
            return obj("wechatUrl", "https://api2.meldatro.com/wxpro/share_key/code/" + code, "keyId", keyId, "accessCode", code);
        }
        return obj("keyId", keyId, "accessCode", code);
    }

    Map<String, Object> ircCommand(String id) throws ApiError {
        for (List<Map<String, Object>> list : ircCommands.values()) {
            for (Map<String, Object> c : list) {
                if (String.valueOf(c.get("commandId")).equals(id)) {
                    return c;
                }
            }
        }
        throw new ApiError(PARAM_MISSING, "no such command");
    }

    Map<String, Object> latest(String versionType, String deviceModel) {
        Map<String, Object> best = null;
        for (Map<String, Object> v : versions) {
            if ((versionType == null || versionType.equals(v.get("versionType")))
                    && (deviceModel == null || deviceModel.equals(v.get("deviceType")))
                    && (best == null || ((Number) v.get("versionCode")).doubleValue() > ((Number) best.get("versionCode")).doubleValue())) {
                best = v;
            }
        }
        return best;
    }

    static double parse(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
