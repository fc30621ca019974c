/*
 * Keeps one process-wide stack of screens that registered with addActivity, so any code can finish
 * the newest one or all of them; newInstance creates that shared instance on first use under a
 * lock.
 */
package com.telleria.common;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of open screens that registered themselves, newest last.
 */
public class ActivityManager {

	private static ActivityManager ins;
	private final Stack<Activity> activities = new Stack<Activity>();

	public static synchronized ActivityManager newInstance() {
		if (ins == null) {
			ins = new ActivityManager();
		}
		return ins;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/** Finishes the newest registered screen. */
	public void closeActivity() {
		if (!activities.isEmpty()) {
			closeActivity(activities.lastElement());
		}
	}

	public void closeActivity(Activity activity) {
		if (activity != null) {
			// Removing first keeps finished screens off the stack; a screen that never registered
			// is still finished.
			activities.remove(activity);
			activity.finish();
		}
	}

	public void closeAllActivity() {
		while (!activities.isEmpty()) {
			activities.pop().finish();
		}
	}
}
