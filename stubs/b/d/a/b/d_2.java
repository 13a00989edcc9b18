// Stand-in: Universal Image Loader's DisplayImageOptions under its short names; a_2 is the
// builder (a, b, c with an id: the images for loading failed, empty URI and loading; with a flag:
// memory cache, disk cache and EXIF orientation; a() builds).
package b.d.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class d_2 {
    final DisplayImageOptions options;

    d_2(DisplayImageOptions options) {
        this.options = options;
    }

    public static class a_2 {
        private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

        public a_2 a(int imageRes) {
            builder.showImageOnFail(imageRes);
            return this;
        }

        public a_2 b(int imageRes) {
            builder.showImageForEmptyUri(imageRes);
            return this;
        }

        public a_2 c(int imageRes) {
            builder.showImageOnLoading(imageRes);
            return this;
        }

        public a_2 a(boolean cacheInMemory) {
            builder.cacheInMemory(cacheInMemory);
            return this;
        }

        public a_2 b(boolean cacheOnDisk) {
            builder.cacheOnDisk(cacheOnDisk);
            return this;
        }

        public a_2 c(boolean considerExif) {
            builder.considerExifParams(considerExif);
            return this;
        }

        public d_2 a() {
            return new d_2(builder.build());
        }
    }
}
