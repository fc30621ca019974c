// Stand-in for ActivityRouter's RouterActivity: receives the app's deep links (scheme declared in
// the manifest) and hands them to Routers.open.
package com.github.mzule.activityrouter.router;

import android.app.Activity;
import android.os.Bundle;

public class RouterActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent().getData() != null) Routers.open(this, getIntent().getData());
		finish();
	}
}
