/*
 * Robolectric tests of the gallery as Start.launch opens it, once its thumbnails have loaded. They
 * check the title, one tile per thumbnail file, background decoding followed by cache hits, and a
 * tap that opens the photo screen with that tile's index.
 */
package com.tormero.bestmessi.wallpaperhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    @Test
    public void startShowsTitleAndOneTilePerPhoto() throws Exception {
        Gallery211992 gallery = Start.launch();

        assertEquals(gallery.getString(R.string.Gallery211992_activity_title), gallery.getTitle().toString());
        // getChildCount counts only the tiles laid out as child views, so this holds only while
        // every thumbnail fits on the default screen.
        assertEquals(gallery.getResources().getStringArray(R.array.Gallery211992_photo_index_files).length,
                gallery.recyclerView.getChildCount());
        // The default 320x470 screen: a third of the smaller side, rounded up to whole columns.
        assertEquals(4, gallery.recyclerView.getNumColumns());
    }

    @Test
    public void thumbnailLoadsInBackgroundThenComesFromCache() throws Exception {
        Gallery211992 gallery = Start.launch();
        ImageView thumbnail = Start.thumbnail(gallery, 1);

        BitmapDrawable loaded = (BitmapDrawable) thumbnail.getDrawable();
        assertEquals(96, loaded.getBitmap().getWidth());
        // A null tag is consistent with ImageLoadCallback, which clears the tag after it sets the
        // image.
        assertNull(thumbnail.getTag());

        String source = "Gallery211992/gallery_1016397_880500_211992/messi_2_thumb.jpg";
        // A second load of the same asset returns the cached drawable itself at once, instead of
        // returning null and decoding again.
        assertSame(loaded, ImageLoader.getInstance(gallery).load(source, new ImageLoadCallback(thumbnail, source)));
    }

    @Test
    public void tapOnTileOpensItsPhoto() throws Exception {
        Gallery211992 gallery = Start.launch();
        gallery.recyclerView.getChildAt(1).performClick();

        Intent started = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Gallery211992_Content.class.getName(), started.getComponent().getClassName());
        // The -1 default makes a missing extra fail here, rather than pass as the content screen's
        // own default of 0.
        assertEquals(1, started.getIntExtra("index_position", -1));

        // Building the content screen from the captured intent shows that the index reaches it and
        // picks the photo it decodes.
        Gallery211992_Content content = Robolectric.buildActivity(Gallery211992_Content.class, started).setup().get();
        Drawable photo = ((ImageView) content.findViewById(R.id.photo)).getDrawable();
        assertEquals(320, photo.getIntrinsicWidth());
        assertEquals(480, photo.getIntrinsicHeight());
    }
}
