// Shared plumbing of the plain-JDK stand-in servers in stubs/ (help desk, Weidian): binding on the
// stub.host address, reading a request's parameters (query, form or multipart) and sending replies.
package stubhttp;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubHttp {

    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private StubHttp() {
    }

    /** A started server on stub.host (default 127.0.0.1) and port, every path going to handler. */
    public static HttpServer serve(int port, HttpHandler handler) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(System.getProperty("stub.host", "127.0.0.1"), port), 0);
        server.createContext("/", handler);
        server.start();
        return server;
    }

    /** The query and body parameters (form or multipart text parts); file parts go into uploads as {file name, bytes}. */
    public static Map<String, String> params(HttpExchange ex, List<Object[]> uploads) throws IOException {
        Map<String, String> q = parse(ex.getRequestURI().getRawQuery());
        byte[] body = read(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            multipart(body, type, q, uploads);
        } else {
            q.putAll(parse(new String(body, StandardCharsets.ISO_8859_1)));
        }
        return q;
    }

    public static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        ex.sendResponseHeaders(status, bytes.length > 0 ? bytes.length : -1);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    public static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** s URL-decoded, or s itself when it is not a valid encoding. */
    public static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException | IllegalArgumentException e) {
            return s;
        }
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> map = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) map.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
            }
        }
        return map;
    }

    private static void multipart(byte[] body, String type, Map<String, String> q, List<Object[]> files) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String data = part.substring(split + 4);
            byte[] bytes = (data.endsWith("\r\n") ? data.substring(0, data.length() - 2) : data).getBytes(StandardCharsets.ISO_8859_1);
            Matcher file = FILENAME.matcher(head);
            Matcher name = NAME.matcher(head);
            if (file.find()) {
                files.add(new Object[]{new String(file.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8), bytes});
            } else if (name.find()) {
                q.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int len; (len = in.read(buffer)) != -1; ) out.write(buffer, 0, len);
        return out.toByteArray();
    }
}
