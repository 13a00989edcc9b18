/*
 * Applies a color from collageAppUtils.colorCodes as a rounded-rectangle fill behind collage
 * frames. The color is first stored in the activity's backgroundColor. With the all radio checked,
 * every non-ImageView child of saveLayout is filled. With the individual radio checked, only the
 * parent of the static selectedImageView is filled. If neither radio is checked, only
 * backgroundColor changes.
 */
package com.bramerel.collage.editor.freestyle.freecollage;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bramerel.collage.editor.freestyle.collageAppUtils;

class ColorSelectListener implements View.OnClickListener {

    final freeEditActivity.FontColorAdapter adapter;
    final int position;

    ColorSelectListener(freeEditActivity.FontColorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // parseColor throws IllegalArgumentException for a code it cannot parse, before any view
        // is touched.
        adapter.activity.backgroundColor = Color.parseColor(collageAppUtils.colorCodes[position]);

        if (adapter.activity.allRadio.isChecked()) {
            int total = adapter.activity.saveLayout.getChildCount();
            for (int n = 0; n < total; n++) {

                // Each non-ImageView child is cast to RelativeLayout. The loop leaves currentFrame
                // pointing at the last frame it painted.
                if (!(adapter.activity.saveLayout.getChildAt(n) instanceof ImageView)) {
                    adapter.activity.currentFrame = (RelativeLayout) adapter.activity.saveLayout.getChildAt(n);
                    // The eight values give each of the four corners an x and a y radius of 50
                    // pixels. With no inset and no inner radii, the shape is solid.
                    RoundRectShape rect = new RoundRectShape(new float[]{50,
                            50, 50, 50, 50, 50, 50, 50}, null,
                            null);
                    ShapeDrawable sd = new ShapeDrawable(rect);

                    sd.getPaint().setColor(adapter.activity.backgroundColor);
                    sd.getPaint().setStyle(Paint.Style.FILL);

                    adapter.activity.currentFrame.setBackground(sd);
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (adapter.activity.individualRadio.isChecked()) {
            // The cast expects the selected image to sit directly in a RelativeLayout. A view with
            // no parent returns null, and painting is skipped.
            RelativeLayout parent = (RelativeLayout) freeEditActivity.selectedImageView.getParent();

            if (parent != null) {

                RoundRectShape rect = new RoundRectShape(new float[]{50,
                        50, 50, 50, 50, 50, 50, 50}, null,
                        null);
                ShapeDrawable sd = new ShapeDrawable(rect);

                sd.getPaint().setStyle(Paint.Style.FILL);
                sd.getPaint().setColor(adapter.activity.backgroundColor);
                parent.setBackground(sd);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
