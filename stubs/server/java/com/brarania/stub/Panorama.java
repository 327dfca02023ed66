/*
 * Requests under /oss/ store or return bytes by key, other non-API paths get a page, and each
 * /api/ call answers in one envelope carrying success, code, msg, message and data. A login puts a
 * random token in a map that later calls look up through the Token header. Every call except login
 * and workDetail needs that token. The seed object is changed in place. Publishing appends a work,
 * and its two counters make the processing list show it once. The work list then shows it from 400
 * ms after the processing list first skips it, newest first.
 */
package com.brarania.stub;

// Stands in for the new panorama platform (DomainUtils' panorama domain): login, publish, processing list, works,
// work detail, user info, the pages the app opens in its web view, and object storage for the work images
// (PUT/GET /oss/{objectKey}).

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import static com.brarania.stub.StandIns.l;
import static com.brarania.stub.StandIns.s;

public class Panorama implements HttpHandler {

    private final JsonObject db;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private long nextId = 1000;

    public Panorama(JsonObject seed) {
        db = seed;
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/oss/")) {
            String key = path.substring(5);
            if ("PUT".equals(ex.getRequestMethod())) {
                files.put(key, StandIns.read(ex));
            }
            byte[] file = files.get(key);
            StandIns.send(ex, file == null ? 404 : 200, "image/jpeg", "PUT".equals(ex.getRequestMethod()) || file == null ? new byte[0] : file);
            return;
        }
        if (!path.startsWith("/api/")) {
            page(ex, path);
            return;
        }
        String text = new String(StandIns.read(ex), StandardCharsets.UTF_8);
        JsonObject body = text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        JsonObject user = tokens.get(ex.getRequestHeaders().getFirst("Token"));
        JsonObject out = new JsonObject();
        JsonElement data = JsonNull.INSTANCE;
        String error = null;
        if (path.equals("/api/login")) {
            user = null;
            for (JsonElement e : db.getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject();
                if (s(u, "phone").equals(s(body, "phone")) && s(u, "password").equals(s(body, "password"))) {
                    user = u;
                }
            }
            if (user == null) {
                error = "手机号或密码错误";
            } else {
                String token = UUID.randomUUID().toString();
                tokens.put(token, user);
                out.addProperty("token", token);
                out.add("user", pub(user));
            }
        } else if (path.equals("/api/work/workDetail")) {
            JsonObject w = work(s(body, "id"));
            if (w == null) {
                error = "作品不存在";
            } else {
                data = new JsonObject();
                data.getAsJsonObject().add("base", w);
            }
        } else if (user == null) {
            error = "请先登录";
        } else if (path.equals("/api/user/getUserInfo")) {
            data = pub(user);
        } else if (path.equals("/api/add/pic")) {
            JsonObject w = new JsonObject();
            for (String k : new String[]{"name", "customer_name", "customer_phone", "detail_address", "dir_id", "cate", "is_public", "is_pay_work", "imgs"}) {
                w.add(k, body.get(k));
            }
            w.addProperty("id", nextId++);
            w.addProperty("uuid", UUID.randomUUID().toString().replace("-", ""));
            w.addProperty("uid", l(user, "id"));
            JsonArray imgs = body.getAsJsonArray("imgs");
            w.addProperty("thumb_path", imgs == null || imgs.size() == 0 ? "" : "http://localhost:8091/oss/" + s(imgs.get(0).getAsJsonObject(), "imgsrc"));
            w.addProperty("brief", s(body, "name"));
            // the first processing-list query after publishing still lists the work
            w.addProperty("processing", 1);
            // and the work list has it only a moment after the processing list first leaves it out
            w.addProperty("listed_from", Long.MAX_VALUE);
            db.getAsJsonArray("works").add(w);
        } else if (path.equals("/api/work/asyncList")) {
            JsonArray list = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("works")) {
                JsonObject w = e.getAsJsonObject();
                if (l(w, "uid") == l(user, "id") && l(w, "processing") > 0) {
                    w.addProperty("processing", l(w, "processing") - 1);
                    list.add(w);
                } else if (l(w, "uid") == l(user, "id") && l(w, "listed_from") == Long.MAX_VALUE) {
                    w.addProperty("listed_from", System.currentTimeMillis() + 400);
                }
            }
            data = list;
        } else if (path.equals("/api/work/dir")) {
            JsonArray list = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("works")) {
                if (l(e.getAsJsonObject(), "uid") == l(user, "id") && l(e.getAsJsonObject(), "listed_from") <= System.currentTimeMillis()) {
                    list.add(e);
                }
            }
            long size = Math.max(1, l(body, "per_page"));
            long from = (Math.max(1, l(body, "current_page")) - 1) * size;
            JsonArray records = new JsonArray();
            for (long i = list.size() - 1 - from; i >= 0 && records.size() < size; i--) {
                records.add(list.get((int) i));
            }
            JsonObject page = new JsonObject();
            page.addProperty("total", list.size());
            page.add("records", records);
            data = page;
        } else {
            error = "接口不存在";
        }
        out.addProperty("success", error == null);
        out.addProperty("code", error == null ? 200 : 400);
        out.addProperty("msg", error == null ? "ok" : error);
        out.addProperty("message", error == null ? "ok" : error);
        out.add("data", data);
        StandIns.sendJson(ex, out);
    }

    private JsonObject work(String id) {
        for (JsonElement e : db.getAsJsonArray("works")) {
            if (s(e.getAsJsonObject(), "id").equals(id) || s(e.getAsJsonObject(), "uuid").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject pub(JsonObject user) {
        JsonObject o = user.deepCopy();
        o.remove("password");
        return o;
    }

    // /tour/{id}, /viptour/{uuid}, /mobile/..., /news/...: a plain page naming what it shows
    private void page(HttpExchange ex, String path) throws IOException {
        String[] parts = path.split("/");
        JsonObject w = parts.length == 3 && path.contains("tour/") ? work(parts[2]) : null;
        String title = w != null ? s(w, "name") : path;
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3></body></html>";
        StandIns.send(ex, path.contains("tour/") && w == null ? 404 : 200, "text/html; charset=utf-8",
                html.getBytes(StandardCharsets.UTF_8));
    }
}
