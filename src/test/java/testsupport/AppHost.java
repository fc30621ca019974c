package testsupport;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telleria.callback.ResultCallback;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the Android host's part under Robolectric: starts the stand-in servers, launches the
 * manifest's launcher activity, and creates each activity the app starts, as the system would.
 */
public final class AppHost {

    private AppHost() {
    }

    /** Starts every stand-in server of stubs/ once per test JVM, and readies the app for a test. */
    public static synchronized void startServers() throws Exception {
        if (System.getProperty("backend.started") == null) {
            backend.BackendServer.start(8360);
            weidian.WeidianServer.start(8363);
            System.setProperty("backend.started", "true");
            Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                backend.BackendServer.stop();
                weidian.WeidianServer.stop();
            }));
        }
        StubServers.start();
        // Screens an earlier test left open would still answer the app's shared managers.
        closeAll();
        // Each test gets a new Application; the app keeps the one GuideActivity stored in a static.
        com.telleria.common.AppConfig.appContext = RuntimeEnvironment.getApplication();
    }

    /** The activity that the manifest's MAIN/LAUNCHER intent resolves to, created and resumed. */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        intent.setComponent(new ComponentName(app.getPackageName(), found.get(0).activityInfo.name));
        return start(intent);
    }

    /**
     * Creates and resumes the activity an intent names, as the system does on startActivity: the new
     * screen gets a parcelled copy of the intent, and the screen it covers is paused (and stopped,
     * unless the new one is translucent or floating).
     */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> below = top();
            if (below != null) {
                below.pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, copy(intent, type.getClassLoader())).setup();
            started.add(controller);
            if (below != null) {
                callers.put(controller, new Object[] {below, intent});
            }
            if (below != null && !seeThrough(controller.get())) {
                below.stop();
                stopped.add(below);
            }
            showTask();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    private static final List<ActivityController<? extends Activity>> stopped = new ArrayList<>();
    /** Each screen's caller and the intent it was started with, for handing back its result. */
    private static final java.util.Map<ActivityController<? extends Activity>, Object[]> callers = new java.util.HashMap<>();

    /** The intent as the started screen receives it from the system: parcelled, extras included. */
    static Intent copy(Intent intent, ClassLoader loader) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            copy.setExtrasClassLoader(loader);
            return copy;
        } finally {
            parcel.recycle();
        }
    }

    /** Whether a screen lets the one below show through (a dialog or translucent theme). */
    private static boolean seeThrough(Activity activity) {
        android.content.res.TypedArray a = activity.getTheme().obtainStyledAttributes(
                new int[] {android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
        try {
            return a.getBoolean(0, false) || a.getBoolean(1, false);
        } finally {
            a.recycle();
        }
    }

    /** The screen on top: the last one started that has not finished. */
    private static ActivityController<? extends Activity> top() {
        for (int i = started.size() - 1; i >= 0; i--) {
            if (!started.get(i).get().isFinishing()) {
                return started.get(i);
            }
        }
        return null;
    }

    /**
     * Destroys the screens that finished, as the system does: a finished top screen is paused, the
     * one it uncovers comes back (restarted when it was stopped, given the result of a screen it
     * started for one, then resumed), then the finished ones are stopped and destroyed. The
     * services the app started or stopped are brought up or down first.
     */
    private static void sweep() {
        runServices();
        started.removeIf(c -> c.get().isDestroyed());
        stopped.removeIf(c -> c.get().isDestroyed());
        List<ActivityController<? extends Activity>> done = new ArrayList<>();
        for (ActivityController<? extends Activity> c : started) {
            if (c.get().isFinishing()) {
                done.add(c);
            }
        }
        if (done.isEmpty()) {
            return;
        }
        ActivityController<? extends Activity> last = started.get(started.size() - 1);
        boolean topDone = done.contains(last);
        if (topDone) {
            last.pause();
        }
        started.removeAll(done);
        ActivityController<? extends Activity> back = top();
        if (topDone && back != null) {
            if (stopped.remove(back)) {
                back.restart();
            }
            for (ActivityController<? extends Activity> c : done) {
                Object[] caller = callers.get(c);
                if (caller != null && caller[0] == back && requestCode((Intent) caller[1]) >= 0) {
                    shadowOf(back.get()).receiveResult((Intent) caller[1], shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
                }
            }
            back.resume();
        }
        for (ActivityController<? extends Activity> c : done) {
            if (!stopped.remove(c)) {
                c.stop();
            }
            c.destroy();
            callers.remove(c);
        }
        showTask();
    }

    /** The system's task list, as getRunningTasks reports it: one task, the top screen on top. */
    private static void showTask() {
        ActivityController<? extends Activity> top = top();
        android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
        task.topActivity = top == null ? null : top.get().getComponentName();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.ActivityManager.class))
                .setTasks(top == null ? java.util.Collections.emptyList() : java.util.Collections.singletonList(task));
    }

    /** The started services that run, by class name, until stopService or stopSelf. */
    private static final Map<String, ServiceController<? extends Service>> services = new java.util.HashMap<>();

    /**
     * Runs the services the app started, as the system does: stopService destroys a running one,
     * the first startService creates it and each startService delivers onStartCommand, and a service
     * that stopped itself is destroyed.
     */
    @SuppressWarnings("unchecked")
    private static void runServices() {
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null; ) {
            ServiceController<? extends Service> running = services.remove(intent.getComponent().getClassName());
            if (running != null) {
                running.destroy();
            }
        }
        List<Intent> started = ((ParcellingInstrumentation) org.robolectric.shadow.api.Shadow.extract(
                org.robolectric.shadows.ShadowInstrumentation.getInstrumentation())).startedServices;
        while (!started.isEmpty()) {
            Intent intent = started.remove(0);
            ServiceController<? extends Service> service = services.get(intent.getComponent().getClassName());
            try {
                if (service == null) {
                    service = Robolectric.buildService((Class<? extends Service>) Class.forName(intent.getComponent().getClassName()), intent).create();
                    services.put(intent.getComponent().getClassName(), service);
                }
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            service.withIntent(intent).startCommand(0, ++startId);
        }
        services.values().removeIf(c -> shadowOf(c.get()).isStoppedBySelf() && c.destroy() != null);
    }

    private static int startId;

    /** The request code a screen was started with: -1 for a plain startActivity. */
    private static int requestCode(Intent intent) {
        try {
            Object host = org.robolectric.shadow.api.Shadow.extract(org.robolectric.shadows.ShadowInstrumentation.getInstrumentation());
            java.lang.reflect.Method find = org.robolectric.shadows.ShadowInstrumentation.class.getDeclaredMethod("getTargetAndRequestCodeForIntent", Intent.class);
            find.setAccessible(true);
            Object found = find.invoke(host, intent);
            Field code = found.getClass().getDeclaredField("requestCode");
            code.setAccessible(true);
            return code.getInt(found);
        } catch (ReflectiveOperationException e) {
            return -1;
        }
    }

    /**
     * Pauses and destroys the activities start() brought up, and the services it runs (for a test's
     * @After), so their observers on the app's shared managers don't answer the next test's events.
     */
    public static void closeAll() {
        for (int i = started.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = started.get(i);
            try {
                if (i == started.size() - 1) {
                    c.pause(); // only the top one is resumed
                }
                if (!stopped.contains(c)) {
                    c.stop();
                }
                c.destroy();
            } catch (RuntimeException e) {
                // already gone
            }
        }
        for (ServiceController<? extends Service> c : services.values()) {
            try {
                c.destroy();
            } catch (RuntimeException e) {
                // already gone
            }
        }
        started.clear();
        stopped.clear();
        callers.clear();
        services.clear();
    }

    /** The next activity the app started (bringing it up), or null when it started none within the wait. */
    public static Activity next(long millis) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        for (long waited = 0; waited <= millis; waited += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            sweep();
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null) {
                return start(intent);
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** Lets the main looper run for a while, so that replies the screen waits for arrive. */
    public static void idle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            sweep();
            Thread.sleep(50);
        }
    }

    /** Idles the main looper until cond holds, for at most 10 s; false when it never did. */
    public static boolean waitFor(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            sweep();
            if (cond.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return cond.getAsBoolean();
    }

    /** Drops the instance each singleton class keeps in a static field of its own type, so the next use makes a fresh one. */
    public static void resetSingletons(Class<?>... types) throws IllegalAccessException {
        for (Class<?> type : types) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    /** The reply of a request made with the app's own API classes (a failure as {code:-3, msg}). */
    public static JSONObject call(Consumer<ResultCallback> request) throws InterruptedException {
        String[] reply = new String[1];
        request.accept(new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                reply[0] = result;
            }

            @Override
            public void onFailure(String error) {
                reply[0] = "{\"code\":-3,\"msg\":\"" + error + "\"}";
            }
        });
        waitFor(() -> reply[0] != null);
        return JSON.parseObject(reply[0]);
    }

    /** Logs a user in through the app's own User.login, as the splash's auto-login does. */
    public static void login(String phone, String password) throws InterruptedException {
        // User is a singleton that outlives each test's Application: wait for this one's token.
        com.telleria.activity.MyApplication.instance.setUser_token("");
        com.telleria.bean.User.newItence().login(phone, password);
        if (!waitFor(() -> !com.telleria.activity.MyApplication.instance.getUser_token().isEmpty())) {
            throw new AssertionError("login failed for " + phone);
        }
    }

    /** The SMS code the backend stand-in last sent to a phone (read from its state), once it has sent one. */
    @SuppressWarnings("unchecked")
    public static String smsCode(String mobile) throws Exception {
        java.lang.reflect.Field field = backend.BackendServer.class.getDeclaredField("smsCodes");
        field.setAccessible(true);
        java.util.Map<String, String> codes = (java.util.Map<String, String>) field.get(null);
        if (!waitFor(() -> codes.containsKey(mobile))) {
            throw new AssertionError("no SMS to " + mobile);
        }
        return codes.get(mobile);
    }

    /** The visible texts of a view tree (and the words on its icon buttons), in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    /**
     * Words drawn in the art of icons that have no description: those the app's TitleBar builds in code,
     * and the course's pay icon, whose art the code swaps.
     */
    private static final Map<String, String> ICON_ART = Map.ofEntries(Map.entry("titlebar_back", "返回"),
            Map.entry("title_back", "返回"), Map.entry("icon_return", "返回"), Map.entry("more_menu_unselect_back", "返回"),
            Map.entry("icon_prev", "返回"), Map.entry("ic_diagnose_online", "诊断"), Map.entry("icon_sale_history", "历史"),
            Map.entry("pay", "购买"), Map.entry("weijuyuan_pay", "已购买"), Map.entry("join", "加入"), Map.entry("joined", "已加入"));

    /** What a person reads on a view: its text (or the hint of an empty box), the word on an icon button, or the word in its art. */
    public static CharSequence word(View view) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            return text.getText().length() == 0 && text.getHint() != null ? text.getHint() : text.getText();
        } else if (view.getContentDescription() != null) {
            return view.getContentDescription();
        }
        Drawable art = view instanceof ImageView ? ((ImageView) view).getDrawable() : null;
        int id = art == null ? 0 : shadowOf(art).getCreatedFromResId();
        return id <= 0 ? null : ICON_ART.get(view.getResources().getResourceEntryName(id));
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        CharSequence text = word(view);
        if (text != null && text.toString().trim().length() > 0 && (view instanceof TextView || view instanceof ImageView)) {
            out.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The dialog on top, if one is showing. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Draws a view tree into a PNG file. */
    public static void screenshot(View root, File file) throws Exception {
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
