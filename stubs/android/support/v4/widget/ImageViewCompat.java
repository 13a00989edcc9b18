// Stand-in for the support ImageViewCompat.
package android.support.v4.widget;

import android.graphics.PorterDuff;
import android.widget.ImageView;

public class ImageViewCompat {
    public static void setImageTintMode(ImageView view, PorterDuff.Mode mode) {
        view.setImageTintMode(mode);
    }
}
