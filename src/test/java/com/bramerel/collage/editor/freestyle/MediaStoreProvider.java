/*
 * Serves test photos as the media store under its authority. Each add writes a JPEG to a temp file
 * and records its id and orientation in two parallel lists that share an index. query lists those
 * rows with the last added first. openFile finds a photo's file by the id at the end of its URI.
 * Install it before building an activity that reads images.
 */
package com.bramerel.collage.editor.freestyle;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store in tests: photos that a test makes (solid colours, or two colours side
 * by side), listed newest first and served by content URI.
 */
public class MediaStoreProvider extends ContentProvider {
    /**
     * Each entry is {id, orientation}; the same index in files holds that photo's JPEG.
     */
    private final List<long[]> photos = new ArrayList<>();
    private final List<File> files = new ArrayList<>();
    /** Every descriptor handed out, so a test can check that the app closed it. */
    public final List<ParcelFileDescriptor> opened = new ArrayList<>();

    public static MediaStoreProvider install() {
        return Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /** Adds a JPEG of the given size, left half and right half coloured, and returns its URI. */
    public Uri add(long id, int orientation, int width, int height, int left, int right) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The whole bitmap gets the right colour, then a canvas clipped to the left half paints
        // the left colour: for width 64 that covers columns 0 to 31.
        bitmap.eraseColor(right);
        Canvas leftHalf = new Canvas(bitmap);
        leftHalf.clipRect(0, 0, width / 2, height);
        leftHalf.drawColor(left);
        File file = File.createTempFile("photo" + id, ".jpg");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 95 shifts colours slightly, which is why pixel checks elsewhere use
            // a tolerance.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        photos.add(new long[]{id, orientation});
        files.add(file);
        // The URI ends in the id, which openFile parses back.
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    public Uri add(long id, int color) throws IOException {
        // A 64 × 64 solid photo with orientation 0.
        return add(id, 0, 64, 64, color, color);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Projection, selection and sort order are ignored: every photo is returned with _ID and
        // ORIENTATION, walking the list backwards so ids added 1 to 4 come out 4, 3, 2, 1.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.ORIENTATION});
        for (int i = photos.size() - 1; i >= 0; i--) {
            cursor.addRow(new Object[]{photos.get(i)[0], photos.get(i)[1]});
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        long id = ContentUris.parseId(uri);
        // Linear search by id; with a repeated id the first one added wins, and an unknown id
        // throws FileNotFoundException.
        for (int i = 0; i < photos.size(); i++) {
            if (photos.get(i)[0] == id) {
                // The descriptor is read-only whatever mode was asked, and is kept in opened
                // before being returned.
                opened.add(ParcelFileDescriptor.open(files.get(i), ParcelFileDescriptor.MODE_READ_ONLY));
                return opened.get(opened.size() - 1);
            }
        }
        throw new FileNotFoundException(uri.toString());
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    /**
     * Writes are not supported: insert returns null, and delete and update report zero rows.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
