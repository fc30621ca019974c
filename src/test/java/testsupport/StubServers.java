package testsupport;

import android.app.Application;

import com.cyvelix.api.CallBack;
import com.cyvelix.init.CYVELIXConfig;
import com.cyvelix.init.UserInfo;

import de.greenrobot.event.EventBus;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/**
 * Test support for the help-desk part: starts the help-desk (8361) and chat (8362) stand-ins once
 * per test JVM (stopped when it ends), waits on the main looper, and signs a user in.
 */
public final class StubServers {

    private StubServers() {
    }

    /** Starts the stand-ins once; a system property marks it, since each Robolectric sandbox loads this class anew. */
    public static synchronized void start() throws Exception {
        // The host binds services as the system does: bindService creates and binds the real service.
        System.setProperty("robolectric.bindRealServices", "true");
        // Each test is a new app process. Robolectric empties the main looper between tests, which
        // would strand a main-thread post of the last test's EventBus (its poster then never runs).
        AppHost.resetSingletons(EventBus.class);
        if (System.getProperty("stubs.started") == null) {
            helpdesk.HelpDeskServer.start(8361);
            chat.ChatServer.start(8362);
            System.setProperty("stubs.started", "true");
            Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                chat.ChatServer.stop();
                helpdesk.HelpDeskServer.stop();
            }));
        }
    }

    /** Idles the main looper until cond holds, for at most 10 s. */
    public static void waitFor(String what, BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            if (cond.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        assertTrue("timed out waiting for " + what, cond.getAsBoolean());
    }

    /** CYVELIXConfig.init with the given user, waited for until the stand-in has answered. */
    public static Application signIn(String email) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserInfo info = new UserInfo();
        info.setAppId("app-test");
        info.setEmail(email);
        info.setName("测试用户");
        info.setSdkName("意见反馈");
        boolean[] answered = new boolean[1];
        CYVELIXConfig.INSTANCE.init(app, info, new CallBack() {
            @Override
            public void onSuccess(String result) {
                answered[0] = true;
            }

            @Override
            public void onFailure(String error) {
                answered[0] = true;
            }
        });
        waitFor("user init", () -> answered[0]);
        return app;
    }

    /** A request to the help-desk stand-in made by the test itself; form is null for GET. */
    public static String http(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + System.getProperty("stub.host", "127.0.0.1") + ":8361" + path).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return bytes.toString("UTF-8");
        }
    }
}
