// Stand-in for Glide's DiskCacheStrategy; b is one of its strategies.
package com.bumptech.glide.load.engine;

public class DiskCacheStrategy {
    public static final DiskCacheStrategy b = new DiskCacheStrategy();
}
