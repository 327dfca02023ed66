/*
 * One synchronized handler serves every host it is given and chooses a route by path and host: the
 * zone query, a form upload to an up host other than uplog, the old platform's /api/ calls wrapped
 * in a success/msg/data envelope, then any stored file, and otherwise a small page naming host and
 * path. The routes share state. A form upload or an image upload stores bytes that a later GET of
 * the same key or name returns. A login token unlocks the other /api/ calls, and publishing
 * appends to the seed's panos list.
 */
package com.brarania.stub;

// Stands in for the hosts the code names outright: Qiniu's zone query, form upload and downloads, and the old
// panorama platform (*.pano-platform.example, *.vendor.example). The hosts file in the test resources sends
// those names here.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.brarania.stub.StandIns.l;
import static com.brarania.stub.StandIns.s;

public class FixedHosts implements HttpHandler {

    private final JsonObject qiniu;
    private final JsonObject pano;
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private long nextId = 50000;

    public FixedHosts(JsonObject seed) {
        qiniu = seed.getAsJsonObject("qiniu");
        pano = seed.getAsJsonObject("oldPanorama");
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = StandIns.query(ex.getRequestURI().getRawQuery());
        byte[] body = StandIns.read(ex);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (path.equals("/v2/query")) {
            zone(ex, query);
        } else if (host.startsWith("up") && path.equals("/") && "POST".equals(ex.getRequestMethod()) && !host.startsWith("uplog")) {
            formUpload(ex, multipart(type, body));
        } else if (path.startsWith("/api/")) {
            JsonObject out = new JsonObject();
            try {
                JsonElement data = api(path, query, type, body);
                out.addProperty("success", true);
                out.addProperty("msg", "ok");
                out.add("data", data == null ? JsonNull.INSTANCE : data);
            } catch (IllegalStateException e) {
                out.addProperty("success", false);
                out.addProperty("msg", e.getMessage());
            }
            StandIns.sendJson(ex, out);
        } else if (files.containsKey(path.substring(1))) {
            StandIns.send(ex, 200, "image/jpeg", files.get(path.substring(1)));
        } else {
            String html = "<html><head><meta charset=\"utf-8\"><title>" + host + "</title></head><body>" + host + path
                    + "</body></html>";
            StandIns.send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- Qiniu

    private void zone(HttpExchange ex, Map<String, String> query) throws IOException {
        if (!s(qiniu, "accessKey").equals(query.get("ak")) || !s(qiniu, "bucket").equals(query.get("bucket"))) {
            StandIns.send(ex, 631, "application/json", "{\"error\":\"no such bucket\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject up = new JsonObject();
        String[][] hosts = {{"acc", "upload.qiniup.com"}, {"src", "up.qiniup.com"}, {"old_acc", "upload.qbox.me"}, {"old_src", "up.qbox.me"}};
        for (String[] h : hosts) {
            JsonObject o = new JsonObject();
            JsonArray main = new JsonArray();
            main.add(h[1]);
            o.add("main", main);
            up.add(h[0], o);
        }
        JsonObject out = new JsonObject();
        out.addProperty("ttl", 86400);
        out.add("up", up);
        StandIns.sendJson(ex, out);
    }

    private void formUpload(HttpExchange ex, Map<String, byte[]> form) throws IOException {
        String token = text(form, "token");
        String error = null;
        // Only two things are checked: whether the token appears in the seed list and whether its
        // policy deadline has passed. The signature part of the token is never checked, unlike
        // Qiniu, which rejects a token whose signature does not match the bucket owner's secret
        // key.
        if (!qiniu.getAsJsonArray("tokens").contains(new JsonPrimitive(token))) {
            error = "bad token";
        } else {
            String[] parts = token.split(":");
            JsonObject policy = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8)).getAsJsonObject();
            if (l(policy, "deadline") < System.currentTimeMillis() / 1000) {
                error = "expired token";
            }
        }
        ex.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString().replace("-", ""));
        ex.getResponseHeaders().set("X-Log", "stand-in");
        if (error != null || !form.containsKey("file")) {
            String msg = error == null ? "file is empty" : error;
            StandIns.send(ex, error == null ? 400 : 401, "application/json", ("{\"error\":\"" + msg + "\"}").getBytes(StandardCharsets.UTF_8));
            return;
        }
        // With no key field the file is stored under a random UUID. Qiniu, when the policy names
        // no saveKey, uses the file's hash as its key.
        String key = form.containsKey("key") ? text(form, "key") : UUID.randomUUID().toString();
        files.put(key, form.get("file"));
        JsonObject out = new JsonObject();
        // The returned hash is the hex form of Arrays.hashCode over the bytes, not Qiniu's etag,
        // so it never equals the hash Qiniu would give the same file.
        out.addProperty("hash", Integer.toHexString(Arrays.hashCode(form.get("file"))));
        out.addProperty("key", key);
        StandIns.sendJson(ex, out);
    }

    // ---- old panorama platform

    private JsonElement api(String path, Map<String, String> query, String type, byte[] body) {
        if (path.equals("/api/user/apps/login")) {
            JsonObject in = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement e : pano.getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject();
                if (s(u, "username").equals(s(in, "username")) && s(u, "password").equals(s(in, "password"))) {
                    String token = UUID.randomUUID().toString().replace("-", "");
                    tokens.put(token, u);
                    JsonObject o = u.deepCopy();
                    o.remove("password");
                    o.addProperty("access_token", token);
                    return o;
                }
            }
            throw new IllegalStateException("用户名或密码错误");
        }
        if (path.equals("/api/view/get_panoinfo")) {
            JsonObject p = find(form(body).get("pano_id"));
            JsonObject o = new JsonObject();
            o.addProperty("sharetitle", s(p, "pano_name"));
            o.addProperty("sharecontent", s(p, "pano_name"));
            o.addProperty("shareico", s(p, "thumb"));
            o.addProperty("panoview_url", "https://view.pano-platform.example/#/panoview/" + s(p, "id"));
            return o;
        }
        JsonObject user = tokens.get(query.get("token"));
        if (user == null) {
            throw new IllegalStateException("登录已失效");
        }
        if (path.equals("/api/common/file/user/image/upload")) {
            JsonArray list = new JsonArray();
            for (Map.Entry<String, byte[]> f : multipart(type, body).entrySet()) {
                if (f.getKey().startsWith("file")) {
                    String name = "pano/" + (nextId++) + ".jpg";
                    files.put(name, f.getValue());
                    JsonObject o = new JsonObject();
                    o.addProperty("url", "https://editor.pano-platform.example/" + name);
                    o.addProperty("thumburl", "https://editor.pano-platform.example/" + name);
                    list.add(o);
                }
            }
            return list;
        }
        if (path.equals("/api/user/batchuploadpanotemps")) {
            JsonArray temps = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonArray();
            user.add("temps", temps);
            return temps;
        }
        if (path.equals("/api/user/panos")) {
            JsonArray temps = user.has("temps") ? user.getAsJsonArray("temps") : new JsonArray();
            if (temps.size() == 0) {
                throw new IllegalStateException("没有可发布的全景图片");
            }
            JsonObject p = new JsonObject();
            p.addProperty("id", nextId++);
            p.addProperty("pano_name", form(body).get("pano_name"));
            p.addProperty("thumb", s(temps.get(0).getAsJsonObject(), "thumb_image_url"));
            p.add("scenes", temps);
            p.addProperty("total_count", temps.size());
            p.addProperty("created_count", 0);
            pano.getAsJsonArray("panos").add(p);
            user.remove("temps");
            return new JsonPrimitive(s(p, "id"));
        }
        Matcher m = Pattern.compile("/api/user/panos/(\\d+)/checkstatus").matcher(path);
        if (m.matches()) {
            // each check finds one more scene made
            JsonObject p = find(m.group(1));
            p.addProperty("created_count", Math.min(l(p, "total_count"), l(p, "created_count") + 1));
            JsonObject o = new JsonObject();
            o.addProperty("total_count", l(p, "total_count"));
            o.addProperty("created_count", l(p, "created_count"));
            return o;
        }
        throw new IllegalStateException("接口不存在");
    }

