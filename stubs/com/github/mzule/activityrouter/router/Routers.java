// Stand-in for ActivityRouter (com.github.mzule): opens the manifest activity whose @Router pattern
// matches the Uri's host and path segments; ":name" segments become intent extras.
package com.github.mzule.activityrouter.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.github.mzule.activityrouter.annotation.Router;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Routers {

	public static boolean open(Context context, Uri uri) {
		List<String> segments = new ArrayList<String>();
		segments.add(uri.getHost());
		segments.addAll(uri.getPathSegments());
		ActivityInfo[] activities;
		try {
			activities = context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_ACTIVITIES).activities;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		if (activities == null) return false;
		for (ActivityInfo info : activities) {
			Router router;
			Class<?> type;
			try {
				type = Class.forName(info.name, false, context.getClassLoader());
				router = type.getAnnotation(Router.class);
			} catch (ClassNotFoundException | LinkageError e) {
				continue;
			}
			if (router == null) continue;
			for (String pattern : router.value()) {
				Intent intent = match(pattern.split("/"), segments, Arrays.asList(router.intExtra()));
				if (intent == null) continue;
				intent.setClass(context, type);
				if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				return true;
			}
		}
		return false;
	}

	/** Returns an intent carrying the pattern's parameters, or null when the segments do not match. */
	private static Intent match(String[] pattern, List<String> segments, List<String> intExtras) {
		if (pattern.length != segments.size()) return null;
		// Query-string parameters are not added to the intent in this stub, unlike ActivityRouter,
		// whose Routers put them into the extras alongside the ":name" path parameters.
		Intent intent = new Intent();
		for (int i = 0; i < pattern.length; i++) {
			String part = pattern[i], value = segments.get(i);
			if (!part.startsWith(":")) {
				if (!part.equals(value)) return null;
			} else if (intExtras.contains(part.substring(1))) {
				try {
					intent.putExtra(part.substring(1), Integer.parseInt(value));
				} catch (NumberFormatException e) {
					return null;
				}
			} else {
				intent.putExtra(part.substring(1), value);
			}
		}
		return intent;
	}
}
