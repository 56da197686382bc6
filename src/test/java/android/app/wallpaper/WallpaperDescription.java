// Test-side stand-in: Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class, which
// SDK 35's android-all lacks; without it WallpaperManager cannot load on SDK 35.
package android.app.wallpaper;

/**
 * Empty: only the class name has to load.
 */
public final class WallpaperDescription {
}
