// Stand-in for the Android Support Library's ActivityCompat, which no reachable registry serves:
// only the members this app calls, handed on to the framework's Activity.
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Lacks the library's pre-23 fallback.
        activity.requestPermissions(permissions, requestCode);
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
