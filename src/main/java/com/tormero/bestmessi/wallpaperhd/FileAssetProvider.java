/*
 * Serves the app's bundled assets through a content provider, treating the URI path without its
 * leading slash as an asset path. Both open methods go through the AssetManager captured in
 * onCreate and turn any I/O failure into a FileNotFoundException with a localized message. query
 * returns a one-row cursor describing the asset, and adds a SIZE column only when the asset's
 * length could be read. Every URI is reported as image/jpeg, and the write methods change nothing.
 */
package com.tormero.bestmessi.wallpaperhd;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {
    /**
     * Set once in onCreate; every open and query call reads assets through it.
     */
    private AssetManager assetManager;

    /**
     * Builds an open failure message including the URI
     * @param uri uri to append as string to the message
     * @return message + uri
     */
    private static String describeOpenError(Uri uri) {
        // The uri is the format argument of the unable_to_open_file string resource, so the
        // message names the failing URI.
        return AndromoApplication.getInstance().getString(R.string.unable_to_open_file, uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Nothing is ever removed, so zero rows are reported.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // The same type is reported for every URI whatever its extension, matching the mime_type
        // value in query.
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // No row is created, so no URI is returned.
        return null;
    }

    @Override
    public boolean onCreate() {
        assetManager = getContext().getAssets();
        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        // Dropping the leading "/" turns a path such as "/Gallery/beach.jpg" into
        // "Gallery/beach.jpg", the relative form AssetManager expects.
        String path = uri.getPath().substring(1);
        if (path == null) {
            throw new FileNotFoundException(describeOpenError(uri));
        }
        else {
            try {
                // openFd works only for assets stored uncompressed in the package; for others it
                // raises IOException, which is reported as not found.
                return assetManager.openFd(path);
            }
            catch (IOException e) {
                throw new FileNotFoundException(describeOpenError(uri));
            }
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        // Returns null, so only the two asset-based open methods yield data.
        return null;
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        // Same path handling as openAssetFile; the MIME filter and options are not consulted.
        String path = uri.getPath().substring(1);
        if (path == null) {
            throw new FileNotFoundException(describeOpenError(uri));
        }
        else {
            try {
                return assetManager.openFd(path);
            }
            catch (IOException e) {
                throw new FileNotFoundException(describeOpenError(uri));
            }
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String path = uri.getPath().substring(1);
        long length = 0;

        if (path != null) {
            try {
                // Obtain the asset's file descriptor, which contains its length.
                AssetFileDescriptor afd = assetManager.openFd(path);
                if (afd != null) {
                    length = afd.getLength();
                    // Only the length is needed, so the descriptor is closed at once, and a failed
                    // close leaves the length already read in place.
                    try { afd.close(); } catch (IOException exc) { /* Ignore */ }
                }
            }
            catch (IOException e) {
                // Length remains 0
            }
        }

        // Construct and return a cursor over a single row
        // Provide file size information when it's known.
        String[] columns;

        // A length of 0 covers both a failed open and an empty asset; in either case the SIZE
        // column is left out instead of reporting 0.
        if (length == 0) {
            columns = new String[] {OpenableColumns.DISPLAY_NAME, "mime_type", "_data"};
        }

        else {
            columns = new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, "mime_type", "_data"};
        }

        MatrixCursor cursor = new MatrixCursor(columns);
        Object[] objects;

        if (length == 0) {
                // DISPLAY_NAME and _data both hold just the last path segment, e.g. "beach.jpg"
                // for "/Gallery/beach.jpg", not a full path.
                objects = new Object[] {uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()};
        } else {
            objects = new Object[] {uri.getLastPathSegment(), length, "image/jpeg", uri.getLastPathSegment()};
        }
        cursor.addRow(objects);

        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
