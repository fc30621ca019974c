// Stand-in for the WeChat callback activity that the WeChat SDK answers SendAuth (login) and share
// requests to (package of the app id + ".wxapi.WXEntryActivity"). No WeChat app answers on this
// host, so it receives nothing and just finishes.
package com.xinyi.wjy.wxapi;

import android.app.Activity;
import android.os.Bundle;

public class WXEntryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
