package start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import testsupport.AppHost;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (scripts/start.sh): starts the stand-in servers, launches the app from the
 * manifest's launcher intent and lets its own flow run, saving a PNG of each screen it reaches
 * (target/screens) and printing that screen's visible texts. Then it takes a person's input, a
 * line at a time: "tap TEXT", "type N TEXT" (into the N-th input box), "enter N" (the keyboard's action key in
 * the N-th box), "open CLASS [name=value ...]" (starts a screen by its intent; a value int:N is an int),
 * "scroll" (a finger drawn up the screen), "touch X Y" (a finger at a point of the screen's PNG),
 * "back" or "quit".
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
            if (words[0].equals("back") && popup() != null) {
                popup().dismiss();
            } else if (words[0].equals("back") && dialog() != null) {
                dialog().onBackPressed();
            } else if (words[0].equals("back") && top != null) {
                top.onBackPressed();
            } else if (words[0].equals("tap") && words.length > 1) {
                View view = find(words.length > 2 ? words[1] + " " + words[2] : words[1]);
                System.out.println(view == null ? "?? no such text" : "-> tap");
                if (view != null) {
                    touch(view);
                }
            } else if (words[0].equals("touch") && words.length > 2 && root() != null) {
                touch(root(), Float.parseFloat(words[1]), Float.parseFloat(words[2]));
            } else if (words[0].equals("scroll") && root() != null) {
                swipeUp(root());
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
                    // the keyboard's action key (search, go, done) in that box
                    boxes.get(n).onEditorAction(boxes.get(n).getImeOptions() & EditorInfo.IME_MASK_ACTION);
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

    private View root() {
        if (popup() != null) {
            return popup().getContentView().getRootView();
        }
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
     * A finger on the middle of a view: a touch down and up on its window at that point (scrolled
     * into sight first), which the window hands to the views under it, as on a device.
     */
    private static void touch(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        ShadowLooper.idleMainLooper();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        touch(view.getRootView(), at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
    }

    /** A finger down and up at a point of a window (its pixels, as in the screen's PNG). */
    private static void touch(View window, float x, float y) {
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A finger drawn up the middle of the window, from near its bottom to near its top: the content under it scrolls down. */
    private static void swipeUp(View window) {
        float x = window.getWidth() / 2f;
        float from = window.getHeight() * 0.8f;
        float to = window.getHeight() * 0.2f;
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, to, 0));
    }

    /**
     * The view a person taps for a word: a view showing it (its text, or the word on an icon, its
     * contentDescription) that can itself be clicked, else one inside a clickable row, else the first.
     */
    private View find(String text) {
        View root = root();
        List<View> shown = new ArrayList<>();
        if (root != null) {
            find(root, text, shown);
        }
        for (View view : shown) {
            if (view.isClickable()) {
                return view;
            }
        }
        for (View view : shown) {
            for (View up = view; up.getParent() instanceof View; ) {
                up = (View) up.getParent();
                if (up.isClickable()) {
                    return view;
                }
            }
        }
        return shown.isEmpty() ? null : shown.get(0);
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
