/*
 * Sends the user's email and appid, plus an optional file, as a multipart/form-data POST to the
 * URL in params[0], then publishes the outcome on the default EventBus. doInBackground writes each
 * text field as its own part, then the file part, then the closing boundary. It reads a 200 or 201
 * reply as JSON and adds the constructor's tag under "upload_tag". Failures become fixed JSON
 * error strings, -100 when there is no network and -200 on any exception, so onPostExecute posts a
 * status-1600 message carrying a JSON string either way.
 */
package com.zaldarix.internet;

import android.content.Context;
import android.os.AsyncTask;

import com.zaldarix.model.SocketConnectMessage;
import com.cyvelix.utils.Utils;
import com.cyvelix.utils.SDKPreference;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import org.json.JSONObject;
import de.greenrobot.event.EventBus;

public class ImageUploadAsyncTask extends AsyncTask<String, Integer, String> {
    private WeakReference<Context> mWeakReference;
    private String tag;
    /**
     * May be null; then only the two text fields and the closing boundary are sent.
     */
    private File file;

    public ImageUploadAsyncTask(Context context, File file, String tag) {
        mWeakReference = new WeakReference<Context>(context);
        this.file = file;
        this.tag = tag;
    }

    /**
     * A new random value per task instance, so each upload uses its own part delimiter; it must
     * not appear inside field values or file bytes.
     */
    String BOUNDARY = UUID.randomUUID().toString();
    String PREFIX = "--", LINEND = "\r\n";
    String MULTIPART_FROM_DATA = "multipart/form-data";
    String CHARSET = "UTF-8";

    @Override
    protected String doInBackground(String... params) {
        // 判断网络是否可用
        if (!Utils.isNetworkUable(mWeakReference.get())) {
            // Shaped like a server reply with error -100, so it travels the same EventBus path as
            // a real response.
            return "{\"error\":-100, \"message\":\"网络不可用\"}";
        }
        else {
            String responseBody = "";
            // TreeMap orders parts by key, so appid is written before email.
            Map<String, String> keyValue = new TreeMap<>();
            HttpURLConnection urlConnection = null;
            DataOutputStream outSteam = null;
            try {
                URL url = new URL(params[0]);
                urlConnection = (HttpURLConnection) url.openConnection();
                // Only the read is bounded, at 10 seconds; connecting uses the connection's
                // default timeout.
                urlConnection.setReadTimeout(10000);
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);
                urlConnection.setUseCaches(false);
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("connection", "keep-alive");
                urlConnection.setRequestProperty("Charsert", "UTF-8");
                urlConnection.setRequestProperty("Content-Type", MULTIPART_FROM_DATA + ";boundary=" + BOUNDARY);

                // 首先组拼文本类型的参数
                StringBuffer sb = new StringBuffer();
                // 拼入文本参数
                keyValue.put("email", SDKPreference.getUserInfo(mWeakReference.get()).getEmail());
                // Both values come from stored user info read through the weak Context; if
                // getUserInfo returns null, the dereference throws and the result becomes the -200
                // error.
                keyValue.put("appid", SDKPreference.getUserInfo(mWeakReference.get()).getAppId());
                // Each field part is a boundary line, a disposition naming the field, text/plain
                // headers, a blank line, then the value and CRLF; for appid 42 the body ends
                // "name=\"appid\"", "", "42".
                for (Map.Entry<String, String> entry : keyValue.entrySet()) {
                    sb.append(PREFIX);
                    sb.append(BOUNDARY);
                    sb.append(LINEND);
                    sb.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINEND);
                    sb.append("Content-Type: text/plain; charset=" + CHARSET + LINEND);
                    sb.append("Content-Transfer-Encoding: 8bit" + LINEND);
                    sb.append(LINEND);
                    sb.append(entry.getValue());
                    sb.append(LINEND);
                }
                outSteam = new DataOutputStream(urlConnection.getOutputStream());
                // Encoded with the platform default charset via getBytes(), as are the other
                // header blocks below.
                outSteam.write(sb.toString().getBytes());
                if (file != null) {
                    StringBuilder fileSb = new StringBuilder();
                    fileSb.append(PREFIX);
                    fileSb.append(BOUNDARY);
                    fileSb.append(LINEND);
                    // The form field is named "filename"; the file's own name goes into the
                    // filename attribute.
                    fileSb.append("Content-Disposition: form-data; name=\"filename\";  filename=\"" + file.getName() + "\"" + LINEND);
                    fileSb.append("Content-Type: application/octet-stream; charset=" + CHARSET + LINEND);
                    fileSb.append(LINEND);
                    outSteam.write(fileSb.toString().getBytes());

                    InputStream input = new FileInputStream(file);
                    try {
                        byte[] bytes = new byte[1024];
                        int len = 0;
                        long currentLength = 0;
                        while ((len = input.read(bytes)) != -1) {
                            outSteam.write(bytes, 0, len);
                            currentLength += len;
                        }
                    } finally {
                        input.close();
                    }
                    // CRLF ends the raw file bytes before the closing delimiter.
                    outSteam.write(LINEND.getBytes());
                }
                // 请求结束标志
                byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINEND).getBytes();
                outSteam.write(end_data);
                outSteam.flush();
                // 获取服务器是否正常响应
                int responseCode = urlConnection.getResponseCode();
                // Called before the status check; for an error status the well-known
                // HttpURLConnection behavior is to throw here, which lands in the -200 branch.
                InputStream inputStream = urlConnection.getInputStream();
                StringBuilder response = new StringBuilder();
                // Only 200 and 201 bodies are read; for any other status the response stays empty,
                // new JSONObject("") throws, and the -200 error is returned.
                if (responseCode == 200 || responseCode == 201) {
                    InputStreamReader reader = new InputStreamReader(inputStream, CHARSET);
                    int i = reader.read();
                    while (i != -1) {
                        response.append((char) i);
                        i = reader.read();
                    }
                }
                // 关流
                outSteam.close();
                urlConnection.disconnect();
                JSONObject jsonObject = new JSONObject(response.toString());
                // Copies the constructor's tag into the reply so receivers can match the result to
                // its upload.
                jsonObject.put("upload_tag",tag);
                responseBody = jsonObject.toString();
                System.out.println("执行完毕"+responseBody);
            } catch (Exception e) {
                responseBody = "{\"error\":-200, \"message\":\"非代码异常 \"}";
            } finally {
                // Closes again whatever is still open, covering exceptions thrown before the
                // explicit closes above.
                if (outSteam != null) {
                    try {
                        outSteam.close();
                    } catch (Exception ignored) {
                    }
                }
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return responseBody;
        }
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // Status 1600 is set for every outcome of this task, success or error, with the JSON
        // string as the object.
        SocketConnectMessage socketConnectMessage = new SocketConnectMessage();
        socketConnectMessage.setStatus(1600);
        socketConnectMessage.setObject(s);
        EventBus.getDefault().post(socketConnectMessage);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }
}
