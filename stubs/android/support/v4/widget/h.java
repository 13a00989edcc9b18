// Stand-in: the support ImageViewCompat under its short name; a is setImageTintMode.
package android.support.v4.widget;

import android.graphics.PorterDuff;
import android.widget.ImageView;

public class h extends ImageViewCompat {
    public static void a(ImageView view, PorterDuff.Mode mode) {
        setImageTintMode(view, mode);
    }
}
