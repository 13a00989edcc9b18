/*
 * Handles a tap on a gradient cell. It calls showInterstitialBeforeSave, then loads the matching
 * gradient image from assets. It clears frameImage's tint mode and color filter, then sets the
 * decoded image as frameImage's bitmap.
 */
package com.bramerel.collage.editor.freestyle.freecollage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.widget.ImageViewCompat;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

class GradientSelectListener implements View.OnClickListener {

    final freeEditActivity.GradientAdapter adapter;
    final int position;

    GradientSelectListener(freeEditActivity.GradientAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.showInterstitialBeforeSave();
        // The asset name comes straight from the position: position 3 opens
        // grediantsImages/g3.jpg. The files must therefore be numbered from 0 in the adapter's
        // order.
        String path = "grediantsImages/g" + position + ".jpg";
        InputStream inputStream = null;
        try {
            inputStream = adapter.activity.getAssets().open(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Tint and color filter are cleared so the gradient shows as drawn, without any filter
        // left on frameImage.
        ImageViewCompat.setImageTintMode(adapter.activity.frameImage, null);
        adapter.activity.frameImage.setColorFilter(null);

        Bitmap bitmap = BitmapFactory
                .decodeStream(inputStream);
        try {
            // The stream is closed once decoding is done. If opening failed, the stream is null
            // and is skipped.
            if (inputStream != null) inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        adapter.activity.frameImage.setImageBitmap(bitmap);
        adapter.notifyDataSetChanged();
    }
}
