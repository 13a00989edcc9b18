// Stand-in: the support RoundedBitmapDrawable under its short name.
package android.support.v4.graphics.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;

public class c extends RoundedBitmapDrawable {
    c(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }
}
