package com.bramerel.collage.editor.freestyle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/** The device's part in tests: running the main looper, starting what was started, screenshots. */
public class Host {
    /** Runs the main looper until the condition holds, or fails after the timeout. */
    public static void waitUntil(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        // The deadline is checked only after the condition, so a timeout of 0 still runs the
        // looper once and checks once.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in " + timeoutMillis + " ms");
            }
            // The sleep lets background threads make progress between looper passes.
            Thread.sleep(50);
        }
    }

    /** Starts, as the system would, the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startNext(Activity from) throws ClassNotFoundException {
        // Consumes one queued start, so consecutive calls follow the chain of screens.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Answers the activity's pending permission request as the system does. */
    public static void answerPermissions(Activity activity, String[] permissions, int[] results) {
        // The system clears this flag when it delivers a result; while it is set, a further
        // requestPermissions from the activity is refused.
        org.robolectric.util.ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
        activity.onRequestPermissionsResult(1, permissions, results);
    }

    /** Sends a touch event with one pointer per (x, y) pair, pointer ids 0, 1, ... */
    public static void touch(View view, int action, float... xy) {
        // A trailing odd value is ignored: (10, 20, 30) gives one pointer.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now; precision is 1 and every other field is 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** The action of a second finger going down. */
    public static final int SECOND_DOWN = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

    /** Lays the window out at screen size and draws it into a bitmap. */
    public static Bitmap draw(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        View decor = activity.getWindow().getDecorView();
        // Exact measure specs at screen size make the layout independent of any attached window.
        decor.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Fails unless each channel of the two colours is within 24 of the other (JPEG, 565 decoding). */
    public static void assertColorNear(int expected, int actual) {
        // Red, green and blue are compared; alpha is not.
        int[] shifts = {16, 8, 0};
        for (int shift : shifts) {
            // For example, #EF5350 against #F05251 passes, because no channel differs by more than
            // 24.
            if (Math.abs(((expected >> shift) & 0xFF) - ((actual >> shift) & 0xFF)) > 24) {
                throw new AssertionError(String.format("expected colour #%06X but was #%06X", expected & 0xFFFFFF, actual & 0xFFFFFF));
            }
        }
    }

    /**
     * Writes target/screens/<name>.png, creating the folder first; a file of the same name is
     * overwritten.
     */
    public static void screenshot(Activity activity, String name) throws IOException {
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            draw(activity).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
