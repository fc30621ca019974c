// Stand-in for xUtils 2.x HttpHandler: runs one request with HttpURLConnection on the HttpUtils
// pool and reports to the callback on the main thread. Text replies of GET requests are cached
// for the expiry configured when the request was sent (0 = no cache).
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HttpHandler<T> implements Runnable {
    /** url -> {reply, expiry time}. */
    private static final Map<String, Object[]> CACHE = new ConcurrentHashMap<String, Object[]>();

    private final HttpMethod method;
    private final String url;
    private final RequestParams params;
    private final RequestCallBack<T> callback;
    private final String target;
    private final int timeout;
    private final long expiry;

    public HttpHandler(HttpMethod method, String url, RequestParams params, RequestCallBack<T> callback,
            String target, int timeout, long expiry) {
        this.method = method;
        this.url = url;
        this.params = params;
        this.callback = callback;
        this.target = target;
        this.timeout = timeout;
        this.expiry = expiry;
    }

    @Override
    public void run() {
        String charset = params == null || params.charset == null ? "UTF-8" : params.charset;
        HttpURLConnection conn = null;
        try {
            String fullUrl = url;
            if (params != null && !params.queryParams.isEmpty()) {
                fullUrl += (url.indexOf('?') < 0 ? "?" : "&") + encode(params.queryParams, charset);
            }
            boolean cacheable = method == HttpMethod.GET && target == null && expiry > 0;
            Object[] cached = cacheable ? CACHE.get(fullUrl) : null;
            if (cached != null && (Long) cached[1] > System.currentTimeMillis()) {
                succeed(cached[0]);
                return;
            }
            conn = (HttpURLConnection) new URL(fullUrl).openConnection();
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setRequestMethod(method.name());
            if (method == HttpMethod.POST) writeBody(conn, charset);
            int code = conn.getResponseCode();
            if (code >= 300) throw new HttpException(code, conn.getResponseMessage());
            long total = conn.getContentLengthLong();
            InputStream in = conn.getInputStream();
            Object result;
            try {
                if (target != null) {
                    File file = new File(target);
                    if (file.getParentFile() != null) file.getParentFile().mkdirs();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        copy(in, out, total, false);
                    } finally {
                        out.close();
                    }
                    result = file;
                } else {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    copy(in, out, total, false);
                    result = out.toString(replyCharset(conn.getContentType()));
                    if (cacheable) CACHE.put(fullUrl, new Object[] {result, System.currentTimeMillis() + expiry});
                }
            } finally {
                in.close();
            }
            succeed(result);
        } catch (HttpException e) {
            fail(e);
        } catch (Exception e) {
            fail(new HttpException(e));
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    private void writeBody(HttpURLConnection conn, String charset) throws IOException {
        conn.setDoOutput(true);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (params == null) {
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        } else if (params.fileParams.isEmpty()) {
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            body.write(encode(params.bodyParams, charset).getBytes(charset));
        } else {
            String boundary = "----xutils" + System.currentTimeMillis();
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            for (String[] p : params.bodyParams) {
                body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + p[0]
                        + "\"\r\n\r\n" + p[1] + "\r\n").getBytes(charset));
            }
            for (Object[] p : params.fileParams) {
                String fileName = p[2] == null || "".equals(p[2]) ? (String) p[0] : (String) p[2];
                body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + p[0]
                        + "\"; filename=\"" + fileName + "\"\r\nContent-Type: " + p[3] + "\r\n\r\n").getBytes(charset));
                InputStream in = p[1] instanceof File ? new FileInputStream((File) p[1]) : (InputStream) p[1];
                try {
                    copy(in, body, -1, null);
                } finally {
                    in.close();
                }
                body.write("\r\n".getBytes(charset));
            }
            body.write(("--" + boundary + "--\r\n").getBytes(charset));
        }
        // This stub gathers the whole body in memory, file parts included, and only then sends it;
        // xUtils writes each file part to the connection while reading it.
        byte[] bytes = body.toByteArray();
        conn.setFixedLengthStreamingMode(bytes.length);
        OutputStream out = conn.getOutputStream();
        try {
            copy(new ByteArrayInputStream(bytes), out, bytes.length, true);
        } finally {
            out.close();
        }
    }

    /** Copies in to out; with a direction, reports progress once a second and at the end. */
    private void copy(InputStream in, OutputStream out, long total, Boolean uploading) throws IOException {
        byte[] buffer = new byte[8192];
        long current = 0;
        long lastReport = System.currentTimeMillis();
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            current += n;
            long now = System.currentTimeMillis();
            if (uploading != null && now - lastReport >= 1000) {
                lastReport = now;
                progress(total, current, uploading);
            }
        }
        if (uploading != null) progress(total, current, uploading);
    }

    private static String encode(List<String[]> pairs, String charset) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (String[] p : pairs) {
            if (sb.length() > 0) sb.append('&');
            sb.append(URLEncoder.encode(p[0], charset)).append('=')
                    .append(p[1] == null ? "" : URLEncoder.encode(p[1], charset));
        }
        return sb.toString();
    }

    private static String replyCharset(String contentType) {
        int i = contentType == null ? -1 : contentType.toLowerCase().indexOf("charset=");
        return i < 0 ? "UTF-8" : contentType.substring(i + 8).split(";")[0].trim().replace("\"", "");
    }

    private void progress(final long total, final long current, final boolean uploading) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onLoading(total, current, uploading);
            }
        });
    }

    private void succeed(final Object result) {
        post(new Runnable() {
            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                callback.onSuccess(new ResponseInfo<T>((T) result));
            }
        });
    }

    private void fail(final HttpException e) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(e, e.getMessage());
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
