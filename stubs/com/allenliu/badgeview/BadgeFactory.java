// Stand-in for the BadgeView library (com.allenliu): its BadgeFactory.
package com.allenliu.badgeview;

import android.content.Context;

public class BadgeFactory {

	public static BadgeView create(Context context) {
		return new BadgeView(context);
	}
}
