// Stand-in for the Weidian open API (port 8363) the store screens sync goods to (VdianApi,
// StoreDetailObserver, StoreVAccreditAcitivty): app keys and shops seeded from seed.json beside this
// file; authorization codes, access/refresh tokens, the goods items added to a shop and uploaded
// images kept in memory. Plain com.sun.net.httpserver.
package weidian;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubhttp.StubHttp.*;

/**
 * Every JSON reply is {status:{status_code, status_reason}, result}; errors come with HTTP 200 and a
 * non-zero status_code and no result: 10001 bad parameter, 10002 wrong appkey/secret, 10003 bad or
 * used authorization code, 10004 bad refresh_token, 10005 unknown method, 10013 unknown or expired
 * access_token (the app then fetches a new token).
 * <ul>
 * <li>GET /oauth2/authorize?appkey&redirect_uri&response_type=code&state: the shop owner's login
 * form; submitted (GET, account+password) it redirects to redirect_uri?code=..&state=..</li>
 * <li>GET /oauth2/access_token?code&grant_type=authorization_code and
 * /oauth2/refresh_token?refresh_token&grant_type=refresh_token: {access_token, expire_in,
 * refresh_token, refresh_token_expire_in}; a refresh voids the access token issued before it</li>
 * <li>GET /token?appkey&secret&grant_type=client_credential: {access_token, expire_in}</li>
 * <li>GET|POST /api?public={method, access_token, version, format}&param={..}: methods
 * weidian.cate.get.list (param showNoCate) -> [{cate_id, cate_name, cate_item_num, description,
 * listUrl, shopLogo, shopName}] and vdian.item.add (itemName|item_name, price, stock, cate_id,
 * free_delivery, remote_free_delivery, merchant_code, bigImgs|imgs, titles, sku|skus[{title, price,
 * stock}]) -> {item_id}</li>
 * <li>POST /media/upload (multipart access_token, media): the URL of the stored image, served by
 * GET /media/{name}</li>
 * <li>GET /item.html?itemID and /cate.html?shop_id&cate_id: item and category pages</li>
 * </ul>
 */
public class WeidianServer {

    static final long ACCESS_TTL = 7200, REFRESH_TTL = 30L * 24 * 3600, CODE_TTL = 600; // seconds

    private static HttpServer server;
    private static final Map<String, JSONObject> apps = new HashMap<>();
    private static final Map<Integer, JSONObject> shops = new HashMap<>();
    /** code / token -> {appkey, shop_id, expires (ms)}; a refresh record also names its access_token. */
    private static final Map<String, JSONObject> codes = new HashMap<>(), accessTokens = new HashMap<>(),
            refreshTokens = new HashMap<>();
    private static final Map<Long, JSONObject> items = new LinkedHashMap<>();
    /** name -> {content type, bytes} */
    private static final Map<String, Object[]> media = new HashMap<>();
    private static long nextItemId;
    private static int nextMedia;

    static class WdError extends RuntimeException {
        final int code;

        WdError(int code, String reason) {
            super(reason);
            this.code = code;
        }
    }

