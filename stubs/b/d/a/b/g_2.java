// Stand-in: Universal Image Loader's ImageLoaderConfiguration under its short names; a_2 is the
// builder (a(options) defaults, a(cache) memory cache, a(int) disk cache bytes, a() builds).
package b.d.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class g_2 {
    final ImageLoaderConfiguration configuration;

    g_2(ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
    }

    public static class a_2 {
        private final ImageLoaderConfiguration.Builder builder;

        public a_2(Context context) {
            builder = new ImageLoaderConfiguration.Builder(context);
        }

        public a_2 a(d_2 options) {
            builder.defaultDisplayImageOptions(options.options);
            return this;
        }

        public a_2 a(b.d.a.a.b.a.c memoryCache) {
            builder.memoryCache(memoryCache);
            return this;
        }

        public a_2 a(int diskCacheBytes) {
            builder.diskCacheSize(diskCacheBytes);
            return this;
        }

        public g_2 a() {
            return new g_2(builder.build());
        }
    }
}
