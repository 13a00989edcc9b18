/*
 * Loads gallery images by MediaStore id as downsampled, rotated and optionally mutable bitmaps,
 * and sizes sample factors from the heap room left after Java and native allocations.
 * loadMediaBitmap first reads only the image bounds, picks a power-of-two sample through
 * calculateInSampleSize, decodes, then rotates through rotateBitmap. calculateMemorySampleSize and
 * calculateMaxSampleSize share availableMemory and the same per-bitmap constant chosen by SDK
 * level. calculateAngle turns two angle/distance pairs into a degree value placed in one of four
 * 90-degree bands.
 */
package com.bramerel.collage.editor.freestyle.collage.collageactivity;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Debug;
import android.provider.MediaStore;

import java.io.FileNotFoundException;
import java.io.IOException;

class BitmapUtils {

    /**
     * Returns 1 unless a side exceeds its target, then doubles the sample while half the image,
     * divided by the sample, still exceeds the target. Example: 4000x3000 into 1000x1000 has
     * halves 2000x1500; at 1, 2000 > 1000 gives 2; at 2, 1000 and 750 no longer exceed, so 2 is
     * returned and the decode is 2000x1500.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int destWidth, int destHeight) {
        int inSampleSize;
        int height = options.outHeight;
        int width = options.outWidth;
        if (height > destHeight || width > destWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            inSampleSize = 1;
            while (halfHeight / inSampleSize > destHeight || halfWidth / inSampleSize > destWidth) {
                inSampleSize *= 2;
            }
        } else {
            inSampleSize = 1;
        }
        return inSampleSize;
    }

    /**
     * Truncated maxPixels / sqrt(count); e.g. 1000 over 4 bitmaps gives 500.
     */
    private static int computeDivisor(int count, float maxPixels) {
        return (int) (maxPixels / Math.sqrt(count));
    }

    /**
     * Max heap minus used Java heap minus allocated native heap bytes; the result can be negative.
     */
    private static double availableMemory() {
        return Runtime.getRuntime().maxMemory() - (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) - Debug.getNativeHeapAllocatedSize();
    }

    /**
     * Returns null when the decode yields nothing, and also when the descriptor cannot be opened,
     * because bitmap then stays null.
     */
    static Bitmap loadMediaBitmap(Context context, long imageId, int orientation, int maxSize, boolean  resizeToFit) {
        Uri imageUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.toString(imageId));
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first options object only gathers outWidth/outHeight without allocating pixels; opts
        // carries the real decode settings.
        options.inJustDecodeBounds = true;
        AssetFileDescriptor fileDescriptor = null;
        try {
            fileDescriptor = context.getContentResolver().openAssetFileDescriptor(imageUri, "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        if (fileDescriptor != null) {
            BitmapFactory.decodeFileDescriptor(fileDescriptor.getFileDescriptor(), null, options);
            // The same maxSize bounds both sides.
            opts.inSampleSize = calculateInSampleSize(options, maxSize, maxSize);
            // A mutable decode is only asked for when the caller needs to resize in place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && resizeToFit) {
                opts.inMutable = true;
            }
            Bitmap orig = BitmapFactory.decodeFileDescriptor(fileDescriptor.getFileDescriptor(), null, opts);
            try {
                // Closed only after both decodes, which read from the same descriptor.
                fileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (orig == null) {
                return null;
            }
            bitmap = rotateBitmap(orig, orientation);
            // rotateBitmap returns the source itself for rotation 0, so the original is recycled
            // only when a separate rotated bitmap exists.
            if (!(bitmap == null || orig == bitmap)) {
                orig.recycle();
            }
            // With resizeToFit set and an immutable result, an ARGB_8888 mutable copy replaces it;
            // the immutable one is recycled unless copy returned the same object.
            if (!(bitmap.isMutable() || !resizeToFit)) {
                Bitmap mutableBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                if (mutableBitmap != bitmap) {
                    bitmap.recycle();
                }
                bitmap = mutableBitmap;
            }
        }
        return bitmap;
    }

    /**
     * Sample size is sqrt(available / (count * perBitmap)), falling back to the divisor when
     * non-positive and always capped by it. Example: 4 bitmaps, maxPixels 2000 gives divisor 1000;
     * 48,000,000 bytes free at 30 per bitmap gives sqrt(400,000) = 632, and min(632, 1000) = 632.
     */
    static int calculateMemorySampleSize(Context context, int numberOfBitmaps, float maxPixels) {
        float memoryPerBitmap;
        // Up to and including Honeycomb, each bitmap is charged four times as much (120 versus
        // 30).
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
            memoryPerBitmap = 120.0f;
        } else {
            memoryPerBitmap = 30.0f;
        }
        int sampleSize = (int) Math.sqrt(availableMemory() / (numberOfBitmaps * memoryPerBitmap));
        if (sampleSize <= 0) {
            sampleSize = computeDivisor(numberOfBitmaps, maxPixels);
        }
        return Math.min(sampleSize, computeDivisor(numberOfBitmaps, maxPixels));
    }

    /**
     * Splits on the signs of the angle change and distance change, then adds 270, 0, 90 or 180 to
     * an arctan in degrees. Example: start (10, 0), final (0, 10) takes the first branch,
     * atan(10/10) = 45, returning 315. Equal angles and equal distances match no branch and throw.
     */
    static int calculateAngle(float startAngle, float startDistance, float finalAngle, float finalDistance) {
        if (startAngle >= finalAngle && startDistance < finalDistance) {
            return ((int) Math.toDegrees(Math.atan(((double) (startAngle - finalAngle)) / ((double) (finalDistance - startDistance))))) + 270;
        }
        if (startAngle > finalAngle && startDistance >= finalDistance) {
            return (int) Math.toDegrees(Math.atan(((double) (startDistance - finalDistance)) / ((double) (startAngle - finalAngle))));
        }
        if (startAngle <= finalAngle && startDistance > finalDistance) {
            return ((int) Math.toDegrees(Math.atan(((double) (finalAngle - startAngle)) / ((double) (startDistance - finalDistance))))) + 90;
        }
        if (startAngle < finalAngle && startDistance <= finalDistance) {
            return ((int) Math.toDegrees(Math.atan(((double) (finalDistance - startDistance)) / ((double) (finalAngle - startAngle))))) + 180;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Only 90, 180 and 270 add a rotation; any other non-zero value still goes through
     * createBitmap with an identity matrix.
     */
    private static Bitmap rotateBitmap(Bitmap source, int rotation) {
        Matrix matrix = new Matrix();
        if (rotation == 90) {
            matrix.postRotate(90.0f);
        } else if (rotation == 180) {
            matrix.postRotate(180.0f);
        } else if (rotation == 270) {
            matrix.postRotate(270.0f);
        }
        return rotation == 0 ? source : Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Returns sqrt(available / perBitmap) capped by defaultMultiplier, or defaultMultiplier when
     * that is non-positive; the int cast truncates, so a 2.5 cap with 10 available returns 2.
     */
    public static int calculateMaxSampleSize(Context context, float defaultMultiplier) {
        float memoryPerBitmap;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
            memoryPerBitmap = 120.0f;
        } else {
            memoryPerBitmap = 30.0f;
        }
        int approx = (int) Math.sqrt(availableMemory() / memoryPerBitmap);
        return (int) (approx > 0 ? Math.min(approx, defaultMultiplier) : defaultMultiplier);
    }
}
