// Stand-in for the platform server (API on 8088, image upload and image files on 8080), written for
// local runs and tests; not the real server.
//
// All data lives in memory as JSON records loaded from seed.json. Reply keys follow the app's parsers
// (including their spellings: "descrtiption", "decription", "dicountPrice", "isExsitsRebates",
// "voucherTile"). Record keys starting with "_" stay internal; string values starting with "@/" are
// sent as absolute URLs on the image port (http://<host the client used>:8080/...).
package com.lorsatec.stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Keeps the whole store back end in one in-memory JSON tree and answers API and file requests from
 * it, with every entry point holding a single lock so calls never interleave. An API call is
 * wrapped in a Call, checked for a session token unless its path is open or starts with "stub/",
 * dispatched by path, and then wrapped in an envelope: retCode 0 with the handler's data, or the
 * code and message of any Fail it threw. Login puts a new token in both the reply header and body,
 * and later calls must send it back. The "stub/" control calls add or revoke orders and notify
 * connected clients through PushServer, while reset reloads the seed and drops uploads and SMS
 * codes but keeps sessions and cached placeholder pictures.
 */
final class Platform {
    static final int PAGE = 10;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Calls answered without a session token. */
    private static final Set<String> OPEN = Set.of("store/login", "logout", "common/sms",
            "check/securitycode/validate", "common/image/random", "system/business/version", "system/guest/version");
    private static final JsonObject ORDER_DEFAULTS = obj("{sequence:'',userId:'',userName:'',inStore:1,storeName:'',"
            + "createtime:'',closeTime:'',returnpoint:0,usedpoint:0,totalcosted:0,realcosted:0,discount:1,onlineAmount:0,"
            + "offlineAmount:0,userPhone:'',indexNo:'',usedVoucherList:[],clerkName:'',rebatesCount:0}");
    private static final JsonObject COMMENT_DEFAULTS = obj("{title:'',summary:'',userName:'',userIcon:'@/img/user.png',"
            + "description:'',createTime:'',everage:0,service:0,taste:0,price:0,likeCount:0,isLike:false,imgList:[],"
            + "replyTime:'',replyDetail:'',jump:false}");
    private static final JsonObject VOUCHER_DEFAULTS = obj("{type:1,tag:0,fullMoney:0,sendNum:0,recoveryNum:0,"
            + "purchasedNum:0,effectiveDays:0,price:0,dicountPrice:0,expenseType:0}");

    /** An error reply: retCode and a human message. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final Object lock = new Object();
    private final Path seed;
    private final PushServer push;
    private final String boundHost;
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, byte[]> placeholders = new HashMap<>();
    private final Random random = new Random();
    private JsonObject db;

    Platform(Path seed, PushServer push, String boundHost) throws IOException {
        this.seed = seed;
        this.push = push;
        this.boundHost = boundHost;
        reset();
    }

    void reset() throws IOException {
        synchronized (lock) {
            db = JsonParser.parseString(Files.readString(seed, StandardCharsets.UTF_8)).getAsJsonObject();
            files.clear();
            smsCodes.clear();
        }
    }

    void expireTokens() {
        synchronized (lock) {
            sessions.clear();
        }
    }

    // ---------------------------------------------------------------- one call

    private final class Call {
        final MiniHttp.Req req;
        final JsonObject extra = new JsonObject();
        final Map<String, String> headers = new HashMap<>();
        JsonObject session;

        Call(MiniHttp.Req req) {
            this.req = req;
        }

        String p(String k) {
            return req.params.get(k);
        }

        String need(String k) {
            String v = p(k);
            failIf(v == null || v.isBlank() || "null".equals(v), 30000, "缺少参数 " + k);
            return v;
        }

        int num(String k, int dflt) {
            try {
                return p(k) == null || p(k).isBlank() ? dflt : (int) Double.parseDouble(p(k));
            } catch (NumberFormatException e) {
                throw new Fail(30000, "参数格式错误 " + k);
            }
        }

        /** The store named by the parameter, else the session's store. */
        JsonObject store(String param) {
            String id = p(param);
            if (id == null || id.isBlank() || "null".equals(id)) {
                id = session == null ? null : str(session, "storeId");
            }
            JsonObject s = find("stores", "id", id);
            failIf(s == null, 20008, "商户不存在");
            return s;
        }

        String storeId() {
            return str(session, "storeId");
        }

