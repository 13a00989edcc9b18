// Stand-in for SimpleCropView's CropImageView: load(uri) loads an image through the content
// resolver and shows it, crop(uri) crops the centred square of the shown image.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    public enum CropMode { SQUARE }

    CropMode cropMode = CropMode.SQUARE;
    Bitmap shown;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
    }


    public LoadRequest load(Uri uri) {
        return new LoadRequest(this, uri);
    }

    public CropRequest crop(Uri uri) {
        // Ignores the uri and any user-moved crop frame.
        return new CropRequest(this);
    }
}
