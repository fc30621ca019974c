package start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import testsupport.AppHost;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (scripts/start.sh): starts the stand-in servers, launches the app from the
 * manifest's launcher intent and lets its own flow run, saving a PNG of each screen it reaches
 * (target/screens) and printing that screen's visible texts. Then it takes a person's input, a
 * line at a time: "tap TEXT", "hold TEXT" or "hold X Y" (a long press), "type N TEXT" (into the N-th
 * input box), "enter N" (the keyboard's Enter in the N-th box), "open CLASS [name=value ...]" (starts a
 * screen by its intent; a value int:N is an int), "scroll" (a finger drawn up the screen), "touch X Y"
 * (a finger at a point of the screen's PNG), "pick FILE" (the gallery, camera or crop screen answering
 * with that picture), "back" (the back key) or "quit".
 * Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    private final List<Activity> stack = new ArrayList<>();
    private int shots;
    private int toasts;

    @Test
    public void run() throws Exception {
        AppHost.startServers();
        stack.add(AppHost.launch());
        settle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
            String[] words = line.trim().split("\\s+", 3);
            Activity top = top();
            boolean point = words.length == 3 && words[1].matches("[0-9.]+") && words[2].matches("[0-9.]+");
            if (words[0].equals("back") && window() != null) {
                // the back key, to the top window that takes keys: a popup only when it can take focus
                key(popup() != null && popup().isFocusable() ? root() : window(), KeyEvent.KEYCODE_BACK);
            } else if ((words[0].equals("touch") || words[0].equals("hold")) && point && root() != null) {
                touch(root(), Float.parseFloat(words[1]), Float.parseFloat(words[2]), words[0].equals("hold"));
            } else if ((words[0].equals("tap") || words[0].equals("hold")) && words.length > 1) {
                View view = find(words.length > 2 ? words[1] + " " + words[2] : words[1]);
                System.out.println(view == null ? "?? no such text" : "-> " + words[0]);
                if (view != null) {
                    touch(view, words[0].equals("hold"));
                }
            } else if (words[0].equals("scroll") && root() != null) {
                swipeUp(root());
            } else if (words[0].equals("pick") && words.length > 1 && top != null) {
                System.out.println(pick(top, new File(line.trim().substring(4).trim())) ? "-> pick" : "?? no picture asked for");
            } else if (words[0].equals("open") && words.length > 1) {
                // a screen nothing in the app starts (an orphan), started by its intent
                Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), words[1]);
                for (String extra : words.length > 2 ? words[2].split("\\s+") : new String[0]) {
                    String name = extra.substring(0, extra.indexOf('='));
                    String value = extra.substring(extra.indexOf('=') + 1);
                    if (value.startsWith("int:")) {
                        intent.putExtra(name, Integer.parseInt(value.substring(4)));
                    } else {
                        intent.putExtra(name, value);
                    }
                }
                stack.add(AppHost.start(intent));
            } else if ((words[0].equals("type") && words.length > 2) || (words[0].equals("enter") && words.length > 1)) {
                List<EditText> boxes = new ArrayList<>();
                inputs(root(), boxes);
                int n = Integer.parseInt(words[1]) - 1;
                if (n >= 0 && n < boxes.size() && words[0].equals("type")) {
                    boxes.get(n).setText(words[2]);
                } else if (n >= 0 && n < boxes.size()) {
                    // the keyboard's Enter in that box, focused in a window that takes keys: its action (search,
                    // go, done), which the box hands on through its window as an Enter key event when nothing takes it
                    EditText box = boxes.get(n);
                    box.requestFocus();
                    Object window = ReflectionHelpers.getField(box, "mAttachInfo");
                    boolean focused = ReflectionHelpers.getField(window, "mHasWindowFocus");
                    ReflectionHelpers.setField(window, "mHasWindowFocus", true);
                    box.onEditorAction(box.getImeOptions() & EditorInfo.IME_MASK_ACTION);
                    ShadowLooper.idleMainLooper();
                    ReflectionHelpers.setField(window, "mHasWindowFocus", focused);
                }
            }
            settle();
        }
    }

    /** Lets the app run until it starts no more screens, showing each screen it reaches. */
    private void settle() throws Exception {
        AppHost.idle(1500);
        show();
        Activity next;
        while ((next = AppHost.next(Long.getLong("start.wait", 4000))) != null && shots < 200) {
            stack.add(next);
            AppHost.idle(1500);
            show();
        }
    }

    private Activity top() {
        stack.removeIf(Activity::isFinishing);
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** The popup window showing over the top screen, if any. */
    private PopupWindow popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() && onTop(popup.getContentView().getContext()) ? popup : null;
    }

    /** The dialog showing over the top screen, if any. */
    private Dialog dialog() {
        Dialog dialog = AppHost.dialog();
        return dialog != null && onTop(dialog.getContext()) ? dialog : null;
    }

    /** Whether a window's context is the top screen's: a covered screen's popups and dialogs are hidden under the top one. */
    private boolean onTop(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context == top();
    }

    /** The top window: the popup's, else the dialog's or the top screen's. */
    private View root() {
        return popup() != null ? popup().getContentView().getRootView() : window();
    }

    /** The top window under any popup: the dialog's or the top screen's. */
    private View window() {
        Dialog dialog = dialog();
        if (dialog != null) {
            return dialog.getWindow().getDecorView();
        }
        Activity top = top();
        return top == null ? null : top.getWindow().getDecorView();
    }

    private void show() throws Exception {
        Activity top = top();
        View root = root();
        if (root == null) {
            return;
        }
        String name = top.getClass().getSimpleName() + (popup() != null ? "-popup" : dialog() != null ? "-dialog" : "");
        File file = new File("target/screens", String.format("%02d-%s.png", ++shots, name));
        AppHost.screenshot(root, file);
        System.out.println("== " + name + " (" + file + ")");
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("   [toast] " + ShadowToast.getTextOfLatestToast());
        }
        for (String text : AppHost.texts(root)) {
            System.out.println("   " + text);
        }
    }

    /**
     * A finger on the middle of a view (scrolled into sight by find): a touch down and up on its
     * window at that point, which the window hands to the views under it, as on a device.
     */
    private void touch(View view, boolean held) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        touch(view.getRootView(), at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, held);
    }

    /**
     * A finger down and up at a point of a window (its pixels, as in the screen's PNG); when held,
     * it stays down past the long-press timeout. A window that came up over it meanwhile (a dialog
     * the long press opened) takes the focus, so the view under the finger lets go without a click.
     */
    private void touch(View window, float x, float y, boolean held) {
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        if (held) {
            ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() * 2L, TimeUnit.MILLISECONDS);
        }
        int up = held && root() != window ? MotionEvent.ACTION_CANCEL : MotionEvent.ACTION_UP;
        window.dispatchTouchEvent(MotionEvent.obtain(t, Math.max(t + 80, SystemClock.uptimeMillis()), up, x, y, 0));
    }

    /** A key pressed and let go on a view: a window hands it to its focused view, then to its screen or dialog. */
    private static void key(View view, int code) {
        long t = SystemClock.uptimeMillis();
        view.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, code, 0));
        view.dispatchKeyEvent(new KeyEvent(t, t + 80, KeyEvent.ACTION_UP, code, 0));
    }

    /**
     * A finger drawn slowly up the middle of the window, from near its bottom to near its top, held
     * still before it lifts: the content under it moves by nearly a screen, without a fling.
     */
    private static void swipeUp(View window) {
        float x = window.getWidth() / 2f;
        float from = window.getHeight() * 0.9f;
        float to = window.getHeight() * 0.15f;
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, x, to, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 520, MotionEvent.ACTION_UP, x, to, 0));
    }

    /**
     * The system's gallery, camera or crop screen answering the top screen's last request to one
     * (an intent without a component) with a picture file: a pick gets the file's Uri; a camera or
     * crop with EXTRA_OUTPUT gets the picture written there, else a Bitmap in "data" (outputX by
     * outputY when the crop asks a size).
     */
    private static boolean pick(Activity top, File file) throws Exception {
        ShadowActivity.IntentForResult asked;
        do {
            asked = shadowOf(top).getNextStartedActivityForResult();
        } while (asked != null && asked.intent.getComponent() != null);
        if (asked == null || !file.isFile()) {
            return false;
        }
        Intent answer = new Intent();
        Uri output = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        int width = asked.intent.getIntExtra("outputX", 0);
        if (Intent.ACTION_PICK.equals(asked.intent.getAction()) || Intent.ACTION_GET_CONTENT.equals(asked.intent.getAction())) {
            answer.setData(Uri.fromFile(file.getAbsoluteFile()));
        } else if (output != null) {
            try (OutputStream out = "file".equals(output.getScheme()) ? new FileOutputStream(output.getPath()) : top.getContentResolver().openOutputStream(output)) {
                Files.copy(file.toPath(), out);
            }
        } else {
            byte[] bytes = Files.readAllBytes(file.toPath());
            Bitmap picture = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            answer.putExtra("data", width > 0 ? Bitmap.createScaledBitmap(picture, width, asked.intent.getIntExtra("outputY", width), true) : picture);
        }
        shadowOf(top).receiveResult(asked.intent, Activity.RESULT_OK, answer);
        return true;
    }

    /**
     * The view a person taps for a word: a view showing it (its text, or the word on an icon, its
     * contentDescription) that can itself be clicked, else one inside a clickable row, else the first;
     * only a view whose middle can be seen once scrolled into sight.
     */
    private View find(String text) {
        View root = root();
        List<View> shown = new ArrayList<>();
        if (root != null) {
            find(root, text, shown);
        }
        List<View> ordered = new ArrayList<>();
        for (View view : shown) {
            if (view.isClickable()) {
                ordered.add(view);
            }
        }
        for (View view : shown) {
            for (View up = view; up.getParent() instanceof View && !ordered.contains(view); ) {
                up = (View) up.getParent();
                if (up.isClickable()) {
                    ordered.add(view);
                }
            }
        }
        for (View view : shown) {
            if (!ordered.contains(view)) {
                ordered.add(view);
            }
        }
        for (View view : ordered) {
            if (seen(view)) {
                return view;
            }
        }
        return null;
    }

    /** Whether a view's middle can be seen once scrolled into sight: inside the window and its parents' visible area. */
    private static boolean seen(View view) {
        // the rectangle is in the view's content coordinates: a one-line text scrolls its content (centred, far right)
        view.requestRectangleOnScreen(new Rect(view.getScrollX(), view.getScrollY(), view.getScrollX() + view.getWidth(), view.getScrollY() + view.getHeight()), true);
        ShadowLooper.idleMainLooper();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        Rect visible = new Rect();
        return view.getGlobalVisibleRect(visible) && visible.contains(at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
    }

    private static void find(View view, String text, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        CharSequence word = AppHost.word(view);
        if (word != null && word.toString().trim().equals(text)) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                find(group.getChildAt(i), text, out);
            }
        }
    }

    private static void inputs(View view, List<EditText> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof EditText) {
            out.add((EditText) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                inputs(group.getChildAt(i), out);
            }
        }
    }
}
