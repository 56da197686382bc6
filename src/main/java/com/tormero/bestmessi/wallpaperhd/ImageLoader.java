package com.tormero.bestmessi.wallpaperhd;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Decodes asset images off the main thread and keeps them for the life of the process.
 */
public final class ImageLoader {
    private static ImageLoader instance;
    private final Context application;
    /**
     * Entries are never evicted, so memory grows with every distinct path loaded.
     */
    private final Map<String, BitmapDrawable> cache = new ConcurrentHashMap<>();
    /**
     * One background thread, so decodes run one at a time in request order.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ImageLoader(Context context) {
        application = context.getApplicationContext();
    }

    /**
     * @return the process's loader: one per application, so a new application (as in each test) gets its own
     */
    public static synchronized ImageLoader getInstance(Context context) {
        // Compared by identity: another application context gets a new loader and an empty cache.
        if (instance == null || instance.application != context.getApplicationContext()) {
            instance = new ImageLoader(context);
        }
        return instance;
    }

    /**
     * @return the cached image, or null while it is decoded in the background for the callback
     */
    public BitmapDrawable load(final String assetPath, final ImageLoadCallback callback) {
        BitmapDrawable cached = cache.get(assetPath);
        if (cached != null) {
            return cached;
        }
        // Two loads of an uncached path both queue a decode; both callbacks fire and the later put
        // wins.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try (InputStream inputStream = application.getAssets().open(assetPath)) {
                    final BitmapDrawable drawable = new BitmapDrawable(application.getResources(), BitmapFactory.decodeStream(inputStream));
                    cache.put(assetPath, drawable);
                    // The callback runs on the main thread, where the view may be touched.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onImageLoaded(drawable);
                        }
                    });
                } catch (IOException exc) {
                    // On a failed open the callback never runs, and a later load tries again.
                    exc.printStackTrace();
                }
            }
        });
        return null;
    }
}
