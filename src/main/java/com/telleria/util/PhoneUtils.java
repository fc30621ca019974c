package com.telleria.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Phone helpers.
 */
public class PhoneUtils {

	/** Opens the dialer with the number filled in; an empty number does nothing. */
	public static void callTel(Context context, String number) {
		if (TextUtils.isEmpty(number)) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
