package com.tormero.bestmessi.wallpaperhd;

import android.content.Context;

final class ThemeResolver {
    /**
     * @return the theme resource the app runs with
     */
    static int resolve(Context context) {
        // Zero when the manifest's application element sets no theme.
        return context.getApplicationInfo().theme;
    }
}
