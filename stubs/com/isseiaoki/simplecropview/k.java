// Stand-in for SimpleCropView's load request: a(callback) decodes the image, shows it and then
// calls onSuccess(), or a(error) when it can't be read.
package com.isseiaoki.simplecropview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class k {
    private final CropImageView view;
    private final Uri uri;

    k(CropImageView view, Uri uri) {
        this.view = view;
        this.uri = uri;
    }

    /** Whether to show a thumbnail first; the image is shown whole either way. */
    public k a(boolean useThumbnail) {
        return this;
    }

    public void a(com.isseiaoki.simplecropview.b.c callback) {
        try (InputStream in = view.getContext().getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("not an image: " + uri);
            }
            view.shown = bitmap;
            view.setImageBitmap(bitmap);
            callback.onSuccess();
        } catch (IOException | RuntimeException e) {
            callback.a(e);
        }
    }
}
