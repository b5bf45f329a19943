package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Stand-in for the forum API server, which can't be had here: a JDK HttpServer on 127.0.0.1 and
 * an ephemeral port. Tests and the start run it and point the app's HttpManager at url(). It
 * answers the BaseEntity envelope (ret, text, data) for the endpoints the app's code calls, keeps
 * what the app sends in memory and answers from that.
 */
public class ForumServer {

    /** The forum's members, by user id. */
    public final Map<Integer, String> users = new LinkedHashMap<>();
    /** The user ids the signed-in user follows. */
    public final Set<Integer> followed = new LinkedHashSet<>();
    /** The ids each follow request named, in order. */
    public final List<String> followRequests = new ArrayList<>();
    /** The reward-video ad slot (its android_ad_id) for each sign type. */
    public final Map<Integer, String> rewardAds = new HashMap<>();
    /** The files the server hosts (images of the site), by path. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** The nonces handed out with reward-video ads, in order. */
    public final List<String> nonces = new ArrayList<>();
    /** The site configuration init/start answers (the matchmaker's account and QR image path). */
    public final Map<String, String> site = new HashMap<>();
    /** The upload tokens handed out. */
    public final Set<String> tokens = new HashSet<>();
    /** The positions (FORUM, SIDE) that files may be uploaded to. */
    public final Set<String> uploadPositions = new HashSet<>(Set.of("FORUM", "SIDE"));
    /** Why the signed-in member may not post, by forbid type (none: allowed). */
    public final Map<String, String> forbidReasons = new HashMap<>();
    /** Words the site filters out of replies. */
    public final Set<String> filteredWords = new HashSet<>();
    /** The replies the server took, in order, each as the fields the app sent. */
    public final List<Map<String, String>> replies = new ArrayList<>();

    private final HttpServer server;