    private JsonObject find(String id) {
        for (JsonElement e : pano.getAsJsonArray("panos")) {
            if (s(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalStateException("全景不存在");
    }

    // ---- form bodies

    private static Map<String, String> form(byte[] body) {
        try {
            return StandIns.query(new String(body, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    private static String text(Map<String, byte[]> form, String name) {
        return form.containsKey(name) ? new String(form.get(name), StandardCharsets.UTF_8) : "";
    }

    // multipart/form-data parts by field name; repeated names get their index appended after the first
    private static Map<String, byte[]> multipart(String type, byte[] body) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!b.find()) {
            return parts;
        }
        String all = new String(body, StandardCharsets.ISO_8859_1);
        List<String> chunks = new ArrayList<>();
        for (String chunk : all.split("--" + Pattern.quote(b.group(1)))) {
            int head = chunk.indexOf("\r\n\r\n");
            if (head > 0) {
                chunks.add(chunk);
            }
        }
        for (String chunk : chunks) {
            int head = chunk.indexOf("\r\n\r\n");
            Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(chunk.substring(0, head));
            String name = n.find() ? n.group(1) : "";
            String value = chunk.substring(head + 4, Math.max(head + 4, chunk.length() - 2));
            String key = name;
            for (int i = 1; parts.containsKey(key); i++) {
                key = name + i;
            }
            parts.put(key, value.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }
}
