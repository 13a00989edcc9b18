/*
 * Applies one seek bar value to the selected picture only. Its frame gets a rounded background in
 * the activity's background colour, and the picture is rounded with that radius, shrunk by the
 * value and moved inward by half of it. It also stores offsets and sticker sizes derived from the
 * value in the activity's shared fields.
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
import android.widget.RelativeLayout;
import android.widget.SeekBar;

class ImageSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final freeEditActivity activity;

    ImageSizeSeekListener(freeEditActivity activity) {
        this.activity = activity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            // Both offsets fall as the value rises: canvasWidth 600 with progress 40 gives a
            // widthOffset of 560, while heightOffset subtracts from canvasSize.
            activity.widthOffset = activity.canvasWidth - progress;
            activity.heightOffset = activity.canvasSize - progress;

            int strokeShiftX = progress / 2;
            int strokeShiftY = progress / 2;

            freeEditActivity.selectedImageView.setX(strokeShiftX);
            freeEditActivity.selectedImageView.setY(strokeShiftY);

            // The frame is the selected picture's parent, which must be a RelativeLayout for this
            // cast to succeed.
            RelativeLayout currentFrame = (RelativeLayout) freeEditActivity.selectedImageView.getParent();

            // The picture's own bitmap, not the view's drawing cache, which the view erases or frees
            // when it rebuilds it; so each change rounds the picture and not what is already shown.
            Drawable shown = freeEditActivity.selectedImageView.getDrawable();
            Bitmap chosenImage = shown instanceof RoundedBitmapDrawable ? ((RoundedBitmapDrawable) shown).getBitmap() : ((BitmapDrawable) shown).getBitmap();
            RoundedBitmapDrawable bdDrawable = RoundedBitmapDrawableFactory.create(activity.getResources(), chosenImage);
            bdDrawable.setCornerRadius(progress);
            freeEditActivity.selectedImageView.setImageDrawable(bdDrawable);

            // Sizes come from the frame's last measure pass: a frame measured at 500 by 500 with
            // progress 30 gives a 470 by 470 picture at (15, 15).
            int childWidth = currentFrame.getMeasuredWidth();
            int childHeight = currentFrame.getMeasuredHeight();

            activity.stickerWidth = (childWidth - progress);
            activity.stickerHeight = (childHeight - progress);

            freeEditActivity.selectedImageView.setLayoutParams(new RelativeLayout.LayoutParams(activity.stickerWidth, activity.stickerHeight));

            float[] outerR = {progress, progress, progress, progress,
                    progress, progress, progress, progress};

            // The background uses the same corner radius as the picture.
            RoundRectShape rr = new RoundRectShape(outerR, null, null);
            final ShapeDrawable drawable = new ShapeDrawable(rr);
            drawable.getPaint().setColor(activity.backgroundColor);
            drawable.getPaint().setStrokeWidth(progress);
            drawable.getPaint().setStyle(Paint.Style.FILL);
            currentFrame.setBackground(drawable);
        } catch (Exception e) {
            // A failure, such as no selected picture or one that is not bitmap-backed, is printed,
            // and the steps after it are skipped while the earlier ones stay applied.
            e.printStackTrace();
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
