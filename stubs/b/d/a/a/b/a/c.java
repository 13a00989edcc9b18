// Stand-in: Universal Image Loader's weak-reference memory cache under its short name.
package b.d.a.a.b.a;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;

public class c extends WeakMemoryCache {
}
