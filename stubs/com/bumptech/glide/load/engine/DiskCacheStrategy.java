// Stand-in for Glide's DiskCacheStrategy: NONE, the strategy that caches nothing.
package com.bumptech.glide.load.engine;

public class DiskCacheStrategy {
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy();
}
