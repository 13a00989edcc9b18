/*
 * Handles a tap on a texture cell. It calls showInterstitialBeforeSave, then decodes
 * texture/texture_<position>.png from assets and closes the stream. It clears frameImage's tint
 * mode and color filter and sets the texture as frameImage's bitmap.
 */
package com.bramerel.collage.editor.freestyle.freecollage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.widget.ImageViewCompat;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

class TextureSelectListener implements View.OnClickListener {

    final freeEditActivity.TextureAdapter adapter;
    final int position;

    TextureSelectListener(freeEditActivity.TextureAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.showInterstitialBeforeSave();
        // The asset name comes straight from the position: position 0 opens texture/texture_0.png,
        // and position 7 opens texture/texture_7.png.
        String path = "texture/texture_" + position + ".png";
        InputStream inputStream = null;
        try {
            inputStream = adapter.activity.getAssets().open(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        try {
            if (inputStream != null) inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Tint and color filter are cleared so the texture shows in its own colors, without any
        // filter left on frameImage.
        ImageViewCompat.setImageTintMode(adapter.activity.frameImage, null);

        adapter.activity.frameImage.setColorFilter(null);
        adapter.activity.frameImage.setImageBitmap(bitmap);
        adapter.notifyDataSetChanged();
    }
}
