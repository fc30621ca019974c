package testsupport;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's part in startActivity (robolectric.properties names it for every run): the system
 * parcels an intent when an activity is started, so what the caller changes afterwards in the objects
 * it put in the extras never reaches the started screen. It also keeps the services started with
 * startService (Robolectric's own list holds the bound ones too), for AppHost to run them.
 */
@Implements(Instrumentation.class)
public class ParcellingInstrumentation extends ShadowInstrumentation {

    final List<Intent> startedServices = new ArrayList<>();

    @Override
    protected ComponentName startService(Intent intent) {
        startedServices.add(AppHost.copy(intent, getClass().getClassLoader()));
        return super.startService(intent);
    }

    @Implementation
    @Override
    protected Instrumentation.ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target,
            Intent intent, int requestCode, Bundle options) {
        return super.execStartActivity(who, contextThread, token, target, AppHost.copy(intent, who.getClassLoader()), requestCode, options);
    }

    @Implementation
    @Override
    protected Instrumentation.ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, String target,
            Intent intent, int requestCode, Bundle options) {
        return super.execStartActivity(who, contextThread, token, target, AppHost.copy(intent, who.getClassLoader()), requestCode, options);
    }
}
