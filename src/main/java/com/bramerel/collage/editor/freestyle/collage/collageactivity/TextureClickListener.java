/*
 * Handles a click on one texture thumbnail: it warns the activity of a background change, decodes
 * the matching asset into a bitmap, applies it to the blend panel and refreshes the texture tab.
 * Errors from opening or closing the asset are printed, and the method goes on.
 */
package com.bramerel.collage.editor.freestyle.collage.collageactivity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

class TextureClickListener implements View.OnClickListener {
    final CollageActivity.TextureTab owner;
    final int textureIndex;

    TextureClickListener(CollageActivity.TextureTab textureTab, int i) {
        owner = textureTab;
        textureIndex = i;
    }

    @Override
    public void onClick(View view) {
        owner.activity.beforeBackgroundChange();
        // The path is built from the index, so index 7 opens "texture/texture_7.png".
        String str = "texture/texture_" + textureIndex + ".png";
        InputStream inputStream = null;
        try {
            inputStream = owner.activity.getAssets().open(str);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A null stream from a failed open makes decodeStream return null, and that null reaches
        // applyTexture.
        Bitmap decodeStream = BitmapFactory.decodeStream(inputStream);
        try {
            if (inputStream != null) inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The panel is updated before the tab is refreshed, so refresh sees the new texture.
        owner.activity.blendPanel.applyTexture(decodeStream);
        owner.refresh();
    }
}
