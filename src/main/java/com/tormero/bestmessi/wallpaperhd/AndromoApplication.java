/*
 * Records the application object when the system constructs it, so code without a Context can
 * reach it statically.
 */
package com.tormero.bestmessi.wallpaperhd;

import android.app.Application;

public class AndromoApplication extends Application {
    private static AndromoApplication instance;

    public AndromoApplication() {
        instance = this;
    }

    public static AndromoApplication getInstance() {
        return instance;
    }
}
