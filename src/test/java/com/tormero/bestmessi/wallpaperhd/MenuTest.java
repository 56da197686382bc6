/*
 * Robolectric tests of a tile's long-press menu, with set as wallpaper first and share second. The
 * set-as-wallpaper tests cover each path: copying the asset into a public Pictures folder and
 * offering it through an attach-data chooser, reusing an existing MediaStore record id, reporting
 * a failed copy, requesting the storage permission with and without a rationale, and falling back
 * to WallpaperManager when the chooser cannot start. The share test requires the photo's
 * content-provider URI. Each wallpaper test grants or denies WRITE before it acts.
 */
package com.tormero.bestmessi.wallpaperhd;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private final Application app = RuntimeEnvironment.getApplication();

    /** Long-presses a tile and returns the context menu's dialog. */
    static AlertDialog longPress(Gallery211992 gallery, int position) {
        gallery.recyclerView.getChildAt(position).performLongClick();
        // Idling the main looper runs any work the long click posted, so the dialog exists before
        // ShadowDialog is asked for the latest one.
        shadowOf(getMainLooper()).idle();
        // Returns whatever dialog was shown last, so callers rely on the long press having opened
        // the menu.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void longPressOpensPhotoMenu() throws Exception {
        AlertDialog menu = longPress(Start.launch(), 2);

        assertEquals(app.getString(R.string.photo_context_menu_title), shadowOf(menu).getTitle().toString());
        ListAdapter items = menu.getListView().getAdapter();
        // There are exactly two entries, wallpaper at 0 and share at 1, which is why the other
        // tests use clickOnItem(0) and clickOnItem(1).
        assertEquals(2, items.getCount());
        MenuItem wallpaper = (MenuItem) items.getItem(0);
        MenuItem share = (MenuItem) items.getItem(1);
        assertEquals(app.getString(R.string.photo_context_menu_wallpaper), wallpaper.getTitle().toString());
        assertEquals(app.getString(R.string.photo_context_menu_share), share.getTitle().toString());
        // Both items carry item id 2 and are told apart only by group, 1 for wallpaper and 3 for
        // share, so these ids are pinned.
        assertEquals(1, wallpaper.getGroupId());
        assertEquals(3, share.getGroupId());
        assertEquals(2, wallpaper.getItemId());
        assertEquals(2, share.getItemId());
    }

    /** Asserts that the photo was copied to Pictures/Best Messi Wallpaper HD/name and offered to set as wallpaper. */
    private void assertOffered(Gallery211992 gallery, String name, String photo) throws Exception {
        File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Best Messi Wallpaper HD/" + name);
        try (InputStream asset = app.getAssets().open("Gallery211992/gallery_1016397_880500_211992/" + photo)) {
            // Byte-for-byte equality with the asset shows that the copy is complete and not
            // re-encoded.
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(copy.toPath()));
        }
        // getNextStartedActivity also removes the intent from Robolectric's queue, so a second
        // offer in the same test reads the next chooser.
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("image/*", attach.getType());
        // Only the prefix is checked, because the record id varies;
        // setAsWallpaperUsesMediaStoreRecordAndClosesCursor pins it to 7.
        assertTrue(attach.getData().toString().startsWith("content://media/external/images/media/"));
    }

    @Test
    public void setAsWallpaperCopiesPhotoAndOffersIt() throws Exception {
        // Granting WRITE up front skips the permission request path, which
        // setAsWallpaperAsksForPermissionFirst covers.
        shadowOf(app).grantPermissions(WRITE);
        Gallery211992 gallery = Start.launch();

        shadowOf(longPress(gallery, 1)).clickOnItem(0);
        assertOffered(gallery, "wallpaper.jpg", "messi_2.jpg");

        // The second copy into the same folder becomes wallpaper1.jpg, so the first wallpaper.jpg
        // is kept and not overwritten.
        shadowOf(longPress(gallery, 2)).clickOnItem(0);
        assertOffered(gallery, "wallpaper1.jpg", "messi_3.jpg");
    }

    @Test
    public void setAsWallpaperUsesMediaStoreRecordAndClosesCursor() throws Exception {
        shadowOf(app).grantPermissions(WRITE);
        RoboCursor record = new RoboCursor();
        record.setColumnNames(Arrays.asList(MediaStore.Images.ImageColumns._ID));
        record.setResults(new Object[][] {{7}});
        // One fake row with _ID 7 is registered for the external images URI. The offered URI must
        // then end in 7, so the gallery uses the id it finds instead of a fresh one.
        shadowOf(app.getContentResolver()).setCursor(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, record);
        Gallery211992 gallery = Start.launch();

        shadowOf(longPress(gallery, 0)).clickOnItem(0);
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Uri.parse("content://media/external/images/media/7"), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData());
        // The gallery must also close the cursor it queried.
        assertTrue(record.getCloseWasCalled());
    }

    @Test
    public void setAsWallpaperReportsFailedCopy() throws Exception {
        shadowOf(app).grantPermissions(WRITE);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // A plain file under the folder's name keeps the folder from being created, so the copy
        // fails.
        new File(pictures, "Best Messi Wallpaper HD").createNewFile();
        Gallery211992 gallery = Start.launch();

        shadowOf(longPress(gallery, 0)).clickOnItem(0);
        assertEquals(app.getString(R.string.failed_to_set_wallpaper), ShadowToast.getTextOfLatestToast());
        // A failed copy shows the failure toast and starts no chooser.
        assertNull(shadowOf(gallery).getNextStartedActivity());
    }

    @Test
    public void setAsWallpaperAsksForPermissionFirst() throws Exception {
        // With WRITE denied, the first click must request it with code 2 instead of copying.
        shadowOf(app).denyPermissions(WRITE);
        Gallery211992 gallery = Start.launch();

        shadowOf(longPress(gallery, 0)).clickOnItem(0);
        ShadowActivity.PermissionsRequest request = shadowOf(gallery).getLastRequestedPermission();
        assertEquals(2, request.requestCode);
        assertArrayEquals(new String[] {WRITE}, request.requestedPermissions);

        // Once a rationale is due, a click first shows the permission message, and the positive
        // button then makes the same request with code 2.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        shadowOf(longPress(gallery, 1)).clickOnItem(0);
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.file_save_permission_request), shadowOf(rationale).getMessage().toString());
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);

        shadowOf(app).grantPermissions(WRITE);
        // The grant and the result are delivered by hand, as the system would deliver them. The
        // photo offered is messi_2, from position 1, the tile clicked before the request, and it
        // is named wallpaper.jpg because it is the first copy in this test.
        gallery.onRequestPermissionsResult(2, new String[] {WRITE}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertOffered(gallery, "wallpaper.jpg", "messi_2.jpg");
    }

    @Test
    public void withoutChooserWallpaperManagerSetsIt() throws Exception {
        shadowOf(app).grantPermissions(WRITE);
        // With checkActivities(true), Robolectric starts only activities that resolve, so the
        // chooser cannot open and the gallery must set the wallpaper through WallpaperManager.
        shadowOf(app).checkActivities(true);
        Gallery211992 gallery = Start.launch();

        shadowOf(longPress(gallery, 0)).clickOnItem(0);
        // FLAG_SYSTEM reads the home-screen wallpaper, not the lock-screen one.
        assertEquals(480, shadowOf(android.app.WallpaperManager.getInstance(app)).getBitmap(android.app.WallpaperManager.FLAG_SYSTEM).getWidth());

        // The test sends the change broadcast itself and idles the looper so the gallery's
        // receiver runs. The success toast is checked only after that broadcast.
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(getMainLooper()).idle();
        assertEquals(app.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOffersProviderUriOfPhoto() throws Exception {
        Gallery211992 gallery = Start.launch();

        shadowOf(longPress(gallery, 1)).clickOnItem(1);
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(app.getString(R.string.share_using), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The stream URI is the asset path under the app's FileAssetProvider, so the photo is
        // shared from the assets without a copy to storage.
        assertEquals(Uri.parse("content://com.tormero.bestmessi.wallpaperhd.provider.FileAssetProvider/Gallery211992/gallery_1016397_880500_211992/messi_2.jpg"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
