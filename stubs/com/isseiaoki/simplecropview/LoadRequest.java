// Stand-in for SimpleCropView's LoadRequest: execute(callback) decodes the image, shows it and
// then calls onSuccess(), or onError(error) when it can't be read.
package com.isseiaoki.simplecropview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.isseiaoki.simplecropview.callback.LoadCallback;

import java.io.IOException;
import java.io.InputStream;

public class LoadRequest {
    private final CropImageView view;
    private final Uri uri;

    LoadRequest(CropImageView view, Uri uri) {
        this.view = view;
        this.uri = uri;
    }

    /** Whether to show a thumbnail first; the image is shown whole either way. */
    public LoadRequest useThumbnail(boolean useThumbnail) {
        return this;
    }

    public void execute(LoadCallback callback) {
        // Decodes synchronously at full size, while the library loads in the background.
        try (InputStream in = view.getContext().getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("not an image: " + uri);
            }
            view.shown = bitmap;
            view.setImageBitmap(bitmap);
            callback.onSuccess();
        } catch (IOException | RuntimeException e) {
            callback.onError(e);
        }
    }
}
