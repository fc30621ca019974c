// Stand-in for xUtils 2.x ViewUtils: reflective layout, view and click injection driven by
// @ContentView, @ViewInject and @OnClick on the handler's own class.
package com.lidroid.xutils;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ViewUtils {

    public static void inject(Activity activity) {
        inject(activity, activity, null);
    }

    public static void inject(Object handler, View root) {
        inject(handler, null, root);
    }

    private static void inject(final Object handler, Activity activity, View root) {
        Class<?> type = handler.getClass();
        ContentView contentView = type.getAnnotation(ContentView.class);
        if (contentView != null) {
            try {
                type.getMethod("setContentView", int.class).invoke(handler, contentView.value());
            } catch (Exception e) {
                Log.e("ViewUtils", "setContentView failed", e);
            }
        }
        // Only views that exist are set, so injecting again with another root keeps earlier fields.
        for (Field field : type.getDeclaredFields()) {
            ViewInject viewInject = field.getAnnotation(ViewInject.class);
            View view = viewInject == null ? null : find(activity, root, viewInject.value());
            if (view == null) continue;
            try {
                field.setAccessible(true);
                field.set(handler, view);
            } catch (Exception e) {
                Log.e("ViewUtils", "inject " + field.getName() + " failed", e);
            }
        }
        for (final Method method : type.getDeclaredMethods()) {
            OnClick onClick = method.getAnnotation(OnClick.class);
            if (onClick == null) continue;
            method.setAccessible(true);
            for (int id : onClick.value()) {
                View view = find(activity, root, id);
                if (view == null) continue;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            method.invoke(handler, v);
                        } catch (Exception e) {
                            Log.e("ViewUtils", "onClick " + method.getName() + " failed", e);
                        }
                    }
                });
            }
        }
    }

    private static View find(Activity activity, View root, int id) {
        return activity != null ? activity.findViewById(id) : root == null ? null : root.findViewById(id);
    }
}