    public static synchronized void start(int port) throws IOException {
        stop();
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/weidian/seed.json")), StandardCharsets.UTF_8));
        apps.clear();
        shops.clear();
        // Codes, tokens, items and images live only in these maps and are wiped on each start, so
        // an app must authorize again after a restart, while Weidian's service keeps them.
        codes.clear();
        accessTokens.clear();
        refreshTokens.clear();
        items.clear();
        media.clear();
        nextItemId = 100001;
        nextMedia = 0;
        for (JSONObject app : seed.getJSONArray("apps").toJavaList(JSONObject.class)) apps.put(app.getString("appkey"), app);
        for (JSONObject shop : seed.getJSONArray("shops").toJavaList(JSONObject.class)) shops.put(shop.getInteger("shop_id"), shop);
        server = serve(port, WeidianServer::handle);
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8363);
    }

    private static synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String base = "http://" + ex.getRequestHeaders().getFirst("Host");
        Object reply;
        int status = 200;
        try {
            List<Object[]> uploads = new ArrayList<>();
            Map<String, String> q = params(ex, uploads);
            Object[] upload = uploads.isEmpty() ? null : uploads.get(uploads.size() - 1);
            if (path.equals("/oauth2/authorize")) {
                authorize(ex, q);
                return;
            }
            if (path.equals("/item.html") || path.equals("/cate.html")) {
                String html = path.equals("/item.html") ? itemPage(q.get("itemID")) : catePage(q);
                send(ex, html == null ? 404 : 200, "text/html; charset=UTF-8", page(html == null ? "<p>页面不存在</p>" : html));
                return;
            }
            if (path.startsWith("/media/") && media.containsKey(path.substring(7))) {
                Object[] file = media.get(path.substring(7));
                send(ex, 200, (String) file[0], (byte[]) file[1]);
                return;
            }
            Object result = route(path, q, upload, base);
            if (result == null) {
                status = 404;
                reply = error(404, "接口不存在");
            } else {
                reply = new JSONObject().fluentPut("status", new JSONObject().fluentPut("status_code", 0)
                        .fluentPut("status_reason", "success")).fluentPut("result", result);
            }
        } catch (WdError e) {
            reply = error(e.code, e.getMessage());
        } catch (JSONException | NumberFormatException e) {
            reply = error(10001, "参数格式错误");
        } catch (Exception e) {
            status = 500;
            reply = error(500, String.valueOf(e));
        }
        send(ex, status, "application/json; charset=UTF-8", JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static Object route(String path, Map<String, String> q, Object[] upload, String base) {
        switch (path) {
            case "/token": {
                grant(q, "client_credential");
                JSONObject app = apps.get(q.get("appkey"));
                fail(app == null || !app.getString("secret").equals(q.get("secret")), 10002, "appkey或secret错误");
                return issue(app, null);
            }
            case "/oauth2/access_token": {
                grant(q, "authorization_code");
                JSONObject code = valid(codes, q.get("code"), 10003, "授权码无效或已过期");
                codes.remove(q.get("code"));
                return issue(apps.get(code.getString("appkey")), UUID.randomUUID().toString().replace("-", ""));
            }
            case "/oauth2/refresh_token": {
                grant(q, "refresh_token");
                JSONObject refresh = valid(refreshTokens, q.get("refresh_token"), 10004, "refresh_token无效或已过期");
                accessTokens.remove(refresh.getString("access_token"));
                return issue(apps.get(refresh.getString("appkey")), q.get("refresh_token"));
            }
            case "/media/upload": {
                valid(accessTokens, q.get("access_token"), 10013, "access_token无效或已过期");
                fail(upload == null || ((byte[]) upload[1]).length == 0, 10001, "缺少图片media");
                String ext = ((String) upload[0]).contains(".") ? ((String) upload[0]).substring(((String) upload[0]).lastIndexOf('.')) : ".jpg";
                String name = "img" + (++nextMedia) + ext.toLowerCase();
                String type = URLConnection.guessContentTypeFromName(name);
                media.put(name, new Object[]{type != null ? type : "image/jpeg", upload[1]});
                return base + "/media/" + name;
            }
            case "/api":
                return api(q, base);
            default:
                return null;
        }
    }

    private static Object api(Map<String, String> q, String base) {
        fail(blank(q.get("public")), 10001, "缺少public参数");
        JSONObject pub = JSON.parseObject(q.get("public"));
        JSONObject param = blank(q.get("param")) ? new JSONObject() : JSON.parseObject(q.get("param"));
        JSONObject shop = shops.get(valid(accessTokens, pub.getString("access_token"), 10013, "access_token无效或已过期").getInteger("shop_id"));
        String method = String.valueOf(pub.getString("method"));
        if (method.equals("weidian.cate.get.list")) {
            JSONArray list = new JSONArray();
            if ("1".equals(param.getString("showNoCate"))) {
                list.add(cate(shop, new JSONObject().fluentPut("cate_id", 0).fluentPut("cate_name", "未分类").fluentPut("description", ""), base));
            }
            for (JSONObject c : shop.getJSONArray("cates").toJavaList(JSONObject.class)) list.add(cate(shop, c, base));
            return list;
        }
        fail(!method.equals("vdian.item.add"), 10005, "不支持的方法: " + method);
        String name = param.containsKey("itemName") ? param.getString("itemName") : param.getString("item_name");
        fail(blank(name), 10001, "商品名称不能为空");
        fail(blank(param.getString("price")) || param.getDoubleValue("price") <= 0, 10001, "商品价格错误");
        int cateId = param.getIntValue("cate_id");
        fail(cateId != 0 && findCate(shop, cateId) == null, 10001, "分类不存在");
        JSONArray skus = new JSONArray();
        int skuStock = 0;
        JSONArray given = param.getJSONArray(param.containsKey("sku") ? "sku" : "skus");
        for (int i = 0; given != null && i < given.size(); i++) {
            JSONObject s = given.getJSONObject(i);
            fail(blank(s.getString("title")) || s.getDoubleValue("price") <= 0, 10001, "规格标题或价格错误");
            skus.add(new JSONObject().fluentPut("title", s.getString("title")).fluentPut("price", s.getString("price"))
                    .fluentPut("stock", s.getIntValue("stock")).fluentPut("sku_merchant_code", s.getString("sku_merchant_code")));
            skuStock += s.getIntValue("stock");
        }
        JSONArray imgs = new JSONArray();
        JSONArray givenImgs = param.getJSONArray(param.containsKey("bigImgs") ? "bigImgs" : "imgs");
        for (int i = 0; givenImgs != null && i < givenImgs.size(); i++) {
            String img = givenImgs.getString(i);
            imgs.add(img.contains("%") ? decode(img) : img);
        }
        long id = nextItemId++;
        items.put(id, new JSONObject(new LinkedHashMap<>()).fluentPut("item_id", id).fluentPut("shop_id", shop.get("shop_id"))
                .fluentPut("cate_id", cateId).fluentPut("item_name", name).fluentPut("price", param.getString("price"))
                .fluentPut("stock", blank(param.getString("stock")) ? skuStock : param.getIntValue("stock"))
                .fluentPut("free_delivery", param.getString("free_delivery")).fluentPut("remote_free_delivery", param.getString("remote_free_delivery"))
                .fluentPut("merchant_code", param.getString("merchant_code")).fluentPut("imgs", imgs)
                .fluentPut("titles", param.getJSONArray("titles")).fluentPut("skus", skus).fluentPut("add_time", System.currentTimeMillis()));
        return new JSONObject().fluentPut("item_id", id);
    }

    /** The login form; with account and password right, a new code goes to redirect_uri. */
    private static void authorize(HttpExchange ex, Map<String, String> q) throws IOException {
        JSONObject app = apps.get(q.get("appkey"));
        if (app == null || !"code".equals(q.get("response_type")) || blank(q.get("redirect_uri"))) {
            send(ex, 400, "text/html; charset=UTF-8", page("<p>授权参数错误</p>"));
            return;
        }
        JSONObject shop = shops.get(app.getInteger("shop_id"));
        String hint = "";
        if (q.containsKey("account")) {
            // The login is checked only against the account and password in seed.json, not against
            // a real Weidian seller account.
            if (shop.getString("account").equals(q.get("account")) && shop.getString("password").equals(q.get("password"))) {
                String code = UUID.randomUUID().toString().replace("-", "");
                codes.put(code, new JSONObject().fluentPut("appkey", app.getString("appkey")).fluentPut("shop_id", shop.get("shop_id"))
                        .fluentPut("expires", System.currentTimeMillis() + CODE_TTL * 1000));
                String uri = q.get("redirect_uri");
                ex.getResponseHeaders().set("Location", uri + (uri.contains("?") ? "&" : "?") + "code=" + code
                        + (q.get("state") != null ? "&state=" + URLEncoder.encode(q.get("state"), "UTF-8") : ""));
                ex.sendResponseHeaders(302, -1);
                ex.close();
                return;
            }
            hint = "<p style=\"color:red\">账号或密码错误</p>";
        }
        StringBuilder form = new StringBuilder("<h3>微店授权登录</h3>" + hint + "<form method=\"get\" action=\"/oauth2/authorize\">");
        for (String key : new String[]{"appkey", "redirect_uri", "response_type", "state"}) {
            form.append("<input type=\"hidden\" name=\"").append(key).append("\" value=\"").append(esc(q.get(key))).append("\">");
        }
        form.append("<p>账号 <input name=\"account\" value=\"").append(esc(q.get("account"))).append("\"></p>")
                .append("<p>密码 <input type=\"password\" name=\"password\"></p><p><input type=\"submit\" value=\"授权并登录\"></p></form>");
        send(ex, 200, "text/html; charset=UTF-8", page(form.toString()));
    }

    private static String itemPage(String itemId) {
        JSONObject item = itemId != null && itemId.matches("\\d+") ? items.get(Long.parseLong(itemId)) : null;
        if (item == null) return null;
        JSONObject cate = findCate(shops.get(item.getInteger("shop_id")), item.getIntValue("cate_id"));
        StringBuilder html = new StringBuilder("<h3>" + esc(item.getString("item_name")) + "</h3><p>￥" + esc(item.getString("price"))
                + " 库存 " + item.get("stock") + (cate != null ? " 分类 " + esc(cate.getString("cate_name")) : "") + "</p>");
        for (Object img : item.getJSONArray("imgs")) html.append("<img width=\"100%\" src=\"").append(esc(String.valueOf(img))).append("\">");
        for (JSONObject s : item.getJSONArray("skus").toJavaList(JSONObject.class)) {
            html.append("<p>").append(esc(s.getString("title"))).append(" ￥").append(esc(s.getString("price"))).append(" 库存 ").append(s.get("stock")).append("</p>");
        }
        return html.toString();
    }

    private static String catePage(Map<String, String> q) {
        JSONObject shop = q.containsKey("shop_id") && q.get("shop_id").matches("\\d+") ? shops.get(Integer.parseInt(q.get("shop_id"))) : null;
        int cateId = q.containsKey("cate_id") && q.get("cate_id").matches("\\d+") ? Integer.parseInt(q.get("cate_id")) : -1;
        if (shop == null || cateId != 0 && findCate(shop, cateId) == null) return null;
        StringBuilder html = new StringBuilder("<h3>" + esc(shop.getString("shop_name")) + " · "
                + (cateId == 0 ? "未分类" : esc(findCate(shop, cateId).getString("cate_name"))) + "</h3>");
        for (JSONObject item : items.values()) {
            if (item.get("shop_id").equals(shop.get("shop_id")) && item.getIntValue("cate_id") == cateId) {
                html.append("<p><a href=\"/item.html?itemID=").append(item.get("item_id")).append("\">")
                        .append(esc(item.getString("item_name"))).append("</a> ￥").append(esc(item.getString("price"))).append("</p>");
            }
        }
        return html.toString();
    }

    private static JSONObject cate(JSONObject shop, JSONObject c, String base) {
        int count = 0;
        for (JSONObject item : items.values()) {
            if (item.get("shop_id").equals(shop.get("shop_id")) && item.getIntValue("cate_id") == c.getIntValue("cate_id")) count++;
        }
        return new JSONObject(new LinkedHashMap<>()).fluentPut("cate_id", c.get("cate_id")).fluentPut("cate_name", c.get("cate_name"))
                .fluentPut("cate_item_num", count).fluentPut("description", c.get("description"))
                .fluentPut("listUrl", base + "/cate.html?shop_id=" + shop.get("shop_id") + "&cate_id=" + c.get("cate_id"))
                .fluentPut("shopLogo", shop.get("logo")).fluentPut("shopName", shop.get("shop_name"));
    }

    private static JSONObject findCate(JSONObject shop, int cateId) {
        for (JSONObject c : shop.getJSONArray("cates").toJavaList(JSONObject.class)) {
            if (c.getIntValue("cate_id") == cateId) return c;
        }
        return null;
    }

    /** A new access token for the app's shop; with a refresh token, that one is (re)armed too. */
    private static JSONObject issue(JSONObject app, String refresh) {
        long now = System.currentTimeMillis();
        String token = UUID.randomUUID().toString().replace("-", "");
        accessTokens.put(token, new JSONObject().fluentPut("appkey", app.get("appkey")).fluentPut("shop_id", app.get("shop_id"))
                .fluentPut("expires", now + ACCESS_TTL * 1000));
        JSONObject result = new JSONObject(new LinkedHashMap<>()).fluentPut("access_token", token).fluentPut("expire_in", ACCESS_TTL);
        if (refresh != null) {
            JSONObject old = refreshTokens.get(refresh);
            refreshTokens.put(refresh, new JSONObject().fluentPut("appkey", app.get("appkey")).fluentPut("shop_id", app.get("shop_id"))
                    .fluentPut("access_token", token).fluentPut("expires", old != null ? old.getLongValue("expires") : now + REFRESH_TTL * 1000));
            long left = (refreshTokens.get(refresh).getLongValue("expires") - now) / 1000;
            result.fluentPut("refresh_token", refresh).fluentPut("refresh_token_expire_in", left);
        }
        return result;
    }

    /** The record under key, when it is there and not expired (an expired one is dropped). */
    private static JSONObject valid(Map<String, JSONObject> map, String key, int code, String reason) {
        JSONObject record = key == null ? null : map.get(key);
        if (record != null && record.getLongValue("expires") < System.currentTimeMillis()) {
            map.remove(key);
            record = null;
        }
        fail(record == null, code, reason);
        return record;
    }

    private static void grant(Map<String, String> q, String type) {
        fail(!type.equals(q.get("grant_type")), 10001, "grant_type应为" + type);
    }

    private static void fail(boolean condition, int code, String reason) {
        if (condition) throw new WdError(code, reason);
    }

    private static JSONObject error(int code, String reason) {
        return new JSONObject().fluentPut("status", new JSONObject().fluentPut("status_code", code).fluentPut("status_reason", reason));
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static byte[] page(String body) {
        return ("<html><head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>微店</title></head><body>"
                + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }
}
