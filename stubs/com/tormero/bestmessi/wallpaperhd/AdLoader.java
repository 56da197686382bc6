// Stand-in for the ad network, which is not rebuilt here: it loads and shows no ad.
package com.tormero.bestmessi.wallpaperhd;

import android.app.Activity;
import android.widget.LinearLayout;

final class AdLoader {
    static void load(Activity activity, LinearLayout layout) {
    }
}
