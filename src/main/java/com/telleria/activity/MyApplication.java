/*
 * Application subclass that sets up process-wide services when the process starts and keeps a user
 * token in memory. onCreate publishes this object through three static fields, then starts push,
 * payment logging, analytics, bitmap loading, a further initializer and the crash handler. writeDB
 * copies the bundled address database from a raw resource to CachePaths.databasePath and leaves
 * any existing file alone.
 */
package com.telleria.activity;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.growingio.android.sdk.collection.GrowingIO;
import com.cyvelix.init.CYVELIXInitializer;
import com.lidroid.xutils.BitmapUtils;
import com.pingplusplus.android.PingppLog;
import com.telleria.common.AppConfig;
import com.telleria.common.CachePaths;
import com.telleria.util.BitmapManager;
import com.telleria.util.CrashHandler;
import com.xinyi.wjy.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MyApplication extends Application {
    /**
     * Null until onCreate runs, so code that reads these statics before then gets null.
     */
    public static MyApplication instance;
    // 同一个 Application 的另外两个叫法
    public static MyApplication context, application;
    private String user_token = "";

    public MyApplication() {
    }

    public BitmapUtils getBitmapUtils() {
        // Delegates to BitmapManager; this class holds no BitmapUtils of its own.
        return BitmapManager.getBitmapUtils(this);
    }

    public String getUser_token() {
        return this.user_token;
    }

    public void onCreate() {
        super.onCreate();
        JPushInterface.setDebugMode(AppConfig.useTestServer);
        JPushInterface.init(this);
        PingppLog.DEBUG = true;
        instance = this;
        context = application = this;
        GrowingIO.startTracing(this, "YOUR_GROWINGIO_PROJECT_ID");
        GrowingIO.setScheme("growing.YOUR_GROWINGIO_URL_SCHEME");
        BitmapManager.bitmapInit(this);
        CYVELIXInitializer.initialize(this);
        CrashHandler.getInstance().init(getApplicationContext());
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public void writeDB() {

        try {

            File file = new File(CachePaths.databasePath);

            // An existing file is never overwritten, so a newer raw resource does not replace a
            // copy that is already on disk.
            if (!file.exists()) {

                InputStream is = this.getResources().openRawResource(R.raw.adressdb);
                FileOutputStream fos = null;
                boolean copied = false;
                try {
                    fos = new FileOutputStream(CachePaths.databasePath);
                    byte[] buffer = new byte[1024];
                    int count = 0;
                    // read returns -1 at the end of the stream, which ends the loop.
                    while ((count = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, count);
                    }
                    fos.close();
                    copied = true;
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException ignored) {
                        }
                    }
                    try {
                        is.close();
                    } catch (IOException ignored) {
                    }
                    // A partly written file is deleted on failure, so the next call finds no file
                    // and copies again instead of keeping a truncated database.
                    if (!copied) {
                        file.delete();
                    }
                }
            }

        } catch (IOException e) {
            // Errors while opening or copying are only printed, and the caller gets no signal that
            // the database is missing.
            e.printStackTrace();
        }

    }


}
