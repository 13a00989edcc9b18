// Stand-in: Universal Image Loader's FadeInBitmapDisplayer under its short name; a(view, ms)
// fades the view in.
package b.d.a.b.c;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class b_2 {
    public static void a(ImageView view, int durationMillis) {
        FadeInBitmapDisplayer.animate(view, durationMillis);
    }
}
