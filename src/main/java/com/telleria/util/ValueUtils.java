package com.telleria.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Number texts and size conversions.
 */
public class ValueUtils {

	private static final BigDecimal TEN_THOUSAND = new BigDecimal(10000);

	public static int dp2px(Context context, double dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int sp2px(Context context, double sp) {
		return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}

	/** At most two decimals, without trailing zeros: "12.5", "0". Text that is no number comes back as is. */
	public static String doubleTwo(String value) {
		if (value == null || value.trim().length() == 0) {
			return "0";
		}
		try {
			return format(new BigDecimal(value.trim()));
		} catch (NumberFormatException e) {
			return value;
		}
	}

	/** From 10000 on, the amount in 万 with two decimals; below it, the amount with two decimals. */
	public static String numberToWan(Context context, String value) {
		BigDecimal n = parse(value);
		if (n == null) {
			return value;
		}
		return n.compareTo(TEN_THOUSAND) >= 0 ? format(n.divide(TEN_THOUSAND)) + "万" : format(n);
	}

	/** Like numberToWan, but amounts below 10000 are shown as whole numbers. */
	public static String numberToWan2Int(Context context, String value) {
		BigDecimal n = parse(value);
		if (n == null) {
			return value;
		}
		return n.compareTo(TEN_THOUSAND) >= 0 ? format(n.divide(TEN_THOUSAND)) + "万"
				: String.valueOf(n.longValue());
	}

	public static String getApplicationName(Activity activity) {
		ApplicationInfo info = activity.getApplicationInfo();
		return String.valueOf(activity.getPackageManager().getApplicationLabel(info));
	}

	private static BigDecimal parse(String value) {
		try {
			return new BigDecimal(value.trim());
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static String format(BigDecimal n) {
		DecimalFormat format = new DecimalFormat("0.##");
		format.setRoundingMode(RoundingMode.HALF_UP);
		return format.format(n);
	}
}
