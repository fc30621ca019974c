/*
 * Downloads the URL in params[0] to params[1] under FilePath.SAVE_RECORDER on a background thread.
 * The target path is checked to stay inside that directory before any connection is opened. The
 * result string is "success", "error" when there is no network, or null on a refused path, a
 * non-200 status or any exception. No onPostExecute override consumes it here, so the visible
 * effect is the file written to disk.
 */
package com.zaldarix.internet;

import android.content.Context;
import android.os.AsyncTask;

import com.zaldarix.model.FilePath;
import com.cyvelix.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownLoadTask extends AsyncTask<String, Void, String> {

    /**
     * Weak so the task does not keep the Context alive; the network check receives whatever get()
     * returns at that moment.
     */
    private WeakReference<Context> mReference;

    public FileDownLoadTask(Context context) {
        mReference = new WeakReference<>(context);
    }

    @Override
    protected String doInBackground(String... params) {
        // 判断网络是否可用
        if (!Utils.isNetworkUable(mReference.get())) {
            return "error";
        } else {
            String body = null;
            try {
                String filePath = FilePath.SAVE_RECORDER + params[1];
                File saveFile = new File(filePath);
                // A relative name that resolves outside the recorder directory, such as "../x",
                // returns null before any network traffic.
                if (!isInside(new File(FilePath.SAVE_RECORDER), saveFile)) {
                    return null;
                }
                URL url = new URL(params[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url
                        .openConnection();
                try {
                // Bounds only connecting, at 10 seconds; reading the body has no timeout set here.
                urlConnection.setConnectTimeout(10000);
                int responseCode = urlConnection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    InputStream inputStream = urlConnection.getInputStream();
                    FileOutputStream fileOutputStream = null;
                    try {
                    // Parent directories are created only when the file is missing; an existing
                    // file is truncated by the stream that follows.
                    if (!saveFile.exists())
                        saveFile.getParentFile().mkdirs();
                    saveFile.createNewFile();
                    fileOutputStream = new FileOutputStream(
                            saveFile);

                    byte[] bytes = new byte[1024];
                    int len = 0;
                    while ((len = inputStream.read(bytes)) != -1) {
                        fileOutputStream.write(bytes, 0, len);
                    }
                    // Streams are closed here on the normal path and again in the finally below,
                    // which also covers an exception during the copy.
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    } finally {
                        // The input is closed before the output, the reverse of the image task;
                        // the nested finally still closes the output if the input close throws.
                        try {
                            inputStream.close();
                        } finally {
                            if (fileOutputStream != null) {
                                fileOutputStream.close();
                            }
                        }
                    }
                    // Reached only when the copy and every close finished without throwing; any
                    // exception skips this and the catch leaves body null.
                    body = "success";
                } else {
                    body = null;
                }
                } finally {
                    urlConnection.disconnect();
                }
            } catch (Exception e) {
                body = null;
                e.printStackTrace();
            }
            return body;
        }
    }

    /**
     * The same canonical-prefix test as the image download task: both paths are resolved, and the
     * added separator stops a sibling directory whose name starts with the base name from passing.
     */
    private static boolean isInside(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath += File.separator;
        }
        return file.getCanonicalPath().startsWith(basePath);
    }
}
