// Stand-in for the BadgeView library (com.allenliu): `a` is the obfuscated name of its BadgeFactory.
package com.allenliu.badgeview;

import android.content.Context;

public class a {

	public static BadgeView create(Context context) {
		return new BadgeView(context);
	}
}
