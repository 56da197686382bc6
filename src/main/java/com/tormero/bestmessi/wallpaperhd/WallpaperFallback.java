/*
 * Asks the package manager, through the application singleton, whether any activity answers the
 * set-wallpaper intent or an attach-data intent for images, and can launch the set-wallpaper one.
 * Every check needs AndromoApplication to be constructed first, because resolves reads it
 * statically.
 */
package com.tormero.bestmessi.wallpaperhd;

import android.app.Activity;
import android.content.Intent;

/**
 * The system wallpaper picker, for when no activity takes the "set as" chooser.
 */
final class WallpaperFallback {
    static boolean isAvailable() {
        return resolves(new Intent(Intent.ACTION_SET_WALLPAPER));
    }

    static boolean canUseChooser() {
        return resolves(new Intent(Intent.ACTION_ATTACH_DATA).setType("image/*"));
    }

    static void start(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }

    private static boolean resolves(Intent intent) {
        return !AndromoApplication.getInstance().getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
