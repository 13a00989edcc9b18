// Stand-in: Universal Image Loader's SimpleImageLoadingListener under its short name.
package b.d.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

public class c implements a_2 {
    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
    }
}
