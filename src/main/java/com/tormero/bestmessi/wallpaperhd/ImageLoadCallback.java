package com.tormero.bestmessi.wallpaperhd;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Sets a loaded image on its view, unless the view has since been bound to another source.
 */
public class ImageLoadCallback {
    private final ImageView imageView;
    private final String source;

    public ImageLoadCallback(ImageView imageView, String source) {
        this.imageView = imageView;
        this.source = source;
    }

    public void onImageLoaded(BitmapDrawable drawable) {
        // Clearing the tag after setting means a second result for the same source is ignored.
        if (source.equals(imageView.getTag())) {
            imageView.setImageDrawable(drawable);
            imageView.setTag(null);
        }
    }
}
