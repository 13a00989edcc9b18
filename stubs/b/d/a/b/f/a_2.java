// Stand-in: Universal Image Loader's ImageLoadingListener under its short name; a(uri, view,
// bitmap) is onLoadingComplete.
package b.d.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

public interface a_2 {
    void a(String imageUri, View view, Bitmap loadedImage);
}
