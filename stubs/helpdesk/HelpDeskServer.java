// Stand-in for the help-desk HTTP API the help centre, feedback tickets and chat user init call
// (com.cyvelix / com.valvavia / com.zaldarix): documents seeded from seed.json beside this file,
// users, tickets, replies and attachments kept in memory. Plain com.sun.net.httpserver, port 8361.
package helpdesk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubhttp.StubHttp.*;

/**
 * Replies are JSON objects without an envelope; an application error is {"error":n,"message":..}
 * with status 200, as the callers test has("error"). GET callers name the user with the email
 * query parameter, POST callers with the email form field; an unknown email makes a new user.
 */
public class HelpDeskServer {

    private static final int PAGE_SIZE = 10;

    private static HttpServer server;
    private static JSONObject seed;
    private static final Map<String, JSONObject> users = new LinkedHashMap<>();
    private static final List<JSONObject> tickets = new ArrayList<>();
    /** token -> {name, bytes} */
    private static final Map<String, Object[]> files = new HashMap<>();
    private static int nextId;

    public static synchronized void start(int port) throws IOException {
        stop();
        seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/helpdesk/seed.json")), StandardCharsets.UTF_8));
        // Each start wipes every user, ticket and upload, since they live only in these maps,
        // while the hosted help desk keeps them between sessions.
        users.clear();
        tickets.clear();
        files.clear();
        nextId = 1000;
        server = serve(port, HelpDeskServer::handle);
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8361);
    }

    private static synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        String base = "http://" + ex.getRequestHeaders().getFirst("Host");
        Object reply;
        int status = 200;
        try {
            List<Object[]> uploads = new ArrayList<>();
            Map<String, String> q = params(ex, uploads);
            if (path.startsWith("api/attachments/") && files.containsKey(path.substring(16))) {
                Object[] file = files.get(path.substring(16));
                send(ex, 200, URLConnection.guessContentTypeFromName((String) file[0]), (byte[]) file[1]);
                return;
            }
            String[] s = path.split("/");
            if (s[0].equals("help") && s.length == 2) {
                JSONObject doc = doc(s[1]);
                send(ex, 200, "text/html; charset=UTF-8", ("<html><head><title>" + doc.getString("title") + "</title></head><body>"
                        + doc.getString("body") + "</body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            String key = s.length > 2 && s[2].matches("\\d+") ? s[0] + "/" + s[1] + "/{id}" + (s.length > 3 ? "/" + s[3] : "") : path;
            reply = route(key, s.length > 2 ? s[2] : null, q, uploads, base);
            if (reply == null) {
                status = 404;
                reply = error(404, "接口不存在");
            }
        } catch (IllegalArgumentException e) {
            reply = error(1, e.getMessage());
        } catch (Exception e) {
            status = 500;
            reply = error(500, String.valueOf(e));
        }
        send(ex, status, "application/json; charset=UTF-8", JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
    }

    private static Object route(String key, String id, Map<String, String> q, List<Object[]> uploads, String base) {
        JSONObject reply = new JSONObject();
        switch (key) {
            case "api/categories":
                return reply.fluentPut("categories", seed.getJSONArray("categories"));
            case "api/forums":
                return reply.fluentPut("forums", seed.getJSONArray("forums"));
            case "api/categories/{id}/articles":
            case "api/forums/{id}/posts":
            case "api/posts":
            case "api/search": {
                JSONArray list = new JSONArray();
                String keyword = q.containsKey("keyword") ? q.get("keyword").toLowerCase() : null;
                for (JSONObject doc : seed.getJSONArray("documents").toJavaList(JSONObject.class)) {
                    JSONObject forum = find(seed.getJSONArray("forums"), doc.getString("forum_id"));
                    boolean match = key.equals("api/posts")
                            || key.startsWith("api/categories") && forum.getString("category_id").equals(id)
                            || key.startsWith("api/forums") && forum.getString("id").equals(id)
                            || keyword != null && (doc.getString("title") + doc.getString("body")).toLowerCase().contains(keyword);
                    if (match) {
                        list.add(new JSONObject().fluentPut("id", doc.get("id")).fluentPut("title", doc.get("title")));
                    }
                }
                // Search results are read under "articles" by some screens and "posts" by others.
                return key.equals("api/search") ? reply.fluentPut("articles", list).fluentPut("posts", list)
                        : reply.fluentPut(key.startsWith("api/categories") ? "articles" : "posts", list);
            }
            case "api/articles/{id}": {
                JSONObject doc = (JSONObject) doc(id).clone();
                if (doc.getIntValue("type") != 0) {
                    doc.put("url", base + "/help/" + id);
                }
                return reply.fluentPut("article", doc);
            }
            case "api/ticket_fields":
                return reply.fluentPut("ticket_fields", seed.getJSONArray("ticket_fields"));
            case "api/users/init": {
                JSONObject user = user(q);
                return reply.fluentPut("user", new JSONObject().fluentPut("id", user.get("id")).fluentPut("email", user.get("email"))
                        .fluentPut("name", user.get("name")).fluentPut("photo", "").fluentPut("status", "1")
                        .fluentPut("jwttoken", user.get("jwttoken")).fluentPut("isJWTOverdue", false));
            }
            case "api/push_token/save":
            case "api/push_token/delete": {
                JSONArray tokens = user(q).getJSONArray("push_tokens");
                tokens.remove(required(q, "token", "缺少推送令牌"));
                if (key.endsWith("save")) {
                    tokens.add(q.get("token"));
                }
                return reply.fluentPut("push_tokens", tokens);
            }
            case "api/requests": {
                String email = user(q).getString("email");
                List<JSONObject> mine = new ArrayList<>();
                for (int i = tickets.size() - 1; i >= 0; i--) {
                    if (tickets.get(i).getString("requester").equals(email)) {
                        mine.add(tickets.get(i));
                    }
                }
                mine.sort((a, b) -> b.getString("updated_at").compareTo(a.getString("updated_at")));
                int page = Math.max(1, q.containsKey("page") ? Integer.parseInt(q.get("page")) : 1);
                JSONArray list = new JSONArray();
                for (JSONObject t : mine.subList(Math.min((page - 1) * PAGE_SIZE, mine.size()), Math.min(page * PAGE_SIZE, mine.size()))) {
                    list.add(summary(t));
                }
                return reply.fluentPut("requests", list).fluentPut("count", mine.size())
                        .fluentPut("next_page", page * PAGE_SIZE < mine.size() ? page + 1 : null);
            }
            case "api/requests/create": {
                JSONObject user = user(q);
                String content = required(q, "content", "反馈内容不能为空");
                String now = now();
                JSONObject t = new JSONObject().fluentPut("id", ++nextId)
                        .fluentPut("title", blank(q.get("title")) ? "意见反馈" : q.get("title")).fluentPut("description", content)
                        .fluentPut("status", "待处理").fluentPut("created_at", now).fluentPut("updated_at", now)
                        .fluentPut("requester", user.getString("email")).fluentPut("custom_fields", customFields(q.get("custom_fields")))
                        .fluentPut("comments", new JSONArray());
                comment(t, user, content, q.get("uploads"), base);
                tickets.add(t);
                return reply.fluentPut("request", summary(t));
            }
            case "api/requests/reply": {
                JSONObject user = user(q);
                JSONObject t = ticket(q.get("ticket_id"), user);
                // The reply must not contain the word the client looks for to detect failure.
                return reply.fluentPut("comment", new JSONObject().fluentPut("id",
                        comment(t, user, required(q, "content", "回复内容不能为空"), q.get("uploads"), base)));
            }
            case "api/requests/{id}/comments": {
                JSONObject t = ticket(id, user(q));
                JSONArray comments = t.getJSONArray("comments");
                return reply.fluentPut("comments", comments).fluentPut("request", summary(t)).fluentPut("count", comments.size());
            }
            case "api/requests/{id}/attributes": {
                JSONObject t = ticket(id, user(q));
                JSONArray list = new JSONArray();
                list.add(field("id", "工单编号", t.getString("id")));
                list.add(field("title", "标题", t.getString("title")));
                list.add(field("status", "状态", t.getString("status")));
                list.add(field("created_at", "创建时间", t.getString("created_at")));
                list.add(field("updated_at", "更新时间", t.getString("updated_at")));
                list.add(field("comments", "回复数", String.valueOf(t.getJSONArray("comments").size())));
                for (JSONObject f : t.getJSONArray("custom_fields").toJavaList(JSONObject.class)) {
                    JSONObject def = null;
                    for (JSONObject d : seed.getJSONArray("ticket_fields").toJavaList(JSONObject.class)) {
                        def = d.getString("name").equals(f.getString("name")) ? d : def;
                    }
                    list.add(field(f.getString("name"), def != null ? def.getString("title") : f.getString("name"), f.getString("value")));
                }
                return list;
            }
            case "api/attachments/upload": {
                user(q);
                if (uploads.isEmpty()) {
                    throw new IllegalArgumentException("没有上传文件");
                }
                JSONArray datas = new JSONArray();
                for (Object[] file : uploads) {
                    String token = store(file);
                    datas.add(attachment(token, base));
                }
                return reply.fluentPut("error", 0).fluentPut("datas", datas);
            }
            case "chat/init_im_user": {
                JSONObject user = user(q);
                if (q.containsKey("metadata")) {
                    user.put("metadata", q.get("metadata"));
                }
                return reply.fluentPut("appid", q.containsKey("appid") ? q.get("appid") : user.getString("appid"))
                        .fluentPut("kchat_id", user.getString("kchat_id")).fluentPut("kf5_user_id", user.getString("id"));
            }
            case "chat/upload": {
                user(q);
                if (uploads.isEmpty()) {
                    throw new IllegalArgumentException("没有上传文件");
                }
                String token = store(uploads.get(0));
                return reply.fluentPut("data", attachment(token, base).fluentPut("size", ((byte[]) uploads.get(0)[1]).length));
            }
            default:
                return null;
        }
    }

    /** The user named by the email parameter, made on first use. */
    private static JSONObject user(Map<String, String> q) {
        String email = required(q, "email", "缺少用户邮箱");
        JSONObject user = users.get(email);
        if (user == null) {
            int id = ++nextId;
            user = new JSONObject().fluentPut("id", String.valueOf(id)).fluentPut("email", email).fluentPut("appid", q.get("appid"))
                    .fluentPut("kchat_id", "chat-" + id).fluentPut("jwttoken", UUID.randomUUID().toString())
                    .fluentPut("push_tokens", new JSONArray());
            users.put(email, user);
        }
        if (!blank(q.get("name")) || !user.containsKey("name")) {
            user.put("name", blank(q.get("name")) ? email : q.get("name"));
        }
        return user;
    }

    private static JSONObject ticket(String id, JSONObject user) {
        for (JSONObject t : tickets) {
            if (t.getString("id").equals(id) && t.getString("requester").equals(user.getString("email"))) {
                return t;
            }
        }
        throw new IllegalArgumentException("工单不存在");
    }

    /** Adds a comment with the uploaded files named by the JSON array of tokens; returns its id. */
    private static int comment(JSONObject t, JSONObject user, String content, String uploads, String base) {
        JSONArray attachments = new JSONArray();
        for (Object token : blank(uploads) ? new JSONArray() : JSON.parseArray(uploads)) {
            if (!files.containsKey(String.valueOf(token))) {
                throw new IllegalArgumentException("附件不存在或已失效");
            }
            attachments.add(attachment(String.valueOf(token), base));
        }
        String now = now();
        int id = ++nextId;
        t.getJSONArray("comments").add(new JSONObject().fluentPut("id", id).fluentPut("content", content)
                .fluentPut("author_name", user.getString("name")).fluentPut("created_at", now).fluentPut("attachments", attachments));
        t.put("updated_at", now);
        return id;
    }

    /** custom_fields as [{"name":..,"value":..}] or {"name":"value",..}. */
    private static JSONArray customFields(String text) {
        JSONArray list = new JSONArray();
        Object parsed = blank(text) ? null : JSON.parse(text);
        if (parsed instanceof JSONArray) {
            list.addAll((JSONArray) parsed);
        } else if (parsed instanceof JSONObject) {
            for (Map.Entry<String, Object> e : ((JSONObject) parsed).entrySet()) {
                list.add(field(null, e.getKey(), String.valueOf(e.getValue())));
            }
        }
        return list;
    }

    private static JSONObject summary(JSONObject t) {
        JSONObject s = new JSONObject();
        for (String k : new String[]{"id", "title", "description", "status", "created_at", "updated_at"}) {
            s.put(k, t.get(k));
        }
        return s;
    }

    private static JSONObject doc(String id) {
        JSONObject doc = find(seed.getJSONArray("documents"), id);
        if (doc == null) {
            throw new IllegalArgumentException("文档不存在");
        }
        return doc;
    }

    private static JSONObject find(JSONArray list, String id) {
        for (JSONObject o : list.toJavaList(JSONObject.class)) {
            if (o.getString("id").equals(id)) {
                return o;
            }
        }
        return null;
    }

    private static String store(Object[] file) {
        String token = UUID.randomUUID().toString().replace("-", "");
        files.put(token, file);
        return token;
    }

    private static JSONObject attachment(String token, String base) {
        return new JSONObject().fluentPut("token", token).fluentPut("name", files.get(token)[0])
                .fluentPut("content_url", base + "/api/attachments/" + token).fluentPut("url", base + "/api/attachments/" + token);
    }

    private static JSONObject field(String id, String name, String value) {
        return new JSONObject().fluentPut("id", id).fluentPut("name", name).fluentPut("value", value);
    }

    private static JSONObject error(int code, String message) {
        return new JSONObject().fluentPut("error", code).fluentPut("message", message);
    }

    private static String required(Map<String, String> q, String key, String message) {
        if (blank(q.get(key))) {
            throw new IllegalArgumentException(message);
        }
        return q.get(key);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
