/*
 * Serves every request on one synchronized handler, so requests run one at a time against the
 * mutable db tree and the shared nextId counter. A path queued by failNext gets a single 503;
 * /apk/, /img/ and the report page are answered before any JSON is read. Every other request is
 * matched on its exact path, or else on the path with its last segment swapped for "*", and that
 * segment is handed to the route as arg. A caller needs a Token header issued by /account/login
 * unless the key is in OPEN. Replies come in a success/code/message/data envelope, where a Fail
 * gives success false and code 500, or 401 when the token is missing.
 */
package com.brarania.stub;

// Stands in for the app's own backend: every path in api/BaseApi, the version check and the APK it names,
// in memory, seeded from seed.json.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import static com.brarania.stub.StandIns.l;
import static com.brarania.stub.StandIns.s;

public class Backend implements HttpHandler {

    private interface Route {
        Object call(JsonObject me, JsonObject body, String arg, Map<String, String> query);
    }

    private static class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    private static final List<String> OPEN = Arrays.asList("/account/login", "/appAd/queryOpenAppAd",
            "/appAd/clickAppAd/*", "/v3/appVersionAndroid/getLastVersion/*", "/standin/state");
    private static final String[] LABELS = {"未预约", "已预约", "未分配", "已分配", "需另约", "已接收", "待审核", "已完成",
            "待修改", "测试未通过", "审核未通过"};

    private static final Set<String> FAILING = Collections.synchronizedSet(new HashSet<>());

    private final JsonObject db;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private long nextId = 1000;

    public Backend(JsonObject seed) {
        db = seed;
        account();
        shell();
        people();
        orders();
        report();
        reward();
    }

