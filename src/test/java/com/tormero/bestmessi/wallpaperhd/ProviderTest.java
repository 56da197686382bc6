/*
 * Robolectric tests of the app's content provider, which serves asset photos by their asset path.
 * A query gives the display name and byte size, openAssetFileDescriptor gives the exact bytes and
 * getType gives image/jpeg. A missing asset fails to open with the app's own message, yet a query
 * for it still answers with its name and no size column.
 */
package com.tormero.bestmessi.wallpaperhd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ProviderTest {
    private static final String PROVIDER = "content://com.tormero.bestmessi.wallpaperhd.provider.FileAssetProvider/";
    private static final String PHOTO = "Gallery211992/gallery_1016397_880500_211992/messi_3.jpg";
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void servesPhotoNameSizeAndBytes() throws Exception {
        // The URI is the provider base followed by the path under assets, unchanged.
        Uri uri = Uri.parse(PROVIDER + PHOTO);
        byte[] photo;
        // The asset is read directly to serve as the reference for the expected size and bytes.
        try (InputStream asset = RuntimeEnvironment.getApplication().getAssets().open(PHOTO)) {
            photo = asset.readAllBytes();
        }

        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            // The display name is only the last path segment.
            assertEquals("messi_3.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(photo.length, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        }
        try (AssetFileDescriptor afd = resolver.openAssetFileDescriptor(uri, "r");
             InputStream served = afd.createInputStream()) {
            // Reading getLength bytes and comparing whole arrays checks the declared length and
            // the content together.
            assertArrayEquals(photo, served.readNBytes((int) afd.getLength()));
        }
        assertEquals("image/jpeg", resolver.getType(uri));
    }

    @Test
    public void missingAssetIsNotFound() throws Exception {
        Uri uri = Uri.parse(PROVIDER + "Gallery211992/missing.jpg");
        try {
            resolver.openAssetFileDescriptor(uri, "r");
            // Reaching fail means the open did not throw.
            fail();
        } catch (FileNotFoundException exc) {
            // The message is the unable_to_open_file string formatted with the full URI.
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.unable_to_open_file, uri), exc.getMessage());
        }
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("missing.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            // getColumnIndex gives -1 for an absent column, so for a missing asset the provider
            // leaves SIZE out instead of reporting a size.
            assertEquals(-1, cursor.getColumnIndex(OpenableColumns.SIZE));
        }
    }
}
