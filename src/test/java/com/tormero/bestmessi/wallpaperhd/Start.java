/*
 * Hosts the app on Robolectric. launch builds the activity the manifest marks as launcher and
 * polls until every laid-out thumbnail has a drawable, and other tests share launch and thumbnail.
 * The start test prints the title and tile count and saves a PNG of the window. Native graphics
 * mode makes that drawing produce real pixels.
 */
package com.tormero.bestmessi.wallpaperhd;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The app's start on Robolectric, its host here (not a test): `mvn -q test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /**
     * Starts the launcher activity that the manifest names, as the host does, and waits for its thumbnails.
     */
    static Gallery211992 launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launcher intent comes from the manifest, so changing the launcher activity there
        // changes what launch opens.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, post-create, resume and visible. The cast throws
        // ClassCastException if the launcher is not Gallery211992.
        Gallery211992 gallery = (Gallery211992) Robolectric.buildActivity(cls, intent).setup().get();
        // Thumbnails decode on ImageLoader's background thread and reach their views through a
        // main-looper post. Each pass therefore sleeps 20 ms and idles the looper to run those
        // posts, and 100 tries cap the wait near 2 s, after which the gallery is returned as it
        // is.
        for (int tries = 0; tries < 100 && !thumbnailsLoaded(gallery); tries++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        return gallery;
    }

    static ImageView thumbnail(Gallery211992 gallery, int position) {
        return gallery.recyclerView.getChildAt(position).findViewById(R.id.thumbnail);
    }

    private static boolean thumbnailsLoaded(Gallery211992 gallery) {
        for (int i = 0; i < gallery.recyclerView.getChildCount(); i++) {
            // Only tiles laid out as child views are checked.
            if (thumbnail(gallery, i).getDrawable() == null) {
                return false;
            }
        }
        // An empty grid counts as not loaded, so a grid that shows no tiles waits out all 100
        // tries.
        return gallery.recyclerView.getChildCount() > 0;
    }

    @Test
    public void start() throws Exception {
        Gallery211992 gallery = launch();
        System.out.println("Title: " + gallery.getTitle());
        System.out.println("Tiles: " + gallery.recyclerView.getChildCount());
        View window = gallery.getWindow().getDecorView();
        // createBitmap throws if the decor view has zero width or height, so the window must
        // already be laid out.
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        // The path is relative to the working directory, which under Maven is the project folder.
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/screen.png");
    }
}