        String token() {
            String t = req.header("TOKEN");
            return t == null || t.isEmpty() ? p("authKey") : t;
        }
    }

    // ---------------------------------------------------------------- port 8088

    MiniHttp.Reply api(MiniHttp.Req req) throws IOException {
        synchronized (lock) {
            Call c = new Call(req);
            JsonObject body;
            try {
                if ("common/image/random".equals(req.path)) {
                    return MiniHttp.Reply.of(200, "image/png", picture(null));
                }
                c.session = sessions.get(c.token());
                failIf(c.session == null && !OPEN.contains(req.path) && !req.path.startsWith("stub/"), 620, "session expired");
                JsonElement data = route(c);
                body = envelope(0, "OK", data == null ? new JsonObject() : data);
            } catch (Fail f) {
                body = envelope(f.code, f.getMessage(), null);
            }
            for (Map.Entry<String, JsonElement> e : c.extra.entrySet()) {
                body.add(e.getKey(), e.getValue());
            }
            return json(body, c.headers, req);
        }
    }

    private JsonElement route(Call c) throws IOException {
        switch (c.req.path) {
            case "store/login": return login(c);
            case "logout": sessions.remove(c.token()); return null;
            case "common/sms": return sms(c);
            case "check/securitycode/validate": return validateCode(c);
            case "store/list": return storeList(c);
            case "store/my": return storeView(c.store("storeid"));
            case "store/update": return storeUpdate(c);
            case "store/album": return album(c);
            case "store/album/update": return albumUpdate(c);
            case "store/rank": return c.store("storeId").get("_rank");
            case "credit/store/list": return ledger(c, "point");
            case "gold/store/list": return ledger(c, "gold");
            case "store/wifi/add": return wifiAdd(c);
            case "store/wifi/listcon": return list("wifi", o -> eq(o, "storeId", str(c.store("id"), "id")));
            case "store/wifi/updatepwd": return wifiUpdate(c);
            case "store/wifi/remove": remove("wifi", wifi(c)); return null;
            case "store/clerk/list": return clerks(c);
            case "store/clerk/add": return clerkAdd(c);
            case "store/clerk/update": return clerkUpdate(c);
            case "store/clerk/del": remove("clerks", clerk(c, c.need("clerkId"))); return null;
            case "store/order/list": return orderList(c);
            case "store/order/checklist": return checkList(c);
            case "store/order/confirm": return confirm(c);
            case "store/history/order": return orderHistory(c);
            case "store/history/voucher": return voucherHistory(c);
            case "store/voucher/make": return voucherMake(c);
            case "store/specialvoucher/make": return specialSave(c, false);
            case "voucher/spcupdate": return specialSave(c, true);
            case "voucher/spcsearch": return specialSearch(c);
            case "voucher/spcdel": remove("vouchers", voucher(c, c.need("voucherId"))); return null;
            case "voucher/statistics": return voucherStatistics(c);
            case "voucher/detail":
            case "voucher/draft/detail": return voucherDetail(voucher(c, c.need("voucherId")));
            case "selector/list": return totalAndResult(db.getAsJsonArray("tags"));
            case "common/store/property": return db.get("property");
            case "store/voucher/statistics": return c.store("storeid").get("_daily");
            case "store/history/statistics": return orEmpty(c.store("storeid").get("_history"));
            case "store/replyWithImg/list": return comments(c);
            case "store/reply/storeCommentReply/add": return reply(c);
            case "store/reply/delete": remove("comments", comment(c, c.need("discussid"))); return null;
            case "feedback/store/add":
            case "feedback/member/add": return feedback(c);
            case "system/business/version":
            case "system/guest/version": return version(c);
            case "system/business/phone": return obj("{}", "serverPhone", str(db, "serverPhone"));
            case "stub/order/add": return stubOrderAdd(c);
            case "stub/order/revoke": return stubOrderRevoke(c);
            case "stub/expire": sessions.clear(); return null;
            case "stub/reset": reset(); return null;
            case "stub/sms": return obj("{}", "code", smsCodes.get(c.need("phone")));
            case "stub/push": return stubPush(c);
            default: throw new Fail(404, "no such call: " + c.req.path);
        }
    }

    // ---------------------------------------------------------------- login and sign-up

    private JsonElement login(Call c) {
        JsonObject acc = checkAccount(c.need("username"), c.need("password"));
        JsonObject stores = acc.getAsJsonObject("stores");
        String storeId = c.p("storeId");
        if (storeId == null || !stores.has(storeId)) {
            storeId = stores.keySet().iterator().next();
        }
        JsonObject s = find("stores", "id", storeId);
        openSession(acc, storeId, c);
        c.extra.addProperty("expired", System.currentTimeMillis() + 7L * 24 * 3600 * 1000);
        JsonObject data = obj("{}", "storeid", storeId, "userid", str(acc, "userid"));
        data.addProperty("role", stores.get(storeId).getAsInt());
        data.add("tinyStore", s.get("tinyStore"));
        return data;
    }

    private JsonObject checkAccount(String user, String password) {
        JsonObject acc = find("accounts", "phone", user);
        failIf(acc == null, 606, "账号不存在");
        failIf(!password.equals(str(acc, "password")), 602, "账号或密码错误");
        failIf(acc.getAsJsonObject("stores").size() == 0, 608, "该账号不属于任何商户");
        return acc;
    }

    private String openSession(JsonObject acc, String storeId, Call c) {
        String token = UUID.randomUUID().toString().replace("-", "");
        JsonObject session = obj("{}", "userid", str(acc, "userid"), "phone", str(acc, "phone"),
                "name", str(acc, "name"), "storeId", storeId);
        sessions.put(token, session);
        c.headers.put("TOKEN", token);
        c.extra.addProperty("TOKEN", token);
        return token;
    }

    private JsonElement sms(Call c) {
        String phone = c.need("phone");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[stand-in] SMS code for " + phone + ": " + code);
        JsonObject data = new JsonObject();
        data.addProperty("exist", find("accounts", "phone", phone) != null);
        return data;
    }

    private JsonElement validateCode(Call c) {
        String phone = c.need("phone"), code = c.need("securitycode"), password = c.need("password");
        String sent = smsCodes.get(phone);
        failIf(sent == null, 650, "验证码已过期，请重新获取");
        failIf(!sent.equals(code), 640, "验证码错误");
        JsonObject acc = find("accounts", "phone", phone);
        if (acc == null) {
            JsonObject clerk = find("clerks", "userName", phone);
            failIf(clerk == null, 606, "账号不存在");
            acc = obj("{stores:{}}", "phone", phone, "userid", String.valueOf(nextId("accounts", "userid")),
                    "name", str(clerk, "realName"));
            acc.getAsJsonObject("stores").add(str(clerk, "storeId"), clerk.get("role"));
            db.getAsJsonArray("accounts").add(acc);
        }
        acc.addProperty("password", password);
        smsCodes.remove(phone);
        return null;
    }

    // ---------------------------------------------------------------- store

    private JsonElement storeList(Call c) {
        JsonArray out = new JsonArray();
        for (String id : find("accounts", "phone", str(c.session, "phone")).getAsJsonObject("stores").keySet()) {
            JsonObject s = find("stores", "id", id);
            if (s != null) {
                out.add(obj("{}", "id", id, "name", str(s, "name")));
            }
        }
        return out;
    }

    private JsonElement storeView(JsonObject s) {
        JsonObject v = s.deepCopy();
        v.addProperty("wifiCount", all("wifi", o -> eq(o, "storeId", str(s, "id"))).size());
        return v;
    }

    private JsonElement storeUpdate(Call c) {
        JsonObject s = find("stores", "id", c.need("id"));
        failIf(s == null, 20008, "商户不存在");
        for (String k : new String[] {"address", "telphone1", "telphone2"}) {
            if (c.p(k) != null) {
                s.addProperty(k, c.p(k));
            }
        }
        return null;
    }

    private JsonElement album(Call c) {
        List<String> ids = strings(c.store("storeid").getAsJsonArray("_album"));
        String last = c.p("lastid");
        int from = last == null || last.isEmpty() || "0".equals(last) ? 0 : ids.indexOf(last) + 1;
        JsonArray out = new JsonArray();
        for (String id : ids.subList(from, ids.size())) {
            out.add(obj("{}", "id", id, "url", imageUrl(id)));
        }
        return out;
    }

    private JsonElement albumUpdate(Call c) {
        String album = c.p("album");
        failIf(album == null, 30000, "缺少参数 album");
        JsonArray ids = new JsonArray();
        for (String id : album.split(",")) {
            if (!id.isBlank()) {
                failIf(find("images", "id", id.trim()) == null, 30000, "图片不存在: " + id.trim());
                ids.add(id.trim());
            }
        }
        c.store("storeid").add("_album", ids);
        return null;
    }

    private JsonElement ledger(Call c, String kind) {
        String storeId = str(c.store("id"), "id");
        return list("ledger", o -> eq(o, "storeId", storeId) && eq(o, "kind", kind));
    }

    private JsonElement wifiAdd(Call c) {
        String storeId = str(c.store("storeid"), "id"), ssid = c.need("ssid"), mac = c.p("mac");
        JsonObject w = first(all("wifi", o -> eq(o, "storeId", storeId)
                && (mac == null || mac.isEmpty() ? eq(o, "ssid", ssid) : eq(o, "mac", mac))));
        JsonObject data = new JsonObject();
        data.addProperty("isExist", w == null ? 0 : 1);
        if (w == null) {
            w = obj("{connections:0}", "storeId", storeId, "ssid", ssid, "passwd", c.p("passwd") == null ? "" : c.p("passwd"),
                    "mac", mac == null ? "" : mac);
            w.addProperty("id", nextId("wifi", "id"));
            w.addProperty("signLevel", c.num("signlevel", 0));
            w.addProperty("enctype", c.num("enctype", 0));
            db.getAsJsonArray("wifi").add(w);
        }
        data.add("id", w.get("id"));
        return data;
    }

    private JsonObject wifi(Call c) {
        String id = c.need("id");
        JsonObject w = first(all("wifi", o -> eq(o, "id", id) && eq(o, "storeId", c.storeId())));
        failIf(w == null, 30000, "WiFi不存在");
        return w;
    }

    private JsonElement wifiUpdate(Call c) {
        JsonObject w = wifi(c);
        failIf(c.p("passwd") == null, 30000, "缺少参数 passwd");
        w.addProperty("passwd", c.p("passwd"));
        return null;
    }

    // ---------------------------------------------------------------- clerks

    private JsonElement clerks(Call c) {
        return list("clerks", o -> eq(o, "storeId", c.storeId()));
    }

    private JsonObject clerk(Call c, String id) {
        JsonObject k = first(all("clerks", o -> eq(o, "id", id) && eq(o, "storeId", c.storeId())));
        failIf(k == null, 30000, "店员不存在");
        return k;
    }

    private void checkClerkPhone(Call c, String phone, JsonObject self) {
        JsonObject other = first(all("clerks", o -> eq(o, "storeId", c.storeId()) && eq(o, "userName", phone)));
        failIf(other != null && other != self, 30012, "手机号" + phone + "已是本店店员，不能重复添加");
    }

    private static int role(Call c) {
        int role = c.num("role", 0);
        failIf(role != 1 && role != 2, 30000, "请选择店员角色");
        return role;
    }

    private JsonElement clerkAdd(Call c) {
        String name = c.need("realName"), phone = c.need("userName");
        int role = role(c);
        checkClerkPhone(c, phone, null);
        JsonObject k = obj("{sex:0}", "storeId", c.storeId(), "realName", name, "userName", phone);
        k.addProperty("id", nextId("clerks", "id"));
        k.addProperty("role", role);
        db.getAsJsonArray("clerks").add(k);
        return null;
    }

    private JsonElement clerkUpdate(Call c) {
        JsonObject k = clerk(c, c.need("id"));
        if (c.p("userName") != null && !c.p("userName").isBlank()) {
            checkClerkPhone(c, c.p("userName"), k);
            k.addProperty("userName", c.p("userName"));
        }
        if (c.p("realName") != null && !c.p("realName").isBlank()) {
            k.addProperty("realName", c.p("realName"));
        }
        if (c.p("role") != null) {
            k.addProperty("role", role(c));
        }
        k.addProperty("sex", c.num("sex", k.get("sex").getAsInt()));
        return null;
    }

    // ---------------------------------------------------------------- orders

    private List<JsonObject> orders(String storeId, boolean done) {
        List<JsonObject> list = all("orders", o -> (storeId == null || eq(o, "storeId", storeId)) && isDone(o) == done);
        list.sort(Comparator.comparingDouble((JsonObject o) -> dbl(str(o, done ? "indexNo" : "orderid"))).reversed());
        return list;
    }

    private static boolean isDone(JsonObject o) {
        return o.has("_done") && o.get("_done").getAsBoolean();
    }

    private JsonObject orderView(JsonObject o) {
        JsonObject v = ORDER_DEFAULTS.deepCopy();
        o.entrySet().forEach(e -> v.add(e.getKey(), e.getValue().deepCopy()));
        JsonObject s = find("stores", "id", str(o, "storeId"));
        v.addProperty("storeName", s == null ? "" : str(s, "name"));
        if (!o.has("sequence")) {
            v.addProperty("sequence", "P" + str(o, "orderid"));
        }
        if (!o.has("createtime")) {
            v.add("createtime", v.get("closeTime"));
        }
        double total = dbl(str(v, "onlineAmount")) + dbl(str(v, "offlineAmount"));
        for (String k : new String[] {"totalcosted", "realcosted"}) {
            if (!o.has(k)) {
                setNum(v, k, String.valueOf(total));
            }
        }
        int count = 0;
        for (JsonElement u : v.getAsJsonArray("usedVoucherList")) {
            count += u.getAsJsonObject().has("voucherNum") ? u.getAsJsonObject().get("voucherNum").getAsInt() : 1;
        }
        v.addProperty("totalVoucherNum", count);
        return v;
    }

    private JsonArray orderViews(List<JsonObject> orders) {
        JsonArray out = new JsonArray();
        orders.forEach(o -> out.add(orderView(o)));
        return out;
    }

    private JsonElement orderList(Call c) {
        JsonObject s = c.store("storeid");
        String dead = c.p("deadTime");
        List<JsonObject> list = orders(str(s, "id"), false);
        if (dead != null && !dead.isEmpty()) {
            list.removeIf(o -> str(o, "createtime").compareTo(dead) <= 0);
        }
        JsonObject data = new JsonObject();
        data.add("isExsitsRebates", s.get("_rebates"));
        data.add("orderlist", orderViews(page(list, "orderid", c.p("lastid"))));
        return data;
    }

    private JsonElement checkList(Call c) {
        String code = c.need("checkCode");
        List<JsonObject> found = orders(c.storeId(), false);
        found.removeIf(o -> !eq(o, "_checkCode", code) && !eq(o, "orderid", code));
        failIf(found.isEmpty(), 12406, "订单不存在或已处理");
        JsonObject data = new JsonObject();
        data.add("isExsitsRebates", c.store("storeid").get("_rebates"));
        data.add("orderlist", orderViews(found));
        return data;
    }

    private JsonElement confirm(Call c) {
        String id = c.need("orderid");
        JsonObject o = first(all("orders", x -> eq(x, "orderid", id) && eq(x, "storeId", c.storeId()) && !isDone(x)));
        failIf(o == null, 12406, "订单不存在或已处理");
        String member = c.p("memberid");
        failIf(member != null && !member.isEmpty() && !member.equals(str(o, "userId")), 30000, "会员与订单不符");
        c.need("voucherids");
        int index = 0;
        for (JsonObject x : all("orders", x -> true)) {
            index = Math.max(index, (int) dbl(str(x, "indexNo")));
        }
        o.addProperty("_done", true);
        o.addProperty("indexNo", String.valueOf(index + 1));
        o.addProperty("closeTime", now());
        o.addProperty("clerkName", str(c.session, "name"));
        o.addProperty("rebatesCount", c.num("rebateCount", 0));
        o.addProperty("_voucherids", c.p("voucherids"));
        push.broadcastOrder(PushServer.CMD_DONE, Integer.parseInt(id));
        return null;
    }

    private JsonElement orderHistory(Call c) {
        List<JsonObject> list = orders(c.storeId(), true);
        String today = now().substring(0, 10);
        if (c.num("role", 0) == 1) {
            // a clerk gets the day's records only
            list.removeIf(o -> !str(o, "closeTime").startsWith(today));
        }
        JsonObject data = new JsonObject();
        data.addProperty("allCount", list.size());
        data.addProperty("dayCount", list.stream().filter(o -> str(o, "closeTime").startsWith(today)).count());
        data.addProperty("monthCount", list.stream().filter(o -> str(o, "closeTime").startsWith(today.substring(0, 7))).count());
        data.add("orderlist", orderViews(page(list, "indexNo", c.p("lastIndexNo"))));
        return data;
    }

    // ---------------------------------------------------------------- vouchers

    private JsonObject voucher(Call c, String id) {
        JsonObject v = first(all("vouchers", o -> eq(o, "voucherid", id) && eq(o, "storeid", c.storeId())));
        failIf(v == null, 30000, "优惠券不存在");
        return v;
    }

    private List<JsonObject> vouchers(Call c, int type) {
        List<JsonObject> list = all("vouchers", o -> eq(o, "storeid", c.storeId()) && eq(o, "type", String.valueOf(type)));
        list.sort(Comparator.comparingDouble((JsonObject o) -> dbl(str(o, "voucherid"))).reversed());
        return list;
    }

    private JsonElement voucherHistory(Call c) {
        c.need("type");
        List<JsonObject> list = vouchers(c, c.num("type", 0));
        JsonArray out = new JsonArray();
        for (JsonObject v : page(list, "voucherid", c.p("lastNo"))) {
            JsonObject h = pick(v, "storeid", "name", "decription", "effectiveTime", "endTime", "type", "tag",
                    "fullMoney", "sendNum", "recoveryNum", "purchasedNum", "effectiveDays", "price", "dicountPrice");
            h.addProperty("voucherid", str(v, "voucherid"));
            h.addProperty("myVoucherId", "");
            h.addProperty("logo", imageUrl(str(v, "logoId")));
            h.addProperty("status", v.has("status") ? str(v, "status") : "ONLINE");
            out.add(h);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", list.size());
        data.add("result", out);
        return data;
    }

    private JsonElement voucherDetail(JsonObject v) {
        JsonObject s = find("stores", "id", str(v, "storeid"));
        JsonObject d = pick(v, "voucherid", "storeid", "name", "decription", "effectiveTime", "endTime", "moreDesc",
                "type", "tag", "purchasedNum", "expenseType", "price", "dicountPrice");
        d.addProperty("voucherid", str(v, "voucherid"));
        d.addProperty("myVoucherId", "");
        d.addProperty("state", 1);
        d.addProperty("isExpireVoucher", 0);
        d.addProperty("logoId", v.has("logoId") ? str(v, "logoId") : "0");
        d.addProperty("logo", imageUrl(str(v, "logoId")));
        d.addProperty("storeLogo", str(s, "logo"));
        d.addProperty("storename", str(s, "name"));
        d.addProperty("addr", str(s, "address"));
        d.addProperty("phoneNo", str(s, "telphone1"));
        d.addProperty("longitude", dbl(str(s, "longitude")));
        d.addProperty("latitude", dbl(str(s, "latitude")));
        d.add("score", s.get("sumScore"));
        d.addProperty("introduction", str(s, "description"));
        d.addProperty("discount", v.has("dicountPrice") ? str(v, "dicountPrice") : "");
        d.addProperty("searchType", "");
        d.addProperty("unfinishedOrderNum", 0);
        d.addProperty("payType", 0);
        d.add("voucherAlbum", albumOf(str(v, "album")));
        return d;
    }

    private JsonElement voucherMake(Call c) {
        String name = c.need("name");
        int id = c.num("voucherId", 0);
        JsonObject v = id > 0 ? voucher(c, String.valueOf(id)) : newVoucher(c);
        v.addProperty("name", name);
        setNum(v, "type", c.p("type"));
        setNum(v, "tag", c.p("tag"));
        setNum(v, "count", c.p("count"));
        setNum(v, "price", c.p("price"));
        setNum(v, "dicountPrice", c.p("discountPrice"));
        setNum(v, "expenseType", c.p("expenseType"));
        setStr(v, "decription", c.p("description"));
        setStr(v, "effectiveTime", c.p("effective"));
        setStr(v, "endTime", c.p("endtime"));
        for (String k : new String[] {"album", "moreDesc", "notice", "tagIds", "scope"}) {
            setStr(v, k, c.p(k));
        }
        setBool(v, "constant", c.p("constant"));
        setBool(v, "mutable", c.p("mutable"));
        if (c.num("logo", 0) > 0) {
            v.addProperty("logoId", String.valueOf(c.num("logo", 0)));
        }
        String draft = c.p("isDraft");
        boolean isDraft = draft != null && !draft.isBlank() && !"N".equalsIgnoreCase(draft) && !"false".equalsIgnoreCase(draft) && !"0".equals(draft);
        v.addProperty("status", isDraft ? "DRAFT" : "ONLINE");
        if (!v.has("type")) {
            v.addProperty("type", 1);
        }
        return new JsonPrimitive(str(v, "voucherid"));
    }

    private JsonObject newVoucher(Call c) {
        JsonObject v = obj("{sendNum:0,recoveryNum:0,purchasedNum:0}", "storeid", c.storeId());
        v.addProperty("voucherid", nextId("vouchers", "voucherid"));
        db.getAsJsonArray("vouchers").add(v);
        return v;
    }

    private JsonElement specialSave(Call c, boolean update) {
        String name = c.need("voucherName");
        int id = c.num("voucherId", 0);
        JsonObject v = first(all("vouchers", o -> eq(o, "voucherid", String.valueOf(id)) && eq(o, "storeid", c.storeId())));
        failIf(v == null && update && id > 0, 30000, "优惠券不存在");
        if (v == null) {
            c.need("type");
            v = newVoucher(c);
        }
        v.addProperty("name", name);
        for (String k : new String[] {"type", "tag", "effectiveDays", "price", "expenseType"}) {
            setNum(v, k, c.p(k));
        }
        setNum(v, "dicountPrice", c.p("discountPrice"));
        for (String k : new String[] {"effectiveTime", "endTime", "album", "moreDesc", "notice"}) {
            setStr(v, k, c.p(k));
        }
        setStr(v, "decription", c.p("decription") != null ? c.p("decription") : c.p("description"));
        setNum(v, "fullMoney", c.p("fullMoney"));
        setBool(v, "mutable", c.p("constant")); // the app sends its mutable flag under "constant"
        if (c.num("logo", 0) > 0) {
            v.addProperty("logoId", String.valueOf(c.num("logo", 0)));
        }
        v.addProperty("status", "ONLINE");
        return obj("{}", "voucherid", str(v, "voucherid"));
    }

    private JsonElement specialSearch(Call c) {
        c.need("voucherType");
        int type = c.num("voucherType", 0);
        JsonObject v = first(vouchers(c, type).stream().filter(o -> !eq(o, "status", "DRAFT")).toList());
        if (v == null) {
            return new JsonObject();
        }
        JsonObject s = pick(v, "voucherid", "name", "effectiveTime", "endTime", "decription", "effectiveDays", "tag",
                "type", "expenseType", "moreDesc");
        s.addProperty("fullMoney", v.has("fullMoney") ? str(v, "fullMoney") : "");
        s.addProperty("mutable", v.has("mutable") && v.get("mutable").getAsBoolean());
        s.addProperty("logo", (int) dbl(str(v, "logoId")));
        s.addProperty("logoUrl", imageUrl(str(v, "logoId")));
        s.add("voucherAlbum", albumOf(str(v, "album")));
        return s;
    }

    private JsonElement voucherStatistics(Call c) {
        JsonObject q = c.store("storeid").getAsJsonObject("_quota"), d = q == null ? new JsonObject() : q.deepCopy();
        d.addProperty("couponOnlineCount", vouchers(c, 1).stream().filter(o -> eq(o, "status", "ONLINE")).count());
        d.addProperty("saleOnlineCount", vouchers(c, 4).stream().filter(o -> eq(o, "status", "ONLINE")).count());
        List<JsonObject> discounts = vouchers(c, 3);
        d.addProperty("discountSendedCount", (int) discounts.stream().mapToDouble(o -> dbl(str(o, "sendNum"))).sum());
        d.addProperty("discountRecvedCount", (int) discounts.stream().mapToDouble(o -> dbl(str(o, "recoveryNum"))).sum());
        return d;
    }

    // ---------------------------------------------------------------- comments, feedback, version

    private JsonObject comment(Call c, String id) {
        JsonObject k = first(all("comments", o -> eq(o, "id", id) && eq(o, "storeId", c.storeId())));
        failIf(k == null, 30000, "评论不存在");
        return k;
    }

    private JsonElement comments(Call c) {
        JsonObject s = c.store("storeid");
        List<JsonObject> list = all("comments", o -> eq(o, "storeId", str(s, "id")));
        String last = c.p("lastid");
        int from = 0;
        if (last != null && !last.isEmpty()) {
            JsonObject hit = first(all("comments", o -> eq(o, "id", last)));
            from = hit != null ? list.indexOf(hit) + 1 : Math.min(list.size(), (int) Math.max(0, dbl(last)));
        }
        JsonArray items = new JsonArray();
        for (JsonObject o : list.subList(from, Math.min(list.size(), from + PAGE))) {
            JsonObject v = COMMENT_DEFAULTS.deepCopy();
            v.addProperty("webUrl", "@/page/comment-" + str(o, "id") + ".html");
            o.entrySet().forEach(e -> v.add(e.getKey(), e.getValue().deepCopy()));
            items.add(v);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", list.size());
        data.add("payNum", s.get("_payNum"));
        data.add("ReplyDetailList", items);
        return data;
    }

    private JsonElement reply(Call c) {
        JsonObject k = comment(c, c.need("replyId"));
        k.addProperty("replyDetail", c.need("description"));
        k.addProperty("replyTime", now());
        return null;
    }

    private JsonElement feedback(Call c) {
        JsonObject f = obj("{}", "fbContent", c.need("fbContent"), "type", c.p("type"), "title", c.p("title"),
                "version", c.p("version"), "os", c.p("os"), "storeId", c.storeId(), "time", now());
        if (!db.has("feedback")) {
            db.add("feedback", new JsonArray());
        }
        db.getAsJsonArray("feedback").add(f);
        return obj("{}", "type", c.p("type") == null ? "2" : c.p("type"));
    }

    private JsonElement version(Call c) throws IOException {
        JsonObject rec = db.getAsJsonObject("version");
        int current = isNumber(c.p("version")) ? (int) dbl(c.p("version")) : 0;
        if (rec == null || dbl(str(rec, "version")) <= current) {
            return obj("{size:0,force:0}", "version", String.valueOf(current), "url", "", "versionName", "",
                    "description", "", "md5", "");
        }
        JsonObject v = rec.deepCopy();
        byte[] apk = apk();
        v.addProperty("size", apk.length);
        v.addProperty("md5", md5(apk));
        return v;
    }

    // ---------------------------------------------------------------- control calls

    private JsonElement stubOrderAdd(Call c) {
        JsonObject s = c.p("storeid") == null ? db.getAsJsonArray("stores").get(0).getAsJsonObject() : c.store("storeid");
        String storeId = str(s, "id");
        int id = nextId("orders", "orderid");
        String amount = isNumber(c.p("amount")) ? c.p("amount") : "50";
        JsonObject o = obj("{}", "orderid", String.valueOf(id), "storeId", storeId,
                "sequence", "P" + now().substring(0, 10).replace("-", "") + id, "userId", "u" + id,
                "userName", c.p("userName") == null ? "顾客" + id : c.p("userName"), "createtime", now(),
                "_checkCode", String.format("%06d", 480000 + id));
        for (String k : new String[] {"onlineAmount", "totalcosted", "realcosted"}) {
            setNum(o, k, amount);
        }
        JsonArray used = new JsonArray();
        JsonObject v = first(all("vouchers", x -> eq(x, "storeid", storeId) && eq(x, "type", "1") && eq(x, "status", "ONLINE")));
        if (v != null) {
            JsonObject u = obj("{voucherNum:1,voucherConstant:0}", "voucherTile", str(v, "name"), "voucherId", str(v, "voucherid"),
                    "voucherLogo", imageUrl(str(v, "logoId")), "voucherDesc", str(v, "decription"),
                    "voucherEffect", str(v, "effectiveTime"), "voucherEnd", str(v, "endTime"), "myVoucherId", "7" + id);
            u.add("voucherTag", v.get("tag"));
            u.add("voucherType", v.get("type"));
            u.addProperty("price", v.has("price") ? dbl(str(v, "price")) : 0);
            used.add(u);
        }
        o.add("usedVoucherList", used);
        db.getAsJsonArray("orders").add(o);
        push.broadcast(PushServer.CMD_NEW_PAYMENT, new byte[0]);
        return obj("{}", "orderid", String.valueOf(id), "checkCode", str(o, "_checkCode"));
    }

    private JsonElement stubOrderRevoke(Call c) {
        String id = c.need("orderid");
        JsonObject o = first(all("orders", x -> eq(x, "orderid", id) && !isDone(x)));
        failIf(o == null, 12406, "订单不存在或已处理");
        remove("orders", o);
        push.broadcastOrder(PushServer.CMD_REVOKED, Integer.parseInt(id));
        return obj("{}", "orderid", id);
    }

    private JsonElement stubPush(Call c) {
        int cmd = c.num("cmd", 0);
        if (cmd == PushServer.CMD_NEW_PAYMENT) {
            push.broadcast(cmd, new byte[0]);
        } else if (cmd == PushServer.CMD_REVOKED || cmd == PushServer.CMD_DONE) {
            push.broadcastOrder(cmd, Integer.parseInt(c.need("orderid")));
        } else {
            throw new Fail(30000, "cmd must be 16, 18 or 20");
        }
        JsonObject data = new JsonObject();
        data.addProperty("clients", push.clientCount());
        return data;
    }

    // ---------------------------------------------------------------- port 8080

    MiniHttp.Reply files(MiniHttp.Req req) throws IOException {
        synchronized (lock) {
            Call c = new Call(req);
            String path = req.path;
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("hive-images/(voucher|store)/(thumb|image)/upload\\.action").matcher(path);
            if (m.matches()) {
                JsonObject body;
                try {
                    body = upload(c, m.group(1), m.group(2));
                } catch (Fail f) {
                    body = envelope(f.code, f.getMessage(), null);
                }
                return json(body, c.headers, req);
            }
            String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
            String type = ext.equals("png") ? "image/png" : ext.startsWith("jp") ? "image/jpeg" : ext.equals("gif") ? "image/gif"
                    : ext.equals("html") ? "text/html; charset=UTF-8" : "application/octet-stream";
            if (files.containsKey(path)) {
                return MiniHttp.Reply.of(200, type, files.get(path));
            }
            if (path.startsWith("img/")) {
                return MiniHttp.Reply.of(200, "image/png", picture(path));
            }
            if (path.startsWith("apk/")) {
                return MiniHttp.Reply.of(200, "application/vnd.android.package-archive", apk());
            }
            if (path.startsWith("page/")) {
                return MiniHttp.Reply.of(200, type, ("<html><body><h3>" + path + "</h3><p>stand-in page</p></body></html>")
                        .getBytes(StandardCharsets.UTF_8));
            }
            return MiniHttp.Reply.of(404, "text/plain; charset=UTF-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject upload(Call c, String kind, String size) {
        c.session = sessions.get(c.token());
        failIf(c.session == null, 620, "session expired");
        String field = c.req.files.containsKey("file") ? "file" : c.req.files.keySet().stream().findFirst().orElse(null);
        failIf(field == null || c.req.files.get(field).length == 0, 30000, "缺少上传文件 file");
        String name = String.valueOf(c.req.fileNames.get(field)).toLowerCase();
        String ext = name.matches(".*\\.(png|jpe?g|gif|webp)$") ? name.substring(name.lastIndexOf('.') + 1) : "png";
        String id = String.valueOf(nextId("images", "id"));
        String path = "hive-images/" + kind + "/" + size + "/" + id + "." + ext;
        db.getAsJsonArray("images").add(obj("{}", "id", id, "path", path));
        files.put(path, c.req.files.get(field));
        if (kind.equals("store") && size.equals("thumb")) {
            c.store("storeId").addProperty("logo", "@/" + path);
        }
        JsonObject data = obj("{}", "id", id, "url", "@/" + path);
        JsonObject body = envelope(0, "OK", data);
        body.addProperty("id", id);
        body.addProperty("url", "@/" + path);
        return body;
    }

    // ---------------------------------------------------------------- helpers

    private static void failIf(boolean condition, int code, String msg) {
        if (condition) {
            throw new Fail(code, msg);
        }
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("retCode", code);
        o.addProperty("msg", msg);
        o.addProperty("datetime", now());
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    private MiniHttp.Reply json(JsonObject body, Map<String, String> headers, MiniHttp.Req req) {
        String base = "http://" + (req.host == null || req.host.isEmpty() ? boundHost : req.host) + ":8080/";
        MiniHttp.Reply r = MiniHttp.Reply.of(200, "application/json; charset=UTF-8",
                GSON.toJson(export(body, base)).getBytes(StandardCharsets.UTF_8));
        r.headers.putAll(headers);
        return r;
    }

    /** Copy for the wire: drops "_" keys, turns "@/x" into base + "x". */
    private static JsonElement export(JsonElement e, String base) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().stream().filter(x -> !x.getKey().startsWith("_"))
                    .forEach(x -> o.add(x.getKey(), export(x.getValue(), base)));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(export(x, base)));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("@/")) {
            return new JsonPrimitive(base + e.getAsString().substring(2));
        }
        return e;
    }

    /** Parses lenient JSON and adds string pairs (key, value, key, value...). */
    private static JsonObject obj(String json, String... pairs) {
        JsonObject o = GSON.fromJson(json, JsonObject.class);
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            o.addProperty(pairs[i], pairs[i + 1]);
        }
        return o;
    }

    /** Copies the named keys of a voucher, with a typed default for each one it lacks. */
    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            JsonElement v = from.has(k) ? from.get(k) : VOUCHER_DEFAULTS.get(k);
            o.add(k, v == null ? new JsonPrimitive("") : v.deepCopy());
        }
        return o;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean eq(JsonObject o, String k, String v) {
        String s = str(o, k);
        return s != null && v != null && (s.equals(v) || isNumber(s) && isNumber(v) && Double.parseDouble(s) == Double.parseDouble(v));
    }

    private static boolean isNumber(String s) {
        return s != null && s.matches("-?\\d+(\\.\\d+)?");
    }

    private static double dbl(String s) {
        return isNumber(s) ? Double.parseDouble(s) : 0;
    }

    private List<JsonObject> all(String coll, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray a = db.getAsJsonArray(coll);
        if (a != null) {
            a.forEach(e -> {
                if (filter.test(e.getAsJsonObject())) {
                    out.add(e.getAsJsonObject());
                }
            });
        }
        return out;
    }

    private JsonArray list(String coll, Predicate<JsonObject> filter) {
        JsonArray out = new JsonArray();
        all(coll, filter).forEach(out::add);
        return out;
    }

    private JsonObject find(String coll, String key, String value) {
        return value == null ? null : first(all(coll, o -> eq(o, key, value)));
    }

    private static JsonObject first(List<JsonObject> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    private void remove(String coll, JsonObject o) {
        db.getAsJsonArray(coll).remove(o);
    }

    private int nextId(String coll, String key) {
        int max = 0;
        for (JsonObject o : all(coll, x -> true)) {
            max = Math.max(max, (int) dbl(str(o, key)));
        }
        return max + 1;
    }

    /** Page of at most PAGE items after the one whose key equals last (or, if it is gone, after the first with a smaller key). */
    private static List<JsonObject> page(List<JsonObject> sorted, String key, String last) {
        int from = 0;
        if (last != null && !last.isEmpty() && !"null".equals(last)) {
            from = sorted.size();
            for (int i = 0; i < sorted.size(); i++) {
                if (eq(sorted.get(i), key, last)) {
                    from = i + 1;
                    break;
                }
                if (isNumber(last) && dbl(str(sorted.get(i), key)) < dbl(last)) {
                    from = i;
                    break;
                }
            }
        }
        return sorted.subList(from, Math.min(sorted.size(), from + PAGE));
    }

    private static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        if (a != null) {
            a.forEach(e -> out.add(e.getAsString()));
        }
        return out;
    }

    private static JsonObject totalAndResult(JsonArray items) {
        JsonObject o = new JsonObject();
        o.addProperty("total", items.size());
        o.add("result", items);
        return o;
    }

    private static JsonElement orEmpty(JsonElement list) {
        return list == null ? new JsonArray() : list;
    }

    private String imageUrl(String id) {
        JsonObject img = find("images", "id", id);
        return img == null ? "" : "@/" + str(img, "path");
    }

    private JsonArray albumOf(String ids) {
        JsonArray out = new JsonArray();
        if (ids != null) {
            for (String id : ids.split(",")) {
                if (!imageUrl(id.trim()).isEmpty()) {
                    out.add(obj("{}", "id", id.trim(), "url", imageUrl(id.trim())));
                }
            }
        }
        return out;
    }

    private static void setNum(JsonObject o, String k, String v) {
        if (isNumber(v)) {
            double d = Double.parseDouble(v);
            o.addProperty(k, d == Math.rint(d) && Math.abs(d) < 1e15 ? (Number) (long) d : (Number) d);
        }
    }

    private static void setStr(JsonObject o, String k, String v) {
        if (v != null) {
            o.addProperty(k, v);
        }
    }

    private static void setBool(JsonObject o, String k, String v) {
        if (v != null && !v.isEmpty()) {
            o.addProperty(k, "true".equalsIgnoreCase(v) || "1".equals(v));
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private byte[] apk() {
        return ("stand-in package " + str(db.getAsJsonObject("version"), "versionName")).getBytes(StandardCharsets.UTF_8);
    }

    /** A placeholder picture for seed art (same path, same picture), or a random captcha (no fonts needed). */
    private byte[] picture(String path) throws IOException {
        if (path != null && placeholders.containsKey(path)) {
            return placeholders.get(path);
        }
        BufferedImage img = new BufferedImage(path != null ? 96 : 100, path != null ? 96 : 36, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(path != null ? new Color(Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.45f, 0.9f)) : Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        for (int i = 0; i < 4; i++) {
            g.setColor(path != null ? Color.WHITE : new Color(random.nextInt(160), random.nextInt(160), random.nextInt(160)));
            if (path != null) {
                g.fillOval(28, 28, 40, 40);
            } else {
                g.fillRect(8 + i * 23, 6 + random.nextInt(8), 12, 16 + random.nextInt(6));
                g.drawLine(random.nextInt(100), random.nextInt(36), random.nextInt(100), random.nextInt(36));
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        if (path != null) {
            placeholders.put(path, out.toByteArray());
        }
        return out.toByteArray();
    }
}
