/*
 * Starts the given intent from the given activity, passing it on unchanged.
 */
package com.tormero.bestmessi.wallpaperhd;

import android.app.Activity;
import android.content.Intent;

final class ActivityLauncher {
    static void start(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
