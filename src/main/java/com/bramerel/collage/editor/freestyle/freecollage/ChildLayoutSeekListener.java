/*
 * Applies one seek bar value to every frame in the save layout at once. Each frame gets a rounded
 * background in the activity's background colour, and the picture inside it is rounded with the
 * same radius, shrunk by that value and moved inward by half of it, so the colour shows as an even
 * border. The results are written back into the activity's shared currentFrame and sticker size
 * fields.
 */
package com.bramerel.collage.editor.freestyle.freecollage;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

class ChildLayoutSeekListener implements SeekBar.OnSeekBarChangeListener {
    final freeEditActivity activity;

    ChildLayoutSeekListener(freeEditActivity activity) {
        this.activity = activity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            int count = activity.saveLayout.getChildCount();
            for (int i = 0; i < count; i++) {
                // Only children that are not ImageViews are treated as frames and cast to
                // RelativeLayout, so currentFrame ends up holding the last frame handled.
                if (!(activity.saveLayout.getChildAt(i) instanceof ImageView)) {
                    activity.currentFrame = (RelativeLayout) activity.saveLayout.getChildAt(i);
                    // Eight radii, an x and y pair for each of the four corners, all equal to the
                    // seek value.
                    float[] outerR = {progress, progress, progress, progress,
                            progress, progress, progress, progress};

                    RoundRectShape rr = new RoundRectShape(outerR, null, null);
                    ShapeDrawable drawable = new ShapeDrawable(rr);
                    drawable.getPaint().setColor(activity.backgroundColor);
                    drawable.getPaint().setStrokeWidth(progress);
                    drawable.getPaint().setStyle(Paint.Style.FILL);
                    activity.currentFrame.setBackground(drawable);

                    // The picture is expected at child index 1 of each frame.
                    ImageView imageView = (ImageView) activity.currentFrame.getChildAt(1);

                    int childWidth = activity.currentFrame.getMeasuredWidth();
                    int childHeight = activity.currentFrame.getMeasuredHeight();

                    // Worked case: a frame measured at 400 by 300 with progress 20 gives a 380 by
                    // 280 picture placed at (10, 10), leaving a 10 pixel border on each side;
                    // progress 0 restores full size.
                    activity.stickerWidth = (childWidth - progress);
                    activity.stickerHeight = (childHeight - progress);


                    int strokeShiftX = progress / 2;
                    int strokeShiftY = progress / 2;

                    imageView.setX(strokeShiftX);
                    imageView.setY(strokeShiftY);

                    // The picture's own bitmap, not the view's drawing cache, which the view
                    // erases or frees when it rebuilds it; so each change rounds the picture and
                    // not what is already shown.
                    Drawable shown = imageView.getDrawable();
                    Bitmap chosenImage = shown instanceof RoundedBitmapDrawable ? ((RoundedBitmapDrawable) shown).getBitmap() : ((BitmapDrawable) shown).getBitmap();


                    RoundedBitmapDrawable bdDrawable = RoundedBitmapDrawableFactory.create(activity.getResources(), chosenImage);

                    bdDrawable.setCornerRadius(progress);
                    imageView.setImageDrawable(bdDrawable);
                    imageView.setLayoutParams(new RelativeLayout.LayoutParams(activity.stickerWidth, activity.stickerHeight));
                }
            }
        } catch (Exception e) {
            // Any failure, such as a picture that is not bitmap-backed, is printed, and the frames
            // after it are skipped for this change.
            e.printStackTrace();
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