    private ForumServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        for (int id = 1; id <= 12; id++) {
            users.put(id, "member" + id);
        }
        files.put("site/matchmaker-qr.png", squarePng(0x1B5E20));
        site.put("matchmaker_wechat", "eldania_hongniang");
        site.put("matchmaker_qr", "site/matchmaker-qr.png");
        rewardAds.put(1, "reward_video_1001");
        rewardAds.put(2, "reward_video_2002");
    }

    public static ForumServer start() throws IOException {
        ForumServer forumServer = new ForumServer();
        forumServer.server.start();
        return forumServer;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        byte[] raw = exchange.getRequestBody().readAllBytes();
        String body = new String(raw, StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            params.putAll(multipart(raw, type.substring(type.indexOf("boundary=") + 9)));
        } else if (body.startsWith("{")) {
            JSON.parseObject(body).forEach((key, value) -> params.put(key, value == null ? "" : value.toString()));
        } else {
            params.putAll(parse(body));
        }
        String path = exchange.getRequestURI().getPath().substring(1);
        if (files.containsKey(path)) {
            byte[] file = files.get(path);
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
            return;
        }
        JSONObject answer;
        synchronized (this) {
            switch (path) {
                case "user/follow":
                    answer = follow(params);
                    break;
                case "user/recommend-list":
                    answer = recommendList(Integer.parseInt(params.get("page")), Integer.parseInt(params.get("page_size")));
                    break;
                case "":
                    answer = upload(params);
                    break;
                case "upload/token":
                    answer = uploadToken(params.get("position"));
                    break;
                case "init/start":
                    answer = envelope(200, 0, "ok", new HashMap<>(site));
                    break;
                case "user/my-friends":
                    answer = myFriends(Integer.parseInt(params.get("page")));
                    break;
                case "side/reply":
                    answer = replySide(params);
                    break;
                case "forum/reply-thread":
                    replies.add(params);
                    answer = envelope(200, 0, "ok", Map.of("tips", "回复成功"));
                    break;
                case "user/is-forbid":
                    String reason = forbidReasons.get(params.getOrDefault("type", ""));
                    answer = envelope(200, 0, "ok", Map.of("is_forbid", reason == null ? 0 : 1, "forbid_reason", reason == null ? "" : reason));
                    break;
                case "site/check-filter":
                    boolean filtered = filteredWords.stream().anyMatch(params.getOrDefault("content", "")::contains);
                    answer = envelope(200, 0, "ok", Map.of("has_filter", filtered ? 1 : 0));
                    break;
                case "reward/reward-video-ad":
                    answer = rewardVideoAd(Integer.parseInt(params.get("type")));
                    break;
                default:
                    answer = null;
            }
        }
        int status = answer == null ? 404 : (Integer) answer.remove("status");
        byte[] bytes = answer == null ? new byte[0] : answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** follower_id or follower_ids (comma-separated) of members; follow 1 follows, 0 unfollows. */
    private JSONObject follow(Map<String, String> params) {
        String ids = params.getOrDefault("follower_ids", "");
        if (ids.isEmpty()) {
            ids = params.getOrDefault("follower_id", "");
        }
        if (ids.isEmpty()) {
            return envelope(400, 1, "follower_id missing", null);
        }
        followRequests.add(ids);
        Set<Integer> targets = new LinkedHashSet<>();
        for (String id : ids.split(",")) {
            int userId = Integer.parseInt(id.trim());
            if (!users.containsKey(userId)) {
                return envelope(200, 1, "user " + userId + " does not exist", null);
            }
            targets.add(userId);
        }
        if ("0".equals(params.get("follow"))) {
            followed.removeAll(targets);
        } else {
            followed.addAll(targets);
        }
        return envelope(200, 0, "ok", String.valueOf(targets.size()));
    }

    /** The members on that page of the member list that the signed-in user does not follow yet. */
    private JSONObject recommendList(int page, int pageSize) {
        List<Integer> ids = new ArrayList<>(users.keySet());
        List<Map<String, Object>> list = new ArrayList<>();
        for (int id : ids.subList(Math.min((page - 1) * pageSize, ids.size()), Math.min(page * pageSize, ids.size()))) {
            if (!followed.contains(id)) {
                list.add(Map.of("data", Map.of("user_id", String.valueOf(id), "username", users.get(id))));
            }
        }
        return envelope(200, 0, "ok", Map.of("list", list));
    }

    /** A token (qiniu's form: key, signature, encoded policy) per media type, for an open position. */
    private JSONObject uploadToken(String position) {
        if (!uploadPositions.contains(position)) {
            return envelope(200, 1, "该位置不能上传", null);
        }
        long deadline = System.currentTimeMillis() / 1000 + 3600;
        String policy = Base64.getUrlEncoder().encodeToString(("{\"scope\":\"forum\",\"deadline\":" + deadline + "}").getBytes(StandardCharsets.UTF_8));
        JSONObject token = new JSONObject();
        for (String name : new String[]{"img_token", "video_token"}) {
            String value = "stand-in:" + UUID.randomUUID() + ":" + policy;
            tokens.add(value);
            token.put(name, value);
        }
        token.put("bucket", "forum");
        token.put("deadline", deadline);
        token.put("host", url());
        return envelope(200, 0, "ok", token);
    }

    /** The upload server's form upload (token, key, file): keeps the file under its key in files. */
    private JSONObject upload(Map<String, String> params) throws IOException {
        if (!tokens.contains(params.get("token"))) {
            JSONObject answer = new JSONObject();
            answer.put("status", 401);
            answer.put("error", "bad token");
            return answer;
        }
        byte[] file = params.get("file").getBytes(StandardCharsets.ISO_8859_1);
        String key = params.get("key");
        files.put(key, file);
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(file));
        JSONObject answer = new JSONObject();
        answer.put("status", 200);
        answer.put("name", key);
        answer.put("w", image == null ? 0 : image.getWidth());
        answer.put("h", image == null ? 0 : image.getHeight());
        answer.put("host", url());
        answer.put("poster", "");
        answer.put("hash", sha1(file));
        answer.put("size", String.valueOf(file.length));
        answer.put("thumb", url() + key);
        return answer;
    }

    private static String sha1(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The parts of a multipart form, each as text (a file's bytes as ISO-8859-1 characters). */
    private static Map<String, String> multipart(byte[] raw, String boundary) {
        Map<String, String> parts = new HashMap<>();
        for (String part : new String(raw, StandardCharsets.ISO_8859_1).split("--" + boundary)) {
            int headersEnd = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (headersEnd < 0 || nameAt < 0 || nameAt > headersEnd) {
                continue;
            }
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String value = part.substring(headersEnd + 4, part.length() - 2);
            boolean text = !part.substring(0, headersEnd).contains("filename=");
            parts.put(name, text ? new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : value);
        }
        return parts;
    }

    /** The members the signed-in user follows, 20 a page. */
    private JSONObject myFriends(int page) {
        List<Integer> ids = new ArrayList<>(followed);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int id : ids.subList(Math.min((page - 1) * 20, ids.size()), Math.min(page * 20, ids.size()))) {
            list.add(Map.of("data", Map.of("user_id", String.valueOf(id), "username", users.get(id))));
        }
        return envelope(200, 0, "ok", Map.of("list", list));
    }

    /** Takes a reply with text whose mentions (at_uid, comma-separated) are all members. */
    private JSONObject replySide(Map<String, String> params) {
        if (params.getOrDefault("content", "").trim().isEmpty()) {
            return envelope(200, 1, "回复内容不能为空", null);
        }
        for (String id : params.getOrDefault("at_uid", "").split(",")) {
            if (!id.isEmpty() && !users.containsKey(Integer.parseInt(id))) {
                return envelope(200, 1, "用户" + id + "不存在", null);
            }
        }
        replies.add(params);
        return envelope(200, 0, "ok", Map.of("id", replies.size(), "content", params.get("content")));
    }

    /** The ad of the sign type (none when it has no slot) and a fresh nonce. */
    private JSONObject rewardVideoAd(int type) {
        JSONObject video = new JSONObject();
        if (rewardAds.containsKey(type)) {
            JSONObject ad = new JSONObject();
            ad.put("data", Map.of("android_ad_id", rewardAds.get(type)));
            video.put("ad", ad);
        }
        String nonce = UUID.randomUUID().toString();
        nonces.add(nonce);
        video.put("nonce", nonce);
        return envelope(200, 0, "ok", video);
    }

    private static JSONObject envelope(int status, int ret, String text, Object data) {
        JSONObject answer = new JSONObject();
        answer.put("status", status);
        answer.put("ret", ret);
        answer.put("text", text);
        answer.put("data", data == null ? null : JSON.toJSON(data));
        return answer;
    }

    /** A plain square image of one colour, as PNG. */
    private static byte[] squarePng(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return params;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }
}