    /** For tests: the next request to this path gets a server error (HTTP 503), as when the network fails. */
    public static void failNext(String path) {
        FAILING.add(path);
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (FAILING.remove(path)) {
            StandIns.send(ex, 503, "text/plain", new byte[0]);
            return;
        }
        if (path.startsWith("/apk/")) {
            StandIns.send(ex, 200, "application/vnd.android.package-archive", apk(path.substring(5)));
            return;
        }
        if (path.startsWith("/img/")) {
            StandIns.send(ex, 200, "image/png", png(path.hashCode()));
            return;
        }
        if (path.equals("/admin/myreport.html")) {
            String id = StandIns.query(ex.getRequestURI().getRawQuery()).get("recordid");
            JsonObject c = one("cards", x -> x.has("recordId") && s(x, "recordId").equals(id));
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body>");
            if (c != null) {
                JsonObject o = order(c);
                for (String k : new String[]{"cardSerial", "description", "proprietorName", "community", "company", "pOriginal", "pFinal", "pDuration", "gmttime"}) {
                    html.append("<p>").append(s(o, k)).append("</p>");
                }
            }
            StandIns.send(ex, c == null ? 404 : 200, "text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        String text = new String(StandIns.read(ex), StandardCharsets.UTF_8);
        JsonObject body = text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        String key = path;
        String arg = null;
        if (!routes.containsKey(key)) {
            int i = path.lastIndexOf('/');
            key = path.substring(0, i + 1) + "*";
            arg = path.substring(i + 1);
        }
        Route route = routes.get(key);
        Long id = tokens.get(ex.getRequestHeaders().getFirst("Token"));
        JsonObject me = id == null ? null : acc(id);
        JsonObject out = new JsonObject();
        try {
            if (route == null) {
                throw new Fail("接口不存在");
            }
            if (me == null && !OPEN.contains(key)) {
                out.addProperty("code", 401);
                throw new Fail("登录已失效，请重新登录");
            }
            Object data = route.call(me, body, arg, StandIns.query(ex.getRequestURI().getRawQuery()));
            out.addProperty("success", true);
            out.addProperty("code", 200);
            out.addProperty("message", "操作成功");
            out.add("data", data == null ? JsonNull.INSTANCE : (JsonElement) data);
        } catch (Fail f) {
            out.addProperty("success", false);
            if (!out.has("code")) {
                out.addProperty("code", 500);
            }
            out.addProperty("message", f.getMessage());
            out.add("data", JsonNull.INSTANCE);
        }
        StandIns.sendJson(ex, out);
    }

    private void route(String path, Route route) {
        routes.put(path, route);
    }

    // ---- state helpers

    private JsonArray arr(String name) {
        return db.getAsJsonArray(name);
    }

    private List<JsonObject> all(String name, Predicate<JsonObject> p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arr(name)) {
            if (p.test(e.getAsJsonObject())) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private JsonObject one(String name, Predicate<JsonObject> p) {
        List<JsonObject> list = all(name, p);
        return list.isEmpty() ? null : list.get(0);
    }

    private JsonObject acc(long id) {
        return one("accounts", a -> l(a, "id") == id);
    }

    private JsonObject add(String name, JsonObject o) {
        o.addProperty("id", nextId++);
        arr(name).add(o);
        return o;
    }

    private static boolean is(JsonObject a, String role) {
        return role.equals(s(a, "accountRole"));
    }

    private static long agencyOf(JsonObject a) {
        return is(a, "agency") ? l(a, "id") : l(a, "supaccountid");
    }

    private static JsonObject pub(JsonObject a) {
        JsonObject o = a.deepCopy();
        o.remove("password");
        o.remove("favorites");
        return o;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) kv[i], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) kv[i], (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty((String) kv[i], (Boolean) v);
            } else {
                o.addProperty((String) kv[i], v == null ? null : v.toString());
            }
        }
        return o;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    // BaseData {total, list}, one page of pageNum/pageSize when the body has them
    private static JsonObject page(List<JsonObject> list, JsonObject body) {
        int num = (int) Math.max(1, l(body, "pageNum"));
        int size = body.has("pageSize") ? (int) l(body, "pageSize") : Math.max(1, list.size());
        int from = Math.min(list.size(), (num - 1) * size);
        return obj("total", list.size(), "list", array(list.subList(from, Math.min(list.size(), from + size))));
    }

    private static void copy(JsonObject body, JsonObject to, String... skip) {
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!Arrays.asList(skip).contains(e.getKey())) {
                to.add(e.getKey(), e.getValue());
            }
        }
    }

    private static void need(boolean ok, String message) {
        if (!ok) {
            throw new Fail(message);
        }
    }

    // ---- account, shell

    private void account() {
        route("/account/login", (me, b, arg, q) -> {
            JsonObject a = one("accounts", x -> s(x, "account").equals(s(b, "account")));
            need(a != null && s(a, "password").equals(s(b, "password")), "账号或密码错误");
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, l(a, "id"));
            return obj("token", token, "account", pub(a));
        });
        route("/account/resetPassword", (me, b, arg, q) -> {
            need(s(b, "oldPassword").equals(s(me, "password")), "原密码不正确");
            need(!s(b, "password").isEmpty(), "密码不能为空");
            me.addProperty("password", s(b, "password"));
            return null;
        });
        route("/account/updateAccountInfo", (me, b, arg, q) -> {
            copy(b, me, "id", "account", "password", "accountRole", "supaccountid", "favorites");
            return null;
        });
        route("/account/getAccountDetailInfo", (me, b, arg, q) -> obj("account", pub(me)));
        route("/account/getTreeAgencyAccount", (me, b, arg, q) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject d : all("accounts", x -> is(x, "distributor") && x.has("favorites")
                    && x.getAsJsonArray("favorites").contains(me.get("id")))) {
                JsonObject agency = acc(l(d, "supaccountid"));
                JsonObject item = obj("accountId", l(agency, "id"), "company", s(agency, "company"));
                if (agency != null && !list.contains(item)) {
                    list.add(item);
                }
            }
            return obj("agencyList", array(list));
        });
        route("/appPushToken/addDeviceToken", (me, b, arg, q) -> {
            b.addProperty("accountId", l(me, "id"));
            add("devices", b);
            return null;
        });
    }

    private void shell() {
        // not the app's: lets tests in any process read what the jobs stored
        route("/standin/state", (me, b, arg, q) -> db);
        route("/appAd/queryOpenAppAd", (me, b, arg, q) -> db.get("ad"));
        route("/appAd/clickAppAd/*", (me, b, arg, q) -> {
            JsonObject ad = db.getAsJsonObject("ad");
            need(s(ad, "id").equals(arg), "广告不存在");
            ad.addProperty("clickNum", l(ad, "clickNum") + 1);
            return null;
        });
        route("/appNotice/queryPageNewsList", (me, b, arg, q) -> {
            List<JsonObject> list = all("notices", n -> s(n, "catagoryType").equals(s(b, "catagoryType")));
            JsonObject p = page(list, b);
            long size = Math.max(1, l(b, "pageSize"));
            return obj("pageNum", Math.max(1, l(b, "pageNum")), "pageSize", size,
                    "pages", (list.size() + size - 1) / size, "list", p.get("list"));
        });
        route("/appNotice/getAppNotice/*", (me, b, arg, q) -> one("notices", n -> s(n, "id").equals(arg)));
        route("/v3/appVersionAndroid/getLastVersion/*", (me, b, arg, q) -> {
            JsonElement v = db.getAsJsonObject("versions").get(arg);
            need(v != null, "无此应用的版本信息");
            return v;
        });
    }

    // ---- owners, foremen, distributors, pressureors

    private void people() {
        route("/distributor/registerProprietorInfo", (me, b, arg, q) -> {
            need(!s(b, "proprietorName").isEmpty() && !s(b, "proprietorPhone").isEmpty(), "业主姓名和电话不能为空");
            b.addProperty("distributorId", l(me, "id"));
            add("owners", b);
            return null;
        });
        route("/distributor/getProprietorList", (me, b, arg, q) ->
                array(all("owners", o -> mine(me, acc(l(o, "distributorId"))))));
        route("/account/assignForeman", (me, b, arg, q) -> {
            need(one("accounts", a -> s(a, "account").equals(s(b, "account"))) == null, "该手机号已注册");
            JsonObject f = b.deepCopy();
            f.addProperty("accountRole", "foreman");
            f.addProperty("supaccountid", agencyOf(me));
            add("accounts", f);
            if (is(me, "distributor")) {
                favorites(me).add(f.get("id"));
            }
            return null;
        });
        route("/distributor/getForemanList", (me, b, arg, q) -> foremen(me));
        route("/distributor/getFavoriteForemanDetail", (me, b, arg, q) -> page(foremen(me), b));
        route("/distributor/updateFavoriteForeman", (me, b, arg, q) -> {
            JsonObject f = acc(l(b, "foremanId"));
            need(f != null && is(f, "foreman"), "水工不存在");
            favorites(me).remove(f.get("id"));
            if (l(b, "type") == 1) {
                favorites(me).add(f.get("id"));
            }
            return null;
        });
        route("/distributor/getForemanDetail", (me, b, arg, q) -> {
            JsonObject f = one("accounts", a -> is(a, "foreman") && s(a, "phone").equals(s(b, "phone")));
            return f == null ? null : pub(f);
        });
        route("/account/getDistributorList", (me, b, arg, q) ->
                page(all("accounts", a -> is(a, "distributor") && l(a, "supaccountid") == agencyOf(me)), b));
        route("/supervisor/getPressureorList", (me, b, arg, q) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : all("accounts", a -> is(a, "pressureor") && l(a, "supaccountid") == agencyOf(me))) {
                list.add(pub(p));
            }
            return array(list);
        });
    }

    private JsonArray favorites(JsonObject distributor) {
        if (!distributor.has("favorites")) {
            distributor.add("favorites", new JsonArray());
        }
        return distributor.getAsJsonArray("favorites");
    }

    private List<JsonObject> foremen(JsonObject me) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : favorites(me)) {
            list.add(pub(acc(id.getAsLong())));
        }
        return list;
    }

    // whether a distributor's cards and owners are visible to the caller
    private boolean mine(JsonObject me, JsonObject distributor) {
        return is(me, "distributor") ? l(distributor, "id") == l(me, "id") : l(distributor, "supaccountid") == agencyOf(me);
    }

    // ---- service cards and orders

    private JsonObject card(String serial) {
        return one("cards", c -> s(c, "cardSerial").equals(serial));
    }

    private JsonObject record(long id) {
        JsonObject c = one("cards", x -> x.has("recordId") && l(x, "recordId") == id);
        need(c != null, "服务单不存在");
        return c;
    }

    private List<JsonObject> records(JsonObject me) {
        return all("cards", c -> c.has("recordId") && (is(me, "foreman") ? s(me, "phone").equals(s(c, "foremanPhone"))
                : is(me, "pressureor") ? l(c, "pressureorId") == l(me, "id") : mine(me, acc(l(c, "distributorId")))));
    }

    private static boolean dealer(JsonObject me) {
        return is(me, "distributor") || is(me, "foreman");
    }

    // the list bucket a raw status falls in, as ToolUtils.getType sorts them
    private static int bucket(JsonObject me, int status) {
        if (dealer(me)) {
            return status == -1 || status == 8 || status == 9 ? 0 : status == 6 ? 2 : 1;
        }
        return status == 1 || status == 2 ? 4 : status == 8 ? 0 : status;
    }

    private JsonObject order(JsonObject c) {
        JsonObject o = c.deepCopy();
        JsonObject d = acc(l(c, "distributorId"));
        JsonObject f = one("accounts", a -> is(a, "foreman") && s(a, "phone").equals(s(c, "foremanPhone")));
        o.addProperty("company", s(d, "company"));
        o.addProperty("address", s(d, "address"));
        o.addProperty("phone", s(d, "phone"));
        o.addProperty("alias", s(d, "alias"));
        o.addProperty("foremanName", s(f, "alias"));
        o.addProperty("description", LABELS[(int) l(c, "status") + 1]);
        return o;
    }

    private JsonObject move(JsonObject b, String idKey, int to, String message, int... from) {
        JsonObject c = record(l(b, idKey));
        boolean ok = false;
        for (int f : from) {
            ok |= l(c, "status") == f;
        }
        need(ok, message);
        c.addProperty("status", to);
        if (!s(b, "notes").isEmpty()) {
            c.addProperty("notes", s(b, "notes"));
            arr("notes").add(obj("recordId", l(c, "recordId"), "notes", s(b, "notes")));
        }
        return c;
    }

    private Route moves(int to, String message, int... from) {
        return (me, b, arg, q) -> {
            move(b, "id", to, message, from);
            return null;
        };
    }

    private void orders() {
        route("/distributor/applyServiceCard", (me, b, arg, q) -> {
            add("cardApplications", obj("distributorId", l(me, "id"), "gmtCreate", System.currentTimeMillis(), "state", "pending"));
            return null;
        });
        route("/distributor/getAvailableCardCount", (me, b, arg, q) ->
                obj("count", all("cards", c -> !c.has("recordId") && l(c, "distributorId") == l(me, "id")).size()));
        route("/distributor/getDistributorBindServiceCard", (me, b, arg, q) ->
                page(all("cards", c -> !c.has("recordId") && l(c, "distributorId") == l(b, "id")), b));
        route("/distributor/registerServiceCard", (me, b, arg, q) -> {
            JsonObject c = card(s(b, "cardSerial"));
            need(c != null && !c.has("recordId"), "服务卡不存在或已绑定");
            need(!s(b, "foremanPhone").isEmpty() || !s(b, "proprietorPhone").isEmpty(), "水工电话和业主电话不能都为空");
            copy(b, c, "cardSerial", "businessType", "fromApp");
            c.addProperty("recordId", nextId++);
            c.addProperty("status", -1);
            c.addProperty("gmtObtainCard", System.currentTimeMillis());
            return null;
        });
        route("/supervisor/updateServiceCard", (me, b, arg, q) -> {
            JsonObject c = card(s(b, "cardSerial"));
            need(c != null && c.has("recordId"), "服务卡未绑定");
            copy(b, c, "cardSerial", "businessType", "fromApp");
            return null;
        });
        Route count = (me, b, arg, q) -> {
            long[] n = new long[10];
            List<JsonObject> list = records(me);
            for (JsonObject c : list) {
                n[bucket(me, (int) l(c, "status")) + 1]++;
            }
            return dealer(me) ? obj("free", n[1], "handling", n[2], "finishing", n[3], "total", list.size())
                    : obj("ordering", n[1], "processing", n[5], "reorder", n[4], "verifying", n[6], "finish", n[7],
                    "modify", n[8], "modifying", n[8], "total", list.size());
        };
        route("/pressureor/getAllOrderCount", count);
        route("/supervisor/getAllOrderCount", count);
        route("/distributor/getAllOrderCount", count);
        Route byType = (me, b, arg, q) -> {
            String k = s(b, "keywords");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : records(me)) {
                boolean hit = k.isEmpty();
                for (String f : new String[]{"cardSerial", "proprietorName", "proprietorPhone", "community", "proprietorAddress", "proprietorDetailAddress"}) {
                    hit |= s(c, f).contains(k);
                }
                if (hit && (l(b, "type") == -1 || bucket(me, (int) l(c, "status")) == l(b, "type"))) {
                    rows.add(order(c));
                }
            }
            rows.sort((x, y) -> Long.compare(l(y, "recordId"), l(x, "recordId")));
            return page(rows, b);
        };
        route("/pressureor/getAllOrderByType", byType);
        route("/supervisor/getAllOrderByType", byType);
        route("/distributor/getAllServiceCardByType", byType);
        route("/common/orderServiceCard", (me, b, arg, q) -> {
            JsonObject c = card(s(b, "cardSerial"));
            need(c != null && c.has("recordId"), "服务卡未绑定");
            b.addProperty("id", l(c, "recordId"));
            move(b, "id", 0, "当前状态不能预约", -1, 8, 9);
            c.add("startTime", b.get("startTime"));
            c.add("endTime", b.get("endTime"));
            return null;
        });
        route("/supervisor/dispatchOrder", (me, b, arg, q) -> {
            JsonObject p = acc(l(b, "pressureor_id"));
            need(p != null && is(p, "pressureor"), "试压员不存在");
            JsonObject c = move(b, "id", 4, "当前状态不能分配", 0, 1, 2, 3, 4, 8);
            c.addProperty("pressureorId", l(p, "id"));
            c.addProperty("supervisorId", l(me, "id"));
            return null;
        });
        route("/supervisor/denyOrder", moves(9, "当前状态不能驳回", 0, 8));
        route("/pressureor/acceptDispatchedOrder", moves(4, "当前状态不能接收", 2));
        route("/pressureor/denyDispatchedOrder", moves(3, "当前状态不能拒收", 1, 2, 4));
        route("/pressureor/reDispatchedOrder", moves(3, "当前状态不能另约", 1, 2, 4));
        route("/pressureor/restoreOrder", moves(4, "当前状态不能恢复", 3));
        route("/supervisor/acceptUnverifyOrder", (me, b, arg, q) -> {
            long accept = l(b, "accept");
            need(accept >= 1 && accept <= 3, "审核结果不正确");
            JsonObject c = move(b, "id", accept == 1 ? 6 : accept == 2 ? 7 : 8, "当前状态不能审核", 5);
            c.addProperty("verifytime", System.currentTimeMillis());
            if (accept == 1) {
                credit(c);
            }
            return null;
        });
        route("/serviceCard/queryServiceStatusList", (me, b, arg, q) -> {
            List<JsonObject> list = new ArrayList<>();
            for (String serial : q.getOrDefault("cardSerialList", "").split(",")) {
                JsonObject c = card(serial);
                if (c != null && c.has("recordId")) {
                    // an uploaded report is copied into its record (/pressureor/uploadPressureReport)
                    list.add(obj("recordId", l(c, "recordId"), "status", l(c, "status"), "result", c.has("pDuration")));
                }
            }
            return array(list);
        });
        route("/common/getNotes/*", (me, b, arg, q) -> array(all("notes", n -> s(n, "recordId").equals(arg))));
    }

    // ---- report, images, panorama record

    private void report() {
        route("/common/getPressureReportDetail/*", (me, b, arg, q) -> {
            JsonObject r = order(record(Long.parseLong(arg)));
            r.addProperty("id", l(r, "recordId"));
            r.addProperty("recordid", l(r, "recordId"));
            return r;
        });
        route("/common/getReportDetailImages/*", (me, b, arg, q) -> array(all("images", i -> s(i, "recordId").equals(arg))));
        route("/common/getOptions/", (me, b, arg, q) -> obj("options", db.get("options")));
        route("/pressureor/uploadPressureReport", (me, b, arg, q) -> {
            copy(b, record(l(b, "recordid")), "recordid");
            return null;
        });
        route("/pressureor/uploadProprietorHouseInfo", (me, b, arg, q) -> {
            JsonObject c = record(l(b, "recordid"));
            copy(b, c, "recordid");
            c.addProperty("pipeLength", Math.round(b.has("pipeLength") ? b.get("pipeLength").getAsDouble() : 0));
            return null;
        });
        route("/pressureor/applyAuditWaitingOrder", moves(5, "当前状态不能申请审核", 1, 2, 4, 7));
        route("/common/getH5Banner/*", (me, b, arg, q) -> {
            JsonObject c = record(Long.parseLong(arg));
            return obj("url", c.has("h5Banner") ? c.get("h5Banner") : db.get("h5Banner"));
        });
        route("/upload/updateReportImgInfo", (me, b, arg, q) -> {
            record(l(b, "recordId"));
            JsonArray remarks = b.has("remarks") ? b.getAsJsonArray("remarks") : new JsonArray();
            for (JsonElement key : b.getAsJsonArray("urlList")) {
                String remark = "";
                for (JsonElement r : remarks) {
                    if (s(r.getAsJsonObject(), "key").equals(key.getAsString())) {
                        remark = s(r.getAsJsonObject(), "info");
                    }
                }
                JsonObject img = obj("recordId", l(b, "recordId"), "type", l(b, "type"), "remark", remark,
                        "imgurl", s(db.getAsJsonObject("qiniu"), "domain") + "/" + key.getAsString(),
                        "gmtCreate", System.currentTimeMillis(), "overalUrl", "");
                add("images", img).addProperty("imgid", l(img, "id"));
            }
            return null;
        });
        route("/upload/retrieveQiniuToken", (me, b, arg, q) -> {
            JsonObject qiniu = db.getAsJsonObject("qiniu");
            String policy = obj("scope", s(qiniu, "bucket"), "deadline", System.currentTimeMillis() / 1000 + 3600).toString();
            Base64.Encoder enc = Base64.getUrlEncoder();
            // Qiniu builds an upload token from the access key, the URL-safe Base64 of an
            // HMAC-SHA1 signature of the encoded put policy under the secret key, and then the
            // encoded policy. The middle part here is only an encoded random UUID, so Qiniu would
            // reject this token. Each token issued is also appended to qiniu.tokens in the db
            // tree, which /standin/state returns.
            String token = s(qiniu, "accessKey") + ":" + enc.encodeToString(UUID.randomUUID().toString().getBytes())
                    + ":" + enc.encodeToString(policy.getBytes(StandardCharsets.UTF_8));
            qiniu.getAsJsonArray("tokens").add(token);
            return obj("up_token", token);
        });
        route("/upload/deleteReportImg", (me, b, arg, q) -> {
            JsonObject img = one("images", i -> s(i, "imgid").equals(s(b, "imgId")));
            need(img != null, "图片不存在");
            arr("images").remove(img);
            return null;
        });
        route("/panoImg/createPanoImg", (me, b, arg, q) -> {
            record(l(b, "recordId")).add("pano", b);
            return null;
        });
        route("/panoImg/getPanoImg/*", (me, b, arg, q) -> record(Long.parseLong(arg)).get("pano"));
    }

    // a reviewed card earns its foreman points at the card's agency
    private void credit(JsonObject c) {
        JsonObject f = one("accounts", a -> is(a, "foreman") && s(a, "phone").equals(s(c, "foremanPhone")));
        if (f != null) {
            long agency = l(acc(l(c, "distributorId")), "supaccountid");
            long now = System.currentTimeMillis();
            points(l(f, "id"), agency, 10, "服务卡审核通过", now);
        }
    }

    private JsonObject points(long account, long agency, long change, String type, long now) {
        JsonObject p = one("points", x -> l(x, "accountId") == account && l(x, "agencyId") == agency);
        if (p == null) {
            p = add("points", obj("accountId", account, "agencyId", agency, "points", 0, "limitPoint", 0, "expireTime", 0));
        }
        p.addProperty("points", l(p, "points") + change);
        add("pointHistory", obj("accountId", account, "agencyId", agency, "type", type, "startTime", now, "endTime", now, "points", change));
        return p;
    }

    // ---- rewards, goods, addresses

    private void reward() {
        route("/reward/getUserRewardStatus", (me, b, arg, q) -> obj("open", me.has("rewardOpen") && me.get("rewardOpen").getAsBoolean()));
        route("/reward/getRewardPoints", (me, b, arg, q) -> {
            JsonObject p = one("points", x -> l(x, "accountId") == l(me, "id") && l(x, "agencyId") == l(b, "accountId"));
            return p != null ? p : obj("points", 0, "limitPoint", 0, "expireTime", 0);
        });
        route("/reward/getRewardHistroy", (me, b, arg, q) -> {
            List<JsonObject> list = all("pointHistory", x -> l(x, "accountId") == l(me, "id") && l(x, "agencyId") == l(b, "agencyId"));
            List<JsonObject> rows = new ArrayList<>();
            list.forEach(x -> rows.add(0, x));
            return page(rows, b);
        });
        route("/reward/getGoodsList", (me, b, arg, q) -> page(all("goods", g -> l(g, "agencyId") == l(b, "agencyId")), b));
        route("/reward/checkExchange/*", (me, b, arg, q) -> {
            JsonObject agency = acc(Long.parseLong(arg));
            need(agency != null, "机构不存在");
            return obj("exchange", agency.has("exchange") && agency.get("exchange").getAsBoolean(), "specAccount", false);
        });
        route("/reward/exchangeGoods", (me, b, arg, q) -> {
            JsonObject g = one("goods", x -> l(x, "id") == l(b, "goodsId") && l(x, "agencyId") == l(b, "agencyId"));
            need(g != null, "礼品不存在");
            long num = l(b, "num");
            need(num >= 1 && num <= l(g, "num"), "库存不足");
            long cost = num * l(g, "payPoint");
            JsonObject p = one("points", x -> l(x, "accountId") == l(me, "id") && l(x, "agencyId") == l(b, "agencyId"));
            need(p != null && l(p, "points") >= cost, "积分不足");
            long now = System.currentTimeMillis();
            g.addProperty("num", l(g, "num") - num);
            points(l(me, "id"), l(b, "agencyId"), -cost, "兑换" + s(g, "info"), now);
            JsonObject r = add("exchanges", obj("accountId", l(me, "id"), "agencyId", l(b, "agencyId"), "goods", s(g, "info"),
                    "num", num, "payPoints", cost, "remark", s(b, "remark"), "gmtCreate", now, "address", s(b, "address"),
                    "receiverName", s(b, "alias"), "receiverPhone", s(b, "phone")));
            r.addProperty("orderId", "EX" + l(r, "id"));
            return r;
        });
        route("/reward/exchangeGoodsHistory", (me, b, arg, q) -> {
            List<JsonObject> rows = new ArrayList<>();
            all("exchanges", x -> l(x, "accountId") == l(me, "id") && l(x, "agencyId") == l(b, "agencyId")).forEach(x -> rows.add(0, x));
            return page(rows, b);
        });
        route("/reward/getReceivingAddress", (me, b, arg, q) -> page(all("addresses", x -> l(x, "accountId") == l(me, "id")), b));
        route("/reward/addReceivingAddress", (me, b, arg, q) -> {
            need(!s(b, "alias").isEmpty() && !s(b, "phone").isEmpty() && !s(b, "address").isEmpty(), "收货信息不完整");
            b.addProperty("accountId", l(me, "id"));
            add("addresses", b);
            return null;
        });
        route("/reward/updateReceivingAddress", (me, b, arg, q) -> {
            JsonObject a = one("addresses", x -> l(x, "id") == l(b, "id") && l(x, "accountId") == l(me, "id"));
            need(a != null, "地址不存在");
            copy(b, a, "id", "accountId");
            return null;
        });
        route("/reward/deleteReceivingAddress/*", (me, b, arg, q) -> {
            JsonObject a = one("addresses", x -> s(x, "id").equals(arg) && l(x, "accountId") == l(me, "id"));
            need(a != null, "地址不存在");
            arr("addresses").remove(a);
            return null;
        });
    }

    // ---- files: the APK the version names, and the pictures the seed links

    private byte[] apk(String name) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The archive holds one text entry naming the requested file and has no manifest, dex code
        // or signature, so Android's package installer cannot install it as it would a real APK.
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("META-INF/stand-in.txt"));
            zip.write(name.getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    static byte[] png(int color) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                img.setRGB(x, y, color);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
