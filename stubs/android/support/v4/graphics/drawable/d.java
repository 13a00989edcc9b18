// Stand-in: the support RoundedBitmapDrawableFactory under its short name; a(res, bitmap) is
// create.
package android.support.v4.graphics.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;

public class d {
    public static c a(Resources res, Bitmap bitmap) {
        return new c(res, bitmap);
    }
}
