package testsupport;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * TabHost as on a device (robolectric.properties names it for every run): Robolectric's own shadow
 * keeps the tabs' indicators out of the TabWidget, so a person could not see or tap them.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** A tab's spec as on a device, keeping the indicator it is given. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
