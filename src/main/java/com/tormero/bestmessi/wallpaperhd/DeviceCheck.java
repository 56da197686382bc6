package com.tormero.bestmessi.wallpaperhd;

import android.os.Build;

final class DeviceCheck {
    /**
     * Amazon's Kindle Fire devices do not let an app set the wallpaper.
     */
    static boolean isRestricted() {
        // The manufacturer match ignores case; the model prefixes are case-sensitive.
        return "Amazon".equalsIgnoreCase(Build.MANUFACTURER)
                && (Build.MODEL.startsWith("KF") || Build.MODEL.startsWith("Kindle Fire"));
    }
}
