/*
 * Base for the app's screens: a subclass supplies its layout, title and ad switches, and
 * setupActivity applies them in that order, layout first, then title, then loadAds only when
 * isAdEnabled and shouldShowAd both hold. PreferenceHelper reads a boolean from the default shared
 * preferences and counts a key that was never set as true.
 */
package com.tormero.bestmessi.wallpaperhd;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;

public abstract class AndromoActivity extends Activity {
    protected abstract boolean isAdEnabled();

    public abstract String[] getActivityClassNames();

    protected abstract String getScreenName();

    protected abstract String getScreenTitle();

    protected abstract boolean shouldShowAd();

    protected abstract void setLayout();

    /**
     * Loads no ads itself: a screen adds its own.
     */
    public void loadAds() {
    }

    protected void setupActivity() {
        setLayout();
        setTitle(getScreenTitle());
        if (isAdEnabled() && shouldShowAd()) {
            loadAds();
        }
    }

    public static class PreferenceHelper {
        public boolean isEnabled(Context context, String key) {
            return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, true);
        }
    }
}
