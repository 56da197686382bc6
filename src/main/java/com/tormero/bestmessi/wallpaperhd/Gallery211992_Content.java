/*
 * Full-size photo screen. It sets up its layout and title with ads switched off, then uses the
 * index_position extra to pick a file name from the Gallery211992_photo_files array and decodes
 * that asset into the photo view.
 */
package com.tormero.bestmessi.wallpaperhd;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class Gallery211992_Content extends AndromoActivity {
    @Override
    protected final boolean isAdEnabled() {
        return false;
    }

    @Override
    public final String[] getActivityClassNames() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getScreenName() {
        return "Photo";
    }

    @Override
    protected final String getScreenTitle() {
        return getString(R.string.Gallery211992_activity_title);
    }

    @Override
    protected final boolean shouldShowAd() {
        return false;
    }

    @Override
    protected final void setLayout() {
        setContentView(R.layout.photo_content);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivity();

        String[] photoFiles = getResources().getStringArray(R.array.Gallery211992_photo_files);
        // A missing extra gives index 0, the first photo. An index past the end of the array
        // throws ArrayIndexOutOfBoundsException before any file is opened.
        String source = "Gallery211992/gallery_1016397_880500_211992/" + photoFiles[getIntent().getIntExtra("index_position", 0)];
        try (InputStream inputStream = getAssets().open(source)) {
            ((ImageView) findViewById(R.id.photo)).setImageDrawable(Drawable.createFromStream(inputStream, source));
        } catch (IOException exc) {
            // A failed open or read is only logged, and the photo view keeps whatever its layout
            // gave it.
            exc.printStackTrace();
        }
    }
}
