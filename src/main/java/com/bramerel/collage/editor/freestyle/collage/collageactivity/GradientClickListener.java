/*
 * Handles a click on one gradient thumbnail: it warns the activity of a background change, loads
 * the matching asset as a bitmap, hands it to the blend panel and refreshes the gradient tab. If
 * opening or closing the asset fails, the error is printed and the method continues.
 */
package com.bramerel.collage.editor.freestyle.collage.collageactivity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

class GradientClickListener implements View.OnClickListener {
    final CollageActivity.GradientTab owner;
    final int gradientIndex;

    GradientClickListener(CollageActivity.GradientTab gradientTab, int i) {
        owner = gradientTab;
        gradientIndex = i;
    }

    @Override
    public void onClick(View view) {
        owner.activity.beforeBackgroundChange();
        // The asset path is built from the index, so index 3 opens "grediantsImages/g3.jpg".
        String str = "grediantsImages/g" + gradientIndex + ".jpg";
        InputStream inputStream = null;
        try {
            inputStream = owner.activity.getAssets().open(str);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If opening failed, the stream is still null here, and decodeStream returns null for a
        // stream it cannot decode, so applyGradient may receive null.
        Bitmap decodeStream = BitmapFactory.decodeStream(inputStream);
        try {
            if (inputStream != null) inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The bitmap is applied first and refresh is called afterwards, so the tab updates after
        // the panel has already changed.
        owner.activity.blendPanel.applyGradient(decodeStream);
        owner.refresh();
    }
}
