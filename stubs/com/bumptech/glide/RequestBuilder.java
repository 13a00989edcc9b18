// Stand-in for Glide's RequestBuilder: into(view) decodes the image, from the app's assets for a
// file:///android_asset/ URI and through the content resolver otherwise, and shows it; an image
// that can't be opened leaves the view as it was.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import java.io.IOException;
import java.io.InputStream;

public class RequestBuilder {
    private static final String ASSET_PREFIX = "file:///android_asset/";
    private final Context context;
    private final Uri uri;
    private RequestOptions options = new RequestOptions();

    RequestBuilder(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    public RequestBuilder apply(RequestOptions options) {
        this.options = options;
        return this;
    }

    public void into(ImageView view) {
        String text = uri.toString();
        try (InputStream in = text.startsWith(ASSET_PREFIX)
                ? context.getAssets().open(text.substring(ASSET_PREFIX.length()))
                : context.getContentResolver().openInputStream(uri)) {
            // Decodes on the calling thread, while Glide loads in the background and caches.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null && options.width > 0 && options.height > 0) {
                bitmap = Bitmap.createScaledBitmap(bitmap, options.width, options.height, true);
            }
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }
}
